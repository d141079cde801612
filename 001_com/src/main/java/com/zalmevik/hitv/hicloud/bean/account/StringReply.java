package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Reply holding one result string.
 */
public class StringReply extends ReplyInfo {

    private static final long serialVersionUID = 1L;

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
