/*
 * A plain record for one app download, install or uninstall notification, plus the SQLite table
 * definition that stores it. The int constants are the values kept in actionType. The string
 * constants name the columns, and TABLE_NOTIFYTASK_CREATSTR builds the CREATE statement from them.
 * The fields mirror those columns and are reached only through the getters and setters.
 * RemoteService.addNotifyTask fills an instance and hands it to the database service for
 * insertion.
 */
package com.zalmevik.hitv.remoteservice.bean;

public class NotifyTask {
	/**
	 * The codes do not follow the order of the download lifecycle: cancel is 1, pause is 2 and
	 * resume is 3, so range checks on actionType cannot assume start < pause < resume.
	 */
	public static final int DOWNLOADSTART = 0;
	public static final int DOWNLOADRESUME = 3;
	public static final int DOWNLOADCANCEL = 1;
	public static final int DOWNLOADPAUSE = 2;
	public static final int DOWNLOADFINISH = 4;
	public static final int INSTALLSTART = 5;
	public static final int INSTALLFINISH = 6;
	public static final int UNINSTALLFINISH = 7;
	
	public static final String TABLE_NAME = "NotifyTask";
	public static final String TASKID = "TASKID";
	public static final String APPID = "APPID";
	public static final String APPNAME = "APPNAME";
	public static final String APPSIZE = "APPSIZE";
	public static final String APPVERSION = "APPVERSION";
	public static final String APKVERSION = "APKVERSION";
	public static final String APPPACKNAME = "APPPACKNAME";
	public static final String APPICONURL = "APPICONURL";
	public static final String DEVELOPER = "DEVELOPER";
	public static final String ACTIONTYPE = "ACTIONTYPE";
	public static final String LOGINNAME = "LOGINNAME";
	public static final String SUBSCRIBERID = "SUBSCRIBERID";
	public static final String CREATEDATE = "CREATEDATE";
	public static final String VERSIONCODE = "VERSIONCODE";
	
	/**
	 * Square brackets quote each column name for SQLite. TASKID is the primary key with ON
	 * CONFLICT ROLLBACK, so inserting a second row with an existing task id aborts the whole
	 * surrounding transaction instead of replacing the row.
	 */
	public static final String TABLE_NOTIFYTASK_CREATSTR = "Create TABLE " + TABLE_NAME + "("
			+ "[" + TASKID + "] integer NOT NULL,"
			+ "[" + APPID + "] integer NOT NULL,"
			+ "[" + APPNAME + "] varchar(100) NOT NULL,"
			+ "[" + APPSIZE + "] integer NOT NULL,"
			+ "[" + APPVERSION + "] varchar(50) NOT NULL,"
			+ "[" + APKVERSION + "] varchar(50),"
			+ "[" + APPPACKNAME + "] varchar(128) NOT NULL,"
			+ "[" + APPICONURL + "] varchar(128) NOT NULL,"
			+ "[" + DEVELOPER + "] varchar(100),"
			+ "[" + ACTIONTYPE + "] integer NOT NULL,"
			+ "[" + LOGINNAME + "] varchar(64),"
			+ "[" + SUBSCRIBERID + "] integer,"
			+ "[" + CREATEDATE + "] integer NOT NULL,"
			+ "Primary Key(" + TASKID + ") ON CONFLICT Rollback"
			+ ")";
	
	/**
	 * Primary key value, so it must be unique per stored row.
	 */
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
	 * Boxed Long so it can be null, matching the SUBSCRIBERID column, which has no NOT NULL
	 * constraint; apkVersion, developer and loginName are likewise nullable columns.
	 */
	private Long subscriberId;
	/**
	 * RemoteService fills this with CalculateDate.today().getTime() and the table stores it as an
	 * integer.
	 */
	private long createDate;
	
	/**
	 * Leaves every long at 0 and every String and the Long at null; addNotifyTask uses this
	 * constructor and then sets the fields one by one, never setting taskId.
	 */
	public NotifyTask() {
	}
	/**
	 * The parameter order follows the column order of the CREATE statement.
	 */
	public NotifyTask(long taskId, long appId, String appName, long appSize, String appVersion, String apkVersion, String appPackName, String appIconUrl, String developer, int actionType, String loginName, Long subscriberId, long createDate) {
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
