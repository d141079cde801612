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

    public void setSignonReplyInfo(SignonReplyInfo signonReplyInfo) {
        this.signonReplyInfo = signonReplyInfo;
    }

    public void setThirdAccessToken(String thirdAccessToken) {
        this.thirdAccessToken = thirdAccessToken;
    }

    public void setThirdTokenExpireIn(long thirdTokenExpireIn) {
        this.thirdTokenExpireIn = thirdTokenExpireIn;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public void setThirdUserName(String thirdUserName) {
        this.thirdUserName = thirdUserName;
    }
}
