/*
 * Keeps the in-memory registry of download tasks in a concurrent map keyed by task id and answers
 * lookups over it. Tasks are matched by the integer value of their state, and the upgrade variants
 * also require download type 1. Each query walks the map and either builds a new list or picks one
 * task, so callers never get the map's own views. A batch query takes a '#'-separated list of app
 * records and returns the same records, each with a 0/1 installing flag appended.
 */
package com.zalmevik.hitv.download.bean;

import com.zalmevik.hitv.download.bean.state.Downloading;
import com.zalmevik.hitv.download.bean.state.Failed;
import com.zalmevik.hitv.download.bean.state.Finished;
import com.zalmevik.hitv.download.bean.state.Pause;
import com.zalmevik.hitv.download.bean.state.Ready;
import com.zalmevik.hitv.download.bean.state.TaskState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadContext implements Serializable {
	private static final long serialVersionUID = 1001668043133633463L;
	public static final int MAX_THREAD_COUNT = 5;
	/**
	 * These are shared state instances, but the filters below compare getStateValue() numbers, not
	 * these references.
	 */
	public static Ready READY = new Ready();
	public static Downloading DOWNLOADING = new Downloading();
	public static Failed FAILED = new Failed();
	public static Finished FINISHED = new Finished();
	public static Pause PAUSE = new Pause();
	public static String DOWNLOADFINISHEDBROADCAST="com.zalmevik.hitv.appstore.client.action.DOWNLOADFINISHEDBROADCAST";

	// 0 下载中, 1 暂停, 2 失败, 6 完成
	public static TaskState getTaskStateByStateValue(int stateValue) {
		
		// Any value other than 0, 1, 2 or 6 leaves this null, so callers must handle a null
		// result; READY has no case here.
		TaskState taskState = null;
		
		switch(stateValue)
		{
		
		case 0 : 
			taskState = DOWNLOADING;
			break;
		case 2 : 
			taskState = FAILED;
			break;	
	    case 6 : 
			taskState = FINISHED;
			break;
	    case 1 : 
			taskState = PAUSE;
			break;	
		}
		
		return taskState;
		
	}

	/**
	 * The map is public, so code outside this class can change it directly. ConcurrentHashMap
	 * iteration is weakly consistent, so the scans below do not throw
	 * ConcurrentModificationException while other threads add or remove tasks, though they may
	 * miss those changes.
	 */
	public ConcurrentHashMap<Long, DownloadTask> downloadTasks = new ConcurrentHashMap<Long, DownloadTask>();

	public List<DownloadTask> getFailedTasks() {
		return getDownloadTasksByState(FAILED);
	}

	public List<DownloadTask> getDownloadingTasks() {
		return getDownloadTasksByState(DOWNLOADING);
	}

	//Download tasks for requirements of upgradement and transmute
	public List<DownloadTask> getUpgradeDownloadingTasks() {
		// Uses the same state filter as getDownloadingTasks, but keeps only tasks whose download
		// type is 1.
		return getUpgradeDownloadTasksByState(DOWNLOADING);
	}
	
	public List<DownloadTask> getPauseTasks() {
		return getDownloadTasksByState(PAUSE);
	}

	public List<DownloadTask> getFinishedTasks() {
		
		return getDownloadTasksByState(FINISHED);
	}

	//Download tasks for requirements of upgradement and transmute
	public List<DownloadTask> getUpgradeFinishedTasks() {
		
		return getUpgradeDownloadTasksByState(FINISHED);
	}	
	
	
	//judge whether app is installing
	//格式为 ：查询标示,appId,appVer#查询标示,appId,appVer# ...
	//查询标示,appId,appVer,是否安装中（1安装中，0非安装中）#查询标示,appId,appVer,是否安装中（1安装中，0非安装中）#...  
	public String queryAppInstallingStatusBatch(String ids)
	{
		String batchNum;
		long appId;
		String appVersion;
		// Null or empty input returns an empty string rather than throwing.
		if(ids==null||ids.equals("")){
			System.out.println("queryAppInstallingStatusBatch's ids param is null or Empty!");
			return "";			
		}
		else{
		   // Example: with "7,100,2.0#8,200,1.1", where only app 100 version 2.0 is registered,
		   // the result is "7,100,2.0,1#8,200,1.1,0". A record with fewer than three fields throws
		   // ArrayIndexOutOfBoundsException, and a non-numeric appId throws NumberFormatException.
		   String[] idsArray= ids.split("#");
		   StringBuffer returnStr = new StringBuffer();
		 
		   for(int i=0;i<idsArray.length;i++){
			   String[] appArray=idsArray[i].split(",");
			   batchNum=appArray[0];
			   System.out.print("batchNum:"+appArray[0]+";");
			   appId=Long.parseLong(appArray[1]);
			   System.out.print("appId:"+appArray[1]+";");
			   appVersion=appArray[2];
			   System.out.print("appVersion:"+appArray[2]);
			   System.out.println("---------------------------");
				// appId is written back as the parsed long, so "0100" comes out as "100".
				returnStr.append(batchNum+","+appId+","+appVersion+",");
				// The flag is 1 whenever any registered task has this app id and version, whatever
				// that task's state is.
				if (getInstallingDownloadTaskByAppIdAndAppVer(appId, appVersion)){
					returnStr.append("1");
					System.out.println("installing:1");
				}	
				else{
					returnStr.append("0");
					System.out.println("installing:0");
				}
				
				// The separator goes only between records, so the output has no trailing '#'.
				if(i<(idsArray.length - 1))
					returnStr.append("#");
		   }		

			return returnStr.toString();	
		}

	}
	

    public DownloadingInfo getFirstDownloadingTask() {
		DownloadTask firstDownloadingTask = null;
		int leftDownloadingTaskNum = 0;
		if (downloadTasks != null && downloadTasks.size() > 0) {
			Iterator<Map.Entry<Long, DownloadTask>> it = downloadTasks.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<Long, DownloadTask> entry = it
						.next();
				DownloadTask downloadTask = entry.getValue();
				// Only state 0 counts. Among those tasks the smallest createDate wins, and a tie
				// keeps whichever task the map yielded first.
				if (downloadTask.getState().getStateValue() == 0) {
					
					if (firstDownloadingTask == null){
						firstDownloadingTask = downloadTask;
					}
					else if(downloadTask.getCreateDate() < firstDownloadingTask.getCreateDate())
					{
						firstDownloadingTask = downloadTask;
					}
					leftDownloadingTaskNum++;
				}
			}
			
		}
		// The count leaves out the returned task, so three downloading tasks give the oldest one
		// plus 2. With no downloading task the result is a null task and 0, because the clamp
		// turns -1 into 0.
		return new DownloadingInfo(firstDownloadingTask,(leftDownloadingTaskNum-1)<0?0:(leftDownloadingTaskNum-1));
	}
    
	public List<DownloadTask> getAllTasks() {
		
		// The values are copied into a new list, so callers can change the list without touching
		// the registry; the order follows map iteration, not insertion.
		List<DownloadTask> tasks = new ArrayList<DownloadTask>();
		if (downloadTasks != null && downloadTasks.size() > 0) {
			Iterator<Map.Entry<Long, DownloadTask>> it = downloadTasks.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<Long, DownloadTask> entry = it
						.next();
				DownloadTask downloadTask = entry.getValue();
					tasks.add(downloadTask);
			}
			return tasks;
		}
		return tasks;

	}
	
	
	public List<DownloadTask> getUnfinishedTasks() {
		
		List<DownloadTask> tasks = new ArrayList<DownloadTask>();
		if (downloadTasks != null && downloadTasks.size() > 0) {
			Iterator<Map.Entry<Long, DownloadTask>> it = downloadTasks.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<Long, DownloadTask> entry = it
						.next();
				DownloadTask downloadTask = entry.getValue();
				// Every task whose state value is not 6 is kept, including values this class does
				// not map. isDownloadTaskUnfinished is stricter and accepts only 0, 1 and 2.
				if (downloadTask.getState().getStateValue() != 6)
				{
					tasks.add(downloadTask);
				}
			}
			return tasks;
		}
		return tasks;

	}
	
	//Download tasks for requirements of upgradement and transmute
	public List<DownloadTask> getUnfinishedUpgradeTasks() {
		
		List<DownloadTask> tasks = new ArrayList<DownloadTask>();
		if (downloadTasks != null && downloadTasks.size() > 0) {
			Iterator<Map.Entry<Long, DownloadTask>> it = downloadTasks.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<Long, DownloadTask> entry = it
						.next();
				DownloadTask downloadTask = entry.getValue();
				// Combines the not-finished test with the download type 1 filter used by
				// getUpgradeDownloadTasksByState.
				if ((downloadTask.getState().getStateValue() != 6)&&(downloadTask.getDownloadType()==1))
				{
					tasks.add(downloadTask);
				}
			}
			return tasks;
		}
		return tasks;

	}
	
	
	public List<DownloadTask> getPauseAndFailedTasks() {
		
		List<DownloadTask> tasks = new ArrayList<DownloadTask>();
		if (downloadTasks != null && downloadTasks.size() > 0) {
			Iterator<Map.Entry<Long, DownloadTask>> it = downloadTasks.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<Long, DownloadTask> entry = it
						.next();
				DownloadTask downloadTask = entry.getValue();
				// Values 1 and 2 are the ones getTaskStateByStateValue maps to PAUSE and FAILED.
				if ((downloadTask.getState().getStateValue() == 1)
						||(downloadTask.getState().getStateValue() == 2))
				{
					tasks.add(downloadTask);
				}
			}
			return tasks;
		}
		return tasks;

	}	

	public void addDownloadTask(DownloadTask downloadTask) {

		// If a task with the same id is already registered, it is kept and the new object is
		// dropped without notice.
		if (getDownloadTaskByTaskId(downloadTask.getTaskId()) == null) {
			downloadTasks.put(downloadTask.getTaskId(), downloadTask);
		}
	}

	public void removeDownloadTask(long downloadTaskId) {
		// Removing an id that is not present leaves the map unchanged.
		downloadTasks.remove(downloadTaskId);
	}

	private List<DownloadTask> getDownloadTasksByState(TaskState state) {
		List<DownloadTask> tasks = new ArrayList<DownloadTask>();
		if (downloadTasks != null && downloadTasks.size() > 0) {
			Iterator<Map.Entry<Long, DownloadTask>> it = downloadTasks.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<Long, DownloadTask> entry = it
						.next();
				DownloadTask downloadTask = entry.getValue();
				
				// The match is on state value, so any TaskState with the same number matches, not
				// only the shared constants.
				if (state.getStateValue() == downloadTask.getState().getStateValue())
				{
					tasks.add(downloadTask);
				}
			}

		}
		return tasks;
	}


	//Download tasks for requirements of upgradement and transmute
	private List<DownloadTask> getUpgradeDownloadTasksByState(TaskState state) {
		List<DownloadTask> tasks = new ArrayList<DownloadTask>();
		if (downloadTasks != null && downloadTasks.size() > 0) {
			Iterator<Map.Entry<Long, DownloadTask>> it = downloadTasks.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<Long, DownloadTask> entry = it
						.next();
				DownloadTask downloadTask = entry.getValue();
				if ((state.getStateValue() == downloadTask.getState().getStateValue()) && (downloadTask.getDownloadType()==1))
						{
					tasks.add(downloadTask);
				}
			}
		}
		return tasks;
	}	
	
	public DownloadTask getDownloadTaskByTaskId(long downloadTaskId) {

			// Returns null when no task has this id.
			return downloadTasks.get(downloadTaskId);
	}

	public List<DownloadTask> getDownloadTaskByAppId(long appId) {

		// An app may have several tasks, for example one per version, so every match is returned.
		List<DownloadTask> result = new ArrayList<DownloadTask>();
		if (downloadTasks != null && downloadTasks.size() > 0) {
			Iterator<Map.Entry<Long, DownloadTask>> it = downloadTasks.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<Long, DownloadTask> entry = it
						.next();
				DownloadTask downloadTask = entry.getValue();

				if (downloadTask.getAppId() == appId) {
					result.add(downloadTask);
				}
			}

		}
		return result;
	}

	public DownloadTask getDownloadTaskByAppIdAndAppVer(long appId, String appVer)
	{
		DownloadTask result = null;
		if (downloadTasks != null && downloadTasks.size() > 0) {
			Iterator<Map.Entry<Long, DownloadTask>> it = downloadTasks.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<Long, DownloadTask> entry = it
						.next();
				DownloadTask downloadTask = entry.getValue();

				// The first match in map iteration order is returned. The && short-circuit means
				// getAppVersion() is only read for tasks of this app, and a null appVer never
				// matches.
				if ((downloadTask.getAppId() == appId)
						&& (downloadTask.getAppVersion().equals(appVer))) {
					result = downloadTask;
					break;
				}
			}

		}
		return result;
	}
	
	
	//judge whether app is installing
	public boolean getInstallingDownloadTaskByAppIdAndAppVer(long appId, String appVer)
	{
		boolean returnValue = false;
		System.out.println("downloadTasks");
		if (downloadTasks != null && downloadTasks.size() > 0) {
			System.out.println("downloadTasks !=null && downloadTasks.size = "+ downloadTasks.size());
			
			Iterator<Map.Entry<Long, DownloadTask>> it = downloadTasks.entrySet()
					.iterator();
			
			System.out.println("***************************");
			System.out.println("!!!!!!!Target appId:"+appId+",Target appVer:"+appVer);
			
			while (it.hasNext()) {
				Map.Entry<Long, DownloadTask> entry = it
						.next();
				DownloadTask downloadTask = entry.getValue();

				System.out.println("installing downloadTask id:"+downloadTask.getAppId()+" name:"+downloadTask.getAppName()+" version:"+downloadTask.getAppVersion());
				
				// Uses the same app id and version test as getDownloadTaskByAppIdAndAppVer without
				// reading the task's state; every task visited up to the match is logged.
				if ( (downloadTask.getAppId() == appId)
						&& (downloadTask.getAppVersion().equals(appVer))) {
					returnValue = true;
					
					System.out.println("Bingo!!!!!!!!!");
					
					break;
				}


			}
			System.out.println("***************************");			
		}
		else{
			System.out.println("**********downloadTasks is null or size is 0!!!");
		}
		return returnValue;
	}	

	public DownloadTask getLatestDownloadTaskByAppId(long appId) {

		DownloadTask latestDownloadTask = null;
		if (downloadTasks != null && downloadTasks.size() > 0) {
			Iterator<Map.Entry<Long, DownloadTask>> it = downloadTasks.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<Long, DownloadTask> entry = it
						.next();
				DownloadTask downloadTask = entry.getValue();

				if (downloadTask.getAppId() == appId) {
					if (latestDownloadTask == null) {
						latestDownloadTask = downloadTask;
					} else {
						// Versions are compared lexicographically as strings, so "9.0" beats
						// "10.0" because '9' sorts after '1'.
						if (downloadTask.getAppVersion().compareTo(
								latestDownloadTask.getAppVersion()) > 0) {
							latestDownloadTask = downloadTask;
						}
					}
				}
			}

		}
		return latestDownloadTask;
	}

	public DownloadTask getDownloadTaskByAppPackNameAndAppVer(
			String appPackName, String appVersion) {
		DownloadTask result = null;
		if (downloadTasks != null && downloadTasks.size() > 0) {
			Iterator<Map.Entry<Long, DownloadTask>> it = downloadTasks.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<Long, DownloadTask> entry = it
						.next();
				DownloadTask downloadTask = entry.getValue();
				// Returns the first task whose package name and version both equal the arguments;
				// null arguments never match because equals(null) is false.
				if ((downloadTask.getAppPackName().equals(appPackName))
						&& (downloadTask.getAppVersion().equals(appVersion))) {
					result = downloadTask;
					break;
				}
			}

		}
		return result;
	}

	public boolean isDownloadTaskUnfinished(DownloadTask downloadTask) {
		// Only values 0, 1 and 2 count, so a task whose value is none of these and not 6 is
		// neither unfinished here nor finished.
		return (downloadTask.getState().getStateValue() == 0
				|| downloadTask.getState().getStateValue() == 1
				|| downloadTask.getState().getStateValue() == 2);
	}

	public boolean isDownloadingTaskExist() {
		boolean result = false;
		if (downloadTasks != null && downloadTasks.size() > 0) {
			Iterator<Map.Entry<Long, DownloadTask>> it = downloadTasks.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<Long, DownloadTask> entry = it
						.next();
				DownloadTask downloadTask = entry.getValue();
				// Stops at the first task in state 0; an empty registry returns false.
				if (downloadTask.getState().getStateValue() == 0) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

}
