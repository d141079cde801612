/*
 * Wraps a TCP socket that is bound and connected in the constructor, then writes raw or serialized
 * data and reads it back in fixed-size or streamed form. The shorter constructors chain down: a
 * char array address is trimmed, a missing timeout becomes 10000 ms, and the local end is bound to
 * NetworkUtil's local address with port 0, so the system picks a free port. sendSecreteData puts a
 * SecurityHeader addressed to the remote end before the body. close releases the socket and sets
 * skt to null.
 */
package com.zalmevik.hitv.service.c2j.cNetwork;

import com.zalmevik.hitv.c2j.cSecurity.SecurityHeader;
import com.zalmevik.hitv.service.c2j.Bytable;
import com.zalmevik.hitv.service.c2j.Struct;
import com.zalmevik.hitv.service.c2j.cTypes.U8;
import com.zalmevik.hitv.service.util.NetworkUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TCPClient {

	int connectTimeout = 10000;
	int sendTimeOut;
	InetSocketAddress sa;
	String remoteIp;
	protected Socket skt;
	InputStream ips;
	OutputStream ops;
	
	public TCPClient(String ip, int port, int connectTimeout,
			InetSocketAddress local) throws IOException {
		remoteIp = ip;
		this.connectTimeout = connectTimeout;
		skt = new Socket();
		// Address reuse is set before bind, where the option takes effect; a null local leaves
		// binding to connect.
		skt.setReuseAddress(true);
		if (local != null)
			skt.bind(local);
		sa = new InetSocketAddress(InetAddress.getByName(ip), port);
		// Throws if no connection forms within connectTimeout milliseconds.
		skt.connect(sa, connectTimeout);
		ips = skt.getInputStream();
		ops = skt.getOutputStream();
	}

	public TCPClient(String ip, int port) throws IOException {
		this(ip, port, 10000);

	}

	public TCPClient(char[] ip, int port) throws IOException {
		this(new String(ip).trim(), port);

	}

	public TCPClient(String ip, int port, int connectTimeout) throws IOException {
		this(ip, port, connectTimeout, new InetSocketAddress(NetworkUtil.getLocalIPAddress(), 0));// 多网卡怎么办
	
	
	}

	public String getRemoteIp() {
		return remoteIp;
	}

	public void write(byte[] bs) throws IOException {

		// The stream is fetched from the socket on each write, while the single-byte read uses the
		// stream cached in the constructor.
		OutputStream os = skt.getOutputStream();
		os.write(bs);
	}

	public void write(U8[] bss) throws IOException {
		// The byte array has one slot per U8 element.
		byte[] bs = new byte[bss.length];
		Struct.arrayCopy(bss, bs);
		OutputStream os = skt.getOutputStream();
		os.write(bs);
	}

	public void write(Bytable ba) throws IOException {

		write(ba.toBytes());
	}

	public void write(com.zalmevik.hitv.c2j.Bytable ba) throws IOException {

		write(ba.toBytes());
	}

	public void sendSecreteMessage(Bytable msg) throws IOException {

		sendSecreteData(msg.toBytes());

	}

	public void sendSecreteData(byte[] bs) throws IOException {
		SecurityHeader sh = new SecurityHeader();
		// The header records the remote port and the raw address bytes taken from sa.
		sh.setRecv_port(sa.getPort());
		sh.setRecvIp(sa.getAddress().getAddress());
		// The body is encrypted in place by the header; the header goes first, as in the wrap framing.
		sh.encryptMsg(bs);
		write(sh);
		write(bs);
	}

	public int read(Bytable ba) throws IOException {
		// fromBytes is called even when the stream ends early, leaving unread trailing bytes zero;
		// the return value tells how many arrived.
		int size = ba.sizeOf();
		byte[] bs = new byte[size];
		int ret = read(bs);
		ba.fromBytes(bs);
		return ret;
	}

	/**
	 * This method may block on input, keep calling until all data read, throw
	 * an nullpointer exception if connection not established
	 * 
	 * @param bs
	 * @return the number of read bytes
	 * @throws IOException
	 */
	public int read(byte[] bs) throws IOException {
		InputStream inputStream = skt.getInputStream();
		int offset = 0;
		int len = bs.length;
		// Reads until the array is full; a read below 1 stops early, so a 16-byte array whose
		// stream closes after 10 bytes returns 10.
		do {
			int readed = inputStream.read(bs, offset, len - offset);
			if (readed < 1)
				return offset;
			offset += readed;
		} while (offset != bs.length);
		return offset;
	}

	/**
	 * Copies one byte at a time until max bytes are copied or the stream ends, returning the
	 * count; max 0 copies nothing.
	 */
	public long read(OutputStream ops, long max) throws IOException {
		InputStream inputStream = skt.getInputStream();
		long pos = 0;
		while (pos < max) {
			int b = inputStream.read();
			if (b == -1)
				return pos;
			ops.write(b);
			if (++pos < max)
				continue;
			return pos;
		}
		return pos;
	}

	/**
	 * This method will block until the connection is close
	 * 
	 * @param ops
	 * @return the number of bytes copied
	 * @throws IOException
	 */
	public long read(OutputStream ops) throws IOException {

		return read(ops, Long.MAX_VALUE);
	}

	public void close() {
		if (skt != null) {
			try {
				skt.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Clearing skt makes a second close do nothing.
			skt = null;
		}
	}

	public int read() throws IOException {
		return ips.read();
	}

	public Socket getSocket() {
		return this.skt;
	}
}
