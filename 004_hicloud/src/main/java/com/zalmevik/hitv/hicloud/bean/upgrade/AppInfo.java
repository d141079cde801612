package com.zalmevik.hitv.hicloud.bean.upgrade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One app of an app store list.
 */
public class AppInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	private String name;
	private String packageName;
	private String version;
	private int versionCode;
	private String description;
	private String developer;
	private String pictureUrl;
	private String downloadUrl;
	private String md5Sign;
	private String lastUpdateDate;
	private String releasenote;
	private String orderdStatus;
	private long commentsNumber;
	private long downloadNumber;
	private long packageSize;
	private long price;
	private int priceItemId;
	private int grade;
	private int storeType;
	private int rankType;
	private int playMode;
	private int upgradeType;
	private int keywordStartPos;
	private int keywordEndPos;
	private boolean updateFlag;
	private boolean runFlag;
	private boolean uninstallFlag;
	private boolean manageFlag;
	private List<String> screenShots = new ArrayList<String>();
	private List<String> genres = new ArrayList<String>();

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setMd5Sign(String md5Sign) {
		this.md5Sign = md5Sign;
	}

	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public void setReleasenote(String releasenote) {
		this.releasenote = releasenote;
	}

	public void setOrderdStatus(String orderdStatus) {
		this.orderdStatus = orderdStatus;
	}

	public void setCommentsNumber(long commentsNumber) {
		this.commentsNumber = commentsNumber;
	}

	public void setDownloadNumber(long downloadNumber) {
		this.downloadNumber = downloadNumber;
	}

	public void setPackageSize(long packageSize) {
		this.packageSize = packageSize;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public void setPriceItemId(int priceItemId) {
		this.priceItemId = priceItemId;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public void setStoreType(int storeType) {
		this.storeType = storeType;
	}

	public void setRankType(int rankType) {
		this.rankType = rankType;
	}

	public void setPlayMode(int playMode) {
		this.playMode = playMode;
	}

	public void setUpgradeType(int upgradeType) {
		this.upgradeType = upgradeType;
	}

	public void setKeywordStartPos(int keywordStartPos) {
		this.keywordStartPos = keywordStartPos;
	}

	public void setKeywordEndPos(int keywordEndPos) {
		this.keywordEndPos = keywordEndPos;
	}

	public void setUpdateFlag(boolean updateFlag) {
		this.updateFlag = updateFlag;
	}

	public void setRunFlag(boolean runFlag) {
		this.runFlag = runFlag;
	}

	public void setUninstallFlag(boolean uninstallFlag) {
		this.uninstallFlag = uninstallFlag;
	}

	public void setManageFlag(boolean manageFlag) {
		this.manageFlag = manageFlag;
	}

	public List<String> getScreenShots() {
		return screenShots;
	}

	public List<String> getGenres() {
		return genres;
	}
}
