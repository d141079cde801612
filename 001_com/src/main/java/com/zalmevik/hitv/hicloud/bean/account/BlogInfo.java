package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 * A third-party (blog) platform and the account's binding to it.
 */
public class BlogInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int blogId;
    private String blogName;
    private String blogIcon;
    private String blogButton;
    private String socialIcon;
    private int blogSeq;
    private int status;
    private String userName;
    private boolean canLike;
    private int fileLimit;
    private String[] fileTypes;
    private boolean recommendVideoSupport;

    public int getBlogId() {
        return blogId;
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    public void setBlogName(String blogName) {
        this.blogName = blogName;
    }

    public void setBlogIcon(String blogIcon) {
        this.blogIcon = blogIcon;
    }

    public void setBlogButton(String blogButton) {
        this.blogButton = blogButton;
    }

    public void setSocialIcon(String socialIcon) {
        this.socialIcon = socialIcon;
    }

    public void setBlogSeq(int blogSeq) {
        this.blogSeq = blogSeq;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCanLike(boolean canLike) {
        this.canLike = canLike;
    }

    public void setFileLimit(int fileLimit) {
        this.fileLimit = fileLimit;
    }

    public String[] getFileTypes() {
        return fileTypes;
    }

    public void setFileTypes(String[] fileTypes) {
        this.fileTypes = fileTypes;
    }

    public void setRecommendVideoSupport(boolean recommendVideoSupport) {
        this.recommendVideoSupport = recommendVideoSupport;
    }
}
