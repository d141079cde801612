/*
 * Stand-in overlay super-node (BSSN and SN in one) for the overlay peers: c2j.overlaypeer.JOL and
 * the TVMS copy service.tvms.overlaypeer.JOL. It is not the real overlay. On 127.0.0.1 it answers
 * UDP 7800 (ping: the peer's outer address and load 0; fetch: a super-node list holding only
 * itself; heartbeat: OK, recorded) and TCP 7801 (join: OK when the join's security signature
 * checks out, the connection is then known by the peer's overlay address; data messages: checked,
 * recorded, and passed on to the joined peer they are addressed to). send() posts a data message
 * from the super-node's own address to a joined peer, as a TVMS server would. Messages are read
 * and written with the project's own c2j classes. Peers take the BSSN address 127.0.0.1.
 * Start: java -cp target/classes:$(cat target/cp.txt) stubs.OverlaySuperNode
 *   (from a test: OverlaySuperNode.start(), then stop())
 */
package stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import com.zalmevik.hitv.c2j.Struct;
import com.zalmevik.hitv.c2j.ToBytes;
import com.zalmevik.hitv.c2j.cSecurity.SecurityHeader;
import com.zalmevik.hitv.c2j.cTypes.S16;
import com.zalmevik.hitv.c2j.cTypes.S32;
import com.zalmevik.hitv.c2j.cTypes.U32;
import com.zalmevik.hitv.c2j.cTypes.U8;
import com.zalmevik.hitv.c2j.overlaypeer.SOLAddress;
import com.zalmevik.hitv.c2j.overlaypeer.SOLDefine;
import com.zalmevik.hitv.c2j.overlaypeer.message.tcp.DataMessageHead;
import com.zalmevik.hitv.c2j.overlaypeer.message.tcp.JoinMessage;
import com.zalmevik.hitv.c2j.overlaypeer.message.tcp.SolTcpMsg;
import com.zalmevik.hitv.c2j.overlaypeer.message.udp.SolFetchSns;
import com.zalmevik.hitv.c2j.overlaypeer.message.udp.SolPeerHearbeat;
import com.zalmevik.hitv.c2j.overlaypeer.message.udp.SolUdpMsg;

public class OverlaySuperNode {

	/** The overlay address of the super-node itself, the source of what send() posts. */
	public static final String ADDRESS = "supernode@0.0";

	/** A data message seen on TCP 7801. */
	public static class Posted {
		public final String src, dst;
		public final byte[] body;
		public final boolean signed;

		Posted(String src, String dst, byte[] body, boolean signed) {
			this.src = src;
			this.dst = dst;
			this.body = body;
			this.signed = signed;
		}
	}

