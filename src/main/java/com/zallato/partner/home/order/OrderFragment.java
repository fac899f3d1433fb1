/*
 * Shows the order-taking tab as one vertical list: a banner, a monthly budget card, the card of
 * the selected SKU and that SKU's warehouse purchase rows. A pinned copy of the SKU header appears
 * once the card scrolls under the top bars. Data arrives through a callback chain driven by
 * OrderPresenter: pending budgets are checked first, then the chosen month's summary, then per-SKU
 * requirement data, after which the SKU list is rebuilt and the first SKU is shown. Swipes, arrow
 * buttons, the SKU popup and list clicks all share currentSkuIndex, skuItemList and
 * selectedSkuRequired, and change the selection through showSkuAt.
 */
package com.zallato.partner.home.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calvitia.lib.snt_calendar_chooser.CalendarChooser;
import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;
import com.calvitia.lib.snt_calendar_chooser.ChooserMode;
import com.calvitia.lib.snt_calendar_chooser.DayDecorator;
import com.calvitia.lib.snt_calendar_chooser.OnDateSelectedListener;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.util.ServerTime;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.lotusCloud.module.common.entity.FirstOnlineStatusRst;
import com.zallato.partner.home.mine.product.entity.SKUItem;
import com.zallato.partner.home.order.adapter.BannerPageAdapter;
import com.zallato.partner.home.order.budget_confirm.BudgetConfirmActivity;
import com.zallato.partner.home.order.confirm.BatchAcceptOrderActivity;
import com.zallato.partner.home.order.confirm.OrderConfirmActivity;
import com.zallato.partner.home.order.entity.AllBudgetConsumeInfo;
import com.zallato.partner.home.order.entity.HomeItem;
import com.zallato.partner.home.order.entity.SkuItemInList;
import com.zallato.partner.home.order.entity.SkuRequiredInfo;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;
import com.zallato.partner.icac.news.detail.AntiCorruptionNewsDetailActivity;
import com.zallato.lotusCloud.module.news.detail.WebUrlActivity;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.entity.NewBudgetInfoRsp;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.util.FirstOnlineStatusStore;
import com.zallato.partner.pub.widget.AutoScrollViewPager;
import com.zallato.partner.pub.widget.DividerDecoration;
import com.zallato.partner.pub.widget.LabelValueLayout;
import com.zallato.partner.pub.widget.MyRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 接单tab
 *
 */
public class OrderFragment extends IBaseRefreshFragment implements OrderView {

    /**
     * A click on it opens the month chooser; onMonthSelected sets its text from the chosen month.
     */
    @Bind(R.id.txt_type_choice_result)
    TextView tvMonthValue;          // 顶部全部决算年月值
    /**
     * Created lazily by getMonthChooser and then reused, so its date range is fixed when it is
     * first built.
     */
    private CalendarChooser monthChooser;
    /**
     * The last month reported by the chooser, set in onMonthSelected.
     */
    private ChooserConfig2 selectedMonth;  // 选择的月份
    /**
     * Budgets still waiting for confirmation. onActivityResult removes the head after each
     * confirmation, so index 0 is the month currently being prompted.
     */
    private ArrayList<NewBudgetInfoRsp> budgetInfoList;
    /**
     * The latest month summary. It is null until the first successful onAllBudgetInfo; a budget
     * card built while it is null fails the instanceof check, so its texts are not filled.
     */
    private AllBudgetConsumeInfo budgetConsumeInfo;
    /**
     * Raw per-SKU data from the server; rebuildSkuItems builds skuItemList from it in the same
     * order.
     */
    private ArrayList<SkuRequiredInfo> skuRequiredInfos;
    /**
     * showSkuAt finds it by product guid. Clicks on warehouse rows read the product fields from
     * it.
     */
    private SkuRequiredInfo selectedSkuRequired; // 选中的sku的附加信息
    @Bind(R.id.tv_order_num_flag2)
    TextView tvOrderNumFlag2;
    /**
     * The scroll listener shows or hides it, and it serves as the popup anchor when it is tapped.
     */
    @Bind(R.id.ll_sku_info_area2)
    LinearLayout llSkuInfoArea2;    // sku信息区域
    /**
     * Its height is added to the top offset when the scroll listener decides whether to hide the
     * pinned header.
     */
    @Bind(R.id.ll_sku_info_area_child)
    LinearLayout llSkuInfoAreaChild;
    @Bind(R.id.ll_sku_info_area_child2)
    LinearLayout llSkuInfoAreaChild2;
    /**
     * Its measured height is cached in dateChoiceHeight for the scroll check.
     */
    @Bind(R.id.ll_date_choice)
    LinearLayout llDateChoice;     // 日期选择区域
    @Bind(R.id.tv_sku_name2)
    TextView tvSkuName2;
    @Bind(R.id.tv_sku_bar_code2)
    TextView tvSkuBarcode2;
    /**
     * initViews sets its first visibility by comparing the server day, and onActivitySwitch can
     * change it after each resume.
     */
    @Bind(R.id.iv_717)
    ImageView iv717;            // 717助力浮层
    @Bind(R.id.tv_order_to_taken2)
    TextView tvOrderToTaken2;
    @Bind(R.id.tv_amount_to_taken2)
    TextView tvAmountToTaken2;
    @Bind(R.id.tv_sku_to_taken2)
    TextView tvSkuNumToTaken2;
    /**
     * Shown only when there is more than one SKU; see refreshSkuList.
     */
    @Bind(R.id.iv_to_left_sku2)
    View ivToLeftSku2;
    @Bind(R.id.iv_to_right_sku2)
    View ivToRightSku2;
    @Bind(R.id.iv_date_last)
    ImageView ivDateLast;  // 上月按钮
    @Bind(R.id.iv_date_next)
    ImageView ivDateNext;  // 下月按钮
    /**
     * Hidden only when the SKU list is empty; a click opens batch acceptance.
     */
    @Bind(R.id.tv_batch_accept)
    View tvBatchAcceptView; // 批量接单
    @Bind(R.id.my_root_view)
    MyRelativeLayout rootView;  // 为了接收水平滑动，自定义的根ViewGroup

