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

    public void setSubscriberId(int subscriberId) {
        this.subscriberId = subscriberId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
