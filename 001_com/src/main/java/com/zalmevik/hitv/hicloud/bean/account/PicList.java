package com.zalmevik.hitv.hicloud.bean.account;

import java.util.List;

/**
 * Profile pictures.
 */
public class PicList extends ReplyInfo {

    private static final long serialVersionUID = 1L;

    private List<PicInfo> picInfoList;

    public List<PicInfo> getPicInfoList() {
        return picInfoList;
    }

    public void setPicInfoList(List<PicInfo> picInfoList) {
        this.picInfoList = picInfoList;
    }
}
