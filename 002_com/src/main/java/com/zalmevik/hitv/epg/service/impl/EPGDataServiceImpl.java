/*
 * Implements the EPG data service as one process-wide singleton whose methods each turn a named
 * server action into an HTTP request and a parsed result. Each call looks up its action string by
 * key in the current EPGInfo's action map and builds the URL with the inherited assembleEPGUrl. It
 * fetches the response text through HttpClientHandler using the inherited encode setting, then
 * hands that text to the parser the inherited factory supplies and returns what execute produces.
 * Plain reads use GET with the parameters in the URL, while orders, saves, modifications, ratings,
 * searches and a few others use POST with the parameters as the body. Instances exist only through
 * getInstance, which builds the service and passes the EPGInfo to refresh.
 */
package com.zalmevik.hitv.epg.service.impl;

import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.service.EPGDataService;
import com.zalmevik.hitv.http.HttpClientHandler;

import java.util.HashMap;

public class EPGDataServiceImpl extends EPGDataService {

	/**
	 * Holds the one shared service; it stays null until the first getInstance call and this class
	 * never resets it afterwards.
	 */
	private static EPGDataService instance = null;
	
	private EPGDataServiceImpl() {
		
	}
	
	/**
	 * Private, like the no-argument constructor, so getInstance is the only way to obtain the
	 * service; the EPGInfo and the optional parser factory class names are handed straight to the
	 * base class.
	 */
	private EPGDataServiceImpl(EPGInfo epgInfo, String... parserFactoryClassName) {
		super(epgInfo, parserFactoryClassName);
	}

	/**
	 * Returns the single shared instance. Only the first call builds the service; every call
	 * refreshes it with the given EPGInfo. Later calls ignore parserFactoryClassName, so the parser
	 * factory chosen on the first call stays for the life of the process.
	 */
	public static synchronized EPGDataService getInstance(EPGInfo epgInfo,
			String... parserFactoryClassName) {
		// The static synchronized modifier already holds the class lock here, so only one thread
		// at a time can take either branch.
		if (instance == null) {
			synchronized (EPGDataServiceImpl.class) {
				if (instance == null) {
					instance = new EPGDataServiceImpl(epgInfo, parserFactoryClassName);
					// The first path calls refresh as well, so both branches hand back an instance
					// that has been refreshed with the caller's epgInfo.
					instance.refresh(epgInfo);
				}
			}
		} else {
			// This path replaces the EPGInfo used by later calls and rebuilds the URL and default
			// params from it.
			instance.refresh(epgInfo);
		}
		// Every caller gets the same object, so an EPGInfo passed by one caller is what every
		// other holder of the instance uses from then on.
		return instance;
	}

	/**
	 * Basic GET flow: the action stored under GetIcspList is combined with the parameters into the
	 * URL, the response is read as text with the inherited encode setting, and the factory's
	 * IcspList parser turns it into the returned object.
	 */
	@Override
	public Object getIcspList(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetIcspList"), parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getIcspListParser(), xml);
	}

	/**
	 * Same GET flow as getIcspList, keyed by GetCategoryList and read through the category list
	 * parser.
	 */
	@Override
	public Object getCategoryList(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetCategoryList"), parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getCategoryListParser(), xml);
	}

	/**
	 * Like every program list helper, this writes ListKey into the caller's own map, replacing any
	 * earlier value, so a map reused for a later call still carries this key; a null map throws
	 * NullPointerException at put.
	 */
	@Override
	public Object getProgramCategoryContentList(HashMap<String, String> parameters) {
		
		parameters.put("ListKey",
				getEpgInfo().getProgramListKeys().get("VodCategoryContentList"));
		return getProgramList(parameters);
	}

	@Override
	public Object getProgramIcspPromotionList(HashMap<String, String> parameters) {
		parameters.put("ListKey",
				getEpgInfo().getProgramListKeys().get("VodIcspPromotionList"));
		return getProgramList(parameters);

	}

	@Override
	public Object getProgramEndSoonList(HashMap<String, String> parameters) {
		parameters.put("ListKey",
				getEpgInfo().getProgramListKeys().get("VodEndSoonList"));
		return getProgramList(parameters);
	}

	@Override
	public Object getProgramNewArrivalList(HashMap<String, String> parameters) {
		parameters.put("ListKey",
				getEpgInfo().getProgramListKeys().get("VodNewArrivalList"));
		return getProgramList(parameters);
	}

