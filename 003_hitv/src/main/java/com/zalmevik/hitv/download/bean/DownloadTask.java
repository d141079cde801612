package com.zalmevik.hitv.download.bean;

import com.zalmevik.hitv.download.bean.state.TaskState;
import com.zalmevik.hitv.logging.HiLog;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载任务数据实体类
 *
 */
public class DownloadTask {
	/**日志TAG*/
	private static final String TAG = "DownloadDebug";
	
	/**表名*/
	public static final String TABLE_NAME = "DownloadTask";
	/**建表语句*/
	public static final String TABLE_DOWNLOADTASK_CREATSTR = "Create TABLE " + TABLE_NAME + "([TASKID] integer NOT NULL," +
																						      "[APPID] integer NOT NULL," +
																							  "[APPNAME] varchar(100) NOT NULL," +
																							  "[APPSIZE] integer NOT NULL," +
																							  "[APPVERSION] varchar(50) NOT NULL," +
																							  "[APKVERSION] varchar(50)," +
																							  "[APPPACKNAME] varchar(128) NOT NULL," +
																							  "[APPICONURL] varchar(128) NOT NULL," +
																							  "[ICONCACHEPATH] varchar(128)," +
																							  "[APPDOWNLOADURL] varchar(128) NOT NULL," +
																							  "[DEVELOPER] varchar(100)," +
																							  "[SAVEPATH] varchar(128) NOT NULL," + 
																							  "[FILENAME] varchar(100) NOT NULL," +
																							  "[DOWNLOADSTATUS] integer NOT NULL," +
																							  "[INSTALLSTATUS] integer NOT NULL DEFAULT 0," +
																							  "[THREADSIZE] integer NOT NULL DEFAULT 1," +
																							  "[LOGINNAME] varchar(64)," +
																							  "[SUBSCRIBERID] integer," +
																							  "[DOWNLOADSIZE] integer NOT NULL DEFAULT 0," +
																							  "[CREATEDATE] integer NOT NULL," +
																							  "[ENDDATE] integer," +
																							  "[DOWNLOADTYPE] integer NOT NULL," +
																							  "[STORETYPE] integer NOT NULL," +
																							  "[ERRORCODE] integer," +
																							  "[GENREINFO] TEXT," +
																							  "[SESSIONID] varchar(64)," +
																							  "Primary Key(TASKID) ON CONFLICT Rollback)";
	/**索引名称,针对应用ID和版本号的唯一索引*/
	public static final String DOWNLOADTASK_UNIQUEINDEX = "CREATE Unique INDEX [downloadTaskUnique] On [DownloadTask]([APPID] ," +
																									  "[APPVERSION] ); ";
	
	/**下载任务ID*/
	public static final String TASKID = "TASKID";
	/**应用ID*/
	public static final String APPID = "APPID";
	/**应用名字*/
	public static final String APPNAME = "APPNAME";
	/**应用大小*/
	public static final String APPSIZE = "APPSIZE";
	/**应用版本*/
	public static final String APPVERSION = "APPVERSION";
	/**应用版本*/
	public static final String APKVERSION = "APKVERSION";
	/**包名*/
	public static final String APPPACKNAME = "APPPACKNAME";
	/**应用图标URL*/
	public static final String APPICONURL = "APPICONURL";
	/**应用图标缓存目录*/
	public static final String ICONCACHEPATH = "ICONCACHEPATH";
	/**文件下载路径*/
	public static final String APPDOWNLOADURL = "APPDOWNLOADURL";
	/**开发者*/
	public static final String DEVELOPER = "DEVELOPER";
	/**文件下载本地文件存放路径*/
	public static final String SAVEPATH = "SAVEPATH";
	/**文件下载本地文件名字*/
	public static final String FILENAME = "FILENAME";
	/**下载任务状态*/
	public static final String DOWNLOADSTATUS = "DOWNLOADSTATUS";
	/**安装包安装状态,0未安装，1已安装*/
	public static final String INSTALLSTATUS = "INSTALLSTATUS";
	/**线程数量*/
	public static final String THREADSIZE = "THREADSIZE";
	/**创建应用下载任务的用户名*/
	public static final String LOGINNAME = "LOGINNAME";
	/**创建应用下载任务的用户归属方*/
	public static final String SUBSCRIBERID = "SUBSCRIBERID";
	/**下载的文件大小*/
	public static final String DOWNLOADSIZE = "DOWNLOADSIZE";
	/**下载任务创建时间,单位：毫秒*/
	public static final String CREATEDATE = "CREATEDATE";
	/**下载完成时间*/
	public static final String ENDDATE = "ENDDATE";
	/**下载任务类型: 0.新任务下载，1.升级类型下载*/
	public static final String DOWNLOADTYPE = "DOWNLOADTYPE";
	/**应用下载渠道*/
	public static final String STORETYPE = "STORETYPE";
	/**错误码*/
	public static final String ERRORCODE = "ERRORCODE";
	/**应用genre信息*/
	public static final String GENREINFO = "GENREINFO";
	/**用户Session id*/
	public static final String SESSIONID = "SESSIONID";

