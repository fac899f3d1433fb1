/*
 * Shows a refreshable list of RKDInfo entries loaded by RkdListPresenter, and lets the user pick
 * entries to settle. In normal mode, tapping a row opens its detail screen. btnOk switches to
 * select mode, where each tap toggles a row only if checkSelection accepts it. checkSelection
 * keeps per-product groups in selectedGroups and a shared tax scale in selectedTaxScale, and both
 * must stay in step with the rows' checked flags. The start button checks the checked rows' total
 * once more and passes them to SettlementApplyActivity. An OK result from either child screen
 * leaves select mode and reloads the list.
 */
package com.zallato.partner.home.mine.settlement;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.settlement.entity.RKDInfo;
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.widget.DividerDecoration;

import io.reactivex.annotations.Nullable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class RKDListFragment extends IBaseRefreshFragment implements RkdListView
{
    @Bind(R.id.ll_search_area)
    View llSearchArea;
    @Bind(R.id.et_search_content)
    EditText etSearchContent;
    @Bind(R.id.gr_settlement_list)
    GRecyclerView grSettlementList;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.btn_start_settlement)
    Button btnStartSettlement;
    @Bind(R.id.rl_bottom_bar)
    RelativeLayout rlBottomBar;
    @Bind(R.id.tv_selected_amount)
    TextView tvSelectedAmount;
    @Bind(R.id.empty_view)
    View emptyView;
    private BaseAdapter<RKDInfo> adapter;
    private boolean selectMode;//false:正常查询模式 true：选择结算模式
    private String searchText = "";
    /**
     * Tax scale of the first checked row; every later check must match it. The empty string means
     * nothing is checked, and updateSelectedAmount resets it to that value once no row is checked.
     */
    private String selectedTaxScale = "";
    /**
     * Keyed by product GUID. Each group holds that product's checked rows and a sign status
     * (POSITIVE, NEGATIVE or MIXED). A group is dropped when its last row is unchecked, and the
     * whole map is cleared on each successful reload.
     */
    private HashMap<String, SettlementGroup> selectedGroups = new HashMap<>();

    @Override
    public BasePresenter createPresenter()
    {
        return createRKDPresenter();
    }

    @Override
    public LoadView createViewContract()
    {
        return getListView();
    }

    public static RKDListFragment newInstance()
    {
        return new RKDListFragment();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_rkd_list;
    }

    @Override
    protected void initViews(View rootView)
    {
        // The search area, select button and bottom bar start hidden; the data observer and
        // onRkdListLoaded show btnOk once the list has rows.
        llSearchArea.setVisibility(View.GONE);
        btnOk.setVisibility(View.GONE);
        rlBottomBar.setVisibility(View.GONE);
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // The search action only shows a toast and consumes the event; other editor
                // actions return false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    showToast("敬请期待~~");
                    return true;
                }
                return false;
            }
        });
        adapter = new BaseAdapter<RKDInfo>(getActivity(), R.layout.item_rkd_info, new ArrayList<RKDInfo>())
        {
            @Override
            public void convert(ViewHolder holder, RKDInfo item, int position)
            {
                View cb = holder.getView(R.id.cb_check);
                cb.setVisibility(View.GONE);
                holder.setText(R.id.tv_cgrkd_no, item.getStorageCode());
                holder.setText(R.id.tv_product_name, item.getProductName());
                holder.setText(R.id.tv_money_type, CommonUtils.currencyName(item.getMoney()));
                holder.setText(R.id.tv_unit_price, CommonUtils.emptyText() + item.getProductPrice());
                holder.setText(R.id.tv_rk_num, item.getDeliveryActualNum() + "");
                holder.setText(R.id.tv_rk_warehouse_name, item.getStorageWarehouseName());
                holder.setText(R.id.tv_tax_rate, item.getProductTaxScale());
                holder.setText(R.id.tv_settlement_all_amount, CommonUtils.emptyText() + item.getSettlementAmount());
                if (item.getRejectionStatus() == 2)
                {
                    holder.setVisible(R.id.tv_reject_status, true);
                }
                else
                {
                    holder.setVisible(R.id.tv_reject_status, false);
                }
                ImageView checkbox = (ImageView) holder.getView(R.id.cb_check);
                // The checkbox is shown only in select mode, so entering or leaving that mode
                // needs notifyDataSetChanged to rebind the rows.
                checkbox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
                checkbox.setSelected(item.isChecked());
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<RKDInfo>()
        {
            @Override
            public void onItemClick(ViewGroup parent, View view, RKDInfo item, int position)
            {
                if (selectMode)
                {
                    // checkSelection updates selectedGroups before the row's flag flips. On
                    // failure neither the groups nor the flag change, and the reason is shown as a
                    // toast.
                    if (item.isChecked())
                    {
                        CheckResult checkResult = checkSelection(item, true);
                        if (checkResult.success)
                        {
                            item.setChecked(!item.isChecked());
                            adapter.notifyDataSetChanged();
                            updateSelectedAmount();
                        }
                        else
                        {
                            showToast(checkResult.message);
                        }
                    }
                    else
                    {
                        CheckResult checkResult = checkSelection(item, false);
                        if (checkResult.success)
                        {
                            // Normally checkSelection has already set the tax scale; this fills it
                            // in if it is still empty.
                            if (TextUtils.isEmpty(selectedTaxScale))
                            {
                                selectedTaxScale = item.getProductTaxScale();
                            }
                            item.setChecked(!item.isChecked());
                            adapter.notifyDataSetChanged();
                            updateSelectedAmount();
                        }
                        else
                        {
                            showToast(checkResult.message);
                        }
                    }

                }
                else
                {
                    // Request code 1 is shared with the apply screen, and onActivityResult does
                    // not tell the two apart.
                    Intent i = new Intent(getActivity(), RKDInfoDetailActivity.class);
                    i.putExtra("id", item.getId());
                    startActivityForResult(i, 1);
                }
            }
        });
        // Runs on full change notifications, such as the notifyDataSetChanged after each toggle.
        // It keeps btnOk hidden in select mode or when the list is empty, reports the row count to
        // the host activity and recomputes the selected total.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
        {
            @Override
            public void onChanged()
            {
                if (adapter.getData() == null || adapter.getData().size() == 0)
                {
                    btnOk.setVisibility(View.GONE);
                }
                else
                {
                    if (!selectMode)
                    {
                        btnOk.setVisibility(View.VISIBLE);
                    }
                }
                if (adapter.getData() != null && getActivity() instanceof SettlementManageActivity)
                {
                    ((SettlementManageActivity) getActivity()).setPendingCount(adapter.getData().size());
                }
                updateSelectedAmount();
            }
        });
        grSettlementList.setEmptyView(emptyView);
        grSettlementList.addItemDecoration(new DividerDecoration.Builder()
            .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.list_v_space))
            .setLastItemHeight(getResources().getDimensionPixelSize(R.dimen.list_bottom_space))
            .build());
        grSettlementList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        grSettlementList.setLayoutManager(layoutManager);
        loadIfReady();
    }

    /**
     * With no groups yet, the row starts the first group and fixes the tax scale, and its sign
     * sets the group status. For example, an amount of -50 makes the group NEGATIVE, while 0
     * counts as POSITIVE. Otherwise, checking a row with another tax scale is refused; unchecking
     * skips the tax check and goes on to the group rules.
     */
    private CheckResult checkSelection(RKDInfo rkdInfo, boolean unCheck)
    {
        if (selectedGroups == null || selectedGroups.size() == 0)
        {
            selectedTaxScale = rkdInfo.getProductTaxScale();
            ArrayList<RKDInfo> infos = new ArrayList<>();
            infos.add(rkdInfo);
            BigDecimal amount = CommonUtils.parseDecimal(rkdInfo.getSettlementAmount());
            int status = SettlementGroup.POSITIVE;
            if (amount.compareTo(BigDecimal.ZERO) < 0)
            {
                status = SettlementGroup.NEGATIVE;
            }
            selectedGroups.put(rkdInfo.getProductGuid(), new SettlementGroup(status, infos));
            return new CheckResult(true, "");
        }
        else
        {
            if (!unCheck && selectedTaxScale != null && !selectedTaxScale.equals(rkdInfo.getProductTaxScale()))
            {
                return new CheckResult(false, "请选择相同税率的单子进行结算");
            }
            else
            {
                return checkSelectionAgainstGroups(rkdInfo, unCheck);
            }
        }
    }

    //三种情况 1、全是负数 2、全是正数 3、一正一负
    private CheckResult checkGroupSelection(@Nullable SettlementGroup group, RKDInfo rkdInfo, boolean unCheck)
    {
        // The flags and total are computed over a copy of the group's rows with this row added or
        // removed, so the stored group is left untouched if a rule fails.
        boolean isAllPositive = true;//全部为正数标志
        boolean isAllNegative = true;//全是负数的标志
        boolean allSamePrice = true;
        BigDecimal totalAmount = new BigDecimal(0);
        if (group != null)
        {
            ArrayList<RKDInfo> infos = new ArrayList<>(group.items);
            if (unCheck)
            {
                infos.remove(rkdInfo);
            }
            else
            {
                infos.add(rkdInfo);
            }

            String unitPriceTemp = "";
            for (RKDInfo info : infos)
            {
                // The first non-empty price becomes the reference, and any row priced differently
                // clears allSamePrice. For example, prices 10, 10 and 12 give false.
                if (TextUtils.isEmpty(unitPriceTemp))
                {
                    unitPriceTemp = info.getProductPrice();
                }
                if(unitPriceTemp != null && !unitPriceTemp.equals(info.getProductPrice()))
                {
                    //有不同单价的情况下
                    allSamePrice = false;
                }
                BigDecimal amount = CommonUtils.parseDecimal(info.getSettlementAmount());
                // Zero counts as non-negative, so it clears isAllNegative.
                if (amount.compareTo(BigDecimal.ZERO) < 0)
                {
                    isAllPositive = false;
                }
                else
                {
                    isAllNegative = false;
                }
                totalAmount = totalAmount.add(amount);
            }
        }
        else
        {
            // A product with no group yet is judged on this single row, so it can never come out
            // MIXED.
            BigDecimal amount = CommonUtils.parseDecimal(rkdInfo.getSettlementAmount());
            if(amount.compareTo(BigDecimal.ZERO) < 0)
            {
                isAllPositive = false;
            }
            else
            {
                isAllNegative = false;
            }
        }

        //计算分组情况
        int newStatus = SettlementGroup.POSITIVE;
        // Both signs present means stock in and stock out offset each other. Such a group needs
        // one unit price and a non-negative total. For example, +100 and -30 at the same price
        // give 70 and MIXED, while +20 and -30 give -10 and are refused.
        if(!isAllPositive && !isAllNegative)
        {
            if(!allSamePrice)
            {
                return new CheckResult(false, "出入库对冲的情况，必须选择单价相同的单子结算");
            }
            //出入库对冲情况不允许负总结算金额
            if(totalAmount.compareTo(BigDecimal.ZERO) < 0)
            {
                return new CheckResult(false, rkdInfo.getProductName()+"出入库对冲总金额不能小于0");
            }
            newStatus = SettlementGroup.MIXED;
        }
        else if(isAllNegative)
        {
            newStatus = SettlementGroup.NEGATIVE;
        }

        // The cross-product rules apply only when checking. If any other product's group is
        // NEGATIVE, this product's rows must all be negative. If other groups exist but none is
        // NEGATIVE, an all-negative group is refused. For example, with product A positive,
        // checking a -20 row of product B fails.
        if(!unCheck)
        {
            //不同产品之间有负数情况的时候，正数的产品不能加入
            boolean hasOtherProductNegative = false;
            boolean hasOtherGroup = false;
            for(String k : selectedGroups.keySet())
            {
                if(!k.equals(rkdInfo.getProductGuid()))
                {
                    SettlementGroup otherGroup = selectedGroups.get(k);
                    hasOtherGroup = true;
                    if(otherGroup != null && otherGroup.status == SettlementGroup.NEGATIVE)
                    {
                        hasOtherProductNegative = true;
                    }
                }

            }
            if(hasOtherProductNegative)
            {
                if(!isAllNegative)
                {
                    return new CheckResult(false, "不同产品不能对冲");
                }
            }
            else
            {
                if(hasOtherGroup)
                {
                    if(isAllNegative)
                    {
                        return new CheckResult(false, "不同产品不能对冲");
                    }
                }

            }
        }

        // The status is stored once the cross-product checks above pass.
        if (group != null)
        {
            // After an uncheck empties the candidate list, both flags stay true and the status
            // comes out NEGATIVE, but the group is removed just below.
            group.setStatus(newStatus);
        }

        if (unCheck)
        {
            if (group != null)
            {
                // Removal relies on RKDInfo equality to find the row in the group.
                group.items.remove(rkdInfo);
                if (group.items.size() == 0)
                {
                    selectedGroups.remove(rkdInfo.getProductGuid());
                }
            }
        }
        else
        {
            // The first accepted row of a product creates and registers its group with the status
            // just computed.
            if (group == null)
            {
                ArrayList<RKDInfo> groupInfos = new ArrayList<>();
                group = new SettlementGroup(newStatus, groupInfos);
                if (selectedGroups != null && !selectedGroups.containsKey(rkdInfo.getProductGuid()))
                {
                    selectedGroups.put(rkdInfo.getProductGuid(), group);
                }
            }
            group.items.add(rkdInfo);
        }
        return new CheckResult(true, "");
    }

    /**
     * Finds the group for the row's product GUID by scanning the keys and applies the group rules
     * to it. A product without a group is accepted only under the current tax scale.
     */
    private CheckResult checkSelectionAgainstGroups(RKDInfo rkdInfo, boolean unCheck)
    {
        for (String key : selectedGroups.keySet())
        {
            SettlementGroup group = selectedGroups.get(key);
            if (group == null)
            {
                continue;
            }
            if (key.equals(rkdInfo.getProductGuid()))
            {
                return checkGroupSelection(group, rkdInfo, unCheck);
            }
        }
        if (selectedTaxScale != null && selectedTaxScale.equals(rkdInfo.getProductTaxScale()))
        {
            return checkGroupSelection(null, rkdInfo, unCheck);
        }
        else
        {
            return new CheckResult(false, "请选择相同税率的单子进行结算");
        }
    }

    /**
     * The total comes from the rows' checked flags in the adapter, not from selectedGroups. For
     * example, checked rows of 100 and -30 show 70 followed by the currency suffix.
     */
    private void updateSelectedAmount()
    {
        boolean hasSelected = false;
        BigDecimal amount = new BigDecimal(0);
        for (RKDInfo item : adapter.getData())
        {
            if (item.isChecked())
            {
                hasSelected = true;
                amount = amount.add(CommonUtils.parseDecimal(item.getSettlementAmount()));
            }
        }
        if (!hasSelected)
        {
            selectedTaxScale = "";
        }
        tvSelectedAmount.setText(amount.toString() + "元");
    }

    /**
     * Factory used by createPresenter; getListView below serves createViewContract the same way.
     */
    public RkdListPresenter createRKDPresenter()
    {
        return new RkdListPresenter();
    }

    public RkdListView getListView()
    {
        return this;
    }

    @OnClick({ R.id.btn_ok, R.id.btn_start_settlement })
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_ok:
                // Entering select mode rebinds the rows so checkboxes appear. The data observer
                // leaves btnOk hidden here because selectMode is now true.
                selectMode = true;
                adapter.notifyDataSetChanged();
                btnOk.setVisibility(View.GONE);
                rlBottomBar.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_start_settlement:
                //结算前最后对结算金额进行一次校验，如果是全部为正数或全是负数就不需要校验
                BigDecimal totalAmount = new BigDecimal(0);
                ArrayList<RKDInfo> selectedRKDInfos = new ArrayList<>();
                boolean isAllPositive = true;
                boolean isAllNegative = true;
                for (RKDInfo item : adapter.getData())
                {
                    if (item.isChecked())
                    {
                        BigDecimal amount = CommonUtils.parseDecimal(item.getSettlementAmount());
                        if (amount.compareTo(BigDecimal.ZERO) < 0)
                        {
                            isAllPositive = false;
                        }
                        else
                        {
                            isAllNegative = false;
                        }
                        selectedRKDInfos.add(item);
                        totalAmount = totalAmount.add(amount);
                    }
                }
                if(isAllPositive||isAllNegative)
                {
                    //总计正确
                }
                else if(totalAmount.compareTo(BigDecimal.ZERO) < 0)
                {
                    showToast("总结算金额必须大于等于0");
                    return;
                }
                Intent i = new Intent(getActivity(), SettlementApplyActivity.class);
                // The list goes through the Serializable overload of putExtra, so RKDInfo must be
                // serializable.
                i.putExtra("rkdInfoList", selectedRKDInfos);
                startActivityForResult(i, 1);
                break;
        }
    }

    @Override
    public void onRkdListLoaded(boolean success, String msg, ArrayList<RKDInfo> items)
    {
        detachView();
        onRefreshFinish();
        if (success)
        {
            // A successful load drops old rows and all group state; a failed load keeps the
            // current rows and only shows the message.
            adapter.clear();
            selectedGroups.clear();
            if (items != null)
            {
                if (items.size() > 0)
                {
                    adapter.addAll(items);
                }
            }
            if(adapter.getData() == null || adapter.getData().size() == 0)
            {
                btnOk.setVisibility(View.GONE);
            }
            else
            {
                // A visible bottom bar means select mode, where btnOk must stay hidden.
                if(rlBottomBar.getVisibility() != View.VISIBLE)
                {
                    btnOk.setVisibility(View.VISIBLE);
                }
            }
        }
        else
        {
            showToast(msg);
        }
    }

    @Override
    public void onViewStateChanged()
    {
        // Clears the search input and then asks the presenter to reload; the result comes back
        // through onRkdListLoaded.
        etSearchContent.setText("");
        searchText = "";
        ((RkdListPresenter) presenter).loadRkdList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any OK result, from either the detail or the apply screen, returns to normal mode and
        // reloads with a loading indicator.
        if (resultCode == Activity.RESULT_OK)
        {
            selectMode = false;
            adapter.notifyDataSetChanged();
            btnOk.setVisibility(View.VISIBLE);
            rlBottomBar.setVisibility(View.GONE);
            showLoading("");
            onViewStateChanged();
        }
    }

    @Override
    protected void onLazyLoad()
    {
        onLoadStart();
    }

    @Override
    protected int getRefreshLayoutId()
    {
        return R.id.common_layout_swipe_refresh;
    }

    /**
     * One product's checked rows. The status is recomputed by checkGroupSelection on every
     * accepted change, and the NEGATIVE status of other products is what blocks mixing signs
     * across products.
     */
    private static class SettlementGroup
    {
        public static int NEGATIVE = -1;
        public static int POSITIVE = 1;
        public static int MIXED = 0;
        private int status;
        private ArrayList<RKDInfo> items;

        public SettlementGroup(int status, ArrayList<RKDInfo> items)
        {
            this.status = status;
            this.items = items;
        }

        public void setStatus(int status)
        {
            this.status = status;
        }

        public int getStatus()
        {
            return status;
        }

        public ArrayList<RKDInfo> getItems()
        {
            return items;
        }
    }

    /**
     * Outcome of a selection check. The message is empty on success; on failure it is shown to the
     * user as a toast.
     */
    private static class CheckResult
    {
        public boolean success;
        public String message;

        public CheckResult(boolean success, String message)
        {
            this.success = success;
            this.message = message;
        }
    }
}
