/*
 * Reply for an app upgrade check: an int check frequency, an int storage threshold and a list of
 * AppUpgradeInfo entries, each with a getter and setter that neither validate nor copy.
 */
package com.zalmevik.hitv.hicloud.bean.upgrade;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.util.List;

public class CheckAppUpgradeListReply extends BaseInfo {
    private static final long serialVersionUID = 8013844044434912075L;
    
    /**
     * Both ints stay 0 until set, so callers that use them as a frequency or threshold must handle
     * zero.
     */
    private int checkFrequency;
    
    private int storageThreshold;
    
    private List<AppUpgradeInfo> appUpgradeList;
    
    public int getCheckFrequency() {
        return checkFrequency;
    }
    
    public void setCheckFrequency(int checkFrequency) {
        this.checkFrequency = checkFrequency;
    }
    
    public int getStorageThreshold() {
        return storageThreshold;
    }
    
    public void setStorageThreshold(int storageThreshold) {
        this.storageThreshold = storageThreshold;
    }
    
    public List<AppUpgradeInfo> getAppUpgradeList() {
        return appUpgradeList;
    }
    
    public void setAppUpgradeList(List<AppUpgradeInfo> appUpgradeList) {
        this.appUpgradeList = appUpgradeList;
    }
  
}
