package com.zalmevik.hitv.service.c2j.cNetwork;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * One UDP request and its answer: sendMsg sends from a fresh socket and waits for one datagram
 * of at most bufSize bytes; no answer within the timeout throws SocketTimeoutException.
 */
public class UDPMessage {

	/** Wait for the answer when the caller names none, in ms (as TCPClient's connect timeout). */
	static final int defaultTimeout = 10000;

	private byte[] body;

	UDPMessage(byte[] body) {
		this.body = body;
	}

	/**
	 * The answer, trimmed to the bytes received.
	 */
	public byte[] getBody() {
		return body;
	}

	public static UDPMessage sendMsg(byte[] msg, InetAddress to, int port, int bufSize)
			throws IOException {
		return sendMsg(msg, to, port, bufSize, defaultTimeout);
	}

	public static UDPMessage sendMsg(byte[] msg, InetAddress to, int port, int bufSize,
			int timeout) throws IOException {
		DatagramSocket skt = new DatagramSocket();
		try {
			skt.setSoTimeout(timeout);
			skt.send(new DatagramPacket(msg, msg.length, to, port));
			byte[] buf = new byte[bufSize];
			DatagramPacket answer = new DatagramPacket(buf, buf.length);
			skt.receive(answer);
			return new UDPMessage(Arrays.copyOf(buf, answer.getLength()));
		} finally {
			skt.close();
		}
	}
}
