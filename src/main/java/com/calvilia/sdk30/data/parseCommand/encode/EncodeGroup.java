/*
 * Builds the byte payloads for group commands: create, delete, query, alert, add or remove
 * devices, on/off, brightness, colour temperature, colour and stopping entertainment. Every method
 * is static and independent, and most payloads start with the 16-bit group ID in big-endian order.
 * Device lists are flattened to two bytes per ID after a 3-byte header.
 */
package com.calvilia.sdk30.data.parseCommand.encode;

import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.TransformUtil;

import java.nio.charset.Charset;
import java.util.Arrays;

public class EncodeGroup {
    private static String TAG = "EncodeGroup";

    /**
     * Returns 33 bytes: the UTF-8 name from offset 0, zero padded, with the zid's low byte last.
     * Names up to 32 bytes fit, and names longer than 33 bytes throw.
     */
    public static byte[] addGroup(String groupName, Integer currentZid) {
        byte[] resData = new byte[33];
        byte[] nameByte = groupName.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(nameByte, 0, resData, 0, nameByte.length);
        resData[resData.length - 1] = (byte) (currentZid & 0xff);
        return resData;
    }

    /**
     * Group 300 (0x012C) encodes as 01 2C. getGroupInfo below builds the identical 2 bytes.
     */
    public static byte[] deleteGroup(Integer groupId) {
        byte[] resData = new byte[2];
        resData[0] = (byte) ((groupId >> 8) & 0xff);
        resData[1] = (byte) (groupId & 0xff);
        return resData;
    }

    public static byte[] getGroupInfo(Integer groupId) {
        byte[] resData = new byte[2];
        resData[0] = (byte) ((groupId >> 8) & 0xff);
        resData[1] = (byte) (groupId & 0xff);
        return resData;
    }

    /**
     * Returns 35 bytes: 2-byte group ID, the UTF-8 message from offset 2 (up to 32 bytes fit), and
     * the zid in the last byte.
     */
    public static byte[] alertGroup(Integer groupId, String alertMsg, Integer currentZid) {
        byte[] resData = new byte[35];
        resData[0] = (byte) ((groupId >> 8) & 0xff);
        resData[1] = (byte) (groupId & 0xff);
        byte[] nameByte = alertMsg.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(nameByte, 0, resData, 2, nameByte.length);
        resData[resData.length - 1] = (byte) (currentZid & 0xff);
        return resData;
    }

    /**
     * The header is group ID (2 bytes) and num (1 byte), followed by 2 bytes per device ID. Group
     * 5 with IDs {1, 258} gives 00 05 02 00 01 01 02 when num is 2. num is sent as given and is
     * not derived from dvcId.length.
     */
    public static byte[] addDvcToGroup(Integer groupId, int num, int[] dvcId) {
        LogZS.e(TAG, "添加设备->" + Arrays.toString(dvcId));
        byte[] allDvcId = new byte[dvcId.length * 2];
        int start = 0;

        byte[] resData = new byte[allDvcId.length + 3];
        resData[0] = (byte) ((groupId >> 8) & 0xff);
        resData[1] = (byte) (groupId & 0xff);
        resData[2] = (byte) (num & 0xff);

        // start advances twice per ID, so device i occupies allDvcId[2i] and allDvcId[2i+1].
        for (int i = 0; i < dvcId.length; i++) {
            allDvcId[start] = (byte) ((dvcId[i] >> 8) & 0xff);
            start++;
            allDvcId[start] = (byte) (dvcId[i] & 0xff);
            start++;
        }
        LogZS.d(TAG, "设备数组：" + TransformUtil.byte2HexStr(allDvcId));
        System.arraycopy(allDvcId, 0, resData, 3, allDvcId.length);
        LogZS.d(TAG, "房间中添加设备：" + TransformUtil.byte2HexStr(resData));

        return resData;
    }