    /**
     * Zero means not measured yet. It is filled on the first scroll that finds the SKU card and is
     * not measured again.
     */
    private int statusBarHeight; // 头部状态栏高度
    private int dateChoiceHeight; // 日期选择控件的高度

    /**
     * Stays -1 until showSkuAt gets a valid position. The swipe and arrow handlers compare against
     * it, so from -1 a move to the next SKU goes to index 0 and a move to the previous one only
     * shows the toast.
     */
    private int currentSkuIndex = -1; // 当前展示的的sku的索引
    /**
     * Display items built from skuRequiredInfos. The home list's SKU card and the popup adapter
     * hold the same objects, so an order count written into one item is seen by both the next time
     * they bind.
     */
    private ArrayList<SkuItemInList> skuItemList = new ArrayList<>(); // 存放所有的sku项
    Typeface typeface; // 字体

    /**
     * Holds the single image address added in initViews; bannerAdapter reads from it.
     */
    private ArrayList<String> bannerUrls = new ArrayList<>(); // 顶部的banner
    BaseAdapter<HomeItem> homeAdapter;
    private BaseAdapter<SkuItemInList> skuAdapter;
    private BannerPageAdapter bannerAdapter;
    /**
     * Built on the first call to showSkuPopup; skuAdapter is also null until then.
     */
    private PopupWindow skuPopupWindow; // sku选择窗口
    @Bind(R.id.gr_home_data)
    GRecyclerView<HomeItem> grHomeData; // 主体内容区域

