/*
 * A download task record for one app package: it holds the app's metadata, where the file is
 * saved, a state object, an install status and the list of parts that track download progress. Its
 * static constants define the SQLite table and unique index the record is stored in, plus the
 * download-status, install-status, error and download-type codes. One full constructor rebuilds a
 * task from a stored row and the other creates a new one. The downloaded amount and percentage are
 * computed from the parts rather than taken from a stored field. setState runs the old state's
 * destory hook and the new state's init hook on each change of state. Two static helpers read an
 * HttpURLConnection's response headers into a map and log them.
 */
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
 * download task definition
 */
public class DownloadTask {

	/**
	 * Log tag used by print for the header lines that printResponseHeader writes.
	 */
	private static final String TAG = "DownloadDebug";

	/**
	 * Each key is spliced into the create statement below as a column name, so changing a
	 * constant's text also renames that column in newly created tables.
	 */
	public static final String TASKID="TASKID";
	public static final String APPID = "APPID";
	public static final String APPNAME = "APPNAME";
	public static final String APPSIZE = "APPSIZE";
	public static final String APPVERSION = "APPVERSION";
	public static final String APKVERSION = "APKVERSION";
	public static final String APPPACKNAME = "APPPACKNAME";
	public static final String APPICONURL = "APPICONURL";
	public static final String ICONCACHEPATH = "ICONCACHEPATH";
	public static final String APPDOWNLOADURL = "APPDOWNLOADURL";
	public static final String DEVELOPER = "DEVELOPER";
	public static final String SAVEPATH = "SAVEPATH";
	public static final String FILENAME = "FILENAME";
	public static final String DOWNLOADSTATUS = "DOWNLOADSTATUS";
	public static final String INSTALLSTATUS = "INSTALLSTATUS";
	public static final String THREADSIZE = "THREADSIZE";
	public static final String LOGINNAME = "LOGINNAME";
	public static final String SUBSCRIBERID = "SUBSCRIBERID";
	public static final String DOWNLOADSIZE = "DOWNLOADSIZE";
	public static final String CREATEDATE = "CREATEDATE";
	public static final String ENDDATE = "ENDDATE";
	public static final String DOWNLOADTYPE = "DOWNLOADTYPE";
	public static final String STORETYPE = "STORETYPE";
	public static final String ERRORCODE = "ERRORCODE";
	public static final String GENREINFO = "GENREINFO";
	public static final String SESSIONID = "SESSIONID";

	public static final String TABLE_NAME="DownloadTask";
	/**
	 * TASKID is the primary key, and ON CONFLICT Rollback makes an insert that repeats an existing
	 * TASKID abort and roll back the whole enclosing transaction, not just that statement. NOT
	 * NULL columns without a default, such as APPNAME, APPDOWNLOADURL, SAVEPATH and CREATEDATE,
	 * must be supplied on every insert. INSTALLSTATUS, THREADSIZE and DOWNLOADSIZE fall back to 0,
	 * 1 and 0.
	 */
	public static final String TABLE_DOWNLOADTASK_CREATSTR="Create TABLE "+TABLE_NAME
																															+"(" 
																															+"["+TASKID+"] integer NOT NULL,"
																															+"["+APPID+"] integer NOT NULL,"
																															+"["+APPNAME+"] varchar(100) NOT NULL,"
																															+"["+APPSIZE+"] integer NOT NULL,"
																														    +"["+APPVERSION+"] varchar(50) NOT NULL,"
																														    +"["+APKVERSION+"] varchar(50),"
																														    +"["+APPPACKNAME+"] varchar(128) NOT NULL,"
																			                                                   	+"["+APPICONURL+"] varchar(128) NOT NULL,"
																			                                                   	+"["+ICONCACHEPATH+"] varchar(128),"
																			                                                   	+"["+APPDOWNLOADURL+"] varchar(128) NOT NULL,"
																			                                                   	+"["+DEVELOPER+"] varchar(100),"
																			                                                   	+"["+SAVEPATH+"] varchar(128) NOT NULL,"
																			                                                   	+"["+FILENAME+"] varchar(100) NOT NULL,"
																			                                                   	+"["+DOWNLOADSTATUS+"] integer NOT NULL,"
																			                                                   	+"["+INSTALLSTATUS+"] integer NOT NULL DEFAULT 0,"
																			                                                   	+"["+THREADSIZE+"] integer NOT NULL DEFAULT 1,"
																			                                                   	+"["+LOGINNAME+"] varchar(64),"
																			                                                   	+"["+SUBSCRIBERID+"] integer,"
																			                                                   	+"["+DOWNLOADSIZE+"] integer NOT NULL DEFAULT 0,"
																			                                                   	+"["+CREATEDATE+"] integer NOT NULL,"
																			                                                   	+"["+ENDDATE+"] integer,"
																			                                                   	+"["+DOWNLOADTYPE+"] integer NOT NULL,"
																			                                                   	+"["+STORETYPE+"] integer NOT NULL,"
																			                                                   	+"["+ERRORCODE+"] integer,"
																			                                                   	+"["+GENREINFO+"] TEXT,"
																			                                                   	+"["+SESSIONID+"] varchar(64),"
																		                                                   		+"Primary Key("+TASKID+") ON CONFLICT Rollback"
																		                                                   		+")";
	
