package com.zalmevik.hitv.hicloud.bean.account;

/**
 * The account's contact data.
 */
public class ContactInfo extends ReplyInfo {

    private static final long serialVersionUID = 1L;

    private int accountType;
    private String mobilePhone;
    private boolean mobileVerified;
    private String email;
    private boolean emailVerified;

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setMobileVerified(boolean mobileVerified) {
        this.mobileVerified = mobileVerified;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }
}
