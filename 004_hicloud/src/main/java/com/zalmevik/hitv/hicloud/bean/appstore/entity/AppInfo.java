/*
 * Serializable bean holding the data for one app: identity and version, store and pricing, sizes,
 * media and text, scan results, permissions, device codes, keyword positions and several action
 * flags. ComplexDescription tags the class with "appinfos" and tags packageName and versionCode
 * with "pkname" and "version". The collection getters create and store an empty ArrayList when
 * their field is null. getPlayMode clamps values at or below zero to 0. So reads of these members
 * do not return null or a negative number.
 */
package com.zalmevik.hitv.hicloud.bean.appstore.entity;

import com.zalmevik.hitv.hicloud.annotation.ComplexDescription;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The class-level tag value is the literal "appinfos", so renaming the class leaves the tag
 * unchanged.
 */
@ComplexDescription("appinfos")
public class AppInfo implements Serializable {

	private static final long serialVersionUID = 4908228657847289542L;

	/**
	 * No field is private, so code in the same package can set them directly and skip the null and
	 * clamp handling in the getters.
	 */
	long id;
	int grade;
	String name;
	String pictureUrl;
	String developer;
	long commentsNumber;
	long downloadNumber;
	String lastUpdateDate;
	String version;
	long price = 0L;
	int priceItemId;
	int storeType;
	//商圈
	String storeName;
	/**
	 * Tagged "pkname", which differs from the field name, so anything matching on the tag must use
	 * "pkname" rather than "packageName".
	 */
	@ComplexDescription("pkname")
	String packageName;
	/**
	 * Tagged "version", the same text as the name of the separate String field version; the int
	 * versionCode and the String version are two different values.
	 */
	@ComplexDescription("version")
	int versionCode;
	String releasenote;
	/**
	 * This flag and the other boolean flags below start false, so an AppInfo built without them
	 * reports no password, payment, update, run, uninstall or manage flag.
	 */
	boolean passwordFlag = false;
	int upgradeType;
	String engineVersion;

	/**
	 * May stay null in the field; getScreenShots swaps null for an empty list on first read.
	 */
	ArrayList<String> screenShots;
	String orderdStatus;
	long packageSize;
	long memorySize;
	long installedSize;
	String command;
	String description;
	String downloadUrl;
	boolean paymentFlag = false;
	ArrayList<String> genres;
	int playMode;
	ArrayList<AppScanInfo> appScanInfos;
	int contentRating = 0;
	ArrayList<String> permissions;
	ArrayList<String> deviceCode;
	/**
	 * The start and end keyword positions are stored independently; nothing checks that start is
	 * at most end or that either lies within any string.
	 */
	int keywordStartPos = 0;
	int keywordEndPos = 0;
	boolean updateFlag = false;
	boolean runFlag = false;
	boolean uninstallFlag = false;
	boolean manageFlag = false;

	int rankType;

	public ArrayList<String> getScreenShots() {
		// Creates and stores an empty list when the field is null, so later calls return the same
		// list instance and items added to it stay in this object.
		if(screenShots==null){
			screenShots = new ArrayList<String> ();
		}
		return screenShots;
	}

	/**
	 * Accepts null, which the next getScreenShots call turns back into a new empty list.
	 */
	public void setScreenShots(ArrayList<String> screenShots) {
		this.screenShots = screenShots;
	}

	public String getEngineVersion() {
		return engineVersion;
	}

	public void setEngineVersion(String engineVersion) {
		this.engineVersion = engineVersion;
	}

	public boolean isPasswordFlag() {
		return passwordFlag;
	}

	public void setPasswordFlag(boolean passwordFlag) {
		this.passwordFlag = passwordFlag;
	}

	public String getOrderdStatus() {
		return orderdStatus;
	}

	public void setOrderdStatus(String orderdStatus) {
		this.orderdStatus = orderdStatus;
	}

	public long getPackageSize() {
		return packageSize;
	}

	public void setPackageSize(long packageSize) {
		this.packageSize = packageSize;
	}

	public long getMemorySize() {
		return memorySize;
	}

	public void setMemorySize(long memorySize) {
		this.memorySize = memorySize;
	}

	public long getInstalledSize() {
		return installedSize;
	}

	public void setInstalledSize(long installedSize) {
		this.installedSize = installedSize;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public boolean isPaymentFlag() {
		return paymentFlag;
	}

	public void setPaymentFlag(boolean paymentFlag) {
		this.paymentFlag = paymentFlag;
	}

	public ArrayList<String> getGenres() {
		// Same rule as getScreenShots: a null field becomes a stored empty list.
		if (genres == null) {
			genres = new ArrayList<String>();
		}
		return genres;
	}

	public void setGenres(ArrayList<String> genres) {
		this.genres = genres;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getDeveloper() {
		return developer;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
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

	public String getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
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

	public int getStoreType() {
		return storeType;
	}

	public void setStoreType(int storeType) {
		this.storeType = storeType;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getReleasenote() {
		return releasenote;
	}

	public void setReleasenote(String releasenote) {
		this.releasenote = releasenote;
	}

	public int getUpgradeType() {
		return upgradeType;
	}

	public void setUpgradeType(int upgradeType) {
		this.upgradeType = upgradeType;
	}


	public int getPlayMode() {
		// Clamps any stored value at or below zero to 0 and writes it back. For example, a stored
		// -3 reads as 0, and after the call the field itself holds 0, so this getter changes
		// state.
		if(playMode<=0){
			playMode=0;
		}
		return playMode;
	}

	/**
	 * Stores the value unchecked; a negative value stays in the field until getPlayMode is next
	 * called.
	 */
	public void setPlayMode(int playMode) {
		this.playMode = playMode;
	}

	public ArrayList<AppScanInfo> getAppScanInfos() {
		// A null list is replaced by a stored empty list, so scan entries added through this
		// getter stay in the object.
		if (appScanInfos == null) {
			appScanInfos = new ArrayList<AppScanInfo>();
		}
		return appScanInfos;
	}

	public void setAppScanInfos(ArrayList<AppScanInfo> appScanInfos) {
		this.appScanInfos = appScanInfos;
	}

	public int getContentRating() {
		return contentRating;
	}

	public void setContentRating(int contentRating) {
		this.contentRating = contentRating;
	}

	public ArrayList<String> getPermissions() {
		// Same rule as the other collection getters: null becomes a stored empty list.
		if (permissions == null) {
			permissions = new ArrayList<String>();
		}
		return permissions;
	}

	public void setPermissions(ArrayList<String> permissions) {
		this.permissions = permissions;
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

	public int getRankType() {
		return rankType;
	}

	public void setRankType(int rankType) {
		this.rankType = rankType;
	}

	public ArrayList<String> getDeviceCode() {
		// A null field becomes a stored empty list here too, so callers can add device codes
		// without a null check.
		if (deviceCode == null) {
			deviceCode = new ArrayList<String>();
		}
		return deviceCode;
	}

	public void setDeviceCode(ArrayList<String> deviceCode) {
		this.deviceCode = deviceCode;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	

}
