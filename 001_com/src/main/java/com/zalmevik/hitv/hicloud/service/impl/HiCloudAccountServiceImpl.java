/*
 * Wraps the account back end's HTTP endpoints in typed calls. Most public methods gather request
 * fields into a string map, add the shared fields through setSystemParameters, and send the map
 * with HttpClient to a path built by assembleUrl or buildUrl. The JSON reply goes to ReplyParser,
 * and a parse IOException is printed with the method returning null. Map overloads usually fill a
 * missing access token from the SDK info, and the argument overloads build such a map and delegate
 * to them. Secrets are encrypted with CipherUtil using the class key and salt, while sign-on
 * passwords are replaced by an MD5/RC4 signature. One instance lives in a static field, and
 * getCouponCount and saveMaxId share the static maxId, so their order matters.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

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
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.parser.ReplyParser;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;
import com.zalmevik.hitv.hicloud.util.CipherUtil;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.zalmevik.hitv.hicloud.util.LoginNameCodec;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * @describe:account module implements 
 *
 */
public class HiCloudAccountServiceImpl extends HiCloudAccountService {

	/**
	 * the static instance
	 */
	private static HiCloudAccountService instance = null;

	/**
	 * the accessToken key
	 */
	private static String accessTokenKey = "accessToken";
	
	/**
	 * the key for encrypt
	 */
	private static String secretKey = "YOUR_CIPHER_KEY";

	/**
	 * the salt for encrypt
	 */
	private static String secretSalt = "YOUR_CIPHER_SALT";
	
	/**
	 * the max coupon id
	 */
	private static long maxId = 0;
	
	/**
	 * Constructor
	 * 
	 * @param info the hiSDKInfo
	 */
	protected HiCloudAccountServiceImpl(HiSDKInfo info) {
		super(info);
	}

	/**
	 * get the instance of this class
	 * 
	 * @return HiCloudAccountService
	 */
	public static HiCloudAccountService getInstance(HiSDKInfo info) {
		// Double-checked creation. The first call builds the instance from info while holding the
		// class lock. Later calls keep that same object and pass their info to refresh instead, so
		// the newest SDK info takes effect without a new instance. The call that creates the
		// instance does not call refresh, because the constructor already received info.
		if (instance == null) {
			synchronized (HiCloudAccountServiceImpl.class) {
				if (instance == null) {
					instance = new HiCloudAccountServiceImpl(info);
				}
			}
		} else {
			instance.refresh(info);
		}
		
		return instance;
	}

	// APP鉴权
	@Override
	public AppCodeReply appAuth(String appKey, String appSecret) {
		
		// Only appKey and appSecret are supplied here. The map overload encrypts the secret and
		// adds the device fields, so this map is complete only after that call.
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("appKey", appKey);
		parameters.put("appSecret", appSecret);
		return appAuth(parameters);
	}

