/*
 * Checks the installed build against an external version-check service and turns the JSON reply
 * into callbacks. send hands this request to the shared HttpManager, which POSTs the fields from
 * getRequestParams to a fixed endpoint. deliverySuccess reads the reply's code field, and on
 * success converts the data payload into a PgyerVersionCheckRst with Gson. Success and error paths
 * both end with onFinish. When a callback asks for the main thread and delivery happens on another
 * thread, the call is posted through the lazily created mCallbackHandler.
 */
package com.zallato.partner.pub.http.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.calvitia.mobile.lib.network.http.manager.HttpManager;
import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.calvitia.mobile.lib.network.http.request.CancelHandle;
import com.zallato.core.json.AnnotationExclusionStrategy;
import com.zallato.partner.pub.entity.PgyerVersionCheckRst;
import com.zallato.core.util.AppInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 蒲公英APP版本检测请求
 */
public class PgyerAppVersionCheckReq extends AbstractRequest {
    /**
     * Created only when a callback must move to the main thread, and released again by the posted
     * runnable after it runs, so it is null between such deliveries.
     */
    private Handler mCallbackHandler;

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }

    /**
     * Gson deserializes the data payload into this class; a null or Void result type would skip
     * parsing and deliver null.
     */
    public Type getResultType() {
        return PgyerVersionCheckRst.class;
    }

    @Override
    public <T> void deliverySuccess(int statusCode, String rawData, ResponseCallback<T> callback) {
        if (null == callback) {
            return;
        }
        try {
            // A parse failure here or in the Gson step below lands in the catch, where it is
            // reported as a local error with code -111 and fromServer false.
            JSONObject json = new JSONObject(rawData);
            // optInt yields 0 when the field is absent or not numeric, so a reply without a code
            // is handled as success.
            int code = json.optInt("code");
            if (code == 0) {
                Type resultType = getResultType();

                if (resultType == null || resultType == Void.class) {
                    safeCallbackSuccess(callback, null, "success");
                } else {
                    // opt returns null for a missing key, which gives a null result; a JSON null
                    // is a non-null object whose text is the literal null, and Gson turns that
                    // into a null result too.
                    Object rstDataObj = json.opt("data");

                    // Built for each reply with the project's AnnotationExclusionStrategy, which
                    // decides which fields Gson skips.
                    Gson gson = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();

                    if (rstDataObj != null) {
                        T rstData = gson.fromJson(rstDataObj.toString(), getResultType());
                        safeCallbackSuccess(callback, rstData, "success");
                    } else {
                        safeCallbackSuccess(callback, null, "success");
                    }
                }

            } else {
                // A nonzero code is a server-side rejection: the code and its message text go to
                // onError with fromServer true, and an empty message is replaced in
                // safelyErrorCallback.
                String errCode = json.optString("message");
                safelyErrorCallback(json.optInt("code"), errCode, callback, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
            safelyErrorCallback(-111, "响应数据格式错误", callback, false);
        }
    }

    /**
     * Calls onSuccess and then onFinish. It calls them inline unless the callback wants the main
     * thread and the caller is on another thread, in which case it posts them to the main looper.
     */
    private <T> void safeCallbackSuccess(final ResponseCallback<T> callback, final T data, final String msg) {
        if (callback != null) {
            if (callback.shouldDeliverOnMainThread() && Looper.getMainLooper().getThread() != Thread.currentThread()) {
                if (mCallbackHandler == null) {
                    mCallbackHandler = new Handler(Looper.getMainLooper());
                }
                mCallbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(data, msg);
                        callback.onFinish();
                        // Drops any other work still queued on the handler and releases it, so the
                        // next off-thread delivery creates a fresh one.
                        mCallbackHandler.removeCallbacksAndMessages(null);
                        mCallbackHandler = null;
                    }
                });
            } else {
                callback.onSuccess(data, msg);
                callback.onFinish();
            }
        }
    }

    @Override
    public <T> void deliveryError(int code, String message, ResponseCallback<T> callback) {
        safelyErrorCallback(code, message, callback, false);
    }

    /**
     * Works like safeCallbackSuccess, but for errors. fromServer tells the callback whether the
     * code came from the server reply (true) or was raised locally (false). An empty or null
     * message is replaced by a fixed generic text.
     */
    private <T> void safelyErrorCallback(final int code, String msg, final ResponseCallback<T> callback, final boolean fromServer) {
        final String errorMessage = TextUtils.isEmpty(msg) ? "系统错误" : msg;
        if (callback != null) {
            if (callback.shouldDeliverOnMainThread() && Looper.getMainLooper().getThread() != Thread.currentThread()) {
                if (mCallbackHandler == null) {
                    mCallbackHandler = new Handler(Looper.getMainLooper());
                }
                mCallbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(code, fromServer, errorMessage);
                        callback.onFinish();
                        mCallbackHandler.removeCallbacksAndMessages(null);
                        mCallbackHandler = null;
                    }
                });
            } else {
                callback.onError(code, fromServer, errorMessage);
                callback.onFinish();
            }
        }
    }

    @Override
    public HashMap<String, String> getHeaders() {
        // No extra headers are supplied for this request.
        return null;
    }

    @Override
    public String getUrl() {
        return "https://www.pgyer.com/apiv2/app/check";
    }

    @Override
    public HashMap<String, Object> getRequestParams() {
        HashMap<String, Object> m = new HashMap<>();
        // The two key fields are constants; the build numbers are read from AppInfo each time the
        // parameters are built.
        m.put("_api_key", "YOUR_PGYER_API_KEY");
        m.put("appKey", "YOUR_PGYER_APP_KEY");
        m.put("buildVersion", AppInfo.getBuildVersion());
        m.put("buildBuildVersion", AppInfo.getBuildBuildVersion());
        return m;
    }

    @Override
    public void handlerResponseHeader(int code, Map<String, List<String>> headersMap) {

    }

    @Override
    public boolean isJSONParams() {
        // Returns false, so the parameters are not flagged as a JSON body.
        return false;
    }

    /**
     * Starts the request through the shared HttpManager; the returned handle can cancel it.
     */
    public CancelHandle send(ResponseCallback callback) {
        return HttpManager.getInstance().execute(this, callback);
    }
}
