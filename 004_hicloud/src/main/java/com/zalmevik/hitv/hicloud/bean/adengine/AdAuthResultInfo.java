/*
 * Holds the outcome of an ad authorisation request: a status code, an authorisation URL and a
 * server request signature, each read and written through a plain getter and setter pair.
 */
package com.zalmevik.hitv.hicloud.bean.adengine;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class AdAuthResultInfo extends BaseInfo implements Serializable {
    private static final long serialVersionUID = -1896025403270418724L;
    /**
     * Defaults to -1 until setAuthStatus runs, while the two strings below start empty rather than
     * null; the setters do not check their input, so null can still be stored.
     */
    private int authStatus = -1;
    private String url = "";
    private String signatureServer ="";
    
    /*
     * 获取鉴权结果
     */
    public int getAuthStatus() {
    	
    	return authStatus;
    }
    
    /*
     * 设置鉴权结果
     */
    public void setAuthStatus(int authStatus) {
    	this.authStatus = authStatus;
    }
    /*
	 * 获取授权URL
	 */
	public String getUrl() {
		return this.url;
	}

	/*
	 * 设置授权URL
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
	/*
	 * 获取广告引擎中心服务器请求签名
	 */
	public String getSignatureServer() {
		return this.signatureServer;
	}

	/*
	 * 设置广告引擎中心服务器请求签名
	 */
	public void setSignatureServer(String signatureServer) {
		this.signatureServer = signatureServer;
	}
}
