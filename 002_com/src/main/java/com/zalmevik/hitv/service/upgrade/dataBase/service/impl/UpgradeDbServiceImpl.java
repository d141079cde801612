/*
 * Stores download tasks and their byte-range parts in the two tables built by
 * UpgradeDatabaseHelper. Each method opens the helper's database into the shared mSQLiteDatabase
 * field, runs its statements and closes the handle before it returns normally, so callers have no
 * open or close step of their own. Operations that touch several rows or both tables run inside
 * one transaction, so a task and its parts change together or not at all. Rows are read back as
 * UpgradeDownloadTask and UpgradePart objects.
 */
package com.zalmevik.hitv.service.upgrade.dataBase.service.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zalmevik.hitv.service.upgrade.dataBase.UpgradeDatabaseHelper;
import com.zalmevik.hitv.service.upgrade.dataBase.UpgradeDbInfo;
import com.zalmevik.hitv.service.upgrade.dataBase.service.UpgradeDbService;
import com.zalmevik.hitv.service.upgrade.download.bean.UpgradeDownloadTask;
import com.zalmevik.hitv.service.upgrade.download.bean.UpgradePart;
import com.zalmevik.hitv.util.CalculateDate;
import com.zalmevik.hitv.logging.HiLog;

import java.util.ArrayList;
import java.util.List;

/**
 * implement of database operation
 * 
 *
 */
public class UpgradeDbServiceImpl implements UpgradeDbService {
    private static final String TAG = "UpgradeDbServiceTest";
    private Context mContext = null;
    private String dbName = null;
    /**
     * Every method reassigns this through getReadableDatabase or getWritableDatabase, so it always
     * refers to the handle opened by the most recent call on this instance.
     */
    private SQLiteDatabase mSQLiteDatabase = null;
    private UpgradeDatabaseHelper mDatabaseHelper = null;

    /**
     * Only the helper is built here; the database file is opened by the first method that needs
     * it.
     */
    public UpgradeDbServiceImpl(Context context) {
        this.mContext = context;
        this.dbName = UpgradeDbInfo.DB;
        this.mDatabaseHelper = new UpgradeDatabaseHelper(mContext, this.dbName);
    }

    public void close() {
        mDatabaseHelper.close();
    }

    /**
     * Requires an earlier getReadableDatabase or getWritableDatabase call, because the field
     * starts as null.
     */
    public void closeDatabase() {
        mSQLiteDatabase.close();
    }

    public void getReadableDatabase() {
        mSQLiteDatabase = mDatabaseHelper.getReadableDatabase();
    }

    public void getWritableDatabase() {
        mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
    }

    /**
     * Inserts only the task row, with no parts. It returns the generated TASKID, or -1 when SQLite
     * rejects the row, for example when the unique version, url and type combination already
     * exists. The id is not written back to the object.
     */
    public long insertUpgradeDownloadTask(UpgradeDownloadTask upgradeDownloadTask) {
        long returnValue;
        
        getWritableDatabase();
        
        ContentValues initialValues = new ContentValues();
        initialValues.put("FILEVERSION", upgradeDownloadTask.getFileVersion());
        initialValues.put("FILESIZE", upgradeDownloadTask.getFileSize());
        initialValues.put("DOWNLOADURL", upgradeDownloadTask.getDownloadUrl());
        initialValues.put("FILENAME", upgradeDownloadTask.getFileName());
        initialValues.put("SAVEPATH", upgradeDownloadTask.getSavePath());
        initialValues.put("DOWNLOADSTATUS",upgradeDownloadTask.getState().getStateValue());
		initialValues.put("DOWNLOADSIZE", upgradeDownloadTask.getDownloadSize());
        initialValues.put("UPGRADETYPE", upgradeDownloadTask.getUpgradeType());
        initialValues.put("MD5VALUE", upgradeDownloadTask.getMd5Value());
        initialValues.put("CREATEDATE", upgradeDownloadTask.getCreateDate());
        initialValues.put("ENDDATE", upgradeDownloadTask.getEndDate());
        initialValues.put("ERRORCODE", upgradeDownloadTask.getErrorCode());

        returnValue = mSQLiteDatabase.insert("UpgradeDownloadTask", "TASKID", initialValues);
        
        closeDatabase(); 
        
        return returnValue;
    }
    
