/*
 * ThemeBaseReply subclass carrying one download URL string. It starts as null and is returned
 * exactly as set.
 */
package com.zalmevik.hitv.hicloud.bean.wallpaper;

public class ThemeDownloadReply extends ThemeBaseReply {
    private static final long serialVersionUID = 791741388455167533L;

    /**
     * 下载地址
     */
    private String finalUrl = null;

    public String getFinalUrl() {
        return finalUrl;
    }

    public void setFinalUrl(String finalUrl) {
        this.finalUrl = finalUrl;
    }
    
}
