package com.zalmevik.hitv.appstore.service.aidl;

import com.zalmevik.hitv.appstore.service.aidl.BlogList;
import com.zalmevik.hitv.appstore.service.aidl.FileList;
import com.zalmevik.hitv.appstore.service.aidl.LatestBlogInfo;
import com.zalmevik.hitv.appstore.service.aidl.MetaInfo;
import com.zalmevik.hitv.appstore.service.aidl.ProfilePictureList;
import com.zalmevik.hitv.appstore.service.aidl.SignonInfo;
import com.zalmevik.hitv.appstore.service.aidl.UserInfo;

/** Share, blog, file, profile and sign-on calls of the cloud SDK (served by hisdk.service.HiCloudService). */
interface HiCloudSDKService {
    int applicationShare(String appPackName, String appName, String iconFilePath);
    void login();
    int videoShare(String videoType, String VideoBaseInfo);
    MetaInfo uploadCloudPicture(String relativePath, String localPath);
    int getFileCount(int fileType);
    FileList getFileList(int cloudFileType, int currentPage, int countPerPage, int PrePage, String maxSeqId, long totalNum);
    int getBlogCount(int BlogType);
    BlogList getBlogList(int BlogType, int currentPage, int countPerPage, int PrePage, long MaxSeqld, int BlogRange, int TotalNum);
    int webShare(String url, String ThumbnailFilePath);
    boolean selfTest();
    int saveUserProfilePicture(int userProfileID, String nickName);
    int collectBlog(int blogId);
    int cancelBlog(int blogId);
    int deleteBlog(int blogId);
    LatestBlogInfo getLatestBlogCount(int BlogType, String blogSeparate);
    int getStatus();
    int cloudPictureShare(String pictureUrl);
    boolean isAllowed3G();
    int localPictureShare(String path);
    ProfilePictureList getUserProfilePictureList();
    int cloudFileDelete(String fileId);
    SignonInfo phoneSignon(String usr, String password, boolean exchange);
    SignonInfo phoneRegister(String usr, String password, String email);
    String getDeviceId();
    String effectiveUrlObtain(String originalUrl);
    void startSettingActivity();
    UserInfo getUserInfo();
    void startPhoneSetting();
    void set3GNetWork(boolean flag);
    boolean getNetWorkStatus();
    void setSyncUpload(boolean flag);
    boolean isAllowedSyncUpload();
}
