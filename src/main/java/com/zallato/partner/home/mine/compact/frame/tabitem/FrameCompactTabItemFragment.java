/*
 * Shows one tab of framework contracts as a paged list, loads pages through
 * FrameContractListRequest, and opens the detail screen for a tapped or pre-selected contract.
 * initViews builds the adapter and starts loading. onViewStateChanged resets to page 1, while
 * bindAdapter advances to the next page. Both paths share pageNo and the loading flag. A sticky
 * EventBus event can name a contract id to open. openPendingItem runs both when that event arrives
 * and after each successful load, so the contract opens whichever comes first.
 */
package com.zallato.partner.home.mine.compact.frame.tabitem;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.compact.request.FrameContractListRequest;
import com.zallato.partner.home.mine.compact.frame.FrameCompactAdapter;
import com.zallato.partner.home.mine.compact.frame.compactdetail.CompactDetailActivity;
import com.zallato.partner.home.mine.compact.frame.entity.CompactItem;
import com.zallato.partner.pub.adapter.AdapterBinder;
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.model.NameCount;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FrameCompactTabItemFragment extends IBaseRefreshFragment<FrameCompactTabItemView, FrameCompactTabItemPresenter>
        implements FrameCompactAdapter.ItemClickListener, FrameCompactTabItemView, AdapterBinder {
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.empty_view)
    View emptyV;
    private FrameCompactAdapter adapter;
    /**
     * Selects which contracts each request fetches and which sticky tab events this instance
     * accepts; newInstance sets it before the view is built.
     */
    private int tabStatus;
    /**
     * Page shown or being fetched, starting at 1. onSuccess reads this field, not its request's
     * argument, to decide between replacing and appending.
     */
    private int pageNo = 1;
    /**
     * An empty string means nothing is pending. The id is cleared once its item is opened, so one
     * event opens the detail screen once.
     */
    private String pendingId = "";
    /**
     * True from the start of a request until its callback runs. Refresh and load-more return early
     * while it is set, so overlapping requests are dropped, not queued.
     */
    private boolean loading;

    public void setTabStatus(int tabStatus) {
        this.tabStatus = tabStatus;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusEvent(String event) {
        if ("EVENT_COMPACT_STATUS_UPDATE_SUCCESS".equals(event) || "EVENT_E_SIGN_SUCCESSED".equals(event)) {
            onLoadStart();
        }
    }

    public static FrameCompactTabItemFragment newInstance(int tabStatus) {
        FrameCompactTabItemFragment fragment = new FrameCompactTabItemFragment();
        fragment.setTabStatus(tabStatus);
        return fragment;
    }

    @Override
    public FrameCompactTabItemPresenter createPresenter() {
        return null;
    }

    @Override
    public FrameCompactTabItemView createViewContract() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_frame_compact_tab_item;
    }

    @Override
    protected void initViews(View view) {
        // Registering delivers any stored sticky NameCount immediately, before the adapter below
        // exists. openPendingItem then finds no adapter, so pendingId waits for the first load to
        // complete.
        EventBus.getDefault().register(this);
        adapter = new FrameCompactAdapter(getActivity(), tabStatus, this);
        // This fragment is passed as the load-more listener; bindAdapter is the AdapterBinder
        // method it implements for that role.
        adapter.setLoadMoreListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        onLoadStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in initViews. Without it, a recreated view would register the same
        // subscriber twice, which EventBus rejects.
        EventBus.getDefault().unregister(this);
    }

    private void showEmptyView() {
        emptyV.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }


    private void showListView() {
        emptyV.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.swipe_refresh;
    }

    private void loadData(int pageNo) {
        loading = true;
        // The page travels as the argument, but onSuccess consults the field; both callers set the
        // field to the same value first.
        new FrameContractListRequest(pageNo, tabStatus)
                .send(new ResponseCallback<List<CompactItem>>() {
                    @Override
                    public void onSuccess(List<CompactItem> data, String message) {
                        onRefreshFinish();
                        loading = false;
                        // A null body counts as an empty page, so a first page with no data shows
                        // the empty view and turns paging off.
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        // Page 1 replaces the list and later pages append to it. For example,
                        // after a refresh pageNo is 1, so old rows are discarded.
                        if (FrameCompactTabItemFragment.this.pageNo > 1) {
                            adapter.getItems().addAll(data);
                        } else {
                            adapter.setItems(data);
                        }
                        // Exactly 15 rows counts as a full page that may have more after it. For
                        // example, 15 rows enables load-more and 7 disables it. If the total is a
                        // multiple of 15, one extra request returns an empty page, which simply
                        // turns load-more off.
                        if (data.size() == 15) {
                            adapter.setHasMore(true);
                        } else {
                            adapter.setHasMore(false);
                        }
                        adapter.notifyDataSetChanged();
                        // Emptiness is judged on the whole list, not this page, so an empty later
                        // page leaves earlier rows visible.
                        if (adapter.getItems() == null || adapter.getItems().size() == 0) {
                            showEmptyView();
                        } else {
                            showListView();
                        }
                        // Retries a pending id against the freshly loaded items, covering an event
                        // that arrived before the data.
                        openPendingItem();
                    }

                    @Override
                    public void onError(int errorCode, boolean disNetWork, String errorMsg) {
                        loading = false;
                        // a failed page must be requested again, not skipped
                        if (FrameCompactTabItemFragment.this.pageNo > 1) {
                            FrameCompactTabItemFragment.this.pageNo--;
                        }
                        onRefreshFinish();
                        showToast(errorMsg);
                        // Existing rows stay on screen after a failure; the empty view appears
                        // only when nothing has been loaded.
                        if (adapter.getItems() == null || adapter.getItems().size() == 0) {
                            showEmptyView();
                        }
                    }
                });
    }

    @Override
    public void bindAdapter(RecyclerView.Adapter adapter) {
        // Ignores load-more while any request, including a refresh, is running.
        if (loading) {
            return;
        }
        // Advances first; onError steps back so the same page is retried.
        pageNo++;
        loadData(pageNo);

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTabEvent(NameCount nameCount) {
        // count is compared with tabStatus, so each tab consumes only events aimed at its own
        // status. Events for other tabs stay sticky.
        if (nameCount != null && nameCount.count == tabStatus) {
            if (!TextUtils.isEmpty(nameCount.name)) {
                // Removed before opening so the event is not redelivered when a view registers
                // again; an event with an empty name is left in place.
                EventBus.getDefault().removeStickyEvent(nameCount);
                pendingId = nameCount.name;
                openPendingItem();
            }
        }

    }

    /**
     * Scans the loaded items for the first whose id equals pendingId, clearing pendingId before
     * opening so later loads do not reopen it. With no adapter, no items or no match, pendingId
     * stays set for the next successful load.
     */
    private synchronized void openPendingItem() {
        if (adapter != null) {
            if (adapter.getItems() != null && adapter.getItems().size() > 0) {
                for (CompactItem item : adapter.getItems()) {
                    if (!TextUtils.isEmpty(pendingId)) {
                        if (pendingId.equals(item.getId())) {
                            pendingId = "";
                            onItemClick(item);
                            return;
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onItemClick(CompactItem entity) {
        // The whole item travels as Gson JSON under "item", with tabStatus alongside, so the
        // detail screen must deserialise it with matching field names.
        Intent intent = new Intent(getActivity(), CompactDetailActivity.class);
        intent.putExtra("item", new Gson().toJson(entity));
        intent.putExtra("tabStatus", tabStatus);
        startActivity(intent);
    }

    @Override
    public void onViewStateChanged() {
        // Skipped while any request runs, so a refresh during a load-more is dropped. Otherwise
        // pageNo resets to 1 first so onSuccess replaces the list rather than appending.
        if (loading) {
            return;
        }
        pageNo = 1;
        loadData(pageNo);
    }
}
