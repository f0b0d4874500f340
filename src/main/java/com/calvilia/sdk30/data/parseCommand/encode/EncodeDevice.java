/*
 * Turns the arguments of each device command into the byte payload for a frame's data part. Every
 * method is static, keeps no state beyond the log tag and returns a new array, so the calls need
 * no order. Multi-byte numbers are written high byte first, and each value is masked down to its
 * low bytes, so out-of-range input wraps instead of failing. The three private helpers build the
 * common shapes: id alone, id plus one byte, and id plus a 16-bit value. Larger payloads fill an
 * array by offset, and several methods log the result as hex.
 */
package com.calvilia.sdk30.data.parseCommand.encode;

import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.TransformUtil;

import java.nio.charset.Charset;

/**
 * 设备命令的数据内容（帧的 data 部分）。All numbers big-endian, id2 = device number (0xFFFF = all devices),
 * name fields zero-padded UTF-8.
 * <pre>
 * cmd    SerialHandler call                 payload
 * 0x10   allowDvcInNet                      mode1 maxDvcCnt1 roomIdOrCodeLen1 name/installCode(n)
 * 0x12   deleteDevice                       id2
 * 0x13   getDeviceInfo                      id2
 * 0x14   alertDvc                           id2 type1 name32 data1        (type 0 rename, 1/2 alert/control bits)
 * 0x90   getIASSensorStatus                 id2 iasType1
 * 0x1105 setIASSensorLevel                  id2 level1
 * 0x53   getDeviceVersion                   id2 pDataLen2
 * 0x16   setDeviceSwitchState/SwitchAll     id2 onOff1
 * 0x17   setDeviceLevel/DimmingAll          id2 level1 transition1
 * 0x18   setColorTemperature/allColorTemp   id2 colorTemp2
 * 0x19   setDeviceColor/allDeviceColor      id2 0 r1 g1 | id2 1 x2 y2      (x, y = CIE xy * 65535)
 * 0x1A   identifyDevice                     id2
 * 0x1B   disco                              id2 speed1 data2               (data = hue<<8 | sat)
 * 0x1C   discoStop                          id2
 * 0x1D   getDvcAttr                         id2 attrId2
 * 0x70   DvcBinding / 0x71 DvcUnBinding     dstId2 srcId2
 * 0x72   DvcBindingOnOff                    onOff1
 * 0x73   DvcBindingControlLevel             level1
 * 0x74   DvcBindingColorTem                 colorTemp2
 * 0x75   DvcBindingColor                    mode1 x2 y2
 * 0x70   CentraliteSetMode                  id2 mode1
 * 0x71   CentraliteSetTempHeat              id2 temp2                      (degrees * 100)
 * 0x72   CentraliteSetTempCool              id2 temp2                      (degrees * 100)
 * 0x80   CentraliteSetFanMode               id2 fanMode1
 * 0x73   DoorlockControl                    id2 operation1                 (1 open, 0 close)
 * 0x75   DoorlockSet                        id2 operation1 userId2 status1 userName16 pwdLen1 password(pwdLen)
 * 0x8089 DoorlockSync                       id2
 * 0x74   SirenDeviceControl                 id2 strobeId1 voice1 shine1 duration2
 * 0x91   WindowCoverControl                 id2 operation1 percent1        (0 open, 1 close, 2 stop, 3 to percent)
 * 0x60   addCtrlKey                         id2 enable1 groupId2 ctrlFun1 keyCount1 keyFunc(keyCount)
 * 0x61   delCtrlKey                         id2
 * 0x100  controlColor                       count2 id2*count discX f32 discY f32 mode1 value2 x2 y2
 *                                           (mode 0: value = colour temp; mode 1: value = level, x y = CIE xy * 65535)
 * 0x101  getFavorite                        userId4
 * 0x102  setFavorite                        userId4 kind1 addCnt1 id2*addCnt delCnt1 id2*delCnt   (kind 0 devices, 1 scenes)
 * </pre>
 */
public class EncodeDevice {
    /**
     * Log tag for every LogZS call in this class.
     */
    private static String TAG = "EncodeDevice";

    /**
     * Two bytes, high byte first; only the low 16 bits of the id survive. For example, 0x1234
     * gives 12 34 and 0x12345 gives 23 45.
     */
    private static byte[] idOnly(int dvcId) {
        return new byte[]{
            (byte) ((dvcId >> 8) & 0xff),
            (byte) (dvcId & 0xff)
        };
    }

