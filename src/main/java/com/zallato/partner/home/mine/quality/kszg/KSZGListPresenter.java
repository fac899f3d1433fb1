/*
 * Each load method builds one request, sends it, and answers the attached view from an anonymous
 * callback when the response arrives. The page and status arguments are final, so the callback
 * reports the values of that very call, and a view can tell overlapping requests apart. The
 * presenter keeps no fields of its own, so any number of requests may be in flight at once.
 */
package com.zallato.partner.home.mine.quality.kszg;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.KSZGInfo;
import com.zallato.partner.pub.entity.KSZGSku;
import com.zallato.partner.pub.http.impl.GetKSZGIssueListReq;
import com.zallato.partner.pub.http.impl.GetKSZGProductListReq;

import java.util.ArrayList;

/**
 * Loads the paged product list and the paged complaint list of one product. Every result goes back
 * with the page (and status) it asked for, and only while a view is attached.
 */
public class KSZGListPresenter extends BasePresenter<KSZGListView> {

    public void loadProductList(String searchContent, int pageSize, final int page) {
        // The search text and page size are handed to the request unchanged, including an empty
        // search string.
        new GetKSZGProductListReq(searchContent, pageSize, page).send(new ResponseCallback<ArrayList<KSZGSku>>() {
            @Override
            public void onSuccess(ArrayList<KSZGSku> data, String msg) {
                if (getView() != null) {
                    getView().onProductListLoaded(true, msg, page, data);
                }
            }

            @Override
            public void onError(int code, boolean isNetErr, String msg) {
                if (getView() != null) {
                    // The error code and the network flag are dropped; the view gets only msg and
                    // a null list.
                    getView().onProductListLoaded(false, msg, page, null);
                }
            }
        });
    }

    /**
     * status is the rectification status: 1 待解决, 2 待验证, 3 已结单.
     */
    public void loadIssueList(String productGuid, final int status, final int page) {
        // Unlike the product list, no page size is passed here.
        new GetKSZGIssueListReq(productGuid, status, page).send(new ResponseCallback<ArrayList<KSZGInfo>>() {
            @Override
            public void onSuccess(ArrayList<KSZGInfo> data, String msg) {
                if (getView() != null) {
                    getView().onIssueListLoaded(true, msg, status, page, data);
                }
            }

            @Override
            public void onError(int code, boolean isNetErr, String msg) {
                if (getView() != null) {
                    getView().onIssueListLoaded(false, msg, status, page, null);
                }
            }
        });
    }
}
