/*
 * Extends BaseInfo with one long homeId field, read and written through a plain getter and setter.
 */
package com.zalmevik.hitv.hicloud.bean.wgapi;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

public class SaveHomeInfoReply extends BaseInfo {
    private static final long serialVersionUID = 1991434583108556956L;
    /**
     * Stays 0 until setHomeId is called.
     */
    private long homeId;
    public long getHomeId() {
        return homeId;
    }
    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }
}
