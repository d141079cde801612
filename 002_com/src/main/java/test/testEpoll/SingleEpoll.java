/*
 * Starts a single Client with id 0 against the echo server, giving it the host named by the first
 * argument as local address at port 10000.
 */
package test.testEpoll;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class SingleEpoll extends Thread {

	static int id = 0;
	static String ip;

	static synchronized int getNextId() {
		return id++;
	}

	public static void main(String[] argv) throws Exception {
		ip = argv[0];
		System.out.println(ip);
		
		// The name is resolved once to raw address bytes; port 61111 only serves to build the
		// socket address and is dropped.
		byte[] address = new InetSocketAddress(InetAddress.getByName(ip),
				61111).getAddress().getAddress();
		int id = getNextId();
			Client client = null;
			try {
				InetSocketAddress address2 = new InetSocketAddress(InetAddress.getByAddress(address), id+10000);
				client = new Client(id, address2);
				Client.logger.add(MainTest.class, id + " start new with id:" + id);
			} catch (BindException e) {
				e.printStackTrace();
				try {
					SingleEpoll.sleep(10);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			} catch (IOException e) {
				Client.logger.add(id + " connection", e);
			}
			try {
				client.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
}
