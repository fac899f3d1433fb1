/*
 * Checks connectivity and the request fields, then starts a DownloadTask and returns a
 * CancelHandle wrapping it. Problems found before the task starts go to the callback on the
 * calling thread as onError followed by onFinish.
 */
package com.calvitia.mobile.lib.network.http.manager;

import android.content.Context;
import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.ErrorCodes;
import com.calvitia.mobile.lib.network.http.callback.DownloadCallback;
import com.calvitia.mobile.lib.network.http.request.CancelHandle;
import com.calvitia.mobile.lib.network.http.request.DownloadRequest;
import com.calvitia.mobile.lib.network.util.NetworkUtil;

/**
 * 下载分发器
 */
public class DownloadDispatcher {
    private Context appContext;

    public DownloadDispatcher(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Returns null when the network is down. When the url or the save directory is empty it
     * returns a handle with no cancelable set, so callers must handle both cases.
     */
    public CancelHandle download(DownloadRequest request, DownloadCallback callback) {
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            notifyError(ErrorCodes.NETWORK_UNAVAILABLE, "网络不可用", callback);
            return null;
        }
        final CancelHandle handle = new CancelHandle();
        if (TextUtils.isEmpty(request.getUrl()) || TextUtils.isEmpty(request.getFileSaveDirPath())) {
            // The empty url or directory case uses code -1 rather than an ErrorCodes constant.
            callback.onError(-1, false, "request url or file save path is empty");
            callback.onFinish();
        } else {
            DownloadTask task = new DownloadTask(request, callback);
            task.execute();
            handle.setCancelable(task);
        }
        return handle;
    }

    private void notifyError(int errorCode, String errorMessage, DownloadCallback callback) {
        callback.onError(errorCode, false, errorMessage);
        callback.onFinish();
    }
}
