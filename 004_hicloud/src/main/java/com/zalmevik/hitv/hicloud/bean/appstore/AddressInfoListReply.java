/*
 * Carries a result string and a list of AddressInfoReply entries as an app-store reply.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

import java.util.ArrayList;
import java.util.List;

public class AddressInfoListReply extends AppStoreDataReply {
	private static final long serialVersionUID = 4991346926436964733L;
	private String result;
	private List<AddressInfoReply> addressList;
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public List<AddressInfoReply> getAddressList() {
		// When no list was set, or setAddressList(null) was called, this creates an empty list and
		// stores it, so the getter does not return null.
		if(addressList == null){
			addressList = new ArrayList<AddressInfoReply>();
		}
		return addressList;
	}
	public void setAddressList(List<AddressInfoReply> addressList) {
		this.addressList = addressList;
	}
}
