/*
 * Stand-in file server route of HttpStub: GET and HEAD /files/<name> serve the file <name> from a
 * folder on this machine (setting stub.files.dir, default target/stub-files), honouring a
 * "Range: bytes=a-b" request with 206 and Content-Range, as the download threads of the library
 * and the app's self-update ask. It is no real download server.
 */
package stubs;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class FileRoutes {
	private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

	/** The folder served under /files/. */
	public static File root() {
		return new File(System.getProperty("stub.files.dir", "target/stub-files"));
	}

	static void register(HttpServer s) {
		s.createContext("/files/", FileRoutes::serve);
	}

	private static void serve(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/files/".length());
		File f = new File(root(), name);
		if (name.isEmpty() || name.contains("..") || !f.isFile()) {
			HttpStub.send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		long size = f.length();
		long from = 0;
		long to = size - 1;
		int status = 200;
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range != null) {
			Matcher m = RANGE.matcher(range.trim());
			if (m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
				if (m.group(1).isEmpty()) { // last n bytes
					from = Math.max(0, size - Long.parseLong(m.group(2)));
				} else {
					from = Long.parseLong(m.group(1));
					if (!m.group(2).isEmpty()) {
						to = Math.min(to, Long.parseLong(m.group(2)));
					}
				}
				if (from > to) {
					ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
					HttpStub.send(ex, 416, "text/plain", new byte[0]);
					return;
				}
				status = 206;
				ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
			}
		}
		long len = to - from + 1;
		ex.getResponseHeaders().set("Content-Type", contentType(name));
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		if ("HEAD".equals(ex.getRequestMethod())) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
			ex.sendResponseHeaders(status, -1);
			ex.close();
			return;
		}
		ex.sendResponseHeaders(status, len == 0 ? -1 : len);
		try (RandomAccessFile in = new RandomAccessFile(f, "r"); OutputStream out = ex.getResponseBody()) {
			in.seek(from);
			byte[] buf = new byte[8192];
			while (len > 0) {
				int n = in.read(buf, 0, (int) Math.min(buf.length, len));
				if (n < 0) {
					break;
				}
				out.write(buf, 0, n);
				len -= n;
			}
		}
	}

	private static String contentType(String name) {
		if (name.endsWith(".png")) {
			return "image/png";
		}
		if (name.endsWith(".jpg")) {
			return "image/jpeg";
		}
		if (name.endsWith(".apk")) {
			return "application/vnd.android.package-archive";
		}
		return "application/octet-stream";
	}
}
