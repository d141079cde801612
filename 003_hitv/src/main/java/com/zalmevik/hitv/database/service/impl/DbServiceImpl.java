/*
 * Stores download tasks, the byte ranges each download thread works on, and notify tasks in SQLite
 * through a DatabaseHelper. Writes map bean getters to named columns, and reads map cursor columns
 * back to beans by position. Each data method opens a handle with getWritableDatabase or
 * getReadableDatabase, which stores it in the shared mSQLiteDatabase field, then runs its
 * statements and closes that handle. Changes that touch two tables run in one transaction, so both
 * tables change or neither does: inserting a task with its ranges, deleting both, or marking a
 * task finished and dropping its ranges.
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
 * Implements DbService with one helper kept for the instance's lifetime and one current database
 * handle that every data method replaces and closes.
 */
public class DbServiceImpl implements DbService
{
    /**
     * Used only to build the helper in the constructor.
     */
    private Context mContext = null;

    /**
     * The current handle. Every get* call overwrites it, and closeDatabase closes whatever it
     * holds, so a method must open it before using or closing it.
     */
    private SQLiteDatabase mSQLiteDatabase = null;

    /**
     * Created once per instance. close() releases it, separately from the per-method handles.
     */
    private DatabaseHelper mDatabaseHelper = null;

    /**
     * Shared by android.util.Log calls here and by print, which routes through HiLog.
     */
    private final static String TAG = "DbServiceTest";

    public DbServiceImpl(Context context)
    {
        mContext = context;
        // Only the helper is created here; no database is opened until a get* method runs.
        mDatabaseHelper = new DatabaseHelper(mContext);
    }

    public void close()
    {
        // Closes the helper itself, unlike closeDatabase, which closes only the handle from the
        // latest get* call.
        mDatabaseHelper.close();
    }

    public void closeDatabase()
    {
        // Needs an earlier getReadableDatabase or getWritableDatabase call; before any such call
        // the field is still null.
        mSQLiteDatabase.close();
    }

    public void getReadableDatabase()
    {
        // Returns nothing: callers reach the handle through the mSQLiteDatabase field afterwards.
        mSQLiteDatabase = mDatabaseHelper.getReadableDatabase();
    }

    public void getWritableDatabase()
    {
        // Same as getReadableDatabase but for statements that change data; every insert, update
        // and delete here starts with this call.
        mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
    }

    /**
     * Writes one DownloadTask row from the bean with no DownloadingThread rows. The database
     * assigns TASKID, and the new row id is returned, or -1 when insert reports failure; the
     * bean's task id is not set here.
     */
    public long insertDownloadTask(DownloadTask downloadTask)
    {
        getWritableDatabase();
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
        // The state object is stored as its int value, the same integer that updateDownloadStatus
        // and the lookups compare with 2 and 6.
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

        // TASKID is the null-column hack, which matters only for empty ContentValues; here every
        // listed column is supplied.
        long returnValue = mSQLiteDatabase.insert("DownloadTask", "TASKID", initialValues);
        Log.i(TAG,"***insertDownloadTask returnValue:" + returnValue);
        closeDatabase();
        return returnValue;
    }

