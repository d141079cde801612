package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;
import java.util.List;

/**
 * 头条信息列表
 */
public class TopInfoList extends ReplyInfo implements Serializable {

    /**
     * A negative serial UID is valid. Only equality matters for serialization compatibility.
     */
    private static final long serialVersionUID = -5897979962656873194L;
    
    /**
     * @Fields resultCode 返回码
     */
    private int resultCode;
    
    /**
     * @Fields topInfoList List<TopInfo> 
     */
    private List<TopInfo> topInfoList;

    /**
     * @return the resultCode
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * @param resultCode the resultCode to set
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * @return the topInfoList
     */
    public List<TopInfo> getTopInfoList() {
        return topInfoList;
    }

    /**
     * @param topInfoList the topInfoList to set
     */
    public void setTopInfoList(List<TopInfo> topInfoList) {
        this.topInfoList = topInfoList;
    }
}
