package com.zalmevik.hitv.hicloud.bean.basp;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

import java.util.List;

/** The areas of one level, of one parent, or the hot areas. */
public class AreaListByLevelReplay extends ReplyInfo {
	private static final long serialVersionUID = 1L;

	private List<AreaInfo> areaList;

	public List<AreaInfo> getAreaList() {
		return areaList;
	}

	public void setAreaList(List<AreaInfo> areaList) {
		this.areaList = areaList;
	}
}