    /**
     * Returns 0 when the task and all its parts are committed. Any exception returns 1, and the
     * transaction then rolls back, so neither the task nor any part stays in the database.
     */
    public int insertUpgradeDownloadTaskAndUpgradeDownloadingThreads(UpgradeDownloadTask upgradeDownloadTask){        
        int returnValue = 1;

        getWritableDatabase();
        
        mSQLiteDatabase.beginTransaction();
        try {
              ContentValues initialValues = new ContentValues();
              initialValues.put("FILEVERSION", upgradeDownloadTask.getFileVersion());
              initialValues.put("FILESIZE", upgradeDownloadTask.getFileSize());
              initialValues.put("DOWNLOADURL", upgradeDownloadTask.getDownloadUrl());
              initialValues.put("FILENAME", upgradeDownloadTask.getFileName());
              initialValues.put("SAVEPATH", upgradeDownloadTask.getSavePath());
              initialValues.put("DOWNLOADSTATUS",upgradeDownloadTask.getState().getStateValue());
      		  initialValues.put("DOWNLOADSIZE", upgradeDownloadTask.getDownloadSize());
              initialValues.put("UPGRADETYPE", upgradeDownloadTask.getUpgradeType());
              initialValues.put("MD5VALUE", upgradeDownloadTask.getMd5Value());
              initialValues.put("CREATEDATE", upgradeDownloadTask.getCreateDate());
              initialValues.put("ENDDATE", upgradeDownloadTask.getEndDate());
              initialValues.put("ERRORCODE", upgradeDownloadTask.getErrorCode());

              long upgradeDownloadTaskId=mSQLiteDatabase.insert("UpgradeDownloadTask", "TASKID", initialValues);
              HiLog.i("UpgradeDownloadContext","***!!!insert UpgradeDownloadTask successfully! upgradeDownloadTaskId:"+upgradeDownloadTaskId);
              
              // insert reports a rejected row as -1 instead of throwing, so this turns it into an
              // exception that reaches the rollback path.
              if ( upgradeDownloadTaskId == -1) {
         		 throw new SQLException("UpgradeDownloadTask insert error!"); 
         	  }

              // The parts built below and the callers both need the database id.
              upgradeDownloadTask.setTaskId(upgradeDownloadTaskId);
	
		      // For example, with fileSize 1000 and threadSize 3, block = 1000/3+1 = 334. Parts
		      // start at 0, 334 and 668, and the last length is 1000-2*334 = 332, so the lengths
		      // add up to the file size. With one thread, block is 1001, but the last-part rule
		      // gives a length of 1000. A threadSize of 0 throws ArithmeticException, which is
		      // caught below and returns 1.
		      long block = upgradeDownloadTask.getFileSize() / upgradeDownloadTask.getThreadSize()+1;// compute downloading data size per threads
		      print("块大小："+block);
			  //Loading upgradeDownloadTask correspond downloadParts
			  for (int i = 0; i < upgradeDownloadTask.getThreadSize(); i++) {
			      long threadLength=block;
				  // for last data block , set the position of end 
				  if (i == upgradeDownloadTask.getThreadSize()- 1) {
				      threadLength = upgradeDownloadTask.getFileSize() - i*block;
				  }
				  UpgradePart part = new UpgradePart(i*block, threadLength, 0,upgradeDownloadTaskId,i+1);
				  
				  // Parts are added to the in-memory list before the commit, and a later rollback
				  // does not remove them from it.
				  upgradeDownloadTask.getParts().add(part);
				  
				  print("添加UpgradePart对象到UpgradeDownloadTask中");
				  print("upgradeDownloadTask partListSize："+upgradeDownloadTask.getParts().size());
				  print("第一个Part的begin值："+upgradeDownloadTask.getParts().get(0).getBegin());
				  
                  // Each part row starts with no downloaded bytes and gets its own autoincrement
                  // THREADID.
                  mSQLiteDatabase.execSQL("insert into UpgradeDownloadingThread(TASKID, STARTPOS, LENGTH, DOWNLOADSIZE) values(?,?,?,?)", 
                                  		  new Object[]{upgradeDownloadTaskId, i*block, threadLength, 0});
			  }
			  print("***!!!insert downloadTask(ID:"+upgradeDownloadTaskId+",version:"+upgradeDownloadTask.getFileVersion()+")'s downloadingThreads into db succ!");
              mSQLiteDatabase.setTransactionSuccessful();
              returnValue = 0;
           } catch (Exception e) {
                 e.printStackTrace();
           }finally{
                mSQLiteDatabase.endTransaction();           
           }
        
        mSQLiteDatabase.close();
        
        return returnValue;
    }
    
