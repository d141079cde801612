/*
 * Serializable folder counterpart of FileBaseInfo: meta text, type and picture URL for a folder,
 * held in FileInfo beside the file description. The fields are unvalidated strings and null until
 * set.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import java.io.Serializable;

public class FolderBaseInfo implements Serializable {
	private static final long serialVersionUID = 8676256198085148090L;
	private String folderMeta;
	private String folderType;
	private String folderPicUrl;

	public String getFolderMeta() {
		return folderMeta;
	}

	public void setFolderMeta(String folderMeta) {
		this.folderMeta = folderMeta;
	}

	public String getFolderType() {
		return folderType;
	}

	public void setFolderType(String folderType) {
		this.folderType = folderType;
	}

	public String getFolderPicUrl() {
		return folderPicUrl;
	}

	public void setFolderPicUrl(String folderPicUrl) {
		this.folderPicUrl = folderPicUrl;
	}
}
