/*
 * ThemeBaseReply subclass for a ranking: update flag, last update time, resource type, count and a
 * list of ResourceInfo entries. Each entry also has its own resourceType. This reply never
 * compares those with the list-level value.
 */
package com.zalmevik.hitv.hicloud.bean.wallpaper;

import java.util.List;

public class ThemeRankReply extends ThemeBaseReply {
	private static final long serialVersionUID = 2406841779389385372L;

	/**
     * 标示描述：1: 有更新, 0:无更新
     */
    private int updateFlag;

    /**
     * 最后一次更新的时间，取值为UTC时间数值
     */
    private long lastUpdateTime;
    
    /**
     * 资源类型:0-视频，1-图片，2-主题，3-壁纸
     */
    private int resourceType;
    
    /**
     * 对象总数目
     */
    private int count;
    
    /**
     * 排行列表
     * ResourceInfo
     */
    private List<ResourceInfo> ranks;

	public int getUpdateFlag() {
		return updateFlag;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	/**
	 * An unset value reads as 0, which under the field convention means video. An unfilled reply
	 * therefore looks like a video ranking.
	 */
	public int getResourceType() {
		return resourceType;
	}

	public int getCount() {
		return count;
	}

	public List<ResourceInfo> getRanks() {
		return ranks;
	}

	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setRanks(List<ResourceInfo> ranks) {
		this.ranks = ranks;
	}
    
}