    /**
     * Updates only the task-level total; part rows keep their own counts. It returns true only
     * when a row with this TASKID exists.
     */
    public boolean updateUpgradeDownloadSize(long taskId,long downloadSize){
		boolean isSuccess = false;

        getWritableDatabase();
        
        ContentValues initialValues = new ContentValues();
        initialValues.put("DOWNLOADSIZE", downloadSize);
        
        isSuccess = mSQLiteDatabase.update("UpgradeDownloadTask", 
        									initialValues, "TASKID="+taskId, 
        									 null) > 0;
        
        closeDatabase();
       
        return isSuccess;
    }
    
    /**
     * Status 2 also writes errorCode, and status 6 also writes endDate; any other status leaves
     * both columns as they were. A null argument in those cases sets the column to NULL.
     */
    public boolean updateUpgradeDownloadStatus(long taskId,int downloadStatus,Integer errorCode,Long endDate) {
		boolean isSuccess = false;

        getWritableDatabase();
        
        ContentValues initialValues = new ContentValues();
        initialValues.put("DOWNLOADSTATUS", downloadStatus);
        
        // failed state
        if (downloadStatus==2) {
        	initialValues.put("ERRORCODE", errorCode);
		}
        
        // finished state
        if (downloadStatus==6) {
        	initialValues.put("ENDDATE", endDate);
		}
        
        isSuccess = (mSQLiteDatabase.update("UpgradeDownloadTask", 
        									initialValues, "TASKID="+taskId, 
        									null) > 0);
        
        closeDatabase();
       
        print("***updateDownloadStatus exec result:"+isSuccess);
        
        return isSuccess;
    }
    
    
    /**
     * Moves every task with status 0 to status 1 in a single statement; tasks in any other status
     * are left alone.
     */
    public void updateUpgradeDownloadingToPause() {
       getWritableDatabase();

       String sql="update UpgradeDownloadTask set DOWNLOADSTATUS=1 where DOWNLOADSTATUS=0";
       
       mSQLiteDatabase.execSQL(sql, new Object[]{});
       
       closeDatabase(); 
    }
    
    
    
    /**
     * Removes only the task row and returns 0 or 1. Its UpgradeDownloadingThread rows stay, and
     * deleteUpgradeDownloadingThreadsAndTask removes both.
     */
    public int deleteUpgradeDownloadTask(long taskId) {
        getWritableDatabase();
        
        int result=mSQLiteDatabase.delete("UpgradeDownloadTask", "TASKID="+taskId, null);
        
        closeDatabase();
        
        return result;
    }
    
	/**
	 * Both deletes share one transaction. There is no catch, so an SQL error is rolled back by
	 * endTransaction and then propagates to the caller.
	 */
	public void deleteUpgradeDownloadingThreadsAndTask(long taskId) {
        getWritableDatabase();
        
		mSQLiteDatabase.beginTransaction();
        try {
              mSQLiteDatabase.execSQL("delete from UpgradeDownloadingThread where TASKID=?", 
                              new Object[]{taskId});
              mSQLiteDatabase.execSQL("delete from UpgradeDownloadTask where TASKID=?", 
                              new Object[]{taskId});

              mSQLiteDatabase.setTransactionSuccessful();
           } finally{
                mSQLiteDatabase.endTransaction();           
           }
        
        mSQLiteDatabase.close();
	}
    
