/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters; if MD5
 * is unavailable the result is an empty string.
 */
package com.dordato.ipclibrary.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {

    /**
     * MD5(32位小写十六进制)
     */
    public static String md5encoding(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes());
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff maps a negative byte into 0..255, so byte -1 prints as ff and
                // byte 10 as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
