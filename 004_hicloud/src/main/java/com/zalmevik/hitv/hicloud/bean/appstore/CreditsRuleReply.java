/*
 * Carries a result string, a list of CreditsRule tasks and two free-text credits fields as an
 * app-store reply. Of its fields, only the list is filled in on read; the three strings stay null
 * until they are set.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

import com.zalmevik.hitv.hicloud.bean.appstore.entity.CreditsRule;

import java.util.ArrayList;
import java.util.List;

public class CreditsRuleReply extends AppStoreDataReply {
	private static final long serialVersionUID = -3318581526755984594L;
	private String result;
	private List<CreditsRule> creditsRuleList;
	private String creditsDesc;
	private String creditsPurpose;
	public String getCreditsDesc() {
		return creditsDesc;
	}
	public void setCreditsDesc(String creditsDesc) {
		this.creditsDesc = creditsDesc;
	}
	public String getCreditsPurpose() {
		return creditsPurpose;
	}
	public void setCreditsPurpose(String creditsPurpose) {
		this.creditsPurpose = creditsPurpose;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public List<CreditsRule> getCreditsRuleList() {
		// Creates an empty list on first read when none was set and keeps it in the field, so the
		// getter does not return null and items added to it stay in this reply.
		if(creditsRuleList == null){
			creditsRuleList = new ArrayList<CreditsRule>();
		}
		return creditsRuleList;
	}
	public void setCreditsRuleList(List<CreditsRule> creditsRuleList) {
		this.creditsRuleList = creditsRuleList;
	}
}
