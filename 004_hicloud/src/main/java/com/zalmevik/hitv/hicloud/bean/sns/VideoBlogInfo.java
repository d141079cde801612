/*
 * Serializable bean describing a shared video: a provider type int, an extension value string and
 * a name string. Each value is stored and returned as given.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;

public class VideoBlogInfo implements Serializable{

    private static final long serialVersionUID = -839711608213697874L;
    
    /**
     * 第三方视频服务提供商类型，
     */
    private int thirdPartyVideoType;
    
    /**
     * 第三方视频扩展值，当videoType为0时该字段为视频id；当type1或2时为视频link；
     */
    private String thirdVideoExtvalue;
    
    /**
     * 视频名称，分享视频名称或自定义String
     */
    private String videoName;

    public int getThirdPartyVideoType() {
        return thirdPartyVideoType;
    }

    public void setThirdPartyVideoType(int thirdPartyVideoType) {
        this.thirdPartyVideoType = thirdPartyVideoType;
    }

    /**
     * Returns the string whatever thirdPartyVideoType holds, so callers must check the type first
     * to know whether the value is an id or a link.
     */
    public String getThirdVideoExtvalue() {
        return thirdVideoExtvalue;
    }

    public void setThirdVideoExtvalue(String thirdVideoExtvalue) {
        this.thirdVideoExtvalue = thirdVideoExtvalue;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

}
