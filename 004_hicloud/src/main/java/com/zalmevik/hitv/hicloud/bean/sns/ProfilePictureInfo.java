/*
 * Serializable string-typed form of a profile picture set: the id, sequence, default flag and
 * other values are all strings, plus a list of PictureInfo. Compared with ProfilePicture, an unset
 * value here reads null rather than 0. Any numeric meaning must be parsed by the caller, and that
 * parsing can fail on non-numeric text.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;
import java.util.List;

public class ProfilePictureInfo implements Serializable{

    private static final long serialVersionUID = -4310231617259755424L;

    private String profilePicId;

    private String profileSeq;

    private String picUrl;
    
    private String picSeq;

    /**
     * pf-pic-name
     */
    private String profileName;
    
    /**
     * 分享人默认头像标志
     */
    private String defaultFlag;
    
    private List<PictureInfo> pictureInfos;

    public String getProfilePicId() {
        return profilePicId;
    }

    public void setProfilePicId(String profilePicId) {
        this.profilePicId = profilePicId;
    }

    public String getProfileSeq() {
        return profileSeq;
    }

    public void setProfileSeq(String profileSeq) {
        this.profileSeq = profileSeq;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicSeq() {
        return picSeq;
    }

    public void setPicSeq(String picSeq) {
        this.picSeq = picSeq;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    /**
     * Returns the flag text as stored. It is null until set and is not checked to be a number.
     */
    public String getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public List<PictureInfo> getPictureInfos() {
        return pictureInfos;
    }

    public void setPictureInfos(List<PictureInfo> pictureInfos) {
        this.pictureInfos = pictureInfos;
    }

}