	/**
	 * Rejects a second row with the same APPID and APPVERSION pair. The column names here are
	 * literal text, not the APPID and APPVERSION constants, so they would not follow a change to
	 * those constants.
	 */
	public static final String DOWNLOADTASK_UNIQUEINDEX="CREATE Unique INDEX [downloadTaskUnique] On ["+TABLE_NAME+"]([APPID] ,[APPVERSION] ); ";
	
	/**
	 * 新建、等待、下载中
	 */
	public static final int STATUSDOWNLOADING = 0;
	/**
	 * 下载完成后等待安装、安装失败
	 */
	public static final int STATUSPENDING = 1;
	/**
	 * 下载失败、安装失败
	 */
	public static final int STATUSFAIL = 2;
	
	/**
	 * 安装状态：安装完成，未卸载
	 */
	public static final int STATUSINSTALL = 1;
	/**
	 * 安装状态：未安装，需要走安装流程
	 */
	public static final int STATUSUNINSTALL = 0;
	/**
	 * 安装状态：安装完成，本类任务删除后，其他下载任务仍然保留
	 */
	public static final int STATUSFINISH = 6;
	/**
	 * 安装状态：安装完成，通知电视主机失败
	 */
	public static final int STATUSNOTIFYERROR = 7;
	/**
	 * 安装状态：下载后准备安装
	 */
	public static final int STATUSREADY = 8;
	//----------------------------------------------
	
	//execute error
	public static final int EXECSUCC = 0;//执行成功
	/**
	 * The execute codes run from 0 to 21 with no gaps. They start at 0 like the status codes
	 * above, so a bare number means something only when you know which kind of code it is.
	 */
	public static final int SDCARDERROR= 1;//插sd卡
	public static final int NOLEFTSPACE= 2;//空间不足
	public static final int LOCALFILEERROR= 3;//本地文件读写失败
	public static final int NETWORKSTATEERROR= 4;//执行网络请求前检测网络状态失败
	public static final int NETWORKCONNECTERROR= 5;//网络请求发起失败
	public static final int RESOURCEFREE= 6;//资源释放失败
	public static final int DATABASEERROR= 7;//数据库操作异常
	public static final int PACKNAMEAPPVERSIONCONFLICT = 8;//包名和版本号重复
	public static final int OTHERERROR = 9;
	public static final int NULLAPPNAME = 10;//app名称为空
	public static final int NULLPACKNAME = 11;//包名为空
	public static final int NULLAPPVERSION = 12;//app版本号为空
	public static final int ERRORAPPSIZE = 13;//app无大小
	public static final int NULLDOWNLOADURL = 14;//找不到下载路径
	public static final int APPDOWNLOADPATHERROR = 15;//app下载路径缺失
	public static final int NODOWNLOADLEFTSPACE = 16;//系统无可用空间
	public static final int ERRORDOWNLOADURL = 17;//下载路径错误
	public static final int FILEWRITEERROR = 18;//下载时，创建文件失败
	public static final int FLASHNOTENOUGHANDNOSDCARD = 19;//内置不足，没有SD卡
	public static final int FLASHANDSDCARDNOTENOUGH = 20;//内置和sd卡都不足
	public static final int EXISTAPPDOWNLOADPATHERROR = 21;
	//----------------------------------------------
	public static final int DOWNLOADTHREADSIZE = 1;
	//----------------------------------------------
	
	public static final int NEWDOWNLOAD = 0;
	/**
	 * These are the two values that the comment on the downloadType field names for new and
	 * upgrade downloads.
	 */
	public static final int UPGRADEDOWNLOAD = 1;
	//----------------------------------------------
	
	public static final int REACHTASKLIMIT = -1;
	public static final int DOWNLOADFINISHED = -2;
	//----------------------------------------------
	
	public static final int HISENSESTORE = 0;//应用商店类型为0表示自有应用市场
	//----------------------------------------------
	
