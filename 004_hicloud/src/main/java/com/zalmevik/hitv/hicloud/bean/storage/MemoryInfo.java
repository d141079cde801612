/*
 * Serializable pair giving one file type and the amount used by that type.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import java.io.Serializable;

public class MemoryInfo implements Serializable {
	private static final long serialVersionUID = -8429367608077863345L;

	private String fileType;
	
	/**
	 * This is a primitive long, so an unset amount reads as 0, never null.
	 */
	private long typeUsed;

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public long getTypeUsed() {
		return typeUsed;
	}

	public void setTypeUsed(long typeUsed) {
		this.typeUsed = typeUsed;
	}
}
