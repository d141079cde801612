package com.zalmevik.hitv.epg.service;

import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.bean.ErrorInfo;
import com.zalmevik.hitv.epg.parser.EPGParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * EPGService is the parent class of EPG system, which builds the request urls
 * for the EPG server and parses the fetched XML. Subclasses implement the
 * functions of the services.
 */
public abstract class EPGService {

	/**
	 * Null until refresh runs. assembleEPGUrl copies it with a non-empty action, so refresh must
	 * come first.
	 */
	private StringBuffer epgUrl;
	private StringBuffer defaultParams;
	private ErrorInfo defaultError = new ErrorInfo();
	private EPGInfo epgInfo;
	/**
	 * Only the EPGInfo constructor sets this. refresh(EPGInfo) and setEpgInfo leave it unchanged.
	 */
	protected String encode;

	/**
	 * 获得缺省错误实例
	 * 
	 * @return
	 */
	public ErrorInfo getDefaultError() {
		return defaultError;
	}

	/**
	 * 设置缺省错误实例
	 * 
	 * @param defaultError
	 */
	public void setDefaultError(ErrorInfo defaultError) {
		this.defaultError = defaultError;
	}

	protected EPGService() {
	}

	/**
	 * epgInfo must not be null, because its encoding is read here.
	 */
	protected EPGService(EPGInfo epgInfo) {
		this.epgInfo = epgInfo;
		this.encode = epgInfo.getEncode();
	}

	/**
	 * replace the EPGInfo and rebuild the EPG url and default params
	 */
	public synchronized void refresh(EPGInfo epgInfo) {
		this.epgInfo = epgInfo;
		init();
	}

	/**
	 * rebuild the EPG url and default params from the current EPGInfo
	 */
	public synchronized void refresh() {
		init();
	}
	
	/**
	 * build the EPG url and the default params; a missing feature code is
	 * taken from the first 24 characters of the device id.
	 */
	private void init() {
		// A missing feature code is replaced by the device id and written back to epgInfo before
		// the params are built. For example, a 30-character id is cut to its first 24 characters,
		// and a 20-character id is used whole.
		String featureCode = epgInfo.getFeatureCode();

		if (featureCode == null || featureCode.equals("")) {
			featureCode = epgInfo.getDeviceId();
			if (featureCode != null && !featureCode.equals("")) {
				if (featureCode.length() >= 24) {
					featureCode = featureCode.substring(0, 24);
				}
			}
			epgInfo.setFeatureCode(featureCode);
		}

		// New buffers are built on every call, so repeated refreshes replace the URL rather than
		// append to it.
		epgUrl = new StringBuffer();
		defaultParams = new StringBuffer();
		// The action is appended directly after the prefix, and the values are not URL-encoded. A
		// null field is rendered as "null".
		epgUrl.append("http://").append(epgInfo.getEpgIp()).append(":")
				.append(epgInfo.getEpgPort()).append("/")
				.append(epgInfo.getPrefixUrl());
		// Starts with "&" because it always follows the action or the extra params.
		defaultParams.append("&subscriber_id=").append(epgInfo.getSubscriberId())
				.append("&language_id=").append(epgInfo.getLanguageId())
				.append("&featurecode=").append(epgInfo.getFeatureCode())
				.append("&os_version=").append(epgInfo.getOsVersion())
				.append("&os_type=").append(epgInfo.getOsType())
				.append("&tv_mode=").append(epgInfo.getTvMode())
				.append("&por_ver=")
				.append(epgInfo.getPorVersion())
				.append("&dev_id=")
				.append(epgInfo.getDeviceId())
				.append("&tm_zone=").append(epgInfo.getTimeZone())
				.append("&loginname=").append(epgInfo.getLoginName())
				.append("&session_id=").append(epgInfo.getSessionId());
	}

	protected String assembleEPGUrl(String action) {
		if (action == null || action.equals("")) {
			return "";
		} else {
			StringBuffer assembleUrl = new StringBuffer(epgUrl);
			assembleUrl.append(action).append(defaultParams);
			return assembleUrl.toString();
		}
	}

	/**
	 * Extra params go between the action and the defaults. For example, action "X" with {a=1}
	 * gives base + "X&a=1&subscriber_id=..." HashMap order is not fixed.
	 */
	protected String assembleEPGUrl(String action, HashMap<String, String> map) {
		if (action == null || action.equals("")) {
			return "";
		} else {
			StringBuffer assembleUrl = new StringBuffer(epgUrl);

			assembleUrl.append(action);
			if (map != null) {
				Iterator<?> iter = map.entrySet().iterator();
				while (iter.hasNext()) {
					@SuppressWarnings("unchecked")
					Map.Entry<String, String> entry = (Map.Entry<String, String>) iter
							.next();
					assembleUrl.append("&").append(entry.getKey()).append("=")
							.append(entry.getValue());
				}
			}

			assembleUrl.append(defaultParams);

			return assembleUrl.toString();
		}
	}

	public EPGInfo getEpgInfo() {
		return epgInfo;
	}

	public void setEpgInfo(EPGInfo epgInfo) {
		this.epgInfo = epgInfo;
	}

	/**
	 * push a public <code>execute</code> method for all of the services, which
	 * uses the given <code>EPGParser</code> to parse raw XML data.
	 * 
	 * @param parser
	 *            parser of the service
	 * @param data
	 *            raw data from servers
	 * @return the parser's result, or an empty string if it has none.
	 */
	protected Object execute(EPGParser parser, String data) {
        // The data and encoding must be set before parse.
        parser.setData(data);
        parser.setEncode(encode);
        parser.parse();

        // A null result becomes "", so callers never receive null.
        return parser.getResult()!=null ? parser.getResult() : "";
    }

	/**
	 * EPGService and all of the subclasses base on a trace method.
	 * Trace method remains to be filled in subclass.
	 * 
	 * @param methodName
	 *            the name of the running method.
	 */
	protected abstract void trace(String methodName);

}
