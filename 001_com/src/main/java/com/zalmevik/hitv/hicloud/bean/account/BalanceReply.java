package com.zalmevik.hitv.hicloud.bean.account;

import java.math.BigDecimal;

/**
 * Account balance.
 */
public class BalanceReply extends ReplyInfo {

    private static final long serialVersionUID = 1L;

    private BigDecimal balance;

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }
}
