/*
 * ThemeBaseReply subclass holding the details of a committed order: total fee, merchant order
 * number, goods name and description, and a notify URL.
 */
package com.zalmevik.hitv.hicloud.bean.wallpaper;

public class ThemeOrderCommitReply extends ThemeBaseReply {
	private static final long serialVersionUID = -4893242410459566142L;

	/**
     * 金额，按单位为分来算的
     */
    private String totalFee;

    /**
     * 商户订单号
     */
    private String ordersn;

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 商品描述
     */
    private String goodsDesc;

    /**
     * 通知地址
     */
    private String notifyUrl;

	/**
	 * The fee comes back as a String of cents. A caller showing it as an amount parses it and
	 * divides by 100; for example, "1999" becomes 19.99.
	 */
	public String getTotalFee() {
		return totalFee;
	}

	public String getOrdersn() {
		return ordersn;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public void setOrdersn(String ordersn) {
		this.ordersn = ordersn;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
}
