package com.zalmevik.hitv.hicloud.bean.basp;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

import java.util.List;

/** The call centres of the markets. */
public class CallCenterReplyInfo extends ReplyInfo {
	private static final long serialVersionUID = 1L;

	private List<Callcenter> callcenterlist;

	public List<Callcenter> getCallcenterlist() {
		return callcenterlist;
	}

	public void setCallcenterlist(List<Callcenter> callcenterlist) {
		this.callcenterlist = callcenterlist;
	}
}
