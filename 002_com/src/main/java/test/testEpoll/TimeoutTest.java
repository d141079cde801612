/*
 * Holds one connection to port 12345 mostly idle and once a minute writes a 1500-byte message
 * whose first five bytes give its length as ASCII digits, printing the seconds elapsed since
 * start. A separate reader thread drains and discards everything the server sends until the stream
 * ends or fails. Replies therefore never back up the connection.
 */
package test.testEpoll;

import com.zalmevik.hitv.c2j.cNetwork.TCPClient;

import java.io.IOException;
import java.io.InputStream;

public class TimeoutTest extends Thread {

	TCPClient client;
	int msgSize = 1500;
	int id;
	reader r = new reader();
	byte[][] buffer = new byte[32][];
	
	public TimeoutTest(int id) throws IOException {
		client = new TCPClient(System.getProperty("test.server", "10.0.64.24"), 12345,3000000);
		this.id = id;
		System.out.println(id + " regedited");

		make();
		r.start();
	}

	public void run() {

		long star = System.currentTimeMillis();
		while (true) {
			try {
				this.sleep(60000);
				
				byte[] b = new byte[1500];
				
				toByte(b, b.length);
				
				client.write(b);

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			System.out.println((System.currentTimeMillis() - star) / 1000.0);
		}

	}
	
	public void toByte(byte[]b,int size){
		// Five decimal digits, most significant first, offset by 48 to ASCII '0': 1500 becomes
		// "01500"; sizes of 100000 or more do not fit.
		b[0] = (byte) (size/10000+48);
		b[1] = (byte) (size%10000/1000+48);
		b[2] = (byte) (size%1000/100+48);
		b[3] = (byte) (size%100/10+48);
		b[4] = (byte) (size%10+48);
	}

	public void make(){
		for(int i=0;i<32;i++){
			// Sizes range from 200 to 29999; anything lower is raised to 1500.
			int size = (int) (System.nanoTime() % 30000);
			if(size < 200)
				size = 1500;
			byte[] b = new byte[size];
			toByte(b,b.length);
			buffer[i] = b;
		}
	}
	
	public static void main(String[] args) throws IOException {
		TimeoutTest p = new TimeoutTest(1);
		p.setPriority(Thread.MAX_PRIORITY);
		// Called directly, so the send loop runs on the main thread while only the reader runs
		// separately.
		p.run();
	}
	
	class reader extends Thread{

		
		public void run() {
			InputStream in = null;
			try {
				in = client.getSocket().getInputStream();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			byte[] b = new byte[30000];
			while(true){
				try {
					if (in.read(b) < 0)
						break;
				} catch (IOException e) {
					e.printStackTrace();
					break;
				}
			}
		}
		
	}
}
