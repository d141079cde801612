/*
 * Runs firmware/app upgrade downloads: it validates a requested task, reuses, resumes or recreates
 * it, checks free storage, then starts one UpgradeDownloadThread per file part, each writing into
 * the same save file. Task state lives in two places that callers must keep in step: the in-memory
 * UpgradeContextHolder.upgradeDownloadContext, and the database reached through
 * UpgradeContextHolder.upgradeDbService. Each database call is wrapped so failures are logged, not
 * thrown. initUpgradeDownloadTask rebuilds the in-memory map from the database, and
 * doUpgradeDownloadTask, resumeUpgradeDownloadTask and the pause, cancel and delete methods then
 * move tasks between states. Results go back to callers as integer codes, and
 * sendDownloadResultBroadCast sends them out as a broadcast Intent.
 */
package com.zalmevik.hitv.service.upgrade.download.service.impl;

import android.content.Context;
import android.content.Intent;

import com.zalmevik.hitv.service.HiTVService;
import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.upgrade.download.bean.UpgradeDownloadContext;
import com.zalmevik.hitv.service.upgrade.download.bean.UpgradeDownloadTask;
import com.zalmevik.hitv.service.upgrade.download.bean.UpgradePart;
import com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService;
import com.zalmevik.hitv.service.upgrade.download.state.UpgradeDownloading;
import com.zalmevik.hitv.service.upgrade.download.state.UpgradeFinished;
import com.zalmevik.hitv.service.upgrade.download.util.AndroidUtil;
import com.zalmevik.hitv.service.upgrade.download.util.HiConstants;
import com.zalmevik.hitv.util.CalculateDate;
import com.zalmevik.hitv.service.util.FileUtil;
import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.service.util.UpgradeContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * Holds no instance state; every method reads or changes the shared UpgradeContextHolder context
 * and database service, and passes itself to each UpgradeDownloadThread it starts.
 */
public class UpgradeDownloadServiceImpl implements UpgradeDownloadService {
	
	/**
	 * Log tag used by print for every message written from this class.
	 */
	private static final String TAG="UpgradeDownloadDebug";
	/**
	 * (non-Javadoc)
	 *
	 * @Title: updateUpgradeDownloadingThreadSize
	 * @Description: update upgradeDownloadingThread's downloadSize according to taskId and startPos
	 * @param taskId
	 * @param  startPos
	 * @param  downloadSize
	 * @see  com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService#updateUpgradeDownloadingThreadSize(long, long, long)
	 */
	@Override
	public synchronized void updateUpgradeDownloadingThreadSize(long taskId,long startPos, long downloadSize) {
		// Download threads are given this service instance, so progress writes may come from
		// several threads at once; synchronized makes them take this instance's lock one at a
		// time.
		try {
			UpgradeContextHolder.upgradeDbService.updateUpgradeDownloadingThreadSize(taskId , startPos, downloadSize);
		} catch (Exception e) {
			// Failures are swallowed after logging, so a lost progress write does not stop the
			// downloading thread that called this.
			e.printStackTrace();
			print("Sqlite downloadSize update error！ Cannot update DownloadingThread's downloadSize!" + e.toString());
		}
	}

	/* (non-Javadoc)
	 * @see com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService#updateUpgradeDownloadStatus(long, int, java.lang.Integer, java.lang.Long)
	 */
	@Override
	public synchronized void updateUpgradeDownloadStatus(long taskId, int downloadStatus, Integer errorCode, Long endDate) {
		// Same lock as the size update, so a status change and a progress write from different
		// threads never run interleaved through this object; a failing write is only logged.
		try {
			UpgradeContextHolder.upgradeDbService.updateUpgradeDownloadStatus(taskId, downloadStatus, errorCode, endDate);
		} catch (Exception e) {
			e.printStackTrace();
			print("Sqlite downloadTask status update error!" + e.toString());
		}
	}

	/* (non-Javadoc)
	 * @see com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService#deleteUpgradeDownloadTask(long)
	 */
	@Override
	public void deleteUpgradeDownloadTask(long taskId) {
		// Touches only the database row for this id; the in-memory context and the file on disk
		// are left to the task-level overload further down.
		try {
			UpgradeContextHolder.upgradeDbService.deleteUpgradeDownloadTask(taskId);
		} catch (Exception e) {
			e.printStackTrace();
			print("Delete DownloadTask according to TaskId error!" + e.toString());
		}
		
	}
	
	/* (non-Javadoc)
	 * @see com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService#deleteUpgradeDownloadingThreadByTaskId(long)
	 */
	@Override
	public void deleteUpgradeDownloadingThreadByTaskId(long taskId) {
		// Removes only the per-part thread rows for the task; resumeUpgradeDownloadTask calls this
		// before inserting a freshly computed part list.
		try {
			UpgradeContextHolder.upgradeDbService.deleteUpgradeDownloadingThreadByTaskId(taskId);
		} catch (Exception e) {
			e.printStackTrace();
			print("Delete DownloadingThread according to TaskId error!" + e.toString());
		}
		
	}

	/* (non-Javadoc)
	 * @see com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService#deleteUpgradeDownloadingThreadsAndTask(long)
	 */
	@Override
	public void deleteUpgradeDownloadingThreadsAndTask(long taskId) {
		// Used by cancel, which removes both the part rows and the task row in one database call.
		try {
			UpgradeContextHolder.upgradeDbService.deleteUpgradeDownloadingThreadsAndTask(taskId);
		} catch (Exception e) {
			e.printStackTrace();
			print("Delete DownloadingThreads&DownloadTask according to TaskId error!" + e.toString());
		}
		
	}

	/* (non-Javadoc)
	 * @see com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService#finishUpgradeDownloadDbProcess(long)
	 */
	@Override
	public void finishUpgradeDownloadDbProcess(long taskId) {
		// Database errors are logged and ignored, so callers cannot tell whether the finish step
		// was stored.
		try {
			UpgradeContextHolder.upgradeDbService.finishUpgradeDownloadDbProcess(taskId);
		} catch (Exception e) {
			e.printStackTrace();
			print("finish Download DB Process Error!!!" + e.toString());
		}
		
	}

	/* (non-Javadoc)
	 * @see com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService#insertUpgradeDownloadTaskAndUpgradeDownloadingThreads(com.zalmevik.hitv.service.upgrade.download.bean.UpgradeDownloadTask)
	 */
	@Override
	public int insertUpgradeDownloadTaskAndUpgradeDownloadingThreads(
			UpgradeDownloadTask upgradeDownloadTask) {
		// Starts at 1, which createUpgradeDownloadTask treats as a database failure, so an
		// exception from the insert also yields 1 and the task ends with error code 8.
		int insertResult = 1;
		try {
			insertResult = UpgradeContextHolder.upgradeDbService.insertUpgradeDownloadTaskAndUpgradeDownloadingThreads(upgradeDownloadTask);
		} catch (Exception e) {
			e.printStackTrace();
			print("insert downloadTask and downloadingThreads Error!!!" + e.toString());
		}
		return insertResult;
	}

