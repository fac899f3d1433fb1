/*
 * Sends a scanned QR code string to the qrcode login path and reads the reply as a String.
 */
package com.zallato.lotusCloud.pub.request;

import com.zallato.lotusCloud.pub.AppConfig;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

/**
 * 二维码登录
 */
public class QrcodeLoginRequest extends BaseLotusRequest<String>{

    //登录流水号
    private String qrcode;

    public QrcodeLoginRequest(String qrcode) {
        this.qrcode = qrcode;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        params.put("qrcode",qrcode);
    }

    @Override
    public String getBaseURL() {
        return AppConfig.getInstance().getAppVersion();
    }

    @Override
    public String getUrlPath() {
        return "/qrcode/login";
    }
}
