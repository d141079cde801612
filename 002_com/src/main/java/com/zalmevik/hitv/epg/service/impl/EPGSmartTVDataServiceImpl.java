/*
 * Serves app store and account requests for the smart TV EPG. Each method looks up its endpoint by
 * key in the current EPGInfo action map and returns an empty string if that entry is missing or
 * empty. Otherwise it sends the request and passes the response text to the matching parser from
 * the inherited factory. Queries are sent as GET, with the caller's map passed to assembleEPGUrl;
 * writes are sent as POST, with the map as the body. Before posting, the recharge and password
 * methods replace sensitive fields in the caller's map with CommonTools.encryptData output and
 * mark the map with convertflag.
 */
package com.zalmevik.hitv.epg.service.impl;

import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.service.EPGSmartTVDataService;
import com.zalmevik.hitv.http.HttpClientHandler;
import com.zalmevik.hitv.util.CommonTools;

import java.util.HashMap;

/**
 * 来分发EPG接口返回数据实现类
 *
 */
public class EPGSmartTVDataServiceImpl extends EPGSmartTVDataService{

    /**
     * Shared service, assigned only inside getInstance while the class monitor is held; every
     * request method reads its endpoints through this instance's current EPGInfo.
     */
    private static EPGSmartTVDataService instance = null;
	
	private EPGSmartTVDataServiceImpl() {
		super();
	}

	private EPGSmartTVDataServiceImpl(EPGInfo epgInfo,String... parserFactoryClassName) {
		super(epgInfo,parserFactoryClassName);
	}
	
	/**
	 * The first call fixes the parser factory and runs refresh. Every later call refreshes with its
	 * EPGInfo; its parserFactoryClassName arguments have no effect.
	 */
	public static synchronized EPGSmartTVDataService getInstance(EPGInfo epgInfo,String... parserFactoryClassName) {
		if (instance == null) {
			synchronized(EPGSmartTVDataServiceImpl.class) {
				if (instance == null) {
					// The instance is stored before refresh runs, but the whole method is
					// synchronized on the class, so no other getInstance caller can obtain it in
					// between.
					instance = new EPGSmartTVDataServiceImpl(epgInfo,parserFactoryClassName);
					instance.refresh(epgInfo);
				}
			}
		}
		else{
		    // Later calls replace the EPGInfo on the shared instance. The URL, the default params,
		    // and the login name and IP used by checkLoginPassword, then come from the newest
		    // caller's EPGInfo.
		    instance.refresh(epgInfo);
		}
		return instance;
	}
	
	@Override
	public Object getSearchResults(java.util.HashMap<String,String> postData) {
		// If the AppSearchList entry is absent or empty, the method returns "" without any network
		// call, so callers must tell this string apart from a parsed result.
		String url = getEpgInfo().getActions().get("AppSearchList");
		if(url == null || url.equals("")){
			return "";
		}
		// The search posts postData as the request body, so assembleEPGUrl gets only the endpoint,
		// unlike the GET methods, which also pass their parameter map.
		String sData = HttpClientHandler.postString(assembleEPGUrl(url), postData, encode);
		return execute(factory.getSearchResultListParser(), sData);
	}

