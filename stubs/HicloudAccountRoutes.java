/*
 * Stand-in routes of HttpStub for the hicloud SDK's account, sign-on, OAuth, payment and device
 * services. It is no real cloud: it keeps the accounts, tokens, OAuth clients and MAC addresses it
 * handed out in memory and answers each route in the format the SDK's parsers read (XML
 * <response>, or JSON where the SDK asks for it), through HicloudRoutes.route: sealed where the
 * SDK opens the reply with a decrypting call, and refused when a signed query does not fit its sign.
 * Sign-in: only a user registered here (cam/user/register) signs on, and only with the password
 * given at register, or the one it changed to (cam/user/change_pwd, with the old one); the sign-on
 * signature is checked the way the SDK computes it. OAuth: the password grant takes a registered
 * user's password, the code grant only a code /authorize gave that user.
 * The SDK sends password and profile changes, payments and the OAuth grants over https only; the
 * same routes serve them on HttpStub's HTTPS side.
 * Billing: pay/recharge, pay/appinnerpay and the member-card consume answer UNPAID, unless a
 * test's own call to setPaid(user or card id) marked them paid; a paid recharge adds its amount
 * to the user's balance (cam/user/get_balance); coupons are the ones a test gave
 * (issueCoupon). Third-party binding goes through the one platform's sign-in page, for accounts a test
 * opened there (registerBlogAccount).
 * Secrets come AES-encrypted under the SDK's own (placeholder) keys; this side decrypts them.
 */
package stubs;

import static stubs.HicloudRoutes.error;
import static stubs.HicloudRoutes.ok;
import static stubs.HicloudRoutes.tag;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.sun.net.httpserver.HttpServer;

public class HicloudAccountRoutes {
	/** The keys the SDK encrypts with (placeholders in its code, so the same here). */
	static final String[] ACCOUNT_KEY = {"YOUR_CIPHER_KEY", "YOUR_CIPHER_SALT"};
	static final String[] CLIENT_KEY = {"CLIENT_SECRET_KEY_PLACEHOLDER", "CLIENT_SECRET_IV_PLACEHOLDER"};
	static final String[] CARD_KEY = {"CARD_ID_KEY_PLACEHOLDER", "CARD_ID_IV_PLACEHOLDER"};
	/** Latest remote-control version this stand-in offers. */
	static final String LATEST_REMOTE_CTL = "2.0";

	static class User {
		String loginName, password, email;
		int customerId, subscriberId;
		String appKey = UUID.randomUUID().toString().replace("-", "");
		/** Third-party (blog) accounts bound, by blog id. */
		final Map<String, String> bound = new ConcurrentHashMap<>();
		/** Coupons given to the user: id and value. */
		final List<long[]> coupons = new CopyOnWriteArrayList<>();
		/** Profile fields set by update_customer, by their reply tag. */
		final Map<String, String> profile = new ConcurrentHashMap<>();
		/** What the paid recharges added up to. */
		volatile BigDecimal balance = BigDecimal.ZERO;
	}
	/** The profile fields update_customer takes. */
	static final List<String> PROFILE = Arrays.asList("name", "sex", "address", "zipCode", "phone", "mobilePhone", "birthday");
	/** OAuth codes handed out by /authorize, each good for one grant. */
	static final Map<String, User> codes = new ConcurrentHashMap<>();

	static final Map<String, User> users = new ConcurrentHashMap<>();
	static final Map<String, User> tokens = new ConcurrentHashMap<>();
	static final Map<String, String> clients = new ConcurrentHashMap<>();
	/** The one third-party (blog) platform: its id and name, and its accounts with their passwords. */
	static final String[] BLOG = {"1", "Blog"};
	static final Map<String, String> blogAccounts = new ConcurrentHashMap<>();
	/** Request tokens handed out by get_uri: token to {user, blog id, secret, verify code once signed in}. */
	static final Map<String, String[]> requests = new ConcurrentHashMap<>();
	static final Set<String> paid = ConcurrentHashMap.newKeySet();
	static final Set<String> macs = ConcurrentHashMap.newKeySet();
	static final AtomicInteger ids = new AtomicInteger(1000);

