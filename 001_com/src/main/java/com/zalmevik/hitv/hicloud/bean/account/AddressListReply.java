package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Reply of the address list query; it carries the common reply fields.
 */
public class AddressListReply extends ReplyInfo {

    private static final long serialVersionUID = 1L;

}
