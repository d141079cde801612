/*
 * Validates download requests, picks where an app file is stored after free-space checks, records
 * the task and its parts in the database and queues one DownloadThread per part on
 * DownloadThreadPool. Smart TV devices take the ForSmartTV variants, which choose between the
 * app's private files dir (flash) and an sdcard path; other devices use either the task's savePath
 * on the sdcard or the files dir, depending on isDownloadToDataFiles. Shared state lives in the
 * DownloadContext returned by HiCommonServiceUtil: tasks are added after their database insert or
 * at init, and removed on cancel, delete or exit, while pausing only changes the in-memory state.
 * The create and resume methods return 0 once every part thread is queued, or a positive code that
 * they also store on the task with setErrorCode. The database wrappers mostly catch and log
 * exceptions, so callers see a flag or a sentinel value rather than an exception.
 */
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
 * Download Service implementation for All kinds of devices (PAD and Smart TV).
 */

public class DownloadServiceImpl implements DownloadService {

	/**
	 * Log tag shared by print() and the direct Log.i calls that report newly created save files,
	 * so all output from this service can be filtered under one tag.
	 */
	private static final String TAG = "DownloadDebug";
	
	/**
	 * Each accessor below calls the matching HiCommonServiceUtil static getter on every use
	 * instead of caching it in a field, so this class keeps no state of its own and sees whatever
	 * instance that utility returns at the moment of the call.
	 */
	@Override
	public DbService getDbService() {
		return HiCommonServiceUtil.getDbService();
	}
	
	@Override
	public DownloadContext getDownloadContext() {
		return HiCommonServiceUtil.getDownloadConatext();
	}
	
	@Override
	public AppService getAppService() {
		return HiCommonServiceUtil.getAppService();
	}
	
	@Override
	public RemoteService getRemoteService() {
		return HiCommonServiceUtil.getRemoteService();
	}
	
	@Override
	public EnvironmentService getEnvironmentService() {
		return HiCommonServiceUtil.getEnvironmnetService();
	}
	
	@Override
	public Context getContext() {
		return HiCommonServiceUtil.getContext();
	}
	
	/**
	 * Get finished downloadTask by packName & appVersion
	 */
	@Override
	public DownloadTask getFinishedDownloadTaskByPackNameAndAppVersion(
			String packName, String appVersion) {
		// Reads the database directly, not the DownloadContext, so a finished task is found even
		// if it was never loaded into memory; deleteDownloadTaskAfterInstall depends on this
		// lookup. There is no try/catch here, so a database exception reaches the caller.
		return getDbService().getFinishedDownloadTaskByPackNameAndAppVersion(packName, appVersion);
	}


	/**Update downloadingThread's downloadSize by taskId and startPosition(index) in db!
	 * 
	 */
	@Override
	public synchronized void updateDownloadingThreadSize(long taskId, long startPos, 
			long downloadSize) {
		// Synchronized on this service instance, so concurrent callers sharing the object, for
		// example any DownloadThread holding the reference passed to its constructor, run these
		// writes one at a time. A failed write is logged and swallowed, and the row keeps its
		// previous downloadSize without the caller learning of it.
		try {
			getDbService().updateDownloadingThreadSize(taskId, startPos, downloadSize);
		} catch (Exception e) {
			e.printStackTrace();
			print("Sqlite downloadSize update error！ Cannot update DownloadingThread's downloadSize!"
					+ e.toString());
		}
	}
	
	/**update downloadTask status, finish time and errorCode by id
	 * 
	 */ 
	@Override
	public synchronized void updateDownloadStatus(long taskId, int downloadStatus,
			Integer errorCode, Long endDate) {
		// The thread-start failure paths in the create and resume methods call this with a null
		// endDate, so a failed task gets a status and error code but no finish time. Same locking
		// and swallow-and-log handling as the size update.
		try {
			getDbService().updateDownloadStatus(taskId, downloadStatus, errorCode, endDate);
		} catch (Exception e) {
			e.printStackTrace();
			print("Sqlite downloadTask status update error!"
					+ e.toString());
		}
	}
	
	@Override
	public synchronized void updateDownloadApkVersion(long taskId, String versionCode) {
		
		// Serialized with the other synchronized updates on this instance; a database error only
		// produces a log line.
		try {
			getDbService().updateDownloadTaskApkVersion(taskId, versionCode);
		} catch (Exception e) {
			e.printStackTrace();
			print("Sqlite downloadTask apkVersion update error!"
					+ e.toString());
		}
	}
	
	public synchronized void updateDownloadTaskSavePath(long taskId, String savePath) {
		
		// The smart TV resume calls this whenever it moves a task between flash and sdcard, so the
		// stored path matches the new saveFile before the part rows are rebuilt. Synchronized like
		// the other update methods, and errors are logged only.
		try {
			getDbService().updateDownloadTaskSavePath(taskId, savePath);
		} catch (Exception e) {
			e.printStackTrace();
			print("Sqlite downloadTask savePath update error!"
					+ e.toString());
		}
	}
	
	public boolean deleteDownloadingThreadAndDownloadTask(long taskId) {
		
		// Returns false only when the database call throws. cancelDownloadTask and
		// batchCancelDownloadTask use the result to decide whether to drop the task from the
		// DownloadContext and delete its file, so a failed delete leaves both the context entry
		// and the file in place.
		boolean succeeded = true;
		
		try {
			getDbService().deleteDownloadingThreadAndDownloadTask(taskId);
		} catch (Exception e) {
			e.printStackTrace();
			succeeded = false;
			print("Delete DownloadingThread&&DownloadTask according to TaskId error!"
					+ e.toString());
		}
		
		return succeeded;
	}

	@Override
	public boolean deleteDownloadTask(long taskId) {

		// Database-only counterpart of deleteDownloadTask(DownloadTask): the object overload calls
		// this first and removes the task from the context and disk only when it returns true.
		boolean succeeded = true;
		
		try {
			getDbService().deleteDownloadTask(taskId);
		} catch (Exception e) {
			e.printStackTrace();
			succeeded = false;
			print("Delete DownloadTask according to TaskId error!"
					+ e.toString());
		}
		
		return succeeded;
	}
	
	@Override
	public void deleteDownloadingThreadByTaskId(long taskId) {

		// The resume paths call this after clearing the in-memory parts and before
		// insertDownloadingThread writes the rebuilt ones, so the new rows replace the task's old
		// part rows instead of being added next to them. Errors are only logged, so those callers
		// cannot see a failure here.
		try {
			getDbService().deleteDownloadingThreadByTaskId(taskId);
		} catch (Exception e) {
			e.printStackTrace();
			print("Delete DownloadingThread according to TaskId error!"
					+ e.toString());
		}
	}
	
	@Override
	public boolean insertDownloadingThread(DownloadTask downloadTask) {

		// Unlike the neighbouring wrappers there is no try/catch: an exception from the insert
		// propagates to the resume method that called it, and the boolean comes straight from
		// DbService.
		return getDbService().insertDownloadingThread(downloadTask);
	}
	
	@Override
	public void finishDownloadDbProcess(long taskId) {

		// A failed write is logged and not rethrown, so a caller cannot tell whether the finish
		// step reached the database.
		try {
			getDbService().finishDownloadDbProcess(taskId);
		} catch (Exception e) {
			e.printStackTrace();
			print("finish Download DB Process Error!!!" + e.toString());
		}
	}

	public int insertDownloadTaskAndDownloadingThreads(DownloadTask downloadTask) {
		
		// 1 means the insert failed
		int res = 1;
		
		// Starting res at 1 makes a thrown exception look the same as a failed insert; both create
		// methods treat exactly 1 as a database error, fail the task with code 7, and treat any
		// other value as success.
		try {
			res = getDbService().insertDownloadTaskAndDownloadingThreads(downloadTask);
		} catch (Exception e) {
			e.printStackTrace();
			print("insert downloadTask and downloadingThreads Error!!!" + e.toString());
		}
		
		return res;
	}
	
	public long insertDownloadTask(DownloadTask downloadTask) {
		
		// -1 is returned only when the insert throws; otherwise the caller gets whatever
		// DbService.insertDownloadTask returns.
		long res = -1;
		
		try {
			res = getDbService().insertDownloadTask(downloadTask);
		} catch (Exception e) {
			e.printStackTrace();
			print("insert downloadTask into DB Process Error!!!" + e.toString());
		}
		
		return res;
	}
	
	@Override
	public void reportDownloadStart(DownloadTask downloadTask) {
		// The report methods pass the task to RemoteService unchanged and have no error handling,
		// so an exception there propagates into whichever create, resume, pause or cancel flow
		// called it, before that flow's own checks run.
		getRemoteService().reportDownloadStart(downloadTask);
	}
	
	@Override
	public  void reportDownloadResume(DownloadTask downloadTask) {
		getRemoteService().reportDownloadResume(downloadTask);
	}
	
	@Override
	public  void reportDownloadPause(DownloadTask downloadTask) {
		getRemoteService().reportDownloadPause(downloadTask);
	}
	
	@Override
	public  void reportDownloadCancel(DownloadTask downloadTask) {
		getRemoteService().reportDownloadCancel(downloadTask);
	}
	
	@Override
	public  void reportDownloadFinish(DownloadTask downloadTask) {
		getRemoteService().reportDownloadFinish(downloadTask);
	}
	
	
	/*** Pull all downloadTasks from database (downloading ones are set to pause first),
	 *   build the partList of unfinished tasks and put them into the download context.
	 *   No download process is started here.
	 */
	@Override
	public void initDownloadTask() {
		
		// The whole load runs in one try block: an exception is logged and ends the loop, leaving
		// tasks already added in the DownloadContext and the remaining ones unloaded. No thread is
		// started here; startAllDownloadTask or a single resume does that later.
		try {
			
			print("???????******!!!!!!!!Exist Download Map from last time's size:" + 
					getDownloadContext().downloadTasks.size());
			// Switching downloading rows to paused first means tasks an earlier run left
			// downloading come back paused, not Downloading; both resume methods return early for
			// a Downloading task and would otherwise never restart them.
			HiCommonService.getInstance().getDbService().updateDownloadingToPause();
			print("************!!! Update downloading to pause succ!");
			
			List<DownloadTask> downloadTaskList = HiCommonService.getInstance().getDbService().getDownloadTasks();
			// A null list and an empty list both take the log-only branch, leaving the context as
			// it was.
			if(downloadTaskList != null && downloadTaskList.size() > 0) {
				
				print("*********!!! Download Init Data, downloadList size:" + downloadTaskList.size());
				
				for(DownloadTask downloadTask : downloadTaskList) {
					
					print("appName(taskId):" + downloadTask.getAppName() + 
							"(" + downloadTask.getTaskId() + "),status is:" + downloadTask.getState().
							getStateValue());
					
					 // The comparison with 6 only picks which log line is written; whether parts
					 // are loaded is decided by isDownloadTaskUnfinished just below.
					 if(downloadTask.getState().getStateValue() == 6) {
						print("download finish!");
					} else {
						print("download unfinish!");
					}
					 
					// Only unfinished tasks get their parts from the database, because resuming
					// reads each part's begin, length and current length; finished tasks are added
					// with whatever part list they already carry, and getParts() is read for every
					// task in the log below.
					if(getDownloadContext().isDownloadTaskUnfinished(downloadTask)) {
					 	print("build PartList for taskid:" + downloadTask.getTaskId());
					 	downloadTask.setParts(HiCommonService.getInstance().getDbService().
					 			getPartsByTaskId(downloadTask.getTaskId()));
					}

					// Every task is added whatever its state, so finished ones remain in the
					// context for the delete and install-cleanup methods.
					getDownloadContext().addDownloadTask(downloadTask);
					print("!!!!!!!!!!!******put downloadTask into ctx succ! downloadTask parts size:" +
					        downloadTask.getParts().size());

					for(Part p : downloadTask.getParts()) {
						print("!!!!!!!!!!!******PartName:" + p.getPartName() + "   TaskId:" 
								+ p.getTaskId()	+ "   Begin:" + p.getBegin() + "   Length:" + p.getLength() 
								+ "     DownloadSize:" + p.getCurrentLength());
					}
				}

			} else {
				print("*********!!! Download Init Data, downloadList size is 0 or is null!");
			}
			
		} catch (Exception e) {
			print("***************!!!!!!!Exception in Download Task Data Init process!");
			print(e.toString());
		}
	}
	
