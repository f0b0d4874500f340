/*
 * Decodes reply and report payloads from the gateway's serial protocol into SdkDevice objects,
 * SdkLockUser objects and plain values, then hands each result to the DataSource singleton. Most
 * public handlers read a status byte at index 0 and report null, -1 or zero arguments when it is
 * not the success code. Otherwise they strip the header bytes and pass the rest to decodeDvc.
 * decodeDvc parses a device record at fixed offsets and then calls decodeDvcAttrs, which picks a
 * parser for the 24-byte attribute block by device type ID. Some handlers also ask SerialHandler
 * for a fresh device list or for gateway info, and allowInNet keeps the last packet it saw in
 * static state.
 */
package com.calvilia.sdk30.data.parseCommand.decode;

import android.util.Log;

import com.calvilia.sdk30.data.bean.SdkDevice;
import com.calvilia.sdk30.data.bean.SdkLockUser;
import com.calvilia.sdk30.global.GlobalReturnCodeEnum;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.global.types.DeviceTypeIDEnum;
import com.calvilia.sdk30.sdkinterface.DataSource;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.TransformUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class DecodeDevice {
    private static String TAG = "DecodeDevice";

    /**
     * Holds the array most recently passed to allowInNet. It is static, so every caller shares it,
     * and only the latest array is remembered.
     */
    static byte[] lastPacket = null;
    private static int currentCount;
    private static int totalCount;

    public static void allowInNet(byte[] dataPacket, byte[] gateWayEUI) {
        // This compares references, not contents. Only the very same array object delivered again
        // is skipped; an equal copy in a new array is decoded again.
        if (lastPacket == dataPacket) {
            LogZS.d(TAG, "允许添加数据包重复：" + TransformUtil.byte2HexStr(dataPacket));
            return;
        }
        // The packet is stored before its status is checked, so a failed packet also becomes the
        // one that the next call is compared against.
        lastPacket = dataPacket;

        byte status;
        byte[] dvcPacket;
        status = dataPacket[0];
        if (status != GlobalReturnCodeEnum.Success.getCode()) {
            DataSource.getInstance().allowInNet(status, null);
            return;
        }
        // The array is sized before the length check. A one-byte success packet gives an empty
        // array, and because of the check below no callback is made at all.
        dvcPacket = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, dvcPacket, 0, dvcPacket.length);

        if (dataPacket.length > 1) {
            SdkDevice device = decodeDvc(dvcPacket);
            DataSource.getInstance().allowInNet(status, device);
        }
    }

    /**
     *禁止入网
     */
    public static void forbidInNet(byte[] dataPacket, byte[] gateWayEUI) {
        // Only the status byte is read; any bytes after it are ignored.
        byte status = dataPacket[0];
        DataSource.getInstance().forbidInNet(status);
    }

    /**
     * 删除设备
     *
     * @param dataPacket
     * @param gateWayEUI
     */
    public static void deleteDevice(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        // The device number is a big-endian 16-bit value at indexes 1-2, so 0x01,0x2C gives 300.
        // It is read whatever the status is, so even a failure reply must be at least three bytes
        // long.
        int dvcNum = ((dataPacket[1] & 0xFF) << 8) | (dataPacket[2] & 0xFF);
        DataSource.getInstance().deleteDevice(status, dvcNum);
    }

    /**
     * 获取设备属性
     *
     * @param dataPacket
     * @param gateWayEUI
     */
    public static void getDeviceInfo(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        if (status != GlobalReturnCodeEnum.Success.getCode()) {
            DataSource.getInstance().getDeviceInfo(status, null);
            return;
        }
        // On success the device record starts right after the status byte.
        byte[] dvcPacket = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, dvcPacket, 0, dvcPacket.length);

        SdkDevice device = decodeDvc(dvcPacket);
        DataSource.getInstance().getDeviceInfo(status, device);
    }

    /**
     * 报警设备
     *
     * @param dataPacket
     * @param gateWayEUI
     */
    public static void alertDeviceInfo(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        if (status != GlobalReturnCodeEnum.Success.getCode()) {
            DataSource.getInstance().alertDeviceInfo(status, null);
            return;
        }
        byte[] dvcPacket = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, dvcPacket, 0, dvcPacket.length);

        SdkDevice device = decodeDvc(dvcPacket);
        DataSource.getInstance().alertDeviceInfo(status, device);
    }


    /**
     * 获取 IAS 传感器状态
     *
     * @param dataPacket
     * @param gateWayEUI
     */
    public static void getIASSensorStatus(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        // dataPacket[1] is read before the status check, so even a failure reply needs two bytes
        // or an ArrayIndexOutOfBoundsException is thrown.
        byte dvcStatus = dataPacket[1];
        if (status != GlobalReturnCodeEnum.Success.getCode()) {
            DataSource.getInstance().getIASSensorStatus(status, -1);
            return;
        }
        byte[] dvcPacket = new byte[dataPacket.length - 2];
        System.arraycopy(dataPacket, 2, dvcPacket, 0, dvcPacket.length);
        // Only the byte at index 1 reaches the callback; the copied bytes after it are not decoded
        // here.
        DataSource.getInstance().getIASSensorStatus(status, dvcStatus);
    }


    public static void setIASSensorLevel(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        byte dvcStatus = dataPacket[1];
        // Failure is reported through getIASSensorStatus with -1. Success instead goes through
        // alertDeviceInfo with a device decoded from index 2 onward.
        if (status != GlobalReturnCodeEnum.Success.getCode()) {
            DataSource.getInstance().getIASSensorStatus(status, -1);
            return;
        }
        byte[] dvcPacket = new byte[dataPacket.length - 2];
        System.arraycopy(dataPacket, 2, dvcPacket, 0, dvcPacket.length);
        SdkDevice device = decodeDvc(dvcPacket);
        DataSource.getInstance().alertDeviceInfo(status, device);
    }


    /**
     * 获取设备列表
     *
     * @param dataPacket
     * @param gateWayEUI
     */
    public static void getDeviceList(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        if (status != GlobalReturnCodeEnum.Success.getCode()) {
            DataSource.getInstance().getDeviceList(status, -1, -1, null, null);
            return;
        }
        // Byte 1 selects the reply layout: 0x00 is a list of device numbers and 0x01 is one full
        // device record. Any other value produces no callback.
        byte enterType = dataPacket[1];
        if (enterType == 0x00) {// 设备编号列表
            int dvcCount = ((dataPacket[2] & 0xFF) << 8) | (dataPacket[3] & 0xFF);
            List<Integer> deviceList = new ArrayList<>();
            int offset = 4;
            // The loop stops at dvcCount or when fewer than two bytes remain. Example: dvcCount 3
            // in an 8-byte packet reads the pairs at 4-5 and 6-7, then offset 8 fails 9 < 8. Two
            // numbers are listed, but the header count of 3 is still reported.
            for (int i = 0; i < dvcCount && offset + 1 < dataPacket.length; i++) {
                int deviceNum = ((dataPacket[offset++] & 0xFF) << 8) | (dataPacket[offset++] & 0xFF);
                deviceList.add(deviceNum);
            }
            DataSource.getInstance().getDeviceList(status, enterType, dvcCount, null, deviceList);

        } else if (enterType == 0x01) {// 单个设备信息
            // In the single-device layout the record starts at index 2, after the status and
            // layout bytes.
            byte[] dvcPacket = new byte[dataPacket.length - 2];
            System.arraycopy(dataPacket, 2, dvcPacket, 0, dvcPacket.length);
            SdkDevice device = decodeDvc(dvcPacket);
            DataSource.getInstance().getDeviceList(status, enterType, -1, device, null);
        }
    }

    /**
     * 获取设备软件版本号
     *
     * @param dataPacket
     * @param gateWayEUI
     */
    public static void getDeviceVersion(byte[] dataPacket, byte[] gateWayEUI) {
        LogZS.i(TAG, "获取设备软件版本号返回信息：" + TransformUtil.byte2HexStr(dataPacket));
        // The whole packet, index 0 included, is decoded as a device record. The callback status
        // is always 0 whatever the bytes hold.
        byte[] dvcPacket = new byte[dataPacket.length];
        System.arraycopy(dataPacket, 0, dvcPacket, 0, dataPacket.length - 0);
        SdkDevice device = decodeDvc(dvcPacket);

        DataSource.getInstance().getDeviceVersion(0, device);
    }

    /**
     *  开关设备
     *
     * @param dataPacket
     * @param gateWayEUI
     */
    public static void switchDevice(byte[] dataPacket, byte[] gateWayEUI) {
        LogZS.e(TAG, "dataPacket->" + dataPacket.length);
        byte status = dataPacket[0];
        if (status != GlobalReturnCodeEnum.Success.getCode()) {
            DataSource.getInstance().switchDevice(status, 0, null);
            return;
        }
        // 非广播情况下接收到的信息
        if (1 < dataPacket.length) {
            byte[] dvcPacket = new byte[dataPacket.length - 1];
            System.arraycopy(dataPacket, 1, dvcPacket, 0, dataPacket.length - 1);
            SdkDevice device = decodeDvc(dvcPacket);
            DataSource.getInstance().switchDevice(status, device.getDeviceNumber(), device);
            LogZS.e(TAG, "switchDevice->非广播接收->返回设备属性值");
        } else {// 广播接收
            // 执行 获取设备列表
            LogZS.e(TAG, "switchDevice->广播接收->获取设备列表");
            SerialHandler.getInstance().getDeviceList();
            DataSource.getInstance().switchDevice(status, 0, null);
        }
    }

    /**
     *  灯光亮度命令
     *
     * @param dataPacket
     * @param gateWayEUI
     */
    public static void deviceLightness(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        if (status != GlobalReturnCodeEnum.Success.getCode()) {
            DataSource.getInstance().deviceLightness(status, 0, 0, 0);
            return;
        }
        // 非广播情况下接收到的信息
        if (1 < dataPacket.length) {
            byte[] dvcPacket = new byte[dataPacket.length - 1];
            System.arraycopy(dataPacket, 1, dvcPacket, 0, dataPacket.length - 1);
            SdkDevice device = decodeDvc(dvcPacket);
            // Level and status come from fields that decodeDvcAttrs filled in. For device types
            // whose parser does not set them, they keep the values SdkDevice holds by default.
            DataSource.getInstance().deviceLightness(status, device.getDeviceNumber(), device.getDeviceLevel(), device.getDeviceStatus());
        } else {// 广播接收
            // 执行 获取设备列表
            SerialHandler.getInstance().getDeviceList();
            DataSource.getInstance().deviceLightness(status, 0, 0, 0);
        }
    }

    /**
     * 色温命令
     *
     * @param dataPacket
     * @param gateWayEUI
     */
    public static void deviceColorTemp(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        if (status != GlobalReturnCodeEnum.Success.getCode()) {
            LogZS.e(TAG, "控制色温失败：" + GlobalReturnCodeEnum.getDescription(status));
            DataSource.getInstance().deviceColorTemp(status, 0, 0, 0, 0);
            return;
        }
        // 非广播情况下接收到的信息
        if (1 < dataPacket.length) {
            byte[] dvcPacket = new byte[dataPacket.length - 1];
            System.arraycopy(dataPacket, 1, dvcPacket, 0, dataPacket.length - 1);
            SdkDevice device = decodeDvc(dvcPacket);
            // Color temperature, hue and saturation are set only by the lightAttr and
            // lightPlugAttr parsers. Other types report whatever the device object holds for them.
            DataSource.getInstance().deviceColorTemp(status, device.getDeviceNumber(), device.getDeviceColorTemperature(), device.getDeviceHue(), device.getDeviceSat());
            LogZS.i(TAG + "->deviceColorTemp", device.toString());
        } else {// 广播接收
            // 执行 获取设备列表
            SerialHandler.getInstance().getDeviceList();
            DataSource.getInstance().deviceColorTemp(status, 0, 0, 0, 0);
        }
    }

    /**
     * color色度命令
     *
     * @param dataPacket
     * @param gateWayEUI
     */
    public static void deviceColor(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        if (status != GlobalReturnCodeEnum.Success.getCode()) {
            LogZS.e(TAG, "控制颜色失败：" + GlobalReturnCodeEnum.getDescription(status));
            DataSource.getInstance().deviceColor(status, 0, 0, 0, 0, 0);
            return;
        }
        // 非广播情况下接收到的信息
        if (1 < dataPacket.length) {
            byte[] dvcPacket = new byte[dataPacket.length - 1];
            System.arraycopy(dataPacket, 1, dvcPacket, 0, dataPacket.length - 1);
            SdkDevice device = decodeDvc(dvcPacket);
            DataSource.getInstance().deviceColor(status, device.getDeviceNumber(), device.getDeviceColorX(), device.getDeviceColorY(), device.getDeviceHue(), device.getDeviceSat());
            LogZS.i(TAG + "->deviceColor", device.toString());
        } else {// 广播接收
            // Unlike switchDevice, deviceLightness and deviceColorTemp, the broadcast case here
            // reports zeros without requesting the device list.
            DataSource.getInstance().deviceColor(status, 0, 0, 0, 0, 0);
        }
    }

    /**
     * 颜色坐标命令
     *
     * @param dataPacket
     * @param gateWayEUI
     */
    public static void deviceColorDisc(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        if (status != GlobalReturnCodeEnum.Success.getCode()) {
            LogZS.e(TAG, "控制颜色失败：" + GlobalReturnCodeEnum.getDescription(status));
            DataSource.getInstance().deviceColorDisc(status, null, null);
            return;
        }
        int offset = 1; // 记录解析到的偏移量
        // The device count is a big-endian 16-bit value at indexes 1-2, and offset ends at 3.
        int num = ((dataPacket[offset++] & 0xFF) << 8) | (dataPacket[offset++] & 0xFF);
        LogZS.e(TAG, "设备数量->" + num);
        // The array is capped by the number of whole pairs left, so a header count larger than the
        // packet cannot run past its end here. Example: a 15-byte packet with count 2 gives min(2,
        // 12 / 2 = 6) = 2. The numbers sit at 3-6 and offset ends at 7.
        int[] dvcNums = new int[Math.min(num, (dataPacket.length - offset) / 2)];
        for (int i = 0; i < dvcNums.length; i++) {
            dvcNums[i] = ((dataPacket[offset++] & 0xFF) << 8);
            dvcNums[i] |= ((dataPacket[offset++] & 0xFF));
        }
        LogZS.e(TAG, "dvcNums->" + Arrays.toString(dvcNums));

        // Two floats follow the numbers, x at offset..offset+3 and y at offset+4..offset+7, each
        // reversed before conversion. In the 15-byte example they fill 7-14. A shorter packet
        // throws inside the try, and both entries stay null.
        String[] loc = new String[2];
        try {
            byte[] data = new byte[4];
            System.arraycopy(dataPacket, offset, data, 0, 4);
            float x = TransformUtil.byte2float(TransformUtil.bytesRevers(data), 0);
            data = new byte[4];
            System.arraycopy(dataPacket, offset + 4, data, 0, 4);
            float y = TransformUtil.byte2float(TransformUtil.bytesRevers(data), 0);
            loc[0] = Float.toString(x);
            loc[1] = Float.toString(y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogZS.e(TAG, "坐标->" + Arrays.toString(loc));

        DataSource.getInstance().deviceColorDisc(status, dvcNums, loc);

    }

    /**
     * 识别设备命令
     *
     * @param dataPacket
     * @param gateWayEUI
     */
    public static void deviceIdentify(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        if (status != GlobalReturnCodeEnum.Success.getCode()) {
            LogZS.e(TAG, "设备识别失败：" + GlobalReturnCodeEnum.getDescription(status));
            DataSource.getInstance().deviceIdentify(status, null);
            return;
        }
        // A success reply holding only the status byte produces no callback.
        if (dataPacket.length > 1) {
            byte[] dvcPacket = new byte[dataPacket.length - 1];
            System.arraycopy(dataPacket, 1, dvcPacket, 0, dataPacket.length - 1);
            SdkDevice device = decodeDvc(dvcPacket);
            if (device == null) {
                LogZS.e(TAG, "未取到设备信息：");
            }
            LogZS.i(TAG, "deviceIdentify: " + device.toString());
            DataSource.getInstance().deviceIdentify(status, device);
        }
    }

    /**
     * 传感器上报
     *
     * @param dataPacket
     * @param gateWayEUI
     */
    public static void trigger(byte[] dataPacket, byte[] gateWayEUI) {
        // While no gateway is known the packet is not decoded; only a gateway info request is
        // sent.
        if (GlobalVar.currentGateway == null) {
            SerialHandler.getInstance().getGatewayInfo();
        } else {
            // For gateway software version 6 or lower, triggerNew and then triggerOld both parse
            // the same packet. Each has its own try/catch, so a failure in one does not stop the
            // other. Above 6, only triggerNew2 runs.
            if (Integer.valueOf(GlobalVar.currentGateway.getGatewaySoftwareVersion()) <= 6) {
                triggerNew(dataPacket);
                triggerOld(dataPacket);
            } else {
                triggerNew2(dataPacket);
            }
        }
    }

    public static void deviceOnOffLine(byte[] dataPacket, byte[] gateWayEUI) {
        // No status check is made. The payload after index 0 is decoded whether or not the status
        // is success, so a failure reply must still carry a full device record. addCtrlKey through
        // setDoorLockControl, setSirenDeviceControl and disco follow the same pattern.
        byte status = dataPacket[0];
        byte[] packet = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, packet, 0, dataPacket.length - 1);
        SdkDevice device = decodeDvc(packet);
        DataSource.getInstance().deviceOnOffLine(status, device);
    }

    public static void resetGateway() {
        // This command carries no payload; only the DataSource callback is made.
        DataSource.getInstance().resetGateway();
    }

    public static void addCtrlKey(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        byte[] packet = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, packet, 0, dataPacket.length - 1);
        SdkDevice device = decodeDvc(packet);
        DataSource.getInstance().addCtrlKey(status, device);
    }

    public static void delCtrlKey(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        byte[] packet = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, packet, 0, dataPacket.length - 1);
        SdkDevice device = decodeDvc(packet);
        DataSource.getInstance().delCtrlKey(status, device);
    }

    public static void setModeCentralite(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        byte[] packet = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, packet, 0, dataPacket.length - 1);
        SdkDevice device = decodeDvc(packet);
        DataSource.getInstance().setModeCentralite(status, device);
    }

    public static void setCentraliteHeat(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        byte[] packet = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, packet, 0, dataPacket.length - 1);
        SdkDevice device = decodeDvc(packet);
        DataSource.getInstance().setCentraliteHeat(status, device);
    }

    public static void setCentraliteCool(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        byte[] packet = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, packet, 0, dataPacket.length - 1);
        SdkDevice device = decodeDvc(packet);
        DataSource.getInstance().setCentraliteCool(status, device);
    }

    public static void setCentraliteTempmode(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        byte[] packet = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, packet, 0, dataPacket.length - 1);
        SdkDevice device = decodeDvc(packet);
        DataSource.getInstance().setCentraliteTempmode(status, device);
    }

    public static void setDoorLockControl(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        byte[] packet = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, packet, 0, dataPacket.length - 1);
        SdkDevice device = decodeDvc(packet);
        DataSource.getInstance().setDoorLockControl(status, device);
    }

    public static void setDoorLockSet(byte[] dataPacket, byte[] gateWayEUI) {
        // The whole packet, status byte included, goes to doorLockAccountSet, so the lock's device
        // id is taken from indexes 0-1.
        SdkLockUser user = doorLockAccountSet(dataPacket);
        DataSource.getInstance().setDoorLockSet(user);
    }

    public static void setDoorLockOpt(byte[] dataPacket, byte[] gateWayEUI) {
        // As with setDoorLockSet, the entire packet is parsed from index 0 by doorLockAccountsOpt.
        SdkLockUser user = doorLockAccountsOpt(dataPacket);
        DataSource.getInstance().setDoorLockOpt(user);
    }

    public static void setDoorLockLrb(byte[] dataPacket, byte[] gateWayEUI) {
        // The status and payload are read, but nothing is decoded or reported for this command.
        byte status = dataPacket[0];
        byte[] packet = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, packet, 0, dataPacket.length - 1);
    }

    public static void setDoorLockAlu(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        byte[] packet = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, packet, 0, dataPacket.length - 1);
        // The payload after the status byte is parsed as an account list. The status is passed as
        // the second argument of the callback.
        List<SdkLockUser> list = doorLockAccountsAlu(packet);
        DataSource.getInstance().setDoorLockAlu(list, status);
    }

    public static void setSirenDeviceControl(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        byte[] packet = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, packet, 0, dataPacket.length - 1);
        SdkDevice device = decodeDvc(packet);
        DataSource.getInstance().setSirenDeviceControl(status, device);
    }

    /**
     * Routes the 24-byte attribute block to a parser chosen by dvcTypeID. Each parser writes its
     * fields into the given device, and profileId is not consulted. A type code that matches no
     * call leaves the attribute fields at whatever SdkDevice holds by default.
     */
    private static void decodeDvcAttrs(byte[] dvcAttrs, int dvcTypeID, int profileId, SdkDevice device) {
        // These first two type codes return at once after lightAttr and never reach the chains
        // below.
        if (DeviceTypeIDEnum.DeviceTypeIDToggleLight.getCode() == dvcTypeID) {
            // 一键开关灯
            lightAttr(dvcAttrs, device);
            return;
        }
        if (DeviceTypeIDEnum.DeviceTypeIDColorTemperatureLampJZGD.getCode() == dvcTypeID) {
            // 调光调色灯
            lightAttr(dvcAttrs, device);
            return;
        }
        // 解析后继续向下匹配类型
        if (DeviceTypeIDEnum.DeviceTypeIDColorTempLight1.getCode() == dvcTypeID) {
            // No return follows lightPlugAttr, so the same type code is still compared with every
            // test below.
            lightPlugAttr(dvcAttrs, device);
        }
        if (DeviceTypeIDEnum.DeviceTypeIDHueColorLamp.getCode() == dvcTypeID) {
            // 扩展彩色灯
            lightAttr(dvcAttrs, device);
        } else if (DeviceTypeIDEnum.DeviceTypeIDColorLampLight.getCode() == dvcTypeID) {
            // 彩色灯
            lightAttr(dvcAttrs, device);
        } else {
            LogZS.v(TAG, "decodeDvcAttrs");
            // This inner chain is reached only when neither of the two color lamp codes just above
            // matched.
            if (DeviceTypeIDEnum.DeviceTypeIDColorLamp.getCode() == dvcTypeID) {  // 扩展彩色灯
                lightAttr(dvcAttrs, device);
            } else if (DeviceTypeIDEnum.DeviceTypeIDColorLight.getCode() == dvcTypeID) {  // 彩色灯
                lightAttr(dvcAttrs, device);

            } else if (DeviceTypeIDEnum.DeviceTypeIDColorTemperatureLamp.getCode() == dvcTypeID) { // 扩展调光灯
                lightAttr(dvcAttrs, device);
            } else if (DeviceTypeIDEnum.DeviceTypeIDDimmableLight.getCode() == dvcTypeID) {  // 调光灯
                lightAttr(dvcAttrs, device);

            } else if (DeviceTypeIDEnum.DeviceTypeIDDimLamp.getCode() == dvcTypeID) {  // 扩展单色调光灯
                lightAttr(dvcAttrs, device);

            } else if (DeviceTypeIDEnum.DeviceTypeIDDimSwitch.getCode() == dvcTypeID) { // 调光开关
                lightAttr(dvcAttrs, device);

            } else if (DeviceTypeIDEnum.DeviceTypeIDOccupancySensor.getCode() == dvcTypeID) {  // 小米综合传感器
                // Both sensor type codes here share the UniversalAttr layout.
                UniversalAttr(dvcAttrs, device);

            } else if (DeviceTypeIDEnum.DeviceTypeIDXiaoMiSensor.getCode() == dvcTypeID) {  // 小米综合传感器(自定义)
                UniversalAttr(dvcAttrs, device);

            } else if (DeviceTypeIDEnum.DeviceTypeIDWindowCurtain.getCode() == dvcTypeID) { // 窗帘
                WindowCoverAttr(dvcAttrs, device);

            } else if (DeviceTypeIDEnum.DeviceTypeIDHumanSensor.getCode() == dvcTypeID) { // 扩展人体传感器
                IASAttr(dvcAttrs, device);

            } else if (DeviceTypeIDEnum.DeviceTypeIDThermostat.getCode() == dvcTypeID) {//中央空调
                centraliteAttr(dvcAttrs, device);

            } else if (DeviceTypeIDEnum.DeviceTypeIDDoorLock.getCode() == dvcTypeID) {//锁
                doorlockAttr(dvcAttrs, device);

            } else if (DeviceTypeIDEnum.DeviceTypeIDSirenDevice.getCode() == dvcTypeID) {//警笛
                sirenDeviceAttr(dvcAttrs, device);
            } else if (DeviceTypeIDEnum.DeviceTypeIDSmartPlug.getCode() == dvcTypeID) {// 智能插座
                smartSocket(dvcAttrs, device);
            } else if (DeviceTypeIDEnum.DeviceTypeIDMainsPowerOutlet.getCode() == dvcTypeID
                    || DeviceTypeIDEnum.DeviceTypeIDOnOffOutput.getCode() == dvcTypeID
                    || DeviceTypeIDEnum.DeviceTypeIDOnOffPluginUnit.getCode() == dvcTypeID
                    || DeviceTypeIDEnum.DeviceTypeIDDimmableunit.getCode() == dvcTypeID) {// 普通插座
                // Four type codes share the plain socket layout, which reads only online and
                // status.
                normalSocket(dvcAttrs, device);
            } else if (DeviceTypeIDEnum.DeviceTypeIDGeneral.getCode() == dvcTypeID) { // 普通照明灯具
                normalLightSocket(dvcAttrs, device);
            } else if (DeviceTypeIDEnum.DeviceTypeIDColorController.getCode() == dvcTypeID) { // 彩色控制器
                ctrlAttr(dvcAttrs, device);
            } else if (DeviceTypeIDEnum.DeviceTypeIDLightingRemotes.getCode() == dvcTypeID) { // 照明开关
                ctrlAttr(dvcAttrs, device);
            } else if (DeviceTypeIDEnum.DeviceTypeIDLightingRemotes1.getCode() == dvcTypeID) { // 照明开关1
                ctrlAttr(dvcAttrs, device);
            } else if (DeviceTypeIDEnum.DeviceTypeIDLightingRemotes2.getCode() == dvcTypeID) { // 照明开关2
                ctrlAttr(dvcAttrs, device);
            } else if (DeviceTypeIDEnum.DeviceTypeIDUnidentified.getCode() == dvcTypeID) {//未识别设备
                LogZS.e(TAG, "未识别设备：" + dvcTypeID);
                // otherDevice reads two bytes and leaves the device unchanged. The type code is
                // logged, and the record keeps only the basic fields set by decodeDvc.
                otherDevice(dvcAttrs, device);
            } else {
                if (DeviceTypeIDEnum.DeviceTypeIDToggleLight.getCode() == dvcTypeID) {// 一键开关灯
                    lightAttr(dvcAttrs, device);
                } else if (DeviceTypeIDEnum.DeviceTypeIDColorTemperatureLamp.getCode() == dvcTypeID) {// 扩展调色温灯
                    lightAttr(dvcAttrs, device);
                } else if (DeviceTypeIDEnum.DeviceTypeIDColorTemperatureLampJZGD.getCode() == dvcTypeID) {// 调光调色灯
                    lightAttr(dvcAttrs, device);
                } else if (DeviceTypeIDEnum.DeviceTypeIDHueColorLamp.getCode() == dvcTypeID) {// 扩展彩色灯
                    lightAttr(dvcAttrs, device);
                } else if (DeviceTypeIDEnum.DeviceTypeIDLightingRemotes.getCode() == dvcTypeID) { // 照明开关
                    ctrlAttr(dvcAttrs, device);
                } else if (DeviceTypeIDEnum.DeviceTypeIDLightingRemotes1.getCode() == dvcTypeID) { // 照明开关1
                    ctrlAttr(dvcAttrs, device);
                } else if (DeviceTypeIDEnum.DeviceTypeIDLightingRemotes2.getCode() == dvcTypeID) { // 照明开关2
                    ctrlAttr(dvcAttrs, device);
                } else if (DeviceTypeIDEnum.DeviceTypeIDColorLamp.getCode() == dvcTypeID) {  // 扩展彩色灯
                    lightAttr(dvcAttrs, device);
                } else if (DeviceTypeIDEnum.DeviceTypeIDColorLight.getCode() == dvcTypeID) {  // 彩色灯
                    lightAttr(dvcAttrs, device);

                } else if (DeviceTypeIDEnum.DeviceTypeIDColorTemperatureLamp.getCode() == dvcTypeID) { // 扩展调光灯
                    lightAttr(dvcAttrs, device);
                } else if (DeviceTypeIDEnum.DeviceTypeIDDimmableLight.getCode() == dvcTypeID) {  // 调光灯
                    lightAttr(dvcAttrs, device);
                } else if (DeviceTypeIDEnum.DeviceTypeIDDimLamp.getCode() == dvcTypeID) {  // 扩展单色调光灯
                    lightAttr(dvcAttrs, device);
                } else if (DeviceTypeIDEnum.DeviceTypeIDDimSwitch.getCode() == dvcTypeID) { // 调光开关
                    lightAttr(dvcAttrs, device);

                } else if (DeviceTypeIDEnum.DeviceTypeIDHumanSensor.getCode() == dvcTypeID) {  // 人体传感器
                    IASAttr(dvcAttrs, device);

                } else if (DeviceTypeIDEnum.DeviceTypeIDMainsPowerOutlet.getCode() == dvcTypeID
                        || DeviceTypeIDEnum.DeviceTypeIDOnOffOutput.getCode() == dvcTypeID
                        || DeviceTypeIDEnum.DeviceTypeIDOnOffPluginUnit.getCode() == dvcTypeID
                        || DeviceTypeIDEnum.DeviceTypeIDDimmableunit.getCode() == dvcTypeID) {// 普通插座
                    normalSocket(dvcAttrs, device);
                } else if (DeviceTypeIDEnum.DeviceTypeIDWindowCurtain.getCode() == dvcTypeID) {// 窗帘
                } else if (DeviceTypeIDEnum.DeviceTypeIDSmartPlug.getCode() == dvcTypeID) {// 智能插座
                    smartSocket(dvcAttrs, device);
                } else if (DeviceTypeIDEnum.DeviceTypeIDUnidentified.getCode() == dvcTypeID) {//未识别设备
                    LogZS.e(TAG, "未识别设备：" + dvcTypeID);
                } else if (DeviceTypeIDEnum.DeviceTypeIDUnidentified.getCode() == dvcTypeID) {//未识别设备
                    LogZS.e(TAG, "未识别设备：" + dvcTypeID);
                    otherDevice(dvcAttrs, device);
                }
            }

        }
    }

    /**
     * Layout: 0 product ID (not stored), 1 reachability, 2 status, 3 level, 4-5 big-endian color
     * temperature, 6 hue, 7 saturation, 8-9 color X, 10-11 color Y, 12 lamp type, then two floats
     * at 13-16 and 17-20. That uses 21 of the 24 bytes.
     */
    public static SdkDevice lightAttr(byte[] dvcAttrs, SdkDevice device) {
        // 灯光属性
        int offset = 0;
        byte dvcProductID = dvcAttrs[offset++];
        byte reachability = dvcAttrs[offset++];
        byte dvcStatus = dvcAttrs[offset++];
        byte dvcLevel = dvcAttrs[offset++];
        // The same byte is read again as unsigned, so 0xFE gives level 254, while dvcLevel holds
        // -2.
        int dvclevel = dvcAttrs[offset - 1] & 0XFF;
        int colorTemperature = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);// 色温
        byte dvcHue = dvcAttrs[offset++];
        byte dvcSat = dvcAttrs[offset++];
        int dvcColorX = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);
        int dvcColorY = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);
        int dvcColorLampType = dvcAttrs[offset++] & 0xFF;
        String[] loc = new String[2];
        // The four bytes of each float are reversed before TransformUtil.byte2float reads them
        // from index 0. If copying or conversion throws, both location entries stay null and every
        // other field is still set.
        try {
            byte[] data = new byte[4];
            System.arraycopy(dvcAttrs, offset, data, 0, 4);
            float lng = TransformUtil.byte2float(TransformUtil.bytesRevers(data), 0);
            offset += 4;

            data = new byte[4];
            System.arraycopy(dvcAttrs, offset, data, 0, 4);
            float lati = TransformUtil.byte2float(TransformUtil.bytesRevers(data), 0);
            loc[0] = Float.toString(lng);
            loc[1] = Float.toString(lati);
            offset += 4;

        } catch (Exception e) {
            e.printStackTrace();
        }

        device.setDeviceOnline(reachability);
        device.setDeviceStatus(dvcStatus);
        device.setDeviceLevel(dvclevel);
        device.setDeviceColorTemperature(colorTemperature);
        device.setDeviceHue(dvcHue);
        device.setDeviceSat(dvcSat);
        device.setDeviceColorX(dvcColorX);
        device.setDeviceColorY(dvcColorY);
        device.setDeviceClp(dvcColorLampType);
        device.setLocation(loc);

        return device;
    }

    /**
     * The first 13 bytes match lightAttr. Electricity fields follow: 13-14 frequency, 15-16
     * voltage, 17-18 current, 19-22 power, 23 power factor, filling all 24 bytes. No location is
     * set here.
     */
    public static SdkDevice lightPlugAttr(byte[] dvcAttrs, SdkDevice device) {
        // 灯光属性
        int offset = 0;
        byte dvcProductID = dvcAttrs[offset++];
        byte reachability = dvcAttrs[offset++];
        byte dvcStatus = dvcAttrs[offset++];
        byte dvcLevel = dvcAttrs[offset++];
        int dvclevel = dvcAttrs[offset - 1] & 0XFF;
        int colorTemperature = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);// 色温
        byte dvcHue = dvcAttrs[offset++];
        byte dvcSat = dvcAttrs[offset++];
        int dvcColorX = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);
        int dvcColorY = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);
        int dvcColorLampType = dvcAttrs[offset++] & 0xFF;

        int dvcElecFrequency = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);
        int dvcElecVolatage = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);
        int dvcElecCurrent = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);
        // Four bytes are combined big-endian into one power value, with the first byte in the top
        // position.
        long dvcElecPower = ((long) ((dvcAttrs[offset++] & 0xFF) << 24) | (dvcAttrs[offset++] & 0xFF) << 16
                | (dvcAttrs[offset++] & 0xFF) << 8 | (dvcAttrs[offset++] & 0xFF));
        int dvcElecPowerFactor = dvcAttrs[offset++];

        device.setDeviceOnline(reachability);
        device.setDeviceStatus(dvcStatus);
        device.setDeviceLevel(dvclevel);
        device.setDeviceColorTemperature(colorTemperature);
        device.setDeviceHue(dvcHue);
        device.setDeviceSat(dvcSat);
        device.setDeviceColorX(dvcColorX);
        device.setDeviceColorY(dvcColorY);
        device.setDeviceClp(dvcColorLampType);

        device.setDeviceElectmeasFrequency(dvcElecFrequency);// 频率
        // Scaling examples: raw voltage 22050 / 100 = 220.5 V, current 5000 / 10000 = 0.5 A, power
        // 110000 / 1000 = 110.0 W, and factor 95 / 100 = 0.95.
        device.setDeviceElectmeasVolatage((float) dvcElecVolatage / 100);// 电压 (单位:V)
        device.setDeviceElectmeasCurrent((float) dvcElecCurrent / 10000);// 电流 (单位:A)
        device.setDeviceElectmeasPower((float) dvcElecPower / 1000);// 功率 W
        device.setDeviceElectmeasPowerFactor((float) dvcElecPowerFactor / 100);// 功率因素
        return device;
    }

    /**
     * Layout: 0 product ID, 1 reachability, 2 switch, 3 lever, 4 percent, 5 power window. The last
     * four are unsigned. Reachability is written both through setDeviceOnline and setOnline.
     */
    public static SdkDevice WindowCoverAttr(byte[] dvcAttrs, SdkDevice device) {
        int offset = 0;
        byte dvcProductID = dvcAttrs[offset++];
        byte reachability = dvcAttrs[offset++];

        int dvcSwt = dvcAttrs[offset++] & 0XFF;
        int dvcLever = dvcAttrs[offset++] & 0XFF;
        int dvcPercnt = dvcAttrs[offset++] & 0XFF;
        int dvcPowerWindow = dvcAttrs[offset++] & 0XFF;

        device.setDeviceOnline(reachability);
        device.setOnline(reachability);

        device.setSwt(dvcSwt);
        device.setLever(dvcLever);
        device.setPercnt(dvcPercnt);
        device.setPowerWindow(dvcPowerWindow);

        return device;
    }

    /**
     * Layout: 0 product ID, 1 reachability, 2-3 temperature, 4-5 humidity, 6-7 illuminance, 8
     * sensor data, 9-10 air pressure, 11 and 12 flag bytes, 13 level. The 16-bit values are
     * big-endian and unscaled.
     */
    public static SdkDevice UniversalAttr(byte[] dvcAttrs, SdkDevice device) {
        int offset = 0;
        byte dvcProductID = dvcAttrs[offset++];
        byte reachability = dvcAttrs[offset++];
        int PirTemperature = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);// 温度值
        int PirHumidity = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);// 湿度值
        int PirIlluminance = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);// 光照强度值
        int dvcSensorData = dvcAttrs[offset++] & 0XFF;
        int PirAirPressure = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);// 气压值
        byte revPush = dvcAttrs[offset++];
        byte defence = dvcAttrs[offset++];
        int pirLevel = dvcAttrs[offset++] & 0XFF;

        device.setDeviceOnline(reachability);
        device.setDeviceSensorData(dvcSensorData);
        device.setIlluminance(PirIlluminance);
        device.setPirTemperature(PirTemperature);
        device.setHumidity(PirHumidity);
        device.setAirPressure(PirAirPressure);
        // Both flags come from the byte at index 11, bit 0x01 and bit 0x02. They are stored as
        // masked values, so 0 or 1 and 0 or 2. The byte at index 12 is read but not stored.
        device.setRevPush((byte) (revPush & 0x01));
        device.setDefence((byte) (revPush & 0x02));

        device.setPirLevel(pirLevel);
        return device;
    }

    /**
     * Layout: 0 product ID, 1 reachability, 2 sensor control flags, 3 battery state, 4-5 sensor
     * data, 6-7 zone type. The 16-bit values are big-endian.
     */
    public static SdkDevice IASAttr(byte[] dvcAttrs, SdkDevice device) {
        int offset = 0;
        byte dvcProductID = dvcAttrs[offset++];
        byte reachability = dvcAttrs[offset++];
        byte dvcSensorCtrl = dvcAttrs[offset++];// 传感器控制
        int DvcBState = dvcAttrs[offset++] & 0XFF;// 电池电量
        int dvcSensorData = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);
        int iasZoneType = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);// 报警区域传感器类型

        device.setDeviceOnline(reachability);

        device.setDeviceSensorCtrl(dvcSensorCtrl);
        // The push and defence flags are bits 0x01 and 0x02 of the sensor control byte, kept as
        // masked values.
        device.setRevPush((byte) (dvcSensorCtrl & 0x01));
        device.setDefence((byte) (dvcSensorCtrl & 0x02));
        device.setDeviceBatteryState(DvcBState);
        device.setDeviceSensorData(dvcSensorData);
        // Status is the low two bits and the voltage flag is bit 0x08. Example: sensor data 0x0009
        // gives status 0x01 and voltage flag 0x08.
        device.setDeviceStatus((byte) (dvcSensorData & 0x03));
        device.setVolatageSatuts((byte) (dvcSensorData & 0x08));
        device.setDeviceZoneType(iasZoneType);

        return device;
    }

    /**
     * Layout: 0 product ID, 1 online, 2 button count, 3 enable, 4-5 big-endian group number, 6
     * control function, then one key-function byte per button from index 7.
     */
    public static SdkDevice ctrlAttr(byte[] dvcAttrs, SdkDevice device) {
        int offset = 0;
        byte dvcProductID = dvcAttrs[offset++];
        int Online = dvcAttrs[offset++] & 0XFF;
        int ButtonCount = dvcAttrs[offset++] & 0XFF;
        int enable = dvcAttrs[offset++] & 0XFF;
        int grpNum = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);
        int ctrlFun = dvcAttrs[offset++] & 0xFF;

        int[] KeyFunc = new int[ButtonCount];
        // Entries are filled until ButtonCount or the end of the array. With the 24-byte block
        // from decodeDvc at most 17 are read, from indexes 7-23. ButtonCount 20 therefore leaves
        // the last 3 entries at 0.
        for (int i = 0; i < KeyFunc.length && offset < dvcAttrs.length; i++) {
            KeyFunc[i] = dvcAttrs[offset++] & 0xFF;
        }

        device.setDeviceOnline((byte) Online);
        device.setButtonCount(ButtonCount);
        device.setEnable(enable);
        device.setCtrlGrpNum(grpNum);
        device.setCtrlFun(ctrlFun);
        device.setKeyFunc(KeyFunc);
        return device;
    }

    /**
     * Layout: 0 product ID, 1 online, 2-3 temperature, 4 mode, 5 fan, 6-7 heat setpoint, 8-9 cool
     * setpoint. The 16-bit values are big-endian and stored without scaling.
     */
    public static SdkDevice centraliteAttr(byte[] dvcAttrs, SdkDevice device) {
        int offset = 0;
        byte dvcProductID = dvcAttrs[offset++];
        int Online = dvcAttrs[offset++] & 0XFF;
        int Temperature = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);
        int Mode = dvcAttrs[offset++] & 0XFF;
        int Fan = dvcAttrs[offset++] & 0XFF;
        int HeatSet = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);
        int CoolSet = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);

        device.setOnline(Online);
        device.setDeviceOnline((byte) Online);
        device.setTemperature(Temperature);
        device.setMode(Mode);
        device.setFan(Fan);
        device.setHeatSet(HeatSet);
        device.setCoolSet(CoolSet);

        return device;
    }

    /**
     * Layout: 0 product ID, 1 online, 2 lock state, 3 source, 4 alarm, 5 control, each read
     * unsigned.
     */
    public static SdkDevice doorlockAttr(byte[] dvcAttrs, SdkDevice device) {
        int offset = 0;
        byte dvcProductID = dvcAttrs[offset++];
        int Online = dvcAttrs[offset++] & 0XFF;
        int lock = dvcAttrs[offset++] & 0XFF;
        int source = dvcAttrs[offset++] & 0XFF;
        int alarm = dvcAttrs[offset++] & 0XFF;
        int ctrl = dvcAttrs[offset++] & 0XFF;

        device.setDeviceOnline((byte) Online);
        device.setOnline(Online);
        device.setLock(lock);
        device.setSource(source);
        device.setAlarm(alarm);
        device.setCtrl(ctrl);
        // As in IASAttr, bits 0x01 and 0x02 of the control byte become the push and defence flags
        // as masked values.
        device.setRevPush((byte) (ctrl & 0x01));
        device.setDefence((byte) (ctrl & 0x02));

        return device;
    }

    /**
     * Layout: 0 product ID, 1 online, 2 voice, 3 shine, 4-5 big-endian duration.
     */
    public static SdkDevice sirenDeviceAttr(byte[] dvcAttrs, SdkDevice device) {
        int offset = 0;
        byte dvcProductID = dvcAttrs[offset++];
        int Online = dvcAttrs[offset++] & 0XFF;
        int voice = dvcAttrs[offset++] & 0XFF;
        int shine = dvcAttrs[offset++] & 0XFF;
        int duration = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);

        device.setOnline(Online);
        device.setDeviceOnline((byte) Online);
        device.setVoice(voice);
        device.setShine(shine);
        device.setDuration(duration);

        return device;
    }

    /**
     * 智能插座
     *
     * @param dvcAttrs
     * @param device
     */
    public static SdkDevice smartSocket(byte[] dvcAttrs, SdkDevice device) {
        // The index comments give each field's start. The byte at index 1 is what gets stored as
        // the online value, and byte 4 is a bit mask of which measurements the socket has.
        int offset = 0;
        byte dvcProductID = dvcAttrs[offset++];// 0
        byte sunDvcID = dvcAttrs[offset++];// 1
        byte dvcStatus = dvcAttrs[offset++];// 2
        int dvcLevel = dvcAttrs[offset++] & 0xFF;// 3
        int haveAttr = dvcAttrs[offset++] & 0xFF; // 4
        int dvcElecFrequency = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);// 5
        int dvcElecVolatage = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);// 7
        int dvcElecCurrent = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);// 9
        long dvcElecPower = ((long) ((dvcAttrs[offset++] & 0xFF) << 24) | (dvcAttrs[offset++] & 0xFF) << 16
                | (dvcAttrs[offset++] & 0xFF) << 8 | (dvcAttrs[offset++] & 0xFF));// 11
        int dvcElecPowerFactor = dvcAttrs[offset++] & 0xFF;// 15

        device.setDeviceOnline(sunDvcID);
        // Each capability keeps its masked bit rather than 0 or 1. For example, haveAttr 0x06
        // gives haveFreq 2 and haveVol 4, and the other four flags 0.
        device.setHaveDim((haveAttr & 0x01));
        device.setHaveFreq((haveAttr & 0x02));
        device.setHaveVol((haveAttr & 0x04));
        device.setHaveCur((haveAttr & 0x08));
        device.setHavePower((haveAttr & 0x10));
        device.setHavePf((haveAttr & 0x20));
        device.setDeviceStatus(dvcStatus);
        device.setDeviceLevel(dvcLevel);
        device.setDeviceElectmeasFrequency(dvcElecFrequency);// 频率
        // The scaling matches lightPlugAttr. Here the power factor byte is read unsigned, so raw
        // 200 gives 2.0.
        float voltage = (float) dvcElecVolatage / 100;
        device.setDeviceElectmeasVolatage(voltage);// 电压(单位:V)
        float current = (float) dvcElecCurrent / 10000;
        device.setDeviceElectmeasCurrent(current);// 电流(单位:A)
        float power = (float) dvcElecPower / 1000;
        device.setDeviceElectmeasPower(power);// 功率W
        float powerFactor = (float) dvcElecPowerFactor / 100;
        device.setDeviceElectmeasPowerFactor(powerFactor);// 功率因素

        LogZS.e("smartSocket:", "设备ID=" + device.getDeviceNumber() + "-AC电压="
                + voltage + "-电流=" + current
                + "-功率=" + power + "-功率因子="
                + powerFactor);
        return device;
    }

    /**
     * 普通插座
     *
     * @param dvcAttrs
     * @param device
     */
    public static SdkDevice normalSocket(byte[] dvcAttrs, SdkDevice device) {
        // Only three bytes are read: byte 1 is stored as the online value and byte 2 as the
        // status.
        int offset = 0;
        byte dvcProductID = dvcAttrs[offset++];
        byte dvcID = dvcAttrs[offset++];
        byte dvcStatus = dvcAttrs[offset++];

        device.setDeviceOnline(dvcID);
        device.setDeviceStatus(dvcStatus);
        return device;
    }

    /**
     * 普通照明设备
     *
     * @param dvcAttrs
     * @param device
     */
    public static SdkDevice normalLightSocket(byte[] dvcAttrs, SdkDevice device) {
        // Like normalSocket, plus an unsigned level at index 3, so 0xFF gives 255.
        int offset = 0;
        byte dvcProductID = dvcAttrs[offset++];
        byte dvcID = dvcAttrs[offset++];
        byte dvcStatus = dvcAttrs[offset++];
        int dvcLevel = dvcAttrs[offset++] & 0xFF;

        device.setDeviceOnline(dvcID);
        device.setDeviceStatus(dvcStatus);
        device.setDeviceLevel(dvcLevel);

        return device;
    }

    /**
     * Layout: 0-1 device id, 2 operation, 3-4 user id, 5 user type, 6 status, 7-22 16-byte user
     * name, 23 password length, then the password bytes.
     */
    public static SdkLockUser doorLockAccountSet(byte[] dvcAttrs) {
        int offset = 0;
        int deviceId = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);
        int operation = dvcAttrs[offset++] & 0xFF;
        int userId = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);
        int usertype = dvcAttrs[offset++] & 0xFF;
        int status =dvcAttrs[offset++] & 0xFF;
        byte[] usernames = new byte[16];
        System.arraycopy(dvcAttrs, offset, usernames, 0, 16);
        offset += 16;
        // String.trim strips characters up to U+0020, NUL included, so zero padding at either end
        // of the 16 bytes is dropped from the name.
        String user = new String(usernames, Charset.forName("UTF-8")).trim();

        int len = dvcAttrs[offset++] & 0xFF;
        // The declared length is clamped to the bytes that remain. For example, len 10 with 6
        // bytes left copies 6, and setLen records the clamped 6.
        len = Math.min(len, dvcAttrs.length - offset);
        byte[] data = new byte[len];
        System.arraycopy(dvcAttrs, offset, data, 0, len);
        offset += len;
        String password = new String(data, Charset.forName("UTF-8")).trim();

        SdkLockUser lockUser = new SdkLockUser();
        lockUser.setDeviceId(deviceId);
        lockUser.setLen(len);
        lockUser.setOperate(operation);
        lockUser.setNumOfUser(0);
        lockUser.setPassword(password);
        lockUser.setStatus(status);
        lockUser.setUserId(userId);
        lockUser.setUserName(user);
        lockUser.setUsertype(usertype);

        return lockUser;
    }

    /**
     * Layout: 0-1 device id, 2 source, 3 operation, 4-5 user id, 6 user type, 7 status, 8 password
     * length, then the password. There is no user name field in this layout.
     */
    public static SdkLockUser doorLockAccountsOpt(byte[] dvcAttrs) {
        int offset = 0;
        int deviceId = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);
        int source = dvcAttrs[offset++] & 0xFF;
        int operation = dvcAttrs[offset++] & 0xFF;
        int userId = ((dvcAttrs[offset++] & 0xFF) << 8) | (dvcAttrs[offset++] & 0xFF);
        int usertype = dvcAttrs[offset++] & 0xFF;
        int status =dvcAttrs[offset++] & 0xFF;
        int len = dvcAttrs[offset++] & 0xFF;
        len = Math.min(len, dvcAttrs.length - offset);
        byte[] data = new byte[len];
        System.arraycopy(dvcAttrs, offset, data, 0, len);
        offset += len;
        String password = new String(data, Charset.forName("UTF-8")).trim();

        SdkLockUser lockUser = new SdkLockUser();
        lockUser.setDeviceId(deviceId);
        lockUser.setLen(len);
        lockUser.setSource(source);
        lockUser.setOperate(operation);
        lockUser.setNumOfUser(0);
        lockUser.setPassword(password);
        lockUser.setStatus(status);
        lockUser.setUserId(userId);
        lockUser.setUsertype(usertype);

        return lockUser;
    }

    /**
     * Needs at least four bytes or an ArrayIndexOutOfBoundsException is thrown. It returns a new
     * SdkDevice on which none of the bytes read are set.
     */
    public static SdkDevice doorLockAccountsLrb(byte[] dvcAttrs) {
        int offset = 0;
        byte dvcProductID = dvcAttrs[offset++];
        byte dvcID = dvcAttrs[offset++];
        byte dvcStatus = dvcAttrs[offset++];
        byte dvcLevel = dvcAttrs[offset++];

        SdkDevice device = new SdkDevice();

        return device;
    }

    /**
     * Header: 0 user count, 1 fixed password length, 2-3 big-endian device id. Then 30-byte
     * records follow: user number, user id low and high, type, status, length, 8-byte password and
     * 16-byte name.
     */
    public static List<SdkLockUser> doorLockAccountsAlu(byte[] dvcAttrs) {
        List<SdkLockUser> list = new ArrayList<>();
        int offset = 0;
        int numOfUser = dvcAttrs[offset++] & 0xFF;
        int len = dvcAttrs[offset++] & 0xFF;
        int deviceId = (((dvcAttrs[offset++] & 0XFF) << 8) | (dvcAttrs[offset++] & 0XFF));
        if (numOfUser > 0) {
            // A record is read only while a whole one fits. Example: a 64-byte input leaves 60
            // bytes after the header, so numOfUser 3 yields just 2 users.
            for (int i = 0; i < numOfUser && offset + 30 <= dvcAttrs.length; i++) {
                int userNum = dvcAttrs[offset++] & 0xFF;
                int userIdLow = dvcAttrs[offset++] & 0xFF;
                // Unlike the other 16-bit fields, the user id is little-endian: 0x34,0x12 gives
                // 0x1234 = 4660.
                int userId = userIdLow | ((dvcAttrs[offset++] & 0XFF) << 8);
                int usertype = dvcAttrs[offset++] & 0xFF;
                int status = dvcAttrs[offset++] & 0xFF;
                int lenOfUser = dvcAttrs[offset++] & 0xFF;
                byte[] passwordBytes = new byte[8];
                System.arraycopy(dvcAttrs, offset, passwordBytes, 0, 8);
                offset += 8;
                String password = new String(passwordBytes, Charset.forName("UTF-8")).trim();
                byte[] usernames = new byte[16];
                System.arraycopy(dvcAttrs, offset, usernames, 0, 16);
                offset += 16;
                String user = new String(usernames, Charset.forName("UTF-8")).trim();

                SdkLockUser lockUser = new SdkLockUser();
                lockUser.setDeviceId(deviceId);
                // The header length goes to every user as the fixed password length, while each
                // record's own length byte goes to setLen.
                lockUser.setPasswordFixLen(len);
                lockUser.setLen(lenOfUser);
                lockUser.setNumOfUser(userNum);
                lockUser.setPassword(password);
                lockUser.setStatus(status);
                lockUser.setUserId(userId);
                lockUser.setUserName(user);
                lockUser.setUsertype(usertype);
                LogZS.i(TAG, lockUser.toString());
                list.add(lockUser);
            }
        }
        return list;
    }

    /**
     * Reads the product ID and endpoint bytes and returns the device unchanged. It still needs at
     * least two bytes.
     */
    public static SdkDevice otherDevice(byte[] dvcAttrs, SdkDevice device) {
        int offset = 0;
        byte dvcProductID = dvcAttrs[offset++];
        byte endPoint = dvcAttrs[offset++];
        return device;
    }

    /**
     * Each byte becomes two uppercase hex digits, high nibble first. For example, {0x0A, 0xFF}
     * gives "0AFF", and an empty array gives an empty string.
     */
    public static String byte2HexStr(byte[] bytes) {
        char[] DIGITS = "0123456789ABCDEF".toCharArray();
        char[] chars = new char[2 * bytes.length];
        for (int i = 0; i < bytes.length; ++i) {
            chars[2 * i] = DIGITS[(bytes[i] & 0xFF) >> 4];
            chars[2 * i + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(chars).trim().toUpperCase(Locale.US);
    }

    /**
     * 解析设备
     */
    public static SdkDevice decodeDvc(byte[] dvcInfo) {

        // Record layout: 0-1 device number, 2-33 name, 34-65 manufacturer, 66-67 type, 68-75 IEEE,
        // 76-77 short address, 78 endpoint, 79-80 profile, 81 version, 82 ID, 83-222 block,
        // 223-246 attributes. Anything shorter than 247 bytes throws.
        int offset = 0;
        int dvcNo = ((dvcInfo[offset++] & 0xFF) << 8) | (dvcInfo[offset++] & 0xFF);
        byte[] nameBuf = new byte[32];
        System.arraycopy(dvcInfo, offset, nameBuf, 0, 32);
        offset += 32;
        String dvcName = new String(nameBuf, Charset.forName("UTF-8")).trim();

        byte[] fircode = new byte[32];
        System.arraycopy(dvcInfo, offset, fircode, 0, 32);
        offset += 32;
        String fircodeName = new String(fircode, Charset.forName("UTF-8")).trim();

        int type = ((dvcInfo[offset++] & 0xFF) << 8) | (dvcInfo[offset++] & 0xFF);
        byte[] IEEEBytes = new byte[8];
        System.arraycopy(dvcInfo, offset, IEEEBytes, 0, 8);
        offset += 8;
        String IEEE = TransformUtil.byte2HexStr(IEEEBytes);
        int shortAdr = ((dvcInfo[offset++] & 0xFF) << 8) | (dvcInfo[offset++] & 0xFF);
        byte endpoint = dvcInfo[offset++];
        int profileId = ((dvcInfo[offset++] & 0xFF) << 8) | (dvcInfo[offset++] & 0xFF);
        int devcSoftWareVersion = dvcInfo[offset++] & 0xFF;
        byte dvcID = dvcInfo[offset++];
        // This 140-byte block at 83-222 only moves offset forward by 140. Its first 35 bytes are
        // parsed separately through bb.
        byte[] data = new byte[140];
        System.arraycopy(dvcInfo, offset, data, 0, 140);

        byte[] bb = new byte[35];
        System.arraycopy(dvcInfo, offset, bb, 0, 35);
        // Within bb: 0 type, 1 reachability, 2-17 eight cluster IDs, 18 status, 19-34 display
        // name. Of these, only the cluster IDs are used afterwards.
        byte dvcMinerType = bb[0];
        byte icoReachbla = bb[1];
        byte[] clusterIdArr = new byte[16];
        System.arraycopy(bb, 2, clusterIdArr, 0, 16);

        byte icoStatus = bb[18];
        byte[] dispName = new byte[16];
        System.arraycopy(bb, 19, dispName, 0, dispName.length);

        String[] clusterIdK = new String[8];
        int n = 0;
        for (int i = 0; i < clusterIdK.length; i++) {
            // Java evaluates the left operand first, so the first n++ reads the high byte. That
            // byte is not masked, so 0x80 or more gives a negative number. Example: 0x04,0x02
            // gives "1026".
            clusterIdK[i] = "" + (clusterIdArr[n++] << 8 | (clusterIdArr[n++] & 0xFF));
        }
        // 小米传感器按所含 cluster 区分类型
        int clusterIdType = 0;
        // For this one type code, clusterIdType is 0 when both 1026 and 1029 are present, 1 when 6
        // is present, and 2 otherwise. For other types it is never stored.
        if (DeviceTypeIDEnum.DeviceTypeIDXiaoMiSensor.getCode() == type) {
            if (useSet(clusterIdK, "1026") && useSet(clusterIdK, "1029")) {
                clusterIdType = 0;
            } else if (useSet(clusterIdK, "6")) {
                clusterIdType = 1;
            } else {
                clusterIdType = 2;
            }
        }

        // Offset goes from 83 to 223, so the 24-byte attribute block is 223-246 and offset ends at
        // 247.
        offset += data.length;
        byte[] dvcAttr = new byte[24];
        System.arraycopy(dvcInfo, offset, dvcAttr, 0, 24);
        offset += 24;

        SdkDevice device = new SdkDevice();
        // 设备基本属性
        device.setDeviceNumber(dvcNo);
        device.setDeviceName(dvcName);
        device.setDeviceManufacturer(fircodeName);
        device.setDeviceTypeID(type);

        if (DeviceTypeIDEnum.DeviceTypeIDXiaoMiSensor.getCode() == type) {
            device.setClusterIdType(clusterIdType);
        }

        device.setDeviceIEEE(IEEE);
        device.setDeviceShortAdr(shortAdr);
        device.setDeviceProfileId(profileId);
        device.setDeviceVersion(devcSoftWareVersion);

        // The attribute parser runs only after the basic fields are set, so it can read them, as
        // smartSocket does when it logs the device number.
        decodeDvcAttrs(dvcAttr, type, profileId, device);

        // Extended fields are read only from 286 bytes up, at absolute indexes after the attribute
        // block: 247-278 mode id, 279 group type, 280-281 group id, 282-283 software version, 284
        // hardware version, 285 sub type.
        if (dvcInfo.length > 285) {
            byte[] bs = new byte[32];
            System.arraycopy(dvcInfo, 247, bs, 0, 32);
            device.setModeId(new String(bs, Charset.forName("UTF-8")).trim());
            device.setGrotype(dvcInfo[279] & 0xFF);
            device.setGroupid(((dvcInfo[280] & 0xFF) << 8) | (dvcInfo[281] & 0xFF));
            device.setSoftDeviceVersion(((dvcInfo[282] & 0xFF) << 8) | (dvcInfo[283] & 0xFF));
            device.setHardVersion(dvcInfo[284] & 0xFF);
            device.setSubType(dvcInfo[285] & 0xFF);
        }
        return device;
    }

    /**
     * Builds a new HashSet from the array on every call, then returns true when any element equals
     * str.
     */
    public static boolean useSet(String[] elements, String str) {
        HashSet<String> set = new HashSet<>(Arrays.asList(elements));
        return set.contains(str);
    }

    //老的传感器上报
    private static void triggerOld(byte[] dataPacket) {
        // Skips the status and device status bytes and decodes the record from index 2. Any
        // exception is caught and logged, and in that case no callback is made.
        try {
            int offset = 0;
            byte status = dataPacket[offset++];
            byte dvcStatus = dataPacket[offset++];
            byte[] dvcPacket = new byte[dataPacket.length - 2];
            System.arraycopy(dataPacket, 2, dvcPacket, 0, dvcPacket.length);
            SdkDevice device = decodeDvc(dvcPacket);

            DataSource.getInstance().trigger(device.getDeviceNumber(), device);
        } catch (Exception e) {
            e.printStackTrace();
            LogZS.d(TAG + "->triggerOld", "传感器上报解析出错" + e);
        }

    }

    //新的传感器上报
    private static void triggerNew(byte[] dataPacket) {
        // Layout: 0 status, 1 device status, 2-3 big-endian device number, 4 report type, then a
        // type-specific body from index 5.
        int offset = 0;
        try {
            Log.d("ZS->" + TAG, "triggerNew: 上报数据：" + TransformUtil.byte2HexStr(dataPacket));
            byte status = dataPacket[offset++];
            byte dvcStatus = dataPacket[offset++];
            int dvcNum = ((dataPacket[offset++] & 0xFF) << 8) | (dataPacket[offset++] & 0xFF);

            // The report type is read as a signed byte, so 0x80 or more gives a negative value.
            // That lands in default, and no callback is made.
            int type = dataPacket[offset++];
            switch (type) {
                case 0:
                    // 电量
                    int battery = dataPacket[offset++] & 0xFF;
                    DataSource.getInstance().batteryReport(dvcNum, battery);
                    break;
                case 1:
                    // 告警
                    int alermMask = ((dataPacket[offset++] & 0xFF) << 8) | (dataPacket[offset++] & 0xFF);
                    DataSource.getInstance().alarm(dvcNum, alermMask);
                    break;
                case 2:
                    // 场景 开关
                    int buttonNum = dataPacket[offset++] & 0xFF;
                    DataSource.getInstance().buttonPressed(dvcNum, buttonNum);
                    break;
                case 3:
                    // 智能插座信息
                    int freq = ((dataPacket[offset++] & 0xFF) << 8) | (dataPacket[offset++] & 0xFF);
                    int voltage = ((dataPacket[offset++] & 0xFF) << 8) | (dataPacket[offset++] & 0xFF);
                    int current = ((dataPacket[offset++] & 0xFF) << 8) | (dataPacket[offset++] & 0xFF);
                    long power = ((long) ((dataPacket[offset++] & 0xFF) << 24) | (dataPacket[offset++] & 0xFF) << 16
                            | (dataPacket[offset++] & 0xFF) << 8 | (dataPacket[offset++] & 0xFF));
                    int factor = dataPacket[offset++] & 0xFF;
                    // Scaled like smartSocket. For example, raw voltage 23000 gives 230.0 and
                    // current 1500 gives 0.15.
                    DataSource.getInstance().socketReport(dvcNum, freq, voltage / 100F, current / 10000F, power / 1000F,
                            factor / 100F);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //新的传感器上报
    private static void triggerNew2(byte[] dataPacket) {
        // After the status and device status bytes, byte 2 is the push protocol passed to the
        // callback, and the device record starts at index 3.
        try {
            int offset = 0;
            byte status = dataPacket[offset++];
            byte dvcStatus = dataPacket[offset++];

            int pushMsgProtocol = dataPacket[offset++] & 0xFF;

            byte[] dvcPacket = new byte[dataPacket.length - 3];
            System.arraycopy(dataPacket, 3, dvcPacket, 0, dvcPacket.length);
            SdkDevice device = decodeDvc(dvcPacket);

            DataSource.getInstance().triggerNew2(device.getDeviceNumber(), device, pushMsgProtocol);
        } catch (Exception e) {
            e.printStackTrace();
            LogZS.d(TAG + "->triggerOld", "传感器上报解析出错" + e);
        }

    }

    /**
     * Byte 2 is read as a product ID but not passed on. The device record starts at index 3, and
     * any failure is caught and logged.
     */
    public static void pushMessage(byte[] dataPacket) {
        try {
            int offset = 0;
            byte status = dataPacket[offset++];
            byte dvcStatus = dataPacket[offset++];
            byte dvcProductID = dataPacket[offset++];
            byte[] dvcPacket = new byte[dataPacket.length - 3];
            System.arraycopy(dataPacket, 3, dvcPacket, 0, dvcPacket.length);
            SdkDevice device = decodeDvc(dvcPacket);

            DataSource.getInstance().pushMessage(device.getDeviceNumber(), device);
        } catch (Exception e) {
            e.printStackTrace();
            LogZS.d(TAG + "->triggerOld", "传感器上报解析出错" + e);
        }
    }

    /**
     * 开启迪厅模式
     */
    public static void disco(byte[] dataPacket, byte[] gateWayEUI) {
        // No status check is made; the record after the status byte is decoded and reported
        // together with whatever status it carried.
        byte status = dataPacket[0];
        byte[] packet = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, packet, 0, packet.length);
        SdkDevice device = decodeDvc(packet);

        DataSource.getInstance().disco(status, device);
    }

    /**
     * 关闭迪厅模式
     */
    public static void discoStop(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        // Only the status byte is reported.
        DataSource.getInstance().discoStop(status);
    }

    public static void getDvcAttr(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        if (status != GlobalReturnCodeEnum.Success.getCode()) {
            DataSource.getInstance().getAttr(status, null);
            return;
        }
        // Failure replies return earlier with a null device, so decoding happens only on success.
        byte[] packet = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, packet, 0, packet.length);
        SdkDevice device = decodeDvc(packet);
        DataSource.getInstance().getAttr(status, device);
    }

    public static void getDvcCloudCon(byte[] dataPacket, byte[] gateWayEUI) {
        // The six header bytes and each three-byte cluster entry are read and discarded. The loop
        // runs while a whole entry fits, and a clustCount of 0x80 or more is negative, so it runs
        // no times.
        int offset = 0;
        byte ret = dataPacket[offset++];
        byte devcId = dataPacket[offset++];
        byte modeId = dataPacket[offset++];

        byte devcType = dataPacket[offset++];
        byte endPoint = dataPacket[offset++];
        byte clustCount = dataPacket[offset++];
        for (int i = 0; i < clustCount && offset + 2 < dataPacket.length; i++) {
            byte inOutCluster = dataPacket[offset++];
            byte clusterIDH = dataPacket[offset++];
            byte clusterIDL = dataPacket[offset++];
        }

        // 更新设备列表
        SerialHandler.getInstance().getDeviceList();
    }

    public static void DvcBinding(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        if (status != GlobalReturnCodeEnum.Success.getCode()) {
            DataSource.getInstance().DvcBinding(status);
            return;
        }
        // On success the payload is copied, but only the status goes to the callback, the same as
        // for failure. The two handlers below behave the same way.
        byte[] packet = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, packet, 0, packet.length);
        DataSource.getInstance().DvcBinding(status);
    }

    public static void DvcUnBinding(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        if (status != GlobalReturnCodeEnum.Success.getCode()) {
            DataSource.getInstance().DvcUnBinding(status);
            return;
        }
        byte[] packet = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, packet, 0, packet.length);
        DataSource.getInstance().DvcUnBinding(status);
    }

    public static void DvcBindingControlLevel(byte[] dataPacket, byte[] gateWayEUI) {
        byte status = dataPacket[0];
        if (status != GlobalReturnCodeEnum.Success.getCode()) {
            DataSource.getInstance().DvcBindingControlLevel(status);
            return;
        }
        byte[] packet = new byte[dataPacket.length - 1];
        System.arraycopy(dataPacket, 1, packet, 0, packet.length);
        DataSource.getInstance().DvcBindingControlLevel(status);
    }

    /**
     * 获取关联设备
     *
     * @param dataPacket
     * @param gateWayEUI
     */
    public static void decodeFavorite(byte[] dataPacket, byte[] gateWayEUI) {
        LogZS.e(TAG, "decodeFavorite—>" + TransformUtil.byte2HexStr(dataPacket));
        byte status = dataPacket[0];
        if (status != GlobalReturnCodeEnum.Success.getCode()) {
            DataSource.getInstance().setFavorite(status, -1, null, null);
            return;
        }
        int offset = 1;
        // The user id is 32-bit big-endian at indexes 1-4, so 0x00,0x00,0x01,0x00 gives 256.
        int userId = ((dataPacket[offset++] & 0xFF) << 24) | ((dataPacket[offset++] & 0xFF) << 16)
                | ((dataPacket[offset++] & 0xFF) << 8) | (dataPacket[offset++] & 0xFF);
        LogZS.e(TAG, "userId->" + userId);
        // 有效设备列表
        int DvcCnt = dataPacket[offset++] & 0xFF;
        LogZS.e(TAG, "DvcCnt->" + DvcCnt);
        List<Integer> validDvcList = new ArrayList<>();
        // The loop reads pairs while two bytes remain, so a count larger than the packet gives a
        // shorter list.
        for (int i = 0; i < DvcCnt && offset + 1 < dataPacket.length; i++) {
            int k = ((dataPacket[offset++] & 0xFF) << 8) | (dataPacket[offset++] & 0xFF);
            validDvcList.add(k);
        }

        // 无效设备列表
        int InvalidCnt = offset < dataPacket.length ? dataPacket[offset++] & 0xFF : 0;
        List<Integer> invalidDvcList = new ArrayList<>();
        for (int i = 0; i < InvalidCnt && offset + 1 < dataPacket.length; i++) {
            int k = ((dataPacket[offset++] & 0xFF) << 8) | (dataPacket[offset++] & 0xFF);
            invalidDvcList.add(k);
        }

        DataSource.getInstance().setFavorite(status, userId, validDvcList, invalidDvcList);
    }
}
