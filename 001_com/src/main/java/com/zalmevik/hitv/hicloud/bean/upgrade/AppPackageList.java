/*
 * Reply holding an int result code and a list of AppPackageInfo entries; the list is stored and
 * returned by reference and stays null until set.
 */
package com.zalmevik.hitv.hicloud.bean.upgrade;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.util.List;

public class AppPackageList extends BaseInfo {
    private static final long serialVersionUID = 9118496314289263901L;
    
    /**
     * Unlike the string result codes in the pslog beans, this one is an int and stays 0 until set.
     */
    private int resultCode;
    
    private List<AppPackageInfo> packageList;
    
    public int getResultCode() {
        return resultCode;
    }
    
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
    
    public List<AppPackageInfo> getPackageList() {
        return packageList;
    }
    
    public void setPackageList(List<AppPackageInfo> packageList) {
        this.packageList = packageList;
    }
}
