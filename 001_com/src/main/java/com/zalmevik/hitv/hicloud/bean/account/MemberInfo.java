package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 * One membership of a MemberListReply.
 */
public class MemberInfo implements Serializable {

    private static final long serialVersionUID = 1L;

}
