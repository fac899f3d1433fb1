/*
 * Confirms a QR-code login by sending the scanned code to the qrcode login path on the base URL
 * from ApiUrls.getUicUrl, instead of the default host.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;
import com.zallato.partner.pub.util.ApiUrls;

import java.util.HashMap;

/**
 * 二维码扫码登录
 *
 */
public class ScanLoginReq extends BaseRequest<String> {
    private String qrCode;

    public ScanLoginReq(String qrCode) {
        this.qrCode = qrCode;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // The key is lowercase qrcode, although the field is named qrCode.
        params.put("qrcode", qrCode);
    }

    @Override
    public String getBaseURL() {
        return ApiUrls.getUicUrl();
    }

    @Override
    public String getUrlPath() {
        return "/qrcode/login";
    }
}
