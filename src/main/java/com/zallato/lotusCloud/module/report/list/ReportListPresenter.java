/*
 * Loads one page of reports through ReportListRequest. A RefreshPresenter callback applies the
 * result to the list view, using the direction and page passed into loadReports.
 */
package com.zallato.lotusCloud.module.report.list;

import com.zallato.core.base.refresh.RefreshPresenter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.ListView;
import com.zallato.lotusCloud.module.report.pojo.ReportPoJo;
import com.zallato.lotusCloud.pub.request.report.ReportListRequest;

import java.util.List;

public class ReportListPresenter extends BasePresenter<ReportListView> {
    public void loadReports(final String direction, final int nextPage, final int pageSize) {
        new ReportListRequest(nextPage, pageSize).send(new RefreshPresenter<List<ReportPoJo>>() {
            @Override
            protected List<?> getItems(List<ReportPoJo> result) {
                // When the view is gone, null is returned instead of the page's items.
                return getView() != null ? result : null;
            }

            @Override
            protected ListView getListView() {
                return getView();
            }

            @Override
            protected String getDirection() {
                return direction;
            }

            @Override
            protected int getPage() {
                return nextPage;
            }
        });
    }
}