    /**
     * The id followed by one byte. The value is masked, so 300 is sent as 0x2C (300 − 256 = 44).
     */
    private static byte[] idAndByte(int dvcId, int value) {
        return new byte[]{
            (byte) ((dvcId >> 8) & 0xff),
            (byte) (dvcId & 0xff),
            (byte) (value & 0xff)
        };
    }

    /**
     * The id followed by a 16-bit value, high byte first: 4000 (0x0FA0) becomes 0F A0. It also
     * builds the destination-then-source pair for the binding calls.
     */
    private static byte[] idAndShort(int dvcId, int value) {
        return new byte[]{
            (byte) ((dvcId >> 8) & 0xff),
            (byte) (dvcId & 0xff),
            (byte) ((value >> 8) & 0xff),
            (byte) (value & 0xff)
        };
    }

    public static byte[] allowDvcInNet(int maxTime, int maxDvcCnt, int roomId, String name) {
        byte[] nameByte = name == null ? new byte[0] : name.getBytes(Charset.forName("UTF-8"));
        // Three single bytes come first: the low bytes of maxTime, maxDvcCnt and roomId, in that
        // order. The whole UTF-8 name follows with no padding or length cap, so a null name gives
        // 3 bytes and "ab" gives 5.
        byte[] resData = new byte[3 + nameByte.length];
        resData[0] = (byte) (maxTime & 0xff);
        resData[1] = (byte) (maxDvcCnt & 0xff);
        resData[2] = (byte) (roomId & 0xff);
        System.arraycopy(nameByte, 0, resData, 3, nameByte.length);
        LogZS.d(TAG, "允许入网：" + TransformUtil.byte2HexStr(resData));
        return resData;
    }

    public static byte[] deleteDevice(Integer dvcId) {
        // The Integer id is unboxed when passed to idOnly, so it must not be null or a
        // NullPointerException is thrown; the same holds for the other methods here that take an
        // Integer.
        return idOnly(dvcId);
    }

    public static byte[] getDeviceInfo(Integer dvcId) {
        return idOnly(dvcId);
    }

    public static byte[] aletrDeviceInfo(Integer dvcId, int type, String name, int data) {
        // Fixed 36-byte layout: id at 0–1, type at 2, name at 3–34 and data at 35.
        byte[] resData = new byte[2 + 1 + 32 + 1];
        resData[0] = (byte) ((dvcId >> 8) & 0xff);
        resData[1] = (byte) (dvcId & 0xff);
        resData[2] = (byte) (type & 0xff);
        if (name != null) {
            byte[] nameByte = name.getBytes(Charset.forName("UTF-8"));
            // At most 32 name bytes are copied, and the rest of the field stays zero from array
            // creation. "Lamp" fills bytes 3–6 and leaves 7–34 zero, and a null name leaves the
            // whole field zero.
            System.arraycopy(nameByte, 0, resData, 3, Math.min(nameByte.length, 32));
        }
        // data always lands at index 35 whatever the name length, because the array size is fixed.
        resData[resData.length - 1] = (byte) (data & 0xff);
        LogZS.d(TAG, "修改设备：" + TransformUtil.byte2HexStr(resData));
        return resData;
    }

    public static byte[] getIASSensorStatus(int dvcId, int iasType) {
        return idAndByte(dvcId, iasType);
    }

    public static byte[] setIASSensorLevel(int dvcId, int level) {
        return idAndByte(dvcId, level);
    }

    public static byte[] getDeviceVersion(int dvcId, int pDataLen) {
        // pDataLen is sent as two bytes, so 256 becomes 01 00.
        return idAndShort(dvcId, pDataLen);
    }

    public static byte[] switchDevice(Integer dvcId, int onOff) {
        byte[] resData = idAndByte(dvcId, onOff);
        LogZS.d(TAG, "开关设备：" + TransformUtil.byte2HexStr(resData));
        return resData;
    }

    public static byte[] deviceLightness(Integer dvcId, int level, int transition) {
        // Level and transition each keep only their low byte, giving a 4-byte payload.
        byte[] resData = new byte[]{
            (byte) ((dvcId >> 8) & 0xff),
            (byte) (dvcId & 0xff),
            (byte) (level & 0xff),
            (byte) (transition & 0xff)
        };
        LogZS.d(TAG, "亮度值：" + TransformUtil.byte2HexStr(resData));
        return resData;
    }

