/*
 * Shows one product's customer complaints in three status tabs, loaded through KSZGListPresenter
 * 20 at a time. A tab change or a KszgDraft event calls reload, which resets paging and asks for
 * page 1. onIssueListLoaded then clears or appends rows, ends paging on a short page and opens any
 * complaint a push asked for. currentPage, noMoreData and pendingIssueId are shared by the
 * adapter, the tab listener, the reply handler and StickyIssueListener. The sticky push listener
 * is registered only after the first load has been requested, and it unregisters itself after one
 * event.
 */
package com.zallato.partner.home.mine.quality.kszg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.quality.kszg.draft.KszgDraft;
import com.zallato.partner.pub.entity.KSZGInfo;
import com.zallato.partner.pub.entity.KSZGSku;
import com.zallato.partner.pub.model.IndexedTimestamp;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客诉整改 - 某个商品的客诉列表
 * One tab per rectification status. A complaint waiting to be resolved opens the editable
 * KSZGDetailEditActivity; the others open the read-only KSZGDetailActivity.
 */
public class KSZGIssueListActivity extends IBaseActivity<KSZGListView, KSZGListPresenter> implements KSZGListView {
    /**
     * Tab position -> rectificationStatus. Push messages address the tabs by the same positions.
     */
    private static final int[] TAB_STATUS = new int[]{KSZGInfo.STATUS_WAITTING_RESOLVE,
            KSZGInfo.STATUS_WAITTING_AUDIT, KSZGInfo.STATUS_AUDIT_OK};
    /**
     * Index-aligned with TAB_STATUS, so adding or reordering a tab means changing both arrays and
     * keeping the push index positions in step.
     */
    private static final String[] TAB_TITLES = new String[]{"待解决", "待验证", "已结单"};
    /**
     * Page size fixed by GetKSZGIssueListReq.
     */
    private static final int PAGE_SIZE = 20;

    private TabLayout tabStatus;
    private GRecyclerView grKszgIssue;
    private BaseAdapter<KSZGInfo> adapter;
    private String productGuid;
    /**
     * The last page that arrived successfully; loadMore asks for the page after it, and the value
     * only moves forward when that reply comes back.
     */
    private int currentPage = 1;
    /**
     * Set when a reply holds fewer than PAGE_SIZE rows; reload clears it.
     */
    private boolean noMoreData;
    /**
     * Id of a complaint to open once it shows up in the loaded list (from a push); 0 means none.
     */
    private long pendingIssueId;
    /**
     * A separate object holds the sticky subscription so it can unregister after one event without
     * touching anything else registered for the activity.
     */
    private StickyIssueListener stickyListener;

    /**
     * The extra keys here must match the ones onReady reads.
     */
    public static void start(Activity activity, String productGuid, String productName) {
        Intent intent = new Intent(activity, KSZGIssueListActivity.class);
        intent.putExtra("productGuid", productGuid);
        intent.putExtra("productName", productName);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kszg_issue_list;
    }

    @Override
    public KSZGListPresenter createPresenter() {
        return new KSZGListPresenter();
    }

    @Override
    public KSZGListView getPresenterView() {
        return this;
    }

