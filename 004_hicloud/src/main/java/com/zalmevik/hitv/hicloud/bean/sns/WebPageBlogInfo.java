package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;

/**
 * The web page a blog shares.
 */
public class WebPageBlogInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String webUrl;

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
}
