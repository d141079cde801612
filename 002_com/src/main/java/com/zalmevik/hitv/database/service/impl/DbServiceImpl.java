/*
 * Stores download tasks, the byte ranges their download threads work on, and notify tasks in
 * SQLite through a DatabaseHelper. Each public data method takes its own reference on the helper's
 * database, runs one insert, update, delete or query, and gives that reference back before
 * returning. Transactions are used wherever a DownloadTask row and its DownloadingThread rows must
 * change together. The DownloadingThread rows are tied to a task by TASKID: one method splits a
 * task into ranges and stores them, other methods record progress per range, and
 * finishDownloadDbProcess marks the task status 6 and drops its ranges. Rows are read back by
 * column position from "select *" into DownloadTask, Part and NotifyTask objects.
 */
package com.zalmevik.hitv.database.service.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalmevik.hitv.database.DatabaseHelper;
import com.zalmevik.hitv.database.service.DbService;
import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.download.bean.Part;
import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.remoteservice.bean.NotifyTask;
import com.zalmevik.hitv.util.CalculateDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one DatabaseHelper for its whole life. mSQLiteDatabase is reassigned by every data call,
 * so it only ever holds the handle of the most recent call.
 */
public class DbServiceImpl implements DbService {

	/**
	 * The log tag shared by the Log.i calls and by print().
	 */
	private final static String TAG = "DbServiceTest";

	private Context mContext = null;
	/**
	 * This field stays null until getReadableDatabase or getWritableDatabase runs. Calling
	 * closeDatabase before either of them fails with a NullPointerException.
	 */
	private SQLiteDatabase mSQLiteDatabase = null;
	private DatabaseHelper mDatabaseHelper = null;

	public DbServiceImpl(Context context) {
		this.mContext = context;

		// The constructor opens no database. The helper only connects when a data method asks it
		// for a readable or writable database.
		this.mDatabaseHelper = new DatabaseHelper(mContext);
	}

	public void close() {
		// This closes the helper itself, unlike closeDatabase, which only gives back the reference
		// taken by one data call.
		this.mDatabaseHelper.close();
	}

	public void closeDatabase() {
		// SQLiteDatabase.close() releases one reference. It balances the acquireReference made
		// when the database was fetched, so the helper's own open handle survives.
		this.mSQLiteDatabase.close();
	}

	/**
	 * Every public data method takes a reference on the helper's database through one of these two
	 * methods and releases it (close) before returning, so calls from the download threads and the
	 * caller's thread at the same time share one open database.
	 */
	public void getReadableDatabase() {
		this.mSQLiteDatabase = this.mDatabaseHelper.getReadableDatabase();
		this.mSQLiteDatabase.acquireReference();
	}

	public void getWritableDatabase() {
		// This method follows the same pattern as getReadableDatabase. Writers must use it,
		// because the readable handle may not accept writes.
		this.mSQLiteDatabase = this.mDatabaseHelper.getWritableDatabase();
		this.mSQLiteDatabase.acquireReference();
	}

