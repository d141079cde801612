package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 * Token and profile data from a third-party account login.
 */
public class ThirdLoginInfo implements Serializable {

    /**
     * A fixed serial UID keeps serialized forms compatible.
     */
    private static final long serialVersionUID = 1402850997359526544L;

    /**
     * @Fields thirdAccessToken 第三方用户access_token
     */
    private String thirdAccessToken;
    
    /**
     * @Fields thirdTokenExpireIn access_token生命周期
     */
    private long thirdTokenExpireIn;
    
    /**
     * @Fields thirdUserId 第三方用户id
     */
    private String thirdUserId;
    
    /**
     * @Fields thirdUserName 用户在第三方的用户昵称
     */
    private String thirdUserName;
    
    /**
     * @Fields thirdProfileUrl 用户在第三方的头像
     */
    private String thirdProfileUrl;

    /**
     * @return the thirdAccessToken
     */
    public String getThirdAccessToken() {
        return thirdAccessToken;
    }

    /**
     * @param thirdAccessToken the thirdAccessToken to set
     */
    public void setThirdAccessToken(String thirdAccessToken) {
        this.thirdAccessToken = thirdAccessToken;
    }

    /**
     * @return the thirdTokenExpireIn
     */
    public long getThirdTokenExpireIn() {
        return thirdTokenExpireIn;
    }

    /**
     * @param thirdTokenExpireIn the thirdTokenExpireIn to set
     */
    public void setThirdTokenExpireIn(long thirdTokenExpireIn) {
        this.thirdTokenExpireIn = thirdTokenExpireIn;
    }

    /**
     * @return the thirdUserId
     */
    public String getThirdUserId() {
        return thirdUserId;
    }

    /**
     * @param thirdUserId the thirdUserId to set
     */
    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    /**
     * @return the thirdUserName
     */
    public String getThirdUserName() {
        return thirdUserName;
    }

    /**
     * @param thirdUserName the thirdUserName to set
     */
    public void setThirdUserName(String thirdUserName) {
        this.thirdUserName = thirdUserName;
    }

    /**
     * @return the thirdProfileUrl
     */
    public String getThirdProfileUrl() {
        return thirdProfileUrl;
    }

    /**
     * @param thirdProfileUrl the thirdProfileUrl to set
     */
    public void setThirdProfileUrl(String thirdProfileUrl) {
        this.thirdProfileUrl = thirdProfileUrl;
    }
}
