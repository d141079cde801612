/*
 * Describes one notification task: an exectime string and the list of Cmd entries it carries, each
 * stored as set, with no parsing or checks.
 */
package com.zalmevik.hitv.hicloud.bean.wgapi;

import java.io.Serializable;
import java.util.List;

/**
 * 通知事件实体
 * 
 */
public class TaskItem implements Serializable {
	private static final long serialVersionUID = 754792620653858514L;
	private String exectime;
	private List<Cmd> cmdList;

	public String getExectime() {
		return exectime;
	}

	public List<Cmd> getCmdList() {
		return cmdList;
	}

	public void setExectime(String exectime) {
		this.exectime = exectime;
	}

	public void setCmdList(List<Cmd> cmdList) {
		this.cmdList = cmdList;
	}

}
