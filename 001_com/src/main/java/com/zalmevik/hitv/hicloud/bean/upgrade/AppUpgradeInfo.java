package com.zalmevik.hitv.hicloud.bean.upgrade;

import java.io.Serializable;

/**
 * One app of a CheckAppUpgradeListReply. Nothing in the SDK reads or fills its fields yet.
 */
public class AppUpgradeInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
