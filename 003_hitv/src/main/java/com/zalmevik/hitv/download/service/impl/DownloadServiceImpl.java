package com.zalmevik.hitv.download.service.impl;

import android.content.Context;
import android.util.Log;

import com.zalmevik.hitv.appmanage.service.AppService;
import com.zalmevik.hitv.database.service.DbService;
import com.zalmevik.hitv.download.bean.DownloadContext;
import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.download.bean.Part;
import com.zalmevik.hitv.download.bean.state.Downloading;
import com.zalmevik.hitv.download.bean.state.Finished;
import com.zalmevik.hitv.download.service.DownloadService;
import com.zalmevik.hitv.environment.EnvironmentService;
import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.remoteservice.service.RemoteService;
import com.zalmevik.hitv.util.CalculateDate;
import com.zalmevik.hitv.util.DownloadThreadPool;
import com.zalmevik.hitv.util.FileDeleteThread;
import com.zalmevik.hitv.util.FileUtil;
import com.zalmevik.hitv.util.HiCommonService;
import com.zalmevik.hitv.util.HiCommonServiceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Download service that validates, creates, resumes, pauses, cancels and deletes DownloadTasks.
 * Persistence goes through DbService, live tasks are held in DownloadContext, and work runs on
 * DownloadThreadPool. Create and resume return 0 once threads are queued or nothing is needed;
 * otherwise they return an error code, which most paths also store with setErrorCode.
 * Collaborators are fetched from HiCommonServiceUtil on every call rather than kept in fields.
 */
public class DownloadServiceImpl implements DownloadService {

	private static final String TAG = "DownloadDebug";

	public DbService getDbService() {
		return HiCommonServiceUtil.getDbService();
	}

	public DownloadContext getDownloadContext(){
		return HiCommonServiceUtil.getDownloadConatext();
	}
	
	public AppService getAppService()
	{
		return HiCommonServiceUtil.getAppService();
	}
	
	public RemoteService getRemoteService()
	{
		return HiCommonServiceUtil.getRemoteService();
	}
	
	public EnvironmentService getEnvironmentService()
	{
		return HiCommonServiceUtil.getEnvironmnetService();
	}	
	
	public Context getContext()
	{
		return HiCommonServiceUtil.getContext();
	}
	
	public DownloadTask getFinishedDownloadTaskByPackNameAndAppVersion(String packName,String appVersion)
	{
		return getDbService().getFinishedDownloadTaskByPackNameAndAppVersion(packName, appVersion);
	}
		
	/**
	 * 更新正在执行下载任务的线程所下载字节
	 * 
	 * @param taskId 任务id
	 * @param startPos 线程开始位置
	 * @param downloadSize 线程下载字节
	 */
	public synchronized void updateDownloadingThreadSize(long taskId, long startPos, long downloadSize) {
		// Synchronized on this instance, so progress and status writes made through it run one at
		// a time. Exceptions are logged and swallowed, so the caller cannot tell that a write
		// failed.
		try {
			getDbService().updateDownloadingThreadSize(taskId, startPos, downloadSize);
		} catch (Exception e) {
			e.printStackTrace();
			print("Sqlite downloadSize update error！ " + "Cannot update DownloadingThread's downloadSize!"
				+ e.toString());
		}
	}
	
	/**
	 * 更新正在执行的任务的状态
	 * 
	 * @param taskId 任务id
	 * @param downloadStatus 更新的下载状态
	 * @param errorCode 错误码
	 * @param endDate 结束时间
	 */
	public synchronized void updateDownloadStatus(long taskId, int downloadStatus, Integer errorCode,Long endDate) {
		try {
			getDbService().updateDownloadStatus(taskId, downloadStatus, errorCode, endDate);
		} catch (Exception e) {
			e.printStackTrace();
			print("Sqlite downloadTask status update error!" + e.toString());
		}
	}
	
	/**
	 * 更新任务的apk版本
	 * 
	 * @param taskId 任务id
	 * @param versionCode apk版本
	 */
	public synchronized void updateDownloadApkVersion(long taskId, String versionCode) {
		try {
			getDbService().updateDownloadTaskApkVersion(taskId, versionCode);
		} catch (Exception e) {
			e.printStackTrace();
			print("Sqlite downloadTask apkVersion update error!" + e.toString());
		}
	}
	
	/**
	 * 更新任务的储存位置
	 * 
	 * @param taskId 任务id
	 */
	public synchronized void updateDownloadTaskSavePath(long taskId, String savePath) {
		try {
			getDbService().updateDownloadTaskSavePath(taskId, savePath);
		} catch (Exception e) {
			e.printStackTrace();
			print("Sqlite downloadTask savePath update error!" + e.toString());
		}
	}
	
	/**
	 * 根据任务id删除正在执行任务
	 * 
	 * @param taskId 任务id
	 */
	public boolean deleteDownloadingThreadAndDownloadTask(long taskId) {
		// Returns false only when the DB call throws. The cancel paths keep the task in the
		// context when this is false.
		try {
			getDbService().deleteDownloadingThreadAndDownloadTask(taskId);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			print("Delete DownloadingThread&&DownloadTask according to TaskId error!" + e.toString());
		}
		return false;
	}
	
	/**
	 * 根据任务id删除已经下载完成的队列的任务
	 * 
	 * @param taskId 任务id
	 */
	public boolean deleteDownloadTask(long taskId) {
		// Same contract for finished tasks: deleteDownloadTask(DownloadTask) removes the task from
		// the context and disk only when this returns true.
		try {
			getDbService().deleteDownloadTask(taskId);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			print("Delete DownloadTask according to TaskId error!" + e.toString());
		}
		return false;
	}
	
	/**
	 * 根据任务id删除对应存储在数据库里的信息
	 * 
	 * @param taskId 任务id
	 */
	public void deleteDownloadingThreadByTaskId(long taskId) {
		try {
			getDbService().deleteDownloadingThreadByTaskId(taskId); 
		} catch (Exception e) {
			e.printStackTrace();
			print("Delete DownloadingThread according to TaskId error!" + e.toString());
		}
	}
	
	public boolean insertDownloadingThread(DownloadTask r) {
		// Unlike the other DB wrappers here, this lets exceptions reach the caller.
		return getDbService().insertDownloadingThread(r);
	}
	
	public void finishDownloadDbProcess(long taskId) {
		try {
			getDbService().finishDownloadDbProcess(taskId);
		} catch (Exception e) {
			e.printStackTrace();
			print("finish Download DB Process Error!!!"+e.toString());
		}
	}
	
	/**
	 * result starts at 1, so an exception is reported the same way as a failed insert.
	 * createDownloadTask turns 1 into error code 7.
	 */
	public int insertDownloadTaskAndDownloadingThreads(DownloadTask r) {
		int result=1;
		try {
			result=getDbService().insertDownloadTaskAndDownloadingThreads(r);
		} catch (Exception e) {
			e.printStackTrace();
			print("insert downloadTask and downloadingThreads Error!!!"+e.toString());
		}
		return result;
	}

	/**
	 * Returns the DB result, or -1 if the insert throws.
	 */
	public long insertDownloadTask(DownloadTask r) {
		try {
			return getDbService().insertDownloadTask(r);
		} catch (Exception e) {
			e.printStackTrace();
			print("insert downloadTask into DB Process Error!!!"+e.toString());
		}
		return -1;
	}
	
	//主要是记录当前下载任务日志
	public void reportDownloadStart(DownloadTask r) {
		getRemoteService().reportDownloadStart(r);
	}
	public void reportDownloadResume(DownloadTask r) {
		getRemoteService().reportDownloadResume(r);
	}
	public void reportDownloadPause(DownloadTask r) {
		getRemoteService().reportDownloadPause(r);
	}
	public void reportDownloadCancel(DownloadTask r) {
		getRemoteService().reportDownloadCancel(r);
	}
	public void reportDownloadFinish(DownloadTask r) {
		getRemoteService().reportDownloadFinish(r);
	}
	
	public void initDownloadTask()
	{
		try
		{		
			print("???????******!!!!!!!!Exist Download Map from last time's size:"+getDownloadContext().downloadTasks.size());	
			//启动时将下载中的任务置为暂停
			HiCommonService.getInstance().getDbService().updateDownloadingToPause();
			print("************!!! Update downloading to pause succ!");
			
			List<DownloadTask> downloadTaskList=HiCommonService.getInstance().getDbService().getDownloadTasks();
			if(downloadTaskList!=null&&downloadTaskList.size()>0)
			{
				print("*********!!! Download Init Data, downloadList size:"+downloadTaskList.size());
				for(DownloadTask downloadTask:downloadTaskList) 
				{	
					print("appName(taskId):"+downloadTask.getAppName()+"("+downloadTask.getTaskId()+"),status is:"+downloadTask.getState().getStateValue());
					if(downloadTask.getState().getStateValue() == 6)
					{
						print("download finish!");
					}
					else
					{
						print("download unfinish!");
					}
					//Recover DownloadTask's PartList Data From DB
					if(getDownloadContext().isDownloadTaskUnfinished(downloadTask))
					{
						print("build PartList for taskid:"+downloadTask.getTaskId());
						// Parts are loaded from the DB only for unfinished tasks; finished tasks
						// keep the parts list they were read with.
						downloadTask.setParts(HiCommonService.getInstance().getDbService().getPartsByTaskId(downloadTask.getTaskId()));
					}
					//put DownloadTask into downloadTasks-map
					getDownloadContext().addDownloadTask(downloadTask);
					
					print("!!!!!!!!!!!******put downloadTask into ctx succ! downloadTask parts size:"+downloadTask.getParts().size());
					//for log print test
					for(Part part:downloadTask.getParts()) 
					{
						print("!!!!!!!!!!!******PartName:"+part.getPartName()+"   TaskId:"+part.getTaskId()+ "   Begin:"+part.getBegin()+ "   Length:"+part.getLength()+"     DownloadSize:"+part.getCurrentLength());
					}				
				}
			}
			else
			{
				print("*********!!! Download Init Data, downloadList size is 0 or is null!");
			}
		}
		catch(Exception ex)
		{
			// Any exception ends the loop, and tasks added before it stay in the context.
			print("***************!!!!!!!Exception in Download Task Data Init process!");
			print(ex.toString());
		}
	}
	
