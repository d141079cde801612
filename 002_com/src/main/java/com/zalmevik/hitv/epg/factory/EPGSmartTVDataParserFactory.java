package com.zalmevik.hitv.epg.factory;

import com.zalmevik.hitv.epg.parser.EPGParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.ServiceListParser;

/**
 * EPG SmartTV client parser factory.
 */
public abstract class EPGSmartTVDataParserFactory {

	/**
	 * Parser factory class name, you can define your own factory by extending {@link EPGSmartTVDataParserFactory}.
	 */
	private static String factoryImplClassName = "com.zalmevik.hitv.epg.factory.impl.EPGSmartTVDataParserFactoryImpl";

	/**
	 * Factory for creating various parser.
	 */
	private static EPGSmartTVDataParserFactory factory = null;

	/**
	 * Locker for createing factory instance.
	 */
	private static Object lock = new Object();

    /**
     * Get specified factory instance.
     * <p>A customized implementation class can be set directly in the method params;
     * if class name is not specified, the default implementation class is used.
     * The instance is created only once.</p>
     * @param parserFactoryClassName Parser factory class name.
     * @return A specified factory instance, or null if it cannot be created.
     */
    public static EPGSmartTVDataParserFactory getInstance(String ... parserFactoryClassName) {
        // The instance is created once under the lock; the outer check avoids locking on every
        // call after that.
        if (factory == null) {
			synchronized (lock) {
				if (factory == null) {
					try {						
						// The name in the first argument becomes the stored class name before
						// loading, so a bad name stays in effect for later retries too.
						if(parserFactoryClassName != null && parserFactoryClassName.length != 0)
							factoryImplClassName = parserFactoryClassName[0];
						Class<?> factoryClass = Class.forName(factoryImplClassName);
						// A class that does not extend EPGSmartTVDataParserFactory throws
						// ClassCastException, which is caught, and null is returned.
						factory = (EPGSmartTVDataParserFactory) factoryClass.newInstance();					
					} catch (Exception ex) {
						ex.printStackTrace();
						// The stack trace is printed and null returned, so callers must check for
						// null.
						return null;
					}
				}
			}
		}
        return factory;
    }

    /**
	 * Get parser for analyzing service list.
	 * @return Parser for analyzing service list.
	 */
	public EPGParser getServiceListParser() {
		// Each call returns a new smarttv ServiceListParser; subclasses may override this.
		return new ServiceListParser();
	}
	
	/**
     * Get parser for login CheckEmail.
     * @return Parser for login CheckEmail.
     */
    public abstract EPGParser getCheckEmailResultParser();
    
	/**
     * Get parser for login CheckLoginName.
     * @return Parser for login CheckLoginName.
     */
    public abstract EPGParser getCheckLoginNameResultParser();
    
	/**
     * Get parser for login CheckPassword.
     * @return Parser for login CheckPassword.
     */
    public abstract EPGParser getCheckLoginPasswordResultParser();
	
    /**
     * Get parser for login CheckPaymentPssword.
     * @return Parser for login CheckPaymentPssword.
     */
    public abstract EPGParser getCheckPaymentPasswordResultParser();
	
	/**
     * Get parser for genre list.
     * @return Parser for genre list.
     */
    public abstract EPGParser getGenreListParser();
	
	/**
     * Get parser for album content.
     * @return Parser for album content.
     */
    public abstract EPGParser getAlbumContentParser();
	
	/**
     * Get parser for album list.
     * @return Parser for album list.
     */
    public abstract EPGParser getAlbumListParser();
	
	/**
     * Get parser for recommended list.
     * @return Parser for recommended list.
     */
    public abstract EPGParser getRecommendedListParser();
	
	/**
     * Get parser for recommended ex list.
     * @return Parser for recommended ex list.
     */
    public abstract EPGParser getRecommendedListExParser();

	/**
	 * Get parser for analyzing partner list.
	 * @return Parser for analyzing partner list.
	 */
	public abstract EPGParser getPartnerListParser();
	
