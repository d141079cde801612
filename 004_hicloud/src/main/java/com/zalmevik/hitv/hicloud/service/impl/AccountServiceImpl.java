/*
 * Implements the SDK's account service as one shared instance: it registers and signs users on,
 * recovers and changes passwords, reads and updates profile, balance and bill data, handles
 * third-party and blog bindings, and reads points data. Most operations come in pairs, where a
 * typed overload fills a new map and the map overload does the work, filling in the token stored
 * in HiSDKInfo when the caller left it out. Each request is a string map that gets the shared
 * fields from addCommonParams, is sent through HttpHandler, and has its text handed to
 * ResponseParser. App secrets, passwords and emails are encrypted with the class's static key and
 * IV before sending, while sign-on sends an MD5 and RC4-style signature instead of the password.
 * Map overloads write into the caller's map, and a parse failure is printed and comes back as
 * null.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import android.text.TextUtils;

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
import com.zalmevik.hitv.hicloud.bean.account.ConsumptionDetailReply;
import com.zalmevik.hitv.hicloud.bean.account.ContactInfo;
import com.zalmevik.hitv.hicloud.bean.account.CustomerInfo;
import com.zalmevik.hitv.hicloud.bean.account.GetUriReply;
import com.zalmevik.hitv.hicloud.bean.account.OrderPasswordStatus;
import com.zalmevik.hitv.hicloud.bean.account.PicList;
import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.StringReply;
import com.zalmevik.hitv.hicloud.bean.account.ThirdAccountOauthLoginReplay;
import com.zalmevik.hitv.hicloud.bean.account.ThirdBindInfoReplay;
import com.zalmevik.hitv.hicloud.bean.account.ThirdPlatformType;
import com.zalmevik.hitv.hicloud.bean.account.UserScoreInfo;
import com.zalmevik.hitv.hicloud.bean.account.WasuBindInfoReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.ResponseParser;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;
import com.zalmevik.hitv.hicloud.util.CryptoUtil;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Beyond the HiSDKInfo held by the parent and read through getHiSDKInfo, the only shared state is
 * static: the singleton and the encryption settings. Each request builds its own map, so calls
 * share no per-request data.
 */
public class AccountServiceImpl extends HiCloudAccountService {

	/**
	 * Shared instance created lazily by getInstance; later getInstance calls reuse it and only
	 * refresh its HiSDKInfo.
	 */
	private static HiCloudAccountService instance = null;
	/**
	 * Used together with cryptoIv in each CryptoUtil.encrypt call in this class, so changing
	 * either value changes every encrypted app secret, password and email sent.
	 */
	private static String cryptoKey = "YOUR_CRYPTO_KEY";
	private static String cryptoIv = "YOUR_CRYPTO_IV";
	/**
	 * Map key for the token. Some methods write the literal "accessToken" instead, which is the
	 * same text and so fills the same map entry.
	 */
	private static String accessTokenKey = "accessToken";

	/**
	 * Kept protected so callers go through getInstance and share one instance.
	 */
	protected AccountServiceImpl(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	/**
	 * Checks once without the lock and again inside it, so only the first call constructs an
	 * instance. Every later call that sees it already set passes the new HiSDKInfo to refresh. A
	 * thread that waited on the lock during the first creation returns the instance without
	 * refreshing it with its own argument.
	 */
	public static HiCloudAccountService getInstance(HiSDKInfo hiSDKInfo) {
		if (instance == null) {
			synchronized (AccountServiceImpl.class) {
				if (instance == null) {
					instance = new AccountServiceImpl(hiSDKInfo);
				}
			}
		} else
			instance.refresh(hiSDKInfo);
		return instance;
	}

	/**
	 * Wraps the key and the plain secret in a new map so the map overload can encrypt the secret.
	 */
	@Override
	public AppCodeReply appAuth(String appKey, String appSecret) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appKey", appKey);
		params.put("appSecret", appSecret);
		return appAuth(params);
	}

