package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Reply of an app sign-on: the app code.
 */
public class AppCodeReply extends ReplyInfo {

    private static final long serialVersionUID = 1L;

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
