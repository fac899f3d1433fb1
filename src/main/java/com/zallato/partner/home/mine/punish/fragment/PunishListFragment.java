/*
 * Shows fines for one confirmation mode in a pull-to-refresh RecyclerView and opens the detail
 * screen for a tapped or preselected item. initViews registers on EventBus, builds the adapter and
 * calls onLoadStart, and the query itself runs in requestPunishList when onViewStateChanged fires.
 * A confirm-success String event reloads the list. A sticky ValueCount event stores a pendingId
 * that is opened once loaded items contain it, whichever of the two arrives first. setConfirmMode
 * must be called before the first load because it chooses the query type.
 */
package com.zallato.partner.home.mine.punish.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.punish.request.PunishQueryRequest;
import com.zallato.partner.home.mine.punish.adapter.PunishListAdapter;
import com.zallato.partner.home.mine.punish.entity.PunishItem;
import com.zallato.partner.home.mine.punish.punishdetail.PunishDetailActivity;
import com.zallato.partner.pub.model.ValueCount;
import com.zallato.core.base.ui.IBaseRefreshFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PunishListFragment extends IBaseRefreshFragment<PunishListView,
        PunishListPresenter> implements PunishListAdapter.OnItemClickListener, PunishListView {
    @Bind(R.id.rv_list)
    RecyclerView recyclerView;
    @Bind(R.id.empty_view)
    View emptyV;

    private PunishListAdapter adapter;
    /**
     * A value of 1 means the list shows confirmed fines. Any other value, including the default 0,
     * means the list shows unconfirmed ones.
     */
    private int confirmMode; // 确认状态
    /**
     * Holds an id from the sticky event until a loaded item matches it. It is reset to "" once
     * opened, so each id opens only once.
     */
    private String pendingId;

    public void setConfirmMode(int confirmMode) {
        this.confirmMode = confirmMode;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPunishConfirmed(String eventMatch) {
        // The subscriber receives every String posted on the bus, so only this exact value
        // triggers a reload.
        if (!"EVENT_PUNISH_CONFIRM_SUCCESS".equals(eventMatch)) {
            return;
        }
        onLoadStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in initViews, so the bus stops delivering events to a
        // fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public PunishListPresenter createPresenter() {
        return null;
    }

    @Override
    public PunishListView createViewContract() {
        return null;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.swipe_refresh;
    }

    @Override
    protected void initViews(View view) {
        // Registration happens before the adapter is assigned. A sticky event delivered here
        // therefore only stores pendingId, because openPendingItem returns early while adapter is
        // null.
        EventBus.getDefault().register(this);
        adapter = new PunishListAdapter(getActivity(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        onLoadStart();
    }

    private void showEmptyView() {
        emptyV.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showList() {
        emptyV.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void requestPunishList() {
        // For example, confirmMode 1 sends type "2", and confirmMode 0 sends type "1".
        String type = confirmMode == 1 ? "2" : "1";
        PunishQueryRequest request = new PunishQueryRequest(type);
        request.send(new ResponseCallback<List<PunishItem>>() {
            @Override
            public void onSuccess(List<PunishItem> list, String msg) {
                onRefreshFinish();
                if (null == list) {
                    // A null result is treated as an empty list, so the adapter is cleared and the
                    // empty view is shown.
                    list = new ArrayList<>();
                }
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
                if ((null == adapter.getItems() || adapter.getItems().size() == 0)) {
                    showEmptyView();
                } else {
                    showList();
                }
                // Covers the case where the selected id arrived before the data did.
                openPendingItem();
            }

            @Override
            public void onError(int code, boolean showToast, String msg) {
                onRefreshFinish();
                showToast(msg);
                // Rows that are already loaded stay visible after a failed refresh. The empty view
                // replaces the list only when nothing has been loaded.
                if (null == adapter.getItems() || adapter.getItems().size() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSelectedIdEvent(ValueCount valueCount) {
        if (valueCount == null || TextUtils.isEmpty(valueCount.value)) {
            return;
        }
        // Removing the sticky event stops it from being delivered again on a later registration,
        // such as a recreated fragment.
        EventBus.getDefault().removeStickyEvent(valueCount);
        this.pendingId = valueCount.value;
        openPendingItem();
    }

    /**
     * Returns without doing anything when there is no adapter or no items. Otherwise it opens the
     * first item whose id equals pendingId. A blank pendingId matches nothing.
     */
    private synchronized void openPendingItem() {
        if (null == adapter || null == adapter.getItems() || adapter.getItems().size() <= 0) {
            return;
        }
        for (PunishItem item : adapter.getItems()) {
            if (TextUtils.isEmpty(pendingId) || !pendingId.equals(item.getId())) {
                continue;
            }
            PunishListFragment.this.onItemClick(item.getId());
            pendingId = "";
            break;
        }
    }

    @Override
    public void onItemClick(String id) {
        Intent intent = new Intent(getActivity(), PunishDetailActivity.class);
        // The detail screen is told whether this list holds confirmed fines, using the same
        // confirmMode == 1 test as the query.
        intent.putExtra("isConfirmed", confirmMode == 1);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_punish_list;
    }

    @Override
    public void onViewStateChanged() {
        // This is the only place the network query starts, so both the initial load and each
        // refresh pass through here.
        requestPunishList();
    }
}
