package com.zalmevik.hitv.hicloud.bean.wallpaper;

import java.io.Serializable;

/**
 * A picture of a theme.
 */
public class Picture implements Serializable {
	private static final long serialVersionUID = 1L;
	private String picture;

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
