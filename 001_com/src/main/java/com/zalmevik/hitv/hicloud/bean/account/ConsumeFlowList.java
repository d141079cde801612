package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;
import java.util.List;

/**
 * 流量明细详情
 */
public class ConsumeFlowList extends ReplyInfo implements Serializable {

    /**
     * The serial UID stays fixed so that serialized instances keep deserializing while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 689732700635001538L;

    /**
     * @Fields resultCode 返回码
     */
    private int resultCode;
    
    /**
     * @Fields consumeFlowList List<ConsumeFlowInfo> 
     */
    private List<ConsumeFlowInfo> consumeFlowList;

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
     * @return the consumeFlowList
     */
    public List<ConsumeFlowInfo> getConsumeFlowList() {
        return consumeFlowList;
    }

    /**
     * @param consumeFlowList the consumeFlowList to set
     */
    public void setConsumeFlowList(List<ConsumeFlowInfo> consumeFlowList) {
        this.consumeFlowList = consumeFlowList;
    }
}
