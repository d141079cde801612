/*
 * Records download and install events as NotifyTask rows and reads them back through the DbService
 * obtained from HiCommonServiceUtil on each call. addNotifyTask copies the app details from a
 * DownloadTask, stamps the current time and passes the result to insertNotifyTask. Database
 * exceptions in both insert and query are caught and logged through print, so callers never see
 * them.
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

	public DbService getDbService() {
		return HiCommonServiceUtil.getDbService();
	}
	/**
	 * Any exception from the insert, including a primary key conflict, is logged and swallowed, so
	 * the caller cannot tell whether the row was stored.
	 */
	public void insertNotifyTask(NotifyTask task){
		try {
			getDbService().insertNotifyTask(task);
		} catch (Exception e) {
			print("********!!!!!!!!Sqlite Insert NotifyTask error! Reason:" + e.toString());
		}
	}
	public void reportDownloadStart(DownloadTask task){}
	public void reportDownloadStart(NotifyTask notifyTask){}
	public void reportDownloadFinish(DownloadTask task){}
	public void reportDownloadFinish(NotifyTask notifyTask){}
	public void reportDownloadCancel(DownloadTask task){}
	public void reportDownloadCancel(NotifyTask notifyTask){}
	public void reportDownloadPause(DownloadTask task){}
	public void reportDownloadPause(NotifyTask notifyTask){}
	public void reportDownloadResume(DownloadTask task){}
	public void reportDownloadResume(NotifyTask notifyTask){}
	public void reportAppInstallStart(DownloadTask task){}
	public void reportAppInstallStart(NotifyTask notifyTask){}
	public void reportAppInstallFinish(DownloadTask task){}
	public void reportAppInstallFinish(NotifyTask notifyTask){}
	
	public void reportAppUninstalled(Object installedApps){}

	public void retryNotifyHitvService(){}
	
	public List<Object> queryInstalledApps(){
		return null;
	}
	
	
	/**
	 * Synchronized on this instance, so concurrent calls build and insert their rows one at a
	 * time; the action code is expected to be one of the NotifyTask constants.
	 */
	public synchronized void addNotifyTask(DownloadTask task,int actionType,String loginName,Long subscriberId){
		NotifyTask notifyTask = new NotifyTask();
		notifyTask.setAppId(task.getAppId());
		notifyTask.setAppName(task.getAppName());
		notifyTask.setAppSize(task.getAppSize());
		notifyTask.setAppPackName(task.getAppPackName());
		notifyTask.setAppVersion(task.getAppVersion());
		notifyTask.setApkVersion(task.getApkVersion());
		notifyTask.setAppIconUrl(task.getAppIconUrl());
		notifyTask.setDeveloper(task.getDeveloper());
		notifyTask.setActionType(actionType);
		notifyTask.setLoginName(loginName);
		notifyTask.setSubscriberId(subscriberId);
		notifyTask.setCreateDate(CalculateDate.today().getTime());
		insertNotifyTask(notifyTask);
	}
	
	public List<NotifyTask> getNotifyTasks(){
		// Pre-filled with an empty list so that if the query throws, callers still receive an
		// empty list.
		List<NotifyTask> notifyTasks = new ArrayList<NotifyTask>();
		try {
			notifyTasks = getDbService().getNotifyTasks();
		} catch (Exception e) {
			print("********!!!!!!!!Sqlite query all NotifyTasks error! Reason:" + e.toString());
		}
		return notifyTasks;
	}
	
	/**
	 * Static, so it can log without an instance; it writes at info level under TAG.
	 */
	public static void print(String msg){
		HiLog.i(TAG, msg);
	}
}
