/*
 * Describes a file download for the DownloadRequest base class: the full source URL, the directory
 * to save into and the file name, all fixed at construction, with isAutoResume returning true.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.DownloadRequest;

public class DownloadFileRequest extends DownloadRequest {

    private String downloadUrl;
    private String fileSaveDir;
    private String fileName;

    public DownloadFileRequest(String aDownloadUrl, String aFileSaveDir, String aFileName) {
        downloadUrl = aDownloadUrl;
        fileSaveDir = aFileSaveDir;
        fileName = aFileName;
    }

    @Override
    public String getUrl() {
        // Returned exactly as given at construction; this class adds no base address or path to
        // it.
        return downloadUrl;
    }

    @Override
    public String getFileSaveDirPath() {
        return fileSaveDir;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public boolean isAutoResume() {
        return true;
    }
}
