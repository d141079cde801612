/*
 * Shared constants for talking to an EPG service. They cover action names placed after a fixed
 * request prefix, coded values sent as request parameters, and key names for reading results.
 * Every field is static, so callers read them through the class name with no instance.
 */
package com.zalmevik.hitv.epg.util;

/**
 * Most coded values below are Strings, not ints, so compare them with equals; == on two strings
 * tests identity, not content, and can fail for equal text.
 */
public class SmartTVConst {
	  
    public static final String EPG_SessionErrorCode ="1";
	/**
	 * Name of a character encoding, usable with the standard String and URL encoding methods that
	 * take a charset name.
	 */
	public static final String encode = "UTF-8"; 
    public static final String defaultKey = "YOUR_DEFAULT_KEY"; 	
	
	// Local Service parameters
	public static final int EPG_MaxRetryTimes = 3;
	/**
	 * Stored as a String like the other codes, so a numeric error code has to be parsed before any
	 * arithmetic on it.
	 */
	public static final String EPG_DefaultErrorCode = "-9999";
	public static final String EPG_CATEGORYTYPE = "7";

	public static final int defaultTimeZone = 8;
	/**
	 * Each language gets its own digit string, from "0" to "8". The same digit strings come back
	 * in other groups below: "1" is also SEX_MALE and OPERATIONTYPE_SAVE. So a code has meaning
	 * only together with the parameter it is sent in.
	 */
	public static final String LANGUAGE_CHINESE_S = "0";
	public static final String LANGUAGE_ENGLISH = "1";
	public static final String LANGUAGE_KOREAN = "2";
	public static final String LANGUAGE_JAPANESE = "3";
	public static final String LANGUAGE_FRENCH = "4";
	public static final String LANGUAGE_GERMEN = "5";
	public static final String LANGUAGE_ITALIAN = "6";
	public static final String LANGUAGE_SPANISH = "7";
	public static final String LANGUAGE_CHINESE_T = "8";
	
	// EPG Authentication Service parameters
	public static final String EPGPrefix = "cgi-bin/epg_index.fcgi?action=";
	public static final String SERVERTYPE_EPG = "2"; 
	public static final String SERVERTYPE_BC = "6"; 
	/**
	 * The prefix two lines up ends in "action=", so a request path is built by appending an action
	 * name. For example, EPGPrefix + EPG_CheckLoginNameAction gives
	 * "cgi-bin/epg_index.fcgi?action=CheckLoginName".
	 */
	public static final String EPG_CheckLoginNameAction = "CheckLoginName";	
	public static final String EPG_CheckLoginPasswordAction = "CheckLoginPassWord";
	public static final String EPG_CheckPaymentPasswordAction = "CheckPayMentPassWord";	
	public static final String EPG_CheckEmailAction ="CheckEmail";
	public static final String EPG_SetLoginPasswordAction = "ModifyLoginPassWord";
	public static final String EPG_SetPaymentPasswordAction = "ModifyPayMentPassWord";
	public static final String EPG_RecoverPasswordAction = "RecoverPassWord";
	public static final String EPG_GetCustomerInfoAction = "GetCustomerInfo";
	public static final String EPG_ModifyCustomerInfoAction = "ModifyCustomerInfo";
	public static final String EPG_GetCustomerGradeAction = "FetchGradeLevel";
	public static final String EPG_GetPartnersAction = "GetParter"; 
	
	
	/**
	 * Each action name is a literal string that goes straight into the request, so its spelling
	 * and case are part of the value.
	 */
	public static final String EPG_GetAccountSubscriptionsAction = "AccountDetail";
	public static final String QUERYTYPE_CUSTOMER = "0";
	public static final String QUERYTYPE_SUBSCRIBER = "1";
	public static final String EPG_GetAccountPeriodsAction = "AccountPeriod";
	public static final String COSTTYPE_ALL = "0";
	public static final String COSTTYPE_PAID = "1";
	public static final String EPG_GetAllGenresAction = "GetAllGenres";
	public static final String EPG_GetAppInfoByPackageNameAction = "GetAppPackageInfo";
	public static final String EPG_PrepaidCardRechargeAction = "PrepaidCardRecharge";
	public static final String EPG_BankCardRechargeAction = "BankCardRecharge";
	public static final String EPG_GetAccountBalanceAction = "GetAccountBalance";
	public static final String BALANCETYPE = "2";
	public static final String EPG_GetRechargeHistoryAction = "GetChargeHistory";
	public static final String EPG_GetRechargeStatusAction = "GetChargeStatus";
	public static final String RECHARGEPROCESSSTATUS_ALL = "0";
	public static final String RECHARGEPROCESSSTATUS_SUCCESS = "1";
	public static final String RECHARGEPROCESSSTATUS_FAILED = "2";
	public static final String RECHARGEPROCESSSTATUS_PROCCESSING = "3";
	public static final String EPG_ServiceListAction = "AppStoreGetServiceList"; 
	public static final String BILL_OBJECTTYPE = "30"; 	
	
	// Success/Error
	public static final String KEY_RESULT = "result";	
	/**
	 * From "result" on the line above down to KEY_DATA, these constants hold field names rather
	 * than coded values. They name the parts of a response a caller looks up, such as its code,
	 * error name, list and count.
	 */
	public static final String KEY_ERROR = "error";
	public static final String KEY_LIST = "list";
	public static final String KEY_COUNT = "count";
	public static final String KEY_RESULTCODE = "resultcode";
	public static final String KEY_ERRORCODE = "errorcode";
	public static final String KEY_ERRORNAME = "errorname";
	public static final String KEY_DATA = "data";
	
