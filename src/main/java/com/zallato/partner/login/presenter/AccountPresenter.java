/*
 * Drives the login, registration and company-switch requests for screens implementing
 * PartnerInfoView and stores the signed-in account in PreferenceUtil. Each method reports to the
 * view only when getView() is non-null, so results that arrive after the view has gone are
 * dropped, including any side effects placed inside that check. Both login paths store the account
 * and then chain getPartnerList, whose callback ends the flow with showPartnerList or showWarning,
 * and changePartner with bind chains loadPartnerInfo in the same way. The main-thread handler
 * holds delayed activity-switch queries until removeCallbacks clears them.
 */
package com.zallato.partner.login.presenter;

import android.os.Handler;
import android.os.Looper;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.api_lotus.partner.PartnerSync;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.pub.util.ServerTime;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.login.entity.LoginRequest;
import com.zallato.partner.login.entity.LoginResult;
import com.zallato.partner.login.view.PartnerInfoView;
import com.zallato.partner.pub.http.impl.ChangePartnerReq;
import com.zallato.partner.pub.http.impl.Get717ActivitySwitchReq;
import com.zallato.partner.pub.http.impl.GetPartnerInfoReq;
import com.zallato.partner.pub.http.impl.GetPartnerListReq;
import com.zallato.partner.pub.http.impl.LoginByPhoneReq;
import com.zallato.partner.pub.http.impl.RegisterReq;
import com.zallato.partner.pub.http.impl.SendLoginCodeReq;
import com.zallato.partner.pub.http.impl.SendRegisterCodeReq;
import com.zallato.partner.pub.util.AppLogger;

import java.util.List;

public class AccountPresenter extends BasePresenter<PartnerInfoView> {

    /**
     * Bound to the main looper in the constructor, so posted runnables run on the UI thread
     * whichever thread creates the presenter.
     */
    private Handler handler;

    public AccountPresenter() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Passing null removes every pending callback and message on this handler, which cancels any
     * delayed switch query.
     */
    public void removeCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Formats today's ServerTime as yyyy-MM-dd and compares it with two fixed strings. On any
     * other day no request is sent and the view gets no callback.
     */
    public void checkActivitySwitch() {
        String today = ServerTime.getInstance().formatTime("yyyy-MM-dd");
        // The 717 activity switch is only queried on these two days
        if ("2019-07-17".equalsIgnoreCase(today) || "2019-07-16".equalsIgnoreCase(today)) {
            queryActivitySwitch();
        }
    }

    private void queryActivitySwitch() {
        // The third argument of showResult is true only when the response is non-null and its
        // assPage is exactly "1". An error always reports false along with the error text.
        new Get717ActivitySwitchReq().send(new ResponseCallback<Get717ActivitySwitchReq.My717ActInfo>() {
            @Override
            public void onSuccess(Get717ActivitySwitchReq.My717ActInfo my717ActInfo, String info) {
                if (getView() != null) {
                    getView().showResult(true, info, my717ActInfo != null && "1".equals(my717ActInfo.getAssPage()));
                }
            }

            @Override
            public void onError(int i, boolean b, String s) {
                if (getView() != null) {
                    getView().showResult(false, s, false);
                }
            }
        });
    }

