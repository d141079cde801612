package com.zalmevik.hitv.nms.javaagent.common;

/**
 * <p>
 * 将各种数据类型转换为字节数组的辅助类
 * </p>
 * 
 */
public class DataConvertor {
	
	/**
	 * 将int转换为字节数组
	 */
	public static byte[] intToBytes(int n) {
		// Four bytes, most significant first: 0x01020304 becomes {1, 2, 3, 4}.
		return numberToBytes(n, 4);
	}
	
	/**
	 * 将字节数组转换为int
	 */
	public static int bytesToInt(byte[] bytes) {
		return bytesToNumber(bytes, 4).intValue();
	}
	
	/**
	 * 将short转换为字节数组
	 */
	public static byte[] shortToBytes(short s) {
		return numberToBytes(s, 2);
	}
	
	/**
	 * 将字节数组转换为short
	 */
	public static short bytesToShort(byte[] bytes) {
		// bytesToNumber returns 0..65535 with no sign. shortValue() narrows it back, so {0xFF,
		// 0xFF} yields -1.
		return bytesToNumber(bytes, 2).shortValue();
	}
	
	/**
	 * 将long转换为字节数组
	 */
	public static byte[] longToBytes(long l) {
		return numberToBytes(l, 8);
	}
	
	/**
	 * 将字节数组转换为long
	 */
	public static long bytesToLong(byte[] bytes) {
		return bytesToNumber(bytes, 8).longValue();
	}

	/**
	 * 将char转换为字节数组
	 */
	public static byte[] charToBytes(char c) {
		return numberToBytes((int)c, 2);
	}
	
	/**
	 * 将字节数组转换为char
	 */
	public static char bytesToChar(byte[] bytes) {
		return (char)bytesToNumber(bytes, 2).intValue();
	}
	
	/**
	 * 将String转换为字节数组
	 * @param s 需要转换的字符串
	 * @param size 转换后字节数组的长度
	 * @return 转换后的字节数组
	 */
	public static byte[] stringToBytes(String s, int size) {
		// The result is always size bytes: zero-padded when the string is shorter and cut at size
		// when it is longer. Uses the platform default charset; a null string throws
		// NullPointerException.
		byte[] bytes = new byte[size];
		System.arraycopy(s.getBytes(), 
				0, 
				bytes, 
				0, 
				size<s.getBytes().length ? size : s.getBytes().length);
		return bytes;
	}

	/**
	 * 将字节数组转换为String
	 */
	public static String bytesToString(byte[] bytes) {
		if (bytes == null) return null;
		
		//去掉多余的字节
		int len = bytes.length;
		// The text ends at the first zero byte, which matches the padding from stringToBytes:
		// {'a', 'b', 0, 'c'} gives "ab". With no zero byte the whole array is used.
		for (int i=0; i<bytes.length; i++) {
			if (bytes[i] == 0) {
				len = i;
				break;
			}
		}
		
		String retString = new String(bytes, 0, len);
		
		return retString;
	}

	/**
	 * 将数字转换为字节数组
	 * @param n 需要转换的数字
	 * @param size 转换后字节数组的长度
	 * @return 转换后的字节数组
	 */
	public static byte[] numberToBytes(Number n, int size) {
		byte[] bytes = new byte[size];
		long l = n.longValue();
		for (int i=0; i<size; i++) {
			/*
			 * 请按如下顺序理解这行代码：
			 * 1. (l>>8*i)&0xffL
			 * 移位后读取最低的8bit作为字节的数值
			 * 
			 * 2. (byte)
			 * 将1步取到的long转为byte
			 * 由于按1步的方法取到的byte值在byte的表示范围之外，这种转换是明确的
			 * 
			 * 3. bytes[size-i-1] = 
			 * 将1步取到并转换的byte值按照网络字节顺序为字节数组赋值
			 */
			bytes[size-i-1] = (byte)((l>>8*i)&0xffL);
		}
		
		return bytes;
	}
	
	/**
	 * 将字节数组转换为数字
	 * @param bytes 需要转换的字节数组
	 * @param size 转换前字节数组的长度
	 * @return 转换后的数字
	 */
	public static Number bytesToNumber(byte[] bytes, int size) {
		// Reads only bytes[0..size-1]; a shorter array throws ArrayIndexOutOfBoundsException.
		long l = 0;
		
		for (int i=0; i<size; i++) {
			/*
			 * 请按如下顺序理解这行代码：
			 * 1. bytes[size-i-1]
			 * 按网络字节顺序，从字节数组中取出字节
			 * 
			 * 2. bytes[size-i-1] & 0xff
			 * 将byte的值提升为整型，高24bit填充为0
			 * 由于bytes[size-i-1]会被提升为整型但java规定byte的取值范围是-128~127
			 * 所以bytes[size-i-1] & 0xff能得到一个0~255的正数
			 * 
			 * 3. (long)(bytes[size-i-1] & 0xff)
			 * 将2步得到的整型数提升为long
			 * 
			 * 4. (long)(bytes[size-i-1] & 0xff) << 8*i
			 * 长整型左移8*i位
			 * 
			 * 5. l |= (long)(bytes[size-i-1] & 0xff) << 8*i
			 * 将1-4步得到的临时数值或到结果l中
			 */
			l |= ((long)(bytes[size-i-1] & 0xff)) << 8*i;
		}
		
		return l;
	}
}
