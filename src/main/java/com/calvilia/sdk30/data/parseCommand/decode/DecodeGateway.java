/*
 * Parses gateway response bodies and hands the results to DataSource callbacks. Each handler reads
 * a status byte at body[0]. On a non-Success code, most handlers report it with placeholder values
 * such as -1, null or 0 and then return. recoveryGateway, updateDone, setUTC and setDST forward
 * the byte unchecked, and updateOtaDone forwards only 0x02. getGatewayInfo and getGatewayResource
 * also store their results in GlobalVar, and updateDone sets Config flags, so later readers of
 * those see the most recent response. Multi-byte numbers are read big-endian, and only
 * getGatewayInfo uses the gatewayID argument.
 */
package com.calvilia.sdk30.data.parseCommand.decode;

import android.util.Log;

import com.calvilia.sdk30.data.bean.SdkGateway;
import com.calvilia.sdk30.global.GlobalReturnCodeEnum;
import com.calvilia.sdk30.global.GlobalVal;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.DataSource;
import com.calvilia.sdk30.utils.Config;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.TimeUtil;
import com.calvilia.sdk30.utils.TransformUtil;

import java.nio.charset.Charset;

public class DecodeGateway {
    private static String TAG = "DecodeGateway";

    //查询网关信息
    public static void getGatewayInfo(byte[] body, byte[] gatewayID) {
        //判断返回值状态
        byte code = body[0];
        // On failure the callback receives a null gateway, and GlobalVar.currentGateway is left
        // unchanged.
        if (code != GlobalReturnCodeEnum.Success.getCode()) {
            LogZS.e(TAG, "返回值状态异常：" + code);
            DataSource.getInstance().gatewayInfoCallback(code, null);
            return;
        }

        // Offsets 1 to 8 are copied first. Every later field starts at 9 plus the lengths of all
        // fields before it, so changing one GlobalVal length shifts every later offset, and the
        // body must be long enough for all of them.
        byte[] macAddr = new byte[8];
        System.arraycopy(body, 1, macAddr, 0, macAddr.length);
        byte[] gatewayName = new byte[GlobalVal.GTW_NAM_MAX];
        System.arraycopy(body, 9, gatewayName, 0, gatewayName.length);
        byte[] lockCode = new byte[GlobalVal.GTW_KEY_LEN];
        System.arraycopy(body, 9 + gatewayName.length, lockCode, 0, lockCode.length);
        byte[] manufactory = new byte[32];
        System.arraycopy(body, 9 + gatewayName.length + lockCode.length, manufactory, 0, manufactory.length);
        byte[] bootVer = new byte[4];
        System.arraycopy(body, 9 + gatewayName.length + lockCode.length + manufactory.length, bootVer, 0, bootVer.length);
        byte[] appVer = new byte[4];
        System.arraycopy(body, 9 + gatewayName.length + lockCode.length + manufactory.length + bootVer.length, appVer, 0, appVer.length);
        byte[] hardVer = new byte[4];
        System.arraycopy(body, 9 + gatewayName.length + lockCode.length + manufactory.length + bootVer.length + appVer.length, hardVer, 0, hardVer.length);
        byte[] coorVer = new byte[4];
        System.arraycopy(body, 9 + gatewayName.length + lockCode.length + manufactory.length + bootVer.length + appVer.length + hardVer.length, coorVer, 0, coorVer.length);
        byte[] macAdd = new byte[GlobalVal.MAX_MAC_LEN];
        System.arraycopy(body, 9 + gatewayName.length + lockCode.length + manufactory.length + bootVer.length + appVer.length + hardVer.length + coorVer.length, macAdd, 0, macAdd.length);
        byte[] ipv4Add = new byte[GlobalVal.MAX_IP_LENG];
        System.arraycopy(body, 9 + gatewayName.length + lockCode.length + manufactory.length + bootVer.length + appVer.length + hardVer.length + coorVer.length + macAdd.length, ipv4Add, 0, ipv4Add.length);
        // netStatus and zigbeeChannel are single bytes right after the IPv4 field, which is why
        // the Zigbee address starts at +2.
        byte netStatus = body[9 + gatewayName.length + lockCode.length + manufactory.length + bootVer.length + appVer.length + hardVer.length + coorVer.length + macAdd.length + ipv4Add.length];
        byte zigbeeChannel = body[9 + gatewayName.length + lockCode.length + manufactory.length + bootVer.length + appVer.length + hardVer.length + coorVer.length + macAdd.length + ipv4Add.length + 1];
        byte[] zigbeeAddr = new byte[GlobalVal.LENGHT_IEEE];
        System.arraycopy(body, 9 + gatewayName.length + lockCode.length + manufactory.length + bootVer.length + appVer.length + hardVer.length + coorVer.length + macAdd.length + ipv4Add.length + 2, zigbeeAddr, 0, zigbeeAddr.length);
        byte zigbeeStatus = body[9 + gatewayName.length + lockCode.length + manufactory.length + bootVer.length + appVer.length + hardVer.length + coorVer.length + macAdd.length + ipv4Add.length + 2 + zigbeeAddr.length];
        // The time zone byte follows the Zigbee status byte, so the datetime starts 2 bytes past
        // zigbeeAddr.
        byte timeZoneArea = body[9 + gatewayName.length + lockCode.length + manufactory.length + bootVer.length + appVer.length + hardVer.length + coorVer.length + macAdd.length + ipv4Add.length + 2 + zigbeeAddr.length + 1];
        byte[] datetime = new byte[GlobalVal.GTW_TIME_LEN];
        System.arraycopy(body, 9 + gatewayName.length + lockCode.length + manufactory.length + bootVer.length + appVer.length + hardVer.length + coorVer.length + macAdd.length + ipv4Add.length + 2 + zigbeeAddr.length + 2, datetime, 0, datetime.length);
        byte[] remoteAddr = new byte[GlobalVal.MAX_DOMAIN_LEN];
        System.arraycopy(body, 9 + gatewayName.length + lockCode.length + manufactory.length + bootVer.length + appVer.length + hardVer.length + coorVer.length + macAdd.length + ipv4Add.length + 2 + zigbeeAddr.length + 2 + datetime.length, remoteAddr, 0, remoteAddr.length);

        SdkGateway gateway = new SdkGateway();
        // The gateway ID is taken from the gatewayID argument as hex, not from the body.
        gateway.setGatewayID(TransformUtil.byte2HexStr(gatewayID));
        gateway.setGatewayName(TransformUtil.byte2Str(gatewayName));
        gateway.setGatewayKey(TransformUtil.byte2HexStr(lockCode));
        gateway.setGatewayManufacturer(TransformUtil.byte2Str(manufactory));
        gateway.setGatewayBootVersion(TransformUtil.byte2HexStr(bootVer));
        // Only the software and hardware version strings are trimmed; the other hex fields are
        // stored as returned.
        gateway.setGatewaySoftwareVersion(TransformUtil.byte2HexStr(appVer).trim());
        gateway.setGatewayHardwareVersion(TransformUtil.byte2HexStr(hardVer).trim());
        gateway.setGatewayCoordinatorVersion(TransformUtil.byte2HexStr(coorVer));
        gateway.setGatewayMACAddress(TransformUtil.byte2HexStr(macAdd));
        gateway.setGatewayIPv4Address(TransformUtil.ipByte2Str(ipv4Add));
        gateway.setGatewayNetStatus(netStatus);
        gateway.setGatewayZigbeeChannel(zigbeeChannel);
        gateway.setGatewayIEEEAddress(TransformUtil.byte2HexStr(zigbeeAddr));
        gateway.setGatewayZigbeeStatus(zigbeeStatus);
        gateway.setGatewayTimeZone(timeZoneArea);
        // String.trim also strips NUL characters, so the zero padding of the fixed-size address
        // field is removed along with spaces.
        gateway.setGatewayRemoteServerAddress(new String(remoteAddr, Charset.forName("UTF-8")).trim());

        long longitude = 0;
        long latitude = 0;
        byte spare;
        // curReadIndex points just past the fixed-size part; everything after it is read only when
        // the body is long enough.
        int curReadIndex = 9 + gatewayName.length + lockCode.length + manufactory.length + bootVer.length + appVer.length + hardVer.length + coorVer.length + macAdd.length + ipv4Add.length + 2
                + zigbeeAddr.length + 2 + datetime.length + remoteAddr.length;
        // optional fields: longitude/latitude, build version, spare byte
        if (body.length > curReadIndex) {
            // Any body longer than the fixed part must carry all 8 coordinate bytes, or the reads
            // throw ArrayIndexOutOfBoundsException. Each value is 4 bytes big-endian, so 00 01 E2
            // 40 gives 123456.
            longitude = ((long) ((body[curReadIndex++] & 0xFF) << 24) |
                    (body[curReadIndex++] & 0xFF) << 16 |
                    (body[curReadIndex++] & 0xFF) << 8 |
                    (body[curReadIndex++] & 0xFF));
            latitude = ((long) ((body[curReadIndex++] & 0xFF) << 24) |
                    (body[curReadIndex++] & 0xFF) << 16 |
                    (body[curReadIndex++] & 0xFF) << 8 |
                    (body[curReadIndex++] & 0xFF));
            gateway.setGatewayLongitude(longitude);
            gateway.setGatewayLatitude(latitude);
        }
        byte[] buildTime = null;
        // The 4-byte build version is read only if bytes remain after the coordinates, and it is
        // stored as hex.
        if (body.length > curReadIndex) {
            buildTime = new byte[4];
            System.arraycopy(body, curReadIndex, buildTime, 0, buildTime.length);
            curReadIndex += buildTime.length;
            gateway.setGatewayBuildVersion(TransformUtil.byte2HexStr(buildTime));
        }

        if (body.length > curReadIndex) {
            spare = body[curReadIndex];
        }

        // The year takes two big-endian bytes; month, day, hour, minute and second take one
        // unsigned byte each, and index 7 holds a DST byte.
        int year = (datetime[0] & 0xFF) << 8 | (datetime[1] & 0xFF);
        int month = datetime[2] & 0xFF;
        int day = datetime[3] & 0xFF;
        int hour = datetime[4] & 0xFF;
        int min = datetime[5] & 0xFF;
        int sec = datetime[6] & 0xFF;
        byte isDST = datetime[7];
        // The fields are not zero-padded, so month 3 appears as "3" rather than "03".
        String dateStr = "" + year + "-" + month + "-" + day + " " + hour + ":" + min + ":" + sec;
        gateway.setGatewayDatetime(TimeUtil.str2Date(new String(dateStr)));
        // The global is replaced before the callback, so code run by the callback already sees the
        // new gateway.
        GlobalVar.currentGateway = gateway;

        DataSource.getInstance().gatewayInfoCallback(code, gateway);
    }


