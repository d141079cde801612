/*
 * Declares the home page, module and category content calls, implemented by the class from
 * PandoraApiServiceImpl. On init it points the domain at its own host.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.PandoraApiServiceImpl;

import java.util.HashMap;

/**
 * 框架类型/首页推荐/配置信息/编排内容API
 */
public abstract class PandoraApiService extends BaseUrlService {

	/**
	 * init PandoraApiService
	 * @param hiSDKInfo
	 */
	protected PandoraApiService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	/**
	 * Only the exact general API host is replaced, so an empty or custom domain stays as it is.
	 */
	@Override
	protected void init(){
		if("api.vendor.example".equals(getHiSDKInfo().getDomainName())){
			getHiSDKInfo().setDomainName("pandora.vendor.example");
		}
	}
	/**
	 * 获取服务实例
	 * @param hiSDKInfo
	 * @return PandoraApiService
	 */
	public static PandoraApiService getInstance(HiSDKInfo hiSDKInfo){
		return PandoraApiServiceImpl.getInstance(hiSDKInfo);
	}
	
	public abstract String getHomePage(HashMap<String, String> parameters);
	public abstract String getModuleContent(HashMap<String, String> parameters);
	public abstract String getCategoryContent(HashMap<String, String> parameters);
	
}
