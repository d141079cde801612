package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Reply of the service contact query; it carries the common reply fields.
 */
public class ServiceContactInfo extends ReplyInfo {

    private static final long serialVersionUID = 1L;

}
