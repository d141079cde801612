/*
 * Contract of the download manager: accessors for shared services and the Android context, task
 * lifecycle operations (create, start, pause, resume, cancel, delete, for one task, for all tasks
 * or for upgrades), database updates of part progress, status and APK version, and reports of
 * start, resume, pause, cancel and finish. DownloadThread works only through this interface: it
 * saves part offsets, records failed and finished tasks, reads the APK version through the app
 * service and sends the finish report.
 */
package com.zalmevik.hitv.download.service;

import android.content.Context;

import com.zalmevik.hitv.appmanage.service.AppService;
import com.zalmevik.hitv.database.service.DbService;
import com.zalmevik.hitv.download.bean.DownloadContext;
import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.environment.EnvironmentService;
import com.zalmevik.hitv.remoteservice.service.RemoteService;

import java.util.List;

public interface DownloadService {
	public DbService getDbService();

	public DownloadContext getDownloadContext();

	public AppService getAppService();

	public RemoteService getRemoteService();

	/**
	 * DownloadThread asks this service for the read buffer size to use for an app of a given size.
	 */
	public EnvironmentService getEnvironmentService();

	public Context getContext();

	public DownloadTask getFinishedDownloadTaskByPackNameAndAppVersion(String packName, String appVersion);

	/**
	 * insert downloadingThread
	 */
	public boolean insertDownloadingThread(DownloadTask task);

	/**
	 * init downloadTask
	 */
	public void initDownloadTask();

	public void clearDownloadTaskForExitAppStore();

	/**
	 * doDownloadTask
	 */
	public int doDownloadTask(DownloadTask downloadTask);

	/**
	 * createDownloadTask
	 */
	public int createDownloadTask(DownloadTask downloadTask);

	/**
	 * pauseDownloadTask
	 */
	public void pauseDownloadTask(DownloadTask downloadTask);

	/**
	 * pause all download task
	 */
	public void pauseAllDownloadTask();

	/**
	 * pause all upgrade download task
	 */
	public void pauseAllUpgradeDownloadTask();

	public int resumeDownloadTask(DownloadTask downloadTask);

	/**
	 * start all download task
	 */
	public void startAllDownloadTask();

	/**
	 * startBatchDownloadTask
	 */
	public void startBatchDownloadTask(List<DownloadTask> tasks);

	/**
	 * cancelDownloadTask
	 */
	public void cancelDownloadTask(DownloadTask downloadTask);

	/**
	 * CancelAllDownloadTask
	 */
	public void CancelAllDownloadTask();

	/**
	 * CancelAllUpgradeDownloadTask
	 */
	public void CancelAllUpgradeDownloadTask();

	/**
	 * deleteDownloadTask
	 */
	public void deleteDownloadTask(DownloadTask downloadTask);

	public void deleteAllDownloadTask();

	public void deleteAllUpgradeDownloadTask();

	public void deleteDownloadTaskAfterInstall(String appPackageName, String appVersion);

	/**
	 * update ThreadSize
	 */
	public void updateDownloadingThreadSize(long taskId, long begin, long currentLength);

	/**
	 * On failure DownloadThread passes the failed state's value, the task's error code and a null
	 * errorTime.
	 */
	public void updateDownloadStatus(long taskId, int status, Integer errorCode, Long errorTime);

	/**
	 * Called after a finished download with the version read from the saved APK, and only when
	 * that version is non-null and non-empty.
	 */
	public void updateDownloadApkVersion(long taskId, String apkVersion);

	public boolean deleteDownloadTask(long taskId);

	public void deleteDownloadingThreadByTaskId(long taskId);

	/**
	 * Called once per task, by the part thread that first marks it finished; the log lines after
	 * the call report the status update and the removal of the task's thread records.
	 */
	public void finishDownloadDbProcess(long taskId);

	public void reportDownloadStart(DownloadTask task);

	public void reportDownloadResume(DownloadTask task);

	public void reportDownloadPause(DownloadTask task);

	public void reportDownloadCancel(DownloadTask task);

	/**
	 * Called last in a successful finish, after the download-finished broadcast has gone out.
	 */
	public void reportDownloadFinish(DownloadTask task);
}
