/*
 * ReplyInfo subclass carrying one DevUpdateInfo. setDevUpdateInfo writes the updateInfo field and
 * getUpdateInfo reads that same field.
 */
package com.zalmevik.hitv.hicloud.bean.upgrade;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

import java.io.Serializable;

public class DevUpgradeReply extends ReplyInfo implements Serializable {
	
	private static final long serialVersionUID = -8608708547035026764L;
	
	private DevUpdateInfo updateInfo; 
	
	public void setDevUpdateInfo(DevUpdateInfo updateInfo)
	{
		this.updateInfo = updateInfo;
	}
		
	public DevUpdateInfo getUpdateInfo() {
		return updateInfo;
	}
}
