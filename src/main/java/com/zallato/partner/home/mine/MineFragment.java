/*
 * Builds the partner's "mine" page: a level row, a radar chart, a message-count badge and a
 * four-column grid of function tiles that open other screens. initViews builds the tiles, the
 * chart styling and the congratulations dialog, then asks MinePresenter for several loads whose
 * results return through the MineView callbacks below. showPartnerInfo is the hub: it fills the
 * header and decides which tiles stay in presenter2's list or are enabled. Last, it requests the
 * factory-check status, whose answer can put the new-partner tile back. EventBus events,
 * registered in initViews and dropped in onDestroy, rerun these loads.
 */
package com.zallato.partner.home.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.custom.AppRadarChart;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.base.ui.TabBaseActivity;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.R;
import com.zallato.partner.credit.CreditManageActivity;
import com.zallato.partner.home.mine.adapter.MineFunctionAdapter;
import com.zallato.partner.home.mine.compact.CompactIndexActivity;
import com.zallato.partner.home.mine.entity.MineFunctionItem;
import com.zallato.partner.home.mine.message.MsgActivity;
import com.zallato.partner.home.mine.oem.OEMOrderActivity;
import com.zallato.partner.home.mine.order.OrderManagerActivity;
import com.zallato.partner.home.mine.partners.PartnerProgressActivity;
import com.zallato.partner.home.mine.product.skuindex.SKUIndexActivity;
import com.zallato.partner.home.mine.punish.PunishIndexActivity;
import com.zallato.partner.home.mine.quality.QualityManageActivity;
import com.zallato.partner.home.mine.rl.RLManageActivity;
import com.zallato.partner.home.mine.setting.SettingActivity;
import com.zallato.partner.home.mine.settlement.SettlementManageActivity;
import com.zallato.partner.icac.exam.ZxingActivity;
import com.zallato.partner.icac.news.detail.AntiCorruptionNewsDetailActivity;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.icac.partner.CompanyInfoActivity;
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.util.AppLogger;
import com.zallato.partner.pub.entity.EventStandardConfirmRst;
import com.zallato.partner.pub.entity.MineBadgeEntity;
import com.zallato.partner.pub.entity.MsgInfo;
import com.zallato.partner.pub.widget.GridDividerDecoration;
import com.zallato.partner.pub.widget.LevelProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的界面
 */
public class MineFragment extends IBaseRefreshFragment<LoadView, MinePresenter> implements TabBaseActivity.TabVisibilityAware, MineView, MineFunctionAdapter.OnFunctionClickListener {

    @Bind(R.id.lp_partner_level)
    LevelProgressBar partnerLevel;

    @Bind(R.id.v_level_1)
    View vLevel1;

    @Bind(R.id.v_level_line_1)
    View vLevelLine1;

    @Bind(R.id.v_level_2)
    View vLevel2;

    @Bind(R.id.v_level_line_2)
    View vLevelLine2;

    @Bind(R.id.v_level_3)
    View vLevel3;

    @Bind(R.id.btn_partner_info)
    View btnPartnerInfo;

    @Bind(R.id.iv_setting)
    View btnSetting;

    @Bind(R.id.iv_scan)
    View btnScan;

    @Bind(R.id.rl_msg_area)
    View btnMsg;

    @Bind(R.id.radar_chart)
    AppRadarChart appRadarChart;

    @Bind(R.id.rv_list)
    RecyclerView recyclerView;

    /**
     * Grid adapter whose item list is edited in place by showPartnerInfo, updateFunctionItems and
     * showFactoryCheckStatus; each edit is followed by notifyDataSetChanged.
     */
    private MineFunctionAdapter presenter2;

    @Bind(R.id.mine_partner_name)
    TextView minePartnerName;

    @Bind(R.id.mine_partner_level)
    TextView minePartnerLevel;

    @Bind(R.id.tv_msg_num)
    TextView tvMsgNum;

    /**
     * These three strings are filled from the partner DTO in showPartnerInfo and sent as extras
     * when btnPartnerInfo opens CompanyInfoActivity. They stay null until partner info arrives.
     */
    private String companyCode;
    private String companyLotusType;
    private String companyType;
    /**
     * Each flag is true when the matching licence URL is non-empty, except hasLzwjFile, which is
     * true only for lotus status code "5"; all stay false before partner info loads.
     */
    private boolean hasBusinessLicence;
    private boolean hasLzwjFile;
    private boolean hasAqxkzFile;

