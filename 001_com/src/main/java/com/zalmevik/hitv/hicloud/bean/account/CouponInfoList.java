package com.zalmevik.hitv.hicloud.bean.account;

import java.util.List;

/**
 * The account's coupons.
 */
public class CouponInfoList extends ReplyInfo {

    private static final long serialVersionUID = 1L;

    private List<CouponInfo> couponList;

    public List<CouponInfo> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponInfo> couponList) {
        this.couponList = couponList;
    }
}
