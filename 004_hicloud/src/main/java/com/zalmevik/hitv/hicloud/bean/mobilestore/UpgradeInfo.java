package com.zalmevik.hitv.hicloud.bean.mobilestore;

import java.io.Serializable;

/**
 * Upgrade data of one app in the mobile store.
 */
public class UpgradeInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private long objectid;
	private String objectname;
	private String objectdesc;
	private String packagename;
	private String pictureurl;
	private String downloadurl;
	private long downloadtimes;
	private double objectscore;
	private long objectsize;
	private long versioncode;
	private String versionname;
	private long lastupdatedtime;
	private String releasenote;

	public long getObjectid() {
		return objectid;
	}

	public void setObjectid(long objectid) {
		this.objectid = objectid;
	}

	public String getObjectname() {
		return objectname;
	}

	public void setObjectname(String objectname) {
		this.objectname = objectname;
	}

	public String getObjectdesc() {
		return objectdesc;
	}

	public void setObjectdesc(String objectdesc) {
		this.objectdesc = objectdesc;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getPictureurl() {
		return pictureurl;
	}

	public void setPictureurl(String pictureurl) {
		this.pictureurl = pictureurl;
	}

	public String getDownloadurl() {
		return downloadurl;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}

	public long getDownloadtimes() {
		return downloadtimes;
	}

	public void setDownloadtimes(long downloadtimes) {
		this.downloadtimes = downloadtimes;
	}

	public double getObjectscore() {
		return objectscore;
	}

	public void setObjectscore(double objectscore) {
		this.objectscore = objectscore;
	}

	public long getObjectsize() {
		return objectsize;
	}

	public void setObjectsize(long objectsize) {
		this.objectsize = objectsize;
	}

	public long getVersioncode() {
		return versioncode;
	}

	public void setVersioncode(long versioncode) {
		this.versioncode = versioncode;
	}

	public String getVersionname() {
		return versionname;
	}

	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}

	public long getLastupdatedtime() {
		return lastupdatedtime;
	}

	public void setLastupdatedtime(long lastupdatedtime) {
		this.lastupdatedtime = lastupdatedtime;
	}

	public String getReleasenote() {
		return releasenote;
	}

	public void setReleasenote(String releasenote) {
		this.releasenote = releasenote;
	}
}
