/*
 * Base callback for request results: callers invoke onSuccess or onError and then onFinish, and
 * OkHttpEngine checks shouldDeliverOnMainThread to choose the thread for test-mode delivery.
 */
package com.calvitia.mobile.lib.network.http.callback;

public abstract class ResponseCallback<T> {

    public abstract void onSuccess(T data, String message);

    public abstract void onError(int errorCode, boolean isSystemError, String errorMessage);

    public void onFinish() {

    }
    /**
     * 在调用成功或失败的回调时,是否强制在主线程调用回调,如果为 false ,则直接在线程池中回调(非主线程)
     *
     * @return false - 如果当前是异步请求,则直接在子任务线程调用回调。
     */
    public boolean shouldDeliverOnMainThread() {
        return true;
    }

}
