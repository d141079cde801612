/*
 * ThemeBaseReply subclass listing orders as OrderInfo entries together with a count. The count is
 * its own field and is not taken from the list size.
 */
package com.zalmevik.hitv.hicloud.bean.wallpaper;

import java.util.List;

public class ThemeOrderReply extends ThemeBaseReply {
	private static final long serialVersionUID = 4304190825383197673L;
    
	/**
     * 对象总数目
     */
    private int count;
    
    /**
     * 订单列表
     * OrderInfo
     */
    private List<OrderInfo> orderList;

	public int getCount() {
		return count;
	}

	public List<OrderInfo> getOrderList() {
		return orderList;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setOrderList(List<OrderInfo> orderList) {
		this.orderList = orderList;
	}
}
