package com.zalmevik.hitv.hicloud.bean.storage;

import java.io.Serializable;

/**
 * A media form of a cloud file and its storage state.
 */
public class FileMediaInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String mediaType;
	private String mediaUrl;
	private int storageStarus;

	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}

	public int getStorageStarus() {
		return storageStarus;
	}

	public void setStorageStarus(int storageStarus) {
		this.storageStarus = storageStarus;
	}
}