    /**
     * Set from getPurchasePartner() == 1; it decides both whether the outsourcing tile stays and
     * whether the OEM order count is requested.
     */
    private boolean isPurchasePartner;//是否是采购伙伴

    /**
     * Created once in initViews and shown by showPartnerInfo at most once per partner id.
     */
    private AlertDialog congratsDialog;

    /**
     * Tiles are kept as fields so later callbacks can enable, badge or remove a specific tile by
     * identity in the adapter list.
     */
    private MineFunctionItem contractItem, punishItem, rightsItem, settlementItem, appointmentItem, examRecordItem;

    private MineFunctionItem newPartnerItem, trainingItem, outsourcingItem, creditItem, qualityItem;

    private MineFunctionItem productItem, orderItem;

    /**
     * Last partner info received; the scan button reads it, and it is null before the first load.
     */
    private MyPartnerInfoEntity partnerInfo;

    /**
     * Built lazily on the first showLevelTip call and reused after that.
     */
    private PopupWindow levelTipPopup;

    @Override
    public LoadView createViewContract() {
        return getMineView();
    }


    @Override
    protected void initViews(View rootView) {
        setToolbarTitle("我的");
        hideToolbarLeftIcon();
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers only fire
        // between the two calls.
        EventBus.getDefault().register(this);

        // The presenter sets up the chart first; the calls below then override its web fill, alpha
        // and colors.
        presenter.setupChart();

        appRadarChart.setmWebShowFill(true);
        appRadarChart.setmWebFillColor(Color.parseColor("#43B469"));
        appRadarChart.setmWebFillAlpha(80);
        appRadarChart.setWebColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        appRadarChart.setWebColorInner(ContextCompat.getColor(getContext(), R.color.colorPrimary));

        // Insertion order is the grid order. With 4 columns the 13 tiles fill rows of 4, 4, 4 and
        // 1 until later callbacks remove some.
        List<MineFunctionItem> list = new ArrayList<>();

        newPartnerItem = new MineFunctionItem("xhbzr", "新伙伴准入", R.drawable.ic_mine_xhbzr);
        list.add(newPartnerItem);
        trainingItem = new MineFunctionItem("zxks", "廉洁测试", R.drawable.ic_mine_ljcs);
        list.add(trainingItem);
        orderItem = new MineFunctionItem("ddgl", "订单管理", R.drawable.ic_mine_ddgl);
        list.add(orderItem);
        productItem = new MineFunctionItem("cpgl", "产品管理", R.drawable.ic_mine_cpgl);
        list.add(productItem);
        contractItem = new MineFunctionItem("htgl", "合同管理", R.drawable.ic_mine_htgl);
        list.add(contractItem);
        punishItem = new MineFunctionItem("cfgl", "处罚管理", R.drawable.ic_mine_cfgl);
        list.add(punishItem);
        rightsItem = new MineFunctionItem("rlgl", "让利管理", R.drawable.ic_mine_rlgl);
        list.add(rightsItem);
        settlementItem = new MineFunctionItem("jsgl", "结算管理", R.drawable.ic_mine_jsgl);
        list.add(settlementItem);
        appointmentItem = new MineFunctionItem("yydf", "预约到访", R.drawable.ic_mine_yydf);
        list.add(appointmentItem);
        examRecordItem = new MineFunctionItem("ksjl", "考试记录", R.drawable.ic_mine_ksjl);
        list.add(examRecordItem);

        outsourcingItem = new MineFunctionItem("wwsh", "委外收货", R.drawable.ic_menu_ww);
        list.add(outsourcingItem);
        creditItem = new MineFunctionItem("xysq", "信用申请", R.drawable.ic_mine_xysq);
        list.add(creditItem);
        qualityItem = new MineFunctionItem("zlgl", "质量管理", R.drawable.ic_mine_zl);
        list.add(qualityItem);

        presenter2 = new MineFunctionAdapter(getActivity(), this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        GridDividerDecoration dividerDecoration = new GridDividerDecoration.DividerBuilder(getContext())
                .setWidthRes(R.dimen.common_vew_column_padding)
                .setColorRes(R.color.mine_page_grid_rv_divider)
                .setDrawEdges(false)
                .build();
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setNestedScrollingEnabled(false);

        presenter2.setItems(list);
        recyclerView.setAdapter(presenter2);

        // The extras carry whatever showPartnerInfo last stored; before that the strings are null
        // and the flags false.
        btnPartnerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CompanyInfoActivity.class);
                intent.putExtra("companyType", companyType);
                intent.putExtra("companyCode", companyCode);
                intent.putExtra("companyLotusType", companyLotusType);
                intent.putExtra("file_yyzz", hasBusinessLicence);
                intent.putExtra("file_lzwj", hasLzwjFile);
                intent.putExtra("file_aqxkz", hasAqxkzFile);
                startActivity(intent);
            }
        });

        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });

        btnMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MsgActivity.class);
                startActivity(intent);
            }
        });

        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZxingActivity.class);
                // IsPassFirstTrain is put as false only when partner info or its lotus status is
                // missing, or the status is 0 or below. Otherwise the extra is not set at all.
                if (partnerInfo == null || partnerInfo.getLotusStatusDTO() == null || partnerInfo.getLotusStatusDTO().getStatus() <= 0) {
                    intent.putExtra("IsPassFirstTrain", false);
                }
                startActivity(intent);
            }
        });

        // This must come after setOnClickListener, which makes the view clickable again. Scanning
        // stays off until showPartnerInfo turns it on.
        btnScan.setClickable(false);

        // Start with no level markers selected until the real level code arrives.
        setLevelStars(0);

        View congratsView = getLayoutInflater().inflate(R.layout.dialog_congratulations, null);
        ImageView congratsImage = (ImageView) congratsView.findViewById(R.id.iv_img);
        ImageView closeImage = (ImageView) congratsView.findViewById(R.id.iv_close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (congratsDialog != null && congratsDialog.isShowing()) {
                    congratsDialog.dismiss();
                }
            }
        });

        // Not cancelable, so the back key and outside taps leave it open; only the close icon
        // handler above dismisses it.
        congratsDialog = new AlertDialog.Builder(activity).setView(congratsView).setCancelable(false).create();

        // Each load answers through a MineView callback; loadData also shows the loading state for
        // the message count.
        presenter.loadPartnerInfo();
        presenter.loadMineBadge();
        presenter.loadServeGrade();
        presenter.loadConfirmStandardCount();
        loadData();
    }

    /**
     * Selects markers and connecting lines up to the given level. For example, 2 selects vLevel1,
     * vLevelLine1, vLevel2 and vLevelLine2 but not vLevel3; 0 or below clears all, and 3 or above
     * selects all.
     */
    private void setLevelStars(int level){
        vLevel1.setSelected(level >= 1);
        vLevelLine1.setSelected(level >= 1);
        vLevel2.setSelected(level >= 2);
        vLevelLine2.setSelected(level >= 2);
        vLevel3.setSelected(level >= 3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    public MineView getMineView() {
        return this;
    }

    @OnClick(value = {R.id.ll_partner_level_area, R.id.tv_partner_level})
    public void onViewClick(View view){
        int id = view.getId();
        if(id == R.id.ll_partner_level_area || id == R.id.tv_partner_level){
            showLevelTip(view);
        }
    }

    /**
     * The popup and its text are built only on the first call; later calls just dim the window and
     * show it again.
     */
    private void showLevelTip(View parentView){
        if(levelTipPopup == null){
            View view = getLayoutInflater().inflate(R.layout.pop_partner_level_tip, null);
            TextView tvTipContent = (TextView) view.findViewById(R.id.tv_tip_content);

            SpannableString spannableString = new SpannableString("    1. 潜在供应商：新注册的伙伴即为潜在供应商，需要在此阶段完成廉洁培训考试和完善相应资质；\n" +
                    "    2. 储备供应商：潜在供应商完成考试和完善资质之后，将会被选为储备供应商，并开始进行审厂准入流程；\n" +
                    "    3. 合作供应商：储备供应商完成准入流程且签订的廉洁文件审核通过后，将成为合作供应商。");
            // All three spans use the same color.
            ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor("#333333"));
            ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#333333"));
            ForegroundColorSpan fcs3 = new ForegroundColorSpan(Color.parseColor("#333333"));
            spannableString.setSpan(fcs1, 4, 4 + 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(fcs2, ("    1. 潜在供应商：新注册的伙伴即为潜在供应商，需要在此阶段完成廉洁培训考试和完善相应资质；\n" +
                    "    2. 储备供应商：潜在供应商完成考试和完善资质之后，将会被选为储备供应商，并开始进行审厂准入流程；\n" +
                    "    3. 合作供应商：储备供应商完成准入流程且签订的廉洁文件审核通过后，将成为合作供应商。").indexOf("2")
                    , ("    1. 潜在供应商：新注册的伙伴即为潜在供应商，需要在此阶段完成廉洁培训考试和完善相应资质；\n" +
                    "    2. 储备供应商：潜在供应商完成考试和完善资质之后，将会被选为储备供应商，并开始进行审厂准入流程；\n" +
                    "    3. 合作供应商：储备供应商完成准入流程且签订的廉洁文件审核通过后，将成为合作供应商。").indexOf("2") + 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(fcs3, ("    1. 潜在供应商：新注册的伙伴即为潜在供应商，需要在此阶段完成廉洁培训考试和完善相应资质；\n" +
                    "    2. 储备供应商：潜在供应商完成考试和完善资质之后，将会被选为储备供应商，并开始进行审厂准入流程；\n" +
                    "    3. 合作供应商：储备供应商完成准入流程且签订的廉洁文件审核通过后，将成为合作供应商。").indexOf("3")
                    , ("    1. 潜在供应商：新注册的伙伴即为潜在供应商，需要在此阶段完成廉洁培训考试和完善相应资质；\n" +
                    "    2. 储备供应商：潜在供应商完成考试和完善资质之后，将会被选为储备供应商，并开始进行审厂准入流程；\n" +
                    "    3. 合作供应商：储备供应商完成准入流程且签订的廉洁文件审核通过后，将成为合作供应商。").indexOf("3") + 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvTipContent.setText(spannableString);
            if(getActivity() != null){
                levelTipPopup = new PopupWindow(getActivity());
                levelTipPopup.setContentView(view);
                levelTipPopup.setWidth(getResources().getDimensionPixelSize(R.dimen.dp_224));
                levelTipPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                levelTipPopup.setOutsideTouchable(true);
                // Any touch reaching the popup dismisses it and is consumed, so that tap does
                // nothing else.
                levelTipPopup.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        levelTipPopup.dismiss();
                        return true;
                    }
                });
                levelTipPopup.setBackgroundDrawable(getActivity().getDrawable(R.drawable.bg_tip));
                // Undoes the dimming from showLevelTip, however the popup closes.
                levelTipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1f);
                    }
                });
            }
        }
        // Dim first; the dismiss listener restores alpha 1.
        setWindowAlpha(0.5f);
        levelTipPopup.showAsDropDown(parentView);
    }

    /**
     * Changes the alpha of the whole activity window, not just this fragment.
     */
    public void setWindowAlpha(float v) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = v;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Shows the loading state, then requests the unread count, which arrives in showMsgNum.
     */
    private void loadData() {
        showLoading("");
        presenter.loadMsgNum();
    }

    @Override
    public void onTabVisible() {
        // unbind clears minePartnerName, so the check skips updates while views are not bound. The
        // name comes from stored preferences, not from the last partner info.
        if (minePartnerName != null) {
            minePartnerName.setText(PreferenceUtil.getInstance().getCompanyName());
        }
    }

    @Override
    public void onFunctionClick(MineFunctionItem item) {
        // Disabled tiles only log a message; enabled ones are dispatched by key to their screen.
        if (item.isEnable()) {
            String key = item.getKey();
            if ("lzpx".equals(key)) {//廉政培训
            } else if ("xhbzr".equals(key)) {//新伙伴准入
                Intent intent = new Intent(getActivity(), PartnerProgressActivity.class);
                startActivity(intent);
            } else if ("zxks".equals(key)) {//在线考试
                // The online-test tile first fetches the first training article;
                // showFirstTrainNews opens it when it returns.
                presenter.loadFirstTrainNews();

            } else if ("ddgl".equals(key)) {//订单管理
                Intent intent = new Intent(getActivity(), OrderManagerActivity.class);
                startActivity(intent);

            } else if ("cpgl".equals(key)) {//产品管理
                Intent intent = new Intent(getActivity(), SKUIndexActivity.class);
                startActivity(intent);

            } else if ("htgl".equals(key)) {//合同管理
                Intent intent = new Intent(getActivity(), CompactIndexActivity.class);
                startActivity(intent);

            } else if ("cfgl".equals(key)) {//处罚管理

                Intent intent = new Intent(getActivity(), PunishIndexActivity.class);
                startActivity(intent);

            } else if ("rlgl".equals(key)) {//让利管理
                Intent intent = new Intent(getActivity(), RLManageActivity.class);
                startActivity(intent);
            } else if ("jsgl".equals(key)) {//结算管理
                Intent intent = new Intent(getActivity(), SettlementManageActivity.class);
                startActivity(intent);
            } else if ("yydf".equals(key)) {//预约到访
                // These two screens are opened by route path through ARouter instead of an
                // explicit class.
                ARouter.getInstance().build("/Appointment/AppointmentActivity").navigation(getActivity());
            } else if ("ksjl".equals(key)) {//考试记录
                ARouter.getInstance().build("/Exam/ExamRecordActivity").navigation(getActivity());
            } else if ("wwsh".equals(key)) {//委外收货
                Intent intent = new Intent(getActivity(), OEMOrderActivity.class);
                startActivity(intent);
            } else if ("xysq".equals(key)) {//信用申请
                Intent intent = new Intent(getActivity(), CreditManageActivity.class);
                startActivity(intent);
            } else if ("zlgl".equals(key)) {//质量管理
                Intent intent = new Intent(getActivity(), QualityManageActivity.class);
                startActivity(intent);
            }
        } else {
            AppLogger.logError(3, "暂无权限");
        }
    }

    /**
     * Level "1" or "2" locks the product, order, contract and quality tiles and enables the
     * new-partner tile. Any other code enables the business tiles and removes the new-partner
     * tile; for example, "3" removes it, though showFactoryCheckStatus may add it back at position
     * 0 afterwards.
     */
    private void updateFunctionItems(String levelCode) {
        if (levelCode.equals("1") || levelCode.equals("2")) {//潜在供应商，储备供应商
            productItem.setEnable(false);
            orderItem.setEnable(false);
            contractItem.setEnable(false);
            qualityItem.setEnable(false);
            examRecordItem.setEnable(true);
            appointmentItem.setEnable(true);
            trainingItem.setEnable(true);
            newPartnerItem.setEnable(true);
        } else {
            productItem.setEnable(true);
            orderItem.setEnable(true);
            contractItem.setEnable(true);
            examRecordItem.setEnable(true);
            appointmentItem.setEnable(true);
            trainingItem.setEnable(true);
            int index = presenter2.getItems().indexOf(newPartnerItem);
            if (index >= 0) {
                presenter2.getItems().remove(index);
            }
        }

        //新伙伴准入不可用时移出列表
        if (presenter2.getItems().contains(newPartnerItem) && !newPartnerItem.isEnable()) {
            presenter2.getItems().remove(newPartnerItem);
        }

        // One refresh after all the list edits above.
        presenter2.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void showBadge(MineBadgeEntity badge) {

    }

    @Override
    public AppRadarChart getRadarChart() {
        return appRadarChart;
    }

    @Override
    public void showFirstTrainNews(boolean result, NewsRst rst, String msg) {
        if (result) {
            if (rst != null) {
                AntiCorruptionNewsDetailActivity.startFirstTrainDetail(getActivity(), rst);
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showPartnerInfo(MyPartnerInfoEntity data) {
        btnScan.setClickable(true);
        partnerInfo = data;
        minePartnerName.setText(data.getPartnerName());
        minePartnerLevel.setText(data.getPdcPartnerDTO().getLevelCodeContent());
        // A non-numeric level code falls back to no markers; "2" selects two levels.
        try{
            setLevelStars(Integer.parseInt(data.getPdcPartnerDTO().getLevelCode()));
        }catch (Exception e){
            e.printStackTrace();
            setLevelStars(0);
        }
        if ("3".equals(data.getPdcPartnerDTO().getLevelCode())) {//合作供应商，判断是否显示恭喜弹窗
            // Per-partner preference key. Storing "3" after the first showing means the dialog
            // appears once per partner id; a missing or different stored value shows it again.
            String pk = "pk_is_partner" + data.getPartnerId();
            String isPartner = PreferenceUtil.getInstance().getObject(pk, String.class);
            if (TextUtils.isEmpty(isPartner) || !"3".equals(isPartner)) {
                //显示恭喜弹窗
                if (congratsDialog != null) {
                    if (congratsDialog.getWindow() != null) {
                        congratsDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    }
                    congratsDialog.show();
                }

                PreferenceUtil.getInstance().saveObject(pk, (Object) data.getPdcPartnerDTO().getLevelCode());
            }
        }

        this.companyType = data.getPdcPartnerDTO().getTypeCodeName();
        this.companyCode = data.getPdcPartnerDTO().getCode();
        this.companyLotusType = data.getPdcPartnerDTO().getLotusTypeContent();
        // Once lotus status is above 0, trainingItem is dropped from the grid.
        if (data.getLotusStatusDTO().getStatus() > 0) {
            int index = presenter2.getItems().indexOf(trainingItem);
            if (index >= 0) {
                presenter2.getItems().remove(index);
            }
        }
        this.hasBusinessLicence = !TextUtils.isEmpty(data.getPdcPartnerDTO().getBusinessLicenceUrl());
        this.hasLzwjFile = "5".equals(data.getPdcPartnerDTO().getLotusStatusCode());
        this.hasAqxkzFile = !TextUtils.isEmpty(data.getPdcPartnerDTO().getXxxProductionLicenceUrl());


        // A status of 17 or above disables the new-partner tile before updateFunctionItems runs.
        if (data.getPdcPartnerDTO().getStatus().intValue() >= 17) {
            newPartnerItem.setEnable(false);
        }

        this.isPurchasePartner = data.getPurchasePartner() == 1;

        if (presenter2.getItems().contains(outsourcingItem)) {//委外收货，特定身份才可见
            // Removed only for non-purchase partners; nothing in this method adds it back.
            if (!isPurchasePartner) {
                presenter2.getItems().remove(outsourcingItem);
            }
        }

        updateFunctionItems(data.getPdcPartnerDTO().getLevelCode());
        // Requested last, so its answer is applied after the tile list above is settled.
        presenter.loadFactoryCheckStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventStandardConfirmRst rst) {
        // Only a successful confirmation triggers a recount of the standard-confirm badge.
        if (rst != null && rst.success) {
            presenter.loadConfirmStandardCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // Reloads partner info for any RefreshEvent, whatever its success flag.
        presenter.loadPartnerInfo();
        AppLogger.logError(3, "onEventMainThread");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgInfo msgInfo) {
        // Any MsgInfo event refetches the unread message count.
        loadData();
    }


    @Override
    public void showFactoryCheckStatus(boolean result, String msg, int checkReport) {
        // A successful check with a report other than 0 or 2 enables the new-partner tile and
        // inserts it first if absent. Purchase partners then request the OEM order count whether
        // or not the check succeeded.
        if(result){
            if(checkReport != 2 && checkReport != 0){
                newPartnerItem.setEnable(true);
                if(!presenter2.getItems().contains(newPartnerItem)){
                    presenter2.getItems().add(0, newPartnerItem);
                    presenter2.notifyDataSetChanged();
                }
            }
        }
        if(isPurchasePartner){
            presenter.loadOemOrderNum();
        }
    }

    @Override
    public void showOemOrderNum(boolean result, String msg, int data) {
        // Only a successful, positive count updates the badge; a count of 0 or a failure leaves
        // the previous badge in place.
        if(result){
            if(outsourcingItem != null && data > 0){
                outsourcingItem.setBadge(data);
                presenter2.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showConfirmStandardCount(boolean result, String msg, int count) {
        // On success the badge is set even when count is 0.
        if(result){
            productItem.setBadge(count);
            presenter2.notifyDataSetChanged();
        }
    }

    @Override
    public void showMsgNum(boolean result, String num, String msg) {
        // detachView runs before the result is examined, on both success and failure. With num "5"
        // the badge shows "5", "150" shows "99+", and "0", a negative or a non-numeric value hides
        // it.
        detachView();
        if (result) {
            // 按数值比较，字符串比较会把 "100" 排在 "99" 之前
            int count;
            try {
                count = Integer.parseInt(num);
            } catch (NumberFormatException e) {
                count = 0;
            }
            if (count <= 0) {
                tvMsgNum.setVisibility(View.GONE);
            } else {
                if (count > 99) {
                    tvMsgNum.setText("99+");
                } else {
                    tvMsgNum.setText(num);
                }
                tvMsgNum.setVisibility(View.VISIBLE);
            }
        } else {
            showToast(msg);
        }
    }

    /**
     * Posted on EventBus to make this fragment reload partner info.
     */
    public static class RefreshEvent {
        boolean success;

        public RefreshEvent(boolean success) {
            this.success = success;
        }
    }

    @Override
    public void onViewStateChanged() {
        // Pull-to-refresh path: stops the indicator at once, then reloads partner info, grade and
        // standard count, but not the message count.
        onRefreshFinish();
        presenter.loadPartnerInfo();
        presenter.loadServeGrade();
        presenter.loadConfirmStandardCount();
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.swipeLayout;
    }
}
