package com.zalmevik.hitv.hicloud.bean.launcher;


import java.io.Serializable;

/** One content item of a category. */
public class ContentInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int displayOrder;
	private long categoryId;
	private String categoryName;
	private String picUrl;

	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
