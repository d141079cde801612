package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;
import android.util.Log;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.global.BasicStringReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppListReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppStoreDataReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppUpgradeReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.DevUpgradeReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.DeviceReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.PhoneDevUpgradeReply;
import com.zalmevik.hitv.hicloud.parser.AppListParser;
import com.zalmevik.hitv.hicloud.service.impl.UpgradeServiceImpl;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 版本升级服务接口.
 */
public abstract class UpgradeService extends BaseApiService {
    public static final String APPSTORE_PREFIX = "/cgi-bin/appstore_index.fcgi?action=";
	
    /**
     * Instantiates a new upgrade service.
     *
     * @param sdkInfo the sdk info
     */
    protected UpgradeService(HiSDKInfo sdkInfo) {
        super(sdkInfo);
    }

    /**
     * Gets and instance of UpgradeService.
     * 
     * @param sdkInfo The current app info.
     * @return an instance of UgpradeService.
     */
    public static UpgradeService getService(HiSDKInfo sdkInfo) {
        return UpgradeServiceImpl.getInstance(sdkInfo);
    }

    /* (non-Javadoc)
     * @see com.zalmevik.hitv.hicloud.service.BaseApiService#initialize()
     */
    @Override
    protected void initialize() {
        super.initialize();
    }

    /**
     * Builds the URL with the addition of the host.
     *
     * @param query The query.
     * @return The URL.
     */
    protected String buildUrl(String query) {
        if (TextUtils.isEmpty(query)) {
            return "";
        }

        StringBuilder urlBuilder = new StringBuilder(this.getHiSDKInfo().isHttps() ? "https://" : "http://");
        String domainName = this.getHiSDKInfo().getDomainName();
        if (!TextUtils.isEmpty(domainName)) {
            urlBuilder.append(domainName);
        } else {
            urlBuilder.append("service.tvcloud.example");
        }
        urlBuilder.append("/").append(query);
        return urlBuilder.toString();
    }
    
    /**
     * Builds the URL with the addition of the host and the query parameters.
     *
     * @param query The query.
     * @param params The paramerters.
     * @return The URL.
     */
    @SuppressWarnings("rawtypes")
    protected String buildUrlWithParams(String query,Map<String,String> params) {
        if (TextUtils.isEmpty(query)) {
            return "";
        }

        StringBuilder urlBuilder = new StringBuilder(this.getHiSDKInfo().isHttps() ? "https://" : "http://");
        String domainName = this.getHiSDKInfo().getDomainName();
        if (!TextUtils.isEmpty(domainName)) {
            urlBuilder.append(domainName);
        } else {
            urlBuilder.append("service.tvcloud.example");
        }
        urlBuilder.append("/").append(query).append("?");
        
        Iterator iter = params.entrySet().iterator();
        while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			String key = (String) entry.getKey();
			String value = SDKUtil.urlEncode((String) entry.getValue());
			
			urlBuilder.append(key).append("=").append(value).append("&");
		}
        
        return urlBuilder.toString();
    }
    /**
	 * * Build hiview appstore url with domain
	 * 
	 * @param domain (http order http://)
	 * @param action such as getAppInfo.
	 * @return the build url.
	 */
    protected String buildAppStoreUrl(String domain, String action) {
		if (SDKUtil.isEmpty(action))
			return "";
		StringBuffer urlBuilder = new StringBuffer(domain);
		if (domain.equalsIgnoreCase("http://")) {
			urlBuilder.append(this.getHiSDKInfo().getDomainName());
		} else {
			urlBuilder.append("service.tvcloud.example");
		}
		urlBuilder.append(APPSTORE_PREFIX).append(action);
		return urlBuilder.toString();
	}

    /**
     * Checks if a device has an upgrade available.
     *
     * @param deviceId The device id.
     * @param version The current software version.
     * @param packagename The software package name.
     * @return The device upgrade reply.
     */
    @Deprecated
    public abstract DevUpgradeReply checkDevUpgrade(String deviceId,
            String version, String packagename);
    
    /**
     * Checks if a device has an upgrade available.
     *
     * @param params The request parameters.
     * @return The device upgrade reply.
     */
    public abstract DevUpgradeReply checkDevUpgrade(HashMap<String,String> params);

    
    /**
     * 获取安装权限.
     */
    public abstract BasicStringReply getAppInstallationPermission(
            String appId, String version,
            String pkgname, String type);

    /**
     * 升级结果反馈.
     * @param params 请求参数
     * @return 返回状态
     */
    public abstract ReplyInfo upgradeResultFeedback(HashMap<String,String> params);
    
    /**
     * Checks if an application has an upgrade available
     *
     * @param version The current software version.
     * @return The application upgrade reply.
     */
    public abstract AppUpgradeReply checkAppUpgrade(String appId,
            String version, String pkgname,
            String type);


    /**
     * get switch and blacklist.
     * @param id
     * @return switch or blacklist.
     */
    public abstract String getSwitchAndBlacklist(int id);
    
    public abstract DeviceReply getDeviceId(String nonce);
    
    public abstract ReplyInfo reportUpgradeEvent(String eventData);
    public abstract AppListReply getAppUpgradeInfoByPackageName(HashMap<String, String> params);

	public abstract ReplyInfo reportPhoneUpgradeEvent(String eventData);

	public abstract PhoneDevUpgradeReply detectDevUpgrade(String deviceId, String version);
	
	public AppStoreDataReply executeParse(AppListParser parser, String drainContent) {
		if (drainContent == null) {
			Log.e("executeParse", "data is null");
		}
		parser.setData(drainContent);
		parser.parse();
		return parser.getResult();
	}
	
}
