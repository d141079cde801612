/*
 * Wraps an EPG data service for blog sharing. A single shared instance builds connection settings
 * from sign-on data, then sends blog requests and turns each XML reply into bean lists. Callers
 * must run initSignonInfo and then initEpgInfo before any request method, because every request
 * method calls through epg_service and only initEpgInfo sets it. Each request method packs string
 * parameters into a HashMap, calls the service, and feeds a String reply to a parser through
 * setData, parse and getResult. It then returns the parsed list, the parser's ErrorInfo, or -1.
 */
package com.zalmevik.hitv.hisdk.activity.commonepg;

import android.graphics.Bitmap;
import android.util.Log;

import com.zalmevik.hitv.appstore.service.aidl.ServerInfo;
import com.zalmevik.hitv.appstore.service.aidl.SignonInfo;
import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.bean.ErrorInfo;
import com.zalmevik.hitv.epg.factory.EPGServiceFactory;
import com.zalmevik.hitv.epg.service.HiCloudDataService;
import com.zalmevik.hitv.http.HttpFileDownloader;
import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.logging.LogConfigration;
import com.zalmevik.hitv.service.aaa.Global;

import java.util.HashMap;
import java.util.List;

public class GetInfoFromEpg
{
	/**
	 * Built fresh by initEpgInfo from sign-on data, then replaced by the EPGInfo that
	 * getServiceList returns on success.
	 */
	private EPGInfo epginfo;	
	/**
	 * Null until initSignonInfo succeeds. initEpgInfo reads its status, servers and identifiers.
	 */
	private SignonInfo signonInfo;	
	public static final String TAG = "himanager_getinforfromepg";
	public static final int OK = 1;
	public static final int ERROR = 0; 
	/**
	 * Assigned only in initEpgInfo. Every request method dereferences it, so calling one before
	 * initEpgInfo throws NullPointerException.
	 */
	private HiCloudDataService epg_service ;
	/**
	 * Creates the instance on the first call, and later calls return that same object.
	 */
	public static GetInfoFromEpg getInstance(){
		if(instance == null){
			instance = new GetInfoFromEpg();
		}
	return instance;
    }
	private static GetInfoFromEpg instance = null;
	
    /**
     * Any exception from Global.generateInfo is only printed, so signonInfo keeps its earlier
     * value, which is null on the first call.
     */
    public  void initSignonInfo(){
    	try    {    	
    	       Log.i(TAG, "get signon info ################# " );
    	       signonInfo = Global.generateInfo();
    	}catch(Exception e)                                               
    	{  
    	  e.printStackTrace();              
    	}
    }
	
    /**
     * Returns OK only when getServiceList yields an EPGInfo, and ERROR for any other reply.
     * Without sign-on info, ret stays 0, so the service is still built from an EPGInfo with none
     * of the sign-on fields set. A non-numeric status string throws NumberFormatException, which
     * is not caught here.
     */
    public int initEpgInfo(){		
		epginfo=new EPGInfo();
		LogConfigration logConfiguration=new LogConfigration();
		logConfiguration.setLogLevel(2);	
		HiLog.setLogConfig(logConfiguration);
		HiLog.i("start");	
		
		int ret = 0 ;
		
		if(signonInfo!=null){
     	  ret = Integer.parseInt(signonInfo.getStatus());}
		Log.i(TAG, "get signon status ################# " +ret );
		 
        if(ret==1){	
    	    List<ServerInfo> serverInfo = signonInfo.getServerInfos();	      	    
    	    for(ServerInfo sInfo:serverInfo){	    	 
    	         // Only servers of type "9" supply the EPG address. If several match, the last
    	         // one's ip and port win. If none match, they stay unset.
    	         if(sInfo.getServertype().equals("9")){    	        	
    	        	Log.i(TAG,"get signon  epg ip "+ sInfo.getServerip());
    	        	epginfo.setEpgIp(sInfo.getServerip());
    	   		    epginfo.setEpgPort(sInfo.getServerport());
    	        }
    	    }	
            epginfo.setSubscriberId(signonInfo.getSubscriberid().toString());
            Log.i(TAG,"get signon  epg sid  "+ signonInfo.getSubscriberid());
		    epginfo.setLanguageId("0");
		    // The feature code is the first 24 characters of the device id: a 30-character id
		    // gives characters 0 to 23. An id shorter than 24 characters throws
		    // StringIndexOutOfBoundsException.
		    epginfo.setFeatureCode(signonInfo.getDeviceid().substring(0, 24));
		    epginfo.setDeviceId(signonInfo.getDeviceid());
		    epginfo.setTimeZone("8");
		    epginfo.setTvMode("");
		    epginfo.setLoginName(signonInfo.getLoginname());
		
		    Log.i(TAG,"get signon  epg logname  "+ signonInfo.getLoginname());
		    epginfo.setSessionId(signonInfo.getSessionid().toString());
		    Log.i(TAG,"get signon  epg Sessionid set");
		    
		} 
        
		// Runs whether or not status was 1, so the service may start from an EPGInfo without
		// sign-on data.
		epg_service=EPGServiceFactory.getHiCloudDataService(epginfo);
		
		Object obj=epg_service.getServiceList();
		
		if (obj instanceof EPGInfo)
		{
			epginfo = (EPGInfo) obj;
			return OK;
		}else{
			return ERROR;
		}		

	}
	
