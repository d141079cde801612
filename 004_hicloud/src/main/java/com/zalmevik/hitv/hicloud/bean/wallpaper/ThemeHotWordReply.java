/*
 * ThemeBaseReply subclass for hot search words: an update flag, the last update time, a count and
 * a plain list of word strings.
 */
package com.zalmevik.hitv.hicloud.bean.wallpaper;

import java.util.List;

public class ThemeHotWordReply extends ThemeBaseReply {
	private static final long serialVersionUID = -1548926676573447913L;

	/**
     * 标示描述：1: 有更新, 0:无更新
     */
    private int updateFlag;

    /**
     * 最后一次更新的时间，取值为UTC时间数值
     */
    private long lastUpdateTime;
    
    /**
     * 对象总数目
     */
    private int count;
    
    /**
     * 热词列表
     */
    private List<String> hotWord;

	/**
	 * Static accessor for the serialization version constant. It reads no instance state and has
	 * nothing to do with the reply's data.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getUpdateFlag() {
		return updateFlag;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public int getCount() {
		return count;
	}

	public List<String> getHotWord() {
		return hotWord;
	}

	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setHotWord(List<String> hotWord) {
		this.hotWord = hotWord;
	}

}
