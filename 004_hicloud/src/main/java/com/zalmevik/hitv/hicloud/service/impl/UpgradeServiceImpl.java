/*
 * Sends firmware and app upgrade checks, upgrade event reports and app store queries to the cloud
 * service, and turns each decrypted reply into a reply bean. Every request method fills a HashMap
 * with the token, version and language from the shared HiSDKInfo, usually adding a timestamp in
 * seconds. It passes the map to HttpHandler either as POST form data against buildUrl or as a
 * query string built by buildUrlWithParams, then hands the reply text to a parser. A parse
 * IOException is printed and becomes a null result, so callers must treat null as failure. One
 * instance is shared through getInstance.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.global.BasicStringReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppListReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppStoreDataReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppUpgradeReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.DevUpgradeReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.DeviceReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.PhoneDevUpgradeReply;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.AppListParser;
import com.zalmevik.hitv.hicloud.parser.ReplyXmlParser2;
import com.zalmevik.hitv.hicloud.service.UpgradeService;

import java.io.IOException;
import java.util.HashMap;

public class UpgradeServiceImpl extends UpgradeService {

    /**
     * 单例
     */
    private static UpgradeService sInstance = null;
    /**
     * Shared by getAppInstallationPermission and getSwitchAndBlacklist, which tell their requests
     * apart by the action parameter.
     */
    private final String appStoreIndexPath = "cgi-bin/appstore_index.fcgi";

    protected UpgradeServiceImpl(HiSDKInfo hiSDKInfo) {
        super(hiSDKInfo);
    }

    /**
     * Lazily creates the shared instance with double-checked locking on the class; on later calls
     * it passes the new HiSDKInfo to refresh on the existing instance instead. Both branches then
     * reach setHiSDKInfo with the HiSDKInfo of the latest call.
     */
    public static UpgradeService getInstance(HiSDKInfo hiSDKInfo) {
        if (sInstance == null) {
            synchronized (UpgradeServiceImpl.class) {
                if (sInstance == null) {
                    sInstance = new UpgradeServiceImpl(hiSDKInfo);
                }
            }
        } else {
            sInstance.refresh(hiSDKInfo);
        }
        sInstance.setHiSDKInfo(hiSDKInfo);
        return sInstance;
    }

    @Override
    @Deprecated
    public DevUpgradeReply checkDevUpgrade(String token, String currentVersion, String bdVersion) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accessToken", token);
        params.put("currentVersion", currentVersion);
        params.put("dvcRsv", bdVersion);
        return this.checkDevUpgrade(params);
    }

    @Override
    public DevUpgradeReply checkDevUpgrade(HashMap<String, String> params) {
        if (params.get("accessToken") == null) {
            params.put("accessToken", this.getHiSDKInfo().getToken());
        }
        // Fixed message header values; they overwrite any caller entries with the same keys.
        params.put("msgVersion", "513");
        params.put("msgType", "256");
        params.put("msgId", "66");

        params.put("version", this.getHiSDKInfo().getVersion());
        // Seconds since the epoch: a clock reading of 1234567890 ms becomes "1234567" after
        // integer division and string concatenation.
        params.put("timeStamp", System.currentTimeMillis() / 1000L + "");
        params.put("format", String.valueOf(0));
        params.put("languageId", this.getHiSDKInfo().getLanguageId());
        // Posted as form data to upgrade/check_version; the decrypted reply text goes straight to
        // the parser.
        String strValue = HttpHandler.postDecrypted(this.buildUrl("upgrade/check_version"), "UTF-8", params);

        DevUpgradeReply devUpgradeReply = null;
        try {
            // An IOException from parsing is only printed, leaving the result null.
            devUpgradeReply = ReplyXmlParser2.parseDevUpgradeReply(strValue);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return devUpgradeReply;
    }

    @Override
    public AppUpgradeReply checkAppUpgrade(String packageName, String currentVersion, String statCode, String postCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("packageName", packageName);
        params.put("accessToken", this.getHiSDKInfo().getToken());
        params.put("currentVersion", currentVersion);
        params.put("statCode", statCode);
        params.put("postCode", postCode);
        params.put("version", this.getHiSDKInfo().getVersion());
        params.put("timeStamp", System.currentTimeMillis() / 1000L + "");
        params.put("format", String.valueOf(0));
        params.put("languageId", this.getHiSDKInfo().getLanguageId());
        params.put("sourceType", "1");
        String path = this.buildUrlWithParams("upgrade/check_app_version", params);
        String strValue = HttpHandler.getDecrypted(path, "UTF-8");
        AppUpgradeReply appUpgradeReply = null;
        try {
            appUpgradeReply = ReplyXmlParser2.parseAppUpgradeReply(strValue);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return appUpgradeReply;
    }

    @Override
    public BasicStringReply getAppInstallationPermission(String packageName, String currentVersionCode, String targetVersionCode, String appName) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", this.getHiSDKInfo().getToken());
        params.put("action", "GetAppWhiteList");
        params.put("language_id", this.getHiSDKInfo().getLanguageId());
        params.put("tm_zone", "8");
        params.put("os_version", "2.3");
        params.put("os_type", "1");
        params.put("tv_mode", "HiPad");
        params.put("version", this.getHiSDKInfo().getVersion());
        params.put("pkname", packageName);
        params.put("curversioncode",currentVersionCode);
        params.put("tarversioncode",targetVersionCode);
        params.put("appname", appName);

        String path = this.buildUrlWithParams(appStoreIndexPath, params);
        String strValue = HttpHandler.getDecrypted(path, "UTF-8");
        BasicStringReply basicStringReply = null;
        try {
            basicStringReply = ReplyXmlParser2.parseBasicStringReply(strValue);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return basicStringReply;
    }


    /**
     * 检测手机固件升级信息
     */
    @Override
    public PhoneDevUpgradeReply detectDevUpgrade(String currentVesion, String volumnData) {
        // A null version returns null before any request is made. volumnData is not checked and
        // may be put into the map as null.
        if (currentVesion == null) {
            return null;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("currentVersion", currentVesion);
        params.put("volumnData", volumnData);
        params.put("accessToken", this.getHiSDKInfo().getToken());
        params.put("version", this.getHiSDKInfo().getVersion());
        params.put("timeStamp", (System.currentTimeMillis() / 1000L) + "");
        params.put("format", String.valueOf(0));
        params.put("languageId", this.getHiSDKInfo().getLanguageId());
        String strValue = HttpHandler.postDecrypted(this.buildUrl("upgrade/detect_version"), "UTF-8", params);
        PhoneDevUpgradeReply devUpgradeReply = null;
        try {
            devUpgradeReply = ReplyXmlParser2.parsePhoneDevUpgradeReply(strValue);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return devUpgradeReply;
    }

    @Override
    public String getSwitchAndBlacklist(int switchType) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", this.getHiSDKInfo().getToken());
        params.put("action", "GetDeviceSwitch");
        params.put("language_id", this.getHiSDKInfo().getLanguageId());
        params.put("tm_zone", this.getHiSDKInfo().getTimeZone());
        params.put("os_version", "2.3");
        params.put("os_type", "1");
        params.put("tv_mode", "HiPad");
        params.put("version", this.getHiSDKInfo().getVersion());
        params.put("switchtype", String.valueOf(switchType));

        String path = this.buildUrlWithParams(appStoreIndexPath, params);
        String strValue = HttpHandler.getDecrypted(path, "UTF-8");

        return strValue;
    }

    @Override
    public DeviceReply getDeviceId(String deviceId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accessToken", this.getHiSDKInfo().getToken());
        params.put("deviceId", deviceId);
        String path = this.buildUrlWithParams("appverifysign/getVirtualDeviceId", params);
        String strValue = HttpHandler.getDecrypted(path, "UTF-8");

        DeviceReply deviceReply = null;
        try {
            deviceReply = ReplyXmlParser2.parseDeviceReply(strValue);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return deviceReply;
    }

    @Override
    public ReplyInfo upgradeResultFeedback(HashMap<String, String> params) {
        if (params == null) {
            return null;
        }
        params.put("accessToken", this.getHiSDKInfo().getToken());
        params.put("version", this.getHiSDKInfo().getVersion());
        params.put("timeStamp", System.currentTimeMillis() / 1000L + "");
        params.put("format", String.valueOf(0));
        params.put("languageId", this.getHiSDKInfo().getLanguageId());
        String strValue = HttpHandler.postDecrypted(this.buildUrl("upgrade/upgrade_result_feedback"), "UTF-8", params);
        ReplyInfo replyInfo = null;
        try {
            replyInfo = ReplyXmlParser2.parseReplyInfo(strValue);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return replyInfo;
    }

    @Override
    public ReplyInfo reportUpgradeEvent(String eventCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accessToken", this.getHiSDKInfo().getToken());
        params.put("version", this.getHiSDKInfo().getVersion());
        params.put("timeStamp", System.currentTimeMillis() / 1000L + "");
        params.put("format", String.valueOf(0));
        params.put("languageId", this.getHiSDKInfo().getLanguageId());
        params.put("eventCode", eventCode);
        String strValue = HttpHandler.postDecrypted(this.buildUrl("upgrade/report_upgrade_event"), "UTF-8", params);
        ReplyInfo replyInfo = null;
        try {
            replyInfo = ReplyXmlParser2.parseReplyInfo(strValue);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return replyInfo;
    }

    @Override
    public ReplyInfo reportPhoneUpgradeEvent(String eventCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accessToken", this.getHiSDKInfo().getToken());
        params.put("version", this.getHiSDKInfo().getVersion());
        params.put("timeStamp", System.currentTimeMillis() / 1000L + "");
        params.put("format", String.valueOf(0));
        params.put("languageId", this.getHiSDKInfo().getLanguageId());
        params.put("eventCode", eventCode);
        String strValue = HttpHandler.postDecrypted(this.buildUrl("upgrade/report_phone_upgrade_event"), "UTF-8", params);
        ReplyInfo replyInfo = null;
        try {
            replyInfo = ReplyXmlParser2.parseReplyInfo(strValue);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return replyInfo;
    }

    @Override
    public AppListReply getAppUpgradeInfoByPackageName(HashMap<String, String> params) {
        AppListReply reply = null;
        params.put("token", this.getHiSDKInfo().getToken());
        params.put("version", this.getHiSDKInfo().getVersion());
        params.put("timeStamp", System.currentTimeMillis() / 1000L + "");
        params.put("format", String.valueOf(0));
        params.put("languageId", this.getHiSDKInfo().getLanguageId());
        params.put("tv_mode", "HiPad");

        final String GETAPPINFO = "upgrade_app";
        String strValue = HttpHandler.postDecrypted(this.buildAppStoreUrl("http://", GETAPPINFO), this.getEncode(), params);
        AppListParser parser = new AppListParser();
        // executeParse yields the generic AppStoreDataReply, which is cast to AppListReply only
        // when non-null, so a failed parse returns null.
        AppStoreDataReply appListReply = executeParse(parser, strValue);
        if (appListReply != null) {
            reply = (AppListReply) appListReply;
        }
        return reply;
    }

}