    //恢复出厂设置网关
    public static void recoveryGateway(byte[] body, byte[] gatewayID) {
        //判断返回值状态
        byte code = body[0];
        // The status byte is forwarded whatever its value, and nothing else in the body is read.
        DataSource.getInstance().recoveryGateway(code);
    }


    public static void setGatewayTime(byte[] body, byte[] gatewayID) {
        byte code = body[0];
        if (code != GlobalReturnCodeEnum.Success.getCode()) {
            // On failure the callback gets -1 for time zone and DST and a null date string.
            DataSource.getInstance().setGatewayTime(code, -1, null, -1);
            return;
        }
        // Body layout on success: time zone at 1, year at 2 to 3, month through second at 4 to 8,
        // and DST at 9.
        byte timeZoneArea = body[1];
        int year = (body[2] & 0xFF) << 8;
        LogZS.d(TAG, "year高位：" + year);
        year = year | (body[3] & 0xFF);
        LogZS.d(TAG, "year：" + year);
        byte month = body[4];
        byte day = body[5];
        byte hour = body[6];
        byte min = body[7];
        byte sec = body[8];
        byte dst = body[9];
        // DST is passed separately rather than appended to the date string.
        String dateStr = "" + year + "-" + month + "-" + day + " " + hour + ":" + min + ":" + sec;
        LogZS.i(TAG, "设置成功的服务器的时间：" + dateStr + " " + timeZoneArea);
        DataSource.getInstance().setGatewayTime(code, timeZoneArea, dateStr, dst);
    }