    public static byte[] deviceColorTemp(Integer dvcId, int colorTemp) {
        byte[] resData = idAndShort(dvcId, colorTemp);
        LogZS.d(TAG, "色温值：" + TransformUtil.byte2HexStr(resData));
        return resData;
    }

    public static byte[] deviceColor(Integer dvcId, int colorMode, int x, int y) {
        byte[] resData = null;
        // Mode 0 sends x and y as one byte each, giving 5 bytes. Mode 1 sends them as 16-bit
        // values, giving 7 bytes, so x 20000 (0x4E20) becomes 4E 20. Any other mode leaves resData
        // null, and null is returned.
        if (colorMode == 0) {
            resData = new byte[]{
                (byte) ((dvcId >> 8) & 0xff),
                (byte) (dvcId & 0xff),
                (byte) (colorMode & 0xff),
                (byte) (x & 0xff),
                (byte) (y & 0xff)
            };
        } else if (colorMode == 1) {
            resData = new byte[]{
                (byte) ((dvcId >> 8) & 0xff),
                (byte) (dvcId & 0xff),
                (byte) (colorMode & 0xff),
                (byte) ((x >> 8) & 0xff),
                (byte) (x & 0xff),
                (byte) ((y >> 8) & 0xff),
                (byte) (y & 0xff)
            };
        }
        LogZS.d(TAG, "控制设备颜色：" + TransformUtil.byte2HexStr(resData));
        return resData;
    }

    public static byte[] deviceIdentify(Integer dvcId) {
        return idOnly(dvcId);
    }

    public static byte[] disco(int dvcId, int speed, int data) {
        // data is split high byte first after the speed byte, so 0x1234 becomes 12 34.
        return new byte[]{
            (byte) ((dvcId >> 8) & 0xff),
            (byte) (dvcId & 0xff),
            (byte) (speed & 0xff),
            (byte) ((data >> 8) & 0xff),
            (byte) (data & 0xff)
        };
    }

    public static byte[] stopDisco(int dvcId) {
        return idOnly(dvcId);
    }

    public static byte[] getDvcAttr(int dvcId, int attId) {
        return idAndShort(dvcId, attId);
    }

    public static byte[] DvcBinding(int dstDvcId, int srcDvcId) {
        // Produces the same bytes as DvcUnBinding: the destination id, then the source id, each as
        // 16 bits. Only the command code tells the two apart.
        return idAndShort(dstDvcId, srcDvcId);
    }

    public static byte[] DvcUnBinding(int dstDvcId, int srcDvcId) {
        return idAndShort(dstDvcId, srcDvcId);
    }

    public static byte[] DvcBindingControlLevel(int level) {
        // This and the other binding control payloads carry no device id, only the value.
        return new byte[]{(byte) (level & 0xff)};
    }

    public static byte[] DvcBindingOnOff(int onOff) {
        return new byte[]{(byte) (onOff & 0xff)};
    }

    public static byte[] DvcBindingColorTem(int colorTemp) {
        // Reuses idOnly to write the colour temperature as two bytes, so 370 becomes 01 72.
        return idOnly(colorTemp);
    }

    public static byte[] DvcBindingColor(int colorMode, int x, int y) {
        // Five bytes: mode, then x and y as 16-bit values, with no id.
        return new byte[]{
            (byte) (colorMode & 0xff),
            (byte) ((x >> 8) & 0xff),
            (byte) (x & 0xff),
            (byte) ((y >> 8) & 0xff),
            (byte) (y & 0xff)
        };
    }

    public static byte[] CentraliteSetMode(int dvcId, int mode) {
        return idAndByte(dvcId, mode);
    }

    public static byte[] CentraliteSetTempHeat(int dvcId, int temp) {
        // The temperature goes out as its low 16 bits, high byte first. 21.5 degrees sent as 2150
        // becomes 08 66, and -500 becomes FE 0C in two's complement.
        return idAndShort(dvcId, temp);
    }

    public static byte[] CentraliteSetTempCool(int dvcId, int temp) {
        return idAndShort(dvcId, temp);
    }

    public static byte[] CentraliteSetFanMode(int dvcId, int fanMode) {
        return idAndByte(dvcId, fanMode);
    }

    public static byte[] DoorlockControl(int dvcId, int operation) {
        return idAndByte(dvcId, operation);
    }

