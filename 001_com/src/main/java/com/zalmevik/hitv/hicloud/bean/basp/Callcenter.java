package com.zalmevik.hitv.hicloud.bean.basp;


import java.util.List;

import java.io.Serializable;

/** One market's call centre. */
public class Callcenter implements Serializable {
	private static final long serialVersionUID = 1L;

	private String market;
	private String country;
	private String hotline;
	private String faxnum;
	private String email;
	private List<String> altcontactlist;

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getHotline() {
		return hotline;
	}

	public void setHotline(String hotline) {
		this.hotline = hotline;
	}

	public String getFaxnum() {
		return faxnum;
	}

	public void setFaxnum(String faxnum) {
		this.faxnum = faxnum;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public List<String> getAltcontactlist() {
		return altcontactlist;
	}

	public void setAltcontactlist(List<String> altcontactlist) {
		this.altcontactlist = altcontactlist;
	}
}
