/*
 * Turns download and install events into NotifyTask records, stores them through the database
 * service and reads them back. addNotifyTask copies app details from a DownloadTask, adds the
 * action code, user and creation date, then passes the record to insertNotifyTask. Both database
 * calls catch any exception and log it instead of passing it to the caller.
 */
package com.zalmevik.hitv.remoteservice.service;

import com.zalmevik.hitv.database.service.DbService;
import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.remoteservice.bean.NotifyTask;
import com.zalmevik.hitv.util.CalculateDate;
import com.zalmevik.hitv.util.HiCommonServiceUtil;

import java.util.ArrayList;
import java.util.List;

public class RemoteService {
	
	private static final String TAG = "RemoteServiceDebug";

	/**
	 * Fetched anew on every call rather than cached, so the instance HiCommonServiceUtil currently
	 * returns is the one used.
	 */
	public DbService getDbService() {
		return HiCommonServiceUtil.getDbService();
	}

	/**
	 * Any exception from the insert is only logged, so callers cannot tell whether the row was
	 * stored.
	 */
	public void insertNotifyTask(NotifyTask notifyTask) {
		try {
			this.getDbService().insertNotifyTask(notifyTask);
		} catch (Exception e) {
			this.print("********!!!!!!!!Sqlite Insert NotifyTask error! Reason:"
					+ e.toString());
		}
	}
	public void reportDownloadStart(DownloadTask dnldTask) {
	}

	public void reportDownloadStart(NotifyTask ntfyTask) {
	}

	public void reportDownloadFinish(DownloadTask dnldTask) {
	}

	public void reportDownloadFinish(NotifyTask ntfyTask) {
	}

	public void reportDownloadCancel(DownloadTask dnldTask) {
	}

	public void reportDownloadCancel(NotifyTask ntfyTask) {
	}

	public void reportDownloadPause(DownloadTask dnldTask) {
	}

	public void reportDownloadPause(NotifyTask ntfyTask) {
	}

	public void reportDownloadResume(DownloadTask dnldTask) {
	}

	public void reportDownloadResume(NotifyTask ntfyTask) {
	}

	public void reportAppInstallStart(DownloadTask dnldTask) {
	}

	public void reportAppInstallStart(NotifyTask ntfyTask) {
	}

	public void reportAppInstallFinish(DownloadTask dnldTask) {
	}

	public void reportAppInstallFinish(NotifyTask ntfyTask) {
	}

	public void reportAppUninstalled(Object installedApp) {
	}
	public void retryNotifyHitvService() {
	}

	public List<Object> queryInstalledApps() {
		return null;
	}

	/**
	 * Synchronized, so concurrent callers build and insert their records one at a time. actType is
	 * stored unchanged as the record's action code, for example NotifyTask.DOWNLOADSTART.
	 */
	public synchronized void addNotifyTask(DownloadTask dnldTask, int actType,
			String loginName, Long subrId) {
		NotifyTask notifyTask = new NotifyTask();
		notifyTask.setAppId(dnldTask.getAppId());
		notifyTask.setAppName(dnldTask.getAppName());
		notifyTask.setAppSize(dnldTask.getAppSize());
		notifyTask.setAppPackName(dnldTask.getAppPackName());
		notifyTask.setAppVersion(dnldTask.getAppVersion());
		notifyTask.setApkVersion(dnldTask.getApkVersion());
		notifyTask.setAppIconUrl(dnldTask.getAppIconUrl());
		notifyTask.setDeveloper(dnldTask.getDeveloper());
		notifyTask.setActionType(actType);
		notifyTask.setLoginName(loginName);
		notifyTask.setSubscriberId(subrId);
		notifyTask.setCreateDate(CalculateDate.today().getTime());
		this.insertNotifyTask(notifyTask);
	}

	/**
	 * Starts with an empty list so that, if the query throws, the caller gets an empty list
	 * instead of an exception. Otherwise the list from the database service is returned as is.
	 */
	public List<NotifyTask> getNotifyTasks() {
		List<NotifyTask> notifyTaskList = new ArrayList<NotifyTask>();	
		try {
			 notifyTaskList = this.getDbService().getNotifyTasks();
		} catch (Exception e) {
			this.print("********!!!!!!!!Sqlite query all NotifyTasks error! Reason:"
					+ e.toString());
		}
		return notifyTaskList;
	}

	public static void print(String message) {
		HiLog.i(TAG, message);
	}
}
