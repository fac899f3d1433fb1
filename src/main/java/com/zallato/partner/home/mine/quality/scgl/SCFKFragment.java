/*
 * Shows factory-audit feedback records split by status tabs, in one of two modes chosen by
 * setResultMode: audit result (examineResult) or application status (appExamineStatus).
 * onViewStateChanged asks the presenter for page 1. showScfkList takes the whole response, caches
 * one list per filter code in infosByStatus, writes item counts into the tab titles, and
 * applyTabFilter gives the selected tab's list to the adapter. A sticky SizeCount event caught by
 * StickyPayInfoListener stores an item id in pendingInfoId, and openPendingItem opens that item's
 * detail screen once it appears in the adapter data. A ScglSyncEvent or an OK activity result
 * reloads the list.
 */
package com.zallato.partner.home.mine.quality.scgl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.widget.BaseAdapter;
import com.zallato.core.widget.GRecyclerView;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.quality.scgl.pay.CheckFactoryUploadPayInfoActivity;
import com.zallato.core.base.ui.IBaseRefreshFragment;
import com.zallato.partner.pub.entity.SCFKInfo;
import com.zallato.partner.pub.entity.SCZGInfo;
import com.zallato.partner.pub.model.SizeCount;
import com.zallato.partner.pub.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 审厂反馈列表页面
 */
public class SCFKFragment extends IBaseRefreshFragment implements SczgListView {
    /**
     * Tab position i is the index into the code and title arrays: position i filters by the i-th
     * code, and showScfkList rewrites the title of tab i.
     */
    @Bind(R.id.tab_status)
    TabLayout tabStatus;
    private BaseAdapter<SCFKInfo> adapter;
    @Bind(R.id.gr_scfk_list)
    GRecyclerView grScfkList;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Set to 1 on every refresh; loadMore asks for pageIndex + 1.
     */
    private int pageIndex;
    /**
     * Read only by loadMore, where true refuses to request another page.
     */
    private boolean loading;
    /**
     * Decides which status field rows are grouped by, which code and title arrays the tabs use,
     * and which labels and dates each row shows.
     */
    private boolean resultMode;   //是否是审厂结果, true是,false不是

    /**
     * Aligned by index with EXAMINE_RESULT_FILTER_STRINGS; -1 marks the "all" tab, which gets the
     * unfiltered list. For example, tab 1 filters code 3, titled "限期整改".
     */
    private static final int EXAMINE_RESULT_FILTER_CODES[] = new int[]{//审厂结果 0审厂不通过1审厂通过2通过且整改3限期整改
            -1, 3, 2, 0, 1};

    /**
     * Tab titles in result mode; entry i labels the tab whose code is
     * EXAMINE_RESULT_FILTER_CODES[i].
     */
    private static final String EXAMINE_RESULT_FILTER_STRINGS[] = new String[]{
            "全部"
            , "限期整改"
            , "通过且整改"
            , "审厂不通过"
            , "审厂通过"
    };

    /**
     * Tab titles in application-status mode, aligned by index with APPLY_STATUS_FILTER_CODES; for
     * example, entry 3 "审核失败" pairs with code 3.
     */
    private static final String EXAMINE_FILTER_STRINGS[] = new String[]{
            "全部"
            , "待确认"
            , "审核中"
            , "审核失败"
            , "审核通过"
    };

    /**
     * The order differs from the code values: tab 3 filters code 3 and tab 4 filters code 2.
     */
    private static final int APPLY_STATUS_FILTER_CODES[] = new int[]{//申请状态 0待确认1审核中2审核通过3审核不通过
            -1, 0, 1, 3, 2};

    //筛选状态码 -> 对应的数据
    Map<Integer, ArrayList<SCFKInfo>> infosByStatus = new HashMap<>();
    /**
     * A separate sticky subscriber registered in initViews; it unregisters itself after handling a
     * matching event, otherwise onDestroyView unregisters it.
     */
    private StickyPayInfoListener stickyListener;
    /**
     * Item id taken from the sticky event and compared with item.getId() as a string; set to ""
     * once opened, so one event opens at most one screen.
     */
    private String pendingInfoId;

    @Override
    public BasePresenter createPresenter() {
        return createListPresenter();
    }

    @Override
    public LoadView createViewContract() {
        return getListView();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scfk;
    }

    /**
     * Read while loading, binding rows and filtering, so set it before the first load; otherwise
     * the tabs and the data would use different codes.
     */
    public void setResultMode(boolean isResultMode) {
        resultMode = isResultMode;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.common_layout_swipe_refresh;
    }