	/**正在下载*/
	public static final int STATUSDOWNLOADING = 0;
	/**待下载*/
	public static final int STATUSPENDING = 1;
	/**异常*/
	public static final int STATUSFAIL = 2;
	/**已下载完成,文件没有删除前*/
	public static final int STATUSFINISH = 6;
	/**下载完成后通知平台下载次数失败状态*/
	public static final int STATUSNOTIFYERROR = 7;
	/**已下载完成,文件已被删除，但还存在安装包情况*/
	public static final int STATUSREADY = 8;
	
	/**未安装*/
	public static final int STATUSUNINSTALL = 0;
	/**已安装*/
	public static final int STATUSINSTALL = 1;
	
	/**媒体商店类型-海信*/
	public static final int HISENSESTORE = 0;
	
	/** 每个下载任务同时起到线程数 */
	public static final int DOWNLOADTHREADSIZE = 1;
	/**任务完成*/
	public static final int DOWNLOADFINISHED = -2;
	/**达到上限*/
	public static final int REACHTASKLIMIT = -1;
	/**执行成功*/
	public static final int EXECSUCC = 0;
	/**SD卡错误*/
	public static final int SDCARDERROR = 1;
	/**空间不足*/
	public static final int NOLEFTSPACE = 2;
	/**本地文件错误*/
	public static final int LOCALFILEERROR = 3;
	/**网络状态错误*/
	public static final int NETWORKSTATEERROR = 4;
	/**网络连接错误*/
	public static final int NETWORKCONNECTERROR = 5;
	/**资源空闲*/
	public static final int RESOURCEFREE = 6;
	/**数据库错误*/
	public static final int DATABASEERROR = 7;
	/**包名与应用版本冲突*/
	public static final int PACKNAMEAPPVERSIONCONFLICT = 8;
	/**其他错误*/
	public static final int OTHERERROR = 9;
	/**应用名为空*/
	public static final int NULLAPPNAME = 10;
	/**包名为空*/
	public static final int NULLPACKNAME = 11;
	/**应用版本为空*/
	public static final int NULLAPPVERSION = 12;
	/**应用大小错误*/
	public static final int ERRORAPPSIZE = 13;
	/**下载地址为空*/
	public static final int NULLDOWNLOADURL = 14;
	/**应用下载路径错误*/
	public static final int APPDOWNLOADPATHERROR = 15;
	/**下载空间不足*/
	public static final int NODOWNLOADLEFTSPACE = 16;
	
	/**文件下载URL地址解析错误*/
	public static final int ERRORDOWNLOADURL = 17;
	
	/**文件写失败*/
	public static final int FILEWRITEERROR = 18;
	/**闪存空间不足，外置sdcard空间不足或没有*/
	public static final int FLASHNOTENOUGHANDNOSDCARD = 19;
	/**闪存空间不足，外置sdcard空间不足*/
	public static final int FLASHANDSDCARDNOTENOUGH = 20;
	/**用户已经安装升级，并且删除了升级包****/
	public static final int EXISTAPPDOWNLOADPATHERROR = 21;
	
	/**新下载任务下载方式*/
	public static final int NEWDOWNLOAD = 0;
	/**升级下载方式*/
	public static final int UPGRADEDOWNLOAD = 1;
	
