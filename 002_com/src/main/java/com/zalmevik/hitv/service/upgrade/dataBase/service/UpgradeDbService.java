/*
 * Declares the persistence operations for upgrade downloads: task rows with size, status, error
 * code and end date, and per-thread part rows keyed by task id. UpgradeDbServiceImpl implements
 * every method against SQLite, and each call there opens and closes its own database handle.
 */
package com.zalmevik.hitv.service.upgrade.dataBase.service;

import com.zalmevik.hitv.service.upgrade.download.bean.UpgradeDownloadTask;
import com.zalmevik.hitv.service.upgrade.download.bean.UpgradePart;

import java.util.List;

/**
 * abstract service interface for database operation
 *
 */
public abstract interface UpgradeDbService{
	public  abstract long insertUpgradeDownloadTask(UpgradeDownloadTask upgradeDownloadTask); 
	/**
	 * Writes the task together with its part rows in one transaction and sets the generated id on
	 * the task object.
	 */
	public  abstract int insertUpgradeDownloadTaskAndUpgradeDownloadingThreads(UpgradeDownloadTask upgradeDownloadTask); 
	public  abstract boolean updateUpgradeDownloadSize(long taskId,long downloadSize);
	public  abstract boolean updateUpgradeDownloadStatus(long taskId,int downloadStatus,Integer errorCode,Long endDate);
	public  abstract void updateUpgradeDownloadingToPause();
	public  abstract int deleteUpgradeDownloadTask(long taskId); 
	public  abstract void deleteUpgradeDownloadingThreadsAndTask(long taskId);
	/**
	 * Unlike the overload that takes an id, this removes every task row.
	 */
	public  abstract int deleteUpgradeDownloadTask(); 
	public  abstract void finishUpgradeDownloadDbProcess(long taskId);
	public  abstract UpgradeDownloadTask getFinishedUpgradeDownloadTaskByUpgradeUniqueIndex(String fileVersion,String downloadUrl, int upgradeType);
	public  abstract List<UpgradeDownloadTask> getUpgradeDownloadTasks();
	
	
	public  abstract boolean updateUpgradeDownloadingThreadSize(long threadId,long downloadSize);
    /**
     * Finds the part by task id and start position instead of by its own THREADID.
     */
    public  abstract void updateUpgradeDownloadingThreadSize(long taskId,long startPos,long downloadSize);
    public  abstract void deleteUpgradeDownloadingThreadByTaskId(long taskId);
    public  abstract List<UpgradePart> getUpgradePartsByTaskId(long upgradeDownloadTaskId);
    public  abstract void insertUpgradeDownloadingThread(UpgradeDownloadTask upgradeDownloadTask);
}
