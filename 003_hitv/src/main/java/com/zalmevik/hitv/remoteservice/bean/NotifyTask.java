/*
 * Describes one app event waiting to be reported, both as an in-memory bean and as a row of the
 * NotifyTask SQLite table. The static strings give the table name, its create statement and the
 * column names, and the int constants are the event codes kept in actionType. Instances are filled
 * either through the full constructor or through the no-argument constructor plus setters. The
 * class does no validation and no database access, so the column constraints below only bite when
 * a row is written.
 */
package com.zalmevik.hitv.remoteservice.bean;

public class NotifyTask {

	public static final String TABLE_NAME = "NotifyTask";
	/**
	 * In this SQLite create statement, the NOT NULL columns mean appName, appVersion, appPackName
	 * and appIconUrl must be non-null before an insert, while apkVersion, developer, loginName and
	 * subscriberId may be null. TASKID is the primary key with ON CONFLICT ROLLBACK, so inserting
	 * a second row with an existing task id aborts the statement and rolls back the whole
	 * enclosing transaction, not just that statement.
	 */
	public static final String TABLE_NOTIFYTASK_CREATSTR = "Create TABLE NotifyTask("
			+ "[TASKID] integer NOT NULL,"
			+ "[APPID] integer NOT NULL,"
			+ "[APPNAME] varchar(100) NOT NULL,"
			+ "[APPSIZE] integer NOT NULL,"
			+ "[APPVERSION] varchar(50) NOT NULL,"
			+ "[APKVERSION] varchar(50),"
			+ "[APPPACKNAME] varchar(128) NOT NULL,"
			+ "[APPICONURL] varchar(128) NOT NULL,"
			+ "[DEVELOPER] varchar(100),"
			+ "[ACTIONTYPE] integer NOT NULL,"
			+ "[LOGINNAME] varchar(64),"
			+ "[SUBSCRIBERID] integer,"
			+ "[CREATEDATE] integer NOT NULL,"
			+ "Primary Key(TASKID) ON CONFLICT Rollback)";
	/**
	 * Each string except VERSIONCODE equals a column name in the create statement above.
	 */
	public static final String TASKID = "TASKID";
	public static final String APPID = "APPID";
	public static final String APPSIZE = "APPSIZE";
	public static final String APPNAME = "APPNAME";
	public static final String APPVERSION = "APPVERSION";
	public static final String APKVERSION = "APKVERSION";
	public static final String APPPACKNAME = "APPPACKNAME";
	public static final String APPICONURL = "APPICONURL";
	public static final String VERSIONCODE = "VERSIONCODE";
	public static final String DEVELOPER = "DEVELOPER";
	public static final String ACTIONTYPE = "ACTIONTYPE";
	public static final String LOGINNAME = "LOGINNAME";
	public static final String SUBSCRIBERID = "SUBSCRIBERID";
	public static final String CREATEDATE = "CREATEDATE";

	/**
	 * These are the event codes stored in ACTIONTYPE, numbered 0 to 7 in order from download start
	 * through uninstall finish. Changing a value changes the meaning of rows that are already
	 * stored.
	 */
	public static final int DOWNLOADSTART = 0;
	public static final int DOWNLOADCANCEL = 1;
	public static final int DOWNLOADPAUSE = 2;
	public static final int DOWNLOADRESUME = 3;
	public static final int DOWNLOADFINISH = 4;
	public static final int INSTALLSTART = 5;
	public static final int INSTALLFINISH = 6;
	public static final int UNINSTALLFINISH = 7;

	private long taskId;
	private long appId;
	private String appName;
	private long appSize;
	private String appVersion;
	private String apkVersion;
	private String appPackName;
	private String appIconUrl;
	private String developer;
	private int actionType;
	private String loginName;
	/**
	 * Boxed so that a missing subscriber can be held as null, matching the nullable SUBSCRIBERID
	 * column.
	 */
	private Long subscriberId;
	private long createDate;

	public NotifyTask() {
	}

	/**
	 * Copies every argument into the matching field with no checks, and a null subscriberId is
	 * kept as null.
	 */
	public NotifyTask(long taskId, long appId, String appName, long appSize,
			String appVersion, String apkVersion, String appPackName,
			String appIconUrl, String developer, int actionType,
			String loginName, Long subscriberId, long createDate) {
		super();
		this.taskId = taskId;
		this.appId = appId;
		this.appName = appName;
		this.appSize = appSize;
		this.appVersion = appVersion;
		this.apkVersion = apkVersion;
		this.appPackName = appPackName;
		this.appIconUrl = appIconUrl;
		this.developer = developer;
		this.actionType = actionType;
		this.loginName = loginName;
		this.subscriberId = subscriberId;
		this.createDate = createDate;
	}

	public long getTaskId() {
		return taskId;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	public long getAppId() {
		return appId;
	}

	public void setAppId(long appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public long getAppSize() {
		return appSize;
	}

	public void setAppSize(long appSize) {
		this.appSize = appSize;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getApkVersion() {
		return apkVersion;
	}

	public void setApkVersion(String apkVersion) {
		this.apkVersion = apkVersion;
	}

	public String getAppPackName() {
		return appPackName;
	}

	public void setAppPackName(String appPackName) {
		this.appPackName = appPackName;
	}

	public String getAppIconUrl() {
		return appIconUrl;
	}

	public void setAppIconUrl(String appIconUrl) {
		this.appIconUrl = appIconUrl;
	}

	public String getDeveloper() {
		return developer;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public Long getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(Long subscriberId) {
		this.subscriberId = subscriberId;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
}
