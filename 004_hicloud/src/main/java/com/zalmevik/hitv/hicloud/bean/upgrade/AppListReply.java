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

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getBannerPic() {
		return bannerPic;
	}

	public void setBannerPic(String bannerPic) {
		this.bannerPic = bannerPic;
	}

	public String getBackgroundPic() {
		return backgroundPic;
	}

	public void setBackgroundPic(String backgroundPic) {
		this.backgroundPic = backgroundPic;
	}

	public List<AppInfo> getList() {
		return list;
	}
}
