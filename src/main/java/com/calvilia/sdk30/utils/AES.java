package com.calvilia.sdk30.utils;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128-CBC without cipher padding: the key is the bytes of the 16-char gateway key, the IV the bytes of the
 * gateway ID. Data is zero-padded to a multiple of 16 bytes here (the frame's length field tells the real size).
 */
public class AES {
    private static final String TAG = "AES";
    private static final String TRANSFORMATION = "AES/CBC/NoPadding";

    public static byte[] encryptCBCNoPadding(byte[] data, String key, byte[] iv) {
        try {
            int blocks = (data.length + 15) / 16;
            byte[] padded = Arrays.copyOf(data, Math.max(blocks, 1) * 16);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(padded);
        } catch (Exception e) {
            LogZS.e(TAG, "加密失败：" + e);
            return null;
        }
    }

    public static byte[] decryptCBCNoPadding(byte[] data, String key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            LogZS.e(TAG, "解密失败：" + e);
            return null;
        }
    }
}