	/**
	 * Set every task in the download context to "PAUSE" status and
	 * remove it from the download context.
	 */
	@Override
	public void clearDownloadTaskForExitAppStore() {
		
		print("!!!!!!!!!!!!!!clearDownloadTaskForExitAppStore execute!!!!!!!!!!!!!!!!!");
		// Only the in-memory task objects change here: each is set to PAUSE and removed from the
		// context, and nothing is written to the database, so a later initDownloadTask rebuilds
		// the context from the stored rows.
		List<DownloadTask> downloadTaskList = getDownloadContext().getAllTasks();
		
		for(DownloadTask downloadTask : downloadTaskList) {
			
			// The PAUSE state is set before removal, so any code still holding a reference to the
			// task object sees it as paused rather than downloading.
			downloadTask.setState(DownloadContext.PAUSE);
			getDownloadContext().removeDownloadTask(downloadTask.getTaskId());
		}
		
		print("************!!! Update downloading to pause succ!");
		
	}

	/*---------Many kinds of device Download Begin!-------------*/
	@Override
	public int doDownloadTask(DownloadTask downloadTask) {
		
		// -1 is only an initial value; every path below assigns res before returning.
		int res = -1;
		
		print("?????????appid:" + downloadTask.getAppId());
		print("?????????appName:" + downloadTask.getAppName());
		print("?????????appVersion:" + downloadTask.getAppVersion());
		print("?????????packageName:" + downloadTask.getAppPackName());
		print("?????????appSize:" + downloadTask.getAppSize());
		print("?????????iconUrl:" + downloadTask.getAppIconUrl());
		print("?????????savePath:" + downloadTask.getSavePath());
		print("?????????fileName:" + downloadTask.getFileName());
		// getSaveFile() is dereferenced while logging, before any validation, so the incoming task
		// must already carry a save file or this line throws.
		print("?????????saveFile:" + downloadTask.getSaveFile().toString());
		print("?????????downloadUrl:" + downloadTask.getAppDownloadUrl());
		print("?????????downloadType:" + downloadTask.getDownloadType());
		print("?????????storeType:" + downloadTask.getStoreType());
		print("?????????genreInfo:" + downloadTask.getGenreInfo());
		
		// Checks run in a fixed order and the first failure wins: null or empty app name gives 10,
		// package name 11, version 12, a non-positive size 13, null or empty URL 14, and a URL the
		// java.net.URL constructor rejects 17. These early returns set neither state nor error
		// code on the task.
		if(downloadTask.getAppName() == null || downloadTask.getAppName().equals("")) {
			res = 10;
			return res;
		}

		if(downloadTask.getAppPackName() == null || downloadTask.getAppPackName().equals("")) {
			res = 11;
			return res;
		}
		
		if(downloadTask.getAppVersion() == null || downloadTask.getAppVersion().equals("")) {
			res = 12;
			return res;
		}

		if(downloadTask.getAppSize() <= 0) {
			res = 13;
			return res;
		}
		
		if(downloadTask.getAppDownloadUrl() == null || downloadTask.getAppDownloadUrl().equals("")) {
			res = 14;
			return res;
		}

		try{
			 // Constructing a URL checks only its syntax and a known protocol; no connection is
			 // opened, and the object is discarded.
			 new URL(downloadTask.getAppDownloadUrl());  
		}catch(MalformedURLException e){  
		    e.printStackTrace();
		    res = 17;
		    return res;
		}  
		
		// Matching is by appId plus appVersion in the in-memory context, not in the database, so
		// only tasks loaded by initDownloadTask or added by an earlier create are found.
		DownloadTask existDownloadTask = getDownloadContext().
				getDownloadTaskByAppIdAndAppVer(downloadTask.getAppId(), downloadTask.getAppVersion());
		
		if(existDownloadTask != null) {
			
			// An identical finished download gives -2; the incoming task is marked FINISHED so the
			// caller's object reflects that, while the stored task stays as it is.
			if(existDownloadTask.getState() instanceof Finished) {
				
				print("??????*******DownloadTask with Same AppId&AppVersion exist and is already finished downloading!");
				downloadTask.setState(DownloadContext.FINISHED);
				res = -2;
			} else {
				// The existing context task, not the one passed in, is resumed, so its stored
				// parts, path and progress are used and fields set on the new request are ignored.
				// The device type picks the resume variant.
				print("??????********DownloadTask with Same AppId&AppVersion exist and unfinished, resume its download process!");
				if(getEnvironmentService().isSmartTVDevice()) {
					res = resumeDownloadTaskForSmartTV(existDownloadTask);
				} else {
					res = resumeDownloadTask(existDownloadTask);
				}
			}
		} else {
			// A task with no match in the context goes to the create method for this device type;
			// both return 0 once all part threads are queued.
			print("??????********A whole new downloadTask!");
			if(getEnvironmentService().isSmartTVDevice()) {
				res = createDownloadTaskForSmartTV(downloadTask);
			} else {
				res = createDownloadTask(downloadTask);
			}
		}
		
		return res;
	}
	
	/**create newDownload task: check the device storage and the download dir's
	 *  left space, insert db records, then start the download threads.
	 */
	@Override
	public int createDownloadTask(DownloadTask downloadTask) {
		
		// A zero create date is filled from CalculateDate.today() so the inserted row always has
		// one; a date set by the caller is kept.
		int res = 0;

		if (downloadTask.getCreateDate() == 0) {
			downloadTask.setCreateDate(CalculateDate.today().getTime());
		}

		long downloadFileSize = downloadTask.getAppSize();
		
		// Judge whether filesize exist
		if (downloadFileSize <= 0) {
			// Code 5 is returned here as well, although doDownloadTask already rejects a
			// non-positive size with 13; this guard applies when createDownloadTask is called
			// directly.
			print("Cannot get target application's file size! network error!");
			downloadTask.setState(DownloadContext.FAILED);
			downloadTask.setErrorCode(5);
			res = 5;
			return res;
		}
		
		// The start is reported before any storage check, so a task that then fails with 1, 15, 2,
		// 16 or 7 has still been reported as started.
		reportDownloadStart(downloadTask);
		
		File downloadDir = null;
		
		// Two storage modes: in sdcard mode the file goes into the task's own savePath, while
		// data-files mode ignores that path, uses the app's private files dir and writes it back
		// to the task so the database insert stores it.
		if(!getEnvironmentService().isDownloadToDataFiles()) {
			print("********Not downloadToDataFiles Mode!!!!!!");

			//check sdcard.
			if(!EnvironmentService.externalMemoryAvailable()) {
				// Without usable external storage the task fails with 1 before its savePath is
				// looked at.
				print("sd card not exist or cannot write data!");
				downloadTask.setState(DownloadContext.FAILED);
				downloadTask.setErrorCode(1);
				res = 1;
				return res;
			}

			String appDownloadPath = downloadTask.getSavePath();
			
			if (appDownloadPath == null || appDownloadPath.equals("")) {
				print("Cannot get appDownload path!");
				downloadTask.setState(DownloadContext.FAILED);
				downloadTask.setErrorCode(15);
				res = 15;
				return res;
			}
			
			print(" save file path: " + appDownloadPath);

			// The directory is created when missing, and the directory-size check further down
			// measures this same directory.
			downloadDir = new File(appDownloadPath);
			if (!downloadDir.exists()) {
				
				downloadDir.mkdirs();
				print("create download path:" + appDownloadPath + " succ!");
				
			} else {
				print("File download Path is exist, no use to create dir!");
			}
		} else {
			
			//Download application file into /data/data/packName/files dir with rw mode
			print("**********Download To DataFiles Mode!");

			downloadDir = getContext().getFilesDir();
			//set download file path for later use.
			downloadTask.setSavePath(downloadDir.toString());		

		}
	
		// check device storage available space for new file download
		print("?????????**********download app file size:" + downloadFileSize);		
		// Worked example of the rule below: free space must exceed file size plus the reserve.
		// With 600 free, a 500 file and a 100 reserve, 600 <= 600 holds and the task fails with 2;
		// with 601 free it passes.
		long availableStorageSpace = getEnvironmentService().getAvailableStorageSizeForAppDownload();
		print("?????????**********Device storage left availableStorageSpace size:" + 
				availableStorageSpace);
		long leftStorageSpace = getEnvironmentService().getAppDownloadStorageLeftSize();
		print("?????????***********Device storage should left space:" + leftStorageSpace);
			
		if (availableStorageSpace <= downloadFileSize + leftStorageSpace) {
			print("Device storage left space is not enough for download application!");
			downloadTask.setState(DownloadContext.FAILED);
			downloadTask.setErrorCode(2);
			res = 2;
			return res;
		}
	
		// Check app store's download file depository dir available space
		long downloadAppSize = getEnvironmentService().getAppDownloadDirMaxSize();
		print("******!!!Download dir total size is:" + downloadAppSize);
		// The download directory also has its own cap: max size minus the bytes already in the
		// directory must exceed file size plus the directory reserve. Example: cap 1000 and 300
		// used leave 700; a 600 file with a 100 reserve fails with 16 because 700 <= 700.
		long downloadedAppSize = FileUtil.getFileSizeInDir(downloadDir);
		print("******!!!Download dir used size is :" + downloadedAppSize);
		long downloadDirLeftSpace = downloadAppSize - downloadedAppSize;
		print("******!!!Download dir left space: " + downloadDirLeftSpace);
		if(downloadDirLeftSpace <= downloadFileSize + getEnvironmentService().getAppDownloadDirLeftSize()) {
			print("Download dir left space is not enough for download application!");
			downloadTask.setState(DownloadContext.FAILED);
			downloadTask.setErrorCode(16);
			res = 16;
			return res;
		}

		// DOWNLOADING is set before the insert, so the task object already carries that state when
		// it is handed to the database; if the insert fails the state is switched to FAILED in
		// memory only.
		downloadTask.setState(DownloadContext.DOWNLOADING);

		// add db entries before downloading
		int insertRes = insertDownloadTaskAndDownloadingThreads(downloadTask);

		// Only the exact value 1 counts as a failed insert; any other result is treated as
		// success.
		if (insertRes == 1) {
			print("Database Error, Cannot insert DownloadTask record!");
			downloadTask.setState(DownloadContext.FAILED);
			downloadTask.setErrorCode(7);
			res = 7;
			return res;
		}
		
		print("_____insert downloadTask&downloadingThreads into db succ, "
				+ "downloadTaskId:"	+ downloadTask.getTaskId());
		print("______downloadTask(id:" + downloadTask.getTaskId() + ",name:" + 
				downloadTask.getAppName() + ")'s partList size is:" + 
				downloadTask.getParts().size());

		//add DownloadTask to applicationContext for futher operation
		getDownloadContext().addDownloadTask(downloadTask); 
	
		// The task is already in the DownloadContext at this point, so any later failure leaves a
		// FAILED task there: a file-creation failure (3) changes only memory, while the
		// thread-start failures (17 and 3) also write the FAILED status through
		// updateDownloadStatus.
		if (getEnvironmentService().isDownloadToDataFiles()) {
			// create the save file in files dir with world readable mode.
			try {
				// openFileOutput creates the named file in the app's files dir, or truncates an
				// existing one, and the stream is closed at once; the task's saveFile is then
				// taken from getFileStreamPath so it names exactly that file.
				FileOutputStream saveFileWithRwMode = getContext().openFileOutput(
						downloadTask.getFileName(), Context.MODE_PRIVATE
								| Context.MODE_WORLD_READABLE);
				saveFileWithRwMode.close();
				downloadTask.setSaveFile(getContext().getFileStreamPath(downloadTask.getFileName()));
				
				Log.i(TAG, "***!!!create downloadTask RW File, file path:" + 
						downloadTask.getSaveFile().getAbsolutePath() + " for AppName:" + 
						downloadTask.getAppName());
			} catch (Exception e) {
				e.printStackTrace();
				print("*******!!!!!!!!!!Create RW File in data/packName/files Exception:" +
						e.toString() + ";  AppName:" + downloadTask.getAppName());
				downloadTask.setState(DownloadContext.FAILED);
				downloadTask.setErrorCode(3);
				
				//clean the incomplete save file.
				if(downloadTask.getSaveFile().exists()) {
					// If the exception came before setSaveFile, the existence check uses the
					// saveFile the task arrived with, and whatever file that names is removed.
					downloadTask.getSaveFile().delete();
				}
				
				res = 3;
				return res;
			}
		} 
		
		//begin to execute downloading process!
		try {
			
			// One DownloadThread per thread slot, with parts read by index: getParts() must hold
			// at least getThreadSize() entries by now, as logged after the insert, or get(i)
			// throws and the generic catch returns 3.
			for (int i = 0; i < downloadTask.getThreadSize(); i++) {

				print("启动线程" + (i+1) + "执行应用下载！");

				DownloadThread t = new DownloadThread(this, downloadTask,
						downloadTask.getParts().get(i));
				addDownloadThread(t);

			}
			
		} catch (MalformedURLException me) {
			// This catch compiles only because the DownloadThread constructor or addDownloadThread
			// declares MalformedURLException, so a URL rejected there ends as code 17 with FAILED
			// also written to the database.
			me.printStackTrace();
			print(me.toString());
			downloadTask.setState(DownloadContext.FAILED);
			downloadTask.setErrorCode(17);
			
			updateDownloadStatus(downloadTask.getTaskId(), downloadTask.getState()
					.getStateValue(), downloadTask.getErrorCode(), null);
			print("_____update downloadTask error status in db succ!");
			
			res = 17;
			return res;
		} catch (Exception e) {
			e.printStackTrace();
			print(e.toString());
			downloadTask.setState(DownloadContext.FAILED);
			downloadTask.setErrorCode(3);
			
			updateDownloadStatus(downloadTask.getTaskId(), downloadTask.getState()
					.getStateValue(), downloadTask.getErrorCode(), null);
			print("_____update downloadTask error status in db succ!");
			
			res = 3;
			return res;
		}
		
		// 0 means every part thread has been handed to DownloadThreadPool; the transfer continues
		// asynchronously, and this method does not wait for it.
		return res;
	}
	
