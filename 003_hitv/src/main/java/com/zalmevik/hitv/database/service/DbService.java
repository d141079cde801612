/*
 * Declares the storage operations for download tasks, the per-thread records and parts kept under
 * a task's id, and notify tasks. A stored task is referred to by its long task id in every update,
 * delete and part lookup.
 */
package com.zalmevik.hitv.database.service;

import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.download.bean.Part;
import com.zalmevik.hitv.remoteservice.bean.NotifyTask;

import java.util.List;

public interface DbService {
	
	public long insertDownloadTask(DownloadTask downloadTask);
	
	public int insertDownloadTaskAndDownloadingThreads(DownloadTask downloadTask);
	
	public boolean updateDownloadSize(long taskId, long downloadSize);
	
	/**
	 * reasonValue and downloadSize are boxed, so a caller may pass null for either. What null
	 * means is left to the implementing class.
	 */
	public boolean updateDownloadStatus(long taskId, int stateValue, Integer reasonValue, Long downloadSize);
	
	public boolean updateDownloadTaskInstallStaus(long taskId, int installStatus);
	
	public boolean updateDownloadTaskApkVersion(long taskId, String apkVersion);
	
	public boolean updateDownloadTaskSavePath(long taskId, String savePath);
	
	public void updateDownloadingToPause();
	
	public void deleteDownloadingThreadAndDownloadTask(long taskId);
	
	public int deleteDownloadTask(long taskId);
	
	public int deleteDownloadTask();
	
	public DownloadTask getFinishedDownloadTaskByPackNameAndAppVersion(String packageName, String appVersion);

	public DownloadTask getFinishedDownloadTaskByPackNameAndApkVersion(String packageName, String apkVersion);
	
	public DownloadTask getInstalledFinishedDownloadTaskByPackNameAndApkVersion(String packageName, String apkVersion);
	
	public List<DownloadTask> getDownloadTasks();
	
	public void finishDownloadDbProcess(long taskId);
	
	public boolean insertDownloadingThread(DownloadTask task);
	
	public boolean updateDownloadingThreadSize(long taskId, long downloadSize);
	
	/**
	 * This overload targets one thread record by task id and thread index. The overload above
	 * takes only the task id and returns a boolean.
	 */
	public void updateDownloadingThreadSize(long taskId, long threadIndex, long downloadSize);
	
	public void deleteDownloadingThreadByTaskId(long taskId);
	
	public List<Part> getPartsByTaskId(long taskId);
	
	public long insertNotifyTask(NotifyTask notifyTask);
	
	public int deleteNotifyTask(long notifyId);
	
	public List<NotifyTask> getNotifyTasks();

}
