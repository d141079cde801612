/*
 * Serializable holder pairing a domain name with an IP address, along with server and client
 * timestamps, a ttl and an integer code. Each field is read and written only through its own plain
 * getter and setter, and no code here checks or relates one field to another.
 */
package com.zalmevik.hitv.hicloud.bean.global;

import java.io.Serializable;

public class DomainToIPInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized forms readable after compatible changes to
	 * the class.
	 */
	private static final long serialVersionUID = 7626303984702880902L;
	private String ip;
	private String domainName;
	private long serverTimeStamp;
	private long clientTimeStamp;
	private long ttl;
	private int code;
	
	public String getDomainName() {
		return domainName;
	}
	
	public String getIp() {
		return ip;
	}
	
	public long getServerTimeStamp() {
		return serverTimeStamp;
	}
	
	public long getClientTimeStamp() {
		return clientTimeStamp;
	}
	
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}
	
	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setServerTimeStamp(long serverTimeStamp) {
		this.serverTimeStamp = serverTimeStamp;
	}

	public void setClientTimeStamp(long clientTimeStamp) {
		this.clientTimeStamp = clientTimeStamp;
	}

	public long getTtl() {
		return ttl;
	}

	public void setTtl(long ttl) {
		this.ttl = ttl;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
	
}
