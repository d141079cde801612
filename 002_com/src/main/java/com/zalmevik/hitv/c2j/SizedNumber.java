package com.zalmevik.hitv.c2j;

/**
 * 本类是对C结构中的数值类型的抽象，从任何数值类型对象都可以得到本类的
 * 一个实例，它存储了常规的数值类型。
 */
public abstract class SizedNumber implements Bytable
{
	
	/**
	 * 将类内部数值设定成以value为参数的数值
	 * @param value
	 */
	public abstract void setValue(long value) ; 
	
	/**
	 * @return the value of this object
	 */
	public abstract long getValue() ;
	
	public abstract int sizeOf() ;
	
	public abstract byte[] toBytes() ;
	
	public  abstract void fromBytes(byte[] bs, int offset) ;

	public void setValue(SizedNumber sn)
	{
		setValue(sn.getValue());
	}
	
	/*
	 * Returns the bytes of toBytes() in reversed order.
	 */
	public byte[] htonl()
	{
		// Example: if toBytes gives {1,2,3,4}, this returns {4,3,2,1}.
		byte[] bss = this.toBytes();
		byte[] reversedByte = new byte[bss.length];
		
		int length = bss.length;
		for(int i = 0; i < length; i ++)
			reversedByte[i] = bss[length - i - 1]; 
		
		return reversedByte;
	}
	
	public String toString(){
		return 	"" + this.getValue();	
	} 
}
