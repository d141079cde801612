/*
 * Declares the account operations of the cloud SDK as abstract methods over BaseUrlService, with
 * HiCloudAccountServiceImpl supplying the instance through getService. Many operations come in
 * overload pairs: discrete arguments versus a HashMap of request parameters, or a String argument
 * versus no argument. Each @Deprecated method has a same-named HashMap overload. Results are
 * bean.account reply types, except bindAccount and getBindInfo (String), getCouponCount with a
 * Context (int), and saveMaxId (void).
 */
package com.zalmevik.hitv.hicloud.service;

import android.content.Context;

import com.zalmevik.hitv.hicloud.bean.account.AccountGoodReply;
import com.zalmevik.hitv.hicloud.bean.account.AccountHistoryReply;
import com.zalmevik.hitv.hicloud.bean.account.AddressListReply;
import com.zalmevik.hitv.hicloud.bean.account.AppCodeReply;
import com.zalmevik.hitv.hicloud.bean.account.AppCodeSSO;
import com.zalmevik.hitv.hicloud.bean.account.BalanceReply;
import com.zalmevik.hitv.hicloud.bean.account.BillDetailReply;
import com.zalmevik.hitv.hicloud.bean.account.BillListReply;
import com.zalmevik.hitv.hicloud.bean.account.BillReply;
import com.zalmevik.hitv.hicloud.bean.account.BindRule;
import com.zalmevik.hitv.hicloud.bean.account.BlogAccessInfo;
import com.zalmevik.hitv.hicloud.bean.account.BlogStatusReply;
import com.zalmevik.hitv.hicloud.bean.account.ChargeListReply;
import com.zalmevik.hitv.hicloud.bean.account.ConsumeFlowList;
import com.zalmevik.hitv.hicloud.bean.account.ConsumptionDetailReply;
import com.zalmevik.hitv.hicloud.bean.account.ContactInfo;
import com.zalmevik.hitv.hicloud.bean.account.CouponCountInfo;
import com.zalmevik.hitv.hicloud.bean.account.CouponInfoList;
import com.zalmevik.hitv.hicloud.bean.account.CustomerInfo;
import com.zalmevik.hitv.hicloud.bean.account.DevSerialReply;
import com.zalmevik.hitv.hicloud.bean.account.GetUriReply;
import com.zalmevik.hitv.hicloud.bean.account.LatestFlowInfo;
import com.zalmevik.hitv.hicloud.bean.account.MemberListReply;
import com.zalmevik.hitv.hicloud.bean.account.OrderPasswordStatus;
import com.zalmevik.hitv.hicloud.bean.account.PicList;
import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.ServiceContactInfo;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.StringReply;
import com.zalmevik.hitv.hicloud.bean.account.ThirdAccountOauthLoginReplay;
import com.zalmevik.hitv.hicloud.bean.account.ThirdBindInfoReplay;
import com.zalmevik.hitv.hicloud.bean.account.ThirdCodeLoginReply;
import com.zalmevik.hitv.hicloud.bean.account.ThirdLoginReply;
import com.zalmevik.hitv.hicloud.bean.account.ThirdPlatformType;
import com.zalmevik.hitv.hicloud.bean.account.TopInfoList;
import com.zalmevik.hitv.hicloud.bean.account.UserScoreInfo;
import com.zalmevik.hitv.hicloud.bean.account.UsrExtInfoReply;
import com.zalmevik.hitv.hicloud.bean.account.WasuBindInfoReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.HiCloudAccountServiceImpl;

import java.util.HashMap;

/**
 * Overrides none of the hooks FKNowService overrides (init, setSystemParameters, assembleUrl).
 * Whatever the base classes define for those is what applies to account requests.
 */
public abstract class HiCloudAccountService extends BaseUrlService {

	/**
	 * Protected, so instances come only from subclasses; the HiSDKInfo is handed straight to the
	 * base class.
	 */
	protected HiCloudAccountService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	/**
	 * Named getService like FridgeService, while FKNowService uses getInstance. Both shapes
	 * delegate to the impl's getInstance.
	 */
	public static HiCloudAccountService getService(HiSDKInfo hiSDKInfo) {
		return HiCloudAccountServiceImpl.getInstance(hiSDKInfo);
	}
	
