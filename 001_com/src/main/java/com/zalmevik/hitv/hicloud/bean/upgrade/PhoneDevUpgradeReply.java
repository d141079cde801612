/*
 * Upgrade reply built on ReplyInfo. It adds an int update flag, an int upgrade genre, a policy
 * description string and a list of PhoneDevUpdateInfo entries, all plain fields with unchecked
 * accessors.
 */
package com.zalmevik.hitv.hicloud.bean.upgrade;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

import java.io.Serializable;
import java.util.List;

public class PhoneDevUpgradeReply  extends ReplyInfo implements Serializable{
	private static final long serialVersionUID = -3652550744579013468L;
	private int updateFlag;
	private int upgradeGenre;
	private String upgradePolicyDesc;
	/**
	 * The list is kept by reference and returned as is, so changes a caller makes through
	 * getPhoneUpdateInfoList alter this reply.
	 */
	private List<PhoneDevUpdateInfo> phoneUpdateInfoList;
	
	
	public int getUpdateFlag() {
		return updateFlag;
	}
	public int getUpgradeGenre() {
		return upgradeGenre;
	}
	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}
	public void setUpgradeGenre(int upgradeGenre) {
		this.upgradeGenre = upgradeGenre;
	}
	public List<PhoneDevUpdateInfo> getPhoneUpdateInfoList() {
		return phoneUpdateInfoList;
	}
	public void setPhoneUpdateInfoList(
			List<PhoneDevUpdateInfo> phoneUpdateInfoList) {
		this.phoneUpdateInfoList = phoneUpdateInfoList;
	}
	public String getUpgradePolicyDesc() {
		return upgradePolicyDesc;
	}
	public void setUpgradePolicyDesc(String upgradePolicyDesc) {
		this.upgradePolicyDesc = upgradePolicyDesc;
	}
	
}
