/*
 * Stand-in for the update port of the platform server, TCP 10000. It is not the real update
 * server: it reads the app's own framing and requests (service.tcp.update CheckVersionSender,
 * header 0x133/0x101/0x63, and GetFileListSender, 0x04/0x101/0x33) and answers from what was
 * published to it with publish(..) and addFile(..):
 *   check version: the published version and strategy (1 normal, 2 force) when the device's
 *                  version differs from it, else strategy 0 and the device's own version;
 *   file list:     the files published for the version asked (none for another version).
 * A request whose session the platform stand-in did not hand out gets reply 1, error 100. The
 * files themselves are served by UpdateRoutes (HTTP /update/<name>, jsessionid cookie, Range,
 * Content-MD5) from the folder stub.update.dir. Start: UpdateServer.start(platform) from a test, or
 * java -Dstub.update.version=2.0 -cp "target/classes:$(cat target/cp.txt)" stubs.UpdateServer
 * (starts the platform, PS, log and HTTP stand-ins too, and publishes HiTVService.apk of that version).
 */
package stubs;

import com.zalmevik.hitv.service.c2j.FromBytes;
import com.zalmevik.hitv.service.c2j.ToBytes;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.c2j.cTypes.U64;
import com.zalmevik.hitv.service.common.AbstractStruct;
import com.zalmevik.hitv.service.common.CommonHeader;
import com.zalmevik.hitv.service.tcp.update.CheckVersionReply;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UpdateServer {

	public static final int PORT = 10000;

	static class Published {
		final String name, version;
		final int fileType;

		Published(String name, int fileType, String version) {
			this.name = name;
			this.fileType = fileType;
			this.version = version;
		}
	}

	private final PlatformServer platform;
	private ServerSocket socket;
	private volatile String version;
	private volatile int strategy;
	private volatile String desc = "";
	private final List<Published> files = new CopyOnWriteArrayList<Published>();
	/** When set (an HttpStub base such as http://127.0.0.1:8080), each file's path is its full URL there; else devices take it from their download (BC) server. */
	public volatile String httpBase;

	private UpdateServer(PlatformServer platform) {
		this.platform = platform;
	}

	/** Serves update checks beside the platform stand-in, whose sessions it (and UpdateRoutes) accept. */
	public static UpdateServer start(PlatformServer platform) throws IOException {
		final UpdateServer s = new UpdateServer(platform);
		UpdateRoutes.platform = platform;
		s.socket = LogServer.serve(PORT, "update", new LogServer.Handler() {
			public byte[] answer(CommonHeader h, byte[] body) throws Exception {
				return s.answer(h, body);
			}
		});
		return s;
	}

	public void stop() throws IOException {
		socket.close();
	}

	/** The big version devices should move to, and how (1 normal, 2 force); clears its files. */
	public void publish(String version, int strategy, String desc) {
		this.version = version;
		this.strategy = strategy;
		this.desc = desc;
		files.clear();
	}

	/** Puts content in the update folder as name and lists it in the published version (fileType 1 app store, 2 whole, 3 HiTVService). */
	public void addFile(String name, byte[] content, int fileType, String version) throws IOException {
		File dir = UpdateRoutes.root();
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name));
		out.write(content);
		out.close();
		UpdateRoutes.published.put(name, UpdateRoutes.md5(content));
		files.add(new Published(name, fileType, version));
	}

	private static void log(String s) {
		System.out.println("[update] " + s);
	}

	byte[] answer(CommonHeader h, byte[] body) throws Exception {
		FromBytes fb = new FromBytes(body);
		U64 u64 = new U64();
		fb.next(u64);
		long subscriber = u64.getValue();
		fb.next(u64);
		long session = u64.getValue();
		if (!platform.sessions.containsValue(session)) {
			throw new LogServer.Refused(100, "update request of subscriber " + subscriber + ": session unknown");
		}
		fb.next(new byte[8 + 4 + 4 + 4 + 260]);
		fb.next(new byte[h.id == 0x63 && h.ver == 0x133 ? 56 : 32]);
		byte[] v = new byte[16];
		fb.next(v);
		String asked = AbstractStruct.byteToString(v);
		if (h.id == 0x63) {
			boolean newer = version != null && !version.equals(asked);
			log("check version of subscriber " + subscriber + " at " + asked + ": "
					+ (newer ? "strategy " + strategy + " to " + version : "no update"));
			ToBytes tb = new ToBytes(CheckVersionReply.size);
			tb.next(AbstractStruct.string2Bytes(newer ? version : asked, 16));
			tb.next(new U32(newer ? strategy : 0));
			tb.next(new U32(0));
			tb.next(AbstractStruct.string2Bytes(newer ? desc : "", 512));
			return tb.next();
		}
		if (h.id == 0x33) {
			List<Published> list = asked.equals(version) ? files : new CopyOnWriteArrayList<Published>();
			log("file list of version " + asked + ": " + list.size() + " file(s)");
			ToBytes tb = new ToBytes(4 + list.size() * (256 + 4 + 4 + 256 + 16));
			tb.next(new U32(list.size()));
			for (Published p : list) {
				tb.next(AbstractStruct.string2Bytes("/update/" + p.name, 256));
				tb.next(new U32(p.fileType));
				tb.next(new U32(0));
				tb.next(AbstractStruct.string2Bytes(httpBase == null ? "" : httpBase + "/update/" + p.name, 256));
				tb.next(AbstractStruct.string2Bytes(p.version, 16));
			}
			return tb.next();
		}
		throw new LogServer.Refused(999, "unknown update request " + h.id);
	}

	public static void main(String[] args) throws Exception {
		PlatformServer p = PlatformServer.start();
		PsServer.start(p);
		LogServer.start();
		UpdateServer s = start(p);
		HttpStub.start(Integer.getInteger("stub.http.port", 8080));
		String v = System.getProperty("stub.update.version", "2.0");
		s.publish(v, 1, "HiTVService " + v);
		s.addFile("HiTVService.apk", ("HiTVService " + v + "\n").getBytes("UTF-8"), 3, v);
		log("platform (UDP 7000, 7050, 7860), PS (UDP 7010), log (TCP 7030), update (TCP " + PORT
				+ ") and HTTP stand-ins up, publishing " + v);
	}
}
