/*
 * Concrete EPGDataParserFactory that maps each EPG request type to the parser that reads its
 * response, building a new parser object on every call rather than caching one. Most requests get
 * a parser class of their own. Simple result responses share DefaultResultParser: bookmark saves,
 * payment password changes and checks, ratings, app comments, and episode or order-count saves.
 * All parser classes come from the parser.impl package, and several of their simple names overlap
 * with classes in the smarttv and dynamicchannel packages, so the imports decide which class is
 * built.
 */
package com.zalmevik.hitv.epg.factory.impl;

import com.zalmevik.hitv.epg.factory.EPGDataParserFactory;
import com.zalmevik.hitv.epg.parser.EPGParser;
import com.zalmevik.hitv.epg.parser.impl.ADListParser;
import com.zalmevik.hitv.epg.parser.impl.AccountBalanceParser;
import com.zalmevik.hitv.epg.parser.impl.AppCategoryContentAmountParser;
import com.zalmevik.hitv.epg.parser.impl.AppCommentsParser;
import com.zalmevik.hitv.epg.parser.impl.AppEngineInfoParser;
import com.zalmevik.hitv.epg.parser.impl.AppLatestVersionInfoParser;
import com.zalmevik.hitv.epg.parser.impl.AppListParser;
import com.zalmevik.hitv.epg.parser.impl.AppPriceListParser;
import com.zalmevik.hitv.epg.parser.impl.BankCardInfoParser;
import com.zalmevik.hitv.epg.parser.impl.BankCardRechargeResultParser;
import com.zalmevik.hitv.epg.parser.impl.BillInfoParser;
import com.zalmevik.hitv.epg.parser.impl.BillItemsParser;
import com.zalmevik.hitv.epg.parser.impl.CastInfoParser;
import com.zalmevik.hitv.epg.parser.impl.CategoryListParser;
import com.zalmevik.hitv.epg.parser.impl.CategoryModeParser;
import com.zalmevik.hitv.epg.parser.impl.ChannelDetailParser;
import com.zalmevik.hitv.epg.parser.impl.ChannelListParser;
import com.zalmevik.hitv.epg.parser.impl.CustomerPurchasePreferenceParser;
import com.zalmevik.hitv.epg.parser.impl.DefaultResultParser;
import com.zalmevik.hitv.epg.parser.impl.DeleteBankCardInfoResultParser;
import com.zalmevik.hitv.epg.parser.impl.EpisodeListParser;
import com.zalmevik.hitv.epg.parser.impl.GetAppIdByPackageNameParser;
import com.zalmevik.hitv.epg.parser.impl.IcspListParser;
import com.zalmevik.hitv.epg.parser.impl.LanguageListParser;
import com.zalmevik.hitv.epg.parser.impl.ModifyCustomerInfoResultParser;
import com.zalmevik.hitv.epg.parser.impl.OrderAppResultParser;
import com.zalmevik.hitv.epg.parser.impl.OrderChannelResultParser;
import com.zalmevik.hitv.epg.parser.impl.OrderProductResultParser;
import com.zalmevik.hitv.epg.parser.impl.OrderProgramResultParser;
import com.zalmevik.hitv.epg.parser.impl.OrderedHistoryParser;
import com.zalmevik.hitv.epg.parser.impl.ParterListParser;
import com.zalmevik.hitv.epg.parser.impl.PresetAppListParser;
import com.zalmevik.hitv.epg.parser.impl.ProductDetailParser;
import com.zalmevik.hitv.epg.parser.impl.ProductGroupContentListParser;
import com.zalmevik.hitv.epg.parser.impl.ProductGroupListParser;
import com.zalmevik.hitv.epg.parser.impl.ProgramListParser;
import com.zalmevik.hitv.epg.parser.impl.ProgramMetaInfoParser;
import com.zalmevik.hitv.epg.parser.impl.ProgramPriceListParser;
import com.zalmevik.hitv.epg.parser.impl.RechargeHistoryParser;
import com.zalmevik.hitv.epg.parser.impl.RechargeStatusParser;
import com.zalmevik.hitv.epg.parser.impl.SubscriptionListParser;
import com.zalmevik.hitv.epg.parser.impl.SupportedBankListParser;
import com.zalmevik.hitv.epg.parser.impl.TVODChannelScheduleParser;
import com.zalmevik.hitv.epg.parser.impl.TeletextListParser;
import com.zalmevik.hitv.epg.parser.impl.TeletextMetaInfoParser;
import com.zalmevik.hitv.epg.parser.impl.VirtualChannelInfoBarParser;
import com.zalmevik.hitv.epg.parser.impl.prepaidCardRechargeResultParser;

