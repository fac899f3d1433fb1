/*
 * Sends the product-closed check and the batch order acceptance requests and passes each outcome
 * to the attached BatchConfirmView. Every callback first checks getView(), so a result that
 * arrives after the view is gone is dropped.
 */
package com.zallato.partner.home.order.confirm;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;
import com.zallato.partner.pub.http.impl.BatchAcceptOrderReq;
import com.zallato.partner.pub.http.impl.CheckProductWhetherClosedReq;

import java.util.ArrayList;

public class OrderConfirmPresenter
    extends BasePresenter<BatchConfirmView>
{
    public OrderConfirmPresenter()
    {
    }

    public void checkProductClosed(String productGuid)
    {
        new CheckProductWhetherClosedReq(productGuid)
                .send(new ResponseCallback<Integer>()
                {
                    @Override
                    public void onSuccess(Integer isClosed, String msg)
                    {
                        if (getView() != null)
                        {
                            // Only a returned value of 1 counts as closed; null or any other
                            // number reports the product as open.
                            getView().onCheckProductClosed(true, msg, isClosed != null && isClosed == 1);
                        }
                    }

                    @Override
                    public void onError(int pKey, boolean isChecked, String errorMsg)
                    {
                        if (getView() != null)
                        {
                            getView().onCheckProductClosed(false, errorMsg, false);
                        }
                    }
                });

    }

    /**
     * On success the view receives the same list that was sent, not data parsed from the response;
     * on error it receives null.
     */
    public void batchAcceptOrders(final ArrayList<SkuWarehouseRequiredOrderInfo> models)
    {
        new BatchAcceptOrderReq(models)
                .send(new ResponseCallback<String>()
                {
                    @Override
                    public void onSuccess(String data, String msg)
                    {
                        if (getView() != null)
                        {
                            getView().onBatchAccepted(true, msg, models);
                        }
                    }

                    @Override
                    public void onError(int pKey, boolean isChecked, String errorMsg)
                    {
                        if (getView() != null)
                        {
                            getView().onBatchAccepted(false, errorMsg, null);
                        }
                    }
                });

    }
}
