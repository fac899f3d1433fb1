/*
 * Singleton Engine that turns an AbstractRequest into an OkHttp call and routes the outcome back
 * through the request. execute handles test mode and the offline case first, then builds one
 * shared OkHttpClient on the first real request. It adds headers, builds a JSON or form body,
 * picks the HTTP method and enqueues the call. The asynchronous callback gives the response date
 * and headers to the request, sends successful bodies to request.deliverySuccess, and sends every
 * failure to request.deliveryError. The cookie jar consults HttpManager's current CookieConfig on
 * every save and load.
 */
package com.calvitia.mobile.lib.network.http.manager;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calvitia.mobile.lib.network.util.CookieStore;
import com.calvitia.mobile.lib.network.util.Logger2;
import com.calvitia.mobile.lib.network.util.NetworkUtil;
import com.calvitia.mobile.lib.network.http.ErrorCodes;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.calvitia.mobile.lib.network.http.request.Cancelable;
import com.calvitia.mobile.lib.network.http.request.CancelHandle;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

class OkHttpEngine implements Engine {
    private static final String TAG = "OKHttpExecutor";
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * 期望的默认连接超时时间
     */
    public static final int DEFAULT_CONNECT_TIMEOUT_MS = 30 * 1000;
    public static final int DEFAULT_READ_TIMEOUT_MS = 15 * 1000;

    private OkHttpClient client;
    private Handler handler;
    private boolean logParams;
    private long connectTimeoutMs;
    private long readTimeoutMs;
    private Context appContext;

    private OkHttpEngine(Context context) {
        this.appContext = context.getApplicationContext();
        // 用于在主线程分发测试模式的回调
        this.handler = new Handler(Looper.getMainLooper());
    }

    private static volatile OkHttpEngine instance;

