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

    public String getTransSeq() {
        return transSeq;
    }

    public void setTransSeq(String transSeq) {
        this.transSeq = transSeq;
    }

    public int getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(int subscriberId) {
        this.subscriberId = subscriberId;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public int getRechargeChannel() {
        return rechargeChannel;
    }

    public void setRechargeChannel(int rechargeChannel) {
        this.rechargeChannel = rechargeChannel;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(long chargeTime) {
        this.chargeTime = chargeTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }
}
