package com.zalmevik.hitv.hicloud.bean.account;

import java.util.List;

/**
 * Consumption records.
 */
public class ConsumptionDetailReply extends ReplyInfo {

    private static final long serialVersionUID = 1L;

    private List<ConsumptionDetail> detailList;

    public List<ConsumptionDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<ConsumptionDetail> detailList) {
        this.detailList = detailList;
    }
}
