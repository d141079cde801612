/*
 * Stand-in HTTP server for the project's HTTP peers (file downloads with Range, the EPG and SNS
 * portals, the hicloud SDK endpoints, the clock). It is not the real servers: each route answers
 * in the format the project's parsers read, from what the request asks. Every address is on this
 * machine. Start: java -cp target/classes:$(cat target/cp.txt) stubs.HttpStub [port]
 * HTTPS side (startHttps): the same routes over TLS, on 127.0.0.1 at the setting stub.https.port
 * (443, where the SDK's https URLs go with their port dropped; 0: main starts none), with a
 * self-signed certificate for 127.0.0.1 that keytool makes at run time into a temp key store.
 * Clients trust it through a setting only: trustHttps names, as javax.net.ssl.trustStore, a temp
 * store of the JDK's CAs plus that certificate, unless the run set its own.
 */
package stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class HttpStub {

	private static final char[] PASSWORD = "changeit".toCharArray();
	private static File keyStore;

	/** Starts the server on 127.0.0.1 at the given port (0: any free port) with every route. */
	public static HttpServer start(int port) throws IOException {
		return serve(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
	}

	/**
	 * Starts the HTTPS side on 127.0.0.1 at the port (443 where the SDK drops the port), with every
	 * route. Start it before a client of this JVM makes its TLS context (the SDK makes its one when
	 * its HTTP class loads), so that the trust store it names is the one read.
	 */
	public static HttpsServer startHttps(int port) throws IOException {
		trustHttps();
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		try {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(keyStore)) {
				ks.load(in, PASSWORD);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, PASSWORD);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), null, null);
			server.setHttpsConfigurator(new HttpsConfigurator(tls));
		} catch (Exception e) {
			throw new IOException("TLS set-up failed", e);
		}
		return serve(server);
	}

	/**
	 * Makes the HTTPS side's key store once (keytool: a key and a self-signed certificate for
	 * 127.0.0.1) and, unless javax.net.ssl.trustStore is already set, names as the JVM's trust
	 * store a temp store of the JDK's CAs plus that certificate.
	 */
	public static synchronized void trustHttps() throws IOException {
		if (keyStore != null) {
			return;
		}
		File ks = File.createTempFile("stub-tls", ".p12");
		ks.delete();
		ks.deleteOnExit();
		String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
		Process p = new ProcessBuilder(keytool, "-genkeypair", "-keystore", ks.getPath(), "-storetype", "PKCS12",
				"-storepass", new String(PASSWORD), "-alias", "stub", "-keyalg", "EC", "-groupname", "secp256r1",
				"-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "30").redirectErrorStream(true).start();
		try {
			String out = new String(p.getInputStream().readAllBytes());
			if (p.waitFor() != 0) {
				throw new IOException("keytool failed: " + out);
			}
			if (System.getProperty("javax.net.ssl.trustStore") == null) {
				KeyStore key = KeyStore.getInstance("PKCS12");
				try (InputStream in = new FileInputStream(ks)) {
					key.load(in, PASSWORD);
				}
				KeyStore trust = KeyStore.getInstance("PKCS12");
				File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
				try (InputStream in = cacerts.isFile() ? new FileInputStream(cacerts) : null) {
					trust.load(in, PASSWORD);
				}
				trust.setCertificateEntry("hitv-stub", key.getCertificate("stub"));
				File ts = File.createTempFile("stub-trust", ".p12");
				ts.deleteOnExit();
				try (OutputStream o = new FileOutputStream(ts)) {
					trust.store(o, PASSWORD);
				}
				System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
				System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
				System.setProperty("javax.net.ssl.trustStore", ts.getPath());
			}
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("trust store failed", e);
		}
		keyStore = ks;
	}

	private static <S extends HttpServer> S serve(S server) {
		// each part registers its own routes here
		FileRoutes.register(server);
		HicloudAccountRoutes.register(server);
		HicloudRoutes.register(server);
		HicloudMoreRoutes.register(server);
		EpgRoutes.register(server);
		UpdateRoutes.register(server);
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	/** Base address of a started server, such as http://127.0.0.1:8080 */
	public static String base(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public static String body(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}

	public static void send(HttpExchange ex, int status, String contentType, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		OutputStream out = ex.getResponseBody();
		out.write(data);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.http.port", 8080);
		HttpServer server = start(port);
		System.out.println("HTTP stand-in on " + base(server));
		int https = Integer.getInteger("stub.https.port", 443);
		if (https > 0) {
			startHttps(https);
			System.out.println("HTTPS stand-in on https://127.0.0.1:" + https + "; clients trust it with -Djavax.net.ssl.trustStore="
					+ System.getProperty("javax.net.ssl.trustStore") + " -Djavax.net.ssl.trustStorePassword=" + new String(PASSWORD));
		}
	}
}
