package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Reply of an app sign-on that also signs the account on.
 */
public class AppCodeSSO extends SignonReplyInfo {

    private static final long serialVersionUID = 1L;

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
