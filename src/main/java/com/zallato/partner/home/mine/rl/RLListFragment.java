/*
 * Shows one paged tab of 让利 records. listType picks the tab, and 0, 1 and 2 map to status filters
 * 2, 3 and 4. Loads go through RLListPresenter.loadRLList(status, page). onListLoaded replaces the
 * data on page 1 and appends it on later pages, and load-more keeps asking for the next page until
 * one comes back empty. A tap opens RangeRLDetailActivity for discountType 1 and RLDetailActivity
 * otherwise, and a RESULT_OK from either reloads from page 1. A sticky DurationCount event whose
 * count matches listType names a record id, which is opened once that record appears in the loaded
 * data.
 */
package com.zallato.partner.home.mine.rl;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.rl.entity.RLInfo;
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.model.DurationCount;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 让利列表
 */
public class RLListFragment extends IBaseRefreshFragment implements RLListView {
    @Bind(R.id.gr_rl_list)
    GRecyclerView grRLList;
    @Bind(R.id.view_empty)
    View emptyView;
    @Bind(R.id.tv_no_data_tip)
    TextView tvNoDataTip;

    /**
     * Set through newInstance before initViews. It selects the empty-tip text, the status filter
     * and which DurationCount events this tab accepts.
     */
    private int listType;
    /**
     * Set when a page comes back null or empty, which stops loadMore. onViewStateChanged clears
     * it.
     */
    private boolean noMoreData;
    /**
     * The last page the server confirmed. It is taken from pageNum in onListLoaded, not when a
     * request is sent.
     */
    private int pageNo = 1;

    private BaseAdapter<RLInfo> adapter;

    /**
     * Id of a record to open automatically once it is loaded; 0 means nothing is pending.
     */
    private long pendingId;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public LoadView createViewContract() {
        return createView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rl_list;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.common_layout_swipe_refresh;
    }

