/*
 * Converts dotted four-part IPv4 text to a U32 and formats a U32's bytes back as dot-separated
 * decimals, either as a String or as a fixed-size char array.
 */
package com.zalmevik.hitv.c2j.cUtils;

import com.zalmevik.hitv.c2j.cTypes.U32;

/**
 * <p>通用小工具函数<br />
 */
public class SmallKit {

    /** 代替inet_aton，格式不是四段时返回null */
    public static U32 Ip_U32(String ip_string)
    {
        U32 ip = null;
        String ss[] = ip_string.split("\\.");
        if (ss.length != 4)
            return ip;
        long ip_n = Integer.parseInt(ss[0]);
        for (int i = 1; i < 4; i++)
            ip_n |= (Integer.parseInt(ss[i])) << (8 * i);
        ip = new U32(ip_n);
        return ip;
    }

    public static char[] U32IpCharArray(U32 nip_n)
    {
        byte[] bs = nip_n.toBytes();
        StringBuilder ip_sb = new StringBuilder();
        for (int i = 0; i < bs.length; i++)
        {
            ip_sb.append((bs[i] & 0xFF) + ".");
        }
        /* 避免空间不够 */
        char ret_ip[] = new char[16];
        char tmp_ip[] = ip_sb.toString().toCharArray();
        System.arraycopy(tmp_ip, 0, ret_ip, 0, tmp_ip.length - 1);
        return ret_ip;
    }

    public static String U32_Ip(U32 nip_n)
    {
        byte[] bs = nip_n.toBytes();
        StringBuilder ip_sb = new StringBuilder();
        for (int i = 0; i < bs.length; i++)
        {
            ip_sb.append((bs[i] & 0xFF)+ ".");
        }
        ip_sb.setLength(ip_sb.length() - 1);
        return ip_sb.toString();
    }
}
