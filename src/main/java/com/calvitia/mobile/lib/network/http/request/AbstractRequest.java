package com.calvitia.mobile.lib.network.http.request;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求基类
 */
public abstract class AbstractRequest {

    /**
     * 请求方式
     */
    public enum RequestMethod {
        POST, GET, PUT, DELETE, OPTIONS
    }

    /**
     * Request url
     */
    public abstract String getUrl();

    /**
     * Request method
     */
    public abstract RequestMethod getRequestMethod();

    /**
     * Whether send the request parameters as JSON.
     */
    public abstract boolean isJSONParams();

    /**
     * Request headers
     */
    public abstract HashMap<String, String> getHeaders();

    /**
     * Request parameters
     */
    public abstract HashMap<String, Object> getRequestParams();

    /**
     * Deliver success
     *
     * @param <T>               result object type
     * @param code              status code
     * @param resultObj         response content
     * @param responseCallback  the ResponseCallback used to be notified when result is available
     */
    public abstract <T> void deliverySuccess(int code, String resultObj, ResponseCallback<T> responseCallback);

    /**
     * Deliver error
     *
     * @param <T>              result object type
     * @param code             status code
     * @param message          status message
     * @param responseCallback the ResponseCallback used to be notified when result is available
     */
    public abstract <T> void deliveryError(int code, String message, ResponseCallback<T> responseCallback);

    /**
     * The handler when receive the response header
     */
    public abstract void handlerResponseHeader(int statusCode, Map<String, List<String>> headers);

    /**
     * Handle server date response header
     */
    public void handlerResponseDate(Date serverDate) { }

    /**
     * If the request is test mode.
     *
     * @return true, it is in test mode; false, it's not in test mode.
     */
    public boolean isTestMode() { return false; }

    /**
     * The data used in test mode.
     */
    public Object getTestData(){
        // Returns null unless overridden. A subclass that returns true from isTestMode should
        // override this to supply its data.
        return null;
    }

    /**
     * Mutable holder with public fields, returned by encryptParamInLog to pass a key and value
     * together.
     */
    public static class Pair<K, V> {
        public K key;
        public V value;

        public Pair(K k, V v) {
            this.key = k;
            this.value = v;
        }
    }

    /**
     * Lets a subclass replace a parameter's key or value for log output. The default returns both
     * unchanged. The returned value may be of a different type than the one passed in.
     */
    public Pair<String, ? extends Object> encryptParamInLog(String k, Object v) {
        // default not encrypt
        return new Pair<>(k, v);
    }
}
