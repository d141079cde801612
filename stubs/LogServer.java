/*
 * Stand-in for the log port of the platform server, TCP 7030. It is not the real log server: it
 * reads the app's own framing (service.c2j.cNetwork.TCPMessageHead, then service.common.CommonHeader
 * ver 3 type 9) and log bodies (flag 1 gzip / 2 plain, reserved, length, content; a crash log has the
 * content's MD5 text and a 128-byte file name before the content), keeps each upload and answers with
 * the header: reply 0, or reply 1 error 1 when a crash log's MD5 does not match its content.
 * ids: 32 terminal log, 33 app log, 34 crash log. Address: setting hitv.tmp.ip (default 127.0.0.1).
 * Start: java -cp "target/classes:$(cat target/cp.txt)" stubs.LogServer
 */
package stubs;

import com.zalmevik.hitv.service.c2j.FromBytes;
import com.zalmevik.hitv.service.c2j.ToBytes;
import com.zalmevik.hitv.service.c2j.cNetwork.TCPMessageHead;
import com.zalmevik.hitv.service.c2j.cTypes.U16;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.common.AbstractStruct;
import com.zalmevik.hitv.service.common.CommonHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.GZIPInputStream;

public class LogServer {

	public static final int PORT = 7030;

	/** One log file received. */
	public static class Upload {
		public final String kind, fileName, text;

		Upload(String kind, String fileName, String text) {
			this.kind = kind;
			this.fileName = fileName;
			this.text = text;
		}
	}

	/** Answers one framed request: the CommonHeader and body read, the reply body (null: header only). */
	interface Handler {
		byte[] answer(CommonHeader h, byte[] body) throws Exception;
	}

	public final BlockingQueue<Upload> uploads = new LinkedBlockingQueue<Upload>();
	private ServerSocket socket;

	public static LogServer start() throws IOException {
		final LogServer s = new LogServer();
		s.socket = serve(PORT, "log", new Handler() {
			public byte[] answer(CommonHeader h, byte[] body) throws Exception {
				return s.answer(h, body);
			}
		});
		return s;
	}

	public void stop() throws IOException {
		socket.close();
	}

	/** Accepts framed requests on the setting's address and port, one thread per connection. */
	static ServerSocket serve(int port, final String name, final Handler handler) throws IOException {
		final ServerSocket ss = new ServerSocket();
		ss.setReuseAddress(true);
		ss.bind(new InetSocketAddress(InetAddress.getByName(System.getProperty("hitv.tmp.ip", "127.0.0.1")), port));
		Thread t = new Thread(name + "-" + port) {
			public void run() {
				while (!ss.isClosed()) {
					try {
						final Socket c = ss.accept();
						Thread w = new Thread(name + "-conn") {
							public void run() {
								answerFrame(c, handler);
							}
						};
						w.setDaemon(true);
						w.start();
					} catch (IOException e) {
						// closed
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
		return ss;
	}

	private static void answerFrame(Socket c, Handler handler) {
		try {
			DataInputStream in = new DataInputStream(c.getInputStream());
			byte[] head = new byte[new TCPMessageHead().sizeOf()];
			in.readFully(head);
			TCPMessageHead th = new TCPMessageHead();
			th.fromBytes(head);
			byte[] rest = new byte[th.getSize() - head.length];
			in.readFully(rest);
			CommonHeader h = new CommonHeader("request");
			h.fromBytes(Arrays.copyOf(rest, CommonHeader.size));
			byte[] body = Arrays.copyOfRange(rest, CommonHeader.size, rest.length);
			int error = 0;
			byte[] answer;
			try {
				answer = handler.answer(h, body);
			} catch (Refused r) {
				error = r.code;
				answer = null;
			}
			if (answer == null) {
				answer = new byte[0];
			}
			CommonHeader rh = new CommonHeader(h.ver, h.type, h.id, h.name);
			rh.reply = (short) (error == 0 ? 0 : 1);
			rh.errorCode = error;
			TCPMessageHead out = new TCPMessageHead();
			out.setLen(head.length + CommonHeader.size + answer.length);
			ToBytes tb = new ToBytes(head.length + CommonHeader.size + answer.length);
			tb.next(out.toBytes());
			tb.next(rh.toBytes());
			tb.next(answer);
			c.getOutputStream().write(tb.next());
			c.getOutputStream().flush();
		} catch (Exception e) {
			System.out.println("[tcp] bad request: " + e);
		} finally {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

	/** Thrown by a handler to answer reply 1 with this error code. */
	static class Refused extends Exception {
		final int code;

		Refused(int code, String why) {
			super(why);
			this.code = code;
			System.out.println("[tcp] refused (" + code + "): " + why);
		}
	}

	byte[] answer(CommonHeader h, byte[] body) throws Exception {
		FromBytes fb = new FromBytes(body);
		U16 flag = new U16();
		fb.next(flag);
		fb.next(new byte[2]);
		U32 len = new U32();
		fb.next(len);
		String kind = h.id == 32 ? "terminal" : h.id == 33 ? "app" : h.id == 34 ? "crash" : null;
		if (kind == null) {
			throw new Refused(999, "unknown log id " + h.id);
		}
		String fileName = "";
		String md5 = null;
		if (h.id == 34 && len.getValue() > 0) {
			byte[] md5Bytes = new byte[32];
			fb.next(md5Bytes);
			md5 = AbstractStruct.byteToString(md5Bytes);
			byte[] fileNameBytes = new byte[128];
			fb.next(fileNameBytes);
			fileName = AbstractStruct.byteToString(fileNameBytes);
		}
		byte[] content = new byte[(int) len.getValue()];
		fb.next(content);
		if (md5 != null && !md5.equalsIgnoreCase(AbstractStruct.bytes2HexString(AbstractStruct.md5(content)))) {
			throw new Refused(1, "crash log " + fileName + ": MD5 does not match");
		}
		if (flag.getValue() == 1) {
			content = gunzip(content);
		}
		String text = new String(content, "UTF-8");
		uploads.add(new Upload(kind, fileName, text));
		System.out.println("[log] " + kind + " log " + fileName + " received, " + content.length + " bytes: "
				+ text.replace('\n', ' ').trim());
		return null;
	}

	private static byte[] gunzip(byte[] b) throws IOException {
		InputStream in = new GZIPInputStream(new ByteArrayInputStream(b));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("[log] log stand-in on TCP " + PORT);
	}
}
