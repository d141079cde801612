package com.zalmevik.hitv.service.aaa;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.zalmevik.hitv.appstore.service.aidl.ServerInfo;
import com.zalmevik.hitv.appstore.service.aidl.SignonInfo;
import com.zalmevik.hitv.service.c2j.FromBytes;
import com.zalmevik.hitv.service.c2j.ToBytes;
import com.zalmevik.hitv.service.c2j.cTypes.U16;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.c2j.cTypes.U64;
import com.zalmevik.hitv.service.common.AbstractStruct;
import com.zalmevik.hitv.service.common.CommonHeader;
import com.zalmevik.hitv.service.upgrade.download.util.HiConstants;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's sign-on state (device id, NAT address, session, last sign-on result) and the AAA
 * messages it exchanges with the platform server over UDP: NAT (7050), sign-on, register and user
 * checks (7000), app authentication and payment (7860).
 * <p>
 * Each message is a {@link CommonHeader} (ver 1, type {@link #AAA_TYPE}, id the message kind)
 * followed by its body. A reply's header carries reply 0 for success, else 1 with the server's
 * error code in errorCode.
 */
public class Global {

	/** Address of the platform (TMP) server: setting hitv.tmp.ip. */
	public static String TMPServerIP = System.getProperty("hitv.tmp.ip", "127.0.0.1");

	public static String deviceid;
	/** This device's address as the server sees it (NAT), 0 until known. */
	public static int IPAddress;
	public static long sessionid;
	/** Keys status ("1" user, "-1" anonymous, "0" failed), deviceid, ipaddress, loginname, subscriberid, serverlist, failedreason. */
	public static Map<String, Object> loginResult = new HashMap<String, Object>();
	public static List<ServerInfo> serverlist = new ArrayList<ServerInfo>();
	/** Whether the session is to be renewed once sessiontime has passed. */
	public static boolean resignon;
	/** Lifetime of the session in seconds, 0 for no limit. */
	public static long sessiontime;
	public static Date loginTime = new Date();

	public static final int AAA_TYPE = 1;
	/** Message ids; 1 register, 2 sign-on, 4 check name, 6 check email are the sign-on types. */
	public static final int ID_NAT = 0x10;
	public static final int ID_APP_AUTH = 0x20;
	public static final int ID_APP_PAY = 0x21;

	public static final int NAME_LEN = 32;
	public static final int DEVICEID_LEN = 64;
	public static final int PASSWORD_LEN = 32;
	public static final int EMAIL_LEN = 64;
	public static final int CODE_LEN = 32;
	/** Bytes of one server list entry: U16 type, ip (4 bytes, network order), U16 port. */
	public static final int SERVER_LEN = 8;

	public static String getDeviceID(Context context) {
		if (deviceid == null) {
			String hw = null;
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			if (info != null && info.getMacAddress() != null) {
				hw = info.getMacAddress().replace(":", "").toUpperCase();
			} else {
				hw = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			if (hw != null && hw.length() > 0) {
				deviceid = HiConstants.BUILD_IN_DEVICE_PREFIX() + hw;
			}
		}
		return deviceid;
	}

	public static boolean isNetWorkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static InetAddress getTMPAddress() {
		try {
			return InetAddress.getByName(TMPServerIP);
		} catch (UnknownHostException e) {
			return null;
		}
	}

	private static ToBytes start(int id, int bodySize) {
		ToBytes tb = new ToBytes(CommonHeader.size + bodySize);
		tb.next(new CommonHeader(1, AAA_TYPE, id, "AAA").toBytes());
		return tb;
	}

	private static byte[] text(String s, int len) {
		return AbstractStruct.string2Bytes(s == null ? "" : s, len);
	}

	/** Header of a reply; body() gives what follows it. */
	private static CommonHeader header(byte[] msg) {
		CommonHeader h = new CommonHeader("AAA");
		h.fromBytes(msg);
		return h;
	}

	private static FromBytes body(byte[] msg) {
		return new FromBytes(Arrays.copyOfRange(msg, CommonHeader.size, msg.length));
	}

	public static byte[] getNATMsg() {
		ToBytes tb = start(ID_NAT, DEVICEID_LEN);
		tb.next(text(deviceid, DEVICEID_LEN));
		return tb.next();
	}

	/** Reads the NAT reply (the address, 4 bytes in network order, read as a U32) into IPAddress. */
	public static int getNATIP(byte[] msg) {
		U32 ip = new U32();
		body(msg).next(ip);
		IPAddress = (int) ip.getValue();
		return IPAddress;
	}

	/**
	 * Sign-on message of the given type (1 register, 2 sign-on, 4 check name, 6 check email): name,
	 * device id, NAT address, password, email and the current session (a register needs one).
	 */
	public static byte[] getSignonMsg(short type, String loginname, String deviceid, int ip, String password, String email) {
		ToBytes tb = start(type, NAME_LEN + DEVICEID_LEN + 4 + PASSWORD_LEN + EMAIL_LEN + 8);
		tb.next(text(loginname, NAME_LEN));
		tb.next(text(deviceid, DEVICEID_LEN));
		tb.next(new U32(ip & 0xffffffffL));
		tb.next(text(password, PASSWORD_LEN));
		tb.next(text(email, EMAIL_LEN));
		tb.next(new U64(sessionid));
		return tb.next();
	}

	/**
	 * Reads a sign-on or register reply. Success gives result "1", subscriberid (Integer) and
	 * serverlist, and starts the new session (sessionid, sessiontime, loginTime); a refusal gives
	 * result "0" with the server's code as error (String) and errorcode (Integer).
	 */
	public static Map<String, Object> getLoginResult(byte[] msg) {
		if (msg == null || msg.length < CommonHeader.size) {
			return null;
		}
		Map<String, Object> result = new HashMap<String, Object>();
		CommonHeader h = header(msg);
		if (h.reply != 0) {
			result.put("result", "0");
			result.put("error", String.valueOf(h.errorCode));
			result.put("errorcode", Integer.valueOf(h.errorCode));
			return result;
		}
		FromBytes fb = body(msg);
		U32 u32 = new U32();
		U64 u64 = new U64();
		U16 u16 = new U16();
		fb.next(u32);
		Integer subscriberid = Integer.valueOf((int) u32.getValue());
		fb.next(u64);
		long sid = u64.getValue();
		fb.next(u32);
		long stime = u32.getValue();
		fb.next(u16);
		int count = (int) u16.getValue();
		List<ServerInfo> servers = new ArrayList<ServerInfo>();
		for (int i = 0; i < count; i++) {
			fb.next(u16);
			String type = String.valueOf(u16.getValue());
			byte[] ip = new byte[4];
			fb.next(ip);
			fb.next(u16);
			servers.add(new ServerInfo(type, (ip[0] & 0xff) + "." + (ip[1] & 0xff) + "." + (ip[2] & 0xff) + "." + (ip[3] & 0xff),
					String.valueOf(u16.getValue())));
		}
		sessionid = sid;
		sessiontime = stime;
		loginTime = new Date();
		resignon = true;
		result.put("result", "1");
		result.put("subscriberid", subscriberid);
		result.put("serverlist", servers);
		return result;
	}

	/** Reply with no body (user checks, payment): result "1"/"0" and errorcode (String). */
	public static Map<String, String> getCommonResult(byte[] msg) {
		CommonHeader h = header(msg);
		Map<String, String> result = new HashMap<String, String>();
		result.put("result", h.reply == 0 ? "1" : "0");
		result.put("errorcode", String.valueOf(h.errorCode));
		return result;
	}

	public static byte[] getAppAuthMsg(Integer subscriberid, Long applicationid, String deviceid) {
		ToBytes tb = start(ID_APP_AUTH, 4 + 8 + 8 + DEVICEID_LEN);
		tb.next(new U32(subscriberid == null ? 0 : subscriberid.longValue()));
		tb.next(new U64(applicationid == null ? 0 : applicationid.longValue()));
		tb.next(new U64(sessionid));
		tb.next(text(deviceid, DEVICEID_LEN));
		return tb.next();
	}

	/** authresult "1" when the subscriber may use the app, else "0" with error (String). */
	public static Map<String, String> getAppAuthResult(byte[] msg) {
		CommonHeader h = header(msg);
		Map<String, String> result = new HashMap<String, String>();
		result.put("authresult", h.reply == 0 ? "1" : "0");
		result.put("error", String.valueOf(h.errorCode));
		return result;
	}

	public static byte[] getAppPayMsg(String merchantcode, String payid, int subscriberid, int amount, long applicationid, String password) {
		ToBytes tb = start(ID_APP_PAY, CODE_LEN + CODE_LEN + 4 + 4 + 8 + 8 + PASSWORD_LEN + DEVICEID_LEN);
		tb.next(text(merchantcode, CODE_LEN));
		tb.next(text(payid, CODE_LEN));
		tb.next(new U32(subscriberid & 0xffffffffL));
		tb.next(new U32(amount & 0xffffffffL));
		tb.next(new U64(applicationid));
		tb.next(new U64(sessionid));
		tb.next(text(password, PASSWORD_LEN));
		tb.next(text(deviceid, DEVICEID_LEN));
		return tb.next();
	}

	/** The current sign-on state. */
	public static SignonInfo generateInfo() {
		return generateInfo(loginResult);
	}

	/** Sign-on state from a result map; device, address and session default to the current ones. */
	@SuppressWarnings("unchecked")
	public static SignonInfo generateInfo(Map map) {
		SignonInfo info = new SignonInfo();
		info.setStatus((String) map.get("status"));
		info.setFailedreason((String) map.get("failedreason"));
		Object dev = map.get("deviceid");
		info.setDeviceid(dev != null ? (String) dev : deviceid);
		Object ip = map.get("ipaddress");
		info.setIpaddress(ip != null ? (Integer) ip : Integer.valueOf(IPAddress));
		info.setLoginname((String) map.get("loginname"));
		Object sub = map.get("subscriberid");
		info.setSubscriberid(sub != null ? (Integer) sub : Integer.valueOf(0));
		info.setSessionid(Long.valueOf(sessionid));
		Object list = map.get("serverlist");
		if (list != null) {
			info.setServerInfos(new ArrayList<ServerInfo>((List<ServerInfo>) list));
		}
		return info;
	}
}
