/*
 * Sends a device's remote-control requests to the cloud service and turns the JSON replies into
 * bean objects. getInstance hands out one shared instance and re-applies the given SDK info on
 * every call. Each request adds the common parameters, builds a URL from a relative service path,
 * calls HttpRequester and passes the reply text to JsonResponseParser.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.remotectl.LatestVersionInfoRely;
import com.zalmevik.hitv.hicloud.http.HttpRequester;
import com.zalmevik.hitv.hicloud.parser.JsonResponseParser;
import com.zalmevik.hitv.hicloud.service.DeviceRemoteCtlService;

import java.io.IOException;
import java.util.HashMap;

public class DeviceRemoteCtlServiceImpl extends DeviceRemoteCtlService{
	
    private static DeviceRemoteCtlService instance;
    
	protected DeviceRemoteCtlServiceImpl(HiSDKInfo hiSDKInfo) {
        super(hiSDKInfo);
    }
	
	/**
	 * The first call creates the instance under a class-level lock, and later calls refresh it;
	 * both paths then set the given info, so the latest caller's info is what later requests use.
	 */
	public static DeviceRemoteCtlService getInstance(HiSDKInfo hiSDKInfo) {
        if (instance == null) {
            synchronized (DeviceRemoteCtlServiceImpl.class) {
                if(null == instance) {
                	instance = new DeviceRemoteCtlServiceImpl(hiSDKInfo);
                }
            }
            
        }else{
            instance.refresh(hiSDKInfo);
        }
        
        instance.setHiSDKInfo(hiSDKInfo);
        
        return instance;
    }
	
	@Override
	public LatestVersionInfoRely getLatestVersionInfo(String localVersion){
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		
		// localVersion is put before the common parameters, so a common parameter with the same
		// key would replace it.
		params.put("localVersion", localVersion);
		addCommonParams(params);
		// The parameters go only into the URL, since the GET call below takes no parameter map.
		String urlStr = buildSignedUrl("device/remoteCtl/getLatestVersionInfo", params);
		
		 rspStr = HttpRequester.doGetWithType(urlStr, "UTF-8",
	                    1);
	     LatestVersionInfoRely rsp = null;
	     try {
	          // On IOException the trace is printed and null is returned, so callers must check
	          // for null.
	          rsp = JsonResponseParser.parseLatestVersion(rspStr);
	     } catch (IOException e) {
	          e.printStackTrace();
	     }
		return rsp;
	}

	@Override
	public BaseInfo uploadCmdResult(HashMap<String, String> params) {
		String rspStr = "";
		// A null map becomes an empty one, but a non-null map is the caller's own object and
		// receives the common parameters too.
		if(params==null){
			params = new HashMap<String, String>();
		}
		addCommonParams(params);

		// Only the path goes into the URL; the parameters travel as the POST body.
		String urlStr = buildPathUrl("device/remoteCtl/uploadCmdResult");
		
		rspStr = HttpRequester.doPostWithType(urlStr, "UTF-8",
				params,1);
		BaseInfo rsp = null;
        try {
             rsp = JsonResponseParser.parseBaseInfo(rspStr);
        } catch (IOException e) {
             e.printStackTrace();
        }
		return rsp;
	}

}