	@Override
	public AppCodeReply appAuth(HashMap<String, String> parameters) {
		// The caller's map is changed in place: appSecret is overwritten with its encrypted form.
		// A map reused for a second call would therefore have the already encrypted secret
		// encrypted again, so pass a fresh map each time.
		String appSecret = parameters.get("appSecret");
		String cryAppSecret = new CipherUtil().encrypt(appSecret, secretKey,
				secretSalt);
		parameters.put("appSecret", cryAppSecret);

		// The model number is trimmed and its inner spaces become hyphens; for example " LED 50 K
		// " is sent as "LED-50-K". A null or empty model from DeviceConfig is sent as an empty
		// string.
		parameters.put("modelnumber",
				SDKUtil.isEmpty(DeviceConfig.getModel()) ? "" : DeviceConfig
						.getModel().trim().replace(' ', '-'));
		// Putting back the value just read leaves a supplied value unchanged. When the key is
		// absent, the put adds it with a null value, so serialno, mac and bcode are present as
		// keys in every request from this method.
		parameters.put("serialno", parameters.get("serialno"));
		parameters.put("mac", parameters.get("mac"));
		parameters.put("bcode", parameters.get("bcode"));

		// The shared fields are added only after the caller's and device fields are in place, just
		// before the map is posted.
		setSystemParameters(parameters);

		String resultJson = HttpClient.doPostWithFlag(
				assembleUrl("aaa/app_signon"),
				"UTF-8", parameters, false);
		// Stays null when ReplyParser throws IOException, so callers must check for null before
		// reading the reply.
		AppCodeReply appCodeReply = null;
		try {
			appCodeReply = ReplyParser.parseAppCodeReply(resultJson);
			return appCodeReply;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return appCodeReply;
	}
	
	@Override
	public AppCodeSSO appAuthSSO(HashMap<String, String> parameters) {
		// Performs the same secret encryption, device fields and endpoint as appAuth, but parses
		// the reply into AppCodeSSO. The caller's map is modified in the same way.
		String appSecret = parameters.get("appSecret");
		String cryAppSecret = new CipherUtil().encrypt(appSecret, secretKey,
				secretSalt);
		parameters.put("appSecret", cryAppSecret);

		parameters.put("modelnumber",
				SDKUtil.isEmpty(DeviceConfig.getModel()) ? "" : DeviceConfig
						.getModel().trim().replace(' ', '-'));
		parameters.put("serialno", parameters.get("serialno"));
		parameters.put("mac", parameters.get("mac"));
		parameters.put("bcode", parameters.get("bcode"));

		setSystemParameters(parameters);

		String resultJson = HttpClient.doPostWithFlag(
				assembleUrl("aaa/app_signon"),
				"UTF-8", parameters, false);
		AppCodeSSO appCodeSSO = null;
		try {
			appCodeSSO = ReplyParser.parseAppCodeSSO(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return appCodeSSO;
	}

	// 注册
	@Override
	public SignonReplyInfo register(String appCode, String deviceId,
			String loginName, String password, String email) {	
		// Collects the registration fields under the keys the map overload reads. An email of null
		// is stored as a null value and stays unencrypted there.
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("appCode", appCode);
		parameters.put("loginName", loginName);
		parameters.put("password", password);
		parameters.put("email", email);
		parameters.put("deviceId", deviceId);

		return register(parameters);
	}

	@Override
	public SignonReplyInfo register(HashMap<String, String> parameters) {
		
		// The system fields are set first; the password and email are then read and replaced in
		// the same map, so the caller's map ends up holding encrypted values.
		setSystemParameters(parameters);
		
		String deviceId = parameters.get("deviceId");
		String pwd = parameters.get("password");
		String email = parameters.get("email");
		
		CipherUtil encryptor = new CipherUtil();
		// The subscriber type is derived from the device id by getSubscriberType; an id of six
		// characters or fewer, or null, gives "99".
		String rswType = getSubscriberType(deviceId);
		parameters.put("subscriberType", rswType);
		
		// The password is encrypted with the class-wide key and salt, the same pair used for app
		// secrets and password checks.
		String cryPwd = encryptor.encrypt(pwd, secretKey, secretSalt);
		parameters.put("password", cryPwd);
		// Email is encrypted only when present; a null email remains in the map as null rather
		// than being removed.
		if (email != null) {
			String cryEmail = encryptor.encrypt(email, secretKey, secretSalt);
			parameters.put("email", cryEmail);
		}

		String resultJson = HttpClient.doPostWithFlag(assembleUrl("cam/user/register"),
				"UTF-8", parameters, false);
			SignonReplyInfo signonReplyInfo = null;
		try {
			signonReplyInfo = ReplyParser.parseSignonReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return signonReplyInfo;
	}
	
	@Override
	public SignonReplyInfo registerBind(HashMap<String, String> parameters){
		// Follows the same steps as register (system fields, subscriber type, encrypted password,
		// optional encrypted email) but posts to the register-and-bind path.
		setSystemParameters(parameters);
		
		String deviceId = parameters.get("deviceId");
		String pwd = parameters.get("password");
		String email = parameters.get("email");
		
		CipherUtil encryptor = new CipherUtil();
		String rswType = getSubscriberType(deviceId);
		parameters.put("subscriberType", rswType);
		
		String cryPwd = encryptor.encrypt(pwd, secretKey, secretSalt);
		parameters.put("password", cryPwd);
		if (email != null) {
			String cryEmail = encryptor.encrypt(email, secretKey, secretSalt);
			parameters.put("email", cryEmail);
		}

		String resultJson = HttpClient.doPostWithFlag(assembleUrl("cam/share/regist_and_bind"),
				"UTF-8", parameters, false);
			SignonReplyInfo signonReplyInfo = null;
		try {
			signonReplyInfo = ReplyParser.parseSignonReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return signonReplyInfo;
	}

	// maps the type code at positions 3-5 of the device id to a subscriber type
	private String getSubscriberType(String deviceId) {
		// "99" is the fallback for a null id, a short id and any unlisted code.
		String rswType = "99";
		// The id must be longer than six characters even though only indices 3 to 5 are read, so a
		// six-character id such as "ABC006" still yields "99".
		if (deviceId != null && deviceId.length() > 6) {
			// The three characters at indices 3, 4 and 5 select the type; for "XYZ00BQRS" the
			// substring is "00B", which matches "00b" case-insensitively and yields "7".
			String sbType = deviceId.substring(3, 6);
			if ("006".equalsIgnoreCase(sbType)) {
				rswType = "6";
			} else if ("007".equalsIgnoreCase(sbType)) {
				rswType = "7";
			} else if ("008".equalsIgnoreCase(sbType)) {
				rswType = "8";
			} else if ("003".equalsIgnoreCase(sbType)) {
				// The codes do not all map to their own digits: "003" gives "9", both "007" and
				// "00b" give "7", and "f00" gives "11".
				rswType = "9";
			} else if ("010".equalsIgnoreCase(sbType)) {
				rswType = "10";
			}else if ("00b".equalsIgnoreCase(sbType)) {
				rswType = "7";
			} else if ("f00".equalsIgnoreCase(sbType)) {
				rswType="11";
			}else {
				rswType = "99";
			}
		}
		return rswType;
	}

	// 签到
	@Override
	public SignonReplyInfo signon(String appCode, String deviceId,
			String loginName, String pwd) {

		// Places the plain password under "password"; the map overload replaces it with a
		// signature before anything is sent.
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("appCode", appCode);
		parameters.put("loginName", loginName);
		parameters.put("password", pwd);
		parameters.put("deviceId", deviceId);

		return signon(parameters);
	}

	@Override
	public SignonReplyInfo signon(HashMap<String, String> parameters) {

		// setSystemParameters must run before timeStamp is read below, so that the signature is
		// computed over the same timeStamp value that is sent in the request.
		setSystemParameters(parameters);

		String deviceId = parameters.get("deviceId");
		String loginName = parameters.get("loginName");
		String pwd = parameters.get("password");

		// When loginName, timeStamp or password is null or empty, computeSignature returns an
		// empty string, and that empty signature is still sent.
		String signature = computeSignature(loginName,
				parameters.get("timeStamp"), pwd);
		// 使用signature替换password
		parameters.put("signature", signature);
		// The password is removed, so this request carries only the signature derived from it.
		parameters.remove("password");

		// The same device-id mapping used for subscriberType in registration is sent here under
		// the key serviceType.
		String subType = getSubscriberType(deviceId);
		parameters.put("serviceType", subType);
		// signonType is fixed to "0" and overwrites any value the caller placed in the map.
		parameters.put("signonType", "0");

		String resultJson = HttpClient.doPostForSignon(assembleUrl("aaa/signon"),
				"UTF-8", parameters, false);
		SignonReplyInfo signonReplyInfo = null;
		try {
			signonReplyInfo = ReplyParser.parseSignonReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return signonReplyInfo;
	}
	
	@Override
	public SignonReplyInfo signonBind(HashMap<String, String> parameters){
		
		// Signs the request like signon, but only when loginName is non-null. Without a login
		// name, nothing is signed and any password in the map is sent as given.
		setSystemParameters(parameters);

		String deviceId = parameters.get("deviceId");
		String loginName = parameters.get("loginName");
		String pwd = parameters.get("password");
		
		// timeStamp is read after setSystemParameters, so the signature covers the value that goes
		// out with the request.
		String timeStamp = parameters.get("timeStamp");

		if (loginName != null) {
			String signature = computeSignature(loginName, timeStamp, pwd);
			// 使用signature替换password
			parameters.put("signature", signature);
			parameters.remove("password");
		}
		
		// serviceType is always recomputed from deviceId, replacing any caller value.
		String subType = getSubscriberType(deviceId);
		parameters.put("serviceType", subType);

		String resultJson = HttpClient.doPostWithFlag(assembleUrl("aaa/bind_signon"),
				"UTF-8", parameters, false);
		SignonReplyInfo signonReplyInfo = null;
		try {
			signonReplyInfo = ReplyParser.parseSignonReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return signonReplyInfo;
	}
	
	@Override
	public SignonReplyInfo signonDirect(HashMap<String, String> params) {
		
		// Sets bindflag to "1" in the caller's own map and then follows the whole signonBind path.
		params.put("bindflag", "1");
		
		return signonBind(params);
	}
	
	// 用户名校验
	@Override
	public ReplyInfo validateUserName(String accessToken, String loginName) {

		// Uses the access token exactly as passed; the map overload replaces it with the SDK token
		// only when it is null.
		HashMap<String, String> parameters = new HashMap<String, String>();

		parameters.put(accessTokenKey, accessToken);
		parameters.put("loginName", loginName);

		return validateUserName(parameters);
	}
	
	@Override
	public ReplyInfo validateUserName(HashMap<String, String> parameters) {
		// A key mapped to null counts as missing, so both an absent token and a null token are
		// replaced by the current SDK token.
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}
		
		setSystemParameters(parameters);

		// This is a GET request: assembleUrl receives the map, so every field travels in the query
		// string.
		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/user/validate_loginName", parameters), "UTF-8");

		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
	}

	// 邮箱校验
	@Override
	public ReplyInfo validateEmail(String accessToken, String email) {

		HashMap<String, String> parameters = new HashMap<String, String>();

		parameters.put(accessTokenKey, accessToken);
		parameters.put("email", email);

		return validateEmail(parameters);
	}

	@Override
	public ReplyInfo validateEmail(HashMap<String, String> parameters) {
		// Uses the same token fill and GET pattern as validateUserName, against the email check
		// path.
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}
		
		setSystemParameters(parameters);

		String resultJson = HttpClient.doGet(assembleUrl("cam/user/validate_email",
				parameters), "UTF-8");

		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
	}

	// 手机号码校验
	@Override
	public ReplyInfo validateMobile(HashMap<String, String> parameters) {
		// Uses the same token fill and GET pattern, against the mobile-number check path.
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}
		
		setSystemParameters(parameters);

		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/user/validate_mobile", parameters), "UTF-8");

		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
	}

	// 用户校验
	@Override
	public ReplyInfo validateNickName(String accessToken, String nickName) {

		HashMap<String, String> parameters = new HashMap<String, String>();

		parameters.put(accessTokenKey, accessToken);
		parameters.put("nickName", nickName);

		return validateNickName(parameters);
	}

	@Override
	public ReplyInfo validateNickName(HashMap<String, String> parameters) {
		// Uses the same token fill and GET pattern, against the nickname check path.
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}
		
		setSystemParameters(parameters);

		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/user/validate_nickname", parameters), "UTF-8");

		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
	}

	// 找密码
	@Override
	public ReplyInfo findPassword(String accessToken, String loginName,
			String email) {
		// The caller supplies both loginName and email; the map overload adds the token if it is
		// missing.
		HashMap<String, String> parameters = new HashMap<String, String>();

		parameters.put(accessTokenKey, accessToken);
		parameters.put("loginName", loginName);
		parameters.put("email", email);

		return findPassword(parameters);
	}
	
	@Override
	public ReplyInfo findPassword(HashMap<String, String> parameters) {
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}
		
		setSystemParameters(parameters);

		// This request is a POST, so the fields go in the body and the URL is built with the flag
		// overload of assembleUrl.
		String resultJson = HttpClient.doPost(assembleUrl(
				"cam/user/retrieve_pin", true),
				"UTF-8", parameters);

		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
	}
	
	@Override
	public ReplyInfo findPassswordCode(HashMap<String, String> parameters) {
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}
		
		setSystemParameters(parameters);

		// A GET request to the mobile-based recovery path; all fields, including the token, go in
		// the query string.
		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/user/retrieve_pin_bymobile",
				parameters), "UTF-8");

		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
	}

	@Override
	public ReplyInfo findPassswordEmail(HashMap<String, String> parameters) {
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}
		
		setSystemParameters(parameters);

		// A GET request to the path that sends an email check code.
		String resultJson = HttpClient.doGet(assembleUrl("cam/user/send_email_checkcode", parameters), "UTF-8");

		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
	}
	
	@Override
	public ReplyInfo findPassswordByCode(HashMap<String, String> parameters) {
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}

		setSystemParameters(parameters);

		// A POST request that changes the password using a check code; the caller must supply the
		// code fields in the map.
		String resultJson = HttpClient.doPost(assembleUrl("cam/user/change_pwd_bycheckCode", true), "UTF-8", parameters);

		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
	}

	@Override
	public ReplyInfo findPassswordByEmail(HashMap<String, String> parameters) {
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}

		setSystemParameters(parameters);

		// A POST request that changes the password using an email check code.
		String resultJson = HttpClient.doPost(assembleUrl("cam/user/change_pwd_by_email_checkcode", true), "UTF-8", parameters);

		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
	}
	
	// 修改密码
	@Override
	public ReplyInfo modifyPassword(String accessToken, String oldPwd,
			String newPwd) {
		// Keeps the old and new passwords under oldPwd and newPwd; neither is encrypted on this
		// path.
		HashMap<String, String> parameters = new HashMap<String, String>();

		parameters.put(accessTokenKey, accessToken);
		parameters.put("oldPwd", oldPwd);
		parameters.put("newPwd", newPwd);

		return modifyPassword(parameters);
	}

	@Override
	public ReplyInfo modifyPassword(HashMap<String, String> parameters) {
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}

		// type "1" is forced and overwrites any type the caller set.
		parameters.put("type", "1");
		setSystemParameters(parameters);

		String resultJson = HttpClient.doPost(assembleUrl(
				"cam/user/change_pwd", true),
				"UTF-8", parameters);

		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
	}

	// 刷新令牌
	@Override
	public SignonReplyInfo refreshToken(String accessToken, String serialno) {
		// Sends the given token and serialno to the refresh path; unlike the map methods, a null
		// token is not replaced here.
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(accessTokenKey, accessToken);
		parameters.put("serialno", serialno);
		
		setSystemParameters(parameters);

		String resultJson = HttpClient.doPostWithFlag(
				assembleUrl("aaa/refresh_token"),
				"UTF-8", parameters, false);
		SignonReplyInfo signonReplyInfo = null;
		try {
			signonReplyInfo = ReplyParser.parseSignonReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return signonReplyInfo;
	}
	@Override
	public SignonReplyInfo refreshToken(String serialno) {
		
		// Uses whatever token the SDK info currently holds as the token to refresh.
		String accessToken = getHiSDKInfo().getToken();
		
		return this.refreshToken(accessToken, serialno);
	}

	// 注销
	@Override
	public ReplyInfo logout(String accessToken, String deviceId, String serialno) {
		// Sends the token exactly as passed, even when null, and posts with the no-flag variant of
		// doPostWithFlag.
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(accessTokenKey, accessToken);
		parameters.put("deviceId", deviceId);
		parameters.put("serialno", serialno);
		
		setSystemParameters(parameters);

		String resultJson = HttpClient.doPostWithFlag(assembleUrl("aaa/logout"), "UTF-8", parameters, false);
		
		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
	}
	
	/**
	 * The map version fills a missing token from the SDK info and uses plain doPost instead of
	 * doPostWithFlag.
	 */
	@Override
	public ReplyInfo logout(HashMap<String, String> parameters) {
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}

		setSystemParameters(parameters);

		String resultJson = HttpClient.doPost(assembleUrl("aaa/logout"), "UTF-8", parameters);
		
		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
	}

	// 获取头像列表
	@Override
	public PicList getCustomerPicList(String accessToken) {

		// The caller's token goes into the query string unchanged; the no-argument overload
		// supplies the SDK token instead.
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(accessTokenKey, accessToken);
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/user/get_customer_pics", parameters), "UTF-8");
		PicList picList = null;
		try {
			picList = ReplyParser.parsePicList(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return picList;
	}

	@Override
	public PicList getCustomerPicList() {
		String accessToken = getHiSDKInfo().getToken();

		return getCustomerPicList(accessToken);
	}

	// 获取用户信息
	@Override
	public CustomerInfo getCustomerInfo(String accessToken) {

		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(accessTokenKey, accessToken);
		// queryType is fixed to "1" for the customer-info query.
		parameters.put("queryType", "1");
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/user/get_customer_info", parameters), "UTF-8");

		CustomerInfo customerInfo = null;
		try {
			customerInfo = ReplyParser.parseCustomerInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return customerInfo;
	}

	@Override
	public CustomerInfo getCustomerInfo() {
		String accessToken = getHiSDKInfo().getToken();

		return getCustomerInfo(accessToken);
	}

	// 更新用户信息
	@Override
	public ReplyInfo updateCustomerInfo(HashMap<String, String> parameters) {
		// A POST request built with the flag overload of assembleUrl; the fields to update come
		// entirely from the caller's map.
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}
		
		setSystemParameters(parameters);
		
		String resultJson = HttpClient.doPost(
				assembleUrl("cam/user/update_customer", true),
				"UTF-8", parameters);

		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
	}
	// 验证电子邮件
	@Override
	public ReplyInfo verifyEmail() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		// Always uses the SDK token, since this method takes no arguments.
		String accessToken = getHiSDKInfo().getToken();

		parameters.put(accessTokenKey, accessToken);
		setSystemParameters(parameters);
		
		String resultJson = HttpClient.doGet(
				assembleUrl("cam/user/ask_check_email", parameters),
				"UTF-8");
		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
	}
	// 获取手机验证码
	@Override
	public ReplyInfo verifyMobileCode() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		// Always uses the SDK token, like verifyEmail, and requests a mobile check code.
		String accessToken = getHiSDKInfo().getToken();

		parameters.put(accessTokenKey, accessToken);
		setSystemParameters(parameters);

		String resultJson = HttpClient.doGet(
				assembleUrl("cam/user/ask_check_mobile", parameters),
				"UTF-8");
		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
	}
	
	// 校验手机号码
	@Override
	public ReplyInfo verifyMobile(HashMap<String, String> parameters) {
		// Checks the mobile number using whatever code fields the caller placed in the map.
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}

		setSystemParameters(parameters);

		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/user/check_mobile", parameters),
				"UTF-8");
		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
	}
	//获取接受信息
	@Override
	public ContactInfo getContactInfo(HashMap<String, String> parameters) {
		// The reply is parsed into ContactInfo rather than the generic ReplyInfo.
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}

		setSystemParameters(parameters);

		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/user/get_contactInfo", parameters),
				"UTF-8");
		ContactInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseContactInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
		
	}
	
	//查询用户列表
		@Override
		public BlogStatusReply getBinders() {
			HashMap<String, String> parameters = new HashMap<String, String>();
			// Sends no listType; getThirdPlatformList calls the same path with a listType added.
			String accessToken = this.getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);

			setSystemParameters(parameters);

			String resultJson = HttpClient.doGet(assembleUrl(
					"cam/share/get_binderList", parameters), "UTF-8");

			BlogStatusReply blogInfo = null;
			try {
				blogInfo = ReplyParser.parseBinderList(resultJson);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return blogInfo;

		}

	// 获取access token
	@Override
	public BlogAccessInfo getBindAccess(HashMap<String, String> parameters) {
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}
		
		setSystemParameters(parameters);

		// Passes null as the charset argument, where the other POST calls in this class pass
		// "UTF-8".
		String resultJson = HttpClient.doPost(assembleUrl(
				"cam/share/get_access"),
				null, parameters);

		BlogAccessInfo blogAccessInfo = null;
		try {
			blogAccessInfo = ReplyParser.parseBlogAccessInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return blogAccessInfo;
	}

	// 卡充值
	@Override
	public BillReply phoneCardDeposit(String accessToken,
			String cardNumber, String cardPwd, double amount) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(accessTokenKey, accessToken);
		parameters.put("cardNumber", cardNumber);
		parameters.put("cardPwd", cardPwd);
		// A double turns into its decimal string here, for example 12.5 becomes "12.5"; the map
		// overload then scales that string.
		parameters.put("amount", amount + "");

		return phoneCardDeposit(parameters);
	}
	
	@Override
	public BillReply phoneCardDeposit(HashMap<String, String> parameters) {
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}

		setSystemParameters(parameters);

		// The amount is multiplied by 1000 and truncated toward zero; for example "12.5" becomes
		// 12500 and "0.0015" becomes 1. A non-numeric amount makes parseDouble throw
		// NumberFormatException, which is not caught here. The scaled value overwrites the
		// caller's entry, so reusing the map would scale it again.
		String amount = parameters.get("amount");
		if (amount != null) {
			// 单位转换
			long realAmount = new Double(Double.parseDouble(amount) * 1000)
					.longValue();
			parameters.put("amount", realAmount + "");
		}
		
		String resultJson = HttpClient.doPost(assembleUrl(
				"cam/user/deposit_phone_card", true),
				"UTF-8", parameters);

		BillReply billReply = null;
		try {
			billReply = ReplyParser.parseBillReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return billReply;
	}

	// 话费充值
	@Override
	public BillReply bankCardDeposit(String accessToken,
			String cardNumber, String cellPhone, String idCardType,
			String idNumber, double amount) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(accessTokenKey, accessToken);
		parameters.put("cardNumber", cardNumber);
		parameters.put("cellPhone", cellPhone);
		parameters.put("idCardType", idCardType);
		parameters.put("idNumber", idNumber);
		parameters.put("amount", amount + "");

		return bankCardDeposit(parameters);
	}
	
	@Override
	public BillReply bankCardDeposit(HashMap<String, String> parameters) {
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}

		setSystemParameters(parameters);

		// Applies the same ×1000 truncating conversion as phoneCardDeposit, with the same in-place
		// overwrite of the caller's amount.
		String amount = parameters.get("amount");
		if (amount != null) {
			// 单位转换
			long realAmount = new Double(Double.parseDouble(amount) * 1000)
					.longValue();
			parameters.put("amount", realAmount + "");
		}

		String resultJson = HttpClient.doPost(assembleUrl(
				"cam/user/deposit_phone_speech", true),
				"UTF-8", parameters);

		BillReply billReply = null;
		try {
			billReply = ReplyParser.parseBillReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return billReply;
	}

	// 获取充值列表
	@Override
	public ChargeListReply getChargeList(String accessToken,
			long beginDate, long endDate, int paramRechargeType, int paramOffset,
			int paramPageSize) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(accessTokenKey, accessToken);
		// The begin date is sent under the key startDate, and all numbers are sent as decimal
		// strings.
		parameters.put("startDate", beginDate + "");
		parameters.put("endDate", endDate + "");
		parameters.put("rechargeType", paramRechargeType + "");
		parameters.put("offset", paramOffset + "");
		parameters.put("pageSize", paramPageSize + "");

		return getChargeList(parameters);
	}

	@Override
	public ChargeListReply getChargeList(HashMap<String, String> parameters) {
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}
		// queryType, processStatus and opType are all forced to "0", overriding any caller values.
		parameters.put("queryType", "0");
		parameters.put("processStatus", "0");
		parameters.put("opType", "0");
		setSystemParameters(parameters);

		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/user/get_customer_recharge", parameters), "UTF-8");

		ChargeListReply chargeListReply = null;
		try {
			chargeListReply = ReplyParser.parseChargeListReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return chargeListReply;
	}

	// 获取账户余额
	@Override
	public BalanceReply getBalance(String accessToken) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(accessTokenKey, accessToken);
		// balanceType is fixed to "2".
		parameters.put("balanceType", "2");
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/user/get_balance", parameters), "UTF-8");

		BalanceReply balanceReply = null;
		try {
			balanceReply = ReplyParser.parseBalanceReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return balanceReply;
	}

	@Override
	public BalanceReply getBalance() {
		String accessToken = getHiSDKInfo().getToken();

		return getBalance(accessToken);
	}

	// 查询用户订购密码状态
	@Override
	public OrderPasswordStatus getOrderPasswordStatus() {
		// Always queries with the SDK token, because this method takes no token argument.
		String accessToken = getHiSDKInfo().getToken();
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(accessTokenKey, accessToken);
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/user/get_subscription_pin", parameters), "UTF-8");

		OrderPasswordStatus orderPswStatus = null;
		try {
			orderPswStatus = ReplyParser.parseOrderPasswordStatus(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return orderPswStatus;
	}

	@Override
	public ReplyInfo modifyOrderPassword(HashMap<String, String> parameters) {
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}

		setSystemParameters(parameters);

		// Posts to the same change_pwd path as modifyPassword, but without setting type and with
		// the single-argument assembleUrl.
		String resultJson = HttpClient.doPost(assembleUrl(
				"cam/user/change_pwd"),
				"UTF-8", parameters);

		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
	}

	// 账单查询
	@Override
	public BillListReply getBillList(HashMap<String, String> parameters){
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}

		// queryType is forced to "0" before the system fields are added.
		parameters.put("queryType", "0");
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/user/get_bill", parameters), "UTF-8");

		BillListReply billListReply = null;
		try {
			billListReply = ReplyParser.parseBillListReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return billListReply;
	}

	// 电子账单详情查询
	@Override
	public BillDetailReply getBillDetail(HashMap<String, String> parameters){
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}

		setSystemParameters(parameters);
		// queryType is set after setSystemParameters but before assembleUrl, so it is still
		// included in the query string.
		parameters.put("queryType", "0");
		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/user/get_account_detail", parameters), "UTF-8");

		BillDetailReply billDetailReply = null;
		try {
			billDetailReply = ReplyParser.parseBillDetailReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return billDetailReply;
	}

	//detail
	@Override
	public BillDetailReply getBillDetailByDate(String accessToken,long startDate,long endDate,
			int objectType,int offset,int pageSize) {
		// Targets get_bill_detail, not the get_account_detail path used by getBillDetail, yet
		// parses into the same BillDetailReply type.
		HashMap<String, String> parameters = new HashMap<String, String>();

		parameters.put(accessTokenKey, accessToken);
		parameters.put("startDate", startDate + "");
		parameters.put("endDate", endDate + "");
		parameters.put("objectType", objectType + "");
		parameters.put("offset", offset + "");
		parameters.put("pageSize", pageSize + "");
		parameters.put("queryType", "0");
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/user/get_bill_detail", parameters), "UTF-8");

		BillDetailReply billDetailReply = null;
		try {
			billDetailReply = ReplyParser.parseBillDetailReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return billDetailReply;
	}

	@Override
	public ConsumptionDetailReply getConsumptionDetailList(HashMap<String, String> parameters){
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}

		setSystemParameters(parameters);
		// Like getBillDetail, queryType "0" is added after the system fields and before the URL is
		// built.
		parameters.put("queryType", "0");
		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/user/get_consuption_detail", parameters), "UTF-8");

		ConsumptionDetailReply consumptionDetailReply = null;
		try {
			consumptionDetailReply = ReplyParser.parseConsumptionDetailReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return consumptionDetailReply;

	}

	//获取博客与用户的绑定关系
	@Override
	public BlogStatusReply getBlogBindStatus(String accessToken){
		HashMap<String, String> parameters = new HashMap<String, String>();
		// The caller's token is used as given; the no-argument overload supplies the SDK token.
		parameters.put(accessTokenKey, accessToken);
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/share/get_list", parameters), "UTF-8");

		BlogStatusReply blogStatusReply = null;
		try {
			blogStatusReply = ReplyParser.parseBlogStatusReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return blogStatusReply;
	}

	@Override
	public BlogStatusReply getBlogBindStatus(){
		String accessToken = getHiSDKInfo().getToken();
		return getBlogBindStatus(accessToken);
	}

	//获取博客授权地址
	@Override
	public GetUriReply getUri(String accessToken, int mblogId,String callbackUrl){
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(accessTokenKey, accessToken);
		parameters.put("mblogId", mblogId + "");
		// The callback URL is sent under the key callBackPath.
		parameters.put("callBackPath", callbackUrl);
		
		return getUri(parameters);
	}

	@Override
	public GetUriReply getUri(HashMap<String, String> parameters) {
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}
		
		setSystemParameters(parameters);
		
		String resultJson = HttpClient.doPost(assembleUrl(
				"cam/share/get_uri"), "UTF-8", parameters);

		GetUriReply getUriReply = null;
		try {
			getUriReply = ReplyParser.parseGetUriReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return getUriReply;
	}

	//绑定博客
	@Override
	public StringReply bindBlog(String accessToken, int mblogId,
			String verifyCode, String requestToken, String requestTokenSecret) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(accessTokenKey, accessToken);
		parameters.put("mblogId", mblogId + "");
		parameters.put("verifyCode", verifyCode);
		parameters.put("requestToken", requestToken);
		// The request token secret is sent under the key requestSecret.
		parameters.put("requestSecret", requestTokenSecret);
		
		return bindBlog(parameters);
	}
	
	@Override
	public StringReply bindBlog(HashMap<String, String> parameters) {
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}
		
		setSystemParameters(parameters);
		
		String resultJson = HttpClient.doPost(assembleUrl(
				"cam/share/bind"), "UTF-8", parameters);
		StringReply stringReply = null;
		try {
			stringReply = ReplyParser.parseStringReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return stringReply;
	}

	//解除博客
	@Override
	public ReplyInfo unbindBlog(String accessToken,  int mblogId){
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(accessTokenKey, accessToken);
		// mblogId is converted to its decimal string form.
		parameters.put("mblogId", mblogId + "");
		
		return unbindBlog(parameters);
	}

	@Override
	public ReplyInfo unbindBlog(HashMap<String, String> parameters) {
		if (parameters.get(accessTokenKey) == null) {
			String accessToken = getHiSDKInfo().getToken();

			parameters.put(accessTokenKey, accessToken);
		}
		
		setSystemParameters(parameters);
		
		String resultJson = HttpClient.doPost(assembleUrl(
				"cam/share/unbind"), "UTF-8", parameters);
		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
	}
	
	@Override
	public ReplyInfo mobileAuthCodeUpdate(HashMap<String, String> parameters) {
		// A null map is replaced by an empty one. No token is filled in, so any token must come
		// from the caller or from setSystemParameters.
		if (parameters == null) parameters = new HashMap<String, String>();

		setSystemParameters(parameters);

		String resultJson = HttpClient
				.doPostWithFlag(assembleUrl("cam/user/mobile_auth_code_update"),
						"UTF-8", parameters, false);

		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return replyInfo;
	}

	/**
	 * Builds the sign-on signature. The password's MD5 digest is the RC4 key, and the MD5 digest
	 * of login name plus timestamp is the text. For example, account "user1" and timeStamp "12345"
	 * hash "user112345" to 16 bytes; these are XORed with the RC4 keystream derived from the
	 * 16-byte password digest, and the 16 result bytes are turned into text by
	 * SDKUtil.bytesToString.
	 */
	private static String computeSignature(String account, String timeStamp,
			String password) {

		String finalSignature = "";
		// If any of the three inputs is null or empty, no hashing happens and the empty string is
		// returned.
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(timeStamp)
				|| TextUtils.isEmpty(password)) {

		} else {
			byte[] pwd = md5(password);
			// The account and timestamp are concatenated with no separator before hashing.
			byte[] text = md5(account + timeStamp);
			byte[] signature = rc4Crypt(pwd, text);
			finalSignature = SDKUtil.bytesToString(signature);
		}

		return finalSignature;
	}

	private static byte[] md5(String input) {
		// Returns null for null or empty input; computeSignature screens out those cases before
		// calling here.
		if (TextUtils.isEmpty(input)) {
			return null;
		}
		// getBytes() uses the platform default charset, which is UTF-8 on Android.
		byte[] inputByteArray = input.getBytes();
		try {
			final MessageDigest messageDigest = MessageDigest
					.getInstance("MD5");
			messageDigest.update(inputByteArray);
			return messageDigest.digest();
		} catch (final NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Encrypts input in place and returns that same array, so the MD5 digest passed in is
	 * overwritten. The output always has the same length as the input.
	 */
	private static byte[] rc4Crypt(byte[] key, byte[] input) {
		char[] s = new char[256];
		int i = 0, j = 0, k = 0, temp = 0;

		rc4Init(s, key, key.length);

		for (k = 0; k < input.length; k++) {
			i = (i + 1) % 256;
			// The s values are chars from 0 to 255, so j stays in the range 0 to 255.
			j = (j + s[i]) % 256;
			temp = (s[i] + s[j]) % 256;
			// The compound XOR narrows the result back to a byte, so no explicit cast is needed.
			input[k] ^= s[temp];
		}

		return input;
	}

	/**
	 * The standard RC4 key schedule. s starts as the identity permutation and is shuffled using
	 * the key repeated across 256 slots; with a 16-byte MD5 key, k[i] is key[i % 16].
	 */
	private static void rc4Init(char[] s, byte[] key, int len) {
		int i = 0, j = 0;
		char[] k = new char[256];
		char tmpStr = 0;

		for (i = 0; i < 256; i++) {
			s[i] = (char) i;
			// A negative key byte, cast to char, becomes a value of 0xFF00 or above; for example,
			// -1 becomes 65535.
			k[i] = (char) key[i % len];
		}

		for (i = 0; i < 256; i++) {
			// Because 0xFF00 is a multiple of 256, the modulo gives the same j as the unsigned
			// byte would; for example, 65535 % 256 is 255, just as for the unsigned byte 255.
			j = (j + s[i] + k[i]) % 256;
			tmpStr = s[i];
			s[i] = s[j];
			s[j] = tmpStr;
		}
	}

	@Override
	public String getBindInfo(int thirdPlatformId) {

		// A non-positive platform id returns null without sending a request. Otherwise, the raw
		// JSON reply is returned unparsed.
		if (thirdPlatformId <= 0) {
			return null;
		}

		String accessToken = getHiSDKInfo().getToken();
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(accessTokenKey, accessToken);
		parameters.put("thirdPlatformId", String.valueOf(thirdPlatformId));

		setSystemParameters(parameters);

		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/share/get_binderInfo", parameters), "UTF-8");

		return resultJson;

	}

	@Override
	public String bindAccount(String token, int thirdPlatformId, long expireIn) {

		// A non-positive expireIn returns null with no request. The SDK token authenticates the
		// call, while the token argument is sent as thirdToken. The raw JSON is returned.
		if (expireIn <= 0) {
			return null;
		}

		String accessToken = getHiSDKInfo().getToken();
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(accessTokenKey, accessToken);
		parameters.put("thirdToken", token);
		parameters.put("thirdPlatformId", String.valueOf(thirdPlatformId));
		parameters.put("expireIn", String.valueOf(expireIn));

		setSystemParameters(parameters);

		String resultJson = HttpClient.doPost(assembleUrl(
				"cam/share/bind_account"),
				"UTF-8", parameters);

		return resultJson;

	}

	@Override
	public String bindAccount(String token, int thirdPlatformId, long expireIn,
			String refreshToken) {

		if (expireIn <= 0) {
			return null;
		}

		String accessToken = getHiSDKInfo().getToken();
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(accessTokenKey, accessToken);
		parameters.put("thirdToken", token);
		parameters.put("thirdPlatformId", String.valueOf(thirdPlatformId));
		parameters.put("expireIn", String.valueOf(expireIn));
		// String.valueOf on a null refreshToken yields the four-letter text "null", which is then
		// sent as the value.
		parameters.put("refreshToken", String.valueOf(refreshToken));

		setSystemParameters(parameters);

		String resultJson = HttpClient.doPost(assembleUrl(
				"cam/share/bind_account"),
				"UTF-8", parameters);

		return resultJson;

	}

	@Override
	public BlogStatusReply getThirdPlatformList(
			ThirdPlatformType thirdPlatformType) {

		HashMap<String, String> parameters = new HashMap<String, String>();

		String accessToken = getHiSDKInfo().getToken();

		parameters.put(accessTokenKey, accessToken);
		try {
			// The list type sent is the enum constant's position, so reordering the
			// ThirdPlatformType constants changes the number sent.
			parameters.put("listType",
					String.valueOf(thirdPlatformType.ordinal()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		setSystemParameters(parameters);

		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/share/get_binderList", parameters), "UTF-8");

		BlogStatusReply blogInfo = null;
		try {
			blogInfo = ReplyParser.parseBinderList(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return blogInfo;
	}

	@Override
	public SignonReplyInfo quickregister(String appCode, String deviceId,
			String loginName, String password) {
		// Quick registration has no email; only the password is encrypted by the map overload.
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("appCode", appCode);
		parameters.put("deviceId", deviceId);
		parameters.put("loginName", loginName);
		parameters.put("password", password);

		return quickregister(parameters);
	}

	@Override
	public SignonReplyInfo quickregister(HashMap<String, String> parameters) {
		setSystemParameters(parameters);
		
		String deviceId = parameters.get("deviceId");
		String pwd = parameters.get("password");
		
		CipherUtil encryptor = new CipherUtil();
		// Sends the subscriber type derived from the device id, with the same mapping as register.
		String rswType = getSubscriberType(deviceId);
		parameters.put("subscriberType", rswType);
		
		String cryPwd = encryptor.encrypt(pwd, secretKey, secretSalt);
		parameters.put("password", cryPwd);

		String resultJson = HttpClient.doPostWithFlag(assembleUrl("cam/user/quick_register"),
				"UTF-8", parameters, false);
			SignonReplyInfo signonReplyInfo = null;
		try {
			signonReplyInfo = ReplyParser.parseSignonReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return signonReplyInfo;
	}

	@Override
	public SignonReplyInfo refreshToken2(HashMap<String, String> parameters) {
		// The map is sent as given plus the system fields; no token is filled in and nothing is
		// encrypted.
		setSystemParameters(parameters);

		String resultJson = HttpClient.doPostWithFlag(
				assembleUrl("aaa/refresh_token2"),
				"UTF-8", parameters, false);
		SignonReplyInfo signonReplyInfo = null;
		try {
			signonReplyInfo = ReplyParser.parseSignonReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return signonReplyInfo;
	}

	@Override
	public UserScoreInfo getUserScoreInfo() {
		
		// The URL is built by buildUrl with no extra parameters, so the SDK token, timestamp and
		// format come from buildUrl itself. The default host is used only when the SDK info has no
		// domain name.
		String resultJson = HttpClient.doGetWithFlags(buildUrl(getHiSDKInfo(),
				"hsms/open/getUserScoreInfo", null, "api.score.service.example"), "UTF-8",
				true, "1");

		UserScoreInfo userScoreInfo = null;
		try {
			userScoreInfo = ReplyParser.parseUserScoreInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return userScoreInfo;
		
	}

	@Override
	public ReplyInfo bindScore() {
		
		// Posts with a null parameter map; everything the request carries is in the URL, and the
		// reply goes to parseScoreReply.
		String resultJson = HttpClient.doPostWithFlags(buildUrl(getHiSDKInfo(),
				"hsms/open/bindScore", null, "api.score.service.example"), "UTF-8", null,
				true, "1");

		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseScoreReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
		
	}

	@Override
	public BindRule getScoreBindRule() {
		
		// Uses the same buildUrl-based GET as getUserScoreInfo, parsed into BindRule.
		String resultJson = HttpClient.doGetWithFlags(buildUrl(getHiSDKInfo(),
				"hsms/open/getScoreBindRule", null, "api.score.service.example"), "UTF-8",
				true, "1");

		BindRule bindRule = null;
		try {
			bindRule = ReplyParser.parseBindRule(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bindRule;
		
	}
	
	/**
	 * Build the request URI
	 * 
	 * @param config
	 *            the SDK information
	 * @param serviceName
	 *            the service name
	 * @param parameters
	 *            the parameters for a service, which is a map
	 * @param defaultDomainName
	 *            the default domain name
	 * @return URI String
	 */
	protected String buildUrl(HiSDKInfo config, String serviceName,
			Map<String, String> parameters, String defaultDomainName) {

		// Returns an empty string when the service name is null or empty, or when config is null.
		if (SDKUtil.isEmpty(serviceName) || config == null) {
			return "";
		}
		// The scheme is always https.
		StringBuffer sb = new StringBuffer("https://");

		// The SDK domain name takes precedence; defaultDomainName is used only when that domain is
		// empty or null.
		if (TextUtils.isEmpty(config.getDomainName())) {
			sb.append(defaultDomainName);
		} else {
			sb.append(config.getDomainName());
		}

		sb.append("/" + serviceName);

		// The fixed query fields come first: format, version, a timestamp in seconds, sourceType
		// "1", languageId and the SDK token.
		sb.append("?" + "format" + "=" + config.getFormat() + "&" + "version"
				+ "=" + config.getVersion() + "&" + "timeStamp" + "="
				+ (System.currentTimeMillis() / 1000) + "&" + "sourceType" + "="
				+ "1" + "&" + "languageId" + "=" + config.getLanguageId() + "&"
				+ "accessToken" + "=" + config.getToken());

		if (parameters != null) {
			// Each entry is appended as given, with a null value sent as empty; for example, a key
			// "a" mapped to null adds "&a=". HashMap iteration order decides the order of these
			// pairs.
			for (Map.Entry<String, String> entry : parameters.entrySet()) {
				String value = entry.getValue();
				if (null == value) {
					value = "";
				}
				sb.append("&" + entry.getKey() + "=" + value);
			}
		}

		// getDefaultParameter's text is appended last, after any caller parameters.
		sb.append(getDefaultParameter());
		return sb.toString();
	}
	
	//复制网盘数据
	@Override
	public ReplyInfo phoneCloudDataCopy(String customerid, String dvb, String pc) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		
		// The common fields are set directly here rather than through setSystemParameters. format
		// is "1", sourceType is "1", and the timestamp is in seconds.
		parameters.put("accessToken", getHiSDKInfo().getToken());
		parameters.put("customerid", customerid);
		parameters.put("subscriberId", dvb);
		// The dvb argument is sent as subscriberId, and the pc argument under its own key.
		parameters.put("baidu", pc);
		parameters.put("version", getHiSDKInfo().getVersion());
		parameters.put("timeStamp", (System.currentTimeMillis() / 1000) + "");
		parameters.put("format", String.valueOf(1));
		parameters.put("languageId", getHiSDKInfo().getLanguageId());
		parameters.put("sourceType", "1");
		
		String resultJson = HttpClient.doPostWithFlag(assembleUrl(
				"phonecloud/dataCopy"), "UTF-8"
				, parameters, false);
		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseDataCopyReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;	
	}
	//请求网盘数据
	@Override
	public ReplyInfo phoneCloudRequest(String customerid, String dvb) {
		HashMap<String, String> parameters = new HashMap<String, String>();

		// Sets the same directly written common fields as phoneCloudDataCopy, but sends no pc
		// value.
		parameters.put("accessToken", getHiSDKInfo().getToken());
		parameters.put("customerid", customerid);
		parameters.put("subscriberId", dvb);
		parameters.put("version", getHiSDKInfo().getVersion());
		parameters.put("timeStamp", (System.currentTimeMillis() / 1000) + "");
		parameters.put("format", String.valueOf(1));
		parameters.put("languageId", getHiSDKInfo().getLanguageId());
		parameters.put("sourceType", "1");

		String resultJson = HttpClient.doPostWithFlag(assembleUrl(
				"phonecloud/request"),
				"UTF-8", parameters, false);
		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseCloudRequestReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;	
	}

	//发送验证码接口
	@Override
	public ReplyInfo sendMobileAuthCode(String accessToken,String mobilephone) {
		
		// A GET request under the cam/mobile path, with the phone number and token in the query
		// string.
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("mobilephone", mobilephone);
		parameters.put(accessTokenKey,accessToken);
		setSystemParameters(parameters);
		
		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/mobile/send_mobile_tm_auth_code", parameters), "UTF-8");

		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;	
	}
	@Override
	public ReplyInfo checkMobileAuthCode(String accessToken, String mobilephone, String authCode) {
		
		// Sends the code for checking with doPostWithFlag's flag set to true, where most posts in
		// this class pass false.
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("mobilephone", mobilephone);
		parameters.put("authCode", authCode);
		parameters.put(accessTokenKey,accessToken);

		setSystemParameters(parameters);
		String resultJson = HttpClient.doPostWithFlag(assembleUrl(
				"cam/user/check_mobile_auth_code"), "UTF-8", parameters, true);

		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;	
	}
	@Override
	public SignonReplyInfo mobileAuthCodeRegist(
			HashMap<String, String> parameters) {
		
		// A null map returns null before any request. Otherwise, the password in the caller's map
		// is replaced with its encrypted form.
		if(parameters==null)
			return null;
		
		parameters.put("password", new CipherUtil().encrypt(parameters.get("password"), secretKey, secretSalt));
		setSystemParameters(parameters);

		String resultJson = HttpClient.doPostWithFlag(assembleUrl(
				"cam/user/mobile_auth_code_regist"), "UTF-8", parameters, true);
		SignonReplyInfo signonReplyInfo = null;
		try {
			signonReplyInfo = ReplyParser.parseSignonReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return signonReplyInfo;					
	}
	@Override
	public WasuBindInfoReply getWasuBindInfo(String accessToken,String subscriberId,
			String wasuTvId, String wasuDeviceId) {
	
		// The subscriber type is derived from the subscriberId argument with the same device-id
		// mapping.
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("wasuTvId", wasuTvId);
		parameters.put("wasuDeviceId", wasuDeviceId);
		parameters.put(accessTokenKey,accessToken);
		parameters.put("subscriberType",this.getSubscriberType(subscriberId));
		
		setSystemParameters(parameters);
		
		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/share/get_wasu_bind_info", parameters), "UTF-8");

		WasuBindInfoReply wasuBindInfoReply = null;
		try {
			wasuBindInfoReply = ReplyParser.parseWasuBindInfoReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return wasuBindInfoReply;
	}
	@Override
	public SignonReplyInfo getHitvBindInfoByWasu(
			HashMap<String, String> parameters) {
		// A null map returns null. Otherwise, subscriberType is derived from the map's deviceId
		// before the GET.
		if(parameters==null)
			return null;
		
		parameters.put("subscriberType", this.getSubscriberType(parameters.get("deviceId")));
		setSystemParameters(parameters);

		String resultJson = HttpClient.doGetWithFlag(assembleUrl(
				"cam/share/get_hitv_bind_info_by_wasu", parameters), "UTF-8", true);
		SignonReplyInfo signonReplyInfo = null;
		try {
			signonReplyInfo = ReplyParser.parseSignonReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return signonReplyInfo;		
	}

	@Override
	public ReplyInfo pollingSSo(String path, String serviceAddress,String serial) {

		// The path argument is sent under the key dev.
		HashMap<String, String> parameters = new HashMap<String, String>();

		parameters.put("dev", path);
		parameters.put("serialno", serial);
		setSystemParameters(parameters);
		
		// An empty service address falls back to the built-in host; the three-argument assembleUrl
		// then builds the URL against that host.
		if(TextUtils.isEmpty(serviceAddress)){
			serviceAddress="api.external.service.example";
		}
		
		String resultJson = HttpClient.doGet(assembleUrl(
				serviceAddress,"ssoservice/get", parameters), "UTF-8");
		
		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseSsoReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;
		
	}
	@Override
	public ReplyInfo checkPassword(String accessToken, String password) {
		
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("accessToken", accessToken);
		// The password is encrypted with the same key and salt as registration and then sent in
		// the query string of a GET.
		parameters.put("password", new CipherUtil().encrypt(password, secretKey, secretSalt));
		
		setSystemParameters(parameters);
		
		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/user/check_password", parameters), "UTF-8");
		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return replyInfo;
	}
	@Override
	public ThirdBindInfoReplay getThirdBindInfoByHitv(String accessToken,
			String thirdPlatformId) {
		// The platform id is passed through as a string with no range check, unlike getBindInfo.
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("accessToken", accessToken);
		parameters.put("thirdPlatformId", thirdPlatformId);
		setSystemParameters(parameters);

		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/share/get_third_bind_info", parameters), "UTF-8");

		ThirdBindInfoReplay replyInfo = null;
		try {
			replyInfo = ReplyParser.parseThirdBindInfoReplay(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;	
	}
	@Override
	public SignonReplyInfo getHitvBindInfoByThird(
			HashMap<String, String> parameters) {
		// Uses the same null guard and deviceId-to-subscriberType step as the other bind-info
		// lookup, against the third-party path.
		if(parameters==null)
			return null;
		
		parameters.put("subscriberType", this.getSubscriberType(parameters.get("deviceId")));
		setSystemParameters(parameters);

		String resultJson = HttpClient.doGetWithFlag(assembleUrl(
				"cam/share/get_hitv_bind_info_by_third", parameters), "UTF-8", true);
		SignonReplyInfo signonReplyInfo = null;
		try {
			signonReplyInfo = ReplyParser.parseSignonReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return signonReplyInfo;			
	}
	@Override
	public ThirdAccountOauthLoginReplay thirdAccountOauthLogin(
			HashMap<String, String> parameters) {
		// Uses the same null guard and subscriberType derivation, but sends a plain GET.
		if(parameters==null)
			return null;
		
		parameters.put("subscriberType", this.getSubscriberType(parameters.get("deviceId")));
		setSystemParameters(parameters);

		String resultJson = HttpClient.doGet(assembleUrl(
				"cam/share/third_account_oauth_login", parameters),  "UTF-8");
		ThirdAccountOauthLoginReplay replyInfo = null;
		try {
			replyInfo = ReplyParser.parseThirdAccountOauthLoginReplay(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;	
	}

	@Override
	public CouponInfoList getCouponInfo(HashMap<String, String> parameters) {
		// A null map is allowed and becomes an empty map with just the system fields.
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGet(assembleUrl("pay/get_coupons_info", parameters),  "UTF-8");
		CouponInfoList couponInfoList = null;
		try {
			couponInfoList = ReplyParser.parseCouponInfoList(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return couponInfoList;			
	}

	@Override
	public CouponCountInfo getCouponCount(HashMap<String, String> parameters) {
		// This overload sends no curMaxId; the Context overload adds one from stored preferences.
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGet(assembleUrl("pay/get_coupons_count", parameters),  "UTF-8");
		CouponCountInfo couponCountInfo = null;
		try {
			couponCountInfo = ReplyParser.parseCouponCountInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return couponCountInfo;			
	}
	@Override
	public int getCouponCount(Context ctx,HashMap<String, String> parameters) {
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		// Flow: load the last saved max id for this customer, send it as curMaxId, then keep the
		// max id from the reply in the static maxId. That value is written to preferences only by
		// saveMaxId.
		String customerId = parameters.get("customerid");
		if(!TextUtils.isEmpty(customerId)){
			// Preferences file "sp" in private mode, keyed by customer id, with a default of 0
			// when nothing has been saved yet.
			final SharedPreferences preferences = ctx.getSharedPreferences("sp", Context.MODE_PRIVATE);
			maxId = preferences.getLong(customerId, 0);
			parameters.put("curMaxId", maxId+"");
		}else{
			// Without a customer id, 0 is sent and the static maxId is not loaded, so it keeps its
			// earlier value.
			parameters.put("curMaxId", 0+"");
		}
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGet(assembleUrl("pay/get_coupons_count", parameters),  "UTF-8");
		CouponCountInfo couponCountInfo = null;
		try {
			couponCountInfo = ReplyParser.parseCouponCountInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A null reply returns 0 and leaves maxId as loaded. Otherwise, maxId takes the reply's
		// current max and the new count is returned.
		if(couponCountInfo != null){
			maxId = couponCountInfo.getCurMaxId();
			return couponCountInfo.getNewCount();
		}
		return 0;			
	}

	@Override
	public void saveMaxId(Context ctx,String customerId) {
		// Writes the static maxId under customerId with commit, which writes synchronously. maxId
		// holds whatever the most recent getCouponCount set, for any customer, so call this right
		// after getCouponCount for the same customer.
		final SharedPreferences preferences = ctx.getSharedPreferences("sp", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putLong(customerId, maxId);
		editor.commit();
	}

	@Override
	public ConsumeFlowList getConsumeFlows(HashMap<String, String> parameters) {
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		setSystemParameters(parameters);
		// A GET with type argument 1, as used by all the uc/open calls here; the cam/user lookups
		// below pass 0.
		String resultJson = HttpClient.doGetWithType(assembleUrl("uc/open/getConsumeFlows", parameters),  "UTF-8",1);
		ConsumeFlowList consumeFlowList = null;
		try {
			consumeFlowList = ReplyParser.parseConsumeFlowList(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return consumeFlowList;			
	}

	@Override
	public TopInfoList getTopInfos(HashMap<String, String> parameters) {
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGetWithType(assembleUrl("uc/open/getTopInfos", parameters),  "UTF-8",1);
		TopInfoList infoList = null;
		try {
			infoList = ReplyParser.parseTopInfoList(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return infoList;	
	}

	@Override
	public ServiceContactInfo getServiceContactInfo(
			HashMap<String, String> parameters) {
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGetWithType(assembleUrl("uc/open/getContactInfo", parameters),  "UTF-8",1);
		ServiceContactInfo serviceContactInfo = null;
		try {
			serviceContactInfo = ReplyParser.parseServiceContactInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return serviceContactInfo;
	}
	@Override
	public LatestFlowInfo getLatestFlow(HashMap<String, String> parameters) {
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGetWithType(assembleUrl("uc/open/getLatestConsumeFlow", parameters),  "UTF-8",1);
		LatestFlowInfo flowInfo = null;
		try {
			flowInfo = ReplyParser.parseLatestFlowInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return flowInfo;
	}
	
	/**
	 * 运营商登录
	 * @param parameters
	 * @return
	 */
	@Override
	public SignonReplyInfo carrSignon(HashMap<String, String> parameters){
		
		// The system fields are added to the caller's map even when the method then returns null
		// for an empty login name.
		setSystemParameters(parameters);
		
		String deviceId = parameters.get("deviceId");
		String loginName = parameters.get("loginName");
		
		
		if(SDKUtil.isEmpty(loginName)){
			return null;
		} else {
			// The login name is replaced by its LoginNameCodec encoding, and no password signature
			// is computed.
			String cryptoAccount = LoginNameCodec.encode(loginName);
			parameters.put("loginName", cryptoAccount);
		}
		// signature is fixed to "0" on this path.
		parameters.put("signature", "0");
		String subType = getSubscriberType(deviceId);
		parameters.put("serviceType", subType);
		parameters.put("signonType", "0");

		String resultJson = HttpClient.doPostWithFlag(assembleUrl("aaa/carr_signon"),
				"UTF-8", parameters, false);
		SignonReplyInfo signonReplyInfo = null;
		try {
			signonReplyInfo = ReplyParser.parseSignonReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return signonReplyInfo;
	}

	@Override
	public AddressListReply getAddressList(HashMap<String, String> parameters) {
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGetWithType(assembleUrl("cam/user/get_customer_address_list", parameters), "UTF-8",0);
		AddressListReply addressListReply = null;
		try {
			addressListReply = ReplyParser.parseAddressListReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return addressListReply;	
	}
	@Override
	public ReplyInfo addAddress(HashMap<String, String> parameters) {
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		setSystemParameters(parameters);
		String resultJson = HttpClient.doPostWithFlag(assembleUrl("cam/user/add_customer_address"), "UTF-8",parameters, false);
		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;	
	}

	@Override
	public ReplyInfo modifyAddress(HashMap<String, String> parameters) {
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		setSystemParameters(parameters);
		String resultJson = HttpClient.doPostWithFlag(assembleUrl("cam/user/modify_customer_address"), "UTF-8",parameters, false);
		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;		
	}

	@Override
	public ReplyInfo delAddress(HashMap<String, String> parameters) {
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		setSystemParameters(parameters);
		String resultJson = HttpClient.doPostWithFlag(assembleUrl("cam/user/del_customer_address"), "UTF-8",parameters, false);
		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;	
	}

	@Override
	public MemberListReply getUserMemberInfos(HashMap<String, String> parameters) {
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGetWithType(assembleUrl("uc/open/getUserMemberInfos", parameters), "UTF-8",1);
		MemberListReply replyInfo = null;
		try {
			replyInfo = ReplyParser.parseMemberListReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;	
	}

	@Override
	public ReplyInfo clearLoginHistory(HashMap<String, String> parameters) {
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		setSystemParameters(parameters);
		String resultJson = HttpClient.doPostWithFlag(assembleUrl("cam/user/clear_login_history"), "UTF-8",parameters, false);
		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;		
	}
	@Override
	public AccountHistoryReply getLoginHistoryList(
			HashMap<String, String> parameters) {
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGetWithType(assembleUrl("cam/user/get_login_history_list", parameters), "UTF-8",0);
		AccountHistoryReply replyInfo = null;
		try {
			replyInfo = ReplyParser.parseAccountHistoryReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;	
	}

	@Override
	public AccountGoodReply getHisenseAccountGood(HashMap<String, String> parameters) {
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGetWithType(assembleUrl("cam/user/get_hisense_account_good", parameters), "UTF-8",0);
		AccountGoodReply replyInfo = null;
		try {
			replyInfo = ReplyParser.parseAccountGoodReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;	
	}

	@Override
	public ThirdLoginReply thirdTokenLogin(HashMap<String, String> parameters) {
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGetWithType(assembleUrl("cam/share/third_token_login", parameters), "UTF-8",0);
		ThirdLoginReply replyInfo = null;
		try {
			replyInfo = ReplyParser.parseThirdLoginReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;	
	}

	@Override
	public ThirdCodeLoginReply thirdCodeLogin(HashMap<String, String> parameters) {
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		setSystemParameters(parameters);
		String resultJson = HttpClient.doGetWithType(assembleUrl("cam/share/third_code_login", parameters), "UTF-8",0);
		ThirdCodeLoginReply replyInfo = null;
		try {
			replyInfo = ReplyParser.parseThirdCodeLoginReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;	
	}

	@Override
	public SignonReplyInfo thirdLoginBind(HashMap<String, String> parameters) {
		// Uses the same optional signing as signonBind: the password is replaced by a signature
		// only when loginName is non-null.
		setSystemParameters(parameters);
		
		String deviceId = parameters.get("deviceId");
		String loginName = parameters.get("loginName");
		String pwd = parameters.get("password");
		
		String timeStamp = parameters.get("timeStamp");

		if (loginName != null) {
			String signature = computeSignature(loginName, timeStamp, pwd);
			// 使用signature替换password
			parameters.put("signature", signature);
			parameters.remove("password");
		}
		
		String subType = getSubscriberType(deviceId);
		parameters.put("serviceType", subType);

		String resultJson = HttpClient.doPostWithFlag(assembleUrl("cam/share/third_login_bind"),
				"UTF-8", parameters, false);
		SignonReplyInfo signonReplyInfo = null;
		try {
			signonReplyInfo = ReplyParser.parseSignonReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return signonReplyInfo;
	}

	@Override
	public DevSerialReply getDevSerial(HashMap<String, String> parameters) {
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		// featureCode from DeviceConfig overwrites any caller value.
		parameters.put("featureCode", DeviceConfig.getFeatureCode());
		setSystemParameters(parameters);
		// sourceType is removed after the system fields are set, so this request carries none,
		// whether the caller or setSystemParameters supplied it.
		parameters.remove("sourceType");
		String resultJson = HttpClient.doPostWithFlag(assembleUrl("aaa/get_dev_serial"), "UTF-8",parameters, false);
		DevSerialReply devSerialReply = null;
		try {
			devSerialReply = ReplyParser.parseDevSerialReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return devSerialReply;	
	}

	@Override
	public ReplyInfo updateUsrExtInfo(HashMap<String, String> parameters) {
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		setSystemParameters(parameters);
		// A POST with the caller's fields; a null map becomes an empty map.
		String resultJson = HttpClient.doPostWithFlag(assembleUrl("cam/user/update_usr_ext_info"), "UTF-8",parameters, false);
		ReplyInfo replyInfo = null;
		try {
			replyInfo = ReplyParser.parseReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;		
	}

	@Override
	public UsrExtInfoReply getUsrExtInfo(HashMap<String, String> parameters) {
		if(parameters == null){
			parameters = new HashMap<String, String>();
		}
		setSystemParameters(parameters);
		// A GET with type argument 0, like the other cam/user lookups.
		String resultJson = HttpClient.doGetWithType(assembleUrl("cam/user/get_usr_ext_info",parameters), "UTF-8",0);
		UsrExtInfoReply replyInfo = null;
		try {
			replyInfo = ReplyParser.parseUsrExtInfoReply(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return replyInfo;		
	}

	@Override
	public SignonReplyInfo signIn(HashMap<String, String> params) {
		
		// A null or empty map returns null. Otherwise, the fields are copied, so the caller's map
		// is never changed by the encryption or signing below.
		if(params == null || params.isEmpty()){
			return null;
		}
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.putAll(params);
		//设置系统参数
		setSystemParameters(parameters);
		
		//加密
		String appSecret = parameters.get("appSecret");
		// appSecret is optional here; it is encrypted only when present and non-empty.
		if(!TextUtils.isEmpty(appSecret)){
			String cryAppSecret = new CipherUtil().encrypt(appSecret, secretKey,secretSalt);
			parameters.put("appSecret", cryAppSecret);
		}
		
		String deviceId = parameters.get("deviceId");
		String loginName = parameters.get("loginName");
		String pwd = parameters.get("password");
		
		String timeStamp = parameters.get("timeStamp");

		// The signature is computed unconditionally; if loginName, timeStamp or password is
		// missing, it is an empty string, and it is sent anyway.
		String signature = computeSignature(loginName, timeStamp, pwd);
		//使用signature替换password
		parameters.put("signature", signature);
		parameters.remove("password");
		
		String subType = getSubscriberType(deviceId);
		parameters.put("serviceType", subType);

		// Sent through doPostForSignon, the same sender used by signon, to the sign_in path.
		String resultJson = HttpClient.doPostForSignon(assembleUrl("aaa/sign_in"),
				"UTF-8", parameters, false);
		SignonReplyInfo signonReplyInfo = null;
		try {
			signonReplyInfo = ReplyParser.parseSignonReplyInfo(resultJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return signonReplyInfo;
	}
	
}
