/*
 * Serializable pair of a sequence string and a URL string for one picture. ProfilePicture and
 * ProfilePictureInfo each hold a list of these pairs.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;

public class PictureInfo implements Serializable{

    private static final long serialVersionUID = -5326961120965102962L;

    private String picSeq;

    private String picUrl;

    public String getPicSeq() {
        return picSeq;
    }

    public void setPicSeq(String picSeq) {
        this.picSeq = picSeq;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

}
