/*
 * Describes one upgrade download as a row-shaped bean: it holds the column names and create
 * statements for its table, the status, type and error-code constants, and the task's values.
 * getFileSize fills a missing size, and an empty MD5, by sending a GET to the download URL and
 * retrying. getDownloadSize and getProgress work the byte count and percentage out from the
 * attached parts. setState runs the outgoing state's destory hook and the incoming state's init
 * hook when the state changes.
 */
package com.zalmevik.hitv.service.upgrade.download.bean;

import com.zalmevik.hitv.service.R;
import com.zalmevik.hitv.service.aaa.Global;
import com.zalmevik.hitv.service.upgrade.download.state.UpgradeTaskState;
import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.service.util.Md5;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class UpgradeDownloadTask {
    public static final String TABLE_NAME="UpgradeDownloadTask";
    public static final String TASKID="TASKID";
    public static final String FILEVERSION="FILEVERSION";
    public static final String FILESIZE="FILESIZE";
    public static final String DOWNLOADURL="DOWNLOADURL";
    public static final String FILENAME="FILENAME";
    public static final String SAVEPATH="SAVEPATH";
    public static final String DOWNLOADSTATUS="DOWNLOADSTATUS";
    public static final String DOWNLOADSIZE="DOWNLOADSIZE";
    public static final String UPGRADETYPE="UPGRADETYPE";
    public static final String MD5VALUE="MD5VALUE";
    public static final String CREATEDATE="CREATEDATE";
    public static final String ENDDATE="ENDDATE";
    public static final String ERRORCODE="ERRORCODE";

    /**
     * TASKID is the primary key, and a clash on it rolls back the whole transaction instead of
     * replacing the row. ENDDATE and ERRORCODE are the only nullable columns, which is why their
     * fields are boxed Long and Integer.
     */
    public static final String TABLE_UPGRADEDOWNLOADTASK_CREATSTR="Create TABLE "+TABLE_NAME+"([TASKID] integer NOT NULL"
            + ",[FILEVERSION] varchar(50) NOT NULL"
            + ",[FILESIZE] integer NOT NULL"
            + ",[DOWNLOADURL] varchar(128) NOT NULL"
            + ",[FILENAME] varchar(100) NOT NULL"
            + ",[SAVEPATH] varchar(128) NOT NULL"
            + ",[DOWNLOADSTATUS] integer NOT NULL"
            + ",[DOWNLOADSIZE] integer NOT NULL DEFAULT 0"
            + ",[UPGRADETYPE] integer NOT NULL"
            + ",[MD5VALUE] varchar(100) NOT NULL"
            + ",[CREATEDATE] integer NOT NULL"
            + ",[ENDDATE] integer"
            + ",[ERRORCODE] integer"
            +",Primary Key(TASKID) ON CONFLICT Rollback)";
    /**
     * No two rows may share the same FILEVERSION, DOWNLOADURL and UPGRADETYPE, so the same version
     * from the same URL for the same upgrade kind is stored at most once.
     */
    public static final String UPGRADE_DOWNLOADTASK_UNIQUEINDEX="CREATE Unique INDEX [UpgradeDownloadTaskUnique] "
            + "On ["+TABLE_NAME+"](["+FILEVERSION+"] "
            		+ ",["+DOWNLOADURL+"], ["+UPGRADETYPE+"]); ";
    
    private static final String TAG=TABLE_NAME;
   
    public static final int OTAUPGRADE=0;
    public static final int APPSTOREUPGRADE =1;
    
    public static final int DOWNLOADING =0;
    public static final int DOWNLOADED =1;   
    
    /**
     * Values of the DOWNLOADSTATUS column; the second constructor turns such an integer into a
     * state object through UpgradeDownloadContext.
     */
    public static final  int STATUSDOWNLOADING =0;
    public static final  int STATUSPENDING =1;
    public static final  int STATUSFAIL =2;
    public static final  int STATUSFINISH =6;


    /**
     * These negative codes are written into fileSize by getFileSize, so a negative fileSize means
     * a failed lookup rather than a size, and keeps that method's retry loop going.
     */
    public static final int SERVICETEMPORAILYNOUSE=-1;           /*服务暂时不可用*/
    public static final int SERVICEINTERNALERRORHAPPEN=-2;           /*服务器端Intenal错误*/
    public static final int FILEOVERSIZEERROR=-3;    /*请求范围超出文件大小*/
    public static final int  AUTHENTICATIONFAILERROR=-4;           /*没有权限访问*/
    public static final int REQUESTFILENOTEXISTERROR=-5;    /*要求的文件不存在*/
    public static final int HTTPRESPONSEOTHERERROR=-6;    /*其它HTTP响应错误*/
    public static final int DOWNLOADURLFORMERROR=-7;    /*下载地址错误*/
    public static final int NETWORKCONNECTERROR=-8;    /*网络连接错误*/
    public static final int NETWORKSTATEERROR=-9;    /*网络状态错误*/
    public static final int UPGRADEFILESIZEERROR=-10;    /*升级文件大小错误*/

    public static final int DATABASEERROR=8;		/*数据库更新错误*/
    public static final int FILEWRITEERROR=12;		/*文件写入错误*/

    public static final int OTHERERROR=15;		/*其它错误*/

    public static final int DOWNLOAD_ERRORS_BASE=10;
    /**
     * Derived from the base, so NULLDOWNLOADURL is 10 and NULLFILEVERSION is 9.
     */
    public static final int NULLDOWNLOADURL=DOWNLOAD_ERRORS_BASE;		/*下载地址为空*/
    public static final int NULLFILEVERSION=DOWNLOAD_ERRORS_BASE-1;		/*文件序列号为空*/
    /**
     * Laid out so that the message for code c sits at index c + DOWNLOAD_ERRORS_BASE. For example,
     * -10 is at index 0, 0 at index 10 and MD5CHECKERROR 6 at index 16. The last three entries,
     * indexes 23 to 25, all point at the code-15 text, so OTHERERROR lands on index 25.
     */
    public static final int DOWNLOAD_ERRORS[]={R.string.download_errors__10, 
    	R.string.download_errors__9, 
    	R.string.download_errors__8, 
    	R.string.download_errors__7, 
    	R.string.download_errors__6, 
    	R.string.download_errors__5, 
    	R.string.download_errors__4, 
    	R.string.download_errors__3, 
    	R.string.download_errors__2, 
    	R.string.download_errors__1, 
    	R.string.download_errors_0, 
    	R.string.download_errors_1, 
    	R.string.download_errors_2, 
    	R.string.download_errors_3, 
    	R.string.download_errors_4, 
    	R.string.download_errors_5, 
    	R.string.download_errors_6, 
    	R.string.download_errors_7, 
    	R.string.download_errors_8,
    	R.string.download_errors_9,
    	R.string.download_errors_10, 
    	R.string.download_errors_11, 
    	R.string.download_errors_12, 
    	R.string.download_errors_15, 
    	R.string.download_errors_15, 
    	R.string.download_errors_15};
    /**
     * Also derived from the base, giving 11.
     */
    public static final int MD5VALUEEMPTY=DOWNLOAD_ERRORS_BASE+1;		/*MD5值为空*/
    public static final int MD5CHECKERROR=6;		/*MD5校验失败*/
    public static final int LOCALFILEERROR=5;			/*本地的升级数据包损坏！*/ 
    public static final int NOLEFTSOTRAGESPACE=4;			/*存储空间不足*/
    public static final int CANNOTGETUPGRADEFILEDIR=3;			/*不能得到升级文件目录*/
    public static final int STORAGENOTEXIST=2;			/*存储设备不存在*/

    public static final int RESOURCEFREEERROR=7;		/*资源回收失败*/
    public static final int DOWNLOADTHREADSIZE=1;

    
    private long taskId;
    private String fileVersion;
    /**
     * Starts at -1 so that the first getFileSize call probes the server. Afterwards it holds
     * either the byte count or one of the negative error codes.
     */
    private long fileSize=-1;
    private String downloadUrl;
    private String fileName;
    private  String savePath;
    private  long downloadSize;
    private  int upgradeType;
    private  String md5Value;
    private  long createDate;
    /**
     * Boxed so they can be null, matching the nullable ENDDATE and ERRORCODE columns.
     */
    private  Long endDate;
    private Integer errorCode;
    private  int threadSize;

    /**
     * getDownloadSize sums the parts' current lengths. Both value constructors start this list
     * empty, but the no-argument constructor leaves it null until setParts is called.
     */
    private List<UpgradePart> parts;
    private UpgradeTaskState state;
    private File saveFile;
    /**
     * Last computed percentage, returned unchanged while fileSize is not positive.
     */
    private float progress;

    /**
     * Leaves parts, state and saveFile null and fileSize at -1.
     */
    public UpgradeDownloadTask(){
    	
    }
    
    /**
     * Builds a task from a stored row that already has an id and a status.
     */
    public UpgradeDownloadTask(long taskId,String fileVersion,
    		long fileSize,String downloadUrl,String fileName,String savePath,
    		long downloadSize,int threadSize,int downloadStatus,int upgradeType,String md5Value,
    		long createDate,Long endDate,Integer errorCode)
    {
    	super();
    	this.taskId=taskId;
    	this.fileVersion=fileVersion;
    	this.fileSize=fileSize;
    	this.downloadUrl=downloadUrl;
    	this.fileName=fileName;
    	this.savePath=savePath;
    	// saveFile is joined from savePath and fileName only here and in the other value
    	// constructor. Later calls to setSavePath or setFileName do not rebuild it.
    	this.setSaveFile(new File(this.savePath+File.separator+fileName));
    	print("----------------------------downloadStatus in UpgradeDownloadTask:"+downloadStatus);
    	// The state is assigned directly, not through setState, so no init hook runs for the
    	// loaded state.
    	this.state = UpgradeDownloadContext.getTaskStateByStateValue(downloadStatus);
    	this.downloadSize=downloadSize;
    	this.threadSize=threadSize;
    	this.upgradeType=upgradeType;
    	this.md5Value=md5Value;
    	this.createDate=createDate;
    	this.endDate=endDate;
    	this.errorCode=errorCode;
    	
    	parts=new ArrayList<UpgradePart>();
    }
    
    /**
     * Builds a task that has no id or status yet. taskId stays 0 and state stays null, so the
     * first setState call only stores the state and runs no init hook.
     */
    public UpgradeDownloadTask(String fileVersion,
    		long fileSize,String downloadUrl,String fileName,String savePath,
    		long downloadSize,int threadSize,int upgradeType,String md5Value,
    		long createDate,Long endDate,Integer errorCode)
    {
    	super();
    	this.fileVersion=fileVersion;
    	this.fileSize=fileSize;
    	this.downloadUrl=downloadUrl;
    	this.fileName=fileName;
    	this.savePath=savePath;
    	this.setSaveFile(new File(this.savePath+File.separator+fileName));
    	this.downloadSize=downloadSize;
    	this.threadSize=threadSize;
    	this.upgradeType=upgradeType;
    	this.md5Value=md5Value;
    	this.createDate=createDate;
    	this.endDate=endDate;
    	this.errorCode=errorCode;
    	
    	parts=new ArrayList<UpgradePart>();
    }
    
    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
    
    public String getFileVersion() {
        return fileVersion;
    }

    public void setFileVersion(String fileVersion) {
        this.fileVersion = fileVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
    
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSavePath() {
        return savePath;
    }
    

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public UpgradeTaskState getState() {
        return state;
    }

    /**
     * Hooks run only when a current state exists and the new one is not equal to it. The old
     * state's destory runs first, then the new state's init, both before the field changes, so
     * during init getState still returns the old state.
     */
    public void setState(UpgradeTaskState state) {
        if(this.state!=null && ! this.state.equals(state)){
            this.state.destory(this);
            state.init(this);
        }
        this.state = state;
    }

    /**
     * Makes up to five attempts, but only while fileSize is negative. A fileSize of 0 or more,
     * including 0, returns at once with no network call. An HTTP 200 with a positive
     * Content-Length returns immediately. Any other outcome stores a negative code and waits
     * before the next attempt. For example, a 404, 404, then 200 with length 2048 gives -5, -5,
     * then returns 2048 on the third attempt.
     */
    public long getFileSize() {
    	//重试5次获得fileSize,在网络延时情况下，fileSize可能为负值
    	int retryNum=0;
    	while(retryNum<5 && fileSize<0){
	      print("******!!!!!!!Execute getFileSize function RetryNum:"+retryNum);
	      HttpURLConnection urlConnection=null;
	      try {
	  		URL resourceURL = new URL(this.downloadUrl);
	        urlConnection = (HttpURLConnection) resourceURL.openConnection();
	        urlConnection.setConnectTimeout(6 * 1000);
	        // This is a system property for the whole process, not a header on this one
	        // connection.
	        System.setProperty("http.agent", "HiTV/1.0");
	        urlConnection.setRequestMethod("GET");
	        urlConnection.setRequestProperty("Accept-Language", "zh-CN");
	        urlConnection.setRequestProperty("Referer", this.downloadUrl);
	        urlConnection.setRequestProperty("Charset", "UTF-8");
	        // Sends the shared session id from Global as a cookie.
	        urlConnection.setRequestProperty("Cookie", "jsessionid="+Global.sessionid);
	        urlConnection.setRequestProperty("Connection", "Keep-Alive");
	      	
	        urlConnection.connect();
	        printResponseHeader(urlConnection);
	        
	        int responseCode = urlConnection.getResponseCode();
	        switch (responseCode) {
		        case HttpURLConnection.HTTP_OK:{
		          // getContentLength returns -1 when the length is unknown; that case and 0 fall
		          // into the UPGRADEFILESIZEERROR branch below.
		          fileSize = urlConnection.getContentLength();
		          // The MD5 is taken from this response only when none was supplied, so a supplied
		          // value is never overwritten.
		          if(md5Value==null || md5Value.length()==0){
		          	 md5Value=Md5.getMD5FromHttpURLConnection(urlConnection);
		          }
		          if(fileSize>0){
		          	 print("-----get success response from server when getFileSize, fileSize is right:"+fileSize);
		          	 print("------return method right now!!!");
		          	 return fileSize;
		          }else {
		          	 print("-----get success response from server when getFileSize, Get Error Filesize! fileSize:"+fileSize);
	                 fileSize=UPGRADEFILESIZEERROR;
	                 print("-----getFileSize function return value: "+fileSize);
		          }
	              break;
		        }
		        case HttpURLConnection.HTTP_UNAVAILABLE:{
	                 fileSize=SERVICETEMPORAILYNOUSE;
	                 print("-----get serviceTemporailynouse response from server when getFileSize, fileSize:"+fileSize);
	                 break;
		        }
		        case HttpURLConnection.HTTP_INTERNAL_ERROR:{
		             fileSize=SERVICEINTERNALERRORHAPPEN;
		             print("-----get serviceInternalError response from server when getFileSize, fileSize:"+fileSize);
		             break;
		        }
		        // HttpURLConnection has no named constant for 416, so the number is used directly.
		        case 416:{
		             // 请求范围无法满足
		             fileSize=FILEOVERSIZEERROR;
		             print("-----get fileOverSize response from server when getFileSize, fileSize:"+fileSize);
		             break;
		        }
		        case HttpURLConnection.HTTP_UNAUTHORIZED:{
		             fileSize=AUTHENTICATIONFAILERROR;
		             print("-----get authenticationFail response from server when getFileSize, fileSize:"+fileSize);
		             break;
		        }
		        case HttpURLConnection.HTTP_NOT_FOUND:{
		             fileSize=REQUESTFILENOTEXISTERROR;
		             print("-----get requestFileNotExist response from server when getFileSize, fileSize:"+fileSize);
		             break;
		        }
		        default:{
	                 fileSize=HTTPRESPONSEOTHERERROR;
	                 print("-----get httpResponseOtherError response from server when getFileSize, fileSize:"+fileSize);
	            }	                   
	        }
	      } catch (MalformedURLException e) {              
	            fileSize=DOWNLOADURLFORMERROR;
	            print("-----MalformedURLException happened when get "+TAG+" FileSize, fileSize:"+fileSize);
	            
	      } catch (IOException e) {
	            fileSize=NETWORKCONNECTERROR;
	            print("-----IOException happened when get "+TAG+" FileSize, fileSize:"+fileSize);
	
	      }finally{
	            // Each attempt disconnects in finally, so every retry opens a new connection.
	            if(urlConnection!=null){
	                urlConnection.disconnect();
	            }
	      }
	      // The 8-second wait also follows the fifth failed attempt, so a complete failure blocks
	      // for about five timeouts plus 40 seconds. Catching the interrupt clears its flag, and
	      // the loop carries on.
	      retryNum++;
	      try {
	    	 print("...Wait for 8s to try again to get FileSize!");
             Thread.sleep(8000);
          } catch (InterruptedException e) {
             print(e.toString());
          }
    	}
        return fileSize;   
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getThreadSize() {
        return threadSize;
    }

    public void setThreadSize(int threadSize) {
        this.threadSize = threadSize;
    }

    /**
     * Recomputes the value from the parts on every call and overwrites the field. A downloadSize
     * set by a constructor or setDownloadSize therefore becomes 0 when the parts list is null or
     * empty.
     */
    public long getDownloadSize() {    	
    	long result=0;
    	if(parts!=null && parts.size()>0){
    		for (UpgradePart p : parts) {
    			result += p.getCurrentLength();
    		}
    	}
    	downloadSize=result;
        return downloadSize;
    }
    
    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    /**
     * Reads the fileSize field directly, so it never triggers a network probe. For example, 512 of
     * 2048 bytes gives round(25.0) = 25. An unknown or error fileSize returns the cached value.
     */
    public float getProgress() {
      if(fileSize<=0){
          return progress;
      }
      progress=Math.round(100.00f*getDownloadSize()/fileSize);
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public File getSaveFile() {
        return saveFile;
    }

    public void setSaveFile(File saveFile) {
        this.saveFile = saveFile;
    }
        

    public String getMd5Value() {
		return md5Value;
	}

	public void setMd5Value(String md5Value) {
		this.md5Value = md5Value;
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
	
	
	public void setUpgradeType(int upgradeType) {
		this.upgradeType = upgradeType;
	}

	public int getUpgradeType() {
		return upgradeType;
	}

	public Integer getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(Integer errorCode) {
		this.errorCode = errorCode;
	}

	public  List<UpgradePart> getParts() {		
        return parts;
    }

    public void setParts(List<UpgradePart> parts) {

        this.parts = parts;
    }



    /**
     * Reads headers by index until getHeaderField returns null. The LinkedHashMap keeps the
     * server's order, and a repeated header name keeps only its last value. Entry 0 often has a
     * null key, which this map accepts.
     */
    public  static Map<String, String> getHttpResponseHeader(HttpURLConnection http){
        Map<String, String> header=new LinkedHashMap<String, String>();
        for(int i=0;;i++){
            String mine=http.getHeaderField(i);

            if (mine==null) break;
            header.put(http.getHeaderFieldKey(i), mine);
        }
        return  header;
    }
    public  static void printResponseHeader(HttpURLConnection http){
        Map<String, String> header=getHttpResponseHeader(http);
        Iterator<Entry<String, String>> entryItr = header.entrySet().iterator();
        while(entryItr.hasNext()){
            Entry<String, String> entry = entryItr.next();

            // An entry with a null key, such as a status line, is printed without a "key:" prefix.
            String key=entry.getKey()!=null?entry.getKey()+":":"";
            print(key + entry.getValue());
        }
    }

    /**
     * Every message is logged at info level under the table name as its tag.
     */
    private   static  void  print(String msg){
        HiLog.i(TAG, msg);
    }
}
