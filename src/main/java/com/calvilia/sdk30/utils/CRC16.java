package com.calvilia.sdk30.utils;

/**
 * CRC-16/CCITT (polynomial 0x1021, initial value 0xFFFF, no reflection) over len bytes from offset.
 */
public class CRC16 {

    public static int calcCrc16(byte[] data, int offset, int len) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + len; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int j = 0; j < 8; j++) {
                if ((crc & 0x8000) != 0) {
                    crc = (crc << 1) ^ 0x1021;
                } else {
                    crc <<= 1;
                }
            }
            crc &= 0xFFFF;
        }
        return crc;
    }
}
