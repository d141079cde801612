package com.zalmevik.hitv.hicloud.bean.launcher;


import java.io.Serializable;

/** One content item of a category. */
public class ContentInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int displayOrder;
	private long categoryId;
	private String categoryName;
	private String picUrl;

	public int getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}

	public long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
