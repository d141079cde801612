/*
 * Holds string keys for share parameters and integer codes for share kinds, all compile-time
 * constants with no behaviour of their own.
 */
package com.zalmevik.hitv.hisdk.service;

public class HiCloudParametes {
    
    /**
     * Each string key equals its own name, except WEBSHAR_URL, whose value "webShare_url" differs
     * from its name in case.
     */
    public static final String SHARE_TYPE = "SHARE_TYPE";
    public static final String VideoShare_VideoType = "VideoShare_VideoType";
    public static final String VideoShare_ThirdPartyVideoType = "VideoShare_ThirdPartyVideoType";
    public static final String VideoShare_ApplicationName = "VideoShare_ApplicationName";
    public static final String VideoShare_ThirdVideoExtValue = "VideoShare_ThirdVideoExtValue";
    public static final String VideoShare_BlogPicUrl = "VideoShare_BlogPicUrl";
    public static final String VideoShare_BlogContent = "VideoShare_BlogContent";
    
    public static final String ApplicationShare_appName = "ApplicationShare_appName";
    public static final String ApplicationShare_AppIconUrl = "ApplicationShare_AppIconUrl";
    public static final String ApplicationShare_IconFilePath = "ApplicationShare_IconFilePath";
    public static final String ApplicationShare_AppId = "ApplicationShare_AppId";
    public static final String ApplicationShare_AppPackName = "ApplicationShare_AppPackName";
    
    public static final String CloudPictureShare_PicId = "CloudPictureShare_PicId";
    public static final String CloudPictureShare_PicUrl = "CloudPictureShare_PicUrl";
    
    public static final String LocalPictureShare_FilePath = "LocalPictureShare_FilePath";
    
    public static final String WEBSHAR_URL = "webShare_url";
    public static final String WEBSHAR_ThumbnailFilePath = "WEBSHAR_ThumbnailFilePath";
    
    /**
     * The share-kind codes run from 1 to 8 with no gaps; nothing here checks that a received value
     * lies in that range.
     */
    public static final int SHARE_LOCALPIC = 1;
    public static final int SHARE_CLOUDPIC = 2;
    public static final int SHARE_APP = 3;
    public static final int SHARE_UNKNOWAPP = 4;
    public static final int SHARE_LOCALVIDEO = 5;
    public static final int SHARE_VIDEOLINK = 6;
    public static final int SHARE_WEBPAGE = 7;
    public static final int SHARE_OTHER = 8;
    
    public static final String VideoShare_Json = "VideoShare_Json";
    
    /**
     * Written as a constant expression, so it is folded at compile time and can be used as a
     * switch case label.
     */
    public static final int BROWSER_RESULT = 136*256+110;

}
