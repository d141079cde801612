package com.zalmevik.hitv.hicloud.bean.storage;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

/**
 * Details of one cloud file.
 */
public class FileDetailInfo extends BaseInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int fileType;
	private String fileSize;
	private String fileLocation;
	private String uploadMethod;
	private long createTime;
	private long updateTime;
	private long uploaderTime;

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileLocation(String fileLocation) {
		this.fileLocation = fileLocation;
	}

	public void setUploadMethod(String uploadMethod) {
		this.uploadMethod = uploadMethod;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setUploaderTime(long uploaderTime) {
		this.uploaderTime = uploaderTime;
	}
}