    /**
     * Deletes every task row and returns how many were removed; part rows are not touched.
     */
    public int deleteUpgradeDownloadTask() {
        getWritableDatabase();
        
        int result=mSQLiteDatabase.delete("UpgradeDownloadTask", null, null);
        
        closeDatabase();
        
        return result;
    }
    
    /**
     * In one transaction, this sets status 6, replaces the error code with an empty string, stamps
     * the end date from CalculateDate.today().getTime() and deletes the task's parts. After a
     * commit, a finished task has no part rows left. Nothing checks whether the update matched a
     * row.
     */
    public void finishUpgradeDownloadDbProcess(long taskId) {
    	getWritableDatabase();
        
    	mSQLiteDatabase.beginTransaction();
        try {
                ContentValues initialValues = new ContentValues();
                initialValues.put("DOWNLOADSTATUS", 6);
                initialValues.put("ERRORCODE", "");
                initialValues.put("ENDDATE", CalculateDate.today().getTime());
       
                mSQLiteDatabase.update("UpgradeDownloadTask",initialValues, "TASKID="+taskId, null);
                
                mSQLiteDatabase.execSQL("delete from UpgradeDownloadingThread where TASKID=?", 
                                new Object[]{taskId});

                mSQLiteDatabase.setTransactionSuccessful();
           } finally{
                mSQLiteDatabase.endTransaction();           
           }
        
        mSQLiteDatabase.close();
        
    }
    
    /**
     * Returns the task only when a row matches all three values and has status 6, and returns null
     * otherwise. The unique index allows at most one row per combination, so at most one row can
     * match. The integer parameters are passed as strings, and SQLite's integer column affinity
     * converts them for the comparison.
     */
    public UpgradeDownloadTask getFinishedUpgradeDownloadTaskByUpgradeUniqueIndex(String fileVersionParam,String downloadUrlParam, int upgradeTypeParam) {
    	 getReadableDatabase();
         
         Cursor cursor = mSQLiteDatabase.rawQuery("select * from UpgradeDownloadTask where FILEVERSION=? AND "
         										+ "DOWNLOADURL=? AND UPGRADETYPE=? AND DOWNLOADSTATUS=?", 
         										new String[] { fileVersionParam, downloadUrlParam, String.valueOf(upgradeTypeParam),String.valueOf(6) });

         UpgradeDownloadTask upgradeDownloadTask = null;
         
         if (cursor != null && cursor.getCount() > 0) {
        	 
     			if (cursor.moveToFirst()){
     				
         				long taskId=cursor.getLong(cursor.getColumnIndex("TASKID"));
         	        	String fileVersion=cursor.getString(cursor.getColumnIndex("FILEVERSION"));
         	            long fileSize=cursor.getLong(cursor.getColumnIndex("FILESIZE"));
         	            String downloadUrl=cursor.getString(cursor.getColumnIndex("DOWNLOADURL"));
         	            String fileName=cursor.getString(cursor.getColumnIndex("FILENAME"));
         	            String savePath=cursor.getString(cursor.getColumnIndex("SAVEPATH"));
         	            int downloadStatus=cursor.getInt(cursor.getColumnIndex("DOWNLOADSTATUS"));
         	            long downloadSize=cursor.getLong(cursor.getColumnIndex("DOWNLOADSIZE"));
         	            int upgradeType=cursor.getInt(cursor.getColumnIndex("UPGRADETYPE"));
         	            String md5Value=cursor.getString(cursor.getColumnIndex("MD5VALUE"));
         	            long createDate=cursor.getLong(cursor.getColumnIndex("CREATEDATE"));           	            
         	            Long endDate=cursor.getLong(cursor.getColumnIndex("ENDDATE"));
         	            Integer errorCode=cursor.getInt(cursor.getColumnIndex("ERRORCODE"));

         	    		upgradeDownloadTask = new UpgradeDownloadTask(taskId,fileVersion,fileSize,downloadUrl,fileName,
         	    				                        savePath,downloadSize,1,downloadStatus,upgradeType,
         	    				                        md5Value,createDate,endDate,errorCode);
     			}
         }
         
         // The cursor is closed before the database handle it reads from.
         cursor.close();

         closeDatabase();
         return upgradeDownloadTask;
    }
    
    
    
