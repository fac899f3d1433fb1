/*
 * Lists the user's reports page by page and opens the detail screen for a tapped entry. The
 * recyclerView, adapter and paging hooks come from BaseLoadRefreshActivity. createAdapter supplies
 * a ReportAdapter. loadData passes the direction and page it receives to ReportListPresenter,
 * along with getPageSize(). A tapped entry's id is handed to ReportDetailActivity, which then
 * fetches the full report itself.
 */
package com.zallato.lotusCloud.module.report.list;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.report.detail.ReportDetailActivity;
import com.zallato.lotusCloud.module.report.pojo.ReportPoJo;
import com.zallato.lotusCloud.pub.adapter.ReportAdapter;
import com.zallato.lotusCloud.pub.base.BaseLoadRefreshActivity;

public class ReportListActivity extends BaseLoadRefreshActivity<LoadView, ReportListPresenter, ReportPoJo> implements ReportListView {

    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return asView();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ReportListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onReady() {
        setToolbarTitle("举报列表");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A report opens only if the position is in range, the item is non-null and its id
                // is non-empty; any other case shows a toast instead. The detail is passed as
                // null, so the detail screen loads by id and uses its non-anonymous reply mode.
                if (adapter.getData().size() > position && adapter.getItem(position) != null && !TextUtils.isEmpty(((ReportPoJo) adapter.getItem(position)).getId())) {
                    ReportDetailActivity.start(ReportListActivity.this, null, ((ReportPoJo) adapter.getItem(position)).getId());
                } else {
                    showToast("举报id为空");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_report_list;
    }

    public ReportListPresenter createPresenter() {
        return new ReportListPresenter();
    }


    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected void loadData(String direction, int page) {
        ((ReportListPresenter) presenter).loadReports(direction, page, getPageSize());
    }

    @Override
    protected BaseQuickAdapter<ReportPoJo, ?> createAdapter() {
        // The adapter starts with null data; the list is filled later from the loaded pages.
        return new ReportAdapter(null, this);
    }

    public ReportListView asView() {
        return this;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }
}
