package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 * One order of a bill cycle.
 */
public class BCDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private long objectId;
    private String objectName;
    private String orderType;
    private long orderDate;
    private double price;
    private int subscriberId;
    private String serviceNumber;
    private String mac;
    private String deviceCode;

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSubscriberId(int subscriberId) {
        this.subscriberId = subscriberId;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }
}
