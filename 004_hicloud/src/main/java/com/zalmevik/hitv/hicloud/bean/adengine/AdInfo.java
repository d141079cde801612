/*
 * Describes one ad: its id, its place in a sequence, play duration in milliseconds, play mode and
 * URL. Each field has a getter and setter pair, and none of them validate input.
 */
package com.zalmevik.hitv.hicloud.bean.adengine;

import java.io.Serializable;

public class AdInfo implements Serializable {
	private static final long serialVersionUID = -7200175421269403308L;
	/**
	 * The two String fields start as null and the numeric fields start as 0 until their setters
	 * run.
	 */
	private String adId;
    private int adIndex;
    /**
     * Kept as a long in milliseconds, so 15 seconds is stored as 15000.
     */
    private long duration;
    private int playMode;
    private String adUrl;
    
    /*
	 * 获取广告编码
	 */
	public String getAdId() {
		return this.adId;
	}

	/*
	 * 设置广告编码
	 */
	public void setAdId(String adId) {
		this.adId = adId;
	}
    
    /*
	 * 获取广告次序
	 */
	public int getAdIndex() {
		return this.adIndex;
	}

	/*
	 * 设置广告次序
	 */
	public void setAdIndex(int adIndex) {
		this.adIndex = adIndex;
	}
    
    /*
	 * 获取广告播放时长,单位:ms
	 */
	public long getDuration() {
		return this.duration;
	}

	/*
	 * 设置广告播放时长,单位:ms
	 */
	public void setDuration(long duration) {
		this.duration = duration;
	}
    
    /*
	 * 获取广告播放位置
	 */
	public int getPlayMode() {
		return this.playMode;
	}

	/*
	 * 设置广告播放位置
	 */
	public void setPlayMode(int playMode) {
		this.playMode = playMode;
	}
    
    /*
	 * 获取广告URL
	 */
	public String getAdUrl() {
		return this.adUrl;
	}

	/*
	 * 设置广告URL
	 */
	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}
}
