/*
 * Serializable pair of strings naming one credits task and describing it; CreditsRuleReply holds a
 * list of these.
 */
package com.zalmevik.hitv.hicloud.bean.appstore.entity;

import java.io.Serializable;

public class CreditsRule implements Serializable {
	private static final long serialVersionUID = 702657041458936147L;
	/**
	 * Both fields start null, and the getters return them as they are, with no empty-value
	 * fallback.
	 */
	private String creditsTaskName;
	private String creditsTaskDesc;
	public String getCreditsTaskName() {
		return creditsTaskName;
	}
	public void setCreditsTaskName(String creditsTaskName) {
		this.creditsTaskName = creditsTaskName;
	}
	public String getCreditsTaskDesc() {
		return creditsTaskDesc;
	}
	public void setCreditsTaskDesc(String creditsTaskDesc) {
		this.creditsTaskDesc = creditsTaskDesc;
	}
}
