package com.zalmevik.hitv.download.bean;

/**
 * One byte range of a task's file, fetched by one DownloadThread: it starts at begin, is length
 * bytes long, and currentLength bytes of it are downloaded.
 */
public class Part {
	private long begin;
	private long length;
	private long currentLength;
	private long taskId;
	private int partNo;

	public Part(long begin, long length, long currentLength, long taskId, int partNo) {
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

	/** Name of the part, also used as the name of its temporary file: task id and part number. */
	public String getPartName() {
		return taskId + "_" + partNo + ".part";
	}
}
