/*
 * Serializable wrapper extending BaseInfo that holds one ShareResultInfo, set and read by
 * reference. The getter returns null until setShareResultInfo is called.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class ShareResult extends BaseInfo implements Serializable{

    private static final long serialVersionUID = -4883224834626171131L;

    private ShareResultInfo resultInfo;

    public ShareResultInfo getShareResultInfo() {
        return resultInfo;
    }

    public void setShareResultInfo(ShareResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

}
