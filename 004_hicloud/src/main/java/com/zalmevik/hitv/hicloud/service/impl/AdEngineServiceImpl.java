/*
 * Process-wide ad engine client. Each request method turns its arguments into a URL with the
 * inherited builders, fetches it through HttpHandler, and returns the decrypted text. The auth
 * request instead parses the text into an AdAuthResultInfo, and log upload uses a plain get.
 * getInstance creates the single instance under a class lock and refreshes it with the passed
 * HiSDKInfo on later calls.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import android.text.TextUtils;
import android.util.Log;

import com.zalmevik.hitv.hicloud.bean.adengine.AdAuthResultInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.AdAuthParser;
import com.zalmevik.hitv.hicloud.service.AdEngineService;

import java.io.IOException;
import java.util.HashMap;

public class AdEngineServiceImpl extends AdEngineService {

	private static AdEngineService ins;

	protected AdEngineServiceImpl(HiSDKInfo hisdkinfo) {
		super(hisdkinfo);
	}

	/**
	 * <p>
	 * 获取广告引擎的单例
	 * @param hisdkinfo
	 * @return
	 */
	public static AdEngineService getInstance(HiSDKInfo hisdkinfo) {
		// The first call only constructs. Every later call that finds the instance set passes the
		// new HiSDKInfo to refresh.
		if (ins == null) {

			synchronized (AdEngineServiceImpl.class) {
				if(ins == null){
					ins = new AdEngineServiceImpl(hisdkinfo);
				}
			}
		} else {
			ins.refresh(hisdkinfo);
		}

		return ins;
	}

	@Override
	public String getAdStrategy(HashMap<String, String> args) {

		String result = null;

		String url = this.buildUrlWithParams("getadstrategy", args);
		result = HttpHandler.getDecrypted(url, "UTF-8");
		return result;
	}

	@Override
	public String getAdLinkInfo(HashMap<String, String> args) {

		String url = "";
		url = this.buildUrlWithParams("getadlinkinfo",
				args);
		String result = HttpHandler.getDecrypted(url,
				"UTF-8");
		return result;
	}

	@Override
	public String getResourceInfo(HashMap<String, String> args) {

		String url = "";
		if(args == null){
			url = this.buildUrl("getresourceinfo");
		}else{
			url = this.buildUrlWithParams(
					"getresourceinfo", args);
		}
		
		String result = HttpHandler.getDecrypted(url,
				"UTF-8");
		return result;
	}

	@Override
	public String getAdContent(HashMap<String, String> args) {

		String url = "";
		url = this.buildUrlWithParams("getadcontent",args);
		String result = HttpHandler.getDecrypted(url,
				"UTF-8");
		return result;

	}

	/**
	 * 说明：设备发起认证
	 */
	@Override
	public AdAuthResultInfo getAdAuthResultInfo(String thirdCode) {

		String url = null;

		// A null or empty code is not sent. The empty URL goes to HttpHandler as is.
		if (thirdCode == null || thirdCode.equals("")) {

			url = "";
		} else {
			HashMap<String, String> args = new HashMap<String, String>();
			args.put("thirdcode", thirdCode);
			url = this.buildUrlWithParams("getadauthinfo", args);
		}

		String result = HttpHandler.getDecrypted(url, "UTF-8");

		AdAuthResultInfo info = null;
		// If parsing fails with an IOException, the trace is printed and null is returned.
		try {
			info = AdAuthParser.parseAdAuthResult(result);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return info;
	}

	@Override
	public String uploadAdLog(String url) {

		String result = "";
		Log.d("test", "url is " + url);
		// An empty URL skips the request, so "" is returned. A non-empty URL is fetched as given,
		// with no common parameters and without decryption.
		if (!TextUtils.isEmpty(url)) {
			result = HttpHandler
					.get(url, "UTF-8", false);
		}
		Log.d("test", "xml is " + result);
		return result;
	}

}
