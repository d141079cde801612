/*
 * Stand-in echo server for the command-line tools test.testEpoll.* and test.testMsgCache.Beman;
 * it is not their real server. On 127.0.0.1 it sends back every byte each TCP connection sends,
 * on TCP 12345 (MainTest, SingleEpoll, TimeoutTest) and 9885 (TestEpoll), and every UDP datagram
 * on 12345 to where it came from (Beman). Point the tools at it with -Dtest.server=127.0.0.1.
 * Start: java -cp target/classes:$(cat target/cp.txt) stubs.EchoServer
 */
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class EchoServer {

	public static final int[] TCP_PORTS = { 12345, 9885 };
	public static final int UDP_PORT = 12345;

	private final List<ServerSocket> servers = new CopyOnWriteArrayList<ServerSocket>();
	private final List<Socket> conns = new CopyOnWriteArrayList<Socket>();
	private DatagramSocket udp;
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "echo");
		t.setDaemon(true);
		return t;
	});
	/** Bytes echoed over TCP, and datagrams echoed over UDP. */
	public final AtomicLong tcpBytes = new AtomicLong(), udpDatagrams = new AtomicLong();

	/** Listens on 127.0.0.1 at TCP_PORTS and UDP_PORT. */
	public static EchoServer start() throws IOException {
		EchoServer s = new EchoServer();
		InetAddress lo = InetAddress.getByName("127.0.0.1");
		for (int port : TCP_PORTS) {
			ServerSocket ss = new ServerSocket();
			ss.setReuseAddress(true);
			ss.bind(new InetSocketAddress(lo, port), 1000);
			s.servers.add(ss);
			s.pool.execute(() -> s.accept(ss));
		}
		s.udp = new DatagramSocket(new InetSocketAddress(lo, UDP_PORT));
		s.pool.execute(s::udpLoop);
		return s;
	}

	private void accept(ServerSocket ss) {
		while (!ss.isClosed()) {
			try {
				Socket c = ss.accept();
				conns.add(c);
				pool.execute(() -> echo(c));
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	private void echo(Socket c) {
		try (Socket s = c) {
			InputStream in = s.getInputStream();
			OutputStream out = s.getOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
				tcpBytes.addAndGet(n);
			}
		} catch (IOException e) {
			// peer gone or stop()
		} finally {
			conns.remove(c);
		}
	}

	private void udpLoop() {
		byte[] buf = new byte[65535];
		while (!udp.isClosed()) {
			try {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				udp.receive(p);
				udp.send(new DatagramPacket(p.getData(), p.getLength(), p.getSocketAddress()));
				udpDatagrams.incrementAndGet();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	/** Closes the listeners and every open connection. */
	public void stop() {
		for (ServerSocket ss : servers) {
			try {
				ss.close();
			} catch (IOException e) {
			}
		}
		for (Socket c : conns) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
		udp.close();
		pool.shutdownNow();
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		start();
		System.out.println("echo stand-in on 127.0.0.1: TCP 12345 and 9885, UDP 12345");
		Thread.currentThread().join(); // serves until stopped (Ctrl-C)
	}
}
