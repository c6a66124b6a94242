/*
 * Computes the MD5 digest of a string and returns it as 32 uppercase hexadecimal characters, or ""
 * when the MD5 algorithm is unavailable.
 */
package com.prilania.cysdk.util;

import android.annotation.TargetApi;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    private static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    @TargetApi(9)
    public static String md5(String s) {
        String result;

        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");

            // 使用指定的字节更新摘要
            mdInst.update(s.getBytes(Charset.forName("US-ASCII")), 0, s.length());

            // 获得摘要
            byte[] md = mdInst.digest();

            // 把摘要转换成十六进制的字符串形式
            int k = 0;
            int j = md.length;
            char[] str = new char[j * 2];
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int, so the mask is needed. Byte 0xA7 (-89) becomes
                // 0xFFFFFFA7; >>> 4 and & 0xf give 0xA, and the low nibble gives 7, producing
                // "A7".
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }

            return new String(str);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            result = "";
        }

        return result;
    }
}
