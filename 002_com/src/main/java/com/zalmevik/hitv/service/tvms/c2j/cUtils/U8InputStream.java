/*
 * Serves an array of U8 values as an InputStream, returning each value cast to int in order, then
 * -1 once every element has been read. main prints a three-element sample.
 */
package com.zalmevik.hitv.service.tvms.c2j.cUtils;

import com.zalmevik.hitv.service.tvms.c2j.cTypes.U8;

import java.io.IOException;
import java.io.InputStream;

public class U8InputStream extends InputStream{

	U8[] array;
	/**
	 * Index of the next element to return; it only grows, so the stream cannot be rewound.
	 */
	int readed=0;
	int len;
	public U8InputStream(U8[] x){
		array=x;
		len=array.length;
	}

	@Override
	public int read() throws IOException {
		if(readed>=len){
			return -1;
		}
		return (int)(array[readed++].getValue());
	}
	
	public static void main(String[] args) throws IOException{
		U8[] array=new U8[3];
		array[0]=new U8(5L);
		array[1]=new U8(213L);
		array[2]=new U8(-1L);
		U8InputStream ips=new U8InputStream(array);
		while(true){
			int u=ips.read();
			if(u==-1)
				break;
			System.out.println(u);
		}
	}
}