	/** Test hook: marks a user's payments or a member card as paid. */
	public static void setPaid(String userOrCardId) {
		paid.add(userOrCardId);
	}

	/** Test hook: gives a registered user a coupon of the value. */
	public static void issueCoupon(String loginName, int value) {
		users.get(loginName).coupons.add(new long[] {ids.incrementAndGet(), value});
	}

	/** Test hook: opens an account on the third-party (blog) platform. */
	public static void registerBlogAccount(String user, String password) {
		blogAccounts.put(user, password);
	}

	/** Test hook: registers an OAuth client with its plain secret. */
	public static void registerClient(String clientId, String secret) {
		clients.put(clientId, secret);
	}

	static void register(HttpServer s) {
		HicloudRoutes.route(s, "/cam/user/register", false, p -> {
			String name = p.get("loginName");
			String pwd = decrypt(p.get("password"), ACCOUNT_KEY);
			if (empty(name) || empty(pwd)) {
				return error("PARAM_MISSING", "loginName and password are needed");
			}
			User u = new User();
			u.loginName = name;
			u.password = pwd;
			u.email = decrypt(p.get("email"), ACCOUNT_KEY);
			u.customerId = ids.incrementAndGet();
			u.subscriberId = ids.incrementAndGet();
			if (users.putIfAbsent(name, u) != null) {
				return error("LOGIN_NAME_EXISTS", "the login name is taken");
			}
			return signonReply(u);
		});
		HicloudRoutes.Reply signon = p -> {
			User u = users.get(String.valueOf(p.get("loginName")));
			if (u == null) {
				return error("NO_SUCH_USER", "no such login name");
			}
			if (!signature(u.loginName, p.get("timeStamp"), u.password).equals(p.get("signature"))) {
				return error("BAD_PASSWORD", "wrong password");
			}
			return signonReply(u);
		};
		HicloudRoutes.route(s, "/aaa/signon", false, signon);
		HicloudRoutes.route(s, "/aaa/sign_in", false, signon);
		HicloudRoutes.route(s, "/aaa/refresh_token", false, p -> {
			User u = tokens.remove(String.valueOf(p.get("accessToken")));
			return u == null ? error("BAD_TOKEN", "token not valid") : signonReply(u);
		});
		HicloudRoutes.route(s, "/aaa/logout", false, p -> tokens.remove(String.valueOf(p.get("accessToken"))) == null
				? error("BAD_TOKEN", "token not valid") : ok(""));
		HicloudRoutes.route(s, "/cam/user/validate_loginName", true, p -> users.containsKey(String.valueOf(p.get("loginName")))
				? error("LOGIN_NAME_EXISTS", "the login name is taken") : ok(""));
		HicloudRoutes.route(s, "/cam/user/get_customer_info", true, p -> withUser(p, u -> {
			StringBuilder profile = new StringBuilder();
			u.profile.forEach((k, v) -> profile.append(tag(k, v)));
			return ok(tag("loginName", u.loginName) + tag("email", u.email) + tag("emailChecked", "0") + profile);
		}));
		HicloudRoutes.route(s, "/cam/user/update_customer", true, p -> withUser(p, u -> {
			for (String k : PROFILE) {
				if (p.get(k) != null) {
					u.profile.put(k, p.get(k));
				}
			}
			return ok("");
		}));
		HicloudRoutes.route(s, "/cam/user/change_pwd", true, p -> withUser(p, u -> {
			String old = plain(p.get("oldPwd")), pwd = plain(p.get("newPwd"));
			if (!u.password.equals(old)) {
				return error("BAD_PASSWORD", "wrong old password");
			} else if (empty(pwd)) {
				return error("PARAM_MISSING", "newPwd is needed");
			}
			u.password = pwd;
			return ok("");
		}));
		HicloudRoutes.route(s, "/cam/user/get_balance", true, p -> withUser(p, u -> ok(tag("balance",
				u.balance.setScale(2, RoundingMode.HALF_UP).toPlainString()))));
		HicloudRoutes.route(s, "/pay/get_coupons_count", true, p -> withUser(p, u -> {
			long since = Long.parseLong(p.getOrDefault("curMaxId", "0"));
			long max = since;
			int count = 0;
			for (long[] c : u.coupons) {
				count += c[0] > since ? 1 : 0;
				max = Math.max(max, c[0]);
			}
			return ok(tag("curMaxId", "" + max) + tag("newCount", "" + count));
		}));
		HicloudRoutes.route(s, "/pay/get_coupons_info", true, p -> withUser(p, u -> {
			StringBuilder list = new StringBuilder();
			for (long[] c : u.coupons) {
				list.append("<couponInfo>").append(tag("couponStatus", "0")).append(tag("couponValue", "" + c[1]))
						.append(tag("couponUseDesc", "coupon " + c[0])).append("</couponInfo>");
			}
			return ok("<couponList>" + list + "</couponList>");
		}));
		// third-party binding: get_uri names the platform's sign-in page, which gives a verify code for
		// one of its accounts; bind takes the code with the request token
		HicloudRoutes.route(s, "/cam/share/get_list", true, p -> withUser(p, u -> ok("<mblogList>" + tag("mblogNum", "1")
				+ "<mblog>" + tag("mblogId", BLOG[0]) + tag("mblogName", BLOG[1])
				+ tag("isBind", u.bound.containsKey(BLOG[0]) ? "1" : "0") + "</mblog></mblogList>")));
		HicloudRoutes.route(s, "/cam/share/get_uri", true, p -> withUser(p, u -> {
			if (!BLOG[0].equals(p.get("mblogId"))) {
				return error("NO_SUCH_BLOG", "no such platform");
			}
			String token = UUID.randomUUID().toString();
			requests.put(token, new String[] {u.loginName, BLOG[0], UUID.randomUUID().toString(), null});
			return ok(tag("uri", "http://" + p.get("Host") + "/cam/share/signin?requestToken=" + token)
					+ tag("requestToken", token) + tag("requestSecret", requests.get(token)[2]));
		}));
		HicloudRoutes.route(s, "/cam/share/signin", false, p -> {
			String[] req = requests.get(String.valueOf(p.get("requestToken")));
			String pwd = blogAccounts.get(String.valueOf(p.get("user")));
			if (req == null || pwd == null || !pwd.equals(p.get("password"))) {
				return error("BAD_PASSWORD", "wrong user or password");
			}
			req[3] = UUID.randomUUID().toString().substring(0, 8) + ":" + p.get("user");
			return ok(tag("verifyCode", req[3].split(":")[0]));
		});
		HicloudRoutes.route(s, "/cam/share/bind", true, p -> withUser(p, u -> {
			String[] req = requests.get(String.valueOf(p.get("requestToken")));
			if (req == null || !u.loginName.equals(req[0]) || !req[2].equals(p.get("requestSecret")) || req[3] == null
					|| !req[3].startsWith(p.get("verifyCode") + ":")) {
				return error("BAD_VERIFY_CODE", "not signed in at the platform");
			}
			requests.remove(p.get("requestToken"));
			String blogUser = req[3].substring(req[3].indexOf(':') + 1);
			u.bound.put(req[1], blogUser);
			return ok(tag("userName", blogUser));
		}));
		HicloudRoutes.route(s, "/cam/share/unbind", true, p -> withUser(p, u -> u.bound.remove(String.valueOf(p.get("mblogId"))) == null
				? error("NOT_BOUND", "no account bound") : ok("")));
		HicloudRoutes.route(s, "/cam/partner/get_appkey", true, p -> withUser(p, u -> ok(tag("appKey", u.appKey))));

		// billing: configuration and channel are open, payments need setPaid
		HicloudRoutes.route(s, "/pay/get_recharge_properties", true, p -> withUser(p, u -> ok(tag("minAmount", "1")
				+ tag("maxAmount", "500") + tag("presentPlanContent", ""))));
		HicloudRoutes.route(s, "/pay/get_alipay_channelurl", true, p -> withUser(p, u -> ok(tag("channelUrl",
				"http://" + p.get("Host") + "/pay/channel?customerId=" + u.customerId))));
		HicloudRoutes.Reply pay = p -> withUser(p, u -> {
			if (!paid.contains(u.loginName)) {
				return error("UNPAID", "not paid");
			}
			if (p.get("Path").endsWith("/recharge")) {
				synchronized (u) {
					u.balance = u.balance.add(new BigDecimal(p.getOrDefault("amount", "0")));
				}
			}
			return ok(tag("rechargeContent", "paid " + p.get("amount")) + tag("sendToTp", "0"));
		});
		HicloudRoutes.route(s, "/pay/recharge", true, pay);
		HicloudRoutes.route(s, "/pay/appinnerpay", true, pay);
		// member cards: the caller names the URL; these are the stand-in's
		HicloudRoutes.route(s, "/memberCard/", true, p -> {
			String card = decrypt(p.get("cardId"), CARD_KEY);
			if (card == null) {
				return "{\"resultCode\":1,\"errorCode\":\"BAD_CARD\"}";
			} else if (p.get("Path").endsWith("/consumeCard") && !paid.contains(card)) {
				return "{\"resultCode\":1,\"errorCode\":\"UNPAID\",\"cardId\":\"" + card + "\"}";
			}
			return "{\"resultCode\":0,\"cardId\":\"" + card + "\",\"status\":\""
					+ (paid.contains(card) ? "paid" : "unpaid") + "\"}";
		});

		HicloudRoutes.route(s, "/oauth2/access_token", false, p -> {
			String id = String.valueOf(p.get("client_id"));
			String secret = decrypt(p.get("client_secret"), CLIENT_KEY);
			if (secret == null || !secret.equals(clients.get(id))) {
				return error("INVALID_CLIENT", "client not registered");
			}
			User u = null;
			if ("password".equals(p.get("grant_type"))) {
				u = users.get(String.valueOf(p.get("username")));
				if (u == null || !u.password.equals(p.get("password"))) {
					return error("BAD_PASSWORD", "wrong user or password");
				}
			} else if ("authorization_code".equals(p.get("grant_type"))) {
				u = codes.remove(String.valueOf(p.get("code")));
				if (u == null) {
					return error("BAD_CODE", "code not given out");
				}
			}
			return oauthReply(u);
		});
		// the web sign-on page (OAuthService.getWebSignonUrl): a registered user's password gives a code
		HicloudRoutes.route(s, "/authorize", false, p -> {
			User u = users.get(String.valueOf(p.get("username")));
			if (u == null || !u.password.equals(p.get("password")) || !clients.containsKey(String.valueOf(p.get("client_id")))) {
				return error("BAD_PASSWORD", "wrong user, password or client");
			}
			String code = UUID.randomUUID().toString().substring(0, 8);
			codes.put(code, u);
			return ok(tag("code", code));
		});
		HicloudRoutes.route(s, "/oauth2/refresh_token", false, p -> {
			User u = tokens.remove("r" + p.get("refresh_token"));
			return u == null ? error("BAD_TOKEN", "refresh token not valid") : oauthReply(u);
		});

		HicloudRoutes.route(s, "/esnservice/alloc_new_mac", true, p -> {
			int n = ids.incrementAndGet();
			String mac = String.format("02:00:00:00:%02x:%02x", (n >> 8) & 0xff, n & 0xff);
			macs.add(mac);
			return ok(tag("allocResult", "1") + tag("mac", mac));
		});
		HicloudRoutes.route(s, "/esnservice/report_alloc_new_mac_event", true, p -> macs.contains(String.valueOf(p.get("mac")))
				? ok("") : error("NO_SUCH_MAC", "mac was not handed out"));

		HicloudRoutes.route(s, "/netcheck/", true, p -> {
			long since = Long.parseLong(p.getOrDefault("lastUpdateTime", "0"));
			// the stand-in's items were last updated at 1000
			String items = since < 1000 ? (p.get("Path").endsWith("/whitelist")
					? "[\"com.zalmevik.hitv.service\"]" : "[{\"item\":\"dns\",\"enable\":1}]") : "[]";
			return "{\"resultCode\":0,\"lastUpdateTime\":1000,\"list\":" + items + "}";
		});
		HicloudRoutes.route(s, "/device/remoteCtl/", true, p -> {
			String body;
			if (p.get("Path").endsWith("/getLatestVersionInfo")) {
				String local = p.getOrDefault("localVersion", "");
				body = "\"resultCode\":0,\"latestVersion\":\"" + LATEST_REMOTE_CTL + "\",\"upgradeFlag\":\""
						+ (local.compareTo(LATEST_REMOTE_CTL) < 0 ? 1 : 0) + "\",\"resourceFile\":\"http://"
						+ p.get("Host") + "/files/remotectl-" + LATEST_REMOTE_CTL + ".zip\"";
			} else {
				body = "\"resultCode\":0,\"desc\":\"result of " + p.get("cmdId") + " stored\"";
			}
			return "{\"response\":{" + body + "}}";
		});
	}

