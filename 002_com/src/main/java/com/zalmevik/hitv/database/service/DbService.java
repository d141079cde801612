/*
 * Declares the storage operations the download code relies on. They cover download tasks, the
 * per-thread parts of a task, and notify tasks, each created, read or deleted by id. Single fields
 * of a task, such as status, size, save path, APK version and install status, are updated by task
 * id. Finished tasks are looked up by package name plus a version string.
 */
package com.zalmevik.hitv.database.service;

import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.download.bean.Part;
import com.zalmevik.hitv.remoteservice.bean.NotifyTask;

import java.util.List;

public interface DbService {
	
	public List<Part> getPartsByTaskId(long taskId);
	
	public boolean insertDownloadingThread(DownloadTask task);
	
	public void deleteDownloadingThreadByTaskId(long taskId);
	
	public void deleteDownloadingThreadAndDownloadTask(long taskId);
	
	/**
	 * Two overloads share this name. This one takes only a task id and returns a boolean; the next
	 * one also takes a thread id and returns nothing.
	 */
	public boolean updateDownloadingThreadSize(long taskId, long size);
	
	public void updateDownloadingThreadSize(long taskId, long threadId, long size);
	
	public int insertDownloadTaskAndDownloadingThreads(DownloadTask task);
	
	public long insertDownloadTask(DownloadTask downloadTask);
	
	/**
	 * The no-argument overload takes no task id and returns an int, as does the id-based overload
	 * below.
	 */
	public int deleteDownloadTask();
	
	public int deleteDownloadTask(long taskId);
	
	public int deleteNotifyTask(long notifyTaskId);
	
	public List<NotifyTask> getNotifyTasks();
	
	public long insertNotifyTask(NotifyTask task);
	
	public List<DownloadTask> getDownloadTasks();
	
	public void updateDownloadingToPause();
	
	/**
	 * errorCode and errorSize are boxed types, so callers may pass null for either.
	 */
	public boolean updateDownloadStatus(long taskId,int status,Integer errorCode,Long errorSize);
	
	public boolean updateDownloadTaskApkVersion(long taskId, String apkVer);
	
	public boolean updateDownloadTaskInstallStaus(long taskId, int installStatus);
	
	public boolean updateDownloadSize(long taskId,long downloadSize);
	
	public boolean updateDownloadTaskSavePath(long taskId,String taskSavePath);
	
	public DownloadTask getInstalledFinishedDownloadTaskByPackNameAndApkVersion(String appPackName,String appApkVer);
	
	public DownloadTask getFinishedDownloadTaskByPackNameAndApkVersion(String appPackName,String appApkVer);
	
	/**
	 * The parameters are the same as in the method above, so only the method name says which
	 * version field is matched.
	 */
	public DownloadTask getFinishedDownloadTaskByPackNameAndAppVersion(String appPackName,String appApkVer);
	
	public void finishDownloadDbProcess(long mRequestTaskId);
	
}
