package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.global.BasicStringReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppDiffUpgradeReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppListReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppPackageList;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppStoreDataReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppUpgradeReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.CheckAppUpgradeListReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.CheckSilentSppUpgradeReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.DevUpgradeReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.DeviceReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.PhoneDevUpgradeReply;
import com.zalmevik.hitv.hicloud.parser.AppStoreDataParser;
import com.zalmevik.hitv.hicloud.service.impl.UpgradeServiceImpl;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 
 * @ClassName: UpgradeService
 * @Description: 
 * 负责处理智能电视、STB的一些请求。
 *
 */
public abstract class UpgradeService extends BaseService{

	/**
	 * buildAppStoreUrl appends this directly after the domain, so its leading slash is the only
	 * separator; the request path given there becomes the value of the action parameter.
	 */
	public static final String APPSTORE_PREFIX = "/cgi-bin/appstore_index.fcgi?action=";

	/**
	 * Hands the HiSDKInfo to BaseService; the URL builders below read their domain from it through
	 * getHiSDKInfo.
	 */
	protected UpgradeService(HiSDKInfo hisenseSDKInfo) {
		super(hisenseSDKInfo);
	}

	/**
	 * Returns whatever UpgradeServiceImpl.getInstance produces for this HiSDKInfo; callers outside
	 * the package cannot reach the protected constructor.
	 */
	public static UpgradeService getService(HiSDKInfo hisenseSDKInfo){
		return UpgradeServiceImpl.getInstance(hisenseSDKInfo);
	}

	@Override
	protected void init(){
		super.init();
	}

	@Override
	protected String assembleUrl(String path){
		// An empty or null path yields "" rather than a URL made of the domain alone.
		if(TextUtils.isEmpty(path)){
			return "";
		}
		StringBuilder url = new StringBuilder();
		String domainName = getHiSDKInfo().getDomainName();
		// The second lookup refines the domain already read, and only its result is used from here
		// on.
		domainName = getHiSDKInfo().getDomainName(2, domainName);
		String[] strdArr = domainName.split("://");

		boolean isAddProtocol = false;
		if (strdArr.length <= 1) {
			isAddProtocol = true;
		} else {
			isAddProtocol = false;
		}
		if (isAddProtocol) {
			url.append("http://");
		}
		if(!TextUtils.isEmpty(domainName)){
			url.append(domainName);
		}else{
			url.append("api.service.example");
		}
		url.append("/").append(path);
		return url.toString();
	}

	@Override
	protected String assembleUrl(String path, Map<String, String> params){
		if(TextUtils.isEmpty(path)){
			return "";
		}
		StringBuilder url = new StringBuilder();
		String domainName = getHiSDKInfo().getDomainName();
		domainName = getHiSDKInfo().getDomainName(2, domainName);
		String[] strdArr = domainName.split("://");

		boolean isAddProtocol = false;
		if (strdArr.length <= 1) {
			isAddProtocol = true;
		} else {
			isAddProtocol = false;
		}
		if (isAddProtocol) {
			url.append("http://");
		}
		if(!TextUtils.isEmpty(domainName)){
			url.append(domainName);
		}else{
			url.append("api.service.example");
		}
		// Each entry is written as key=value& with only the value URL-encoded, in the map's
		// iteration order; the final "&" stays, and an empty map leaves the URL ending in "?".
		url.append("/").append(path).append("?");
		Set<Entry<String,String>> set = params.entrySet();
		Iterator<Entry<String, String>> iter = set.iterator();
		while(iter.hasNext()){
			Entry<String, String>  entry=iter.next();
			String key=entry.getKey();
			String value=SDKUtil.urlEncode(entry.getValue());
			url.append(key).append("=").append(value).append("&");
		}
		return url.toString();
	}
	
	
	protected String buildAppStoreUrl(String requestPath) {
		// Empty or null request paths return "" before any domain lookup.
		if (SDKUtil.isEmpty(requestPath)) {
			return "";
		}
		StringBuffer requestUrl = new StringBuffer();
		String domainName = getHiSDKInfo().getDomainName();
		domainName = getHiSDKInfo().getDomainName(2, domainName);
		String[] strdArr = domainName.split("://");

		boolean isAddProtocol = false;
		if (strdArr.length <= 1) {
			isAddProtocol = true;
		} else {
			isAddProtocol = false;
		}
		if (isAddProtocol) {
			requestUrl.append("http://");
		}
		requestUrl.append(domainName);
		requestUrl.append(APPSTORE_PREFIX);
		requestUrl.append(requestPath);
		return requestUrl.toString();
	}
	
	/**
	 * 
	 * @Title getAppInstallationPermission
	 * @Description 查询应用安装权限
	 * @return BasicStringReply
	 */
	public abstract BasicStringReply getAppInstallationPermission(String mac, String versionCode, String sign, String channel);

	/**
	 * @Title: checkDevUpgrade
	 * @Description: 检测系统升级，返回升级地址或提示信息。
	 */
	@Deprecated
	public abstract DevUpgradeReply checkDevUpgrade(String softWareVersion, String hardwareVersion, String channel);
	/**
	 * @Title: checkDevUpgrade
	 * @Description: 检测系统升级，返回升级地址或提示信息。
	 * @param params
	 * @return DevUpgradeReply
	 */
	public abstract DevUpgradeReply checkDevUpgrade(HashMap<String,String> params);
	