	/**
	 * create a new download task for smart TV,
	 * switch target download dir in flash or sdcard according to the left space.
	 */
	
	public int createDownloadTaskForSmartTV(DownloadTask downloadTask) {
        
		// Same contract as createDownloadTask, but the target storage is chosen here, flash first
		// and sdcard as the fallback, instead of coming from the task's savePath.
		int res = 0;
		
		if (downloadTask.getCreateDate() == 0) {
			downloadTask.setCreateDate(CalculateDate.today().getTime());
		}
		
		//check application's download file size.
		if (!checkDownloadFileSize(downloadTask)) {
			
			// checkDownloadFileSize has already set FAILED and error code 5 on the task, so the
			// return value is read back from it.
			res = downloadTask.getErrorCode();
			return res;
		}
		
		long downloadFileSize = downloadTask.getAppSize();
		String appDownloadPath = null;
		
		//report download start.
		reportDownloadStart(downloadTask);
		
		//1.select storage for downloadTaskPath: Flash or Sdcard
		// a.check flash storage left space 
		// b.check sdcard storage left space (need sdcard exist flag)
		
		boolean isDownloadToFlash = true;
		
		// Flash figures come from the EnvironmentService data-partition getters; the sdcard
		// figures are fetched only if flash turns out too small.
		long flashAvailableStorageSpace = getEnvironmentService().getAndroidDataAvailableMemorySize();
		print("?????????**********/data/data left availableStorageSpace size:" + 
				flashAvailableStorageSpace);
		long flashLeftStorageSpace = getEnvironmentService().getAndroidDataStorageLeftSize();
		print("?????????***********/data/data should left space:" + flashLeftStorageSpace);
		
		// Flash is used when its free space exceeds file size plus its reserve. Example: 300 free,
		// 100 reserve and a 250 file give 300 <= 350, so the sdcard is tried; no card yields 19,
		// and a card that is also short yields 20.
		if (flashAvailableStorageSpace <= downloadFileSize + flashLeftStorageSpace) {
			
			print("Flash(/data/data) left space is not enough for download application! Check SDCard...");
			
			// This card check happens only after flash has been ruled out, so a task that fits on
			// flash never depends on the card.
			if(!EnvironmentService.externalMemoryAvailable()) {
				
				print("/data/data left space is not enough for download application, And Sdcard not Exist!!!");
				downloadTask.setState(DownloadContext.FAILED);
				downloadTask.setErrorCode(19);
				res = 19;
				return res;
			}
			
			// to get sdcard storage size.
			long sdcardAvailableStorageSpace = getEnvironmentService().getMntSdcardAvailableMemorySize();	
			print("?????????**********/mnt/sdcard left availableStorageSpace size:" + 
					sdcardAvailableStorageSpace);
			long sdcardLeftStorageSpace = getEnvironmentService().getMntSdcardStorageLeftSize();
			print("?????????***********/mnt/sdcard should left space:" + sdcardLeftStorageSpace);
			
			// Same strict rule on the card: free space must be greater than file size plus the
			// card reserve.
			if (sdcardAvailableStorageSpace <= downloadFileSize + sdcardLeftStorageSpace) {
				
				print("/data/data left space is not enough for download application,"
						+ " And Sdcard space is not enough too!!!");
				downloadTask.setState(DownloadContext.FAILED);
				downloadTask.setErrorCode(20);
				res = 20;
				return res;
			} else {
				//download application into sdcard.
				isDownloadToFlash = false;
			}
		} else {
			//download application to flash(/data/data)
			isDownloadToFlash = true;
		}
		
		
		//2.Judge different places to assign target download path.
		
		if (isDownloadToFlash) {
			//get flash download path!
			downloadTask.setSavePath(getContext().getFilesDir().toString());
			
			// On the flash branch the path is now the files dir, but saveFile is set only later,
			// after the empty file has been created with openFileOutput.
			print("**********Application will be Downloaded To Flash, path:" + 
					downloadTask.getSavePath() + "!");
			
		} else {
			//check and assign sdcard download path.
			appDownloadPath = getEnvironmentService().getAppDownloadPathInSdcard();
			
			// The sdcard target path comes from EnvironmentService, not from the task; null or
			// empty gives 15, and since no file is pre-created on the card, saveFile is built here
			// from that path and the file name.
			if (appDownloadPath == null || appDownloadPath.equals("")) {
				print("Cannot get appDownload path in /mnt/sdcard !");
				downloadTask.setState(DownloadContext.FAILED);
				downloadTask.setErrorCode(15);
				res = 15;
				return res;
			}

			//get sdcard download path!
			downloadTask.setSavePath(appDownloadPath);
			downloadTask.setSaveFile(new File(downloadTask.getSavePath() +
					File.separator + downloadTask.getFileName()));
			
			print("**********Application will be Downloaded To /mnt/sdcard, path:" + 
					downloadTask.getSavePath() + "!");
			
			//create sdcard download path!
			File downloadDir = new File(appDownloadPath);
			// The card directory is created when missing so the threads have somewhere to write.
			if (!downloadDir.exists()) {
				downloadDir.mkdirs();
				print("create download path in /mnt/sdcard:" + appDownloadPath + " succ!");
			} else {
				print("App download Path is exist in /mnt/sdcard, no use to create dir!");
			}
		}
		
		
		//3.insert downloadTask and dowanloadingThread instance to db!
		
		downloadTask.setState(DownloadContext.DOWNLOADING);
		
		// Same insert rule as in createDownloadTask: exactly 1 means the database write failed and
		// the task ends with 7.
		int insertRes = insertDownloadTaskAndDownloadingThreads(downloadTask);
		
		if (insertRes == 1) {
			
			print("Database Error, Cannot insert DownloadTask record!");
			
			downloadTask.setState(DownloadContext.FAILED);
			downloadTask.setErrorCode(7);
			res = 7;
			return res;
		}
		
		print("_____insert downloadTask&downloadingThreads into db succ, "
				+ "downloadTaskId:"	+ downloadTask.getTaskId());
		print("______downloadTask(id:" + downloadTask.getTaskId() + ",name:" + 
				downloadTask.getAppName() + ")'s partList size is:" + 
				downloadTask.getParts().size());

		//add DownloadTask to applicationContext for futher operation
		getDownloadContext().addDownloadTask(downloadTask); 
	
		//create File related next.
		if(isDownloadToFlash) {
			// Only flash needs the empty file created up front; on the sdcard branch saveFile
			// already names the target.
			try {
				FileOutputStream saveFileWithRwMode = getContext().openFileOutput(
						downloadTask.getFileName(), Context.MODE_PRIVATE
								| Context.MODE_WORLD_READABLE);
				saveFileWithRwMode.close();
				downloadTask.setSaveFile(getContext().getFileStreamPath(downloadTask.getFileName()));
				
				Log.i(TAG, "***!!!create downloadTask RW File, file path:" + 
						downloadTask.getSaveFile().getAbsolutePath() + " for AppName:" + 
						downloadTask.getAppName());
			} catch (Exception e) {
				e.printStackTrace();
				print("*******!!!!!!!!!!Create RW File in data/packName/files Exception:" +
						e.toString() + ";  AppName:" + downloadTask.getAppName());
				downloadTask.setState(DownloadContext.FAILED);
				downloadTask.setErrorCode(3);
				
				//clean the incomplete save file.
				if(downloadTask.getSaveFile().exists()) {
					downloadTask.getSaveFile().delete();
				}
				
				res = 3;
				return res;
			}
		}
		
		
		//begin to execute downloading process!
		try {
			
			// Part threads are queued by index exactly as in createDownloadTask, with the same
			// error codes and the FAILED status written on thread-start failure.
			for (int i = 0; i < downloadTask.getThreadSize(); i++) {

				print("启动线程" + (i+1) + "执行应用下载！");

				DownloadThread t = new DownloadThread(this, downloadTask,
						downloadTask.getParts().get(i));
				addDownloadThread(t);

			}
			
		} catch (MalformedURLException me) {
			me.printStackTrace();
			print(me.toString());
			downloadTask.setState(DownloadContext.FAILED);
			downloadTask.setErrorCode(17);
			
			updateDownloadStatus(downloadTask.getTaskId(), downloadTask.getState()
					.getStateValue(), downloadTask.getErrorCode(), null);
			print("_____update downloadTask error status in db succ!");
			
			res = 17;
			return res;
		} catch (Exception e) {
			e.printStackTrace();
			print(e.toString());
			downloadTask.setState(DownloadContext.FAILED);
			downloadTask.setErrorCode(3);
			
			updateDownloadStatus(downloadTask.getTaskId(), downloadTask.getState()
					.getStateValue(), downloadTask.getErrorCode(), null);
			print("_____update downloadTask error status in db succ!");
			
			res = 3;
			return res;
		}
		
		// 0 only tells that the threads were queued; download progress and completion are not
		// known here.
		return res;
	}

