package com.calvitia.mobile.lib.network.http.callback;

import java.io.File;

/**
 * The target file arrives through onSuccess. onProgress runs on the main thread after each buffer
 * read.
 */
public abstract class DownloadCallback extends ResponseCallback<File> {
    /**
     * 进度回调
     * @param totalSize
     * @param downSize
     * @param downSpeed
     */
    public abstract void onProgress(long totalSize, long downSize, long downSpeed);
}
