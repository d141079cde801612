package com.zalmevik.hitv.hicloud.bean.launcher;

import java.io.Serializable;

public class CategoryPic implements Serializable {
	private static final long serialVersionUID = -8637919610584565152L;
	/**
	 * The field is capitalised, but the accessors expose the property as picSeq.
	 */
	private int PicSeq;
	private String categoryPicUrl;

	/**
	 * @return the picSeq
	 */
	public int getPicSeq() {
		return PicSeq;
	}

	/**
	 * @param picSeq
	 *            the picSeq to set
	 */
	public void setPicSeq(int picSeq) {
		PicSeq = picSeq;
	}

	/**
	 * @return the categoryPicUrl
	 */
	public String getCategoryPicUrl() {
		return categoryPicUrl;
	}

	/**
	 * @param categoryPicUrl
	 *            the categoryPicUrl to set
	 */
	public void setCategoryPicUrl(String categoryPicUrl) {
		this.categoryPicUrl = categoryPicUrl;
	}

}