	/**
     * Get parser for recover password.
     * @return Parser for recover password.
     */
	public abstract EPGParser getRecoverPasswordResultParser(); 
	
	/**
	 * Get parser for analyzing account balance.
	 * @return Parser for analyzing account balance.
	 */
	public abstract EPGParser getAccountBalanceParser();
	
	/**
	 * Get parser for account subscription list.
	 * @return Parser for account subscription list.
	 */
	public abstract EPGParser getAccountSubscriptionListParser();
	
	/**
	 * Get parser for account period list.
	 * @return Parser for account period list.
	 */
	public abstract EPGParser getAccountPeriodListParser();
	
	/**
	 * Get parser for result of setting login password.
	 * @return parser for result of setting login password.
	 */
	public abstract EPGParser getLoginPasswordSetResultParser();
	
	/**
	 * Get parser for result of setting payment password.
	 * @return parser for result of setting payment password.
	 */
	public abstract EPGParser getPaymentPasswordSetResultParser();
	
	/**
	 * Get parser for analyzing Modify Customer Info.
	 * @return Parser for analyzing Modify Customer Info.
	 */
	public abstract EPGParser getModifyCustomerInfoResultParser();
	
	/**
     * Get parser for customer information.
     * @return Parser for customer information.
     */
    public abstract EPGParser getCustomerInfoParser();
	
	/**
     * Get parser for bank card recharge result.
     * @return Parser for bank card recharge result.
     */
    public abstract EPGParser getBankCardRechargeResultParser();
	
	/**
     * Get parser for recharge history.
     * @return Parser for recharge history.
     */
    public abstract EPGParser getRechargeHistoryParser();
    
    /**
     * Get parser for recharge status.
     * @return Parser for recharge status.
     */
    public abstract EPGParser getRechargeStatusParser();
    
    /**
     * Get parser for prepaid card recharge result.
     * @return Parser for prepaid card recharge result.
     */
    public abstract  EPGParser getPrepaidCardRechargeResultParser();
    
    /**
     * Get parser for customer grade.
     * @return Parser for customer grade.
     */
    public abstract EPGParser getCustomerGradeParser();
    
    /**
     * Get parser for application detail.
     * @return Parser for application detail.
     */
    public abstract EPGParser getAppDetailParser();
    
    /**
     * Get parser for application list by package name.
     * @return Parser for application list by package name.
     */
    public abstract EPGParser getAppInfoByPackageNameListParser();
    
    /**
     *Get parser for comment list.
     *@return Parser for comment list.
     */
    public abstract EPGParser getCommentListParser();
    
    /**
     *Get parser for category list.
     *@return Parser for category list.
     */
    public abstract EPGParser getCategoryListParser();
    
    /**
     *Get parser for category content amount.
     *@return Parser for category content amount.
     */
    public abstract EPGParser getCategoryContentAmountParser();
    
    /**
     *Get parser for application related list.
     *@return Parser for application related list.
     */
    public abstract EPGParser getRelatedListParser();
    
    /**
     *Get parser for search result list.
     *@return Parser for search result list.
     */
    public abstract EPGParser getSearchResultListParser();
    
    /**
     *Get parser for category content list.
     *@return Parser for category content list.
     */
    public abstract EPGParser getCategoryContentListParser();
    
    /**
     *Get parser for latest version list.
     *@return Parser for latest version list.
     */
    public abstract EPGParser getLatestVersionListParser();
	
	/**
     *Get parser for new arrival list.
     *@return Parser for new arrival list.
     */
    public abstract EPGParser getNewArrivalListParser();
	
	/**
     *Get parser for rank list.
     *@return Parser for rank list.
     */
    public abstract EPGParser getRankListParser();
    
    /**
     *Get parser for order application result.
     *@return Parser for order application result.
     */
    public abstract EPGParser getOrderAppResultParser();
    
    /**
     *Get parser for grade application result.
     *@return Parser for grade application result.
     */
    public abstract EPGParser getGradeAppResultParser();
    
    /**
     *Get parser for comment application result.
     *@return Parser for comment application result.
     */
    public abstract EPGParser getCommentAppResultParser();
}
