package com.zalmevik.hitv.epg.factory;

import com.zalmevik.hitv.epg.parser.EPGParser;
import com.zalmevik.hitv.epg.parser.impl.ServiceListParser;

/**
 * EPG client parser factory.
 *
 */
public abstract class EPGDataParserFactory {
	
	/**
	 * Parser factory class name, you can define your own factory by extending {@link EPGDataParserFactory}.
	 */
	private static String factoryImplClassName = "com.zalmevik.hitv.epg.factory.impl.EPGDataParserFactoryImpl";

	/**
	 * Factory for creating various parser.
	 */
	private static EPGDataParserFactory factory = null;
	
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
	public static EPGDataParserFactory getInstance(String ... parserFactoryClassName) {
		// The first check avoids the lock after creation; the second, under the lock, keeps
		// creation to a single instance.
		if (factory == null) {
			synchronized (lock) {
				if (factory == null) {
					try {						
						// Only the first name is used, and only until a factory has been created;
						// after that, any argument is ignored for the rest of the process.
						if(parserFactoryClassName != null && parserFactoryClassName.length != 0)
							factoryImplClassName = parserFactoryClassName[0];
						// The named class must be loadable, have a public no-argument constructor
						// and extend EPGDataParserFactory.
						Class<?> factoryClass = Class.forName(factoryImplClassName);
						factory = (EPGDataParserFactory) factoryClass
								.newInstance();
					} catch (Exception ex) {
						ex.printStackTrace();
						// A failed load returns null rather than throwing, so callers must check
						// for null; the failed name stays stored and is used on later calls that
						// pass none.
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
		// Each call builds a new parser from the parser.impl package; this is the only parser here
		// that is not abstract.
		return new ServiceListParser();
	}

	/**
	 * Get parser for analyzing advertisement list.
	 * @return Parser for analyzing advertisement list.
	 */
	public abstract EPGParser getADListParser();

	/**
	 * Get parser for analyzing applications category list.
	 * @return Parser for analyzing applications category list.
	 */
	public abstract EPGParser getCategoryListParser();

	/**
	 * Get parser for analyzing applications list.
	 * @return Parser for analyzing applications list.
	 */
	public abstract EPGParser getAppListParser();

	/**
	 * Get parser for analyzing program list.
	 * @return Parser for analyzing program list.
	 */
	public abstract EPGParser getProgramListParser();

	/**
	 * Get parser for analyzing media metadata information.
	 * @return Parser for analyzing media metadata information.
	 */
	public abstract EPGParser getProgramMetaInfoParser();

	/**
	 * Get parser for analyzing special services list.
	 * @return Parser for analyzing special services list.
	 */
	public abstract EPGParser getPresetAppListParser();

	/**
	 * Get parser for analyzing video type.
	 * @return Parser for analyzing video type.
	 */
	public abstract EPGParser getCategoryModeParser();

	/**
	 * Get parser for analyzing delivery types category content amount.
	 * @return Parser for analyzing delivery types category content amount.
	 */
	public abstract EPGParser getAppCategoryContentAmountParser();

	/**
	 * Get parser for analyzing customer purchase preference.
	 * @return Parser for analyzing customer purchase preference.
	 */
	public abstract EPGParser getCustomerPurchasePreferenceParser();

	/**
	 * Get parser for analyzing subscribed products.
	 * @return Parser for analyzing subscribed products.
	 */
	public abstract EPGParser getSubscriptionListParser();

	/**
	 * Get parser for analyzing product detail.
	 * @return Parser for analyzing product detail.
	 */
	public abstract EPGParser getProductDetailParser();

	/**
	 * Get parser for analyzing price information of all apps.
	 * @return Parser for analyzing price information of all apps.
	 */
	public abstract EPGParser getAppPriceListParser();

	/**
	 * Get parser for analyzing order result of program.
	 * @return Parser for analyzing order result of program.
	 */
	public abstract EPGParser getOrderProgramResultParser();

	/**
	 * Get parser for analyzing order result of app.
	 * @return Parser for analyzing order result of app.
	 */
	public abstract EPGParser getOrderAppResultParser();

	/**
	 * Get parser for customer rating program.
	 * @return Parser for customer rating program.
	 */
	public abstract EPGParser getRateProgramResultParser();

	/**
	 * Get parser for customer rating app.
	 * @return Parser for customer rating app.
	 */
	public abstract EPGParser getRateAppResultParser();

	/**
	 * Get parser for analyzing comments list of the app.
	 * @return Parser for analyzing comments list of the app.
	 */
	public abstract EPGParser getAppCommentsParser();

	/**
	 * Get parser for analyzing result of customers comments app.
	 * @return Parser for analyzing result of customers comments app.
	 */
	public abstract EPGParser getCommentAppResultParser();

	/**
	 * Get parser for analyzing price information of programs.
	 * @return Parser for analyzing price information of programs.
	 */
	public abstract EPGParser getProgramPriceListParser();

	/**
	 * Get parser for analyzing starring, directing, screenwriting information of the video.
	 * @return Parser for analyzing starring, directing, screenwriting information of the video.
	 */
	public abstract EPGParser getCastInfoParser();

	/**
	 * Get parser for analyzing language list of the program.
	 * @return Parser for analyzing language list of the program.
	 */
	public abstract EPGParser getLanguageListParser();

	/**
	 * Get parser for analyzing order history.
	 * @return Parser for analyzing order history.
	 */
	public abstract EPGParser getOrderedHistoryParser();

	/**
	 * Get parser for analyzing ICSP list.
	 * @return Parser for analyzing ICSP list.
	 */
	public abstract EPGParser getIcspListParser();

	/**
	 * Get parser for analyzing latest application version information.
	 * @return Parser for analyzing latest application version information.
	 */
	public abstract EPGParser getAppLatestVersionInfoParser();

	/**
	 * Get parser for analyzing partner list.
	 * @return Parser for analyzing partner list.
	 */
	public abstract EPGParser getParterListParser();

	/**
	 * Get parser for analyzing customer account balance.
	 * @return Parser for analyzing customer account balance.
	 */
	public abstract EPGParser getAccountBalanceParser();

	/**
	 * Get parser for analyzing bill items.
	 * @return Parser for analyzing bill items.
	 */
	public abstract EPGParser getBillItemsParser();

	/**
	 * Get parser for analyzing bill information.
	 * @return Parser for analyzing bill information.
	 */
	public abstract EPGParser getBillInfoParser();

	/**
	 * Get parser for analyzing result of modifying customer information.
	 * @return Parser for analyzing result of modifying customer information.
	 */
	public abstract EPGParser getModifyCustomerInfoResultParser();

	/**
	 * Get parser for analyzing result of checking payment password.
	 * @return Parser for analyzing result of checking payment password.
	 */
	public abstract EPGParser getCheckPaymentPasswordResultParser();

	/**
	 * Get parser for analyzing result of modifying payment password.
	 * @return Parser for analyzing result of modifying payment password.
	 */
	public abstract EPGParser getModifyPaymentPasswordResultParser();

	/**
	 * Get parser for analyzing supported bank type.
	 * @return Parser for analyzing supported bank type.
	 */
	public abstract EPGParser getSupportedBankListParser();

	/**
	 * Get parser for analyzing result of prepaid card recharge.
	 * @return Parser for analyzing result of prepaid card recharge.
	 */
	public abstract EPGParser getPrepaidCardRechargeResultParser();

	/**
	 * Get parser for analyzing result of bank card recharge.
	 * @return Parser for analyzing result of bank card recharge.
	 */
	public abstract EPGParser getBankCardRechargeResultParser();

	/**
	 * Get parser for analyzing bank card information.
	 * @return Parser for analyzing bank card information.
	 */
	public abstract EPGParser getBankCardInfoParser();

	/**
	 * Get parser for analyzing recharge history.
	 * @return Parser for analyzing recharge history.
	 */
	public abstract EPGParser getRechargeHistoryParser();

	/**
	 * Get parser for analyzing recharge status.
	 * @return Parser for analyzing recharge status.
	 */
	public abstract EPGParser getRechargeStatusParser();

	/**
	 * Get parser for analyzing result of deleting bank card information.
	 * @return Parser for analyzing result of deleting bank card information.
	 */
	public abstract EPGParser getDeleteBankCardInfoResultParser();

	/**
	 * Get parser for analyzing TVOD channel schedule.
	 * @return Parser for analyzing TVOD channel schedule.
	 */
	public abstract EPGParser getTVODChannelScheduleParser();

	/**
	 * Get parser for analyzing package list.
	 * @return Parser for analyzing package list.
	 */
	public abstract EPGParser getProductGroupListParser();

	/**
	 * Get parser for analyzing product contents list included in the package.
	 * @return Parser for analyzing product contents list included in the package.
	 */
	public abstract EPGParser getProductGroupContentListParser();

	/**
	 * Get parser for analyzing serial program episode information.
	 * @return Parser for analyzing serial program episode information.
	 */
	public abstract EPGParser getSerialVODEpisodeInfoParser();

	/**
	 * Get parser for analyzing result of saving bookmark.
	 * @return Parser for analyzing result of saving bookmark.
	 */
	public abstract EPGParser getSaveBookMarkResultParser();

	/**
	 * Get parser for analyzing result of saving program order times.
	 * @return Parser for analyzing result of saving program order times.
	 */
	public abstract EPGParser getSaveProgramOrderTimesResultParser();

	/**
	 * Get parser for analyzing result of saving serial program episode index.
	 * @return Parser for analyzing result of saving serial program episode index.
	 */
	public abstract EPGParser getSaveEpisodeIndexResultParser();

	/**
	 * Get parser for analyzing application ID by package name.
	 * @return Parser for analyzing application ID by package name.
	 */
	public abstract EPGParser getGetAppIdByPackageNameParser();

	/**
	 * Get parser for analyzing teletext list.
	 * @return Parser for analyzing teletext list.
	 */
	public abstract EPGParser getTeletextListParser();

	/**
	 * Get parser for analyzing meta info of the teletext.
	 * @return Parser for analyzing meta info of the teletext.
	 */
	public abstract EPGParser getTeletextMetaInfoParser();

	/**
	 * Get parser for analyzing virtual channel information.
	 * @return Parser for analyzing virtual channel information.
	 */
	public abstract EPGParser getVirtualChannelInfoBarParser();

	/**
	 * Get parser for analyzing result of ordering channel.
	 * @return Parser for analyzing result of ordering channel.
	 */
	public abstract EPGParser getOrderChannelResultParser();

	/**
	 * Get parser for analyzing result of ordering product.
	 * @return Parser for analyzing result of ordering product.
	 */
	public abstract EPGParser getOrderProductResultParser();

	/**
	 * Get parser for analyzing channel list.
	 * @return Parser for analyzing channel list.
	 */
	public abstract EPGParser getChannelListParser();

	/**
	 * Get parser for analyzing channel detail.
	 * @return Parser for analyzing channel detail.
	 */
	public abstract EPGParser getChannelDetailParser();

	/**
	 * Get parser for analyzing application engine information.
	 * @return Parser for analyzing application engine information.
	 */
	public abstract EPGParser getAppEngineInfoParser();
}
