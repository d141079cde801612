package com.zalmevik.hitv.c2j.cNetwork;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * One UDP request from a fresh socket, optionally waiting for one answer datagram. The answer is
 * returned trimmed to the bytes received; no answer within the timeout throws
 * SocketTimeoutException.
 */
public class SendMessage {

	/** Answer buffer when the caller names none: one Ethernet frame. */
	static final int defaultBufSize = 1500;
	/** Wait for an answer when the caller names none, in ms (as TCPClient's connect timeout). */
	static final int defaultTimeout = 10000;

	public static byte[] sendWithAnswer(String ip, int port, byte[] data) throws IOException {
		return send(ip, port, data, defaultBufSize, true, defaultTimeout);
	}

	/**
	 * The ip may come from a fixed-size char buffer; trailing NULs are trimmed.
	 */
	public static byte[] sendWithAnswer(char[] ip, int port, byte[] data, int timeout)
			throws IOException {
		return send(new String(ip).trim(), port, data, defaultBufSize, true, timeout);
	}

	/**
	 * Sends data to host:port; when waitReply is set, waits up to timeout ms for the answer and
	 * returns at most bufSize bytes of it, else returns null.
	 */
	public static byte[] send(String host, int port, byte[] data, int bufSize, boolean waitReply,
			int timeout) throws IOException {
		DatagramSocket skt = new DatagramSocket();
		try {
			skt.send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
			if (!waitReply) {
				return null;
			}
			skt.setSoTimeout(timeout);
			byte[] buf = new byte[bufSize];
			DatagramPacket answer = new DatagramPacket(buf, buf.length);
			skt.receive(answer);
			return Arrays.copyOf(buf, answer.getLength());
		} finally {
			skt.close();
		}
	}
}
