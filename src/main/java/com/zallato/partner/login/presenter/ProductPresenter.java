/*
 * Sends the product-type requests for ProductView. addProducts submits the partner's product-type
 * links and reports either success or the error message. loadProductTypes fetches the type list
 * and passes the success flag, a message and the result in one showProductTypes call. Neither
 * method shows a loading state.
 */
package com.zallato.partner.login.presenter;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.login.view.ProductView;
import com.zallato.partner.pub.entity.ProductTypeEntity;
import com.zallato.partner.pub.http.impl.AddProductReq;
import com.zallato.partner.pub.http.impl.GetProductTypeReq;

import java.util.List;
import java.util.Map;

public class ProductPresenter extends BasePresenter<ProductView> {
    /**
     * 添加代理商 产品类型关系
     * @param items 产品类型列表
     */
    public void addProducts(List<Map<String,String>> items) {
        AddProductReq req = new AddProductReq(items);
        req.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String res, String s) {
                getView().showSuccess();
            }

            @Override
            public void onError(int code, boolean help, String errMsg) {
                getView().showError(errMsg);
            }

        });
    }

    public void loadProductTypes() {
        GetProductTypeReq req = new GetProductTypeReq();
        req.send(new ResponseCallback<ProductTypeEntity>() {
            @Override
            public void onSuccess(ProductTypeEntity res, String s) {
                // On success the response text s is passed as the message. On error the server's
                // errMsg is passed, with null product types.
                getView().showProductTypes(true,s,res);
            }

            @Override
            public void onError(int code, boolean help, String errMsg) {
                getView().showProductTypes(false,errMsg,null);
            }
        });
    }
}