	/**
	 * The key looked up is spelled VodRecentWatchcingList, so the EPGInfo's program list keys must
	 * use exactly that spelling for a ListKey to be found.
	 */
	@Override
	public Object getProgramRecentWatchingList(HashMap<String, String> parameters) {
		parameters.put("ListKey",
				getEpgInfo().getProgramListKeys().get("VodRecentWatchcingList"));
		return getProgramList(parameters);
	}

	/**
	 * Unlike the other program lists, search sends its parameters, including the ListKey set here,
	 * as a POST body to the bare GetVodList URL. It still reuses the program list parser, so
	 * search results come back in the same shape as getProgramList's.
	 */
	@Override
	public Object getProgramSearchResultList(HashMap<String, String> parameters) {
		parameters.put("ListKey",
				getEpgInfo().getProgramListKeys().get("VodSearchList"));
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetVodList"));
		xml = HttpClientHandler.postString(url, parameters, super.encode);
		return execute(super.factory.getProgramListParser(), xml);
	}

	/**
	 * PVOD content takes the same GetVodList GET as the VOD lists; only the ListKey, read from the
	 * PvodCategoryContentList entry, tells the server which list to return.
	 */
	@Override
	public Object getPVODContentList(HashMap<String, String> parameters) {
		parameters.put("ListKey",
				getEpgInfo().getProgramListKeys().get("PvodCategoryContentList")); 
		return getProgramList(parameters);

	}

	@Override
	public Object getProgramRankList(HashMap<String, String> parameters) {
		parameters.put("ListKey",
				getEpgInfo().getProgramListKeys().get("VodTopViewedList"));
		return getProgramList(parameters);
	}

	@Override
	public Object getProgramMostWatchingList(HashMap<String, String> parameters) {
		parameters.put("ListKey",
				getEpgInfo().getProgramListKeys().get("VodMostWatchingList"));
		return getProgramList(parameters);
	}

	@Override
	public Object getProgramAlsoViewedList(HashMap<String, String> parameters) {
		parameters.put("ListKey",
				getEpgInfo().getProgramListKeys().get("VodAlsoViewedList"));
		return getProgramList(parameters);
	}

	/**
	 * Shared endpoint for the program list helpers, which differ only in the ListKey they put into
	 * parameters before calling this. The whole map goes into the GetVodList URL. Called directly,
	 * it sends whatever ListKey the caller supplied, or none.
	 */
	@Override
	public Object getProgramList(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetVodList"), parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getProgramListParser(), xml);
	}

	/**
	 * Teletext lists and teletext meta info use separate actions and separate parsers, but the
	 * same GET flow.
	 */
	@Override
	public Object getTeletextList(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetTeleTextList"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getTeletextListParser(), xml);
	}

	@Override
	public Object getTeletextMetaInfo(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetTeleTextMetaInfo"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getTeletextMetaInfoParser(), xml);
	}

	@Override
	public Object getProgramMetaInfo(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetProgramMetaInfo"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getProgramMetaInfoParser(), xml);
	}

	/**
	 * The price list is read from the action stored under GetProgramPaymentInfo, so the method
	 * name and the action key differ.
	 */
	@Override
	public Object getProgramPriceList(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(
				getEpgInfo().getActions().get("GetProgramPaymentInfo"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getProgramPriceListParser(), xml);
	}

	/**
	 * Ordering posts the parameters: assembleEPGUrl receives the action alone, so the request
	 * parameters travel only in the body.
	 */
	@Override
	public Object orderProgram(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("OrderProgram"));
		xml = HttpClientHandler.postString(url, parameters, super.encode);
		return execute(super.factory.getOrderProgramResultParser(), xml);
	}