	//*****when exit Appstore, clear all download task Map data****
	public void clearDownloadTaskForExitAppStore() {
		print("!!!!!!!!!!!!!!clearDownloadTaskForExitAppStore execute!!!!!!!!!!!!!!!!!");
			
		// Only the in-memory state changes to PAUSE; nothing is written to the DB here. On the
		// next start, initDownloadTask turns downloading rows into paused ones.
		List<DownloadTask> downloadTaskList=getDownloadContext().getAllTasks();
		for(DownloadTask task:downloadTaskList) 
		{		
			//downloading to pause
			task.setState(DownloadContext.PAUSE);
			//remove downloadTask from downloadTasks-map
			getDownloadContext().removeDownloadTask(task.getTaskId());
		}
		print("************!!! Update downloading to pause succ!");
	}
	
	//Do a DownloadTask's Create & Resume Process
	public int doDownloadTask(DownloadTask task){
		print("?????????appid:"+task.getAppId());
		print("?????????appName:"+task.getAppName());
		print("?????????appVersion:"+task.getAppVersion());
		print("?????????packageName:"+task.getAppPackName());
		print("?????????appSize:"+task.getAppSize());
		print("?????????iconUrl:"+task.getAppIconUrl());
		print("?????????savePath:"+task.getSavePath());
		print("?????????fileName:"+task.getFileName());
		print("?????????saveFile:"+task.getSaveFile().toString());
		print("?????????downloadUrl:"+task.getAppDownloadUrl());
		print("?????????downloadType:"+task.getDownloadType());
		print("?????????storeType:"+task.getStoreType());
		print("?????????genreInfo:"+task.getGenreInfo());
		// The order of these checks decides the code when several fields are bad: name 10, package
		// 11, version 12, size 13, URL 14, malformed URL 17. These returns leave the task's state
		// and error code untouched.
		if (task.getAppName() == null || task.getAppName().equals("")) {
			
			return 10;
		}
		
		if (task.getAppPackName() == null || task.getAppPackName().equals("")) {
			
			return 11;
		}
		
		if (task.getAppVersion() == null || task.getAppVersion().equals("")) {
	
			return 12;
		}
		
		if (task.getAppSize() <= 0) {
			
			return 13;
		}

		if (task.getAppDownloadUrl() == null || task.getAppDownloadUrl().equals("")) {
			
			return 14;
		}
		
		try {
			// This only parses the URL and opens no connection; a MalformedURLException maps to
			// 17.
			new URL(task.getAppDownloadUrl());
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			
			return 17;
		}

		// A known task with the same app id and version is reused. If it is finished, the call
		// returns -2 and marks the passed task FINISHED. Otherwise the existing task is resumed,
		// not the one passed in.
		DownloadTask existDownloadTask=getDownloadContext().getDownloadTaskByAppIdAndAppVer(task.getAppId(), task.getAppVersion());
		if(existDownloadTask!=null)
		{
			if (existDownloadTask.getState() instanceof Finished) 
			{
				print("??????*******DownloadTask with Same AppId&AppVersion exist and is already finished downloading!");
				task.setState(DownloadContext.FINISHED);
				return -2;
			}
			print("??????********DownloadTask with Same AppId&AppVersion exist and unfinished, resume its download process!");
			if(getEnvironmentService().isSmartTVDevice())
			{
				return resumeDownloadTaskForSmartTV(existDownloadTask);
			}
			else
			{
				return resumeDownloadTask(existDownloadTask);
			}
			
		}
		else
		{
			//create a whole new downloadTask and resume download process!
			print("??????********A whole new downloadTask!");
			if(getEnvironmentService().isSmartTVDevice())
			{
				return createDownloadTaskForSmartTV(task);
			}
			else
			{
				return createDownloadTask(task);
			}
		}
	}
	
	/*
	 * Download Process:
	 * 1,whether exist sdcard, and device can write data in sdcard! if no, return!
	 * 2,whether can get target application's file size! if no, return!
	 * 3,whether device storage left space is enough for download application! if no, return!
	 * 4,whether hi-appstore's download-dir left space is enough for download application! if no, return!
	 * 5,Create DownloadTask's savePath dir! if fail, return!
	 * 6,Create downloadTask's RW file!if fail, return!
	 * 7,Update downloadTask status to downloading and then insert downloadTask & DownloadingThread into db!
	 * 8,Add downloadTask into downloadContext
	 * 9,Create DownloadThread execute download process!
	 */
	public int createDownloadTask(DownloadTask r) {

		//Set DownloadTask's Create Date time
		if(r.getCreateDate()==0)
		{
			r.setCreateDate(CalculateDate.today().getTime());
		}

		//!!! Step2:whether can get target application's file size! if no, return!
		long downloadFileSize=r.getAppSize();
		if (downloadFileSize <= 0) {
			print("Cannot get target application's file size! network error!");

			r.setState(DownloadContext.FAILED);
			r.setErrorCode(5);
			return 5;
		}
		
		//Report Download Start Info
		reportDownloadStart(r);
			
		// The start report has already been sent at this point, so a task that then fails on space
		// or DB checks has still been reported as started.
		File downloadDir=null;
		//!!! To select Download Mode(downloadToDataFiles mode or downloadToSdcardPath mode)!!!
		if(!getEnvironmentService().isDownloadToDataFiles())
		{
			print("********Not downloadToDataFiles Mode!!!!!!");
			// !!! Step1:whether exist sdcard, and device can write data in sdcard! if no, return!
			if (!EnvironmentService.externalMemoryAvailable()) {
				print("sd card not exist or cannot write data!");

				r.setState(DownloadContext.FAILED);
				r.setErrorCode(1);
				return 1;
			}
			
			//Get Hi-Appstore's savePath dir in sdcard
			String appDownloadPath = r.getSavePath();
			if (appDownloadPath == null || appDownloadPath.equals("")) {
				print("Cannot get appDownload path!");

				r.setState(DownloadContext.FAILED);
				r.setErrorCode(15);
				return 15;
			}
			print(" save file path: " + appDownloadPath);

			// Step5:Create DownloadTask's savePath dir in sdcard! if fail, return!
			downloadDir = new File(appDownloadPath);
			if (!downloadDir.exists()) {
				downloadDir.mkdirs();
				print("create download path:" + appDownloadPath + " succ!");
			} else {
				print("File download Path is exist, no use to create dir!");
			}
		}
		else
		{
			print("**********Download To DataFiles Mode!");
			// In data-files mode the save dir is always the app files dir, replacing any savePath
			// the task came with.
			downloadDir=getContext().getFilesDir();
			r.setSavePath(downloadDir.toString());
		}
		
		//!!! Step3:whether device storage left space is enough for download application! if no, return!
		print("?????????**********download app file size:"+downloadFileSize);
		long availableStorageSpace=getEnvironmentService().getAvailableStorageSizeForAppDownload();;
		print("?????????**********Device storage left availableStorageSpace size:"+availableStorageSpace);
		long leftStorageSpace=getEnvironmentService().getAppDownloadStorageLeftSize();
		print("?????????***********Device storage should left space:"+leftStorageSpace);
		// Available space must be strictly greater than the app size plus the reserve. Example:
		// 100 MB available, a 40 MB app and a 60 MB reserve gives 100 <= 100, which fails with
		// code 2.
		if(availableStorageSpace<=(downloadFileSize+leftStorageSpace))
		{
			print("Device storage left space is not enough for download application!");
															   
			r.setState(DownloadContext.FAILED);
			r.setErrorCode(2);
			return 2;
		}
		
		//!!! Step4:whether hi-appstore's download-dir left space is enough for download application! if no, return!
		long downloadAppSize=getEnvironmentService().getAppDownloadDirMaxSize();
		print("******!!!Download dir total size is:"+downloadAppSize);
		long downloadedAppSize=FileUtil.getFileSizeInDir(downloadDir);
		print("******!!!Download dir used size is :"+downloadedAppSize);
		long downloadDirLeftSpace=downloadAppSize-downloadedAppSize;
		print("******!!!Download dir left space: "+downloadDirLeftSpace);
		
		// The download directory has its own quota: the maximum size minus what already sits in
		// the directory. Example: a 500 MB quota with 420 MB used leaves 80 MB. A 60 MB app plus a
		// 20 MB directory reserve gives 80 <= 80, which fails with code 16.
		if(downloadDirLeftSpace<=(downloadFileSize+getEnvironmentService().getAppDownloadDirLeftSize()))
		{
			print("Download dir left space is not enough for download application!");
															   
			r.setState(DownloadContext.FAILED);
			r.setErrorCode(16);
			return 16;
		}
		
		// 根据目前任务表插入数据库，给出线程下载设置
		// !!! Step7:Update downloadTask status to downloading and then insert downloadTask & DownloadingThread into db!
		r.setState(DownloadContext.DOWNLOADING);
		// Any value other than 1 counts as success. From here on the task row exists in the DB.
		int insertResult=insertDownloadTaskAndDownloadingThreads(r);

		if (insertResult==1) {
			print("Database Error, Cannot insert DownloadTask record!");

			r.setState(DownloadContext.FAILED);
			r.setErrorCode(7);
			return 7;
		}
		print("_____insert downloadTask&downloadingThreads into db succ, downloadTaskId:"+r.getTaskId());
		//以下为log打印，测试partlist
		print("______downloadTask(id:"+r.getTaskId()+",name:"+r.getAppName()+")'s partList size is:"+r.getParts().size());

		// !!! Step8:Add downloadTask into downloadContext
		getDownloadContext().addDownloadTask(r);
		
		// !!! Step6:Create downloadTask's RW file!if fail, return!
		// Create downloadTask's RW file!
		// create DownloadTask's file path, length=size (for HiTV/PAD TV Box)
		if (getEnvironmentService().isDownloadToDataFiles()) {
			// Only data-files mode creates the file here, and it does so after the DB insert and
			// the context add. In sdcard mode this method creates no file. A failure here sets
			// FAILED and code 3 on the in-memory task only; the row inserted above is not changed.
			try {
				FileOutputStream fos = getContext().openFileOutput(
						r.getFileName(), Context.MODE_WORLD_READABLE);
				fos.close();
				r.setSaveFile(getContext().getFileStreamPath(r.getFileName()));
				Log.i(TAG,
						"***!!!create downloadTask RW File, file path:"
								+ r.getSaveFile().getAbsolutePath() + " for AppName:"+ r.getAppName());
			} catch (Exception e) {
				e.printStackTrace();
				print("*******!!!!!!!!!!Create RW File in data/packName/files Exception:"
						+ e.toString()+";  AppName:"+r.getAppName());

				// 更改任务下载状态
				r.setState(DownloadContext.FAILED);
				r.setErrorCode(3);
				if (r.getSaveFile().exists()) {
					r.getSaveFile().delete();
				}
				return 3;
			}
		} 

		// 启动线程下载数据
		try {
			// r.getParts() must hold at least getThreadSize() entries after the insert. A shorter
			// list throws IndexOutOfBoundsException, which the generic catch turns into code 3.
			for (int i = 0; i < r.getThreadSize(); i++) {
				print("启动线程" + (i + 1) + "执行应用下载！");
				// The DownloadThread constructor is the call in this loop that can throw the
				// checked MalformedURLException, since addDownloadThread declares none. It maps to
				// code 17.
				DownloadThread g = new DownloadThread(this, r, r.getParts().get(i));
				addDownloadThread(g);
			}
			return 0;
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			print(e1.toString());
			// 更改任务下载状态
			r.setState(DownloadContext.FAILED);
			r.setErrorCode(17);
			// Because the row already exists, failures at this stage are also written to the DB,
			// with a null end date.
			updateDownloadStatus(r.getTaskId(), r.getState().getStateValue(), r.getErrorCode(), null);
			print("_____update downloadTask error status in db succ!");
			
			return 17;
		} catch (Exception e) {
			e.printStackTrace();
			print(e.toString());
			// 更改任务下载状态
			r.setState(DownloadContext.FAILED);
			r.setErrorCode(3);
			updateDownloadStatus(r.getTaskId(), r.getState().getStateValue(), r.getErrorCode(), null);
			print("_____update downloadTask error status in db succ!");
			return 3;
		}
	}
	
