/*
 * Loads the company standards for one SKU into a list view through the shared refresh callback,
 * and deletes a single standard by id. Loading passes a RefreshPresenter to the request. Its
 * overrides supply the items, the target list view, the direction and the page, all captured from
 * the call's arguments. Deletion reports through onStandardDeleted with the adapter index it was
 * given, so the view can update that row. Both paths drop the result if no view is attached.
 */
package com.zallato.partner.home.mine.quality.standard;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.refresh.RefreshPresenter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.ListView;
import com.zallato.partner.pub.entity.CompanyStandardInfo;
import com.zallato.partner.pub.http.impl.DeleteCompanyStandardReq;
import com.zallato.partner.pub.http.impl.GetCompanyStandardListReq;

import java.util.ArrayList;
import java.util.List;

class CompanyStandardListPresenter extends BasePresenter<CompanyStandardListView> {
    /**
     * direction and page are captured by the callback and returned unchanged from getDirection and
     * getPage; skuId only selects the request.
     */
    public void loadCompanyStandards(final String direction, final int page, String skuId) {
        new GetCompanyStandardListReq(skuId).send(new RefreshPresenter<List<CompanyStandardInfo>>() {
            @Override
            protected List<?> getItems(List<CompanyStandardInfo> data) {
                // Only page 1 or below passes the fetched data on; for example, page=2 yields an
                // empty list whatever the server sent.
                if(page > 1) return new ArrayList<>();
                else return data;
            }

            @Override
            protected ListView getListView() {
                // The presenter's own view doubles as the ListView the refresh callback fills.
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
        });
    }

    /**
     * 删除企业标准
     * @param adapterItemIndex  这个参数用于adapter刷新
     */
    public void deleteCompanyStandard(final int adapterItemIndex, String standardId) {
        new DeleteCompanyStandardReq(standardId).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String message) {
                if(getView() != null){
                    // Success sends an empty message; the index is echoed back untouched.
                    getView().onStandardDeleted(true, adapterItemIndex, "");
                }
            }

            @Override
            public void onError(int code, boolean isNetworkError, String message) {
                if(getView() != null){
                    // The failure message from the request is forwarded; the error code and the
                    // network flag are not.
                    getView().onStandardDeleted(false, adapterItemIndex, message);
                }
            }
        });
    }
}
