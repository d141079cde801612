package com.zalmevik.hitv.service.upgrade.download.bean;

import java.io.Serializable;

/**
 * One byte range of an upgrade file, fetched by one download thread: it starts at begin, is
 * length bytes long and currentLength of it has arrived.
 */
public class UpgradePart implements Serializable {
	private static final long serialVersionUID = 1L;

	private final long begin;
	private final long length;
	private long currentLength;
	private final long taskId;
	private final int partNo;

	public UpgradePart(long begin, long length, long currentLength, long taskId, int partNo) {
		this.begin = begin;
		this.length = length;
		this.currentLength = currentLength;
		this.taskId = taskId;
		this.partNo = partNo;
	}

	public long getBegin() {
		return begin;
	}

	public long getLength() {
		return length;
	}

	public long getCurrentLength() {
		return currentLength;
	}

	public void setCurrentLength(long currentLength) {
		this.currentLength = currentLength;
	}

	public long getTaskId() {
		return taskId;
	}

	/** Task id and part number, e.g. "12-3". */
	public String getPartName() {
		return taskId + "-" + partNo;
	}
}