	public int createDownloadTaskForSmartTV(DownloadTask r) {
					
		//Set DownloadTask's Create Date time
		if(r.getCreateDate()==0)
		{
			r.setCreateDate(CalculateDate.today().getTime());
		}
					
		// checkDownloadFileSize sets FAILED and code 5 itself, so its error code is returned
		// unchanged.
		if(!checkDownloadFileSize(r))
		{
			return r.getErrorCode();
		}
		long downloadFileSize=r.getAppSize();
							
		//Report Download Start Info
		reportDownloadStart(r);
		
		//Default 0, Download to Flash; 1,Download to SdCard
		int downloadType=0;
		// Flash (the app files dir) is preferred. The SD card is used only when flash cannot fit
		// appSize plus its reserve. No SD card then gives 19, and an SD card that is also short of
		// space gives 20.
		long flashAvailableStorageSpace=getEnvironmentService().getAndroidDataAvailableMemorySize();
		print("?????????**********/data/data left availableStorageSpace size:"+flashAvailableStorageSpace);
		long flashLeftStorageSpace=getEnvironmentService().getAndroidDataStorageLeftSize();
		print("?????????***********/data/data should left space:"+flashLeftStorageSpace);
		if(flashAvailableStorageSpace<=(downloadFileSize+flashLeftStorageSpace))
		{
			print("Flash(/data/data) left space is not enough for download application! Check SDCard...");
			if(!EnvironmentService.externalMemoryAvailable())
			{
				print("/data/data left space is not enough for download application, And Sdcard not Exist!!!");
				r.setState(DownloadContext.FAILED);
				r.setErrorCode(19);
				return 19;

			}
			long sdcardAvailableStorageSpace=getEnvironmentService().getMntSdcardAvailableMemorySize();
			print("?????????**********/mnt/sdcard left availableStorageSpace size:"+sdcardAvailableStorageSpace);
			long sdcardLeftStorageSpace=getEnvironmentService().getMntSdcardStorageLeftSize();
			print("?????????***********/mnt/sdcard should left space:"+sdcardLeftStorageSpace);
			if(sdcardAvailableStorageSpace<=(downloadFileSize+sdcardLeftStorageSpace))
			{
				print("/data/data left space is not enough for download application, And Sdcard space is not enough too!!!");
				r.setState(DownloadContext.FAILED);
				r.setErrorCode(20);
				return 20;
			}
			else
			{
				// downloadType 1 means the SD card and 0 means flash; getAppDownloadMode maps
				// savePath back to these values on resume.
				downloadType=1;
			}
		}
		else
		{
			downloadType=0;
		}
		
		//Step 5:Create DownloadTask's RW file!if fail, return!
		//Set DownloadTask's savePath
		File downloadDir=null;
		if(downloadType==0)
		{
			downloadDir=getContext().getFilesDir();
			r.setSavePath(downloadDir.toString());
			print("**********Application will be Downloaded To Flash, path:"+r.getSavePath()+"!");
		}
		else
		{
			String appDownloadPath = getEnvironmentService().getAppDownloadPathInSdcard();
			if (appDownloadPath == null || appDownloadPath.equals("")) {
				print("Cannot get appDownload path in /mnt/sdcard !");
	
				r.setState(DownloadContext.FAILED);
				r.setErrorCode(15);
				return 15;
			}
						
			r.setSavePath(appDownloadPath);
			// In sdcard mode saveFile is set here from savePath and fileName. In flash mode it is
			// set after openFileOutput creates the file.
			r.setSaveFile(new File(r.getSavePath()+File.separator+r.getFileName()));
			print("**********Application will be Downloaded To /mnt/sdcard, path:"+r.getSavePath()+"!");
						
			//create savePath dir in /mnt/sdcard
			downloadDir = new File(appDownloadPath);
			if (!downloadDir.exists()) {
				downloadDir.mkdirs();
				print("create download path in /mnt/sdcard:" + appDownloadPath + " succ!");
			} else {
				print("App download Path is exist in /mnt/sdcard, no use to create dir!");
			}
		}
		
		// 根据目前任务表插入数据库，给出线程下载设置
		// !!! Step7:Update downloadTask status to downloading and then insert downloadTask & DownloadingThread into db!
		r.setState(DownloadContext.DOWNLOADING);
		int insertResult=insertDownloadTaskAndDownloadingThreads(r);
		
		if (insertResult==1) {
			print("Database Error, Cannot insert DownloadTask record!");
						
			r.setState(DownloadContext.FAILED);
			r.setErrorCode(7);
			return 7;
		}
		print("_____insert downloadTask&downloadingThreads into db succ, downloadTaskId:"+r.getTaskId());
		//以下为log打印，测试partlist
		print("______downloadTask(id:"+r.getTaskId()+",name:"+r.getAppName()+")'s partList size is:"+r.getParts().size());
						
		// !!! Step8:Add downloadTask into downloadContext
		getDownloadContext().addDownloadTask(r);
		
		if(downloadType==0)
		{
			// create DownloadTask's file path, length=size (for HiTV/PAD TV Box)
			try {
				FileOutputStream fos = getContext().openFileOutput(
						r.getFileName(), Context.MODE_WORLD_READABLE);
				fos.close();
				r.setSaveFile(getContext().getFileStreamPath(r.getFileName()));
				Log.i(TAG,
						"***!!!create downloadTask RW File, file path:"
								+ r.getSaveFile().getAbsolutePath() + " for AppName:"+ r.getAppName());
			} catch (Exception e) {
				e.printStackTrace();
				print("*******!!!!!!!!!!Create RW File in data/packName/files Exception:"
						+ e.toString()+";  AppName:"+r.getAppName());
						
				// 更改任务下载状态
				r.setState(DownloadContext.FAILED);
				r.setErrorCode(3);
				if (r.getSaveFile().exists()) {
					r.getSaveFile().delete();
				}
				return 3;
			}
		} 
						
		// 启动线程下载数据
		try {
			for (int i = 0; i < r.getThreadSize(); i++) {
				print("启动线程" + (i + 1) + "执行应用下载！");
				DownloadThread g = new DownloadThread(this, r, r.getParts().get(i));
				addDownloadThread(g);
			}
			return 0;
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			print(e1.toString());
			// 更改任务下载状态
			r.setState(DownloadContext.FAILED);
			r.setErrorCode(17);
			updateDownloadStatus(r.getTaskId(), r.getState().getStateValue(), r.getErrorCode(), null);
			print("_____update downloadTask error status in db succ!");
					
			return 17;
		} catch (Exception e) {
			e.printStackTrace();
			print(e.toString());
			// 更改任务下载状态
			r.setState(DownloadContext.FAILED);
			r.setErrorCode(3);
			updateDownloadStatus(r.getTaskId(), r.getState().getStateValue(), r.getErrorCode(), null);
			print("_____update downloadTask error status in db succ!");
			return 3;
		}
	}
	