    public static void setGatewayServer(byte[] body, byte[] gatewayID) {
        byte code = body[0];
        if (code != GlobalReturnCodeEnum.Success.getCode()) {
            DataSource.getInstance().setGatewayServer(code, null);
            return;
        }
        byte[] remoteAddr = new byte[GlobalVal.MAX_DOMAIN_LEN];
        // At most MAX_DOMAIN_LEN bytes are copied, fewer if the body is shorter. The rest of the
        // buffer stays zero, and trim then removes it.
        System.arraycopy(body, 1, remoteAddr, 0, Math.min(body.length - 1, remoteAddr.length));
        String serverIp = new String(remoteAddr, 0, remoteAddr.length, Charset.forName("UTF-8")).trim();
        DataSource.getInstance().setGatewayServer(code, serverIp);
    }

    //查询网关中的资源数量
    public static void getGatewayResource(byte[] body, byte[] gatewayID) {
        byte code = body[0];
        if (code != GlobalReturnCodeEnum.Success.getCode()) {
            DataSource.getInstance().getGatewayResource(code, -1, -1, -1, -1);
            return;
        }
        // Four 16-bit counts sit at offsets 1 to 2, 3 to 4, 5 to 6 and 7 to 8; for example, 00 0A
        // gives 10.
        int endDevice = ((body[1] & 0xFF) << 8) | (body[2] & 0xFF);
        int group = ((body[3] & 0xFF) << 8) | (body[4] & 0xFF);
        int sensor = ((body[5] & 0xFF) << 8) | (body[6] & 0xFF);
        int ifttt = ((body[7] & 0xFF) << 8) | (body[8] & 0xFF);
        // The counts go into GlobalVar before the callback. A failure response leaves the previous
        // counts in place.
        GlobalVar.DEVICE_COUNT = endDevice;
        GlobalVar.GROUP_COUNT = group;
        GlobalVar.SENSOR_COUNT = sensor;
        GlobalVar.IFTTT_COUNT = ifttt;
        DataSource.getInstance().getGatewayResource(code, endDevice, group, sensor, ifttt);
    }


