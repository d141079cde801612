/*
 * Enum of the kinds of content that can be shared, from pictures and videos to apps, web pages,
 * music, messages and phone data. Ordinals follow declaration order, so inserting or reordering
 * constants changes any stored ordinal or name mapping.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

public enum ShareType {
    /**
     * 其他类型
     */
    OTHERS,
    
    /**
     * 本地图片
     */
    LOCAL_IMG,
    
    /**
     * 云相册内图片
     */
    CLOUD_IMG,
    
    /**
     * 应用市场内的第三方APP应用
     */
    KNOWN_APP,
    
    /**
     * 应用市场之外的第三方APP应用
     */
    UNKNOWN_APP,
    
    /**
     * 本地视频
     */
    LOCAL_VIDEO,
    
    /**
     * 视频链接
     */
    VIDEO_LINK,
    
    /**
     * web页面
     */
    WEB_TYPE,
    
    /**
     * 音乐
     */
    MUSIC_TYPE,
    
    /**
     * 家庭留言
     */
    FAMILY_MESSAGE,
    
    PHONE_BOOK,
    
    SMS,
    
    BOOKMARKS,
    
    CALL_RECORDS,
    /**
     * 本地已安装应用
     */
    LOCAL_APP 
}