	/* Resume a paused or failed DownloadTask; downloading or finished tasks are left untouched */
	public int resumeDownloadTask(DownloadTask r) {
		
		// A task that is already downloading or finished returns 0 with nothing reported or
		// started. 0 on its own therefore does not mean threads were queued.
		if (r.getState() instanceof Downloading) {
			return 0;
			
		}else if (r.getState() instanceof Finished) {
			return 0;
		}
		print("?????????GoInto resumeDownloadTask(For PAD,SmartPhone And Hit1000!!!)");
		//Report Download Resume Operation Start Info
		reportDownloadResume(r);
				
		//do download fileExist Jude
		boolean isDownloadFileExist=false;
		long downloadFileSize=r.getAppSize();
							
		//!!! Step1:whether exist sdcard, and device can write data in sdcard! if no, return!
		File downloadDir=null;
		// In sdcard mode the stored savePath is used as it is; a missing card gives 1 and an empty
		// path gives 15.
		if(!getEnvironmentService().isDownloadToDataFiles())
		{
			if (!EnvironmentService.externalMemoryAvailable()) {
				print("sd card not exist or cannot write data!");
										
				r.setState(DownloadContext.FAILED);
				r.setErrorCode(1);
				return 1;
			}
							
			//Get Hi-Appstore's savePath dir in sdcard
			String sdCardPath = r.getSavePath();
			if (sdCardPath == null || sdCardPath.equals("")) {
				print("Cannot get sdcard directory path!");
										
				r.setState(DownloadContext.FAILED);
				r.setErrorCode(15);
				return 15;
			}
								
			downloadDir=new File(sdCardPath);
			if(!downloadDir.exists())
			{
				downloadDir.mkdirs();
				// A missing directory is recreated. With no recorded progress this counts as
				// consistent; otherwise the download restarts from zero.
				if(r.getDownloadSize()==0)
				{
					isDownloadFileExist=true;
					print("Download Path not exist, But app("+r.getAppName()+") hasn't downloaded, so isDownloadFileExist= true!");
				}
				else
				{
					isDownloadFileExist=false;
					print("Download Path not exist, And app("+r.getAppName()+") has downloaded, so isDownloadFileExist=false!");
				}
			}
			else 
			{
				//Judge Download File Exist, make sure file length coordinate with downloadSize(count by downloadingThread)!
				if(!r.getSaveFile().exists())
				{
					if(r.getDownloadSize()==0)
					{
						isDownloadFileExist=true;
						print("Download File is not exist, But app("+r.getAppName()+") hasn't downloaded, isDownloadFileExist=true!");
					}
					else
					{
						isDownloadFileExist=false;
						print("Download File is not exist, But app("+r.getAppName()+") has downloaded, isDownloadFileExist=false!");
					}
				} 
				else 
				{
					print("_________Already download size(real size):"+r.getSaveFile().length());
					print("_________Already download size(count by currentLength):"+r.getDownloadSize());
					
					if(r.getSaveFile().length()<r.getDownloadSize())
					{
						isDownloadFileExist=false;
						print("Download File length error, isDownloadFileExist set to false!");
					}
					else
					{
						isDownloadFileExist=true;
						print("Download File right, isDownloadFileExist set to true!");
					}
					
				}
			}
		}
		else
		{
			// In data-files mode the save location is always the app files dir, whatever savePath
			// was stored before.
			downloadDir=getContext().getFilesDir();
			//each time DownloadTask's savePath and saveFile depend on the way of Current Download!
			r.setSavePath(getContext().getFilesDir().toString());
			r.setSaveFile(new File(r.getSavePath()+File.separator+r.getFileName()));
			print("******!!!!!!!Resume download process: change downloadTask(name:"+r.getAppName()+") File path to:"+r.getSaveFile().toString());
			//Judge Download File Exist, make sure file length coordinate with downloadSize(count by downloadingThread)!
			if(!r.getSaveFile().exists())
			{
				if(r.getDownloadSize()==0)
				{
					isDownloadFileExist=true;
					print("Download File is not exist, But app("+r.getAppName()+") hasn't downloaded, isDownloadFileExist=true!");
				}
				else
				{
					isDownloadFileExist=false;
					print("Download File is not exist, But app("+r.getAppName()+") has downloaded, isDownloadFileExist=false!");
				}
			} 
			else 
			{
				print("_________Already download size(real size):"+r.getSaveFile().length());
				print("_________Already download size(count by currentLength):"+r.getDownloadSize());
				
				if(r.getSaveFile().length()<r.getDownloadSize())
				{
					isDownloadFileExist=false;
					print("Download File length error, isDownloadFileExist set to false!");
				}
				else
				{
					isDownloadFileExist=true;
					print("Download File right, isDownloadFileExist set to true!");
				}
								
			}
		}
		
		// The flag is true when nothing was downloaded yet, or when the file on disk is at least
		// as long as the recorded progress; the existing parts are then resumed. It is false when
		// the recorded progress exceeds the file, for example downloadSize 500 with a file length
		// of 300; the file is then deleted and downloaded again from zero.
		if(isDownloadFileExist)
		{
			// Step 2:whether can get target application's file size! if no, return!
			long resumeDownloadFileSize=downloadFileSize-r.getSaveFile().length();
			// The remaining bytes are appSize minus the file's current length.
			// java.io.File.length() is 0 for a missing file, so a file that is not there yet is
			// checked at full size. Example: appSize 10,000,000 with 4,000,000 on disk leaves
			// 6,000,000 that must fit.
			print("******!!!Resume download Filesize: "+resumeDownloadFileSize);	
			
							
			//!!! Step2:whether device storage left space is enough for download application! if no, return!
			long availableStorageSpace=getEnvironmentService().getAvailableStorageSizeForAppDownload();;
			print("?????????**********Device storage left availableStorageSpace size:"+availableStorageSpace);
			long leftStorageSpace=getEnvironmentService().getAppDownloadStorageLeftSize();
			print("?????????**********Device storage should left space:"+leftStorageSpace);
			if(availableStorageSpace<=(resumeDownloadFileSize+leftStorageSpace))
			{
				print("Device storage left space is not enough for resume download application!");
																   
				r.setState(DownloadContext.FAILED);
				r.setErrorCode(2);
				return 2;
			}
			
			//!!! Step3:whether hi-appstore's download-dir left space is enough for download application! if no, return!
			long downloadAppSize=getEnvironmentService().getAppDownloadDirMaxSize();
			print("******!!!Download dir total size is:"+downloadAppSize);
			long downloadedAppSize=FileUtil.getFileSizeInDir(downloadDir);
			print("******!!!Download dir used size is :"+downloadedAppSize);
			long downloadDirLeftSpace=downloadAppSize-downloadedAppSize;
			print("******!!!Download dir left space: "+downloadDirLeftSpace);
			
			if(downloadDirLeftSpace<=(resumeDownloadFileSize+getEnvironmentService().getAppDownloadDirLeftSize()))
			{
				print("Download dir left space is not enough for resume download application!");
																   
				r.setState(DownloadContext.FAILED);
				r.setErrorCode(16);
				return 16;
			}
            
			print("---------DownloadTask(appName:"+r.getAppName()+") state:"+r.getState().getStateValue());
			// 设置目前任务状态
			r.setState(DownloadContext.DOWNLOADING);
			print("----------part Num:"+r.getParts().size());
			print("----------download size:"+r.getDownloadSize());
			
			//Create downloadTask's RW file if not created!
			if(!r.getSaveFile().exists())
			{
				// The exists() check matters here. openFileOutput without MODE_APPEND truncates an
				// existing file, which would throw away the partial download.
				if(getEnvironmentService().isDownloadToDataFiles())
				{
					// create downloadTask's file path, length=size (for HiTV/PAD TV Box)
					try {
						FileOutputStream fos = getContext().openFileOutput(r.getFileName(),
								Context.MODE_WORLD_READABLE);
						fos.close();
						r.setSaveFile(getContext().getFileStreamPath(r.getFileName()));
						Log.i(TAG,
								"***!!!create downloadTask RW File, file path:"
										+ r.getSaveFile().getAbsolutePath() + " for AppName:"+ r.getAppName());
					} catch (Exception e) {
						e.printStackTrace();
						print("*******!!!!!!!!!!Create RW File in data/packName/files Exception:"
								+ e.toString()+";  AppName:"+r.getAppName());
	
						// 更改任务下载状态
						r.setState(DownloadContext.FAILED);
						r.setErrorCode(3);
						return 3;
					}
				}
			}
			
			// 开始任务的线程
			try {
				// Resumes over the existing parts list as loaded, one thread per part.
				for (int i = 0; i < r.getParts().size(); i++) {
					Part p = r.getParts().get(i);
					DownloadThread g = new DownloadThread(this, r, p);
					addDownloadThread(g);
				}
				print("");
				print("");
				return 0;
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
				print(e1.toString());
				// 更改任务下载状态
				r.setState(DownloadContext.FAILED);
				r.setErrorCode(17);
				updateDownloadStatus(r.getTaskId(), r.getState().getStateValue(), r.getErrorCode(), null);
				print("_____update downloadTask error status in db succ!");
				return 17;
			} catch (Exception e) {
				e.printStackTrace();
				print(e.toString());
				// 更改任务下载状态
				r.setState(DownloadContext.FAILED);
				r.setErrorCode(3);
				updateDownloadStatus(r.getTaskId(), r.getState().getStateValue(), r.getErrorCode(), null);
				print("_____update downloadTask error status in db succ!");
				return 3;
			}
		}
		else
		{
			//***********Abnormal Case: Download File is not equal to downloadSize recorded!!!****************************
			//***********Download Again*************************
			long resumeDownloadFileSize=downloadFileSize-r.getSaveFile().length();
			print("******!!!Resume download Filesize: "+resumeDownloadFileSize);	
			
							
			//!!! Step2:whether device storage left space is enough for download application! if no, return!
			long availableStorageSpace=getEnvironmentService().getAvailableStorageSizeForAppDownload();;
			print("?????????**********Device storage left availableStorageSpace size:"+availableStorageSpace);
			long leftStorageSpace=getEnvironmentService().getAppDownloadStorageLeftSize();
			if(availableStorageSpace<=(resumeDownloadFileSize+leftStorageSpace))
			{
				print("Device storage left space is not enough for resume download application!");
																   
				r.setState(DownloadContext.FAILED);
				r.setErrorCode(2);
				return 2;
			}
			
			//!!! Step3:whether hi-appstore's download-dir left space is enough for download application! if no, return!
			long downloadAppSize=getEnvironmentService().getAppDownloadDirMaxSize();
			print("******!!!Download dir total size is:"+downloadAppSize);
			long downloadedAppSize=FileUtil.getFileSizeInDir(downloadDir);
			print("******!!!Download dir used size is :"+downloadedAppSize);
			long downloadDirLeftSpace=downloadAppSize-downloadedAppSize;
			print("******!!!Download dir left space: "+downloadDirLeftSpace);
			
			if(downloadDirLeftSpace<=(resumeDownloadFileSize+getEnvironmentService().getAppDownloadDirLeftSize()))
			{
				print("Download dir left space is not enough for resume download(download again) application!");
																   
				r.setState(DownloadContext.FAILED);
				r.setErrorCode(16);
				return 16;
			}
			
			print("_______________resume download execute!!!");
			// The delete must succeed before anything is reset. If it fails, the task goes to
			// FAILED with code 3 and its parts and DB rows stay as they were.
			if(FileUtil.deleteDownloadFileWithResult(r.getSaveFile()))
			{
				print("________Delete exist application file first succ!");
				r.setState(DownloadContext.DOWNLOADING);
				print("________Update downloadTask's status to Downloading!");
				// The in-memory parts and their DB rows are cleared before rebuilding. Without
				// this, the old per-part progress would be resumed against a file that was just
				// deleted.
				r.getParts().clear();
				print("_________Clear current r.getParts()!");
				deleteDownloadingThreadByTaskId(r.getTaskId());
				print("__________Delete current downloadTask's downloadingThread!");
				
				if(getEnvironmentService().isDownloadToDataFiles())
				{
					// create downloadTask's file path, length=size (for HiTV/PAD TV Box)
					try {
						FileOutputStream fos = getContext().openFileOutput(r.getFileName(),
								Context.MODE_WORLD_READABLE);
						fos.close();
						r.setSaveFile(getContext().getFileStreamPath(r.getFileName()));
						Log.i(TAG,
								"***!!!create downloadTask RW File, file path:"
										+ r.getSaveFile().getAbsolutePath() + " for AppName:"+ r.getAppName());
					} catch (Exception e) {
						e.printStackTrace();
						print("*******!!!!!!!!!!Create RW File in data/packName/files Exception:"
								+ e.toString()+";  AppName:"+r.getAppName());
	
						// 更改任务下载状态
						r.setState(DownloadContext.FAILED);
						r.setErrorCode(3);
						return 3;
					}
				}
												
				//ReBuild downloadTask's parts!
				// 准备有n个线程，则每个线程应该开始下载位置及下载的字节数设置
				long fileSize=r.getAppSize();
											
				//默认平分切分
				long threadLength = (fileSize / (r.getThreadSize())) + 1;
											
				// Split appSize into getThreadSize() contiguous parts. Every part but the last
				// gets fileSize/threads + 1 bytes, and the last part takes what remains, so the
				// lengths add up to fileSize. Example: 1000 bytes over 3 threads gives
				// threadLength 334, with parts at 0 (334), 334 (334) and 668 (332).
				// getThreadSize() must be at least 1 because it is the divisor above.
				for (int i = 0; i < r.getThreadSize(); i++) {
					// 默认对切重算长度
					long length = threadLength;
					// 找到最后一个线程
					if (i == r.getThreadSize() - 1) {
						length = fileSize - (i * threadLength);
					}
					
					// Each rebuilt part starts at offset 0 and is numbered from 1, so the whole
					// file is fetched again from byte 0.
					Part p = new Part(i * threadLength/*position*/, length/*size*/, 0/*offset*/, r.getTaskId(), i+1);
					// 设置任务线程
					r.getParts().add(p);
				}
				print("______reCreate downloadTask's partList, part list size:"+r.getParts().size());
				
				// Stores the rebuilt parts as new downloading-thread rows, replacing the ones
				// deleted above.
				insertDownloadingThread(r);
				print("_____insert downloadingThread into db succ!");
				
				//Start DownloadThread Process!
				try {
					for (int i = 0; i < r.getParts().size(); i++) {
						Part p = r.getParts().get(i);
						DownloadThread g = new DownloadThread(this, r, p);
						addDownloadThread(g);
					}
					print("");
					print("");
					return 0;
				} catch (MalformedURLException e1) {
					e1.printStackTrace();
					print(e1.toString());
					// 更改任务下载状态
					r.setState(DownloadContext.FAILED);
					r.setErrorCode(17);
					updateDownloadStatus(r.getTaskId(), r.getState().getStateValue(), r.getErrorCode(), null);
					print("_____update downloadTask error status in db succ!");
					return 17;
				} catch (Exception e) {
					e.printStackTrace();
					print(e.toString());
					// 更改任务下载状态
					r.setState(DownloadContext.FAILED);
					r.setErrorCode(3);
					updateDownloadStatus(r.getTaskId(), r.getState().getStateValue(), r.getErrorCode(), null);
					print("_____update downloadTask error status in db succ!");
					return 3;
				}
			}
			else
			{
				print("Delete exist downloadFile failed for resume download(download again) application!"); 
								
				r.setState(DownloadContext.FAILED);
				r.setErrorCode(3);
				return 3;
			}
		}	
	}
	
