/*
 * Thread-safe counter that hands out increasing ids, starting from the clock in milliseconds when
 * the class loads.
 */
package com.zalmevik.hitv.service.tvms.overlaypeer;

class Seq{
	private static Seq instance=new Seq();
	long id=System.currentTimeMillis();
	
	public synchronized long next(){
		return id++;
	}
	
	public static Seq instance(){
		return instance;
	}
}