    /**
     * Sends BlogType as the decimal text of shareType, so 2 becomes "2". A reply that is not a
     * String leaves the parser without data. Whatever object getResult returns then decides the
     * outcome: a HashMap gives its "list" value, which is null if that entry is missing, and an
     * ErrorInfo is logged and returned.
     */
    public  Object getCommentList(int shareType)
	{
		HashMap<String, String> epg_params = new HashMap<String, String>();
		epg_params.put("BlogType", ""+shareType);
		Object comment_obj = epg_service.getBlogComments(epg_params);
		
		ShareCommentParser comment_parser=new ShareCommentParser();
		if(comment_obj instanceof String)
		{
			 comment_parser.setData((String)comment_obj);
		}
		comment_parser.parse();
        
		Object obj_result = comment_parser.getResult();
		HashMap<String,Object> map_result = new HashMap<String,Object>();
		List<CommentFromEPG> commentList=null;
		if (obj_result instanceof HashMap<?, ?>)
		{		
			commentList = (List<CommentFromEPG>) ((HashMap<?, ?>) obj_result).get("list");
			return commentList;
		}
		else if (obj_result instanceof ErrorInfo)
		{
			ErrorInfo comment_errorInfo = (ErrorInfo) obj_result;
			Log.i(TAG,"commentErrorCode=" + comment_errorInfo.getErrorCode());
			Log.i(TAG,"commentErrorName=" + comment_errorInfo.getErrorName());
			return comment_errorInfo;
		}
		else
		{
			return -1;
		}	
	}
	
	/**
	 * Requests a binding auth URL for server id. AndroidPath is a fixed callback URI sent with
	 * each call. With BlogBindUrlParser as shown, a failed parse still returns a map, so the
	 * result is a null list rather than -1.
	 */
	public  Object getBlogUrlList(int id)
	{
		HashMap<String, String> epg_params = new HashMap<String, String>();
		epg_params.put("ThirdBlogServerId", ""+id);
		epg_params.put("AndroidPath", "weibo4android://OAuthActivity");
		Object url_obj = epg_service.get3rdBlogBindingAuthURL(epg_params);
		Log.i(TAG,"#####getBlogUrlList   "+url_obj);
		BlogBindUrlParser parser=new BlogBindUrlParser();
		if(url_obj instanceof String)
		{
			parser.setData((String)url_obj);
		}
		parser.parse();
		
		Object result = parser.getResult();
		HashMap<String,Object> map_result = new HashMap<String,Object>();
		List<BlogBindUrlFromEPG> bindUrlList=null;
		if (result instanceof HashMap<?, ?>)
		{		
			bindUrlList = (List<BlogBindUrlFromEPG>) ((HashMap<?, ?>) result).get("list");
			return bindUrlList;
		}
		else if (result instanceof ErrorInfo)
		{
			ErrorInfo urlList_errorInfo = (ErrorInfo) result;
			Log.i(TAG,"bindUrlErrorCode=" + urlList_errorInfo.getErrorCode());
			Log.i(TAG,"binfUrlErrorName=" + urlList_errorInfo.getErrorName());
			return urlList_errorInfo;
		}
		else
		{
			return -1;
		}	
	}
	