	/**
	 * Resume download according to current downloadSize;
	 * check DiskSpace before resume download, and download the whole
	 * application again when the saved file isn't correct.
	 */
	@Override
	public int resumeDownloadTask(DownloadTask downloadTask) {

		int res = 0;
		boolean isDownloadFileExist = true;// to check if the download file is exist.

		if ((downloadTask.getState() instanceof Downloading) || 
				(downloadTask.getState() instanceof Finished)) {
			// Tasks already downloading or finished return 0 without reporting, checking or
			// queuing anything, so a second resume call on a running task does nothing.
			return res;
		}

		print("?????????GoInto resumeDownloadTask(For PAD,SmartPhone And Hit1000!!!)");
		// The resume is reported before the storage and space checks, so the failures below still
		// follow a resume report.
		reportDownloadResume(downloadTask);
		long downloadFileSize = downloadTask.getAppSize();
		File downloadDir = null;

		//Then judge file exist for different select conditions!
		if (!getEnvironmentService().isDownloadToDataFiles()) {
			// The branches below decide whether the saved bytes can be kept: the flag stays true
			// when nothing has been downloaded yet, or when the file exists and is at least as
			// long as the downloaded size summed from the parts; a missing directory or file with
			// progress recorded, or a file shorter than that count, makes it false and forces a
			// full re-download. Example: 500 counted and a 400-byte file give false.
			if (!EnvironmentService.externalMemoryAvailable()) {
				// check sdcard for sd card not exist! or can't write data!
				print("sd card not exist or cannot write data!");
				downloadTask.setState(DownloadContext.FAILED);
				downloadTask.setErrorCode(1);
				res = 1;
				return res;
			}
			
			String sdCardPath = downloadTask.getSavePath();
			
			if (sdCardPath == null || sdCardPath.equals("")) {
				print("Cannot get sdcard directory path!");
				downloadTask.setState(DownloadContext.FAILED);
				downloadTask.setErrorCode(15);
				res = 15;
				return res;
			}
			
			downloadDir = new File(sdCardPath);

			// A missing directory means any recorded bytes are gone; it is recreated so a fresh
			// download has somewhere to go.
			if (!downloadDir.exists()) {
				//if failed:no exception will throw! but file will not be created on disk!!!
				downloadDir.mkdirs();

				if (downloadTask.getDownloadSize() == 0) {
					
					isDownloadFileExist = true;
					print("Download Path not exist, But app(" + downloadTask.getAppName() + ")"
							+ " hasn't downloaded, so isDownloadFileExist= true!");
				} else {
					
					isDownloadFileExist = false;
					print("Download Path not exist, And app(" + downloadTask.getAppName() + ")"
							+ " has downloaded, so isDownloadFileExist=false!");
				}
			} else {
				
				if (!downloadTask.getSaveFile().exists()) {

					if (downloadTask.getDownloadSize() == 0) {
						
						isDownloadFileExist = true;
						print("Download File is not exist, But app(" + downloadTask.getAppName() + ")"
								+ " hasn't downloaded, isDownloadFileExist=true!");
					} else {
						
						isDownloadFileExist = false;
						print("Download File is not exist, But app(" + downloadTask.getAppName() + ")"
								+ " has downloaded, isDownloadFileExist=false!");
					}
				} else {
					
					print("_________Already download size(real size):" + 
							downloadTask.getSaveFile().length());
					print("_________Already download size(count by currentLength):" + 
							downloadTask.getDownloadSize());
					
					// Already download size isn't consistent with its size in db.
					if (downloadTask.getSaveFile().length() < downloadTask.getDownloadSize()) {
						
						isDownloadFileExist = false;
						print("Download File length error, isDownloadFileExist set to false!");
					} else {
						// normal situation and execute resume download process.
						
						isDownloadFileExist = true;
						print("Download File right, isDownloadFileExist set to true!");
					}

				}
			}
			
		} else {
			
			//Download application file into /data/data/packName/files dir with rw mode
			downloadDir = getContext().getFilesDir();
			//set download path for later use.
			downloadTask.setSavePath(getContext().getFilesDir().toString());
			// In data-files mode the save path and file are rebuilt from the current files dir on
			// every resume, so a path stored for another location is replaced, in memory only.
			downloadTask.setSaveFile(new File(downloadTask.getSavePath() +
					File.separator + downloadTask.getFileName()));
			print("******!!!!!!!Resume download process: change downloadTask(name:" + 
					downloadTask.getAppName() + ") File path to:" + downloadTask.getSaveFile().toString());
			
			if(!downloadTask.getSaveFile().exists()) {
				if (downloadTask.getDownloadSize() == 0) {
					
					isDownloadFileExist = true;
					print("Download File is not exist, But app(" + downloadTask.getAppName() + ")"
							+ " hasn't downloaded, isDownloadFileExist=true!");
				} else {
					
					isDownloadFileExist = false;
					print("Download File is not exist, But app(" + downloadTask.getAppName() + ")"
							+ " has downloaded, isDownloadFileExist=false!");
				}
			} else {
				
				print("_________Already download size(real size):" + 
						downloadTask.getSaveFile().length());
				print("_________Already download size(count by currentLength):" + 
						downloadTask.getDownloadSize());
				
				// Already download size isn't consistent with its size in db.
				if (downloadTask.getSaveFile().length() < downloadTask.getDownloadSize()) {
					
					isDownloadFileExist = false;
					print("Download File length error, isDownloadFileExist set to false!");
				} else {
					// normal situation and execute resume download process.
					
					isDownloadFileExist = true;
					print("Download File right, isDownloadFileExist set to true!");
				}

			}
		}
		
		// Condition:if file exist!!!
		if (isDownloadFileExist) {

			// Bytes still needed are app size minus the current file length; java.io.File reports
			// 0 for a missing file, so a not-yet-started task needs the full size. Example: size
			// 1000 and a 400-byte file need 600 plus the reserve.
			long resumeDownloadFileSize = downloadFileSize
					- downloadTask.getSaveFile().length();
			print("******!!!Resume download Filesize: " + resumeDownloadFileSize);

			long availableStorageSpace = getEnvironmentService().getAvailableStorageSizeForAppDownload();
			print("?????????**********Device storage left availableStorageSpace size:" + 
					availableStorageSpace);
						
			long leftStorageSpace = getEnvironmentService().getAppDownloadStorageLeftSize();
			print("?????????**********Device storage should left space:" + leftStorageSpace);
			
			// Same strict comparison as on create, applied to the remaining bytes rather than the
			// whole file.
			if (availableStorageSpace <= resumeDownloadFileSize + leftStorageSpace) {
				
				print("Device storage left space is not enough for resume download application!");
				downloadTask.setState(DownloadContext.FAILED);
				downloadTask.setErrorCode(2);
				res = 2;
				return res;
			}
			
			// Check app store's download depository's dir space.
			long downloadAppSize = getEnvironmentService().getAppDownloadDirMaxSize();
			print("******!!!Download dir total size is:" + downloadAppSize);
			long downloadedAppSize = FileUtil.getFileSizeInDir(downloadDir);
			print("******!!!Download dir used size is :" + downloadedAppSize);
			// The directory cap is checked against the remaining bytes too, with the directory's
			// current content counted as used.
			long downloadDirLeftSpace = downloadAppSize - downloadedAppSize;
			print("******!!!Download dir left space: " + downloadDirLeftSpace);
			if(downloadDirLeftSpace <= resumeDownloadFileSize + 
					getEnvironmentService().getAppDownloadDirLeftSize()) {
				print("Download dir left space is not enough for resume download application!");
				downloadTask.setState(DownloadContext.FAILED);
				downloadTask.setErrorCode(16);
				res = 16;
				return res;
			}

			print("---------DownloadTask(appName:" + downloadTask.getAppName() + ") state:" + 
					downloadTask.getState().getStateValue());
			// Only now is the task switched to DOWNLOADING; the space-check failures above leave
			// it FAILED instead.
			downloadTask.setState(DownloadContext.DOWNLOADING);

			int nLen = downloadTask.getParts().size();
			
			print("----------part Num:" + nLen);
			print("----------download size:" + downloadTask.getDownloadSize());
			
			// A missing file reaches this point only when nothing was downloaded; data-files mode
			// recreates it empty, while sdcard mode goes straight to thread start.
			if (!downloadTask.getSaveFile().exists()) {
				
				if(getEnvironmentService().isDownloadToDataFiles()) {
					try {
						FileOutputStream saveFileWithRwMode = getContext().openFileOutput(
								downloadTask.getFileName(), Context.MODE_PRIVATE
										| Context.MODE_WORLD_READABLE);
						saveFileWithRwMode.close();
						downloadTask.setSaveFile(getContext().getFileStreamPath(downloadTask.getFileName()));
						
						Log.i(TAG, "***!!!create downloadTask RW File, file path:" + 
								downloadTask.getSaveFile().getAbsolutePath() + " for AppName:" + 
								downloadTask.getAppName());
					} catch (Exception e) {
						e.printStackTrace();
						print("*******!!!!!!!!!!Create RW File in data/packName/files Exception:" +
								e.toString() + ";  AppName:" + downloadTask.getAppName());
						downloadTask.setState(DownloadContext.FAILED);
						downloadTask.setErrorCode(3);
						
						res = 3;
						return res;
					}	
				}
			}

			try {

				// Stored parts are reused with their saved progress; unlike create, the loop
				// covers the whole part list instead of getThreadSize() entries.
				for (Part p : downloadTask.getParts()) {

					DownloadThread t = new DownloadThread(this, downloadTask, p);
					addDownloadThread(t);
				}
				
				print("");
				print("");

			} catch (MalformedURLException me) {
				me.printStackTrace();
				print(me.toString());
				downloadTask.setState(DownloadContext.FAILED);
				downloadTask.setErrorCode(17);
				
				updateDownloadStatus(downloadTask.getTaskId(), downloadTask.getState()
						.getStateValue(), downloadTask.getErrorCode(), null);
				print("_____update downloadTask error status in db succ!");
				
				res = 17;
				return res;
			} catch (Exception e) {
				e.printStackTrace();
				print(e.toString());
				downloadTask.setState(DownloadContext.FAILED);
				downloadTask.setErrorCode(3);
				
				updateDownloadStatus(downloadTask.getTaskId(), downloadTask.getState()
						.getStateValue(), downloadTask.getErrorCode(), null);
				print("_____update downloadTask error status in db succ!");
				
				res = 3;
				return res;
			}

		} else {// conditon:if file not exist!!!

			// Same remaining-size formula as the keep-file branch, computed before the file is
			// deleted; with a missing file it equals the full app size.
			long resumeDownloadFileSize = downloadFileSize - downloadTask.getSaveFile().length();
			print("******!!!Resume download Filesize: " + resumeDownloadFileSize);
			long availableStorageSpace = getEnvironmentService().getAvailableStorageSizeForAppDownload();
			print("?????????**********Device storage left availableStorageSpace size:" + 
					availableStorageSpace);
			long leftStorageSpace = getEnvironmentService().getAppDownloadStorageLeftSize();
			
			// A restart still needs free space above the computed size plus the reserve, or it
			// fails with 2 before anything is deleted.
			if (availableStorageSpace <= resumeDownloadFileSize + leftStorageSpace) {
				
				print("Device storage left space is not enough for resume download application!");
				downloadTask.setState(DownloadContext.FAILED);
				downloadTask.setErrorCode(2);
				res = 2;
				return res;
			}
			
			// Check app store's download depository's dir space.
			long downloadAppSize = getEnvironmentService().getAppDownloadDirMaxSize();
			print("******!!!Download dir total size is:" + downloadAppSize);
			long downloadedAppSize = FileUtil.getFileSizeInDir(downloadDir);
			print("******!!!Download dir used size is :" + downloadedAppSize);
			long downloadDirLeftSpace = downloadAppSize - downloadedAppSize;
			print("******!!!Download dir left space: " + downloadDirLeftSpace);
			if(downloadDirLeftSpace <= resumeDownloadFileSize + 
					getEnvironmentService().getAppDownloadDirLeftSize()) {
				print("Download dir left space is not enough for resume download(download again) application!");
				downloadTask.setState(DownloadContext.FAILED);
				downloadTask.setErrorCode(16);
				res = 16;
				return res;
			}
			
			print("_______________resume download execute!!!");
			
			// delete the saved apk-file and download the whole application again.
			
			boolean resDelCurrentApk = FileUtil.
					deleteDownloadFileWithResult(downloadTask.getSaveFile());
			
			// Only a successful delete goes on to rebuild the task; if it fails the task ends with
			// 3 and its old parts and rows are left untouched.
			if (resDelCurrentApk) {
				
				print("________Delete exist application file first succ!");
				
				downloadTask.setState(DownloadContext.DOWNLOADING);
				
				print("________Update downloadTask's status to Downloading!");
				
				// The in-memory parts are cleared and the task's part rows deleted before the new
				// list is built, so insertDownloadingThread later writes a fresh set instead of
				// adding to the old one.
				downloadTask.getParts().clear();
				
				print("_________Clear current r.getParts()!");
				
				deleteDownloadingThreadByTaskId(downloadTask.getTaskId());
				
				print("__________Delete current downloadTask's downloadingThread!");

				// Data-files mode needs the empty file recreated after the delete; sdcard mode
				// lets the threads write to the existing path.
				if(getEnvironmentService().isDownloadToDataFiles()) {
					try {
						FileOutputStream saveFileWithRwMode = getContext().openFileOutput(
								downloadTask.getFileName(), Context.MODE_PRIVATE
										| Context.MODE_WORLD_READABLE);
						saveFileWithRwMode.close();
						downloadTask.setSaveFile(getContext().getFileStreamPath(downloadTask.getFileName()));
						
						Log.i(TAG, "***!!!create downloadTask RW File, file path:" + 
								downloadTask.getSaveFile().getAbsolutePath() + " for AppName:" + 
								downloadTask.getAppName());
					} catch (Exception e) {
						e.printStackTrace();
						print("*******!!!!!!!!!!Create RW File in data/packName/files Exception:" +
								e.toString() + ";  AppName:" + downloadTask.getAppName());
						downloadTask.setState(DownloadContext.FAILED);
						downloadTask.setErrorCode(3);
						
						res = 3;
						return res;
					}	
				}
									
				// reCreate downloadTask's partList.
				for (int i = 0; i < downloadTask.getThreadSize(); i++) {
					
					// blockSize adds 1 to the quotient so that getThreadSize() blocks cover the
					// file, and the last part takes what remains. Example: size 100 with 3 threads
					// gives blockSize 34 and parts starting at 0, 34 and 68 with lengths 34, 34
					// and 32, which add up to 100. Part numbers run from 1 and progress starts at
					// 0.
					long blockSize = downloadFileSize / downloadTask.getThreadSize() + 1;
					long singleFilePartSize = blockSize;
					
					if (i == downloadTask.getThreadSize() - 1) {
						singleFilePartSize = downloadFileSize - i * blockSize;
					}
					
					Part p = new Part(i * blockSize, singleFilePartSize, 0L, 
							downloadTask.getTaskId(), i + 1);
					
					downloadTask.getParts().add(p);
				}
				
				print("______reCreate downloadTask's partList, part list size:" 
						+ downloadTask.getParts().size());
				// The rebuilt parts are written to the database before any thread for them is
				// queued.
				insertDownloadingThread(downloadTask);
				print("_____insert downloadingThread into db succ!");
				
				//execute resume download process ( begin to download) .
				try {
					
					// All rebuilt parts start from zero, so the whole file is downloaded again.
					for (int i = 0; i < downloadTask.getParts().size(); i++) {

						Part p = downloadTask.getParts().get(i);

						DownloadThread t = new DownloadThread(this, downloadTask, p);
						addDownloadThread(t);

					}
					
					print("");
					print("");

				} catch (MalformedURLException me) {
					me.printStackTrace();
					print(me.toString());
					downloadTask.setState(DownloadContext.FAILED);
					downloadTask.setErrorCode(17);
					
					updateDownloadStatus(downloadTask.getTaskId(), downloadTask.getState()
							.getStateValue(), downloadTask.getErrorCode(), null);
					print("_____update downloadTask error status in db succ!");
					
					res = 17;
					return res;
				} catch (Exception e) {
					e.printStackTrace();
					print(e.toString());
					downloadTask.setState(DownloadContext.FAILED);
					downloadTask.setErrorCode(3);
					
					updateDownloadStatus(downloadTask.getTaskId(), downloadTask.getState()
							.getStateValue(), downloadTask.getErrorCode(), null);
					print("_____update downloadTask error status in db succ!");
					
					res = 3;
					return res;
				}
				
			} else {
				
				// The delete failed, so the stale file, parts and rows remain as they were and the
				// task is FAILED with 3.
				print("Delete exist downloadFile failed for resume download(download again) application!");
				downloadTask.setState(DownloadContext.FAILED);
				downloadTask.setErrorCode(3);
				
				res = 3;
				return res;
			}
		}
		
		return res;
	}
	
