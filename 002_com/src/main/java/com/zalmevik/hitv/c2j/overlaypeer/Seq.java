/*
 * Hands out increasing long ids from one shared counter seeded with the current epoch
 * milliseconds.
 */
package com.zalmevik.hitv.c2j.overlaypeer;

import java.util.Date;

class Seq{
	private static Seq instance = new Seq();
	long id ;
	public static Seq instance(){
		return instance;
	}
	
	Seq(){
		id = new Date().getTime();
	}
	public synchronized long next(){
		return id++;	
	}
}
