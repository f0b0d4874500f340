/*
 * Builds one outgoing frame for a device command and returns it escaped. The frame holds a head
 * byte, a type byte, an 8-byte device ID, a 16-bit index, a 16-bit data length, the data, a CRC16
 * and a tail byte, and the whole frame then goes through TransformUtil.escape.
 */
package com.calvilia.sdk30.data.parseCommand;

import com.calvilia.sdk30.global.GlobalVal;
import com.calvilia.sdk30.utils.CRC16;
import com.calvilia.sdk30.utils.TransformUtil;

public class EncodeCommand {
    private static String TAG = "EncodeCommand";
    private static boolean isDebug = true;

    public static byte[] encodeZigbeeCommand(byte[] deviceID, int index, byte[] data) {
        // A null data array counts as empty, which gives a 17-byte frame before escaping.
        int length = data != null ? data.length : 0;
        // start + type + 8-byte device id + index + length + data + crc16 + stop
        byte[] frame = new byte[1 + 1 + 8 + 2 + 2 + length + 2 + 1];
        frame[0] = GlobalVal.COMMAND_HEAD;
        byte command_type = "D".getBytes()[0];
        frame[1] = command_type;
        if (isDebug) {
            deviceID[0] = (byte) 0x00;
            deviceID[1] = (byte) 0x11;
            deviceID[2] = (byte) 0x22;
            deviceID[3] = (byte) 0x33;
            deviceID[4] = (byte) 0x44;
            deviceID[5] = (byte) 0x55;
            deviceID[6] = (byte) 0x66;
            deviceID[7] = (byte) 0x77;
        }
        int newIndex = 2;
        // deviceID must hold at least 8 bytes, or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 8; i++) {
            frame[newIndex++] = deviceID[i];
        }
        // Index and length are written big-endian, keeping only their low 16 bits. For example,
        // index 0x1234 writes 0x12 and then 0x34.
        frame[newIndex++] = (byte) (index >> 8);

        frame[newIndex++] = (byte) (index & 0xff);

        frame[newIndex++] = (byte) (length >> 8);

        frame[newIndex++] = (byte) (length & 0xff);
        for (int i = 0; i < length; i++) {
            frame[newIndex++] = data[i];
        }

        // The CRC starts at offset 1, so the head byte is skipped. The second argument, newIndex -
        // 1, equals the count of bytes from the type byte through the last data byte.
        int crc16 = CRC16.calcCrc16(frame, 1, newIndex - 1);

        frame[newIndex++] = (byte) (crc16 >> 8);

        frame[newIndex++] = (byte) (crc16 & 0xff);

        frame[newIndex] = GlobalVal.COMMAND_TAIL;
        // Escaping runs after the CRC is written, so the CRC covers the unescaped bytes, and the
        // returned array can be longer than frame.
        return TransformUtil.escape(frame);
    }
}
