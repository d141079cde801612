package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;

/**
 * A media item of a blog.
 */
public class MediaInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String mediaId;
	private int mediaType;
	private String mediaUrl;

	public String getMediaId() {
		return mediaId;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public int getMediaType() {
		return mediaType;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}
}