	/**
	 * Resume a AppDownloadTask for smart TV.
	 * Check whether the download file on its current storage (flash or sdcard) is correct,
	 * then continue downloading or download the whole application again on the storage
	 * which has enough left space.
	 */
	public int resumeDownloadTaskForSmartTV(DownloadTask downloadTask) {
		
		// Same return contract as resumeDownloadTask, but a task can also move between flash and
		// sdcard when its current storage lacks room.
		int res = 0;
		
		boolean isDownloadFileExist = true;// to check if the download file is exist.
		
		// nothing to do for downloading or finished task
		if(downloadTask.getState() instanceof Downloading || 
				downloadTask.getState() instanceof Finished) {
			// Running or finished tasks return 0 with no report and no change, as in
			// resumeDownloadTask.
			return res;
		}
		
		print("?????????GoInto resumeDownloadTask(For SmartTV!!!!!!!!!!!)");
		
		//report download resume operation!
		reportDownloadResume(downloadTask);
		
		//get application's file size.
		long downloadFileSize = downloadTask.getAppSize();
		
		// get current application's download storage: 0 flash, 1 sdcard.
		int downloadType = FileUtil.getAppDownloadMode(downloadTask.getSavePath());
		// 1.Precondition:for HiTV,downloadTaskSavePath is assigned by HiTV device's freeSpace judge operation.
		if(downloadType != 0 && downloadType != 1) {
			
			// Any storage mode other than 0 or 1 fails with 21 before any file or space check
			// runs.
			print("Exist Apppilication's Download Path Error! Neither Flash Nor SDCard!");
			downloadTask.setState(DownloadContext.FAILED);
			downloadTask.setErrorCode(21);
			res = 21;
			return res;
		} else {
			
			print("Exist Application(" + downloadTask.getAppName() + ") 's savePath:" + 
					downloadTask.getSavePath() + ", DownloadType:" + downloadType);
		}
	    
		//get current sdcard status in HiTV device.
		boolean isSdcardExist = EnvironmentService.externalMemoryAvailable();
		
		// Second condition: check whether the download file on its current storage is correct.
		if(downloadType == 1) {
			
			// With the card absent the file cannot be checked: nothing downloaded keeps the flag
			// true, otherwise it becomes false, and the space checks below decide where the task
			// goes.
			if(!isSdcardExist) {
				//sdcard not exist in HiTV device.
				//don't set status to failed, the space checking process below handles it.
				
				if (downloadTask.getDownloadSize() == 0) {
					
					isDownloadFileExist = true;
					print("SDCard not exist, But app(" + downloadTask.getAppName() + ")"
							+ " hasn't downloaded, so isDownloadFileExist= true!");
				} else {

					isDownloadFileExist = false;
					print("SDCard not exist, And app(" + downloadTask.getAppName() + ")"
							+ " has downloaded, so isDownloadFileExist=false!");
				}
			} else {
				//sdcard exist in HiTV device.

				String sdCardPath = downloadTask.getSavePath();
				// The stored savePath is used as the card directory; if it is missing it is
				// recreated, and any recorded progress counts as lost.
				File downloadDir = new File(sdCardPath);
				// sdcadPath isn't exist yet! create new dir path for this!
				if (!downloadDir.exists()) {
					downloadDir.mkdirs();

					if (downloadTask.getDownloadSize() == 0) {
						
						isDownloadFileExist = true;
						print("Download Path not exist, But app(" + downloadTask.getAppName() + ")"
								+ " hasn't downloaded, so isDownloadFileExist= true!");
					} else {

						isDownloadFileExist = false;
						print("Download Path not exist, And app(" + downloadTask.getAppName() + ")"
								+ " has downloaded, so isDownloadFileExist=false!");
					}
				} else {
					
					if (!downloadTask.getSaveFile().exists()) {

						if (downloadTask.getDownloadSize() == 0) {
							
							isDownloadFileExist = true;
							print("Download File is not exist, But app(" + downloadTask.getAppName() + ")"
									+ " hasn't downloaded, isDownloadFileExist=true!");
						} else {
							
							isDownloadFileExist = false;
							print("Download File is not exist, But app(" + downloadTask.getAppName() + ")"
									+ " has downloaded, isDownloadFileExist=false!");
						}
					} else {
						
						print("_________Already download size(real size):" + 
								downloadTask.getSaveFile().length());
						print("_________Already download size(count by currentLength):" + 
								downloadTask.getDownloadSize());
						
						// Already download size isn't consistent with its size in db.
						if (downloadTask.getSaveFile().length() < downloadTask.getDownloadSize()) {
							
							isDownloadFileExist = false;
							print("Download File length error, isDownloadFileExist set to false!");
						} else {
							
							isDownloadFileExist = true;
							print("Download File right, isDownloadFileExist set to true!");
						}

					}
				}
			}
		} else {
			
			//Judge whether target path/file is correct or exist!
			getContext().getFilesDir();
			//set download path for later use.
			downloadTask.setSavePath(getContext().getFilesDir().toString());
			// Flash tasks always have path and file rebuilt from the current files dir before the
			// file is checked.
			downloadTask.setSaveFile(new File(downloadTask.getSavePath() +
					File.separator + downloadTask.getFileName()));
			print("******!!!!!!!Resume download process: change downloadTask(name:" + 
					downloadTask.getAppName() + ") File path to:" + downloadTask.getSaveFile().toString());
			
			// Same keep-or-redo rule as in resumeDownloadTask: a missing file is acceptable only
			// when nothing has been downloaded, and an existing one must be at least as long as
			// the counted size.
			if(!downloadTask.getSaveFile().exists()) {
				if (downloadTask.getDownloadSize() == 0) {
					
					isDownloadFileExist = true;
					print("Download File is not exist, But app(" + downloadTask.getAppName() + ")"
							+ " hasn't downloaded, isDownloadFileExist=true!");
				} else {
					
					isDownloadFileExist = false;
					print("Download File is not exist, But app(" + downloadTask.getAppName() + ")"
							+ " has downloaded, isDownloadFileExist=false!");
				}
			} else {
				
				print("_________Already download size(real size):" + 
						downloadTask.getSaveFile().length());
				print("_________Already download size(count by currentLength):" + 
						downloadTask.getDownloadSize());
				
				// Already download size isn't consistent with its size in db.
				if (downloadTask.getSaveFile().length() < downloadTask.getDownloadSize()) {
					
					isDownloadFileExist = false;
					print("Download File length error, isDownloadFileExist set to false!");
				} else {
					// normal situation and execute resume download process.
					
					isDownloadFileExist = true;
					print("Download File right, isDownloadFileExist set to true!");
				}

			}
			
		}
		
		//Third condition: to check whether those left space can support this download process!
		long sdcardAvailableStorageSpace = 0;
		// Without a card, sdcard free space stays 0 and its reserve is a fixed 50 * 1024 * 1024 =
		// 52,428,800, so every sdcard comparison below, 0 <= size + 52,428,800, holds for any
		// non-negative size and the card is treated as full.
		long sdcardLeftStorageSpace = 50 * 1024 * 1024L;
		// Flash figures are always fetched, because either branch may fall back to flash for the
		// whole app.
		long flashAvailableStorageSpace = getEnvironmentService().getAndroidDataAvailableMemorySize();
		print("????????flashAvailableStorageSpace:" + flashAvailableStorageSpace);
		long flashLeftStorageSpace = getEnvironmentService().getAndroidDataStorageLeftSize();
		print("????????flashLeftStorageSpace:" + flashLeftStorageSpace);
		
		if (isSdcardExist) {
			sdcardAvailableStorageSpace = getEnvironmentService().getMntSdcardAvailableMemorySize();
			sdcardLeftStorageSpace = getEnvironmentService().getMntSdcardStorageLeftSize();
		} 
		
		print("????????sdcardAvailableStorageSpace:" + sdcardAvailableStorageSpace);
		print("????????sdcardLeftStorageSpace:" + sdcardLeftStorageSpace);
		
		// Invalid-file branch: in every surviving sub-case the current file is deleted and the
		// parts rebuilt from zero; only the location changes. The current storage is checked
		// against the remaining size, a fallback storage against the whole app size.
		if(!isDownloadFileExist) {
			//download File is not correct!
			
			long resumeDownloadFileSize = downloadFileSize
					- downloadTask.getSaveFile().length();
			print("******!!!Resume download Filesize: " + resumeDownloadFileSize);
			
			if (downloadType == 1) {

				// Card too small for the remaining bytes. Example: 200 free, a 50 reserve and 180
				// remaining give 200 <= 230, so flash must then hold the full appSize plus its own
				// reserve, or the task fails with 20.
				if(sdcardAvailableStorageSpace <= resumeDownloadFileSize + sdcardLeftStorageSpace){
					
					print("SDCard left space is not enough for resume download application(" + 
							downloadTask.getAppName() + ")!");
				
					// The fallback compares against the full app size, since a move to flash
					// restarts the download from zero.
					if(flashAvailableStorageSpace <= downloadTask.getAppSize() + 
							flashLeftStorageSpace) {
						
						print("Flash left space is not enough for reDownload Whole application(" + 
								downloadTask.getAppName() + ")!");
						downloadTask.setState(DownloadContext.FAILED);
						downloadTask.setErrorCode(20);
						res = 20;
						return res;
					} else {
						//reDownload application to Flash.
						print("Flash left space is enough for reDownload whole application(" + 
								downloadTask.getAppName() + "), reDownload App to Flash!");
						
						//delete current downloadFile, and its downloadingThreads first, then
						//update database information.
						FileUtil.deleteDownloadFileWithResult(downloadTask.getSaveFile());
						
						//set download path for later use.
						downloadTask.setSavePath(getContext().getFilesDir().toString());
						// Moving to flash: the path is rebuilt from the files dir and then
						// persisted with updateDownloadTaskSavePath, so a later initDownloadTask
						// loads the new location.
						downloadTask.setSaveFile(new File(downloadTask.getSavePath() +
								File.separator + downloadTask.getFileName()));
						
						updateDownloadTaskSavePath(downloadTask.getTaskId(), downloadTask.getSavePath());
						
						// The old parts are dropped in memory and in the database before the empty
						// flash file is created and the list rebuilt.
						downloadTask.getParts().clear();
				
						print("_________Clear current r.getParts()!");
						
						deleteDownloadingThreadByTaskId(downloadTask.getTaskId());
						
						print("__________Delete current downloadTask's downloadingThread!");
						
						try {
							FileOutputStream saveFileWithRwMode = getContext().openFileOutput(
									downloadTask.getFileName(), Context.MODE_PRIVATE
											| Context.MODE_WORLD_READABLE);
							saveFileWithRwMode.close();
							downloadTask.setSaveFile(getContext().getFileStreamPath(downloadTask.getFileName()));
							
							Log.i(TAG, "***!!!create downloadTask RW File, file path:" + 
									downloadTask.getSaveFile().getAbsolutePath() + " for AppName:" + 
									downloadTask.getAppName());
						} catch (Exception e) {
							e.printStackTrace();
							print("*******!!!!!!!!!!Create RW File in data/packName/files Exception:" +
									e.toString() + ";  AppName:" + downloadTask.getAppName());
							downloadTask.setState(DownloadContext.FAILED);
							downloadTask.setErrorCode(3);
							
							res = 3;
							return res;
						}
						
						// reCreate downloadTask's partList.
						for (int i = 0; i < downloadTask.getThreadSize(); i++) {
							
							// Same split as in resumeDownloadTask. Example: size 10 with 4 threads
							// gives blockSize 3 and part lengths 3, 3, 3 and 1.
							long blockSize = downloadFileSize / downloadTask.getThreadSize() + 1;
							long singleFilePartSize = blockSize;
							
							if (i == downloadTask.getThreadSize() - 1) {
								singleFilePartSize = downloadFileSize - i * blockSize;
							}
							
							Part p = new Part(i * blockSize, singleFilePartSize, 0L, 
									downloadTask.getTaskId(), i + 1);
							
							downloadTask.getParts().add(p);
						}
						
						print("______reCreate downloadTask's partList, part list size:" 
								+ downloadTask.getParts().size());
						// The rebuilt parts are inserted before the common thread-start block at
						// the end queues them.
						insertDownloadingThread(downloadTask);
						print("_____insert downloadingThread into db succ!");
					}
					
				} else {
					//download File in sdcard!
					print("SDCard left space is enough for continue download application(" + 
							downloadTask.getAppName() + "), File Not Correct, ReDownload App in sdcard...!");
					
					//delete current downloadFile, and its downloadingThreads first, then
					//update database information.
					FileUtil.deleteDownloadFileWithResult(downloadTask.getSaveFile());
					
					// Staying on the card keeps the same path, so no savePath update is written
					// and no file is pre-created there.
					downloadTask.getParts().clear();
					
					deleteDownloadingThreadByTaskId(downloadTask.getTaskId());
					
					print("__________Delete current downloadTask's downloadingThread!");
					
					// reCreate downloadTask's partList.
					for (int i = 0; i < downloadTask.getThreadSize(); i++) {
						
						long blockSize = downloadFileSize / downloadTask.getThreadSize() + 1;
						long singleFilePartSize = blockSize;
						
						if (i == downloadTask.getThreadSize() - 1) {
							singleFilePartSize = downloadFileSize - i * blockSize;
						}
						
						Part p = new Part(i * blockSize, singleFilePartSize, 0L, 
								downloadTask.getTaskId(), i + 1);
						
						downloadTask.getParts().add(p);
					}
					
					print("______reCreate downloadTask's partList, part list size:" 
							+ downloadTask.getParts().size());
					insertDownloadingThread(downloadTask);
					print("_____insert downloadingThread into db succ!");
				}
			} else {
				//target path is flash's rw mode path.
				
				if(flashAvailableStorageSpace <= resumeDownloadFileSize + flashLeftStorageSpace) {
					
					// Flash is too small for the remaining bytes, so the card is tried for the
					// whole app; with no card, the defaults above make this comparison hold and
					// the result is 20.
					if(sdcardAvailableStorageSpace <= downloadTask.getAppSize() + 
							sdcardLeftStorageSpace) {
						
						print("SDCard left space is not enough for reDownload Whole application(" + 
								downloadTask.getAppName() + ")!");
						downloadTask.setState(DownloadContext.FAILED);
						downloadTask.setErrorCode(20);
						res = 20;
						return res;
					} else {
						//reDownload application to sdcard.
						print("SDCard left space is enough for reDownload whole application(" + 
								downloadTask.getAppName() + "), reDownload App to Flash!");
						
						//delete current downloadFile, and its downloadingThreads first, then
						//update database information.
						FileUtil.deleteDownloadFileWithResult(downloadTask.getSaveFile());
						
						//set download path for later use.
						downloadTask.setSavePath(getEnvironmentService().getAppDownloadPathInSdcard());
						// Moving to the card: the target comes from EnvironmentService and is
						// persisted through updateDownloadTaskSavePath before the parts are
						// rebuilt.
						downloadTask.setSaveFile(new File(downloadTask.getSavePath() +
								File.separator + downloadTask.getFileName()));
						
						updateDownloadTaskSavePath(downloadTask.getTaskId(), downloadTask.getSavePath());
						
						downloadTask.getParts().clear();
				
						print("_________Clear current r.getParts()!");
						
						deleteDownloadingThreadByTaskId(downloadTask.getTaskId());
						
						print("__________Delete current downloadTask's downloadingThread!");
						
						// reCreate downloadTask's partList.
						for (int i = 0; i < downloadTask.getThreadSize(); i++) {
							
							long blockSize = downloadFileSize / downloadTask.getThreadSize() + 1;
							long singleFilePartSize = blockSize;
							
							if (i == downloadTask.getThreadSize() - 1) {
								singleFilePartSize = downloadFileSize - i * blockSize;
							}
							
							Part p = new Part(i * blockSize, singleFilePartSize, 0L, 
									downloadTask.getTaskId(), i + 1);
							
							downloadTask.getParts().add(p);
						}
						
						print("______reCreate downloadTask's partList, part list size:" 
								+ downloadTask.getParts().size());
						insertDownloadingThread(downloadTask);
						print("_____insert downloadingThread into db succ!");
					}
					
				} else {
					//download File in flash!
					print("Flash left space is enough for continue download application(" + 
							downloadTask.getAppName() + "), go on...!");
					//delete current downloadFile and its downloadingThreads in flash!
					FileUtil.deleteDownloadFileWithResult(downloadTask.getSaveFile());
					//set download path for later use.
					downloadTask.setSavePath(getContext().getFilesDir().toString());
					// Staying on flash: the path is rebuilt from the files dir and not written to
					// the database, since it stays in the same storage; the file is recreated
					// empty after the old one is deleted.
					downloadTask.setSaveFile(new File(downloadTask.getSavePath() +
							File.separator + downloadTask.getFileName()));
					
					downloadTask.getParts().clear();
					
					print("_________Clear current r.getParts()!");
					
					deleteDownloadingThreadByTaskId(downloadTask.getTaskId());
					
					print("__________Delete current downloadTask's downloadingThread!");
					
					try {
						FileOutputStream saveFileWithRwMode = getContext().openFileOutput(
								downloadTask.getFileName(), Context.MODE_PRIVATE
										| Context.MODE_WORLD_READABLE);
						saveFileWithRwMode.close();
						downloadTask.setSaveFile(getContext().getFileStreamPath(downloadTask.getFileName()));
						
						Log.i(TAG, "***!!!create downloadTask RW File, file path:" + 
								downloadTask.getSaveFile().getAbsolutePath() + " for AppName:" + 
								downloadTask.getAppName());
					} catch (Exception e) {
						e.printStackTrace();
						print("*******!!!!!!!!!!Create RW File in data/packName/files Exception:" +
								e.toString() + ";  AppName:" + downloadTask.getAppName());
						downloadTask.setState(DownloadContext.FAILED);
						downloadTask.setErrorCode(3);
						
						res = 3;
						return res;
					}
					
					// reCreate downloadTask's partList.
					for (int i = 0; i < downloadTask.getThreadSize(); i++) {
						
						long blockSize = downloadFileSize / downloadTask.getThreadSize() + 1;
						long singleFilePartSize = blockSize;
						
						if (i == downloadTask.getThreadSize() - 1) {
							singleFilePartSize = downloadFileSize - i * blockSize;
						}
						
						Part p = new Part(i * blockSize, singleFilePartSize, 0L, 
								downloadTask.getTaskId(), i + 1);
						
						downloadTask.getParts().add(p);
					}
					
					print("______reCreate downloadTask's partList, part list size:" 
							+ downloadTask.getParts().size());
					insertDownloadingThread(downloadTask);
					print("_____insert downloadingThread into db succ!");
				}
				
			}
			
		} else {
			//download File is correct!
			
			long resumeDownloadFileSize = downloadFileSize
					- downloadTask.getSaveFile().length();
			// Valid-file branch: the saved bytes are kept only when the current storage still has
			// room for the remaining bytes; otherwise the task moves to the other storage and
			// restarts from zero, provided that one can hold the whole app.
			print("******!!!Resume download Filesize: " + resumeDownloadFileSize);
			
			if (downloadType == 1) {

				// Same card-then-flash fallback as in the invalid-file branch; when the card has
				// room, the existing parts and file are used unchanged.
				if(sdcardAvailableStorageSpace <= resumeDownloadFileSize + sdcardLeftStorageSpace){
					
					print("SDCard left space is not enough for resume download application(" + 
							downloadTask.getAppName() + ")!");
				
					// A move to flash discards the valid progress, so flash must fit the full app
					// size plus its reserve.
					if(flashAvailableStorageSpace <= downloadTask.getAppSize() + 
							flashLeftStorageSpace) {
						
						print("Flash left space is not enough for reDownload Whole application(" + 
								downloadTask.getAppName() + ")!");
						downloadTask.setState(DownloadContext.FAILED);
						downloadTask.setErrorCode(20);
						res = 20;
						return res;
					} else {
						//reDownload application to Flash.
						print("Flash left space is enough for reDownload whole application(" + 
								downloadTask.getAppName() + "), reDownload App to Flash!");
						
						//delete current downloadFile, and its downloadingThreads first, then
						//update database information.
						FileUtil.deleteDownloadFileWithResult(downloadTask.getSaveFile());
						
						//set download path for later use.
						downloadTask.setSavePath(getContext().getFilesDir().toString());
						downloadTask.setSaveFile(new File(downloadTask.getSavePath() +
								File.separator + downloadTask.getFileName()));
						
						// The new flash location is persisted before the old parts are removed and
						// rebuilt.
						updateDownloadTaskSavePath(downloadTask.getTaskId(), downloadTask.getSavePath());
						
						downloadTask.getParts().clear();
				
						print("_________Clear current r.getParts()!");
						
						deleteDownloadingThreadByTaskId(downloadTask.getTaskId());
						
						print("__________Delete current downloadTask's downloadingThread!");
						
						try {
							FileOutputStream saveFileWithRwMode = getContext().openFileOutput(
									downloadTask.getFileName(), Context.MODE_PRIVATE
											| Context.MODE_WORLD_READABLE);
							saveFileWithRwMode.close();
							downloadTask.setSaveFile(getContext().getFileStreamPath(downloadTask.getFileName()));
							
							Log.i(TAG, "***!!!create downloadTask RW File, file path:" + 
									downloadTask.getSaveFile().getAbsolutePath() + " for AppName:" + 
									downloadTask.getAppName());
						} catch (Exception e) {
							e.printStackTrace();
							print("*******!!!!!!!!!!Create RW File in data/packName/files Exception:" +
									e.toString() + ";  AppName:" + downloadTask.getAppName());
							downloadTask.setState(DownloadContext.FAILED);
							downloadTask.setErrorCode(3);
							
							res = 3;
							return res;
						}
						
						// reCreate downloadTask's partList.
						for (int i = 0; i < downloadTask.getThreadSize(); i++) {
							
							long blockSize = downloadFileSize / downloadTask.getThreadSize() + 1;
							long singleFilePartSize = blockSize;
							
							if (i == downloadTask.getThreadSize() - 1) {
								singleFilePartSize = downloadFileSize - i * blockSize;
							}
							
							Part p = new Part(i * blockSize, singleFilePartSize, 0L, 
									downloadTask.getTaskId(), i + 1);
							
							downloadTask.getParts().add(p);
						}
						
						print("______reCreate downloadTask's partList, part list size:" 
								+ downloadTask.getParts().size());
						insertDownloadingThread(downloadTask);
						print("_____insert downloadingThread into db succ!");
					}
					
				} else {
					//download File in sdcard!
					print("SDCard left space is enough for continue download application(" + 
							downloadTask.getAppName() + "), go on...!");
				}
			} else {
				//target path is flash's rw mode path.
				
				if(flashAvailableStorageSpace <= resumeDownloadFileSize + flashLeftStorageSpace) {
					
					// Flash cannot take the remaining bytes, so the whole app must fit on the card
					// or the task fails with 20.
					print("Flash(/data/data) left space is not enough for resume download App(" + 
							downloadTask.getAppName() + ")!");
					
					if(sdcardAvailableStorageSpace <= downloadTask.getAppSize() + 
							sdcardLeftStorageSpace) {
						
						print("SDCard left space is not enough for reDownload Whole application(" + 
								downloadTask.getAppName() + ")!");
						downloadTask.setState(DownloadContext.FAILED);
						downloadTask.setErrorCode(20);
						res = 20;
						return res;
					} else {
						//reDownload application to sdcard.
						print("SDCard left space is enough for reDownload whole application(" + 
								downloadTask.getAppName() + "), reDownload App to Flash!");
						
						//delete current downloadFile, and its downloadingThreads first, then
						//update database information.
						FileUtil.deleteDownloadFileWithResult(downloadTask.getSaveFile());
						
						//set download path for later use.
						downloadTask.setSavePath(getEnvironmentService().getAppDownloadPathInSdcard());
						downloadTask.setSaveFile(new File(downloadTask.getSavePath() +
								File.separator + downloadTask.getFileName()));
						
						// The new sdcard location is persisted, as in the flash-to-card move of
						// the invalid-file branch.
						updateDownloadTaskSavePath(downloadTask.getTaskId(), downloadTask.getSavePath());
						
						downloadTask.getParts().clear();
				
						print("_________Clear current r.getParts()!");
						
						deleteDownloadingThreadByTaskId(downloadTask.getTaskId());
						
						print("__________Delete current downloadTask's downloadingThread!");
						
						// reCreate downloadTask's partList.
						for (int i = 0; i < downloadTask.getThreadSize(); i++) {
							
							long blockSize = downloadFileSize / downloadTask.getThreadSize() + 1;
							long singleFilePartSize = blockSize;
							
							if (i == downloadTask.getThreadSize() - 1) {
								singleFilePartSize = downloadFileSize - i * blockSize;
							}
							
							Part p = new Part(i * blockSize, singleFilePartSize, 0L, 
									downloadTask.getTaskId(), i + 1);
							
							downloadTask.getParts().add(p);
						}
						
						print("______reCreate downloadTask's partList, part list size:" 
								+ downloadTask.getParts().size());
						insertDownloadingThread(downloadTask);
						print("_____insert downloadingThread into db succ!");
					}
					
				} else {
					//download File in flash!
					print("Flash left space is enough for continue download application(" + 
							downloadTask.getAppName() + "), go on...!");
					// re-create file for download process when it is missing.
					if(!downloadTask.getSaveFile().exists()) {
						// On flash the file can be missing here only when nothing was downloaded,
						// so an empty one is created for the threads.
						try {
							FileOutputStream saveFileWithRwMode = getContext().openFileOutput(
									downloadTask.getFileName(), Context.MODE_PRIVATE
											| Context.MODE_WORLD_READABLE);
							saveFileWithRwMode.close();
							downloadTask.setSaveFile(getContext().getFileStreamPath(downloadTask.getFileName()));
							
							Log.i(TAG, "***!!!create downloadTask RW File, file path:" + 
									downloadTask.getSaveFile().getAbsolutePath() + " for AppName:" + 
									downloadTask.getAppName());
						} catch (Exception e) {
							e.printStackTrace();
							print("*******!!!!!!!!!!Create RW File in data/packName/files Exception:" +
									e.toString() + ";  AppName:" + downloadTask.getAppName());
							downloadTask.setState(DownloadContext.FAILED);
							downloadTask.setErrorCode(3);
							
							res = 3;
							return res;
						}
					}
				}
				
			}
		}
		
		// Every path that did not return reaches this point, whether parts were kept or rebuilt;
		// the task becomes DOWNLOADING and one thread is queued per part.
		downloadTask.setState(DownloadContext.DOWNLOADING);

		//execute resume download process ( begin to download) .
		try {
			
			// The loop covers the whole current part list, which is either the stored one or the
			// freshly rebuilt one.
			for (int i = 0; i < downloadTask.getParts().size(); i++) {

				Part p = downloadTask.getParts().get(i);
				
				DownloadThread t = new DownloadThread(this, downloadTask, p);
				addDownloadThread(t);
			}
			
			print("");
			print("");

		} catch (MalformedURLException me) {
			me.printStackTrace();
			print(me.toString());
			downloadTask.setState(DownloadContext.FAILED);
			downloadTask.setErrorCode(17);
			
			updateDownloadStatus(downloadTask.getTaskId(), downloadTask.getState()
					.getStateValue(), downloadTask.getErrorCode(), null);
			print("_____update downloadTask error status in db succ!");
			
			res = 17;
			return res;
		} catch (Exception e) {
			e.printStackTrace();
			print(e.toString());
			downloadTask.setState(DownloadContext.FAILED);
			downloadTask.setErrorCode(3);
			
			updateDownloadStatus(downloadTask.getTaskId(), downloadTask.getState()
					.getStateValue(), downloadTask.getErrorCode(), null);
			print("_____update downloadTask error status in db succ!");
			
			res = 3;
			return res;
		}
		
		return res;
	}
	