	interface UserReply {
		String answer(User u) throws Exception;
	}

	static String withUser(Map<String, String> p, UserReply r) throws Exception {
		User u = tokens.get(String.valueOf(p.get("accessToken")));
		return u == null ? error("BAD_TOKEN", "token not valid") : r.answer(u);
	}

	static String signonReply(User u) {
		String token = UUID.randomUUID().toString();
		String refresh = UUID.randomUUID().toString();
		tokens.put(token, u);
		tokens.put("r" + refresh, u);
		return ok(tag("loginName", u.loginName) + tag("subscriberId", "" + u.subscriberId)
				+ tag("customerId", "" + u.customerId) + tag("token", token)
				+ tag("tokenCreateTime", "" + System.currentTimeMillis() / 1000) + tag("tokenExpiredTime", "86400")
				+ tag("refreshToken", refresh) + tag("refreshTokenExpiredTime", "2592000"));
	}

	static String oauthReply(User u) {
		String token = UUID.randomUUID().toString();
		String refresh = UUID.randomUUID().toString();
		User holder = u != null ? u : new User();
		tokens.put(token, holder);
		tokens.put("r" + refresh, holder);
		return ok(tag("access_token", token) + tag("expires_in", "7200") + tag("refresh_token", refresh)
				+ tag("refresh_token_in", "2592000") + (u == null ? "" : tag("uuid", "" + u.customerId)));
	}

