/*
 * ThemeBaseReply subclass wrapping a single ResourceDetailInfo. It is null until set and is
 * returned by reference without copying.
 */
package com.zalmevik.hitv.hicloud.bean.wallpaper;

public class ThemeResourceDetailReply extends ThemeBaseReply {
	private static final long serialVersionUID = 3173600826473220936L;

	private ResourceDetailInfo  resourceDetailInfo;

	public ResourceDetailInfo getResourceDetailInfo() {
		return resourceDetailInfo;
	}

	public void setResourceDetailInfo(ResourceDetailInfo resourceDetailInfo) {
		this.resourceDetailInfo = resourceDetailInfo;
	}

}
