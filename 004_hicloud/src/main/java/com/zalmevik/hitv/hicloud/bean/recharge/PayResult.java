/*
 * Plain serializable bean extending BaseInfo that carries two values for a payment step, a content
 * string and an int flag. Each value is set and read through a getter/setter pair with no checks
 * or conversion.
 */
package com.zalmevik.hitv.hicloud.bean.recharge;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class PayResult extends BaseInfo implements Serializable{
    
    private static final long serialVersionUID = -1020428820953232903L;
    
    /**
     * 第三方支付平台返回的字符串 paycontent
     */
    private String payContent;
    
    /**
     * 是否需要调用支付控件 sendtotp
     */
    private int paySendToTp;

    public String getContent() {
        return payContent;
    }

    public void setContent(String payContent) {
        this.payContent = payContent;
    }

    /**
     * Returns 0 when setSendToTp was never called, since an int field defaults to 0.
     */
    public int getSendToTp() {
        return paySendToTp;
    }

    public void setSendToTp(int paySendToTp) {
        this.paySendToTp = paySendToTp;
    }
    
    
}