	/**
	 * @Title: detectDevUpgrade
	 * @Description: 读取机顶盒的升级信息
	 * @param softWareVersion
	 * @param hardwareVersion
	 * @param channel
	 */
	public abstract PhoneDevUpgradeReply detectDevUpgrade(String softWareVersion, String hardwareVersion, String channel, String sn, int id);
	
	
	/**
	 * @Title: checkAppUpgrade
	 * @Description: 检查应用程序是否要升级
	 * @return
	 */
	public abstract AppUpgradeReply checkAppUpgrade(String packageName,String softwareVersion,String channel,String sn);
	
   	/**
   	 * @Title: checkAppUpgrade
   	 * @Description: 检查应用程序是否要升级
   	 * @param params
   	 */
   	public abstract AppUpgradeReply checkAppUpgrade(HashMap<String, String> params);
   	
   	
   	/**
	 * @Title: checkAppDiffUpgrade
	 * @Description: 检查应用差分升级
	 * @param packageName
	 * @param softwareVersion
	 * @param channel
	 * @param oldVersion
	 * @return
	 */
	public abstract AppDiffUpgradeReply checkAppDiffUpgrade(String packageName,String softwareVersion,String channel,String oldVersion,String sn);
	
	/**
   	 * @Title: checkAppDiffUpgrade
   	 * @Description: 检查应用差分升级
   	 * @param params
	 */
   	public abstract AppDiffUpgradeReply checkAppDiffUpgrade(HashMap<String, String> params);
   	
   	/**
   	 * @Title: checkSilentSppUpgrade
   	 * @Description: 应用静默安装-->STB直接更新
   	 * @return CheckSilentSppUpgradeReply
   	 */
   	public abstract CheckSilentSppUpgradeReply checkSilentSppUpgrade(String softwareVersion,String hardWareVersion,String channel);
   	
   	/**
	 * @Title: checkAppSlientVersion
	 * @Description: 应用静默安装-->app推送
	 * @return
	 */
    public abstract AppPackageList checkAppSlientVersion(HashMap<String, String> params);
   	
   		
   	/**
	 * @Title: getDeviceId
	 * @Description: 获取设备ID
	 * @return
	 */
	public abstract DeviceReply getDeviceId(String macValue);
	
	
	/**
	 * 检查应用列表升级
	 * @param pkginfo
	 * @param sign
	 * @param encrypt
	 * @return
	 */
	public abstract CheckAppUpgradeListReply checkAppUpgradeList(String pkginfo,String sign,String encrypt);
	
	   /**
   	 * @Title: reportUpgradeEvent
   	 * @Description: 升级状态反馈
   	 * @param event
   	 */
   	public abstract ReplyInfo reportUpgradeEvent(String event);
   	
   	/**
   	 * 应用升级状态反馈
   	 * 
   	 * @Title: reportSilentAppUpgradeEvent
   	 * @param params
   	 */
   	public abstract ReplyInfo reportSilentAppUpgradeEvent(HashMap<String, String> params);
   	
   	/**
   	 * 推送静默安装结果
   	 * 
   	 * @Title: reportSilentAppUpgradeEvent
   	 * @param packageName
   	 * @param sn
   	 * @param eventId
   	 */
   	public abstract ReplyInfo reportSilentAppUpgradeEvent(String packageName,String sn,String eventId);
   	
   	/**
   	 * 应用升级状态反馈
   	 * 
   	 * @Title: reportAppUpgradeEvent
   	 * @param packageName
   	 * @param sn
   	 * @param eventId
   	 */
   	public abstract ReplyInfo reportAppUpgradeEvent(String packageName,String sn,String eventId);
   	
   	/**
   	 * 手机升级状态反馈
   	 * 
   	 * @Title: reportPhoneUpgradeEvent
   	 * @param event
   	 */
   	public abstract ReplyInfo reportPhoneUpgradeEvent(String event);
   	
   	/**
	 * 根据packagename 获取更新信息
	 * @param params
	 * @return
	 */
	public abstract AppListReply getAppUpgradeInfoByPackageName(HashMap<String, String> params);

	/**
	 * 处理用户升级结果
	 *  
	 * @return
	 */
	public abstract ReplyInfo upgradeResultFeedback(HashMap<String, String> params);
	
	/**
	 * @Title: getSwitchAndBlacklist
	 * @Description: 获取域名和黑白名单配置信息地址
	 * @param type
	 * @return String
	 */
	public abstract String getSwitchAndBlacklist(int type);
	
   	/**
   	 * @Title: executeParse
   	 * @Description: 版本检查结果分析  
   	 * @param appDataParser
   	 * @param result
   	 * @return
   	 */
   	public AppStoreDataReply executeParse(AppStoreDataParser appDataParser, String result){
   		// A null result is only logged; execution continues and the parser still receives it.
   		if( result == null ){
   			SDKUtil.logError("executeParse", "data is null");
   		}
   		// setData, parse and getReply run in this order on the same parser, and its reply is
   		// returned as is.
   		appDataParser.setData(result);
   		appDataParser.parse();
   		return appDataParser.getReply();
   	}
	
}