	/** 任务ID*/
	private long taskId;
	/** 应用ID*/
	private long appId;
	/** 应用名称*/
	private String appName;
	/** 应用大小*/
	private long appSize;
	/** 应用版本号*/
	private String appVersion;
	/** 应用版本号*/
	private String apkVersion;
	/** 包名*/
	private String appPackName;
	/** 应用图标URL*/
	private String appIconUrl;
	/** 应用图标缓存目录*/
	private String iconCachePath;
	/** 文件下载路径*/
	private String appDownloadUrl;
	/** 开发者*/
	private String developer;
	/** 文件下载本地存放根路径*/
	private String savePath;
	/** 文件下载本地存放新***/
	private File saveFile;
	/** 文件名称*/
	private String fileName;
	/** 任务状态*/
	private TaskState state;
	/** 安装状态:0:未安装，1:已安装*/
	private int installStatus;
	/** 文件总大小,初始是-1*/
	private long size = -1;
	/** 每个下载任务同时起到线程数 */
	private int threadSize;
	/** 创建应用下载任务的用户名*/
	private String loginName;
	/** 创建应用下载任务的srmSubscriberId*/
	private Long subscriberId;
	/** 已下载大小*/
	private long downloadSize;
	/** 已下载大小占总文件大小百分比*/
	private float progress;
	/** 下载任务创建时间*/
	private long createDate;
	/** 下载任务完成时间*/
	private Long endDate;
	/** 下载任务类型: 0.新任务下载，1.升级类型下载*/
	private int downloadType;
	/**应用下载渠道*/
	private int storeType;
	/**错误码*/
	private Integer errorCode;
	/**任务下的所有下载块*/
	private List<Part> parts;
	/**应用genre信息*/
	private String genreInfo;
	/**用户Session id*/
	private String sessionId;
	
	/**
	 * Empty constructor leaves parts, saveFile and state null and size at -1; callers must set
	 * parts before getDownloadSize counts anything, and state stays null until setState, which
	 * then skips destory and init.
	 */
	public DownloadTask(){};

	/**
	 * Constructor for a new task before it is stored: taskId stays 0, apkVersion starts empty,
	 * state starts at DownloadContext.READY and installStatus at STATUSUNINSTALL; the downloadSize
	 * argument is kept but getDownloadSize ignores it.
	 */
	public DownloadTask(long appId, String appName, long appSize, String appVersion, String appPackName, String appIconUrl, String iconCachePath,
						String appDownloadUrl, String developer, String savePath, String fileName, int threadSize, String loginName,
						Long subscriberId, long downloadSize, int downloadType, int storeType, long createDate, 
						Long endDate, Integer errorCode, String genreInfo, String sessionId) 
	{
		this.appId = appId;
		this.appName = appName;
		this.appSize = appSize;
		this.appVersion = appVersion;
		this.apkVersion = "";
		this.appPackName = appPackName;
		this.appIconUrl = appIconUrl;
		this.iconCachePath = iconCachePath;
		this.appDownloadUrl = appDownloadUrl;
	
		this.developer = developer;
		this.savePath = savePath;
		this.fileName = fileName;
		// The save file is fixed here from savePath and fileName; later setSavePath or setFileName
		// calls do not rebuild it, so setSaveFile must be called as well.
		this.saveFile = new File(savePath + File.separator + fileName);
		this.state = DownloadContext.READY;
		this.installStatus = STATUSUNINSTALL;
		this.threadSize = threadSize;//线程数量
		this.loginName = loginName;
		this.subscriberId = subscriberId;
		this.downloadSize = downloadSize;
		this.downloadType = downloadType;//下载任务类型
		this.storeType = storeType;
	
		this.createDate = createDate;//下载任务创建时间
		this.endDate = endDate;
		this.errorCode = errorCode;
		// Parts start empty, so getDownloadSize returns 0 until parts are added, whatever
		// downloadSize was passed in.
		this.parts = new ArrayList<Part>();
		this.genreInfo = genreInfo;
		this.sessionId = sessionId;
	}
	
	/**
	 * Constructor for a task read back from the DownloadTask table, taking every stored column
	 * including taskId and the stored status value.
	 */
	public DownloadTask(long taskId, long appId, String appName, long appSize, String appVersion, String apkVersion, String appPackName, 
			String appIconUrl, String iconCachePath, String appDownloadUrl, String developer, String savePath, String fileName, int downloadStatus,
			int installStatus, int threadSize, String loginName, Long subscriberId, long downloadSize, int downloadType, int storeType,  
			long createDate, Long endDate, Integer errorCode, String genreInfo, String sessionId) {
		this.taskId = taskId;
		this.appId = appId;
		this.appName = appName;
		this.appSize = appSize;
		this.appVersion = appVersion;
		this.apkVersion = apkVersion;
		this.appPackName = appPackName;
		this.appIconUrl = appIconUrl;
		this.iconCachePath = iconCachePath;
		this.appDownloadUrl = appDownloadUrl;
	
		this.developer = developer;
		this.savePath = savePath;
		this.fileName = fileName;
		this.saveFile = new File(savePath + File.separator + fileName);
		// The stored integer status is mapped back to a state object; its values follow the STATUS
		// constants kept in the DOWNLOADSTATUS column.
		this.state = DownloadContext.getTaskStateByStateValue(downloadStatus);
		this.installStatus = installStatus;
		this.threadSize = threadSize;//线程数量
		this.loginName = loginName;
		this.subscriberId = subscriberId;
		this.downloadSize = downloadSize;
		this.downloadType = downloadType;//下载任务类型
		this.storeType = storeType;
		
		this.createDate = createDate;//下载任务创建时间
		this.endDate = endDate;
		this.errorCode = errorCode;
		this.parts = new ArrayList<Part>();
		
		this.genreInfo = genreInfo;
		this.sessionId = sessionId;
	}
	
