/*
 * Carries a result string and a list of HistoryPrize entries as an app-store reply.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

import com.zalmevik.hitv.hicloud.bean.appstore.entity.HistoryPrize;

import java.util.ArrayList;
import java.util.List;

public class HistoryPrizeListReply extends AppStoreDataReply {
	private static final long serialVersionUID = -3318581526755984594L;
	private String result;
	private List<HistoryPrize> historyPrizeList;
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public List<HistoryPrize> getHistoryPrizeList() {
		// A null list is replaced by a new empty one stored in the field, so later calls return
		// that same list object.
		if(historyPrizeList == null){
			historyPrizeList = new ArrayList<HistoryPrize>();
		}
		return historyPrizeList;
	}
	public void setHistoryPrizeList(List<HistoryPrize> historyPrizeList) {
		this.historyPrizeList = historyPrizeList;
	}
	
}
