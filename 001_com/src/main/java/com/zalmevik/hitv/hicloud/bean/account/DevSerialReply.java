package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Reply of the device serial query; it carries the common reply fields.
 */
public class DevSerialReply extends ReplyInfo {

    private static final long serialVersionUID = 1L;

}