	/**
	 * @return the taskId
	 */
	public long getTaskId() {
		return taskId;
	}

	/**
	 * @param taskId the taskId to set
	 */
	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	/**
	 * @return the appId
	 */
	public long getAppId() {
		return appId;
	}

	/**
	 * @param appId the appId to set
	 */
	public void setAppId(long appId) {
		this.appId = appId;
	}

	/**
	 * @return the appName
	 */
	public String getAppName() {
		return appName;
	}

	/**
	 * @param appName the appName to set
	 */
	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * @return the appSize
	 */
	public long getAppSize() {
		return appSize;
	}

	/**
	 * @param appSize the appSize to set
	 */
	public void setAppSize(long appSize) {
		this.appSize = appSize;
	}

	/**
	 * @return the appVersion
	 */
	public String getAppVersion() {
		return appVersion;
	}

	/**
	 * @param appVersion the appVersion to set
	 */
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	
	/**
	 * @param apkVersion the apkVersion to set
	 */
	public void setApkVersion(String apkVersion) {
		this.apkVersion = apkVersion;
	}
	
	/**
	 * @return the apkVersion
	 */
	public String getApkVersion() {
		return apkVersion;
	}

	/**
	 * @return the appPackName
	 */
	public String getAppPackName() {
		return appPackName;
	}

	/**
	 * @param appPackName the appPackName to set
	 */
	public void setAppPackName(String appPackName) {
		this.appPackName = appPackName;
	}

	/**
	 * @return the appIconUrl
	 */
	public String getAppIconUrl() {
		return appIconUrl;
	}

	/**
	 * @param appIconUrl the appIconUrl to set
	 */
	public void setAppIconUrl(String appIconUrl) {
		this.appIconUrl = appIconUrl;
	}

	/**
	 * @return the iconCachePath
	 */
	public String getIconCachePath() {
		return iconCachePath;
	}

	/**
	 * @param iconCachePath the iconCachePath to set
	 */
	public void setIconCachePath(String iconCachePath) {
		this.iconCachePath = iconCachePath;
	}

	/**
	 * @return the appDownloadUrl
	 */
	public String getAppDownloadUrl() {
		return appDownloadUrl;
	}

	/**
	 * @param appDownloadUrl the appDownloadUrl to set
	 */
	public void setAppDownloadUrl(String appDownloadUrl) {
		this.appDownloadUrl = appDownloadUrl;
	}

	/**
	 * @param developer the developer to set
	 */
	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	/**
	 * @return the developer
	 */
	public String getDeveloper() {
		return developer;
	}
	
	/**
	 * @return the savePath
	 */
	public String getSavePath() {
		return savePath;
	}

	/**
	 * @param savePath the savePath to set
	 */
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the saveFile
	 */
	public File getSaveFile() {
		return saveFile;
	}

	/**
	 * @param saveFile the saveFile to set
	 */
	public void setSaveFile(File saveFile) {
		this.saveFile = saveFile;
	}

