/*
 * Turns a domain-to-IP JSON reply into a DomainToIPInfo whose code tells the outcome. Code 0 comes
 * with ttl, ip and server timestamp filled in, a nonzero server code is passed through unchanged,
 * and code 1 marks empty or unparsable input.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.os.SystemClock;

import com.zalmevik.hitv.hicloud.bean.global.DomainToIPInfo;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *<p><strong>Description：</strong>负责解析域名转换业务逻辑</p>
 */
public class DomainToIpParser {
	
	/**
	 * 解析域名转换的json返回数据
	 */
	public static DomainToIPInfo parseDomainToIp(String jsonStr) throws IOException {
		DomainToIPInfo mobileServerInfo = new DomainToIPInfo();
		try {
			if (SDKUtil.isEmpty(jsonStr)) {
				mobileServerInfo.setCode(1);
				return	mobileServerInfo;
			}
			JSONObject jsonbj = new JSONObject(jsonStr);
			// getInt throws when "code" is missing or not numeric, and the catch maps that to code
			// 1. getLong and getString act the same for ttl, ip and timestamp, so a missing field
			// replaces the 0 with 1.
			int code = jsonbj.getInt("code");
			if (code != 0) {
				mobileServerInfo.setCode(code);
				return mobileServerInfo;
			}
			mobileServerInfo.setCode(code);
			mobileServerInfo.setTtl(jsonbj.getLong("ttl"));
			mobileServerInfo.setIp(jsonbj.getString("ip"));
			mobileServerInfo.setServerTimeStamp(jsonbj.getLong("timestamp"));
			//记录客户端时间戳（开机后经过的秒数）
			mobileServerInfo.setClientTimeStamp(SystemClock.elapsedRealtime() / 1000);
			return mobileServerInfo;
		} catch (JSONException e) {
			e.printStackTrace();
			mobileServerInfo.setCode(1);
			return	mobileServerInfo;
		}
	}

}
