/*
 * Serializable aggregate for one blog entry. It groups the meta info, the extern info, a list of
 * MediaInfo, and video, app and web-page parts, each a separate bean stored by reference. No field
 * is initialized, so every getter returns null until its setter is called. Nothing here checks
 * which of the video, app or web-page parts are present. BlogList carries a list of these entries.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;
import java.util.List;

public class BlogInfo implements Serializable{
    
    private static final long serialVersionUID = -4873168175014536358L;
    
    private BlogMetaInfo blogMetaInfo;
    
    private BlogExternInfo blogExternInfo;
    
    private List<MediaInfo> mediaInfos;
    
    private VideoBlogInfo videoBlogInfo;
    
    private AppBlogInfo appBlogInfo;
    
    private WebPageBlogInfo webPageBlogInfo;

    public BlogMetaInfo getBlogMetaInfo() {
        return blogMetaInfo;
    }

    public void setBlogMetaInfo(BlogMetaInfo blogMetaInfo) {
        this.blogMetaInfo = blogMetaInfo;
    }

    public BlogExternInfo getBlogExternInfo() {
        return blogExternInfo;
    }

    public void setBlogExternInfo(BlogExternInfo blogExternInfo) {
        this.blogExternInfo = blogExternInfo;
    }

    /**
     * Returns the same list reference given to setMediaInfos, or null, so changes made through it
     * change this object's contents.
     */
    public List<MediaInfo> getMediaInfos() {
        return mediaInfos;
    }

    public void setMediaInfos(List<MediaInfo> mediaInfos) {
        this.mediaInfos = mediaInfos;
    }

    public VideoBlogInfo getVideoBlogInfo() {
        return videoBlogInfo;
    }

    public void setVideoBlogInfo(VideoBlogInfo videoBlogInfo) {
        this.videoBlogInfo = videoBlogInfo;
    }

    public AppBlogInfo getAppBlogInfo() {
        return appBlogInfo;
    }

    public void setAppBlogInfo(AppBlogInfo appBlogInfo) {
        this.appBlogInfo = appBlogInfo;
    }

    public WebPageBlogInfo getWebPageBlogInfo() {
        return webPageBlogInfo;
    }

    public void setWebPageBlogInfo(WebPageBlogInfo webPageBlogInfo) {
        this.webPageBlogInfo = webPageBlogInfo;
    }

    
}
