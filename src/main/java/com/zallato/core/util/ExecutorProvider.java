/*
 * Supplies one lazily created, process-wide Executor that runs each task on the main thread by
 * posting it to a Handler on the main Looper. Tasks run in posting order after the current
 * main-thread work, even when they are submitted from the main thread.
 */
package com.zallato.core.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * 提供在主线程执行任务的Executor
 *
 */

public class ExecutorProvider {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile ExecutorProvider instance;

    public static ExecutorProvider getInstance() {
        if (instance == null) {
            synchronized (ExecutorProvider.class) {
                if (instance == null) {
                    instance = new ExecutorProvider();
                }
            }
        }
        return instance;
    }

    private final Executor executor;


    private ExecutorProvider(Executor executor) {
        this.executor = executor;
    }

    public ExecutorProvider(){
        this(new MainThreadExecutor());
    }

    public Executor getExecutor(){
        return this.executor;
    }

    private static class MainThreadExecutor implements Executor{

        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            handler.post(command);
        }
    }
}
