package com.calvitia.mobile.lib.network.http.request;

/**
 * Interface for the cancelable request
 */
public interface Cancelable {

    /**
     * Cancel the request
     */
    void cancel2();

    /**
     * If the task is canceled.
     */
    boolean isCancelled2();
}
