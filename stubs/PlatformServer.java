/*
 * Stand-in for the platform (TMP/AAA) server of the service app. It is not the real server: it
 * reads and writes the app's own AAA messages (service.aaa.Global's layout: CommonHeader + body)
 * and answers from what it reads and what it keeps:
 *   UDP 7050 NAT: the address the request came from;
 *   UDP 7000 sign-on (2), register (1), check name (4), check email (6): only registered users sign
 *            on with their password (unknown user: code 2, wrong password: 3); a name or email in
 *            use gives 4 or 5; a register needs the device's current session (else 100);
 *   UDP 7860 app authentication and payment: billing stand-in, answers UNPAID (auth: -2; pay with
 *            the right password: -2 not enough balance, wrong password: -1) unless a test's own
 *            call setPaid(true); a request with an old session gets -100.
 * More ports are added with udp(port, handler). Every address is on this machine (setting
 * hitv.tmp.ip, default 127.0.0.1). Start: java -cp target/classes:$(cat target/cp.txt) stubs.PlatformServer
 */
package stubs;

import com.zalmevik.hitv.service.aaa.Global;
import com.zalmevik.hitv.service.c2j.FromBytes;
import com.zalmevik.hitv.service.c2j.ToBytes;
import com.zalmevik.hitv.service.c2j.cTypes.U16;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.c2j.cTypes.U64;
import com.zalmevik.hitv.service.common.AbstractStruct;
import com.zalmevik.hitv.service.common.CommonHeader;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class PlatformServer {

	/** Answers one UDP request (null: no answer). */
	public interface UdpHandler {
		byte[] answer(byte[] request, InetAddress from) throws Exception;
	}

	public static class User {
		public final String name, password, email;
		public final int subscriberId;

		User(String name, String password, String email, int subscriberId) {
			this.name = name;
			this.password = password;
			this.email = email;
			this.subscriberId = subscriberId;
		}
	}

	public final String host;
	public final Map<String, User> users = new ConcurrentHashMap<String, User>();
	/** Current session of each device id. */
	public final Map<String, Long> sessions = new ConcurrentHashMap<String, Long>();
	/** Server list handed out at sign-on: {type, port}, all at host. */
	public final List<int[]> servers = new ArrayList<int[]>();
	/** Seconds a session lasts, sent with each sign-on. */
	public volatile long sessionTime = 3600;
	public final AtomicInteger signons = new AtomicInteger();
	private final AtomicLong nextSession = new AtomicLong(1000);
	private final AtomicInteger nextSubscriber = new AtomicInteger(1);
	private volatile boolean paid;

	public PlatformServer(String host) {
		this.host = host;
		servers.add(new int[] { 2, Integer.getInteger("stub.http.port", 8080) });
		servers.add(new int[] { 4, 7800 });
		servers.add(new int[] { 6, Integer.getInteger("stub.http.port", 8080) });
		// the SNS portal of the cloud SDK screens and calls (hisdk), served by the HTTP stand-in
		servers.add(new int[] { 9, Integer.getInteger("stub.http.port", 8080) });
	}

	/** Starts NAT, AAA and billing on the setting's address. */
	public static PlatformServer start() throws IOException {
		final PlatformServer s = new PlatformServer(System.getProperty("hitv.tmp.ip", "127.0.0.1"));
		s.udp(7050, new UdpHandler() {
			public byte[] answer(byte[] req, InetAddress from) {
				return s.nat(from);
			}
		});
		s.udp(7000, new UdpHandler() {
			public byte[] answer(byte[] req, InetAddress from) {
				return s.aaa(req);
			}
		});
		s.udp(7860, new UdpHandler() {
			public byte[] answer(byte[] req, InetAddress from) {
				return s.billing(req);
			}
		});
		return s;
	}

	/** Only a test's own call sets the billing stand-in to paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	/** Ends every session: the next request with an old session is refused as expired. */
	public void expireSessions() {
		sessions.clear();
	}

	public void udp(int port, final UdpHandler handler) throws IOException {
		final DatagramSocket socket = new DatagramSocket(new InetSocketAddress(host, port));
		Thread t = new Thread("platform-udp-" + port) {
			public void run() {
				byte[] buf = new byte[4096];
				while (!socket.isClosed()) {
					try {
						DatagramPacket p = new DatagramPacket(buf, buf.length);
						socket.receive(p);
						byte[] reply = handler.answer(Arrays.copyOf(p.getData(), p.getLength()), p.getAddress());
						if (reply != null) {
							socket.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
						}
					} catch (Exception e) {
						if (!socket.isClosed()) {
							e.printStackTrace();
						}
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	private static void log(String s) {
		System.out.println("[platform] " + s);
	}

	static byte[] reply(CommonHeader req, int error, byte[] body) {
		CommonHeader h = new CommonHeader(req.ver, req.type, req.id, req.name);
		h.reply = (short) (error == 0 ? 0 : 1);
		h.errorCode = error;
		ToBytes tb = new ToBytes(CommonHeader.size + body.length);
		tb.next(h.toBytes());
		tb.next(body);
		return tb.next();
	}

	private static CommonHeader header(byte[] req) {
		CommonHeader h = new CommonHeader("AAA");
		h.fromBytes(req);
		return h;
	}

	private static FromBytes body(byte[] req) {
		return new FromBytes(Arrays.copyOfRange(req, CommonHeader.size, req.length));
	}

	private static String text(FromBytes fb, int len) {
		byte[] b = new byte[len];
		fb.next(b);
		return AbstractStruct.byteToString(b);
	}

	static long number(FromBytes fb, com.zalmevik.hitv.service.c2j.SizedNumber n) {
		fb.next(n);
		return n.getValue();
	}

	byte[] nat(InetAddress from) {
		log("NAT: device at " + from.getHostAddress());
		return reply(new CommonHeader(1, Global.AAA_TYPE, Global.ID_NAT, "AAA"), 0, from.getAddress());
	}

	byte[] aaa(byte[] req) {
		CommonHeader h = header(req);
		FromBytes fb = body(req);
		String name = text(fb, Global.NAME_LEN);
		String device = text(fb, Global.DEVICEID_LEN);
		number(fb, new U32());
		String password = text(fb, Global.PASSWORD_LEN);
		String email = text(fb, Global.EMAIL_LEN);
		long session = number(fb, new U64());
		switch (h.id) {
		case 2: {
			int subscriber = 0;
			if (name.length() > 0) {
				User u = users.get(name);
				if (u == null || !u.password.equals(password)) {
					log("sign-on of " + name + " refused: " + (u == null ? "unknown user (2)" : "wrong password (3)"));
					return reply(h, u == null ? 2 : 3, new byte[0]);
				}
				subscriber = u.subscriberId;
			}
			return signedOn(h, device, name, subscriber);
		}
		case 1: {
			Long current = sessions.get(device);
			if (current == null || current.longValue() != session) {
				log("register of " + name + " refused: session expired (100)");
				return reply(h, 100, new byte[0]);
			}
			if (users.containsKey(name)) {
				return reply(h, 4, new byte[0]);
			}
			if (email.length() > 0 && emailInUse(email)) {
				return reply(h, 5, new byte[0]);
			}
			User u = new User(name, password, email, nextSubscriber.getAndIncrement());
			users.put(name, u);
			log("registered user " + name + " as subscriber " + u.subscriberId);
			return signedOn(h, device, name, u.subscriberId);
		}
		case 4:
			return reply(h, users.containsKey(name) ? 4 : 0, new byte[0]);
		case 6:
			return reply(h, emailInUse(email) ? 5 : 0, new byte[0]);
		default:
			return reply(h, 999, new byte[0]);
		}
	}

	private boolean emailInUse(String email) {
		for (User u : users.values()) {
			if (email.equalsIgnoreCase(u.email)) {
				return true;
			}
		}
		return false;
	}

	/** Adds a user as if it had registered earlier. */
	public User addUser(String name, String password, String email) {
		User u = new User(name, password, email, nextSubscriber.getAndIncrement());
		users.put(name, u);
		return u;
	}

	private byte[] signedOn(CommonHeader h, String device, String name, int subscriber) {
		long session = nextSession.incrementAndGet();
		sessions.put(device, session);
		signons.incrementAndGet();
		log("device " + device + " signed on as " + (name.length() == 0 ? "anonymous" : name) + ", subscriber "
				+ subscriber + ", session " + session);
		ToBytes tb = new ToBytes(4 + 8 + 4 + 2 + servers.size() * Global.SERVER_LEN);
		tb.next(new U32(subscriber));
		tb.next(new U64(session));
		tb.next(new U32(sessionTime));
		tb.next(new U16(servers.size()));
		byte[] hostIp;
		try {
			hostIp = InetAddress.getByName(host).getAddress();
		} catch (IOException e) {
			hostIp = new byte[] { 127, 0, 0, 1 };
		}
		for (int[] s : servers) {
			tb.next(new U16(s[0]));
			tb.next(hostIp);
			tb.next(new U16(s[1]));
		}
		return reply(h, 0, tb.next());
	}

	byte[] billing(byte[] req) {
		CommonHeader h = header(req);
		FromBytes fb = body(req);
		if (h.id == Global.ID_APP_AUTH) {
			long subscriber = number(fb, new U32());
			long app = number(fb, new U64());
			long session = number(fb, new U64());
			String device = text(fb, Global.DEVICEID_LEN);
			if (!currentSession(device, session)) {
				return reply(h, -100, new byte[0]);
			}
			log("app auth of app " + app + " for subscriber " + subscriber + ": " + (paid ? "paid" : "unpaid (-2)"));
			return reply(h, paid ? 0 : -2, new byte[0]);
		}
		String merchant = text(fb, Global.CODE_LEN);
		String payid = text(fb, Global.CODE_LEN);
		long subscriber = number(fb, new U32());
		long amount = number(fb, new U32());
		number(fb, new U64());
		long session = number(fb, new U64());
		String password = text(fb, Global.PASSWORD_LEN);
		String device = text(fb, Global.DEVICEID_LEN);
		if (!currentSession(device, session)) {
			log("payment " + payid + " refused: session expired (-100)");
			return reply(h, -100, new byte[0]);
		}
		User payer = null;
		for (User u : users.values()) {
			if (u.subscriberId == subscriber) {
				payer = u;
			}
		}
		int code = payer == null || !payer.password.equals(password) ? -1 : paid ? 0 : -2;
		log("payment " + payid + " of " + amount + " to " + merchant + " by subscriber " + subscriber + ": "
				+ (code == 0 ? "paid" : code == -1 ? "wrong password (-1)" : "not enough balance (-2)"));
		return reply(h, code, new byte[0]);
	}

	private boolean currentSession(String device, long session) {
		Long current = sessions.get(device);
		return current != null && current.longValue() == session;
	}

	public static void main(String[] args) throws Exception {
		PlatformServer s = start();
		log("platform stand-in on " + s.host + " (UDP 7000, 7050, 7860)");
		// its threads are daemons: keep the process until it is stopped
		new java.util.concurrent.CountDownLatch(1).await();
	}
}
