// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. Callbacks of a BackgroundJob.
package com.github.mikephil.charting.utils;

/**
 * Callbacks that a {@link BackgroundJob} calls on the main thread when its work is done.
 */
public final class JobCallbacks {

    private JobCallbacks() {
    }

    /**
     * Receives the result of the work, which may be null.
     */
    public interface OnResult<T> {
        void onResult(T result);
    }

    /**
     * Receives the exception the work threw.
     */
    public interface OnError {
        void onError(Throwable error);
    }
}
