/*
 * Groups mixed ad entries under one ad position code and that position's owner.
 */
package com.zalmevik.hitv.hicloud.bean.adengine;

import java.io.Serializable;
import java.util.List;

public class MixedAdInfoList  implements Serializable{
	private static final long serialVersionUID = -5431316945707883989L;
	private String adCode;
    private String adPositionOwner;
    /**
     * The accessors for this field are named getAdInfo and setAdInfo. Bean-style mapping therefore
     * sees the property as adInfo, not adInfoList. The list reference is stored and returned
     * without copying and is null until set.
     */
    private List<MixedAdInfo> adInfoList;
    
    /*
	 * 获取广告位编码
	 */
	public String getAdCode() {
		return this.adCode;
	}

	/*
	 * 设置广告位编码
	 */
	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}

	/**
	 * 获取广告位所有者
	 */
	public String getAdPositionOwner() {
		return adPositionOwner;
	}

	/**
	 * 设置广告位所有者
	 */
	public void setAdPositionOwner(String adPositionOwner) {
		this.adPositionOwner = adPositionOwner;
	}
    
    /*
	 * 获取广告组合
	 */
	public List<MixedAdInfo> getAdInfo() {
		return this.adInfoList;
	}

	/*
	 * 设置广告组合
	 */
	public void setAdInfo(List<MixedAdInfo> adInfoList) {
		this.adInfoList =adInfoList;
	}
}
