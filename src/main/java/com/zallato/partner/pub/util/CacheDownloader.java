/*
 * Wraps FileDownloader with a chaining builder and a few controls. Build a downloader from the
 * builder and call startDownload; later you can reopen the cached file, stop the callbacks, close
 * the listener's stream or cancel the transfer. The builder's overrides return its own type, so
 * chained calls still reach the CacheDownloader build.
 */
package com.zallato.partner.pub.util;

import android.content.Context;

import com.zallato.core.util.FileDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The partner screens' PDF downloader: a FileDownloader (cached by URL) that can also hand out
 * the downloaded file again (getCachedStream, e.g. to copy it for sharing), and be stopped.
 */
public class CacheDownloader extends FileDownloader {

    private CacheDownloader(DownloaderBuilder builder) {
        super(builder);
    }

    public void startDownload() {
        download();
    }

    /**
     * A new stream of the downloaded file, or null when it isn't downloaded (yet).
     */
    public InputStream getCachedStream() {
        File file = getCacheFile();
        // A missing file gives null rather than an exception. Callers must close any stream they
        // receive.
        if (!file.exists()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * No more results are reported.
     */
    public void detachListener() {
        // Touches only the listener; stopping the transfer is left to cancelDownload.
        listener = null;
    }

    /**
     * Closes the stream handed to the listener.
     */
    public void close() {
        if (openedStream != null) {
            try {
                openedStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Cleared so that a second close does nothing.
            openedStream = null;
        }
    }

    public void cancelDownload() {
        if (handle != null) {
            handle.cancel();
        }
    }

    public interface DownloadListener extends FileDownloader.DownloadListener {
    }

    public static class DownloaderBuilder extends FileDownloader.Builder {

        public DownloaderBuilder(Context context) {
            super(context);
        }

        /**
         * Returns this subtype so that setListener(DownloadListener) and build() stay reachable in
         * a chain.
         */
        @Override
        public DownloaderBuilder setUrl(String url) {
            super.setUrl(url);
            return this;
        }

        public DownloaderBuilder setListener(DownloadListener listener) {
            super.setListener(listener);
            return this;
        }

        @Override
        public CacheDownloader build() {
            return new CacheDownloader(this);
        }

        /**
         * Same downloader as build().
         */
        public CacheDownloader build3() {
            return build();
        }
    }
}
