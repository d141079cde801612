package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Reply of the extended user info query; it carries the common reply fields.
 */
public class UsrExtInfoReply extends ReplyInfo {

    private static final long serialVersionUID = 1L;

}
