/*
 * Stand-in for the PS (report) port of the platform server, UDP 7010. It is not the real server:
 * it reads the app's own PS messages (service.common.CommonHeader, ver 4 type 2, and the
 * service.udp.* senders' layouts) and answers from what it reads and keeps:
 *   id 1 register: an overlay address STB<subscriber, else session>@4.0 for the device, domain 4,
 *        channel time, report modes;
 *   id 3 heartbeat: the next heartbeat time (setting nextHeartSeconds), the clock, time zone 8 and
 *        the report modes;
 *   id 4 app statistic and id 6 behaviour group: recorded, header-only answer.
 * A request whose session the platform stand-in did not hand out (or has ended) is refused with
 * reply 1, error 100. Report modes: 2 bits each, log, behaviour, statistics (2: report at once).
 * Runs on the PlatformServer's address: PsServer.start(PlatformServer.start()).
 */
package stubs;

import com.zalmevik.hitv.service.c2j.FromBytes;
import com.zalmevik.hitv.service.c2j.ToBytes;
import com.zalmevik.hitv.service.c2j.cTypes.S32;
import com.zalmevik.hitv.service.c2j.cTypes.U16;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.c2j.cTypes.U64;
import com.zalmevik.hitv.service.common.AbstractStruct;
import com.zalmevik.hitv.service.common.CommonHeader;
import com.zalmevik.hitv.service.udp.psheart.PsHeartBeatReply;
import com.zalmevik.hitv.service.udp.psregister.PsRegisterReply;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class PsServer {

	public static final int PORT = 7010;

	/** One report seen: its kind, type (0 full, 1 full follow-on, 2 increment, 3 decrement), and per app. */
	public static class Report {
		public final String kind;
		public final long subscriber;
		public final int type;
		public final List<Long> appIds = new ArrayList<Long>();
		/** Behaviour reports: behaviourType * 10 + behaviour of each app (e.g. 72 download start). */
		public final List<Long> actions = new ArrayList<Long>();

		Report(String kind, long subscriber, int type) {
			this.kind = kind;
			this.subscriber = subscriber;
			this.type = type;
		}

		public String toString() {
			return kind + " type " + type + " of subscriber " + subscriber + ": apps " + appIds
					+ (actions.isEmpty() ? "" : " actions " + actions);
		}
	}

	private final PlatformServer platform;
	/** Everything received, in order: register, heartbeat, statistic and behavior reports. */
	public final BlockingQueue<Report> reports = new LinkedBlockingQueue<Report>();
	public volatile long nextHeartSeconds = 300;
	/** log | behaviour << 2 | statistics << 4 */
	public volatile int reportModes = 2 | 2 << 2 | 2 << 4;

	private PsServer(PlatformServer platform) {
		this.platform = platform;
	}

	public static PsServer start(PlatformServer platform) throws IOException {
		final PsServer s = new PsServer(platform);
		platform.udp(PORT, new PlatformServer.UdpHandler() {
			public byte[] answer(byte[] req, InetAddress from) {
				return s.answer(req);
			}
		});
		return s;
	}

	private static void log(String s) {
		System.out.println("[ps] " + s);
	}

	byte[] answer(byte[] req) {
		CommonHeader h = new CommonHeader("PS");
		h.fromBytes(req);
		FromBytes fb = new FromBytes(Arrays.copyOfRange(req, CommonHeader.size, req.length));
		long session = PlatformServer.number(fb, new U64());
		long subscriber = PlatformServer.number(fb, new U32());
		if (!platform.sessions.containsValue(session)) {
			log("request " + h.id + " of subscriber " + subscriber + " refused: session " + session + " unknown (100)");
			return PlatformServer.reply(h, 100, new byte[0]);
		}
		switch (h.id) {
		case 1: {
			PlatformServer.number(fb, new U32());
			byte[] device = new byte[16];
			fb.next(device);
			String address = "STB" + (subscriber != 0 ? subscriber : session) + "@4.0";
			reports.add(new Report("register", subscriber, 0));
			log("device " + AbstractStruct.bytes2HexString(device) + " registered, overlay address " + address);
			ToBytes tb = new ToBytes(new PsRegisterReply().sizeOf());
			tb.next(AbstractStruct.string2Bytes(address, 32));
			tb.next(new U32(4));
			tb.next(new U32(0));
			tb.next(new U32(3600));
			tb.next(new U16(reportModes));
			return PlatformServer.reply(h, 0, tb.next());
		}
		case 3: {
			PlatformServer.number(fb, new U32());
			int status = (int) PlatformServer.number(fb, new com.zalmevik.hitv.service.c2j.cTypes.U8());
			reports.add(new Report("heartbeat", subscriber, status));
			log("heartbeat of subscriber " + subscriber + ", status " + status);
			long now = System.currentTimeMillis();
			ToBytes tb = new ToBytes(PsHeartBeatReply.size);
			tb.next(new U32(subscriber));
			tb.next(new U32(nextHeartSeconds));
			tb.next(new U32(now / 1000));
			tb.next(new U32(now % 1000 * 1000));
			tb.next(new S32(8));
			tb.next(new U16(reportModes));
			return PlatformServer.reply(h, 0, tb.next());
		}
		case 4: {
			int count = (int) PlatformServer.number(fb, new U32());
			Report r = new Report("statistic", subscriber, (int) PlatformServer.number(fb, new U32()));
			PlatformServer.number(fb, new U32());
			for (int i = 0; i < count; i++) {
				r.appIds.add(PlatformServer.number(fb, new U64()));
				fb.next(new byte[24]);
			}
			reports.add(r);
			log("app " + r);
			return PlatformServer.reply(h, 0, new byte[0]);
		}
		case 6: {
			int count = (int) PlatformServer.number(fb, new U16());
			Report r = new Report("behavior", subscriber, (int) PlatformServer.number(fb, new com.zalmevik.hitv.service.c2j.cTypes.U8()));
			fb.next(new byte[1 + 4 + 20]);
			for (int i = 0; i < count; i++) {
				long type = PlatformServer.number(fb, new U32());
				r.actions.add(type * 10 + PlatformServer.number(fb, new U32()));
				r.appIds.add(PlatformServer.number(fb, new U64()));
				fb.next(new byte[24]);
			}
			reports.add(r);
			log(r.toString());
			return PlatformServer.reply(h, 0, new byte[0]);
		}
		default:
			return PlatformServer.reply(h, 999, new byte[0]);
		}
	}

	public static void main(String[] args) throws IOException {
		start(PlatformServer.start());
		log("PS stand-in on UDP " + PORT + " beside the platform stand-in");
	}
}
