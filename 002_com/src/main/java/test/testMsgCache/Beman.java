/*
 * Load-tests a message server by starting threads endlessly, each sending one numbered message
 * through SendMessage.send and printing the reply.
 */
package test.testMsgCache;

import com.zalmevik.hitv.c2j.cNetwork.SendMessage;

public class Beman extends Thread{

	static Integer id = 0 ;
	
	/**
	 * Synchronized so concurrent threads each get a distinct id, starting at 0.
	 */
	static synchronized int id(){
		int ret_id = Beman.id ;
		Beman.id ++ ;
		return ret_id ;
	}
	
	public void run(){
		int id = id() ;
		String msg = id + " send this message" ;
		byte[] result = null ;
		try {
			// Host comes from the test.server system property, with a fixed fallback.
			result = SendMessage.send(System.getProperty("test.server", "10.0.64.31"), 12345, msg.getBytes(), 1500, true, 10000);
			Thread.sleep(5);
			System.out.println("received:" + new String(result).trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args) throws InterruptedException {
		while(true){
			Thread beman = new Beman() ;
			beman.start();
			// Sleeps only when System.nanoTime() is divisible by 5, throttling thread creation.
			if(System.nanoTime() % 5 == 0){
				Thread.sleep(1);
			}
		}
	}
}