    public static byte[] DoorlockSet(int dvcId, int operation, int userId, int status, String userName, int pwdLen, String password) {
        byte[] pwdByte = password == null ? new byte[0] : password.getBytes(Charset.forName("UTF-8"));
        // Only the smaller of pwdLen's low byte and the password's UTF-8 length is copied. pwdLen
        // 8 with "123456" gives 6, so the array is 29 bytes.
        int len = Math.min(pwdLen & 0xff, pwdByte.length);
        // Layout: id at 0–1, operation at 2, userId at 3–4, status at 5, name at 6–21, length at
        // 22 and password from 23. The total is 23 plus the copied password length.
        byte[] resData = new byte[2 + 1 + 2 + 1 + 16 + 1 + len];
        int offset = 0;
        resData[offset++] = (byte) ((dvcId >> 8) & 0xff);
        resData[offset++] = (byte) (dvcId & 0xff);
        resData[offset++] = (byte) (operation & 0xff);
        resData[offset++] = (byte) ((userId >> 8) & 0xff);
        resData[offset++] = (byte) (userId & 0xff);
        resData[offset++] = (byte) (status & 0xff);
        if (userName != null) {
            byte[] nameByte = userName.getBytes(Charset.forName("UTF-8"));
            System.arraycopy(nameByte, 0, resData, offset, Math.min(nameByte.length, 16));
        }
        // All 16 name bytes are skipped even when the name is null or short, so the length byte
        // always sits at index 22.
        offset += 16;
        // The written length is the number of bytes actually copied, not pwdLen.
        resData[offset++] = (byte) len;
        System.arraycopy(pwdByte, 0, resData, offset, len);
        LogZS.d(TAG, "门锁设置：" + TransformUtil.byte2HexStr(resData));
        return resData;
    }

    public static byte[] DoorlockSync(int dvcId) {
        return idOnly(dvcId);
    }

    public static byte[] SirenDeviceControl(int dvcId, int strobeId, int voice, int shine, int duration) {
        // Seven bytes: id, strobeId, voice, shine, then duration as 16 bits, high byte first.
        return new byte[]{
            (byte) ((dvcId >> 8) & 0xff),
            (byte) (dvcId & 0xff),
            (byte) (strobeId & 0xff),
            (byte) (voice & 0xff),
            (byte) (shine & 0xff),
            (byte) ((duration >> 8) & 0xff),
            (byte) (duration & 0xff)
        };
    }

    /**
     * 窗帘控制（WindowCoverControl）
     */
    public static byte[] SirenDeviceControl(int dvcId, int operation, int percent) {
        // This three-value overload is chosen over the five-value one by argument count alone. It
        // returns the id, operation and percent in 4 bytes.
        return new byte[]{
            (byte) ((dvcId >> 8) & 0xff),
            (byte) (dvcId & 0xff),
            (byte) (operation & 0xff),
            (byte) (percent & 0xff)
        };
    }

    public static byte[] addCtrlKey(int dvcId, int enable, int groupId, int ctrlFun, int[] keyFunc) {
        // A null keyFunc counts as zero keys, which gives a 7-byte payload with a zero count byte.
        int count = keyFunc == null ? 0 : keyFunc.length;
        // Seven header bytes, then one byte per key. keyFunc {1, 2, 3} gives 10 bytes with byte 6
        // set to 3, and each key function keeps only its low byte.
        byte[] resData = new byte[7 + count];
        resData[0] = (byte) ((dvcId >> 8) & 0xff);
        resData[1] = (byte) (dvcId & 0xff);
        resData[2] = (byte) (enable & 0xff);
        resData[3] = (byte) ((groupId >> 8) & 0xff);
        resData[4] = (byte) (groupId & 0xff);
        resData[5] = (byte) (ctrlFun & 0xff);
        resData[6] = (byte) (count & 0xff);
        for (int i = 0; i < count; i++) {
            resData[7 + i] = (byte) (keyFunc[i] & 0xff);
        }
        LogZS.d(TAG, "遥控器按键：" + TransformUtil.byte2HexStr(resData));
        return resData;
    }

    public static byte[] delCtrlKey(int dvcId) {
        return idOnly(dvcId);
    }

