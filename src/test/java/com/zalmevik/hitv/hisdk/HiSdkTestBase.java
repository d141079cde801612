package com.zalmevik.hitv.hisdk;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.zalmevik.hitv.appstore.service.aidl.HiCloudSDKService;
import com.zalmevik.hitv.appstore.service.aidl.IHiPadService;
import com.zalmevik.hitv.hisdk.service.HiCloudEPGService;
import com.zalmevik.hitv.hisdk.service.HiCloudService;
import com.zalmevik.hitv.service.aaa.Global;
import com.zalmevik.hitv.service.app.AppTestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Before;
import org.robolectric.Robolectric;

import stubs.EpgRoutes;
import stubs.HttpStub;
import stubs.PlatformServer;

/**
 * The app against the platform stand-in of AppTestBase, whose sign-on hands out the SNS portal
 * (server type 9) and the EPG (type 2) at the HTTP stand-in. Each test starts from an empty portal
 * and a device that has not signed on.
 */
public abstract class HiSdkTestBase extends AppTestBase {
	static HttpServer http;

	protected IHiPadService aaa;

	@Before
	public void portal() throws Exception {
		synchronized (HiSdkTestBase.class) {
			if (http == null) {
				http = HttpStub.start(0);
			}
		}
		// the platform stand-in AppTestBase keeps hands out the HTTP stand-in at this run's port
		Field f = AppTestBase.class.getDeclaredField("server");
		f.setAccessible(true);
		for (int[] s : ((PlatformServer) f.get(null)).servers) {
			if (s[0] == 2 || s[0] == 9) {
				s[1] = http.getAddress().getPort();
			}
		}
		// the device knows its NAT address: the app's NAT threads, of this boot and of earlier
		// tests' boots, stop instead of signing on again; one already at work finishes first
		Global.IPAddress = 0x7f000001;
		long end = System.currentTimeMillis() + 3000;
		while (signingOnByItself() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		Global.loginResult = new HashMap<String, Object>();
		EpgRoutes.reset();
		HiCloudEPGService.setHiCloudDataService(null);
	}

	/** A NAT or auto sign-on thread of the app is at work (not waiting for its next round). */
	private static boolean signingOnByItself() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			boolean aaa = false, sleeping = false;
			for (StackTraceElement f : stack) {
				aaa |= f.getClassName().endsWith("aaa.NATIPThread") || f.getClassName().endsWith("aaa.AutoLoginThread");
				sleeping |= f.getClassName().equals("java.lang.Thread") && f.getMethodName().startsWith("sleep");
			}
			if (aaa && !sleeping) {
				return true;
			}
		}
		return false;
	}

	/** Registers a new user at the platform stand-in and signs on as it through the AAA service. */
	protected String signOn() throws Exception {
		String name = newName();
		aaa = bindAaa();
		aaa.hiPadSignon("", "", false);
		aaa.hiPadRegister(name, "secret12", "");
		if (!"1".equals(aaa.hiPadSignon(name, "secret12", false).get("status"))) {
			throw new AssertionError("sign-on of " + name + " refused");
		}
		return name;
	}

	/** The cloud SDK service as a client binds it. */
	protected HiCloudSDKService bindSdk() {
		Intent intent = new Intent("com.zalmevik.hitv.appstore.service.aidl.HiCloudSDKService").setPackage(app.getPackageName());
		HiCloudService service = Robolectric.buildService(HiCloudService.class, intent).create().get();
		return HiCloudSDKService.Stub.asInterface(service.onBind(intent));
	}

	/** A small file to share or upload. */
	protected File picture(String name) throws Exception {
		File f = new File(app.getFilesDir(), name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 });
		out.close();
		return f;
	}
}
