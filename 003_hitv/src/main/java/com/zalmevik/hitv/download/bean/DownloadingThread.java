/*
 * Holds one row of the DownloadingThread table in memory, pairing a task ID with a span of the
 * task's file (start position and length) and how much of that span has been downloaded. The
 * table-creation SQL and column-name constants sit beside plain fields, so code that reads or
 * writes the table must keep the two in step.
 */
package com.zalmevik.hitv.download.bean;

/**
 * 下载任务线程数据实体类
 *
 */
public class DownloadingThread {	
	/**表名*/
	public static final String TABLE_NAME = "DownloadingThread";
	/**建表语句*/
	public static final String TABLE_DOWNLOADINGTHREAD_CREATSTR = "Create TABLE " + TABLE_NAME + "([THREADID] integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
																						             "[TASKID] integer NOT NULL," +
																						             "[STARTPOS] integer NOT NULL," +
																							         "[LENGTH] integer NOT NULL," +
																							         "[DOWNLOADSIZE] integer NOT NULL)";
	
	/**线程ID*/
	public static final String THREADID = "THREADID";
	/**下载任务ID*/
	public static final String TASKID = "TASKID";
	/**线程开始位置*/
	public static final String STARTPOS = "STARTPOS";
	/**线程长度*/
	public static final String LENGTH = "LENGTH";
	/**已经下载的长度*/
	public static final String DOWNLOADSIZE = "DOWNLOADSIZE";
	
	/** 线程id**/
	private long threadId;
	/** 任务id*/
	private long taskId;
	/** 开始位置*/
	private long startPos;
	/**下载大小*/
	private long downloadSize;
	/**线程长度*/
	private long length;
	
	/**
	 * THREADID is AUTOINCREMENT in the table, so the database assigns it on insert; a new object
	 * holds 0 until it is set.
	 */
	public long getThreadId() {
		return threadId;
	}
	public void setThreadId(long threadId) {
		this.threadId = threadId;
	}
	public long getTaskId() {
		return taskId;
	}
	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}
	public long getStartPos() {
		return startPos;
	}
	public void setStartPos(long startPos) {
		this.startPos = startPos;
	}
	/**
	 * Returns the stored value as set, with no summing of parts.
	 */
	public long getDownloadSize() {
		return downloadSize;
	}
	public void setDownloadSize(long downloadSize) {
		this.downloadSize = downloadSize;
	}
	/**
	 * 设置线程长度
	 * @param length
	 */
	public void setLength(long length) {
		this.length = length;
	}
	/**
	 * 返回线程长度
	 * @return
	 */
	public long getLength() {
		// Paired with the start position, the span covers startPos up to startPos + length.
		return length;
	}
}
