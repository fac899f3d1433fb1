/*
 * Drives the appointment-creation screen: each public method sends one request and reports the
 * outcome to the attached AppointmentMakeView through a matching show callback. Three loaders
 * fetch the cooperation channels for a partner, the visit time sessions and the partner staff
 * list, and makeAppointment submits the filled-in form. Every callback checks getView() first, so
 * a response that arrives after the view has gone is dropped without notice. Failures always pass
 * null data with success false, so the view must branch on the flag before touching the list.
 */
package com.zallato.lotusCloud.module.appointment.appointment_make;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.lotusCloud.module.appointment.entity.PartnerStaffRst;
import com.zallato.lotusCloud.module.appointment.entity.VisitTimeRst;
import com.zallato.lotusCloud.module.partner.entity.CooperationRst;
import com.zallato.lotusCloud.pub.request.CooperationListRequest;
import com.zallato.lotusCloud.pub.request.PartnerStaffListRequest;
import com.zallato.lotusCloud.pub.request.VisitSessionRequest;
import com.zallato.lotusCloud.pub.request.VisitSubmitRequest;

import java.util.HashMap;
import java.util.List;

public class AppointmentMakePresenter extends BasePresenter<AppointmentMakeView> {


    /**
     * 加载合作渠道
     */
    public void loadCooperations(String partnerId) {
        // The partnerId goes into the request constructor. The list is passed through unchanged,
        // so an empty or null list on success still reaches the view with success true.
        new CooperationListRequest(partnerId).send(new ResponseCallback<List<CooperationRst>>() {
            @Override
            public void onSuccess(List<CooperationRst> cooperationRsts, String msg) {
                if (null != getView()) {
                    getView().showCooperations(true, cooperationRsts, msg);
                }
            }

            @Override
            public void onError(int code, boolean success, String msg) {
                if (null != getView()) {
                    getView().showCooperations(false, null, msg);
                }
            }
        });
    }


    /**
     * 加载来访时间
     */
    public void loadVisitTimes() {
        // Takes no arguments, and the session list is forwarded as is, like the cooperation list.
        new VisitSessionRequest().send(new ResponseCallback<List<VisitTimeRst>>() {
            @Override
            public void onSuccess(List<VisitTimeRst> visitTimeRsts, String msg) {
                if (null != getView()) {
                    getView().showVisitTimes(true, visitTimeRsts, msg);
                }
            }

            @Override
            public void onError(int code, boolean success, String msg) {
                if (null != getView()) {
                    getView().showVisitTimes(false, null, msg);
                }
            }
        });
    }


    /**
     * 加载经办人信息
     */
    public void loadPartnerStaffs() {
        new PartnerStaffListRequest().send(new ResponseCallback<List<PartnerStaffRst>>() {
            @Override
            public void onSuccess(List<PartnerStaffRst> partnerStaffRsts, String msg) {
                if (null != getView()) {
                    // Unlike the other loaders, a null list on success is turned into a failure
                    // with a fixed message, so showPartnerStaffs only receives true together with
                    // a non-null list.
                    if (null == partnerStaffRsts) {
                        getView().showPartnerStaffs(false, null, "未获取到来访信息");
                    } else {
                        getView().showPartnerStaffs(true, partnerStaffRsts, msg);
                    }
                }
            }

            @Override
            public void onError(int code, boolean success, String msg) {
                if (null != getView()) {
                    getView().showPartnerStaffs(false, null, msg);
                }
            }
        });
    }

    public void makeAppointment(final String cooperationId, final String cooperationName,
                                final String partnerId, final String partnerName,
                                final String partnerUsersId, final String partnerUsersName,
                                final String squirrelUsersId, final String squirrelUsersName,
                                final String type, final String visitNotes,
                                final String visitDate, final String visitSession,
                                final String visitSessionId) {

        // An anonymous subclass of VisitSubmitRequest supplies the form fields by overriding
        // addMyParams. The thirteen values are captured from the final parameters and put under
        // fixed keys exactly as given, null included, so renaming a key changes what is sent.
        new VisitSubmitRequest(){
            @Override
            public void addMyParams(HashMap<String, Object> maps) {
                maps.put("cooperationId", cooperationId);
                maps.put("cooperationName", cooperationName);
                maps.put("partnerId", partnerId);
                maps.put("partnerName", partnerName);
                maps.put("partnerUsersId", partnerUsersId);
                maps.put("partnerUsersName", partnerUsersName);
                maps.put("squirrelUsersId", squirrelUsersId);
                maps.put("squirrelUsersName", squirrelUsersName);
                maps.put("type", type);
                maps.put("visitNotes", visitNotes);
                maps.put("visitDate", visitDate);
                maps.put("visitSession", visitSession);
                maps.put("visitSessionId", visitSessionId);
            }
        }.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                if(null != getView()){
                    getView().showMakeResult(true,msg);
                }
            }

            @Override
            public void onError(int code, boolean success, String msg) {
                if(null != getView()){
                    getView().showMakeResult(false,msg);
                }
            }
        });


    }
}