    /**
     * The context is used only when the instance is first created; later calls ignore their
     * argument.
     */
    public static OkHttpEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (OkHttpEngine.class) {
                if (instance == null) {
                    instance = new OkHttpEngine(context);
                }
            }
        }
        return instance;
    }


    @Override
    public void init(Application context, boolean logParams) {
        // Only the logging flag is stored; it decides whether execute calls logRequestParams.
        this.logParams = logParams;
    }

    @Override
    public void setTimeouts(long connectTimeoutMs, long readTimeoutMs) {
        // These values are read only when execute first builds the client, so calls made after
        // that leave the existing client unchanged. Values of zero or less fall back to the
        // defaults.
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        // Returns null until the first request that is not in test mode, made while the network is
        // available, has built the client.
        return client;
    }

    @Override
    public <DataType> CancelHandle execute(final AbstractRequest request, final ResponseCallback<DataType> callback) {
        // 是否是测试模式
        if (request.isTestMode() && callback != null) {
            // Test data is posted to the main thread only when the callback asks for it and the
            // caller is on another thread. Otherwise it is delivered synchronously before execute
            // returns. A null callback skips test mode and sends a real request.
            if (callback.shouldDeliverOnMainThread() && Looper.getMainLooper().getThread() != Thread.currentThread()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess((DataType) request.getTestData(), "success");
                        callback.onFinish();
                    }
                });
            } else {
                callback.onSuccess((DataType) request.getTestData(), "success");
                callback.onFinish();
            }
            // Test mode and the offline case both return null, so callers must null-check the
            // handle before cancelling.
            return null;
        }
        // 判断网络是否可用
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            deliverError(request, ErrorCodes.NETWORK_UNAVAILABLE, "网络不可用", callback);
            return null;
        }
        final HashMap<String, Object> requestParams = request.getRequestParams();
        if (client == null) {
            // Unset timeouts (still 0) or negative ones become 30 s for connect and 15 s for read.
            long connectTimeout = connectTimeoutMs <= 0 ? DEFAULT_CONNECT_TIMEOUT_MS : connectTimeoutMs;
            long readTimeout = readTimeoutMs <= 0 ? DEFAULT_READ_TIMEOUT_MS : readTimeoutMs;
            client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .cookieJar(new CookieJar() {

                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            // The config is fetched for each response rather than captured, so
                            // setCookieConfig still takes effect after the client exists.
                            CookieConfig cookieConfig = HttpManager.getInstance().getCookieConfig();

                            if (cookieConfig == null) {
                                return;
                            }

                            // A null or empty whitelist admits every URL. Otherwise the URL path
                            // must end with some entry: for example, /api/user/login matches both
                            // login and /user/login.
                            boolean isWhitelist = false; // 是否是白名单
                            // 判断当前URL是不是需要保存的URL
                            if (cookieConfig.getWhitelistPaths() == null || cookieConfig.getWhitelistPaths().size() <= 0) {
                                isWhitelist = true;
                            } else {
                                for (String whitePath : cookieConfig.getWhitelistPaths()) {
                                    if (url.url().getPath() != null && url.url().getPath().endsWith(whitePath)) {
                                        isWhitelist = true;
                                    }
                                }
                            }
                            // 保存Cookie
                            if (cookieConfig.isEnabled() && isWhitelist) {
                                // Reached only when cookies are enabled and the URL is
                                // whitelisted. DISK writes through CookieStore with the app
                                // context, MEMORY merges into the in-memory store, and a null type
                                // stores nothing.
                                CookieType cookieType = cookieConfig.getCookieType();
                                if (cookieType == CookieType.DISK) {
                                    CookieStore.saveCookies(appContext, cookies);
                                } else if (cookieType == CookieType.MEMORY) {
                                    CookieStore.mergeCookies(cookies);
                                }
                            }
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            CookieConfig cookieConfig = HttpManager.getInstance().getCookieConfig();

                            if (cookieConfig == null) {
                                return Collections.emptyList();
                            }

                            // 读取Cookie
                            if (cookieConfig.isEnabled()) {
                                // Loading ignores the whitelist: an enabled config returns stored
                                // cookies filtered by Cookie.matches, which checks the cookie's
                                // domain, path and secure flag against the URL.
                                List<Cookie> cookies = null;
                                CookieType cookieType = cookieConfig.getCookieType();
                                if (cookieType == CookieType.DISK) {
                                    cookies = CookieStore.loadCookies(appContext);
                                } else if (cookieType == CookieType.MEMORY) {
                                    cookies = CookieStore.getCookies();
                                }

                                if (cookies != null && cookies.size() > 0) {
                                    ArrayList<Cookie> vaildCookies = new ArrayList<Cookie>();
                                    for (Cookie cookie : cookies) {
                                        if (cookie.matches(url)) {
                                            vaildCookies.add(cookie);
                                        }
                                    }
                                    return vaildCookies;
                                } else {
                                    return Collections.emptyList();
                                }
                            } else {
                                return Collections.emptyList();
                            }
                        }
                    })
                    .build();
        }
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        // 添加请求头部
        HashMap<String, String> headers = request.getHeaders();
        // Each map entry becomes one header line through addHeader.
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> headerEntry : headers.entrySet()) {
                builder.addHeader(headerEntry.getKey(), headerEntry.getValue());
            }
        }

        RequestBody body = null;
        if (requestParams != null && requestParams.size() > 0) {
            if (logParams) logRequestParams(request, requestParams);
            // JSON mode serialises the whole map with org.json, so nested maps and lists become
            // JSON objects and arrays. Form mode repeats a field for each list element, so
            // ids=[1,2] gives ids=1&ids=2, and null values become empty strings.
            if (request.isJSONParams()) {
                JSONObject jsonRequest = new JSONObject(requestParams);
                body = RequestBody.create(JSON_MEDIA_TYPE, jsonRequest.toString());
            } else {
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (Map.Entry<String, Object> entry : requestParams.entrySet()) {
                    if (entry.getValue() instanceof List) {
                        List valueList = (List) entry.getValue();
                        for (Object obj : valueList) {
                            formBuilder.add(entry.getKey(), obj != null ? obj.toString() : "");
                        }
                    } else {
                        formBuilder.add(entry.getKey(), entry.getValue() != null ? entry.getValue().toString() : "");
                    }
                }
                body = formBuilder.build();
            }
        } else {
            Logger2.debug(TAG, "##no body params");
        }

        // OkHttp rejects a null body for POST and PUT, so an empty body is used when there are no
        // parameters.
        if (body == null) {
            body = RequestBody.create(null, new byte[0]);
        }
        // GET and any other unlisted method fall to default and keep the builder's default GET, so
        // the body built above is not sent.
        switch (request.getRequestMethod()) {
            case POST:
                builder.post(body);
                break;
            case PUT:
                builder.put(body);
                break;
            case DELETE:
                builder.delete(body);
                break;
            case OPTIONS:
                builder.method("OPTIONS", body);
                break;
            default:
                break;
        }
        Logger2.debug(TAG, String.format("##method = %s, URL = %s", request.getRequestMethod(), request.getUrl()));
        Request requestBuilder = builder.build();
        final Call call = client.newCall(requestBuilder);
        // enqueue runs the callbacks on OkHttp's dispatcher threads rather than the main thread;
        // any thread switch is left to the request's delivery methods.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Both the exception and its cause are inspected. Anything else is reported as
                // -1 "请求失败".
                if (e != null) e.printStackTrace();
                String errorMsg = "请求失败";
                // 判断错误类型
                int errorCode = -1;
                // ConnectException is a SocketException subclass, so this test reduces to
                // SocketException. SocketTimeoutException is an InterruptedIOException, so
                // timeouts reach the second test. A cancelled call also arrives here as a plain
                // IOException and is reported as -1.
                if (e != null && (e instanceof ConnectException || e instanceof SocketException
                        || e.getCause() instanceof ConnectException || e.getCause() instanceof SocketException)) {
                    errorCode = ErrorCodes.CONNECT_ERROR;
                    errorMsg = "连接失败";
                } else if (e != null && (e instanceof SocketTimeoutException || e.getCause() instanceof SocketTimeoutException)) {
                    errorCode = ErrorCodes.TIMEOUT_ERROR;
                    errorMsg = "连接超时";
                }
                deliverError(request, errorCode, errorMsg, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger2.debug(TAG, "##Response = " + response);
                if (response != null) {
                    // The date, status and headers go to the request before any outcome, including
                    // error responses.
                    request.handlerResponseDate(response.headers().getDate("Date"));
                    request.handlerResponseHeader(response.code(), response.headers().toMultimap());
                }

                if (response != null && response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        // body.string() reads and closes the body. Any Throwable thrown while
                        // reading or inside deliverySuccess is reported as PARSE_ERROR.
                        String json = body != null ? body.string() : "";
                        Logger2.debug(TAG, "##ResponseBody = " + json);
                        request.deliverySuccess(response.code(), json, callback);
                    } catch (Throwable e) {// 解析异常
                        e.printStackTrace();
                        deliverError(request, ErrorCodes.PARSE_ERROR, "系统错误！数据解析异常！", callback);
                    }
                } else if (response != null) {
                    // Non-2xx responses close the body unread and pass the HTTP status and reason
                    // phrase as the error, for example 404.
                    if (response.body() != null) response.body().close();
                    deliverError(request, response.code(), response.message(), callback);
                } else {
                    deliverError(request, ErrorCodes.PARSE_ERROR, "响应对象为空", callback);
                }
            }
        });
        // Cancelling the returned handle cancels the enqueued call, which then ends in onFailure.
        return new CancelHandle(new OkHttpCall(call));
    }

    /**
     * 打印请求参数
     */
    private void logRequestParams(AbstractRequest request, HashMap<String, Object> requestParams) {
        for (Map.Entry<String, Object> entry : requestParams.entrySet()) {
            // Each parameter goes through request.encryptParamInLog first, so the request controls
            // the key and value that appear in the log.
            AbstractRequest.Pair pair = request.encryptParamInLog(entry.getKey(), entry.getValue());
            Logger2.debug(TAG, String.format("##key = %s, value = %s", pair.key, pair.value));
        }
        if (request.getHeaders() != null) {
            Logger2.debug(TAG, "request header = " + request.getHeaders().toString());
        }
    }


    /**
     * 分发错误
     *
     * @param mRequest
     * @param errorCode
     * @param errorMessage
     */
    private <DataType> void deliverError(AbstractRequest mRequest, final int errorCode, final String errorMessage, final ResponseCallback<DataType> callback) {
        // Every error path, local or remote, goes through the request, so how callbacks are
        // invoked is defined there rather than here.
        mRequest.deliveryError(errorCode, errorMessage, callback);
    }

    public static class OkHttpCall implements Cancelable {
        Call call;

        public OkHttpCall(Call call) {
            this.call = call;
        }

        @Override
        public void cancel2() {
            if (call != null) call.cancel();
        }

        @Override
        public boolean isCancelled2() {
            if (call != null) return call.isCanceled();
            return false;
        }
    }
}
