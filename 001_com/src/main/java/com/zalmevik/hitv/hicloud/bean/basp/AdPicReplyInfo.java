package com.zalmevik.hitv.hicloud.bean.basp;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

/** The app-store advert picture and how long it may be cached. */
public class AdPicReplyInfo extends ReplyInfo {
	private static final long serialVersionUID = 1L;

	private String pictureUrl;
	private long cacheTimeStamp;

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public long getCacheTimeStamp() {
		return cacheTimeStamp;
	}

	public void setCacheTimeStamp(long cacheTimeStamp) {
		this.cacheTimeStamp = cacheTimeStamp;
	}
}