    /**
     * 启动下载
     * */
    public static void startUpdate(byte[] body, byte[] gatewayID) {
        LogZS.e(TAG, "启动下载");
        // The status is read as unsigned 0 to 255. On success, bytes 1 to 2 hold a 16-bit packet
        // length.
        int statusCode = body[0] & 0xFF;
        if (statusCode != GlobalReturnCodeEnum.Success.getCode()) {
            //失败返回
            DataSource.getInstance().startUpdate(statusCode, -1);
            return;
        }
        int tPackLen = ((body[1] & 0xFF) << 8) | (body[2] & 0xFF);
        DataSource.getInstance().startUpdate(statusCode, tPackLen);
    }


    public static void updatePacket(byte[] body, byte[] gatewayID) {
        int statusCode = body[0] & 0xFF;
        if (statusCode != GlobalReturnCodeEnum.Success.getCode()) {
            //失败返回
            DataSource.getInstance().updatePacket(statusCode, -1);
            return;
        }
        // Same layout as startUpdate: bytes 1 to 2 give a 16-bit length, so 01 00 gives 256.
        int tPackLen = ((body[1] & 0xFF) << 8) | (body[2] & 0xFF);
        DataSource.getInstance().updatePacket(statusCode, tPackLen);
        Log.e("SdkCallbackImpl", "updatePacket == 接收 " + statusCode + "==packetLen==" + tPackLen);
    }