    /**
     * insert the download task and it's downloading threads.
     *
     * @param downloadTask
     * @return 0 insert succ; 1 insert fail.
     */
    public int insertDownloadTaskAndDownloadingThreads(DownloadTask downloadTask)
    {
        // Stays 1 unless the transaction reaches setTransactionSuccessful, so any exception leads
        // to a return of 1.
        int resultValue = 1;
        long downloadTaskId = -1;
        getWritableDatabase();
        // The task row and all its range rows commit together; if setTransactionSuccessful is not
        // reached, endTransaction rolls all of them back.
        mSQLiteDatabase.beginTransaction();
        try
        {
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

            // insert signals failure by returning -1 instead of throwing, so the check below turns
            // it into an exception that reaches the catch and rolls back.
            downloadTaskId = mSQLiteDatabase.insert("DownloadTask", "TASKID", initialValues);
            print("***!!!insert DownloadTask successfully! downloadTaskId:" + downloadTaskId);

            if (downloadTaskId == -1)
            {
                throw new SQLException("DownloadTask insert error");
            }
            // The new id goes onto the bean before the ranges are built, because every Part and
            // DownloadingThread row carries it.
            downloadTask.setTaskId(downloadTaskId);
            long threadLengthPer = 0;
            // Divides and adds 1 so the ranges cover the whole file. For example, size 10 with 3
            // threads gives 10/3+1 = 4 bytes per range. A thread count of 0 throws
            // ArithmeticException, which the catch turns into a return of 1.
            threadLengthPer = downloadTask.getAppSize() / downloadTask.getThreadSize() + 1;
            // after divide, calculate the sum length is greater than the entire
            // file length,
            // so the last downloadsize should be corrected
            for (int i = 0; i < downloadTask.getThreadSize(); i++)
            {
                long length = threadLengthPer;
                // The last range takes what is left. With 10 bytes and 3 threads the ranges start
                // at 0, 4 and 8, and the last has length 10 - 2*4 = 2, so the lengths sum exactly
                // to the app size.
                if (i == (downloadTask.getThreadSize() - 1))
                {
                    length = downloadTask.getAppSize() - i * threadLengthPer;
                }

                // Part numbers are 1-based (i + 1), matching the numbering getPartsByTaskId gives
                // when reading ranges back.
                Part p = new Part(i * threadLengthPer, length, 0, downloadTaskId, i + 1);
                // Appended to the bean's in-memory list as each range is built, in start-offset
                // order.
                downloadTask.getParts().add(p);

                // Each range row starts with 0 bytes downloaded. THREADID is not supplied, so the
                // database fills it in.
                mSQLiteDatabase.execSQL("insert into DownloadingThread(TASKID, STARTPOS, LENGTH, DOWNLOADSIZE) values(?,?,?,?)", new Object[] { downloadTaskId,
                        (i * threadLengthPer), (length), 0 });
            }
            print("***!!!insert downloadTask(ID:" + downloadTaskId + ",name:" + downloadTask.getAppName() + ")'s "
                    + "downloadingThreads into db succ!");
            mSQLiteDatabase.setTransactionSuccessful();
            resultValue = 0;
        }
        catch (Exception e)
        {
            // Every failure ends here, including the -1 insert and the zero thread count, with the
            // transaction never marked successful.
            e.printStackTrace();
        }
        finally
        {
            // Commits or rolls back, and must run before the handle is closed below.
            mSQLiteDatabase.endTransaction();
        }

        // Closes the handle directly, which is what closeDatabase does.
        mSQLiteDatabase.close();
        return resultValue;
    }

    /**
     * Stores the task-level downloaded byte count. Returns true only if at least one row matched
     * the id.
     */
    public boolean updateDownloadSize(long taskId, long downloadsize)
    {
        getWritableDatabase();
        ContentValues initialValues = new ContentValues();
        initialValues.put("DOWNLOADSIZE", downloadsize);
        // update returns the number of rows changed, so 0 (and false) means no task has this id.
        boolean execResult = mSQLiteDatabase.update("DownloadTask", initialValues, "TASKID=" + taskId, null) > 0;
        closeDatabase();

        return execResult;
    }

    /**
     * Same pattern as updateDownloadSize, applied to the INSTALLSTATUS column.
     */
    public boolean updateDownloadTaskInstallStaus(long taskId, int installStatus)
    {
        getWritableDatabase();
        ContentValues initialValues = new ContentValues();
        initialValues.put("INSTALLSTATUS", installStatus);
        boolean execResult = mSQLiteDatabase.update("DownloadTask", initialValues, "TASKID=" + taskId, null) > 0;
        closeDatabase();
        return execResult;
    }

