package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

/**
 * 004_hicloud's base of the services: BaseService with the hooks those services override
 * (initApiPrefix, initDefaultParameters) and their reply helpers.
 */
public abstract class BaseApiService extends BaseService {

	protected BaseApiService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	@Override
	protected void init() {
		initApiPrefix();
		initDefaultParameters();
		initialize();
	}

	/** Hook: a service sets itself up here. */
	protected void initialize() {
	}

	/** The encoding of requests and replies. */
	protected String getEncode() {
		return "UTF-8";
	}

	/** Hook: a service sets its path prefix here. */
	protected void initApiPrefix() {
	}

	/** Hook: a service fills in its default settings and parameters here. */
	protected void initDefaultParameters() {
	}

	/** Base64 of gzip back to text (BaseService.deCompressData). */
	protected String decompressData(String data, int flag) {
		return super.deCompressData(data, flag);
	}

	/** Hook for replies that carry the compressed part inside another text. */
	protected String decompressGzipData(String data, int flag) {
		return decompressData(data, flag);
	}

	/** A picture path the server gives relative to itself, as a full URL. */
	protected String resolvePicUrl(String picUrl) {
		if (picUrl.startsWith("http://") || picUrl.startsWith("https://")) {
			return picUrl;
		}
		return "http://" + getHiSDKInfo().getDomainName() + (picUrl.startsWith("/") ? "" : "/") + picUrl;
	}
}
