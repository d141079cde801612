package com.zalmevik.hitv.service.c2j;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintStream;
import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;

import com.zalmevik.hitv.c2j.cSecurity.SecurityHeader;
import com.zalmevik.hitv.service.c2j.cNetwork.TCPClient;
import com.zalmevik.hitv.service.c2j.cNetwork.TCPMessageHead;
import com.zalmevik.hitv.service.c2j.cNetwork.UDPMessage;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.c2j.cTypes.int16_t;
import com.zalmevik.hitv.service.c2j.cTypes.int64_t;
import com.zalmevik.hitv.service.tvms.c2j.cSecurity.DigestFile;

/** The service and TVMS c2j copies: numbers read what they write, frame heads round-trip, UDP request and answer. */
public class ServiceC2jWireTest {

	private static long roundTrip(SizedNumber n) {
		n.fromBytes(n.toBytes(), 0);
		return n.getValue();
	}

	@Test
	public void numbersReadWhatTheyWrite() {
		assertArrayEquals(new byte[] {0x34, 0x12}, new int16_t(0x1234).toBytes());
		assertEquals(33, roundTrip(new int16_t(33)));
		assertEquals(20000000005L, roundTrip(new int64_t(20000000005L)));
		assertArrayEquals(new byte[] {4, 3, 2, 1}, new U32(0x01020304).toBytes());
		assertEquals(0xFFFFFFFEL, roundTrip(new U32(0xFFFFFFFEL)));
		com.zalmevik.hitv.service.tvms.c2j.cTypes.U32 ip = new com.zalmevik.hitv.service.tvms.c2j.cTypes.U32();
		ip.fromIp(new byte[] {10, 1, 2, (byte) 200});
		assertEquals("10.1.2.200", com.zalmevik.hitv.service.tvms.c2j.cUtils.SmallKit.U32_Ip(ip));
	}

	@Test
	public void frameHeadsRoundTrip() {
		TCPMessageHead head = new TCPMessageHead();
		head.setLen(1500);
		byte[] b = head.toBytes();
		assertArrayEquals(new byte[] {0, 0, 0x05, (byte) 0xDC}, java.util.Arrays.copyOfRange(b, 4, 8));
		TCPMessageHead read = new TCPMessageHead();
		read.fromBytes(b);
		assertEquals(1500, read.getSize());

		com.zalmevik.hitv.service.tvms.c2j.cNetwork.TCPMessageHead tvms = new com.zalmevik.hitv.service.tvms.c2j.cNetwork.TCPMessageHead();
		tvms.setLen(1500);
		tvms.setVer(1);
		byte[] t = tvms.toBytes();
		com.zalmevik.hitv.service.tvms.c2j.cNetwork.TCPMessageHead tread = new com.zalmevik.hitv.service.tvms.c2j.cNetwork.TCPMessageHead();
		tread.fromBytes(t);
		assertEquals(1500, tread.getSize());
		assertArrayEquals(t, tread.toBytes());
	}

	@Test
	public void udpMessageGetsTheAnswerOrTimesOut() throws Exception {
		InetAddress lo = InetAddress.getByName("127.0.0.1");
		try (DatagramSocket server = new DatagramSocket(0, lo)) {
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
			assertEquals("re:nat", new String(UDPMessage.sendMsg("nat".getBytes(), lo, server.getLocalPort(), 548).getBody()));
			t.join(2000);
			try {
				UDPMessage.sendMsg("again".getBytes(), lo, server.getLocalPort(), 548, 200);
				throw new AssertionError("no answer expected");
			} catch (SocketTimeoutException expected) {
			}
		}
	}

	@Test
	public void digestFileDigestsTheDigestsOfItsChunks() throws Exception {
		File f = File.createTempFile("digest", ".bin");
		f.deleteOnExit();
		Files.write(f.toPath(), "hello".getBytes());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			DigestFile.main(new String[] {f.getPath()});
		} finally {
			System.setOut(out);
		}
		byte[] md5 = MessageDigest.getInstance("MD5").digest(MessageDigest.getInstance("MD5").digest("hello".getBytes()));
		assertEquals(DigestFile.toString(md5), printed.toString().trim());
	}

	@Test
	public void secretDataArrivesAsItsHeaderThenTheSignedBody() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			TCPClient client = new TCPClient("127.0.0.1", server.getLocalPort(), 2000, null);
			client.sendSecreteData("the payload".getBytes());
			client.close();
			try (Socket peer = server.accept()) {
				byte[] got = peer.getInputStream().readAllBytes();
				SecurityHeader sh = new SecurityHeader();
				sh.fromBytes(Arrays.copyOf(got, SecurityHeader.size));
				assertTrue(sh.decryptMsg(Arrays.copyOfRange(got, SecurityHeader.size, got.length)));
			}
		}
	}
}
