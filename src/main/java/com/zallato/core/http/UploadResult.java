/*
 * Getter-only result holder: fields absent from the reply stay false or null, so a reply without
 * success reads as a failure.
 */
package com.zallato.core.http;

/**
 * Reply of the file upload (ImageUploader), in the standard envelope: success, data = URL of the
 * stored file, errCode/errMsg when it failed.
 */
public class UploadResult {

    private boolean success;
    private String data;
    private String errCode;
    private String errMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
