/*
 * Base presenter that holds its view through a SoftReference, so getView may return null after
 * detachView or once the reference is cleared; callers must null-check it. The main-looper handler
 * lets subclasses post work onto the UI thread.
 */
package com.zallato.core.base.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zallato.core.base.view.LoadView;

import io.reactivex.annotations.Nullable;

import java.lang.ref.SoftReference;

public class BasePresenter<V extends LoadView> {

    protected Handler handler = new Handler(Looper.getMainLooper());

    private SoftReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new SoftReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            if (viewRef.get() != null) {
                viewRef.get().detachView();
            }
            viewRef.clear();
        }
        viewRef = null;
    }

    @Nullable
    public V getView() {
        return viewRef != null ? viewRef.get() : null;
    }

}
