package com.zalmevik.hitv.hicloud.bean.recharge;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

/**
 * Recharge settings: the amount range and the present plan.
 */
public class PaymentInfo extends BaseInfo {

    private static final long serialVersionUID = 1L;

    private long maxAmount;
    private long minAmount;
    private String planContent;

    public long getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(long maxAmount) {
        this.maxAmount = maxAmount;
    }

    public long getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(long minAmount) {
        this.minAmount = minAmount;
    }

    public String getPlanContent() {
        return planContent;
    }

    public void setPlanContent(String planContent) {
        this.planContent = planContent;
    }
}