    public static RLListFragment newInstance(int listType) {
        RLListFragment fragment = new RLListFragment();
        fragment.setListType(listType);
        return fragment;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    protected void initViews(View container) {
        // The handler is sticky, so an event posted before this registration is delivered as soon
        // as registration happens.
        EventBus.getDefault().register(this);
        // Any other listType leaves the tip text as the layout defines it.
        switch (listType) {
            case 0:
                tvNoDataTip.setText("暂无待确认数据");
                break;
            case 1:
                tvNoDataTip.setText("暂无待核销数据");
                break;
            case 2:
                tvNoDataTip.setText("暂无已核销数据");
                break;
        }
        adapter = new BaseAdapter<RLInfo>(getActivity(), R.layout.item_rl_info, new ArrayList<RLInfo>()) {
            @Override
            public void convert(ViewHolder holder, RLInfo entity, int position) {
                ImageView ivType = (ImageView) holder.getView(R.id.iv_rl_type);
                // Period discounts reuse the amount label and value for the begin date and show a
                // second date row. Holders are recycled, so each branch sets that row's visibility
                // itself.
                if (entity.getDiscountType() == 1) {
                    ivType.setImageResource(R.drawable.ic_qj_rl);
                    holder.setText(R.id.tv_rl_type, "期间让利");
                    holder.getView(R.id.tv_date2_label).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_date2).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_product_name, entity.getActivityName());
                    holder.setText(R.id.tv_amount_label, "开始日期：");
                    holder.setText(R.id.tv_amount, entity.getBeginDate());
                    holder.setText(R.id.tv_date2_label, "结束日期：");
                    holder.setText(R.id.tv_date2, entity.getEndDate());
                } else {
                    ivType.setImageResource(R.drawable.ic_ycx_rl);
                    holder.setText(R.id.tv_rl_type, "一次性让利");
                    holder.getView(R.id.tv_date2_label).setVisibility(View.GONE);
                    holder.getView(R.id.tv_date2).setVisibility(View.GONE);
                    holder.setText(R.id.tv_product_name, entity.getProductName());
                    holder.setText(R.id.tv_amount_label, "让步接收含税金额：");
                    holder.setText(R.id.tv_amount, entity.getAmount());
                }
            }

            @Override
            public boolean loadMore() {
                // Returning true reports that a request went out. For example, after page 3 this
                // asks for page 4, and an empty page 4 sets noMoreData so the next call returns
                // false.
                if(noMoreData) {
                    return false;
                } else {
                    ((RLListPresenter) presenter).loadRLList(getStatusFilter(), pageNo + 1);
                    return true;
                }
            }
        };

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<RLInfo>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, RLInfo selected, int position) {
                openDetail(selected);
            }
        });

        // Only the pending tab reports its count, the number of records loaded so far. It is sent
        // to RLManageActivity whenever the adapter signals a full data change.
        if(listType == 0) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (getActivity() instanceof RLManageActivity) {
                        ((RLManageActivity) getActivity()).setPendingCount(adapter.getData() != null ? adapter.getData().size() : 0);
                    }
                }
            });
        }

        grRLList.setEmptyView(emptyView);
        grRLList.addItemDecoration(new DividerDecoration.Builder().setDividerHeight(15).build());
        grRLList.setAdapter(adapter);
        grRLList.setLoadMoreEnabled(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        grRLList.setLayoutManager(manager);

        onLoadStart();
    }

    private void openDetail(RLInfo selected) {
        Intent intent = new Intent();
        // Sent as a string because RLDetailActivity reads the "id" extra with getStringExtra.
        intent.putExtra("id", "" + selected.getId());
        // The range detail screen also gets the current status and activityGuid from the row.
        if (selected.getDiscountType() == 1) {
            intent.putExtra("curStatus", selected.getStatus());
            intent.putExtra("activityGuid", selected.getActivityGuid());
            intent.setClass(getActivity(), RangeRLDetailActivity.class);
        } else {
            intent.setClass(getActivity(), RLDetailActivity.class);
        }
        // onActivityResult does not check this request code; any RESULT_OK triggers a reload.
        startActivityForResult(intent, 1);
    }

    private int getStatusFilter() {
        // A listType outside 0 to 2 sends status -1.
        int status = -1;
        if (listType == 0) {
            status = 2;
        } else if (listType == 1) {
            status = 3;
        } else if (listType == 2) {
            status = 4;
        }
        return status;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRlSelectEvent(DurationCount success) {
        // An event for another tab, or one with duration 0, is left sticky for others. A matching
        // event is removed and this fragment unregisters, so it handles at most one such event.
        if (success != null && success.count == listType) {
            if(success.duration != 0) {
                EventBus.getDefault().removeStickyEvent(success);
                EventBus.getDefault().unregister(this);
                pendingId = success.duration;
                openPendingDetail();
            }
        }
    }

    /**
     * This runs both when the event arrives and after every successful page load, so whichever
     * comes second opens the record. Resetting pendingId to 0 makes it open only once. Only pages
     * already loaded are searched, so a record on a later page stays pending until that page
     * arrives.
     */
    private synchronized void openPendingDetail() {
        if(isViewReady() && adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            for(RLInfo info : adapter.getData()) {
                if(pendingId != 0 && info.getId() == pendingId) {
                    pendingId = 0;
                    openDetail(info);
                    break;
                }
            }
        }
    }

    public RLListPresenter newPresenter() {
        return new RLListPresenter();
    }

    public RLListView createView() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK triggers a reload; a detail screen closed without a change leaves the
        // list as it is.
        if (resultCode == Activity.RESULT_OK) {
            onViewStateChanged();
        }
    }

    @Override
    public void onListLoaded(boolean isOk, String describe, ArrayList<RLInfo> rlInfos, int pageCount, int pageNum) {
        detachView();
        onRefreshFinish();
        if(isOk) {
            // Page 1 means a fresh load, so old rows are dropped before the new ones are added.
            if(pageNum == 1) {
                adapter.clear();
            }
            if (rlInfos != null) {
                adapter.addAll(rlInfos);
            }
            if(rlInfos == null || rlInfos.size() == 0) {
                noMoreData = true;
            }
            onRefreshFinish();
            pageNo = pageNum;

            // A newly loaded page may contain the record a pending event asked for.
            openPendingDetail();
        } else {
            showToast(describe);
        }
    }

    @Override
    public void onViewStateChanged() {
        // Paging state is reset before the request so later load-more calls count up from page 1
        // again.
        pageNo = 1;
        noMoreData = false;
        ((RLListPresenter) presenter).loadRLList(getStatusFilter(), pageNo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The event handler may already have unregistered, so registration is checked first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
