package com.zalmevik.hitv.epg.service;

import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.factory.EPGParserFactory;
import com.zalmevik.hitv.epg.factory.EPGSmartTVDataParserFactory;
import com.zalmevik.hitv.epg.service.impl.EPGSmartTVDataServiceImpl;
import com.zalmevik.hitv.http.HttpClientHandler;
import com.zalmevik.hitv.logging.HiLog;

import java.util.HashMap;

/**
 * EPGSmartTVDataService is the parent DataService class of EPG system, which
 * fetches XML from the HTTP server and parses it with the parsers of its
 * factory. Subclasses implement the functions of the service.
 */
public abstract  class EPGSmartTVDataService extends EPGService {
	
	/**
	 * The parser for each smart TV call comes from this factory. It is set once in the constructor
	 * from the given class names.
	 */
	protected EPGSmartTVDataParserFactory factory;

	@Override
	protected void trace(String methodName) {
		HiLog.v("to do method " + methodName);
	}
	
	/**
	 * protected constructor method for subclass.
	 * @param epgInfo
	 * @param parserFactoryClassName used to get the EPGSmartTVDataParserFactory
	 */
	protected EPGSmartTVDataService(EPGInfo epgInfo,String... parserFactoryClassName) {
		// This reads the encoding from epgInfo, so a null epgInfo fails here.
		super(epgInfo);
		this.factory = EPGParserFactory.getEPGSmartTVDataParserFactory(parserFactoryClassName);		
	}
	
	/**
	 * protected constructor method, which only for subclass use.
	 * @param parserFactoryClassName used to get the EPGSmartTVDataParserFactory
	 */
	protected EPGSmartTVDataService(String... parserFactoryClassName){
		// This form leaves the EPGInfo and the encoding null. getServiceList dereferences
		// getEpgInfo(), so an EPGInfo must be set before calling it. setEpgInfo does not fill in
		// the encoding.
		this.factory = EPGParserFactory.getEPGSmartTVDataParserFactory(parserFactoryClassName);
	}
	
	/**
	 * Delegates creation or lookup to the implementation class. Whether an existing instance is
	 * reused is decided there.
	 */
	public static EPGSmartTVDataService getService(EPGInfo epgInfo,String[] parserFactoryClassName)
	{
		return EPGSmartTVDataServiceImpl.getInstance(epgInfo,parserFactoryClassName);
	}
	
	/**
	 * Fetches the app store service list. On success it returns the shared EPGInfo with the new
	 * actions. Otherwise it returns the raw parse result, such as the "" from execute when the
	 * parser produced nothing.
	 */
	public Object getServiceList() {
        trace("getServiceList");

        String action = getEpgInfo().getServicelistAction();

        // A null or empty configured action falls back to the default service list action. An
        // empty action would make assembleEPGUrl return "" and leave no URL to fetch.
        if (action == null || action.equals("")) {
            action = "AppStoreGetServiceList";
        }

        // This needs refresh to have built the base URL and default params for the current
        // EPGInfo.
        String strUrl = assembleEPGUrl(action);

        // get raw data
        String data = HttpClientHandler.getString(strUrl, encode);

        // select data method
        Object result = execute(factory.getServiceListParser(), data);

        // Only the action list is copied. The address, session and other settings in the current
        // EPGInfo are kept. Unlike the EPG data service, no menus, keys or category types are
        // taken from this response.
        if (result instanceof EPGInfo) {
            getEpgInfo().setActions(((EPGInfo) result).getActions());
            // Callers get back the same EPGInfo instance this service uses, not the parsed copy.
            result = getEpgInfo();
        }

        return result;
    }

	
	/**
	 * Check whether email is available.
     */ 
    public abstract Object checkEmail(HashMap<String, String> params);
    
    /**
	 * Check whether login name is available.
     */ 
    public abstract Object checkLoginName(HashMap<String, String> params);
    
    /**
	 * To check user's login password.
     */ 
    public abstract Object checkLoginPassword(HashMap<String, String> params);
    
    /**
	 * To check user's payment password.
     */ 
    public abstract Object checkPaymentPassword(HashMap<String, String> params);
    
    /**
	 * Give comments on app.
     */ 
    public abstract Object commentApp(HashMap<String, String> params);
    
