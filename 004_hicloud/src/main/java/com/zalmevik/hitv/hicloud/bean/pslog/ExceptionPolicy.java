/*
 * Describes one fault type with an int report switch and an int report duration, exposed through
 * plain accessors with no range checks.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import java.io.Serializable;

public class ExceptionPolicy implements Serializable{
	private static final long serialVersionUID = -4793018516614456161L;
	private String faultType;
	/**
	 * Both ints default to 0 when unset, so an entry with only faultType set reads as switch 0 and
	 * duration 0.
	 */
	private int reportSwitch;
	private int reportDuration;
	public String getFaultType() {
		return faultType;
	}
	public void setFaultType(String faultType) {
		this.faultType = faultType;
	}
	public int getReportSwitch() {
		return reportSwitch;
	}
	public void setReportSwitch(int reportSwitch) {
		this.reportSwitch = reportSwitch;
	}
	public int getReportDuration() {
		return reportDuration;
	}
	public void setReportDuration(int reportDuration) {
		this.reportDuration = reportDuration;
	}

}
