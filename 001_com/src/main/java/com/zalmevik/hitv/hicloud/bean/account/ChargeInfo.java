package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 * One recharge record.
 */
public class ChargeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String transSeq;
    private int subscriberId;
    private String serviceNumber;
    private String mac;
    private int type;
    private int opType;
    private int rechargeChannel;
    private double amount;
    private long chargeTime;
    private int status;
    private String errorcode;

    public void setTransSeq(String transSeq) {
        this.transSeq = transSeq;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public void setRechargeChannel(int rechargeChannel) {
        this.rechargeChannel = rechargeChannel;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setChargeTime(long chargeTime) {
        this.chargeTime = chargeTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }
}
