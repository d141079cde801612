/*
 * Keeps up to 10000 Client threads running against the echo server, starting a new one whenever
 * Client.total is below the cap and otherwise polling every 500 ms.
 */
package test.testEpoll;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class MainTest {

	static int id = 0;
	static String ip;

	static synchronized int getNextId() {
		return id++;
    }
	
	public static void main(String[] argv) throws InterruptedException,
			IOException {
		
		int size = 10000;
		ip = argv[0];
		System.out.println(ip);
		// Each run gets its own block of local ports: argument 3 gives ports from 30000, so client
		// id 5 gets local port 30005.
		int startPort = Integer.parseInt(argv[1].trim())*10000;
		
		byte[] address = new InetSocketAddress(InetAddress.getByName(ip),
				61111).getAddress().getAddress();
		while (true) {
			int count = Client.total;
			
			System.out.println("@@@@@@@@@@@----"+Client.total+"----@@@@@@@@@@@@");
					
			if (count >= size) {
				Thread.sleep(500);
				continue;
			}
			int id = getNextId();
			Client client = null;
			try {
				// Ids only grow, so after a BindException the next attempt uses the next port
				// rather than the same one.
				InetSocketAddress address2 = new InetSocketAddress(InetAddress.getByAddress(address), id+startPort);
				client = new Client(id, address2);
				Client.logger.add(MainTest.class, id + " start new with id:" + id);
			} catch (BindException e) {
				e.printStackTrace();
				try {
					Thread.sleep(10);
					continue;
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			} catch (IOException e) {
				Client.logger.add(id + " connection", e);
				continue;
			}
			try {
				client.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
