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

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDeveloper() {
		return developer;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getMd5Sign() {
		return md5Sign;
	}

	public void setMd5Sign(String md5Sign) {
		this.md5Sign = md5Sign;
	}

	public String getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getReleasenote() {
		return releasenote;
	}

	public void setReleasenote(String releasenote) {
		this.releasenote = releasenote;
	}

	public String getOrderdStatus() {
		return orderdStatus;
	}

	public void setOrderdStatus(String orderdStatus) {
		this.orderdStatus = orderdStatus;
	}

	public long getCommentsNumber() {
		return commentsNumber;
	}

	public void setCommentsNumber(long commentsNumber) {
		this.commentsNumber = commentsNumber;
	}

	public long getDownloadNumber() {
		return downloadNumber;
	}

	public void setDownloadNumber(long downloadNumber) {
		this.downloadNumber = downloadNumber;
	}

	public long getPackageSize() {
		return packageSize;
	}

	public void setPackageSize(long packageSize) {
		this.packageSize = packageSize;
	}

	public long getPrice() {
		return price;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public int getPriceItemId() {
		return priceItemId;
	}

	public void setPriceItemId(int priceItemId) {
		this.priceItemId = priceItemId;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public int getStoreType() {
		return storeType;
	}

	public void setStoreType(int storeType) {
		this.storeType = storeType;
	}

	public int getRankType() {
		return rankType;
	}

	public void setRankType(int rankType) {
		this.rankType = rankType;
	}

	public int getPlayMode() {
		return playMode;
	}

	public void setPlayMode(int playMode) {
		this.playMode = playMode;
	}

	public int getUpgradeType() {
		return upgradeType;
	}

	public void setUpgradeType(int upgradeType) {
		this.upgradeType = upgradeType;
	}

	public int getKeywordStartPos() {
		return keywordStartPos;
	}

	public void setKeywordStartPos(int keywordStartPos) {
		this.keywordStartPos = keywordStartPos;
	}

	public int getKeywordEndPos() {
		return keywordEndPos;
	}

	public void setKeywordEndPos(int keywordEndPos) {
		this.keywordEndPos = keywordEndPos;
	}

	public boolean isUpdateFlag() {
		return updateFlag;
	}

	public void setUpdateFlag(boolean updateFlag) {
		this.updateFlag = updateFlag;
	}

	public boolean isRunFlag() {
		return runFlag;
	}

	public void setRunFlag(boolean runFlag) {
		this.runFlag = runFlag;
	}

	public boolean isUninstallFlag() {
		return uninstallFlag;
	}

	public void setUninstallFlag(boolean uninstallFlag) {
		this.uninstallFlag = uninstallFlag;
	}

	public boolean isManageFlag() {
		return manageFlag;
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
