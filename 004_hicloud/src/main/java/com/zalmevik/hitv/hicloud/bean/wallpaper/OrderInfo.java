/*
 * Serializable line of the order list held by ThemeOrderReply. It carries the resource id, price,
 * order price, picture, free flag, meta extras, last modification time and resource type.
 */
package com.zalmevik.hitv.hicloud.bean.wallpaper;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {
	private static final long serialVersionUID = -5697218502458162012L;

	/**
     * 资源的唯一标示、详情id
     */
    private long id;

    /**
     * 价格
     */
    private int price;
    
    private String picture;
    
    /**
     * orderPrice is separate from price. Nothing in this class computes one from the other, so
     * each must be set on its own.
     */
    private int orderPrice;
    
    /**
     * 是否免费，0为收费，1为免费
     */
    private int freeFlag;

    /**
     * 扩充字段，描述角标等
     * MetaInfo
     */
    private List<MetaInfo> meta;

    /**
     * 资源上次更新的时间
     */
    private long lastModify;

    /**
     * 资源类型:2-主题，3-壁纸
     */
    private int resourceType;

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public long getId() {
		return id;
	}

	public int getPrice() {
		return price;
	}

	/**
	 * An unset flag returns 0, which by the field's own convention is the charged case, not the
	 * free one.
	 */
	public int getFreeFlag() {
		return freeFlag;
	}

	public List<MetaInfo> getMeta() {
		return meta;
	}

	public long getLastModify() {
		return lastModify;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setFreeFlag(int freeFlag) {
		this.freeFlag = freeFlag;
	}

	public void setMeta(List<MetaInfo> meta) {
		this.meta = meta;
	}

	public void setLastModify(long lastModify) {
		this.lastModify = lastModify;
	}

	public int getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(int orderPrice) {
		this.orderPrice = orderPrice;
	}

	public int getResourceType() {
		return resourceType;
	}

	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}
    
    
}