	/**
	 * @return the state
	 */
	public TaskState getState() {
		return state;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(TaskState state) {
		//将原来状态的扫尾工作完成掉
		if (null != this.state && !this.state.equals(state)) {
			this.state.destory(this);
			//给新状态作前期准备，如有必要
			state.init(this);
		}
		this.state = state;
	}
	
	/**
	 * @param installStatus the installStatus to set
	 */
	public void setInstallStatus(int installStatus) {
		this.installStatus = installStatus;
	}

	/**
	 * @return the installStatus
	 */
	public int getInstallStatus() {
		return installStatus;
	}

	/**
	 * @param size the size to set
	 */
	public void setSize(long size) {
		this.size = size;
    }

	/**
	 * @return the threadSize
	 */
	public int getThreadSize() {
		return threadSize;
	}

	/**
	 * @param threadSize the threadSize to set
	 */
	public void setThreadSize(int threadSize) {
		this.threadSize = threadSize;
	}

	/**
	 * @return the loginName
	 */
	public String getLoginName() {
		return loginName;
	}

	/**
	 * @param loginName the loginName to set
	 */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * @return the subscriberId
	 */
	public Long getSubscriberId() {
		return subscriberId;
	}

	/**
	 * @param subscriberId the subscriberId to set
	 */
	public void setSubscriberId(Long subscriberId) {
		this.subscriberId = subscriberId;
	}
	
	/**
	 * 取得下载大小，通过Part的DOWNLOADSIZE求和得到
	 * @return
	 */
	public long getDownloadSize() {
		// The total comes from summing the current length of every part, not from the downloadSize
		// field; with null or empty parts it is 0.
		long ds = 0;
		if (null != parts && parts.size() > 0) {
			for (Part part : parts) {
				ds += part.getCurrentLength();
			}
		}
		return ds;
	}

	/**
	 * @param downloadSize the downloadSize to set
	 */
	public void setDownloadSize(long downloadSize) {
		this.downloadSize = downloadSize;
	}

	/**
	 * @return the progress
	 */
	public float getProgress() {
		// Percent rounded to a whole number, e.g. 3,000,000 of 12,000,000 bytes gives 25.0; with
		// appSize 0 the float division gives NaN or infinity instead of throwing.
		progress = Math.round(getDownloadSize() * 100f / getAppSize());
		return progress;
	}

	/**
	 * @param progress the progress to set
	 */
	public void setProgress(float progress) {
		this.progress = progress;
	}
	
    /**
	 * @return the createDate
	 */
	public long getCreateDate() {
		return createDate;
	}

	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	/**
	 * @return the endDate
	 */
	public Long getEndDate() {
		return endDate;
	}

	/**
	 * @param endDate the endDate to set
	 */
	public void setEndDate(Long endDate) {
		this.endDate = endDate;
	}

	/**
	 * @param downloadType the downloadType to set
	 */
	public void setDownloadType(int downloadType) {
		this.downloadType = downloadType;
	}
	
	/**
	 * @return the downloadType
	 */
	public int getDownloadType() {
		return downloadType;
	}
    
    /**
	 * @return the storeType
	 */
	public int getStoreType() {
		return storeType;
	}

	/**
	 * @param storeType the storeType to set
	 */
	public void setStoreType(int storeType) {
		this.storeType = storeType;
	}

	/**
	 * @return the errorCode
	 */
	public Integer getErrorCode() {
		return errorCode;
	}

	/**
	 * @param errorCode the errorCode to set
	 */
	public void setErrorCode(Integer errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * @return the parts
	 */
	public List<Part> getParts() {
		return parts;
	}

	/**
	 * @param parts the parts to set
	 */
	public void setParts(List<Part> parts) {
		this.parts = parts;
	}

	/**
	 * @return the genreInfo
	 */
	public String getGenreInfo() {
		return genreInfo;
	}

	/**
	 * @param genreInfo the genreInfo to set
	 */
	public void setGenreInfo(String genreInfo) {
		this.genreInfo = genreInfo;
	}

	/**
	 * @return the sessionId
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * @param sessionId the sessionId to set
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * 取回应都头
	 * @param http
	 * @return
	 */
	public static Map<String, String> getHttpResponseHeader(
											HttpURLConnection http) 
	{
	    // A LinkedHashMap keeps headers in the order the server sent them.
	    Map<String, String> header = new LinkedHashMap<String, String>();
	    // Header indexes are walked until getHeaderField returns null, which marks the end of the
	    // list.
	    for (int i = 0;; i++) {
	    	String mine = http.getHeaderField(i);
	    	if (mine == null) {
	    		break;
	    	}	    	
	        // Index 0 is usually the status line with a null key; repeated header names overwrite
	        // each other, so only the last value for a name is kept.
	        header.put(http.getHeaderFieldKey(i), mine);
	    }
	    return header;
	}
	
	 /**
	  * 打印应该头信息 
	 * @param http
	 */
	public static void printResponseHeader(HttpURLConnection http) {
		Map<String, String> header = getHttpResponseHeader(http);
		for(Map.Entry<String, String> entry : header.entrySet()) {
			// A null key, as for the status line, prints without a "name:" prefix.
			String key = entry.getKey() != null ? entry.getKey()+ ":" : "";
			print(key + entry.getValue());
		}
	}
	
	private static void print(String msg) {
		// Every header line is logged at info level under the DownloadDebug tag.
		HiLog.i(TAG, msg);
	}
}
