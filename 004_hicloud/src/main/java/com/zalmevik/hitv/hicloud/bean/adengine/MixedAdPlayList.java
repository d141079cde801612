/*
 * Carries a BaseInfo response whose payload is a list of mixed ad groups, each group tied to one
 * ad position. The list reference is stored and returned as given.
 */
package com.zalmevik.hitv.hicloud.bean.adengine;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class MixedAdPlayList  extends BaseInfo implements Serializable{
	private static final long serialVersionUID = 6909116743885674493L;

	private List<MixedAdInfoList> playList;
	
	/*
	 * 获取多个广告组合
	 */
	public List<MixedAdInfoList> getPlayList() {
		return this.playList;
	}
	
	/*
	 * 设置多个广告组合
	 */
	public void setPlayList( List<MixedAdInfoList> playList) {
		this.playList = playList;
	}
}
