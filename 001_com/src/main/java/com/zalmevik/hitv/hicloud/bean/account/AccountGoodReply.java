package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Reply of the account-number query; it carries the common reply fields.
 */
public class AccountGoodReply extends ReplyInfo {

    private static final long serialVersionUID = 1L;

}
