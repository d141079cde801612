package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Reply of a sign-on with a third-party account.
 */
public class ThirdAccountOauthLoginReplay extends ReplyInfo {

    private static final long serialVersionUID = 1L;

    private SignonReplyInfo signonReplyInfo;
    private String thirdAccessToken;
    private long thirdTokenExpireIn;
    private String thirdUserId;
    private String thirdUserName;

    public SignonReplyInfo getSignonReplyInfo() {
        return signonReplyInfo;
    }

    public void setSignonReplyInfo(SignonReplyInfo signonReplyInfo) {
        this.signonReplyInfo = signonReplyInfo;
    }

    public String getThirdAccessToken() {
        return thirdAccessToken;
    }

    public void setThirdAccessToken(String thirdAccessToken) {
        this.thirdAccessToken = thirdAccessToken;
    }

    public long getThirdTokenExpireIn() {
        return thirdTokenExpireIn;
    }

    public void setThirdTokenExpireIn(long thirdTokenExpireIn) {
        this.thirdTokenExpireIn = thirdTokenExpireIn;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public String getThirdUserName() {
        return thirdUserName;
    }

    public void setThirdUserName(String thirdUserName) {
        this.thirdUserName = thirdUserName;
    }
}
