/*
 * Starts two threads that each open a connection to port 9885 and, after a short pause each round,
 * send three 1500-byte messages and print each reply.
 */
package test.testEpoll;

import com.zalmevik.hitv.c2j.cNetwork.TCPClient;

import java.io.IOException;

public class TestEpoll extends Thread {

	TCPClient client;
	int msgSize = 1500;
	int id;

	TestEpoll(int id) throws IOException {
		client = new TCPClient(System.getProperty("test.server", "10.0.64.24"), 9885,30000);
		this.id = id;
		System.out.println(id+" regedited");
	}

	public void run() {
		// Id 0 sends nothing; main numbers threads from 1, so both threads run.
		if(id == 0)
			return;
		int delay = 3;
		for (int i = 0; i < 3; i++) {
			
			// The resulting delay is 100 ms or 3 ms.
			delay = (int) (System.currentTimeMillis()%100);
			if(delay < 3)
				delay = 3;
			else if(delay < 100)
				delay = 100;
			
			try {
				sleep(delay);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			
			byte[] send = new byte[msgSize];
			byte[] recive = new byte[msgSize];
			// The text is zero-padded to msgSize; trim on the reply strips those zeros before
			// printing.
			byte[] data = (id+"     i am coming "+i).getBytes();
			System.arraycopy(data, 0, send, 0, data.length);
			try {
				client.write(send);
				client.read(recive);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
			System.out.println(id+"\t" + new String(recive).trim());
		}

		// The final pause reuses the last round's delay, 3 or 100 ms.
		try {
			sleep(delay);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	public static void main(String[] args) throws IOException {
		int id = 2;
		TestEpoll[] players = new TestEpoll[id];
		for (int i = 0; i < players.length; i++) {
			 players[i] = new TestEpoll(i+1);
		}
		for (int i = 0; i < players.length; i++) {
			players[i].start();
		}
	}
}
