/*
 * Sends the member-editing requests for a MemberEditView screen and relays each result back to it.
 * Every method first shows loading, then sends one request. Its callback checks getView() for null
 * before touching the view, so results that arrive with no view attached are dropped. The activity
 * calls loadMember first to learn whether the edited login is the company's member record, and
 * updateMember on submit; both end each completed callback with detachView on the view.
 */
package com.zallato.lotusCloud.module.partner.edit;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.icac.partner.entity.CorpoContactRst;
import com.zallato.partner.login.entity.MemberInfoEntity;
import com.zallato.lotusCloud.pub.request.AddContactRequest;
import com.zallato.lotusCloud.pub.request.PartnerChangeRequest;
import com.zallato.lotusCloud.pub.request.PartnerMemberRequest;
import com.zallato.lotusCloud.pub.request.StaffAddRequest;
import com.zallato.lotusCloud.pub.request.StaffUpdateRequest;

public class MemberEditPresenter extends BasePresenter<MemberEditView> {

    /**
     * Adds a contact through AddContactRequest; success reports onEditSuccess and failure shows
     * the server message, and both then detach.
     */
    public void editContact(String contactName, String contactPhone, String contactPost, String contactMail) {
        if (getView() != null) {
            getView().showLoading("");
        }
        new AddContactRequest(contactName, contactPhone, contactPost, contactMail).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (getView() != null) {
                    getView().onEditSuccess();
                    getView().detachView();
                }
            }

            @Override
            public void onError(int code, boolean isNetError, String msg) {
                if (getView() != null) {
                    getView().showMessage(msg);
                    getView().detachView();
                }
            }
        });
    }

    /**
     * Delegates with a null ID number, so both add variants go through StaffAddRequest.
     */
    public void editContactWithoutIdCard(String contactName, String contactPhone, String contactPost, String contactMail) {
        this.editContactWithIdCard(contactName, contactPhone, contactPost, contactMail, null);
    }


    public void editContactWithIdCard(String contactName, String contactPhone, String contactPost, String contactMail,
                               String contactIDCard) {
        if (getView() != null) {
            getView().showLoading("");
        }
        new StaffAddRequest(contactName, contactPhone, contactPost, contactMail, contactIDCard).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (getView() != null) {
                    getView().onEditSuccess();
                    getView().detachView();
                }
            }

            @Override
            public void onError(int code, boolean isNetError, String msg) {
                if (getView() != null) {
                    getView().showMessage(msg);
                    getView().detachView();
                }
            }
        });
    }

    /**
     * contract is the edited contact, financeFlag arrives as "0" or "1" from the activity's
     * typeIndex, and identityCard is an empty string when none is required.
     */
    public void updateMember(CorpoContactRst contract, String loginId, String name, String mobile, String financeFlag, String email, String identityCard) {
        if (getView() != null) {
            getView().showLoading("");
        }
        new StaffUpdateRequest(contract, loginId, name, mobile, financeFlag, email, identityCard).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (getView() != null) {
                    getView().onEditSuccess();
                    getView().detachView();
                }
            }

            @Override
            public void onError(int code, boolean isNetError, String msg) {
                if (getView() != null) {
                    getView().showMessage(msg);
                    getView().detachView();
                }
            }
        });
    }


    /**
     * Success stores partnerId as both the previous and the current partner id in preferences,
     * only while a view is attached; success calls neither onEditSuccess nor detachView.
     */
    public void removeMember(long partnerId) {
        if (getView() != null) {
            getView().showLoading("");
        }
        new PartnerChangeRequest(partnerId).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (getView() != null) {
                    PreferenceUtil.getInstance().setExPartnerId("" + partnerId);
                    PreferenceUtil.getInstance().setPartnerId("" + partnerId);
                }
            }

            @Override
            public void onError(int code, boolean isNetError, String msg) {
                if (getView() != null) {
                    getView().showMessage(msg);
                    getView().detachView();
                }
            }
        });
    }

    /**
     * Three outcomes reach the view: no member login gives (false, null), the same login gives
     * (true, data), and another login gives (false, data).
     */
    public void loadMember(String loginId, String partnerId) {
        if (getView() != null) {
            getView().showLoading("");
        }
        new PartnerMemberRequest(partnerId).send(new ResponseCallback<MemberInfoEntity>() {
            @Override
            public void onSuccess(MemberInfoEntity data, String msg) {
                //未返回成员信息时按不匹配处理
                if (data == null || TextUtils.isEmpty(data.getLoginId())) {
                    if (getView() != null) {
                        getView().onMemberInfoLoaded(false, null);
                        getView().detachView();
                    }
                } else {
                    // For example, editing login "13800138000" with that same login returned gives
                    // matched true; a different login gives false but still passes its data, so
                    // the activity can see whether that member is a seal manager.
                    if (data.getLoginId().equals(loginId)) {// 查询到的成员就是被编辑的成员
                        if (getView() != null) {
                            getView().onMemberInfoLoaded(true, data);
                            getView().detachView();
                        }
                    } else {
                        if (getView() != null) {
                            getView().onMemberInfoLoaded(false, data);
                            getView().detachView();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, boolean isNetError, String msg) {
                // On error onMemberInfoLoaded is never called, so the activity builds no role
                // picker.
                if (getView() != null) {
                    getView().showMessage(msg);
                    getView().detachView();
                }
            }
        });
    }
}