	public int resumeDownloadTaskForSmartTV(DownloadTask r) {
		
		if (r.getState() instanceof Downloading) {
			return 0;
			
		}else if (r.getState() instanceof Finished) {
			return 0;
		}
		print("?????????GoInto resumeDownloadTask(For SmartTV!!!!!!!!!!!)");
		//Report Download Resume Operation Start Info
		reportDownloadResume(r);
				
		//do download fileExist Jude
		boolean isDownloadFileExist=false;
		long downloadFileSize=r.getAppSize();
							
		File downloadDir=null;
		// The storage medium comes from the stored savePath: 0 is flash and 1 is the SD card. Any
		// other value fails with 21 before any file or DB change.
		int downloadType=FileUtil.getAppDownloadMode(r.getSavePath());
		if(downloadType!=0&&downloadType!=1)
		{
			//restart application download failed!
			print("Exist Apppilication's Download Path Error! Neither Flash Nor SDCard!");
			r.setState(DownloadContext.FAILED);
			r.setErrorCode(21);
			return 21;
		}
		
		print("Exist Application("+r.getAppName()+") 's savePath:"+r.getSavePath()+", DownloadType:"+downloadType);
		//should judge sdcrad Exist or not
		boolean isSdcardExist=EnvironmentService.externalMemoryAvailable();
		
		//sdcard download mode
		if(downloadType==1)
		{
			// With the SD card missing, the flag depends only on recorded progress. With any
			// progress it is false, and the task restarts below, possibly on flash.
			if (!isSdcardExist) {
				if(r.getDownloadSize()==0)
				{
					isDownloadFileExist=true;
					print("SDCard not exist, But app("+r.getAppName()+") hasn't downloaded, so isDownloadFileExist= true!");
				}
				else
				{
					isDownloadFileExist=false;
					print("SDCard not exist, And app("+r.getAppName()+") has downloaded, so isDownloadFileExist=false!");
				}
			}
			else
			{
				//Get Hi-Appstore's savePath dir in sdcard
				String sdCardPath = r.getSavePath();
								
				downloadDir=new File(sdCardPath);
				if(!downloadDir.exists())
				{
					downloadDir.mkdirs();
					if(r.getDownloadSize()==0)
					{
						isDownloadFileExist=true;
						print("Download Path not exist, But app("+r.getAppName()+") hasn't downloaded, so isDownloadFileExist= true!");
					}
					else
					{
						isDownloadFileExist=false;
						print("Download Path not exist, And app("+r.getAppName()+") has downloaded, so isDownloadFileExist=false!");
					}
				}
				else 
				{
					//Judge Download File Exist, make sure file length coordinate with downloadSize(count by downloadingThread)!
					if(!r.getSaveFile().exists())
					{
						if(r.getDownloadSize()==0)
						{
							isDownloadFileExist=true;
							print("Download File is not exist, But app("+r.getAppName()+") hasn't downloaded, isDownloadFileExist=true!");
						}
						else
						{
							isDownloadFileExist=false;
							print("Download File is not exist, But app("+r.getAppName()+") has downloaded, isDownloadFileExist=false!");
						}
					} 
					else 
					{
						print("_________Already download size(real size):"+r.getSaveFile().length());
						print("_________Already download size(count by currentLength):"+r.getDownloadSize());
						
						if(r.getSaveFile().length()<r.getDownloadSize())
						{
							isDownloadFileExist=false;
							print("Download File length error, isDownloadFileExist set to false!");
						}
						else
						{
							isDownloadFileExist=true;
							print("Download File right, isDownloadFileExist set to true!");
						}
						
					}

				}
			}
		}
		else
		{
			// In flash mode, savePath and saveFile are worked out again from getFilesDir() on each
			// resume instead of using the stored values.
			downloadDir=getContext().getFilesDir();
			//each time DownloadTask's savePath and saveFile depend on the way of Current Download!
			r.setSavePath(getContext().getFilesDir().toString());
			r.setSaveFile(new File(r.getSavePath()+File.separator+r.getFileName()));
			print("******!!!!!!!Resume download process: change downloadTask(name:"+r.getAppName()+") File path to:"+r.getSaveFile().toString());
			//Judge Download File Exist, make sure file length coordinate with downloadSize(count by downloadingThread)!
			if(!r.getSaveFile().exists())
			{
				if(r.getDownloadSize()==0)
				{
					isDownloadFileExist=true;
					print("Download File is not exist, But app("+r.getAppName()+") hasn't downloaded, isDownloadFileExist=true!");
				}
				else
				{
					isDownloadFileExist=false;
					print("Download File is not exist, But app("+r.getAppName()+") has downloaded, isDownloadFileExist=false!");
				}
			} 
			else 
			{
				print("_________Already download size(real size):"+r.getSaveFile().length());
				print("_________Already download size(count by currentLength):"+r.getDownloadSize());
				
				if(r.getSaveFile().length()<r.getDownloadSize())
				{
					isDownloadFileExist=false;
					print("Download File length error, isDownloadFileExist set to false!");
				}
				else
				{
					isDownloadFileExist=true;
					print("Download File right, isDownloadFileExist set to true!");
				}				
			}
		}
		
		//(1)Get Whole Left Storage Space!
		long sdcardAvailableStorageSpace=0;
		// With no SD card, available space stays 0 and the reserve is 50*1024*1024 = 52,428,800
		// bytes. Every SD card check below then fails, and only flash can be picked.
		long sdcardLeftStorageSpace=50*1024*1024;
		long flashAvailableStorageSpace=getEnvironmentService().getAndroidDataAvailableMemorySize();
		print("????????flashAvailableStorageSpace:"+flashAvailableStorageSpace);
		long flashLeftStorageSpace=getEnvironmentService().getAndroidDataStorageLeftSize();
		print("????????flashLeftStorageSpace:"+flashLeftStorageSpace);
		
		if(isSdcardExist)
		{
			sdcardAvailableStorageSpace=getEnvironmentService().getMntSdcardAvailableMemorySize();
			sdcardLeftStorageSpace=getEnvironmentService().getMntSdcardStorageLeftSize();
		}
		print("????????sdcardAvailableStorageSpace:"+sdcardAvailableStorageSpace);
		print("????????sdcardLeftStorageSpace:"+sdcardLeftStorageSpace);
		
		if(!isDownloadFileExist)
		{
			//***********Abnormal Case: Download File is not equal to downloadSize recorded!!!****************************
			//***********Download Again*************************
			long resumeDownloadFileSize=downloadFileSize-r.getSaveFile().length();
			print("******!!!Resume download Filesize: "+resumeDownloadFileSize);	
							
			/*
			 *Step1: Select Download Mode!!!
			 */
			//already reSelect downloadType at the beginning
			if(downloadType==1)
			{
				// Switching medium discards the partial file, so the other medium must fit the
				// whole appSize plus its reserve. Staying on the same medium only checks the
				// remaining bytes.
				if(sdcardAvailableStorageSpace<=(resumeDownloadFileSize+sdcardLeftStorageSpace))
				{
					print("SDCard left space is not enough for resume download application("+r.getAppName()+")!");
					
					//judeg can reUse flash download mode
					if(flashAvailableStorageSpace<=(r.getAppSize()+flashLeftStorageSpace))
					{
						print("Flash left space is not enough for reDownload Whole application("+r.getAppName()+")!");
										   
						r.setState(DownloadContext.FAILED);
						r.setErrorCode(20);
						return 20;
					}
					else
					{
						// !!! Step1: use flash download mode, clear and reDownload App
						print("Flash left space is enough for reDownload whole application("+r.getAppName()+"), reDownload App to Flash!");
						
						//Delete App at first!
						FileUtil.deleteDownloadFileWithResult(r.getSaveFile());
						
						//reset downloadTask'savePath&&File
						r.setSavePath(getContext().getFilesDir().toString());
						// The new savePath is also written to the DB, because getAppDownloadMode
						// reads the medium from savePath on every resume.
						r.setSaveFile(new File(r.getSavePath()+File.separator+r.getFileName()));
						//update DownloadTask's savePath to DB
						updateDownloadTaskSavePath(r.getTaskId(), r.getSavePath());
						
						//!!!step2: Clear all old downloadTask's partList
						r.getParts().clear();
						print("_________Clear current r.getParts()!");
						deleteDownloadingThreadByTaskId(r.getTaskId());
						print("__________Delete current downloadTask's downloadingThread!");
						
						// create downloadTask's file path to Flash!
						try {
							// The old file was deleted just above, so openFileOutput starts an
							// empty file in the files dir.
							FileOutputStream fos = getContext().openFileOutput(r.getFileName(),
									Context.MODE_WORLD_READABLE);
							fos.close();
							r.setSaveFile(getContext().getFileStreamPath(r.getFileName()));
							Log.i(TAG,
									"***!!!create downloadTask RW File, file path:"
											+ r.getSaveFile().getAbsolutePath() + " for AppName:"+ r.getAppName());
						} catch (Exception e) {
							e.printStackTrace();
							print("*******!!!!!!!!!!Create RW File in data/packName/files Exception:"
									+ e.toString()+";  AppName:"+r.getAppName());
		
							// 更改任务下载状态
							r.setState(DownloadContext.FAILED);
							r.setErrorCode(3);
							return 3;
						}
						
						//ReBuild downloadTask's parts!
						//准备有n个线程，则每个线程应该开始下载位置及下载的字节数设置
						long fileSize=r.getAppSize();
													
						//默认平分切分
						long threadLength = (fileSize / (r.getThreadSize())) + 1;
													
						for (int i = 0; i < r.getThreadSize(); i++) {
							// 默认对切重算长度
							long length = threadLength;
							// 找到最后一个线程
							if (i == r.getThreadSize() - 1) {
								length = fileSize - (i * threadLength);
							}
											
							Part p = new Part(i * threadLength/*position*/, length/*size*/, 0/*offset*/, r.getTaskId(), i+1);
							// 设置任务线程
							r.getParts().add(p);
						}
						print("______reCreate downloadTask's partList, part list size:"+r.getParts().size());
							
						//insert New Part data into DB
						insertDownloadingThread(r);
						print("_____insert downloadingThread into db succ!");	
					}
				}
				else
				{
					//!!! left space is enough for continue download application(use file download mode), go on!
					print("SDCard left space is enough for continue download application("+r.getAppName()+"), File Not Correct, ReDownload App in sdcard...!");
									
					//!!! Step1: use sdcard download mode, clear and reDownload App
					//Delete App at first!
					FileUtil.deleteDownloadFileWithResult(r.getSaveFile());
													
					//!!!step2: Clear all old downloadTask's partList
					r.getParts().clear();
					// On this same-medium restart savePath stays unchanged, so no DB path update
					// is made and no file is created on the SD card here.
					deleteDownloadingThreadByTaskId(r.getTaskId());
					print("__________Delete current downloadTask's downloadingThread!");
													
					//ReBuild downloadTask's parts!
					//准备有n个线程，则每个线程应该开始下载位置及下载的字节数设置
					long fileSize=r.getAppSize();
									
					//默认平分切分
					long threadLength = (fileSize / (r.getThreadSize())) + 1;
									
					for (int i = 0; i < r.getThreadSize(); i++) {
					// 默认对切重算长度
						long length = threadLength;
						// 找到最后一个线程
						if (i == r.getThreadSize() - 1) {
							length = fileSize - (i * threadLength);
						}
											
						Part p = new Part(i * threadLength/*position*/, length/*size*/, 0/*offset*/, r.getTaskId(), i+1);
						// 设置任务线程
						r.getParts().add(p);
					}
					print("______reCreate downloadTask's partList, part list size:"+r.getParts().size());
							
					//insert New Part data into DB
					insertDownloadingThread(r);
					print("_____insert downloadingThread into db succ!");
				}
			}
			else
			{
				// !!! reduce to sdcard download mode
				if(flashAvailableStorageSpace<=(resumeDownloadFileSize+flashLeftStorageSpace))
				{
					//reuse sdcard download Mode
					if(sdcardAvailableStorageSpace<=(r.getAppSize()+sdcardLeftStorageSpace))
					{
						print("SDCard left space is not enough for reDownload Whole application("+r.getAppName()+")!");
										   
						//Download App to Flash Fail!!!!!
						r.setState(DownloadContext.FAILED);
						r.setErrorCode(20);
						return 20;
					}
					else
					{
						// !!! Step1: use sdcard download mode, clear and reDownload App
						print("SDCard left space is enough for reDownload whole application("+r.getAppName()+"), reDownload App to Flash!");
						
						//Delete App at first!
						FileUtil.deleteDownloadFileWithResult(r.getSaveFile());
													
						//set downloadTask savePath and File!
						r.setSavePath(getEnvironmentService().getAppDownloadPathInSdcard());
						// The SD card path is stored in the DB so that later resumes see medium 1.
						// No file is created on the SD card in this branch.
						r.setSaveFile(new File(r.getSavePath()+File.separator+r.getFileName()));
						//update DownloadTask's savePath to DB
						updateDownloadTaskSavePath(r.getTaskId(), r.getSavePath());
						
						//!!!step2: Clear all old downloadTask's partList
						r.getParts().clear();
						print("_________Clear current r.getParts()!");
						deleteDownloadingThreadByTaskId(r.getTaskId());
						print("__________Delete current downloadTask's downloadingThread!");
														
						//ReBuild downloadTask's parts!
						//准备有n个线程，则每个线程应该开始下载位置及下载的字节数设置
						long fileSize=r.getAppSize();
										
						//默认平分切分
						long threadLength = (fileSize / (r.getThreadSize())) + 1;
										
						for (int i = 0; i < r.getThreadSize(); i++) {
							// 默认对切重算长度
							long length = threadLength;
							// 找到最后一个线程
							if (i == r.getThreadSize() - 1) {
								length = fileSize - (i * threadLength);
							}
													
							Part p = new Part(i * threadLength/*position*/, length/*size*/, 0/*offset*/, r.getTaskId(), i+1);
							// 设置任务线程
							r.getParts().add(p);
						}
						print("______reCreate downloadTask's partList, part list size:"+r.getParts().size());
								
						//insert New Part data into DB
						insertDownloadingThread(r);
						print("_____insert downloadingThread into db succ!");
					}
				}
				else
				{
					//!!! left space is enough for continue download application(use flash download mode), go on!
					print("Flash left space is enough for continue download application("+r.getAppName()+"), go on...!");
					
					//Delete App at first!
					FileUtil.deleteDownloadFileWithResult(r.getSaveFile());
					
					//reset downloadTask'savePath&&File
					r.setSavePath(getContext().getFilesDir().toString());
					// savePath still points at the files dir on this same-medium restart, so no DB
					// path update is made.
					r.setSaveFile(new File(r.getSavePath()+File.separator+r.getFileName()));
					
					//!!!step2: Clear all old downloadTask's partList
					r.getParts().clear();
					print("_________Clear current r.getParts()!");
					deleteDownloadingThreadByTaskId(r.getTaskId());
					print("__________Delete current downloadTask's downloadingThread!");
					
					// create downloadTask's file path, length=size (for HiTV/PAD TV Box)
					try {
						// The previous file was deleted above, so this creates it empty before the
						// parts are rebuilt.
						FileOutputStream fos = getContext().openFileOutput(r.getFileName(),
								Context.MODE_WORLD_READABLE);
						fos.close();
						r.setSaveFile(getContext().getFileStreamPath(r.getFileName()));
						Log.i(TAG,
								"***!!!create downloadTask RW File, file path:"
										+ r.getSaveFile().getAbsolutePath() + " for AppName:"+ r.getAppName());
					} catch (Exception e) {
						e.printStackTrace();
						print("*******!!!!!!!!!!Create RW File in data/packName/files Exception:"
								+ e.toString()+";  AppName:"+r.getAppName());
	
						// 更改任务下载状态
						r.setState(DownloadContext.FAILED);
						r.setErrorCode(3);
						return 3;
					}
					
					//ReBuild downloadTask's parts!
					//准备有n个线程，则每个线程应该开始下载位置及下载的字节数设置
					long fileSize=r.getAppSize();
											
					//默认平分切分
					long threadLength = (fileSize / (r.getThreadSize())) + 1;
											
					for (int i = 0; i < r.getThreadSize(); i++) {
						// 默认对切重算长度
						long length = threadLength;
						// 找到最后一个线程
						if (i == r.getThreadSize() - 1) {
							length = fileSize - (i * threadLength);
						}
															
						Part p = new Part(i * threadLength/*position*/, length/*size*/, 0/*offset*/, r.getTaskId(), i+1);
						// 设置任务线程
						r.getParts().add(p);
					}
					print("______reCreate downloadTask's partList, part list size:"+r.getParts().size());
						
					//insert New Part data into DB
					insertDownloadingThread(r);
					print("_____insert downloadingThread into db succ!");	
				}
			}
		}
		else
		{
			//*******Normal Process: Download File correct**************
			// Step 2:whether can get target application's file size! if no, return!
			long resumeDownloadFileSize=downloadFileSize-r.getSaveFile().length();
			// Normal path: if the current medium can fit the remaining bytes plus its reserve, the
			// task stays there and keeps its existing parts and progress. Otherwise it moves to
			// the other medium and restarts in full.
			print("******!!!Resume download Filesize: "+resumeDownloadFileSize);	
	
			/*
			 *Step1: Select Download Mode!!!
			 */
			//already reSelect downloadType at the beginning
			if(downloadType==1)
			{
				//sdcard left space is not enough for resume download application, reSelect Download Mode!!!
				if(sdcardAvailableStorageSpace<=(resumeDownloadFileSize+sdcardLeftStorageSpace))
				{
					print("SDCard left space is not enough for resume download application("+r.getAppName()+")!");
					
					//judeg can reUse flash download mode
					if(flashAvailableStorageSpace<=(r.getAppSize()+flashLeftStorageSpace))
					{
						print("Flash left space is not enough for reDownload Whole application("+r.getAppName()+")!");
										   
						r.setState(DownloadContext.FAILED);
						r.setErrorCode(20);
						return 20;
					}
					else
					{
						// !!! Step1: use flash download mode, clear and reDownload App
						print("Flash left space is enough for reDownload whole application("+r.getAppName()+"), reDownload App to Flash!");
						
						//Delete App at first!
						FileUtil.deleteDownloadFileWithResult(r.getSaveFile());
						
						//reset downloadTask'savePath&&File
						r.setSavePath(getContext().getFilesDir().toString());
						r.setSaveFile(new File(r.getSavePath()+File.separator+r.getFileName()));
						//update DownloadTask's savePath to DB
						updateDownloadTaskSavePath(r.getTaskId(), r.getSavePath());
						
						//!!!step2: Clear all old downloadTask's partList
						r.getParts().clear();
						print("_________Clear current r.getParts()!");
						deleteDownloadingThreadByTaskId(r.getTaskId());
						print("__________Delete current downloadTask's downloadingThread!");
						
						// create downloadTask's file path, length=size (for HiTV/PAD TV Box)
						try {
							FileOutputStream fos = getContext().openFileOutput(r.getFileName(),
									Context.MODE_WORLD_READABLE);
							fos.close();
							r.setSaveFile(getContext().getFileStreamPath(r.getFileName()));
							Log.i(TAG,
									"***!!!create downloadTask RW File, file path:"
											+ r.getSaveFile().getAbsolutePath() + " for AppName:"+ r.getAppName());
						} catch (Exception e) {
							e.printStackTrace();
							print("*******!!!!!!!!!!Create RW File in data/packName/files Exception:"
									+ e.toString()+";  AppName:"+r.getAppName());
		
							// 更改任务下载状态
							r.setState(DownloadContext.FAILED);
							r.setErrorCode(3);
							return 3;
						}
						
						//ReBuild downloadTask's parts!
						//准备有n个线程，则每个线程应该开始下载位置及下载的字节数设置
						long fileSize=r.getAppSize();
													
						//默认平分切分
						long threadLength = (fileSize / (r.getThreadSize())) + 1;
													
						for (int i = 0; i < r.getThreadSize(); i++) {
							// 默认对切重算长度
							long length = threadLength;
							// 找到最后一个线程
							if (i == r.getThreadSize() - 1) {
								length = fileSize - (i * threadLength);
							}
											
							Part p = new Part(i * threadLength/*position*/, length/*size*/, 0/*offset*/, r.getTaskId(), i+1);
							// 设置任务线程
							r.getParts().add(p);
						}
						print("______reCreate downloadTask's partList, part list size:"+r.getParts().size());
							
						//insert New Part data into DB
						insertDownloadingThread(r);
						print("_____insert downloadingThread into db succ!");	
					}
				}
				else
				{
					//!!! left space is enough for continue download application(use file download mode), go on!
					print("SDCard left space is enough for continue download application("+r.getAppName()+"), go on...!");
				}
			}
			else
			{
				// !!! reduce to sdcard download mode
				if(flashAvailableStorageSpace<=(resumeDownloadFileSize+flashLeftStorageSpace))
				{
					print("Flash(/data/data) left space is not enough for resume download App("+r.getAppName()+")!");
					
					//reuse sdcard download Mode
					if(sdcardAvailableStorageSpace<=(r.getAppSize()+sdcardLeftStorageSpace))
					{
						print("SDCard left space is not enough for reDownload Whole application("+r.getAppName()+")!");
										   
						//Download App to Flash Fail!!!!!
						r.setState(DownloadContext.FAILED);
						r.setErrorCode(20);
						return 20;
					}
					else
					{
						// !!! Step1: use sdcard download mode, clear and reDownload App
						print("SDCard left space is enough for reDownload whole application("+r.getAppName()+"), reDownload App to Flash!");
						
						//Delete App at first!
						FileUtil.deleteDownloadFileWithResult(r.getSaveFile());
													
						//set downloadTask savePath and File!
						r.setSavePath(getEnvironmentService().getAppDownloadPathInSdcard());
						r.setSaveFile(new File(r.getSavePath()+File.separator+r.getFileName()));
						//update DownloadTask's savePath to DB
						updateDownloadTaskSavePath(r.getTaskId(), r.getSavePath());
						
						//!!!step2: Clear all old downloadTask's partList
						r.getParts().clear();
						print("_________Clear current r.getParts()!");
						deleteDownloadingThreadByTaskId(r.getTaskId());
						print("__________Delete current downloadTask's downloadingThread!");
														
						//ReBuild downloadTask's parts!
						//准备有n个线程，则每个线程应该开始下载位置及下载的字节数设置
						long fileSize=r.getAppSize();
										
						//默认平分切分
						long threadLength = (fileSize / (r.getThreadSize())) + 1;
										
						for (int i = 0; i < r.getThreadSize(); i++) {
							// 默认对切重算长度
							long length = threadLength;
							// 找到最后一个线程
							if (i == r.getThreadSize() - 1) {
								length = fileSize - (i * threadLength);
							}
													
							Part p = new Part(i * threadLength/*position*/, length/*size*/, 0/*offset*/, r.getTaskId(), i+1);
							// 设置任务线程
							r.getParts().add(p);
						}
						print("______reCreate downloadTask's partList, part list size:"+r.getParts().size());
								
						//insert New Part data into DB
						insertDownloadingThread(r);
						print("_____insert downloadingThread into db succ!");
					}
				}
				else
				{
					//!!! left space is enough for continue download application(use flash download mode), go on!
					print("Flash left space is enough for continue download application("+r.getAppName()+"), go on...!");
					
					//Create downloadTask's RW file if not created!
					if(!r.getSaveFile().exists())
					{
						// create downloadTask's file path, length=size (for HiTV/PAD TV Box)
						try {
							// Guarded by exists() for the same reason: openFileOutput truncates an
							// existing file, which would lose the bytes being resumed.
							FileOutputStream fos = getContext().openFileOutput(r.getFileName(),
									Context.MODE_WORLD_READABLE);
							fos.close();
							r.setSaveFile(getContext().getFileStreamPath(r.getFileName()));
							Log.i(TAG,
									"***!!!create downloadTask RW File, file path:"
											+ r.getSaveFile().getAbsolutePath() + " for AppName:"+ r.getAppName());
						} catch (Exception e) {
							e.printStackTrace();
							print("*******!!!!!!!!!!Create RW File in data/packName/files Exception:"
									+ e.toString()+";  AppName:"+r.getAppName());
		
							// 更改任务下载状态
							r.setState(DownloadContext.FAILED);
							r.setErrorCode(3);
							return 3;
						}
					}
				}
			}
		}
		
		// 设置目前任务状态
		r.setState(DownloadContext.DOWNLOADING);
		// 开始任务的线程
		try {
			// The state becomes DOWNLOADING only after every check has passed; each early return
			// above has already set FAILED. The loop runs over the current parts list, not
			// getThreadSize().
			for (int i = 0; i < r.getParts().size(); i++) {
				Part p = r.getParts().get(i);
				DownloadThread g = new DownloadThread(this, r, p);
				addDownloadThread(g);
			}
			print("");
			print("");
			return 0;
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			print(e1.toString());
			// 更改任务下载状态
			r.setState(DownloadContext.FAILED);
			r.setErrorCode(17);
			updateDownloadStatus(r.getTaskId(), r.getState().getStateValue(), r.getErrorCode(), null);
			print("_____update downloadTask error status in db succ!");
			return 17;
		} catch (Exception e) {
			e.printStackTrace();
			print(e.toString());
			// 更改任务下载状态
			r.setState(DownloadContext.FAILED);
			r.setErrorCode(3);
			updateDownloadStatus(r.getTaskId(), r.getState().getStateValue(), r.getErrorCode(), null);
			print("_____update downloadTask error status in db succ!");
			return 3;
		}
		
	}
	
