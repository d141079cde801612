/*
 * Creates the SQLite schema for a download store. It makes a task table with one row per download,
 * a table of per-thread byte ranges linked by TASKID, and a table of notification records.
 * SQLiteOpenHelper calls onCreate when the database is first created.
 */
package com.zalmevik.hitv.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASENAME = "appstoredownload.db";
	private static final int DATABASEVERSION = 1;
	/**
	 * 构造函数
	 * @param context 上下文
	 */
	public DatabaseHelper(Context context){
		// With version 1 passed here, onUpgrade only runs if this number is raised.
		super(context, DATABASENAME, null, DATABASEVERSION);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	/**
	 * 初始化建表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// ON CONFLICT Rollback on the primary key makes an insert with a duplicate TASKID abort
		// the whole surrounding transaction, not just that statement.
		db.execSQL("Create TABLE DownloadTask([TASKID] integer NOT NULL,[APPID] integer NOT NULL,[APPNAME] varchar(100) NOT NULL,"
				+ "[APPSIZE] integer NOT NULL,[APPVERSION] varchar(50) NOT NULL,[APKVERSION] varchar(50),[APPPACKNAME] varchar(128) NOT NULL,[APPICONURL] varchar(128) NOT NULL,[ICONCACHEPATH] varchar(128),"
				+ "[APPDOWNLOADURL] varchar(128) NOT NULL,[DEVELOPER] varchar(100),[SAVEPATH] varchar(128) NOT NULL,[FILENAME] varchar(100) NOT NULL,[DOWNLOADSTATUS] integer NOT NULL,"
				+ "[INSTALLSTATUS] integer NOT NULL DEFAULT 0,[THREADSIZE] integer NOT NULL DEFAULT 1,[LOGINNAME] varchar(64),[SUBSCRIBERID] integer,[DOWNLOADSIZE] integer NOT NULL DEFAULT 0,[CREATEDATE] integer NOT NULL,"
				+ "[ENDDATE] integer,[DOWNLOADTYPE] integer NOT NULL,[STORETYPE] integer NOT NULL,[ERRORCODE] integer,[GENREINFO] TEXT,[SESSIONID] varchar(64),Primary Key(TASKID) ON CONFLICT Rollback)");
		// Allows only one task per pair of app ID and app version, so adding the same version
		// twice fails.
		db.execSQL("CREATE Unique INDEX [downloadTaskUnique] On [DownloadTask]([APPID] ,[APPVERSION] ); ");
		// SQLite assigns THREADID. Nothing here checks that TASKID matches a row in DownloadTask.
		db.execSQL("Create TABLE DownloadingThread([THREADID] integer PRIMARY KEY AUTOINCREMENT NOT NULL,[TASKID] integer NOT NULL,[STARTPOS] integer NOT NULL,"
				+"[LENGTH] integer NOT NULL,[DOWNLOADSIZE] integer NOT NULL)");
		db.execSQL("Create TABLE NotifyTask([TASKID] integer NOT NULL,[APPID] integer NOT NULL,[APPNAME] varchar(100) NOT NULL,"
				+"[APPSIZE] integer NOT NULL,[APPVERSION] varchar(50) NOT NULL,[APKVERSION] varchar(50),[APPPACKNAME] varchar(128) NOT NULL,[APPICONURL] varchar(128) NOT NULL,"
				+"[DEVELOPER] varchar(100),[ACTIONTYPE] integer NOT NULL,[LOGINNAME] varchar(64),[SUBSCRIBERID] integer,[CREATEDATE] integer NOT NULL,Primary Key(TASKID) ON CONFLICT Rollback)");
	}

}