	private long taskId;
	private long appId;
	private String appName;
	private long appSize;
	private String appVersion;
	private String apkVersion;//version saved in apk
	private String appPackName;
	private String appIconUrl;
	private String iconCachePath;
	private String appDownloadUrl;
	private String developer;
	private String savePath;
	private String fileName;
	/**
	 * Both full constructors build this from savePath, the platform separator and fileName; for
	 * example, savePath "apps" and fileName "x.apk" give "apps/x.apk" on a '/' system.
	 */
	private File saveFile;
	/**
	 * Replace this only through setState, so that the transition hooks run; setSaveFile and the
	 * other setters have no such hooks.
	 */
	private TaskState state;
	/**
	 * The install-status constants reuse numbers from the download-status constants: STATUSINSTALL
	 * and STATUSPENDING are both 1, and STATUSUNINSTALL and STATUSDOWNLOADING are both 0. Keep
	 * this value apart from DOWNLOADSTATUS.
	 */
	private int installStatus;
	private int threadSize;
	private String loginName;
	/**
	 * subscriberId, endDate and errorCode are boxed types so they can hold null, matching the
	 * columns that have no NOT NULL constraint.
	 */
	private Long subscriberId;
	/**
	 * The constructors and setDownloadSize store this value, but getDownloadSize returns the sum
	 * over parts, so callers of the getter never see this field.
	 */
	private long downloadSize;//文件下载部分大小
	/**
	 * Holds the last result of getProgress. Each call recomputes it, so a value given to
	 * setProgress lasts only until the next getProgress.
	 */
	private float progress;
	private long createDate;
	private Long endDate;
	private int downloadType;//0 新下载 1，升级下载
	private int storeType;//应用商店类型
	private Integer errorCode;//错误码
	/**
	 * Both full constructors start this as an empty list. The no-argument constructor leaves it
	 * null, which getDownloadSize treats as zero bytes.
	 */
	private List<Part> parts;
	private String genreInfo;
	private String sessionId;//会话ID
	/**
	 * Starts at -1 and changes only through setSize.
	 */
	private long size = -1;
	
	/**
	 * Leaves every field at its default: state and parts are null, installStatus is 0 and size is
	 * -1. The first setState call therefore just stores the state and runs no hooks.
	 */
	public DownloadTask(){
		
	}
	
	/**
	 * Rebuilds a task from stored column values, turning downloadStatus into a state object
	 * through DownloadContext. parts starts empty even when downloadSize is above zero, so
	 * getDownloadSize and getProgress report 0 until parts are attached.
	 */
	public DownloadTask(long taskId,long appId,String appName,long appSize,String appVersion,String apkVersion,String appPackName,String appIconUrl,String iconCachePath,
			String appDownloadUrl,String developer,String savePath,String fileName,int downloadStatus,int installStatus,int threadSize,String loginName,Long subscriberId,long downloadSize,int downloadType,int storeType,long createDate,
			Long endDate,Integer errorCode,String genreInfo,String sessionId){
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
		this.saveFile = new File(savePath+File.separator+fileName);
		this.state = DownloadContext.getTaskStateByStateValue(downloadStatus);
		this.installStatus = installStatus;
		this.threadSize = threadSize;
		this.loginName = loginName;
		this.subscriberId = subscriberId;
		this.downloadSize = downloadSize;
		this.downloadType = downloadType;
		this.storeType = storeType;
		this.createDate = createDate;
		this.endDate = endDate;
		this.errorCode = errorCode;
		this.parts = new ArrayList<Part>();
		this.genreInfo = genreInfo;
		this.sessionId = sessionId;
	}
	
