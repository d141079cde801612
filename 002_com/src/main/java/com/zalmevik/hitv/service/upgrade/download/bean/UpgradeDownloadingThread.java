/*
 * Holds one download-thread row for an upgrade task: the table name, its column names and its
 * create statement, plus fields that mirror those columns. Each row points to its task through
 * TASKID and records the thread's start position, the length it must fetch and how much it has
 * fetched so far.
 */
package com.zalmevik.hitv.service.upgrade.download.bean;

public class UpgradeDownloadingThread{
	public static final String TABLE_NAME="UpgradeDownloadingThread";
	public static final String THREADID="THREADID";
	public static final String TASKID="TASKID";
	public static final String STARTPOS="STARTPOS";
	public static final String LENGTH="LENGTH";
	public static final String DOWNLOADSIZE="DOWNLOADSIZE";
	
	/**
	 * THREADID is an auto-increment key, so the database assigns it on insert. TASKID links the
	 * row to an UpgradeDownloadTask row, but no foreign key or index is declared for it.
	 * DOWNLOADSIZE has no default, so each insert must supply it.
	 */
	public static final String UPGRADE_DOWNLOADINGTHREAD_CREATSTR="Create TABLE "+TABLE_NAME+"([THREADID] integer PRIMARY KEY AUTOINCREMENT NOT NULL"
        	+ ",[TASKID] integer NOT NULL"
        	+ ",[STARTPOS] integer NOT NULL"
        	+ ",[LENGTH] integer NOT NULL"
        	+ ",[DOWNLOADSIZE] integer NOT NULL)";
    /* 
     * 线程ID
     */
    private long threadId;
    /* 
     * 所属下载任务ID
     */
    private long taskId;
    /** 
     * 下载开始位置
     */
    private long startPos;    
    /** 
     * 已下载的长度
     */
    private long downloadSize;
    /** 
     * 需要下载大小
     */
    private long length;
    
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
    
    public void setLength(long length){
    	this.length = length;
	}

	public long getLength(){
		return length;
	}
}
