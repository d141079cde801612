/*
 * Serializable bean extending BaseInfo that carries one recharge content string. The value stored
 * by setRechargeCotnet is returned unchanged by getRechargeContent, and reads null until it is
 * set.
 */
package com.zalmevik.hitv.hicloud.bean.recharge;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class RechargeResult extends BaseInfo implements Serializable{
    
    private static final long serialVersionUID = 5430664354186692398L;

    /**
     * 返回给第三方服务器的字符串 rechargecontent
     */
    private String rechargeContent;

    public String getRechargeContent() {
        return rechargeContent;
    }

    public void setRechargeCotnet(String rechargeContent) {
        this.rechargeContent = rechargeContent;
    }
    
}
