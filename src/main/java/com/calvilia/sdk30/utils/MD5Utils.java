/*
 * Hex-encodes the MD5 digest of a string's UTF-8 bytes at 32, 16 or 8 characters; the shorter
 * forms are substrings of the lowercase 32-character form.
 */
package com.calvilia.sdk30.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class MD5Utils {

    /**
     * 32位MD5（十六进制）
     *
     * @param str
     * @param upperCase 是否大写
     */
    public static String md5Encode32(String str, boolean upperCase) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking gives an unsigned 0–255 value and %02x keeps the leading zero, so each
                // byte becomes two characters (10 becomes 0a) and the 16 digest bytes give 32.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return upperCase ? sb.toString().toUpperCase(Locale.US) : sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 16位MD5：32位结果的第9到24位
     */
    public static String md5Encode16(String str) {
        return md5Encode32(str, false).substring(8, 24);
    }

    /**
     * 8位MD5：16位结果的前8位
     */
    public static String md5Encode8(String str) {
        // This equals characters 8 to 15 of the 32-character string.
        return md5Encode16(str).substring(0, 8);
    }
}