	@Override
	public long insertDownloadTask(DownloadTask downloadTask) {
		 // No TASKID is put below. The new row's id comes back from insert.
		 this.getWritableDatabase();
		 
		 ContentValues initialValues = new ContentValues();
		 initialValues.put("APPID", downloadTask.getAppId());
		 initialValues.put("APPNAME", downloadTask.getAppName());
		 initialValues.put("APPSIZE", downloadTask.getAppSize());
		 initialValues.put("APPVERSION", downloadTask.getAppVersion());
		 initialValues.put("APKVERSION", downloadTask.getApkVersion());
		 initialValues.put("APPPACKNAME", downloadTask.getAppPackName());
		 initialValues.put("APPICONURL", downloadTask.getAppIconUrl());
		 initialValues.put("ICONCACHEPATH", downloadTask.getIconCachePath());
		 initialValues.put("APPDOWNLOADURL", downloadTask.getAppDownloadUrl());
		 initialValues.put("DEVELOPER", downloadTask.getDeveloper());
		 initialValues.put("SAVEPATH", downloadTask.getSavePath());
		 initialValues.put("FILENAME", downloadTask.getFileName());
		 initialValues.put("DOWNLOADSTATUS", downloadTask.getState().getStateValue());
		 initialValues.put("INSTALLSTATUS", downloadTask.getInstallStatus());
		 initialValues.put("THREADSIZE", downloadTask.getThreadSize());
		 initialValues.put("LOGINNAME", downloadTask.getLoginName());
		 initialValues.put("SUBSCRIBERID", downloadTask.getSubscriberId());
		 initialValues.put("DOWNLOADSIZE", downloadTask.getDownloadSize());
		 initialValues.put("CREATEDATE", downloadTask.getCreateDate());
		 initialValues.put("ENDDATE", downloadTask.getEndDate());
		 initialValues.put("DOWNLOADTYPE", downloadTask.getDownloadType());
		 initialValues.put("STORETYPE", downloadTask.getStoreType());
		 initialValues.put("ERRORCODE", downloadTask.getErrorCode());
		 initialValues.put("GENREINFO", downloadTask.getGenreInfo());
		 initialValues.put("SESSIONID", downloadTask.getSessionId());

		 // "TASKID" is the null-column hack, used only if the values were empty. insert returns
		 // the new row id, or -1 when the insert fails.
		 long returnValue = mSQLiteDatabase.insert("DownloadTask", "TASKID", initialValues);
		 Log.i(TAG, "***insertDownloadTask returnValue:"+returnValue);
		 
		 this.closeDatabase();
		 
		 return returnValue;
	}

	@Override
	public int insertDownloadTaskAndDownloadingThreads(DownloadTask downloadTask) {
		// The return value starts at 1, which means failure. It only becomes 0 after the
		// transaction has been marked successful.
		int returnValue = 1;
		this.getWritableDatabase();
		// The task row and all of its range rows commit together. Any exception skips
		// setTransactionSuccessful, so endTransaction rolls back every insert made so far.
		this.mSQLiteDatabase.beginTransaction(); // 手动设置开始事务
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("APPID", downloadTask.getAppId());
			initialValues.put("APPNAME", downloadTask.getAppName());
			initialValues.put("APPSIZE", downloadTask.getAppSize());
			initialValues.put("APPVERSION", downloadTask.getAppVersion());
			initialValues.put("APKVERSION", downloadTask.getApkVersion());
			initialValues.put("APPPACKNAME",
					downloadTask.getAppPackName());
			initialValues.put("APPICONURL", downloadTask.getAppIconUrl());
			initialValues.put("ICONCACHEPATH",
					downloadTask.getIconCachePath());
			initialValues.put("APPDOWNLOADURL",
					downloadTask.getAppDownloadUrl());
			initialValues.put("DEVELOPER", downloadTask.getDeveloper());
			initialValues.put("SAVEPATH", downloadTask.getSavePath());
			initialValues.put("FILENAME", downloadTask.getFileName());
			initialValues.put("DOWNLOADSTATUS", downloadTask.getState()
					.getStateValue());
			initialValues.put("INSTALLSTATUS",
					downloadTask.getInstallStatus());
			initialValues.put("THREADSIZE", downloadTask.getThreadSize());
			initialValues.put("LOGINNAME", downloadTask.getLoginName());
			initialValues.put("SUBSCRIBERID", downloadTask.getSubscriberId());
			initialValues.put("DOWNLOADSIZE", downloadTask.getDownloadSize());
			initialValues.put("CREATEDATE", downloadTask.getCreateDate());
			initialValues.put("ENDDATE", downloadTask.getEndDate());
			initialValues.put("DOWNLOADTYPE", downloadTask.getDownloadType());
			initialValues.put("STORETYPE", downloadTask.getStoreType());
			initialValues.put("ERRORCODE", downloadTask.getErrorCode());
			initialValues.put("GENREINFO", downloadTask.getGenreInfo());
			initialValues.put("SESSIONID", downloadTask.getSessionId());
			
			long downloadTaskId = mSQLiteDatabase.insert("DownloadTask", "TASKID", initialValues);
			print("***!!!insert DownloadTask successfully! downloadTaskId:"+downloadTaskId);
			
			// insert reports failure as -1 rather than throwing. Throwing here sends the failure
			// to the catch block, so the method returns 1 and nothing is committed.
			if (downloadTaskId == -1) {
				throw new SQLException("DownloadTask insert error");
			}
			
			// The generated id is stored back on the caller's task, so later calls can address the
			// row and its ranges by it.
			downloadTask.setTaskId(downloadTaskId);
			
			// Each range gets size/threads + 1 bytes. For example, appSize 1000 with 3 threads
			// gives a partLength of 334. The ranges are then 0 (334 bytes), 334 (334 bytes) and
			// 668, which gets 1000 - 668 = 332 bytes. A thread size of 0 throws
			// ArithmeticException here, which the catch turns into a return value of 1.
			long partLength = downloadTask.getAppSize() / downloadTask.getThreadSize() + 1;

			for (int i = 0; i < downloadTask.getThreadSize(); ++i) {
				long length = partLength;
				// the last part takes whatever remains of the file
				if (i == downloadTask.getThreadSize() - 1) {
					length = downloadTask.getAppSize() - (i * partLength);
				}
				// Parts are numbered from 1. The same range is added to the in-memory task and
				// inserted as a DownloadingThread row with a downloaded size of 0.
				Part downloadPart = new Part(i * partLength, length, 0, downloadTaskId, i + 1);
				downloadTask.getParts().add(downloadPart);
				this.mSQLiteDatabase.execSQL("insert into DownloadingThread(TASKID, STARTPOS, LENGTH, DOWNLOADSIZE)" +
						" values(?,?,?,?)",new Object[] { downloadTaskId, i * partLength, length, 0 });
			}
			print("***!!!insert downloadTask(ID:"+downloadTaskId+",name:"+downloadTask.getAppName()+")'s downloadingThreads into db succ!");
			this.mSQLiteDatabase.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		
			returnValue = 0;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.mSQLiteDatabase.endTransaction(); // 处理完成
		}
		