    public static byte[] controlColor(int count, int[] idList, String discX, String discY, int colorMode, int value, int x, int y) {
        // With no ids, null is returned without logging.
        if (idList == null || idList.length == 0) {
            return null;
        }
        float fx;
        float fy;
        // Both disc strings must parse as floats. A null or non-numeric string is caught here,
        // logged, and null is returned.
        try {
            fx = Float.parseFloat(discX);
            fy = Float.parseFloat(discY);
        } catch (Exception e) {
            LogZS.e(TAG, "色盘坐标无效：" + discX + "," + discY);
            return null;
        }
        // Only the first min(count, idList.length) ids are sent, and that number, not count, is
        // written. count 3 with two ids gives n 2.
        int n = Math.min(count, idList.length);
        // The size is 2 for the count, 2 per id, 8 for the two floats and 7 for mode, value, x and
        // y. With n 2 that is 21 bytes: ids at 2–5, floats at 6–13, mode at 14, value at 15–16, x
        // at 17–18 and y at 19–20.
        byte[] resData = new byte[2 + n * 2 + 8 + 7];
        int offset = 0;
        resData[offset++] = (byte) ((n >> 8) & 0xff);
        resData[offset++] = (byte) (n & 0xff);
        for (int i = 0; i < n; i++) {
            resData[offset++] = (byte) ((idList[i] >> 8) & 0xff);
            resData[offset++] = (byte) (idList[i] & 0xff);
        }
        byte[] fxByte = TransformUtil.bytesRevers(TransformUtil.float2byte(fx));
        System.arraycopy(fxByte, 0, resData, offset, 4);
        offset += 4;
        byte[] fyByte = TransformUtil.bytesRevers(TransformUtil.float2byte(fy));
        System.arraycopy(fyByte, 0, resData, offset, 4);
        offset += 4;
        resData[offset++] = (byte) (colorMode & 0xff);
        resData[offset++] = (byte) ((value >> 8) & 0xff);
        resData[offset++] = (byte) (value & 0xff);
        resData[offset++] = (byte) ((x >> 8) & 0xff);
        resData[offset++] = (byte) (x & 0xff);
        resData[offset++] = (byte) ((y >> 8) & 0xff);
        // The last byte is written without advancing offset because it fills the final index.
        resData[offset] = (byte) (y & 0xff);
        LogZS.d(TAG, "色盘控制：" + TransformUtil.byte2HexStr(resData));
        return resData;
    }

    public static byte[] getFavorite(int userId) {
        // userId is written as 32 bits, high byte first, so 0x01020304 gives 01 02 03 04.
        return new byte[]{
            (byte) ((userId >> 24) & 0xff),
            (byte) ((userId >> 16) & 0xff),
            (byte) ((userId >> 8) & 0xff),
            (byte) (userId & 0xff)
        };
    }

    public static byte[] setFavorite(int userId, int kind, int addCnt, int[] addList, int delCnt, int[] delList) {
        // Both lists must be non-null, or null is returned. Empty lists are allowed and give zero
        // counts.
        if (addList == null || delList == null) {
            return null;
        }
        // Each count is capped at its list's length, and the capped value is the one written into
        // the payload.
        int nAdd = Math.min(addCnt, addList.length);
        int nDel = Math.min(delCnt, delList.length);
        // Seven fixed bytes plus two per id, so two ids to add and none to delete give 11 bytes.
        byte[] resData = new byte[4 + 1 + 1 + nAdd * 2 + 1 + nDel * 2];
        int offset = 0;
        resData[offset++] = (byte) ((userId >> 24) & 0xff);
        resData[offset++] = (byte) ((userId >> 16) & 0xff);
        resData[offset++] = (byte) ((userId >> 8) & 0xff);
        resData[offset++] = (byte) (userId & 0xff);
        resData[offset++] = (byte) (kind & 0xff);
        resData[offset++] = (byte) (nAdd & 0xff);
        for (int i = 0; i < nAdd; i++) {
            resData[offset++] = (byte) ((addList[i] >> 8) & 0xff);
            resData[offset++] = (byte) (addList[i] & 0xff);
        }
        resData[offset++] = (byte) (nDel & 0xff);
        for (int i = 0; i < nDel; i++) {
            resData[offset++] = (byte) ((delList[i] >> 8) & 0xff);
            resData[offset++] = (byte) (delList[i] & 0xff);
        }
        LogZS.d(TAG, "收藏：" + TransformUtil.byte2HexStr(resData));
        return resData;
    }
}
