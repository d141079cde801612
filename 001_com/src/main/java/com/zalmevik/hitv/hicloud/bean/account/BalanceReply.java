package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Account balance.
 */
public class BalanceReply extends ReplyInfo {

    private static final long serialVersionUID = 1L;

    private double balance;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