    @Override
    protected int getPermissionRequestCode() {
        // No permissions are needed, so the request code is never used for a request.
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected void onReady() {
        setToolbarTitle("客诉整改");
        if (getIntent() != null) {
            productGuid = getIntent().getStringExtra("productGuid");
        }
        // A missing product id ends the screen before any view is set up, so no list request is
        // ever sent without it.
        if (TextUtils.isEmpty(productGuid)) {
            showToast("缺少数据");
            finish();
            return;
        }
        String productName = getIntent().getStringExtra("productName");
        TextView tvSkuName = (TextView) findViewById(R.id.tv_sku_name);
        tvSkuName.setText(productName);
        // The name row is hidden rather than left blank when no name was passed.
        tvSkuName.setVisibility(TextUtils.isEmpty(productName) ? View.GONE : View.VISIBLE);

        grKszgIssue = (GRecyclerView) findViewById(R.id.gr_kszg_issue);
        adapter = new BaseAdapter<KSZGInfo>(this, R.layout.item_kszg_issue, new ArrayList<KSZGInfo>()) {
            @Override
            public void convert(ViewHolder holder, KSZGInfo item, int position) {
                holder.setText(R.id.tv_issue_content, item.getProblemDescribe());
                // A null date shows as the label alone instead of the text "null".
                holder.setText(R.id.tv_ks_time, "客诉日期：" + (item.getCustomerComplaintDate() == null ? "" : item.getCustomerComplaintDate()));
                holder.setText(R.id.tv_end_time, "截止日期：" + (item.getRectificationEndDate() == null ? "" : item.getRectificationEndDate()));
                TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
                switch (item.getRectificationStatus()) {
                    case KSZGInfo.STATUS_WAITTING_RESOLVE:
                        // A rejected rectification comes back to "waiting to resolve".
                        boolean rejected = item.getRectificationCheckResult() != null && item.getRectificationCheckResult() == 0;
                        // The check result is tested for null first because it may be unset; only
                        // a stored 0 turns the badge red, so null or any other value shows the
                        // yellow 待解决 badge.
                        tvStatus.setText(rejected ? "审核不通过" : "待解决");
                        tvStatus.setTextColor(Color.parseColor(rejected ? "#F85D5D" : "#FFAB2E"));
                        tvStatus.setBackgroundResource(rejected ? R.drawable.bg_status_red : R.drawable.bg_status_yellow);
                        break;
                    case KSZGInfo.STATUS_WAITTING_AUDIT:
                        tvStatus.setText("待验证");
                        tvStatus.setTextColor(Color.parseColor("#5DA7F8"));
                        tvStatus.setBackgroundResource(R.drawable.bg_status_blue);
                        break;
                    case KSZGInfo.STATUS_AUDIT_OK:
                        tvStatus.setText("已结单");
                        tvStatus.setTextColor(Color.parseColor("#49B865"));
                        tvStatus.setBackgroundResource(R.drawable.bg_status_green);
                        break;
                    default:
                        tvStatus.setText("");
                        break;
                }
            }

            @Override
            public boolean loadMore() {
                // Returning false tells the list there is nothing more to load; true means a
                // request for the next page is now in flight.
                if (noMoreData) {
                    return false;
                }
                showLoading("");
                // currentPage is not advanced here; it changes only in onIssueListLoaded, so a
                // failed page is asked for again on the next scroll.
                presenter.loadIssueList(productGuid, getSelectedStatus(), currentPage + 1);
                return true;
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<KSZGInfo>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, KSZGInfo item, int position) {
                openIssue(item);
            }
        });
        grKszgIssue.setLayoutManager(new LinearLayoutManager(this));
        grKszgIssue.addItemDecoration(new DividerDecoration(getResources().getDimensionPixelSize(R.dimen.list_v_space)));
        grKszgIssue.setAdapter(adapter);
        grKszgIssue.setEmptyView(findViewById(R.id.empty_view));
        grKszgIssue.setLoadMoreEnabled(true);

        tabStatus = (TabLayout) findViewById(R.id.tab_status);
        // Tabs are added before the listener is attached, so the automatic selection of the first
        // tab does not fire a reload; the explicit reload below does the first load.
        for (String title : TAB_TITLES) {
            tabStatus.addTab(tabStatus.newTab().setText(title));
        }
        tabStatus.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        reload();

        // A pending push may name the tab and the complaint to open; it is delivered at once if
        // already posted.
        stickyListener = new StickyIssueListener(this);
        // Registering after reload means a sticky push that picks another tab triggers a second
        // load; the reply for the first tab is then dropped by the status check.
        EventBus.getDefault().register(stickyListener);
    }

    private int getSelectedStatus() {
        int position = tabStatus.getSelectedTabPosition();
        // A position of -1, when no tab is selected, maps to the first status.
        return TAB_STATUS[position < 0 ? 0 : position];
    }

    private void reload() {
        // Paging state is reset before the request so a loadMore while page 1 is loading asks for
        // page 2 of the new tab, not of the old one.
        noMoreData = false;
        currentPage = 1;
        showLoading("");
        presenter.loadIssueList(productGuid, getSelectedStatus(), 1);
    }

