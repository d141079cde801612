/*
 * Wraps the list of ad groups carried with a BaseInfo response. The setter stores the caller's
 * list reference and the getter returns that same reference, which is null until set.
 */
package com.zalmevik.hitv.hicloud.bean.adengine;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class AdPlayList  extends BaseInfo implements Serializable{
	private static final long serialVersionUID = 4139247444857157519L;
	private List<AdInfoList> playList;
	
	/*
	 * 获取多个广告组合
	 */
	public List<AdInfoList> getPlayList() {
		return this.playList;
	}
	
	/*
	 * 设置多个广告组合
	 */
	public void setPlayList( List<AdInfoList> playList) {
		this.playList = playList;
	}
}
