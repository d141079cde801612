package com.zalmevik.hitv.hicloud.bean.upgrade;

/**
 * Adds no fields; it exists as a distinct type for diff upgrade replies while reusing
 * AppUpgradeReply.
 */
public class AppDiffUpgradeReply extends AppUpgradeReply {
	private static final long serialVersionUID = 5986192692185905694L;	
}
