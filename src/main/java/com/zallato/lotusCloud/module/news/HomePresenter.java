/*
 * Does the home screen's network work: QR code login, the first-round training status query and
 * the assistance flag query. Each request's callback checks getView() for null, so a reply that
 * arrives after the view is gone is dropped. A main-looper Handler holds delayed work, and
 * HomeFragment clears it on pause through cancelPendingCallbacks. checkAssistanceDate runs on each
 * resume and queries the assistance flag only on two fixed dates.
 */
package com.zallato.lotusCloud.module.news;

import android.os.Handler;
import android.os.Looper;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.partner.pub.util.ServerTime;
import com.zallato.lotusCloud.module.common.entity.FirstOnlineStatusRst;
import com.zallato.lotusCloud.module.common.presenter.NewsPresenter;
import com.zallato.lotusCloud.pub.request.AssistanceQueryRequest;
import com.zallato.lotusCloud.pub.request.FirstOnlineStatusRequest;
import com.zallato.lotusCloud.pub.request.QrcodeLoginRequest;

public class HomePresenter extends NewsPresenter<HomeView> {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread. The fragment clears it
     * from onPause.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public void cancelPendingCallbacks() {
        // A null token removes every pending callback and message on this handler.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void checkAssistanceDate() {
        String date = ServerTime.getInstance().formatTime("yyyy-MM-dd");
        // The date comes from ServerTime rather than the device clock. One of the two accepted
        // strings is the same date HomeFragment checks in initViews.
        if ("2019-07-17".equalsIgnoreCase(date) || "2019-07-16".equalsIgnoreCase(date)) {
            fetchAssistanceStatus();
        }
    }

    private void fetchAssistanceStatus() {
        new AssistanceQueryRequest().send(new ResponseCallback<AssistanceQueryRequest.AssistanceInfo>() {
            @Override
            public void onSuccess(AssistanceQueryRequest.AssistanceInfo request, String errorMsg) {
                if (getView() != null) {
                    // The flag is true only when the response is non-null and its info equals "1";
                    // a null response counts as false.
                    getView().onAssistanceStatus(true, errorMsg, request != null && "1".equals(request.getInfo()));
                }
            }

            @Override
            public void onError(int errorType, boolean offline, String errorMsg) {
                if (getView() != null) {
                    // Failure passes false for the flag, but HomeFragment ignores failed results
                    // and leaves the icon unchanged.
                    getView().onAssistanceStatus(false, errorMsg, false);
                }
            }
        });
    }
    private void fetchAssistanceStatusDelayed(long delayMills) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchAssistanceStatus();
            }
        }, delayMills);
    }

    /**
     * 云造二维码登陆
     *
     * @param qrcode 二维码identifier
     */
    public void login(String qrcode) {
        new QrcodeLoginRequest(qrcode).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String request, String errorMsg) {
                if (getView() != null) {
                    // The second argument of onSuccess is passed on as the message, even though
                    // the fragment does not display it on success.
                    getView().onLoginResult(true, errorMsg);
                }
            }

            @Override
            public void onError(int errorType, boolean offline, String errorMsg) {
                if (getView() != null) {
                    getView().onLoginResult(false, errorMsg);
                }
            }
        });
    }

    /**
     * 首轮培训参加情况查询
     */
    public void fetchFirstOnlineStatus() {
        new FirstOnlineStatusRequest().send(new ResponseCallback<FirstOnlineStatusRst>() {
            @Override
            public void onSuccess(FirstOnlineStatusRst newsRst, String errorMsg) {
                if (getView() != null) {
                    // The status object may be null even on success; HomeFragment then shows a
                    // server-error toast.
                    getView().onFirstOnlineStatus(true, newsRst, errorMsg);
                }
            }

            @Override
            public void onError(int errorType, boolean offline, String errorMsg) {
                if (getView() != null) {
                    // Errors always pass a null status, and the fragment shows errorMsg.
                    getView().onFirstOnlineStatus(false, null, errorMsg);
                }
            }
        });
    }
}
