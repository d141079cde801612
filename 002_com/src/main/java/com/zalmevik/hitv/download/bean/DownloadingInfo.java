/*
 * Pairs the task now downloading with the number of download tasks still left, as a plain holder
 * with no logic. The no-argument and one-argument constructors leave that count at 0.
 */
package com.zalmevik.hitv.download.bean;

public class DownloadingInfo {

	private DownloadTask downloadingTask;
	private int leftDownloadTaskNum;
	
	public DownloadTask getDownloadingTask() {
		return downloadingTask;
	}
	public void setDownloadingTask(DownloadTask downloadingTask) {
		this.downloadingTask = downloadingTask;
	}
	
	public int getLeftDownloadTaskNum() {
		return leftDownloadTaskNum;
	}
	public void setLeftDownloadTaskNum(int leftDownloadTaskNum) {
		this.leftDownloadTaskNum = leftDownloadTaskNum;
	}

	public DownloadingInfo(){}
	
	public DownloadingInfo(DownloadTask downloadingTask) {
		this.downloadingTask = downloadingTask;
	}
	
	public DownloadingInfo(DownloadTask downloadingTask,int leftDownloadTaskNum) {
		this.downloadingTask = downloadingTask;
		this.leftDownloadTaskNum = leftDownloadTaskNum;
	}
	
	
}
