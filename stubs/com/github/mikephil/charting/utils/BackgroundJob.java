// Stand-in for the MPAndroidChart library (not served by any registry): a plain chart renderer that
// keeps the data it is given and draws it simply. Runs chart data preparation off the main thread.
package com.github.mikephil.charting.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs a piece of work on a background thread and hands its result (or its failure) to callbacks on
 * the main thread.
 */
public class BackgroundJob<T> {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "chart-background-job");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * The work to run in the background; its return value is passed to the result callback.
     */
    public interface Work<T> {
        T run();
    }

    private final Work<T> work;
    private final JobCallbacks.OnError errorCallback;
    private final JobCallbacks.OnResult<T> resultCallback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param work           the work; must not be null
     * @param errorCallback  told when the work throws; may be null, then the failure is only printed
     * @param resultCallback told with the work's result; may be null
     */
    public BackgroundJob(Work<T> work, JobCallbacks.OnError errorCallback, JobCallbacks.OnResult<T> resultCallback) {
        this.work = work;
        this.errorCallback = errorCallback;
        this.resultCallback = resultCallback;
    }

    /**
     * Starts the work. The callbacks run later, on the main thread.
     */
    public void start() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = work.run();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (resultCallback != null) {
                                resultCallback.onResult(result);
                            }
                        }
                    });
                } catch (final Throwable t) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (errorCallback != null) {
                                errorCallback.onError(t);
                            } else {
                                t.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }
}
