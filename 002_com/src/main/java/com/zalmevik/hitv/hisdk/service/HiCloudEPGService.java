/*
 * Wraps a cloud data service for blog, file, profile-picture and upload requests. It turns sign-on
 * data into an EPGInfo and turns the service's XML replies into parcelable result objects. The
 * data service and its EPGInfo are static: the first constructor builds them once under a class
 * lock, and every instance then shares them, while the upload parameters belong to each instance.
 * Most request methods refresh the session fields, fill a string filter map, cast the service
 * reply to an XML string and hand it to a new PullParserService. Uploads stage their parameters in
 * a field, and a callable run on a single-thread executor then sends the file and saves its
 * metadata.
 */
package com.zalmevik.hitv.hisdk.service;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.zalmevik.hitv.appstore.service.aidl.BlogInfo;
import com.zalmevik.hitv.appstore.service.aidl.BlogList;
import com.zalmevik.hitv.appstore.service.aidl.FileInfo;
import com.zalmevik.hitv.appstore.service.aidl.FileList;
import com.zalmevik.hitv.appstore.service.aidl.LatestBlogInfo;
import com.zalmevik.hitv.appstore.service.aidl.MetaInfo;
import com.zalmevik.hitv.appstore.service.aidl.ProfilePictureList;
import com.zalmevik.hitv.appstore.service.aidl.ServerInfo;
import com.zalmevik.hitv.appstore.service.aidl.SignonInfo;
import com.zalmevik.hitv.appstore.service.aidl.UploaderInfo;
import com.zalmevik.hitv.appstore.service.aidl.UserInfo;
import com.zalmevik.hitv.appstore.service.aidl.VideoBlogInfo;
import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.factory.EPGServiceFactory;
import com.zalmevik.hitv.epg.service.EPGSmartTVDataService;
import com.zalmevik.hitv.epg.service.HiCloudDataService;
import com.zalmevik.hitv.hisdk.http.HttpHandler;
import com.zalmevik.hitv.hisdk.service.parser.PullParserService;
import com.zalmevik.hitv.hisdk.service.parser.UploaderParam;
import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.aaa.Global;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * HiCloud service class
 */
public class HiCloudEPGService {
    
    /**
     * Shared by all instances; null until the first init finishes or setHiCloudDataService is
     * called.
     */
    private static HiCloudDataService hiCloudDataService;
    
    /**
     * Session-bearing request context shared with the data service; refreshSessionId mutates this
     * same object in place and then hands it back to the service.
     */
    private static EPGInfo epgInfo;
    
    /**
     * Per-instance. fileUpload writes it just before submitting UploadCallable, which reads it
     * from the enclosing instance.
     */
    private UploaderParam uploaderParam;
    
    public HiCloudEPGService() {
        init();
    }
    
    /**
     * Double-checked on the static service, so only the first construction does the setup. The
     * EPGInfo built from sign-on data is used to create the service, then replaced by the
     * service-list result when getServiceList returns an EPGInfo, otherwise kept.
     */
    public void init() {
        if(hiCloudDataService == null) {
            synchronized(HiCloudEPGService.class) {
                if(hiCloudDataService == null) {
                    EPGInfo epgInfo = new EPGInfo();
                    setEPGInfo(epgInfo);
                    HiCloudEPGService.epgInfo = epgInfo;
                    hiCloudDataService = EPGServiceFactory.getHiCloudDataService(epgInfo);
                    // getServiceList returns Object; anything other than an EPGInfo, null
                    // included, is treated as failure.
                    Object obj =  hiCloudDataService.getServiceList();
                    if (obj instanceof EPGInfo) {
                        HiCloudEPGService.epgInfo = (EPGInfo)obj;
                        hiCloudDataService.setEpgInfo(HiCloudEPGService.epgInfo);
                        Log.d("HiCloudEPGService : ", "getServiceList success ... ");
                    } else {
                        HiCloudEPGService.epgInfo = epgInfo;
                        Log.d("HiCloudEPGService : ", "getServiceList failed ... ");
                    }
                }
            }
        }
    }
    
