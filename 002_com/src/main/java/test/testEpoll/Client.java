/*
 * Load-test thread that holds one TCP connection to an echo server on port 12345 and sends up to
 * 100000 frames, each a 24-byte header followed by a 1476-byte text body naming the client id.
 * After most sends it reads the echoed frame back and checks that the body length and leading id
 * match, stopping on any mismatch or I/O error. The static total counts live clients: the
 * constructor increments it and run's finally block decrements it, and MainTest reads it to cap
 * how many run at once.
 */
package test.testEpoll;

import com.zalmevik.hitv.c2j.Bytable;
import com.zalmevik.hitv.c2j.cLogger.HiLogger;
import com.zalmevik.hitv.c2j.cLogger.LogInfo;
import com.zalmevik.hitv.c2j.cLogger.LogLevel;
import com.zalmevik.hitv.c2j.cLogger.LogPrint;
import com.zalmevik.hitv.c2j.cNetwork.TCPClient;
import com.zalmevik.hitv.c2j.cNetwork.TCPMessageHead;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;

public class Client extends Thread implements Bytable {

	final static int ID = (int) (System.currentTimeMillis() % 10);
	String msg;
	/**
	 * Body length; with the 24-byte header it fills the 1500-byte frame built in run.
	 */
	final int size = 1476;
	TCPClient client;
	long id;
	/** The echo server: system property test.server (run with -Dtest.server=127.0.0.1). */
	static final String[] ips = { 
					System.getProperty("test.server", "10.0.64.24")
					};

	public void fromBytes(byte[] data) {
		this.msg = new String(data);
	}

	public int sizeOf() {
		return this.size;
	}

	/**
	 * Zero-pads msg to size bytes; msg must encode to at most 1476 bytes, or arraycopy throws.
	 */
	public byte[] toBytes() {
		byte[] data = new byte[this.size];
		byte[] msgBytes = msg.getBytes();
		System.arraycopy(msgBytes, 0, data, 0, msgBytes.length);
		return data;
	}

	static Integer total = 0;
	
	public static HiLogger logger = HiLogger.instance();
	
	static{
		FilePrinter printer = null;
		try {
			printer = new FilePrinter();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	static class FilePrinter implements LogPrint{
		
		PrintStream swarn;
		PrintStream sother;
		
		FilePrinter() throws FileNotFoundException{
			swarn = new PrintStream(new FileOutputStream(new File("/error-warning.log"), true));
			sother = new PrintStream(new FileOutputStream(new File("/other.log")));
		}
		
		public void print(LogInfo info) {
			if(info.getLevel().badThan(LogLevel.Info))
				swarn.println(info);
			else
				sother.println(info);
		}
	}
	
	Client(long id,InetSocketAddress address) throws IOException {

		this.client = new TCPClient(this.ips[0], 12345,30000,address);
		this.id = id;

		// Counted only after the TCPClient is built, so a failed connect leaves total unchanged.
		regeditOne();
		client.getSocket().setSoTimeout(30000);
		this.setPriority(Thread.MIN_PRIORITY);
	}

	public void run() {
		try {
			for (int i = 0; i < 100000; i++) {
				msg = "" + id + "        i am coming " + i + " !!!!!!!!"
						+ "         "
						+ client.getSocket().getLocalAddress().getHostAddress()
						+ "         ";

				TCPMessageHead head = new TCPMessageHead();

				try {
					head.setLen(1500);
					byte[] bs = new byte[1500];

					System.arraycopy(head.toBytes(), 0, bs, 0, 24);
					System.arraycopy(this.toBytes(), 0, bs, 24, this.sizeOf());

					client.write(bs);

				} catch (IOException e) {
					logger.add(id + "      send " + i + " error", e);
					e.printStackTrace();
					break;
				}

				byte[] data = null;
				
				// about one message in three is sent without waiting for a reply
				if(System.nanoTime() % 3 == 0)
					continue;

				try {
					
					int size;
					if ((size = client.read(head)) < 1) {
						break;
					}
					size = head.getSize();

					// Body length is the header's total size minus the header's own size, which
					// must come to exactly size bytes.
					data = new byte[head.getSize() - head.sizeOf()];
					int readed = client.read(data);
					if (readed != this.size) {
						throw new Exception("size not match!!! " + this.size
								+ "  " + readed);
					}
					// The first eight characters hold the sender id padded by the spaces that
					// follow it, e.g. "42      " trims to 42, so an echo carrying another client's
					// id is caught.
					int n =  Integer.parseInt(new String(data).substring(0, 8).trim());
					if (Integer.parseInt(new String(data).substring(0, 8).trim()) != id)
						throw new Exception("EROOR!!! " + id + "  " + n);
				} catch (Exception e) {
					logger.add(id + " read " + i + " error", e);
					e.printStackTrace();
					break;
				}
				
				// occasionally stop early
				if(System.currentTimeMillis() % 11117 == 0){
					break;
				}
				
				// Random pause between rounds, from 3 ms up to just under two minutes.
				int delay = (int) (System.nanoTime() % 120000);
				if(delay <= 3)
					delay = 3;
				try {
					sleep(delay);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			client.close();
			logger.add(id+"", " exit successfully");
		} finally{
			// Runs on every exit path, exceptions included, so total drops even when the loop
			// breaks early.
			degeditOne();
		}
	}

	static void regeditOne() {
		synchronized (Client.class) {
			total++;
		}
	}

	static void degeditOne() {
		synchronized (Client.class) {
			total--;
		}
	}
	

}
