/*
 * Serializable bean holding one blog's descriptive fields: identifiers, text, type, creation time,
 * creator, URLs, an ownership flag, and view and comment counts. Every value is stored and
 * returned as given, with no parsing or validation. Most fields are strings, including the counts;
 * ownFlag is an int.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;

public class BlogMetaInfo implements Serializable {

    private static final long serialVersionUID = -8016712439349448675L;

    /**
     * The index and object id are kept as strings, so any ordering or numeric comparison is left
     * to callers.
     */
    private String blogIndex;

    private String objectId;

    private String blogContent;

    private String blogTitle;
    
    /**
     * 分享内容type
     */
    private String blogType;
    
    private String blogDesc;
    
    /**
     * RFC3339格式，例如2012-02-13T11:35:00.048发布时间
     */
    private String blogCreateTime;

    
    /**
     * The creator name and the creator, content and picture URLs are kept as unvalidated strings.
     */
    private String blogCreater;
    
    private String blogCreaterUrl;
    
    private String blogContentUrl;
    
    private String blogPicUrl;
    
    /**
     * This int flag reads 0 until setOwnFlag is called.
     */
    private int ownFlag;
    
    /**
     * The view and comment counts are strings, so callers must parse them before doing arithmetic
     * and must handle null or non-numeric text.
     */
    private String viewTimes;
    
    private String commentTimes;

    public String getBlogIndex() {
        return blogIndex;
    }

    public void setBlogIndex(String blogIndex) {
        this.blogIndex = blogIndex;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getBlogContent() {
        return blogContent;
    }

    public void setBlogContent(String blogContent) {
        this.blogContent = blogContent;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }

    public String getBlogType() {
        return blogType;
    }

    public void setBlogType(String blogType) {
        this.blogType = blogType;
    }

    public String getBlogDesc() {
        return blogDesc;
    }

    public void setBlogDesc(String blogDesc) {
        this.blogDesc = blogDesc;
    }

    /**
     * Returns the time text exactly as stored. No RFC3339 parsing happens here, so malformed
     * values pass through unchanged.
     */
    public String getBlogCreateTime() {
        return blogCreateTime;
    }

    public void setBlogCreateTime(String blogCreateTime) {
        this.blogCreateTime = blogCreateTime;
    }

    public String getBlogCreater() {
        return blogCreater;
    }

    public void setBlogCreater(String blogCreater) {
        this.blogCreater = blogCreater;
    }

    public String getBlogCreaterUrl() {
        return blogCreaterUrl;
    }

    public void setBlogCreaterUrl(String blogCreaterUrl) {
        this.blogCreaterUrl = blogCreaterUrl;
    }

    public String getBlogContentUrl() {
        return blogContentUrl;
    }

    public void setBlogContentUrl(String blogContentUrl) {
        this.blogContentUrl = blogContentUrl;
    }

    public String getBlogPicUrl() {
        return blogPicUrl;
    }

    public void setBlogPicUrl(String blogPicUrl) {
        this.blogPicUrl = blogPicUrl;
    }

    public int getOwnFlag() {
        return ownFlag;
    }

    public void setOwnFlag(int ownFlag) {
        this.ownFlag = ownFlag;
    }

    public String getViewTimes() {
        return viewTimes;
    }

    public void setViewTimes(String viewTimes) {
        this.viewTimes = viewTimes;
    }

    public String getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(String commentTimes) {
        this.commentTimes = commentTimes;
    }

}
