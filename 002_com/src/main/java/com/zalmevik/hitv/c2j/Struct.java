/*
 * Static helpers that copy between byte, char and U8 arrays, plus an abstract init hook for
 * subclasses. Overloads with explicit offsets stop once the source index passes the end of the
 * source, and the destination must have room for what they copy. Overloads without offsets start
 * at index 0. When they compute the length themselves, they use the shorter array; when a length
 * is given, they copy exactly that many elements.
 */
package com.zalmevik.hitv.c2j;

import com.zalmevik.hitv.c2j.cTypes.U8;

public abstract class Struct 
{
	protected abstract void init();

	public static void arrayCopy(byte[] from, int _from, U8[] to, int _to, int length)
	{
		for(int i = 0; i < length; i ++)
		{
			// Example: with from.length 5, _from 3 and length 4, only indexes 3 and 4 are copied
			// before the loop stops. Elements of to must already be non-null, since setValue is
			// called on them.
			if(_from + i >= from.length) 
				break;
			else
				to[_to + i].setValue(from[_from + i]);
		}
	}
	
	public static void arrayCopy(byte[] from, int _from, byte[] to, int _to, int length)
	{
		for(int i = 0; i < length; i ++)
		{
			if(_from + i >= from.length) 
				break;
			else
				to[_to + i] = from[_from + i];
		}
	}
	
	public static void arrayCopy(char[] from, int _from, byte[] to, int _to, int length)
	{
		for(int i = 0; i < length; i ++)
		{
			// The char-to-byte cast keeps the low 8 bits, so char 0x0141 becomes byte 0x41.
			if(_from + i >= from.length) 
				break;
			else
				to[_to + i] = (byte)from[_from + i];
		}
	}

	public static void arrayCopy(byte[] from, int _from, char[] to, int _to, int length)
	{
		for(int i = 0; i < length; i ++)
		{
			// The byte-to-char cast sign-extends, so byte -1 becomes char 0xFFFF.
			if(_from + i >= from.length) 
				break;
			else
				to[_to + i] = (char)from[_from + i];
		}
	}
	
	public static void arrayCopy(U8[] from, int _from, byte[] to, int _to, int length)
	{
		for(int i = 0; i < length; i ++)
		{
			if(_from + i >= from.length) 
				break;
			else
				to[_to + i] = (byte)from[_from + i].getValue();
		}
	}
	
	public static void arrayCopy(byte[] from, U8[] to)
	{
		// The length is the smaller array size: a 10-byte source into a 4-element array copies 4
		// elements.
		arrayCopy(from, to, Math.min(from.length, to.length));
	}
	public static void arrayCopy(byte[] from, U8[] to, int length)
	{
		for(int i = 0; i < length; i ++)
		{
			to[i].setValue(from[i]);
		}
	}
	public static void arrayCopy(char[] from, char[] to)
	{
		arrayCopy(from, to, Math.min(from.length, to.length));
	}
	public static void arrayCopy(char[] from, char[] to, int length)
	{
		for(int i = 0; i < length; i ++)
		{
			to[i] = from[i];
		}
	}
	public static void arrayCopy(char[] from, U8[] to)
	{
		arrayCopy(from, to, Math.min(from.length, to.length));
	}
	public static void arrayCopy(char[] from, U8[] to, int length)
	{
		for(int i = 0; i < length; i ++)
		{
			to[i].setValue(from[i]);
		}
	}
	public static void arrayCopy(U8[] from, byte[] to)
	{
		arrayCopy(from, to, Math.min(from.length, to.length));
	}
	public static void arrayCopy(U8[] from, byte[] to, int length)
	{
		for(int i = 0; i < length; i ++)
		{
			// Takes the first byte of each element's toBytes, unlike the offset overload above,
			// which casts getValue to byte.
			to[i] = from[i].toBytes()[0];
		}
	}
	public static void arrayCopy(U8[] from, char[] to)
	{
		arrayCopy(from, to, Math.min(from.length, to.length));
	}
	public static void arrayCopy(U8[] from, char[] to, int length)
	{
		for(int i = 0; i < length; i ++)
		{
			to[i] = (char)from[i].getValue();
		}
	}
	/**
	 * Unlike arrayCopy, this puts new U8 objects into to, so its elements may be null beforehand.
	 * Indexes from length to the end get no-argument U8 instances. Example: 2 bytes into a 4-slot
	 * array give two elements built from the bytes and two default ones.
	 */
	public static void arraySwitch(byte[] from, U8[] to)
	{
		arraySwitch(from, to, Math.min(from.length, to.length));
	}
	public static void arraySwitch(byte[] from, U8[] to, int length)
	{
		for(int i = 0; i < length; i ++)
		{
			to[i] = new U8(from[i]);
		}
		for(int i = length; i < to.length; i ++)
		{
			to[i] = new U8();
		}
	}
}
