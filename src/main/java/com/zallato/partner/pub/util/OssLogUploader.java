/*
 * Uploads the newest local log files to object storage and reports each upload to a log service,
 * one run at a time through a singleton. upload marks the instance busy and hands the work to the
 * caller's executor. The worker then requests temporary credentials, builds the storage client,
 * picks the newest files and sends each one through the log library. Per-run counters totalFiles
 * and finishedFiles let the last completed file decide when notifyResult runs. notifyResult clears
 * the busy flag, restores the default file limit and informs the callback.
 */
package com.zallato.partner.pub.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.calvitia.mobile.lib.network.http.manager.HttpManager;
import com.zallato.core.util.DeviceInfoUtil;
import com.zallato.partner.pub.entity.RspOssTokenInfo;
import com.zallato.partner.pub.http.impl.GetOssTokenReq;
import com.zallato.partner.pub.http.impl.UploadLogInfoReq;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/*
 * Description 上传Logan日志文件到oss
 */
public class OssLogUploader {

    public static final String bucket = "example-bucket";
    public static final String endpoint = "https://oss-cn-hangzhou.aliyuncs.com";
    public static final String bucketUrl = "https://example-bucket.oss.example";
    public static final String logDir = "app-log";
    /**
     * Number of files sent when upload is called with a limit of zero or less.
     */
    private static final int defaultLimit = 2;
    private OSS ossClient;
    private UploadCallback callback;
    private int totalFiles = 0;
    private int finishedFiles = 0;
    private int maxFiles = defaultLimit;

    /**
     * Busy flag for one run. It is set in upload under the instance lock and cleared only in
     * notifyResult.
     */
    private volatile boolean uploading = false;

    private OssLogUploader() {

    }

    /**
     * Every run ends here, on success or failure, so that a later upload is accepted and uses the
     * default limit again.
     */
    private void notifyResult(boolean result,String tips) {
        uploading = false;
        maxFiles = defaultLimit;
        if(getCallback()!=null) getCallback().onResult(result,tips);
    }

    public interface UploadCallback {
        void onResult(boolean result, String tips);
    }

