package com.zalmevik.hitv.hicloud.bean.storage;

import java.io.Serializable;

/**
 * Extra flags of a cloud file.
 */
public class FileExternInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String shareFlag;

	public String getShareFlag() {
		return shareFlag;
	}

	public void setShareFlag(String shareFlag) {
		this.shareFlag = shareFlag;
	}
}
