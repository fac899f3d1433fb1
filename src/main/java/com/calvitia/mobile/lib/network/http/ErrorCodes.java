/*
 * Negative error codes passed to ResponseCallback.onError for local failures, so they cannot
 * collide with HTTP status codes.
 */
package com.calvitia.mobile.lib.network.http;

public class ErrorCodes {
    /**
     * 网络不可用
     */
    public static final int NETWORK_UNAVAILABLE = -110;
    /**
     * 系统错误！响应异常！
     */
    public static final int PARSE_ERROR = -111;
    /**
     * 连接错误！连接异常！
     */
    public static final int CONNECT_ERROR = -112;
    /**
     * 连接超时！
     */
    public static final int TIMEOUT_ERROR = -113;

}
