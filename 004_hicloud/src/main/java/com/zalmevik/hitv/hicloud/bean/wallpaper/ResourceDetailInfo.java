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

	public long getResourcetId() {
		return resourcetId;
	}

	public void setResourcetId(long resourcetId) {
		this.resourcetId = resourcetId;
	}

	public int getResourceType() {
		return resourceType;
	}

	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDesigner() {
		return designer;
	}

	public void setDesigner(String designer) {
		this.designer = designer;
	}

	public String getProducer() {
		return producer;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getFreeFlag() {
		return freeFlag;
	}

	public void setFreeFlag(int freeFlag) {
		this.freeFlag = freeFlag;
	}

	public int getIsPurchased() {
		return isPurchased;
	}

	public void setIsPurchased(int isPurchased) {
		this.isPurchased = isPurchased;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getDownloadTimes() {
		return downloadTimes;
	}

	public void setDownloadTimes(int downloadTimes) {
		this.downloadTimes = downloadTimes;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public long getLastModify() {
		return lastModify;
	}

	public void setLastModify(long lastModify) {
		this.lastModify = lastModify;
	}

	public List<MetaInfo> getMeta() {
		return meta;
	}

	public void setMeta(List<MetaInfo> meta) {
		this.meta = meta;
	}

	public List<Picture> getPictureInfo() {
		return pictureInfo;
	}

	public void setPictureInfo(List<Picture> pictureInfo) {
		this.pictureInfo = pictureInfo;
	}
}