	// User
	
	public static final String SEX_MALE = "1";
	/**
	 * The sex codes do not follow the order they are declared in: "1" is male, "0" is female and
	 * "2" is other.
	 */
	public static final String SEX_FEMALE = "0";	
	public static final String SEX_OTHER = "2";

	// AppStore Service parameters
	public static final String osType = "1";
	public static final String osVersion = "2.3";
	public static final String porVersion = "0";
	public static final String TV_MODE = "HiPad";
	/**
	 * Unlike every other field here, this one is not final, so any code can reassign it, and the
	 * new value is then seen by all readers of the class.
	 */
	public static int featureCodeLength = 24;
			
	public static final String EPG_GetAppCategoriesAction = "AppCategory"; 
	
	public static final String SOURCETYPE_MANUAL = "0";
	public static final String SOURCETYPE_GENRE = "1";
	public static final String EPG_CommentAppAction = "Comments";
	public static final String EPG_GradeAppAction = "GradeLevel";
	public static final String EPG_GetAppDetailAction = "AppInfo";
	public static final String EPG_GetAppLatestVersionsAction = "AppVersionInfo";
	public static final String EPG_GetAppCommentsAction = "FetchComments";
	public static final String EPG_GetAppCategoryContentAction = "AppCatContent";
	public static final String EPG_GetAppCategoryContentAmountAction = "AppCatContentTotal";
	public static final String EPG_OrderAppAction = "OrderApp";
	/**
	 * Three order states, one code each from "0" to "2", for the OrderApp action declared just
	 * above.
	 */
	public static final String APPORDERSTATUS_NOTORDER = "0"; 
	public static final String APPORDERSTATUS_ORDERED = "1";
	public static final String APPORDERSTATUS_FREE = "2";
	public static final String EPG_NewArrivalAppsAction = "AppNewArrival";
	public static final String EPG_RecommendedAppsAction = "AppPromotion";
	public static final String EPG_AppRanksAction = "AppTopdown";
	public static final String EPG_SearchResultAction = "AppSearchList";
	public static final String EPG_GetAlbumListAction = "GetAppTopicList";
	public static final String EPG_GetAlbumContentAction = "GetAppTopicContent";
	/**
	 * Uses a different spelling from COSTTYPE_ALL and COSTTYPE_PAID, so callers must reference
	 * this exact name.
	 */
	public static final String COSTYPE_FREE = "2";	
	public static final String RANKTYPE_ALL = "0";
	public static final String RANKTYPE_CURRENTDAY = "1";
	public static final String RANKTYPE_WEEK = "2";
	public static final String RANKTYPE_CURRENTMONTH = "3";
	public static final String RANKTYPE_MONTH = "4";
	public static final String RANKTYPE_CURRENTYEAR = "5";
	/**
	 * Page size is held as the text "20", not a number. It can be appended directly to a request,
	 * but paging math needs Integer.parseInt first.
	 */
	public static final String APPLIST_PAGESIZE = "20";
	

	public static final String EPG_GetRecommendedListAction = "GetAppMixedPromotionList";
	public static final String EPG_RelatedAppsAction = "GetRelatedApp";
	/**
	 * The numbering runs in reverse of what the order suggests: "1" is the all scope and "0" is
	 * the no-sub scope.
	 */
	public static final String QUERYSCOPE_ALL = "1";
	public static final String QUERYSCOPE_NOSUB = "0";
	
	/**
	 * Six password-setting modes, numbered "1" to "6", with no "0" code in this group.
	 */
	public static final String PASSWORDSETTYPE_MODIFYONLYCUSTOMER = "1";
	public static final String PASSWORDSETTYPE_MODIFYSUBSCRIBER = "2";
	public static final String PASSWORDSETTYPE_SETENABLE = "3";
	public static final String PASSWORDSETTYPE_SETDISABLE = "4";
	public static final String PASSWORDSETTYPE_MODIFYANDSETENABLE = "5";
	public static final String PASSWORDSETTYPE_MODIFYANDSETDISABLE = "6";	
	
	/**
	 * Operation types from "0" to "3", where "0" is named ALL alongside the three single kinds.
	 */
	public static final String OPERATIONTYPE_ALL = "0";
	public static final String OPERATIONTYPE_SAVE = "1";
	public static final String OPERATIONTYPE_FLUSH = "2";
	public static final String OPERATIONTYPE_REFUND = "3";
	
	/**
	 * Sort codes come in pairs by field. The even code sorts ascending and the next odd code
	 * descending, so for score "2" is ascending and "3" is descending.
	 */
	public static final String SORTTYPE_UPDATETIME_ASC = "0";
	public static final String SORTTYPE_UPDATETIME_DESC = "1";
	public static final String SORTTYPE_SCORE_ASC = "2";
	public static final String SORTTYPE_SCORE_DESC = "3";
	public static final String SORTTYPE_DOWNLOADTIMES_ASC = "4";
	public static final String SORTTYPE_DOWNLOADTIMES_DESC = "5";
	public static final String SORTTYPE_PRICE_ASC = "6";
	public static final String SORTTYPE_PRICE_DESC = "7";
	

}