	@Override
	public Object getRecommendedApps(java.util.HashMap<String, String> actionParam) {
		String url = getEpgInfo().getActions().get("AppPromotion");
		if(url == null || url.equals("")){
			return "";
		}
		// This is a GET request: actionParam goes to assembleEPGUrl together with the endpoint,
		// and the response is read using the inherited encode setting.
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParam), encode);
		return execute(factory.getRecommendedListParser(),sData);
	}
	
	@Override
	public Object getAppRanks(java.util.HashMap<String,String> actionParam) {
		String url = getEpgInfo().getActions().get("AppTopdown");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParam), encode);
		return execute(factory.getRankListParser(),sData);
	}

	@Override
	public Object getNewarrivalApps(java.util.HashMap<String,String> actionParam) {
		String url = getEpgInfo().getActions().get("AppNewArrival");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParam), encode);
		return execute(factory.getNewArrivalListParser(),sData);
	}
	
	@Override
	public Object getRelatedApps(java.util.HashMap<String,String> actionParam) {
		String url = getEpgInfo().getActions().get("GetRelatedApp");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParam), encode);
		return execute(factory.getRelatedListParser(),sData);
	}
	
	@Override
	public Object gradeApp(java.util.HashMap<String,String> postData) {
		String url = getEpgInfo().getActions().get("GradeLevel");
		if(url == null || url.equals("")){
			return "";
		}
		// Grading is a write, so postData is posted as the body unchanged; nothing in it is
		// encrypted.
		String sData = HttpClientHandler.postString(assembleEPGUrl(url), postData, encode);
		return execute(factory.getGradeAppResultParser(), sData);
	}
	
	@Override
	public Object commentApp(java.util.HashMap<String,String> postData) {
		String url = getEpgInfo().getActions().get("Comments");
		if(url == null || url.equals("")){
			return "";
		}
		// Comments are posted as given; getAppComments reads them back with a GET against the
		// separate FetchComments endpoint.
		String sData = HttpClientHandler.postString(assembleEPGUrl(url), postData, encode);
		return execute(factory.getCommentAppResultParser(), sData);
	}

	@Override
	public Object getAppComments(java.util.HashMap<String,String> actionParam) {
		String url = getEpgInfo().getActions().get("FetchComments");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParam), encode);
		return execute(factory.getCommentListParser(),sData);
	}

	@Override
	public Object getAppCategories(
			java.util.HashMap<String, String> actionParam) {
		String url = getEpgInfo().getActions().get("AppCategory");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParam), encode);
		return execute(factory.getCategoryListParser(),sData);
	}

	@Override
	public Object getAppCategoryContent(
			java.util.HashMap<String, String> actionParam) {
		String url = getEpgInfo().getActions().get("AppCatContent");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParam), encode);
		return execute(factory.getCategoryContentListParser(),sData);
	}

	@Override
	public Object getAppCategoryContentAmount(
			java.util.HashMap<String, String> actionParam) {
		String url = getEpgInfo().getActions().get("AppCatContentTotal");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParam), encode);
		// The category total has its own parser, separate from the list parser that
		// getAppCategoryContent uses, even though both requests follow the same GET flow.
		return execute(factory.getCategoryContentAmountParser(),sData);
	}
	@Override
	public Object getAppDetailInfo(java.util.HashMap<String,String> actionParam) {
		String url = getEpgInfo().getActions().get("AppInfo");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParam), encode);
		return execute(factory.getAppDetailParser(),sData);
	}
	
	@Override
	public Object getAppLatestVersions(java.util.HashMap<String,String> postData) {
		String url = getEpgInfo().getActions().get("AppVersionInfo");
		if(url == null || url.equals("")){
			return "";
		}
		// Unlike getAppDetailInfo, this version lookup is a POST, so its parameters travel in the
		// body rather than through assembleEPGUrl.
		String sData = HttpClientHandler.postString(assembleEPGUrl(url), postData, encode);
		return execute(factory.getLatestVersionListParser(),sData);
	}
	
	@Override
	public Object orderApp(java.util.HashMap<String,String> postData) {
		String url = getEpgInfo().getActions().get("OrderApp");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.postString(assembleEPGUrl(url), postData, encode);
		// Ordering posts postData unchanged; only the recharge and password methods rewrite fields
		// before sending.
		return execute(factory.getOrderAppResultParser(), sData);
	}
	
	@Override
	public Object prepaidCardRecharge(HashMap<String, String> postData) {
		String url = getEpgInfo().getActions().get("PrepaidCardRecharge");
		if(url == null || url.equals("")){
			return "";
		}
		// convertflag marks a map whose sensitive fields are already encrypted. If the same map is
		// sent again, for example on a retry, its values are not encrypted a second time. The
		// caller's map itself is changed.
		if(postData.get("convertflag") == null) {
			String text = postData.get("cardno");
			String pwd =  postData.get("cardpassword");
			// The card number and card password are each replaced with the output of encryptData
			// mode 0 under the same fixed key, and the flag is set afterwards.
			String crypText = CommonTools.encryptData(0, text, "YOUR_16_CHAR_KEY");
			postData.put("cardno", crypText);
			text = CommonTools.encryptData(0, pwd, "YOUR_16_CHAR_KEY");
			postData.put("cardpassword", text);
			postData.put("convertflag", "1");
		}
		String sData = HttpClientHandler.postString(assembleEPGUrl(url), postData, encode);
		return execute(factory.getPrepaidCardRechargeResultParser(), sData);
	}
	
	@Override
	public Object bankCardRecharge(HashMap<String, String> postData) {
		String url = getEpgInfo().getActions().get("BankCardRecharge");
		if(url == null || url.equals("")){
			return "";
		}
		// This is the same one-time conversion as in prepaidCardRecharge, applied to the bank card
		// number, ID card number and phone number. All three are converted whenever the flag is
		// absent, with no check for empty values.
		if(postData.get("convertflag") == null) {
			String text = postData.get("bankcardno");
			String id = postData.get("idcardno");
			String phone =  postData.get("phoneno");
			String crypText = CommonTools.encryptData(0, text, "YOUR_16_CHAR_KEY");
			postData.put("bankcardno", crypText);
			text = CommonTools.encryptData(0, id, "YOUR_16_CHAR_KEY");
			postData.put("idcardno", text);
			text = CommonTools.encryptData(0, phone, "YOUR_16_CHAR_KEY");
			postData.put("phoneno", text);
			postData.put("convertflag", "1");
		}
		String sData = HttpClientHandler.postString(assembleEPGUrl(url), postData, encode);
		return execute(factory.getBankCardRechargeResultParser(), sData);
	}
	
	@Override
	public Object getRechargeStatus(
			java.util.HashMap<String, String> actionParam) {
		String url = getEpgInfo().getActions().get("GetChargeStatus");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParam), encode);
		// The status query carries no converted fields; actionParam is passed to assembleEPGUrl as
		// given.
		return execute(factory.getRechargeStatusParser(),sData);
	}

	@Override
	public Object getRechargeHistory(
			java.util.HashMap<String, String> actionParam) {
		String url = getEpgInfo().getActions().get("GetChargeHistory");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParam), encode);
		return execute(factory.getRechargeHistoryParser(),sData);
	}
	
	@Override
	public Object recoverPassword(HashMap<String, String> postData) {
		String url = getEpgInfo().getActions().get("RecoverPassWord");
		if(url == null || url.equals("")){
			return "";
		}
		// Password recovery posts postData unchanged, without the encryption or convertflag step
		// used by the other password methods.
		String sData = HttpClientHandler.postString(assembleEPGUrl(url), postData, encode);
		return execute(factory.getRecoverPasswordResultParser(), sData);
	}
	
	@Override
	public Object getCustomerInfo(java.util.HashMap<String, String> actionParam) {
		String url = getEpgInfo().getActions().get("GetCustomerInfo");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParam), encode);
		return execute(factory.getCustomerInfoParser(),sData);
	}
	
	@Override
	public Object registerCustomer(java.util.HashMap<String, String> postData) {
		return null;
	}
	
	@Override
	public Object modifyCustomerInfo(HashMap<String, String> postData) {
		String url = getEpgInfo().getActions().get("ModifyCustomerInfo");
		if(url == null || url.equals("")){
			return "";
		}
		// Customer details are posted as given; none of the fields is encrypted here.
		String sData = HttpClientHandler.postString(assembleEPGUrl(url), postData, encode);
		return execute(factory.getModifyCustomerInfoResultParser(), sData);
	}
	
	@Override
	public Object getAccountPeriods(HashMap<String, String> actionParams) {
		String url = getEpgInfo().getActions().get("AccountPeriod");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParams), encode);
		return execute(factory.getAccountPeriodListParser(), sData);
	}
	
	@Override
	public Object getAccountPeriodDetail(HashMap<String, String> actionParams) {
		String url = getEpgInfo().getActions().get("AccountDetail");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParams), encode);
		// AccountDetail responses are read by the subscription list parser, not the period list
		// parser used by getAccountPeriods.
		return execute(factory.getAccountSubscriptionListParser(), sData);
	}
	
	@Override
	public Object getAccountBalance(java.util.HashMap<String, String> actionParam) {
		String url = getEpgInfo().getActions().get("GetAccountBalance");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParam), encode);
		return execute(factory.getAccountBalanceParser(),sData);
	}
	
	@Override
	public Object setLoginPassword(HashMap<String, String> postData) {
		String url = getEpgInfo().getActions().get("ModifyLoginPassWord");
		if(url == null || url.equals("")){
			return "";
		}
		// Each password is encrypted only when it is present and non-empty, and convertflag is set
		// only in that case. For example, with oldpwd "" and newpwd "abc", only newpwd is
		// encrypted and the flag is set. If both are empty, the map is posted unchanged and
		// without the flag, so a later call checks the fields again.
		if(postData.get("convertflag") == null) {
			String oldPwd = postData.get("oldpwd");
			String newPwd = postData.get("newpwd");
			if(oldPwd != null && ! oldPwd.equals("") ) {
				oldPwd = CommonTools.encryptData(0, oldPwd, "YOUR_16_CHAR_KEY");
				postData.put("oldpwd",oldPwd);
				postData.put("convertflag", "1");
			}
			
			if(newPwd != null && ! newPwd.equals("") ) {
				newPwd = CommonTools.encryptData(0, newPwd, "YOUR_16_CHAR_KEY");
				postData.put("newpwd", newPwd);
				postData.put("convertflag", "1");
			}
		}
		String sData = HttpClientHandler.postString(assembleEPGUrl(url), postData, encode);
		return execute(factory.getLoginPasswordSetResultParser(), sData);
	}
	
	@Override
	public Object setPaymentPassword(HashMap<String, String> postData) {
		String url = getEpgInfo().getActions().get("ModifyPayMentPassWord");
		if(url == null || url.equals("")){
			return "";
		}
		// Follows the same rules as setLoginPassword; only the action key and the parser differ.
		if(postData.get("convertflag") == null) {
			String oldPwd = postData.get("oldpwd");
			String newPwd = postData.get("newpwd"); 
			if(oldPwd != null && ! oldPwd.equals("") ) {
				oldPwd = CommonTools.encryptData(0, oldPwd, "YOUR_16_CHAR_KEY");
				postData.put("oldpwd",oldPwd);
				postData.put("convertflag", "1");
			}
			
			if(newPwd != null && ! newPwd.equals("") ) {
				newPwd = CommonTools.encryptData(0, newPwd, "YOUR_16_CHAR_KEY");
				postData.put("newpwd", newPwd);
				postData.put("convertflag", "1");
			}
		}
		String sData = HttpClientHandler.postString(assembleEPGUrl(url), postData, encode);
		return execute(factory.getPaymentPasswordSetResultParser(), sData);
	}
	
	@Override
	public Object checkLoginPassword(HashMap<String, String> postData) {
		String url = getEpgInfo().getActions().get("CheckLoginPassWord");
		if(url == null || url.equals("")){
			return "";
		}
		if(postData.get("convertflag") == null) {
			String pwd = postData.get("customerPassword");
			// Unlike the other converted fields, this one uses encryptData mode 1, which also
			// takes the login name and IP of the current EPGInfo. The result therefore depends on
			// the EPGInfo set by the most recent getInstance call.
			pwd = CommonTools.encryptData(1, pwd, "YOUR_16_CHAR_KEY",getEpgInfo().getLoginName(),getEpgInfo().getIp());
			postData.put("customerPassword", pwd);
			postData.put("convertflag", "1");
		}
		String sData = HttpClientHandler.postString(assembleEPGUrl(url), postData, encode);
		return execute(factory.getCheckLoginPasswordResultParser(), sData);
	}
	
	@Override
	public Object checkPaymentPassword(HashMap<String, String> postData) {
		String url = getEpgInfo().getActions().get("CheckPayMentPassWord");
		if(url == null || url.equals("")){
			return "";
		}
		if(postData.get("convertflag") == null) {
			String pwd = postData.get("password");
			// The payment password uses mode 0 with the fixed key and no login details, unlike
			// checkLoginPassword, which adds the login name and IP.
			pwd = CommonTools.encryptData(0, pwd, "YOUR_16_CHAR_KEY");
			postData.put("password", pwd);
			postData.put("convertflag", "1");
		}
		String sData = HttpClientHandler.postString(assembleEPGUrl(url), postData, encode);
		return execute(factory.getCheckPaymentPasswordResultParser(), sData);
	}
	
	@Override
	public Object checkLoginName(HashMap<String, String> postData) {
		String url = getEpgInfo().getActions().get("CheckLoginName");
		if(url == null || url.equals("")){
			return "";
		}
		// The login name check posts postData as given, with no conversion step.
		String sData = HttpClientHandler.postString(assembleEPGUrl(url), postData, encode);
		return execute(factory.getCheckLoginNameResultParser(), sData);
	}
	
	@Override
	public Object getAllGenres(java.util.HashMap<String, String> actionParam) {
		String url = getEpgInfo().getActions().get("GetAllGenres");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParam), encode);
		return execute(factory.getGenreListParser(),sData);
	}
	
	@Override 
	public Object checkEmail(HashMap<String,String> postData) {
		String url = getEpgInfo().getActions().get("CheckEmail");
		if(url == null || url.equals("")){
			return "";
		}
		// The email check posts postData as given, with no conversion step.
		String sData = HttpClientHandler.postString(assembleEPGUrl(url), postData, encode);
		return execute(factory.getCheckEmailResultParser(), sData);
	}
	
	@Override
	public Object getPartners(java.util.HashMap<String, String> actionParam) {
		// This is the only method that calls trace, which it passes its own name before the action
		// map lookup.
		trace("getPartners");
		String url = getEpgInfo().getActions().get("GetParter");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParam), encode);
		return execute(factory.getPartnerListParser(),sData);
	}
	
	@Override
	public Object getCustomerGrade(java.util.HashMap<String, String> actionParam) {
		String url = getEpgInfo().getActions().get("FetchGradeLevel");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParam), encode);
		// The customer grade is read from FetchGradeLevel, a different action key from the
		// GradeLevel endpoint that gradeApp posts to.
		return execute(factory.getCustomerGradeParser(),sData);
	}
	
	@Override
	public Object getAppInfoByPackageName(HashMap<String,String> postData) {
		String url = getEpgInfo().getActions().get("GetAppPackageInfo");
		if(url == null || url.equals("")){
			return "";
		}
		// The package name lookup is a POST, so postData is sent as the body and assembleEPGUrl
		// receives only the endpoint.
		String sData = HttpClientHandler.postString(assembleEPGUrl(url),postData , encode);
		return execute(factory.getAppInfoByPackageNameListParser(),sData);
	}

	@Override
	public Object getRecommendedList(java.util.HashMap<String,String> actionParam) {
		String url = getEpgInfo().getActions().get("GetAppMixedPromotionList");
		if(url == null || url.equals("")){
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url,actionParam), encode);
		// The mixed promotion list uses the extended recommended-list parser, which is distinct
		// from the parser getRecommendedApps uses for AppPromotion.
		return execute(factory.getRecommendedListExParser(), sData);
	}
	
	@Override
	public Object getAlbumList(HashMap<String, String> actionParam) {
		String url = getEpgInfo().getActions().get("GetAppTopicList");
		if(url == null || url.equals("")) {
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParam), encode);
		// The topic list follows the plain GET flow and returns "" when GetAppTopicList has no
		// endpoint.
		return execute(factory.getAlbumListParser(), sData);
	}

	@Override
	public Object getAlbumContent(HashMap<String, String> actionParam) {
		String url = getEpgInfo().getActions().get("GetAppTopicContent");
		if(url == null || url.equals("")) {
			return "";
		}
		String sData = HttpClientHandler.getString(assembleEPGUrl(url, actionParam), encode);
		// Topic content is fetched the same way from GetAppTopicContent and parsed by the album
		// content parser.
		return execute(factory.getAlbumContentParser(), sData);
	}
}
