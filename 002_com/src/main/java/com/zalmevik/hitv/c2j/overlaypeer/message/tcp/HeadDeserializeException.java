/*
 * Checked exception holding only a message string, with a fixed serial version.
 */
package com.zalmevik.hitv.c2j.overlaypeer.message.tcp;

public class HeadDeserializeException extends Exception{
	private static final long serialVersionUID = 1L;
	public HeadDeserializeException(String msg){
		super(msg);
	}
}
