package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Access to a bound third-party (blog) account.
 */
public class BlogAccessInfo extends ReplyInfo {

    private static final long serialVersionUID = 1L;

    private String name;
    private String userId;
    private String userName;
    private String accessToken;
    private long expireIn;
    private int bindCustomer;
    private String snsInfoEx;

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpireIn(long expireIn) {
        this.expireIn = expireIn;
    }

    public void setBindCustomer(int bindCustomer) {
        this.bindCustomer = bindCustomer;
    }

    public void setSnsInfoEx(String snsInfoEx) {
        this.snsInfoEx = snsInfoEx;
    }
}
