// Stand-in for the RxGalleryFinal library (not served by any registry): a plain gallery picker that
// opens the system picker and returns the file the user picks to the subscriber the app registered.
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives picking results: each result is passed to onEvent; an exception thrown there goes to
 * onError.
 */
public abstract class RxBusResultDisposable<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("RxGalleryFinal", "result handling failed", e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onEvent(T t) throws Exception;
}
