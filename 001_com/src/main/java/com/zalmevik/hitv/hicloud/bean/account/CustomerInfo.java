package com.zalmevik.hitv.hicloud.bean.account;

/**
 * The account's customer profile.
 */
public class CustomerInfo extends ReplyInfo {

    private static final long serialVersionUID = 1L;

    private String loginName;
    private String name;
    private String nickName;
    private int gender;
    private long birth;
    private int idType;
    private String idNumber;
    private String address;
    private String zipCode;
    private String phoneNumber;
    private String mobilePhone;
    private boolean mobileVerified;
    private String email;
    private boolean emailVerified;
    private String picId;
    private String picUrl;
    private String deviceName;
    private int registerType;
    private boolean needOrderPassword;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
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

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public void setNeedOrderPassword(boolean needOrderPassword) {
        this.needOrderPassword = needOrderPassword;
    }
}
