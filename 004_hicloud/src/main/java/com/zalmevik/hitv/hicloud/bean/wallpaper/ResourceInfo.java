/*
 * Serializable entry for one theme or wallpaper resource, used in the ThemeRankReply and
 * ThemeRecommendReply lists. It holds id, price, picture, free flag, meta extras, last
 * modification time, resource type and display order. It matches OrderInfo except that it has no
 * orderPrice and adds displayOrder.
 */
package com.zalmevik.hitv.hicloud.bean.wallpaper;

import java.io.Serializable;
import java.util.List;

public class ResourceInfo implements Serializable {
	private static final long serialVersionUID = -7440341507555560439L;

	/**
     * 资源的唯一标示、详情id
     */
    private long id;

    /**
     * 价格
     */
    private int price;
    
    /**
     * 图片地址
     */
    private String picture;
    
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
    
    /**
     * 显示标示（热度），数值，越大，热度越高
     */
    private int displayOrder;
    

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public long getId() {
		return id;
	}

	/**
	 * An unset flag returns 0, which the field convention treats as charged.
	 */
	public int getFreeFlag() {
		return freeFlag;
	}

	public int getPrice() {
		return price;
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

	public void setFreeFlag(int freeFlag) {
		this.freeFlag = freeFlag;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setMeta(List<MetaInfo> meta) {
		this.meta = meta;
	}

	public void setLastModify(long lastModify) {
		this.lastModify = lastModify;
	}

	public int getResourceType() {
		return resourceType;
	}

	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}

	/**
	 * A larger value means hotter, so sorting by popularity needs descending order. Entries never
	 * given a value read as 0 and sort last.
	 */
	public int getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}
}
