package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Reply of the latest consume flow query; it carries the common reply fields.
 */
public class LatestFlowInfo extends ReplyInfo {

    private static final long serialVersionUID = 1L;

}
