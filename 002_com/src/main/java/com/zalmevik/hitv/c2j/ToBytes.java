/*
 * Fills a fixed-length byte buffer from left to right; each next call writes at the cursor and
 * advances it. next() with no argument returns the whole buffer, including any untouched bytes at
 * the end.
 */
package com.zalmevik.hitv.c2j;

/**
 * 将各种类型的实例，如Bytable，SizedNumber，连同byte[]和char[]的实例变换
 * 成byte[]形式的连续内存，方便传递给其他地方 
 */
public class ToBytes 
{
	private byte[] bss;
	int from = 0;
	
	public ToBytes(int fixedLength)
	{
		bss = new byte[fixedLength];
	}
	
	public void  next(char c)
	{
		bss[from ++ ] = (byte)c;
	}
	
	public void next(Bytable b)
	{
		byte[] bs = b.toBytes();
		Struct.arrayCopy(bs, 0, bss, from, bs.length);
		
		// Advances by sizeOf, not by the number of bytes written. If toBytes is shorter, the copy
		// stops early and the skipped bytes stay untouched.
		from += b.sizeOf();
	}
	
	public void next(SizedNumber b)
	{
		byte[] bs = b.toBytes();
		Struct.arrayCopy(bs, 0, bss, from, bs.length);
		
		from += b.sizeOf();
	}
	
	public void next(byte[] bs)
	{
		int _from = from;
		
		System.arraycopy(bs, 0, bss, from, bs.length);
		
		from = _from + bs.length;
	}
	
	public void next(char[] cs)
	{
		int _from = from;
		
		for(int i = 0; i < cs.length; i ++)
		{
			next(cs[i]);
		}
		
		from = _from + cs.length;
	}
	
	public void next(SizedNumber[] snv)
	{
		int _from = from;
		
		for(int i = 0; i < snv.length; i ++)
		{
			next(snv[i]);
		}
		
		try
		{
			// Three 4-byte numbers starting at 10 end at 22. An empty array makes snv[0] throw,
			// which is caught and printed, and the cursor stays where it was.
			from = _from + snv.length * snv[0].sizeOf();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public byte[] next()
	{
		
		return bss;
	}

}
