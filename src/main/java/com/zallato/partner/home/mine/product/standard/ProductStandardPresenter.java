/*
 * Turns standard-related user actions into network requests and passes each outcome to the
 * attached StandardConfirmView. Each public method builds one request object and sends it with an
 * anonymous ResponseCallback. In both the success and error branches, the callback checks
 * getView() for null before calling the matching view method with a success flag and message. The
 * two loaders also show loading first and call detachView on the view after reporting. The confirm
 * and submit calls do neither, and copyLink and showShareMenu only forward to the view.
 */
package com.zallato.partner.home.mine.product.standard;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.product.standard.entity.ProductStandardBean;
import com.zallato.partner.home.mine.product.standard.entity.StandardInfo;
import com.zallato.partner.home.mine.product.standard.entity.StandardSubmitBean;
import com.zallato.partner.home.mine.product.standard.request.ConfirmStandardRequest;
import com.zallato.partner.home.mine.product.standard.request.ProductStandardRequest;
import com.zallato.partner.home.mine.product.standard.request.StandardInfoRequest;
import com.zallato.partner.home.mine.product.standard.request.SubmitReceiptRequest;

public class ProductStandardPresenter extends BasePresenter<StandardConfirmView> {

    /**
     * Loads with no product filter: passing a null productGuid makes ProductStandardRequest leave
     * productGuid out of the query.
     */
    public void loadProductStandard(String partnerId) {
        loadProductStandard(partnerId, null);
    }

    /**
     * Shows loading, then requests the standard for a partner, narrowed to one product when
     * productGuid is non-empty; for partnerId P1 and productGuid G7 the path ends in
     * ?partnerId=P1&productGuid=G7.
     */
    public void loadProductStandard(String partnerId, String productGuid) {
        // getView() may return null, so every view access here and in the callbacks below is
        // guarded rather than called directly.
        if (getView() != null) {
            getView().showLoading("");
        }
        new ProductStandardRequest(partnerId, productGuid).send(new ResponseCallback<ProductStandardBean>() {
            // On success the bean and the server message go to the view first, and only then is
            // the view's detachView called.
            @Override
            public void onSuccess(ProductStandardBean productStandardBean, String msg) {
                if (getView() != null) {
                    getView().onProductStandardLoaded(true, msg, productStandardBean);
                    getView().detachView();
                }
            }

            // On error the view gets false, the error text and a null bean, followed by the same
            // detachView call as on success.
            @Override
            public void onError(int code, boolean cache, String errorMsg) {
                if (getView() != null) {
                    getView().onProductStandardLoaded(false, errorMsg, (ProductStandardBean) null);
                    getView().detachView();
                }
            }
        });
    }

    /**
     * Same flow as loadProductStandard, but fetches one standard by its numeric id and reports it
     * through onStandardInfoLoaded.
     */
    public void loadStandardInfo(long id) {
        if (getView() != null) {
            getView().showLoading("");
        }
        new StandardInfoRequest(id).send(new ResponseCallback<StandardInfo>() {
            @Override
            public void onSuccess(StandardInfo standardInfo, String msg) {
                if (getView() != null) {
                    getView().onStandardInfoLoaded(true, msg, standardInfo);
                    getView().detachView();
                }
            }

            @Override
            public void onError(int code, boolean cache, String errorMsg) {
                if (getView() != null) {
                    getView().onStandardInfoLoaded(false, errorMsg, (StandardInfo) null);
                    getView().detachView();
                }
            }
        });
    }

    /**
     * Sends the confirmation for a standard id; the view sees only the flag and message through
     * onSubmitResult, with no loading indicator shown and no detachView call.
     */
    public void confirmStandard(long id) {
        new ConfirmStandardRequest(id).send(new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer, String msg) {
                if (getView() != null) {
                    getView().onSubmitResult(true, msg);
                }
            }

            @Override
            public void onError(int code, boolean cache, String errorMsg) {
                if (getView() != null) {
                    getView().onSubmitResult(false, errorMsg);
                }
            }
        });
    }

    /**
     * Requests the receipt for a partner and product, then hands the resulting StandardSubmitBean,
     * or null on error, to onStandardSubmitted.
     */
    public void submitStandardReceipt(String partnerId, String productGuid) {
        new SubmitReceiptRequest(partnerId, productGuid).send(new ResponseCallback<StandardSubmitBean>() {

            @Override
            public void onSuccess(StandardSubmitBean data, String msg) {
                if (getView() != null) {
                    getView().onStandardSubmitted(true, msg, data);
                }
            }

            @Override
            public void onError(int code, boolean cache, String errorMsg) {
                if (getView() != null) {
                    getView().onStandardSubmitted(false, errorMsg, (StandardSubmitBean) null);
                }
            }
        });
    }

    /**
     * Local action only: it forwards to the view without any request and does nothing when no view
     * is attached.
     */
    public void copyLink() {
        if (getView() != null) {
            getView().copyLink();
        }
    }

    /**
     * Like copyLink, this only forwards to the view when one is attached.
     */
    public void showShareMenu() {
        if (getView() != null) {
            getView().showShareMenu();
        }
    }

}
