/*
 * Fetches partner-related data for a PartnersView: SKU SC info, the partner's RZ status, a
 * product's RZ status, training info and CF feedback. Each public load method builds one request
 * object and sends it with an anonymous ResponseCallback. The callback forwards the outcome to the
 * matching PartnersView method: true with the response on success, or false with a null payload on
 * error. The presenter keeps no state of its own, and the only shared thing is the view returned
 * by getView(). Every callback checks that view for null, so a response arriving after the view is
 * gone is dropped. The load methods share nothing, so they can be called in any order.
 */
package com.zallato.partner.home.mine.partners;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.partners.entity.AuditResultEntity;
import com.zallato.partner.home.mine.partners.entity.RZStatusEntity;
import com.zallato.partner.home.mine.product.screport.request.RectificationQueryRequest;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackInfoBean;
import com.zallato.partner.pub.PartnerApplication;
import com.zallato.partner.pub.entity.SkuSCInfoId;
import com.zallato.partner.pub.http.impl.GetProductRZStatusReq;
import com.zallato.partner.pub.http.impl.GetRZStatusReq;
import com.zallato.partner.pub.http.impl.GetSkuSCInfoIdReq;
import com.zallato.partner.pub.http.impl.GetTrainingInfoReq;

public class PartnersPresenter extends BasePresenter<PartnersView> {

    /**
     * Sends a GetSkuSCInfoIdReq for skuId; note that onSkuSCInfo takes the message before the
     * payload, unlike the other view callbacks.
     */
    public void loadSkuSCInfo(String skuId) {

        GetSkuSCInfoIdReq request = new GetSkuSCInfoIdReq(skuId);
        request.send(new ResponseCallback<SkuSCInfoId>() {
            @Override
            public void onSuccess(SkuSCInfoId response, String msg) {
                // getView() may be null by the time the response arrives, so the result is only
                // delivered while a view is attached; every callback below uses the same guard.
                if(getView()!=null){
                    getView().onSkuSCInfo(true,msg,response);
                }
            }

            @Override
            public void onError(int responseCode, boolean baseResponseSuccess, String msg) {
                if(getView()!=null){
                    getView().onSkuSCInfo(false,msg,null);
                }
            }
        });
    }

    /**
     * Asks for the RZ status with no parameters and reports it through onRZStatus;
     * loadProductRZStatus returns the same RZStatusEntity type but through a different callback.
     */
    public void loadRZStatus() {
        GetRZStatusReq request = new GetRZStatusReq();
        request.send(new ResponseCallback<RZStatusEntity>() {
            @Override
            public void onSuccess(RZStatusEntity response, String msg) {
                if (getView() != null) {
                    getView().onRZStatus(true, response, msg);
                }
            }

            @Override
            public void onError(int responseCode, boolean baseResponseSuccess, String msg) {
                if (getView() != null) {
                    getView().onRZStatus(false, null, msg);
                }
            }
        });
    }

    /**
     * Same flow as loadRZStatus, but scoped by ptNo and productCategory and delivered to
     * onProductRZStatus, so a view can tell the two answers apart.
     */
    public void loadProductRZStatus(String ptNo,int productCategory) {
        GetProductRZStatusReq request = new GetProductRZStatusReq(ptNo,productCategory);
        request.send(new ResponseCallback<RZStatusEntity>() {
            @Override
            public void onSuccess(RZStatusEntity response, String msg) {
                if (getView() != null) {
                    getView().onProductRZStatus(true, response, msg);
                }
            }

            @Override
            public void onError(int responseCode, boolean baseResponseSuccess, String msg) {
                if (getView() != null) {
                    getView().onProductRZStatus(false, null, msg);
                }
            }
        });
    }

    /**
     * Training info comes back as an AuditResultEntity and goes to onTrainingInfo.
     */
    public void loadTrainingInfo() {
        GetTrainingInfoReq request = new GetTrainingInfoReq();
        request.send(new ResponseCallback<AuditResultEntity>() {
            @Override
            public void onSuccess(AuditResultEntity response, String msg) {
                if (getView() != null) {
                    getView().onTrainingInfo(true, response, msg);
                }
            }

            @Override
            public void onError(int responseCode, boolean baseResponseSuccess, String msg) {
                if (getView() != null) {
                    getView().onTrainingInfo(false, null, msg);
                }
            }
        });
    }

    public void loadCFFeedback() {
        // The partner id is read from PartnerApplication at call time, so the query follows
        // whichever partner is current when this runs; the second argument is an empty string.
        RectificationQueryRequest request = new RectificationQueryRequest(PartnerApplication.instance().getCurPartnerId(), "");
        request.send(new ResponseCallback<CFFeedbackInfoBean>() {
            @Override
            public void onSuccess(CFFeedbackInfoBean response, String msg) {
                if (getView() != null) {
                    getView().onCFFeedback(true, response, msg);
                }
            }

            @Override
            public void onError(int responseCode, boolean baseResponseSuccess, String msg) {
                if (getView() != null) {
                    getView().onCFFeedback(false, null, msg);
                }
            }
        });
    }
}
