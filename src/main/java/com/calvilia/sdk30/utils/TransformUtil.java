/*
 * Static conversions for a byte protocol: hex text both ways, UTF-8 and IP decoding, float and int
 * packing, and an escape/unEscape pair that hides marker bytes inside a frame. Nothing is kept
 * between calls except constant digit tables; str2byte feeds hexStr2Long, int2HexStr reuses the
 * unspaced byte2HexStr, and float2byte reuses bytesRevers.
 */
package com.calvilia.sdk30.utils;

import com.calvilia.sdk30.global.GlobalVal;

import java.nio.charset.Charset;
import java.util.Locale;

public class TransformUtil {
    private static String TAG = "TransformUtil";

    private static final String mHexStr = "0123456789ABCDEF";

    private static final char[] mChars = mHexStr.toCharArray();

    /**
     * Writes the first length bytes as spaced hex pairs, {0x0A, 0xFF} giving "0A FF"; length must
     * not exceed bs.length.
     */
    public static String byte2HexStr(byte[] bs, int length) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < length; i++) {

            // Masking before the shift stops a negative byte's sign bits from reaching the index.
            sb.append(mChars[(bs[i] & 0xff) >> 4]);

            sb.append(mChars[bs[i] & 0xf]);

            sb.append(' ');

        }

        String str = sb.toString();

        str = str.trim();

        return str.toUpperCase(Locale.US);

    }

    /**
     * Keeps the first and last bytes as they are; an interior 125, COMMAND_HEAD or COMMAND_TAIL
     * becomes 125 followed by the byte minus 32, so 125 turns into 125, 93.
     */
    public static byte[] escape(byte[] data) {
        int destLen = data.length * 2;
        // Each input byte yields at most two output bytes, so the buffer always fits before the
        // result is trimmed to the bytes written.
        byte[] dest = new byte[destLen + 100];
        int length = 0;

        for (int i = 0; i < data.length; i++) {
            if ((i != 0) && (i != data.length - 1)) {

                if ((data[i] == 125) || (data[i] == GlobalVal.COMMAND_HEAD) || (data[i] == GlobalVal.COMMAND_TAIL)) {
                    dest[length++] = 125;
                    dest[length++] = (byte) (data[i] - 32);
                } else {
                    dest[length++] = data[i];
                }

            } else {
                dest[length++] = data[i];
            }
        }
        byte[] result = new byte[length];
        System.arraycopy(dest, 0, result, 0, length);
        return result;
    }


    /**
     * Undoes escape: a 125 is dropped and the byte after it gets 32 added back, so 125, 93 returns
     * to 125; null input returns null.
     */
    public static byte[] unEscape(byte[] data) {
        if (data == null) {
            return null;
        }
        int length = data.length;
        byte[] dest = new byte[length];
        int i = 0;
        int j = 0;

        while (i < data.length) {
            if (data[i] == 125) {
                i++;
                dest[j++] = (byte) (data[i] + 32);
            } else
                dest[j++] = data[i];
            i++;
        }
        byte[] result = new byte[j];
        System.arraycopy(dest, 0, result, 0, j);
        return result;
    }

    /**
     * 将byte数组转成16进制字符串
     *
     * @param data byte[]
     * @return 返回16进制string类型
     */
    public static String byte2HexStr(byte[] data) {
        int total_len;
        String result = "";

        if (data == null) {
            return null;
        } else {
            total_len = data.length;
        }
        // Writes unspaced uppercase pairs, {0x0A, 0xFF} giving "0AFF"; empty input gives an empty
        // string.
        for (int i = 0; i < total_len; i++) {
            try {
                String hex = Integer.toHexString(data[i] & 0xFF);
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }

                result += hex.toUpperCase();
            } catch (Exception e) {
                e.printStackTrace();
                LogZS.e(TAG + "->byte2HexStr", "十六进制字符串转换出错：" + e);
                break;
            }
        }
        return result;

    }

    /**
     * 将byte转成String类型
     */
    public static String byte2Str(byte[] data) {
        // trim also removes leading or trailing NUL padding, as it strips every character at or
        // below a space.
        return new String(data, 0, data.length, Charset.forName("UTF-8")).trim();
    }

    /**
     * byte数组转换成10进制的ip地址
     */
    public static String ipByte2Str(byte[] data) {
        return new String((data[0] & 0xFF) + "." + (data[1] & 0xFF) + "." + (data[2] & 0xFF) + "."
                + (data[3] & 0xFF));
    }

    /**
     * 16进制string转换成byte数组
     */
    public static byte[] str2byte(String hexStr) {
        // Null or empty input returns null; with an odd length the last character is ignored.
        if (hexStr == null || hexStr.equals("")) {
            return null;
        }
        hexStr = hexStr.toUpperCase();
        int length = hexStr.length() / 2;
        char[] chars = hexStr.toCharArray();
        byte[] b = new byte[length];
        for (int j = 0; j < length; j++) {
            int pos = j * 2;
            // The high digit goes into the upper nibble: "3F" gives 3<<4 | 15 = 63.
            b[j] = (byte) (charToByte(chars[pos]) << 4 | charToByte(chars[pos + 1]));
        }
        return b;
    }

    private static byte charToByte(char tch) {
        return (byte) "0123456789ABCDEF".indexOf(tch);
    }

    /**
     * 输入16进制字符串，返回转换后的10进制long值
     *
     * @param hexStr 传入值
     * @return 返回10进制值
     */
    public static long hexStr2Long(String hexStr) {
        byte[] bytes = str2byte(hexStr);
        long result = 0;
        int j = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Big-endian: the first byte gets the largest shift, so "0102" gives 1<<8 | 2 = 258.
            result |= ((long) bytes[j] & 0xffL) << (8 * ((bytes.length - j - 1)));
            j++;
        }
        LogZS.d(TAG + "->hexStr2Long", "转换后的10进制值" + result);
        return result;
    }

    public static String int2HexStr(int d) {
        byte[] bytes = new byte[4];
        // 0xFFFFFF << 24 is 0xFF000000; each byte cast keeps only the low eight bits, so
        // 0x12345678 yields "12345678".
        int b = 0xFFFFFF << 24;
        bytes[0] = (byte) ((d & b) >> 24);
        b = 0x0000FF << 16;
        bytes[1] = (byte) ((d & b) >> 16);
        b = 0x0000FF << 8;
        bytes[2] = (byte) ((d & b) >> 8);
        b = 0xFF << 0;
        bytes[3] = (byte) (d & b);
        return byte2HexStr(bytes);
    }

    /**
     * 将float转换成低位在前的4字节数组
     *
     * @param x float
     * @return 返回byte数组
     */
    public static byte[] float2byte(float x) {
        int l;
        l = Float.floatToIntBits(x);
        byte b[] = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Built high byte first, then reversed, so 1.0f with bits 0x3F800000 becomes 00 00 80
            // 3F.
            b[i] = (byte) (l >> (24 - i * 8));
        }
        return bytesRevers(b);
    }

    //按照低位在前取出float的值
    public static float byte2float(byte[] b, int index) {
        long l;
        // Reads b[index] to b[index + 3] lowest first; each mask clears the sign bits a negative
        // byte set, so 00 00 80 3F rebuilds 1.0f.
        l = b[index + 0];
        l &= 0xff;
        l |= ((long) b[index + 1] << 8);
        l &= 0xffff;
        l |= ((long) b[index + 2] << 16);
        l &= 0xffffff;
        l |= ((long) b[index + 3] << 24);
        return Float.intBitsToFloat((int) l);
    }

    public static byte[] bytesRevers(byte[] bits) {
        byte[] reversed = null;
        // Swaps a copy, leaving bits unchanged; an odd length keeps its middle byte in place.
        reversed = new byte[bits.length];
        System.arraycopy(bits, 0, reversed, 0, reversed.length);
        //数组元素对称交换
        byte byte_exchange = 0;
        for (int i = 0; i < reversed.length / 2; i++) {
            byte_exchange = reversed[i];
            reversed[i] = reversed[reversed.length - i - 1];
            reversed[reversed.length - i - 1] = byte_exchange;
        }
        return reversed;
    }


}
