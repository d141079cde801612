package com.zalmevik.hitv.hicloud.bean.launcher;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;
import java.util.List;

/** The content of one launcher category. */
public class ContentList extends BaseInfo {
	private static final long serialVersionUID = 1L;

	private int count;
	private List<ContentInfo> contentInfos;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<ContentInfo> getContentInfos() {
		return contentInfos;
	}

	public void setContentInfos(List<ContentInfo> contentInfos) {
		this.contentInfos = contentInfos;
	}
}