	/**
	 * Requests the third-party blog configuration with null parameters. ShareBlogParser turns the
	 * reply into BlogFromEPG entries.
	 */
	public  Object getBlogList()
	{
		Object blogList;
		Object blog_obj = epg_service.get3rdBlogConfiguration(null);
		
		ShareBlogParser blog_parser=new ShareBlogParser();
		if(blog_obj instanceof String)
		{
			 blog_parser.setData((String)blog_obj);
		}
		blog_parser.parse();
        
		Object blog_result = blog_parser.getResult();
		HashMap<String,Object> map_result = new HashMap<String,Object>();
		if (blog_result instanceof HashMap<?, ?>)
		{		
			blogList = (List<BlogFromEPG>) ((HashMap<?, ?>) blog_result).get("list");
			return blogList;
		}
		else if (blog_result instanceof ErrorInfo)
		{
			ErrorInfo blog_errorInfo = (ErrorInfo) blog_result;
			Log.i(TAG,"blogErrorCode=" + blog_errorInfo.getErrorCode());
			Log.i(TAG,"blogErrorName=" + blog_errorInfo.getErrorName());
			return blog_errorInfo;
		}
		else
		{
			return -1;
		}	
	}
	
	/**
	 * Joins the server ids with '*' and drops the trailing star: ids 3, 5, 7 build "3*5*7*", which
	 * becomes "3*5*7". An empty list sends an empty string. A null list returns -1 without any
	 * request.
	 */
	public  Object getBlogBindList(List<BlogFromEPG>blog_list)
	{
		HashMap<String, String> epg_params = new HashMap<String, String>();
		String str="";
		if(blog_list != null){
		   int cnt = blog_list.size();
		   for(int i = 0;i<cnt;i++){
			  str +=  blog_list.get(i).getServerid()+"*";
		   }
		   if(str!=null&&str.length()!=0)
		    str = str.substring(0, str.length()-1);
		   epg_params.put("ThirdBlogServerIdList", str);
		   Object blog_obj = epg_service.get3rdBlogBindingInfo(epg_params);
		
		   Log.i(TAG,"#####get3rdBlogBindingInfo   "+blog_obj);
		   
		   ShareBlogbindParser blog_parser = new ShareBlogbindParser();
		   if(blog_obj instanceof String)
			   
		   {
			 blog_parser.setData((String)blog_obj);
		   }
		   blog_parser.parse();
          
		   Object blog_result = blog_parser.getResult();
		   HashMap<String,Object> map_result = new HashMap<String,Object>();
		   List<BlogFromEPG> blogList=null;
		   if (blog_result instanceof HashMap<?, ?>)
		   {		
			  blogList = (List<BlogFromEPG>) ((HashMap<?, ?>) blog_result).get("list");
			  return blogList;
		   }
		   else if (blog_result instanceof ErrorInfo)
		   {
			 ErrorInfo blog_errorInfo = (ErrorInfo) blog_result;
			 Log.i(TAG,"bindInfoErrorCode=" + blog_errorInfo.getErrorCode());
			 Log.i(TAG,"bindInfoErrorName=" + blog_errorInfo.getErrorName());
			 return blog_errorInfo;
		   }
		   // Reached when the parser result is neither a HashMap nor an ErrorInfo.
		   return -1;
	    }
		else
		return -1;
	}
	
	
	/**
	 * Binds one blog server. A null para is sent as the text "null", because string concatenation
	 * converts null that way. The reply goes through BlogSubmitParser, so a success returns a list
	 * of BlogSubmitFromEPG.
	 */
	public  Object getBlogSubmitList(String para)
	{
		HashMap<String, String> epg_params = new HashMap<String, String>();
		epg_params.put("ThirdBlogServerId", ""+para);
		
		Object url_obj = epg_service.bind3rdBlog(epg_params);
		Log.i(TAG,"#####bind3rdBlog   "+url_obj);
		BlogSubmitParser parser=new BlogSubmitParser();
		if(url_obj instanceof String)
		{
			parser.setData((String)url_obj);
		}
		parser.parse();
		
		Object result = parser.getResult();
		HashMap<String,Object> map_result = new HashMap<String,Object>();
		List<BlogSubmitFromEPG> submitList = null;
		if (result instanceof HashMap<?, ?>)
		{		
			submitList = (List<BlogSubmitFromEPG>) ((HashMap<?, ?>) result).get("list");
			return submitList;
		}
		else if (result instanceof ErrorInfo)
		{
			ErrorInfo submitList_errorInfo = (ErrorInfo) result;
			Log.i(TAG,"ErrorCode=" + submitList_errorInfo.getErrorCode());
			Log.i(TAG,"ErrorName=" + submitList_errorInfo.getErrorName());
			return submitList_errorInfo;
		}	
		else
		{
			return -1;
		}
	}
	
