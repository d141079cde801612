package com.zalmevik.hitv.hicloud.bean.upgrade;

import java.io.Serializable;

/**
 * One package of a silent app upgrade list.
 */
public class AppPackageInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private long appId;
	private String packageName;
	private String version;
	private String versionName;
	private String versionDesc;
	private String downloadUrl;
	private String checkSum;
	private long fileSize;
	private int updateFlag;

	public void setAppId(long appId) {
		this.appId = appId;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setCheckSum(String checkSum) {
		this.checkSum = checkSum;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}
}