	private final InetAddress host;
	private DatagramSocket udp;
	private ServerSocket tcp;
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "overlay-stand-in");
		t.setDaemon(true);
		return t;
	});
	private final Map<String, Socket> peers = new ConcurrentHashMap<String, Socket>();
	private final List<Socket> conns = new CopyOnWriteArrayList<Socket>();
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis());
	/** Overlay addresses of the heartbeats received, in order. */
	public final List<String> heartbeats = new CopyOnWriteArrayList<String>();
	/** Data messages received from peers. */
	public final BlockingQueue<Posted> posts = new LinkedBlockingQueue<Posted>();

	private OverlaySuperNode(InetAddress host) {
		this.host = host;
	}

	/** Listens on 127.0.0.1, UDP 7800 and TCP 7801. */
	public static OverlaySuperNode start() throws IOException {
		return start("127.0.0.1");
	}

	/** Listens on host (such as the platform stand-in's address, which sign-on lists as the super-node), UDP 7800 and TCP 7801. */
	public static OverlaySuperNode start(String host) throws IOException {
		OverlaySuperNode s = new OverlaySuperNode(InetAddress.getByName(host));
		s.udp = new DatagramSocket(new InetSocketAddress(s.host, SOLDefine.SN_UDP_PORT));
		s.tcp = new ServerSocket();
		s.tcp.setReuseAddress(true);
		s.tcp.bind(new InetSocketAddress(s.host, SOLDefine.SN_TCP_PORT));
		s.pool.execute(s::udpLoop);
		s.pool.execute(s::acceptLoop);
		return s;
	}

	public boolean isJoined(String solAddress) {
		return peers.containsKey(solAddress);
	}

	private void udpLoop() {
		byte[] buf = new byte[1500];
		while (!udp.isClosed()) {
			try {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				udp.receive(p);
				byte[] answer = answerUdp(Arrays.copyOf(buf, p.getLength()), p.getAddress(), p.getPort());
				if (answer != null) {
					udp.send(new DatagramPacket(answer, answer.length, p.getSocketAddress()));
				}
			} catch (Exception e) {
				if (!udp.isClosed()) {
					System.out.println("overlay stand-in: bad datagram: " + e);
				}
			}
		}
	}

	private static U32 ip(InetAddress a) {
		U32 u = new U32();
		u.fromIp(a.getAddress());
		return u;
	}

	/** SolUdpMsg: ver, op, reply, errcode (S16 each) and a 128-byte body. */
	byte[] answerUdp(byte[] req, InetAddress from, int fromPort) {
		SolUdpMsg msg = new SolUdpMsg();
		msg.fromBytes(req);
		int op = (int) msg.getOp().getValue();
		ToBytes tb = new ToBytes(msg.sizeOf());
		tb.next(new S16(0));
		tb.next(new S16(op));
		tb.next(new S16(SOLDefine.SOL_REPLY_OK));
		tb.next(new S16(0));
		switch (op) {
		case SOLDefine.SOL_PING_STUN: // SolPingStuner: my ip/port, outer ip/port, load
			tb.next(ip(from));
			tb.next(new U32(fromPort));
			tb.next(ip(from));
			tb.next(new U32(fromPort));
			tb.next(new S32(0));
			break;
		case SOLDefine.SOL_FETCH_SNS: { // SolFetchSns: subdomain, domain, count, padding, list
			SolFetchSns sns = (SolFetchSns) msg.reInitMsg(SolFetchSns.class);
			byte[] b = sns.toBytes();
			tb.next(Arrays.copyOfRange(b, 0, 8));
			tb.next(new U32(1));
			tb.next(new U32(0));
			tb.next(ip(host));
			break;
		}
		case SOLDefine.SOL_PEER_HEARTBEAT: {
			SolPeerHearbeat hb = (SolPeerHearbeat) msg.reInitMsg(SolPeerHearbeat.class);
			String who = new SOLAddress(hb.getPeerAddr()).getAddrStr();
			heartbeats.add(who);
			System.out.println("overlay stand-in: heartbeat from " + who + " seq=" + hb.getSeq());
			tb.next(hb.toBytes());
			break;
		}
		default:
			System.out.println("overlay stand-in: unknown UDP op " + op);
			return null;
		}
		return tb.next();
	}

	private void acceptLoop() {
		while (!tcp.isClosed()) {
			try {
				Socket c = tcp.accept();
				conns.add(c);
				pool.execute(() -> serve(c));
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	private void serve(Socket c) {
		String joined = null;
		try {
			DataInputStream in = new DataInputStream(c.getInputStream());
			while (true) {
				byte[] head = new byte[SolTcpMsg.size];
				in.readFully(head);
				SolTcpMsg msg = new SolTcpMsg();
				msg.init();
				msg.fromBytes(head);
				if (msg.getMsgType() == SOLDefine.SOL_CTRL_MSG) {
					// join: the body starts with the peer's 32-byte overlay address
					U8[] addr = new U8[32];
					Struct.arraySwitch(Arrays.copyOf(msg.getMsgbytes(), 32), addr);
					String who = new SOLAddress(addr).getAddrStr();
					msg.reInit(JoinMessage.class);
					if (msg.secrityHeader().decryptMsg(msg.getMsgbytes())) {
						msg.setOKReply();
						peers.put(who, c);
						joined = who;
						System.out.println("overlay stand-in: " + who + " joined");
					} else {
						System.out.println("overlay stand-in: join from " + who + " refused, bad signature");
					}
					write(c, msg.toBytes(), new byte[0]);
				} else if (msg.getMsgType() == SOLDefine.SOL_DATA_MSG) {
					byte[] body = new byte[msg.getDataLen()];
					in.readFully(body);
					DataMessageHead dh = msg.getDataHead();
					ArrayList<byte[]> parts = new ArrayList<byte[]>();
					parts.add(msg.getMsgbytes());
					parts.add(body);
					boolean signed = msg.secrityHeader().decryptMsg(parts);
					String dst = dh.getDst().getAddrStr();
					posts.add(new Posted(dh.getSrc().getAddrStr(), dst, body, signed));
					System.out.println("overlay stand-in: message " + dh.getId() + " from "
							+ dh.getSrc() + " to " + dst + ", " + body.length + " bytes");
					Socket to = peers.get(dst);
					if (signed && to != null) {
						write(to, head, body);
					}
				} else {
					System.out.println("overlay stand-in: unknown message type " + msg.getMsgType());
				}
			}
		} catch (Exception e) {
			// peer gone or stop()
		} finally {
			if (joined != null) {
				peers.remove(joined, c);
			}
			conns.remove(c);
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

	private static void write(Socket s, byte[] head, byte[] body) throws IOException {
		synchronized (s) {
			OutputStream out = s.getOutputStream();
			out.write(head);
			out.write(body);
			out.flush();
		}
	}

	/**
	 * Posts appMsg from ADDRESS to the joined peer dst, signed as peers sign theirs.
	 * False when dst has not joined.
	 */
	public boolean send(String dst, byte[] appMsg) throws Exception {
		Socket to = peers.get(dst);
		if (to == null) {
			return false;
		}
		SolTcpMsg msg = new SolTcpMsg();
		msg.init();
		msg.setMsgType(SOLDefine.SOL_DATA_MSG);
		msg.setDataLen(appMsg.length);
		msg.setMaxTTL(SOLDefine.SOL_MAX_TTL);
		DataMessageHead dh = new DataMessageHead();
		dh.init();
		dh.setDst(new SOLAddress(dst));
		dh.setSrc(new SOLAddress(ADDRESS));
		dh.setSeqId(seq.incrementAndGet());
		msg.setMsg(dh);
		SecurityHeader sh = msg.secrityHeader();
		sh.setRecv_port(to.getPort());
		sh.setRecvIp(to.getInetAddress().getAddress());
		ArrayList<byte[]> parts = new ArrayList<byte[]>();
		parts.add(dh.toBytes());
		parts.add(appMsg);
		sh.encryptMsg(parts);
		write(to, msg.toBytes(), appMsg);
		return true;
	}

	/** Closes both ports and every connection. */
	public void stop() {
		udp.close();
		try {
			tcp.close();
		} catch (IOException e) {
		}
		for (Socket c : conns) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
		pool.shutdownNow();
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("overlay super-node stand-in on 127.0.0.1: UDP 7800, TCP 7801");
		Thread.currentThread().join(); // serves until stopped (Ctrl-C)
	}
}
