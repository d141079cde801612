/*
 * Gets OAuth tokens by authorization code, client credentials or password, and refreshes them.
 * Each grant reads client_secret, returns null without a request if it is absent, replaces it with
 * CipherUtil output under the class key and IV, sets grant_type, adds the system fields, posts the
 * map with requestPost and parses the XML reply into OAuthInfo. A parse IOException is printed and
 * yields null. getWebSignonUrl only builds an authorize URL string and makes no request.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.account.OAuthInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.parser.OAuthXmlParser;
import com.zalmevik.hitv.hicloud.service.OAuthService;
import com.zalmevik.hitv.hicloud.util.CipherUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class OAuthServiceImpl extends OAuthService {
	/**
	 * The one shared object, created on the first getInstance call.
	 */
	private static OAuthService instance;
	/**客户端密钥秘钥，用于加密请求的clientSecretKey*/
	private static String clientSecretKey = "CLIENT_SECRET_KEY_PLACEHOLDER";
	/**客户端密钥向量，用于加密请求的clientSecretIv*/
	private static String clientSecretIv = "CLIENT_SECRET_IV_PLACEHOLDER";

	protected OAuthServiceImpl(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}
	
	/**
	 * 获取OAuthService的单例
	 * @param hiSDKInfo
	 * @return
	 */
	public static OAuthService getInstance(HiSDKInfo hiSDKInfo) {
		if (instance == null) {
			synchronized (HiCloudAccountServiceImpl.class) {
				if (instance == null) {
					instance = new OAuthServiceImpl(hiSDKInfo);
				}
			}
		}else{
			instance.refresh(hiSDKInfo);
		}
		return instance;
	}

	/**
	 * 以授权码的方式获得token
	 * @param param
	 * 参数说明：
     * client_secret：String，客户端秘钥，发送前加密
	 */
	@Override
	public OAuthInfo grantAuthorizationCode(HashMap<String, String> param) {
		OAuthInfo oAuthInfo = null;
		
		 // The map must not be null, because get is called on it directly. The caller's map is
		 // changed in place.
		 String secret = param.get("client_secret");
		 if(secret == null){
			 return null;
		 }
		 // The plain secret is overwritten with the encrypted text. A map reused for a second call
		 // would therefore be encrypted again.
		 String clientSecret = new CipherUtil().encrypt(secret, clientSecretKey, clientSecretIv);
		 param.put("client_secret", clientSecret);
		 param.put("grant_type", "authorization_code");
		 setSystemParameters(param);

		// The map goes as the POST data, apart from the URL.
		String response = HttpClient.requestPost(assembleUrl("oauth2/access_token", true), "UTF-8", param, false);
		
		try {
			oAuthInfo = OAuthXmlParser.parseOAuthInfo(response);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return oAuthInfo;
	}

	/**
	 * 客户端资格登陆获得token
	 * @param param 
	 * 参数说明：
     * client_secret：String，客户端秘钥，发送前加密
	 */
	@Override
	public OAuthInfo grantClient(HashMap<String, String> param) {
		OAuthInfo oAuthInfo = null;
		
		 String secret = param.get("client_secret");
		 if(secret == null){
			 return null;
		 }
		 String clientSecret = new CipherUtil().encrypt(secret, clientSecretKey, clientSecretIv);
		 param.put("client_secret", clientSecret);
		 param.put("grant_type", "client_credentials");
		 setSystemParameters(param);

		// The same flow as grantAuthorizationCode, except grant_type is client_credentials and
		// assembleUrl gets false as its second argument.
		String response = HttpClient.requestPost(assembleUrl("oauth2/access_token", false), "UTF-8", param, false);
		
		try {
			oAuthInfo = OAuthXmlParser.parseOAuthInfo(response);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return oAuthInfo;
	}

	/**
	 * 刷新token
	 * @param param
	 */
	@Override
	public OAuthInfo refreshToken(HashMap<String, String> param) {
		 // No client_secret is read or encrypted here. The map must not be null, and it must
		 // already hold whatever the refresh endpoint expects.
		 param.put("grant_type", "refresh_token");
		 setSystemParameters(param);
		 
		OAuthInfo oAuthInfo = null;
		String response = HttpClient.requestPost(assembleUrl("oauth2/refresh_token", true), "UTF-8", param, false);
		
		try {
			oAuthInfo = OAuthXmlParser.parseOAuthInfo(response);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return oAuthInfo;
	}

	/**
	 * 以密码的方式获得token
	 * @param param
	 * 参数说明：
     * client_secret：String，客户端秘钥，发送前加密
	 */
	@Override
	public OAuthInfo grantPassword(HashMap<String, String> param) {
		OAuthInfo oAuthInfo = null;
		
		 String secret = param.get("client_secret");
		 if(secret == null){
			 return null;
		 }
		 String clientSecret = new CipherUtil().encrypt(secret, clientSecretKey, clientSecretIv);
		 param.put("client_secret", clientSecret);
		 param.put("grant_type", "password");
		 setSystemParameters(param);

		String response = HttpClient.requestPost(assembleUrl("oauth2/access_token", true), "UTF-8", param, false);
		try {
			oAuthInfo = OAuthXmlParser.parseOAuthInfo(response);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return oAuthInfo;
	}

	@Override
	public String getWebSignonUrl(HashMap<String, String> param) {
		
		// A missing or empty response_type defaults to "code".
		String type=param.get("response_type");
		if(TextUtils.isEmpty(type)){
			param.put("response_type", "code");
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append("https://");
		
		// Uses the built-in host when no domain is set. Otherwise it keeps the part before the
		// first colon, so "host.example:8080" gives "host.example".
		if(TextUtils.isEmpty(getHiSDKInfo().getDomainName())){
			sb.append("api.tvcloud.example");
		}else{
			String str[] = getHiSDKInfo().getDomainName().split(":");
			sb.append(str[0]);
		}
		
		sb.append("/").append("authorize").append("?");
		// version always comes first. The other parameters follow in HashMap order, which is
		// unspecified, and each pair ends with "&". For {response_type=code} the result ends in
		// "?version=V&response_type=code&".
		sb.append("version").append("=").append(getHiSDKInfo().getVersion()).append("&");
		//这里要把参数传递的中文进行URLEncoder.encode
		for (Map.Entry<String, String> entry : param.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			try {
				// Values are URL-encoded and keys are not, and a null value becomes an empty
				// string. If encoding throws, the value is appended unencoded.
				value = value == null ? "" : URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			sb.append(key).append("=").append(value).append("&");
		}
		return sb.toString();
	}
	

	
}
