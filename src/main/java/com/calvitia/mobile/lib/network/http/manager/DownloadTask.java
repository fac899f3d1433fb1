/*
 * Downloads one URL into a temporary file named from the MD5 of the URL, optionally resuming with
 * a Range header, and renames it to the final name once the byte count matches. The constructor
 * fixes the temporary path and onPreExecute records the start time. doInBackground makes the
 * blocking OkHttp call and writes the body while publishing progress. onPostExecute then reports
 * either the File or a failure carrying errorCode. The Cancelable methods map onto AsyncTask
 * cancellation, so a CancelHandle can stop the task.
 */
package com.calvitia.mobile.lib.network.http.manager;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.calvitia.mobile.lib.network.util.FileUtil;
import com.calvitia.mobile.lib.network.util.Logger2;
import com.calvitia.mobile.lib.network.util.Md5Util;
import com.calvitia.mobile.lib.network.http.callback.DownloadCallback;
import com.calvitia.mobile.lib.network.http.request.Cancelable;
import com.calvitia.mobile.lib.network.http.request.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class DownloadTask extends AsyncTask<Void, Long, Boolean> implements Cancelable {
    public static final int CONNECT_TIMEOUT_MS = 30 * 1000;
    /**
     * 保存的文件
     */
    private File targetFile;
    /**
     * Holds -1 unless the server returns a non-2xx status, in which case it holds that status;
     * exceptions and length mismatches are therefore reported as -1.
     */
    private int errorCode = -1;
    private String url;
    private DownloadRequest request;
    private OkHttpClient client;
    private DownloadCallback callback;
    /**
     * 开始时间
     */
    private long startTime;
    /**
     * 续传偏移量
     */
    private long resumeOffset = 0;
    /**
     * Runs on the calling thread, so the save directory is created before the task is executed.
     */
    public DownloadTask(DownloadRequest request, DownloadCallback callback) {
        this.request = request;
        this.url = request.getUrl();
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS).build();
        }
        this.callback = callback;

        String tempFileName="";
        try {
            tempFileName=Md5Util.md5String(request.getUrl());
            tempFileName=tempFileName+".tmp";
        } catch (IOException e) {
            e.printStackTrace();
        }
        File targetDirectory = new File(request.getFileSaveDirPath());
        FileUtil.ensureDir(targetDirectory);
        // If hashing throws, the name stays empty and the fixed fallback name is used instead.
        String targetName = TextUtils.isEmpty(tempFileName) ? "未知.tmp" : tempFileName;
        targetFile = new File(targetDirectory.getAbsolutePath(), targetName);
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        String rangeHeader = "";
        // An existing temp file is either resumed from its current length or deleted. If deletion
        // fails, resumeOffset stays 0, so writeResponseToFile opens the file without append and
        // truncates it anyway.
        if (targetFile.exists()) {
            if (request.isAutoResume()) {
                rangeHeader = computeRangeHeader(targetFile);
            } else if (!targetFile.delete()) {
                Logger2.debug("FileDownloadTask", "###temp file delete fail");
            }
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (!TextUtils.isEmpty(rangeHeader)) {
            builder.addHeader("Range", rangeHeader);
        }
        Request request = builder.build();
        boolean success = false;
        try {
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                errorCode = response.code();
                response.close();
                return false;
            }
            // A server that ignores Range replies 200 with the whole file, so the offset is
            // dropped. The write then overwrites instead of appending, and the size check expects
            // the full length.
            if (resumeOffset > 0 && response.code() != 206) {
                resumeOffset = 0;
            }
            long remoteFileSize = response.body().contentLength();
            writeResponseToFile(response);
            // Success needs the file length to equal body length plus offset: for example, 400
            // bytes already on disk plus a 600-byte partial body gives 1000. An unknown length
            // (-1) never matches, so the task fails and leaves the .tmp file for a later resume. A
            // failed rename still counts as success and delivers the .tmp file.
            if (remoteFileSize + resumeOffset == targetFile.length()) {
                File parentFile = targetFile.getParentFile();
                File destFile = new File(parentFile, generateFileName());
                if (FileUtil.renameTo(targetFile, destFile)) {
                    targetFile = destFile;
                } else {
                    Logger2.error("FileDownloadTask", "###download success, but rename fail");
                }
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);
        // Progress that arrives after cancellation is dropped.
        if (isCancelled()) {
            return;
        }
        if (callback != null && values != null && values.length >= 2) {
            long downSize = values[0];
            long totalSize = values[1];
            // Speed is average bytes per second since onPreExecute, with elapsed seconds rounded
            // down and raised to 1 when under a second; for example, 3,000,000 bytes after 2.7 s
            // gives 3,000,000 / 2 = 1,500,000. downSize includes the resumed offset, so bytes
            // saved earlier count toward the rate.
            long dt = (System.currentTimeMillis() - startTime)/1000;
            dt = (dt == 0) ? (dt+1) : dt;
            long downSpeed = (downSize / dt);
            callback.onProgress(totalSize, downSize, downSpeed);
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        onDownloadFinished(aBoolean);
    }

    /**
     * Runs on the main thread through onPostExecute. AsyncTask calls onCancelled instead of
     * onPostExecute after cancel, so a cancelled task receives neither onSuccess, onError nor
     * onFinish.
     */
    protected void onDownloadFinished(Boolean success) {
        super.onPostExecute(success);
        if (success) {
            if (callback != null) {
                callback.onSuccess(targetFile, "success");
                callback.onFinish();
            }
        } else {
            if (callback != null) {
                callback.onError(errorCode, false, "download fail");
                callback.onFinish();
            }
        }
    }

    /**
     * 写入文件(开启续传模式)
     * @param response okhttp响应对象
     * @return 响应流写入的文件路径
     * @throws IOException
     */
    public String writeResponseToFile(Response response) throws IOException {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            // Total is the body length plus the bytes already on disk, so progress is measured
            // against the whole file: for example, 400 + 600 = 1000.
            long totalFileSize = response.body().contentLength() + resumeOffset;
            FileUtil.ensureDir(targetFile.getParentFile());
            int len = 0;
            long readedLen = 0;
            byte[] buf = new byte[2048];
            // Appends only when resuming; otherwise the temp file is truncated.
            fos = new FileOutputStream(targetFile, resumeOffset > 0);
            while ((len = is.read(buf)) != -1) {
                readedLen += len;
                fos.write(buf, 0, len);
                if (callback != null) {
                    // publishProgress passes downloaded-so-far first and total second to
                    // onProgressUpdate on the main thread, the order in which that method reads
                    // them.
                    publishProgress(resumeOffset + readedLen, totalFileSize);
                }
            }
            fos.flush();
            return targetFile.getAbsolutePath();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }

        }
    }

    @Override
    public void cancel2() {
        // Passes true so AsyncTask may interrupt the thread running doInBackground.
        cancel(true);
    }

    @Override
    public boolean isCancelled2() {
        return isCancelled();
    }

    /**
     * 计算Range
     * @param tempFile 下载时的临时文件
     * @return range字符串
     */
    private String computeRangeHeader(File tempFile) {
        // resumeOffset is set only here and cleared when the server sends the whole file, so it
        // stays 0 for fresh downloads.
        resumeOffset = tempFile.length();
        return "bytes=" + resumeOffset + "-";
    }

    private String generateFileName() {
        if (TextUtils.isEmpty(request.getFileName())) {
            String url = request.getUrl();
            // Without a file name, the URL's last segment is used including its leading slash: a
            // URL ending in /a/app.apk yields /app.apk, which File(parent, child) resolves under
            // the parent directory.
            return url.substring(url.lastIndexOf("/"));
        } else {
            return request.getFileName();
        }
    }
}
