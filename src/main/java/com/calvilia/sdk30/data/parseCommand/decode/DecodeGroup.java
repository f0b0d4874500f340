/*
 * Turns the reply packets of room commands into SdkGroup objects, room numbers or plain values,
 * and passes each result to the DataSource singleton through the callback named after the command.
 * Every handler reads byte 0 as the return code. On a code other than Success it logs the
 * description and reports the code with null, 0 or -1 in place of the data. On success it parses
 * the remaining bytes big-endian. Most handlers give the body to decodeGroup, which reads one
 * fixed room record. groupSetReport instead parses a longer record inline and then reads an option
 * byte and a value whose width depends on that option.
 */
package com.calvilia.sdk30.data.parseCommand.decode;

import com.calvilia.sdk30.data.bean.SdkGroup;
import com.calvilia.sdk30.global.GlobalReturnCodeEnum;
import com.calvilia.sdk30.sdkinterface.DataSource;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.TransformUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DecodeGroup {
    private static String TAG = "DecodeGroup";
    private static int totalCount;
    private static int currentCount;

    /**
     * Handles the add-room reply, where byte 0 is the return code and everything after it is one
     * room record in the layout that decodeGroup expects.
     */
    public static void addGroup(byte[] tinyCommand, byte[] property) {
        LogZS.d(TAG, "解析添加房间数据包：" + TransformUtil.byte2HexStr(tinyCommand));
        // tinyCommand needs at least one byte, because an empty array throws an index exception
        // here before any callback is made.
        byte returnCode = tinyCommand[0];
        if (returnCode != GlobalReturnCodeEnum.Success.getCode()) {
            //错误，打印错误原因
            LogZS.e(TAG, "添加房间失败：" + GlobalReturnCodeEnum.getDescription(returnCode));
            DataSource.getInstance().addGroup(returnCode, null);
            return;
        }
        //截取数据包
        byte[] data = new byte[tinyCommand.length - 1];
        System.arraycopy(tinyCommand, 1, data, 0, data.length);
        //解析房间
        SdkGroup group = decodeGroup(data);
        DataSource.getInstance().addGroup(returnCode, group);
    }

    public static void deleteGroup(byte[] tinyCommand, byte[] property) {
        LogZS.d(TAG, "解析删除房间数据包：" + TransformUtil.byte2HexStr(tinyCommand));
        byte returnCode = tinyCommand[0];
        if (returnCode != GlobalReturnCodeEnum.Success.getCode()) {
            //错误，打印错误原因
            LogZS.e(TAG, "删除房间失败：" + GlobalReturnCodeEnum.getDescription(returnCode));
            // On failure 0 is reported in place of a room number.
            DataSource.getInstance().deleteGroup(returnCode, 0);
            return;
        }
        //截取房间号
        int index = 1;
        int groupNumber = 0;
        // The room number is two big-endian bytes at offsets 1 and 2, so 0x01 0x2C gives 300.
        groupNumber = (tinyCommand[index++] & 0xff) << 8;
        groupNumber = groupNumber | (tinyCommand[index++] & 0xff);
        DataSource.getInstance().deleteGroup(returnCode, groupNumber);
    }

    //获取单个房间信息
    public static void getGroupInfo(byte[] tinyCommand, byte[] property) {
        // Same shape as addGroup: return code at byte 0 and one room record after it. Only the
        // DataSource callback differs.
        LogZS.d(TAG, "解析获取房间数据包：" + TransformUtil.byte2HexStr(tinyCommand));
        byte returnCode = tinyCommand[0];
        if (returnCode != GlobalReturnCodeEnum.Success.getCode()) {
            //错误，打印错误原因
            LogZS.e(TAG, "获取房间失败：" + GlobalReturnCodeEnum.getDescription(returnCode));
            DataSource.getInstance().getGroupInfo(returnCode, null);
            return;
        }
        //截取数据包
        byte[] data = new byte[tinyCommand.length - 1];
        System.arraycopy(tinyCommand, 1, data, 0, data.length);
        //解析房间
        SdkGroup group = decodeGroup(data);
        DataSource.getInstance().getGroupInfo(returnCode, group);
    }

    public static void alertGroup(byte[] tinyCommand, byte[] property) {
        LogZS.d(TAG, "解析修改房间数据包：" + TransformUtil.byte2HexStr(tinyCommand));
        // The reply to a room edit has the same layout as the add reply, a return code followed by
        // one full room record.
        byte returnCode = tinyCommand[0];
        if (returnCode != GlobalReturnCodeEnum.Success.getCode()) {
            //错误，打印错误原因
            LogZS.e(TAG, "修改房间失败：" + GlobalReturnCodeEnum.getDescription(returnCode));
            DataSource.getInstance().alertGroup(returnCode, null);
            return;
        }
        //截取数据包
        byte[] data = new byte[tinyCommand.length - 1];
        System.arraycopy(tinyCommand, 1, data, 0, data.length);
        //解析房间
        SdkGroup group = decodeGroup(data);
        DataSource.getInstance().alertGroup(returnCode, group);
    }

    public static void addDvcToGroup(byte[] tinyCommand, byte[] property) {
        LogZS.e(TAG, "addDvcToGroup->");
        // The reply to adding devices to a room carries the updated room record, so the device
        // list is read from decodeGroup's device section.
        LogZS.d(TAG, "解析添加房间数据包：" + TransformUtil.byte2HexStr(tinyCommand));
        byte returnCode = tinyCommand[0];
        if (returnCode != GlobalReturnCodeEnum.Success.getCode()) {
            //错误，打印错误原因
            LogZS.e(TAG, "添加房间数据失败：" + GlobalReturnCodeEnum.getDescription(returnCode));
            DataSource.getInstance().addDvcToGroup(returnCode, null);
            return;
        }
        //截取数据包
        byte[] data = new byte[tinyCommand.length - 1];
        System.arraycopy(tinyCommand, 1, data, 0, data.length);
        //解析房间
        SdkGroup group = decodeGroup(data);
        DataSource.getInstance().addDvcToGroup(returnCode, group);
    }

    public static void delDvcInGroup(byte[] tinyCommand, byte[] property) {
        // No packet dump is logged here. The error and success paths both report through
        // delDevInGroup.
        byte returnCode = tinyCommand[0];
        if (returnCode != GlobalReturnCodeEnum.Success.getCode()) {
            //错误，打印错误原因
            LogZS.e(TAG, "房间中删除数据包失败：" + GlobalReturnCodeEnum.getDescription(returnCode));
            DataSource.getInstance().delDevInGroup(returnCode, null);
            return;
        }
        //截取数据包
        byte[] data = new byte[tinyCommand.length - 1];
        System.arraycopy(tinyCommand, 1, data, 0, data.length);
        //解析房间
        SdkGroup group = decodeGroup(data);
        DataSource.getInstance().delDevInGroup(returnCode, group);
    }

    public static void getGroupList(byte[] tinyCommand, byte[] property) {
        LogZS.e(TAG, Arrays.toString(tinyCommand));
        LogZS.e(TAG, "解析获取房间列表数据包：" + TransformUtil.byte2HexStr(tinyCommand));
        // The reply comes in one of two forms, chosen by the mode byte at offset 1.
        byte returnCode = tinyCommand[0];
        if (returnCode != GlobalReturnCodeEnum.Success.getCode()) {
            //错误，打印错误原因
            LogZS.e(TAG, "添加房间失败：" + GlobalReturnCodeEnum.getDescription(returnCode));
            // On failure null is passed for the room, -1 for the count and null for the list.
            DataSource.getInstance().getGroupList(returnCode, null, -1, null);
            return;
        } else {
            //判断返回的是房间号列表，还是房间数据
            int index = 1;
            byte model = (byte) ((tinyCommand[index++] & 0xff));
            // Mode 0 lists room numbers. Bytes 2 and 3 give the count big-endian, and two bytes
            // follow for each room. For example, 00 | 00 | 00 02 | 00 05 | 01 00 gives a count of
            // 2 and the rooms 5 and 256.
            if (model == 0x00) {
                //返回房间号
                //截取房间个数
                int count = 0;
                count = (tinyCommand[index++] & 0xff) << 8;
                count = count | (tinyCommand[index++] & 0xff);
                // The packet must hold 4 + 2 × count bytes, or the loop runs off the end. Only the
                // count and the list go to DataSource.
                int[] groupList = new int[count];
                List<Integer> arrayList = new ArrayList<>();
                //截取房间号
                for (int i = 0; i < count; i++) {
                    groupList[i] = (tinyCommand[index++] & 0xff) << 8;
                    groupList[i] = groupList[i] | (tinyCommand[index++] & 0xff);
                    arrayList.add(groupList[i]);
                }
                DataSource.getInstance().getGroupList(returnCode, null, count, arrayList);
            } else if (model == 0x01) {
                //返回房间数据
                byte[] data = new byte[tinyCommand.length - 2];
                System.arraycopy(tinyCommand, 2, data, 0, data.length);
                SdkGroup group = decodeGroup(data);
                // A count of -1 and a null list mark this room-record form for the receiver.
                DataSource.getInstance().getGroupList(returnCode, group, -1, null);
            }
        }
    }

    public static void switchGroup(byte[] tinyCommand, byte[] property) {
        LogZS.d(TAG, "解析房间开关数据包：" + TransformUtil.byte2HexStr(tinyCommand));
        // The switch reply carries the room record after the change, so the new status comes from
        // decodeGroup's status byte.
        byte returnCode = tinyCommand[0];
        if (returnCode != GlobalReturnCodeEnum.Success.getCode()) {
            //错误，打印错误原因
            LogZS.e(TAG, "房间开关失败：" + GlobalReturnCodeEnum.getDescription(returnCode));
            DataSource.getInstance().switchGroup(returnCode, null);
            return;
        }
        //截取数据包
        byte[] data = new byte[tinyCommand.length - 1];
        System.arraycopy(tinyCommand, 1, data, 0, data.length);
        //解析房间
        SdkGroup group = decodeGroup(data);
        DataSource.getInstance().switchGroup(returnCode, group);
    }

    public static void groupBrightness(byte[] tinyCommand, byte[] property) {
        LogZS.d(TAG, "解析房间亮度数据包：" + TransformUtil.byte2HexStr(tinyCommand));
        // Like switchGroup, the brightness reply is parsed as a full room record. The level byte
        // in it is read as 0 to 255.
        byte returnCode = tinyCommand[0];
        if (returnCode != GlobalReturnCodeEnum.Success.getCode()) {
            //错误，打印错误原因
            LogZS.e(TAG, "房间亮度失败：" + GlobalReturnCodeEnum.getDescription(returnCode));
            DataSource.getInstance().groupBrightness(returnCode, null);
            return;
        }
        //截取数据包
        byte[] data = new byte[tinyCommand.length - 1];
        System.arraycopy(tinyCommand, 1, data, 0, data.length);
        //解析房间
        SdkGroup group = decodeGroup(data);
        DataSource.getInstance().groupBrightness(returnCode, group);
    }

    public static void groupColorTemp(byte[] tinyCommand, byte[] property) {
        LogZS.d(TAG, "解析房间色温数据包：" + TransformUtil.byte2HexStr(tinyCommand));
        byte returnCode = tinyCommand[0];
        if (returnCode != GlobalReturnCodeEnum.Success.getCode()) {
            //错误，打印错误原因
            LogZS.e(TAG, "房间色温失败：" + GlobalReturnCodeEnum.getDescription(returnCode));
            // The colour-temperature callback carries only the return code, on both the error path
            // and the success path.
            DataSource.getInstance().groupColorTemp(returnCode);
            return;
        }
        //截取数据包
        byte[] data = new byte[tinyCommand.length - 1];
        System.arraycopy(tinyCommand, 1, data, 0, data.length);
        //解析房间
        SdkGroup group = decodeGroup(data);
        DataSource.getInstance().groupColorTemp(returnCode);
    }

    public static void groupColor(byte[] tinyCommand, byte[] property) {
        LogZS.d(TAG, "解析房间颜色数据包：" + TransformUtil.byte2HexStr(tinyCommand));
        byte returnCode = tinyCommand[0];
        if (returnCode != GlobalReturnCodeEnum.Success.getCode()) {
            //错误，打印错误原因
            LogZS.e(TAG, "房间颜色失败：" + GlobalReturnCodeEnum.getDescription(returnCode));
            // As with colour temperature, the colour callback receives only the return code.
            DataSource.getInstance().groupColor(returnCode);
            return;
        }
        //截取数据包
        byte[] data = new byte[tinyCommand.length - 1];
        System.arraycopy(tinyCommand, 1, data, 0, data.length);
        //解析房间
        SdkGroup group = decodeGroup(data);
        DataSource.getInstance().groupColor(returnCode);
    }

    public static void groupSetReport(byte[] tinyCommand, byte[] property) {
        // Only the packet length is logged here, not a hex dump.
        LogZS.e(TAG, "解析控制房间返回数据数据包大小：" + tinyCommand.length);
        byte returnCode = tinyCommand[0];
        if (returnCode != GlobalReturnCodeEnum.Success.getCode()) {
            //错误，打印错误原因
            LogZS.e(TAG, "控制房间返回数据失败：" + GlobalReturnCodeEnum.getDescription(returnCode));
            // On failure the group is null and the option and value are both -1.
            DataSource.getInstance().groupSetReport(returnCode, null, -1, -1);
            return;
        }
        // This record is not decodeGroup's layout. It has two extra reserved bytes after the
        // colour temperature and eleven after the record. The option byte therefore sits at offset
        // 61 + 2n for n devices, where decodeGroup's record would end at 47 + 2n.
        int index = 1;
        SdkGroup group = new SdkGroup();
        //房间号
        int groupNumber = 0;
        groupNumber = (tinyCommand[index++] & 0xff) << 8;
        groupNumber = groupNumber | (tinyCommand[index++] & 0xff);
        //房间名称
        byte[] groupNameByte = new byte[32];
        System.arraycopy(tinyCommand, index, groupNameByte, 0, groupNameByte.length);
        // String.trim removes the zero-byte padding as well as spaces, so "Living" followed by 26
        // zero bytes becomes "Living".
        String groupName = new String(groupNameByte, Charset.forName("UTF-8")).trim();
        index = index + groupNameByte.length;
        //房间类型
        byte groupType;
        groupType = tinyCommand[index++];
        //房间设备数量
        byte groupDeviceCount;
        groupDeviceCount = tinyCommand[index++];
        // The count byte is masked so that counts of 128 to 255 stay positive. For example, 0x90
        // gives 144 devices, each two bytes wide.
        int[] devicesOfGroup = new int[groupDeviceCount & 0xff];
        StringBuffer dvc = new StringBuffer();
        List<Integer> arrayList = new ArrayList<>();
        for (int i = 0; i < (groupDeviceCount & 0xff); i++) {
            devicesOfGroup[i] = (tinyCommand[index++] & 0xff) << 8;
            devicesOfGroup[i] = devicesOfGroup[i] | (tinyCommand[index++] & 0xff);
            // Device numbers are joined in lowercase hex without padding, so devices 0x0012 and
            // 0x00AB give "12,ab".
            dvc.append(Integer.toHexString((devicesOfGroup[i])) + ",");
            // Zero entries still go into the array and the string, but are kept out of arrayList.
            if (devicesOfGroup[i] != 0){
                arrayList.add(devicesOfGroup[i]);
            }
        }
        // The guard leaves an empty string when the count is 0, since there is no trailing comma
        // to remove.
        if (dvc.length() != 0) {
            dvc.deleteCharAt(dvc.length() - 1);//去掉最后一个","
        }
        //房间状态预留两个字节
        byte groupStatusReserveOne;
        // The reserved bytes are read only to move index forward, so the fields that follow line
        // up.
        groupStatusReserveOne = tinyCommand[index++];
        byte groupStatusReserveTwo;
        groupStatusReserveTwo = tinyCommand[index++];
        byte groupStatus;
        groupStatus = tinyCommand[index++];
        //房间亮度
        int groupLevel = 0;
        groupLevel = tinyCommand[index++] & 0xff;
        //房间色温
        int groupColorTemp = 0;
        groupColorTemp = (tinyCommand[index++] & 0xff) << 8;
        groupColorTemp = groupColorTemp | (tinyCommand[index++] & 0xff);
        //房间预留两个字节
        byte groupReserveOne;
        // decodeGroup has no such pair, which is why x and y sit two bytes later here.
        groupReserveOne = tinyCommand[index++];
        byte groupReserveTwo;
        groupReserveTwo = tinyCommand[index++];
        //房间色x
        int groupColorX = 0;
        groupColorX = (tinyCommand[index++] & 0xff) << 8;
        groupColorX = groupColorX | (tinyCommand[index++] & 0xff);
        //房间色y
        int groupColorY = 0;
        groupColorY = (tinyCommand[index++] & 0xff) << 8;
        groupColorY = groupColorY | (tinyCommand[index++] & 0xff);
        //房间预留一个字节
        byte groupReserveFive;
        groupReserveFive = tinyCommand[index++];
        //房间预留十一个字节
        index = index + 11;
        group.setGroupNumber(groupNumber);
        group.setGroupName(groupName);
        group.setGroupType(groupType);
        // The count is stored as the raw signed byte, so 0x90 is stored as -112 even though 144
        // devices were read.
        group.setGroupDeviceCount(groupDeviceCount);
        group.setDevicesOfGroup(devicesOfGroup);
        group.setDvcOfGrp(dvc.toString());
        group.setGroupStatus(groupStatus);
        group.setGroupLevel(groupLevel);
        group.setGroupColorTemp(groupColorTemp);
        group.setGroupColorX(groupColorX);
        group.setGroupColorY(groupColorY);
        //获取返回的执行动作操作的值
        int option = 0;
        option = (tinyCommand[index++] & 0xff);
        int value = 0;
        LogZS.e(TAG, "opt->" + option);
        LogZS.e(TAG, "dIndex->" + index);
        // The width of the value depends on the option. Option 3 reads two bytes, options 0, 1, 4,
        // 5 and 6 read one byte, and option 2 reads four. Any other option reads nothing and
        // reports 0. With two devices and option 2, the packet must be at least 61 + 4 + 1 + 4 =
        // 70 bytes.
        if (option == 3) {
            value = (tinyCommand[index++] & 0xff) << 8;
            value = value | (tinyCommand[index++] & 0xff);
        } else if (option == 0 || option == 1 || option == 4 || option == 5 || option == 6) {
            LogZS.e(TAG, "dIndex->" + index);
            value = tinyCommand[index++] & 0xff;
        } else if (option == 2) {
            // The four bytes are combined big-endian, so 00 01 00 00 gives 65536. A first byte of
            // 0x80 or more makes the int negative.
            value = (tinyCommand[index++] & 0xff) << 24;
            value = value | (tinyCommand[index++] & 0xff) << 16;
            value = value | (tinyCommand[index++] & 0xff) << 8;
            value = value | (tinyCommand[index++] & 0xff);
        }
        DataSource.getInstance().groupSetReport(returnCode, group, option, value);
    }

    public static void groupTypeSwitch(byte[] tinyCommand, byte[] property) {
        LogZS.d(TAG, "设备类型总开关：" + TransformUtil.byte2HexStr(tinyCommand));
        byte returnCode = tinyCommand[0];
        if (returnCode != GlobalReturnCodeEnum.Success.getCode()) {
            //错误，打印错误原因
            LogZS.e(TAG, "设备类型总开关失败：" + GlobalReturnCodeEnum.getDescription(returnCode));
            // On failure -1 is reported for the room, the type and the status.
            DataSource.getInstance().groupTypeSwitch(returnCode, -1, -1, -1);
            return;
        }
        int index = 1;
        int groupNumber = 0;
        // The room number is big-endian at offsets 1 and 2. The type is at offset 3 and the on/off
        // status for the room type is at offset 4, so the packet needs at least five bytes.
        groupNumber = (tinyCommand[index++] & 0xff) << 8;
        groupNumber = groupNumber | (tinyCommand[index++] & 0xff);
        int groupType, allTypeOfGroupStatus;
        // These bytes are widened without masking, so values of 0x80 to 0xFF become negative ints,
        // for example 0xFF becomes -1.
        groupType = tinyCommand[index++];
        allTypeOfGroupStatus = tinyCommand[index++];
        DataSource.getInstance().groupTypeSwitch(returnCode, groupNumber, groupType, allTypeOfGroupStatus);
    }

    /**
     * 解析房间
     */
    public static SdkGroup decodeGroup(byte[] data) {
        //解析房间
        int index = 0;
        // Reads one record starting at offset 0: 2-byte room number, 32-byte UTF-8 name, type,
        // device count n, 2 bytes per device, 2 reserved, status, level, 2-byte colour
        // temperature, 2-byte x, 2-byte y and 1 reserved. That is 47 + 2n bytes. Bytes after that
        // are ignored, and a shorter array throws an index exception.
        SdkGroup group = new SdkGroup();
        //房间号
        int groupNumber = 0;
        groupNumber = (data[index++] & 0xff) << 8;
        groupNumber = groupNumber | (data[index++] & 0xff);
        //房间名称
        byte[] groupNameByte = new byte[32];
        System.arraycopy(data, index, groupNameByte, 0, groupNameByte.length);
        String groupName = new String(groupNameByte, Charset.forName("UTF-8")).trim();
        index = index + groupNameByte.length;
        //房间类型
        byte groupType;
        // The type is kept as the signed byte without masking.
        groupType = data[index++];
        //房间设备数量
        byte groupDeviceCount;
        // The count is one byte, so a room lists at most 255 devices.
        groupDeviceCount = data[index++];
        //房间设备
        int[] devicesOfGroup = new int[groupDeviceCount & 0xff];
        StringBuffer dvc = new StringBuffer();
        List<Integer> arrayList = new ArrayList<>();
        for (int i = 0; i < (groupDeviceCount & 0xff); i++) {
            devicesOfGroup[i] = (data[index++] & 0xff) << 8;
            devicesOfGroup[i] = devicesOfGroup[i] | (data[index++] & 0xff);
            dvc.append(Integer.toHexString((devicesOfGroup[i])) + ",");
            if (devicesOfGroup[i] != 0){
                arrayList.add(devicesOfGroup[i]);
            }
        }
        if (dvc.length() != 0) {
            dvc.deleteCharAt(dvc.length() - 1);//去掉最后一个","
        }
        //房间状态预留两个字节
        byte groupStatusReserveOne;
        // These two reserved status bytes are skipped only to advance index.
        groupStatusReserveOne = data[index++];
        byte groupStatusReserveTwo;
        groupStatusReserveTwo = data[index++];
        //房间状态
        byte groupStatus;
        groupStatus = data[index++];
        //房间亮度
        int groupLevel = 0;
        // The level is masked to 0 to 255. Without the mask, 0xC8 would become -56 instead of 200.
        groupLevel = data[index++]&0xff;
        //房间色温
        int groupColorTemp = 0;
        // The colour temperature is a 16-bit big-endian value, so 0x0F 0xA0 gives 4000.
        groupColorTemp = (data[index++] & 0xff) << 8;
        groupColorTemp = groupColorTemp | (data[index++] & 0xff);
        //房间色x
        int groupColorX = 0;
        // x and y are also unsigned 16-bit values read big-endian.
        groupColorX = (data[index++] & 0xff) << 8;
        groupColorX = groupColorX | (data[index++] & 0xff);
        //房间色y
        int groupColorY = 0;
        groupColorY = (data[index++] & 0xff) << 8;
        groupColorY = groupColorY | (data[index++] & 0xff);
        //房间预留一个字节
        byte groupReserveOne;
        // The trailing reserved byte is consumed last. It is the reason the record needs 47 + 2n
        // bytes and not 46 + 2n.
        groupReserveOne = data[index++];
        group.setGroupNumber(groupNumber);
        group.setGroupName(groupName);
        group.setGroupType(groupType);
        group.setGroupDeviceCount(groupDeviceCount);
        group.setDevicesOfGroup(devicesOfGroup);
        group.setDvcOfGrp(dvc.toString());
        group.setGroupStatus(groupStatus);
        group.setGroupLevel(groupLevel);
        group.setGroupColorTemp(groupColorTemp);
        group.setGroupColorX(groupColorX);
        group.setGroupColorY(groupColorY);
        return group;
    }

    /**
     * 解析娱乐模式
     */
    public static void decodeEntertainment(byte[] tinyCommand) {
        // On failure 0 is reported in place of a mode number.
        byte returnCode = tinyCommand[0];
        if (returnCode != GlobalReturnCodeEnum.Success.getCode()) {
            //错误，打印错误原因
            LogZS.e(TAG, "娱乐模式：" + GlobalReturnCodeEnum.getDescription(returnCode));
            DataSource.getInstance().entertainment(returnCode, 0);
            return;
        }
        //截取娱乐模式
        int index = 1;
        byte entertainmentNumber;
        // The mode number is the single byte at offset 1. It is passed on as a signed byte, so
        // 0x80 and above arrive negative.
        entertainmentNumber = tinyCommand[index++];
        DataSource.getInstance().entertainment(returnCode, entertainmentNumber);
    }
}
