/*
 * Serializable bean for a profile picture set: a numeric id and sequence, a URL and a sequence
 * string, a name, a default flag and a list of PictureInfo. It matches ProfilePictureInfo field
 * for field, except that the id, sequence and default flag are ints here rather than strings.
 * Converting between the two classes therefore needs parsing, which can fail on non-numeric text.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;
import java.util.List;

public class ProfilePicture implements Serializable{
    
    private static final long serialVersionUID = -5098231667807282665L;

    /**
     * Int fields read 0 until set, so a value of 0 cannot tell an unset id from a real id of 0.
     */
    private int profilePicId;

    private int profileSeq;

    private String picUrl;
    
    private String picSeq;

    /**
     * pf-pic-name
     */
    private String profileName;
    
    /**
     * 分享人默认头像标志
     */
    private int defaultFlag;
    
    private List<PictureInfo> pictureInfos;

    
    public int getProfilePicId() {
        return profilePicId;
    }

    public void setProfilePicId(int profilePicId) {
        this.profilePicId = profilePicId;
    }

    public int getProfileSeq() {
        return profileSeq;
    }

    public void setProfileSeq(int profileSeq) {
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

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    /**
     * Returns the stored list reference, or null, without making a copy.
     */
    public List<PictureInfo> getPictureInfos() {
        return pictureInfos;
    }

    public void setPictureInfos(List<PictureInfo> pictureInfos) {
        this.pictureInfos = pictureInfos;
    }

    
}