	@Override
	public Object orderApp(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("OrderApp"));
		xml = HttpClientHandler.postString(url, parameters, super.encode);
		return execute(super.factory.getOrderAppResultParser(), xml);
	}

	@Override
	public Object orderChannel(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("OrderChannel"));
		xml = HttpClientHandler.postString(url, parameters, super.encode);
		return execute(super.factory.getOrderChannelResultParser(), xml);
	}

	/**
	 * Same POST flow as orderProgram, keyed by SaveBookmark and read through the bookmark result
	 * parser.
	 */
	@Override
	public Object saveBookMark(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("SaveBookmark"));
		xml = HttpClientHandler.postString(url, parameters, super.encode);
		return execute(super.factory.getSaveBookMarkResultParser(), xml);
	}

	@Override
	public Object getSerialVODEpisodeInfo(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetSerialvodEpisodeInfo"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getSerialVODEpisodeInfoParser(), xml);
	}

	/**
	 * Bill info and bill items come from two separate GET actions, QueryBillInfo and
	 * QueryBillItems, each with its own parser.
	 */
	@Override
	public Object getBillInfo(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("QueryBillInfo"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getBillInfoParser(), xml);

	}

	@Override
	public Object getBillItems(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("QueryBillItems"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getBillItemsParser(), xml);

	}

	@Override
	public Object getRechargeHistory(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetRechargeHistory"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getRechargeHistoryParser(), xml);
	}

	@Override
	public Object getSubscriptionList(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("QuerySubscription"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getSubscriptionListParser(), xml);
	}

	@Override
	public Object getAccountBalance(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetAccountBalance"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getAccountBalanceParser(), xml);
	}

	/**
	 * Status is read with GET from PrepaidCardRechargeStatus, while the recharge itself posts to
	 * PrepaidCardRecharge.
	 */
	@Override
	public Object getRechargeStatus(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get(
				"PrepaidCardRechargeStatus"), parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getRechargeStatusParser(), xml);
	}

	/**
	 * One of three methods that guard the action lookup, with prepaidCardRecharge and
	 * checkPaymentPassword. When no BankCardRecharge action is configured, or it is empty, no
	 * request is made and an empty String is returned instead of a parsed result.
	 */
	@Override
	public Object bankCardRecharge(HashMap<String, String> parameters) {
		String xml = "";
		String url = getEpgInfo().getActions().get("BankCardRecharge");
		// equals runs only after the null check passes, so a missing action never throws here.
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url);
			xml = HttpClientHandler.postString(url, parameters, super.encode);
			return execute(super.factory.getBankCardRechargeResultParser(), xml);
		} else {
			return "";
		}
	}

	/**
	 * Same guard as bankCardRecharge: an absent or empty PrepaidCardRecharge action yields "" and
	 * no network call.
	 */
	@Override
	public Object prepaidCardRecharge(HashMap<String, String> parameters) {
		String xml = "";
		String url = getEpgInfo().getActions().get("PrepaidCardRecharge");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url);
			xml = HttpClientHandler.postString(url, parameters, super.encode);
			return execute(super.factory.getPrepaidCardRechargeResultParser(),
					xml);
		} else {
			return "";
		}
	}

	/**
	 * Reading card info is a GET with the parameters in the URL, while deleteBankCardInfo below
	 * posts them to DelBankCardInfo.
	 */
	@Override
	public Object getBankCardInfo(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("ReadBankCardInfo"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getBankCardInfoParser(), xml);
	}

	@Override
	public Object deleteBankCardInfo(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("DelBankCardInfo"));
		xml = HttpClientHandler.postString(url, parameters, super.encode);
		return execute(super.factory.getDeleteBankCardInfoResultParser(), xml);
	}

	@Override
	public Object modifyCustomerInfo(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("ModifyCustomerInfo"));
		xml = HttpClientHandler.postString(url, parameters, super.encode);
		return execute(super.factory.getModifyCustomerInfoResultParser(), xml);
	}

	/**
	 * Posts to ModifyPaymentPassWord; unlike checkPaymentPassword, there is no check for an empty
	 * or absent action before the URL is built.
	 */
	@Override
	public Object modifyPaymentPassword(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("ModifyPaymentPassWord"));
		xml = HttpClientHandler.postString(url, parameters, super.encode);
		return execute(super.factory.getModifyPaymentPasswordResultParser(),
				xml);
	}

	/**
	 * With no CheckPaymentPassWord action configured, or an empty one, no check request is sent
	 * and "" is returned.
	 */
	@Override
	public Object checkPaymentPassword(HashMap<String, String> parameters) {
		String xml = "";
		String url = getEpgInfo().getActions().get("CheckPaymentPassWord");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url);
			xml = HttpClientHandler.postString(url, parameters,
					super.encode);
			return execute(
					super.factory.getCheckPaymentPasswordResultParser(), xml);
		} else {
			return "";
		}
	}

	/**
	 * Product groups, their content and product detail are three GET actions, each with its own
	 * parser; orderProduct is the matching POST.
	 */
	@Override
	public Object getProductGroupList(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetProductGroups"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getProductGroupListParser(), xml);
	}

	@Override
	public Object getProductGroupContentList(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get(
				"GetProductGroupsContent"), parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getProductGroupContentListParser(), xml);
	}

	@Override
	public Object getProductDetail(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetProductDetail"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getProductDetailParser(), xml);
	}

	@Override
	public Object orderProduct(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("OrderProduct"));
		xml = HttpClientHandler.postString(url, parameters, super.encode);
		return execute(super.factory.getOrderProductResultParser(), xml);
	}

	@Override
	public Object getOrderHistory(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetOrderedHistory"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getOrderedHistoryParser(), xml);
	}

	/**
	 * The full channel list and a category's channel list share getChannelListParser, so both
	 * return the same result shape; getDefaultChannelInfo uses the channel detail parser instead.
	 */
	@Override
	public Object getAllChannelInfo(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetChannelListInfo"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getChannelListParser(), xml);
	}

	@Override
	public Object getChannelCategoryContentList(
			HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get(
				"GetChannelCategoryContent"), parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getChannelListParser(), xml);

	}

	@Override
	public Object getDefaultChannelInfo(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetDefaultChannel"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getChannelDetailParser(), xml);
	}

	/**
	 * The TVOD schedule is fetched from the GetChannelSchedule action with the parameters in the
	 * URL.
	 */
	@Override
	public Object getTVODChannelSchedule(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetChannelSchedule"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getTVODChannelScheduleParser(), xml);
	}

	/**
	 * Keyed by GetAdInfo and read through the factory's ADList parser.
	 */
	@Override
	public Object getADInfo(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetAdInfo"), parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getADListParser(), xml);
	}

	@Override
	public Object getAppEngineInfo(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetAppEngineInfo"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getAppEngineInfoParser(), xml);
	}

	@Override
	public Object getAppPriceInfo(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetAppPaymentInfo"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getAppPriceListParser(), xml);

	}

	/**
	 * Shared GET endpoint for the app list helpers. Each takes its ListKey from the EPGInfo's app
	 * list keys, not the program list keys, before delegating here.
	 */
	@Override
	public Object getAppList(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetAppList"), parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getAppListParser(), xml);
	}

	/**
	 * Mirrors getProgramSearchResultList: a POST to GetAppList with the ListKey in the body, read
	 * through the same parser as getAppList.
	 */
	@Override
	public Object getAppSearchResultList(HashMap<String, String> parameters) {
		parameters.put("ListKey",
				getEpgInfo().getAppListKeys().get("AppSearchList"));
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetAppList"));
		xml = HttpClientHandler.postString(url, parameters,
				super.encode);
		return execute(super.factory.getAppListParser(), xml);

	}

	@Override
	public Object getAppNewArrivalList(HashMap<String, String> parameters) {
		parameters.put("ListKey",
				getEpgInfo().getAppListKeys().get("AppNewArrivalList"));

		return getAppList(parameters);
	}

	@Override
	public Object getRelatedAppList(HashMap<String, String> parameters) {
		parameters.put("ListKey",
				getEpgInfo().getAppListKeys().get("AppRelatedList"));

		return getAppList(parameters);
	}

	@Override
	public Object getAppCategoryContentList(HashMap<String, String> parameters) {
		parameters.put("ListKey", (String) getEpgInfo().getAppListKeys()
				.get("AppCategoryContentList"));

		return getAppList(parameters);
	}

	@Override
	public Object getAppRankList(HashMap<String, String> parameters) {
		parameters.put("ListKey",
				getEpgInfo().getAppListKeys().get("AppTopDownList"));

		return getAppList(parameters);
	}

	@Override
	public Object getAppPromotionList(HashMap<String, String> parameters) {
		parameters.put("ListKey",
				getEpgInfo().getAppListKeys().get("AppPromotionList"));

		return getAppList(parameters);
	}

	/**
	 * The latest version info has its own action and parser, separate from the app list requests.
	 */
	@Override
	public Object getAppLatestVersionInfo(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetAppLatestVersion"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getAppLatestVersionInfoParser(), xml);
	}

	/**
	 * The count comes from GetAppCategoryContentCount with its own parser, so a category's amount
	 * and its list take two requests.
	 */
	@Override
	public Object getAppCategoryContentAmount(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get(
				"GetAppCategoryContentCount"), parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getAppCategoryContentAmountParser(), xml);
	}

	/**
	 * Rating and commenting post to CustomerGradeReq and CustomerCommentReq; reading comments back
	 * is a GET to GetCustomerComments.
	 */
	@Override
	public Object rateApp(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("CustomerGradeReq"));
		xml = HttpClientHandler.postString(url, parameters, super.encode);
		return execute(super.factory.getRateAppResultParser(), xml);
	}

	@Override
	public Object commentApp(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("CustomerCommentReq"));
		xml = HttpClientHandler.postString(url, parameters, super.encode);
		return execute(super.factory.getCommentAppResultParser(), xml);
	}

	@Override
	public Object getAppComments(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetCustomerComments"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getAppCommentsParser(), xml);
	}

	/**
	 * The package name lookup is a POST to GetAppInfoByPackageName, so the package name travels in
	 * the body rather than the URL.
	 */
	@Override
	public Object getAppIdByPackageName(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get(
				"GetAppInfoByPackageName"));
		xml = HttpClientHandler.postString(url, parameters, super.encode);
		return execute(super.factory.getGetAppIdByPackageNameParser(), xml);
	}

	@Override
	public Object getVirtualChannelInfoBar(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get(
				"GetVirtualChannelInfoBar"), parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getVirtualChannelInfoBarParser(), xml);
	}

	@Override
	public Object getLanguageList(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetLanguageList"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getLanguageListParser(), xml);
	}

	/**
	 * Keyed by GetPartnerInfo and read through getParterListParser.
	 */
	@Override
	public Object getParterList(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetPartnerInfo"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getParterListParser(), xml);
	}

	@Override
	public Object getCategoryMode(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetCategoryMode"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getCategoryModeParser(), xml);
	}

	/**
	 * Cast lists use the VodListforCast key and rate-sorted lists use VodListbyScore; both go
	 * through getProgramList.
	 */
	@Override
	public Object getProgramListByCastID(HashMap<String, String> parameters) {
		parameters.put("ListKey",
				getEpgInfo().getProgramListKeys().get("VodListforCast"));
		return getProgramList(parameters);
	}

	@Override
	public Object getProgramListSortedByRate(HashMap<String, String> parameters) {
		parameters.put("ListKey",
				getEpgInfo().getProgramListKeys().get("VodListbyScore"));
		return getProgramList(parameters);
	}

	/**
	 * The preference is read from the GetPaymentPwdUsingFlag action and parsed by the purchase
	 * preference parser.
	 */
	@Override
	public Object getCustomerPurchasePreference(
			HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get(
				"GetPaymentPwdUsingFlag"), parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getCustomerPurchasePreferenceParser(), xml);
	}

	@Override
	public Object getCastInfo(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetCastInfo"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getCastInfoParser(), xml);
	}

	/**
	 * Program scores post to SaveProgramScore, with the score data carried in the body.
	 */
	@Override
	public Object rateProgram(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("SaveProgramScore"));
		xml = HttpClientHandler.postString(url, parameters, super.encode);
		return execute(super.factory.getRateProgramResultParser(), xml);
	}

	/**
	 * Detail for one app is requested as a list under the AppListDetailInfo key, so it comes back
	 * through the app list parser rather than a detail parser.
	 */
	@Override
	public Object getAppDetail(HashMap<String, String> parameters) {
		parameters.put("ListKey",
				getEpgInfo().getAppListKeys().get("AppListDetailInfo"));
		return getAppList(parameters);
	}

	@Override
	public Object getAppCategoryPromotionList(HashMap<String, String> parameters) {
		parameters.put("ListKey", (String) getEpgInfo().getAppListKeys()
				.get("AppCatPromotionList"));
		return getAppList(parameters);
	}

	/**
	 * The AllVodList key sends the request through the same GetVodList call as every other program
	 * list.
	 */
	@Override
	public Object getAllProgramList(HashMap<String, String> parameters) {
		parameters.put("ListKey", (String) getEpgInfo().getProgramListKeys()
				.get("AllVodList"));
		return getProgramList(parameters);
	}

	/**
	 * Posts to the action stored under SaveEpisodeindex, with the index data in the body.
	 */
	@Override
	public Object saveEpisodeIndex(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("SaveEpisodeindex"));
		xml = HttpClientHandler.postString(url, parameters, super.encode);
		return execute(super.factory.getSaveEpisodeIndexResultParser(), xml);
	}

	/**
	 * Although this saves, the action key it looks up is GetProgramOrderTimes, so that EPGInfo
	 * entry decides where the POST goes.
	 */
	@Override
	public Object saveProgramOrderTimes(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get(
				"GetProgramOrderTimes"));
		xml = HttpClientHandler.postString(url, parameters, super.encode);
		return execute(super.factory.getSaveProgramOrderTimesResultParser(), xml);
	}

	/**
	 * Bank list and preset app list are both plain GET requests, each read through its own parser.
	 */
	@Override
	public Object getSupportedBankList(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetBankList"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getSupportedBankListParser(), xml);
	}

	@Override
	public Object getPresetAppList(HashMap<String, String> parameters) {
		String xml = "";
		String url = assembleEPGUrl(getEpgInfo().getActions().get("GetAppPreset"),
				parameters);
		xml = HttpClientHandler.getString(url, super.encode);
		return execute(super.factory.getPresetAppListParser(), xml);
	}

}
