package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

/**
 * The intelligent-image service the factory hands out. Nothing in the SDK calls a request of it
 * yet: it holds the caller's HiSDKInfo like the other services, one shared instance.
 */
public class IntenlligentImageService extends BaseUrlService {
	private static IntenlligentImageService instance;

	protected IntenlligentImageService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	public static IntenlligentImageService getInstance(HiSDKInfo hiSDKInfo) {
		synchronized (IntenlligentImageService.class) {
			if (instance == null) {
				instance = new IntenlligentImageService(hiSDKInfo);
			} else {
				instance.refresh(hiSDKInfo);
			}
		}
		return instance;
	}
}
