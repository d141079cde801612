package com.zalmevik.hitv.hicloud;

import com.sun.net.httpserver.HttpServer;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

import stubs.HttpStub;

/** The HTTP stand-in, started once, and an HiSDKInfo whose domain names it. */
final class Cloud {
	private static HttpServer server;

	static synchronized HiSDKInfo info() throws Exception {
		if (server == null) {
			server = HttpStub.start(0);
		}
		HiSDKInfo info = new HiSDKInfo();
		info.setDomainName("127.0.0.1:" + server.getAddress().getPort());
		info.setToken("token-1");
		info.setVersion("7.5");
		info.setLanguageId("0");
		return info;
	}
}
