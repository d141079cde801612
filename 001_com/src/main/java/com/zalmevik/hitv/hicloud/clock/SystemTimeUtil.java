/*
 * Helpers for the clock sync: debug logging under one fixed tag, and decryption of the server's
 * hex-encoded reply, which hexToBytes turns into bytes before AES-CBC decryption.
 */
package com.zalmevik.hitv.hicloud.clock;

import android.util.Log;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SystemTimeUtil
{
    public static void logMessage(String tag, String msg)
    {
        Log.d("HttpHandler" , tag + "-->" + msg);
    }

    /**
     * AES解密
     */
    public static String decrypt(String deviceId, String content)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The key is the MD5 digest of the device id plus a fixed suffix, giving 16 bytes and
            // so AES-128. A different device id yields a different key.
            md.update((deviceId + "KEY_SALT_PLACEHOLDER").getBytes());
            byte[] sKey = md.digest();
            //构造一个密钥
            SecretKeySpec skeySpec = new SecretKeySpec(sKey, "AES");
            //偏移
            IvParameterSpec iv = new IvParameterSpec("eefd3f6980a10330".getBytes());//CBC模式，需要一个向量iv
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//"算法/模式/补码方式"
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(hexToBytes(content));//解密读取到的byte
            String originalString = new String(encrypted);
            return originalString;
        }
        catch (Exception e)
        {
            // Any failure, such as bad padding or a wrong key, returns null instead of throwing.
            e.printStackTrace();
            Log.e("SystemTimeUtil", "decryptException=" + e);
            return null;
        }
    }

    public static byte[] hexToBytes(String hexString)
    {
        // Expects lowercase hex. Each pair becomes one byte, so "3f" gives 3*16+15 = 63, and an
        // odd last character is dropped because the length is halved.
        String bString = "0123456789abcdef", tmp = hexString;
        char[] cs = tmp.toCharArray();
        byte[] bs = new byte[tmp.length() / 2];

        for (int i = 0; i < bs.length; i++)
            bs[i] = (byte) ((bString.indexOf(cs[2 * i]) * 16 + bString
                    .indexOf(cs[2 * i + 1])) & 0xff);
        return bs;
    }
}