	/* Resume all paused and failed DownloadTasks */
	public void startAllDownloadTask() {

		List<DownloadTask> pauseAndFailedTaskList=getDownloadContext().getPauseAndFailedTasks();
		for(DownloadTask task : pauseAndFailedTaskList) {
			
			// Return codes are discarded; each task's outcome is visible only on its state and
			// error code.
			if(getEnvironmentService().isSmartTVDevice())
			{
				resumeDownloadTaskForSmartTV(task);
			}
			else
			{
				resumeDownloadTask(task);
			}
		}
	}
	
	public void startBatchDownloadTask(List<DownloadTask> updateAppList)
	{
        //start updateAppList download process
		for(DownloadTask downloadTask:updateAppList) {
			 // Return codes are discarded. Validation failures (codes 10 to 14 and 17) leave no
			 // state or error code on the task.
			 doDownloadTask(downloadTask);
		}
	}
	
	/*
	 * Pause a downloading DownloadTask
	 * */
	public void pauseDownloadTask(DownloadTask task) {
		// Null and non-downloading tasks are ignored with no report. Only the in-memory state
		// changes in this method; no DB update or thread call is made.
		if(task==null)
		{
			return;
		}
		/*if download task is already pause or failed, do nothing*/
		if (!(task.getState() instanceof Downloading)) {
			return;
		}
		
		//Report Download Pause Operation Start Info
		reportDownloadPause(task);

		// 更改下载状态为暂停
		task.setState(DownloadContext.PAUSE);
	}
	
