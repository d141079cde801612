/*
 * Holds a theme search reply on top of ThemeBaseReply: a count and a ResourceInfo list, each set
 * and read on its own with no checks, so count need not match the list's size.
 */
package com.zalmevik.hitv.hicloud.bean.wallpaper;

import java.util.List;

public class ThemeSearchReply extends ThemeBaseReply {
	private static final long serialVersionUID = -7179739781148447655L;
	private int count;
	private List<ResourceInfo> resource;

	public int getCount() {
		return count;
	}

	public List<ResourceInfo> getResource() {
		return resource;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setResource(List<ResourceInfo> resource) {
		this.resource = resource;
	}
}
