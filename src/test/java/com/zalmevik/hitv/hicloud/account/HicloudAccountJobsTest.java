package com.zalmevik.hitv.hicloud.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.zalmevik.hitv.hicloud.bean.account.CouponInfoList;
import com.zalmevik.hitv.hicloud.bean.account.GetUriReply;
import com.zalmevik.hitv.hicloud.bean.account.OAuthInfo;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.UserScoreInfo;
import com.zalmevik.hitv.hicloud.bean.global.BasicStringReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.recharge.PaymentInfo;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.parser.ReplyParser;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;

import stubs.HicloudAccountRoutes;
import stubs.HttpStub;

/** The account, OAuth, billing and partner services, each got from the factory, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HicloudAccountJobsTest {
	private static final String DEVICE = "861006000000000000000001";
	private HttpServer server;
	private HiSDKInfo info;

	@Before
	public void start() throws Exception {
		server = HttpStub.start(0);
		info = new HiSDKInfo();
		info.setDomainName("127.0.0.1:" + server.getAddress().getPort());
		info.setVersion("1.0");
		info.setLanguageId("0");
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/** Registers a new user, signs it on and puts its token into info. */
	private String signOn() {
		String name = "user" + System.nanoTime();
		HiCloudAccountService account = HiCloudServiceFactory.getHiCloudAccountService(info);
		assertEquals(0, account.register("app", DEVICE, name, "secret", "me@example.org").getReply());
		info.setToken(account.signon("app", DEVICE, name, "secret").getToken());
		return name;
	}

	@Test
	public void accountSignsOnTheRegisteredUserWithItsPasswordOnly() {
		HiCloudAccountService account = HiCloudServiceFactory.getHiCloudAccountService(info);
		String name = "user" + System.nanoTime();
		assertEquals(0, account.register("app", DEVICE, name, "secret", "me@example.org").getReply());

		SignonReplyInfo wrong = account.signon("app", DEVICE, name, "guess");
		assertEquals(1, wrong.getReply());
		assertEquals("BAD_PASSWORD", wrong.getError().getErrorCode());
		assertEquals("NO_SUCH_USER", account.signon("app", DEVICE, name + "x", "secret").getError().getErrorCode());

		SignonReplyInfo ok = account.signon("app", DEVICE, name, "secret");
		assertEquals(0, ok.getReply());
		info.setToken(ok.getToken());
		assertEquals(name, HiCloudServiceFactory.getHiCloudAccountService(info).getCustomerInfo().getLoginName());
		assertEquals(0.0, account.getBalance().getBalance(), 0);
	}

	@Test
	public void couponsCountOnlyThoseNewSinceTheSavedMaxId() {
		String name = signOn();
		HiCloudAccountService account = HiCloudServiceFactory.getHiCloudAccountService(info);
		Context ctx = RuntimeEnvironment.getApplication();
		HicloudAccountRoutes.issueCoupon(name, 10);
		assertEquals(1, account.getCouponCount(ctx, couponParams(name)));
		account.saveMaxId(ctx, name);
		assertEquals(0, account.getCouponCount(ctx, couponParams(name)));
		HicloudAccountRoutes.issueCoupon(name, 5);
		assertEquals(1, account.getCouponCount(ctx, couponParams(name)));

		CouponInfoList coupons = account.getCouponInfo(couponParams(name));
		assertEquals(2, coupons.getCouponList().size());
		assertEquals(10, coupons.getCouponList().get(0).getCouponValue());
	}

	private HashMap<String, String> couponParams(String customer) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("customerid", customer);
		p.put("accessToken", info.getToken());
		return p;
	}

	@Test
	public void accountBindsAThirdPartyAccountSignedInAtItsPage() throws Exception {
		signOn();
		HicloudAccountRoutes.registerBlogAccount("blogger", "pw");
		HiCloudAccountService account = HiCloudServiceFactory.getHiCloudAccountService(info);
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("mblogId", "1");
		p.put("callBackPath", "http://tv/back");
		GetUriReply uri = account.getUri(p);
		HashMap<String, String> bind = new HashMap<String, String>();
		bind.put("mblogId", "1");
		bind.put("requestToken", uri.getReqToken());
		bind.put("requestSecret", uri.getReqSecret());
		bind.put("verifyCode", "guess");
		assertEquals("BAD_VERIFY_CODE", account.bindBlog(new HashMap<String, String>(bind)).getError().getErrorCode());

		String page = new Scanner(new URL(uri.getUri() + "&user=blogger&password=pw").openStream(), "UTF-8").useDelimiter("\\A").next();
		bind.put("verifyCode", page.replaceAll(".*<verifyCode>(.*)</verifyCode>.*", "$1"));
		assertEquals("blogger", account.bindBlog(bind).getResult());
		assertEquals(1, account.getBlogBindStatus().getBlogList().get(0).getStatus());
		assertEquals(0, account.unbindBlog(p).getReply());
		assertEquals(0, account.getBlogBindStatus().getBlogList().get(0).getStatus());
	}

	@Test
	public void rechargeGivesItsSettingsAndChannel() {
		signOn();
		PaymentInfo config = HiCloudServiceFactory.getRechargeService(info).getRechargeConfig();
		assertEquals("0", config.getStatus());
		assertEquals(1, config.getMinAmount());
		assertEquals(500, config.getMaxAmount());
		assertTrue(HiCloudServiceFactory.getRechargeService(info).getAliPayChannelUrl().getRechargeContent()
				.contains("/pay/channel?customerId="));
	}

	@Test
	public void memberCardIsUnpaidUntilTheTestPays() {
		String card = "card" + System.nanoTime();
		String url = HttpStub.base(server) + "/memberCard/consumeCard";
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("cardId", card);
		assertTrue(HiCloudServiceFactory.getMemberCardBusinessService(info).consumeCard(url, p).contains("UNPAID"));

		HicloudAccountRoutes.setPaid(card);
		p.put("cardId", card);
		assertTrue(HiCloudServiceFactory.getMemberCardBusinessService(info).consumeCard(url, p).contains("\"paid\""));
	}

	@Test
	public void oauthGrantsARegisteredClientOnly() {
		HicloudAccountRoutes.registerClient("tv-client", "client-secret");
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("client_id", "tv-client");
		p.put("client_secret", "client-secret");
		OAuthInfo token = HiCloudServiceFactory.getOautAuthService(info).grantClient(p);
		assertEquals("0", token.getStatus());
		assertEquals(7200, token.getExpiresTime());

		p.put("client_secret", "other");
		OAuthInfo refused = HiCloudServiceFactory.getOautAuthService(info).grantClient(p);
		assertEquals("INVALID_CLIENT", refused.getErrorInfo().getErrorCode());
	}

	@Test
	public void partnerAppKeyBelongsToTheSignedOnUser() {
		signOn();
		BasicStringReply key = HiCloudServiceFactory.getPartnerService(info).getAppKey(new HashMap<String, String>());
		assertEquals("0", key.getStatus());
		assertNotNull(key.getResult());
		assertEquals(key.getResult(), HiCloudServiceFactory.getPartnerService(info).getAppKey(new HashMap<String, String>()).getResult());
	}

	@Test
	public void scoreKeepsTheNextLevelsScoreAndName() throws Exception {
		// the score server is not the stand-in's: its parser reads the reply
		UserScoreInfo score = ReplyParser.parseUserScoreInfo("<response><resultCode>0</resultCode><level>2</level>"
				+ "<nextLevelScore>500</nextLevelScore><nextLevelName>Gold</nextLevelName></response>");
		assertEquals(500, score.getNextLevelScore());
		assertEquals("Gold", score.getNextLevelName());
	}
}
