/*
 * Declares the NPS survey client, with getInstance delegating to NPSSurveyServiceImpl for fetching
 * and posting surveys. initDomain always overwrites any domain already held in HiSDKInfo with the
 * survey host.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.NPSSurveyServiceImpl;

import java.util.HashMap;

public abstract class NPSSurveyService extends ApiUrlBuilder {

	protected NPSSurveyService(HiSDKInfo sdkInfo) {
		super(sdkInfo);
	}
	
	@Override
	protected void initDomain(){
		getHiSDKInfo().setDomainName("nps.phone.tvcloud.example");
	}
	
	public static NPSSurveyService getInstance(HiSDKInfo sdkInfo) {
		return NPSSurveyServiceImpl.getInstance(sdkInfo);
	}
	
	public abstract String getSurvey(HashMap<String, String> params);
	public abstract String postSurvey(HashMap<String, String> params);

}
