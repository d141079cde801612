/*
 * Extends a single ad entry with a media class code and an offset relative to the main content. A
 * mixed ad therefore carries every AdInfo field plus these two ints.
 */
package com.zalmevik.hitv.hicloud.bean.adengine;

import java.io.Serializable;

public class MixedAdInfo extends AdInfo implements Serializable {
	private static final long serialVersionUID = 2826321136476681422L;
	private int adMediaClass;
	private int offset;
	/*
	 * 获取广告媒体类型
	 */
	public int getAdMediaClass() {
		return this.adMediaClass;
	}

	/*
	 * 设置广告媒体类型
	 */
	public void setAdMediaClass(int adMediaClass) {
		this.adMediaClass = adMediaClass;
	}
	
	/*
	 * 获取相对主片偏移
	 */
	public int getOffset() {
		return this.offset;
	}

	/*
	 * 设置相对主片偏移
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}
}
