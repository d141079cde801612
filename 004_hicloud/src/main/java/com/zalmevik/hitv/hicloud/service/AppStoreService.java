package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.a.a.z;
import com.zalmevik.hitv.hicloud.a.c;
import com.zalmevik.hitv.hicloud.bean.appstore.ActivityConfigReply;
import com.zalmevik.hitv.hicloud.bean.appstore.ActivityListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.ActivityRemindReply;
import com.zalmevik.hitv.hicloud.bean.appstore.AddressInfoListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.AddressInfoReply;
import com.zalmevik.hitv.hicloud.bean.appstore.AppCategoryListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.AppCommentsListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.AppDescListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.AppDetailReply;
import com.zalmevik.hitv.hicloud.bean.appstore.AppGenreListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.AppListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.AppStoreDataReply;
import com.zalmevik.hitv.hicloud.bean.appstore.AppStoreSettingsReply;
import com.zalmevik.hitv.hicloud.bean.appstore.CommonResultReply;
import com.zalmevik.hitv.hicloud.bean.appstore.CreditsRankReply;
import com.zalmevik.hitv.hicloud.bean.appstore.CreditsRuleReply;
import com.zalmevik.hitv.hicloud.bean.appstore.HistoryPrizeListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.HotwordsListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.PartnerListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.PictureListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.PrizeDetailReply;
import com.zalmevik.hitv.hicloud.bean.appstore.PrizeInfoListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.RecommendedListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.ServiceListReply;
import com.zalmevik.hitv.hicloud.bean.appstore.UserCreditsReply;
import com.zalmevik.hitv.hicloud.bean.appstore.entity.AppInfo;
import com.zalmevik.hitv.hicloud.bean.appstore.entity.DeviceInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is a abstract class for getting data of application store
 */
public abstract class AppStoreService extends a {

    StringBuffer apiPath;

    /**
     * protected constructor
     */
    protected AppStoreService(HiSDKInfo hiSDKInfo) {
        super(hiSDKInfo);
    }

    /**
     * Fills in defaults for any empty domain, prefix, TV mode, OS version and OS type, then builds
     * the API path and the default query string from them. The defaults must be set first, because
     * both strings read those values.
     */
    @Override
    protected void a() {
        if (SDKUtil.isEmpty(getHiSDKInfo().getDomainName())) {
            getHiSDKInfo().setDomainName("api.appstore.example");
        }

        if (SDKUtil.isEmpty(getHiSDKInfo().getPrefix())) {
            getHiSDKInfo().setPrefix("cgi-bin/appstore_index.fcgi?action=");
        }

        if (SDKUtil.isEmpty(getHiSDKInfo().getTvMode())) {
            getHiSDKInfo().setTvMode("HiPad");
        }

        if (SDKUtil.isEmpty(getHiSDKInfo().getOsVersion())) {
            getHiSDKInfo().setOsVersion("2.3");
        }

        if (SDKUtil.isEmpty(getHiSDKInfo().getOsType())) {
            getHiSDKInfo().setOsType("1");
        }

        // apiPath is built from the prefix only once, here. A prefix changed on HiSDKInfo later
        // has no effect on URLs until this method runs again.
        apiPath = new StringBuffer();
        apiPath.append("/").append(getHiSDKInfo().getPrefix());

        // The values are taken when this method runs, so a later change to the token, language or
        // time zone on HiSDKInfo is not reflected in requests until the default parameter is
        // rebuilt. Null fields are appended through StringBuilder and appear as the text "null".
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("&").append("language_id").append("=").append(getHiSDKInfo().getLanguageId())
                .append("&").append("os_version").append("=").append(getHiSDKInfo().getOsVersion())
                .append("&").append("os_type").append("=").append(getHiSDKInfo().getOsType())
                .append("&").append("tv_mode").append("=").append(getHiSDKInfo().getTvMode())
                .append("&").append("tm_zone").append("=").append(getHiSDKInfo().getTimeZone())
                .append("&").append("token").append("=").append(getHiSDKInfo().getToken())
                .append("&").append("version").append("=").append(getHiSDKInfo().getVersion());
        setDefaultParameter(strBuilder);
    }

