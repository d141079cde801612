/*
 * Calls the remote-control endpoints under device/remoteCtl, adds the common parameters to each
 * request, and parses the reply with JsonResponseParser into a bean. When parsing throws
 * IOException, the trace is printed and null is returned. getInstance hands out one shared
 * instance and calls setHiSDKInfo on it on every call.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.remotectl.LatestVersionInfoRely;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.parser.JsonResponseParser;
import com.zalmevik.hitv.hicloud.service.DeviceRemoteCtlService;

import java.io.IOException;
import java.util.HashMap;

/**
 * 提供终端远程控制服务的具体实现类
 *
 */
public class DeviceRemoteCtlServiceImpl extends DeviceRemoteCtlService{
	
	private static DeviceRemoteCtlService mInstance = null;
	
	protected DeviceRemoteCtlServiceImpl(HiSDKInfo inInfo) {
		super(inInfo);
	}
	
	
	/**
	 * 获取{@link DeviceRemoteCtlServiceImpl}实例对象
	 * @param inInfo
	 * @return
	 * 		{@link DeviceRemoteCtlServiceImpl}实例对象
	 */
	public static DeviceRemoteCtlService getInstance(HiSDKInfo inInfo){
		// Unlike ChcaServiceImpl, setHiSDKInfo runs on every call, including the one that creates
		// the instance; on the reuse path, refresh runs first.
		if(mInstance == null){
			synchronized (DeviceRemoteCtlServiceImpl.class) {
				if(mInstance == null)
					mInstance = new DeviceRemoteCtlServiceImpl(inInfo);
			}
		}
		else
			mInstance.refresh(inInfo);
		
		mInstance.setHiSDKInfo(inInfo);
		return mInstance;
	}
	
	@Override
	public LatestVersionInfoRely getLatestVersionInfo(String inLocalVer) {
		String retStr = "";
		
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("localVersion", inLocalVer);
		addCommonParams(inParams);
		// Here the parameters are built into the URL, while uploadCmdResult sends them as a
		// separate map through requestWithParamsAndMode.
		String url = assembleUrl("device/remoteCtl/getLatestVersionInfo", inParams);
		retStr = HttpClient.requestWithMode(url, "UTF-8", 1);
		LatestVersionInfoRely retInfo = null;
		try {
			retInfo = JsonResponseParser.parseLatestVersion(retStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return retInfo;
	}

	@Override
	public BaseInfo uploadCmdResult(HashMap<String, String> inParams) {
		String retStr = "";
		// A null map is replaced with an empty one. Otherwise addCommonParams writes into the
		// caller's own map, which keeps the added keys after the call.
		if(inParams == null)
			inParams = new HashMap<String, String>();
		addCommonParams(inParams);
		String url = assembleUrl("device/remoteCtl/uploadCmdResult");
		retStr = HttpClient.requestWithParamsAndMode(url, "UTF-8", inParams, 1);
		BaseInfo retInfo = null;
		try {
			// If parsing throws IOException, null is returned, so callers must check the result
			// before use.
			retInfo = JsonResponseParser.parseBaseInfo(retStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return retInfo;
	}

}
