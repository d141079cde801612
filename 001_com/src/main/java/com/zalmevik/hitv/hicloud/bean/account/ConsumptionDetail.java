package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 * One consumption record.
 */
public class ConsumptionDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private int subscriberId;
    private int type;
    private String objectName;
    private String content;
    private double price;
    private long date;

    public int getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(int subscriberId) {
        this.subscriberId = subscriberId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
