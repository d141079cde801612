/*
 * Reads values one after another from a byte array, keeping a cursor that each next call advances
 * by the number of bytes it consumed.
 */
package com.zalmevik.hitv.c2j;

/**
 * 将byte数组中的数据按照需要提取，需要提取的可以是Bytable的instance，
 * 也可以是SizedNumber的instance和byte数组，如果是前两者，则instance
 * 必须先定义好自己的大小
 */
public class FromBytes 
{
	private int from = 0;
	private byte[] bss;
	
	/**
	 * 一个FromBytes的instance可以从头解析一个byte[],
	 * 解析的方法是next()
	 * @param bss
	 */
	public FromBytes(byte[] bss)
	{
		this.bss = bss;
		this.from = 0;
	}
	
	/*
	 * 解析完可解析的结构后，剩余的数据可以直接得到，用这个方
	 * 法获得.
	 */
	public byte[] getBytesLeft()
	{
		byte[] b = new byte[bss.length - from];
		System.arraycopy(bss, from, b, 0, b.length);
		// Moves the cursor to the end, so a second call returns an empty array.
		from = bss.length;
		return b;
	}
	
	/**
	 * 解析下一段bytes,解析的方式是由instance的序列化的方法来定的
	 * instance的定义见Bytable和SizedNumber.
	 * @param o instance必须先定义好自己的大小的
	 */
	public void next(Bytable o)
	{
		// Copies exactly sizeOf bytes from the cursor. If fewer remain, arraycopy throws
		// IndexOutOfBoundsException before the cursor moves.
		byte[] bs = new byte[o.sizeOf()];
		System.arraycopy(this.bss, from, bs, 0, bs.length);
		
		o.fromBytes(bs);
		
		this.from += bs.length;
	} 
	
	public void next(SizedNumber sn)
	{
		// The number reads straight from the shared array at the cursor, so no temporary copy is
		// made.
		sn.fromBytes(bss, from);
		
		from += sn.sizeOf();
	}
	
	public void next(byte[] bs)
	{
		for(int i = 0; i < bs.length; i ++)
		{
			bs[i] = this.bss[from++];
		}
	}
	
	public void next(char[] cs)
	{
		for(int i = 0; i < cs.length; i ++)
		{
			// The cast sign-extends: byte 0x41 gives 'A', but byte 0xFF gives char 0xFFFF, not
			// 0x00FF.
			cs[i] = (char)this.bss[from++];
		}
	}
	
	public void next(SizedNumber[] snv)
	{
		for(int i = 0; i < snv.length; i ++)
		{
			next(snv[i]);
		}
	}
}
