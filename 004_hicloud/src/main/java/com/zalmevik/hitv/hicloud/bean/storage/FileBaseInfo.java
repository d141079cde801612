/*
 * Serializable set of a file's base attributes: meta text, type and picture URL. It is nested in
 * FileInfo next to FolderBaseInfo. All three are plain strings with no validation, and each is
 * null until set.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import java.io.Serializable;

public class FileBaseInfo implements Serializable {
	private static final long serialVersionUID = 4417078057350020690L;
	private String fielMeta;
	private String fileType;
	private String filePicUrl;

	public String getFielMeta() {
		return fielMeta;
	}

	public void setFielMeta(String fielMeta) {
		this.fielMeta = fielMeta;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFilePicUrl() {
		return filePicUrl;
	}

	public void setFilePicUrl(String filePicUrl) {
		this.filePicUrl = filePicUrl;
	}
}
