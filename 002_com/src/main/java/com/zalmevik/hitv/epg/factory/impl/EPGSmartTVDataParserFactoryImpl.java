/*
 * Concrete EPGSmartTVDataParserFactory that returns a newly built parser from the smarttv package
 * for each request type, keeping no state between calls. Unlike EPGDataParserFactoryImpl, each
 * getter here builds a different class, so result-style requests such as password checks, comments
 * and grades get dedicated parsers. Several getter names differ from the class they build, and
 * several simple class names repeat ones in parser.impl, so the imports, not the names, decide
 * which parser runs.
 */
package com.zalmevik.hitv.epg.factory.impl;

import com.zalmevik.hitv.epg.factory.EPGSmartTVDataParserFactory;
import com.zalmevik.hitv.epg.parser.EPGParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.AccountBalanceParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.AccountPeriodListParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.AccountSubscriptionListParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.AlbumContentParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.AlbumListParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.AppDetailParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.AppInfoByPackageNameParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.AppLatestVersionListParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.AppRankListParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.BankCardRechargeParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.CategoryContentAmountParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.CategoryContentListParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.CategoryListParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.CheckEmailParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.CheckLoginNameParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.CheckLoginPasswordParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.CheckPaymentPasswordParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.CommentAppParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.CommentListParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.CustomerGradeParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.CustomerInfoParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.GenreListParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.GetRechargeStatusParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.GradeAppParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.ModifyCustomerInfoParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.NewArrivalListParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.OrderAppParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.PartnerListParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.PrepaidCardRechargeParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.RechargeHistoryParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.RecommendedListExParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.RecommendedListParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.RecoverPasswordParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.RelatedAppListParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.SearchListParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.SetLoginPasswordParser;
import com.zalmevik.hitv.epg.parser.impl.smarttv.SetPaymentPasswordParser;

public class EPGSmartTVDataParserFactoryImpl extends EPGSmartTVDataParserFactory{

	@Override
	public EPGParser getAccountBalanceParser() {
		// This is smarttv.AccountBalanceParser, distinct from the parser.impl class of the same
		// simple name used by EPGDataParserFactoryImpl. The same holds for CategoryListParser and
		// RechargeHistoryParser below.
		return new AccountBalanceParser();
	}

	@Override
	public EPGParser getAccountPeriodListParser() {
		return new AccountPeriodListParser();
	}

	@Override
	public EPGParser getAccountSubscriptionListParser() {
		return new AccountSubscriptionListParser();
	}

	@Override
	public EPGParser getAppDetailParser() {
		return new AppDetailParser();
	}

	@Override
	public EPGParser getLatestVersionListParser() {
		// The getter drops the App prefix: the latest-version list is read by
		// AppLatestVersionListParser, and the rank list below by AppRankListParser.
		return new AppLatestVersionListParser();
	}

	@Override
	public EPGParser getRankListParser() {
		return new AppRankListParser();
	}

	@Override
	public EPGParser getBankCardRechargeResultParser() {
		// The getter ends in ResultParser but builds BankCardRechargeParser; the prepaid card
		// recharge getter follows the same pattern.
		return new BankCardRechargeParser();
	}

	@Override
	public EPGParser getCategoryContentAmountParser() {
		return new CategoryContentAmountParser();
	}

	@Override
	public EPGParser getCategoryContentListParser() {
		return new CategoryContentListParser();
	}

	@Override
	public EPGParser getCategoryListParser() {
		return new CategoryListParser();
	}

	@Override
	public EPGParser getCheckEmailResultParser() {
		// Checking the email, login name, login password and payment password each uses its own
		// parser; no getter here shares a generic result parser.
		return new CheckEmailParser();
	}

	@Override
	public EPGParser getCheckLoginNameResultParser() {
		return new CheckLoginNameParser();
	}

	@Override
	public EPGParser getCheckLoginPasswordResultParser() {
		return new CheckLoginPasswordParser();
	}

	@Override
	public EPGParser getCheckPaymentPasswordResultParser() {
		// The EPG factory's getter of the same name returns DefaultResultParser; here the response
		// goes to CheckPaymentPasswordParser.
		return new CheckPaymentPasswordParser();
	}

	@Override
	public EPGParser getCommentAppResultParser() {
		// Posting a comment uses CommentAppParser, while reading comments uses CommentListParser
		// below; they are separate classes.
		return new CommentAppParser();
	}

	@Override
	public EPGParser getCommentListParser() {
		return new CommentListParser();
	}

	@Override
	public EPGParser getCustomerGradeParser() {
		return new CustomerGradeParser();
	}

	@Override
	public EPGParser getCustomerInfoParser() {
		return new CustomerInfoParser();
	}

	@Override
	public EPGParser getGenreListParser() {
		return new GenreListParser();
	}

	@Override
	public EPGParser getRechargeStatusParser() {
		// Builds the class with a Get prefix, which matches neither the getter name nor the EPG
		// factory's RechargeStatusParser.
		return new GetRechargeStatusParser();
	}

	@Override
	public EPGParser getGradeAppResultParser() {
		return new GradeAppParser();
	}

	@Override
	public EPGParser getModifyCustomerInfoResultParser() {
		return new ModifyCustomerInfoParser();
	}

	@Override
	public EPGParser getNewArrivalListParser() {
		return new NewArrivalListParser();
	}

	@Override
	public EPGParser getOrderAppResultParser() {
		return new OrderAppParser();
	}

	@Override
	public EPGParser getPartnerListParser() {
		return new PartnerListParser();
	}

	@Override
	public EPGParser getPrepaidCardRechargeResultParser() {
		return new PrepaidCardRechargeParser();
	}

	@Override
	public EPGParser getRechargeHistoryParser() {
		return new RechargeHistoryParser();
	}

	@Override
	public EPGParser getRecommendedListParser() {
		return new RecommendedListParser();
	}

	@Override
	public EPGParser getRecoverPasswordResultParser() {
		return new RecoverPasswordParser();
	}

	@Override
	public EPGParser getRelatedListParser() {
		// The getter says related list, but the class it builds is RelatedAppListParser.
		return new RelatedAppListParser();
	}

	@Override
	public EPGParser getSearchResultListParser() {
		// getSearchResultListParser builds SearchListParser, another getter whose name does not
		// match its class.
		return new SearchListParser();
	}

	@Override
	public EPGParser getLoginPasswordSetResultParser() {
		// Setting the login password and the payment password each returns a dedicated result
		// parser, unlike the payment password change in the EPG factory, which shares
		// DefaultResultParser.
		return new SetLoginPasswordParser();
	}

	@Override
	public EPGParser getPaymentPasswordSetResultParser() {
		return new SetPaymentPasswordParser();
	}


	@Override
	public EPGParser getAppInfoByPackageNameListParser() {
		// Despite the getter's ListParser suffix, this builds AppInfoByPackageNameParser.
		return new AppInfoByPackageNameParser();
	}


	@Override
	public EPGParser getRecommendedListExParser() {
		// The Ex variant of the recommended list has its own parser class and is not built by
		// getRecommendedListParser.
		return new RecommendedListExParser();
	}


	@Override
	public EPGParser getAlbumListParser() {
		return new AlbumListParser();
	}


	@Override
	public EPGParser getAlbumContentParser() {
		// Album lists and album contents, like the other getters, return a new parser per call
		// with no caching in the factory.
		return new AlbumContentParser();
	}

}
