/*
 * Column-name constants, the create statement and a plain bean for one row of the
 * DownloadingThread table, with one field per column. A row points to its task through a TASKID
 * column. The table declares no foreign key to DownloadTask, so deleting a task does not remove
 * its rows here.
 */
package com.zalmevik.hitv.download.bean;

public class DownloadingThread {

	public static final String THREADID="THREADID";
	public static final String TASKID="TASKID";
	public static final String STARTPOS="STARTPOS";
	public static final String LENGTH="LENGTH";
	public static final String DOWNLOADSIZE="DOWNLOADSIZE";

	public static final String TABLE_NAME="DownloadingThread";
	/**
	 * THREADID is AUTOINCREMENT, so SQLite assigns it on insert and does not reuse ids. Every
	 * other column is NOT NULL with no default and must be given on every insert.
	 */
	public static final String TABLE_DOWNLOADINGTHREAD_CREATSTR="Create TABLE "+TABLE_NAME
																															+"(" 
																															+"["+THREADID+"] integer PRIMARY KEY AUTOINCREMENT NOT NULL,"
																															+"["+TASKID+"] integer NOT NULL,"
																															+"["+STARTPOS+"] integer NOT NULL,"
																															+"["+LENGTH+"] integer NOT NULL,"
																														    +"["+DOWNLOADSIZE+"] integer NOT NULL"
																															+")";

	private long threadId;
	private long taskId;
	private long startPos;
	private long length;
	private long downloadSize;
	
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
	public long getDownloadSize() {
		return downloadSize;
	}
	public void setDownloadSize(long downloadSize) {
		this.downloadSize = downloadSize;
	}

	
	public void setLength(long length) {
		this.length = length;
	}	
	
	public long getLength() {
		return length;
	}
	
}
