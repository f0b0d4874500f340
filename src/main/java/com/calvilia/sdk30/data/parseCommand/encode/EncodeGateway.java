/*
 * Builds the byte payloads that the gateway commands carry: a recovery command, clock and time
 * zone, server name, firmware download header and chunks, gateway name, channel, location, a UTC
 * time and a DST flag. Each static method is independent and keeps no state, apart from a constant
 * log tag. Multi-byte integers are written big-endian with shifts and masks. Text goes into
 * fixed-length, zero-padded fields, so input longer than the field makes System.arraycopy throw.
 */
package com.calvilia.sdk30.data.parseCommand.encode;

import com.calvilia.sdk30.global.GlobalVal;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.TimeUtil;
import com.calvilia.sdk30.utils.TransformUtil;

import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.TimeZone;

public class EncodeGateway {
    private static String TAG = "EncodeGateway";

    /**
     * Returns 7 bytes: the UTF-8 command text from offset 0, zero padded, with currentZid's low
     * byte in the last slot. A command of up to 6 bytes fits. Exactly 7 bytes has its last byte
     * replaced by the zid, and anything longer throws IndexOutOfBoundsException.
     */
    public static byte[] recoveryGateway(String cmd, int currentZid) {
        byte[] resData = new byte[7];
        byte[] cmdByte = cmd.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(cmdByte, 0, resData, 0, cmdByte.length);
        resData[resData.length - 1] = (byte) currentZid;
        return resData;
    }

    /**
     * Returns 9 bytes: zone, year (2 bytes), month, date, hour, minute, second, day of week.
     * Passing year == -1 ignores every other argument and reads the local clock instead.
     */
    public static byte[] setGatewayTime(int timeZoneID, int year, int month, int date, int hourOfDay, int minute, int second, int dayOfWeek) {
        byte[] data = new byte[9];
        Calendar calendar = Calendar.getInstance();
        if (year == -1) {
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so January 0 becomes 1.
            month = calendar.get(Calendar.MONTH) + 1;
            date = calendar.get(Calendar.DATE);

            hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);

            // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so this sends Sunday as 0
            // through Saturday as 6.
            dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            calendar.getTimeZone();
            // ZONE_OFFSET is in milliseconds and excludes daylight saving; integer division keeps
            // whole hours, so +5:30 (19800000) gives 5. For UTC-5, -18000000 gives -5, then 25 +
            // (-5) = 20, while UTC+8 stays 8.
            timeZoneID = (calendar.get(Calendar.ZONE_OFFSET) / 3600 / 1000);
            // negative offsets are sent shifted by 25
            if (timeZoneID < 0) {
                timeZoneID = 24 + 1 + timeZoneID;
            }
        }

        data[0] = (byte) timeZoneID;
        // Year is big-endian: 2024 = 0x07E8 gives data[1] = 0x07 and data[2] = 0xE8.
        data[1] = (byte) (year >> 8);
        data[2] = (byte) (year & 0xff);
        data[3] = (byte) month;
        data[4] = (byte) date;

        data[5] = (byte) hourOfDay;
        data[6] = (byte) minute;
        data[7] = (byte) second;
        data[8] = (byte) dayOfWeek;