		// The database is closed whether the transaction committed or not, so the reference is
		// released on both paths.
		this.mSQLiteDatabase.close();

		return returnValue;
	}

	@Override
	public boolean updateDownloadSize(long taskId, long downloadSize) {
		this.getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put("DOWNLOADSIZE", downloadSize);
		// taskId is a long, so the concatenated where clause contains only digits. The method
		// returns false when no row has that id.
		boolean result = mSQLiteDatabase.update("DownloadTask",
				initialValues, "TASKID=" + taskId, null) > 0;
		
		this.closeDatabase();
		return result;
	}

	@Override
	public boolean updateDownloadTaskInstallStaus(long taskId,
			int installStatus) {
		this.getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put("INSTALLSTATUS", installStatus);
		boolean result = mSQLiteDatabase.update("DownloadTask",
				initialValues, "TASKID=" + taskId, null) > 0;
		
		this.closeDatabase();
		return result;
	}

	@Override
	public boolean updateDownloadStatus(long taskId, int downloadStatus,
			Integer errorCode, Long endDate) {
		this.getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put("DOWNLOADSTATUS", downloadStatus);
		// An error code is written only with status 2. A null errorCode is stored as SQL NULL.
		if (downloadStatus == 2) {
			initialValues.put("ERRORCODE", errorCode);
		}
		// The end date is written only with status 6, the value finishDownloadDbProcess writes and
		// the finished-task queries match. Other statuses leave ERRORCODE and ENDDATE as they
		// were.
		if (downloadStatus == 6) {
			initialValues.put("ENDDATE", endDate);
		}

		boolean result = false;
		if (mSQLiteDatabase.update("DownloadTask",initialValues, "TASKID=" + taskId, null) > 0) {
			result = true;
		}
		
		Log.i(TAG, "***updateDownloadStatus exec result:"+result);

		this.closeDatabase();
		return result;
	}

	@Override
	public void updateDownloadingToPause() {
		this.getWritableDatabase();
		
		// One statement moves every task at status 0 to status 1. Rows at any other status are not
		// touched.
		mSQLiteDatabase.execSQL("update DownloadTask set DOWNLOADSTATUS=1 where DOWNLOADSTATUS=0",new Object[]{});
		
		this.closeDatabase();	
	}

	@Override
	public boolean updateDownloadTaskApkVersion(long taskId, String apkVersion) {
		this.getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put("APKVERSION", apkVersion);
		boolean result = mSQLiteDatabase.update("DownloadTask",
				initialValues, "TASKID=" + taskId, null) > 0;
		
		this.closeDatabase();
		return result;
	}

	@Override
	public boolean updateDownloadTaskSavePath(long taskId, String savePath) {
		this.getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put("SAVEPATH", savePath);
		boolean result = mSQLiteDatabase.update("DownloadTask",
				initialValues, "TASKID=" + taskId, null) > 0;
		
		this.closeDatabase();
		return result;
	}

	@Override
	public void deleteDownloadingThreadAndDownloadTask(long taskId) {
		// The range rows and the task row are deleted in one transaction, so either both disappear
		// or neither does.
		this.getWritableDatabase();
		mSQLiteDatabase.beginTransaction();
		try {
			mSQLiteDatabase.execSQL("delete from DownloadingThread where TASKID=?", new Object[] { taskId });
			mSQLiteDatabase.execSQL("delete from DownloadTask where TASKID=?", new Object[] { taskId });
			mSQLiteDatabase.setTransactionSuccessful();
		} finally {
			// If a delete throws, endTransaction rolls back and the exception reaches the caller.
			// In that case the close below is not reached.
			mSQLiteDatabase.endTransaction();
		}
		mSQLiteDatabase.close();
	}

	@Override
	public int deleteDownloadTask(long taskId) {
		this.getWritableDatabase();
		
		// This returns the number of task rows deleted, which is 0 for an unknown id. The
		// DownloadingThread rows for the task are left in place.
		int result = mSQLiteDatabase.delete("DownloadTask","TASKID=" + taskId,null);
		
		this.closeDatabase();
		
		return result;
	}

	/*
	 * 删除DownloadTask表中的所有记录
	 */
	@Override
	public int deleteDownloadTask() {
		this.getWritableDatabase();
		
		// A null where clause removes every task row. The DownloadingThread table is not touched.
		int result = mSQLiteDatabase.delete("DownloadTask", null, null);
		
		this.closeDatabase();
		
		return result;
	}

	@Override
	public void finishDownloadDbProcess(long taskId) {
		// Marking the task finished and removing its ranges happen in one transaction, so a
		// finished task never keeps range rows after a commit.
		this.getWritableDatabase();
		mSQLiteDatabase.beginTransaction();
		try {
			ContentValues initialValues = new ContentValues();
			// Status 6 is the value the getFinished... queries look for. ERRORCODE is overwritten
			// and ENDDATE is set to the time taken from CalculateDate.today().
			initialValues.put("DOWNLOADSTATUS", 6);
			initialValues.put("ERRORCODE", "");
			initialValues.put("ENDDATE", CalculateDate.today().getTime());
			mSQLiteDatabase.update("DownloadTask", initialValues, "TASKID=" + taskId, null);
			
			mSQLiteDatabase.execSQL("delete from DownloadingThread where TASKID=?", new Object[] { taskId });
			mSQLiteDatabase.setTransactionSuccessful();
		} finally {
			mSQLiteDatabase.endTransaction();
		}
		mSQLiteDatabase.close();
	}
	
	@Override
	public DownloadTask getFinishedDownloadTaskByPackNameAndAppVersion(String packageName, String appVer) {
		
		this.getReadableDatabase();
		
		// The status is bound as the string "6", because rawQuery only accepts string arguments.
		Cursor cursor = mSQLiteDatabase.rawQuery("select * from DownloadTask" + " where APPPACKNAME=? AND APPVERSION=? AND DOWNLOADSTATUS=?", 
				new String[] { packageName, appVer, String.valueOf(6)});
		DownloadTask downloadTask = null;
		// Only the first matching row is read. The method returns null when no task matches.
		if (cursor !=null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			
			// The indexes follow the column order of the DownloadTask table under "select *".
			// Column 18 is the downloaded size, read last here but placed by its index. Any change
			// to the table's column order must be repeated in every reader in this class.
			long taskId = cursor.getLong(0);
			long appId = cursor.getLong(1);
			String appName = cursor.getString(2);
			long appSize = cursor.getLong(3);
         	String appVersion = cursor.getString(4);
         	String apkVersion = cursor.getString(5);
         	String appPackName = cursor.getString(6);
         	String appIconUrl = cursor.getString(7);
         	String iconCachePath = cursor.getString(8);
         	String appDownloadUrl = cursor.getString(9);
         	String developer = cursor.getString(10);
         	String savePath = cursor.getString(11);
         	String fileName = cursor.getString(12);
         	int downloadStatus = cursor.getInt(13);
         	int installStatus = cursor.getInt(14);
         	int threadSize = cursor.getInt(15);
         	String loginName = cursor.getString(16);
         	Long subscriberId = cursor.getLong(17);
         	long createDate = cursor.getLong(19);
         	Long endDate = cursor.getLong(20);
         	int downloadType = cursor.getInt(21);
         	int storeType = cursor.getInt(22);
         	Integer errorCode = cursor.getInt(23);
         	String genreInfo = cursor.getString(24);
         	String sessionId = cursor.getString(25);
         	long downloadSize = cursor.getLong(18);
         	
         	downloadTask = new DownloadTask(taskId, appId, appName, appSize, appVersion, apkVersion,
					appPackName, appIconUrl, iconCachePath, appDownloadUrl, developer, savePath,
					fileName, downloadStatus, installStatus, threadSize, loginName,
					subscriberId, downloadSize, downloadType, storeType, createDate,
					endDate, errorCode, genreInfo, sessionId);
         }
        cursor.close();
        this.closeDatabase();
		return downloadTask;
	}

	/**
	 * 返回所有的数据
	 * 
	 * @return DownloadTask的对象列表
	 */
	@Override
	public List<DownloadTask> getDownloadTasks() {
		this.getReadableDatabase();
		// Every task is returned whatever its status. An empty table gives an empty list, not
		// null.
		Cursor cursor = mSQLiteDatabase.rawQuery("select * from DownloadTask",null);
		List<DownloadTask> downloadTaskList = new ArrayList<DownloadTask>();

		DownloadTask downloadTask;
		if (cursor != null && cursor.getCount() > 0) {
			// moveToNext starts before the first row, so the first call lands on row 0 and each
			// row is read exactly once.
			while (cursor.moveToNext()) {
				long taskId = cursor.getLong(0);
				long appId = cursor.getLong(1);
				String appName = cursor.getString(2);
				long appSize = cursor.getLong(3);
				String appVersion = cursor.getString(4);
				String apkVersion = cursor.getString(5);
				String appPackName = cursor.getString(6);
				String appIconUrl = cursor.getString(7);
				String iconCachePath = cursor.getString(8);
				String appDownloadUrl = cursor.getString(9);
				String developer = cursor.getString(10);
				String savePath = cursor.getString(11);
				String fileName = cursor.getString(12);
				int downloadStatus = cursor.getInt(13);
				int installStatus = cursor.getInt(14);
				int threadSize = cursor.getInt(15);
				String loginName = cursor.getString(16);
				Long subscriberId = cursor.getLong(17);
				long downloadSize = cursor.getLong(18);
				long createDate = cursor.getLong(19);
				Long endDate = cursor.getLong(20);
				Integer downloadType = cursor.getInt(21);
				int storeType = cursor.getInt(22);
				Integer errorCode = cursor.getInt(23);
				String genreInfo = cursor.getString(24);
				String sessionId = cursor.getString(25);

				downloadTask = new DownloadTask(taskId, appId, appName,	appSize, appVersion, apkVersion,appPackName, 
						appIconUrl, iconCachePath, 	appDownloadUrl, developer, savePath, fileName, 
						downloadStatus, installStatus, threadSize, loginName,subscriberId, downloadSize, downloadType, 
						storeType, createDate,endDate, errorCode, genreInfo, sessionId);
				downloadTaskList.add(downloadTask);
			}
		}
		cursor.close();
		this.closeDatabase();
		
		return downloadTaskList;
	}

	@Override
	public DownloadTask getFinishedDownloadTaskByPackNameAndApkVersion(String packageName, String apkVer){
		
		this.getReadableDatabase();
		
		// This query matches on APKVERSION where the method above matches on APPVERSION. Otherwise
		// it builds the task the same way.
		Cursor cursor = mSQLiteDatabase.rawQuery("select * from DownloadTask" + " where APPPACKNAME=? AND APKVERSION=? AND DOWNLOADSTATUS=?", 
				new String[] { packageName, apkVer, String.valueOf(6)});
		DownloadTask downloadTask = null;
		if (cursor !=null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			
			long taskId = cursor.getLong(0);
			long appId = cursor.getLong(1);
			String appName = cursor.getString(2);
			long appSize = cursor.getLong(3);
         	String appVersion = cursor.getString(4);
         	String apkVersion = cursor.getString(5);
         	String appPackName = cursor.getString(6);
         	String appIconUrl = cursor.getString(7);
         	String iconCachePath = cursor.getString(8);
         	String appDownloadUrl = cursor.getString(9);
         	String developer = cursor.getString(10);
         	String savePath = cursor.getString(11);
         	String fileName = cursor.getString(12);
         	int downloadStatus = cursor.getInt(13);
         	int installStatus = cursor.getInt(14);
         	int threadSize = cursor.getInt(15);
         	String loginName = cursor.getString(16);
         	Long subscriberId = cursor.getLong(17);
         	long createDate = cursor.getLong(19);
         	Long endDate = cursor.getLong(20);
         	int downloadType = cursor.getInt(21);
         	int storeType = cursor.getInt(22);
         	Integer errorCode = cursor.getInt(23);
         	String genreInfo = cursor.getString(24);
         	String sessionId = cursor.getString(25);
         	long downloadSize = cursor.getLong(18);
         	
         	downloadTask = new DownloadTask(taskId, appId, appName, appSize, appVersion, apkVersion,
					appPackName, appIconUrl, iconCachePath, appDownloadUrl, developer, savePath,
					fileName, downloadStatus, installStatus, threadSize, loginName,
					subscriberId, downloadSize, downloadType, storeType, createDate,
					endDate, errorCode, genreInfo, sessionId);
         }
        cursor.close();
        this.closeDatabase();
		return downloadTask;
	}

	/*
	 * 判断是否下载安装了新的
	 * @see com.zalmevik.hitv.database.service.DbService#getInstalledFinishedDownloadTaskByPackNameAndApkVersion(java.lang.String, java.lang.String)
	 */
	@Override
	public DownloadTask getInstalledFinishedDownloadTaskByPackNameAndApkVersion(String packageName, String apkVer) {
		this.getReadableDatabase();
		// This adds INSTALLSTATUS = 1 to the finished-status filter. Only a task that is both at
		// status 6 and at install status 1 is returned.
		Cursor cursor = mSQLiteDatabase.rawQuery("select * from DownloadTask" + " where APPPACKNAME=? AND APKVERSION=?" +
				" AND DOWNLOADSTATUS=? AND INSTALLSTATUS=?", new String[] { packageName, apkVer, 
				String.valueOf(6),String.valueOf(1)});
		
		DownloadTask downloadTask = null;
		if (cursor !=null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			
			long taskId = cursor.getLong(0);
			long appId = cursor.getLong(1);
			String appName = cursor.getString(2);
			long appSize = cursor.getLong(3);
         	String appVersion = cursor.getString(4);
         	String apkVersion = cursor.getString(5);
         	String appPackName = cursor.getString(6);
         	String appIconUrl = cursor.getString(7);
         	String iconCachePath = cursor.getString(8);
         	String appDownloadUrl = cursor.getString(9);
         	String developer = cursor.getString(10);
         	String savePath = cursor.getString(11);
         	String fileName = cursor.getString(12);
         	int downloadStatus = cursor.getInt(13);
         	int installStatus = cursor.getInt(14);
         	int threadSize = cursor.getInt(15);
         	String loginName = cursor.getString(16);
         	Long subscriberId = cursor.getLong(17);
         	long createDate = cursor.getLong(19);
         	Long endDate = cursor.getLong(20);
         	int downloadType = cursor.getInt(21);
         	int storeType = cursor.getInt(22);
         	Integer errorCode = cursor.getInt(23);
         	String genreInfo = cursor.getString(24);
         	String sessionId = cursor.getString(25);
         	long downloadSize = cursor.getLong(18);
         	
         	downloadTask = new DownloadTask(taskId, appId, appName, appSize, appVersion, apkVersion,
					appPackName, appIconUrl, iconCachePath, appDownloadUrl, developer, savePath,
					fileName, downloadStatus, installStatus, threadSize, loginName,
					subscriberId, downloadSize, downloadType, storeType, createDate,
					endDate, errorCode, genreInfo, sessionId);
         }
		
        cursor.close();
        this.closeDatabase();
        // A miss is logged with the package and APK version, so a null result can be traced in the
        // log.
        if (downloadTask == null) {
        	print("******getInstalledFinishedDownloadTaskByPackNameAndApkVersion return null downloadTask! packName:"+packageName+"  apkVersion:"+apkVer);
        }
		return downloadTask;
	}
	
	@Override
	public boolean insertDownloadingThread(DownloadTask downloadTask) {
		this.getWritableDatabase();
		boolean result = false;
		// All of the task's ranges are inserted together or none are. An empty parts list commits
		// nothing and still returns true.
		this.mSQLiteDatabase.beginTransaction(); // 手动设置开始事务
		try {
			
			for (Part downloadPart : downloadTask.getParts()) {
				// Each row takes the task's current id. That id must already be set, as
				// insertDownloadTaskAndDownloadingThreads does, so the rows link to the right
				// task.
				this.mSQLiteDatabase.execSQL("insert into DownloadingThread(TASKID, STARTPOS, LENGTH, DOWNLOADSIZE)" +
						" values(?,?,?,?)",new Object[] { downloadTask.getTaskId(), downloadPart.getBegin(), downloadPart.getLength(), downloadPart.getCurrentLength() });
			}
			
			this.mSQLiteDatabase.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		
			result = true;
		} finally {
			this.mSQLiteDatabase.endTransaction(); // 处理完成
		}
		this.mSQLiteDatabase.close();

		return result;
	}

	@Override
	public boolean updateDownloadingThreadSize(long threadId, long downloadSize) {
		this.getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put("DOWNLOADSIZE", downloadSize);
		// This updates one range row by its THREADID. It returns false if no row has that id.
		boolean result = mSQLiteDatabase.update("DownloadingThread",
				initialValues, "THREADID=" + threadId, null) > 0;
		
		this.closeDatabase();
		
		return result;
	} 
	
	@Override
	public void updateDownloadingThreadSize(long taskId, long startPos, long downloadSize) {
		this.getWritableDatabase();
		// A range is identified by its task and start offset. The split in
		// insertDownloadTaskAndDownloadingThreads gives each range a different STARTPOS whenever
		// partLength is above 0.
		mSQLiteDatabase.execSQL("update DownloadingThread set DOWNLOADSIZE=? where TASKID=? and STARTPOS=?",
				new Object[] { downloadSize, taskId, startPos });
		this.closeDatabase();
	}

	public boolean updateDownloadingThreadSize2(long taskId, long startPos, long downloadSize) {
		this.getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put("DOWNLOADSIZE", downloadSize);
		// This has the same effect as the overload above, but reports through the update count
		// whether any row matched.
		boolean result = mSQLiteDatabase.update("DownloadingThread",
				initialValues, "TASKID=" + taskId + " AND STARTPOS="+startPos, null) > 0;
		
		this.closeDatabase();
		
		return result;
	}

	/**
	 * 根据taskid删除对应的值
	 * 
	 * @param taskId
	 */
	@Override
	public void deleteDownloadingThreadByTaskId(long taskId) {
		this.getWritableDatabase();
		// This removes every range row of the task. The DownloadTask row is kept.
		mSQLiteDatabase.execSQL("delete from DownloadingThread where TASKID=?", new Object[] { taskId });
		this.closeDatabase();
	}

	@Override
	public List<Part> getPartsByTaskId(long downloadTaskId) {
		this.getReadableDatabase();
		Cursor cursor = mSQLiteDatabase.rawQuery("select * from DownloadingThread where TASKID=?", 
				new String[] { String.valueOf(downloadTaskId)});

		// The result is an empty list when the task has no range rows.
		List<Part> partList = new ArrayList<Part>();
		int i = 0;
		Part part;
		// The loop reads columns 1 to 4 (task id, start offset, length, downloaded size) and skips
		// column 0. There is no ORDER BY, so parts are numbered from 1 in the order SQLite returns
		// the rows.
		while (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
			long taskId = cursor.getLong(1);
			long startPos = cursor.getLong(2);
			long length = cursor.getLong(3);
			long downloadSize = cursor.getLong(4);
			part = new Part(startPos, length, downloadSize, taskId, i + 1);
			partList.add(part);
			i++;
		}
		cursor.close();
		
		this.closeDatabase();

		return partList;
	}
	
