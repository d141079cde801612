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

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileLocation() {
		return fileLocation;
	}

	public void setFileLocation(String fileLocation) {
		this.fileLocation = fileLocation;
	}

	public String getUploadMethod() {
		return uploadMethod;
	}

	public void setUploadMethod(String uploadMethod) {
		this.uploadMethod = uploadMethod;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public long getUploaderTime() {
		return uploaderTime;
	}

	public void setUploaderTime(long uploaderTime) {
		this.uploaderTime = uploaderTime;
	}
}