    /**
     * refresh sessionId, sessionId may has changed
     */
    public void refreshSessionId() {
        // Copies only the session id, subscriber id and login name from the latest sign-on info.
        // Nothing happens while epgInfo is still null, and any exception thrown by the service
        // calls is printed and swallowed.
        try {
            SignonInfo signonInfo = Global.generateInfo();
            if(signonInfo != null && epgInfo != null) {
                epgInfo.setSessionId(String.valueOf(signonInfo.getSessionid()));
                epgInfo.setSubscriberId(String.valueOf(signonInfo.getSubscriberid()));
                epgInfo.setLoginName(signonInfo.getLoginname());
                // refresh and setEpgInfo both receive the same mutated object.
                hiCloudDataService.refresh(epgInfo);
                hiCloudDataService.setEpgInfo(epgInfo);
                Log.d("refreshSessionId", "sessionId refreshed");
                Log.d("refreshSessionId", "SubscriberId is : " + epgInfo.getSubscriberId());
                Log.d("refreshSessionId", "loginName is : " + epgInfo.getLoginName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Fills the given EPGInfo from sign-on data, taking the address of the first server whose type
     * is "9"; with no such server, the IP and port stay null. Language "zh_CN", time zone "8" and
     * an empty TV mode are fixed. It throws if Global returns null sign-on info or a null server
     * list.
     */
    public void setEPGInfo(EPGInfo epgInfo) {
        String epgIp = null;
        String epoPort = null;
        SignonInfo signonInfo = Global.generateInfo();
        List<ServerInfo> serverInfos = signonInfo.getServerInfos();
        for(ServerInfo serverInfo : serverInfos) {
            if(serverInfo.getServertype().equals("9")) {
                epgIp = serverInfo.getServerip();
                epoPort = serverInfo.getServerport();
                break;
            }
        }
        epgInfo.setEpgIp(epgIp);
        epgInfo.setEpgPort(epoPort);
        epgInfo.setSubscriberId(String.valueOf(signonInfo.getSubscriberid()));
        epgInfo.setLanguageId("zh_CN");
        epgInfo.setDeviceId(signonInfo.getDeviceid());
        epgInfo.setTimeZone("8");
        epgInfo.setLoginName(signonInfo.getLoginname());
        epgInfo.setSessionId(String.valueOf(signonInfo.getSessionid()));
        epgInfo.setTvMode("");
        Log.d("setEPGInfo", "sessionId set");
    }
    
    /**
     * Uploads a local file synchronously, so the caller blocks until UploadCallable ends. It
     * returns null when sign-on is not active, the file is over the size limit, the upload reply
     * is empty, or the task fails.
     */
    public UploaderInfo fileUpload(String filePath, int shareType) {
        filePath.replace(" ", "%20");
        SignonInfo signonInfo = Global.generateInfo();
        // For any status other than "1", a re-sign-on is requested and null is returned. If that
        // request throws RemoteException, the method falls through and carries on with the upload.
        if(!signonInfo.getStatus().toString().equals("1")) {
            try {
                // AAA not signed on, trigger re-signon and give up this upload
                HiTVServiceContext.getInstance().aaaService.getSignonInfo(true);
                return null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        
        // get uploader ip port from EPG
        HashMap<String, String> filterMap = new HashMap<String, String>();
        // Refreshing first makes the portal-info request carry the current session id.
        refreshSessionId();
        Object epgObject = hiCloudDataService.getUploadPortalInfo(filterMap);
        // Expects the XML text or null; a reply of any other type would throw ClassCastException
        // here.
        String uploaderEPG = (String)epgObject;
        Log.d("uploader : ", "uploader ip port is : " + uploaderEPG);
        
        // Starts blank, so a null reply or a parser IOException still leaves a non-null parameter
        // object for the task.
        UploaderParam uploaderParam = new UploaderParam();
        if(uploaderEPG != null) {
            PullParserService pullParserService = new PullParserService();
            try {
                uploaderParam = pullParserService.getUploaderIP(uploaderEPG);
            } catch (IOException e) {
                e.printStackTrace();
            }
            uploaderParam.setFileName(filePath);
            uploaderParam.setShareType(shareType);
            uploaderParam.setAction("upload");
            setUploaderParam(uploaderParam);
            Log.d("fileUpload : ", "get ip port from EPG ...  ");
        }
        // Stored again so that the blank object is the one used when the portal reply was null.
        setUploaderParam(uploaderParam);
        Log.i("uploaderEPG", "--" + uploaderParam.toString());
        File file = new File(filePath);
        try {
            // available() on a freshly opened file stream serves as the file size in bytes. If
            // opening or reading fails, the error is only printed and the upload still goes ahead.
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                // files larger than 50 MB are not uploaded
                if(fileInputStream.available() > 52428800) {
                    return null;
                }
            } finally {
                fileInputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // A new single-thread executor per call. get() blocks this thread, and the shutdown in
        // finally releases the worker whether the task returned or threw.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        UploaderInfo uploaderInfo = null;
        Future<UploaderInfo> tempResult = executor.submit(new UploadCallable());
        try {
            uploaderInfo = tempResult.get();
            return uploaderInfo;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } finally {
            executor.shutdown();
        }
        return null;
    }
    
    /**
     * Fetches the configuration through HttpHandler rather than the data service, so the shared
     * EPGInfo matters only through refreshSessionId. A parse IOException yields null.
     */
    public UserInfo getUserProfilePictureConf() {
        refreshSessionId();
        HttpHandler httpHandler = new HttpHandler();
        String uploaderEPG = httpHandler.getUserProfilePictureInfo();
        Log.d("getUserProfilePictureConf", "xml is : " + uploaderEPG);
        
        UserInfo profilePictureList = null;
        PullParserService pullParserService = new PullParserService();
        try {
            profilePictureList = pullParserService.getUserProfilePictureConf(uploaderEPG);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return profilePictureList;
    }
    
    /**
     * get user profile picture list
     * @return
     */
    public ProfilePictureList getUserProfilePictureList() {
        // The request carries no filters, only the session context held by the data service.
        HashMap<String, String> filterMap = new HashMap<String, String>();
        refreshSessionId();
        Object epgObject = hiCloudDataService.getUserProfilePicture(filterMap);
        String uploaderEPG = (String)epgObject;
        Log.d("getUserProfilePictureList : ", "xml is : " + uploaderEPG);
        
        ProfilePictureList profilePictureList = null;
        PullParserService pullParserService = new PullParserService();
        try {
            profilePictureList = pullParserService.getProfilePictureList(uploaderEPG);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return profilePictureList;
    }
    
    /**
     * 获取指定博文类型的博文总数
     * @param blogType
     * @return
     */
    public BlogList getBlogCount(int blogType) {
        HashMap<String, String> filterMap = new HashMap<String, String>();
        filterMap.put("BlogType", String.valueOf(blogType));
        // TotalNum is sent as 0 and no paging keys are set; the reply is parsed with the same
        // parser as getBlogList.
        filterMap.put("TotalNum", String.valueOf(0));
        refreshSessionId();
        Object epgObject = hiCloudDataService.getBlogList(filterMap);
        String xmlStr = (String)epgObject;
        Log.d("getBlogCount : ", "xml is : " + xmlStr);
        
        BlogList blogList = null;
        PullParserService pullParserService = new PullParserService();
        try {
            blogList = pullParserService.getBlogList(xmlStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blogList;
    }
    
    /**
     * 分页获取指定类型所有博文列表
     * @param blogType
     * @param currentPage
     * @param countPerPage
     * @param PrePage
     * @param MaxSeqld
     * @param BlogRange 2 reads the collected blog list
     * @param TotalNum
     * @return
     */
    public BlogList getBlogList(int blogType,int currentPage,int countPerPage,int PrePage,long MaxSeqld,int BlogRange, int TotalNum) {
        HashMap<String, String> filterMap = new HashMap<String, String>();
        filterMap.put("BlogType", String.valueOf(blogType));
        filterMap.put("TotalNum", String.valueOf(TotalNum));
        filterMap.put("CurrentPage", String.valueOf(currentPage));
        filterMap.put("CountPerPage", String.valueOf(countPerPage));
        filterMap.put("PrePage", String.valueOf(PrePage));
        // The parameter MaxSeqld is sent under the key "MaxSeqId".
        filterMap.put("MaxSeqId", String.valueOf(MaxSeqld));
        filterMap.put("BlogRange", String.valueOf(BlogRange));
        
        refreshSessionId();
        Object epgObject = null;
        // BlogRange 2 goes to the collected-blog request; every other value, 0 included, goes to
        // the general blog list with the same filters.
        if(BlogRange == 2) {
            epgObject = hiCloudDataService.getCollectedBlogList(filterMap);
        } else {
            epgObject = hiCloudDataService.getBlogList(filterMap);
        }
        String xmlStr = (String)epgObject;
        
        Log.d("getBlogList : ", "xml is : " + xmlStr);
        
        BlogList blogList = null;
        PullParserService pullParserService = new PullParserService();
        try {
            blogList = pullParserService.getBlogList(xmlStr);
            if(blogList != null){
                List<BlogInfo> blogInfos = blogList.getBlogInfos();
                // Picture URLs and third-party video extra values are passed through decodeXMLTag
                // and written back, so the returned objects carry the decoded text.
                for (BlogInfo blogInfo : blogInfos) {
                    if(null != blogInfo && blogInfo.getBlogPicUrl() != null) {
                        String blogPicUrl = this.decodeXMLTag(blogInfo.getBlogPicUrl());
                        blogInfo.setBlogPicUrl(blogPicUrl);
                    }
                    VideoBlogInfo videoBlogInfo = blogInfo.getVideoBlogInfo();
                    if(null!=videoBlogInfo && null!=videoBlogInfo.getThirdVideoExtraValue()){
                        String ThirdVideoExtValue=this.decodeXMLTag(videoBlogInfo.getThirdVideoExtraValue());
                        videoBlogInfo.setThirdVideoExtraValue(ThirdVideoExtValue);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return blogList;
    }
    
    /**
     * 收藏指定博文
     * @param objectId
     * @return parser result code, -1 on parse error
     */
    public int collectBlog(int objectId) {
        HashMap<String, String> filterMap = new HashMap<String, String>();
        filterMap.put("ObjectId", String.valueOf(objectId));
        
        refreshSessionId();
        Object epgObject = hiCloudDataService.collectBlog(filterMap);
        
        String xmlStr = (String)epgObject;
        Log.d("collectBlog : ", "xml is : " + xmlStr);
        int resCode = -1;
        PullParserService pullParserService = new PullParserService();
        try {
            resCode = pullParserService.collectBlog(xmlStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resCode;
    }
    
    /**
     * 取消收藏指定博文
     * @param objectId
     * @return parser result code, -1 on parse error
     */
    public int cancelBlog(int objectId) {
        HashMap<String, String> filterMap = new HashMap<String, String>();
        filterMap.put("ObjectId", String.valueOf(objectId));
        
        refreshSessionId();
        Object epgObject = hiCloudDataService.removeBlogCollection(filterMap);
        
        String xmlStr = (String)epgObject;
        Log.d("cancelBlog : ", "xml is : " + xmlStr);
        int resCode = -1;
        PullParserService pullParserService = new PullParserService();
        try {
            resCode = pullParserService.cancelBlog(xmlStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resCode;
    }
    
    /**
     * Follows the same pattern as collectBlog: an ObjectId filter, the delete request, and the
     * parser's code, which stays -1 when parsing throws IOException.
     */
    public int deleteBlog(int objectId) {
        HashMap<String, String> filterMap = new HashMap<String, String>();
        filterMap.put("ObjectId", String.valueOf(objectId));
        
        refreshSessionId();
        Object epgObject = hiCloudDataService.deleteBlog(filterMap);
        
        String xmlStr = (String)epgObject;
        Log.d("deleteBlog : ", "xml is : " + xmlStr);
        int resCode = -1;
        PullParserService pullParserService = new PullParserService();
        try {
            resCode = pullParserService.deleteBlog(xmlStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resCode;
    }
    
    /**
     * 获取全部或最新的指定类型的博文总数
     * @param blogType
     * @param seperate
     * @return
     */
    public LatestBlogInfo getLatestBlogCount(int blogType, String seperate) {
        HashMap<String, String> filterMap = new HashMap<String, String>();
        filterMap.put("BlogType", String.valueOf(blogType));
        // The separator string goes into the map unchanged, null included.
        filterMap.put("BlogSeparate", seperate);
        LatestBlogInfo latestBlogInfo = null;
        refreshSessionId();
        Object epgObject = hiCloudDataService.getLatestBlogCount(filterMap);
        String xmlStr = (String)epgObject;
        Log.d("getLatestBlogCount : ", "xml is : " + xmlStr);
        PullParserService pullParserService = new PullParserService();
        try {
            latestBlogInfo = pullParserService.getLatestBlogInfo(xmlStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return latestBlogInfo;
    }
    
    /**
     * 获取带签名可播放的视频链接信息
     * @param mediaUrl
     * @return
     */
    public String effectiveUrlObtain(String mediaUrl) {
        HashMap<String, String> filterMap = new HashMap<String, String>();
        filterMap.put("MediaUrl", mediaUrl);
        // SignaturePeriod is always sent as the fixed value 900.
        filterMap.put("SignaturePeriod", String.valueOf(900));
        refreshSessionId();
        Object epgObject = hiCloudDataService.getMediaSignature(filterMap);
        String xmlStr = (String)epgObject;
        Log.d("effectiveUrlObtain : ", "xml is : " + xmlStr);
        String effectiveUrl = null;
        PullParserService pullParserService = new PullParserService();
        try {
            effectiveUrl = pullParserService.effectiveUrlObtain(xmlStr);
            if(null != effectiveUrl) {
                // Decoding rewrites entities, "+" and "%26". For example, "a.mp4?x=1&amp;y=2"
                // becomes "a.mp4?x=1&y=2".
                effectiveUrl = this.decodeXMLTag(effectiveUrl);
            }
        } catch (IOException e) {
            effectiveUrl = null;
            e.printStackTrace();
        }
        return effectiveUrl;
    }
    
    /**
     * 永久性设置指定的图片作为用户头像
     * @param userProfileID
     * @param userNickName
     * @return
     */
    public int saveUserProfilePicture(int userProfileID, String userNickName) {
        // Returns the parser's result code, or -1 when parsing throws IOException.
        HashMap<String, String> filterMap = new HashMap<String, String>();
        filterMap.put("UserProfileID", String.valueOf(userProfileID));
        filterMap.put("UserNickName", userNickName);
        refreshSessionId();
        Object epgObject = hiCloudDataService.saveUserProfilePicture(filterMap);
        String xmlStr = (String)epgObject;
        Log.d("saveUserProfilePicture : ", "xml is : " + xmlStr);
        int resCode = -1;
        PullParserService pullParserService = new PullParserService();
        try {
            resCode = pullParserService.saveUserProfilePicture(xmlStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resCode;
    }
    
    /**
     * 获取指定文件类型的文件总数
     * @param cloudFileType
     * @return
     */
    public FileList getFileCount(int cloudFileType) {
        HashMap<String, String> filterMap = new HashMap<String, String>();
        filterMap.put("FileType", String.valueOf(cloudFileType));
        // Uses the same count pattern as getBlogCount, but keyed by FileType, with TotalNum 0 and
        // no paging keys.
        filterMap.put("TotalNum", String.valueOf(0));
        refreshSessionId();
        Object epgObject = hiCloudDataService.getFileList(filterMap);
        String xmlStr = (String)epgObject;
        Log.d("getFileCount : ", "xml is : " + xmlStr);
        FileList fileList = null;
        PullParserService pullParserService = new PullParserService();
        try {
            fileList = pullParserService.getFileList(xmlStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileList;
    }
    
    /**
     * 分页获取指定类型所有文件列表
     * @param fileType
     * @param currentPage
     * @param countPerPage
     * @param prePage
     * @param maxSeqld
     * @param totalNum
     * @return
     */
    public FileList getFileList(int fileType,int currentPage,int countPerPage,int prePage,String maxSeqld,long totalNum) {
        HashMap<String, String> filterMap = new HashMap<String, String>();
        filterMap.put("FileType", String.valueOf(fileType));
        filterMap.put("TotalNum", String.valueOf(totalNum));
        filterMap.put("PrePage", String.valueOf(prePage));
        filterMap.put("CurrentPage", String.valueOf(currentPage));
        filterMap.put("CountPerPage", String.valueOf(countPerPage));
        filterMap.put("CurrentPicType", String.valueOf(2));
        // String.valueOf with a String argument resolves to valueOf(Object), so a null maxSeqld is
        // sent as the text "null".
        filterMap.put("MaxSeqId", String.valueOf(maxSeqld));
        FileList fileList = null;
        refreshSessionId();
        Object epgObject = hiCloudDataService.getFileList(filterMap);
        String xmlStr = (String)epgObject;
        Log.d("getFileList : ", "xml is : " + xmlStr);
        
        PullParserService pullParserService = new PullParserService();
        try {
            fileList = pullParserService.getFileList(xmlStr);
            if(fileList != null){
                List<FileInfo> fileInfos = fileList.getFileInfos();
                // Only each file's picture URL is decoded in place.
                for (FileInfo fileInfo : fileInfos) {
                    if(null != fileInfo && fileInfo.getFilePicURL() != null) {
                        String filePicURL = this.decodeXMLTag(fileInfo.getFilePicURL());
                        fileInfo.setFilePicURL(filePicURL);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileList;
    }
    
    /**
     * 删除指定的文件
     * @param fileId
     * @return parser result code, -1 on parse error
     */
    public int cloudFileDelete(String fileId) {
        HashMap<String, String> filterMap = new HashMap<String, String>();
        // Unlike the blog methods, the id is already a String and goes into the map without
        // conversion.
        filterMap.put("ObjectId", fileId);
        refreshSessionId();
        Object epgObject = hiCloudDataService.deleteFile(filterMap);
        String xmlStr = (String)epgObject;
        Log.d("cloudFileDelete : ", "xml is : " + xmlStr);
        int resCode = -1;
        PullParserService pullParserService = new PullParserService();
        try {
            resCode = pullParserService.cloudFileDelete(xmlStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resCode;
    }
    
    /**url编码替换
     * 
     * @param str
     * @return
     */
    public String decodeXMLTag(String str){
        // Replacements run in a fixed order with "&amp;" first, so double-escaped text is decoded
        // twice: "&amp;lt;" becomes "&lt;" and then "<". "+" becomes a space and "%26" becomes
        // "&", so "a+b%26c" gives "a b&c". A null input throws inside the try and the method
        // returns null.
        String val = null;
        try {
            val = str.replace("&amp;", "&").replace("&lt;", "<")
                    .replace("&gt;", ">").replace("&apos;", "'")
                    .replace("&quot;", "\"")
                    .replace("+", " ").replace("%26", "&");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }
    
    /**
     * 将图片保存在云电视创建的博文
     * @param fileName
     * @param filePath
     * @return
     */
    public MetaInfo uploadCloudPicture(String fileName ,String filePath){
        
        HashMap<String, String> filterMap = new HashMap<String, String>();
        // Saves metadata only, with no file transfer: ShareType "2" with CloudStorageUsedType "3",
        // unlike the "1" and "2" storage types UploadCallable sends after a real upload.
        filterMap.put("ShareType", "2");
        filterMap.put("FileName", fileName);
        filterMap.put("FilePath", filePath);
        filterMap.put("CloudStorageUsedType", "3");
        refreshSessionId();
        Object epgObject = hiCloudDataService.saveFileMetaData(filterMap);
        String xmlStr = (String)epgObject;
        Log.d("uploadCloudPicture : ", "xml is : " + xmlStr);
        MetaInfo metaInfo = null;
        PullParserService pullParserService = new PullParserService();
        try {
            metaInfo = pullParserService.uploadCloudPicture(xmlStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return metaInfo;
    }

    /**
     * Replaces the service for every instance. If called before the first constructor, init skips
     * its setup, so epgInfo stays null and refreshSessionId does nothing.
     */
    public static void setHiCloudDataService(HiCloudDataService hiCloudDataService) {
        HiCloudEPGService.hiCloudDataService = hiCloudDataService;
    }

    public HiCloudDataService getHiCloudDataService() {
        return hiCloudDataService;
    }

    public EPGInfo getEpgInfo() {
        return epgInfo;
    }
    
    /**
     * Runs on the executor thread. An error already in the parameters is returned as an
     * UploaderInfo with no network call, and an empty upload reply gives null. A reply carrying an
     * error or lacking an object id is returned without saving metadata.
     */
    class UploadCallable implements Callable<UploaderInfo> {
        @Override
        public UploaderInfo call() throws Exception {
            UploaderParam param = getUploaderParam();
            
            UploaderInfo uploaderInfo = null;
            if((param != null) && (param.getErrorInfo() != null)) {
                uploaderInfo = new UploaderInfo();
                uploaderInfo.setErrorInfo(param.getErrorInfo());
                return uploaderInfo;
            }
            
            HttpHandler httpHandler = new HttpHandler();
            String result = httpHandler.uploadFile(getUploaderParam());
            if(TextUtils.isEmpty(result)) {
                return null;
            }
            PullParserService pullParserService = new PullParserService();
            try {
                uploaderInfo = pullParserService.getUploaderInfo(result);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(uploaderInfo != null) {
                if (uploaderInfo.getErrorInfo() != null) {
                    Log.d("UploadCallable", "result is errorInfo, do not save meta data ..................................................................... ");
                    return uploaderInfo;
                }
                if (uploaderInfo.getObjectId() == null) {
                    Log.d("UploadCallable", "objectId is null, do not save meta data ..................................................................... ");
                    return uploaderInfo;
                }
                
                //fileName
                String[] oldPaths =  uploaderParam.getFileName().split("/");
                String newPaths =  oldPaths[oldPaths.length-1];
                //shareType
                int shareType =  uploaderParam.getShareType();
                
                //save file meta data to EPG
                HashMap<String, String> filterMap = new HashMap<String, String>();
                filterMap.put("ObjectId", uploaderInfo.getObjectId());
                // Share type 99 is sent as ShareType 1 with CloudStorageUsedType "1"; any other
                // share type is sent as given with CloudStorageUsedType "2".
                if(shareType == 99) {
                    filterMap.put("ShareType", String.valueOf(1));
                    filterMap.put("CloudStorageUsedType", "1");
                } else {
                    filterMap.put("ShareType", String.valueOf(uploaderParam.getShareType()));
                    filterMap.put("CloudStorageUsedType", "2");
                }
                
                filterMap.put("FileName", newPaths);
                filterMap.put("FilePath", uploaderInfo.getFilePath());
                refreshSessionId();
                Log.d("UploadCallable", "**************************************************************");
                // The metadata reply is not checked; the upload result is returned regardless.
                hiCloudDataService.saveFileMetaData(filterMap);
            }
            return uploaderInfo;
        }
    }

    public UploaderParam getUploaderParam() {
        return uploaderParam;
    }

    public void setUploaderParam(UploaderParam uploaderParam) {
        this.uploaderParam = uploaderParam;
    }
    
    /**getAppIdByPackageName
     * @param packageName
     * @return
     */
    public String getAppIdByPackageName(String packageName) {
        // Uses a separate EPGInfo from getEPGSmartTVDataServiceEPGInfo, not the shared one, and
        // skips refreshSessionId. A null reply or a parse IOException yields null.
        EPGInfo epgInfo = getEPGSmartTVDataServiceEPGInfo();
        HttpHandler httpHandler = new HttpHandler();
        String xmlStr = httpHandler.getAppIdByPackageName(epgInfo, packageName);
        String appId = null;
        if(xmlStr == null) {
            Log.d("getAppIdByPackageName", "xml is null ... ");
        } else {
            Log.d("getAppIdByPackageName", "xml is : " + xmlStr);
            PullParserService pullParserService = new PullParserService();
            try {
                appId = pullParserService.getAppIdFromPackageName(xmlStr);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return appId;
    }
    
    /**
     * Builds a fresh EPGInfo the way setEPGInfo does, but from the first server of type "2". It
     * adds a feature code from the first 24 characters of the device id, so a shorter id makes
     * substring throw. It creates a new smart-TV service on each call, whose service-list result
     * replaces the built object when that result is an EPGInfo.
     */
    public EPGInfo getEPGSmartTVDataServiceEPGInfo() {
        EPGInfo epgInfo = new EPGInfo();
        String epgIp = null;
        String epoPort = null;
        SignonInfo signonInfo = Global.generateInfo();
        List<ServerInfo> serverInfos = signonInfo.getServerInfos();
        for(ServerInfo serverInfo : serverInfos) {
            if(serverInfo.getServertype().equals("2")) {
                epgIp = serverInfo.getServerip();
                epoPort = serverInfo.getServerport();
                break;
            }
        }
        epgInfo.setEpgIp(epgIp);
        epgInfo.setEpgPort(epoPort);
        epgInfo.setSubscriberId(String.valueOf(signonInfo.getSubscriberid()));
        epgInfo.setLanguageId("zh_CN");
        epgInfo.setDeviceId(signonInfo.getDeviceid());
        epgInfo.setFeatureCode(signonInfo.getDeviceid().substring(0,24));
        epgInfo.setTimeZone("8");
        epgInfo.setLoginName(signonInfo.getLoginname());
        epgInfo.setSessionId(String.valueOf(signonInfo.getSessionid()));
        epgInfo.setTvMode("");
        
        EPGSmartTVDataService epgSmartTVDataService = EPGServiceFactory.getEPGSmartTVDataService(epgInfo);
        
        Object obj = epgSmartTVDataService.getServiceList();
        if(obj instanceof EPGInfo) {
            epgInfo =  (EPGInfo)obj;
        }
        return epgInfo;
    }
}
