package com.calvitia.mobile.lib.network.http.callback;

/**
 * Plain callback for a request's result: onSuccess with the parsed data, onError with the error
 * code, whether it is a system (connection) error, and the message.
 */
public abstract class HttpCallback<T> extends ResponseCallback<T> {
}
