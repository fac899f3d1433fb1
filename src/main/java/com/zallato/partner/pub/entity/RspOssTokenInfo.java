/*
 * Read-only credential triple with getters only. The three values belong together and are null
 * until filled.
 */
package com.zallato.partner.pub.entity;

/**
 * Temporary OSS credentials (GetOssTokenReq) that OssLogUploader signs its uploads with.
 */
public class RspOssTokenInfo {

    private String keyId;
    private String secret;
    private String token;

    public String getKeyId() {
        return keyId;
    }

    public String getSecret() {
        return secret;
    }

    public String getToken() {
        return token;
    }
}