    /**
     * Only status 2 also writes errorCode, and only status 6 also writes endDate; for any other
     * status both arguments are ignored. For example, (5, 2, 404, null) sets status 2 and error
     * 404 and leaves ENDDATE as it was.
     */
    public boolean updateDownloadStatus(long taskId, int downloadStatus, Integer errorCode, Long endDate)
    {
        getWritableDatabase();
        ContentValues initialValues = new ContentValues();
        initialValues.put("DOWNLOADSTATUS", downloadStatus);
        if (downloadStatus == 2)
        {
            initialValues.put("ERRORCODE", errorCode);
        }
        if (downloadStatus == 6)
        {
            initialValues.put("ENDDATE", endDate);
        }
        boolean execResult = mSQLiteDatabase.update("DownloadTask", initialValues, "TASKID=" + taskId, null) > 0;
        // Logs whether a row matched, which the return value also reports.
        Log.i(TAG,"***updateDownloadStatus exec result:" + execResult);
        closeDatabase();
        return execResult;
    }

    /**
     * Moves every task with status 0 to status 1 in one statement, whatever its id; rows with
     * other statuses are unchanged.
     */
    public void updateDownloadingToPause()
    {
        getWritableDatabase();
        mSQLiteDatabase.execSQL("update DownloadTask set DOWNLOADSTATUS=1 where DOWNLOADSTATUS=0", new Object[] {});
        closeDatabase();
    }

    /**
     * Overwrites only APKVERSION. Returns false when no row has the id.
     */
    public boolean updateDownloadTaskApkVersion(long taskId, String apkVersion)
    {
        getWritableDatabase();
        ContentValues initialValues = new ContentValues();
        initialValues.put("APKVERSION", apkVersion);
        boolean execResult = mSQLiteDatabase.update("DownloadTask", initialValues, "TASKID=" + taskId, null) > 0;
        closeDatabase();
        return execResult;
    }

    /**
     * Overwrites only SAVEPATH. Returns false when no row has the id.
     */
    public boolean updateDownloadTaskSavePath(long taskId, String savePath)
    {
        getWritableDatabase();
        ContentValues initialValues = new ContentValues();
        initialValues.put("SAVEPATH", savePath);
        boolean execResult = mSQLiteDatabase.update("DownloadTask", initialValues, "TASKID=" + taskId, null) > 0;
        closeDatabase();
        return execResult;
    }

    /**
     * Deletes the range rows, then the task row, inside one transaction. An exception from either
     * statement rolls both back and propagates to the caller, and the close below is then not
     * reached.
     */
    public void deleteDownloadingThreadAndDownloadTask(long downloadTaskId)
    {
        getWritableDatabase();
        mSQLiteDatabase.beginTransaction();
        try
        {
            mSQLiteDatabase.execSQL("delete from DownloadingThread where TASKID=?", new Object[] { downloadTaskId });
            mSQLiteDatabase.execSQL("delete from DownloadTask where TASKID=?", new Object[] { downloadTaskId });
            mSQLiteDatabase.setTransactionSuccessful();
        }
        finally
        {
            mSQLiteDatabase.endTransaction();
        }
        mSQLiteDatabase.close();
    }

    /**
     * Returns how many rows were deleted, 0 when none has this id. This method does not touch
     * DownloadingThread rows for the task.
     */
    public int deleteDownloadTask(long taskId)
    {
        getWritableDatabase();
        int i = mSQLiteDatabase.delete("DownloadTask", "TASKID=" + taskId, null);
        closeDatabase();
        return i;
    }

    /**
     * A null where clause deletes every DownloadTask row, and the count of removed rows is
     * returned. DownloadingThread is not touched.
     */
    public int deleteDownloadTask()
    {
        getWritableDatabase();
        int i = mSQLiteDatabase.delete("DownloadTask", null, null);
        closeDatabase();
        return i;
    }

