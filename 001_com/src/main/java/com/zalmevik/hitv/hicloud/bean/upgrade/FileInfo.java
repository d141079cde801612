/*
 * Serializable record of one downloadable file: type, size, URL, checksum, name, version and a
 * second size field, fakeSize.
 */
package com.zalmevik.hitv.hicloud.bean.upgrade;

import java.io.Serializable;

public class FileInfo implements Serializable
{
	
	private static final long serialVersionUID = 2520139463309007080L;
	private int type ;
	/**
	 * Starting at -1 rather than 0 lets callers tell an unset size from a real size of 0 bytes.
	 */
	private long fileSize = -1;
	private String downloadUrl;
	private String checkSum;
	/**
	 * Defaults to an empty string, so getFileName returns non-null unless null is set explicitly.
	 */
	private String fileName = "";
	private String version;
	private long fakeSize;
	
	public void setType(int type){
		this.type = type;
	}
	
	public int getType(){
		return this.type;
	}
	

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
	
	/**
	 * The setter is spelled setDowloadUrl while the getter is getDownloadUrl, so callers must use
	 * this exact name.
	 */
	public void setDowloadUrl(String url){
		this.downloadUrl = url;
	}
	
	public String getDownloadUrl(){
		return this.downloadUrl;
	}

	public void setCheckSum(String md5){
		this.checkSum = md5;
	}
	
	public String getCheckSum(){
		return this.checkSum;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public void setVersion(String version){
		this.version = version;
	}
	
	public String getVersion(){
		return this.version;
	}

	public long getFakeSize() {
		return fakeSize;
	}

	/**
	 * Despite the parameter name, only fakeSize is written; fileSize stays unchanged.
	 */
	public void setFakeSize(long fileSize) {
		this.fakeSize = fileSize;
	}
	
}