/*NotifyTaskDao start		----------------------------------------------------*/
	@Override
	public long insertNotifyTask(NotifyTask notifyTask) {
		// This follows the same pattern as insertDownloadTask, but writes to the NotifyTask table
		// with its own smaller set of columns.
		this.getWritableDatabase();
		 
		 ContentValues initialValues = new ContentValues();
		 initialValues.put("APPID", notifyTask.getAppId());
		 initialValues.put("APPNAME", notifyTask.getAppName());
		 initialValues.put("APPSIZE", notifyTask.getAppSize());
		 initialValues.put("APPVERSION", notifyTask.getAppVersion());
		 initialValues.put("APKVERSION", notifyTask.getApkVersion());
		 initialValues.put("APPPACKNAME", notifyTask.getAppPackName());
		 initialValues.put("APPICONURL", notifyTask.getAppIconUrl());
		 initialValues.put("DEVELOPER", notifyTask.getDeveloper());
		 initialValues.put("ACTIONTYPE", notifyTask.getActionType());
		 initialValues.put("LOGINNAME", notifyTask.getLoginName());
		 initialValues.put("SUBSCRIBERID", notifyTask.getSubscriberId());
		 initialValues.put("CREATEDATE", notifyTask.getCreateDate());
		 
		 // This returns the new row id, or -1 if the insert fails.
		 long returnValue = mSQLiteDatabase.insert("NotifyTask", "TASKID", initialValues);
		 Log.i(TAG, "***insertNotifyTask returnValue:"+returnValue);
		 
		 this.closeDatabase();
		 
		 return returnValue;
	}

	@Override
	public int deleteNotifyTask(long taskId) {
		this.getWritableDatabase();
		
		// This returns the number of rows deleted, which is 0 for an unknown id.
		int result = mSQLiteDatabase.delete("NotifyTask", "TASKID=" + taskId, null);
		
		this.closeDatabase();
		
		return result;
	}

	@Override
	public List<NotifyTask> getNotifyTasks() {
		this.getReadableDatabase();
		Cursor cursor = mSQLiteDatabase.rawQuery("select * from NotifyTask", null);
		List<NotifyTask> notifyTaskList = new ArrayList<NotifyTask>();

		NotifyTask notifyTask;
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				// Indexes 0 to 12 follow the column order of the NotifyTask table under "select
				// *". These columns are not the same as the DownloadTask ones.
				long taskId = cursor.getLong(0);
				long appId = cursor.getLong(1);
				String appName = cursor.getString(2);
				long appSize = cursor.getLong(3);
				String appVersion = cursor.getString(4);
				String apkVersion = cursor.getString(5);
				String appPackName = cursor.getString(6);
				String appIconUrl = cursor.getString(7);
				String developer = cursor.getString(8);
				
				int actionType = cursor.getInt(9);
				String loginName = cursor.getString(10);
				Long subscriberId = cursor.getLong(11);
				long createDate = cursor.getLong(12);
				
				notifyTask = new NotifyTask(taskId, appId, appName, appSize, appVersion, 
						apkVersion, appPackName, appIconUrl, developer, actionType, loginName, subscriberId, createDate);
				
				notifyTaskList.add(notifyTask);
			}
		}
		cursor.close();
		this.closeDatabase();
		
		return notifyTaskList;
	}

/*NotifyTaskDao end		----------------------------------------------------*/
	private static void print(String msg) {
		// This goes through HiLog rather than android.util.Log, with the class's shared tag.
		HiLog.i(TAG, msg);
	}

	private static void printCheck(String msg) {
		// This logs under the fixed tag "downloadCheck" instead of TAG.
		HiLog.i("downloadCheck", msg);
	}
}
