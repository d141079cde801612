/*
 * Reply bean extending BaseInfo with an uploader IP and port. The port is kept as a String, so any
 * numeric parsing or range check is up to the caller.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class UploaderInfo extends BaseInfo implements Serializable {
	private static final long serialVersionUID = -2432128665122915326L;
	private String uploaderIP;
	private String uploaderPort;
	
	public String getUploaderIP() {
		return uploaderIP;
	}

	public void setUploaderIP(String uploaderIP) {
		this.uploaderIP = uploaderIP;
	}

	public String getUploaderPort() {
		return uploaderPort;
	}

	public void setUploaderPort(String uploaderPort) {
		this.uploaderPort = uploaderPort;
	}
}
