package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Score binding rule.
 */
public class BindRule extends ReplyInfo {

    private static final long serialVersionUID = 1L;

    private String ruleDesc;
    private int firstRegGift;

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public int getFirstRegGift() {
        return firstRegGift;
    }

    public void setFirstRegGift(int firstRegGift) {
        this.firstRegGift = firstRegGift;
    }
}
