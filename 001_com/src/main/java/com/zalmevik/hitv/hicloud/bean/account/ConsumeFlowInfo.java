package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 * One consume flow record of a ConsumeFlowList.
 */
public class ConsumeFlowInfo implements Serializable {

    private static final long serialVersionUID = 1L;

}