	/**
	 * The two appAuth forms differ only in taking appId and appKey directly or a parameter map.
	 */
	public abstract AppCodeReply appAuth(String appId,String appKey);
	public abstract AppCodeReply appAuth(HashMap<String,String> params);
	public abstract AppCodeSSO appAuthSSO(HashMap<String,String> params);
	/**
	 * Deprecated; the HashMap overload below is the same-named alternative, and registerBind also
	 * takes only a map.
	 */
	@Deprecated
	public abstract SignonReplyInfo register(String userName,String password,String mobile,String email,String nickName);
	public abstract SignonReplyInfo register(HashMap<String,String> params);
	public abstract SignonReplyInfo registerBind(HashMap<String,String> params);
	/**
	 * Deprecated four-String form. signon(HashMap), signonBind and signonDirect all take a map and
	 * return SignonReplyInfo.
	 */
	@Deprecated
	public abstract SignonReplyInfo signon(String userName,String password,String appKey,String is);
	public abstract SignonReplyInfo signon(HashMap<String,String> params);
	public abstract SignonReplyInfo signonBind(HashMap<String,String> params);
	public abstract SignonReplyInfo signonDirect(HashMap<String,String> params);
	/**
	 * validateUserName and validateNickName keep both a (value, appKey) form and a map form, while
	 * validateMobile has only the map form.
	 */
	public abstract ReplyInfo validateUserName(String userName,String appKey);
	public abstract ReplyInfo validateUserName(HashMap<String,String> params);
	@Deprecated
	public abstract ReplyInfo validateEmail(String email,String appKey);
	public abstract ReplyInfo validateEmail(HashMap<String,String> params);
	public abstract ReplyInfo validateMobile(HashMap<String,String> params);
	public abstract ReplyInfo validateNickName(String nickName,String appKey);
	public abstract ReplyInfo validateNickName(HashMap<String,String> params);
	/**
	 * Deprecated three-String form; the map overload follows, and the four findPasssword variants
	 * below accept only maps.
	 */
	@Deprecated
	public abstract ReplyInfo findPassword(String userName,String mobile,String email);
	public abstract ReplyInfo findPassword(HashMap<String,String> params);
	public abstract ReplyInfo findPassswordCode(HashMap<String,String> params);
	public abstract ReplyInfo findPassswordEmail(HashMap<String,String> params);
	public abstract ReplyInfo findPassswordByCode(HashMap<String,String> params);
	public abstract ReplyInfo findPassswordByEmail(HashMap<String,String> params);
	public abstract ReplyInfo modifyPassword(String oldPwd,String newPwd,String appKey);
	public abstract ReplyInfo modifyPassword(HashMap<String,String> params);
	/**
	 * Two refreshToken overloads: one takes token and appKey, the other a single String rather
	 * than a map. refreshToken2 further down is the map-based form.
	 */
	public abstract SignonReplyInfo refreshToken(String token,String appKey);
	public abstract SignonReplyInfo refreshToken(String params);
	public abstract ReplyInfo logout(String token,String appId,String appKey);
	public abstract ReplyInfo logout(HashMap<String,String> params);
	/**
	 * getCustomerPicList, getCustomerInfo, getBalance and getBlogBindStatus each pair a
	 * single-String overload with a no-argument overload.
	 */
	public abstract PicList getCustomerPicList(String params);
	public abstract PicList getCustomerPicList();
	public abstract CustomerInfo getCustomerInfo(String params);
	public abstract CustomerInfo getCustomerInfo();
	public abstract ReplyInfo updateCustomerInfo(HashMap<String,String> params);
	/**
	 * The deposit methods pair a discrete form ending in a double with a map form, and both return
	 * BillReply.
	 */
	public abstract BillReply phoneCardDeposit(String cardNo,String cardPwd,String amount,double tags);
	public abstract BillReply phoneCardDeposit(HashMap<String,String> params);
	public abstract BillReply bankCardDeposit(String cardNo,String bankName,String amount,String amount2,String amount3,double tags);
	public abstract BillReply bankCardDeposit(HashMap<String,String> params);
	/**
	 * The discrete getChargeList form takes a String, two longs and three ints;
	 * getBillDetailByDate below has the same argument shape but returns BillDetailReply.
	 */
	public abstract ChargeListReply getChargeList(String cardNo,long amount,long amount2,int amount3,int amount4,int tags);
	public abstract ChargeListReply getChargeList(HashMap<String,String> params);
	public abstract BalanceReply getBalance(String params);
	public abstract BalanceReply getBalance();
	public abstract OrderPasswordStatus getOrderPasswordStatus();
	public abstract ReplyInfo modifyOrderPassword(HashMap<String,String> params);
	public abstract BillListReply getBillList(HashMap<String,String> params);
	public abstract BillDetailReply getBillDetail(HashMap<String,String> params);
	public abstract BillDetailReply getBillDetailByDate(String params,long amount,long amount2,int amount3,int amount4,int tags);
	public abstract ConsumptionDetailReply getConsumptionDetailList(HashMap<String,String> params);
	/**
	 * verifyEmail and verifyMobileCode take no arguments, so any request values must come from the
	 * service's own state.
	 */
	public abstract ReplyInfo verifyEmail();
	public abstract ReplyInfo verifyMobileCode();
	public abstract ReplyInfo verifyMobile(HashMap<String,String> params);
	public abstract ContactInfo getContactInfo(HashMap<String,String> params);
	public abstract BlogStatusReply getBinders();
	public abstract BlogAccessInfo getBindAccess(HashMap<String,String> params);
	/**
	 * Returns a raw String for an int argument instead of a reply bean, so callers parse the
	 * result themselves.
	 */
	public abstract String getBindInfo(int params);
	/**
	 * The only method taking a ThirdPlatformType argument.
	 */
	public abstract BlogStatusReply getThirdPlatformList(ThirdPlatformType params);
	public abstract BlogStatusReply getBlogBindStatus(String params);
	public abstract BlogStatusReply getBlogBindStatus();
	public abstract GetUriReply getUri(String params,int amount,String tags);
	public abstract GetUriReply getUri(HashMap<String,String> params);
	/**
	 * Deprecated five-argument form; bindBlog(HashMap) is the same-named alternative.
	 */
	@Deprecated
	public abstract StringReply bindBlog(String params,int amount,String amount2,String amount3,String tags);
	/**
	 * Both bindAccount overloads return raw Strings and differ only by the trailing String
	 * argument.
	 */
	public abstract String bindAccount(String params,int amount, long amount2, String amount3);
	public abstract String bindAccount(String params,int amount, long amount2);
	public abstract StringReply bindBlog(HashMap<String,String> params);
	public abstract ReplyInfo unbindBlog(String params,int amount);
	public abstract ReplyInfo unbindBlog(HashMap<String,String> params);
	/**
	 * quickregister, like most account calls, has a discrete four-String form and a map form.
	 */
	public abstract SignonReplyInfo quickregister(String params,String amount,String amount2,String tags);
	public abstract SignonReplyInfo quickregister(HashMap<String,String> params);
	public abstract SignonReplyInfo refreshToken2(HashMap<String,String> params);
	public abstract UserScoreInfo getUserScoreInfo();
	public abstract ReplyInfo bindScore();
	public abstract BindRule getScoreBindRule();
	public abstract ReplyInfo phoneCloudDataCopy(String params,String amount,String tags);
	public abstract ReplyInfo phoneCloudRequest(String params,String amount);
	public abstract ReplyInfo sendMobileAuthCode(String params,String amount);
	public abstract ReplyInfo checkMobileAuthCode(String params,String amount,String amount2);
	public abstract SignonReplyInfo mobileAuthCodeRegist(HashMap<String,String> params);
	public abstract WasuBindInfoReply getWasuBindInfo(String params,String amount,String amount2,String tags);
	public abstract SignonReplyInfo getHitvBindInfoByWasu(HashMap<String,String> params);
	public abstract ThirdAccountOauthLoginReplay thirdAccountOauthLogin(HashMap<String,String> params);
	public abstract ReplyInfo pollingSSo(String params,String amount,String amount2);
	public abstract ReplyInfo checkPassword(String params,String amount);
	public abstract ThirdBindInfoReplay getThirdBindInfoByHitv(String params,String amount);
	public abstract SignonReplyInfo getHitvBindInfoByThird(HashMap<String,String> params);
	public abstract CouponInfoList getCouponInfo(HashMap<String,String> params);
	/**
	 * Two getCouponCount forms: one returns a CouponCountInfo bean, the other takes a Context and
	 * returns a plain int.
	 */
	public abstract CouponCountInfo getCouponCount(HashMap<String,String> params);
	public abstract int getCouponCount(Context context, HashMap<String, String> params);
	public abstract TopInfoList getTopInfos(HashMap<String,String> params);
	public abstract LatestFlowInfo getLatestFlow(HashMap<String,String> params);
	public abstract ConsumeFlowList getConsumeFlows(HashMap<String,String> params);
	public abstract ServiceContactInfo getServiceContactInfo(HashMap<String,String> params);
	public abstract SignonReplyInfo carrSignon(HashMap<String,String> params);
	public abstract AddressListReply getAddressList(HashMap<String,String> params);
	public abstract ReplyInfo addAddress(HashMap<String,String> params);
	public abstract ReplyInfo modifyAddress(HashMap<String,String> params);
	public abstract ReplyInfo delAddress(HashMap<String,String> params);
	public abstract MemberListReply getUserMemberInfos(HashMap<String,String> params);
	public abstract ReplyInfo clearLoginHistory(HashMap<String,String> params);
	public abstract AccountHistoryReply getLoginHistoryList(HashMap<String,String> params);
	public abstract AccountGoodReply getHisenseAccountGood(HashMap<String,String> params);
	public abstract ThirdLoginReply thirdTokenLogin(HashMap<String,String> params);
	public abstract ThirdCodeLoginReply thirdCodeLogin(HashMap<String,String> params);
	public abstract ReplyInfo mobileAuthCodeUpdate(HashMap<String,String> params);
	public abstract SignonReplyInfo thirdLoginBind(HashMap<String,String> params);
	public abstract DevSerialReply getDevSerial(HashMap<String,String> params);
	public abstract ReplyInfo updateUsrExtInfo(HashMap<String,String> params);
	public abstract UsrExtInfoReply getUsrExtInfo(HashMap<String,String> params);
	public abstract SignonReplyInfo signIn(HashMap<String,String> params);

	/**
	 * One of only two members taking a Context, and the only one returning nothing.
	 */
	public abstract void saveMaxId(Context context, String str);

}
