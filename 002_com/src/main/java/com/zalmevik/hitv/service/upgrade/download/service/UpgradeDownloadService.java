/*
 * Declares the operations that manage upgrade download tasks: creating a task with its per-part
 * thread records, starting, pausing and cancelling tasks one at a time, in batches or all
 * together, saving progress and status, deleting records, and broadcasting the result.
 * UpgradeDownloadThread uses it to save each part's progress, to record a finished or failed task,
 * and to send the result broadcast.
 */
package com.zalmevik.hitv.service.upgrade.download.service;

import com.zalmevik.hitv.service.upgrade.download.bean.UpgradeDownloadTask;

import java.util.List;

public interface UpgradeDownloadService {

    void initUpgradeDownloadTask();
    
    
    /**
     * 插入UpgradeDownloadTask的同时也产生相应的多个UpgradeDownloadingThread的记录
     * @param task
     */
    int insertUpgradeDownloadTaskAndUpgradeDownloadingThreads(UpgradeDownloadTask task);
    
    
    int doUpgradeDownloadTask(UpgradeDownloadTask task,String broadCastAction);
   
    
    
    
    public void startAllUpgradeDownloadTask(String broadCastAction);
    
    void startBatchUpgradeDownloadTask(List<UpgradeDownloadTask> upgradeDownloadTask,String broadCastAction);
    
    
    
    
    public void pauseAllUpgradeDownloadTask();
    public void pauseUpgradeDownloadTask(UpgradeDownloadTask  task);
    
    
    public void cancelUpgradeDownloadTask(UpgradeDownloadTask  task);
    public void CancelAllUpgradeDownloadTask();

    
     

    /**
     * The download thread calls this on failure with the failed state value and its mapped error
     * code, and passes null for savedSize.
     */
    void updateUpgradeDownloadStatus(long downloadTaskId,int tatus,Integer errorCode,Long savedSize);
    
    /**
     * 更新UpgradeDownloadingThread的记录
     * @param UpgradeDownloadingThreadId(long)
     * @param currentLength (long)
     * @param length (long)
     */
    void updateUpgradeDownloadingThreadSize(long UpgradeDownloadingThreadId, long currentLength,long length);
    
    
    
    
    
    /**
     * 完成任务
     * @param downloadTaskId(long)
     */
    public void finishUpgradeDownloadDbProcess(long downloadTaskId);
    
    
    
    
    
    
    
    
    /**
     * 删除task对应的UpgradeDownloadingThread记录
     * @param downloadTaskId(long)
     */
    public void deleteUpgradeDownloadingThreadByTaskId(long downloadTaskId);
    
    /**
     * 删除正在下载的task的同时把下载thread记录也删掉
     * @param downloadTaskId(long)
     */
    public void deleteUpgradeDownloadingThreadsAndTask(long downloadTaskId);
    
    
    
    void deleteAllUpgradeDownloadTask();
    
    
    
    
    void deleteUpgradeDownloadTask(long downloadTaskId);
    void deleteUpgradeDownloadTask(UpgradeDownloadTask  task);
    
    
    
    
    
    /**
     * The download thread passes 1 as downresult when a finished file passes its MD5 check or has
     * no MD5 value. It passes 0 after an MD5 mismatch or any reported failure.
     */
    void sendDownloadResultBroadCast( String broadCastActionTemp, UpgradeDownloadTask task, int downresult);
    void clearUpgradeDownloadTaskForExit();
    
    
}