    /**
     * Uses the same layout as addDvcToGroup: 3-byte header, then a 16-bit big-endian ID per
     * device.
     */
    public static byte[] deleteDvcInGroup(Integer groupId, int num, int[] dvcId) {
        byte[] allDvcId = new byte[dvcId.length * 2];
        int start = 0;

        byte[] resData = new byte[allDvcId.length + 3];
        resData[0] = (byte) ((groupId >> 8) & 0xff);
        resData[1] = (byte) (groupId & 0xff);
        resData[2] = (byte) (num & 0xff);

        for (int i = 0; i < dvcId.length; i++) {
            allDvcId[start] = (byte) ((dvcId[i] >> 8) & 0xff);
            start++;
            allDvcId[start] = (byte) (dvcId[i] & 0xff);
            start++;
        }
        LogZS.d(TAG, "设备数组：" + TransformUtil.byte2HexStr(allDvcId));
        System.arraycopy(allDvcId, 0, resData, 3, allDvcId.length);
        LogZS.d(TAG, "房间中删除设备：" + TransformUtil.byte2HexStr(resData));

        return resData;
    }

    public static byte[] switchGroup(Integer groupId, int onoff) {
        byte[] resData = new byte[3];
        resData[0] = (byte) ((groupId >> 8) & 0xff);
        resData[1] = (byte) (groupId & 0xff);
        resData[2] = (byte) (onoff & 0xff);

        LogZS.d(TAG, "开关房间：" + TransformUtil.byte2HexStr(resData));

        return resData;
    }

    /**
     * Adds a type byte between the group ID and the on/off byte of switchGroup.
     */
    public static byte[] switchGroupType(Integer groupId, int type, int onoff) {
        byte[] resData = new byte[4];
        resData[0] = (byte) ((groupId >> 8) & 0xff);
        resData[1] = (byte) (groupId & 0xff);
        resData[2] = (byte) (type & 0xff);
        resData[3] = (byte) (onoff & 0xff);

        return resData;
    }

    public static byte[] groupBrightness(int groupId, int colorMode, int brightness) {
        byte[] resData = new byte[]{
            (byte) ((groupId >> 8) & 0xff),
            (byte) (groupId & 0xff),
            (byte) (colorMode & 0xff),
            (byte) (brightness & 0xff)
        };
        LogZS.d(TAG, "亮度值：" + TransformUtil.byte2HexStr(resData));
        return resData;
    }

    /**
     * Colour temperature is 16-bit big-endian, so 4000 (0x0FA0) becomes 0F A0.
     */
    public static byte[] groupColorTemp(int groupId, int colorTemp) {
        byte[] resData = new byte[]{
            (byte) ((groupId >> 8) & 0xff),
            (byte) (groupId & 0xff),
            (byte) ((colorTemp >> 8) & 0xff),
            (byte) (colorTemp & 0xff)
        };
        LogZS.d(TAG, "色温值：" + TransformUtil.byte2HexStr(resData));
        return resData;
    }

    /**
     * Mode 0 sends r and g as single bytes (5 bytes in all). Mode 1 sends each as 16 bits (7
     * bytes). Any other mode leaves resData null and returns null.
     */
    public static byte[] groupColor(int groupId, int colorMode, int r, int g) {
        byte[] resData = null;
        if (colorMode == 0) {
            resData = new byte[]{
                (byte) ((groupId >> 8) & 0xff),
                (byte) (groupId & 0xff),
                (byte) (colorMode & 0xff),
                (byte) (r & 0xff),
                (byte) (g & 0xff)
            };
        } else if (colorMode == 1) {
            resData = new byte[]{
                (byte) ((groupId >> 8) & 0xff),
                (byte) (groupId & 0xff),
                (byte) (colorMode & 0xff),
                (byte) ((r >> 8) & 0xff),
                (byte) (r & 0xff),
                (byte) ((g >> 8) & 0xff),
                (byte) (g & 0xff)
            };
        }
        LogZS.d(TAG, "控制房间颜色：" + TransformUtil.byte2HexStr(resData));
        return resData;
    }

    /**
     * The cast to byte keeps only the low 8 bits of groupId >> 8, giving the same high byte as the
     * masked form elsewhere. The fourth byte is always 0.
     */
    public static byte[] stopEntertainment(int groupId, int colorMode) {
        byte[] resData = new byte[]{
            (byte) (groupId >> 8),
            (byte) (groupId & 0xff),
            (byte) (colorMode & 0xff),
            (byte) 0
        };
        return resData;
    }
}
