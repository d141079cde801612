/*
 * Holds a theme resource reply on top of ThemeBaseReply: update flag, last update time, resource
 * type, count and a ResourceInfo list. Each accessor reads or writes one field with no checks, so
 * count is never tied to the list's size.
 */
package com.zalmevik.hitv.hicloud.bean.wallpaper;

import java.util.List;

public class ThemeResourceReply extends ThemeBaseReply {
	private static final long serialVersionUID = 9192220596512158703L;
	private int updateFlag;
	private long lastUpdateTime;
	private int resourceType;
	private int count;
	private List<ResourceInfo> resource;

	public int getUpdateFlag() {
		return updateFlag;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public int getResourceType() {
		return resourceType;
	}

	public int getCount() {
		return count;
	}

	public List<ResourceInfo> getResourceInfo() {
		return resource;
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

	public void setResourceInfo(List<ResourceInfo> resource) {
		// Keeps the caller's list itself, not a copy, so later edits to that list show through
		// getResourceInfo.
		this.resource = resource;
	}
}
