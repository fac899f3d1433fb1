/*
 * Drives the member and contact screens. Each public method shows a loading state on the attached
 * MemberView, sends one request, and on either outcome reports back and then calls detachView.
 * Every view call is guarded by a getView() null check, so a reply that arrives after the view is
 * gone changes nothing on screen. changePartner also writes the partner id to preferences whether
 * or not a view is attached. fetchMemberInfo compares the returned login id with the caller's to
 * decide whether the member has joined.
 */
package com.zallato.partner.login.presenter;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.icac.partner.entity.CorpoContactRst;
import com.zallato.partner.login.entity.MemberInfoEntity;
import com.zallato.partner.login.view.MemberView;
import com.zallato.partner.pub.http.impl.AddContactReq;
import com.zallato.partner.pub.http.impl.AddMemberReq;
import com.zallato.partner.pub.http.impl.ChangePartnerReq;
import com.zallato.partner.pub.http.impl.EditMemberReq;
import com.zallato.partner.pub.http.impl.GetMemberInfoReq;

public class MemberPresenter extends BasePresenter<MemberView> {
    /**
     * Sends AddContactReq with the four fields. On success the view gets showSuccess and on error
     * the server message, and both paths end with detachView.
     */
    public void addContact(String name, String mobile, String position, String email) {
        if (getView() != null) {
            getView().showLoading("");
        }
        AddContactReq req = new AddContactReq(name, mobile, position, email);
        req.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String rst, String s) {
                if (getView() != null) {
                    getView().showSuccess();
                    getView().detachView();
                }
            }

            @Override
            public void onError(int code, boolean help, String errMsg) {
                if (getView() != null) {
                    getView().showError(errMsg);
                    getView().detachView();
                }
            }
        });
    }

    /**
     * Passes a null companyId to addMember and forwards the other fields unchanged.
     */
    public void addMemberDefault(String mobile, String email, String position, String contact){
        addMember(mobile,email,position,contact,null);
    }
    /**
     * Same flow as addContact but with AddMemberReq. companyId is null when this is called through
     * addMemberDefault.
     */
    public void addMember(String mobile, String email, String position, String contact, String companyId) {
        if (getView() != null) {
            getView().showLoading("");
        }
        AddMemberReq req = new AddMemberReq(mobile, email, position, contact, companyId);
        req.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String rst, String s) {
                if (getView() != null) {
                    getView().showSuccess();
                    getView().detachView();
                }
            }

            @Override
            public void onError(int code, boolean help, String errMsg) {
                if (getView() != null) {
                    getView().showError(errMsg);
                    getView().detachView();
                }
            }
        });
    }

    /**
     * Sends EditMemberReq built from the existing item and the new values. The result is handled
     * the same way as in addMember.
     */
    public void editMember(CorpoContactRst item, String newName, String newGender, String newPhone, String newEmail, String newWxAccount, String newAvatar) {
        if (getView() != null) {
            getView().showLoading("");
        }
        EditMemberReq req = new EditMemberReq(item, newName, newGender, newPhone, newEmail, newWxAccount, newAvatar);
        req.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String rst, String s) {
                if (getView() != null) {
                    getView().showSuccess();
                    getView().detachView();
                }
            }

            @Override
            public void onError(int code, boolean help, String errMsg) {
                if(getView()!=null) {
                    getView().showError(errMsg);
                    getView().detachView();
                }
            }
        });
    }

    /**
     * On success this stores the id and calls detachView. On error it shows the message and calls
     * detachView.
     */
    public void changePartner(final long partnerId) {
        if(getView()!=null) {
            getView().showLoading("");
        }
        // On success the view gets only detachView, not showSuccess.
        new ChangePartnerReq(partnerId).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String rst, String s) {
                // The ex and current partner ids both get the same value, stored as a decimal
                // string, so 42 becomes "42". They are written even when the view is gone.
                PreferenceUtil.getInstance().setExPartnerId(partnerId + "");
                PreferenceUtil.getInstance().setPartnerId(partnerId + "");
                if(getView()!=null) {
                    getView().detachView();
                }
            }

            @Override
            public void onError(int code, boolean help, String errMsg) {
                if(getView()!=null) {
                    getView().showError(errMsg);
                    getView().detachView();
                }
            }
        });
    }

    /**
     * Looks up a member by mobile number and reports through showMemberInfo(joined, info). For
     * example, with myLoginId "a1", a reply with loginId "a1" gives (true, rst) and one with "b2"
     * gives (false, rst). A null reply or an empty loginId gives (false, null).
     */
    public void fetchMemberInfo(final String myLoginId, String mobile) {
        if (getView() != null) {
            getView().showLoading("");
        }
        GetMemberInfoReq req = new GetMemberInfoReq(mobile);
        req.send(new ResponseCallback<MemberInfoEntity>() {
            @Override
            public void onSuccess(MemberInfoEntity rst, String s) {
                // The null check on rst must come first, because getLoginId is called on it in the
                // same condition.
                if (rst == null || TextUtils.isEmpty(rst.getLoginId())) {
                    if (getView() != null) {
                        getView().showMemberInfo(false,null);
                        getView().detachView();
                    }
                } else {
                    // equals is called on the returned id, so a null myLoginId yields false here
                    // instead of throwing.
                    if(rst.getLoginId().equals(myLoginId)) {
                        if (getView() != null) {
                            getView().showMemberInfo(true,rst);
                            getView().detachView();
                        }
                    } else {
                        if (getView() != null) {
                            getView().showMemberInfo(false,rst);
                            getView().detachView();
                        }
                    }
                }
            }

            // Only the message is shown; the error code and the help flag are not used.
            @Override
            public void onError(int code, boolean help, String errMsg) {
                if (getView() != null) {
                    getView().showError(errMsg);
                    getView().detachView();
                }
            }
        });
    }

}