	/** A password as the caller gave it, or decrypted where it came encrypted under the account key. */
	static String plain(String value) {
		String d = decrypt(value, ACCOUNT_KEY);
		return d != null ? d : value;
	}

	static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	/** AES/CBC/PKCS5 under key and IV (UTF-8, zero-padded to 16 bytes) of a Base64 value; null if it fails. */
	static String decrypt(String value, String[] key) {
		if (value == null) {
			return null;
		}
		try {
			Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(block(key[0]), "AES"), new IvParameterSpec(block(key[1])));
			return new String(c.doFinal(Base64.getDecoder().decode(value.trim())), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	static byte[] block(String s) {
		return Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), 16);
	}

	/**
	 * The sign-on signature the SDK sends in place of the password: MD5(account + timeStamp)
	 * XORed with a key stream from MD5(password) (RC4 key schedule; the stream step does not
	 * swap), as lower-case hex.
	 */
	static String signature(String account, String timeStamp, String password) throws Exception {
		if (empty(account) || empty(timeStamp) || empty(password)) {
			return "";
		}
		byte[] key = MessageDigest.getInstance("MD5").digest(password.getBytes());
		byte[] text = MessageDigest.getInstance("MD5").digest((account + timeStamp).getBytes());
		int[] st = new int[256];
		for (int i = 0; i < 256; i++) {
			st[i] = i;
		}
		for (int i = 0, j = 0; i < 256; i++) {
			j = (j + st[i] + (char) key[i % key.length]) % 256;
			int t = st[i];
			st[i] = st[j];
			st[j] = t;
		}
		StringBuilder hex = new StringBuilder();
		for (int k = 0, i = 0, j = 0; k < text.length; k++) {
			i = (i + 1) % 256;
			j = (j + st[i]) % 256;
			hex.append(String.format("%02x", (text[k] ^ st[(st[i] + st[j]) % 256]) & 0xff));
		}
		return hex.toString();
	}
}
