/*
 * Holds a serializable registry of upgrade download tasks keyed by task id, and answers queries
 * over it by filtering each task's state value or its file version, download URL and upgrade type.
 * getTaskStateByStateValue maps integer values to the four shared static state objects, while the
 * registry queries compare state values numerically rather than by object reference. Each list
 * query builds a new ArrayList from a pass over the map, so callers can change the result without
 * touching the registry. Tasks are added only when their id is absent and are removed by id. A
 * task in the failed state whose local file is complete is reported as finished, together with the
 * tasks in state 6.
 */
package com.zalmevik.hitv.service.upgrade.download.bean;

import com.zalmevik.hitv.service.upgrade.download.state.UpgradeDownloading;
import com.zalmevik.hitv.service.upgrade.download.state.UpgradeFailed;
import com.zalmevik.hitv.service.upgrade.download.state.UpgradeFinished;
import com.zalmevik.hitv.service.upgrade.download.state.UpgradePause;
import com.zalmevik.hitv.service.upgrade.download.state.UpgradeTaskState;
import com.zalmevik.hitv.logging.HiLog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public class UpgradeDownloadContext implements Serializable {
	/**
	 * Fixed serialization id; changing it makes contexts serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1001668043133633463L;
	/** 最大线程数 */
	public static final int MAX_THREAD_COUNT = 3;
	
	/** 
	 * 所有状态对象的引用
	 */
	public static UpgradeDownloading UPGRADEDOWNLOADING = new UpgradeDownloading();
	
	public static UpgradePause UPGRADEPAUSE = new UpgradePause();
	
	public static UpgradeFailed UPGRADEFAILED = new UpgradeFailed();
	
	public static UpgradeFinished UPGRADEFINISHED = new UpgradeFinished();
	
	public static  String UPGRADEDOWNLOADENDBROADCAST = "com.zalmevik.hitv.appstore.upgrade.UPGRADEDOWNLOADENDBROADCAST";
	
	/**
	 * ConcurrentHashMap iterators never throw ConcurrentModificationException, so the queries
	 * below may or may not see tasks added or removed during their pass; the map is not transient
	 * and is serialized with the context.
	 */
	public ConcurrentHashMap<Long,UpgradeDownloadTask> upgradeDownloadTasks = new ConcurrentHashMap<Long,UpgradeDownloadTask>();
	/**
	 * 根据状态值获取UpgradeTaskState对象
	 * @param stateValue 0:下载中 1:暂停 2:失败 6:下载完成
	 * @return UpgradeTaskState
	 * 
	 */
	public static UpgradeTaskState getTaskStateByStateValue(final int stateValue) {
		
		HiLog.i("UpgradeDownloadTask", "-----------getTaskStateByStateValue stateValue param:"+stateValue);
		
		UpgradeTaskState taskState = null;
		
		// Only 0, 1, 2 and 6 map to a state; any other value, e.g. 3, falls to default and the
		// method returns null, so callers must check the result.
		switch (stateValue) {
			case 0:
				taskState = UPGRADEDOWNLOADING;
				break;
			case 1:
				taskState = UPGRADEPAUSE;
				break;
			case 2:
				taskState = UPGRADEFAILED;
				break;
			case 6:
				taskState = UPGRADEFINISHED;
				break;
			default:
				break;
		}
		
		// The null branch only changes the log line; the null result is still returned.
		if(taskState == null){
			
			HiLog.i("UpgradeDownloadTask", "-----------getTaskStateByStateValue after action,taskState is null");
		}else{
		
			HiLog.i("UpgradeDownloadTask", "-----------getTaskStateByStateValue after action,taskState's value is:"+taskState.getStateValue());
		}
		
		return taskState;
	}
	
	/**
	 * 获取失败的升级任务集合
	 */
	public List<UpgradeDownloadTask> getUpgradeFailedTasks(){
		// A failed task whose file is already complete is returned here and also by
		// getUpgradeFinishedTasks, so the two lists can overlap.
		return getUpgradeDownloadTasksByState(UPGRADEFAILED);
	}
	
	/**
	 * 获取正在下载的升级任务集合
	 * @return
	 */
	public List<UpgradeDownloadTask> getUpgradeDownloadingTasks(){
		return getUpgradeDownloadTasksByState(UPGRADEDOWNLOADING);
	}
	
	
	/**
	 * 获取暂停的升级任务集合
	 * @return
	 */
	public List<UpgradeDownloadTask> getUpgradePauseTasks(){
		return getUpgradeDownloadTasksByState(UPGRADEPAUSE);
	}
	
	
	/**
	 * 获取下载完成的升级任务集合
	 * @return
	 */
	public List<UpgradeDownloadTask> getUpgradeFinishedTasks(){
		// Tasks in UPGRADEFINISHED, plus the failed tasks that the file-check rule in
		// getFinishedUpgradeTasks treats as finished.
		List<UpgradeDownloadTask> finishedTasks = getUpgradeDownloadTasksByState(UPGRADEFINISHED);
		// The two sets cannot share a task, because one holds state value 6 and the other only
		// state value 2.
		finishedTasks.addAll(getFinishedUpgradeTasks());
		return finishedTasks;
	}
	
	/**
	 * 获取全部在全局MAP中的升级任务集
	 * @return
	 */
	public List<UpgradeDownloadTask> getAllUpgradeTasks(){
		List<UpgradeDownloadTask> upgradeTasks = new ArrayList<UpgradeDownloadTask>();
		
		// A null or empty map yields an empty list, never null; both branches return the same list
		// object.
		if(upgradeDownloadTasks !=null && upgradeDownloadTasks.size() > 0){
			
			Iterator<Entry<Long,UpgradeDownloadTask>> it = upgradeDownloadTasks.entrySet().iterator(); 
			while(it.hasNext()){
				Entry<Long,UpgradeDownloadTask> entry = it.next();
				UpgradeDownloadTask downloadTask = entry.getValue();
				upgradeTasks.add(downloadTask);
			}
			
			return upgradeTasks;
		}else{
			return upgradeTasks;
		}
		
	}
	
	
	/**
	 * 获取当前全局任务表中,未完成的下载升级任务
	 * @return
	 */
	public List<UpgradeDownloadTask> getUnfinishedUpgradeTasks(){
		List<UpgradeDownloadTask> upgradeTasks = new ArrayList<UpgradeDownloadTask>();
		
		
		if(upgradeDownloadTasks !=null && upgradeDownloadTasks.size() > 0){
			
			Iterator<Entry<Long,UpgradeDownloadTask>> it = upgradeDownloadTasks.entrySet().iterator(); 
			while(it.hasNext()){
				Entry<Long,UpgradeDownloadTask> entry = it.next();
				UpgradeDownloadTask downloadTask = entry.getValue();
				
				// Every value other than 6 counts as unfinished, including pause, failed and
				// unknown values, and also failed tasks with a complete file, which
				// getUpgradeFinishedTasks reports as finished.
				if(downloadTask.getState().getStateValue() != 6){
					upgradeTasks.add(downloadTask);
				}
			}
			
			return upgradeTasks;
		}else{
			return upgradeTasks;
		}
		
	}
	
	/**
	 * 获取当前全局任务表中,失败的下载升级任务
	 * @return
	 */
	public List<UpgradeDownloadTask> getFailedUpgradeTasks(){
		List<UpgradeDownloadTask> upgradeTasks = new ArrayList<UpgradeDownloadTask>();
		
		
		if(upgradeDownloadTasks !=null && upgradeDownloadTasks.size() > 0){
			
			Iterator<Entry<Long,UpgradeDownloadTask>> it = upgradeDownloadTasks.entrySet().iterator(); 
			while(it.hasNext()){
				Entry<Long,UpgradeDownloadTask> entry = it.next();
				UpgradeDownloadTask downloadTask = entry.getValue();
				
				// Unlike getFinishedUpgradeTasks, there is no file check here, so a failed task
				// with a complete file is included.
				if(downloadTask.getState().getStateValue() == 2){
					upgradeTasks.add(downloadTask);
				}
			}
			
			return upgradeTasks;
		}else{
			return upgradeTasks;
		}
		
	}
	
	/**
	 * 获取当前全局任务表中,下载完成下载升级任务
	 * @return
	 */
	public List<UpgradeDownloadTask> getFinishedUpgradeTasks(){
		// Only tasks in state 2 whose file is complete are returned; tasks in state 6 are never
		// included here, so getUpgradeFinishedTasks adds them separately.
		List<UpgradeDownloadTask> upgradeTasks = new ArrayList<UpgradeDownloadTask>();
		
		
		if(upgradeDownloadTasks !=null && upgradeDownloadTasks.size() > 0){
			
			Iterator<Entry<Long,UpgradeDownloadTask>> it = upgradeDownloadTasks.entrySet().iterator(); 
			while(it.hasNext()){
				Entry<Long,UpgradeDownloadTask> entry = it.next();
				UpgradeDownloadTask downloadTask = entry.getValue();
				
				/**
				 * 状态为失败但本地文件已完整下载的任务，视为下载完成
				 */
				if(downloadTask.getState().getStateValue() == 2){
					File upgradeFile = downloadTask.getSaveFile();
					// exists() is checked first because File.length() returns 0 for a missing
					// file, which would match an expected size of 0. For an expected 1048576
					// bytes, a 1048575-byte file is left out.
					if(upgradeFile.exists() && upgradeFile.length() == downloadTask.getFileSize()){
						upgradeTasks.add(downloadTask);
					}
				}
			}
			
			return upgradeTasks;
		}else{
			return upgradeTasks;
		}
		
	}
	
	/**
	 * 获取当前全局任务中，暂停以及失败的升级任务
	 * 
	 * @return
	 */
	public List<UpgradeDownloadTask> getPauseAndFailedUpgradeTasks(){
		
		List<UpgradeDownloadTask> upgradeTasks = new ArrayList<UpgradeDownloadTask>();
		
		
		if(upgradeDownloadTasks != null && upgradeDownloadTasks.size() > 0){
			
			Iterator<Entry<Long,UpgradeDownloadTask>> it = upgradeDownloadTasks.entrySet().iterator(); 
			while(it.hasNext()){
				
				 Entry<Long,UpgradeDownloadTask> entry = it.next();
				 UpgradeDownloadTask upgradeDownloadTask = entry.getValue();
				 
				 // Only pause (1) and failed (2) qualify; downloading (0) and finished (6) are
				 // skipped.
				 if(upgradeDownloadTask.getState().getStateValue() == 1
				 || upgradeDownloadTask.getState().getStateValue() == 2){
					 upgradeTasks.add(upgradeDownloadTask);
				 }
			}
			
			return upgradeTasks;
			
			
		}else{
			
			return upgradeTasks;
		}
		
	}
	
	
	/***
	 *  向全局map中添加下载任务，已存在相同taskId的任务时不添加
	 * @param downloadTask
	 */
	public void addUpgradeDownloadTask(UpgradeDownloadTask downloadTask){
		// An existing task with the same id is kept, and the new object is dropped without notice.
		if(getDownloadTaskByTaskId(downloadTask.getTaskId()) == null){
			upgradeDownloadTasks.put(downloadTask.getTaskId(), downloadTask);
		}
	}
	
	/***
	 * 根据任务ID在全局MAP中删除下载任务
	 * @param taskId
	 */
	public void removeUpgradeDownloadTask(final long taskId){
		// The id is boxed to a Long key; removing an absent id changes nothing.
		upgradeDownloadTasks.remove(taskId);
	}
	
	/**
	 * 根据任务状态获取任务集
	 * 
	 * @return List<UpgradeDownloadTask>
	 */
	private List<UpgradeDownloadTask> getUpgradeDownloadTasksByState(UpgradeTaskState state){
		
		List<UpgradeDownloadTask> upgradeTasks = new ArrayList<UpgradeDownloadTask>();
		
		if(upgradeDownloadTasks !=null && upgradeDownloadTasks.size() > 0){
			
			Iterator<Entry<Long,UpgradeDownloadTask>> it = upgradeDownloadTasks.entrySet().iterator(); 
			while(it.hasNext()){
				Entry<Long,UpgradeDownloadTask> entry = it.next();
				UpgradeDownloadTask downloadTask = entry.getValue();
				
				// Matching is by state value, so any state object that reports the same value
				// selects the same tasks.
				if(state.getStateValue() == downloadTask.getState().getStateValue()){
					upgradeTasks.add(downloadTask);
				}
			}
			
			return upgradeTasks;
		}else{
			return upgradeTasks;
		}
	}
	
	
	/***
	 * 根据taskId，获取下载任务对象
	 * @param taskId
	 * @return
	 */
	public UpgradeDownloadTask getDownloadTaskByTaskId(final long taskId){
		// Returns null when no task has this id.
		return upgradeDownloadTasks.get(taskId);
	}
	
	/**
	 * 根据版本号和升级类型，获取下载任务对象
	 * 
	 * @param fileVersion
	 * @param upgradeType
	 * @return
	 */
	public UpgradeDownloadTask getUpgradeDownloadTaskByFileVersionAndUpgradeType(String fileVersion,int upgradeType){
		
		UpgradeDownloadTask downloadTask = null;
		
		if(upgradeDownloadTasks != null && upgradeDownloadTasks.size() > 0){
			
			Iterator<Entry<Long,UpgradeDownloadTask>> it = upgradeDownloadTasks.entrySet().iterator(); 
			while(it.hasNext()){
				Entry<Long,UpgradeDownloadTask> entry = it.next();
				UpgradeDownloadTask downloadTaskTmp = entry.getValue();
				
				// The first match in the map's iteration order wins; ConcurrentHashMap defines no
				// such order. Every stored task must have a non-null file version because equals
				// is called on it, while a null fileVersion argument matches nothing.
				if(downloadTaskTmp.getFileVersion().equals(fileVersion) && downloadTaskTmp.getUpgradeType() == upgradeType){
					downloadTask = downloadTaskTmp;
					break;
				}
			}
		}
		
		return downloadTask;
	}
	
	
	
	/**
	 * 获取所有与当前待添加任务版本号不同，且升级类型相同的任务，
	 * 将其定义为低版本的升级任务
	 * 
	 * @param fileVersion
	 * @param upgradeType
	 * @return
	 */
	public List<UpgradeDownloadTask> getLowVersionUpgradeDownloadTask(String fileVersion,int upgradeType){
		
		List<UpgradeDownloadTask> lowVersionTasks = new ArrayList<UpgradeDownloadTask>();
		
		if(upgradeDownloadTasks != null && upgradeDownloadTasks.size() > 0){
			
			Iterator<Entry<Long,UpgradeDownloadTask>> it = upgradeDownloadTasks.entrySet().iterator(); 
			while(it.hasNext()){
				Entry<Long,UpgradeDownloadTask> entry = it.next();
				UpgradeDownloadTask downloadTaskTmp = entry.getValue();
				
				// "Low version" here means only "not equal": asking with "2.0" also returns a
				// same-type task at "3.0", and a task at exactly "2.0" is always left out.
				if(!downloadTaskTmp.getFileVersion().equals(fileVersion) 
						&& downloadTaskTmp.getUpgradeType() == upgradeType){
					lowVersionTasks.add(downloadTaskTmp);
					
				}
			}
		}
		return lowVersionTasks;
	}
	
	
	/**
	 * 根据url\版本号\升级类型，确认是否存在该下载任务
	 * 
	 * @param fileVersion
	 * @param downloadUrl
	 * @param upgradeType
	 * @return
	 */
	public UpgradeDownloadTask getUpgradeDownloadTaskByUnitKey(String fileVersion,String downloadUrl,int upgradeType){
		
		HiLog.i("UpgradeDownloadContext", "********==========当前全局MAP中升级下载任务个数："+upgradeDownloadTasks.size());
		HiLog.i("UpgradeDownloadContext", "********==========请求任务的关键参数："
				+"fileVersion:"+fileVersion
				+" downloadUrl:"+downloadUrl
				+" upgradeType:"+upgradeType);
		UpgradeDownloadTask downloadTask = null;
		
		if(upgradeDownloadTasks != null && upgradeDownloadTasks.size() > 0){
			
			Iterator<Entry<Long,UpgradeDownloadTask>> it = upgradeDownloadTasks.entrySet().iterator(); 
			while(it.hasNext()){
				Entry<Long,UpgradeDownloadTask> entry = it.next();
				UpgradeDownloadTask downloadTaskTmp = entry.getValue();
				
				HiLog.i("UpgradeDownloadContext", "***已有的下载任务: "
						+"downloafileVersion:"+downloadTaskTmp.getFileVersion()
						+" downloadUrl:"+downloadTaskTmp.getDownloadUrl()
						+" upgradeType:"+downloadTaskTmp.getUpgradeType());
				
				// All three keys must match exactly as strings and ints, so two URLs that differ
				// only by a trailing slash are treated as different tasks.
				if(downloadTaskTmp.getFileVersion().equals(fileVersion) 
						&& downloadTaskTmp.getDownloadUrl().equals(downloadUrl)
						&& downloadTaskTmp.getUpgradeType() == upgradeType){
					downloadTask = downloadTaskTmp;
					break;
				}
			}
		}
		
		return downloadTask;
	}
	
	/**
	 * 判断下载升级任务是否未完成
	 * 
	 * @param downloadTask
	 * @return
	 */
	public boolean isUpgradeDownloadTaskUnfinished(UpgradeDownloadTask downloadTask){
		boolean isUnfinished = true;
		
		// Only state 6 counts as finished, so a failed task with a complete file still reports as
		// unfinished.
		if(downloadTask.getState().getStateValue() == 6 ){
			isUnfinished = false;
		}	
		return isUnfinished;
	}
	
	
	
	/**
	 * 全局任务中是否有正在下载的任务
	 * 
	 * @return
	 */
	public boolean isDownloadingUpgradeTaskExist(){
		boolean isDownloadingUpgradeTaskExist = false;
		
		if(upgradeDownloadTasks != null && upgradeDownloadTasks.size() > 0){
			
			Iterator<Entry<Long,UpgradeDownloadTask>> it = upgradeDownloadTasks.entrySet().iterator(); 
			while(it.hasNext()){
				Entry<Long,UpgradeDownloadTask> entry = it.next();
				UpgradeDownloadTask downloadTaskTmp = entry.getValue();
				
				// The scan stops at the first task whose state value is 0.
				if(downloadTaskTmp.getState().getStateValue() == 0){
					isDownloadingUpgradeTaskExist = true;
					break;
				}
			}
		}
		
		return isDownloadingUpgradeTaskExist;
		
	}
	
}
