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

	public int getUpdateFlag() {
		return updateFlag;
	}

	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}

	public int getUpdateType() {
		return updateType;
	}

	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

	public int getPackageType() {
		return packageType;
	}

	public void setPackageType(int packageType) {
		this.packageType = packageType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDisplayVersion() {
		return displayVersion;
	}

	public void setDisplayVersion(String displayVersion) {
		this.displayVersion = displayVersion;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public int getCheckFrequence() {
		return checkFrequence;
	}

	public void setCheckFrequence(int checkFrequence) {
		this.checkFrequence = checkFrequence;
	}

	public int getNewCheckFrequence() {
		return newCheckFrequence;
	}

	public void setNewCheckFrequence(int newCheckFrequence) {
		this.newCheckFrequence = newCheckFrequence;
	}

	public int getMaxDownloadTimes() {
		return maxDownloadTimes;
	}

	public void setMaxDownloadTimes(int maxDownloadTimes) {
		this.maxDownloadTimes = maxDownloadTimes;
	}

	public int getScreenCloseTime() {
		return screenCloseTime;
	}

	public void setScreenCloseTime(int screenCloseTime) {
		this.screenCloseTime = screenCloseTime;
	}

	public int getWifiDownload() {
		return wifiDownload;
	}

	public void setWifiDownload(int wifiDownload) {
		this.wifiDownload = wifiDownload;
	}

	public String getAutoUpgradeStart() {
		return autoUpgradeStart;
	}

	public void setAutoUpgradeStart(String autoUpgradeStart) {
		this.autoUpgradeStart = autoUpgradeStart;
	}

	public String getAutoUpgradeEnd() {
		return autoUpgradeEnd;
	}

	public void setAutoUpgradeEnd(String autoUpgradeEnd) {
		this.autoUpgradeEnd = autoUpgradeEnd;
	}

	public List<FileInfo> getFileList() {
		return fileList;
	}

	public void setFileList(List<FileInfo> fileList) {
		this.fileList = fileList;
	}
}
