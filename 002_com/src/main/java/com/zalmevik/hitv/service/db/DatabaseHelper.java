/*
 * Creates the SQLite file that holds installed-app records, on-screen messages, the saved login,
 * login history, download thread ranges, upgrade versions with their file lists, and two cloud
 * setting rows. onCreate builds all eight tables in one pass and then seeds the two setting rows
 * through insertDefaultValueForHiCloud. onUpgrade leaves the schema and data as they are. Both
 * callbacks set the static createOrUpdateDB flag.
 */
package com.zalmevik.hitv.service.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * <p>
 * 数据库建立与版本升级
 * 
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * This is passed to SQLiteOpenHelper, which calls onUpgrade when an existing file has a lower
	 * version. DatabaseUtil also uses it to build the preload asset name pre/<version>.cfg, so
	 * raising it changes which file is read.
	 */
	static final int database_version = 4;
	private static final String database_name = "InfoDB.db";
	// 标注数据库是否被创建
	public static boolean createOrUpdateDB = false;

	/**
	 * This is only reachable from this package. DatabaseUtil opens the database writable right
	 * after construction, so onCreate or onUpgrade runs inside that first getWritableDatabase
	 * call.
	 */
	DatabaseHelper(Context context) {
		super(context, database_name, null, database_version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table appinfo(id integer primary key autoincrement, "
				+ "appid integer not null, packagename text not null, "
				+ "appversion text not null, apkversion text not null, "
				+ "appname text not null, appsize integer not null, "
				+ "appiconurl text not null, developer text not null, "
				+ "versioncode integer not null, "
				+ "subscriberid integer not null, "
				+ "installtime timestamp not null)");
		db.execSQL("create table tvmsg(id integer primary key autoincrement, "
				+ "message text not null, " + "color text not null,"
				+ "inserttime integer not null, "
				+ "times integer not null)");
		db.execSQL("create table logininfo (" + "loginname text not null,"
				+ "password text not null,"
				+ "subscriberid integer not null,"
				+ "logintime timestamp not null)");
		db.execSQL("create table loginlog ("
				+ "_id integer primary key autoincrement,"
				+ "loginname text not null,"
				+ "logintime timestamp not null default current_timestamp)");
		db.execSQL("create table threads(id integer primary key autoincrement, "
				+ "fid integer not null, startpos integer not null, "
				+ "endpos integer not null, curpos integer not null, createdate timestamp, finishdate timestamp)");
		db.execSQL("create table filelist(id integer primary key autoincrement, "
				+ "vid integer not null, filetype integer not null, "
				+ "fileversion text not null, filename text not null, filepath text not null, "
				+ "status text not null, upgradedate timestamp)");
		db.execSQL("create table versions(id integer primary key autoincrement, "
				+ "strategy integer not null, bigversion text not null, checkdate integer not null,"
				+ "upgradedate timestamp)");
		db.execSQL("create table hicloudsdk(id integer primary key autoincrement, "
				+ "name text not null, "
				+ "network integer, "
				+ "syncupload integer)");

		// Each setting is one row keyed by name, and DatabaseUtil's update methods match on that
		// name. The network row starts with network -1 and syncupload 100; the syncupload row has
		// the values reversed.
		insertDefaultValueForHiCloud(db, "network", -1, 100);
		insertDefaultValueForHiCloud(db, "syncupload", 100, -1);

		createOrUpdateDB = true;
	}

	public void insertDefaultValueForHiCloud(SQLiteDatabase db, String name,
			int network, int syncupload) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("network", network);
		cv.put("syncupload", syncupload);
		db.insert("hicloudsdk", null, cv);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A version change only raises the flag; existing tables and rows are kept unchanged.
		createOrUpdateDB = true;
		return;
	}
}
