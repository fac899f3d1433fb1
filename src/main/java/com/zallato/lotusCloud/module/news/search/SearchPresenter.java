/*
 * Turns a keyword search into a paged news request whose results flow back through a
 * RefreshPresenter to the attached SearchView.
 */
package com.zallato.lotusCloud.module.news.search;

import com.zallato.core.base.refresh.RefreshPresenter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.ListView;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.lotusCloud.pub.request.NewsListRequest;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchView>{
    
    /**
     * The keyword is passed as the name filter, and the fourth argument is always empty. Direction
     * and page are final because the anonymous callback reports them back to the refresh logic.
     * The returned list is passed through unchanged.
     */
    public void loadNews(final String direction, String name, final int page, int size){
        new NewsListRequest(
                page,
                size,
                name,
                "")
                .send(new RefreshPresenter<List<NewsRst>>() {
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
                        return page;
                    }

                    @Override
                    protected List<?> getItems(List<NewsRst> data) {
                        return data;
                    }
                });
    }
}
