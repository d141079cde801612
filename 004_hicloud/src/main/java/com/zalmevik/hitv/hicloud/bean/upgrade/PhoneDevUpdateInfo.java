package com.zalmevik.hitv.hicloud.bean.upgrade;

import java.io.Serializable;
import java.util.List;

/**
 * One phone firmware update.
 */
public class PhoneDevUpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int updateFlag;
	private int updateType;
	private int packageType;
	private String version;
	private String displayVersion;
	private String desc;
	private String versionDesc;
	private String releaseTime;
	private int checkFrequence;
	private int newCheckFrequence;
	private int maxDownloadTimes;
	private int screenCloseTime;
	private int wifiDownload;
	private String autoUpgradeStart;
	private String autoUpgradeEnd;
	private List<FileInfo> fileList;

	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}

	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

	public void setPackageType(int packageType) {
		this.packageType = packageType;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setDisplayVersion(String displayVersion) {
		this.displayVersion = displayVersion;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public void setCheckFrequence(int checkFrequence) {
		this.checkFrequence = checkFrequence;
	}

	public void setNewCheckFrequence(int newCheckFrequence) {
		this.newCheckFrequence = newCheckFrequence;
	}

	public void setMaxDownloadTimes(int maxDownloadTimes) {
		this.maxDownloadTimes = maxDownloadTimes;
	}

	public void setScreenCloseTime(int screenCloseTime) {
		this.screenCloseTime = screenCloseTime;
	}

	public void setWifiDownload(int wifiDownload) {
		this.wifiDownload = wifiDownload;
	}

	public void setAutoUpgradeStart(String autoUpgradeStart) {
		this.autoUpgradeStart = autoUpgradeStart;
	}

	public void setAutoUpgradeEnd(String autoUpgradeEnd) {
		this.autoUpgradeEnd = autoUpgradeEnd;
	}

	public void setFileList(List<FileInfo> fileList) {
		this.fileList = fileList;
	}
}