    private void openIssue(KSZGInfo item) {
        // Only a complaint waiting to be resolved can be edited; rejected ones share that status,
        // so they open the editor too.
        if (item.getRectificationStatus() == KSZGInfo.STATUS_WAITTING_RESOLVE) {
            KSZGDetailEditActivity.start(this, item);
        } else {
            KSZGDetailActivity.start(this, item);
        }
    }

    /**
     * Opens the complaint named by the push once it is in the list; the id is cleared so it opens
     * only once.
     */
    private void openPendingIssue() {
        // Returns when no push is pending or the list is not set up yet; a later successful reply
        // calls this again.
        if (pendingIssueId == 0 || adapter == null) {
            return;
        }
        for (KSZGInfo item : adapter.getData()) {
            // Only rows already loaded are searched, so a complaint on a later page opens only
            // once that page is loaded.
            if (item.getId() == pendingIssueId) {
                // Cleared before opening so the next reload or page does not open the same
                // complaint again.
                pendingIssueId = 0;
                openIssue(item);
                break;
            }
        }
    }

    /**
     * Posted by KSZGDetailEditActivity after a successful submit: the complaint has moved to
     * another status, so the current tab is loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKszgDraft(KszgDraft event) {
        // An event that arrives before onReady has built the adapter is ignored, since the first
        // load will fetch fresh data anyway.
        if (adapter != null) {
            reload();
        }
    }

    @Override
    public void onIssueListLoaded(boolean success, String msg, int status, int page, ArrayList<KSZGInfo> list) {
        detachView();
        // A reply for a tab that is no longer selected is dropped.
        if (status != getSelectedStatus()) {
            return;
        }
        if (success) {
            // Page 1 replaces the rows; later pages append to them.
            if (page == 1) {
                adapter.clear();
            }
            if (list != null && list.size() > 0) {
                adapter.addAll(list);
            }
            // A full page of 20 keeps paging on and 13 rows ends it; a total that is an exact
            // multiple of 20 needs one more, empty request before paging stops.
            if (list == null || list.size() < PAGE_SIZE) {
                noMoreData = true;
            }
            currentPage = page;
            // Runs after every successful page, so a pushed complaint opens as soon as the page
            // holding it arrives.
            openPendingIssue();
        } else {
            // On failure the rows and currentPage stay as they were.
            showToast(msg);
        }
    }

    @Override
    public void onProductListLoaded(boolean success, String msg, int page, ArrayList<KSZGSku> list) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is still registered only if no push arrived, since it unregisters itself
        // after handling one.
        if (stickyListener != null && EventBus.getDefault().isRegistered(stickyListener)) {
            EventBus.getDefault().unregister(stickyListener);
        }
        stickyListener = null;
    }

    /**
     * Receives the sticky IndexedTimestamp a push leaves: index is the tab, item.timestamp the id
     * of the complaint. The event is consumed once.
     */
    public static class StickyIssueListener {
        private KSZGIssueListActivity activity;

        public StickyIssueListener(KSZGIssueListActivity activity) {
            this.activity = activity;
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onStickyIssue(IndexedTimestamp event) {
            // activity is null once an event has been handled, so a second delivery does nothing.
            if (activity == null || event == null || event.item == null) {
                return;
            }
            // Removing the sticky event keeps it from being delivered again to a later listener or
            // a new instance of this screen.
            EventBus.getDefault().removeStickyEvent(event);
            EventBus.getDefault().unregister(this);
            KSZGIssueListActivity target = activity;
            // The reference is dropped first, so the listener no longer holds the activity after
            // this one event.
            activity = null;
            // Set before any tab change or lookup, so both openPendingIssue paths can find it.
            target.pendingIssueId = event.item.timestamp;
            // An index out of range, or the tab already shown, tries the current list instead; if
            // that list has not arrived yet, the complaint opens when the reply does.
            if (event.index >= 0 && event.index < TAB_STATUS.length
                    && event.index != target.tabStatus.getSelectedTabPosition()) {
                // Selecting the tab reloads it; the complaint opens when that page arrives.
                TabLayout.Tab tab = target.tabStatus.getTabAt(event.index);
                if (tab != null) {
                    // Selecting the tab fires onTabSelected, which reloads it and clears any rows
                    // from the previous tab.
                    tab.select();
                }
            } else {
                target.openPendingIssue();
            }
        }
    }
}
