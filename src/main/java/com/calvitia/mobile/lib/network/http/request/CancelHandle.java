/*
 * Holds an optional Cancelable that a request can be cancelled and queried through. The target can
 * be given to the constructor or set later with setCancelable.
 */
package com.calvitia.mobile.lib.network.http.request;

public class CancelHandle {
    private Cancelable cancelable;

    public CancelHandle() {

    }

    public CancelHandle(Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    public Cancelable getCancelable() {
        return cancelable;
    }

    public void setCancelable(Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Cancel the request
     */
    public void cancel() {
        if (this.cancelable != null) {
            this.cancelable.cancel2();
        }
    }

    /**
     * Whether the request is cancelled
     */
    public boolean isCancelled() {
        // Reports false while no Cancelable is set, and cancel above does nothing in that case.
        return this.cancelable != null && this.cancelable.isCancelled2();
    }

    @Override
    public String toString() {
        return super.toString() + ":"
                + (cancelable == null ? "cancelable is null" : cancelable.toString());
    }
}
