/*
 * Wraps the writable database with typed reads and writes for each table. getConnection hands out
 * instances from a static pool, reopening one whose database was closed before it builds a new
 * one. App records are upserted by appid and read back by fixed column position, and the single
 * saved login replaces any earlier one. Upgrade versions are stored with their file rows, linked
 * through filelist.vid to the versions row id. One static SimpleDateFormat serves every timestamp
 * conversion and is locked around each use, and checkPreInstalledApps fills appinfo from a bundled
 * asset inside one transaction.
 */
package com.zalmevik.hitv.service.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalmevik.hitv.appstore.service.aidl.HiPadApp;
import com.zalmevik.hitv.service.log.LogManager;
import com.zalmevik.hitv.service.update.BigVersion;
import com.zalmevik.hitv.service.update.FileItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DatabaseUtil {

	public static final int TVMSG_UNREAD = 0;
	public static final int TVMSG_READ = 1;
	Context context;

	private DatabaseHelper mDatabaseHelper;
	private SQLiteDatabase db;
	/**
	 * SimpleDateFormat keeps mutable state while formatting and parsing, so every use below holds
	 * its monitor. App, version and file dates are stored as text in this 24-hour pattern.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	/**
	 * Holds every instance getConnection has created; nothing in this class removes an entry, and
	 * each instance keeps its own helper.
	 */
	private static List<DatabaseUtil> connects = new ArrayList<DatabaseUtil>();

	private DatabaseUtil(Context context) {
		mDatabaseHelper = new DatabaseHelper(context);
		db = mDatabaseHelper.getWritableDatabase();
		this.context = context;
	}

	/**
	 * Only an instance whose database is closed is reused. If every pooled instance is still open,
	 * a new one is created and added, so open instances are never shared. The context is used only
	 * when a new instance is built.
	 */
	public synchronized static DatabaseUtil getConnection(Context context) {
		for (DatabaseUtil connect : connects) {
			if (!connect.db.isOpen()) {
				connect.db = connect.mDatabaseHelper.getWritableDatabase();
				return connect;
			}
		}
		DatabaseUtil connect = new DatabaseUtil(context);
		connects.add(connect);
		return connect;
	}

	/**
	 * Closes the helper and its database but leaves the instance in the pool, where getConnection
	 * can pick it up and reopen it.
	 */
	public synchronized void close() {
		if (mDatabaseHelper != null) {
			mDatabaseHelper.close();
		}
	}

	/**
	 * Fills in the current time when the app has no timestamp, then delegates to the
	 * field-by-field overload.
	 */
	public long insertHiPadApp(HiPadApp app) {
		if (app.timestamp == null) {
			app.timestamp = new Date(System.currentTimeMillis());
		}
		return insertHiPadApp(app.appId, app.packageName, app.appVersion,
				app.apkVersion, app.appName, app.appSize, app.appIconUrl,
				app.versionCode, app.developer, app.subscriberId,
				app.timestamp);
	}

	public synchronized long insertHiPadApp(Long appId, String packageName,
			String appVersion, String apkVersion, String appName, int appSize,
			String appIconUrl, int versionCode, String developer,
			Long subscriberId, Date installedTime) {
		String timestamp = formatDate(installedTime);
		ContentValues cv = new ContentValues();
		cv.put("appid", appId);
		cv.put("packagename", packageName);
		cv.put("appversion", appVersion);
		cv.put("apkversion", apkVersion);
		cv.put("appname", appName);
		cv.put("appsize", appSize);
		cv.put("appiconurl", appIconUrl);
		cv.put("versioncode", versionCode);
		cv.put("developer", developer);
		cv.put("subscriberid", subscriberId);
		cv.put("installtime", timestamp);
		
		// Tries an update by appid first. If any row already has this appid, all its fields are
		// overwritten and appId itself is returned. Otherwise a new row is inserted and its rowid
		// is returned, or -1 if the insert fails.
		int rows = db.update("appinfo", cv, "appid=" + appId, null);
		if (rows > 0) {
			LogManager.debug("DatabaseUtil", "更新应用成功！insertHiPadApp(appId=" + appId + ")");
			return appId;
		} else {
			long rowId = db.insert("appinfo", null, cv);
			LogManager.debug("DatabaseUtil", "插入应用成功！insertHiPadApp(appId=" + appId 
					+ ", rowId=" + rowId + ")");
			return rowId;
		}
	}

	/**
	 * Matches rows by package name, so every row with that name changes, and returns the number of
	 * rows updated. A null name becomes the text "null" through String.valueOf.
	 */
	public synchronized int updateHiPadApp(String packageName,
			String appVersion, int versionCode, Date installedTime) {
		ContentValues cv = new ContentValues();
		cv.put("appversion", appVersion);
		cv.put("versioncode", versionCode);
		String timestamp = formatDate(installedTime);
		cv.put("installtime", timestamp);
		return db.update("appinfo", cv, "packagename = ?", new String[] {String.valueOf(packageName)});
	}

	/**
	 * Reads every appinfo row into a list in cursor order; an empty table gives an empty list.
	 */
	public List<HiPadApp> queryAllApps() {
		Cursor cursor = appInfoSelect();
		int count = cursor.getCount();
		// Clamps a negative count so that the list capacity stays valid.
		if (count < 0) {
			count = 0;
		}
		List<HiPadApp> apps = new ArrayList<HiPadApp>(count);

		if (count > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				HiPadApp app = getInstalledApp(cursor);
				apps.add(app);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return apps;
	}

	private synchronized Cursor appInfoSelect() {
		return db.query("appinfo", null, null, null, null, null, null);
	}

	/**
	 * Returns the first row found for the package, or null when none match; the cursor is closed
	 * on both paths.
	 */
	public HiPadApp queryInstalledApp(String packageName) {
		String where = "packagename=?";
		Cursor cursor = queryInstalledApps(where, String.valueOf(packageName));
		cursor.moveToFirst();
		HiPadApp app;
		if (cursor.isAfterLast()) {
			cursor.close();
			app = null;
		} else {
			app = getInstalledApp(cursor);
			cursor.close();
		}
		return app;
	}

	public HiPadApp queryInstalledApp(Long appId) {
		// The appid is written into the clause as a quoted literal rather than passed as an
		// argument; the method returns null when no row matches.
		String where = "appid='" + appId + "'";
		Cursor cursor = queryInstalledApps(where);
		cursor.moveToFirst();
		HiPadApp app;
		if (cursor.isAfterLast()) {
			cursor.close();
			app = null;
		} else {
			app = getInstalledApp(cursor);
			cursor.close();
		}
		return app;
	}

	/**
	 * Reads by column position, so it depends on the column order of the create statement. Index 0
	 * is id, and appid through installtime occupy 1 to 11, with developer at 8 before versioncode
	 * at 9. A timestamp that fails to parse leaves app.timestamp null, and the record is still
	 * returned.
	 */
	private HiPadApp getInstalledApp(Cursor cursor) {
		HiPadApp app = new HiPadApp();
		app.appId = cursor.getLong(1);
		app.packageName = cursor.getString(2);
		app.appVersion = cursor.getString(3);
		app.apkVersion = cursor.getString(4);
		app.appName = cursor.getString(5);
		app.appSize = cursor.getInt(6);
		app.appIconUrl = cursor.getString(7);
		app.developer = cursor.getString(8);
		app.versionCode = cursor.getInt(9);
		app.subscriberId = cursor.getLong(10);
		String timestamp = cursor.getString(11);
		try {
			// one format for every connection, and the report monitors read apps on two threads
			synchronized (dateFormat) {
				app.timestamp = dateFormat.parse(timestamp);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return app;
	}

	private synchronized Cursor queryInstalledApps(String where, String ... whereArgs) {
		return db.query("appinfo", null, where, whereArgs, null, null, null);
	}

	public void deleteInstalledApp(String packageName) {
		String where = "packagename=?";
		deleteInstalledAppByClause(where, String.valueOf(packageName));
	}

	private synchronized void deleteInstalledAppByClause(String where, String ... whereArgs) {
		db.delete("appinfo", where, whereArgs);
	}

	/**
	 * Returns the open cursor, which the caller must close.
	 */
	public synchronized Cursor appInfoSelectByPackageName(String packagename) {
		return db.query("appinfo", null, "packagename =?", new String[] {String.valueOf(packagename)}, null, null, null);
	}

	public synchronized long tvmsgInsert(String message, long inserttime, int status) {
		ContentValues cv = new ContentValues();
		cv.put("message", message);
		cv.put("inserttime", inserttime);
		cv.put("status", status);
		return db.insert("tvmsg", null, cv);
	}

	/**
	 * Only rows whose times is above zero come back from tvmsgSelect.
	 */
	public synchronized long tvmsgInsert(String message, String color, int times, long inserttime) {
		ContentValues cv = new ContentValues();
		cv.put("message", message);
		cv.put("color", color);
		cv.put("times", times);
		cv.put("inserttime", inserttime);
		return db.insert("tvmsg", null, cv);
	}

	/**
	 * Changes only the network column of the row named network and returns the number of rows
	 * affected, which is 0 if that seed row is missing.
	 */
	public synchronized long updateIsAllowed3G(int network) {
		ContentValues cv = new ContentValues();
		cv.put("network", network);
		return db.update("hicloudsdk", cv, "name = 'network'", null);
	}

	public synchronized long updateIsAllowedSyncUpload(int sync) {
		ContentValues cv = new ContentValues();
		cv.put("syncupload", sync);
		return db.update("hicloudsdk", cv, "name = 'syncupload'", null);
	}

	/**
	 * Unlike most queries here, this method is not synchronized; the caller must close the
	 * returned cursor.
	 */
	public Cursor queryHiCloudCursor(String args) {
		String where = "name=?";
		return db.query("hicloudsdk", null, where, new String[] {String.valueOf(args)}, null, null, null);
	}

	/**
	 * The time is stored as epoch milliseconds in an integer column, unlike the formatted text
	 * used for app and version dates.
	 */
	public synchronized long tvmsgInsert(String message, String color,
			int times) {
		return tvmsgInsert(message, color, times, System.currentTimeMillis());
	}

	/**
	 * The new count replaces the old one. Setting it to 0 hides the message from tvmsgSelect
	 * without deleting the row.
	 */
	public synchronized long tvmsgUpdate(long id, int times) {
		ContentValues cv = new ContentValues();
		cv.put("times", times);
		return db.update("tvmsg", cv, "id = '" + id + "'", null);
	}

	/**
	 * Returns messages that still have showings left, oldest inserttime first.
	 */
	public synchronized Cursor tvmsgSelect() {
		return db.query("tvmsg", null, "times > 0", null, null, null,
				"inserttime");
	}

	/**
	 * Keeps at most one saved login, because every earlier row is deleted before the insert.
	 * logintime is stored as epoch milliseconds.
	 */
	public long insertLogin(String loginname, String password,
			int subscriberid) {
		ContentValues values = new ContentValues();
		values.put("loginname", loginname);
		values.put("password", password);
		values.put("subscriberid", subscriberid);
		values.put("logintime", (new Date()).getTime());
		db.delete("logininfo", null, null);
		return db.insert("logininfo", null, values);
	}

	/**
	 * Returns {loginname, password} from the first row, or null when no login is saved.
	 */
	public String[] getLastLogin() {
		String[] data = null;
		Cursor cursor = db.query("logininfo",null, null, null, null, null, null);
		if (cursor.getCount() == 0) {
			cursor.close();
			// 未登录
		} else {
			// 返回上次登录用户的loginname和password
			cursor.moveToNext();
			data = new String[] {
					cursor.getString(cursor.getColumnIndex("loginname")),
					cursor.getString(cursor.getColumnIndex("password")) };
			cursor.close();
		}
		return data;
	}

	public int deleteLogin() {
		return db.delete("logininfo", null, null);
	}

	/**
	 * args supplies the single LIKE pattern. Names that are currently saved in logininfo are
	 * excluded, and the results are ordered newest first; the caller must close the cursor.
	 */
	public Cursor getLoginlogList(String[] args) {
		return db.rawQuery("select * from loginlog l where l.loginname like ? "
				+ "and not exists (select 1 from logininfo t where t.loginname=l.loginname) "
				+ "order by l.logintime desc", args);
	}

	/**
	 * Keeps one row per name. A new name gets a row whose logintime defaults to current_timestamp,
	 * while a known name has its time refreshed in place.
	 */
	public void insertLoginlog(String loginname) {
		Cursor cursor = db.query("loginlog", null, "loginname=?", new String[] {String.valueOf(loginname)}, null, null, null);
		if (cursor.getCount() == 0) {
			ContentValues values = new ContentValues();
			values.put("loginname", loginname);
			db.insert("loginlog", null, values);
		} else {
			db.execSQL("update loginlog set logintime=current_timestamp where "
					+ "loginname=?", new Object[] {String.valueOf(loginname)});
		}
		cursor.close();
	}

	public int queryAllAppCount() {
		// count(*) always yields one row, so the empty-cursor branch returns 0 only defensively.
		Cursor cursor = db.rawQuery("select count(*) c from appinfo", null);
		cursor.moveToFirst();
		if (cursor.isAfterLast()) {
			cursor.close();
			return 0;
		}
		int ret = cursor.getInt(0);
		cursor.close();
		return ret;
	}

	/**
	 * Takes the newest versions row that has an upgradedate, meaning a version already marked as
	 * reached.
	 */
	public BigVersion getBigVersion() {
		String where = "upgradedate is not null";
		BigVersion bv = getBigVersion(where);
		// 要保证取到的已经是"已达标"的版本
		if (bv != null && bv.upgradeDate == null) {
			bv = null;
		}
		return bv;
	}

	/**
	 * Looks only at the newest row overall. If that row already has an upgradedate, nothing is
	 * pending and the method returns null.
	 */
	public BigVersion getUnsatisfiedBigVersion() {
		BigVersion bv = getBigVersion("");
		if (bv != null && bv.upgradeDate != null) {
			// 要保证取到的依旧是"未达标"的版本
			bv = null;
		}
		return bv;
	}

	/**
	 * A blank clause means no filter. The method loads the first row by descending id, then that
	 * version's file rows, and points each file back at the version. Any exception is logged and
	 * yields null, and the cursor is closed in every case.
	 */
	private BigVersion getBigVersion(String where) {
		if (where != null && where.trim().length() == 0) {
			where = null; // 取最新的版本
		}
		Cursor cursor = db.query("versions", null, where, null, null, null,
				"id desc");
		try {
			BigVersion bv = getBigVersion(cursor);
			if (bv != null) {
				bv.fileItems = getFileList(bv.id);
				for (FileItem file : bv.fileItems) {
					file.bigVersion = bv;
				}
				return bv;
			}
		} catch(Exception e) {
			LogManager.debug("getBigVersion", e);
		} finally {
			cursor.close();
		}
		return null;
	}

	/**
	 * Reads only the first row. Both dates go through getDateField, so empty or unparsable text
	 * becomes null.
	 */
	private BigVersion getBigVersion(Cursor cursor) {
		if (cursor.getCount() == 0) {
			// 没有数据
			return null;
		} else {
			BigVersion bv = null;
			cursor.moveToFirst();
			bv = new BigVersion();
			bv.id = cursor.getInt(cursor.getColumnIndex("id"));
			bv.strategy = cursor.getInt(cursor.getColumnIndex("strategy"));
			bv.version = cursor.getString(cursor.getColumnIndex("bigversion"));
			String date = cursor.getString(cursor.getColumnIndex("checkdate"));
			bv.checkDate = getDateField(date);
			date = cursor.getString(cursor.getColumnIndex("upgradedate"));
			bv.upgradeDate = getDateField(date);
			return bv;
		}
	}

	private List<FileItem> getFileList(int bigVersionId) {
		// Files link to their version through vid and are ordered by id, then filetype.
		String where = "vid=" + bigVersionId;
		Cursor cursor = db.query("filelist", null, where, null, null, null, "id, filetype");
		int count = cursor.getCount();
		List<FileItem> files = new ArrayList<FileItem>(count);
		if (count > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				FileItem file = new FileItem();
				file.id = cursor.getInt(cursor.getColumnIndex("id"));
				file.fileType = cursor.getInt(cursor.getColumnIndex("filetype"));
				file.version = cursor.getString(cursor.getColumnIndex("fileversion"));
				file.fileName = cursor.getString(cursor.getColumnIndex("filename"));
				file.filePath = cursor.getString(cursor.getColumnIndex("filepath"));
				file.status = cursor.getInt(cursor.getColumnIndex("status"));
				String date = cursor.getString(cursor.getColumnIndex("upgradedate"));
				file.upgradeDate = getDateField(date);
				files.add(file);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return files;
	}

	/**
	 * Compares the incoming version against the pending one. With none pending, the incoming
	 * version is inserted. With the same version text, strategy and file set, the existing row
	 * either gets the new upgradedate or is left alone, and its id is returned. Any other case
	 * inserts a fresh row and leaves the old one. For example, pending 2.0/strategy 1 and incoming
	 * 2.0/strategy 1 with the same files and an upgradedate mark the existing row reached, so
	 * getBigVersion now returns it.
	 */
	public synchronized long saveBigVersion(BigVersion bigVersion) {
		BigVersion bv = getUnsatisfiedBigVersion();
		if (bv == null) {
			// 当前没有新升级策略，插入
			long rowId = insertBigVersion(bigVersion);
			LogManager.debug("DatabaseUtil", "saveBigVersion:当前没有新升级策略，插入目标升级策略成功！"
					+ "version=" + bigVersion.version + ", rowId=" + rowId);
			return rowId;
		} else if(bv.version.equals(bigVersion.version)
				&& bv.strategy == bigVersion.strategy) {
			// 版本、策略类型一致
			boolean isSame = checkFileItems(bigVersion, bv);
			if (isSame) {
				if (bigVersion.upgradeDate != null) {
					// 当前升级策略已经实施成功。
					ContentValues cv = new ContentValues();
					cv.put("upgradedate", getDateString(bigVersion.upgradeDate));
					// Only versions.upgradedate is written here; the file rows keep their own
					// dates and statuses.
					db.update("versions", cv, "id=" + bv.id, null);
					LogManager.debug("DatabaseUtil", "saveBigVersion:当前升级策略执行成功！"
							+ "version=" + bigVersion.version + ", id=" + bv.id);
				} else {
					// 当前升级策略已经保存，不再更新
					LogManager.debug("DatabaseUtil", "saveBigVersion:当前升级策略已经保存，不再更新！"
							+ "version=" + bigVersion.version + ", id=" + bv.id);
				}
				return bv.id;
			} else {
				// 当前升级策略中的文件已经修改，重新建立
				long rowId = insertBigVersion(bigVersion);
				LogManager.debug("DatabaseUtil", "saveBigVersion:当前升级策略中的文件已经修改，重新建立！"
						+ "version=" + bigVersion.version + ", rowId=" + rowId);
				return rowId;
			}
		} else {
			// 当前升级策略已经修改，重新建立
			long rowId = insertBigVersion(bigVersion);
			LogManager.debug("DatabaseUtil", "saveBigVersion:当前升级策略已经修改，重新建立！"
					+ "version=" + bigVersion.version + ", strategy=" + bigVersion.strategy
					+ ", old-version=" + bv.version  + ", old-strategy=" + bv.strategy
					+ ", rowId=" + rowId);
			return rowId;
		}
	}

	/**
	 * Treats the two file lists as sets and checks them in both directions on type, version, name
	 * and path; status, ids and dates are ignored. The sizes must match too. For example, [a,a,b]
	 * and [a,b,b] have equal sizes and every item finds a match on the other side, so they count
	 * as the same.
	 */
	private boolean checkFileItems(BigVersion bv0, BigVersion bv1) {
		// 主要检测两组文件是否一致
		if (bv0 == null || bv1 == null) {
			return false;
		}
		List<FileItem> items0 = bv0.fileItems;
		List<FileItem> items1 = bv1.fileItems;
		if (items0.size() != items1.size()) {
			return false;
		}
		for (FileItem fi0 : items0) {
			boolean find = false;
			for (FileItem fi1 : items1) {
				if (fi0.fileType == fi1.fileType && fi0.version.equals(fi1.version)
						&& fi0.fileName.equals(fi1.fileName) && fi0.filePath.equals(fi1.filePath)) {
					find = true;
					break;
				}
			}
			if (!find) {
				return false;
			}
		}
		for (FileItem fi1 : items1) {
			boolean find = false;
			for (FileItem fi0 : items0) {
				if (fi0.fileType == fi1.fileType && fi0.version.equals(fi1.version)
						&& fi0.fileName.equals(fi1.fileName) && fi0.filePath.equals(fi1.filePath)) {
					find = true;
					break;
				}
			}
			if (!find) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * The versions row is inserted first so that its rowid can be written into each file's vid. A
	 * null checkdate is stored as the current time, while a null upgradedate is omitted so the
	 * version stays pending.
	 */
	private long insertBigVersion(BigVersion bigVersion) {
		ContentValues cv = new ContentValues();
		cv.put("bigversion", bigVersion.version);
		cv.put("strategy", bigVersion.strategy);
		cv.put("checkdate", getDateString(bigVersion.checkDate));
		if (bigVersion.upgradeDate != null) {
			cv.put("upgradedate", getDateString(bigVersion.upgradeDate));
		}
		long rowId = db.insert("versions", null, cv);
		for (FileItem fileItem : bigVersion.fileItems) {
			fileItem.vid = (int) rowId;
			insertFileVersion(fileItem);
		}
		return rowId;
	}

	private long insertFileVersion(FileItem fileItem) {
		ContentValues cv = new ContentValues();
		cv.put("vid", fileItem.vid);
		cv.put("filetype", fileItem.fileType);
		cv.put("fileversion", fileItem.version);
		cv.put("filename", fileItem.fileName);
		cv.put("filepath", fileItem.filePath);
		cv.put("status", fileItem.status);
		// A file's missing upgradedate stays null instead of defaulting to now.
		cv.put("upgradedate", getDateString(fileItem.upgradeDate, false));
		long rowId = db.insert("filelist", null, cv);
		return rowId;
	}

	private String getDateString(Date date) {
		return getDateString(date, true);
	}
	
	/**
	 * now picks the fallback for a null date: the current time when true, null when false.
	 */
	private String getDateString(Date date, boolean now) {
		String dateStr = null;
		if (date != null) {
			dateStr = formatDate(date);
		} else if (now) {
			dateStr = formatDate(new Date());
		}
		return dateStr;
	}

	private static String formatDate(Date date) {
		synchronized (dateFormat) {
			return dateFormat.format(date);
		}
	}

	/**
	 * Null or empty text gives null. Text that does not match the pattern has its stack trace
	 * printed and also gives null.
	 */
	private Date getDateField(String dateStr) {
		Date date = null;
		if (dateStr != null && dateStr.length() > 0) {
			try {
				synchronized (dateFormat) {
					date = dateFormat.parse(dateStr);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}

	/**
	 * Writes only the status of the single filelist row with this id; unlike the other writes, it
	 * is not synchronized.
	 */
	public void saveFileItemStatus(FileItem fileItem) {
		ContentValues cv = new ContentValues();
		cv.put("status", fileItem.status);
		db.update("filelist", cv, "id=" + fileItem.id, null);
	}

	/**
	 * Reads assets/pre/<database_version>.cfg with one app per line and adds the apps not already
	 * present, returning how many were inserted. A missing asset or a read error returns 0.
	 */
	public int checkPreInstalledApps() {
		try {
			String cfgFileName = "pre/" + DatabaseHelper.database_version + ".cfg";
			InputStream in = context.getAssets().open(cfgFileName);
			if (in != null) {
				String all = readTextFile(in);
				if (all != null && all.length() > 0) {
					// Any run of CR or LF characters separates lines, so blank lines collapse. An
					// entry without twelve fields is skipped by checkPreInstalledApp.
					String[] lines = all.split("(\\r|\\n)+");
					int inserted = 0;
					// All inserts from the file share one transaction. If a number field fails to
					// parse, the exception leaves the loop, and the finally block ends the
					// transaction without marking it successful, rolling back every insert from
					// that file.
					db.beginTransaction();
					try {
						for (String line : lines) {
							if (checkPreInstalledApp(db, line) > 0) {
								inserted++;
							}
						}
						db.setTransactionSuccessful();
						return inserted;
					} finally {
						db.endTransaction();
					}
				}
			}
		} catch (IOException e) {
		}
		return 0;
	}

	private long checkPreInstalledApp(SQLiteDatabase db, String line) {
		long rowId = 0;
		// split drops trailing empty strings, so a line whose last field is empty counts fewer
		// than twelve and inserts nothing.
		String[] fields = line.split("\\|");
		if (fields.length == 12) {
			// 这里不取fields[0]及fields[10]字段
			Long appId = Long.parseLong(fields[1]);
			String packageName = fields[2];
			String appVersion = fields[3];
			String apkVersion = fields[4];
			String appName = fields[5];
			int appSize = Integer.parseInt(fields[6]);
			String appIconUrl = fields[7];
			String developer = fields[8];
			int versionCode = Integer.parseInt(fields[9]);
			String timestamp = fields[11];

			// A package already present is left untouched and the method returns 0. A new row gets
			// subscriberid 0, and fields[11] is stored as given without date parsing.
			Cursor cursor = db.query("appinfo", null, "packagename=?",
					new String[] {String.valueOf(packageName)}, null, null, null);
			int rows = cursor.getCount();
			cursor.close();
			if (rows <= 0) {
				ContentValues cv = new ContentValues();
				cv.put("appid", appId);
				cv.put("packagename", packageName);
				cv.put("appversion", appVersion);
				cv.put("apkversion", apkVersion);
				cv.put("appname", appName);
				cv.put("appsize", appSize);
				cv.put("appiconurl", appIconUrl);
				cv.put("versioncode", versionCode);
				cv.put("developer", developer);
				cv.put("subscriberid", 0);
				cv.put("installtime", timestamp);
				rowId = db.insert("appinfo", null, cv);
			}
		}
		return rowId;
	}

	/**
	 * Reads the stream to its end, closes it, and decodes the bytes with the platform default
	 * charset.
	 */
	private static String readTextFile(InputStream inputStream)
			throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte buffer[] = new byte[1024];
		int len;
		while ((len = inputStream.read(buffer)) != -1) {
			outputStream.write(buffer, 0, len);
		}
		outputStream.close();
		inputStream.close();
		return outputStream.toString();
	}
}
