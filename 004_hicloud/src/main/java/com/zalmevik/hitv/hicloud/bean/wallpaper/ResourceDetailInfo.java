package com.zalmevik.hitv.hicloud.bean.wallpaper;

import java.io.Serializable;
import java.util.List;

/**
 * Details of one theme resource.
 */
public class ResourceDetailInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private long resourcetId;
	private int resourceType;
	private String version;
	private String designer;
	private String producer;
	private int price;
	private int freeFlag;
	private int isPurchased;
	private int score;
	private int downloadTimes;
	private long size;
	private long lastModify;
	private List<MetaInfo> meta;
	private List<Picture> pictureInfo;

	public void setResourcetId(long resourcetId) {
		this.resourcetId = resourcetId;
	}

	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setDesigner(String designer) {
		this.designer = designer;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setFreeFlag(int freeFlag) {
		this.freeFlag = freeFlag;
	}

	public void setIsPurchased(int isPurchased) {
		this.isPurchased = isPurchased;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setDownloadTimes(int downloadTimes) {
		this.downloadTimes = downloadTimes;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setLastModify(long lastModify) {
		this.lastModify = lastModify;
	}

	public void setMeta(List<MetaInfo> meta) {
		this.meta = meta;
	}

	public void setPictureInfo(List<Picture> pictureInfo) {
		this.pictureInfo = pictureInfo;
	}
}