    /**
     * In one transaction, sets the task to status 6, sets the error code to an empty string and
     * stamps ENDDATE from CalculateDate.today().getTime(), then deletes the task's range rows. If
     * either statement throws, both roll back.
     */
    public void finishDownloadDbProcess(long downloadTaskId)
    {
        getWritableDatabase();
        mSQLiteDatabase.beginTransaction();
        try
        {
            ContentValues initialValues = new ContentValues();
            initialValues.put("DOWNLOADSTATUS", 6);
            initialValues.put("ERRORCODE", "");
            initialValues.put("ENDDATE", CalculateDate.today().getTime());
            // The updated-row count is not checked, so an unknown id still lets the range delete
            // and the commit run.
            mSQLiteDatabase.update("DownloadTask", initialValues, "TASKID=" + downloadTaskId, null);
            mSQLiteDatabase.execSQL("delete from DownloadingThread where TASKID=?", new Object[] { downloadTaskId });
            mSQLiteDatabase.setTransactionSuccessful();
        }
        finally
        {
            mSQLiteDatabase.endTransaction();
        }
        mSQLiteDatabase.close();
    }

    /**
     * Finds a task with matching package name and APPVERSION and status 6, the value
     * finishDownloadDbProcess writes. Returns null when no row matches.
     */
    public DownloadTask getFinishedDownloadTaskByPackNameAndAppVersion(String appPackName, String appVersion)
    {
        getReadableDatabase();
        // rawQuery takes only String arguments, so the status 6 is bound as its string form.
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from DownloadTask where APPPACKNAME=? AND APPVERSION=? AND DOWNLOADSTATUS=?", new String[] { appPackName,
                appVersion, String.valueOf(6) });
        DownloadTask downloadTask = null;
        if (cursor != null && cursor.getCount() > 0)
        {
            // only the first matching row is used
            cursor.moveToFirst();
            // Columns are read by position from select *, so indexes 0 to 25 must follow the
            // DownloadTask table's declared column order; adding or reordering columns there
            // shifts every read below.
            long taskId = cursor.getLong(0);
            long appId = cursor.getLong(1);
            String appName = cursor.getString(2);
            long appSize = cursor.getLong(3);
            String appVer = cursor.getString(4);
            String apkVersion = cursor.getString(5);
            String appPackname = cursor.getString(6);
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
            int downloadType = cursor.getInt(21);
            int storeType = cursor.getInt(22);
            Integer errorCode = cursor.getInt(23);
            String genreInfo = cursor.getString(24);
            String sessionId = cursor.getString(25);
            // The constructor's argument order differs from the column order: downloadType and
            // storeType come before createDate and endDate.
            downloadTask = new DownloadTask(taskId, appId, appName, appSize, appVer, apkVersion, appPackname, appIconUrl, iconCachePath, appDownloadUrl, developer,
                    savePath, fileName, downloadStatus, installStatus, threadSize, loginName, subscriberId, downloadSize, downloadType, storeType, createDate,
                    endDate, errorCode, genreInfo, sessionId);

        }
        // Closed whether or not a row was found, and before the handle itself is closed.
        cursor.close();
        closeDatabase();
        return downloadTask;
    }

    /**
     * Returns every task row as a bean, in whatever order SQLite yields, since the query has no
     * ORDER BY. An empty table gives an empty list rather than null.
     */
    public List<DownloadTask> getDownloadTasks()
    {
        getReadableDatabase();
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from DownloadTask", null);
        List<DownloadTask> downloadTaskList = new ArrayList<DownloadTask>();
        DownloadTask downloadTask = null;
        if (cursor != null && cursor.getCount() > 0)
        {
            // moveToFirst and moveToNext return false once past the last row, which ends the loop.
            for (boolean b = cursor.moveToFirst(); b; b = cursor.moveToNext())
            {
                long taskId = cursor.getLong(0);
                long appId = cursor.getLong(1);
                String appName = cursor.getString(2);
                long appSize = cursor.getLong(3);
                String appVer = cursor.getString(4);
                String apkVersion = cursor.getString(5);
                String appPackname = cursor.getString(6);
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
                // Read as Integer and unboxed for the constructor; this is the same column 21 that
                // the single-row lookups read as int.
                Integer downloadType = cursor.getInt(21);
                int storeType = cursor.getInt(22);
                Integer errorCode = cursor.getInt(23);
                String genreInfo = cursor.getString(24);
                String sessionId = cursor.getString(25);

                downloadTask = new DownloadTask(taskId, appId, appName, appSize, appVer, apkVersion, appPackname, appIconUrl, iconCachePath, appDownloadUrl, developer,
                        savePath, fileName, downloadStatus, installStatus, threadSize, loginName, subscriberId, downloadSize, downloadType.intValue(), storeType, createDate, endDate,
                        errorCode, genreInfo, sessionId);

                downloadTaskList.add(downloadTask);
            }
        }
        cursor.close();
        closeDatabase();
        return downloadTaskList;
    }

    /**
     * Same as the APPVERSION lookup but matches APKVERSION. Returns null if no row with status 6
     * matches.
     */
    public DownloadTask getFinishedDownloadTaskByPackNameAndApkVersion(String appPackName, String apkVersion)
    {
        getReadableDatabase();
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from DownloadTask where APPPACKNAME=? AND APKVERSION=? AND DOWNLOADSTATUS=?", new String[] { appPackName,
                apkVersion, String.valueOf(6) });
        DownloadTask downloadTask = null;
        if (cursor != null && cursor.getCount() > 0)
        {
            // only the first matching row is used
            cursor.moveToFirst();
            long taskId = cursor.getLong(0);
            long appId = cursor.getLong(1);
            String appName = cursor.getString(2);
            long appSize = cursor.getLong(3);
            String appVer = cursor.getString(4);
            String appApkVersion = cursor.getString(5);
            String appPackname = cursor.getString(6);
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
            int downloadType = cursor.getInt(21);
            int storeType = cursor.getInt(22);
            Integer errorCode = cursor.getInt(23);
            String genreInfo = cursor.getString(24);
            String sessionId = cursor.getString(25);

            downloadTask = new DownloadTask(taskId, appId, appName, appSize, appVer, appApkVersion, appPackname, appIconUrl, iconCachePath, appDownloadUrl, developer,
                    savePath, fileName, downloadStatus, installStatus, threadSize, loginName, subscriberId, downloadSize, downloadType, storeType, createDate, endDate,
                    errorCode, genreInfo, sessionId);

        }
        cursor.close();
        closeDatabase();
        return downloadTask;
    }

    /**
     * Adds INSTALLSTATUS=1 to the APKVERSION lookup, so a status-6 row with any other install
     * status is not returned.
     */
    @Override
    public DownloadTask getInstalledFinishedDownloadTaskByPackNameAndApkVersion(String appPackName, String apkVersion)
    {
        getReadableDatabase();
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from DownloadTask where APPPACKNAME=? AND APKVERSION=? AND DOWNLOADSTATUS=? AND INSTALLSTATUS=?", new String[] { appPackName,
                apkVersion, String.valueOf(6), String.valueOf(1) });
        DownloadTask downloadTask = null;
        if (cursor != null && cursor.getCount() > 0)
        {
            // only the first matching row is used
            cursor.moveToFirst();
            long taskId = cursor.getLong(0);
            long appId = cursor.getLong(1);
            String appName = cursor.getString(2);
            long appSize = cursor.getLong(3);
            String appVer = cursor.getString(4);
            String appApkVersion = cursor.getString(5);
            String appPackname = cursor.getString(6);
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
            int downloadType = cursor.getInt(21);
            int storeType = cursor.getInt(22);
            Integer errorCode = cursor.getInt(23);
            String genreInfo = cursor.getString(24);
            String sessionId = cursor.getString(25);

            downloadTask = new DownloadTask(taskId, appId, appName, appSize, appVer, appApkVersion, appPackname, appIconUrl, iconCachePath, appDownloadUrl, developer,
                    savePath, fileName, downloadStatus, installStatus, threadSize, loginName, subscriberId, downloadSize, downloadType, storeType, createDate, endDate,
                    errorCode, genreInfo, sessionId);

        }
        cursor.close();
        closeDatabase();
        // Runs after the cursor and the handle are closed, so this logging uses no database.
        if (downloadTask == null)
        {
            print("******getInstalledFinishedDownloadTaskByPackNameAndApkVersion return null downloadTask! packName:" + appPackName + "  apkVersion:" + apkVersion);
        }
        return downloadTask;
    }

    /**
     * Writes one DownloadingThread row for each Part on the bean, under the bean's task id, in one
     * transaction. The task id must already be set on the bean; a bean with no parts commits
     * nothing and returns true.
     */
    public boolean insertDownloadingThread(DownloadTask downloadTask)
    {
        boolean result = false;
        getWritableDatabase();
        mSQLiteDatabase.beginTransaction();
        try
        {
            for (Part p : downloadTask.getParts())
            {
                // Each row stores the part's start offset, its length and the bytes already
                // downloaded.
                mSQLiteDatabase.execSQL("insert into DownloadingThread(TASKID, STARTPOS, LENGTH, DOWNLOADSIZE) values(?,?,?,?)",
                        new Object[] { downloadTask.getTaskId(), p.getBegin(), p.getLength(), p.getCurrentLength() });
            }
            mSQLiteDatabase.setTransactionSuccessful();
            result = true;
        }
        finally
        {
            mSQLiteDatabase.endTransaction();
        }
        mSQLiteDatabase.close();
        return result;
    }

    /**
     * Matches one range by its THREADID column, the value getPartsByTaskId reads at position 0.
     * Returns true when a row changed.
     */
    public boolean updateDownloadingThreadSize(long threadId, long currentsize)
    {
        getWritableDatabase();
        ContentValues initialValues = new ContentValues();
        initialValues.put("DOWNLOADSIZE", currentsize);
        boolean execResult = mSQLiteDatabase.update("DownloadingThread", initialValues, "THREADID=" + threadId, null) > 0;
        closeDatabase();
        return execResult;
    }

    /**
     * Matches a range by task id plus start offset instead of THREADID. Returns nothing, so a
     * missing row is not reported to the caller.
     */
    public void updateDownloadingThreadSize(long downloadTaskId, long threadStartPos, long currentsize)
    {
        getWritableDatabase();
        mSQLiteDatabase.execSQL("update DownloadingThread set DOWNLOADSIZE=? where TASKID=? and STARTPOS=?", new Object[] { currentsize, downloadTaskId,
                threadStartPos });
        closeDatabase();
    }

    /**
     * Uses the same match as the void overload, task id and start offset, but goes through update
     * so the result shows whether any row changed.
     */
    @Override
    public boolean updateDownloadingThreadSize2(long downloadTaskId, long threadStartPos, long currentsize)
    {
        getWritableDatabase();
        ContentValues initialValues = new ContentValues();
        initialValues.put("DOWNLOADSIZE", currentsize);
        boolean execResult = mSQLiteDatabase.update("DownloadingThread", initialValues, "TASKID=" + downloadTaskId + " AND " + "STARTPOS" + "=" + threadStartPos, null) > 0;
        closeDatabase();
        return execResult;
    }

    /**
     * Removes every range row for the task and leaves the task row in place.
     */
    public void deleteDownloadingThreadByTaskId(long downloadTaskId)
    {
        getWritableDatabase();
        mSQLiteDatabase.execSQL("delete from DownloadingThread where TASKID=?", new Object[] { downloadTaskId });
        closeDatabase();
    }

    /**
     * Reads a task's ranges back as Parts. An unknown id gives an empty list.
     */
    public List<Part> getPartsByTaskId(long downloadTaskId)
    {
        getReadableDatabase();
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from DownloadingThread where TASKID=?", new String[] { String.valueOf(downloadTaskId) });
        long threadId;
        long taskId;
        long begin;
        long length;
        long downloadSize;
        List<Part> partList = new ArrayList<Part>();
        Part part = null;
        int partId = 0;

        if (cursor != null && cursor.getCount() > 0)
        {
            for (boolean b = cursor.moveToFirst(); b; b = cursor.moveToNext())
            {
                // Position 0 is read but not passed to Part. For these reads to be right,
                // positions 1 to 4 must be TASKID, STARTPOS, LENGTH and DOWNLOADSIZE in the table.
                threadId = cursor.getLong(0);
                taskId = cursor.getLong(1);
                begin = cursor.getLong(2);
                length = cursor.getLong(3);
                downloadSize = cursor.getLong(4);
                // Part numbers restart at 1 on each call and follow cursor order: three rows get
                // 1, 2 and 3, whatever their THREADID values.
                part = new Part(begin, length, downloadSize, taskId, partId + 1);
                partList.add(part);
                partId++;
            }
        }
        cursor.close();
        closeDatabase();
        return partList;
    }

    /** for actioin notify start. */

    public long insertNotifyTask(NotifyTask notifyTask)
    {
        // Writes one NotifyTask row. The database assigns TASKID and the new id is returned, or -1
        // when insert fails.
        getWritableDatabase();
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
        long returnValue = mSQLiteDatabase.insert("NotifyTask", "TASKID", initialValues);
        Log.i(TAG,"***insertNotifyTask returnValue:" + returnValue);
        closeDatabase();
        return returnValue;
    }

    /**
     * Returns the number of rows removed, 0 if no row has the id.
     */
    public int deleteNotifyTask(long taskId)
    {
        getWritableDatabase();
        int i = mSQLiteDatabase.delete("NotifyTask", "TASKID=" + taskId, null);
        closeDatabase();
        return i;
    }

    /**
     * Reads all notify rows, mapping columns by positions 0 to 12, so the NotifyTask table's
     * column order must match these indexes. An empty table gives an empty list.
     */
    public List<NotifyTask> getNotifyTasks()
    {
        getReadableDatabase();
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from NotifyTask", null);
        List<NotifyTask> notifyTaskList = new ArrayList<NotifyTask>();
        NotifyTask notifyTask = null;
        long taskId;
        long appId;
        String appName;
        long appSize;
        String appVersion;
        String apkVersion;
        String appPackname;
        String appIconUrl;
        String developer;
        Integer actionType;
        String loginName;
        Long subscriberId;
        long createDate;
        if (cursor != null && cursor.getCount() > 0)
        {
            for (boolean b = cursor.moveToFirst(); b; b = cursor.moveToNext())
            {
                taskId = cursor.getLong(0);
                appId = cursor.getLong(1);
                appName = cursor.getString(2);
                appSize = cursor.getLong(3);
                appVersion = cursor.getString(4);
                apkVersion = cursor.getString(5);
                appPackname = cursor.getString(6);
                appIconUrl = cursor.getString(7);
                developer = cursor.getString(8);
                actionType = cursor.getInt(9);
                loginName = cursor.getString(10);
                subscriberId = cursor.getLong(11);
                createDate = cursor.getLong(12);

                notifyTask = new NotifyTask(taskId, appId, appName, appSize, appVersion, apkVersion, appPackname, appIconUrl, developer, actionType, loginName, subscriberId,
                        createDate);

                notifyTaskList.add(notifyTask);
            }
        }
        cursor.close();
        closeDatabase();
        return notifyTaskList;
    }

    /** for actioin notify end. */
 
    private static void print(String msg)
    {
        // Logs under this class's TAG through HiLog rather than android.util.Log.
        HiLog.i(TAG, msg);
    }

    private static void printCheck(String msg)
    {
        // Logs under the fixed tag downloadCheck instead of TAG.
        HiLog.i("downloadCheck", msg);
    }

}
