package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Reply of the login history query; it carries the common reply fields.
 */
public class AccountHistoryReply extends ReplyInfo {

    private static final long serialVersionUID = 1L;

}