    /**
     * Returns every task in the order the query yields, since there is no ORDER BY. The result is
     * an empty list, not null, when the table is empty. Parts are not loaded here;
     * getUpgradePartsByTaskId reads them.
     */
    public List<UpgradeDownloadTask> getUpgradeDownloadTasks() {
    	 getReadableDatabase();
         
         Cursor cursor = mSQLiteDatabase.rawQuery("select * from UpgradeDownloadTask", null);

         List<UpgradeDownloadTask> upgradeDownloadTaskList = new ArrayList<UpgradeDownloadTask>();
         
         if (cursor != null && cursor.getCount() > 0) {
     		// The cursor starts before the first row, so moveToNext visits every row, including
     		// the first.
     		while(cursor.moveToNext()){

     				long taskId=cursor.getLong(cursor.getColumnIndex("TASKID"));
     	        	String fileVersion=cursor.getString(cursor.getColumnIndex("FILEVERSION"));
     	            long fileSize=cursor.getLong(cursor.getColumnIndex("FILESIZE"));
     	            String downloadUrl=cursor.getString(cursor.getColumnIndex("DOWNLOADURL"));
     	            String fileName=cursor.getString(cursor.getColumnIndex("FILENAME"));
     	            String savePath=cursor.getString(cursor.getColumnIndex("SAVEPATH"));
     	            int downloadStatus=cursor.getInt(cursor.getColumnIndex("DOWNLOADSTATUS"));
     	            long downloadSize=cursor.getLong(cursor.getColumnIndex("DOWNLOADSIZE"));
     	            int upgradeType=cursor.getInt(cursor.getColumnIndex("UPGRADETYPE"));
     	            String md5Value=cursor.getString(cursor.getColumnIndex("MD5VALUE"));
     	            long createDate=cursor.getLong(cursor.getColumnIndex("CREATEDATE"));
     	            Long endDate=cursor.getLong(cursor.getColumnIndex("ENDDATE"));
     	            Integer errorCode=cursor.getInt(cursor.getColumnIndex("ERRORCODE"));

     	    		UpgradeDownloadTask upgradeDownloadTask = new UpgradeDownloadTask(taskId,fileVersion,fileSize,downloadUrl,fileName,
     	    				                        savePath,downloadSize,1,downloadStatus,upgradeType,
     	    				                        md5Value,createDate,endDate,errorCode);

     	    		upgradeDownloadTaskList.add(upgradeDownloadTask);
     		}
         }
         
         cursor.close();

         closeDatabase();
         return upgradeDownloadTaskList;
    }
    
	/**
	 * Writes one row per part in the task's list, using the task's current id and each part's
	 * begin, length and current progress. The task id must already be set. An empty list commits
	 * an empty transaction.
	 */
	public void insertUpgradeDownloadingThread(UpgradeDownloadTask upgradeDownloadTask) {
		getWritableDatabase();

		mSQLiteDatabase.beginTransaction();
		try {					
			//insert downloadParts into DownloadingThread
			for (UpgradePart part : upgradeDownloadTask.getParts()) {
				
				mSQLiteDatabase.execSQL("insert into UpgradeDownloadingThread(TASKID, STARTPOS, LENGTH, DOWNLOADSIZE) values(?,?,?,?)", 
                                       new Object[]{upgradeDownloadTask.getTaskId(), 
					                   part.getBegin(),part.getLength(),
					                   part.getCurrentLength()});	
			}

			mSQLiteDatabase.setTransactionSuccessful();
		} finally {
			mSQLiteDatabase.endTransaction();
		}

		mSQLiteDatabase.close();

	}
    
