package com.zalmevik.hitv.hicloud.bean.basp;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

/** The MAC address the ESN service allocated, and the allocation result. */
public class AllocNewMacReply extends ReplyInfo {
	private static final long serialVersionUID = 1L;

	private int allocResult;
	private String mac;

	public int getAllocResult() {
		return allocResult;
	}

	public void setAllocResult(int allocResult) {
		this.allocResult = allocResult;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
