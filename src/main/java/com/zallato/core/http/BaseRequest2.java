/*
 * Builds signed HTTP requests for HttpManager and turns their JSON replies into callbacks.
 * Subclasses give the base URL, path and parameters; the signature goes into the parameter map, or
 * for GET is appended to the URL query, and fixed device and version headers are returned. Replies
 * are read as an envelope of success, data, query, errCode and errMsg, with data converted by Gson
 * to the subclass's type argument and delivered on the main thread when the callback asks for it.
 * Failures share one error routine that may log the user out, and response headers feed the
 * SNT_TOKEN and a timing log.
 */
package com.zallato.core.http;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.calvitia.mobile.lib.network.http.callback.TypedCallback;
import com.calvitia.mobile.lib.network.http.manager.HttpManager;
import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.calvitia.mobile.lib.network.http.request.CancelHandle;
import com.zallato.core.R;
import com.zallato.core.http.bean.RequestBean;
import com.zallato.core.json.AnnotationExclusionStrategy;
import com.zallato.core.util.AppInfo;
import com.zallato.core.util.Base64Util;
import com.zallato.core.util.DeviceInfoUtil;
import com.zallato.core.util.HashUtil;
import com.zallato.partner.pub.util.AppLogger;
import com.zallato.core.util.RsaUtil;
import com.zallato.partner.pub.util.ServerTime;
import com.zallato.core.base.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求基类
 */
public abstract class BaseRequest2<ResultType> extends AbstractRequest {

    /**
     * Key under which the salt is added to the copy of the parameters used for signing; it takes
     * part in the digest but is not put into the parameters that are sent.
     */
    private static final String SALT_KEY = "rasSalt";

    protected abstract String getBaseURL();

    private static final boolean STUB_OPEN = false;

    private static final String TAG = "BaseRequest";
    private static final String INVENTORYSWITCH_CHECK_SWITCH_HEADER = "inventorySwitch";//对应配置项的key

    /**
     * Static, so one token is shared by every request instance; it changes only when a response
     * carries a non-empty SNT_TOKEN header.
     */
    private static String lastSntToken = "";

    /**
     * Kept per instance and filled again on every getHeaders call, so keys persist between calls
     * and later puts overwrite earlier ones.
     */
    private HashMap<String, String> headerMap = new HashMap<>();
    /**
     * Set when headers are built and read when the response headers arrive, so the logged cost
     * spans that interval.
     */
    private long mLastHttpStart = 0;
    private static final String TOKEN_HEADER = "SNT_TOKEN";


    /**
     * Created on demand for deliveries made off the main thread and set back to null after each
     * posted callback has run.
     */
    private Handler mCallbackHandler;

    /**
     * Reads the type argument of the class's direct superclass: for class UserRequest extends
     * BaseRequest2<User> it gives User. The cast needs that superclass to be parameterized, so a
     * raw subclass, or a subclass of a subclass, throws ClassCastException here.
     */
    public Type getResultType() {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return type;
    }


