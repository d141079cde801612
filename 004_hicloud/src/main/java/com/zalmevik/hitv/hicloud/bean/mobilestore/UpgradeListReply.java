package com.zalmevik.hitv.hicloud.bean.mobilestore;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The mobile store's upgrade list.
 */
public class UpgradeListReply extends BaseInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int totalnum;
	private List<UpgradeInfo> upgradeList;

	public int getTotalnum() {
		return totalnum;
	}

	public void setTotalnum(int totalnum) {
		this.totalnum = totalnum;
	}

	public List<UpgradeInfo> getUpgradeList() {
		return upgradeList;
	}

	public void setUpgradeList(List<UpgradeInfo> upgradeList) {
		this.upgradeList = upgradeList;
	}
}