        return data;
    }

    /**
     * Always reads the local clock and returns 49 bytes: the same 9-byte time layout as
     * setGatewayTime, then the default TimeZone ID in 40 bytes.
     */
    public static byte[] setGatewayTimeDST() {
        byte[] data = new byte[49];
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int timeZoneID = (calendar.get(Calendar.ZONE_OFFSET) / 3600 / 1000);
        // negative offsets are sent shifted by 25
        if (timeZoneID < 0) {
            timeZoneID = 24 + 1 + timeZoneID;
        }

        String TimeZoneName = java.util.TimeZone.getDefault().getID();
        data[0] = (byte) timeZoneID;
        data[1] = (byte) (year >> 8);
        data[2] = (byte) (year & 0xff);
        data[3] = (byte) month;
        data[4] = (byte) date;

        data[5] = (byte) hourOfDay;
        data[6] = (byte) minute;
        data[7] = (byte) second;
        data[8] = (byte) dayOfWeek;

        // time zone id in a fixed 40-byte field after the time fields
        byte[] zoneNameField = new byte[40];
        // getBytes() uses the platform default charset, and an ID over 40 bytes makes the copy
        // below throw.
        byte[] zoneNameBytes = TimeZoneName.getBytes();
        System.arraycopy(zoneNameBytes, 0, zoneNameField, 0, zoneNameBytes.length);
        // Offset 9 is the first byte after dayOfWeek, so the 40-byte field fills data[9..48].
        System.arraycopy(zoneNameField, 0, data, 8 + 1, zoneNameField.length);

        return data;
    }

    /**
     * Returns the UTF-8 server name left-aligned in 50 zero-padded bytes, and rejects longer names
     * with IllegalArgumentException before copying.
     */
    public static byte[] setGatewayServer(String serverName) {
        byte[] resData = new byte[50];

        byte[] serverNameByte = serverName.getBytes(Charset.forName("UTF-8"));
        if (serverNameByte.length > resData.length) {
            throw new IllegalArgumentException("服务器字节长度大于限制长度");
        }
        System.arraycopy(serverNameByte, 0, resData, 0, serverNameByte.length);
        return resData;
    }

    public static byte[] getGatewayServer() {

        // The read command has no payload, so an empty array is returned and logged.
        byte[] resData = new byte[0];
        LogZS.d(TAG, "读取服务器地址————命令数据包:" + TransformUtil.byte2HexStr(resData));
        return resData;
    }

    /**
     * Builds the firmware download header. Byte 0 is type; bytes 1-4, 5-8 and 9-12 hold version,
     * size and CRC as big-endian 32-bit values; bytes 13-14 hold the 16-bit packet count; byte 15
     * is upgradeMod. Only type 2 grows to 18 bytes and appends dvi_num as 16 bits.
     */
    public static byte[] startDownload(int type, long verSion, long bytesAmount, long crc, int packetsAmount, int upgradeMod,int dvi_num) {
        int length = 16;
        if(type==2){
            length = 18;
        }

        byte[] bytes = new byte[length];
        bytes[0] = (byte) (type & 0xff);
        LogZS.d(TAG + "->startDownload", "类型：" + TransformUtil.byte2HexStr(bytes));
        // Only the low 32 bits of each long are sent; higher bits are dropped by the shifts.
        bytes[1] = (byte) ((verSion >> 24) & 0xff);
        bytes[2] = (byte) ((verSion >> 16) & 0xff);
        bytes[3] = (byte) ((verSion >> 8) & 0xff);
        bytes[4] = (byte) ((verSion) & 0xff);

        LogZS.d(TAG + "->startDownload", "固件版本_：" + TransformUtil.byte2HexStr(bytes));

        bytes[5] = (byte) ((bytesAmount >> 24) & 0xff);
        bytes[6] = (byte) ((bytesAmount >> 16) & 0xff);
        bytes[7] = (byte) ((bytesAmount >> 8) & 0xff);
        bytes[8] = (byte) ((bytesAmount) & 0xff);

        LogZS.d(TAG + "->startDownload", "大小：" + TransformUtil.byte2HexStr(bytes));

        bytes[9] = (byte) ((crc >> 24) & 0xff);
        bytes[10] = (byte) ((crc >> 16) & 0xff);
        bytes[11] = (byte) ((crc >> 8) & 0xff);
        bytes[12] = (byte) ((crc) & 0xff);

        LogZS.d(TAG + "->startDownload", "CRC：" + TransformUtil.byte2HexStr(bytes));

        // Packet counts above 65535 wrap, since only two bytes are kept.
        bytes[13] = (byte) ((packetsAmount >> 8) & 0xff);
        bytes[14] = (byte) ((packetsAmount) & 0xff);

        bytes[15] = (byte) (upgradeMod & 0xff);

        if(type==2) {
            bytes[16] = (byte) ((dvi_num >> 8) & 0xff);
            bytes[17] = (byte) (dvi_num  & 0xff);
            LogZS.d(TAG + "->startDownload", "dvNum——：" + (dvi_num & 0xff));
        }

        LogZS.d(TAG + "->startDownload", " data——：" + TransformUtil.byte2HexStr(bytes));

        return bytes;
    }

    /**
     * Prefixes a firmware chunk with a 4-byte header: 16-bit cmd and 16-bit index, both
     * big-endian, followed by the data unchanged. Four bytes of data give an 8-byte packet.
     */
    public static byte[] updatePacket(int cmd, int index, byte[] data) {
        byte[] packet = new byte[data.length + 4];

        packet[0] = (byte) ((cmd >> 8) & 0xff);
        packet[1] = (byte) ((cmd) & 0xff);

        packet[2] = (byte) ((index >> 8) & 0xff);
        packet[3] = (byte) ((index) & 0xff);
        System.arraycopy(data, 0, packet, 4, data.length);

        LogZS.d(TAG, "第" + index + "包:" + TransformUtil.byte2HexStr(packet));
        return packet;
    }

    public static byte[] updatePacketDone(byte[] data) {
        byte[] packet = new byte[data.length];
        // Returns a new array holding a copy of the data, so later changes to the caller's array
        // do not reach it.
        System.arraycopy(data, 0, packet, 0, data.length);

        return packet;
    }

    /**
     * Pads the default-charset name with zeros to GlobalVal.GTW_NAM_MAX bytes; a longer name
     * throws during the copy.
     */
    public static byte[] setGtwNam(String gtwNam) {
        byte[] resData = new byte[GlobalVal.GTW_NAM_MAX];
        byte[] bytes = gtwNam.getBytes();

        System.arraycopy(bytes, 0, resData, 0, bytes.length);
        return resData;
    }

    public static byte[] setChannel(int channelNum) {
        byte[] resData = new byte[1];
        // Only the low 8 bits of channelNum survive the cast.
        resData[0] = (byte) (channelNum);
        return resData;
    }

    /**
     * Returns 17 bytes: geoidType, an 8-byte time in the same layout as setUTC, then latitude and
     * longitude as big-endian 32-bit values.
     */
    public static byte[] setLocation(int geoidType, String utc, long latitude, long longitude) {
        byte[] bytes = new byte[17];
        bytes[0] = (byte) (geoidType & 0xff);

        // The array from TimeUtil.analysisUTCStr must have at least 7 entries; index 0 is written
        // as 2 bytes and each of 1 to 6 as one byte.
        int[] timeArr = TimeUtil.analysisUTCStr(utc);
        bytes[1] = (byte) ((timeArr[0] >> 8) & 0xff);
        bytes[2] = (byte) (timeArr[0] & 0xff);
        bytes[3] = (byte) (timeArr[1] & 0xff);
        bytes[4] = (byte) (timeArr[2] & 0xff);
        bytes[5] = (byte) (timeArr[3] & 0xff);
        bytes[6] = (byte) (timeArr[4] & 0xff);
        bytes[7] = (byte) (timeArr[5] & 0xff);
        bytes[8] = (byte) (timeArr[6] & 0xff);

        bytes[9] = (byte) ((latitude >> 24) & 0xff);
        bytes[10] = (byte) ((latitude >> 16) & 0xff);
        bytes[11] = (byte) ((latitude >> 8) & 0xff);
        bytes[12] = (byte) (latitude & 0xff);

        LogZS.d(TAG + "->setLocation", "纬度信息：" + longitude);
        bytes[13] = (byte) ((longitude >> 24) & 0xff);
        bytes[14] = (byte) ((longitude >> 16) & 0xff);
        bytes[15] = (byte) ((longitude >> 8) & 0xff);
        bytes[16] = (byte) (longitude & 0xff);

        return bytes;
    }

    /**
     * Returns 8 bytes: timeArr[0] big-endian in bytes 0-1, then the low byte of timeArr[1] through
     * timeArr[6].
     */
    public static byte[] setUTC(String utc) {
        byte[] bytes = new byte[8];
        int[] timeArr = TimeUtil.analysisUTCStr(utc);
        bytes[0] = (byte) ((timeArr[0] >> 8) & 0xff);
        bytes[1] = (byte) (timeArr[0] & 0xff);
        bytes[2] = (byte) (timeArr[1] & 0xff);
        bytes[3] = (byte) (timeArr[2] & 0xff);
        bytes[4] = (byte) (timeArr[3] & 0xff);
        bytes[5] = (byte) (timeArr[4] & 0xff);
        bytes[6] = (byte) (timeArr[5] & 0xff);
        bytes[7] = (byte) (timeArr[6] & 0xff);

        return bytes;
    }

    /**
     * Byte 0 is left zero; only byte 1 carries the low 8 bits of on.
     */
    public static byte[] setDST(int on) {
        byte[] resData = new byte[2];
        resData[1] = (byte) (on & 0xff);
        return resData;
    }

}
