package com.zalmevik.hitv.hicloud.bean.mobilestore;

import java.io.Serializable;

/**
 * One app of the mobile store's push list.
 */
public class AppPushInfo implements Serializable {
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
}