    /**
	 * Get account balance details from EPG server.
     */ 
    public abstract Object getAccountBalance(HashMap<String, String> params);
    
    /**
	 * Get account period details from EPG server.
     */ 
    public abstract Object getAccountPeriodDetail(HashMap<String, String> params);
    
    /**
	 * Get account periods from EPG server.
     */ 
    public abstract Object getAccountPeriods(HashMap<String, String> params);
    
    /**
	 * Get the album contents listing.
     */ 
    public abstract Object getAlbumContent(HashMap<String, String> params);
    
    /**
	 * Get album list info.
     */ 
    public abstract Object getAlbumList(HashMap<String, String> params);
    
    /**
	 * Get genres.
     */ 
    public abstract Object getAllGenres(HashMap<String, String> params);
    
    /**
	 * Get application categories.
     */ 
    public abstract Object getAppCategories(HashMap<String, String> params);
    
    /**
	 * Get contents belong to application category.
     */ 
    public abstract Object getAppCategoryContent(HashMap<String, String> params);
    
    /**
	 * Get count of contents belong to application category.
     */ 
    public abstract Object getAppCategoryContentAmount(HashMap<String, String> params);
    
    /**
	 * Get the comments information of application.
     */ 
    public abstract Object getAppComments(HashMap<String, String> params);
    
    /**
	 * Get application details.
     */ 
    public abstract Object getAppDetailInfo(HashMap<String, String> params);
    
    /**
	 * Get application info by package name.
     */    
    public abstract Object getAppInfoByPackageName(HashMap<String, String> params);
    
    /**
	 * Get application latest version info.
     */    
    public abstract Object getAppLatestVersions(HashMap<String, String> params);
    
    
    /**
	 * Get application rank list info.
     */    
    public abstract Object getAppRanks(HashMap<String, String> params);
    
    /**
	 * Get customer grade info.
     */    
    public abstract Object getCustomerGrade(HashMap<String, String> params);
    
    /**
	 * Get customer info.
     */    
    public abstract Object getCustomerInfo(HashMap<String, String> params);
    
    /**
	 * Get application new arrivals.
     */    
    public abstract Object getNewarrivalApps(HashMap<String, String> params);
    
    /**
	 * Get partner info.
     */    
    public abstract Object getPartners(HashMap<String, String> params);
    
    /**
	 * Get user's recharge history.
     */    
    public abstract Object getRechargeHistory(HashMap<String, String> params);
    
    /**
	 * Get recharge status.
     */    
    public abstract Object getRechargeStatus(HashMap<String, String> params);
    

    /**
	 * Get application recommendations.
     */    
    public abstract Object getRecommendedApps(HashMap<String, String> params);
    
    /**
	 * Get customer recommended list.
     */    
    public abstract Object getRecommendedList(HashMap<String, String> params);
    
    /**
	 * Get related list info.
     */    
    public abstract Object getRelatedApps(HashMap<String, String> params);
    
    
    /**
	 * Get search result list info.
     */    
    public abstract Object getSearchResults(HashMap<String, String> params);

    
    /**
	 * User grades an application.
     */    
    public abstract Object gradeApp(HashMap<String, String> params);
    
    /**
	 * Update user's information.
     */    
    public abstract Object modifyCustomerInfo(HashMap<String, String> params);
    
    /**
	 * Order a single application from EPG server.
     */    
    public abstract Object orderApp(HashMap<String, String> params);
    
    /**
	 * User can use prepaidCard recharge.
     */    
    public abstract Object prepaidCardRecharge(HashMap<String, String> params);
    
    
    /**
	 * reset the login password.
     */    
    public abstract Object recoverPassword(HashMap<String, String> params);
    
    /**
	 * Register new user to EPG system.
     */    
    public abstract Object registerCustomer(HashMap<String, String> params);
    
    
    /**
	 * Set login password.
     */    
    public abstract Object setLoginPassword(HashMap<String, String> params);
    
    /**
	 * set payment password.
     */    
    public abstract Object setPaymentPassword(HashMap<String, String> params);
    
    /**
	 * Recharge user account with a bank card.
     */     
    public abstract Object bankCardRecharge(HashMap<String, String> params);
}
