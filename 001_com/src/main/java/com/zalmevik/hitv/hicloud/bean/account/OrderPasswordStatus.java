package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Whether the account has an order password.
 */
public class OrderPasswordStatus extends ReplyInfo {

    private static final long serialVersionUID = 1L;

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
