package com.zalmevik.hitv.hicloud.bean.account;

/**
 * 查询优惠券总数接口
 */
public class CouponCountInfo extends ReplyInfo {

    /**
     * A fixed serial UID keeps serialized forms compatible.
     */
    private static final long serialVersionUID = 8789574636357192386L;

    /**
     * @Fields curMaxId 最大的优惠券ID
     */
    private long curMaxId;
    
    /**
     * @Fields newCount 优惠券数量
     */
    private int newCount;

    /**
     * @return the curMaxId
     */
    public long getCurMaxId() {
        return curMaxId;
    }

    /**
     * @param curMaxId the curMaxId to set
     */
    public void setCurMaxId(long curMaxId) {
        this.curMaxId = curMaxId;
    }

    /**
     * @return the newCount
     */
    public int getNewCount() {
        return newCount;
    }

    /**
     * @param newCount the newCount to set
     */
    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }
}
