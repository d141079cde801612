/*
 * Serializable entry for one label in MobilebrowserLableReplay: a display order, a numeric id, an
 * image URL and a list of MetaInfo extras.
 */
package com.zalmevik.hitv.hicloud.bean.wallpaper;

import java.io.Serializable;
import java.util.List;

public class ObjectInfo implements Serializable {
	private static final long serialVersionUID = -1377681242698998722L;

	/**
     * 显示标示
     */
    private int displayOrder;

    /**
     * 该标签的ID。当Id为0时，为hot标签
     */
    private long id;

    /**
     * 图像url
     */
    private String url;

    /**
     * 扩充字段，描述角标等
     * MetaInfo
     */
    private List<MetaInfo> meta;

	public int getDisplayOrder() {
		return displayOrder;
	}

	/**
	 * This returns a primitive long, so a bean that was never given an id reads as 0. That is the
	 * same value the field comment gives the hot label, so the two cases look alike here.
	 */
	public long getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public List<MetaInfo> getMeta() {
		return meta;
	}

	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setMeta(List<MetaInfo> meta) {
		this.meta = meta;
	}
    
}
