package com.zalmevik.hitv.hicloud.bean.account;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import java.io.Serializable;

/**
 * Common reply of the account services: the result code (0 is success), the error of a failed call, the server's signature flag, and a description and flag some replies carry.
 */
public class ReplyInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int reply;
    private ErrorInfo error;
    private String desc;
    private int flag;
    private String signatureVerified;

    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public ErrorInfo getError() {
        return error;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getSignatureVerified() {
        return signatureVerified;
    }

    public void setSignatureVerified(String signatureVerified) {
        this.signatureVerified = signatureVerified;
    }
}
