package com.zalmevik.hitv.hicloud.bean.upgrade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An app store list reply.
 */
public class AppListReply extends AppStoreDataReply implements Serializable {
	private static final long serialVersionUID = 1L;
	private int totalCount;
	private String bannerPic;
	private String backgroundPic;
	private List<AppInfo> list = new ArrayList<AppInfo>();

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setBannerPic(String bannerPic) {
		this.bannerPic = bannerPic;
	}

	public void setBackgroundPic(String backgroundPic) {
		this.backgroundPic = backgroundPic;
	}

	public List<AppInfo> getList() {
		return list;
	}
}