	public void pauseAllDownloadTask() {
		
		// The list holds only downloading tasks, so no state check is needed; each task is
		// reported and set to PAUSE.
		List<DownloadTask> downloadingTaskList=getDownloadContext().getDownloadingTasks();
		for(DownloadTask task : downloadingTaskList) {		
			//Report Download Pause Info
			reportDownloadPause(task);
			
			//set app's state to PAUSE
			task.setState(DownloadContext.PAUSE);
		}
	}
	
	public void pauseAllUpgradeDownloadTask() {
		
		List<DownloadTask> upgradeDownloadingTaskList=getDownloadContext().getUpgradeDownloadingTasks();
		for(DownloadTask task : upgradeDownloadingTaskList) {			
			//Report Download Pause Info
			reportDownloadPause(task);
			
			//set app's state to PAUSE
			task.setState(DownloadContext.PAUSE);
		}
	}
	
	//Cancel Downloading App
	public void cancelDownloadTask(DownloadTask task){
		if(task==null)
		{
			return;
		}
		// Only unfinished tasks can be cancelled; finished ones go through deleteDownloadTask.
		if (getDownloadContext().isDownloadTaskUnfinished(task)) {
			//Report Download Cancel Operation Start Info
			reportDownloadCancel(task);

			//Downloading to Pause State
			if ((task.getState() instanceof Downloading)) {
				task.setState(DownloadContext.PAUSE);
			}
			
			//delete record in sqlite!
			boolean isDeleteSucc=deleteDownloadingThreadAndDownloadTask(task.getTaskId());
			// The task is removed from the context and its file deleted only after the DB delete
			// succeeds. On failure the task stays in the context, paused.
			if(isDeleteSucc)
			{
				print("******cancelSingleDownloadTask: deleteDownloadingThreadAndDownloadTask for downloadTask(appName:"
						+task.getAppName()+") succ!");
				//remove DownloadTask from downloadContext List and delete its downloadFile
				print("******Next to remove downloadTask(appName:"+task.getAppName()+") from downloadContext List and delete its File on disk!");
				getDownloadContext().removeDownloadTask(task.getTaskId());
								
				// The file is deleted on a pool thread, so it may still exist when this method
				// returns. A single file is passed with flag 0 here; the batch methods pass a list
				// with flag 1.
				FileDeleteThread fileDeleteThread=new FileDeleteThread(task.getSaveFile(), null, 0);
				addFileDeleteThread(fileDeleteThread);
				
				print("******cancelSingleDownloadTask for "+task.getAppName()+" exec succ!");
				print("-----------------------------------------------------------");
			}
			else
			{
				print("******cancelSingleDownloadTask: deleteDownloadingThreadAndDownloadTask for downloadTask(appName:"
						+task.getAppName()+") Fail! Exit!!!");
			}

		}
	}
	
