/*
 * Stand-in NMS agent for the NE agent of 005_javaagent; it is not the real agent. It listens on
 * UDP 6020 (alarms) and 9001 (the NE's config) and answers each datagram, to where it came from,
 * with a 128-byte reply carrying the same message number and id and errorCode 0. Given the NE's
 * address it also sends the NE a heartbeat (5), a get-config (6) and a set-config (4) of 1 to 3
 * items, and prints the NE's replies. Messages are built and read with the project's own classes
 * (msg/*, DataConvertor). The NE replies from sockets bound to the agent's port numbers, so this
 * runs in a network namespace of its own: stubs.NmsNetns sets that up and starts it there.
 * Start (as root): java -cp target/classes stubs.NmsNetns [neIp [nePort [name:type=value ...]]]
 */
package stubs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.zalmevik.hitv.nms.javaagent.NEAgentFacade;
import com.zalmevik.hitv.nms.javaagent.common.DataConvertor;
import com.zalmevik.hitv.nms.javaagent.msg.body.ConfigItem;
import com.zalmevik.hitv.nms.javaagent.msg.body.ConfigMsgBody;
import com.zalmevik.hitv.nms.javaagent.msg.body.ReplyMsgBody;
import com.zalmevik.hitv.nms.javaagent.msg.head.MsgHead;
import com.zalmevik.hitv.nms.javaagent.msg.head.PacketHead;
import com.zalmevik.hitv.nms.javaagent.msg.message.ConfigMsg;
import com.zalmevik.hitv.nms.javaagent.msg.message.ReplyMsg;

public class NmsAgent {

	/** The NE's listener re-binds its port after each datagram: a probe is sent again until answered. */
	static final int TRIES = 20, WAIT_MS = 500;

	/** NE replies to our get/set config arrive on port 9001, keyed by the message number we sent. */
	private final Map<Long, BlockingQueue<byte[]>> pending = new ConcurrentHashMap<Long, BlockingQueue<byte[]>>();

	public static void main(String[] args) throws Exception {
		NmsAgent agent = new NmsAgent();
		agent.listen(NEAgentFacade.ALARM_SEND_PORT);
		agent.listen(NEAgentFacade.CONFIG_SEND_PORT);
		System.out.println("NMS agent stand-in listening on UDP " + NEAgentFacade.ALARM_SEND_PORT + " and "
				+ NEAgentFacade.CONFIG_SEND_PORT);
		if (args.length > 0) {
			int port = args.length > 1 ? Integer.parseInt(args[1]) : 9014;
			agent.probe(new InetSocketAddress(args[0], port), Arrays.asList(args).subList(Math.min(2, args.length), args.length));
		}
	}

	private void listen(int port) throws IOException {
		final DatagramSocket socket = new DatagramSocket(port);
		Thread t = new Thread("nms-agent-" + port) {
			public void run() {
				byte[] buf = new byte[65535];
				while (true) {
					try {
						DatagramPacket p = new DatagramPacket(buf, buf.length);
						socket.receive(p);
						answer(socket, p, Arrays.copyOf(p.getData(), p.getLength()));
					} catch (Exception e) {
						System.out.println("port " + socket.getLocalPort() + ": " + e);
					}
				}
			}
		};
		t.start();
	}

	private void answer(DatagramSocket socket, DatagramPacket p, byte[] b) throws IOException {
		if (b.length < 64) {
			System.out.println(b.length + "-byte datagram from " + p.getSocketAddress() + " ignored");
			return;
		}
		long msgNo = new PacketHead(b).getMsgNo();
		int msgId = new MsgHead(b).getMsgId();
		BlockingQueue<byte[]> waiting = pending.get(msgNo);
		if (waiting != null) {
			waiting.offer(b);
			return;
		}
		String text = msgId == MsgHead.MSG_ID_ALARM ? ReplyMsgBody.AGENT_REPLY_NE_ALARM : ReplyMsgBody.AGENT_REPLY_NE_OTHER;
		byte[] reply = reply(msgNo, msgId, text).getBytes();
		socket.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
		System.out.println(describe(msgId, b) + " from " + p.getSocketAddress() + " acknowledged");
	}

	private static String describe(int msgId, byte[] b) {
		if (msgId == MsgHead.MSG_ID_ALARM && b.length >= 360) {
			return "alarm neId=" + DataConvertor.bytesToInt(Arrays.copyOfRange(b, 64, 68))
					+ " alarmId=" + DataConvertor.bytesToInt(Arrays.copyOfRange(b, 68, 72))
					+ " state=" + DataConvertor.bytesToShort(Arrays.copyOfRange(b, 72, 74))
					+ " level=" + DataConvertor.bytesToShort(Arrays.copyOfRange(b, 74, 76))
					+ " \"" + DataConvertor.bytesToString(Arrays.copyOfRange(b, 88, 344)) + "\"";
		}
		if (msgId == MsgHead.MSG_ID_CONFIG && b.length >= 248) {
			ConfigMsgBody body = ConfigMsg.parseConfigMsg(b).getMsgBody();
			return "config ne=" + body.getNeName() + " port=" + body.getPrivatePort() + " version="
					+ body.getNeVersion() + " sendIndex=" + body.getSendIndex() + " items=" + items(body.getConfigItems());
		}
		return "message " + msgId + " (" + b.length + " bytes)";
	}