    @Override
    protected void initViews(View view) {
        // Lets onScfkRefreshEvent receive ScglSyncEvent; onDestroyView removes the registration.
        EventBus.getDefault().register(this);
        // Starts with an empty list; applyTabFilter replaces the data after each successful load.
        adapter = new BaseAdapter<SCFKInfo>(getActivity(), R.layout.item_scfk, new ArrayList<>()) {
            @Override
            public void convert(ViewHolder holder, SCFKInfo info, int position) {
                holder.setText(R.id.tv_review_type, info.getTypeString());
                TextView txtView = (TextView) holder.getView(R.id.tv_review_status);
                // The audit-time label and value are set first; in application-status mode the
                // switch overwrites them with a date that depends on the status. A code outside
                // 0–3 leaves the status text and colors as they were.
                holder.setText(R.id.tv_review_create_time_label,"审厂时间：");
                holder.setText(R.id.tv_review_create_time, info.getExamineTime());
                holder.setText(R.id.tv_review_status_label, "审厂状态");
                if (resultMode) {
                    holder.setText(R.id.tv_review_status_label, "审厂结果");
                    holder.setVisible(R.id.tv_review_score, true);
                    holder.setVisible(R.id.tv_review_score_label, true);
                    holder.setText(R.id.tv_review_score, info.getExamineScore());
                    // Each result code sets its own text color, background and text.
                    switch (info.getExamineResult()) {
                        case 0:
                            txtView.setTextColor(Color.parseColor("#F85D5D"));
                            txtView.setBackgroundResource(R.drawable.bg_status_red);
                            holder.setText(R.id.tv_review_status, "审厂不通过");
                            break;
                        case 1:
                            txtView.setTextColor(Color.parseColor("#49B865"));
                            txtView.setBackgroundResource(R.drawable.bg_status_green);
                            holder.setText(R.id.tv_review_status, "审厂通过");
                            break;
                        case 2:
                            txtView.setTextColor(Color.parseColor("#FFAB2E"));
                            txtView.setBackgroundResource(R.drawable.bg_status_yellow);
                            holder.setText(R.id.tv_review_status, "通过且整改");
                            break;
                        case 3:
                            txtView.setTextColor(Color.parseColor("#AEAEAE"));
                            txtView.setBackgroundResource(R.drawable.bg_status_gray);
                            holder.setText(R.id.tv_review_status, "限期整改");
                            break;
                    }
                } else {

                    // The status also picks the date shown: 0 shows the creation time, 1 the
                    // submission date, and 2 or 3 the audit date.
                    switch (info.getAppExamineStatus()) {
                        case 0:
                            txtView.setTextColor(Color.parseColor("#FFAB2E"));
                            txtView.setBackgroundResource(R.drawable.bg_status_yellow);
                            holder.setText(R.id.tv_review_status, "待确认");
                            holder.setText(R.id.tv_review_create_time_label,"发起时间：");
                            holder.setText(R.id.tv_review_create_time, info.getGmtCreate());
                            break;
                        case 1:
                            txtView.setTextColor(Color.parseColor("#5DA7F8"));
                            txtView.setBackgroundResource(R.drawable.bg_status_blue);
                            holder.setText(R.id.tv_review_status, "审核中");
                            holder.setText(R.id.tv_review_create_time_label,"提交时间：");
                            holder.setText(R.id.tv_review_create_time, info.getAppApplyReceiptDate());
                            break;
                        case 2:
                            txtView.setTextColor(Color.parseColor("#49B865"));
                            txtView.setBackgroundResource(R.drawable.bg_status_green);
                            holder.setText(R.id.tv_review_status, "审核通过");
                            holder.setText(R.id.tv_review_create_time_label,"审核时间：");
                            holder.setText(R.id.tv_review_create_time, info.getAppAuditReceiptDate());
                            break;
                        case 3:
                            txtView.setTextColor(Color.parseColor("#F85D5D"));
                            txtView.setBackgroundResource(R.drawable.bg_status_red);
                            holder.setText(R.id.tv_review_status, "审核不通过");
                            holder.setText(R.id.tv_review_create_time_label,"审核时间：");
                            holder.setText(R.id.tv_review_create_time, info.getAppAuditReceiptDate());
                            break;
                    }
                }
            }

            @Override
            public boolean loadMore() {
                // While loading is true this returns false and sends no request; otherwise it
                // shows the loading indicator and asks for the page after pageIndex.
                if (loading) return false;
                showLoading("");
                ((ScglListPresenter) presenter).loadScfkList(pageIndex + 1, resultMode);
                return true;
            }
        };

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<SCFKInfo>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, final SCFKInfo info, final int position) {
                // The last argument is true only for application status 1 (in review) or 2
                // (approved); it is passed with the mode, score and id.
                CheckFactoryUploadPayInfoActivity.startWithScore(getActivity(), resultMode, info.getExamineScore(), info.getId(), (info.getAppExamineStatus() == 1 || info.getAppExamineStatus() == 2));
            }
        });
        grScfkList.setEmptyView(emptyView);
        grScfkList.addItemDecoration(new DividerDecoration.Builder()
                .setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.dp_1))
                .setDividerColor(Color.parseColor("#CFCFCF"))
                .setLastItemHeight(getResources().getDimensionPixelSize(R.dimen.list_bottom_space))
                .setLastDividerColor(Color.WHITE)
                .build());
        grScfkList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        grScfkList.setLayoutManager(layoutManager);
        // Runs after the adapter and layout manager are set, because showScfkList writes into the
        // adapter.
        onLoadStart();
        // EventBus delivers an already-posted sticky event as soon as a subscriber registers.
        // openPendingItem may then find no data yet, so the id stays pending until showScfkList
        // calls it again.
        stickyListener = new StickyPayInfoListener(this);
        EventBus.getDefault().register(stickyListener);
        // Selecting a tab only re-filters the cached lists in infosByStatus and sends no request.
        tabStatus.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                applyTabFilter();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public ScglListPresenter createListPresenter() {
        return new ScglListPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any child screen that returns RESULT_OK triggers a
        // reload; a cancel keeps the current list.
        if (resultCode == Activity.RESULT_OK) {
            onLoadStart();
        }
    }

    /**
     * Delivered on the main thread because the reload ends up updating views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScfkRefreshEvent(ScglSyncEvent event) {
        onLoadStart();
    }

    //打开粘性事件指定的条目
    private synchronized void openPendingItem() {
        // Only the adapter's current data is searched, which is the selected tab's list, so an
        // item hidden by the active filter is not found and stays pending.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {

            for (SCFKInfo item : adapter.getData()) {
                if (!TextUtils.isEmpty(pendingInfoId) && pendingInfoId.equals(item.getId() + "")) {
                    // Cleared before launching so a later call from showScfkList cannot open the
                    // same item again.
                    pendingInfoId = "";
                    CheckFactoryUploadPayInfoActivity.start(getActivity(), resultMode, item.getId(), (item.getAppExamineStatus() == 1 || item.getAppExamineStatus() == 2));
                    break;
                }
            }
        }
    }


    @Override
    public void onViewStateChanged() {
        // Every refresh restarts at page 1, and showScfkList rebuilds every cached list from the
        // response.
        pageIndex = 1;
        ((ScglListPresenter) presenter).loadScfkList(pageIndex, resultMode);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound and both subscribers unregistered, so an event arriving after this
        // cannot reach a fragment whose views are null.
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (stickyListener != null && EventBus.getDefault().isRegistered(stickyListener)) {
            EventBus.getDefault().unregister(stickyListener);
            stickyListener = null;
        }
    }


    /**
     * Example: in result mode with tab 1 selected, the code is 3, so the adapter shows only
     * records whose examineResult is 3. In status mode, tab 4 gives code 2.
     */
    private void applyTabFilter() {
        ArrayList<SCFKInfo> list;
        final int position = tabStatus.getSelectedTabPosition();
        int applyStatusFilterCode;
        if (resultMode) {
            applyStatusFilterCode = EXAMINE_RESULT_FILTER_CODES[position];
        } else {
            applyStatusFilterCode = APPLY_STATUS_FILTER_CODES[position];
        }

        // Before any successful load the key is absent, and an empty list is used, so the adapter
        // never receives null.
        if (infosByStatus.get(applyStatusFilterCode) == null) {
            list = new ArrayList<>();
        } else {
            list = infosByStatus.get(applyStatusFilterCode);
        }
        adapter.setData(list);
    }

    @Override
    public void showScfkList(boolean isSuc, String msg, ArrayList<SCFKInfo> listInfo, int listSize) {
        detachView();
        onRefreshFinish();
        // On failure only a toast is shown; the cached lists and tab titles stay as they were.
        if (isSuc) {
            if (resultMode) {
                // Example: results 0, 3, 3 give "全部" with all three items, "限期整改(2)", "通过且整改(0)",
                // "审厂不通过(1)" and "审厂通过(0)".
                for (int filterIndex = 0; filterIndex < EXAMINE_RESULT_FILTER_CODES.length; filterIndex++) {

                    final int currenttypeCode = EXAMINE_RESULT_FILTER_CODES[filterIndex];
                    TabLayout.Tab crrentTab = tabStatus.getTabAt(filterIndex);

                    if (EXAMINE_RESULT_FILTER_CODES[filterIndex] == -1) {
                        // The "all" key holds the response list object itself and its title gets
                        // no count.
                        infosByStatus.put(EXAMINE_RESULT_FILTER_CODES[filterIndex], listInfo);
                        // getTabAt returns null when the layout has fewer tabs than codes; the
                        // list is still cached for that code.
                        if (crrentTab != null)
                            crrentTab.setText(EXAMINE_RESULT_FILTER_STRINGS[filterIndex]);
                        continue;
                    }
                    ArrayList<SCFKInfo> subList = new ArrayList<SCFKInfo>();
                    for (SCFKInfo scfkInfo : listInfo) {
                        if (currenttypeCode == scfkInfo.getExamineResult()) {
                            subList.add(scfkInfo);
                        }
                    }
                    infosByStatus.put(currenttypeCode, subList);
                    if (crrentTab != null) {
                        crrentTab.setText(EXAMINE_RESULT_FILTER_STRINGS[filterIndex] + "(" + subList.size() + ")");
                    }
                }
            } else {
                // Same grouping as the result branch, but by appExamineStatus with the
                // application-status titles.
                for (int filterIndex = 0; filterIndex < APPLY_STATUS_FILTER_CODES.length; filterIndex++) {

                    final int currenttypeCode = APPLY_STATUS_FILTER_CODES[filterIndex];
                    TabLayout.Tab crrentTab = tabStatus.getTabAt(filterIndex);

                    if (APPLY_STATUS_FILTER_CODES[filterIndex] == -1) {
                        infosByStatus.put(APPLY_STATUS_FILTER_CODES[filterIndex], listInfo);
                        if (crrentTab != null)
                            crrentTab.setText(EXAMINE_FILTER_STRINGS[filterIndex]);
                        continue;
                    }
                    ArrayList<SCFKInfo> subList = new ArrayList<SCFKInfo>();
                    for (SCFKInfo scfkInfo : listInfo) {
                        if (currenttypeCode == scfkInfo.getAppExamineStatus()) {
                            subList.add(scfkInfo);
                        }
                    }
                    infosByStatus.put(currenttypeCode, subList);
                    if (crrentTab != null) {
                        crrentTab.setText(EXAMINE_FILTER_STRINGS[filterIndex] + "(" + subList.size() + ")");
                    }
                }
            }

            // The filter runs first, so openPendingItem searches the freshly loaded list of the
            // selected tab.
            applyTabFilter();
            openPendingItem();
        } else {
            showToast(msg);
        }

    }

    /**
     * Left empty; this screen only shows feedback lists.
     */
    @Override
    public void showSczgList(boolean isSuc, String msg, ArrayList<SCZGInfo> list, int type) {

    }

    public SczgListView getListView() {
        return this;
    }

    /**
     * A separate object, so the sticky subscription can be dropped on its own after one match
     * while the fragment keeps its ScglSyncEvent subscription.
     */
    public static class StickyPayInfoListener {
        SCFKFragment fragment;

        public StickyPayInfoListener(SCFKFragment fragment) {
            this.fragment = fragment;
        }

        //粘性事件
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onStickyPayInfo(SizeCount event) {
            // Events with an empty size carry no item id and are ignored, so they stay sticky.
            if (event != null && fragment != null && !TextUtils.isEmpty(event.size)) {
                // A non-matching count leaves the event sticky, so the fragment in the other mode
                // can still take it.
                if ((event.count == 0 && !fragment.resultMode) || (event.count == 1 && fragment.resultMode)) {  //count为0对应申请状态页，为1对应审厂结果页
                    fragment.pendingInfoId = event.size;
                    // Removing the sticky event stops it from being delivered again. Unregistering
                    // and dropping the fragment reference make the listener one-shot.
                    EventBus.getDefault().removeStickyEvent(event);
                    EventBus.getDefault().unregister(this);
                    fragment.openPendingItem();
                    fragment = null;
                }
            }
        }
    }

}
