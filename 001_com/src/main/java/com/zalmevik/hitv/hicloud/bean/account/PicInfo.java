package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 * One profile picture.
 */
public class PicInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String picId;
    private String picUrl;

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