	private static String items(ConfigItem[] items) {
		List<String> s = new ArrayList<String>();
		for (int i = 0; items != null && i < items.length; i++) {
			s.add(items[i].getItemName() + ":" + items[i].getItemType() + "=" + items[i].getItemValue());
		}
		return s.toString();
	}

	static ReplyMsg reply(long msgNo, int msgId, String text) {
		ReplyMsg msg = new ReplyMsg();
		msg.setPacketHead(new PacketHead());
		msg.getPacketHead().setMsgNo(msgNo);
		msg.setMsgHead(new MsgHead());
		msg.getMsgHead().setMsgId(msgId);
		msg.setMsgBody(new ReplyMsgBody());
		msg.getMsgBody().setContent(text);
		return msg;
	}

	/** Heartbeat, get-config and set-config to the NE, each sent until the NE answers. */
	private void probe(InetSocketAddress ne, List<String> args) throws Exception {
		if (args.isEmpty() || args.size() > 3) {
			throw new IllegalArgumentException("a set-config takes 1 to 3 items name:type=value, got " + args);
		}
		long msgNo = System.currentTimeMillis();
		DatagramSocket socket = new DatagramSocket();
		try {
			socket.setSoTimeout(WAIT_MS);
			print("heartbeat (5)", ne, ask(socket, ne, msgNo, heads(msgNo, MsgHead.MSG_ID_HEART_BEAT), false));
			print("get-config (6)", ne, ask(socket, ne, msgNo + 1, heads(msgNo + 1, MsgHead.MSG_ID_CONFIG_GET), true));
			ConfigMsg set = setConfig(msgNo + 2, ne, args);
			print("set-config (4) of " + items(set.getMsgBody().getConfigItems()), ne, ask(socket, ne, msgNo + 2, set.getBytes(), true));
		} finally {
			socket.close();
		}
	}

	private static void print(String what, InetSocketAddress ne, ReplyMsg r) {
		System.out.println(r == null ? what + ": no answer from " + ne
				: what + " answered by " + ne + ": msgId=" + r.getMsgHead().getMsgId() + " errorCode="
						+ r.getMsgHead().getErrorCode() + " \"" + r.getMsgBody().getContent() + "\"");
	}

	/** Sends msg until a reply comes: on this socket (heartbeat) or on port 9001 (get/set config). */
	private ReplyMsg ask(DatagramSocket socket, InetSocketAddress ne, long msgNo, byte[] msg, boolean onConfigPort)
			throws IOException, InterruptedException {
		BlockingQueue<byte[]> replies = new LinkedBlockingQueue<byte[]>();
		pending.put(msgNo, replies);
		try {
			for (int i = 0; i < TRIES; i++) {
				socket.send(new DatagramPacket(msg, msg.length, ne));
				byte[] b = onConfigPort ? replies.poll(WAIT_MS, TimeUnit.MILLISECONDS) : receive(socket);
				if (b != null && b.length >= 64 && new PacketHead(b).getMsgNo() == msgNo) {
					return new ReplyMsg(b);
				}
			}
			return null;
		} finally {
			pending.remove(msgNo);
		}
	}

	private static byte[] receive(DatagramSocket socket) throws IOException {
		byte[] buf = new byte[1024];
		DatagramPacket p = new DatagramPacket(buf, buf.length);
		try {
			socket.receive(p);
		} catch (SocketTimeoutException e) {
			return null;
		}
		return Arrays.copyOf(buf, p.getLength());
	}

	/** A request with no body: the 24-byte packet head and the 40-byte message head. */
	private static byte[] heads(long msgNo, int msgId) {
		ReplyMsg r = reply(msgNo, msgId, "");
		byte[] b = new byte[64];
		System.arraycopy(r.getPacketHead().getBytes(), 0, b, 0, 24);
		System.arraycopy(r.getMsgHead().getBytes(), 0, b, 24, 40);
		return b;
	}

	private static ConfigMsg setConfig(long msgNo, InetSocketAddress ne, List<String> args) {
		ConfigItem[] items = new ConfigItem[args.size()];
		for (int i = 0; i < items.length; i++) {
			String a = args.get(i);
			int colon = a.indexOf(':'), eq = a.indexOf('=');
			if (colon < 0 || eq < colon) {
				throw new IllegalArgumentException("item " + a + " is not name:type=value");
			}
			items[i] = new ConfigItem();
			items[i].setName("");
			items[i].setItemName(a.substring(0, colon));
			items[i].setItemType(a.substring(colon + 1, eq));
			items[i].setItemValue(a.substring(eq + 1));
		}
		ConfigMsgBody body = new ConfigMsgBody();
		body.setNeName("");
		body.setPrivatePort(ne.getPort());
		body.setNeVersion("");
		body.setNeIp(ne.getAddress().getHostAddress());
		body.setConfigContentCount((short) items.length);
		body.setConfigItems(items);
		ConfigMsg msg = new ConfigMsg();
		msg.setPacketHead(new PacketHead());
		msg.getPacketHead().setMsgNo(msgNo);
		msg.setMsgHead(new MsgHead());
		msg.getMsgHead().setMsgId(MsgHead.MSG_ID_CONFIG);
		msg.setMsgBody(body);
		return msg;
	}
}
