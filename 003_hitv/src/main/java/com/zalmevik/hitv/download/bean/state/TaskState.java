/*
 * Serializable contract for a download task's state: lifecycle hooks that take the task, plus an
 * icon, a name and an integer value.
 */
package com.zalmevik.hitv.download.bean.state;

import com.zalmevik.hitv.download.bean.DownloadTask;

import java.io.Serializable;

public interface TaskState extends Serializable {

	public void init(DownloadTask downloadTask);

	public void destory(DownloadTask downloadTask);

	public String getIcon();

	public String getState();

	public int getStateValue();
}
