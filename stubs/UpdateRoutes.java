/*
 * Stand-in update file route of HttpStub: GET and HEAD /update/<name> serve the file <name> of the
 * folder stub.update.dir (default target/stub-update), where UpdateServer.addFile puts what it
 * publishes. Only a request whose cookie jsessionid is a session the platform stand-in handed out
 * is served (else 401). It answers the file's MD5 as published in Content-MD5 (hex) and a
 * "Range: bytes=a-b" with 206 and Content-Range. It is no real download server.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateRoutes {
	private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
	private static final Pattern SESSION = Pattern.compile("jsessionid=(-?\\d+)");

	/** Whose sessions are accepted; set by UpdateServer.start. */
	static volatile PlatformServer platform;
	/** MD5 of each file as it was published (UpdateServer.addFile); others get the MD5 of what is there. */
	static final Map<String, String> published = new ConcurrentHashMap<String, String>();

	public static File root() {
		return new File(System.getProperty("stub.update.dir", "target/stub-update"));
	}

	static void register(HttpServer s) {
		s.createContext("/update/", UpdateRoutes::serve);
	}

	private static void serve(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/update/".length());
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		Matcher sm = SESSION.matcher(cookie == null ? "" : cookie);
		PlatformServer p = platform;
		if (!sm.find() || p == null || !p.sessions.containsValue(Long.parseLong(sm.group(1)))) {
			System.out.println("[update] download of " + name + " refused: no current session (401)");
			HttpStub.send(ex, 401, "text/plain", new byte[0]);
			return;
		}
		File f = new File(root(), name);
		if (name.isEmpty() || name.contains("..") || !f.isFile()) {
			HttpStub.send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		byte[] data = Files.readAllBytes(f.toPath());
		int from = 0;
		int to = data.length - 1;
		int status = 200;
		String range = ex.getRequestHeaders().getFirst("Range");
		Matcher m = RANGE.matcher(range == null ? "" : range.trim());
		if (m.matches()) {
			from = Integer.parseInt(m.group(1));
			if (!m.group(2).isEmpty()) {
				to = Math.min(to, Integer.parseInt(m.group(2)));
			}
			if (from > to) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
				HttpStub.send(ex, 416, "text/plain", new byte[0]);
				return;
			}
			status = 206;
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
		}
		ex.getResponseHeaders().set("Content-MD5", published.containsKey(name) ? published.get(name) : md5(data));
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
		int len = to - from + 1;
		System.out.println("[update] " + ex.getRequestMethod() + " " + name + " bytes " + from + "-" + to);
		if ("HEAD".equals(ex.getRequestMethod())) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
			ex.sendResponseHeaders(status, -1);
			ex.close();
			return;
		}
		ex.sendResponseHeaders(status, len);
		OutputStream out = ex.getResponseBody();
		out.write(data, from, len);
		out.close();
	}

	static String md5(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
