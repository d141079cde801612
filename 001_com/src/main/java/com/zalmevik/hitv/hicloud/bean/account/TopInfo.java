package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 * 头条信息
 */
public class TopInfo implements Serializable {

    /**
     * A fixed serial UID keeps serialized headline items compatible.
     */
    private static final long serialVersionUID = 170954668038478497L;
    
    /**
     * @Fields productCode 服务商ID
     */
    private int productCode;
    
    /**
     * @Fields msgId 消息ID
     */
    private String msgId;
    
    /**
     * @Fields userType 用户类型
     */
    private int userType;
    
    /**
     * @Fields userId 用户ID
     */
    private String userId;
    
    /**
     * @Fields infoTitle 消息主题
     */
    private String infoTitle;
    
    /**
     * @Fields subscriptId 订阅ID
     */
    private int subscriptId;
    
    /**
     * @Fields infoDetail 消息详情
     */
    private String infoDetail;
    
    /**
     * @Fields startupType 用户点击头条后的启动类型
     */
    private int startupType;
    
    /**
     * @Fields startupUrl 用户点击头条后的启动url
     */
    private String startupUrl;
    
    /**
     * @Fields orderCode 套餐订购码
     */
    private String orderCode;
    
    /**
     * @Fields infoStartDate 开始日期
     */
    private String infoStartDate;
    
    /**
     * @Fields infoInvalidDate 失效时间
     */
    private String infoInvalidDate;
    
    /**
     * @Fields status 状态
     */
    private int status;

    /**
     * @return the productCode
     */
    public int getProductCode() {
        return productCode;
    }

    /**
     * @param productCode the productCode to set
     */
    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }

    /**
     * @return the msgId
     */
    public String getMsgId() {
        return msgId;
    }

    /**
     * @param msgId the msgId to set
     */
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * @return the userType
     */
    public int getUserType() {
        return userType;
    }

    /**
     * @param userType the userType to set
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return the infoTitle
     */
    public String getInfoTitle() {
        return infoTitle;
    }

    /**
     * @param infoTitle the infoTitle to set
     */
    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    /**
     * @return the subscriptId
     */
    public int getSubscriptId() {
        return subscriptId;
    }

    /**
     * @param subscriptId the subscriptId to set
     */
    public void setSubscriptId(int subscriptId) {
        this.subscriptId = subscriptId;
    }

    /**
     * @return the infoDetail
     */
    public String getInfoDetail() {
        return infoDetail;
    }

    /**
     * @param infoDetail the infoDetail to set
     */
    public void setInfoDetail(String infoDetail) {
        this.infoDetail = infoDetail;
    }

    /**
     * @return the startupType
     */
    public int getStartupType() {
        return startupType;
    }

    /**
     * @param startupType the startupType to set
     */
    public void setStartupType(int startupType) {
        this.startupType = startupType;
    }

    /**
     * @return the startupUrl
     */
    public String getStartupUrl() {
        return startupUrl;
    }

    /**
     * @param startupUrl the startupUrl to set
     */
    public void setStartupUrl(String startupUrl) {
        this.startupUrl = startupUrl;
    }

    /**
     * @return the orderCode
     */
    public String getOrderCode() {
        return orderCode;
    }

    /**
     * @param orderCode the orderCode to set
     */
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * @return the infoStartDate
     */
    public String getInfoStartDate() {
        return infoStartDate;
    }

    /**
     * @param infoStartDate the infoStartDate to set
     */
    public void setInfoStartDate(String infoStartDate) {
        this.infoStartDate = infoStartDate;
    }

    /**
     * @return the infoInvalidDate
     */
    public String getInfoInvalidDate() {
        return infoInvalidDate;
    }

    /**
     * @param infoInvalidDate the infoInvalidDate to set
     */
    public void setInfoInvalidDate(String infoInvalidDate) {
        this.infoInvalidDate = infoInvalidDate;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