	public void batchCancelDownloadTask(List<DownloadTask> downloadTaskList) {
		
		if(downloadTaskList==null||downloadTaskList.size()<=0)
		{
			return;
		}
		
		//files to be deleted on disk
		List<File> delDownloadFileList=new ArrayList<File>();
		
		// No unfinished check is made here, unlike cancelDownloadTask: every listed task is
		// reported and deleted. The files are collected and removed by one delete task after the
		// loop.
		for(DownloadTask task : downloadTaskList) {
		
			//Report Download Cancel Operation Start Info
			reportDownloadCancel(task);

			//Downloading to Pause State
			if ((task.getState() instanceof Downloading)) {
				task.setState(DownloadContext.PAUSE);
			}
		
			//delete DownloadTask and DownloadingThread from sqlite!
			boolean isDeleteSucc=deleteDownloadingThreadAndDownloadTask(task.getTaskId());
			if(isDeleteSucc)
			{
				print("******cancelDownloadTask: deleteDownloadingThreadAndDownloadTask for downloadTask(appName:"
						+task.getAppName()+") succ!");
				//remove DownloadTask from downloadContext List and delete its downloadFile
				getDownloadContext().removeDownloadTask(task.getTaskId());
				//to delete file on disk
				delDownloadFileList.add(task.getSaveFile());
				
				print("******cancelDownloadTask for "+task.getAppName()+" exec succ!"+" file:"+task.getSaveFile().getPath());
				print("----------------------------------------------------------");
			}
			else
			{
				print("******cancelDownloadTask: deleteDownloadingThreadAndDownloadTask for downloadTask(appName:"
						+task.getAppName()+") Fail! Exit!!!");
			}
		}	
		//to delete file on disk
		//start file delete thread
		if(delDownloadFileList!=null&&delDownloadFileList.size()>0)
		{
			print("delDownloadFileList Size:"+delDownloadFileList.size());
			FileDeleteThread fileDeleteThread=new FileDeleteThread(null, delDownloadFileList, 1);
			addFileDeleteThread(fileDeleteThread);
		}		
	}
	
	public void CancelAllDownloadTask() {
		List<DownloadTask> unfinishedTaskList=getDownloadContext().getUnfinishedTasks();
		batchCancelDownloadTask(unfinishedTaskList);
	}
	
	public void CancelAllUpgradeDownloadTask() {
		List<DownloadTask> upgradeUnfinishedTaskList=getDownloadContext().getUnfinishedUpgradeTasks();
		batchCancelDownloadTask(upgradeUnfinishedTaskList);
	}
	
	//To delete downloadTask shown on download list
	/*
	 * Delete Finished App(from Active Download Map && DB):
	 * 1,if finished, delete file on disk;
	 * 2,Remove DownloadTask from downloadContext list;
	 * 3,Remove DownloadTask in sqlite;
	 * */
	public void deleteDownloadTask(DownloadTask task)
	{
		if(task==null)
		{
			return;
		}
		
		// Only finished tasks are deleted; anything else is ignored without a log.
		if (task.getState() instanceof Finished) {
			//delete DownloadTask in database;
			boolean isDeleteSucc=deleteDownloadTask(task.getTaskId());
			if(isDeleteSucc)
			{
				print("??????deleteSingleDownloadTask: delete DownloadTask in db for "+task.getAppName()+" succ!");
				
				//remove DownloadTask from downloadContext List and delete its downloadFile
				getDownloadContext().removeDownloadTask(task.getTaskId());
				
				//to delete file on disk
				FileDeleteThread fileDeleteThread=new FileDeleteThread(task.getSaveFile(), null, 0);
				addFileDeleteThread(fileDeleteThread);
				
				print("******deleteSingleDownloadTask for "+task.getAppName()+" exec succ!");
				print("-----------------------------------------------------------");
			}
			else
			{
				print("??????deleteSingleDownloadTask: delete DownloadTask in db for "+task.getAppName()+" fail! deleteDownloadTask exec fail!!!");
			}
		}
	}
	
	public void batchDeleteDownloadTask(List<DownloadTask> downloadTaskList) {
		
		if(downloadTaskList==null||downloadTaskList.size()<=0)
		{
			return;
		}
		
		//files to be deleted on disk
		List<File> delDownloadFileList=new ArrayList<File>();
		
		// Non-finished entries are skipped. Files from successful DB deletes are removed together
		// by one delete task after the loop.
		for(DownloadTask task : downloadTaskList) {
			
			if (task.getState() instanceof Finished) {
				//delete DownloadTask in database;
				boolean isDeleteSucc=deleteDownloadTask(task.getTaskId());
				if(isDeleteSucc)
				{
					print("??????deleteDownloadTask: delete DownloadTask in db for "+task.getAppName()+" succ!");
					
					//remove DownloadTask from downloadContext List and delete its downloadFile
					getDownloadContext().removeDownloadTask(task.getTaskId());
					
					//to delete file on disk
					delDownloadFileList.add(task.getSaveFile());
					
					print("******deleteDownloadTask for "+task.getAppName()+" exec succ!");
					print("-----------------------------------------------------------");
				}
				else
				{
					print("??????deleteDownloadTask: delete DownloadTask in db for "+task.getAppName()+" fail! deleteDownloadTask exec fail!!!");
				}
			}
		}
		
		//to delete file on disk
		if(delDownloadFileList!=null&&delDownloadFileList.size()>0)
		{
			//start File Delete Thread
			FileDeleteThread fileDeleteThread=new FileDeleteThread(null, delDownloadFileList, 1);
			addFileDeleteThread(fileDeleteThread);
		}
	}
	
	public void deleteAllDownloadTask() {
		List<DownloadTask> finishedTaskList=getDownloadContext().getFinishedTasks();
		batchDeleteDownloadTask(finishedTaskList);
	}
	
	public void deleteAllUpgradeDownloadTask() {
		List<DownloadTask> upgradeFinishedTaskList=getDownloadContext().getUpgradeFinishedTasks();
		batchDeleteDownloadTask(upgradeFinishedTaskList);
	}
	
	//after Install , clear downloadTask from DB && downloadTasks-map
	public void deleteDownloadTaskAfterInstall(String packName,String appVersion)
	{
		DownloadTask downloadTask=null;
		// The lookup goes to the DB, not the context, and deleteDownloadTask(DownloadTask) still
		// requires the returned task to be Finished.
		downloadTask=getFinishedDownloadTaskByPackNameAndAppVersion(packName,appVersion);
		if(downloadTask!=null)
		{
			print("!!!!!!!!!!!!DownloadTask is not null! TaskId:"+downloadTask.getTaskId());
			deleteDownloadTask(downloadTask);
		}
		else
		{
			print("!!!!!!!!!!!!***Install delete:DownloadTask is null!");
		}
	}
	
	/**
	 * Sets FAILED and code 5 on the task itself, so callers return r.getErrorCode().
	 */
	private boolean checkDownloadFileSize(DownloadTask r)
	{
		// !!! Step check:whether can get target application's file size! if no, return!
		if (r.getAppSize() <= 0) {
			print("Cannot get target application's file size! network error!");
	
			r.setState(DownloadContext.FAILED);
			r.setErrorCode(5);
			return false;
		}
		else
		{
			return true;
		}
	}
	
	private void addDownloadThread(DownloadThread downloadThread) {
		DownloadThreadPool.addTask(downloadThread);
	}
	
	private void addFileDeleteThread(FileDeleteThread fileDeleteThread) {
		DownloadThreadPool.addFileDeleteTask(fileDeleteThread);
	}
	
	private static void print(String msg) {
		HiLog.i(TAG, msg);
	}
	
	private static void printCheck(String msg) {
		HiLog.i("downloadCheck", msg);
	}

	
}
