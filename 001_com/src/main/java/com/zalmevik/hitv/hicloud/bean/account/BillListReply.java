package com.zalmevik.hitv.hicloud.bean.account;

import java.util.List;

/**
 * Bill cycles of the account.
 */
public class BillListReply extends ReplyInfo {

    private static final long serialVersionUID = 1L;

    private List<BillCycleInfo> billList;

    public List<BillCycleInfo> getBillList() {
        return billList;
    }

    public void setBillList(List<BillCycleInfo> billList) {
        this.billList = billList;
    }
}
