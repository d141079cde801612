/*
 * Holds one type-tagged attribute as raw bytes and renders its value as a decimal or UTF-8 string,
 * chosen by the type code. The constructor sizes the buffer from the length, and callers fill
 * value afterwards before calling getStringAttrValue. For multi-byte numeric types that method
 * flips the byte order in place around the read and flips it back, so value is left as it was.
 */
package com.zalmevik.hitv.service.tvms;

import com.zalmevik.hitv.service.tvms.c2j.FromBytes;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U32;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U64;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U8;

import java.io.UnsupportedEncodingException;

public class Attribute {
	public static final int MARQUEE_TEXT = 1;
	public static final int MSG_NAME = 2;
	public static final int PRE_ICON = 3;
	public static final int SCROLLING_POS = 4;
	public static final int SPEED = 5;
	public static final int PRIORITY = 6;
	public static final int START_TIME = 7;
	public static final int END_TIME = 8;
	public static final int PLAYING_INTERVAL = 9;
	public static final int PLAY_TIMES = 10;
	public static final int FORE_COLOR = 11;
	public static final int BKGND_COLOR = 12;
	public static final int DISPLAYING_DURATION = 13;
	public static final int AUTOCLOSE_FLAG = 14;
	public static final int START_PTS = 15;
	public static final int END_PTS = 16;
	public static final int MSG_ID = 17;
	public static final int MSG_TYPE = 18;
	public static final int TARGET_MSG_ID = 19;
	public static final int INTERCUT_SCHEDULE_ID = 20;
	public static final int TRANSPARENT_LEVEL = 22;
	public int type;
	public int length;
	public byte[] value;
    
	/**
	 * Allocates a zeroed buffer of exactly length bytes; a negative length makes the array
	 * creation throw.
	 */
	public Attribute(int type, int length){
		this.type=type;
		this.length=length;
		this.value = new byte[length];
	}
	/**
	 * Reverses value in place by swapping pairs from both ends toward the middle, e.g. {1,2,3}
	 * becomes {3,2,1}; in an odd-length array the middle byte stays put.
	 */
	private void revAttrValue(){
		byte temp;
		
		for(int i=0;i<value.length/2;i++){
			temp=value[i];
			value[i]=value[value.length-1-i];
			value[value.length-1-i]=temp;		
		}

}
	public String getStringAttrValue(){
		
		String attrValue = "";
		// Type codes not listed below, such as PRE_ICON, match no case and yield an empty string.
		switch (this.type) {
			case Attribute.START_TIME:
			case Attribute.END_TIME:{
				U64 time=new U64();
				// Reversed before the read and again after it, so value keeps its stored order
				// between calls.
				revAttrValue();
				FromBytes reader = new FromBytes(value);
				reader.next(time);
				revAttrValue();
				attrValue = time.getValue() + "";
			}
				break;
			case Attribute.MSG_ID:
			case Attribute.START_PTS:
			case Attribute.END_PTS:
			case Attribute.PLAYING_INTERVAL:
			case Attribute.PLAY_TIMES:
			case Attribute.DISPLAYING_DURATION:
			case Attribute.TARGET_MSG_ID:
			case Attribute.INTERCUT_SCHEDULE_ID:{
				U32 u32=new U32();
				revAttrValue();
				FromBytes reader = new FromBytes(value);
				reader.next(u32);
				revAttrValue();
				attrValue = u32.getValue() + "";
				
			}
				break;
			case Attribute.MSG_TYPE:
			case Attribute.TRANSPARENT_LEVEL:
			case Attribute.AUTOCLOSE_FLAG:
			case Attribute.PRIORITY:
			case Attribute.SPEED:
			case Attribute.SCROLLING_POS: {
				// A single byte needs no reordering.
				U8 u=new U8();
				FromBytes reader = new FromBytes(value);
				reader.next(u);
				attrValue = u.getValue() + "";
			}
				break;
			case Attribute.MARQUEE_TEXT:
			case Attribute.MSG_NAME:
			case Attribute.FORE_COLOR:
			case Attribute.BKGND_COLOR:
				try {
					// Colours are decoded as text just like the names.
					attrValue = new String(value, "utf-8");
					System.out.println("attrValue:" + attrValue);
				} catch (UnsupportedEncodingException e) {
				    attrValue = "";
				}
				break;
			
		}
		
		return attrValue;
		
	}


}