public class EPGDataParserFactoryImpl extends EPGDataParserFactory {

	@Override
	public EPGParser getIcspListParser() {
		// Each getter is a plain constructor call and the factory holds no state, so every
		// returned parser belongs to the caller that asked for it.
		return new IcspListParser();
	}

	@Override
	public EPGParser getCategoryListParser() {		
		return new CategoryListParser();
	}

	@Override
	public EPGParser getProgramListParser() {
		return new ProgramListParser();
	}

	@Override
	public EPGParser getTeletextListParser() {
		return new TeletextListParser();
	}

	@Override
	public EPGParser getTeletextMetaInfoParser() {
		return new TeletextMetaInfoParser();
	}

	@Override
	public EPGParser getProgramMetaInfoParser() {
		return new ProgramMetaInfoParser();
	}

	@Override
	public EPGParser getProgramPriceListParser() {
		return new ProgramPriceListParser();
	}

	@Override
	public EPGParser getOrderProgramResultParser() {
		// Ordering a program, an app, a channel or a product each has a dedicated result parser,
		// unlike the plain saves further down that share DefaultResultParser.
		return new OrderProgramResultParser();
	}
	
	@Override
	public EPGParser getOrderAppResultParser() {
		return new OrderAppResultParser();
	}
	
	@Override
	public EPGParser getOrderChannelResultParser() {
		return new OrderChannelResultParser();
	}
	
	@Override
	public EPGParser getPresetAppListParser() {
		return new PresetAppListParser();
	}

	@Override
	public EPGParser getSaveBookMarkResultParser() {
		// Bookmark saves yield only a generic result, read by DefaultResultParser. Because each
		// getter constructs its own instance, swapping the class here changes only bookmark
		// parsing.
		return new DefaultResultParser();
	}

	@Override
	public EPGParser getSerialVODEpisodeInfoParser() {
		// Serial VOD episode info is read as an episode list, by EpisodeListParser.
		return new EpisodeListParser();
	}

	@Override
	public EPGParser getBillInfoParser() {
		return new BillInfoParser();
	}

	@Override
	public EPGParser getBillItemsParser() {
		return new BillItemsParser();
	}

	@Override
	public EPGParser getRechargeHistoryParser() {
		// This is parser.impl.RechargeHistoryParser, not the smarttv class of the same simple name
		// that the SmartTV factory builds.
		return new RechargeHistoryParser();
	}

	@Override
	public EPGParser getSubscriptionListParser() {
		return new SubscriptionListParser();
	}

	@Override
	public EPGParser getAccountBalanceParser() {
		// Same name overlap as recharge history: this builds the parser.impl AccountBalanceParser.
		return new AccountBalanceParser();
	}

	@Override
	public EPGParser getRechargeStatusParser() {
		return new RechargeStatusParser();
	}

	@Override
	public EPGParser getBankCardRechargeResultParser() {
		return new BankCardRechargeResultParser();
	}

	@Override
	public EPGParser getPrepaidCardRechargeResultParser() {
		// The class name starts with a lower-case letter and is used exactly as the import
		// declares it.
		return new prepaidCardRechargeResultParser();
	}

	@Override
	public EPGParser getBankCardInfoParser() {
		return new BankCardInfoParser();
	}

	@Override
	public EPGParser getDeleteBankCardInfoResultParser() {
		return new DeleteBankCardInfoResultParser();
	}

	@Override
	public EPGParser getModifyCustomerInfoResultParser() {
		return new ModifyCustomerInfoResultParser();
	}

	@Override
	public EPGParser getModifyPaymentPasswordResultParser() {
		// Modifying and checking the payment password both reduce to a generic result and share
		// DefaultResultParser. The SmartTV factory instead gives the check its own
		// CheckPaymentPasswordParser.
		return new DefaultResultParser();
	}

