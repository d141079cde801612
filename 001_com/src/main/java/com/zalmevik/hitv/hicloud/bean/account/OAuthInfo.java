package com.zalmevik.hitv.hicloud.bean.account;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

/**
 * OAuth token reply.
 */
public class OAuthInfo extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private String accessToken;
    private long expiresTime;
    private String uuid;
    private String refresh_token;
    private long refresh_token_in;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getRefresh_token_in() {
        return refresh_token_in;
    }

    public void setRefresh_token_in(long refresh_token_in) {
        this.refresh_token_in = refresh_token_in;
    }
}