    /**
     * Finds the part by its autoincrement THREADID and returns true only when that row exists.
     */
    public boolean updateUpgradeDownloadingThreadSize(long threadId,long downloadSize){
		boolean isSuccess = false;

        getWritableDatabase();
        
        ContentValues initialValues = new ContentValues();
        initialValues.put("DOWNLOADSIZE", downloadSize);
        
        isSuccess = mSQLiteDatabase.update("UpgradeDownloadingThread", 
        									initialValues, "THREADID="+threadId, 
        									 null) > 0;
        
        closeDatabase();
       
        return isSuccess;
    }
   
    /**
     * Finds the part by the pair of task id and start position. Parts built by the splitter above
     * have distinct starts, i*block. Nothing is returned, so a pair that matches no row goes
     * unnoticed.
     */
    public void updateUpgradeDownloadingThreadSize(long taskId,long startPos,long downloadSize) {
            getWritableDatabase();
            
            mSQLiteDatabase.execSQL("update UpgradeDownloadingThread set DOWNLOADSIZE=? where TASKID=? and STARTPOS=?", 
                                                                  new Object[]{downloadSize, taskId,startPos});
                        
            closeDatabase();	

    }

    /**
     * Does the same as the three-argument overload but reports through its boolean result whether
     * any row matched.
     */
    public boolean updateUpgradeDownloadingThreadSize2(long taskId,long startPos,long downloadSize){
		boolean isSuccess = false;

        getWritableDatabase();
        
        ContentValues initialValues = new ContentValues();
        initialValues.put("DOWNLOADSIZE", downloadSize);
        
        isSuccess = mSQLiteDatabase.update("UpgradeDownloadingThread", 
        									initialValues, "TASKID="+taskId+" AND STARTPOS="+startPos, 
        									 null) > 0;
        
        closeDatabase();
       
        return isSuccess;
    }
    
    /**
     * Removes every part of the task and leaves the task row in place.
     */
    public void deleteUpgradeDownloadingThreadByTaskId(long taskId) {
    	getWritableDatabase();

    	mSQLiteDatabase.execSQL("delete from UpgradeDownloadingThread where TASKID=?", 
                                       new Object[]{taskId});

    	closeDatabase();

    }
    
    /**
     * Builds one UpgradePart per stored row. The last constructor argument numbers the rows 1, 2
     * and so on in cursor order, without reading THREADID. An empty list is returned when the task
     * has no parts.
     */
    public List<UpgradePart> getUpgradePartsByTaskId(long upgradeDownloadTaskId) {
   	 getReadableDatabase();
     
     Cursor cursor = mSQLiteDatabase.rawQuery("select * from UpgradeDownloadingThread where TASKID=?", 
     										new String[] { String.valueOf(upgradeDownloadTaskId)});

     List<UpgradePart> upgradePartList = new ArrayList<UpgradePart>();
     
     int i = 0;
     if (cursor != null && cursor.getCount() > 0) {
 		while(cursor.moveToNext()){
     				long taskId=cursor.getLong(cursor.getColumnIndex("TASKID"));
     	        	long startPos=cursor.getLong(cursor.getColumnIndex("STARTPOS"));
     	            long length=cursor.getLong(cursor.getColumnIndex("LENGTH"));
     	            long downloadSize=cursor.getLong(cursor.getColumnIndex("DOWNLOADSIZE"));
     	 
     	    		UpgradePart upgradePart = new UpgradePart(startPos,length,downloadSize,taskId,i+1);

     	    		upgradePartList.add(upgradePart);
     	    		
     	    		i++;
 		}
     }
     
     cursor.close();

     closeDatabase();
     return upgradePartList;
   }
   
    /**
     * Sends each message to HiLog at info level under TAG.
     */
    private static void print(String msg) {
   		HiLog.i(TAG,msg);
   	}

}
