package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 * 优惠券信息
 */
public class CouponInfo implements Serializable {

    /**
     * A fixed serial UID keeps serialized instances readable.
     */
    private static final long serialVersionUID = 5051684689608602943L;

    /**
     * @Fields couponStatus 优惠券状态
     */
    private int couponStatus;
    
    /**
     * @Fields couponValue 优惠券面额
     */
    private int couponValue;
    
    /**
     * @Fields couponUseRangeDesc 优惠券使用范围描述
     */
    private String couponUseRangeDesc;
    
    /**
     * @Fields couponUseDesc 优惠券使用描述
     */
    private String couponUseDesc;
    
    /**
     * @Fields validStartDate 优惠券有效期开始日期
     */
    private String validStartDate;
    
    /**
     * @Fields validEndDate 优惠券有效期结束日期
     */
    private String validEndDate;
    
    /**
     * Start-up details for the coupon. This is null unless set, and it must itself be serializable
     * for the coupon to serialize.
     */
    private StartupInfo startupInfo;

    /**
     * @Fields portUrl 竖版url
     */
    private String portUrl;
    
    /**
     * @Fields landUrl 横版url
     */
    private String landUrl;

    /**
     * @return the couponStatus
     */
    public int getCouponStatus() {
        return couponStatus;
    }

    /**
     * @param couponStatus the couponStatus to set
     */
    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    /**
     * @return the couponValue
     */
    public int getCouponValue() {
        return couponValue;
    }

    /**
     * @param couponValue the couponValue to set
     */
    public void setCouponValue(int couponValue) {
        this.couponValue = couponValue;
    }

    /**
     * @return the couponUseRangeDesc
     */
    public String getCouponUseRangeDesc() {
        return couponUseRangeDesc;
    }

    /**
     * @param couponUseRangeDesc the couponUseRangeDesc to set
     */
    public void setCouponUseRangeDesc(String couponUseRangeDesc) {
        this.couponUseRangeDesc = couponUseRangeDesc;
    }

    /**
     * @return the couponUseDesc
     */
    public String getCouponUseDesc() {
        return couponUseDesc;
    }

    /**
     * @param couponUseDesc the couponUseDesc to set
     */
    public void setCouponUseDesc(String couponUseDesc) {
        this.couponUseDesc = couponUseDesc;
    }

    /**
     * @return the validStartDate
     */
    public String getValidStartDate() {
        return validStartDate;
    }

    /**
     * @param validStartDate the validStartDate to set
     */
    public void setValidStartDate(String validStartDate) {
        this.validStartDate = validStartDate;
    }

    /**
     * @return the validEndDate
     */
    public String getValidEndDate() {
        return validEndDate;
    }

    /**
     * @param validEndDate the validEndDate to set
     */
    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }

    /**
     * @return the startupInfo
     */
    public StartupInfo getStartupInfo() {
        return startupInfo;
    }

    /**
     * @param startupInfo the startupInfo to set
     */
    public void setStartupInfo(StartupInfo startupInfo) {
        this.startupInfo = startupInfo;
    }

    /**
     * @return the portUrl
     */
    public String getPortUrl() {
        return portUrl;
    }

    /**
     * @param portUrl the portUrl to set
     */
    public void setPortUrl(String portUrl) {
        this.portUrl = portUrl;
    }

    /**
     * @return the landUrl
     */
    public String getLandUrl() {
        return landUrl;
    }

    /**
     * @param landUrl the landUrl to set
     */
    public void setLandUrl(String landUrl) {
        this.landUrl = landUrl;
    }
    
}