	/**Resume downloadTask in downloadMap for only those unfinished tasks,
	 *   pause or failed!
	 */
	@Override
	public void startAllDownloadTask() {
		
		// Return codes are discarded; every resume failure path sets FAILED and an error code on
		// its own task, which is where the outcome can be read afterwards.
		List<DownloadTask> pauseAndFailedTaskList = getDownloadContext().getPauseAndFailedTasks();
		
		for(DownloadTask downloadTask : pauseAndFailedTaskList) {
			
			// The device type is checked per task, picking the same resume variant that
			// doDownloadTask would.
			if(getEnvironmentService().isSmartTVDevice()) {
				resumeDownloadTaskForSmartTV(downloadTask);
			} else {
				resumeDownloadTask(downloadTask);
			}
		}
	}
	
	@Override
	public void startBatchDownloadTask(List<DownloadTask> updateAppList) {
		
		// Each task goes through doDownloadTask, so known unfinished ones resume, finished ones
		// yield -2, and new ones are created; the results are discarded.
		for(DownloadTask downloadTask : updateAppList) {
			
			doDownloadTask(downloadTask);
		}
	}
	
	@Override
	public void pauseDownloadTask(DownloadTask downloadTask) {

		// A null task is ignored.
		if(downloadTask == null) return;
		
		// Only a downloading task is reported and paused; the change is in memory only, with
		// nothing written to the database here.
		if(downloadTask.getState() instanceof Downloading) {
			
			reportDownloadPause(downloadTask);
			downloadTask.setState(DownloadContext.PAUSE);
		} 
		
	}
	
