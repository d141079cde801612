/*
 * Carries a result string, a total count and a list of PrizeInfo entries as an app-store reply.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

import com.zalmevik.hitv.hicloud.bean.appstore.entity.PrizeInfo;

import java.util.ArrayList;
import java.util.List;

public class PrizeInfoListReply extends AppStoreDataReply {
	private static final long serialVersionUID = 379059270597003111L;
	private String result;
	/**
	 * Set separately from the list, so it need not match getPrizeInfoList().size(); a total of 50
	 * with 10 items in the list is allowed.
	 */
	private int totalNum;
	private List<PrizeInfo> prizeInfoList;
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public List<PrizeInfo> getPrizeInfoList() {
		// Replaces a null list with an empty one stored in the field, so this getter does not
		// return null.
		if(prizeInfoList == null){
			prizeInfoList = new ArrayList<PrizeInfo>();
		}
		return prizeInfoList;
	}
	public void setPrizeInfoList(List<PrizeInfo> prizeInfoList) {
		this.prizeInfoList = prizeInfoList;
	}
	public int getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	
}
