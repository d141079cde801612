/*
 * Client for the cloud service's "ps" and "log" endpoints. Each method either builds a URL from
 * the SDK info or takes a caller-given uri, attaches the common parameters (language, version,
 * token, format, sign, timestamp), sends a GET or POST through HttpHandler, and parses the
 * decrypted reply with ResponseParser2. POST methods merge the common parameters into the caller's
 * map, while GET methods place them in the query string. Parse exceptions are printed and the
 * method returns null. Policy replies with result code "0" are decompressed before parsing, and
 * getInstance keeps one shared instance that later calls refresh with new SDK info.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import android.text.TextUtils;
import android.util.Log;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.AppStrategyInfoList;
import com.zalmevik.hitv.hicloud.bean.pslog.HeartbeatInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.PolicyContent;
import com.zalmevik.hitv.hicloud.bean.pslog.PsRegisterInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.ReportLogInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.ShotStrategy;
import com.zalmevik.hitv.hicloud.bean.pslog.StrategyInfo;
import com.zalmevik.hitv.hicloud.bean.storage.StatusInfo;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.ResponseParser2;
import com.zalmevik.hitv.hicloud.service.HiCloudPsLogService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PsLogServiceImpl extends HiCloudPsLogService {

	/**
	 * Shared instance, created by the first getInstance call and returned by every later one.
	 */
	private static HiCloudPsLogService instance;

	protected PsLogServiceImpl(HiSDKInfo hisdkInfo) {
		super(hisdkInfo);
	}

	@Override
	protected void init() {
		super.init();
	}

	protected String buildUrl(String restRequestPath) {
		HiSDKInfo info = getHiSDKInfo();

		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append(info.isHttps() ? "https://" : "http://").append(info.getDomainName()).append("/")
				.append(restRequestPath);

		return urlBuilder.toString();
	}

	/**
	 * Returns the path, then "&", then each param as key=URL-encoded value followed by "&", then
	 * the common parameters taken from the SDK info. For example, path "p" with {a: "x y"} gives
	 * "p&a=x+y&languageId=...". No scheme or domain is added. Params come out in HashMap iteration
	 * order, a null value becomes empty, and if encoding fails the raw value is kept. Here
	 * timeStamp comes from the SDK info, not the clock.
	 */
	protected String buildQueryString(String restRequestPath,
	    Map<String, String> params) {
		HiSDKInfo info = getHiSDKInfo();

		StringBuilder common = new StringBuilder();
		common.append("languageId").append("=").append(info.getLanguageId())
		    .append("&").append("version").append("=").append(info.getVersion())
		    .append("&").append("accessToken").append("=").append(info.getToken())
		    .append("&").append("format").append("=").append(info.getFormat())
		    .append("&").append("sign").append("=").append(info.getSign())
		    .append("&").append("timeStamp").append("=").append(info.getTimeStamp());

		StringBuilder requestUrl = new StringBuilder();
		requestUrl.append(restRequestPath).append("&");
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				try {
					value = (value == null) ? "" : URLEncoder.encode(
					    entry.getValue(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				requestUrl.append(key).append("=").append(value).append("&");
			}
		}

		requestUrl.append(common);

		return requestUrl.toString();
	}
	
	/**
	 * Builds the same string as buildQueryString for the same input: the path, "&", the encoded
	 * params, then the common parameters.
	 */
	protected String buildRequestUrl(String restRequestPath,
		    Map<String, String> params) {
			HiSDKInfo info = getHiSDKInfo();

			StringBuilder common = new StringBuilder();
			common.append("languageId").append("=").append(info.getLanguageId())
			    .append("&").append("version").append("=").append(info.getVersion())
			    .append("&").append("accessToken").append("=").append(info.getToken())
			    .append("&").append("format").append("=").append(info.getFormat())
			    .append("&").append("sign").append("=").append(info.getSign())
			    .append("&").append("timeStamp").append("=").append(info.getTimeStamp());

			StringBuilder requestUrl = new StringBuilder(restRequestPath);
			requestUrl.append("&");
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					String key = entry.getKey();
					String value = entry.getValue();
					try {
						value = (value == null) ? "" : URLEncoder.encode(
						    entry.getValue(), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					requestUrl.append(key).append("=").append(value).append("&");
				}
			}

			requestUrl.append(common);

			return requestUrl.toString();
		}

	/**
	 * Returns a new map on each call. Its timeStamp is the current clock time in milliseconds, not
	 * the SDK info's timestamp.
	 */
	public HashMap<String, String> commonParams() {
		HiSDKInfo info = getHiSDKInfo();

		HashMap<String, String> commonParams = new HashMap<String, String>();
		commonParams.put("languageId", info.getLanguageId());
		commonParams.put("version", info.getVersion());
		commonParams.put("accessToken", info.getToken());
		commonParams.put("format", info.getFormat());
		commonParams.put("sign", info.getSign());
		commonParams.put("timeStamp", String.valueOf(System.currentTimeMillis()));

		return commonParams;
	}

	/**
	 * The first call creates the instance from the given info without calling refresh. Any later
	 * call calls refresh with its argument before returning.
	 */
	public static HiCloudPsLogService getInstance(HiSDKInfo hisdkInfo) {
		if (instance == null) {
			synchronized (PsLogServiceImpl.class) {

				if (instance == null) {
					instance = new PsLogServiceImpl(hisdkInfo);
				}
			}
		} else {
			instance.refresh(hisdkInfo);
		}
		return instance;
	}

	@Override
	public PsRegisterInfo psRegister(HashMap<String, String> pparams) {
		String restRequestPath = "ps/register";

		String url = buildUrl(restRequestPath);
		// putAll overwrites any caller entry that has the same key as a common parameter.
		pparams.putAll(commonParams());

		String xml = HttpHandler.postDecrypted(url, null, pparams);

		System.out.println("HiCloudPsLogService : psRegister xml is : " + xml);
		PsRegisterInfo psRegisterInfo = null;
		try {
			psRegisterInfo = ResponseParser2.parsePsRegisterInfo(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return psRegisterInfo;
	}

	@Deprecated
	@Override
	public HeartbeatInfo reportHeartbeat(HashMap<String, String> pparams) {
		String restRequestPath = "ps/report_heartbeat";

		String url = buildUrl(restRequestPath);
		pparams.putAll(commonParams());

		String xml = HttpHandler.postDecrypted(url, null, pparams);
		HeartbeatInfo hbInfo = null;
		try {
			hbInfo = ResponseParser2.parseHeartbeatInfo(xml);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return hbInfo;
	}

	@Deprecated
	@Override
	public StatusInfo reportBehavior(HashMap<String, String> params) {
		// Same flow as the other report methods: post the params with the common ones merged in,
		// then parse a StatusInfo.
		String restRequestPath = "ps/report_behavior";
		String url = buildUrl(restRequestPath);
		params.putAll(commonParams());
		String xml = HttpHandler.postDecrypted(url, null, params);

		StatusInfo statusInfo = null;
		try {
			statusInfo = ResponseParser2.parseStatusInfo(xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusInfo;
	}

	@Deprecated
	@Override
	public StatusInfo reportBatchBehavior(HashMap<String, String> params) {
		String restRequestPath = "ps/report_batch_behavior";

		String url = buildUrl(restRequestPath);
		params.putAll(commonParams());

		String xml = HttpHandler.postDecrypted(url, null, params);

		StatusInfo statusInfo = null;
		try {
			statusInfo = ResponseParser2.parseStatusInfo(xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusInfo;
	}

	@Deprecated
	@Override
	public StatusInfo reportApp(HashMap<String, String> params) {
		String restRequestPath = "ps/report_app";
		String url = buildUrl(restRequestPath);

		params.putAll(commonParams());

		String xml = HttpHandler.postDecrypted(url, null, params);
		StatusInfo statusInfo = null;
		try {
			statusInfo = ResponseParser2.parseStatusInfo(xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusInfo;
	}

	@Deprecated
	@Override
	public StrategyInfo getStrategy(HashMap<String, String> params) {
		// Uses GET with buildQueryString, so the URL is the path and query without the scheme and
		// domain that buildUrl adds.
		String restRequestPath = "log/get_strategy";
		String url = buildQueryString(restRequestPath, params);

		String xml = HttpHandler.getDecrypted(url, null);
		StrategyInfo strategyInfo = null;
		try {
			strategyInfo = ResponseParser2.parseStrategyInfo(xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strategyInfo;
	}

	@Deprecated
	@Override
	public ReportLogInfo reportTerminal(HashMap<String, String> pparams) {
		String restRequestPath = "log/report_terminal";

		String url = buildUrl(restRequestPath);
		pparams.putAll(commonParams());

		String xml = HttpHandler.postDecrypted(url, null, pparams);

		ReportLogInfo logInfo = null;
		try {
			logInfo = ResponseParser2.parseReportTerminalInfo(xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return logInfo;
	}

	@Override
	public ReportLogInfo reportTerminal(String uri, HashMap<String, String> pparams) {
		if(TextUtils.isEmpty(uri)) {
			return null;
		}
		
		pparams.putAll(commonParams());

		String xml = HttpHandler.postDecrypted(uri, null, pparams);

		ReportLogInfo logInfo = null;
		try {
			logInfo = ResponseParser2.parseReportTerminalInfo(xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return logInfo;
	}
	
	@Deprecated
	@Override
	public String getAppStrategyInfoList2(HashMap<String, String> params) {
		String restRequestPath = "log/get_strategy_all";
		String url = buildQueryString(restRequestPath, params);

		 String xml = HttpHandler.getDecrypted(url, null);
		 return xml;
	}
	
	@Deprecated
	@Override
	public String getAppStrategyInfoList2(String uri, HashMap<String, String> params) {
		String url = buildQueryString(uri, params);

		 String xml = HttpHandler.getDecrypted(url, null);
		 return xml;
	}

	@Deprecated
	@Override
	public AppStrategyInfoList getAppStrategyInfoList(
			HashMap<String, String> params) {
		String restRequestPath = "log/get_strategy_all";
		String url = buildQueryString(restRequestPath, params);

		String xml = HttpHandler.getDecrypted(url, null);
		AppStrategyInfoList appStrategyInfoList = null;
		try {
			appStrategyInfoList = ResponseParser2.parseAppStrategyInfoList(xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appStrategyInfoList;
	}

	@Override
	public AppStrategyInfoList getAppStrategyInfoList(String uri,
			HashMap<String, String> params) {
		// Returns only the parsed list. It is null unless the reply parses and its result code is
		// "0". A null result code throws inside the outer try and also ends in null.
		String url = buildRequestUrl(uri, params);

		String xml = HttpHandler.getDecrypted(url, null);
		PolicyContent content = null;
		AppStrategyInfoList appStrategyInfoList = null;
		try {
			content = ResponseParser2.parsePolicyContent(xml);
			if(null != content){
				if(content.getResultCode().equals("0")){
					// Only a successful reply holds compressed policy data. The decompressed text
					// replaces the stored content and is then parsed as the strategy list.
					String xStr = deCompressData(content.getPolicyContent(), 0);
					Log.d("HttpHandler", "xml is " + xStr);
					content.setPolicyContent(xStr);
					
					try {
						appStrategyInfoList = ResponseParser2.parseAppStrategyInfoList(xStr);
						content.setAppStrategyInfoList(appStrategyInfoList);
					} catch (Exception e) {
						e.printStackTrace();
					}					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appStrategyInfoList;
	}
	
	@Override
	public PolicyContent getAppStrategyList(String uri,
			HashMap<String, String> params) {
		// Returns the whole PolicyContent. If the result code is not "0", it is returned as
		// parsed, with its content still compressed. If list parsing fails, the decompressed text
		// is kept and no list is attached.
		String url = buildRequestUrl(uri, params);

		String xml = HttpHandler.getDecrypted(url, null);
		Log.d("HttpHandler", xml);
		PolicyContent content = null;
		try {
			content = ResponseParser2.parsePolicyContent(xml);
			if(null != content){
				if(content.getResultCode().equals("0")){
					String xStr = deCompressData(content.getPolicyContent(), 0);
					Log.d("HttpHandler", "xml is " + xStr);
					content.setPolicyContent(xStr);
					try {
						AppStrategyInfoList appStrategyInfoList = ResponseParser2.parseAppStrategyInfoList(xStr);
						content.setAppStrategyInfoList(appStrategyInfoList);
					} catch (Exception e) {
						e.printStackTrace();
					}					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	@Deprecated
	@Override
	public ReportLogInfo reportException(HashMap<String, String> params) {
		String restRequestPath = "log/report_exception";
		// The caller params go into the URL query before the common parameters are merged. The
		// same map, now holding both, is then posted as the body.
		String url = buildQueryString(restRequestPath, params);
		params.putAll(commonParams());

		String xml = HttpHandler.postDecrypted(url, null, params);
		ReportLogInfo logInfo = null;
		try {
			logInfo = ResponseParser2.parseReportLogInfo(xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return logInfo;
	}
	
	@Override
	public ReportLogInfo reportException(String uri, HashMap<String, String> params) {
		// Posts to the given uri as is, with no empty-uri check. params must not be null.
		params.putAll(commonParams());

		String xml = HttpHandler.postDecrypted(uri, null, params);
		ReportLogInfo logInfo = null;
		try {
			logInfo = ResponseParser2.parseReportLogInfo(xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return logInfo;
	}

	@Override
	public PolicyContent getExpStrategy(String uri, HashMap<String, String> params) {
		String url = buildRequestUrl(uri, params);

		String xmlString = HttpHandler.getDecrypted(url, null);
		Log.d("HttpHandler", "xmlString is " + xmlString);
		PolicyContent pc = null; 
		try {
			pc = ResponseParser2.parsePolicyContent(xmlString);
			if(null != pc){
				if(pc.getResultCode().equals("0")){
					String xStr = deCompressData(pc.getPolicyContent(), 0);
					Log.d("HttpHandler", "xml is " + xStr);
					pc.setPolicyContent(xStr);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pc;
	}

	@Override
	public BaseInfo getReportExpFeedback(String uri, HashMap<String, String> params) {
		// A null params map is replaced with a new one, so only the common parameters are sent.
		if(null == params){
			params = new HashMap<String,String>();
		}
		params.putAll(commonParams());
		
		String xml = HttpHandler.postDecrypted(uri, null, params);
		StatusInfo statusInfo = null;
		try {
			statusInfo = ResponseParser2.parseStatusInfo(xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusInfo;
	}

	@Override
	public ShotStrategy getScreenShot_strategy(String uri, int deviceType,
			String screenScale, String screenRatio) {
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("deviceType", String.valueOf(deviceType));
		params.put("screenScale", screenScale);
		params.put("screenRatio", screenRatio);
		
		String url = buildRequestUrl(uri, params);

		// Unlike the other GET calls here, this one passes "UTF-8" instead of null as the second
		// HttpHandler argument.
		String xmlString = HttpHandler.getDecrypted(url, "UTF-8");
		Log.d("HttpHandler", "xmlString is " + xmlString);
		ShotStrategy pc = null; 
		try {
			pc = ResponseParser2.parseShotStrategy(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pc;
	}

	@Override
	public ReportLogInfo reportScreenShot(String uri, HashMap<String, String> params) {
		
    	// A null or empty uri returns null before the common parameters are merged into params.
    	if(TextUtils.isEmpty(uri)) {
    		return null;
    	}
		
		params.putAll(commonParams());

		String xml = HttpHandler.postDecrypted(uri, null, params);

		ReportLogInfo logInfo = null;
		try {
			// Parses the reply with parseReportLogInfo, unlike reportTerminal, which uses
			// parseReportTerminalInfo.
			logInfo = ResponseParser2.parseReportLogInfo(xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return logInfo;
	}
}
