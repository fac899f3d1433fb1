/*
 * Loads the product list for the history search and passes it to the list view through a
 * RefreshPresenter callback.
 */
package com.zallato.partner.home.deliver.history;

import com.zallato.core.base.refresh.RefreshPresenter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.ListView;
import com.zallato.partner.pub.entity.SkuInCooperation;
import com.zallato.partner.pub.http.impl.GetSkuListForHistory;

import java.util.ArrayList;
import java.util.List;

public class HistoryReportSkuPresenter extends BasePresenter<ListView> {

    public void loadSkuList(final String isHeaderRefresh, final int pageSize, final int page, String keyword) {
        // The request carries only the keyword. getItems returns the data for page 1 and an empty
        // list for any page above 1, so a load-more call for page 2 adds no rows.
        GetSkuListForHistory request = new GetSkuListForHistory(keyword);
        request.send(new RefreshPresenter<ArrayList<SkuInCooperation>>() {
            @Override
            protected List<?> getItems(ArrayList<SkuInCooperation> data) {
                if (page > 1) {
                    return new ArrayList<>();
                }
                return data;
            }

            @Override
            protected com.zallato.core.base.view.ListView getListView() {
                // These overrides hand back the caller's view, refresh direction and page
                // unchanged.
                return HistoryReportSkuPresenter.this.getView();
            }

            @Override
            protected String getDirection() {
                return isHeaderRefresh;
            }

            @Override
            protected int getPage() {
                return page;
            }
        });
    }
}
