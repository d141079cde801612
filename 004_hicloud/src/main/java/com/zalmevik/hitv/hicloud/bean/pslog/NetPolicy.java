/*
 * Pairs an int network type with an int report switch through plain accessors. Both read as 0
 * until set, and no range is enforced.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import java.io.Serializable;

public class NetPolicy implements Serializable{
	private static final long serialVersionUID = 5571304570838985362L;
	private int netType;
	private int reportSwitch;
	public int getNetType() {
		return netType;
	}
	public void setNetType(int netType) {
		this.netType = netType;
	}
	public int getReportSwitch() {
		return reportSwitch;
	}
	public void setReportSwitch(int reportSwitch) {
		this.reportSwitch = reportSwitch;
	}

}