	@Override
	public void pauseAllDownloadTask() {
		
		// Every task the context lists as downloading is reported and set to PAUSE, with no
		// per-task state check and no database write.
		List<DownloadTask> downloadingTaskList = getDownloadContext().getDownloadingTasks();
		
		for(DownloadTask downloadTask : downloadingTaskList) {
			
			reportDownloadPause(downloadTask);
			downloadTask.setState(DownloadContext.PAUSE);
		}
		
	}
	
	@Override
	public void pauseAllUpgradeDownloadTask() {
		
		// Same as pauseAllDownloadTask, limited to the upgrade tasks the context returns.
		List<DownloadTask> upgradeDownloadingTaskList = 
				getDownloadContext().getUpgradeDownloadingTasks();
		
		for(DownloadTask downloadTask : upgradeDownloadingTaskList) {
			
			reportDownloadPause(downloadTask);
			downloadTask.setState(DownloadContext.PAUSE);
		}
		
	}
	
	/**
	 * Cancel an unfinished downloadTask: clear up the downloadingThread
	 * related to it and its record in db, remove it from the download
	 * context and delete its saveFile from disk.
	 */
	@Override
	public void cancelDownloadTask(DownloadTask downloadTask) {
		
		// A null task is ignored.
		if(downloadTask == null) return;
		
		// Only tasks the context considers unfinished are cancelled; finished ones are removed
		// through deleteDownloadTask instead.
		if(getDownloadContext().isDownloadTaskUnfinished(downloadTask)) {
			
			reportDownloadCancel(downloadTask);
			
			// A downloading task is set to PAUSE before its records are deleted; paused or failed
			// tasks keep their state.
			if (downloadTask.getState() instanceof Downloading) {
				downloadTask.setState(DownloadContext.PAUSE);
			}

			// The context entry and the file are removed only if the database delete succeeded.
			boolean isDeleteSucc = deleteDownloadingThreadAndDownloadTask(downloadTask.getTaskId());
			
			if(isDeleteSucc) {
				print("******cancelSingleDownloadTask: deleteDownloadingThreadAndDownloadTask "
						+ "for downloadTask(appName:" + downloadTask.getAppName() + ") succ!");
				
				print("******Next to remove downloadTask(appName:" + downloadTask.getAppName() + 
						") from downloadContext List and delete its File on disk!");
				// Removal is by task id, so the context no longer lists the task even while its
				// file deletion is still pending.
				getDownloadContext().removeDownloadTask(downloadTask.getTaskId());

				// The file is removed on DownloadThreadPool's file-delete queue rather than on the
				// calling thread; the single-file form passes the File with a null list and 0.
				FileDeleteThread fileDeleteThread = new FileDeleteThread(downloadTask.getSaveFile(), 
						null, 0);
				addFileDeleteThread(fileDeleteThread);
				
				print("******cancelSingleDownloadTask for " + downloadTask.getAppName() + 
						" exec succ!");
				print("-----------------------------------------------------------");							
			} else {
				print("******cancelSingleDownloadTask: deleteDownloadingThreadAndDownloadTask "
						+ "for downloadTask(appName:" + downloadTask.getAppName() + ") Fail! Exit!!!");							
			}
		}
	}