    public static void updateDone(byte[] body, byte[] gatewayID) {
        // Both flags are set before the status is read, so they change whatever status the gateway
        // reports.
        Config.isUpdateCrcError = false;
        Config.isUpdateDone = true;
        byte statusCode = body[0];
        Log.e("SdkCallbackImpl", "updateDone == status " + statusCode);
        DataSource.getInstance().updateDone(statusCode);
    }

    //固件升级完成时网关返回0x02
    public static void updateOtaDone(byte[] body, byte[] gatewayID) {
        int opcode = body[0] & 0xFF;
        // Any other opcode is ignored, and no callback fires.
        if (opcode == 0x02) {
            DataSource.getInstance().updateOtaDone(opcode);
        }
    }

    public static void setGtwName(byte[] body, byte[] gatewayID) {
        byte code = body[0];
        if (code != GlobalReturnCodeEnum.Success.getCode()) {
            DataSource.getInstance().setGtwName(code, null);
            return;
        }
        byte[] gtwName = new byte[GlobalVal.GTW_NAM_MAX];
        // The name field is a fixed GTW_NAM_MAX bytes from offset 1, so the body needs 1 +
        // GTW_NAM_MAX bytes; trim drops its zero padding.
        System.arraycopy(body, 1, gtwName, 0, gtwName.length);
        String name = new String(gtwName, Charset.forName("UTF-8")).trim();
        DataSource.getInstance().setGtwName(code, name);
    }

    public static void setChannel(byte[] body, byte[] gatewayID) {
        byte code = body[0];
        if (code != GlobalReturnCodeEnum.Success.getCode()) {
            //失败返回
            DataSource.getInstance().setChannel(code, -1);
            return;
        }
        // The channel is passed as the raw signed byte.
        byte channel = body[1];
        DataSource.getInstance().setChannel(code, channel);
    }


    /**
     * 设置时区，经纬度
     * */
    public static void setLocation(byte[] body, byte[] gatewayID) {
        byte code = body[0];
        if (code != GlobalReturnCodeEnum.Success.getCode()) {
            //失败返回
            DataSource.getInstance().setLocation(code,null,0,0L,0L);
            return;
        }
        byte timezone = body[1];
        int year = (((body[2] & 0xFF) << 8) | (body[3] & 0xFF));
        byte month = body[4];
        byte day = body[5];
        byte hour = body[6];
        byte min = body[7];
        byte second = body[8];
        byte dst = body[9];
        // DST plus one is appended after the time. For example, hour 8, minute 5, second 0 and DST
        // 0 end the string with "8:5:0 1".
        String data = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day) + " "
                + String.valueOf(hour) + ":" + String.valueOf(min) + ":" + String.valueOf(second) + " " + String.valueOf(dst + 1);
        // Longitude sits at bytes 10 to 13 and latitude at 14 to 17, both big-endian, so a
        // successful body needs at least 18 bytes.
        long longitude = (long) ((body[10] & 0xFF) << 24) |
                (body[11] & 0xFF) << 16 |
                (body[12] & 0xFF) << 8 |
                (body[13] & 0xFF);
        long latitude = (long) ((body[14] & 0xFF) << 24) |
                (body[15] & 0xFF) << 16 |
                (body[16] & 0xFF) << 8 |
                (body[17] & 0xFF);
        DataSource.getInstance().setLocation(code,data,timezone,longitude,latitude);
    }

    public static void setUTC(byte[] body, byte[] gatewayID) {
        byte code = body[0];
        // Only the status byte is read and forwarded, without checking it.
        DataSource.getInstance().setUTC(code);
    }

    public static void setDST(byte[] body, byte[] gatewayID) {
        byte code = body[0];
        // Like setUTC, this forwards the status byte alone.
        DataSource.getInstance().setDST(code);
    }
}
