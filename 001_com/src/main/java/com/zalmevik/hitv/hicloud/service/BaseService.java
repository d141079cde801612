package com.zalmevik.hitv.hicloud.service;

import android.util.Base64;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Base of every service: holds the caller's HiSDKInfo, runs the init() hook when it is given
 * one, and offers the URL, signing and reply helpers the services share.
 */
public abstract class BaseService {
	private HiSDKInfo hiSDKInfo;
	private String defaultParameter = "";

	protected BaseService(HiSDKInfo hiSDKInfo) {
		this.hiSDKInfo = hiSDKInfo;
		init();
	}

	public HiSDKInfo getHiSDKInfo() {
		return hiSDKInfo;
	}

	public void setHiSDKInfo(HiSDKInfo hiSDKInfo) {
		this.hiSDKInfo = hiSDKInfo;
	}

	/** Takes a new info and runs init() again, so its empty settings get the service's defaults. */
	public void refresh(HiSDKInfo hiSDKInfo) {
		setHiSDKInfo(hiSDKInfo);
		init();
	}

	/** Hook: a service fills in its defaults (prefix, domain, default parameters) here. */
	protected void init() {
		fillDefaults();
	}

	/** Hook of the 004_hicloud services that extend this class directly: their defaults. */
	protected void fillDefaults() {
	}

	/** http://domain/prefix */
	protected String assembleUrl(String prefix) {
		return "http://" + hiSDKInfo.getDomainName() + "/" + prefix;
	}

	/** http://domain/prefix? followed by the signed parameters. */
	protected String assembleUrl(String prefix, Map<String, String> params) {
		return getSignUrl(params, new StringBuilder(assembleUrl(prefix)).append("?"));
	}

	/**
	 * Appends the parameters in key order, URL-encoded, each followed by "&", and then
	 * sign=MD5 (lower-case hex) of "k1=v1&k2=v2..." over the non-empty values in key order.
	 */
	protected String getSignUrl(Map<String, String> params, StringBuilder url) {
		if (params == null) {
			return url.toString();
		}
		List<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);
		StringBuilder signData = new StringBuilder();
		for (String key : keys) {
			String value = params.get(key);
			url.append(key).append("=").append(SDKUtil.urlEncode(value)).append("&");
			if (!SDKUtil.isEmpty(value)) {
				signData.append(signData.length() == 0 ? "" : "&").append(key).append("=").append(value);
			}
		}
		url.append("sign=").append(md5(signData.toString()));
		return url.toString();
	}

	static String md5(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return SDKUtil.bytesToString(md.digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Hook run on a reply before it is returned: with code 0 the reply is decompressed
	 * (deCompressData), otherwise it is returned as it came.
	 */
	protected String postExecute(String result, int errorCode) {
		if (errorCode != 0 || SDKUtil.isEmpty(result)) {
			return result;
		}
		return deCompressData(result, errorCode);
	}

	/**
	 * A reply sent compressed (compressflag=1): Base64 of gzip, given back as UTF-8 text. A reply
	 * that is not compressed comes back as it is.
	 */
	protected String deCompressData(String data, int flag) {
		try {
			byte[] zipped = Base64.decode(data, Base64.DEFAULT);
			return SDKUtil.readStream(new GZIPInputStream(new ByteArrayInputStream(zipped)), "UTF-8");
		} catch (Exception e) {
			SDKUtil.log("HiCloudSDK", "reply not compressed: " + e);
			return data;
		}
	}

	/** The fixed parameters a service appends to each request, as "k=v&k=v". */
	protected String getDefaultParameter() {
		return defaultParameter;
	}

	protected void setDefaultParameter(StringBuilder parameters) {
		this.defaultParameter = parameters.toString();
	}
}
