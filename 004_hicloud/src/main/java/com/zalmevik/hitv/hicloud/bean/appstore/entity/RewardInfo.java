/*
 * Serializable pair of strings, a prompt and an award, with plain accessors and no defaults, so
 * unset fields read null.
 */
package com.zalmevik.hitv.hicloud.bean.appstore.entity;

import java.io.Serializable;

public class RewardInfo implements Serializable {

	private static final long serialVersionUID = -4308937735969461642L;
	
	private String prompt;
	private String award;
	
	public String getPrompt() {
		return prompt;
	}
	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}
	public String getAward() {
		return award;
	}
	public void setAward(String award) {
		this.award = award;
	}
	

}
