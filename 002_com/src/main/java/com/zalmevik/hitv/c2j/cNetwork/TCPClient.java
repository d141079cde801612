/*
 * Blocking TCP client that connects during construction and then reads exact byte counts and
 * writes raw, structured or secured data on that socket. Every constructor chains to the
 * four-argument one, which enables address reuse, optionally binds a local address, resolves the
 * host and connects within the timeout. The array and stream reads loop until a buffer fills, a
 * limit is reached or the stream ends.
 */
package com.zalmevik.hitv.c2j.cNetwork;

import com.zalmevik.hitv.c2j.Bytable;
import com.zalmevik.hitv.c2j.Struct;
import com.zalmevik.hitv.c2j.cSecurity.SecurityHeader;
import com.zalmevik.hitv.c2j.cTypes.U8;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TCPClient {
	int connectTimeout = 10000;
	int sendTimeOut;
	InputStream ips;
	OutputStream ops;
	protected Socket skt;
	String remoteIp;
	InetSocketAddress sa;

	public void close() {
		if (this.skt != null) {
			try {
				this.skt.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			this.skt = null;
		}
	}

	public TCPClient(char[] ip, int port) throws IOException {
		// trim removes leading and trailing characters up to space, which includes NUL padding
		// from a fixed-size char buffer.
		this(new String(ip).trim(), port);
	}

	public TCPClient(String remoteIp, int port) throws IOException {
		this(remoteIp, port, 10000);
	}

	public TCPClient(String remoteIp, int port, int timeout) throws IOException {
		this(remoteIp, port, timeout, null);
	}

	public TCPClient(String remoteIp, int port, int timeout,
			InetSocketAddress localSocketAddress) throws IOException {
		this.remoteIp = remoteIp;
		this.connectTimeout = timeout;
		this.skt = new Socket();
		this.skt.setReuseAddress(true);
		if (localSocketAddress != null) {
			this.skt.bind(localSocketAddress);
		}
		this.sa = new InetSocketAddress(
				InetAddress.getByName(remoteIp), port);
		// Blocks for at most timeout milliseconds, where 0 waits without limit, and throws on
		// timeout or refusal.
		this.skt.connect(sa, timeout);
		ips = this.skt.getInputStream();
		this.ops = this.skt.getOutputStream();
	}

	public String getRemoteIp() {
		return remoteIp;
	}

	public Socket getSocket() {
		return this.skt;
	}

	public int read() throws IOException {
		return ips.read();
	}

	public int read(Bytable bytable) throws IOException {
		byte[] b = new byte[bytable.sizeOf()];
		int result = read(b);
		// result is less than sizeOf when the stream ends early; the unread tail then stays zero
		// before fromBytes.
		bytable.fromBytes(b);
		return result;
	}

	public int read(byte[] b) throws IOException {

		InputStream in = this.skt.getInputStream();
		int total = 0;
		int tb = b.length;

		// One read may return fewer bytes: with a 24-byte buffer and chunks of 10 and 14, total
		// goes 10 then 24 and stops; an empty buffer returns 0.
		while (true) {
			int n = in.read(b, total, tb - total);

			if (n < 1) {
				break;
			}

			total += n;
			if (total == b.length) {
				break;
			}
		}
		return total;
	}

	public long read(OutputStream out) throws IOException {
		return read(out, Long.MAX_VALUE);
	}

	public long read(OutputStream out, long expectSize) throws IOException {
		InputStream in = this.skt.getInputStream();
		long total = 0;
		// Copies one byte at a time until expectSize bytes or end of stream; read(out) passes
		// Long.MAX_VALUE, so it runs until the peer closes.
		while (total < expectSize) {
			int data = in.read();

			if (data == -1) {
				return total;
			} else {
				out.write(data);
				total++;

				if (total >= expectSize) {

					break;
				}
			}
		}
		return total;
	}

	public void sendSecreteData(byte[] b) throws IOException {
		SecurityHeader headPacket = new SecurityHeader();
		headPacket.setRecv_port(sa.getPort());
		headPacket.setRecvIp(sa.getAddress().getAddress());
		headPacket.encryptMsg(b);
		// The header is sent before its payload, as in the wrap framing.
		write(headPacket);// 发送加密头
		write(b);// 发送加密数据
	}

	public void sendSecreteMessage(Bytable massage) throws IOException {
		byte[] b = massage.toBytes();
		sendSecreteData(b);
	}

	public void write(Bytable bytable) throws IOException {
		write(bytable.toBytes());
	}
	
	public void write(byte[] b) throws IOException {
		this.skt.getOutputStream().write(b);
	}
	public void write(U8 []data)throws IOException{
		int sizeOfData=data.length;
		byte[] bData = new byte[sizeOfData];
		Struct.arrayCopy(data, bData);
		this.skt.getOutputStream().write(bData);
	}
}