	public void batchCancelDownloadTask(List<DownloadTask> downloadTaskList) {
		
		// A null or empty list returns at once. Unlike cancelDownloadTask there is no unfinished
		// check, so callers pass lists the context has already filtered.
		if(downloadTaskList == null || downloadTaskList.size() <= 0) return;
		
		//start to delete download file.
		List<File> delDownloadFileList = new ArrayList<File>();
		for (DownloadTask downloadTask : downloadTaskList) {

			reportDownloadCancel(downloadTask);
			
			// A downloading task is set to PAUSE before its rows are deleted, as in the single
			// cancel.
			if (downloadTask.getState() instanceof Downloading) {
				downloadTask.setState(DownloadContext.PAUSE);
			}
			
			// Only tasks whose database delete succeeded are removed from the context and have
			// their files collected; the others are logged and left as they are.
			if (deleteDownloadingThreadAndDownloadTask(downloadTask.getTaskId())) {
				
				print("******cancelDownloadTask: deleteDownloadingThreadAndDownloadTask "
						+ "for downloadTask(appName:" + downloadTask.getAppName() + ") succ!");

				getDownloadContext().removeDownloadTask(
						downloadTask.getTaskId());

				// start to delete download file.
				delDownloadFileList.add(downloadTask.getSaveFile());
				print("******cancelDownloadTask for " + downloadTask.getAppName()
						+ " exec succ! file:" + downloadTask.getSaveFile().getPath());
				print("----------------------------------------------------------");

			} else {
				print("******cancelDownloadTask: deleteDownloadingThreadAndDownloadTask "
					+ "for downloadTask(appName:" + downloadTask.getAppName()
					+ ") Fail! Exit!!!");
			}
		}
		
		// All collected files go into one delete job, using the list form with a null File and 1.
		if (delDownloadFileList != null && delDownloadFileList.size() > 0) {
			
			print("delDownloadFileList Size:" + delDownloadFileList.size());
			FileDeleteThread fileDeleteThread = new FileDeleteThread(null, delDownloadFileList,
					1);
			addFileDeleteThread(fileDeleteThread);
		}
		
	}
	
	@Override
	public void CancelAllDownloadTask() {

		// Cancels every task the context reports as unfinished.
		batchCancelDownloadTask(getDownloadContext().getUnfinishedTasks());
		
	}
	
	@Override
	public void CancelAllUpgradeDownloadTask() {
		
		// Cancels only the unfinished upgrade tasks.
		batchCancelDownloadTask(getDownloadContext().getUnfinishedUpgradeTasks());
	}
	
	/***
	 * Delete a finished downloadTask: its record in db, its entry in the
	 * download context and its file on disk.
	 */
	@Override
	public void deleteDownloadTask(DownloadTask downloadTask) {
		
		// A null task is ignored.
		if(downloadTask == null) return;
		
		// downloadTask's state must be finished!
		if(downloadTask.getState() instanceof Finished) {

			// Only a Finished task is deleted; the long overload removes the database record
			// first, and the context entry and file go only if that returned true.
			if (deleteDownloadTask(downloadTask.getTaskId())) {
				
				print("??????deleteSingleDownloadTask: delete DownloadTask in db for " + 
						downloadTask.getAppName() + " succ!");
				
				getDownloadContext().removeDownloadTask(downloadTask.getTaskId());
				
				// File removal is queued on the delete pool, so the call returns before the file
				// is gone.
				FileDeleteThread fileDeleteThread = new FileDeleteThread(downloadTask.getSaveFile(),
						null, 0);
				addFileDeleteThread(fileDeleteThread);
				
				
				print("******deleteSingleDownloadTask for " + 
						downloadTask.getAppName() + " exec succ!");
				print("-----------------------------------------------------------");							
			} else {							
				print("??????deleteSingleDownloadTask: delete DownloadTask in db for " +
						downloadTask.getAppName() + " fail! deleteDownloadTask exec fail!!!");						
			}
						
		}
		
	}
	
	public void batchDeleteDownloadTask(List<DownloadTask> downloadTaskList) {
		
		// A null or empty list returns at once; tasks not in the Finished state are skipped
		// silently.
		if(downloadTaskList == null || downloadTaskList.size() <= 0) return;
		
		// Files of all successfully deleted tasks are gathered and removed by a single delete job
		// after the loop.
		List<File> delDownloadFileList = new ArrayList<File>();
		for(DownloadTask downloadTask : downloadTaskList) {
			
			// downloadTask's state must be finished!
			if(downloadTask.getState() instanceof Finished) {
				
				// A failed database delete keeps the task in the context and its file on disk.
				if (deleteDownloadTask(downloadTask.getTaskId())) {
					
					print("??????deleteDownloadTask: delete DownloadTask in db for " + 
							downloadTask.getAppName() + " succ!");
					
					getDownloadContext().removeDownloadTask(downloadTask.getTaskId());
					
					//start to delete download file.
					delDownloadFileList.add(downloadTask.getSaveFile());
					
					print("******deleteDownloadTask for " + downloadTask.getAppName()
							+ " exec succ!");
					print("-----------------------------------------------------------");
				} else {
					print("??????deleteDownloadTask: delete DownloadTask in db for "
							+ downloadTask.getAppName() + " fail! deleteDownloadTask exec fail!!!");
				}

			}
		}
		
		// The job is created only when at least one file was collected.
		if (delDownloadFileList != null && delDownloadFileList.size() > 0) {
			FileDeleteThread fileDeleteThread = new FileDeleteThread(null, delDownloadFileList,
					1);
			addFileDeleteThread(fileDeleteThread);
		}
		
	}
	
	@Override
	public void deleteAllDownloadTask() {
		
		// Deletes every task the context reports as finished.
		batchDeleteDownloadTask(getDownloadContext().getFinishedTasks());
		
	}
	
	@Override
	public void deleteAllUpgradeDownloadTask() {
		
		// Deletes only the finished upgrade tasks.
		batchDeleteDownloadTask(getDownloadContext().getUpgradeFinishedTasks());
		
	}

	
	/**
	 * Delete the finished downloadTask (including local file) of an installed application.
	 * 
	 * @param packName
	 * @param appVersion
	 */
	@Override
	public void deleteDownloadTaskAfterInstall(String packName, String appVersion) {
		
		//get finished downloadTask by packName and appVersion
		DownloadTask downloadTask = getFinishedDownloadTaskByPackNameAndAppVersion(packName, appVersion);
		// null means no finished database row matches the package and version; otherwise the task
		// read from the database must also be in the Finished state for deleteDownloadTask to act,
		// and its context entry is removed by task id.
		if(downloadTask != null) {
			
			print("!!!!!!!!!!!!DownloadTask is not null! TaskId:" + downloadTask.getTaskId());
			
			deleteDownloadTask(downloadTask);
		} else {
			print("!!!!!!!!!!!!***Install delete:DownloadTask is null!");	
		}
		
	}
	
	
	//Assistant utility method definition!
	private boolean checkDownloadFileSize(DownloadTask downloadTask) {
		
		// Sets FAILED and error code 5 on the task as a side effect, which lets the smart TV
		// create method return the code read from the task.
		boolean succeeded = true;
		
		if (downloadTask.getAppSize() <= 0) {
			print("Cannot get target application's file size! network error!");
			
			downloadTask.setState(DownloadContext.FAILED);
			downloadTask.setErrorCode(5);
			succeeded = false;
		}
		
		return succeeded;
	}
	
	private void addDownloadThread(DownloadThread t) {
		// Queued threads run asynchronously on the pool, so callers return before any data is
		// transferred.
		DownloadThreadPool.addTask(t);
	}
	
	private void addFileDeleteThread(FileDeleteThread t) {
		// File deletions go to a queue of their own on the same pool utility, separate from the
		// download threads.
		DownloadThreadPool.addFileDeleteTask(t);
	}
	
	//--------------------------------------------------------------------
	//Print log
	//-------------------------------------------------------------------
		
	private static void print(String msg) {
		// All service logging goes through HiLog at info level under the shared tag.
		HiLog.i(TAG, msg);
	}
	
	private static void printCheck(String msg) {
		HiLog.i("downloadCheck", msg);
	}
	
}
