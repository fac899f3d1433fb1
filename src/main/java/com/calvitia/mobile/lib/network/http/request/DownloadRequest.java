package com.calvitia.mobile.lib.network.http.request;

/**
 * 下载请求基类
 */
public abstract class DownloadRequest {
    /**
     * the file save dir
     */
    abstract public String getFileSaveDirPath();

    /**
     * The download url
     */
    abstract public String getUrl();

    /**
     * If the download resumes automatically
     */
    abstract public boolean isAutoResume();
    /**
     * The file name to save as; null by default
     */
    public String getFileName(){
        // Override to fix the saved file name; the base returns null and gives no name.
        return null;
    }
}