    /**
     * Every cast of presenter to OrderPresenter in this class depends on this returning
     * createPresenter23's OrderPresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return createPresenter23();
    }

    @Override
    public LoadView createViewContract() {
        // Returns this fragment, so the presenter's results reach the OrderView callbacks below.
        return getOrderView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected int getRefreshLayoutId() {
        // Id of the swipe-refresh container used by the base fragment.
        return R.id.common_layout_swipe_refresh;
    }

    /**
     * Sets up the adapters and listeners once the views are bound, then starts the load chain with
     * onViewStateChanged. The first-online-status request is sent only while nothing has been
     * stored for it.
     */
    @Override
    protected void initViews(View view) {
        // The floating image is shown only when the server time, formatted as a day, equals this
        // fixed day; otherwise it is hidden until onActivitySwitch says otherwise.
        if ("2019-07-17".equalsIgnoreCase(ServerTime.getInstance().formatTime("yyyy-MM-dd"))) {
            iv717.setVisibility(View.VISIBLE);
        }else {
            iv717.setVisibility(View.GONE);
        }
        iv717.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebUrlActivity.start(getActivity(), "https://h5.company.example/partner/assistance/", "千人助力");
            }
        });
        // The font is loaded once here and applied to the six number fields of the budget card on
        // every bind.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "NEUTRAFACE2DISPLAY-TITLING.OTF");
        bannerUrls.add("https://oss.company.example/app/banner.jpg");
        bannerAdapter = new BannerPageAdapter(bannerUrls, getActivity());
        // Every row uses the same layout and shows one section chosen by type: 1 banner, 2 budget
        // card, 3 SKU card, 4 warehouse purchase row, 5 empty notice. Visibility is reset at the
        // start of each bind because recycled rows still carry the state of their previous type.
        homeAdapter = new BaseAdapter<HomeItem>(getActivity(), R.layout.item_home_data, new ArrayList<>()) {
            @Override
            public void convert(ViewHolder holder, HomeItem item, int position) {

                holder.getView(R.id.av_banner).setVisibility(item.type == 1 ? View.VISIBLE : View.GONE);
                holder.getView(R.id.ll_sku_info_area).setVisibility(item.type == 3 ? View.VISIBLE : View.GONE);
                holder.getView(R.id.cl_budget_info).setVisibility(item.type == 2 ? View.VISIBLE : View.GONE);
                holder.getView(R.id.sku_required_info_area)
                        .setVisibility(item.type == 4 ? View.VISIBLE : View.GONE);
                // Type 5 reuses the type-4 area, so the no-data view and the child area are put
                // back to their normal state here before the type branches run.
                holder.getView(R.id.no_data_view).setVisibility(View.GONE);
                holder.getView(R.id.sku_required_info_child_area).setVisibility(View.VISIBLE);

                if (item.type == 1) {
                    AutoScrollViewPager viewPager = (AutoScrollViewPager) holder.getView(R.id.av_banner);
                    viewPager.setAdapter(bannerAdapter);
                } else if (item.type == 2) {

                    TextView tvBudget = (TextView) holder.getView(R.id.tv_budget);
                    TextView tvOrderToTaken = (TextView) holder.getView(R.id.tv_order_to_taken);
                    TextView tvAlreadyTaken = (TextView) holder.getView(R.id.tv_already_taken_amount);
                    TextView tvOrderToFinished = (TextView) holder.getView(R.id.tv_finished_amount);
                    TextView tvSkuNumToTaken = (TextView) holder.getView(R.id.tv_sku_num_to_taken);
                    TextView tvAmountToDone = (TextView) holder.getView(R.id.tv_amount_to_taken);

                    tvBudget.setTypeface(typeface);
                    tvOrderToTaken.setTypeface(typeface);
                    tvAlreadyTaken.setTypeface(typeface);
                    tvOrderToFinished.setTypeface(typeface);
                    tvSkuNumToTaken.setTypeface(typeface);
                    tvAmountToDone.setTypeface(typeface);

                    // instanceof is also false for null data, which happens when the card is built
                    // before any summary has arrived; the texts are then left unchanged.
                    if (item.data instanceof AllBudgetConsumeInfo) {

                        AllBudgetConsumeInfo info = (AllBudgetConsumeInfo) item.data;
                        tvBudget.setText(CommonUtils.emptyToZero(info.getBudgetTarget()));
                        tvOrderToTaken.setText(info.getWaitForOrdersNum() + "");
                        tvAlreadyTaken.setText(info.getReceivedOrders() + "");
                        tvOrderToFinished.setText(info.getOrdersDoneNum() + "");
                        tvSkuNumToTaken.setText(info.getWaitForSku() + "");
                        tvAmountToDone.setText(info.getWaitOrdersDoneNum() + "");
                    }

                } else if (item.type == 4) {
                    TextView tvWarehouse = (TextView) holder.getView(R.id.tv_warehouse_name);
                    TextView tvTimeOut = (TextView) holder.getView(R.id.tv_timeout_flag);
                    LabelValueLayout requiredTime = (LabelValueLayout) holder.getView(R.id.lvl_required_time);
                    LabelValueLayout requiredAmount = (LabelValueLayout) holder.getView(R.id.lvl_required_amount);
                    LabelValueLayout orderTime = (LabelValueLayout) holder.getView(R.id.lvl_order_time);

                    if (item.data instanceof SkuWarehouseRequiredOrderInfo) {

                        SkuWarehouseRequiredOrderInfo info = (SkuWarehouseRequiredOrderInfo) item.data;
                        tvWarehouse.setText(info.getWarehouseName());
                        tvTimeOut.setVisibility(info.isOverTime() ? View.VISIBLE : View.GONE);
                        // Server dates are converted to the year-month-day format for display.
                        requiredTime.setValueText(DateUtil.convertDateFormat(info.getPurchaseArriveDate(), "yyyy-MM-dd"));
                        requiredAmount.setValueText(info.getPurchaseNumTotal() + "");
                        orderTime.setValueText(DateUtil.convertDateFormat(info.getGmtCreate(), "yyyy-MM-dd"));
                    }

                } else if (item.type == 3) {
                    // 当sku只有1项时候，左右的切换按钮要隐藏
                    if (skuItemList != null && skuItemList.size() > 1) {
                        // Arrows on the in-list card follow the same more-than-one rule as the
                        // pinned arrows in refreshSkuList.
                        holder.getView(R.id.iv_to_right_sku).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv_to_left_sku).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.iv_to_left_sku).setVisibility(View.GONE);
                        holder.getView(R.id.iv_to_right_sku).setVisibility(View.GONE);
                    }

                    TextView tvSkuName = (TextView) holder.getView(R.id.tv_sku_name);
                    TextView tvSkuBarcode = (TextView) holder.getView(R.id.tv_sku_bar_code);
                    TextView tvOrderNum = (TextView) holder.getView(R.id.tv_order_num_flag);

                    if (item.data instanceof SkuItemInList) {

                        SkuItemInList skuInfo2 = (SkuItemInList) item.data;
                        tvSkuName.setText(skuInfo2.getProductName());
                        tvSkuBarcode.setText(skuInfo2.getProductBarCode());
                        tvOrderNum.setText(skuInfo2.getOrderNum() + "");
                        if (skuInfo2.getOrderNum() > 0) {
                            tvOrderNum.setVisibility(View.VISIBLE);
                        } else {
                            tvOrderNum.setVisibility(View.GONE);
                        }
                    }

                    // Only the right arrow carries the tag true. skuArrowClickListener reads a
                    // missing tag as a move to the previous SKU.
                    holder.setOnClickListener(R.id.iv_to_left_sku, skuArrowClickListener);
                    holder.getView(R.id.iv_to_right_sku).setTag(true);
                    holder.setOnClickListener(R.id.iv_to_right_sku, skuArrowClickListener);

                } else if (item.type == 5) {

                    // Reuses the type-4 section to show the empty notice in place of the purchase
                    // fields.
                    holder.getView(R.id.sku_required_info_area).setVisibility(View.VISIBLE);
                    holder.getView(R.id.no_data_view).setVisibility(View.VISIBLE);
                    holder.getView(R.id.sku_required_info_child_area).setVisibility(View.GONE);
                    holder.setText(R.id.tv_no_data_tip, "暂无待接单");
                }
            }
        };
        // Only type 3 and type 4 rows react to clicks; types 1, 2 and 5 do nothing.
        homeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<HomeItem>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, HomeItem data, int position) {

                if (data.type == 3) {

                    // The popup is anchored on v_anchor when the row layout has one, and on the
                    // whole row otherwise.
                    View vAnchor = view.findViewById(R.id.v_anchor);
                    view = vAnchor == null ? view : vAnchor;
                    showSkuPopup(view);

                } else if (data.type == 4 && data.data instanceof SkuWarehouseRequiredOrderInfo) {

                    // showSkuAt adds type-4 rows only from selectedSkuRequired's purchase list, so
                    // the product fields copied below belong to the SKU that owns the clicked row.
                    SkuWarehouseRequiredOrderInfo info = (SkuWarehouseRequiredOrderInfo) data.data;
                    Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
                    intent.putExtra("contractId", info.getPurchaseContractDetailRowid());
                    intent.putExtra("warehouseId", info.getWarehouseCode());
                    intent.putExtra("salePrice", info.getTaxAmount());
                    // 产品信息
                    SKUItem curSku = new SKUItem();
                    curSku.setProductBarCode(selectedSkuRequired.getProductBarCode());
                    curSku.setProductName(selectedSkuRequired.getProductName());
                    curSku.setBigUnit(selectedSkuRequired.getBigUnit());
                    curSku.setProductGuid(selectedSkuRequired.getProductGuid());
                    curSku.setProductSpec(selectedSkuRequired.getProductSpec());
                    curSku.setTaxScale(selectedSkuRequired.getTaxScale());
                    intent.putExtra("curSku", curSku);
                    // The full row object is passed through a static setter rather than the
                    // intent. Request code 1 makes a RESULT_OK return reload the whole tab in
                    // onActivityResult.
                    OrderConfirmActivity.setPendingInfo(info);
                    startActivityForResult(intent, 1);
                }
            }
        });
        grHomeData.setAdapter(homeAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        grHomeData.setLayoutManager(layoutManager);
        // Pins a copy of the SKU header while the list's SKU card is under the fixed top bars.
        // Position 2 is used because showSkuAt always puts the banner at 0 and the budget card at
        // 1; when there are no SKUs, position 2 holds the empty notice instead.
        grHomeData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Rect rect = new Rect();
                View headerView = null;
                if (recyclerView.getLayoutManager() != null) {

                    headerView = recyclerView.getLayoutManager().findViewByPosition(2);
                }

                // When position 2 is not laid out, for example after scrolling far down, nothing
                // changes and the pinned header keeps its last state.
                if (headerView != null) {
                    headerView.getGlobalVisibleRect(rect);

                    // 获取状态栏的高度
                    if (statusBarHeight == 0 && getActivity() != null) {
                        // Measured only while still zero. When the host is not an IBaseActivity,
                        // the status-bar dimension resource is used instead.
                        if (getActivity() instanceof IBaseActivity) {
                            statusBarHeight = ((IBaseActivity) getActivity()).getStatusBarHeight();
                        } else {
                            statusBarHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.status_bar_view_height);
                        }
                    }

                    // 计算日期选择控件的高度
                    if (dateChoiceHeight == 0) {
                        // Can be zero before the first layout pass; in that case it is measured
                        // again on the next scroll.
                        dateChoiceHeight = llDateChoice.getHeight();
                    }

                    // 内容头部可见高度
                    int headTop = statusBarHeight + dateChoiceHeight + getResources().getDimensionPixelSize(R.dimen.home_float_bar_top_height);
                    // Uses visible screen coordinates. Suppose the status bar is 60, the date bar
                    // 100 and the float offset 40, so headTop is 200. Scrolling up (dy > 0) with
                    // the card top at 190 shows the pinned header. Scrolling down with the card
                    // bottom at or below 200 plus the pinned child's height hides it. Between
                    // these bounds the current state is kept.
                    if (rect.top <= headTop && dy > 0) {

                        showSkuInfoArea();

                    } else if (rect.bottom >= (headTop + llSkuInfoAreaChild.getHeight()) && dy <= 0) {

                        hideSkuInfoArea();
                    }
                }
            }
        });

        // A left swipe moves to the next SKU and a right swipe to the previous one, with a toast
        // at either end. With 3 SKUs at index 2, a left swipe only shows the toast.
        rootView.setOnSwipeListener(new MyRelativeLayout.SwipeListener() {
            @Override
            public void onSwipe(boolean isLeft) {

                // 没有sku时不处理滑动
                if (skuItemList.size() == 0) {
                    return;
                }

                if (isLeft) {
                    if (currentSkuIndex < skuItemList.size() - 1) {
                        showSkuAt(currentSkuIndex + 1);
                    } else {
                        showToast("没有了哦");
                    }
                } else {
                    if (currentSkuIndex > 0) {
                        showSkuAt(currentSkuIndex - 1);
                    } else {
                        showToast("没有了哦");
                    }
                }
            }
        });

        // Starts the load chain: pending budgets first, then the month summary, then the SKU
        // requirements.
        onViewStateChanged();

        // 首次上线状态更新
        if (FirstOnlineStatusStore.getFirstOnlineStatus() == null) {
            // onFirstOnlineStatus stores a non-null result, so later runs of initViews skip this
            // request.
            showLoading("");
            ((OrderPresenter) presenter).loadFirstOnlineStatus();
        }
    }

    @Override
    public void onResume() {
        // Asks again on every resume whether the floating image should show; the answer arrives in
        // onActivitySwitch.
        super.onResume();

        // 更新活动开启状态
        ((OrderPresenter) presenter).checkActivityDate();
    }

    @Override
    public void onPause() {
        super.onPause();

        ((OrderPresenter) presenter).cancelPendingCallbacks();
    }

    /**
     * Rebuilds the whole home list for the SKU at position: banner, budget card, that SKU's card,
     * then one row per warehouse purchase of the matching SkuRequiredInfo, or an empty notice when
     * there are no SKUs. It also updates the pinned header texts and selectedSkuRequired. A
     * position past the end leaves currentSkuIndex unchanged and adds no SKU card.
     */
    private void showSkuAt(int position) {
        // 预算卡片
        HomeItem budgetItem = new HomeItem(2, budgetConsumeInfo);
        // banner
        HomeItem bannerItem = new HomeItem(1, null);

        ArrayList<HomeItem> list = new ArrayList<>();
        list.add(bannerItem);
        list.add(budgetItem);
        if (skuItemList.size() > position) {

            currentSkuIndex = position;
            SkuItemInList skuItem = skuItemList.get(currentSkuIndex);
            tvSkuName2.setText(skuItem.getProductName());
            tvSkuBarcode2.setText(skuItem.getProductBarCode());
            tvOrderNumFlag2.setText(skuItem.getOrderNum() + "");
            if (skuItem.getOrderNum() > 0) {
                tvOrderNumFlag2.setVisibility(View.VISIBLE);
            } else {
                tvOrderNumFlag2.setVisibility(View.GONE);
            }
            HomeItem skuItem2 = new HomeItem(3, skuItem);
            list.add(skuItem2);

            // 同步当前sku的角标数
            if (skuRequiredInfos != null && skuRequiredInfos.size() > 0) {

                // Matching is by product guid, and the loop does not stop at a match, so with
                // duplicate guids the last match wins. The SKU's order count becomes the number of
                // purchase rows, e.g. 3 rows give 3, replacing the pending count set in
                // rebuildSkuItems.
                boolean findAdditionInfo = false;
                for (SkuRequiredInfo info : skuRequiredInfos) {

                    if (info.getProductGuid() != null && info.getProductGuid().equals(skuItem.getProductGuid())) {

                        findAdditionInfo = true;
                        selectedSkuRequired = info;
                        skuItem.setOrderNum(info.getPartnerPurchaseDTOList() != null ? info.getPartnerPurchaseDTOList().size() : 0);
                    }
                }
                // With no match, selectedSkuRequired is cleared so the previous SKU's purchase
                // rows are not added.
                if (!findAdditionInfo) {
                    selectedSkuRequired = null;
                }
            }
            // 加载特定sku的仓库接单列表
            if (selectedSkuRequired != null && selectedSkuRequired.getPartnerPurchaseDTOList() != null && selectedSkuRequired.getPartnerPurchaseDTOList().size() > 0) {

                for (SkuWarehouseRequiredOrderInfo info : selectedSkuRequired.getPartnerPurchaseDTOList()) {
                    HomeItem skuItem3 = new HomeItem(4, info);
                    list.add(skuItem3);
                }
            }
        }
        // Batch accept is hidden only when there is no SKU at all.
        if (skuItemList.size() == 0) {
            HomeItem skuItem3 = new HomeItem(5, null);
            list.add(skuItem3);
            tvBatchAcceptView.setVisibility(View.GONE);
        } else {
            tvBatchAcceptView.setVisibility(View.VISIBLE);
        }
        // clear followed by addAll replaces the whole list, so every row is bound again for the
        // new SKU.
        homeAdapter.clear();
        homeAdapter.addAll(list);
    }

    /**
     * Runs after each successful load of SKU data. It always goes back to the first SKU, so the
     * earlier selection does not survive a reload.
     */
    private void refreshSkuList() {

        if (skuAdapter != null) {
            skuAdapter.notifyDataSetChanged();
        }
        if (skuItemList != null && skuItemList.size() > 1) {
            ivToLeftSku2.setVisibility(View.VISIBLE);
            ivToRightSku2.setVisibility(View.VISIBLE);
        } else {
            ivToLeftSku2.setVisibility(View.GONE);
            ivToRightSku2.setVisibility(View.GONE);
        }
        showSkuAt(0);
    }

    private void showSkuInfoArea() {
        llSkuInfoArea2.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by the left and right arrows of the in-list SKU card; the tag set in convert tells
     * them apart. A move forward happens only below the last index, and a move back only above 0.
     */
    private View.OnClickListener skuArrowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // A null tag means the left arrow.
            boolean rightClick = view.getTag() != null && (boolean) view.getTag();
            if (rightClick) {
                if (currentSkuIndex < skuItemList.size() - 1) {
                    showSkuAt(currentSkuIndex + 1);
                } else {
                    showToast("没有了哦");
                }
            } else {
                if (currentSkuIndex > 0) {
                    showSkuAt(currentSkuIndex - 1);
                } else {
                    showToast("没有了哦");
                }
            }
        }
    };

    private void hideSkuInfoArea() {
        llSkuInfoArea2.setVisibility(View.GONE);
    }

    @Override
    public void onSkuItemList(boolean suc, String errMessage, ArrayList<SkuItemInList> list) {

    }

    public OrderPresenter createPresenter23() {
        // This is the instance behind every cast to OrderPresenter in this class.
        return new OrderPresenter();
    }

    public OrderView getOrderView() {
        return this;
    }

    @OnClick({R.id.rl_sku_area2, R.id.iv_to_left_sku2, R.id.iv_to_right_sku2,
            R.id.txt_type_choice_result, R.id.iv_date_last, R.id.iv_date_next, R.id.tv_batch_accept})
    public void onViewClicked(View view) {
        // Handles all seven clicks wired in the view binder, told apart by view id.
        switch (view.getId()) {
            case R.id.rl_sku_area2:

                // Tapping the pinned header opens the popup, or closes it if it is already
                // showing.
                if (skuPopupWindow != null && skuPopupWindow.isShowing()) {
                    skuPopupWindow.dismiss();
                } else {
                    showSkuPopup(llSkuInfoArea2);
                }
                break;
            case R.id.iv_to_left_sku2:

                if (currentSkuIndex > 0) {
                    showSkuAt(currentSkuIndex - 1);
                } else {
                    showToast("没有了哦");
                }
                break;
            case R.id.iv_to_right_sku2:

                if (currentSkuIndex < skuItemList.size() - 1) {
                    showSkuAt(currentSkuIndex + 1);
                } else {
                    showToast("没有了哦");
                }
                break;
            case R.id.txt_type_choice_result:
                // The chooser is created on first use; showing it and stepping to the previous or
                // next month are passed to the chooser.
                getMonthChooser().show();
                break;
            case R.id.iv_date_last:
                getMonthChooser().previous();
                break;
            case R.id.iv_date_next:
                getMonthChooser().next();
                break;
            case R.id.tv_batch_accept:
                // A copy of the whole requirement list goes through a static setter. Request code
                // 1 reloads the tab when the screen returns RESULT_OK.
                if (skuRequiredInfos != null && skuRequiredInfos.size() > 0) {

                    ArrayList<SkuRequiredInfo> list = new ArrayList<>();
                    list.addAll(skuRequiredInfos);
                    BatchAcceptOrderActivity.setPendingSkus(list);
                    Intent intent = new Intent(getActivity(), BatchAcceptOrderActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    showToast("该产品暂无待接单");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 返回预算月份选择器
     */
    private CalendarChooser getMonthChooser() {

        // Built only once, so the maximum month is computed when it is first created and is not
        // recalculated later.
        if (monthChooser == null) {
            monthChooser = new CalendarChooser.Builder(getActivity())
                    .setMode(ChooserMode.MONTH)
                    .setStartDate(Calendar.getInstance())
                    .setMaxDate(getMaxMonthCalendar())
                    .setDisplayFormat(new SimpleDateFormat("yyyy-MM", Locale.CHINA))
                    .setValueFormat(new SimpleDateFormat("yyyy-MM", Locale.CHINA))
                    .setDialogLayout(R.layout.yz_month_date_choice_dialog)
                    .setItemLayout(R.layout.item_month_date_choice_yz)
                    .setDayDecorator(new DayDecorator() {
                        @Override
                        public void decorateDay(int position, View calendarCell, int state) {

                            // Cells are styled by state. Only state 1 gets the selection
                            // background; every other state clears both backgrounds, and state 5
                            // uses the disabled text color.
                            View llContent = calendarCell.findViewById(R.id.ll_content);
                            View flSelect = calendarCell.findViewById(R.id.fl_select);
                            TextView dateText = (TextView) calendarCell.findViewById(R.id.txt_title);
                            TextView unitTxt = (TextView) calendarCell.findViewById(R.id.txt_unit);
                            // 1: 选中, 5: 不可选
                            switch (state) {
                                case 1:
                                    dateText.setTextColor(Color.WHITE);
                                    unitTxt.setTextColor(Color.WHITE);
                                    llContent.setBackgroundColor(Color.TRANSPARENT);
                                    flSelect.setBackgroundResource(R.drawable.bg_date_item_select);
                                    break;
                                case 5:
                                    dateText.setTextColor(ContextCompat.getColor(getContext(), R.color.dateTxtDisableColor));
                                    unitTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.dateTxtDisableColor));
                                    llContent.setBackgroundColor(Color.TRANSPARENT);
                                    flSelect.setBackgroundColor(Color.TRANSPARENT);
                                    break;
                                default:

                                    dateText.setTextColor(ContextCompat.getColor(getContext(), R.color.dateTxtColor));
                                    unitTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.dateTxtColor));
                                    llContent.setBackgroundColor(Color.TRANSPARENT);
                                    flSelect.setBackgroundColor(Color.TRANSPARENT);
                                    break;
                            }
                        }
                    })
                    .setOnDateSelectedListener(new OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(ChooserConfig2 config) {
                            onMonthSelected(config);
                        }
                    })
                    .build();
        }

        return monthChooser;
    }

    /**
     * 选择的月份发生改变时重新加载预算信息
     */
    private void onMonthSelected(ChooserConfig2 config) {

        // The same reset text is shown in the top label and sent to the presenter as the month
        // value, so both always match.
        tvMonthValue.setText(config.getResetText());
        selectedMonth = config;
        showLoading("");
        String value = selectedMonth.getResetText();
        ((OrderPresenter) presenter).loadAllBudgetInfos(value);
    }

    /**
     * Upper bound for the chooser: the current time plus one month. Calendar.add clamps the day,
     * so from the 31st of a month that is followed by a 30-day month the result is the 30th.
     */
    public Calendar getMaxMonthCalendar() {
        // 当前时间加1个月
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.MONTH, 1);
        return maxCalendar;
    }

    @Override
    public void onAllBudgetInfo(boolean suc, String errMessage, AllBudgetConsumeInfo budgetConsumeInfos) {

        // On success the summary fills the pinned header counters and the next request is sent;
        // showSkuAt later reads budgetConsumeInfo for the budget card.
        if (suc) {
            budgetConsumeInfo = budgetConsumeInfos;
            tvOrderToTaken2.setText("待接单：" + budgetConsumeInfo.getWaitForOrdersNum());
            tvSkuNumToTaken2.setText("待接SKU：" + budgetConsumeInfo.getWaitForSku());
            tvAmountToTaken2.setText("待接量：" + budgetConsumeInfo.getWaitOrdersDoneNum());

            ((OrderPresenter) presenter).loadSkuRequiredInfos();
        } else {

            // On failure the chain stops here and no SKU data is requested.
            detachView();
            showToast(errMessage);
            onRefreshFinish();
        }
    }

    @Override
    public void onSkuRequiredInfos(boolean suc, String errMessage, ArrayList<SkuRequiredInfo> skuRequiredInfos) {

        // This is the last step of the load chain, so both branches end the refresh.
        detachView();
        onRefreshFinish();
        if (suc) {

            // Order matters: rebuildSkuItems fills skuItemList from this data before
            // refreshSkuList shows index 0.
            this.skuRequiredInfos = skuRequiredInfos;
            rebuildSkuItems();
            refreshSkuList();
        } else {
            showToast(errMessage);
            onRefreshFinish();
        }
    }

    /**
     * Turns each SkuRequiredInfo into a display item in the same order and seeds the order count
     * from the pending-order count. Null or empty data gives an empty list, which later shows the
     * empty notice. The popup adapter is refreshed only if the popup already exists; otherwise it
     * copies skuItemList when it is first built.
     */
    private void rebuildSkuItems() {

        skuItemList.clear();
        if (skuRequiredInfos != null && skuRequiredInfos.size() > 0) {

            for (SkuRequiredInfo info : skuRequiredInfos) {
                SkuItemInList item = new SkuItemInList();
                item.setOrderNum(info.getPendingOrdersCount());
                item.setBigUnit(info.getBigUnit());
                item.setProductBarCode(info.getProductBarCode());
                item.setProductGuid(info.getProductGuid());
                item.setTaxScale(info.getTaxScale());
                item.setProductSpec(info.getProductSpec());
                item.setProductName(info.getProductName());
                skuItemList.add(item);
            }
        }
        if (skuAdapter != null) {

            skuAdapter.clear();
            skuAdapter.addAll(skuItemList);
        }
    }

    @Override
    public void onBudgetInfos(boolean suc, String errMessage, ArrayList<NewBudgetInfoRsp> budgetInfoList) {

        // A null or empty list means nothing needs confirming, so the month chooser is
        // initialized. Otherwise the first pending month is offered and the chain pauses until the
        // confirmation screen returns under request code 2.
        if (suc) {

            if (budgetInfoList == null || budgetInfoList.size() == 0) {
                // 没有预算要确认
                showLoading("");
                getMonthChooser().init();
            } else {

                // 有预算待处理
                detachView();
                this.budgetInfoList = budgetInfoList;
                dismissDialog();
                onRefreshFinish();
                // Only the first pending month is offered; its date and its list go to
                // BudgetConfirmActivity.
                showMessageWithAction(String.format("【%s月】预算已下发，请进行确认", budgetInfoList.get(0).getDateYm()), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), BudgetConfirmActivity.class);
                        intent.putExtra("budgetDate", budgetInfoList.get(0).getDateYm());
                        intent.putExtra("budgetInfos", budgetInfoList.get(0).getList());
                        startActivityForResult(intent, 2);
                    }
                });
            }
        } else {

            onRefreshFinish();
            showToast(errMessage);
            detachView();
        }
    }

    @Override
    public void onFirstOnlineStatus(boolean suc, FirstOnlineStatusRst status, String errMessage) {

        detachView();
        if (suc) {

            if (status != null) {

                // Saved before any prompt, so later runs of initViews do not request it again.
                FirstOnlineStatusStore.saveFirstOnlineStatus(status);

                // 状态不为1时提示完成培训
                String needInit;
                // Maps the server status to a prompt flag. "1" gives "0" and suppresses the
                // dialog; "0", "2" and any other value show it.
                switch (status.getStatus()) {

                    case "0":
                        needInit = "1";
                        break;
                    case "1":
                        needInit = "0";
                        break;
                    case "2":
                    default:
                        needInit = "2";
                        break;
                }
                if (!needInit.equals("0")) {

                    showConfirmDialog("提示",
                            "您还未完成首轮廉洁培训,是否前往完成？",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    showLoading("");
                                    ((OrderPresenter) presenter).loadFirstTrainNews();
                                    // Choosing to go requests the training article;
                                    // onFirstTrainNews opens it when it arrives.
                                    dismissDialog();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    dismissDialog();
                                }
                            });
                }
            } else {
                showToast("服务端异常");
            }
        } else {
            showToast(errMessage);
        }
    }

    @Override
    public void onFirstTrainNews(boolean suc, NewsRst newsRst, String errMessage) {

        detachView();
        if (suc) {

            if (newsRst != null) {
                AntiCorruptionNewsDetailActivity.startFirstTrainDetail(activity, newsRst);
            } else {
                showToast("未获取到首轮培训资讯");
            }
        } else {
            showToast(errMessage);
        }
    }

    @Override
    public void onActivitySwitch(boolean suc, String errMessage, boolean open) {
        // A failed check leaves the current visibility unchanged.
        if (suc) {
            if (open) {
                iv717.setVisibility(View.VISIBLE);
            }else {
                iv717.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewStateChanged() {
        // Entry point of the whole load chain. initViews calls it, and so does onActivityResult
        // when a screen with a request code other than 2 returns OK.
        showLoading("");
        ((OrderPresenter) presenter).loadBudgetInfos();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 2 is budget confirmation. Any other code, meaning 1 from order confirmation or
        // batch accept, reloads the tab on RESULT_OK.
        if (requestCode == 2) { // 预算确认界面

            if (resultCode == Activity.RESULT_OK) {

                // Removes the month just confirmed. With two pending months, the second is
                // prompted next; after that one is confirmed, the chooser is initialized.
                if (budgetInfoList != null && budgetInfoList.size() > 0) {
                    budgetInfoList.remove(0);
                }
                if (budgetInfoList != null && budgetInfoList.size() > 0) {
                    showMessageWithAction(String.format("【%s月】预算已下发，请进行确认",
                            budgetInfoList.get(0).getDateYm()), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), BudgetConfirmActivity.class);
                            intent.putExtra("budgetDate", budgetInfoList.get(0).getDateYm());
                            intent.putExtra("budgetInfos", budgetInfoList.get(0).getList());
                            startActivityForResult(intent, 2);
                        }
                    });
                } else {

                    // 没有预算要确认
                    showLoading("");
                    getMonthChooser().init();
                    dismissDialog();
                }
            }
        } else {

            if (resultCode == Activity.RESULT_OK) {
                onViewStateChanged();
            }
        }
    }

    /**
     * 展示SKU选择浮窗
     */
    private void showSkuPopup(View anchorView) {

        // The popup is built once and shown under the anchor on each call; later data changes
        // reach it through skuAdapter.
        if (skuPopupWindow == null) {

            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_sku_list, null);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tapping the content area closes the window.
                    skuPopupWindow.dismiss();
                }
            });
            skuAdapter = new BaseAdapter<SkuItemInList>(getActivity(), R.layout.item_sku_info4, new ArrayList<SkuItemInList>()) {
                @Override
                public void convert(ViewHolder holder, SkuItemInList data, int position) {


                    TextView tvSkuName = (TextView) holder.getView(R.id.tv_sku_name);
                    TextView tvSkuBarcode = (TextView) holder.getView(R.id.tv_sku_bar_code);
                    TextView tvOrderNum = (TextView) holder.getView(R.id.tv_order_num_flag);

                    // The badge is hidden at zero. The number shown is whatever showSkuAt last
                    // wrote into the shared item, or the pending count from rebuildSkuItems.
                    if (data.getOrderNum() > 0) {
                        tvOrderNum.setVisibility(View.VISIBLE);
                    } else {
                        tvOrderNum.setVisibility(View.GONE);
                    }
                    tvOrderNum.setText(data.getOrderNum() + "");
                    tvSkuName.setText(CommonUtils.nullToEmpty(data.getProductName()));
                    tvSkuBarcode.setText("[" + CommonUtils.nullToEmpty(data.getProductBarCode()) + "]");
                }
            };
            skuAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SkuItemInList>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, SkuItemInList data, int position) {

                    // The position matches skuItemList because the adapter is filled from it in
                    // the same order.
                    showSkuAt(position);
                    skuPopupWindow.dismiss();
                }
            });
            // 初始化sku数据
            skuAdapter.addAll(skuItemList);
            GRecyclerView grSkuList = (GRecyclerView) contentView.findViewById(R.id.gr_sku_list);
            grSkuList.addItemDecoration(new DividerDecoration(2, Color.parseColor("#D8D8D8")));
            grSkuList.setAdapter(skuAdapter);
            grSkuList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));
            skuPopupWindow = new PopupWindow(getActivity());
            skuPopupWindow.setContentView(contentView);
            skuPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            skuPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside touches are not delivered to the window; handleTouchDismiss lets a touch
            // close it instead.
            skuPopupWindow.setOutsideTouchable(false);
            skuPopupWindow.setBackgroundDrawable(getActivity().getDrawable(R.drawable.bg_dropdown2));
        }

        // The window drops below the anchor, which is either a list row's anchor or the pinned
        // header.
        skuPopupWindow.showAsDropDown(anchorView);
    }

    /**
     * 触摸时关闭sku浮窗，已处理时返回true
     */
    public boolean handleTouchDismiss(MotionEvent event) {

        // Returns true only when a visible window was closed, so the caller can consume that
        // touch.
        boolean dealDispatch = false;
        if (skuPopupWindow != null && skuPopupWindow.isShowing()) {

            skuPopupWindow.dismiss();
            dealDispatch = true;
        }
        return dealDispatch;
    }

    /**
     * Returns 0 for a null or empty name. Otherwise the first listed fragment contained in the
     * name picks the drawable, and unmatched names fall back to bg_warehouse_wh, which several
     * fragments share.
     */
    public static int getWarehouseIcon(String warehouseName) {
        // 根据仓库名称动态展示仓库标识
        int warehouseResId = 0;
        if (!TextUtils.isEmpty(warehouseName)) {
            if (warehouseName.contains("芜湖")) {
                warehouseResId = R.drawable.bg_warehouse_wh;
            } else if (warehouseName.contains("武汉")) {
                warehouseResId = R.drawable.bg_warehouse_whan;
            } else if (warehouseName.contains("济南")) {
                warehouseResId = R.drawable.bg_warehouse_jn;
            } else if (warehouseName.contains("广州")) {
                warehouseResId = R.drawable.bg_warehouse_wh;
            } else if (warehouseName.contains("天津")) {
                warehouseResId = R.drawable.bg_warehouse_tj;
            } else {
                warehouseResId = R.drawable.bg_warehouse_wh;
            }
        }

        return warehouseResId;
    }
}