	/**
	 * Creates a task that has not been stored yet. taskId stays 0, apkVersion is the empty string,
	 * state starts at DownloadContext.READY, and installStatus starts at 0, the STATUSUNINSTALL
	 * value.
	 */
	public DownloadTask(long appId,String appName,long appSize,String appVersion,String appPackName,String appIconUrl,String iconCachePath,
			String appDownloadUrl,String developer,String savePath,String fileName,int threadSize,String loginName,Long subscriberId,long downloadSize,int downloadType,int storeType,long createDate,
			Long endDate,Integer errorCode,String genreInfo,String sessionId){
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
		this.saveFile = new File(savePath+File.separator+fileName);
		this.state = DownloadContext.READY;
		this.installStatus = 0;
		this.threadSize = threadSize;
		this.loginName = loginName;
		this.subscriberId = subscriberId;
		this.downloadSize = downloadSize;
		this.downloadType = downloadType;
		this.storeType = storeType;
		this.createDate = createDate;
		this.endDate = endDate;
		this.errorCode = errorCode;
		this.parts = new ArrayList<Part>();
		this.genreInfo = genreInfo;
		this.sessionId = sessionId;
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

	public void setApkVersion(String apkVersion){
		this.apkVersion = apkVersion;
	}
	
	public String getApkVersion(){
		return this.apkVersion;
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
	
	public String getIconCachePath() {
		return iconCachePath;
	}

	public void setIconCachePath(String iconCachePath) {
		this.iconCachePath = iconCachePath;
	}

	public String getAppDownloadUrl() {
		return appDownloadUrl;
	}

	public void setAppDownloadUrl(String appDownloadUrl) {
		this.appDownloadUrl = appDownloadUrl;
	}

	public void setDeveloper(String developer){this.developer = developer;}
	
	public String getDeveloper(){return this.developer;}
	
	public String getSavePath() {
		return savePath;
	}

	/**
	 * Neither this nor setFileName rebuilds saveFile; call setSaveFile as well if the saved file's
	 * path must follow.
	 */
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public File getSaveFile() {
		return saveFile;
	}

	public void setSaveFile(File saveFile) {
		this.saveFile = saveFile;
	}
	
	
	public TaskState getState() {
		return state;
	}

	public void setState(TaskState state) {
		// Hooks are skipped when no state is set yet, or when the new state equals the current
		// one, so setting the same state again causes no destory or init.
		if (!(this.state == null || this.state.equals(state))){
			// The old state is torn down before the new one is initialised.
			this.state.destory(this);
			state.init(this);
			
		}
		// This assignment comes after the hooks, so inside destory and init getState still returns
		// the old state.
		this.state = state;
		
	}
	
	public void setInstallStatus(int installStatus){
		this.installStatus = installStatus;
	}
	
	public int getInstallStatus(){
		return this.installStatus;
	}
	
	public void setSize(long size){
		this.size= size;
	}
	

	public int getThreadSize() {
		return threadSize;
	}

	public void setThreadSize(int threadSize) {
		this.threadSize = threadSize;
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

	/**
	 * Adds getCurrentLength over all parts; for example, parts at 300 and 200 give 500. A null or
	 * empty list gives 0.
	 */
	public long getDownloadSize() {
		if(null != parts && parts.size() > 0){
			long size = 0;
			for(Part p:parts){
				size += p.getCurrentLength();
			}
			return size;
		}else{
			return 0;
		}
	}

	public void setDownloadSize(long downloadSize) {
		this.downloadSize = downloadSize;
	}
	
	public float getProgress() {
		
		// Works in float and then rounds to a whole percent. For example, 2,500,000 of 10,000,000
		// gives 250,000,000 / 10,000,000 = 25.0, which Math.round turns into 25, stored and
		// returned as 25.0.
		progress = Math.round(100.0F * getDownloadSize() / getAppSize());
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}
	
	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public Long getEndDate() {
		return endDate;
	}

	public void setEndDate(Long endDate) {
		this.endDate = endDate;
	}

	public void setDownloadType(int downloadType){
		this.downloadType = downloadType;
	}
	
	public int getDownloadType(){
		return this.downloadType;
	}
	
	public int getStoreType(){
		return this.storeType;
	}
	
	public void setStoreType(int storeType){
		this.storeType = storeType;
	}
	
	public Integer getErrorCode(){
		return this.errorCode;
	}
	
	public void setErrorCode(Integer errorCode){
		this.errorCode = errorCode;
	}
	
	/**
	 * Returns the list itself, so parts a caller adds or removes change what getDownloadSize and
	 * getProgress report.
	 */
	public List<Part> getParts(){
		return this.parts;
	}
	
	public void setParts(List<Part> parts){
		this.parts = parts;
	}
	
	public String getGenreInfo(){
		return this.genreInfo;
	}
	
	public void setGenreInfo(String genreInfo){
		this.genreInfo = genreInfo;
	}
	
	public String getSessionId(){
		return this.sessionId;
	}
	
	public void setSessionId(String sessionId){
		this.sessionId = sessionId;
	}

	/**
	 * Collects the headers in arrival order into a LinkedHashMap. A repeated key keeps its first
	 * position but ends up with the last value read.
	 */
	public static Map<String,String> getHttpResponseHeader(HttpURLConnection http){
		Map<String,String> header = new LinkedHashMap<String,String>();
		// Reads indexes 0, 1, 2 and so on until getHeaderField returns null, which ends the header
		// list.
		for(int i=0;;i++){
			String mine = http.getHeaderField(i);
			if(mine == null){
				break;
			}
			// For HttpURLConnection, index 0 is usually the status line, whose key is null, so the
			// map can contain a null key.
			header.put(http.getHeaderFieldKey(i), mine);
		}
		return header;
	}
	
	public static void printResponseHeader(HttpURLConnection http){
		Map<String,String> header = getHttpResponseHeader(http);
		for(Map.Entry<String, String> entry:header.entrySet()){
			// A null key prints the value alone; otherwise key and value are joined by a colon,
			// for example "Content-Length:1024".
			String key = entry.getKey() != null ? entry.getKey()+":":"";
			print(key + entry.getValue());
		}
	}
	
	private static void print(String msg){
		HiLog.i(TAG, msg);
	}
	
	
	
	
}
