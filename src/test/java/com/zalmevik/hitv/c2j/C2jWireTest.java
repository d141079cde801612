package com.zalmevik.hitv.c2j;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import com.zalmevik.hitv.c2j.cNetwork.SendMessage;
import com.zalmevik.hitv.c2j.cNetwork.TCPMessageHead;
import com.zalmevik.hitv.c2j.cSecurity.ByteUtils;
import com.zalmevik.hitv.c2j.cSecurity.SecurityHeader;
import com.zalmevik.hitv.c2j.cTypes.S16;
import com.zalmevik.hitv.c2j.cTypes.S32;
import com.zalmevik.hitv.c2j.cTypes.S64;
import com.zalmevik.hitv.c2j.cTypes.U16;
import com.zalmevik.hitv.c2j.cTypes.U32;
import com.zalmevik.hitv.c2j.cTypes.U64;
import com.zalmevik.hitv.c2j.cTypes.U8;
import com.zalmevik.hitv.c2j.cUtils.SmallKit;
import com.zalmevik.hitv.c2j.overlaypeer.SOLAddress;
import com.zalmevik.hitv.c2j.overlaypeer.message.tcp.JoinMessage;
import com.zalmevik.hitv.c2j.overlaypeer.message.tcp.SolTcpMsg;

/** The encoding the c2j messages rest on: little-endian numbers, network-order frame length, signed headers. */
public class C2jWireTest {

	private static long roundTrip(SizedNumber n) {
		byte[] b = new byte[n.sizeOf() + 1];
		System.arraycopy(n.toBytes(), 0, b, 1, n.sizeOf());
		n.setValue(0);
		n.fromBytes(b, 1);
		return n.getValue();
	}

	@Test
	public void numbersAreLittleEndianAndRoundTrip() {
		assertArrayEquals(new byte[] {4, 3, 2, 1}, new U32(0x01020304).toBytes());
		assertArrayEquals(new byte[] {2, 1}, new U16(0x0102).toBytes());
		assertEquals(255, roundTrip(new U8(-1)));
		assertEquals(65535, roundTrip(new U16(65535)));
		assertEquals(0xFFFFFFFEL, roundTrip(new U32(0xFFFFFFFEL)));
		assertEquals(20000000005L, roundTrip(new U64(20000000005L)));
		assertEquals(-2, roundTrip(new S16(-2)));
		assertEquals(-70000, roundTrip(new S32(-70000)));
		assertEquals(-20000000005L, roundTrip(new S64(-20000000005L)));
	}

	@Test
	public void addressesKeepTheirByteOrder() throws Exception {
		U32 ip = new U32();
		ip.fromIp(InetAddress.getByName("10.1.2.200").getAddress());
		assertEquals("10.1.2.200", SmallKit.U32_Ip(ip));
		assertEquals("192.168.1.200", SmallKit.U32_Ip(SmallKit.Ip_U32("192.168.1.200")));
		assertArrayEquals(new byte[] {-1, 1}, ByteUtils.string2ByteArray("FF01"));
		assertEquals("FF010A", ByteUtils.byteArr2Str(new byte[] {-1, 1, 10}, 16));
	}

	@Test
	public void frameLengthTravelsInNetworkOrderAndReadsBack() {
		TCPMessageHead head = new TCPMessageHead();
		head.setLen(1500);
		byte[] b = head.toBytes();
		assertEquals(24, b.length);
		assertArrayEquals(new byte[] {0, 0, 0x05, (byte) 0xDC}, Arrays.copyOfRange(b, 4, 8));
		TCPMessageHead read = new TCPMessageHead();
		read.fromBytes(b);
		assertEquals(1500, read.getSize());
	}

	@Test
	public void securityHeaderSignsTheMessageDigest() {
		byte[] msg = "the payload".getBytes();
		SecurityHeader sh = new SecurityHeader();
		sh.setRecv_port(7801);
		sh.setRecvIp(new byte[] {127, 0, 0, 1});
		sh.encryptMsg(msg);
		SecurityHeader read = new SecurityHeader();
		read.fromBytes(sh.toBytes());
		assertEquals(7801, read.getRecv_port().getValue());
		assertEquals("127.0.0.1", SmallKit.U32_Ip(read.getRecvIp()));
		assertTrue(read.decryptMsg(msg));
		assertFalse(read.decryptMsg("the paylaod".getBytes()));
		// a message signed in parts checks out against the parts joined
		ArrayList<byte[]> parts = new ArrayList<byte[]>();
		parts.add("the ".getBytes());
		parts.add("payload".getBytes());
		SecurityHeader inParts = new SecurityHeader();
		inParts.encryptMsg(parts);
		assertTrue(inParts.decryptMsg(msg));
		assertFalse(new SecurityHeader().decryptMsg(msg)); // unsigned: wrong version
	}

	@Test
	public void overlayJoinMessageRoundTrips() throws Exception {
		SolTcpMsg msg = new SolTcpMsg();
		msg.setMsgType(1);
		msg.setMSGOp(1);
		JoinMessage join = new JoinMessage();
		join.init();
		join.setSOLAddress(new SOLAddress("STB1@4.2"));
		join.setSeq(77);
		join.setBehindNat(true);
		msg.setMsg(join);
		msg.secrityHeader().encryptMsg(join.toBytes());
		byte[] b = msg.toBytes();
		assertEquals(280, b.length);

		SolTcpMsg read = new SolTcpMsg();
		read.fromBytes(b);
		assertEquals(1, read.getMsgType());
		assertTrue(read.secrityHeader().decryptMsg(read.getMsgbytes()));
		read.reInit(JoinMessage.class);
		assertArrayEquals(b, read.toBytes());
	}

	@Test
	public void sendMessageGetsTheAnswerOrTimesOut() throws Exception {
		try (DatagramSocket server = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
			Thread t = new Thread(() -> {
				try {
					byte[] buf = new byte[100];
					DatagramPacket p = new DatagramPacket(buf, buf.length);
					server.receive(p);
					byte[] answer = ("re:" + new String(buf, 0, p.getLength())).getBytes();
					server.send(new DatagramPacket(answer, answer.length, p.getSocketAddress()));
				} catch (Exception e) {
				}
			});
			t.start();
			int port = server.getLocalPort();
			assertEquals("re:ping", new String(SendMessage.sendWithAnswer("127.0.0.1", port, "ping".getBytes())));
			t.join(2000);
			try {
				SendMessage.sendWithAnswer("127.0.0.1\0\0".toCharArray(), port, "again".getBytes(), 200);
				throw new AssertionError("no answer expected");
			} catch (SocketTimeoutException expected) {
			}
		}
	}
}