    /**
     * Posts queryActivitySwitch to the main-thread handler after delayTime milliseconds, and
     * removeCallbacks cancels it if it has not run yet.
     */
    private void delayQueryActivitySwitch(long delayTime) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryActivitySwitch();
            }
        }, delayTime);
    }

    /**
     * Shows loading, then on success writes mobile, email and account id, marks the user logged in
     * and saves the typed account under pk_login_username. The view is not told of success
     * directly, because getPartnerList reports the outcome.
     */
    public void login(final String account, String password) {
        if (getView() != null) {
            getView().showLoading("");
        }
        LoginRequest loginReq = new LoginRequest(account, password);
        loginReq.send(new ResponseCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result, String info) {
                // These writes run even when the view is gone, unlike the view calls, so a late
                // success still leaves the user stored as logged in.
                PreferenceUtil.getInstance().setUserMobile(result.getMobile());
                PreferenceUtil.getInstance().setUserEmail(result.getEmail());
                PreferenceUtil.getInstance().setAccountId(result.getAccountId());
                PreferenceUtil.getInstance().setLoggedIn(true);
                PreferenceUtil.getInstance().putString("pk_login_username", account);
                getPartnerList();
            }

            @Override
            public void onError(int code, boolean isServerError, String error) {
                if (getView() != null) {
                    getView().detachView();
                    getView().showWarning(error);
                }
            }
        });
    }

    /**
     * Same flow as login, but with a phone number and code. The typed phone is saved under
     * pk_login_mobile instead of pk_login_username.
     */
    public void loginByPhone(final String phone, String code) {
        if (getView() != null) {
            getView().showLoading("");
        }
        LoginByPhoneReq loginByPhoneReq = new LoginByPhoneReq(phone, code);
        loginByPhoneReq.send(new ResponseCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result, String info) {
                PreferenceUtil.getInstance().setUserMobile(result.getMobile());
                PreferenceUtil.getInstance().setAccountId(result.getAccountId());
                PreferenceUtil.getInstance().setUserEmail(result.getEmail());
                PreferenceUtil.getInstance().setLoggedIn(true);
                PreferenceUtil.getInstance().putString("pk_login_mobile", phone);
                getPartnerList();
            }

            @Override
            public void onError(int code, boolean isServerError, String error) {
                if (getView() != null) {
                    getView().detachView();
                    getView().showWarning(error);
                }
            }
        });
    }

    /**
     * On success the returned token is ignored and the view gets showRetry. On failure the code
     * and the server flag are logged, a server error with code 10002 sends the account to
     * showError, and every other failure goes to showWarning with the error text.
     */
    public void register(final String account, String code, String password, String inviter) {
        if (getView() != null) {
            getView().showLoading("");
        }
        RegisterReq registerReq = new RegisterReq(account, code, password, inviter);
        registerReq.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String token, String info) {
                if (getView() != null) {
                    getView().detachView();
                    getView().showRetry();
                }
            }

            @Override
            public void onError(int code, boolean isServerError, String error) {
                AppLogger.logError(3, code + " " + isServerError);
                if (getView() != null) {
                    getView().detachView();
                    if (isServerError && code == 10002) {
                        getView().showError(account);
                    } else {
                        getView().showWarning(error);
                    }
                }
            }
        });
    }

    /**
     * Also callable on its own. Both outcomes call detachView before delivering the list or the
     * warning.
     */
    public void getPartnerList() {
        new GetPartnerListReq().send(new ResponseCallback<List<MyPartnerEntity>>() {
            @Override
            public void onSuccess(List<MyPartnerEntity> list, String info) {
                if (getView() != null) {
                    getView().detachView();
                    getView().showPartnerList(list);
                }
            }

            @Override
            public void onError(int code, boolean isServerError, String error) {
                if (getView() != null) {
                    getView().detachView();
                    getView().showWarning(error);
                }
            }
        });
    }

    /**
     * Saves the fetched info with PartnerSync only while a view is attached, then shows it. When
     * the view is gone the result is neither saved nor shown.
     */
    public void loadPartnerInfo() {
        new GetPartnerInfoReq().send(new ResponseCallback<MyPartnerInfoEntity>() {
            @Override
            public void onSuccess(MyPartnerInfoEntity result, String info) {
                if (getView() != null) {
                    PartnerSync.savePartnerInfo(result);
                    getView().showPartnerInfo(result);
                    getView().detachView();
                }
            }

            @Override
            public void onError(int code, boolean isServerError, String error) {
                if (getView() != null) {
                    getView().showWarning(error);
                    getView().detachView();
                }
            }
        });
    }

    /**
     * With bind true, success marks the company bound and not completed, stores partnerId as a
     * string and loads the partner info. With bind false, success changes nothing locally and
     * makes no view call. Any failure clears both company flags whatever bind is.
     */
    public void changePartner(final long partnerId, final boolean bind) {
        if (getView() != null) {
            getView().showLoading("");
        }
        ChangePartnerReq changePartnerReq = new ChangePartnerReq(partnerId);
        changePartnerReq.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result, String info) {
                if (getView() != null) {
                    if (bind) {
                        PreferenceUtil.getInstance().setCompanyBinded(true);
                        PreferenceUtil.getInstance().setCompanyCompleted(false);
                        PreferenceUtil.getInstance().setPartnerId("" + partnerId);
                        loadPartnerInfo();
                    }
                }
            }

            @Override
            public void onError(int code, boolean isServerError, String error) {
                if (getView() != null) {
                    PreferenceUtil.getInstance().setCompanyBinded(false);
                    PreferenceUtil.getInstance().setCompanyCompleted(false);
                    getView().showWarning(error);
                    getView().detachView();
                }
            }
        });
    }

    /**
     * Unlike the login and register calls, neither outcome calls showLoading or detachView.
     * Success is reported as showComplete and failure as showWarning.
     */
    public void sendLoginCode(String mobile) {
        SendLoginCodeReq sendLoginCodeReq = new SendLoginCodeReq(mobile);
        sendLoginCodeReq.send(new ResponseCallback<String>() {

            @Override
            public void onSuccess(String s, String info) {
                if (getView() != null) {
                    getView().showComplete();
                }
            }

            @Override
            public void onError(int i, boolean b, String s) {
                if (getView() != null) {
                    getView().showWarning(s);
                }
            }
        });
    }

    /**
     * Same as sendLoginCode, but for the registration code. RegisterActivity answers showComplete
     * by starting its resend countdown.
     */
    public void sendRegisterCode(String mobile) {
        SendRegisterCodeReq sendRegisterCodeReq = new SendRegisterCodeReq(mobile);
        sendRegisterCodeReq.send(new ResponseCallback<String>() {

            @Override
            public void onSuccess(String s, String info) {
                if (getView() != null) {
                    getView().showComplete();
                }
            }

            @Override
            public void onError(int i, boolean b, String s) {
                if (getView() != null) {
                    getView().showWarning(s);
                }
            }
        });
    }

    /**
     * Sends detachView and then showSuccess to the view without making any request.
     */
    public void showIdle() {
        if (getView() != null) {
            getView().detachView();
            getView().showSuccess();
        }
    }
}
