/*
 * Carries the detail of one prize as an app-store reply: a result string, the PrizeInfo, an
 * AddressInfoReply, a recommendation (name, picture, type and content id) and an exchange setting.
 * Unlike the list replies, its object fields are not filled in on read, so their getters may
 * return null.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

import com.zalmevik.hitv.hicloud.bean.appstore.entity.PrizeInfo;

public class PrizeDetailReply extends AppStoreDataReply {

	private static final long serialVersionUID = -5373293031889259561L;
	private String result;
	private PrizeInfo prizeInfo;
	private AddressInfoReply addressInfo;
	private String recommendName;
	private String recommendPicture;
	/**
	 * A plain int, so it reads 0 when the reply never sets it.
	 */
	private int recommendType;
	private String recommendContentId;
	/**
	 * Starts at -1 rather than Java's default 0, so an unset value is kept apart from an explicit
	 * 0 or a positive value.
	 */
	private int allowExchange = -1;

	public AddressInfoReply getAddressInfo() {
		return addressInfo;
	}
	public void setAddressInfo(AddressInfoReply addressInfo) {
		this.addressInfo = addressInfo;
	}
	
	public String getRecommendName() {
		return recommendName;
	}
	public void setRecommendName(String recommendName) {
		this.recommendName = recommendName;
	}
	public String getRecommendPicture() {
		return recommendPicture;
	}
	public void setRecommendPicture(String recommendPicture) {
		this.recommendPicture = recommendPicture;
	}
	public String getRecommendContentId() {
		return recommendContentId;
	}
	public void setRecommendContentId(String recommendContentId) {
		this.recommendContentId = recommendContentId;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public PrizeInfo getPrizeInfo() {
		return prizeInfo;
	}
	public void setPrizeInfo(PrizeInfo prizeInfo) {
		this.prizeInfo = prizeInfo;
	}
	public int getRecommendType() {
		return recommendType;
	}
	public void setRecommendType(int recommendType) {
		this.recommendType = recommendType;
	}

	public int getAllowExchange() {
		return allowExchange;
	}

	public void setAllowExchange(int allowExchange) {
		this.allowExchange = allowExchange;
	}
}