	@Override
	public EPGParser getCheckPaymentPasswordResultParser() {
		return new DefaultResultParser();
	}

	@Override
	public EPGParser getProductGroupListParser() {
		return new ProductGroupListParser();
	}

	@Override
	public EPGParser getProductGroupContentListParser() {
		return new ProductGroupContentListParser();
	}

	@Override
	public EPGParser getProductDetailParser() {
		return new ProductDetailParser();
	}
	
	@Override
	public EPGParser getOrderProductResultParser() {
		return new OrderProductResultParser();
	}
	
	@Override
	public EPGParser getOrderedHistoryParser() {
		return new OrderedHistoryParser();
	}


	@Override
	public EPGParser getChannelListParser() {
		// This is parser.impl.ChannelListParser, not the dynamicchannel class of the same simple
		// name that DynamicChannelDataParserFactoryImpl returns.
		return new ChannelListParser();
	}

	@Override
	public EPGParser getChannelDetailParser() {
		return new ChannelDetailParser();
	}

	@Override
	public EPGParser getTVODChannelScheduleParser() {
		// TVOD channel schedules get their own TVODChannelScheduleParser rather than reusing the
		// channel list or channel detail parsers.
		return new TVODChannelScheduleParser();
	}

	@Override
	public EPGParser getADListParser() {
		return new ADListParser();
	}

	@Override
	public EPGParser getAppEngineInfoParser() {
		return new AppEngineInfoParser();
	}
	
	@Override
	public EPGParser getAppPriceListParser() {
		return new AppPriceListParser();
	}
	
	
	@Override
	public EPGParser getAppListParser() {
		return new AppListParser();
	}
	
	@Override
	public EPGParser getAppLatestVersionInfoParser() {
		return new AppLatestVersionInfoParser();
	}
	
	
	@Override
	public EPGParser getAppCategoryContentAmountParser() {
		return new AppCategoryContentAmountParser();
	}
	
	@Override
	public EPGParser getRateAppResultParser() {
		// Rating and commenting on an app both yield a generic result and use DefaultResultParser,
		// while fetching the comments needs AppCommentsParser.
		return new DefaultResultParser();
	}
	
	
	@Override
	public EPGParser getCommentAppResultParser() {
		return new DefaultResultParser();
	}
	
	
	@Override
	public EPGParser getAppCommentsParser() {
		return new AppCommentsParser();
	}

	@Override
	public EPGParser getGetAppIdByPackageNameParser() {
		// The doubled Get is part of the overridden method's name, so because of the @Override,
		// renaming it also means renaming the superclass method.
		return new GetAppIdByPackageNameParser();
	}

	@Override
	public EPGParser getVirtualChannelInfoBarParser() {
		return new VirtualChannelInfoBarParser();
	}

	@Override
	public EPGParser getLanguageListParser() {
		return new LanguageListParser();
	}

	@Override
	public EPGParser getParterListParser() {
		// ParterListParser is the class name as declared; the SmartTV factory uses a separate
		// PartnerListParser.
		return new ParterListParser();
	}

	@Override
	public EPGParser getCategoryModeParser() {
		return new CategoryModeParser();
	}

	@Override
	public EPGParser getCustomerPurchasePreferenceParser() {
		return new CustomerPurchasePreferenceParser();
	}

	@Override
	public EPGParser getCastInfoParser() {
		return new CastInfoParser();
	}

	@Override
	public EPGParser getRateProgramResultParser() {
		// Program rating, episode index saves and program order-count saves all return generic
		// results and share DefaultResultParser with the bookmark and payment password getters.
		return new DefaultResultParser();
	}

	@Override
	public EPGParser getSaveEpisodeIndexResultParser() {
		return new DefaultResultParser();
	}

	@Override
	public EPGParser getSaveProgramOrderTimesResultParser() {
		return new DefaultResultParser();
	}

	@Override
	public EPGParser getSupportedBankListParser() {
		// Bank card recharge, card info, card deletion and the supported bank list each have a
		// dedicated parser; none of them falls back to DefaultResultParser.
		return new SupportedBankListParser();
	}
}