	public long insertUpgradeDownloadTask(UpgradeDownloadTask upgradeDownloadTask){
		// Returns -1 when the insert throws; otherwise whatever id the database service hands
		// back.
		long downloadtaskId = -1;
		try {
			downloadtaskId = UpgradeContextHolder.upgradeDbService.insertUpgradeDownloadTask(upgradeDownloadTask);
		} catch (Exception e) {
			e.printStackTrace();
			print("insert downloadTask into DB Process Error!!!" + e.toString());
		}
		return downloadtaskId;
	}


	/* (non-Javadoc)
	 * @see com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService#initUpgradeDownloadTask()
	 */
	@Override
	public void initUpgradeDownloadTask() {
		try {
			// Logs how many tasks the context already holds before the reload; entries from an
			// earlier start are not cleared here, so addUpgradeDownloadTask decides what happens
			// to duplicates.
			print("???????******!!!!!!!!Exist UpgradeDownload Map from last time's size:" + UpgradeContextHolder.upgradeDownloadContext.upgradeDownloadTasks.size());
			// Runs before the tasks are read, so any row that the database service switches by
			// this call is loaded with its updated status.
			UpgradeContextHolder.upgradeDbService.updateUpgradeDownloadingToPause();
			print("************!!! Update UpgradeDownloading to UpgradePause succ!");
			List<UpgradeDownloadTask> upgradeDownloadTaskList = UpgradeContextHolder.upgradeDbService.getUpgradeDownloadTasks();
			// A null or empty list only logs a message and leaves the context as it was.
			if (upgradeDownloadTaskList != null && upgradeDownloadTaskList.size() > 0) {
				print("*********!!! UpgradeDownload Init Data, upgradeDownloadList size:" + upgradeDownloadTaskList.size());
                for (UpgradeDownloadTask upgradeDownloadTask : upgradeDownloadTaskList) {
            		print("taskId:" + upgradeDownloadTask.getTaskId() 
							+ ", fileVersion:" +upgradeDownloadTask.getFileVersion()
							+ ", downloadUrl:" + upgradeDownloadTask.getDownloadUrl()
                            + ", status:" + upgradeDownloadTask.getState().getStateValue()
                            + ", upgradeType:" + upgradeDownloadTask.getUpgradeType());
            		// Only the log line depends on the state value 6; the branching below uses
            		// isUpgradeDownloadTaskUnfinished instead.
            		if(upgradeDownloadTask.getState().getStateValue() == 6) {
            			print("download finish!");
                    }else {
                    	print("download unfinish!");
                    }
                    // Part ranges are read from the database only for unfinished tasks, because
                    // those are the ones resumeUpgradeDownloadTask may restart from their recorded
                    // parts.
                    if(UpgradeContextHolder.upgradeDownloadContext.isUpgradeDownloadTaskUnfinished(upgradeDownloadTask)) {
                    	print("build UpgradePartList for taskid:" + upgradeDownloadTask.getTaskId());
                    	upgradeDownloadTask.setParts(UpgradeContextHolder.upgradeDbService.getUpgradePartsByTaskId(upgradeDownloadTask.getTaskId()));
            		}
                    // Finished tasks are added too, so doUpgradeDownloadTask can later find them
                    // by version and type and reuse the completed file.
                    UpgradeContextHolder.upgradeDownloadContext.addUpgradeDownloadTask(upgradeDownloadTask);
					// getParts() is read for every task, finished ones included, so it must return
					// a non-null list even when no parts were loaded.
					print("!!!!!!!!!!!******put upgradeDownloadTask into ContextHolder succ! upgradeDownloadTask parts size:" + upgradeDownloadTask.getParts().size());
					for(UpgradePart upgradePart : upgradeDownloadTask.getParts()) {
						print("!!!!!!!!!!!******UpgradePartName:" + upgradePart.getPartName() + "   TaskId:" + upgradePart.getTaskId() +  "   Begin:" + upgradePart.getBegin() + "   Length:" +upgradePart.getLength() +"     DownloadSize:" +upgradePart.getCurrentLength());
					}
                }
				
			} else {
				print("*********!!! Download Init Data, upgradeDownloadList size is 0 or is null!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			print("***************!!!!!!!Exception in UpgradeDownload Task Data Init process!");
			print(e.toString());
		}
		
	}
	
	/* (non-Javadoc)
	 * @see com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService#clearUpgradeDownloadTaskForExit()
	 */
	@Override
	public void clearUpgradeDownloadTaskForExit() {
		print("!!!!!!!!!!!!!!clearUpgradeDownloadTaskForExit execute!!!!!!!!!!!!!!!!!");
		// Only the in-memory context is emptied here; database rows are kept, so a later
		// initUpgradeDownloadTask can reload these tasks.
		List<UpgradeDownloadTask> upgradeDownloadTaskList = UpgradeContextHolder.upgradeDownloadContext.getAllUpgradeTasks();
		for(UpgradeDownloadTask upgradeDownloadTask: upgradeDownloadTaskList) {
			// The pause state is set on the task object before it leaves the context, so any
			// holder of the same object sees it as paused.
			upgradeDownloadTask.setState(UpgradeDownloadContext.UPGRADEPAUSE);
			UpgradeContextHolder.upgradeDownloadContext.removeUpgradeDownloadTask(upgradeDownloadTask.getTaskId());
		}
		
		print("************!!! Update UpgradeDownloading to UpgradePause succ!");
	}

	/**
	 * Clear all upgradeDownloadTasks with a lower version than the current one
	 * @param currentVersion
	 * @param currentUpgradeType
	 */
	private void clearLowVersionUpgradeDownloadTask(String currentVersion,int currentUpgradeType){
		print("!!!!!!!!!!!!!!!!!clear Low Version UpgradeDownloadTask! " +
				      "currentVersion:" + currentVersion
				    + ",upgradeType:" + currentUpgradeType);
		// Which tasks count as lower for this upgrade type is decided by the context; this method
		// only chooses the removal path for each one.
		List<UpgradeDownloadTask> lowVersionUpgradeDownloadTaskList =
				UpgradeContextHolder.upgradeDownloadContext.getLowVersionUpgradeDownloadTask(currentVersion,currentUpgradeType);
		for(UpgradeDownloadTask lowVersionDownloadTask : lowVersionUpgradeDownloadTaskList){
			// Finished tasks go through delete, which also drops the file and the task row; any
			// other state goes through cancel, which only acts on unfinished tasks and also
			// removes the part rows.
			if(lowVersionDownloadTask.getState() instanceof UpgradeFinished){
				deleteUpgradeDownloadTask(lowVersionDownloadTask);
				print("??????*******Delete Low Version UpgradeDownloadTask(fileVersion:" + lowVersionDownloadTask.getFileVersion()
                        +",upgradeType:" +lowVersionDownloadTask.getUpgradeType()
						+",downloadUrl:" + lowVersionDownloadTask.getDownloadUrl()
                        +")");
			}else{
				cancelUpgradeDownloadTask(lowVersionDownloadTask);
				print("??????*******Cancel Low Version UpgradeDownloadTask(fileVersion:" + lowVersionDownloadTask.getFileVersion()
                        +",upgradeType:" +lowVersionDownloadTask.getUpgradeType()
						+",downloadUrl:" + lowVersionDownloadTask.getDownloadUrl()
                        +")");
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService#sendDownloadResultBroadCast(java.lang.String, com.zalmevik.hitv.service.upgrade.download.bean.UpgradeDownloadTask, int)
	 */
	@Override
	public void sendDownloadResultBroadCast(String broadCastAction, UpgradeDownloadTask upgradeDownloadTask, int downloadResult) {
        // Blocks the calling thread for one second before building the Intent; an interrupt is
        // logged and the broadcast is still sent.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
		intent.setAction(broadCastAction);
		intent.putExtra("taskId", upgradeDownloadTask.getTaskId());
		intent.putExtra("fileVersion", upgradeDownloadTask.getFileVersion());
		intent.putExtra("fileSize", upgradeDownloadTask.getFileSize());
		intent.putExtra("downloadUrl", upgradeDownloadTask.getDownloadUrl());
		intent.putExtra("fileName", upgradeDownloadTask.getFileName());
		// getSaveFile() must be non-null here, since its toString is called unguarded.
		intent.putExtra("filePath", upgradeDownloadTask.getSaveFile().toString());
		intent.putExtra("upgradeType", upgradeDownloadTask.getUpgradeType());
		intent.putExtra("downloadSize", upgradeDownloadTask.getDownloadSize());
		intent.putExtra("progress", upgradeDownloadTask.getProgress());
		intent.putExtra("errorCode", upgradeDownloadTask.getErrorCode());
		intent.putExtra("isSuccess", downloadResult);
		// error codes start at -10, so shift them to get the array index
		int errorHandlerIndex=upgradeDownloadTask.getErrorCode()==null? 0+10 :upgradeDownloadTask.getErrorCode() + 10;
		// Worked values for the index above: a null error code maps to 10, a code of -10 to 0, and
		// code 4 to 14; the code must stay in a range whose shifted value is a valid index into
		// DOWNLOAD_ERRORS.
		int msgResIdex = UpgradeDownloadTask.DOWNLOAD_ERRORS[errorHandlerIndex];
		// Only the string lookup is guarded; if the resource id cannot be resolved, the fixed
		// fallback text is sent in its place.
		try{
			String errorMessage = HiTVServiceContext.getInstance().serviceContext.getString(msgResIdex);
			intent.putExtra("errorMsg", errorMessage);
		}catch(Exception ex){
			intent.putExtra("errorMsg", "Unkown Error Message!!");
		}
		// Sent through the service's static context, which must already be set when this runs.
		HiTVService.context.sendBroadcast(intent);
		print("********************SEND UPGRADE DOWNLOAD Result BROADCAST!!! Result:" + downloadResult + "*************");

	}
	
	/* (non-Javadoc)
	 * @see com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService#doUpgradeDownloadTask(com.zalmevik.hitv.service.upgrade.download.bean.UpgradeDownloadTask, java.lang.String)
	 */
	@Override
	public int doUpgradeDownloadTask(final UpgradeDownloadTask r, String broadCastAction) {
		// The save file is logged before validation, so r.getSaveFile() must be non-null even for
		// requests that are about to be rejected.
		print("?????????fileVersion:" + r.getFileVersion());
        print("?????????downloadUrl:" + r.getDownloadUrl());
        print("?????????fileName:" + r.getFileName());
		print("?????????upgradeType:" +r.getUpgradeType());
        print("?????????saveFile path:" + r.getSaveFile().toString());
		int result;
		// An empty or null file version returns 9 and an empty or null URL returns 10, before the
		// context or database is touched.
		if (r.getFileVersion() == null || r.getFileVersion().equals("")) {
			return 9;
		} else if (r.getDownloadUrl() == null || r.getDownloadUrl().equals("")) {
			return 10;
		}
		else {
			// Existing tasks are matched by file version and upgrade type only; the URL is
			// compared below to decide between reusing the task and replacing it.
			UpgradeDownloadTask existUpgradeDownloadTask =
                    UpgradeContextHolder.upgradeDownloadContext.getUpgradeDownloadTaskByFileVersionAndUpgradeType(r.getFileVersion(),r.getUpgradeType());
			if (existUpgradeDownloadTask != null) {
				// Same version, type and URL: the stored task is either reused as finished,
				// resumed, or dropped and rebuilt if its file is bad.
				if (existUpgradeDownloadTask.getDownloadUrl() != null
						&& existUpgradeDownloadTask
								.getDownloadUrl()
								.equals(
										r
												.getDownloadUrl())) {
					// A finished task counts as reusable only if its file still exists and its
					// length equals the recorded file size.
					if (existUpgradeDownloadTask.getState() instanceof UpgradeFinished) {
						File existUpgradeDownloadFile = existUpgradeDownloadTask.getSaveFile();
						if (existUpgradeDownloadFile.exists()) {
							print("下载任务已经完成，下载文件存在，继续进行文件大小判断！");
							// Example: recorded size 1000 but file length 600 means the file is
							// treated as corrupt; the old task is deleted and r is downloaded from
							// scratch.
							if (existUpgradeDownloadFile.length() != existUpgradeDownloadTask.getFileSize()) {
								print("下载任务已经完成，但下载文件大小不正确，需要重新进行下载");
								deleteUpgradeDownloadTask(existUpgradeDownloadTask);
								print("??????*******UpgradeFile exists, But fileSize is error!Delete UpgradeDownloadTask(fileVersion:"+ existUpgradeDownloadTask.getFileVersion()
										+",upgradeType:" +existUpgradeDownloadTask.getUpgradeType()
										+",downloadUrl:" + existUpgradeDownloadTask.getDownloadUrl()
										+")");
								// Parts carried in r are cleared so stale ranges do not reach
								// createUpgradeDownloadTask, whose thread loop reads the part list
								// by index.
								r.getParts().clear();
								print("成功清空该下载任务的UpgradePart List！");
								print("??????********New UpgradeDownloadTask Process Begin!");
								print("??????********fileVersion:" + r.getFileVersion() + ",downloadUrl:"
										+ r.getDownloadUrl() + ",upgradeType:" +r.getUpgradeType());
								result = createUpgradeDownloadTask(r, broadCastAction);
							} else {
								print("下载任务已经完成且升级文件大小正常，直接返回升级文件下载完成！");
								// Returns 1 without starting a thread; callers read 1 as a
								// download that is already complete.
								result = 1;
								print("??????*******UpgradeDownloadTask with Same FileVersion&DownloadUrl&UpgradeType exist and is already finished!");
							}
						} else {
							// A finished task whose file is gone takes the same path as a
							// wrong-size file: delete the old record, clear r's parts and create
							// again.
							print("下载任务已经完成，但下载文件不存在，删除下载任务并进行重新下载");
							deleteUpgradeDownloadTask(existUpgradeDownloadTask);
							print("??????*******UpgradeFile exists, But file Size is error!Delete UpgradeDownloadTask(fileVersion:"+ existUpgradeDownloadTask.getFileVersion()
									+",upgradeType:" +existUpgradeDownloadTask.getUpgradeType()
									+",downloadUrl:" + existUpgradeDownloadTask.getDownloadUrl()
									+")");
							r.getParts().clear();
							print("成功清空该下载任务的UpgradePart List！");
							print("??????********New UpgradeDownloadTask Process Begin!");
							print("??????********fileVersion:" + r.getFileVersion() + ",downloadUrl:"
									+ r.getDownloadUrl() + ",upgradeType:" +r.getUpgradeType());
							result = createUpgradeDownloadTask(r, broadCastAction);
						}
					} else {
						print("??????********UpgradeDownloadTask with Same FileVersion&DownloadUrl&UpgradeType exist and unfinished, resume its download process!");
						// The existing task object is resumed, not r, so any fields r carries
						// beyond version, type and URL are not applied to it.
						result = resumeUpgradeDownloadTask(existUpgradeDownloadTask, broadCastAction);
					}
				} else {
					print("??????*******UpgradeDownloadTask with Same FileVersion&UpgradeType exist but downloadUrl is different!");
					print("??????*******UpgradeDownloadTask current DownloadUrl:"+ r.getDownloadUrl());
					print("??????*******ExistUpgradeDownloadTask old DownloadUrl:"+ existUpgradeDownloadTask.getDownloadUrl());
					// Same version and type but a new URL: the old task is removed whatever its
					// state, then r is created as a new task.
					if (existUpgradeDownloadTask.getState() instanceof UpgradeFinished) {
						deleteUpgradeDownloadTask(existUpgradeDownloadTask);
						print("??????*******Delete Old UpgradeDownloadTask(fileVersion:" + existUpgradeDownloadTask.getFileVersion()
								+ ",upgradeType:" +existUpgradeDownloadTask.getUpgradeType()
								+",downloadUrl:" + existUpgradeDownloadTask.getDownloadUrl()
								+")");
					} else {
						cancelUpgradeDownloadTask(existUpgradeDownloadTask);
						print("??????*******Cancel Old UpgradeDownloadTask(fileVersion:" + existUpgradeDownloadTask.getFileVersion()
								+",upgradeType:" +existUpgradeDownloadTask.getUpgradeType()
								+",downloadUrl:" + existUpgradeDownloadTask.getDownloadUrl()
								+")");
					}
					r.getParts().clear();
					print("成功清空该下载任务的UpgradePart List！");
					print("??????********New UpgradeDownloadTask Process Begin!");
					print("??????********fileVersion:" + r.getFileVersion() + ",downloadUrl:"
									+ r.getDownloadUrl() + ",upgradeType:" +r.getUpgradeType());
					result = createUpgradeDownloadTask(r, broadCastAction);
				}

			} else {
				// No matching task in the context, so r becomes a fresh task.
				print("??????********New UpgradeDownloadTask Process Begin!");
				print("??????********fileVersion:" + r.getFileVersion() + ",downloadUrl:"
						+ r.getDownloadUrl() + ",upgradeType:" +r.getUpgradeType());
				result = createUpgradeDownloadTask(r, broadCastAction);
			}
		}
		return result;
	}
	

	/**
	 * Returns 0 once all threads are started, a positive code (2, 4, 5 or 8) when setup fails, or
	 * the negative file size itself; each failure also sets r's state to failed and its error
	 * code.
	 */
	private int createUpgradeDownloadTask(final UpgradeDownloadTask r, String broadCastAction) {
		//delete old version upgradeDowndlodTask
		clearLowVersionUpgradeDownloadTask(r.getFileVersion(),r.getUpgradeType());
		// Any file already at the target path is deleted so the new threads write into an empty
		// file and not into leftover bytes.
		if(r.getSaveFile().exists()){
			FileUtil.deleteUpgradeDownloadFile(r);
			print("Old upgrade file exist in create New UpgradeDownloadTask function! Delete old upgradeFile succ!");
		}

		// A create date of 0 means unset; a date already on r is kept.
		if(r.getCreateDate()==0){
			r.setCreateDate(CalculateDate.today().getTime());
		}
		int result;
		long downloadFileSize = r.getFileSize();
		// A negative file size is passed straight through as the error code and return value, e.g.
		// -3 gives state failed, errorCode -3, result -3.
		if (downloadFileSize < 0) {
			r.setState(UpgradeDownloadContext.UPGRADEFAILED);
			r.setErrorCode((int)downloadFileSize);
			result = (int)downloadFileSize;
		} else {
			int errorCode = 0;
			// The MD5 value is only logged; no checksum check happens in this method.
			String upgradeFileMd5Value = r.getMd5Value();      //not check md5 here
			print("============**********Upgrade file MD5 Value from server:" + upgradeFileMd5Value);
			long availableStorageSpace = 0;
			// Reserve that must stay free on the device; it is added to the needed size in the
			// space check below.
			long leftStorageSpace = AndroidUtil.getUpgradeDownloadStorageLeftSize();
			// The storage mode picks where free space is measured: 1 measures external storage, 3
			// the /data/data area, 4 the task's own save path; other values leave
			// availableStorageSpace at 0.
			switch(HiConstants.STORAGEMODEUPGRADE()){
				case  1:
					// 如果sd卡不存在或无法使用, 则无法使用多线程下载
					print("Upgrade Storage Init: Sdcard Mode!!");
					// In mode 1 a missing or unwritable SD card fails the task with code 2 before
					// any directory is made.
					if (!AndroidUtil.externalMemoryAvailable()) {
						print("sd card not exist or cannot write data!");
						r.setState(UpgradeDownloadContext.UPGRADEFAILED);
						r.setErrorCode(2);
						errorCode = 2;
						return errorCode;
					}else{
						//judge r path exist? if not,create
						print("**********upgrade file save Path:" + r.getSavePath());
						// The directory comes from the task's savePath; only the directory tree is
						// created here, the file itself is opened later.
						File destDir = new File(r.getSavePath());// --use task's save path, not use HiConstants save path any more!
						if (!destDir.exists()) {
							destDir.mkdirs();//1,create dir path; 2,not created with file here
							print("************create upgradeFile download path:" + r.getSavePath() + " succ!");
						}
					}
					availableStorageSpace = AndroidUtil.getAvailableExternalMemorySize();
					break;
				case  3:
					print("Upgrade Storage Init: DataFiles Mode!!!");
					HiTVService.context.getFilesDir();
					// Mode 3 measures the shared data area, not the save path, because the file is
					// later created through openFileOutput in the app's files directory.
					availableStorageSpace = AndroidUtil.getAvailableMemorySize("/data/data/");//not use savePath here, just count data storage!!
					break;
				case  4:
					print("Upgrade Storage Init: SystemDisk Mode!!!");
                    print("**********upgrade file save Path:" + r.getSavePath());
					// Mode 4 creates the save directory if needed and then measures free space on
					// that same path.
					File destFileDir = new File(r.getSavePath());//--use task's save path, not use HiConstants save path directly
					if (!destFileDir.exists()) {
						destFileDir.mkdirs();//1,create dir path; 2,not created with file here
						print("************create upgradeFile download path:" + r.getSavePath() + " succ!");
					}
					availableStorageSpace = AndroidUtil.getAvailableMemorySize(r.getSavePath());//path in system as arg
					break;
				// With no matching mode availableStorageSpace stays 0, so the check below fails
				// with code 4 whenever file size plus reserve is at least 0.
				default:
					break;
			}
			
			// The check below fails unless free space is strictly greater than file size plus
			// reserve; e.g. 500 free, 300 file, 200 reserve gives 500 <= 500, so the task fails
			// with code 4.
			print("?????????**********download Upgrade File size:" + downloadFileSize);
			print("?????????**********Device storage left availableStorageSpace size:" + availableStorageSpace);
			print("?????????***********Device storage should left space:" + leftStorageSpace);
			// 如果空间总大小小于下载文件+预留空间,则返回标记值
			if (availableStorageSpace <= downloadFileSize+ leftStorageSpace) {
				print("Device storage left space is not enough for download UpgradeFile!");
				r.setState(UpgradeDownloadContext.UPGRADEFAILED);
				r.setErrorCode(4);
				errorCode = 4;
				return errorCode;
			}else{
				// State becomes downloading before the database insert and before the task is
				// placed in the context.
				r.setState(UpgradeDownloadContext.UPGRADEDOWNLOADING);
                print("!!!!!!!!!Set UpgradeDownloadTask's status to upgradeDownloading(value:" + UpgradeDownloadContext.UPGRADEDOWNLOADING.getStateValue() + ")");
				int insertResult = insertUpgradeDownloadTaskAndUpgradeDownloadingThreads(r);
				// 1 is the failure value, covering both a database result of 1 and an exception
				// caught in the insert wrapper.
				if(insertResult == 1){
					print("Database Error, Cannot insert DownloadTask record!");
					r.setState(UpgradeDownloadContext.UPGRADEFAILED);
					r.setErrorCode(8);
					errorCode = 8;
					return errorCode;
				}else{

					print("_____insert upgradeDownloadTask&upgradeDownloadingThreads into db succ, upgradeDownloadTaskId:" + r.getTaskId());
                    print("______upgradeDownloadTask(id:"+ r.getTaskId()
                            +",fileVersion:" + r.getFileVersion()
                            + ", downloadUrl:" +r.getDownloadUrl()
                            + ",upgradeType:" + r.getUpgradeType()
                            + ")'s partList size is:" + r.getParts().size());
					// Added to the context before any thread starts, so lookups by version and
					// type made while the download runs already find this task.
					UpgradeContextHolder.upgradeDownloadContext.addUpgradeDownloadTask(r);
                    HiLog.i("UpgradeDownloadContext","insert upgradeDownload ");
					// When downloading to the app's files directory, an empty file is first
					// created through openFileOutput and r's save file is pointed at it, replacing
					// the path built from savePath.
					if(AndroidUtil.isUpgradeDownloadToDataFiles()){
						// create RW File in data/packName/files first
						try {
							// MODE_WORLD_READABLE lets other apps read the created file; the
							// stream is closed at once because only the empty file is needed here.
							FileOutputStream fos = HiTVService.context.openFileOutput(r.getFileName(), Context.MODE_WORLD_READABLE);
							fos.close();
							r.setSaveFile(HiTVService.context.getFileStreamPath(r.getFileName()));
                            print("***!!!create downloadTask RW File, file path:" + r.getSaveFile().getAbsolutePath() + " for fileVersion:" + r.getFileVersion()
									+ ",downloadUrl:" + r.getDownloadUrl() + ",upgradeType:" +r.getUpgradeType());
						} catch (Exception e) {
							e.printStackTrace();
                            print("*******!!!!!!!!!!Create RW File in data/packName/files Exception:" + e.toString() + ";  fileVersion:" + r.getFileVersion()
									+ ",downloadUrl:" + r.getDownloadUrl() + ",upgradeType:" +r.getUpgradeType());
							// 当抛出异常时表示创建文件不成功
							r.setState(UpgradeDownloadContext.UPGRADEFAILED);
							r.setErrorCode(5);
							// On failure any file left at the save path is removed before
							// returning code 5.
							if(r.getSaveFile().exists()){
								r.getSaveFile().delete();
							}
							errorCode = 5;
							return errorCode;
						}
					}
					try {
						// Starts getThreadSize() threads and reads part i for each, so the part
						// list must already hold at least that many entries; get(i) throwing is
						// caught below as code 5.
						for (int i = 0; i < r.getThreadSize(); i++) {
							// 分别启动下载线程
							print("***创建RandomAccessFile:" + r.getSaveFile().getName() + ", filePath:" + r.getSaveFile().toString());
							// Each thread gets its own RandomAccessFile on the same file, so one
							// thread's seek does not move another thread's file pointer while they
							// write separate ranges.
							RandomAccessFile threadfile = new RandomAccessFile(r.getSaveFile(),"rw");
							print("启动线程" + (i + 1) + "执行应用下载！");
							UpgradeDownloadThread threadtask = new UpgradeDownloadThread(this, r,threadfile,r.getParts().get(i),broadCastAction);
							threadtask.start();// 执行线程
						}
						// 0 means the threads were started, not that the download finished;
						// completion is reported later, apparently through the broadcast action
						// given to each thread.
						return 0;
					} catch (Exception e) {
						e.printStackTrace();
						print(e.toString());
						// If opening a file or starting a thread fails, the failed state and code
						// 5 are written to the database; threads already started keep running.
						r.setState(UpgradeDownloadContext.UPGRADEFAILED);
						r.setErrorCode(5);
						this.updateUpgradeDownloadStatus(r.getTaskId(), r.getState().getStateValue(), r.getErrorCode(), null);
						print("_____update upgradeDownloadTask error status in db succ!");
						errorCode = 5;
						return errorCode;
					}
				}
					
			}
			
		}
		// Reached only from the negative file size branch, since every other branch returns
		// inside.
		return result;
	}
	

	/**
	 * Returns 0 if the task is already downloading or its threads were started, 1 if it is
	 * finished, or 2, 4 or 5 on failure; failure paths set the task state to failed and store the
	 * code.
	 */
	private int resumeUpgradeDownloadTask(final UpgradeDownloadTask r, String broadCastAction) {
		if (r.getState() instanceof UpgradeDownloading) {
			// 下载任务处于下载中，返回标识
			return 0;
		} else if (r.getState() instanceof UpgradeFinished) {
			// 直接返回下载完成
			return 1;
		}else{
			int errorCode = 0;
            print("?????????GoInto resumeDownloadTask");
			long downloadFileSize = r.getFileSize();
			long availableStorageSpace = 0;
			// Decides between continuing from the stored parts and restarting from byte 0; it
			// stays true for storage modes that the switch does not handle.
			boolean isDownloadFileExist = true;
			// Same reserve as in createUpgradeDownloadTask, added to the bytes still to download.
			long leftStorageSpace = AndroidUtil.getUpgradeDownloadStorageLeftSize();
			switch(HiConstants.STORAGEMODEUPGRADE()){
				case  1:
					// 如果sd卡不存在或无法使用, 则无法使用多线程下载
					print("Upgrade Storage Init: Sdcard Mode!!");
					// In mode 1 a missing or unwritable SD card fails the resume with code 2, as
					// creation does.
					if (!AndroidUtil.externalMemoryAvailable()) {
						print("sd card not exist or cannot write data!");
						r.setState(UpgradeDownloadContext.UPGRADEFAILED);
						r.setErrorCode(2);
						errorCode = 2;
						return errorCode;
					}else{
						//judge r path exist? if not,create
						String destPath =r.getSavePath();
						File destDir = new File(destPath);
						// A missing directory means the file cannot be there either, so the
						// download restarts after the directory is made.
						if (!destDir.exists()) {
							destDir.mkdirs();//1,create dir path; 2,not created with file here
							isDownloadFileExist = false;
							print("Download Path not exist, isDownloadFileExist set to false!");
						}else{
							if(!r.getSaveFile().exists()){
								isDownloadFileExist = false;
								print("Download File is not exist, isDownloadFileExist set to false!");
							} else{
                                print("_________Already download size(real size):" + r.getSaveFile().length());
								print("_________Already download size(count by currentLength):" + r.getDownloadSize());
								// If the file on disk is shorter than the progress counted in the
								// parts (e.g. 400 bytes on disk but 600 counted), the recorded
								// progress cannot be trusted and the task restarts.
								if(r.getSaveFile().length() < r.getDownloadSize()){
									isDownloadFileExist = false;
									print("Download File length error, isDownloadFileExist set to false!");

								}else{
									isDownloadFileExist = true;
									print("Download File right, isDownloadFileExist set to true!");
								}
							}
						}
					}
					availableStorageSpace = AndroidUtil.getAvailableExternalMemorySize();
					break;
				case  3:
					print("Upgrade Storage Init: DataFiles Mode!!!");
					HiTVService.context.getFilesDir();
					//reset the file path to the app's files dir, so the task can be downloaded again
					r.setSavePath(HiTVService.context.getFilesDir().toString());
					// The save file is rebuilt from the reset savePath and the file name before
					// the existence and length checks, so they look in the files directory.
					r.setSaveFile(new File(r.getSavePath()
                            + File.separator + r.getFileName()));
					print("******!!!!!!!Resume download process: change upgradeDownloadTask(fileVersion:"+ r.getFileVersion() +",downloadUrl"+r.getDownloadUrl() +",upgradeType:" +r.getUpgradeType()
							+ ") File path to:" + r.getSaveFile().toString());
					if(!r.getSaveFile().exists()){
						isDownloadFileExist = false;
						print("Download File is not exist, isDownloadFileExist set to false!");
					} else{
						print("_________Already download size(real size):" + r.getSaveFile().length());
						print("_________Already download size(count by currentLength):" + r.getDownloadSize());
						if(r.getSaveFile().length() < r.getDownloadSize()){
							isDownloadFileExist = false;
							print("Download File length error, isDownloadFileExist set to false!");

						}else{
							isDownloadFileExist = true;
							print("Download File right, isDownloadFileExist set to true!");
						}
					}
					// As in creation, mode 3 measures the /data/data area, not the reset save
					// path.
					availableStorageSpace = AndroidUtil.getAvailableMemorySize("/data/data/");//not use savePath here, just count data storage!!
					break;
				case  4:
					print("Upgrade Storage Init: SystemDisk Mode!!!");
					//judge r path exist? if not, create
					String destFilePath = r.getSavePath();
					File destFileDir = new File(destFilePath);
					// Mode 4 repeats the mode 1 checks on the task's own save path, without the SD
					// card test.
					if (!destFileDir.exists()) {
						destFileDir.mkdirs();//1,create dir path; 2,not created with file here
						isDownloadFileExist = false;
						print("Download Path not exist, isDownloadFileExist set to false!");
					}else{
						if(!r.getSaveFile().exists()){
							isDownloadFileExist = false;
							print("Download File is not exist, isDownloadFileExist set to false!");
						} else{
							print("_________Already download size(real size):" + r.getSaveFile().length());
							print("_________Already download size(count by currentLength):" + r.getDownloadSize());
							if(r.getSaveFile().length() < r.getDownloadSize()){
								isDownloadFileExist = false;
								print("Download File length error, isDownloadFileExist set to false!");

							}else{
								isDownloadFileExist = true;
								print("Download File right, isDownloadFileExist set to true!");
							}
						}
					}
					availableStorageSpace = AndroidUtil.getAvailableMemorySize(r.getSavePath());//path in system as arg
					break;
				default:
					break;
			}

			print("?????????**********download Upgrade File size:" + downloadFileSize);
			// When the file is usable, threads resume from the recorded parts; otherwise the file,
			// parts and thread rows are rebuilt from scratch.
			if(isDownloadFileExist){
                // Only the bytes not yet on disk must fit; e.g. size 1000 with 600 on disk needs
                // 400 plus the reserve.
                long resumeDownloadFileSize = downloadFileSize - r.getSaveFile().length();
                print("******!!!Resume download Filesize: "+resumeDownloadFileSize);
				print("?????????**********Device storage left availableStorageSpace size:" + availableStorageSpace);
				print("?????????**********Device storage should left space:" + leftStorageSpace);
                //count resume file size first
                if(availableStorageSpace <= resumeDownloadFileSize+ leftStorageSpace) {
					print("Device storage left space is not enough for resume download upgradeFile!");
                    r.setState(UpgradeDownloadContext.UPGRADEFAILED);
                    r.setErrorCode(4);
                    errorCode = 4;
                    return errorCode;
                }else{
                    print("---------UpgradeDownloadTask(fileVersion:"+ r.getFileVersion()
                            +", downloadUrl:" +r.getDownloadUrl()
							+",upgradeType:" +r.getUpgradeType()
                            +")" );
                    // State becomes downloading before the threads start, matching the order used
                    // at creation.
                    r.setState(UpgradeDownloadContext.UPGRADEDOWNLOADING);
					print("----------upgradePart Num:"+r.getParts().size());
					print("----------upgrade download size:"+r.getDownloadSize());
					try {
						// Loops over the stored parts, not getThreadSize(), so a task resumes with
						// the part count it was saved with even if the thread size has since
						// changed.
						for (int i = 0; i < r.getParts().size(); i++) {//count r's file part first! not use record(for threadSize change download)
							UpgradePart part = r.getParts().get(i);
							// Each part gets its own file handle, as at creation; any thread start
							// failure stores code 5 in the database.
							RandomAccessFile threadfile = new RandomAccessFile(r.getSaveFile(), "rw");
							UpgradeDownloadThread threadtask = new UpgradeDownloadThread(this, r, threadfile, part, broadCastAction);
							threadtask.start();// 执行线程
						}
					} catch (Exception e) {
						e.printStackTrace();
						print(e.toString());
						r.setState(UpgradeDownloadContext.UPGRADEFAILED);
						r.setErrorCode(5);
						this.updateUpgradeDownloadStatus(r.getTaskId(), r.getState().getStateValue(), r.getErrorCode(), null);
						print("_____update upgradeDownloadTask error status in db succ!");
						errorCode = 5;
						return errorCode;
					}
				}

			}else {
                // File.length() returns 0 for a missing file, so a task without a file needs the
                // full size plus reserve.
                long resumeDownloadFileSize = downloadFileSize - r.getSaveFile().length();
                print("******!!!Resume download Filesize: "+resumeDownloadFileSize);
				print("?????????**********Device storage left availableStorageSpace size:" + availableStorageSpace);
				// 如果空间总大小小于下载文件+预留空间,则返回标记值
				if (availableStorageSpace <= resumeDownloadFileSize+ leftStorageSpace) {
					print("Device storage left space is not enough for resume download upgradeFile!");
					r.setState(UpgradeDownloadContext.UPGRADEFAILED);
					r.setErrorCode(4);
					errorCode = 4;
					return errorCode;
				} else {
					// The restart path deletes the file, clears the in-memory parts and deletes
					// the part rows in the database before new parts are built, so no old range
					// survives in either place.
					print("_______________resume upgradeDownload execute!!!");
					//delete current upgradeDownloadFile in local storage
					FileUtil.deleteUpgradeDownloadFile(r);
					print("________Delete exist upgrade file first!");
					r.setState(UpgradeDownloadContext.UPGRADEDOWNLOADING);
					print("________Update upgradeDownloadTask's status to Downloading!");
					r.getParts().clear();
					print("_________Clear current r.getParts()!");
					this.deleteUpgradeDownloadingThreadByTaskId(r.getTaskId());
					print("__________Delete current upgradeDownloadTask's downloadingThread!");
					// Data-files mode recreates the empty file through openFileOutput, as
					// createUpgradeDownloadTask does; failure returns code 5 without writing to
					// the database.
					if(AndroidUtil.isUpgradeDownloadToDataFiles()){
						// create RW File in data/packName/files first
						try {
							FileOutputStream fos = HiTVService.context.openFileOutput(r.getFileName(),Context.MODE_WORLD_READABLE);
							fos.close();
							r.setSaveFile(HiTVService.context.getFileStreamPath(r.getFileName()));
							print("*****!!!!!!create downloadTask RW File, file path:"
									+ r.getSaveFile().getAbsolutePath() + " for fileVersion:"+r.getFileVersion()+", downloadUrl:"
									+r.getDownloadUrl() +", upgradeType:" +r.getUpgradeType());
						} catch (Exception e) {
							e.printStackTrace();
							print("*******!!!!!!!!!!Create RW File in data/packName/files Exception:" + e.toString() + ";  fileVersion:" + r.getFileVersion()
									+ ", downloadUrl:" + r.getDownloadUrl() + ", upgradeType:" +r.getUpgradeType());
							// 当抛出异常时表示创建文件不成功
							r.setState(UpgradeDownloadContext.UPGRADEFAILED);
							r.setErrorCode(5);
							errorCode = 5;
							return errorCode;
						}
					}
					// getThreadSize() must be positive here. Example: 10 bytes over 3 threads
					// gives block 4, so parts start at 0, 4 and 8 with lengths 4, 4 and 2; the +1
					// keeps the first parts from leaving a tail the last part cannot reach.
					long block = downloadFileSize / r.getThreadSize() + 1;
					for (int i = 0; i < r.getThreadSize(); i++) {
						long startPos = block * i;
						long length = block;
						if (i == (r.getThreadSize() - 1)) {// 如果是最后一个线程,将剩下的文件全部交给这个线程完成
							// The last part takes whatever is left after the earlier blocks, so
							// the lengths always add up to the file size.
							length = downloadFileSize - startPos;
						}
						// Each new part starts with 0 as its third argument and gets its index
						// counted from 1 through i+1.
						UpgradePart downloadingPart = new UpgradePart(startPos,length, 0,r.getTaskId(), (i+1));
						r.getParts().add(downloadingPart);
					}
					print("______reCreate upgradeDownloadTask's upgradePart List, upgradePart list size:" + r.getParts().size());
					// Thread rows are inserted directly, without the logging wrapper, so a
					// database exception here goes to the caller.
					UpgradeContextHolder.upgradeDbService.insertUpgradeDownloadingThread(r);
					print("_____insert upgradeDownloadingThread into db succ!");
					try {
						for (int i = 0; i < r.getParts().size(); i++) {//count r's file part first! not use record(for threadSize change download)
							UpgradePart part = r.getParts().get(i);
							RandomAccessFile threadfile = new RandomAccessFile(r.getSaveFile(), "rw");
							UpgradeDownloadThread threadtask = new UpgradeDownloadThread(this, r, threadfile, part, broadCastAction);
							threadtask.start();// 执行线程
						}
					} catch (Exception e) {
						e.printStackTrace();
						print(e.toString());
						r.setState(UpgradeDownloadContext.UPGRADEFAILED);
						r.setErrorCode(5);
						this.updateUpgradeDownloadStatus(r.getTaskId(), r.getState().getStateValue(), r.getErrorCode(), null);
						print("_____update upgradeDownloadTask error status in db succ!");
						errorCode = 5;
						return errorCode;
					}
				}
			}

		}
		// Reached after threads start on either branch, or in the error-free path where nothing
		// else returned.
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService#startAllUpgradeDownloadTask(java.lang.String)
	 */
	@Override
	public void startAllUpgradeDownloadTask(String broadCastAction) {
		// Both paused and failed tasks are retried; per-task result codes from resume are ignored.
		List<UpgradeDownloadTask> pauseUpgradeTaskList = UpgradeContextHolder.upgradeDownloadContext.getPauseAndFailedUpgradeTasks();
		for(UpgradeDownloadTask task:pauseUpgradeTaskList){
			resumeUpgradeDownloadTask(task, broadCastAction);
		}		
	}

	@Override
	public void startBatchUpgradeDownloadTask(List<UpgradeDownloadTask> upgradeDownloadTaskList, String broadCastAction) {
		// Each task goes through the full validate, reuse or create path; return codes are
		// discarded, so failures show only in each task's state and error code.
		for(UpgradeDownloadTask upgradeTask:upgradeDownloadTaskList){
			doUpgradeDownloadTask(upgradeTask, broadCastAction);
		}

	}


	/* (non-Javadoc)
	 * @see com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService#pauseUpgradeDownloadTask(com.zalmevik.hitv.service.upgrade.download.bean.UpgradeDownloadTask)
	 */
	@Override
	public void pauseUpgradeDownloadTask(UpgradeDownloadTask task) {
		// Only a downloading task is paused, and only its in-memory state changes; a null task is
		// ignored.
		if(task !=null && task.getState() instanceof UpgradeDownloading){
			task.setState(UpgradeDownloadContext.UPGRADEPAUSE);
		}
	}

	/* (non-Javadoc)
	 * @see com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService#pauseAllUpgradeDownloadTask()
	 */
	@Override
	public void pauseAllUpgradeDownloadTask() {
		// Sets the in-memory state of each downloading task to pause; the database is not updated
		// here.
		List<UpgradeDownloadTask> downloadingUpgradeTaskList = UpgradeContextHolder.upgradeDownloadContext.getUpgradeDownloadingTasks();
		for(UpgradeDownloadTask task:downloadingUpgradeTaskList){
			task.setState(UpgradeDownloadContext.UPGRADEPAUSE);
		}

	}

	/* (non-Javadoc)
	 * @see com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService#cancelUpgradeDownloadTask(com.zalmevik.hitv.service.upgrade.download.bean.UpgradeDownloadTask)
	 */
	@Override
	public void cancelUpgradeDownloadTask(UpgradeDownloadTask task) {
		// Acts only on non-null unfinished tasks; finished tasks must go through
		// deleteUpgradeDownloadTask instead.
		if(   task != null
				&& UpgradeContextHolder.upgradeDownloadContext.isUpgradeDownloadTaskUnfinished(task)){
			// A running task is set to pause first, then its file, context entry and database rows
			// are removed in that order.
			if(task.getState() instanceof UpgradeDownloading){
					task.setState(UpgradeDownloadContext.UPGRADEPAUSE);
			}
			//delete upgrade file in local system    cancel upgraddetask
			FileUtil.deleteUpgradeDownloadFile(task);
			//remove upgradeDownloadTask from upgradeDownloadContext
			UpgradeContextHolder.upgradeDownloadContext.removeUpgradeDownloadTask(task.getTaskId());
			//delete upgradeDownloadingThread && upgradeDownloadTask from db!
			this.deleteUpgradeDownloadingThreadsAndTask(task.getTaskId());
		}
		
	}

	/* (non-Javadoc)
	 * @see com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService#CancelAllUpgradeDownloadTask()
	 */
	@Override
	public void CancelAllUpgradeDownloadTask() {
		// Same steps as the single cancel for every unfinished task, without the null or
		// unfinished check, since the list already holds only unfinished tasks.
		List<UpgradeDownloadTask> upgradeDownloadTaskList =UpgradeContextHolder.upgradeDownloadContext.getUnfinishedUpgradeTasks();
		for(UpgradeDownloadTask task: upgradeDownloadTaskList){
			if(task.getState() instanceof UpgradeDownloading){
				task.setState(UpgradeDownloadContext.UPGRADEPAUSE);
			}
			//delete upgrade file in local system    cancel upgradetask
			FileUtil.deleteUpgradeDownloadFile(task);
			//remove upgradeDownloadTask from upgradeDownloadContext
			UpgradeContextHolder.upgradeDownloadContext.removeUpgradeDownloadTask(task.getTaskId());
			//delete upgradeDownloadingThread && upgradeDownloadTask from db!
			this.deleteUpgradeDownloadingThreadsAndTask(task.getTaskId());
		}
	}

	/* (non-Javadoc)
	 * @see com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService#deleteUpgradeDownloadTask(com.zalmevik.hitv.service.upgrade.download.bean.UpgradeDownloadTask)
	 */
	@Override
	public void deleteUpgradeDownloadTask(UpgradeDownloadTask task){
		// Acts only on finished tasks: the file, the context entry and the task row are removed,
		// while part rows are left to the database service.
		if(task !=null && task.getState() instanceof UpgradeFinished){
			//delete upgrade file in local system
			FileUtil.deleteUpgradeDownloadFile(task);
			//remove upgradeDownloadTask from upgradeDownloadContext
			UpgradeContextHolder.upgradeDownloadContext.removeUpgradeDownloadTask(task.getTaskId());
			//delete upgradeDownloadTask from db
			this.deleteUpgradeDownloadTask(task.getTaskId());
		}

	}


	@Override
	public void deleteAllUpgradeDownloadTask() {
		// Runs the single-task delete steps for every finished task in the context.
		List<UpgradeDownloadTask> upgradeDownloadTaskList =UpgradeContextHolder.upgradeDownloadContext.getUpgradeFinishedTasks();
		for(UpgradeDownloadTask task: upgradeDownloadTaskList){
			//delete upgrade file in local system
			FileUtil.deleteUpgradeDownloadFile(task);
			//remove upgradeDownloadTask from upgradeDownloadContext
			UpgradeContextHolder.upgradeDownloadContext.removeUpgradeDownloadTask(task.getTaskId());
			//delete upgradeDownloadTask from db
			this.deleteUpgradeDownloadTask(task.getTaskId());
		}

	}
	

	/**
	 * Routes every message through HiLog at info level under TAG.
	 */
	private static void print(String msg) {
		HiLog.i(TAG, msg);
	}
	

}