	/**
	 * The secret is replaced in the caller's map, so passing the same map twice would encrypt an
	 * already encrypted value. The model number is added from DeviceConfig before the common
	 * fields are added.
	 */
	@Override
	public AppCodeReply appAuth(HashMap<String, String> params) {
		String appSecret = params.get("appSecret");
		CryptoUtil cu = new CryptoUtil();
		params.put("appSecret", cu.encrypt(appSecret, cryptoKey, cryptoIv));
		params.put("modelnumber", DeviceConfig.getModel());
		addCommonParams(params);
		// The sign-on style calls here pass false as the last argument of HttpHandler.post, while
		// the mobile auth-code calls pass true.
		String result = HttpHandler.post(buildUrl("aaa/app_signon"), "UTF-8", params, false);
		AppCodeReply reply = null;
		try {
			// When the parser throws IOException the trace is printed and null is returned, so
			// callers must check for null.
			reply = ResponseParser.parseAppCodeReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/** 应用登录SSO
	 */
	@Override
	public AppCodeSSO appAuthSSO(HashMap<String, String> params) {
		// Sends the same request as appAuth to the same endpoint but parses the reply as
		// AppCodeSSO. The secret is encrypted in place in the caller's map.
		String appSecret = params.get("appSecret");
		CryptoUtil cu = new CryptoUtil();
		params.put("appSecret", cu.encrypt(appSecret, cryptoKey, cryptoIv));
		params.put("modelnumber", DeviceConfig.getModel());
		addCommonParams(params);
		String result = HttpHandler.post(buildUrl("aaa/app_signon"), "UTF-8", params, false);
		AppCodeSSO reply = null;
		try {
			reply = ResponseParser.parseAppCodeSso(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * Collects the five arguments into a new map. A null email passes through to the map overload,
	 * which then leaves it unencrypted.
	 */
	@Override
	public SignonReplyInfo register(String appCode, String deviceId, String loginName, String password, String email) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appCode", appCode);
		params.put("loginName", loginName);
		params.put("password", password);
		params.put("email", email);
		params.put("deviceId", deviceId);
		return register(params);
	}

	@Override
	public SignonReplyInfo register(HashMap<String, String> params) {
		// The common fields are added first, and the values are read afterwards, so the device ID,
		// password and email used below are whatever the map holds after that step.
		addCommonParams(params);
		String deviceId = params.get("deviceId");
		String password = params.get("password");
		String email = params.get("email");
		CryptoUtil cu = new CryptoUtil();
		// The subscriber type comes from characters four to six of the device ID. A missing or
		// short ID gives "99".
		params.put("subscriberType", getSubscriberType(deviceId));
		params.put("password", cu.encrypt(password, cryptoKey, cryptoIv));
		// Email is optional: it is encrypted only when present, and a missing email leaves the map
		// without an email entry.
		if (email != null) {
			params.put("email", cu.encrypt(email, cryptoKey, cryptoIv));
		}
		String result = HttpHandler.post(buildUrl("cam/user/register"), "UTF-8", params, false);
		SignonReplyInfo reply = null;
		try {
			reply = ResponseParser.parseSignonReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public SignonReplyInfo registerBind(HashMap<String, String> params) {
		// Same preparation as register, with an encrypted password, optional encrypted email and a
		// subscriber type from the device ID, but posts to the register-and-bind endpoint.
		addCommonParams(params);
		String deviceId = params.get("deviceId");
		String password = params.get("password");
		String email = params.get("email");
		CryptoUtil cu = new CryptoUtil();
		params.put("subscriberType", getSubscriberType(deviceId));
		params.put("password", cu.encrypt(password, cryptoKey, cryptoIv));
		if (email != null) {
			params.put("email", cu.encrypt(email, cryptoKey, cryptoIv));
		}
		String result = HttpHandler.post(buildUrl("cam/share/regist_and_bind"), "UTF-8", params, false);
		SignonReplyInfo reply = null;
		try {
			reply = ResponseParser.parseSignonReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	// 根据设备ID第4~6位确定用户类型
	private String getSubscriberType(String deviceId) {
		// The default "99" is returned for a null ID or one of six characters or fewer, because
		// the length must be at least 7 before characters at index 3 to 5 are taken. For
		// "ABC006XYZ" the slice is "006", giving "6".
		String subscriberType = "99";
		if (deviceId != null && deviceId.length() > 6) {
			String type = deviceId.substring(3, 6);
			// Each comparison ignores case, so "00B" also matches the "00b" branch below and gives
			// "7", the same as "007".
			if ("006".equalsIgnoreCase(type)) {
				subscriberType = "6";
			} else if ("007".equalsIgnoreCase(type)) {
				subscriberType = "7";
			} else if ("008".equalsIgnoreCase(type)) {
				subscriberType = "8";
			} else if ("003".equalsIgnoreCase(type)) {
				// The slice "003" maps to "9", not "3", so these codes are not the slice with
				// leading zeros removed.
				subscriberType = "9";
			} else if ("010".equalsIgnoreCase(type)) {
				subscriberType = "10";
			} else if ("00b".equalsIgnoreCase(type)) {
				subscriberType = "7";
			} else {
				subscriberType = "99";
			}
		}
		return subscriberType;
	}

	/**
	 * Builds a new map with the four credentials. The plain password is removed again by the map
	 * overload before sending.
	 */
	@Override
	public SignonReplyInfo signon(String appCode, String deviceId, String loginName, String password) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appCode", appCode);
		params.put("loginName", loginName);
		params.put("password", password);
		params.put("deviceId", deviceId);
		return signon(params);
	}

	@Override
	public SignonReplyInfo signon(HashMap<String, String> params) {
		// Login name, password and timeStamp are read after addCommonParams, so the signature uses
		// whatever timeStamp the map holds at that point. If any of the three is missing or empty,
		// buildSignature returns an empty string.
		addCommonParams(params);
		String deviceId = params.get("deviceId");
		String loginName = params.get("loginName");
		String password = params.get("password");
		String timeStamp = params.get("timeStamp");
		String signature = buildSignature(loginName, timeStamp, password);
		params.put("signature", signature);
		// Only the signature is sent, and the plain password is removed from the map before
		// posting.
		params.remove("password");
		// Here the derived type is sent under "serviceType", unlike register, which uses
		// "subscriberType".
		params.put("serviceType", getSubscriberType(deviceId));
		params.put("signonType", "0");
		String result = HttpHandler.post(buildUrl("aaa/signon"), "UTF-8", params, false);
		SignonReplyInfo reply = null;
		try {
			reply = ResponseParser.parseSignonReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public SignonReplyInfo signonBind(HashMap<String, String> params) {
		addCommonParams(params);
		String deviceId = params.get("deviceId");
		String loginName = params.get("loginName");
		String password = params.get("password");
		String timeStamp = params.get("timeStamp");
		if (loginName != null) {
			String signature = buildSignature(loginName, timeStamp, password);
			params.put("signature", signature);
			params.remove("password");
		}
		params.put("serviceType", getSubscriberType(deviceId));
		String result = HttpHandler.post(buildUrl("aaa/bind_signon"), "UTF-8", params, false);
		SignonReplyInfo reply = null;
		try {
			reply = ResponseParser.parseSignonReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public SignonReplyInfo signonDirect(HashMap<String, String> params) {
		// Adds a bind flag of "1" to the caller's map, then runs the normal bind sign-on.
		params.put("bindflag", "1");
		return signonBind(params);
	}

	@Override
	public ReplyInfo validateUserName(String accessToken, String loginName) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		params.put("loginName", loginName);
		return validateUserName(params);
	}

	@Override
	public ReplyInfo validateUserName(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);

		// A GET request, so every map entry, token included, goes into the query string built by
		// buildUrlWithParams.
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/validate_loginName", params), "UTF-8");
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo validateEmail(String accessToken, String email) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		params.put("email", email);
		return validateEmail(params);
	}

	@Override
	public ReplyInfo validateEmail(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/validate_email", params), "UTF-8");
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo validateMobile(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);

		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/validate_mobile", params), "UTF-8");
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo validateNickName(String accessToken, String nickName) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		params.put("nickName", nickName);
		return validateNickName(params);
	}

	@Override
	public ReplyInfo validateNickName(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);

		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/validate_nickname", params), "UTF-8");
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo findPassword(String accessToken, String loginName, String email) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		params.put("loginName", loginName);
		params.put("email", email);
		return findPassword(params);
	}

	@Override
	public ReplyInfo findPassword(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		String result = HttpHandler.postDecrypted(buildUrlWithScheme("cam/user/retrieve_pin", true), "UTF-8", params);
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo findPassswordCode(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/retrieve_pin_bymobile", params), "UTF-8");
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo findPassswordEmail(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/send_email_checkcode", params), "UTF-8");
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo findPassswordByCode(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		String result = HttpHandler.postDecrypted(buildUrlWithScheme("cam/user/change_pwd_bycheckCode", true), "UTF-8",
				params);
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo findPassswordByEmail(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		String result = HttpHandler.postDecrypted(buildUrlWithScheme("cam/user/change_pwd_by_email_checkcode", true),
				"UTF-8", params);
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo modifyPassword(String accessToken, String oldPwd, String newPwd) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		params.put("oldPwd", oldPwd);
		params.put("newPwd", newPwd);
		return modifyPassword(params);
	}

	@Override
	public ReplyInfo modifyPassword(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		// Forces type "1" and overwrites any type the caller set. modifyOrderPassword posts to the
		// same path without setting a type.
		params.put("type", "1");
		addCommonParams(params);
		String result = HttpHandler.postDecrypted(buildUrlWithScheme("cam/user/change_pwd", true), "UTF-8", params);
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public SignonReplyInfo refreshToken(String accessToken) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		addCommonParams(params);
		String result = HttpHandler.post(buildUrl("aaa/refresh_token"), "UTF-8", params, false);
		SignonReplyInfo reply = null;
		try {
			reply = ResponseParser.parseSignonReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public SignonReplyInfo refreshToken() {
		String accessToken = getHiSDKInfo().getToken();
		return refreshToken(accessToken);
	}

	@Override
	public ReplyInfo logout(String accessToken, String deviceId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		params.put("deviceId", deviceId);
		addCommonParams(params);
		String result = HttpHandler.post(buildUrl("aaa/logout"), "UTF-8", params, false);
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo logout(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		String result = HttpHandler.postDecrypted(buildUrl("aaa/logout"), "UTF-8", params);
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public PicList getCustomerPicList(String accessToken) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/get_customer_pics", params), "UTF-8");
		PicList reply = null;
		try {
			reply = ResponseParser.parsePicList(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public PicList getCustomerPicList() {
		String accessToken = getHiSDKInfo().getToken();
		return getCustomerPicList(accessToken);
	}

	@Override
	public CustomerInfo getCustomerInfo(String accessToken) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		params.put("queryType", "1");
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/get_customer_info", params), "UTF-8");
		CustomerInfo reply = null;
		try {
			reply = ResponseParser.parseCustomerInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public CustomerInfo getCustomerInfo() {
		String accessToken = getHiSDKInfo().getToken();
		return getCustomerInfo(accessToken);
	}

	@Override
	public ReplyInfo updateCustomerInfo(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		String result = HttpHandler.postDecrypted(buildUrlWithScheme("cam/user/update_customer", true), "UTF-8", params);
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo verifyEmail() {
		HashMap<String, String> params = new HashMap<String, String>();
		String accessToken = getHiSDKInfo().getToken();
		params.put(accessTokenKey, accessToken);
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/ask_check_email", params), "UTF-8");
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo verifyMobileCode() {
		HashMap<String, String> params = new HashMap<String, String>();
		String accessToken = getHiSDKInfo().getToken();
		params.put(accessTokenKey, accessToken);
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/ask_check_mobile", params), "UTF-8");
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo verifyMobile(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/check_mobile", params), "UTF-8");
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ContactInfo getContactInfo(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/get_contactInfo", params), "UTF-8");
		ContactInfo reply = null;
		try {
			reply = ResponseParser.parseContactInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BlogStatusReply getBinders() {
		HashMap<String, String> params = new HashMap<String, String>();
		String accessToken = getHiSDKInfo().getToken();
		params.put(accessTokenKey, accessToken);
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/share/get_binderList", params), "UTF-8");
		BlogStatusReply reply = null;
		try {
			reply = ResponseParser.parseBlogBinderList(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BlogAccessInfo getBindAccess(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		String result = HttpHandler.postDecrypted(buildUrl("cam/share/get_access"), null, params);
		BlogAccessInfo reply = null;
		try {
			reply = ResponseParser.parseBlogAccessInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BillReply phoneCardDeposit(String accessToken, String cardNumber, String cardPwd, double amount) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		params.put("cardNumber", cardNumber);
		params.put("cardPwd", cardPwd);
		params.put("amount", amount + "");
		return phoneCardDeposit(params);
	}

	@Override
	public BillReply phoneCardDeposit(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		String amountStr = params.get("amount");
		if (amountStr != null) {
			// Worked example: "12.5" becomes 12500.0 and is sent as "12500". "0.0015" becomes 1.5
			// and is sent as "1", because longValue drops the fraction toward zero.
			Double mount = Double.parseDouble(amountStr) * 1000;
			params.put("amount", mount.longValue() + "");
		}
		String result = HttpHandler.postDecrypted(buildUrlWithScheme("cam/user/deposit_phone_card", true), "UTF-8",
				params);
		BillReply reply = null;
		try {
			reply = ResponseParser.parseBillReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BillReply bankCardDeposit(String accessToken, String cardNumber, String cellPhone, String idCardType,
			String idNumber, double amount) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		params.put("cardNumber", cardNumber);
		params.put("cellPhone", cellPhone);
		params.put("idCardType", idCardType);
		params.put("idNumber", idNumber);
		params.put("amount", amount + "");
		return bankCardDeposit(params);
	}

	@Override
	public BillReply bankCardDeposit(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		String amountStr = params.get("amount");
		if (amountStr != null) {
			Double mount = Double.parseDouble(amountStr) * 1000;
			params.put("amount", mount.longValue() + "");
		}
		String result = HttpHandler.postDecrypted(buildUrlWithScheme("cam/user/deposit_phone_speech", true), "UTF-8",
				params);
		BillReply reply = null;
		try {
			reply = ResponseParser.parseBillReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ChargeListReply getChargeList(String accessToken, long startDate, long endDate, int rechargeType,
			int offset, int pageSize) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		params.put("startDate", startDate + "");
		params.put("endDate", endDate + "");
		params.put("rechargeType", rechargeType + "");
		params.put("offset", offset + "");
		params.put("pageSize", pageSize + "");
		return getChargeList(params);
	}

	@Override
	public ChargeListReply getChargeList(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		params.put("queryType", "0");
		params.put("processStatus", "0");
		params.put("opType", "0");
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/get_customer_recharge", params), "UTF-8");
		ChargeListReply reply = null;
		try {
			reply = ResponseParser.parseChargeList(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BalanceReply getBalance(String accessToken) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		params.put("balanceType", "2");
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/get_balance", params), "UTF-8");
		BalanceReply reply = null;
		try {
			reply = ResponseParser.parseBalanceReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BalanceReply getBalance() {
		String accessToken = getHiSDKInfo().getToken();
		return getBalance(accessToken);
	}

	@Override
	public OrderPasswordStatus getOrderPasswordStatus() {
		String accessToken = getHiSDKInfo().getToken();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/get_subscription_pin", params), "UTF-8");
		OrderPasswordStatus reply = null;
		try {
			reply = ResponseParser.parseOrderPasswordStatus(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo modifyOrderPassword(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		String result = HttpHandler.postDecrypted(buildUrl("cam/user/change_pwd"), "UTF-8", params);
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BillListReply getBillList(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		params.put("queryType", "0");
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/get_bill", params), "UTF-8");
		BillListReply reply = null;
		try {
			reply = ResponseParser.parseBillList(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BillDetailReply getBillDetail(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		params.put("queryType", "0");
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/get_account_detail", params), "UTF-8");
		BillDetailReply reply = null;
		try {
			reply = ResponseParser.parseBillDetail(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BillDetailReply getBillDetailByDate(String accessToken, long startDate, long endDate, int objectType,
			int offset, int pageSize) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		params.put("startDate", startDate + "");
		params.put("endDate", endDate + "");
		params.put("objectType", objectType + "");
		params.put("offset", offset + "");
		params.put("pageSize", pageSize + "");
		params.put("queryType", "0");
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/get_bill_detail", params), "UTF-8");
		BillDetailReply reply = null;
		try {
			reply = ResponseParser.parseBillDetail(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ConsumptionDetailReply getConsumptionDetailList(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		params.put("queryType", "0");
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/get_consuption_detail", params), "UTF-8");
		ConsumptionDetailReply reply = null;
		try {
			reply = ResponseParser.parseConsumptionDetail(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BlogStatusReply getBlogBindStatus(String accessToken) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/share/get_list", params), "UTF-8");
		BlogStatusReply reply = null;
		try {
			reply = ResponseParser.parseBlogStatus(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BlogStatusReply getBlogBindStatus() {
		String accessToken = getHiSDKInfo().getToken();
		return getBlogBindStatus(accessToken);
	}

	@Override
	public GetUriReply getUri(String accessToken, int mblogId, String callBackPath) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		params.put("mblogId", mblogId + "");
		params.put("callBackPath", callBackPath);
		return getUri(params);
	}

	@Override
	public GetUriReply getUri(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		String result = HttpHandler.postDecrypted(buildUrl("cam/share/get_uri"), "UTF-8", params);
		GetUriReply reply = null;
		try {
			reply = ResponseParser.parseGetUri(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public StringReply bindBlog(String accessToken, int mblogId, String verifyCode, String requestToken,
			String requestSecret) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		params.put("mblogId", mblogId + "");
		params.put("verifyCode", verifyCode);
		params.put("requestToken", requestToken);
		params.put("requestSecret", requestSecret);
		return bindBlog(params);
	}

	@Override
	public StringReply bindBlog(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		String result = HttpHandler.postDecrypted(buildUrl("cam/share/bind"), "UTF-8", params);
		StringReply reply = null;
		try {
			reply = ResponseParser.parseStringReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo unbindBlog(String accessToken, int mblogId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, accessToken);
		params.put("mblogId", mblogId + "");
		return unbindBlog(params);
	}

	@Override
	public ReplyInfo unbindBlog(HashMap<String, String> params) {
		if (params.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();
			params.put(accessTokenKey, accessToken);
		}
		addCommonParams(params);
		String result = HttpHandler.postDecrypted(buildUrl("cam/share/unbind"), "UTF-8", params);
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	// 签名：以密码的MD5为密钥，对“登录名+时间戳”的MD5做流加密
	private static String buildSignature(String loginName, String timeStamp, String password) {
		// Any empty or null input gives an empty signature instead of an exception. Otherwise the
		// result comes from two 16-byte MD5 digests, so the signature is always 16 bytes before
		// SDKUtil.bytesToString turns it into text.
		if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(timeStamp) || TextUtils.isEmpty(password))
			return "";
		byte[] pwdMd5 = md5Digest(password);
		byte[] loginTSMd5 = md5Digest(loginName + timeStamp);
		// The password digest is the key and the login-plus-timestamp digest is the data.
		// rc4Process changes that data array in place, and the same array is returned.
		byte[] signature = rc4Process(pwdMd5, loginTSMd5);
		return SDKUtil.bytesToString(signature);
	}

	/**
	 * Returns null for null or empty input, or if MD5 is unavailable. getBytes uses the platform
	 * default charset, so non-ASCII text hashes according to that charset.
	 */
	private static byte[] md5Digest(String src) {
		if (TextUtils.isEmpty(src))
			return null;
		byte[] input = src.getBytes();
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(input);
			return md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

	// 类RC4的异或流，生成密钥流时不交换状态表
	private static byte[] rc4Process(byte[] key, byte[] data) {
		// char is used as an unsigned counter. Every value stays in 0 to 255 because each update
		// is reduced modulo 256.
		char i = 0, j = 0, t;
		int k;
		char S[] = new char[256];

		// The key must be non-empty, because initRc4State divides by its length.
		initRc4State(S, key, key.length);
		// Because the key schedule never changes during this loop, the XOR stream depends only on
		// the key and the position. Processing the output again with the same key restores the
		// input.
		for (k = 0; k < data.length; k++) {
			i = (char) ((i + 1) % 256);
			j = (char) ((j + S[i]) % 256);
			t = (char) ((S[i] + S[j]) % 256);
			// The compound XOR narrows back to byte. Only the low 8 bits of S[t] take part, and
			// they hold the whole value because S entries are below 256.
			data[k] ^= S[t];
		}
		return data;
	}

	/**
	 * Key schedule: S starts as the identity 0 to 255, and k repeats the key cyclically. With a
	 * 16-byte key, k[16] equals key[0]. Each step swaps S[i] with S[j].
	 */
	private static void initRc4State(char[] S, byte[] key, int len) {
		char t = 0, k[] = new char[256], tmp;
		int i, j = 0;

		for (i = 0; i < 256; i++) {
			S[i] = (char) i;
			int index = i % len;
			// A negative byte widens to a large char, for example -1 becomes 65535. This does not
			// change the result modulo 256, because 65536 is a multiple of 256, so 65535 acts like
			// 255.
			k[i] = (char) key[index];
		}

		for (i = 0; i < 256; i++) {
			// The running index is kept in int j, and reducing it modulo 256 keeps every swap
			// inside the table.
			j = (t = (char) ((j + S[i] + k[i]) % 256));
			tmp = S[i];
			S[i] = S[j];
			S[j] = tmp;
		}
	}

	/*
	 * 第三方账号绑定信息
	 */
	@Override
	public String getBindInfo(int thirdPlatformId) {
		// Returns null without a request for a platform ID of zero or below. Otherwise it returns
		// the raw response text with no parsing.
		if (thirdPlatformId <= 0)
			return null;
		String token = getHiSDKInfo().getToken();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, token);
		params.put("thirdPlatformId", String.valueOf(thirdPlatformId));

		addCommonParams(params);
		String url = buildUrlWithParams("cam/share/get_binderInfo", params);
		String result = HttpHandler.getDecrypted(url, "UTF-8");
		return result;
	}

	/*
	 * 绑定第三方账号
	 */
	@Override
	public String bindAccount(String thirdToken, int thirdPlatformId, long expireIn) {
		// A non-positive lifetime returns null before any request. The platform ID and third-party
		// token are not checked here.
		if (expireIn <= 0)
			return null;
		String token = getHiSDKInfo().getToken();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, token);
		params.put("thirdToken", thirdToken);
		params.put("thirdPlatformId", String.valueOf(thirdPlatformId));
		params.put("expireIn", String.valueOf(expireIn));

		addCommonParams(params);
		String url = buildUrl("cam/share/bind_account");
		String result = HttpHandler.postDecrypted(url, "UTF-8", params);
		return result;
	}

	/*
	 * 绑定第三方账号
	 */
	@Override
	public String bindAccount(String thirdToken, int thirdPlatformId, long expireIn, String refreshToken) {
		// Same as the three-argument form, plus a refresh token field. The raw response text is
		// returned.
		if (expireIn <= 0)
			return null;
		String token = getHiSDKInfo().getToken();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(accessTokenKey, token);
		params.put("thirdToken", thirdToken);
		params.put("thirdPlatformId", String.valueOf(thirdPlatformId));
		params.put("expireIn", String.valueOf(expireIn));
		// String.valueOf turns a null refresh token into the text "null", so the entry is never
		// absent.
		params.put("refreshToken", String.valueOf(refreshToken));

		addCommonParams(params);
		String url = buildUrl("cam/share/bind_account");
		String result = HttpHandler.postDecrypted(url, "UTF-8", params);
		return result;
	}

	@Override
	public BlogStatusReply getThirdPlatformList(ThirdPlatformType type) {
		HashMap<String, String> params = new HashMap<String, String>();
		String accessToken = getHiSDKInfo().getToken();
		params.put(accessTokenKey, accessToken);
		try {
			// The list type is the enum constant's zero-based position, so reordering the
			// ThirdPlatformType constants changes the value sent.
			params.put("listType", String.valueOf(type.ordinal()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/share/get_binderList", params), "UTF-8");
		BlogStatusReply reply = null;
		try {
			reply = ResponseParser.parseBlogBinderList(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public SignonReplyInfo quickregister(String appCode, String deviceId, String loginName, String password) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appCode", appCode);
		params.put("deviceId", deviceId);
		params.put("loginName", loginName);
		params.put("password", password);
		return quickregister(params);
	}

	@Override
	public SignonReplyInfo quickregister(HashMap<String, String> params) {
		addCommonParams(params);
		String deviceId = params.get("deviceId");
		String password = params.get("password");
		CryptoUtil cu = new CryptoUtil();
		params.put("subscriberType", getSubscriberType(deviceId));
		params.put("password", cu.encrypt(password, cryptoKey, cryptoIv));
		String result = HttpHandler.post(buildUrl("cam/user/quick_register"), "UTF-8", params, false);
		SignonReplyInfo reply = null;
		try {
			reply = ResponseParser.parseSignonReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public SignonReplyInfo refreshToken2(HashMap<String, String> params) {
		addCommonParams(params);
		String result = HttpHandler.post(buildUrl("aaa/refresh_token2"), "UTF-8", params, false);
		SignonReplyInfo reply = null;
		try {
			reply = ResponseParser.parseSignonReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public UserScoreInfo getUserScoreInfo() {
		String result = HttpHandler.getWithMode(
				buildUrl(getHiSDKInfo(), "hsms/open/getUserScoreInfo", null, "points.host.example"), "UTF-8", true,
				"1");
		UserScoreInfo reply = null;
		try {
			reply = ResponseParser.parseUserScoreInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo bindScore() {
		String result = HttpHandler.postWithMode(
				buildUrl(getHiSDKInfo(), "hsms/open/bindScore", null, "points.host.example"), "UTF-8", null, true,
				"1");
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyDesc(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public BindRule getScoreBindRule() {
		String result = HttpHandler.getWithMode(
				buildUrl(getHiSDKInfo(), "hsms/open/getScoreBindRule", null, "points.host.example"), "UTF-8",
				true, "1");
		BindRule reply = null;
		try {
			reply = ResponseParser.parseBindRule(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * Returns an empty string instead of a URL when the path is empty or the SDK info is null. The
	 * fixed host passed in is used only when HiSDKInfo has no domain name.
	 */
	protected String buildUrl(HiSDKInfo hiSDKInfo, String param, Map<String, String> commonParams, String baseUrl) {
		if (SDKUtil.isEmpty(param) || hiSDKInfo == null)
			return "";
		StringBuffer buf = new StringBuffer("https://");
		if (TextUtils.isEmpty(hiSDKInfo.getDomainName())) {
			buf.append(baseUrl);
		} else {
			buf.append(hiSDKInfo.getDomainName());
		}
		buf.append("/" + param);
		// Worked example: with version "2" and language "0", the query starts with format,
		// version=2, a timeStamp in whole seconds since the epoch, sourceType=1, languageId=0 and
		// the stored accessToken. Values are appended as they are, with no URL encoding.
		buf.append("?format=").append(hiSDKInfo.getFormat()).append("&")
				.append("version").append("=")
				.append(hiSDKInfo.getVersion()).append("&")
				.append("timeStamp").append("=")
				.append(System.currentTimeMillis() / 1000).append("&")
				.append("sourceType").append("=").append("1")
				.append("&")
				.append("languageId").append("=")
				.append(hiSDKInfo.getLanguageId()).append("&")
				.append("accessToken").append("=")
				.append(hiSDKInfo.getToken());
		if (commonParams != null) {
			Iterator<Map.Entry<String, String>> entrySet = commonParams.entrySet().iterator();
			while (entrySet.hasNext()) {
				Map.Entry<String, String> entry = entrySet.next();
				// A null value is written as an empty value, for example key=, so the key still
				// appears.
				String value = entry.getValue() == null ? "" : entry.getValue();
				buf.append("&").append(entry.getKey()).append("=").append(value);
			}
		}
		// The parent's default parameter text is appended last, after any common parameters.
		buf.append(getDefaultParameter());
		return buf.toString();
	}

	/**
	 * 请求同步
	 */
	@Override
	public ReplyInfo phoneCloudDataCopy(String customerid, String subscriberId, String baidu) {
		// Does not call addCommonParams. It fills its own fixed set: stored token, version, a
		// timeStamp in seconds, format "1", language and sourceType "1".
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("accessToken", getHiSDKInfo().getToken());
		params.put("customerid", customerid);
		params.put("subscriberId", subscriberId);
		params.put("baidu", baidu);
		params.put("version", getHiSDKInfo().getVersion());

		// Dividing the milliseconds by 1000 with integer arithmetic drops the fraction, so the
		// timeStamp is in whole seconds.
		params.put("timeStamp", System.currentTimeMillis() / 1000 + "");
		params.put("format", String.valueOf(1));
		params.put("languageId", getHiSDKInfo().getLanguageId());
		params.put("sourceType", "1");

		String result = HttpHandler.post(buildUrl("phonecloud/dataCopy"), "UTF-8", params, false);
		ReplyInfo reply = null;
		try {
			// Parsed with parseJsonReply, while phoneCloudRequest uses the flag-aware parser.
			reply = ResponseParser.parseJsonReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * 请求同步
	 */
	@Override
	public ReplyInfo phoneCloudRequest(String subscriberid, String baidu) {
		// Builds the same fixed field set as phoneCloudDataCopy without addCommonParams and posts
		// to the request endpoint.
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("accessToken", getHiSDKInfo().getToken());
		params.put("customerid", subscriberid);
		params.put("subscriberId", baidu);
		params.put("version", getHiSDKInfo().getVersion());
		params.put("timeStamp", System.currentTimeMillis() / 1000 + "");
		params.put("format", String.valueOf(1));
		params.put("languageId", getHiSDKInfo().getLanguageId());
		params.put("sourceType", "1");

		String result = HttpHandler.post(buildUrl("phonecloud/request"), "UTF-8", params, false);
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseJsonReplyWithFlag(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * 手机验证码发送接口
	 */
	@Override
	public ReplyInfo sendMobileAuthCode(String accessToken, String mobilephone) {
		// Uses the token argument as given, and sends the phone number as a GET query.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobilephone", mobilephone);
		params.put("accessToken", accessToken);
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/send_mobile_auth_code", params), "UTF-8");
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * 验证手机验证码是否正确
	 */
	@Override
	public ReplyInfo checkMobileAuthCode(String accessToken, String mobilephone, String authCode) {
		// POSTs the phone number and code with true as the last argument of HttpHandler.post.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobilephone", mobilephone);
		params.put("authCode", authCode);
		params.put("accessToken", accessToken);
		addCommonParams(params);
		String result = HttpHandler.post(buildUrl("cam/user/check_mobile_auth_code"), "UTF-8", params, true);
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * 手机验证码注册接口
	 */
	@Override
	public SignonReplyInfo mobileAuthCodeRegist(HashMap<String, String> params) {
		// A null map returns null with no request. The password is encrypted in place before the
		// common fields are added.
		if (params == null) {
			return null;
		}
		CryptoUtil cu = new CryptoUtil();
		String pwd = params.get("password");
		params.put("password", cu.encrypt(pwd, cryptoKey, cryptoIv));
		addCommonParams(params);
		String result = HttpHandler.post(buildUrl("cam/user/mobile_auth_code_regist"), "UTF-8", params, true);
		SignonReplyInfo reply = null;
		try {
			reply = ResponseParser.parseSignonReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * 查询华数绑定的账号信息
	 */
	@Override
	public WasuBindInfoReply getWasuBindInfo(String accessToken, String deviceId, String wasuTvId, String wasuDeviceId) {
		// The subscriber type is derived from the device ID argument, which is not itself put in
		// the map.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("wasuTvId", wasuTvId);
		params.put("wasuDeviceId", wasuDeviceId);
		params.put("accessToken", accessToken);
		params.put("subscriberType", getSubscriberType(deviceId));
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/share/get_wasu_bind_info", params), "UTF-8");
		WasuBindInfoReply reply = null;
		try {
			reply = ResponseParser.parseWasuBindInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * 通过华数视频绑定的Hitv账号获得登录信息，登录Hitv
	 */
	@Override
	public SignonReplyInfo getHitvBindInfoByWasu(HashMap<String, String> params) {
		// A null map returns null. The subscriber type is read from the map's deviceId entry, so a
		// missing entry gives "99".
		if (params == null) {
			return null;
		}
		params.put("subscriberType", getSubscriberType(params.get("deviceId")));
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/share/get_hitv_bind_info_by_wasu", params),
				"UTF-8");
		SignonReplyInfo reply = null;
		try {
			reply = ResponseParser.parseSignonReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo pollingSSo(String dev, String host) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dev", dev);
		addCommonParams(params);
		if (TextUtils.isEmpty(host)) {
			host = "sso.host.example";
		}
		String result = HttpHandler.getDecrypted(buildUrlWithHost(host, "ssoservice/get", params), "UTF-8");
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseExistsReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	@Override
	public ReplyInfo checkPassword(String accessToken, String password) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("accessToken", accessToken);
		CryptoUtil cu = new CryptoUtil();
		password = cu.encrypt(password, cryptoKey, cryptoIv);
		params.put("password", password);
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/user/check_password", params), "UTF-8");
		ReplyInfo reply = null;
		try {
			reply = ResponseParser.parseReplyInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * Sends the token argument as given, with no fallback, and parses the reply into
	 * ThirdBindInfoReplay.
	 */
	@Override
	public ThirdBindInfoReplay getThirdBindInfoByHitv(String accessToken, String thirdPlatformId) {// 根据HItv帐号得到第三方账号绑定信息
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("accessToken", accessToken);
		params.put("thirdPlatformId", thirdPlatformId);
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/share/get_third_bind_info", params), "UTF-8");
		ThirdBindInfoReplay reply = null;
		try {
			reply = ResponseParser.parseThirdBindInfo(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * 通过第三方账号获得Hitv账号登录信息
	 */
	@Override
	public SignonReplyInfo getHitvBindInfoByThird(HashMap<String, String> params) {
		// A null map returns null. Otherwise it follows the same subscriber-type and GET flow as
		// getHitvBindInfoByWasu, on the third-party path.
		if (params == null) {
			return null;
		}
		params.put("subscriberType", getSubscriberType(params.get("deviceId")));
		addCommonParams(params);
		String result = HttpHandler
				.getDecrypted(buildUrlWithParams("cam/share/get_hitv_bind_info_by_third", params), "UTF-8");
		SignonReplyInfo reply = null;
		try {
			reply = ResponseParser.parseSignonReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}

	/**
	 * 第三方账号登录
	 */
	@Override
	public ThirdAccountOauthLoginReplay thirdAccountOauthLogin(HashMap<String, String> params) {
		// A null map returns null. The subscriber type comes from the map's deviceId entry, and
		// the reply is parsed by the third-party login parser.
		if (params == null) {
			return null;
		}
		params.put("subscriberType", getSubscriberType(params.get("deviceId")));
		addCommonParams(params);
		String result = HttpHandler.getDecrypted(buildUrlWithParams("cam/share/third_account_oauth_login", params),
				"UTF-8");
		ThirdAccountOauthLoginReplay reply = null;
		try {
			reply = ResponseParser.parseThirdAccountOauthLogin(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return reply;
	}
}