    // Builds the request URL: protocol, host, api path, action, extra params, then the default parameters.
    protected String buildUrl(String protol, String action, Map<String, String> params) {
        // An empty action yields an empty string rather than a URL, so callers must treat "" as
        // "no request possible" before passing the result to the HTTP layer.
        if (SDKUtil.isEmpty(action)) {
            return "";
        }

        StringBuffer urlBuilder = new StringBuffer(protol);
        if (protol.equalsIgnoreCase("http://")) {
            urlBuilder.append(getHiSDKInfo().getDomainName());
        } else {
            urlBuilder.append("api.appstore.example");
        }
        urlBuilder.append(apiPath);
        urlBuilder.append(action);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                String value = param.getValue();
                // A null parameter value is sent as an empty value ("key="), so the key still
                // appears in the query. Keys and values are appended as given, without URL
                // encoding, and follow the map's iteration order.
                if (value == null) {
                    value = "";
                }
                urlBuilder.append("&").append(param.getKey()).append("=").append(value);
            }
        }
        urlBuilder.append(getDefaultParameter());
        return urlBuilder.toString();
    }

    /**
     * Shorthand for a plain HTTP request using the configured domain and no extra parameters.
     */
    protected String buildUrl(String action) {
        return buildUrl("http://", action, null);
    }

    /**
     * Shorthand for a plain HTTP request using the configured domain, with the given extra
     * parameters placed before the defaults.
     */
    protected String buildUrl(String action, Map<String, String> params) {
        return buildUrl("http://", action, params);
    }

    /**
     * Factory method. Callers obtain the concrete implementation through this method instead of
     * constructing a subclass themselves.
     */
    public static AppStoreService getService(HiSDKInfo hiSDKInfo) {
        return com.zalmevik.hitv.hicloud.service.impl.a.a(hiSDKInfo);
    }

    /**
     * Acquire AppStore service list
     * 
     * @return ServiceListReply object
     */
    public ServiceListReply getServiceList() {
        SDKUtil.a("HiCloudSDK", "getServiceList");
        String httpResponse = com.zalmevik.hitv.hicloud.http.b.a(buildUrl("AppStoreGetServiceList"),
                getEncode());
        AppStoreDataReply appStoreReply = request(new z(),
                httpResponse);
        ServiceListReply servicelist = null;
        // A null parsed reply is returned as null, so callers must check for it. The cast assumes
        // the parser always yields a ServiceListReply.
        if (appStoreReply != null) {
            servicelist = (ServiceListReply) appStoreReply;
            // Only status "0" updates the actions stored on HiSDKInfo, so a failed reply leaves
            // the previous action list in place. A null status would throw here.
            if (servicelist.getStatus().equals(
                    "0")) {
                getHiSDKInfo().setActions(servicelist.getActions());
            }
        }
        return servicelist;
    }

    /**
     * search content
     * 
     * @param params
     *            The request params
     * @return AppListReply object
     */
    public abstract AppListReply getSearchResults(HashMap<String, String> params);

    /**
     * get application recommendation list
     * 
     * @param params
     *            The request params
     * @return AppListReply object
     */
    public abstract AppListReply getRecommendedApps(HashMap<String, String> params);

    /**
     * get application rank list
     * 
     * @param params
     *            The request params
     * @return AppListReply object
     */
    public abstract AppListReply getAppRanks(HashMap<String, String> params);

    /**
     * get newly application list
     * 
     * @param params
     *            The request params
     * @return AppListReply object
     */
    public abstract AppListReply getNewarrivalApps(HashMap<String, String> params);

    /**
     * get relation application list
     * 
     * @param params
     *            The request params
     * @return AppListReply object
     */
    public abstract AppListReply getRelatedApps(HashMap<String, String> params);

    /**
     * Score for an application
     * 
     * @param params
     *            The request params
     * @return CommonResultReply object
     */
    public abstract CommonResultReply gradeApp(HashMap<String, String> params);

    /**
     * Acquire comment content of an application
     * 
     * @param params
     *            The request params
     * @return AppCommentsListReply object
     */
    public abstract AppCommentsListReply getAppComments(HashMap<String, String> params);

    /**
     * comment for an application
     * 
     * @param params
     *            The request params
     * @return CommonResultReply object
     */
    public abstract CommonResultReply commentApp(HashMap<String, String> params);

    /**
     * get application category
     * 
     * @param params
     *            The request params
     * @return AppCategoryListReply object
     */
    public abstract AppCategoryListReply getAppCategories(
            HashMap<String, String> params);

    /**
     * Acquire application list of a category
     * 
     * @param params
     *            The request params
     * @return AppListReply object
     */
    public abstract AppListReply getAppCategoryContent(
            HashMap<String, String> params);

    /**
     * Acquire count of application list of a category
     * 
     * @param params
     *            The request params
     * @return CommonResultReply object
     */
    public abstract CommonResultReply getAppCategoryContentAmount(
            HashMap<String, String> params);

    /**
     * Acquire detail application information
     * 
     * @param params
     *            The request params
     * @return AppDetailReply object
     */
    public abstract AppDetailReply getAppDetailInfo(
            HashMap<String, String> params);

    /**
     * get recently updated list of applications
     * 
     * @param params
     *            The request params
     * @return AppListReply object
     */
    public abstract AppListReply getAppLatestVersions(
            HashMap<String, String> params);

    /**
     * Takes a list of installed app records instead of a parameter map and returns upgrade
     * information for them.
     */
    public abstract AppListReply getAppUpgradeInfo(List<AppInfo> list);

    /**
     * order for an application
     * 
     * @param params
     *            The request params
     * @return CommonResultReply object
     */
    public abstract CommonResultReply orderApp(HashMap<String, String> params);

    /**
     * Verify payment password
     * 
     * @param params
     *            The request params
     * @return CommonResultReply object
     */
    public abstract CommonResultReply checkPaymentPassword(
            HashMap<String, String> params);

    /**
     * get genre list
     * 
     * @param params
     *            The request params
     * @return AppGenreListReply object
     */
    public abstract AppGenreListReply getGenres(HashMap<String, String> params);

    /**
     * Acquire application partners
     * 
     * @param params
     *            The request params
     * @return PartnerListReply object
     */
    public abstract PartnerListReply getPartners(HashMap<String, String> params);

    /**
     * Acquire grade of current user
     * 
     * @param params
     *            The request params
     * @return CommonResultReply object
     */
    public abstract CommonResultReply getCustomerGrade(
            HashMap<String, String> params);

    /**
     * Get application information
     * 
     * @param params
     *            The request params
     * @return AppListReply object
     */
    public abstract AppListReply getAppInfoByPackageName(
            HashMap<String, String> params);

    /**
     * New application recommendation interface, group by demand.
     * 
     * @param params
     *            The request params
     * @return RecommendedListReply object
     */
    public abstract RecommendedListReply getRecommendedList(
            HashMap<String, String> params);

    /**
     * Acquire album list
     * 
     * @param params
     *            The request params
     * @return AppCategoryListReply object
     */
    public abstract AppCategoryListReply getAlbumList(HashMap<String, String> params);

    /**
     * Acquire application list of an album
     * 
     * @param params
     *            The request params
     * @return AppListReply object
     */
    public abstract AppListReply getAlbumContent(HashMap<String, String> params);

    /**
     * Acquire hotwords
     * 
     * @param params
     *            The request params
     * @return HotwordsListReply object
     */
    public abstract HotwordsListReply getHotWords(HashMap<String, String> params);

    /**
     * getPresetApps
     * 
     * @param params
     *            The request params
     * @return AppListReply object
     */
    public abstract AppListReply getPresetApps(HashMap<String, String> params);

    /**
     * getAppUpgradeInfoByPackageName
     * 
     * @param params
     *            The request params
     * @return AppListReply object
     */
    public abstract AppListReply getAppUpgradeInfoByPackageName(
            HashMap<String, String> params);

    /**
     * getAppInfoFromWeb
     * 
     * @param params
     *            The request params
     * @return AppListReply object
     */
    public abstract AppListReply getAppInfoFromWeb(HashMap<String, String> params);

    public abstract CommonResultReply reportInstallResult(
            HashMap<String, String> params);

    public abstract AppDescListReply getAppDescription(
            HashMap<String, String> params);

    /**
     * Runs the parser steps in a fixed order: set the response body, set the encoding, then the
     * two processing calls, and finally take the result. Subclasses that pass their own parser
     * depend on this order.
     */
    protected AppStoreDataReply request(c iService, String httpResponse) {
        iService.a(httpResponse);
        iService.b(getEncode());
        iService.a();
        iService.b();
        return iService.c();
    }

    public abstract RecommendedListReply getColumnRecommendedList(
            String columnId);

    /**
     * Reports the given package names, with the device model, version and serial number, for the
     * given app type.
     */
    public abstract CommonResultReply reportApp(long appType,
            List<String> packageNameList, String model, String version,
            String sn);

    public abstract PictureListReply getStartupPictures();

    /**
     * Returns favorite apps within the range from startPosition to endPosition.
     */
    public abstract AppListReply getFavoriteApps(int startPosition, int endPosition);

    /**
     * Like getFavoriteApps, this uses a position range, and the results are limited to the given
     * category names.
     */
    public abstract AppListReply getHotRankingApps(int startPosition,
            int endPosition, List<String> catnamelist);

    public abstract AppCategoryListReply getNaviCategories(int level);

    public abstract AppStoreSettingsReply getAppStoreSettings();

    public abstract CommonResultReply reportDeviceInfo(DeviceInfo deviceInfo);

    /**
     * get activity reminder information
     */
    public abstract ActivityRemindReply getActivityRemind(
            HiSDKInfo hiSDKInfo);

    /**
     * get activity list
     */
    public abstract ActivityListReply getActivityList(
            HiSDKInfo hiSDKInfo);

    /**
     * get activity configuration
     */
    public abstract ActivityConfigReply getActivityConfig(
            HiSDKInfo hiSDKInfo);

    /**
     * get activity prize rank
     */
    public abstract CreditsRankReply getCreditsRank(HiSDKInfo hiSDKInfo);

    /**
     * get prize rule
     */
    public abstract CreditsRuleReply getCreditsRule(
            HiSDKInfo hiSDKInfo);

    /**
     * exchange credits for a prize
     */
    public abstract CommonResultReply exchangePrize(HiSDKInfo hiSDKInfo,
            AddressInfoReply addressInfoReply, String creditsExchangeId);

    /**
     * get prize detail
     */
    public abstract PrizeDetailReply getPrizeDetail(
            HiSDKInfo hiSDKInfo, String creditExchangeId, int version);

    /**
     * get prize list
     */
    public abstract PrizeInfoListReply getPrizeInfoList(
            HiSDKInfo hiSDKInfo, int startIndex, int endIndex);

    /**
     * get user credits information
     */
    public abstract UserCreditsReply getUserCreditsInfo(
            HiSDKInfo hiSDKInfo);

    /**
     * to determine whether the recipient information is correct
     */
    public abstract CommonResultReply confirmAddressInfo(
            HiSDKInfo hiSDKInfo, AddressInfoReply addressInfoReply,
            String creditsExchangeId);

    /**
     * get acceptance list information
     */
    public abstract AddressInfoListReply getAddressInfoList(
            HiSDKInfo hiSDKInfo);

    /**
     * save, update receiving information
     */
    public abstract CommonResultReply saveAddressInfo(HiSDKInfo hiSDKInfo,
            AddressInfoReply addressInfoReply);

    /**
     * get prize history of the user
     */
    public abstract HistoryPrizeListReply getHistoryPrize(
            HiSDKInfo hiSDKInfo);

    /**
     * Obtain the default current user address information.
     */
    public abstract AddressInfoReply getDefaultAddress(
            HiSDKInfo hiSDKInfo);

}
