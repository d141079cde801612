/*
 * Checked exception that MessageQueue.add throws when the table is full.
 */
package com.zalmevik.hitv.c2j.overlaypeer;

public class TooManyMessageException extends Exception{
	private static final long serialVersionUID = 1L;
	public TooManyMessageException(String msg){
		super(msg);
	}
}
