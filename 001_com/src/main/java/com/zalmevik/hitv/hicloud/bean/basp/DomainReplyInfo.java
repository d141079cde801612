package com.zalmevik.hitv.hicloud.bean.basp;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

/** The app service's domain (decoded) from pds/getAppServiceDomain. */
public class DomainReplyInfo extends ReplyInfo {
	private static final long serialVersionUID = 1L;

	private String domain;

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}
}
