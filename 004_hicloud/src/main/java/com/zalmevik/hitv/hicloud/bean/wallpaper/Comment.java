package com.zalmevik.hitv.hicloud.bean.wallpaper;

import java.io.Serializable;

/**
 * One comment on a theme.
 */
public class Comment implements Serializable {
	private static final long serialVersionUID = 1L;
	private String comment;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
