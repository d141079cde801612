/*
 * JUnit 4 tests for DataConvertor's conversions between byte arrays and chars, numbers and
 * strings; testStringByteConvert asserts nothing and only prints its results for inspection.
 */
package com.zalmevik.hitv.nms.javaagent.test;

import com.zalmevik.hitv.nms.javaagent.common.DataConvertor;

import org.junit.Assert;
import org.junit.Test;

public class DataConvertorTest {

	@Test
	public void testCharToBytes() {
		// The null char is expected to encode as two zero bytes, equal to a fresh byte[2].
		char a='\0';		
		byte[] b = DataConvertor.charToBytes(a);
		byte[] aa=new byte[2];
		Assert.assertArrayEquals(aa, b);
		
	}

	@Test
	public void testBytesToInt() {
		Assert.fail("Not yet implemented");
	}

	@Test
	public void testShortToBytes() {
		Assert.fail("Not yet implemented");
	}

	@Test
	public void testBytesToShort() {
		Assert.fail("Not yet implemented");
	}

	@Test
	public void testLongToBytes() {
		Assert.fail("Not yet implemented");
	}

	@Test
	public void testBytesToLong() {
		byte[] b1 = DataConvertor.longToBytes(123456L);
		
		DataConvertor.numberToBytes(123456,8);
		
		DataConvertor.bytesToLong(b1);
		
		Number l2 = DataConvertor.bytesToNumber(b1,8);
		
		// The expected 123456 is boxed as an Integer, so this passes only when bytesToNumber
		// returns an Integer of that value.
		Assert.assertEquals(123456, l2);
	}

	@Test
	public void testStringToBytes() {

		String s="CRC";		
		
		//每个字符占2个字节
		byte[] b2=new byte[s.length()*2];		
		char[] chars=s.toCharArray();
		for(int i=0;i<chars.length;i++){
			char c=chars[i];
			byte[] tmp=DataConvertor.charToBytes(c);
			System.arraycopy(tmp, 0, b2, i*2, 2);
		}
		
		// Two bytes per char: for "CRC" the 6 bytes go back to 3 chars.
		char[] ss=new char[b2.length/2];
		for(int i=0;i<b2.length/2;i++){
			byte[] tmp=new byte[2];
			System.arraycopy(b2, i*2, tmp, 0, 2);
			char c=DataConvertor.bytesToChar(tmp);
			ss[i]=c;
		}
		Assert.assertEquals(new String(ss), s);
	}

	@Test
	public void testStringByteConvert() {
		
		String s="dddd\u6211172.16.132.251\u53bb...0";
		System.out.println("______________s="+s.length());
		byte[] tmp=DataConvertor.stringToBytes(s,256);
		byte[] b = s.getBytes();
		String tb = DataConvertor.bytesToString(b);
		System.out.println("______________b="+b.length);
		System.out.println(""+tb);
		
		System.out.println("______________tmp="+tmp.length);
		String c = DataConvertor.bytesToString(tmp);
		System.out.println(""+c);
		
		byte[] ba = new byte[256];
		// Copies at most 256 bytes of the platform-encoded string, the same limit passed to
		// stringToBytes above.
		System.arraycopy(b, 0, ba, 0, 256<b.length?256:b.length);
		String ca=new String(ba);
		System.out.println("______________ba="+ba.length);
		System.out.println(""+ca);
	}
}
