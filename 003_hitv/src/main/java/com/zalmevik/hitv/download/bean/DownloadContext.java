/*
 * Keeps the in-memory set of download tasks, keyed by task id, and answers queries over it. Each
 * query walks the shared map and filters on the numeric value of a task's TaskState: 0
 * downloading, 1 paused, 2 failed and 6 finished, as getTaskStateByStateValue maps them. The
 * upgrade variants also require downloadType 1. The TaskState instances are static and so shared
 * by every context, which is why states are compared by value. queryAppInstallingStatusBatch
 * builds a '#'-separated reply string on top of the same per-app lookups.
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
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadContext implements Serializable {
	
	private static final long serialVersionUID = 1001668043133633463L;
	
    public static final int MAX_THREAD_COUNT = 5;
    public static Ready READY = new Ready();
    public static Downloading DOWNLOADING = new Downloading();
    public static Failed FAILED = new Failed();
    public static Finished FINISHED = new Finished();
    public static Pause PAUSE = new Pause();
    public static String DOWNLOADFINISHEDBROADCAST = "com.zalmevik.hitv.appstore.client.action.DOWNLOADFINISHEDBROADCAST";
    
    /**
     * Maps only the values 0, 1, 2 and 6 to the shared state instances. Any other value, for
     * example 3, falls through the switch and returns null, so callers must check for null before
     * using the result.
     */
    public static TaskState getTaskStateByStateValue(int stateValue) {
    	TaskState taskState = null;
    	switch (stateValue) {
		case 0:
			taskState = DOWNLOADING;
			break;
		case 1:
			taskState = PAUSE;
			break;
		case 2:
			taskState = FAILED;
			break;
		case 6:
			taskState = FINISHED;
			break;
    	}
    	return taskState;
    }
    
    /**
     * Holds the tasks keyed by task id. Being a ConcurrentHashMap, its entry iterators are weakly
     * consistent, so the loops below do not throw if another thread adds or removes tasks
     * mid-walk. It also rejects null keys and values.
     */
    public ConcurrentHashMap<Long, DownloadTask> downloadTasks = new ConcurrentHashMap<Long, DownloadTask>();
    
    public List<DownloadTask> getFailedTasks() {
    	return getDownloadTasksByState(FAILED);
    }
    
    public List<DownloadTask> getDownloadingTasks() {
    	return getDownloadTasksByState(DOWNLOADING);
    }
    
    /**
     * 在内存中只加载系统升级的正在下载的任务
     */
    public List<DownloadTask> getUpgradeDownloadingTasks() {
    	return getUpgradeDownloadTasksByState(DOWNLOADING);
    }
    
    public List<DownloadTask> getPauseTasks() {
    	return getDownloadTasksByState(PAUSE);
    }
    
    public List<DownloadTask> getFinishedTasks() {
    	return getDownloadTasksByState(FINISHED);
    }
    
    /**
     * 在内存中只加载系统升级的下载完成的任务
     */
    public List<DownloadTask> getUpgradeFinishedTasks() {
    	return getUpgradeDownloadTasksByState(FINISHED);
    }
    
    /**
     * Expects entries of the form batch,appId,version joined by '#'. Each entry is echoed back
     * with a trailing 1 or 0 flag, and the entries are joined by '#' again. Example: with only app
     * 42 version 1.0 in the map, "7,42,1.0#8,43,2.0" returns "7,42,1.0,1#8,43,2.0,0". Null or
     * empty input returns "".
     */
    public String queryAppInstallingStatusBatch(String ids) {
    	if(ids == null || ids.equals("")){
    		System.out.println("queryAppInstallingStatusBatch's ids param is null or Empty!");
    		return "";
    	}
    	
    	String[] idsArray = ids.split("#");
    	String[] appArray = new String[3];
    	StringBuffer returnStr = new StringBuffer();
    	
    	for(int i=0; i < idsArray.length; i++ ){
    		appArray = idsArray[i].split(",");
    		String batchNum = appArray[0];
    		System.out.print("batchNum:"+appArray[0] + ";");
    		// The appId is parsed as a long and re-appended, so "042" comes back as "42". A
    		// non-numeric id throws NumberFormatException, and an entry with fewer than three
    		// fields throws ArrayIndexOutOfBoundsException.
    		long appId = Long.parseLong(appArray[1]);
    		System.out.print("appId:"+appArray[1] + ";");
    		String appVersion = appArray[2];
    		System.out.print("appVersion:"+appArray[2] );
    		System.out.println("---------------------------");
    		returnStr.append(batchNum+","+appId+","+appVersion+",");
    		
    		if(this.getInstallingDownloadTaskByAppIdAndAppVer(appId, appVersion)){
    			returnStr.append("1");
    			System.out.println("installing:1");
    		}
    		else{
    			returnStr.append("0");
    			System.out.println("installing:0");
    		}
    		
    		// A separator is written only between entries, so the reply never ends with '#'.
    		if(i<idsArray.length-1){
    			returnStr.append("#");		
    		}
    	}
    	
    	return returnStr.toString();
    }
    
    
    /**
     * Among tasks with state value 0, picks the one with the smallest createDate. Because the
     * comparison is strict, a tie keeps whichever task the map iteration met first. The count
     * covers every downloading task, including the chosen one.
     */
    public DownloadingInfo  getFirstDownloadingTask(){
    	DownloadTask firstDownloadingTask = null;
		int leftDownloadingTaskNum = 0;
		if ((downloadTasks != null) && (downloadTasks.size() > 0)) {
			Iterator<Entry<Long, DownloadTask>> it = this.downloadTasks.entrySet()
					.iterator();
			DownloadTask downloadTask = null;
			while (it.hasNext()) {
				Entry<Long, DownloadTask> entry = it.next();
				downloadTask = entry.getValue();
				if (downloadTask.getState().getStateValue() == 0) {
					if(firstDownloadingTask == null){
						firstDownloadingTask = downloadTask;
					}else{
						if(downloadTask.getCreateDate() < firstDownloadingTask.getCreateDate()){
							firstDownloadingTask =  downloadTask;
						}
					}
					leftDownloadingTaskNum++;
				}
			}
		}
		
		// Reports how many other downloading tasks remain, clamped at zero. With 3 downloading
		// tasks this gives the earliest one and 2. With none it gives null and 0.
		return new DownloadingInfo(firstDownloadingTask, leftDownloadingTaskNum-1 < 0 ? 0 : leftDownloadingTaskNum-1);
    }
    
    
    /**
     * The list is newly built on each call, but its elements are the same task objects held in the
     * map.
     */
    public List<DownloadTask> getAllTasks() {
    	List<DownloadTask> result = new ArrayList<DownloadTask>();
    	
    	if ((downloadTasks != null) && (downloadTasks.size() > 0)) {
    		Iterator<Entry<Long, DownloadTask>> it = this.downloadTasks.entrySet().iterator();
    		DownloadTask downloadTask = null;
    		while (it.hasNext()) {
    			Entry<Long, DownloadTask> entry = it.next();
    			downloadTask = entry.getValue();
    			result.add(downloadTask);
    		}
    	
    		return result;
    	}
    	
    	return result;
    }
    
    
    /**
     * Keeps every task whose state value is not 6. This is broader than isDownloadTaskUnfinished,
     * which accepts only 0, 1 and 2.
     */
    public List<DownloadTask> getUnfinishedTasks() {
    	List<DownloadTask> result = new ArrayList<DownloadTask>();
    	
    	if ((downloadTasks != null) && (downloadTasks.size() > 0)) {
    		Iterator<Entry<Long, DownloadTask>> it = this.downloadTasks.entrySet().iterator();
    		DownloadTask downloadTask = null;
    		while (it.hasNext()) {
    			Entry<Long, DownloadTask> entry = it.next();
    			downloadTask = entry.getValue();
    			
    			if (downloadTask.getState().getStateValue() != 6) {
    				result.add(downloadTask);
    			}
    		}
    	
    		return result;
    	}
    	
    	return result;
    }
    
    
    /**
     * Same filter as getUnfinishedTasks, further limited to tasks with downloadType 1.
     */
    public List<DownloadTask> getUnfinishedUpgradeTasks() {
    	List<DownloadTask> result = new ArrayList<DownloadTask>();
    	
    	if ((downloadTasks != null) && (downloadTasks.size() > 0)) {
    		Iterator<Entry<Long, DownloadTask>> it = this.downloadTasks.entrySet().iterator();
    		DownloadTask downloadTask = null;
    		while (it.hasNext()) {
    			Entry<Long, DownloadTask> entry = it.next();
    			downloadTask = entry.getValue();
    			
    			if ((downloadTask.getState().getStateValue() != 6) 
    					&& (downloadTask.getDownloadType() == 1)) {
    				result.add(downloadTask);
    			}
    		}
    	
    		return result;
    	}
    	
    	return result;
    }
    
    
    /**
     * Collects tasks in state 1 or 2 in a single pass rather than merging getPauseTasks and
     * getFailedTasks.
     */
    public List<DownloadTask> getPauseAndFailedTasks() {
    	List<DownloadTask> result = new ArrayList<DownloadTask>();
    	
    	if ((downloadTasks != null) && (downloadTasks.size() > 0)) {
    		Iterator<Entry<Long, DownloadTask>> it = this.downloadTasks.entrySet().iterator();
    		DownloadTask downloadTask = null;
    		while (it.hasNext()) {
    			Entry<Long, DownloadTask> entry = it.next();
    			downloadTask = entry.getValue();
    			
    			if ((downloadTask.getState().getStateValue() == 1) 
    					|| (downloadTask.getState().getStateValue() == 2)) {
    				result.add(downloadTask);
    			}
    		}
    	
    		return result;
    	}
    	
    	return result;
    }
    
    /**
     * If a task with the same id is already stored, the existing entry is kept and the new object
     * is ignored rather than replacing it.
     */
    public void addDownloadTask(DownloadTask downloadTask) {
    	if (this.getDownloadTaskByTaskId(downloadTask.getTaskId()) == null) {
    		downloadTasks.put(downloadTask.getTaskId(), downloadTask);
    	}
    }
    
    /**
     * Removing an id that is not present leaves the map unchanged.
     */
    public void removeDownloadTask(long taskId) {
    	downloadTasks.remove(taskId);
    }
    
    /**
     * Matches on getStateValue() rather than object identity, so any TaskState with the same
     * number selects the task.
     */
    private List<DownloadTask> getDownloadTasksByState(TaskState state) {
    	List<DownloadTask> result = new ArrayList<DownloadTask>();
    	
    	if ((downloadTasks != null) && (downloadTasks.size() > 0)) {
    		Iterator<Entry<Long, DownloadTask>> it = this.downloadTasks.entrySet().iterator();
    		DownloadTask downloadTask = null;
    		while (it.hasNext()) {
    			Entry<Long, DownloadTask> entry = it.next();
    			downloadTask = entry.getValue();
    			if (state.getStateValue() == downloadTask.getState().getStateValue()) {
    				result.add(downloadTask);
    			}
    		}
    	
    		return result;
    	}
    	
    	return result;
    }
    
    /**
     * Same state match as getDownloadTasksByState, plus downloadType 1.
     */
    private List<DownloadTask> getUpgradeDownloadTasksByState(TaskState state) {
    	List<DownloadTask> result = new ArrayList<DownloadTask>();
    	
    	if ((downloadTasks != null) && (downloadTasks.size() > 0)) {
    		Iterator<Entry<Long, DownloadTask>> it = this.downloadTasks.entrySet().iterator();
    		DownloadTask downloadTask = null;
    		while (it.hasNext()) {
    			Entry<Long, DownloadTask> entry = it.next();
    			downloadTask = entry.getValue();
    			if ((state.getStateValue() == downloadTask.getState().getStateValue()) 
    					&& (downloadTask.getDownloadType() == 1)) {
    				result.add(downloadTask);
    			}
    		}
    	
    		return result;
    	}
    	
    	return result;
    }
    
    /**
     * Returns null when no task has this id.
     */
    public DownloadTask getDownloadTaskByTaskId(long taskId) {
    	return downloadTasks.get(taskId);
    }
    
    /**
     * Returns every stored task for the app, which can include several versions or states. The
     * list is empty when none match.
     */
    public List<DownloadTask> getDownloadTaskByAppId(long appId) {
    	List<DownloadTask> result = new ArrayList<DownloadTask>();
    	
    	if ((downloadTasks != null) && (downloadTasks.size() > 0)) {
    		Iterator<Entry<Long, DownloadTask>> it = this.downloadTasks.entrySet().iterator();
    		DownloadTask downloadTask = null;
    		while (it.hasNext()) {
    			Entry<Long, DownloadTask> entry = it.next();
    			downloadTask = entry.getValue();
    			if (downloadTask.getAppId() == appId) {
    				result.add(downloadTask);
    			}
    		}
    	
    		return result;
    	}
    	
    	return result;
    }
    
    /**
     * Stops at the first task matching both app id and version. Map iteration order is not
     * defined, so if several tasks match, which one is returned is not fixed. A null appVer never
     * matches, since equals(null) is false.
     */
    public DownloadTask getDownloadTaskByAppIdAndAppVer(long appId, String appVer) {
    	DownloadTask result = null;
    	
    	if ((downloadTasks != null) && (downloadTasks.size() > 0)) {
    		Iterator<Entry<Long, DownloadTask>> it = this.downloadTasks.entrySet().iterator();
    		DownloadTask downloadTask = null;
    		while (it.hasNext()) {
    			Entry<Long, DownloadTask> entry = it.next();
    			downloadTask = entry.getValue();
    			if ((downloadTask.getAppId() == appId) 
    					&& (downloadTask.getAppVersion().equals(appVer))) {
    				result = downloadTask;
    				break;
    			}
    		}
    	}
    	
    	return result;
    }
    
    /**
     * Returns true as soon as any stored task matches both appId and version; the task's state is
     * not examined. All the println calls only trace the search to standard output.
     */
    public boolean getInstallingDownloadTaskByAppIdAndAppVer(long appId, String appVer) {
    	
    	boolean returnValue = false;
    	
    	System.out.println("downloadTasks");
    	if ((downloadTasks != null) && (downloadTasks.size() > 0)) {
    		System.out.println("downloadTasks !=null && downloadTasks.size = "+downloadTasks.size());
    		Iterator<Entry<Long, DownloadTask>> it = this.downloadTasks.entrySet().iterator();
    		DownloadTask downloadTask = null;
    		System.out.println("***************************");
    		System.out.println("!!!!!!!Target appId:"+appId + ",Target appVer:"+appVer);
    		while (it.hasNext()) {
    			Entry<Long, DownloadTask> entry = it.next();
    			downloadTask = entry.getValue();
    			System.out.println("installing downloadTask id:"+downloadTask.getAppId()+" name:"+downloadTask.getAppName()+" version:"+downloadTask.getAppVersion());
    			
    			if (downloadTask.getAppId() == appId 
    					&& (downloadTask.getAppVersion().equals(appVer))) {
    				returnValue = true;
    				System.out.println("Bingo!!!!!!!!!");
    				break;
    			}
    		}
    		System.out.println("***************************");
    	}else{
    		System.out.println("**********downloadTasks is null or size is 0!!!");
    	}
    	
    	return returnValue;
    }
    
    /**
     * Picks the highest version by String.compareTo, which compares character by character. For
     * example, "1.9" wins over "1.10" because '9' sorts after '1'. Returns null when the app has
     * no task.
     */
    public DownloadTask getLatestDownloadTaskByAppId(long appId) {
    	DownloadTask latestDownloadTask = null;
    	
    	if ((downloadTasks != null) && (downloadTasks.size() > 0)) {
    		Iterator<Entry<Long, DownloadTask>> it = this.downloadTasks.entrySet().iterator();
    		DownloadTask downloadTask = null;
    		while (it.hasNext()) {
    			Entry<Long, DownloadTask> entry = it.next();
    			downloadTask = entry.getValue();
    			if (downloadTask.getAppId() == appId) {
    				if (latestDownloadTask == null) {
    					latestDownloadTask = downloadTask;
    				} else {
    					if (downloadTask.getAppVersion().compareTo(latestDownloadTask.getAppVersion()) > 0)
    					latestDownloadTask = downloadTask;
    				}
    			}
    		}
    	
    		return latestDownloadTask;
    	}
    	
    	return latestDownloadTask;
    }
    
    /**
     * Returns the first task whose package name and version both equal the arguments, or null if
     * none does.
     */
    public DownloadTask getDownloadTaskByAppPackNameAndAppVer(String appPackName, String appVer) {
    	DownloadTask result = null;
    	
    	if ((downloadTasks != null) && (downloadTasks.size() > 0)) {
    		Iterator<Entry<Long, DownloadTask>> it = this.downloadTasks.entrySet().iterator();
    		DownloadTask downloadTask = null;
    		while (it.hasNext()) {
    			Entry<Long, DownloadTask> entry = it.next();
    			downloadTask = entry.getValue();
    			if ((downloadTask.getAppPackName().equals(appPackName)) 
    					&& (downloadTask.getAppVersion().equals(appVer))) {
    				result = downloadTask;
    				break;
    			}
    		}
    	}
    	
    	return result;
    }
    
    /**
     * Treats only state values 0, 1 and 2 as unfinished. A finished task (6), or any state outside
     * those values, returns false.
     */
    public boolean isDownloadTaskUnfinished(DownloadTask downloadTask) {
    	if ((downloadTask.getState().getStateValue() == 0) 
    			|| (downloadTask.getState().getStateValue() == 1) 
    			|| (downloadTask.getState().getStateValue() == 2)) {
    		return true;
    	} else {
    		return false;
    	}
    }
    
    /**
     * Stops at the first task with state value 0. Returns false on an empty map.
     */
    public boolean isDownloadingTaskExist() {
    	boolean result = false;
    	
    	if ((downloadTasks != null) && (downloadTasks.size() > 0)) {
    		Iterator<Entry<Long, DownloadTask>> it = this.downloadTasks.entrySet().iterator();
    		DownloadTask downloadTask = null;
    		while (it.hasNext()) {
    			Entry<Long, DownloadTask> entry = it.next();
    			downloadTask = entry.getValue();
    			if (downloadTask.getState().getStateValue() == 0) {
    				result = true;
    				break;
    			}
    		}
    	}
    	
    	return result;
    }
    
}