    @Override
    public String getUrl() {
        String url = getBaseURL() + getUrlPath();
        // Only GET requests are changed; for other methods the result is base URL plus path.
        if (getRequestMethod() == RequestMethod.GET) {
            // GET请求：从url的query中取出参数计算签名，再把sign拼接到url后面
            try {
                URL requestURL = new URL(url);
                String query = requestURL.getQuery();
                // Each key and value is decoded after splitting, so an encoded '&' or '='
                // stays inside its value: "a=1%262" gives a="1&2".
                HashMap<String, Object> params = new HashMap<>();
                if (!TextUtils.isEmpty(query)) {
                    // Example: the query "a=1&b=" yields a="1" and b="", because split drops the
                    // trailing empty piece of "b="; the empty b is later skipped when the digest
                    // string is built.
                    String[] pairs = query.split("&");
                    for (String pair : pairs) {
                        String[] kv = pair.split("=");
                        if (kv.length > 0) {
                            String key = decodeQueryPart(kv[0]);
                            String value = "";
                            if (kv.length > 1) {
                                value = decodeQueryPart(kv[1]);
                            }
                            params.put(key, value);
                        }
                    }
                }
                String signMD5 = this.getSign(params);
                try {
                    // The Base64 signature can contain '+', '/' and '=', which would be misread
                    // inside a query string, so it is percent-encoded first.
                    signMD5 = URLEncoder.encode(signMD5, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The sign is joined with '&' after an existing query, placed directly after a
                // bare trailing '?', or given a new '?' when there is no query.
                if (!TextUtils.isEmpty(query)) {
                    url += "&sign=" + signMD5;
                } else if (url.endsWith("?")) {
                    url += "sign=" + signMD5;
                } else {
                    url += "?sign=" + signMD5;
                }
            } catch (MalformedURLException e) {
                // On a malformed URL the method returns base URL plus path without any sign.
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * Returns the raw text when it is not valid percent-encoding, such as "%zz".
     */
    private static String decodeQueryPart(String part) {
        try {
            return URLDecoder.decode(part, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return part;
        }
    }

    public abstract String getUrlPath();

    /**
     * 是否以json提交参数
     */
    @Override
    public boolean isJSONParams() {
        return true;
    }

    /**
     * Copies every field declared directly on the bean's class, static ones included but not
     * inherited ones, whose value is not null, using the field name as key and overwriting any
     * existing entry.
     */
    public void beanToMap(RequestBean bean, HashMap<String, Object> params) {
        Field[] fields = bean.getClass().getDeclaredFields();
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    if (field.get(bean) != null) {
                        params.put(field.getName(), field.get(bean));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @return 参数HashMap集合
     */
    @Override
    public HashMap<String, Object> getRequestParams() {
        // The sign is computed over the subclass's parameters before it is added, so it never
        // covers itself.
        HashMap<String, Object> params = new HashMap<>();
        addMyParams(params);
        String sign = getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 子类添加，需要传递的参数
     *
     * @param params 参数
     */
    public abstract void addMyParams(HashMap<String, Object> params);

    private String getSign(HashMap<String, Object> params) {
        HashMap<String, Object> paramMap = new HashMap<>();
        // 1、对参数进行封装
        if (params.size() > 0)
            paramMap.putAll(params);
        // 2、对加盐salt 进行拼接
        paramMap.put(SALT_KEY, "YOUR_SIGN_SALT");
        // 3、对参数进行排序
        ArrayList<String> list = new ArrayList<>();
        list.addAll(paramMap.keySet());
        // Keys sort in String order, which is case-sensitive, so "B" comes before "a". Example:
        // {b=2, a=1} plus the salt gives the digest input "a=1&b=2&rasSalt=<salt>".
        Collections.sort(list);
        StringBuffer sb = new StringBuffer();
        // Going through JSONObject turns nested maps and lists into JSON text, which escapes '/'
        // as "\/"; the replaceAll below turns that back for every non-String value.
        JSONObject jsonObject = new JSONObject(paramMap);
        // 4、对参数进行拼接及Null赛选
        for (String key : list) {
            Object valueObj = jsonObject.opt(key);
            // Null and empty values are left out of the digest string, so adding or dropping them
            // does not change the sign.
            if (valueObj == null || TextUtils.isEmpty(valueObj.toString()))
                continue;
            String value = valueObj.toString();
            if (!(valueObj instanceof String)) {
                value = value.replaceAll("\\\\/", "/");
            }
            sb.append(key).append("=").append(value).append("&");
        }
        // 去掉末尾的&符号
        // 5、计算摘要
        String sha1 = HashUtil.hash(sb.toString().substring(0, sb.length() - 1));
        // 6、用sign_key对编码后的摘要加密，再进行编码
        String key = "";
        try {
            // The key comes from the sign_key string resource; if it cannot be read, key stays
            // empty.
            key = BaseApplication.instance().getResources().getString(R.string.sign_key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The digest is Base64-encoded, encrypted with that key, and the result is Base64-encoded
        // a second time to form the sign.
        String rsaBase64Str = RsaUtil.encrypt(Base64Util.encode(sha1), key);

        rsaBase64Str = Base64Util.encode(rsaBase64Str);

        return rsaBase64Str;
    }

    /**
     * @return 头文件HashMap集合
     */
    @Override
    public final HashMap<String, String> getHeaders() {
        // 添加字符类型
        headerMap.put("Charset", "UTF-8");
        headerMap.put("clientType", "7");//客户端类型
        headerMap.put("versionCode", AppInfo.getVersionCode() + ""); // 客户端版本号
        headerMap.put("deviceType", "ANDROID"); //设备类型
        headerMap.put("Content-Type", "application/json");
        headerMap.put("devSer", DeviceInfoUtil.getDeviceIdentifier());// 设备终端序列号
        headerMap.put("appVer", AppInfo.getVersionCode() + "");
        // Joined as OS release, version name, incremental build and device model, separated by
        // ';'.
        String pos_versions = Build.VERSION.RELEASE + ";" + AppInfo.getVersionName() + ";" + Build.VERSION.INCREMENTAL + ";" + Build.MODEL;
        headerMap.put("pos_versions", pos_versions);
        // Subclass headers are added after the fixed ones, so a subclass can override any of them.
        addMyHeaders(headerMap);
        mLastHttpStart = System.currentTimeMillis();
        return headerMap;
    }

    /**
     * 添加子类头文件
     *
     * @param myHeaders 子类要添加的map集合
     */
    public void addMyHeaders(HashMap<String, String> myHeaders) {
    }

    /**
     * 默认是 POST请求
     */
    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public void handlerResponseDate(Date date) {
        // 获取服务器 Data 时间,更新ServerTime
        if (date != null) {
            // Only a non-null Date updates ServerTime; a response without one leaves the previous
            // server time in place.
            ServerTime.getInstance().setServerTime(date);
        }
    }

    @Override
    public void handlerResponseHeader(int code, Map<String, List<String>> headers) {
        if (needUpdateCsrfToken()) {
            List<String> tokens = headers.get(TOKEN_HEADER);
            // Only the first SNT_TOKEN value is used, and a missing or empty header keeps the
            // previous token.
            if (tokens != null && tokens.size() > 0) {
                String sntToken = tokens.get(0);
                if (!TextUtils.isEmpty(sntToken)) {
                    lastSntToken = sntToken;
                }
            }
        }

        // 统计接口响应速度
        long cost = System.currentTimeMillis() - mLastHttpStart;
        AppLogger.logDebugTagged(TAG, Log.DEBUG, "##http request cost:" + cost + "ms");
        final Map<String, String> tMap = new HashMap<>();
        // Logs base URL plus path without the sign when both are non-empty; otherwise falls back
        // to getUrl, which for GET recomputes the signed URL.
        tMap.put("url", !TextUtils.isEmpty(getBaseURL()) && !TextUtils.isEmpty(getUrlPath()) ? getBaseURL()
                + getUrlPath() : getUrl());
        tMap.put("method", this.getRequestMethod().name());
        tMap.put("code", code + "");
        tMap.put("devSer", DeviceInfoUtil.getDeviceIdentifier());
        tMap.put("version", AppInfo.getVersionName());
        // The cost is truncated to int before it reaches the subclass.
        logResponseTime(tMap, (int) cost);
    }

    @Override
    public <T> void deliverySuccess(int code, String responseString, ResponseCallback<T> sCallback) {
        // Without a callback there is no one to deliver to, so the body is not parsed.
        if (sCallback == null) {
            return;
        }
        try {
            JSONObject response = new JSONObject(responseString);
            // A missing "success" field reads as false and takes the error path.
            if (response.optBoolean("success")) {
                Type resultType = this.getResultType();
                // A Void type argument means the request returns no data, so the callback gets
                // null whatever the body holds.
                if (resultType != null && resultType != Void.class) {
                    Object data = response.opt("data");
                    // 使用Gson转化为实体对象
                    final Gson gson = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();
                    Object query = null;
                    if (sCallback instanceof TypedCallback) {
                        //取出query
                        Object queryObj = response.opt("query");
                        if (queryObj != null) {
                            Type queryType = ((TypedCallback) sCallback).getResponseType();
                            //泛型为String的，不能用Gson的fromJson方法
                            if (queryType == String.class) {
                                query = queryObj.toString();
                            } else {
                                query = gson.fromJson(queryObj.toString(), queryType);
                            }
                        }
                    }
                    // An explicit JSON null in data is JSONObject.NULL rather than Java null, so
                    // it enters this branch: Gson turns its "null" text into null, while a String
                    // type receives the text "null".
                    if (data != null) {
                        //泛型为String的时候，不能用Gson的fromJson方法
                        if (resultType == String.class) {
                            safeCallbackSuccess(sCallback, (T) data.toString(), query, "success");
                        } else {
                            T result = gson.fromJson(data.toString(), this.getResultType());
                            safeCallbackSuccess(sCallback, result, query, "success");
                        }
                    } else {
                        safeCallbackSuccess(sCallback, null, query, "success");
                    }
                } else {
                    safeCallbackSuccess(sCallback, null, null, "success");
                }
            } else {
                // Business failures are flagged as server errors, which lets handlerCommonError
                // tell a server code 20000 apart from an HTTP 401.
                int errCode = parseErrorCode(response.optString("errCode"));
                String errMsg = response.optString("errMsg");
                this.safelyErrorCallback(errCode, errMsg, sCallback, true);
            }
        } catch (JSONException e) {
            // 若解析出错时，则直接进行onError方法回调
            e.printStackTrace();
            // A body that is not valid JSON is reported as -111 and not flagged as a server error.
            this.safelyErrorCallback(-111, "响应数据格式错误", sCallback, false);
        }
    }

    private <T> void safeCallbackSuccess(final ResponseCallback<T> callback, final T data, final Object query, final String message) {
        if (callback == null)
            return;
        // Delivery moves to the main thread only when the callback asks for it and the current
        // thread is a different one; otherwise the callbacks run inline.
        if (callback.shouldDeliverOnMainThread() && Looper.getMainLooper().getThread() != Thread.currentThread()) {
            if (mCallbackHandler == null) {
                mCallbackHandler = new Handler(Looper.getMainLooper());
            }
            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback instanceof TypedCallback) {
                        ((TypedCallback) callback).onSuccessData(data, message, query);
                    } else {
                        callback.onSuccess(data, message);
                    }
                    callback.onFinish();
                    // Clearing the handler after the run lets the next delivery create a fresh
                    // one.
                    mCallbackHandler.removeCallbacksAndMessages(null);
                    mCallbackHandler = null;
                }
            });
        } else {
            if (callback instanceof TypedCallback) {
                ((TypedCallback) callback).onSuccessData(data, message, query);
            } else {
                callback.onSuccess(data, message);
            }
            callback.onFinish();
        }
    }

    @Override
    public <T> void deliveryError(int statusCode, String error, ResponseCallback<T> sCallback) {
        this.safelyErrorCallback(statusCode, error, sCallback, false);
    }

    private <T> void safelyErrorCallback(final int statusCode, final String errorMsg, final ResponseCallback<T> callback, final boolean isServerError) {
        String errMsgDefault = "服务器开小差啦~~";
        // The session-expired default applies only to an HTTP 401; a server envelope carrying 401
        // keeps the generic text.
        if (!isServerError && statusCode == 401) {
            errMsgDefault = "session失效，请重新登录";
        }
        // The default text replaces only a null or empty message; handlerCommonError still
        // receives the original one.
        final String finalErrMsg = TextUtils.isEmpty(errorMsg) ? errMsgDefault : errorMsg;
        if (callback == null) {
            return;
        }
        if (callback.shouldDeliverOnMainThread() && Looper.getMainLooper().getThread() != Thread.currentThread()) {
            if (mCallbackHandler == null) {
                mCallbackHandler = new Handler(Looper.getMainLooper());
            }
            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(statusCode, isServerError, finalErrMsg);
                    callback.onFinish();
                    mCallbackHandler.removeCallbacksAndMessages(null);
                    mCallbackHandler = null;
                    // Logout handling runs only after the callback has seen the error and
                    // finished.
                    handlerCommonError(statusCode, errorMsg, isServerError);
                }
            });
        } else {
            callback.onError(statusCode, isServerError, finalErrMsg);
            callback.onFinish();
            handlerCommonError(statusCode, errorMsg, isServerError);
        }
    }

    /**
     * Both an HTTP 401 and a server errCode of 20000 end the session; any other code only reaches
     * the callback.
     */
    private void handlerCommonError(int statusCode, String errorMsg, boolean isServerError) {
        // 公共错误处理
        if ((!isServerError && statusCode == 401) || (isServerError && statusCode == 20000)) {
            // session过期了
            // token失效了
            if (BaseApplication.instance() != null) {
                BaseApplication.instance().logoutAndGotoLogin();
            }
        }
    }

    /**
     * 把字符串类型 的错误码转换为int类型错误码
     */
    private static int parseErrorCode(String errorCode) {
        // Examples: "" gives 9999, "AUTH#20000" gives 20000 from the part after the last '#',
        // "E#x" and "ABC" give 9999, "123" gives 123, and a digit string too large for int also
        // falls back to 9999.
        if (TextUtils.isEmpty(errorCode)) {
            return 9999;
        }
        int eCode;
        if (errorCode.contains("#")) {
            try {
                eCode = Integer.valueOf(errorCode.substring(errorCode.lastIndexOf("#") + 1));
            } catch (Exception e) {
                e.printStackTrace();
                eCode = 9999;
            }
        } else {
            eCode = 9999;
            if (TextUtils.isDigitsOnly(errorCode)) {
                try {
                    eCode = Integer.valueOf(errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return eCode;
    }

    public CancelHandle send(ResponseCallback<ResultType> callback) {
        // Hands this request and its callback to the shared HttpManager; callers keep the returned
        // CancelHandle to cancel the call.
        return HttpManager.getInstance().execute(this, callback);
    }

    /**
     * 是否从响应头中更新SNT_TOKEN
     */
    public boolean needUpdateCsrfToken() {
        // Override to return false when a request's responses must not change the shared token.
        return true;
    }

    /**
     * Receives url, method, code, devSer and version, plus the milliseconds elapsed since the
     * headers were built.
     */
    protected abstract void logResponseTime(final Map<String, String> tMap, int cost);

}
