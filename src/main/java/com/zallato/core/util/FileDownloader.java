/*
 * Caches one remote file per URL: download looks for a non-empty file under cacheDir/download
 * named by the SHA-1 hex of the URL, and either hands it over at once or starts a
 * DownloadDispatcher request that writes to that same path. Both routes end in deliver, which
 * opens a FileInputStream and passes path and stream to the listener, keeping the stream in
 * openedStream. Instances are made through Builder, which only gathers the context, URL and
 * listener.
 */
package com.zallato.core.util;

import android.content.Context;

import com.calvitia.mobile.lib.network.http.callback.DownloadCallback;
import com.calvitia.mobile.lib.network.http.manager.DownloadDispatcher;
import com.calvitia.mobile.lib.network.http.request.CancelHandle;
import com.zallato.core.http.download.DownloadRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Downloads a file (a PDF to show) into the app's cache folder, named by a hash of its URL, and
 * hands it to the listener as its local path and an open stream. A URL already in the cache is
 * not downloaded again. The listener is called on the main thread.
 */
public class FileDownloader {

    protected final Context context;
    protected final String url;
    protected DownloadListener listener;
    protected CancelHandle handle;
    protected InputStream openedStream;

    protected FileDownloader(Builder builder) {
        // Only the application context is kept, so the downloader does not hold on to an Activity.
        this.context = builder.context.getApplicationContext();
        this.url = builder.url;
        this.listener = builder.listener;
    }

    /**
     * The cache file of the URL (it exists once downloaded).
     */
    protected File getCacheFile() {
        // The name is the 40 hex characters of HashUtil.hash, so the same URL always maps to the
        // same file and any URL gives a valid file name.
        return new File(new File(context.getCacheDir(), "download"), HashUtil.hash(url));
    }

    public void download() {
        File cached = getCacheFile();
        // A zero-length file counts as absent, so an empty leftover is downloaded again rather
        // than delivered.
        if (cached.exists() && cached.length() > 0) {
            deliver(cached);
            return;
        }
        File dir = cached.getParentFile();
        // The running download's handle is kept in handle; on a cache hit handle stays unset.
        handle = new DownloadDispatcher(context).download(
                new DownloadRequest(url, dir.getAbsolutePath(), cached.getName()),
                new DownloadCallback() {
                    @Override
                    public void onProgress(long totalSize, long downSize, long downSpeed) {
                        // Progress is skipped while the total size is unknown (0 or less);
                        // otherwise it is downSize * 100 / totalSize in long arithmetic, e.g. 512
                        // of 2048 bytes gives 25.
                        if (listener != null && totalSize > 0) {
                            listener.onProgress((int) (downSize * 100 / totalSize));
                        }
                    }

                    @Override
                    public void onSuccess(File file, String message) {
                        deliver(file);
                    }

                    @Override
                    public void onError(int errorCode, boolean isSystemError, String errorMessage) {
                        if (listener != null) {
                            // The dispatcher's error code and message are dropped; the listener
                            // gets a fixed download-failure text.
                            listener.onError("文件下载失败");
                        }
                    }
                });
    }

    private void deliver(File file) {
        // With no listener nothing is opened, so no stream is left waiting for a receiver to close
        // it.
        if (listener == null) {
            return;
        }
        try {
            openedStream = new FileInputStream(file);
            listener.onSuccess(file.getAbsolutePath(), openedStream);
        } catch (IOException e) {
            e.printStackTrace();
            // Failing to open, for example when the file vanished after the check, reaches the
            // listener as a fixed read-failure text, distinct from the download-failure one.
            listener.onError("文件读取失败");
        }
    }

    public interface DownloadListener {
        /**
         * @param localPath path of the downloaded file
         * @param stream    the file's content, to be closed by the receiver
         */
        void onSuccess(String localPath, InputStream stream);

        void onProgress(int progress);

        void onError(String msg);
    }

    public static class Builder {
        private final Context context;
        private String url;
        private DownloadListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public FileDownloader build() {
            return new FileDownloader(this);
        }
    }
}
