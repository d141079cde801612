/*
 * ThemeBaseReply subclass for a label listing: an update flag, the last update time, a count and a
 * list of ObjectInfo entries. The count is its own field and is not derived from the list. The two
 * can therefore disagree when only one of them is set.
 */
package com.zalmevik.hitv.hicloud.bean.wallpaper;

import java.util.List;

public class MobilebrowserLableReplay extends ThemeBaseReply {
	private static final long serialVersionUID = -4276032303833639386L;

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
     * 标签列表
     * ListObjectInfo
     */
    private List<ObjectInfo> objectInfos;

	public int getUpdateFlag() {
		return updateFlag;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public int getCount() {
		return count;
	}

	public List<ObjectInfo> getObjectInfos() {
		return objectInfos;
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

	public void setObjectInfos(List<ObjectInfo> objectInfos) {
		this.objectInfos = objectInfos;
	}
    
    
}
