/*
 * ReplyInfo subclass carrying one PhoneDevUpdateInfo through a matching getter and setter. The
 * field is null until set, and the reference is stored as given.
 */
package com.zalmevik.hitv.hicloud.bean.upgrade;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

import java.io.Serializable;

public class PhoneDevUpgradeReply extends ReplyInfo implements Serializable {
	
	private static final long serialVersionUID = -3652550744579013468L;
	
	private PhoneDevUpdateInfo phoneUpdateInfo; 
	
		
	public PhoneDevUpdateInfo getPhoneUpdateInfo() {
		return phoneUpdateInfo;
	}

	public void setPhoneUpdateInfo(PhoneDevUpdateInfo phoneUpdateInfo) {
		this.phoneUpdateInfo = phoneUpdateInfo;
	}

}