    public UploadCallback getCallback() {
        return callback;
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    private static volatile OssLogUploader instance;

    public static OssLogUploader getInstance() {
        if (instance == null) {
            synchronized (OssLogUploader.class) {
                if (instance == null) {
                    instance = new OssLogUploader();
                }
            }
        }
        return instance;
    }

    /**
     * A null executor returns without any callback. The callback is stored before the busy check,
     * so a call rejected as busy also replaces the callback that the running upload will notify.
     */
    public synchronized void upload(final Context context, int limit, ExecutorService executor, UploadCallback callback) {
        if(executor == null) return;

        setCallback(callback);

        if(uploading) {
            if(getCallback()!= null) getCallback().onResult(false,"正在上传中，请稍后");
            return;
        }else {
            uploading = true;
        }

        // A positive limit applies only to this run, because notifyResult restores defaultLimit.
        if(limit>0) maxFiles = limit;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                fetchTokenAndUpload(context);
            }
        });
    }

    private void fetchTokenAndUpload(final Context context){
        // A temporary token from an earlier run may have expired, so the client is dropped and a
        // new token is requested for every run.
        ossClient = null;
        if (ossClient == null) {
            GetOssTokenReq req = new GetOssTokenReq();
            // The upload starts only after the token arrives. A token error ends the run with the
            // server's message.
            HttpManager.getInstance().execute(req, new ResponseCallback<RspOssTokenInfo>() {
                @Override
                public void onSuccess(RspOssTokenInfo response, String msg) {
                    initOssClient(context, response);
                    uploadLogFiles();
                }

                @Override
                public void onError(int why, boolean netOk, String extra) {
                    notifyResult(false,extra);
                }

                // Results are not delivered on the main thread, so the blocking putObject calls
                // made after this do not run there.
                @Override
                public boolean shouldDeliverOnMainThread() {
                    return false;
                }
            });
        } else {
            uploadLogFiles();
        }
    }

    /**
     * Treats the name as epoch milliseconds and formats it as yyyy-MM-dd. A name that is not a
     * plain number, such as one with an extension, is returned unchanged.
     */
    private String formatLogDate(String logName){
        String date = logName;
        try {
            date = DateUtil.formatMillis(Long.valueOf(logName),"yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Counters are reset first because the instance is reused across runs. An empty or null file
     * map ends the run immediately.
     */
    private void uploadLogFiles() {
        totalFiles = 0;
        finishedFiles = 0;
        com.dianping.logan.Logan.f();
        Map<String, Long> logFileMap = com.dianping.logan.Logan.getAllFilesInfo();
        if (logFileMap != null && logFileMap.size() > 0) {
            List<String> pathList = new ArrayList<>(logFileMap.keySet());

            //进行降序排列，取前N条
            Collections.sort(pathList, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return reverseCompare((String)lhs,(String)rhs);
                }
                public int reverseCompare(String x,String y){
                    return -x.compareTo(y);
                }
            });

            // After sorting keys in descending string order, only the first maxFiles are kept. For
            // example, keys "3", "2" and "1" with maxFiles 2 leave "3" and "2".
            if(pathList.size()>maxFiles) pathList = pathList.subList(0,maxFiles);
            final String[] paths = pathList.toArray(new String[0]);
            // Fixed before any file is sent, so every completion can compare finishedFiles with
            // it.
            totalFiles = paths.length;
            com.dianping.logan.Logan.s(paths, new com.dianping.logan.SendLogRunnable() {
                @Override
                public void sendLog(File file) {
                    // The object name is built from the log directory, the device model and
                    // identifier, and the formatted date from the file name.
                    String fileName = logDir + "/" + DeviceInfoUtil.getDeviceModelName() + "-" + DeviceInfoUtil.getDeviceIdentifier() +
                            "-" + formatLogDate(file.getName());  //OSS对象名
                    PutObjectRequest request = new PutObjectRequest(bucket, fileName, file.getAbsolutePath());
                    try {
                        PutObjectResult result = ossClient.putObject(request);

                        // Counted before the status check, so every finished file counts toward
                        // the total, whether its upload succeeded or failed.
                        finishedFiles++;
                        AppLogger.logDebug(Log.DEBUG, "upload log file result:" + result.getStatusCode());
                        // Only a 200 status leads to reportUploadInfo, and the service's response
                        // then decides whether the run ends.
                        if (result.getStatusCode() == 200) {
                            String date = null;
                            try {
                                String fName = file.getName();
                                // Drops any extension so that the rest can be parsed as epoch
                                // milliseconds. Failures leave date null and trigger the fallback
                                // below.
                                if (fName.contains(".")) fName = fName.substring(0, fName.indexOf("."));

                                long l = Long.parseLong(fName);
                                date = DateUtil.formatDate(new Date(l));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (TextUtils.isEmpty(date)) date = paths.toString();

                            //通知日志服务
                            reportUploadInfo(date, bucketUrl + "/" + fileName);
                        } else {
                            // A failed upload ends the run only when it is the last file to
                            // finish. Otherwise the remaining files still decide the result.
                            if(finishedFiles >= totalFiles) notifyResult(false,"上传失败");
                        }

                    } catch (ClientException e) {
                        finishedFiles++;
                        e.printStackTrace();
                        if(finishedFiles >= totalFiles) notifyResult(false,e.getMessage());
                    } catch (ServiceException e) {
                        finishedFiles++;
                        e.printStackTrace();
                        if(finishedFiles >= totalFiles) notifyResult(false,e.getMessage());
                    }
                }
            });

        } else {
            notifyResult(false,"暂无日志文件");
        }
    }

    /**
     * Builds the client from the temporary key id, secret and token in the token response. It
     * replaces any earlier client for this run.
     */
    private void initOssClient(Context context, RspOssTokenInfo info) {
        OSSStsTokenCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(info.getKeyId(), info.getSecret(), info.getToken());

        //自定义配置信息:
        ClientConfiguration conf = new ClientConfiguration();
        // Connection and socket timeouts of 25 s, at most 5 concurrent requests and 2 retries on
        // error.
        conf.setConnectionTimeout(25000);
        conf.setSocketTimeout(25000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        // 初始化OSSClient
        ossClient = new OSSClient(context, endpoint, credentialProvider, conf);
    }

    /**
     * A report callback ends the run only once every file has finished. The error message carries
     * the object URL so that the failing file can be identified.
     */
    private void reportUploadInfo(String date, final String filePath){
        UploadLogInfoReq req = new UploadLogInfoReq(date, filePath);
        HttpManager.getInstance().execute(req, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                //通知客户端
                if(finishedFiles >= totalFiles) notifyResult(true,msg);
            }

            @Override
            public void onError(int why, boolean netOk, String extra) {
                //通知客户端
                if(finishedFiles >= totalFiles) notifyResult(false,extra + "@"+ filePath);
            }
        });
    }

}
