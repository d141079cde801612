package com.zalmevik.hitv.hicloud.bean.wallpaper;

import java.io.Serializable;

/**
 * Name, description and picture of a theme in one language.
 */
public class MetaInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int languageId;
	private String name;
	private String desc;
	private String picture;

	public int getLanguageId() {
		return languageId;
	}

	public void setLanguageId(int languageId) {
		this.languageId = languageId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
