/*
 * Creates and versions the SQLite file that records upgrade downloads, with one table of download
 * tasks and one table of byte-range parts per task. SQLiteOpenHelper calls onCreate the first time
 * the database is opened and calls onUpgrade when the stored version differs from
 * UpgradeDbInfo.DB_VERSION. onUpgrade discards both tables and builds them again, and every step
 * is logged through print.
 */
package com.zalmevik.hitv.service.upgrade.dataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalmevik.hitv.logging.HiLog;

public class UpgradeDatabaseHelper extends SQLiteOpenHelper
{

    private static final String TAG = "UpgradeDownloadDebug";
    

    
    public UpgradeDatabaseHelper(Context context, String db_name)
    {
        // A null cursor factory selects the default cursor. Building the helper does not open or
        // create the file; SQLiteOpenHelper waits for the first getReadableDatabase or
        // getWritableDatabase call, which then runs onCreate or onUpgrade.
        super(context, db_name, null, UpgradeDbInfo.DB_VERSION);
        print("!!!!!!!!!!!!!Create upgradeAppStore DB!");

    }
    
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // TASKID is declared integer with a table-level primary key, so SQLite uses it as the
        // rowid alias. An insert that leaves it out gets a generated id, and SQLiteDatabase.insert
        // returns that same value.
        print("!!!!!!!!!!!!!Create upgradeAppStore DB's Tables!!!");
        
        //create UpgradeDownloadTask
        db.execSQL("Create TABLE UpgradeDownloadTask(" +  
        	    "[TASKID] integer NOT NULL," + 
        	    "[FILEVERSION] varchar(50) NOT NULL," + 
        	    "[FILESIZE] integer NOT NULL," + 
        	    "[DOWNLOADURL] varchar(128) NOT NULL," + 
        	    "[FILENAME] varchar(100) NOT NULL," + 
        	    "[SAVEPATH] varchar(128) NOT NULL," + 
        	    "[DOWNLOADSTATUS] integer NOT NULL," + 
        	    "[DOWNLOADSIZE] integer NOT NULL DEFAULT 0," + 
        	    "[UPGRADETYPE] integer NOT NULL," + 
        	    "[MD5VALUE] varchar(100) NOT NULL," + 
        	    "[CREATEDATE] integer NOT NULL," + 
        	    "[ENDDATE] integer," + 
        	    "[ERRORCODE] integer," + 
        	    "Primary Key(TASKID) ON CONFLICT Rollback)");
        // The unique index created next allows at most one task per FILEVERSION, DOWNLOADURL and
        // UPGRADETYPE combination, so a second insert of the same combination fails.
        print("------create table:UpgradeDownloadTask");

        print("*****create Table String:" + "Create TABLE UpgradeDownloadTask(" +  
        	    "[TASKID] integer NOT NULL," + 
        	    "[FILEVERSION] varchar(50) NOT NULL," + 
        	    "[FILESIZE] integer NOT NULL," + 
        	    "[DOWNLOADURL] varchar(128) NOT NULL," + 
        	    "[FILENAME] varchar(100) NOT NULL," + 
        	    "[SAVEPATH] varchar(128) NOT NULL," + 
        	    "[DOWNLOADSTATUS] integer NOT NULL," + 
        	    "[DOWNLOADSIZE] integer NOT NULL DEFAULT 0," + 
        	    "[UPGRADETYPE] integer NOT NULL,"+ 
        	    "[MD5VALUE] varchar(100) NOT NULL," + 
        	    "[CREATEDATE] integer NOT NULL," + 
        	    "[ENDDATE] integer," + 
        	    "[ERRORCODE] integer," + 
        	    "Primary Key(TASKID) ON CONFLICT Rollback)");
        
        //Unique Index
        db.execSQL("CREATE Unique INDEX [UpgradeDownloadTaskUnique] On " + 
        		"[UpgradeDownloadTask]([FILEVERSION] ,[DOWNLOADURL], [UPGRADETYPE])" +"; ") ;
        // The part table that follows has no foreign key to UpgradeDownloadTask, so deleting a
        // task leaves its part rows unless the caller deletes them as well.
        print("*****create Unique Key String:" + "CREATE Unique INDEX [UpgradeDownloadTaskUnique] On " + 
        		"[UpgradeDownloadTask]([FILEVERSION] ,[DOWNLOADURL], [UPGRADETYPE])" +"; ");
        
        //create UpgradeDownloadingThread
        db.execSQL("Create TABLE UpgradeDownloadingThread(" +  
        	    "[THREADID] integer PRIMARY KEY AUTOINCREMENT NOT NULL," + 
        	    "[TASKID] integer NOT NULL," + 
        	    "[STARTPOS] integer NOT NULL," +
        	    "[LENGTH] integer NOT NULL,"+
        	    "[DOWNLOADSIZE] integer NOT NULL)");
        print("------create table:UpgradeDownloadingThread");
        
        print("*****create Table String:" + "Create TABLE UpgradeDownloadingThread(" +  
        	    "[THREADID] integer PRIMARY KEY AUTOINCREMENT NOT NULL," + 
        	    "[TASKID] integer NOT NULL," + 
        	    "[STARTPOS] integer NOT NULL," +
        	    "[LENGTH] integer NOT NULL,"+
        	    "[DOWNLOADSIZE] integer NOT NULL)");
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // 直接删除原表，再创建新表
    	db.execSQL("DROP TABLE IF EXISTS UpgradeDownloadTask");
        // Both tables must be gone before onCreate runs, because onCreate uses CREATE TABLE
        // without IF NOT EXISTS and would fail on a leftover table; all stored tasks and progress
        // are lost here.
        db.execSQL("DROP TABLE IF EXISTS UpgradeDownloadingThread");
        onCreate(db);
        
    }

    /**
     * Sends each message to HiLog at info level under TAG.
     */
    private static void print(String msg) {
		HiLog.i(TAG,msg);
	}
}