	/**
	 * The file name is the text after the last '/', so "a/b/pic.png" gives "pic.png". A url with
	 * no '/' is used whole, since lastIndexOf returns -1. The downloader caches into path with
	 * room for 200 items.
	 */
	public Bitmap DownLoadBlogPic(String imgurl,String path,String cachePath)
	{
		TVHttpFileDownloader downloader=new TVHttpFileDownloader(path,200);
		String img_name=imgurl.substring(imgurl.lastIndexOf("/")+1,imgurl.length());
		Bitmap bitmap = downloader.downloadBinaryFile(imgurl, path, img_name);
		
		return bitmap;
	}
    
	/**
	 * Returns -1 at once for a null para. Otherwise it copies ten fields into the request under
	 * fixed keys; null fields are stored as null values, which HashMap allows. The reply goes
	 * through ShareResultParser.
	 */
	public  Object shareBlog(SaveBlogPara para)
	{
		if(para==null)
			return -1;
		
		HashMap<String, String> epg_params = new HashMap<String, String>();
		Log.i(TAG,"save blog push para  "+para.getShareType());
		Log.i(TAG,"save blog push comment "+para.getBlogContent());
		Log.i(TAG,"save blog push third blog list "+para.getThirdBlogServerIdList());
		epg_params.put("ShareType", para.getShareType());
		epg_params.put("ObjectId", para.getObjectId());
		epg_params.put("BlogContent", para.getBlogContent());
		epg_params.put("ContentURL", para.getContentUrl());
		epg_params.put("ThirdVideoExtValue", para.getThirdVideoExtValue());
		epg_params.put("ApplicationName", para.getApplicationName());
		epg_params.put("ThirdPartyVideoType", para.getThirdPartyVideoType());
		epg_params.put("ThirdBlogServerIdList", para.getThirdBlogServerIdList());
		epg_params.put("FilePath", para.getFilePath());
		epg_params.put("BlogPicUrl",para.getBlogPicUrl());
		Object obj = epg_service.saveBlog(epg_params);
		
		ShareResultParser parser=new ShareResultParser();
		if(obj instanceof String){
			 parser.setData((String)obj);
		}
		parser.parse();
        
		Object result = parser.getResult();
		HashMap<String,Object> map_result = new HashMap<String,Object>();
		List<ShareResultFromEpg> submitList=null;
		if (result instanceof HashMap<?, ?>)
		{		
			submitList = (List<ShareResultFromEpg>) ((HashMap<?, ?>) result).get("list");
			return submitList;
		}
		else if (result instanceof ErrorInfo)
		{
			ErrorInfo submitList_errorInfo = (ErrorInfo) result;
			Log.i(TAG,"bindInfoErrorCode=" + submitList_errorInfo.getErrorCode());
			Log.i(TAG,"bindInfoErrorName=" + submitList_errorInfo.getErrorName());
			return submitList_errorInfo;
		}
		else
		{
			return -1;
		}	
	}
	
	
	 /**
	  * A non-static inner class, so each instance holds a reference to its enclosing
	  * GetInfoFromEpg. It makes checkSaveStatus always report true.
	  */
	 public class TVHttpFileDownloader extends HttpFileDownloader
	 {
		public TVHttpFileDownloader(String cacheDir, int cachedItemCount)
		{
			super(cacheDir, cachedItemCount, false);
		}
		
		@Override
		public boolean checkSaveStatus()
		{
			return true;
		}
	}
}
