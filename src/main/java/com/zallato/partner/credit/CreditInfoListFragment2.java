/*
 * Shows a read-only list of applied credit records that CreditListPresenter fetches for a filter
 * key and value, always with mode 2. Each row shows dates and amounts, plus a status tag whose
 * background, colour and text, and the amount group shown, depend on the record's status. Tapping
 * a row opens CreditInfoDetailActivity for that record, and returning from a screen with RESULT_OK
 * reloads the list. newInstance or updateQuery must supply both filters before onViewStateChanged
 * will send a request.
 */
package com.zallato.partner.credit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.credit.entity.CreditInfo;
import com.zallato.core.base.ui.IBaseRefreshFragment;

import java.util.ArrayList;

/**
 * 描	述：信用申请函——已申请的列表，按状态显示审核中/待付款/已付款/审核失败
 */
public class CreditInfoListFragment2 extends IBaseRefreshFragment implements CreditListView {

    @Bind(R.id.gr_credit_info_list)
    GRecyclerView grCreditInfoList;

    @Bind(R.id.view_empty)
    View emptyView;

    /**
     * Both must be non-empty for onViewStateChanged to send a request; otherwise it only shows a
     * toast.
     */
    private String filterKey;// 查询关键字
    private String filterValue;// 查询值

    /**
     * Built in initViews; onCreditListResult relies on it being there.
     */
    private BaseAdapter<CreditInfo> adapter;

    @Override
    public BasePresenter createPresenter() {
        return createCreditPresenter();
    }

    @Override
    public LoadView createViewContract() {
        return asView();
    }

    /**
     * @param filterKey   查询关键字
     * @param filterValue 查询值
     */
    public static CreditInfoListFragment2 newInstance(String filterKey, String filterValue) {
        // Fields are set directly, so they must be in place before the view is created.
        CreditInfoListFragment2 fragment = new CreditInfoListFragment2();
        fragment.filterKey = filterKey;
        fragment.filterValue = filterValue;
        return fragment;
    }

    /**
     * @param filterKey   查询关键字
     * @param filterValue 查询值
     */
    public void updateQuery(String filterKey, String filterValue) {
        // Replaces the query and reloads at once; the views and presenter must already exist.
        this.filterKey = filterKey;
        this.filterValue = filterValue;
        showLoading("");
        onLoadStart();
    }

    @Override
    protected void initViews(View rootView) {

        // 列表初始化
        adapter = new BaseAdapter<CreditInfo>(getActivity(), R.layout.item_credit_info2, new ArrayList<CreditInfo>()) {
            // Binds each visible row from its CreditInfo. The list starts empty and is filled by
            // onCreditListResult.
            @Override
            public void convert(ViewHolder holder, final CreditInfo info, int position) {
                // 结算审核日期
                holder.setText(R.id.tv_settlement_date, info.getSettlementAuditDate());
                // 应付日期
                holder.setText(R.id.tv_should_pay_date, info.getPayableDate());
                // 申请额度
                holder.setText(R.id.tv_amount_applied, info.getApplyAmount());

                // 审核日期
                holder.setText(R.id.tv_audit_date, info.getAuditDate());
                // 已付款金额
                holder.setText(R.id.tv_amount_already_pay, info.getPaidAmount());
                // 状态标签
                TextView tvStatusTag = holder.getView(R.id.tv_status_tag);

                // Each handled status sets the tag's background, text colour and text, and the
                // visibility of both amount groups, so a recycled row is fully redrawn. For
                // example, status 4 shows only the wait-to-pay group.
                if (info.getStatus() == 3) {
                    tvStatusTag.setBackgroundResource(R.drawable.shape_round_orange);
                    tvStatusTag.setTextColor(Color.parseColor("#F8A730"));
                    tvStatusTag.setText("审核中");

                    holder.setVisible(R.id.group_already_paid, false);
                    holder.setVisible(R.id.group_wait_to_pay, false);

                } else if (info.getStatus() == 4) {
                    tvStatusTag.setBackgroundResource(R.drawable.shape_round_green);
                    tvStatusTag.setTextColor(getResources().getColor(R.color.pub_green3));
                    tvStatusTag.setText("待付款");

                    holder.setVisible(R.id.group_already_paid, false);
                    holder.setVisible(R.id.group_wait_to_pay, true);

                } else if (info.getStatus() == 6) {
                    tvStatusTag.setBackgroundResource(R.drawable.shape_round_gray);
                    tvStatusTag.setTextColor(getResources().getColor(R.color.gray_7f));
                    tvStatusTag.setText("已付款");

                    // Status 6 is the only case that shows the already-paid group.
                    holder.setVisible(R.id.group_already_paid, true);
                    holder.setVisible(R.id.group_wait_to_pay, false);

                } else if (info.getStatus() == 5) {
                    // Status 5 sets the tag and hides both groups. Any other status changes nothing
                    // in the row.
                    tvStatusTag.setBackgroundResource(R.drawable.shape_round_red);
                    tvStatusTag.setTextColor(Color.RED);
                    tvStatusTag.setText("审核失败");

                    holder.setVisible(R.id.group_already_paid, false);
                    holder.setVisible(R.id.group_wait_to_pay, false);
                }
            }
        };
        // Every tap opens the detail screen for the tapped record; this list has no select mode.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<CreditInfo>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CreditInfo item, int position) {
                CreditInfoDetailActivity.start(getActivity(), item);
            }
        });
        grCreditInfoList.setAdapter(adapter);
        // 布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        grCreditInfoList.setLayoutManager(manager);
        // The load below starts without first checking the filters here.
        grCreditInfoList.setEmptyView(emptyView);

        // 加载数据
        onLoadStart();
    }

    public CreditListPresenter createCreditPresenter() {
        return new CreditListPresenter();
    }

    /**
     * 信用列表加载结果回调
     *
     * @param success 是否成功
     * @param message 提示信息
     */
    @Override
    public void onCreditListResult(boolean success, String message, int totalPage, ArrayList<CreditInfo> list) {
        // Always ends the refresh. On success the rows are replaced, and a null list leaves the
        // list empty. On failure the old rows stay and the message is shown.
        onRefreshFinish();
        detachView();
        if (success) {
            adapter.clear();
            if (list != null) {
                adapter.addAll(list);
            }
        } else {
            showToast(message);
        }
    }

    @Override
    public void onSubmitResult(boolean success, String message) {

    }

    /**
     * 加载列表数据
     */
    @Override
    public void onViewStateChanged() {
        // 加载数据
        if (!TextUtils.isEmpty(filterKey) && !TextUtils.isEmpty(filterValue)) {
            ((CreditListPresenter) presenter).loadCreditList(filterKey, filterValue, 2);
        } else {
            // With either filter missing, no request is sent and the rows stay as they are.
            showToast("查询失败！缺少数据");
        }
    }

    /**
     * 下级界面完成
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any request code reloads when the finished screen returned RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            onViewStateChanged();
        }
    }

    /**
     * 获取布局资源id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_credit_info2;
    }

    /**
     * 获取刷新控件id
     */
    @Override
    protected int getRefreshLayoutId() {
        return R.id.common_layout_swipe_refresh;
    }

    /**
     * Returned by createViewContract, so this fragment serves as the list view contract.
     */
    public CreditListView asView() {
        return this;
    }
}
