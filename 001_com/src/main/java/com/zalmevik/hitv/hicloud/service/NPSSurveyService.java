package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.NpsSurveyServiceImpl;

import java.util.HashMap;

/**
 * NPS问卷调查服务
 * 
 */
public abstract class NPSSurveyService extends BaseUrlService{

	/**
	 * init NPSSurveyService
	 * 
	 * @param hiSDKInfo
	 */
	protected NPSSurveyService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	@Override
	protected void init() {
		// Always overwrites the domain, unlike other services that only replace an empty or
		// default one, so the shared HiSDKInfo points at the survey host afterwards.
		getHiSDKInfo().setDomainName("nps.phone.vendor.example");
	}
	
	
	/**
	 * 获取服务实例
	 * 
	 * @param hiSDKInfo
	 * @return a NPSSurveyService instance
	 */
	public static NPSSurveyService getInstance(HiSDKInfo hiSDKInfo) {
		// Returns the shared instance from NpsSurveyServiceImpl.
		return NpsSurveyServiceImpl.getInstance(hiSDKInfo);
	}

	/**
	 * NPS问卷调查请求接口
	 * @param valuesMap
	 * @return String
	 */
	public abstract String getSurvey(HashMap<String, String> valuesMap);
	/**
	 * NPS问卷调查数据提交接口
	 * @param valuesMap
	 * @return String
	 */
	public abstract String postSurvey(HashMap<String, String> valuesMap);

}
