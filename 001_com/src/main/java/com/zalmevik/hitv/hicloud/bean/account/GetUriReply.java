package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Reply with the third-party authorise address and its request token.
 */
public class GetUriReply extends ReplyInfo {

    private static final long serialVersionUID = 1L;

    private String uri;
    private String reqToken;
    private String reqSecret;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getReqToken() {
        return reqToken;
    }

    public void setReqToken(String reqToken) {
        this.reqToken = reqToken;
    }

    public String getReqSecret() {
        return reqSecret;
    }

    public void setReqSecret(String reqSecret) {
        this.reqSecret = reqSecret;
    }
}
