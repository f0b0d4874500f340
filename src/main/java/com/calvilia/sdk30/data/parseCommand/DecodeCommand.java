/*
 * Decodes one frame received from a gateway and routes its payload to a handler chosen by command
 * code. decodeResultBytes decrypts the frame with the current gateway key when GlobalVar.ENCRYPT
 * is set, undoes the byte escaping, checks the minimum length, and compares the embedded gateway
 * id with GlobalVar.CURRENT_GTW_ID. It then reads a two-byte command code and a two-byte content
 * length from the header. The content slice and the copied gateway id go to a static method of
 * DecodeGateway, DecodeUser, DecodeDevice, DecodeGroup, DecodeScene or DecodeIFTTT, and a few
 * codes go to DataSource or SerialHandler instead. GlobalVar.CURRENT_GTW_KEY and CURRENT_GTW_ID
 * must describe the connected gateway before frames arrive. Frames that fail a check are dropped,
 * most with a log line, and exceptions are caught inside the method.
 */
package com.calvilia.sdk30.data.parseCommand;

import android.content.Context;
import android.text.TextUtils;

import com.calvilia.sdk30.data.parseCommand.decode.DecodeDevice;
import com.calvilia.sdk30.data.parseCommand.decode.DecodeGateway;
import com.calvilia.sdk30.data.parseCommand.decode.DecodeGroup;
import com.calvilia.sdk30.data.parseCommand.decode.DecodeIFTTT;
import com.calvilia.sdk30.data.parseCommand.decode.DecodeScene;
import com.calvilia.sdk30.data.parseCommand.decode.DecodeUser;
import com.calvilia.sdk30.global.GlobalCmdTypeEnum;
import com.calvilia.sdk30.global.GlobalVal;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.DataSource;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.AES;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.TransformUtil;

/**
 * Holds a single static entry point; apart from the log tag it has no fields, and it reads all
 * session state from GlobalVar.
 */
public class DecodeCommand {
    private static String TAG = "DecodeCommand";

    // 解析命令
    public static void decodeResultBytes(Context context, byte[] totalData) {
        // Returns nothing: results reach the rest of the program only through the handlers called
        // below. The raw bytes, still encrypted and escaped, are logged as hex first, so a frame
        // dropped by a later check can still be found in the log.
        String totalStr = TransformUtil.byte2HexStr(totalData);
        LogZS.v(TAG, "解析业务数据->" + totalStr);
        try {
            // The key is required even when encryption is off. With an empty CURRENT_GTW_KEY,
            // every frame is dropped here before any other check runs, including the gateway id
            // filter.
            if (TextUtils.isEmpty(GlobalVar.CURRENT_GTW_KEY)) {
                LogZS.e(TAG, "解密，key为空");
                return;
            }

            // 收到的完整数据解密
            byte[] command;
            // Decryption comes first and unescaping second, so the escaping is undone on the
            // plaintext; swapping the two steps would hand still-escaped data to AES. The gateway
            // id string's bytes are passed with the key, so both globals must belong to the same
            // gateway.
            if (GlobalVar.ENCRYPT) {
                byte[] gtwIdBytes = GlobalVar.CURRENT_GTW_ID.getBytes();
                byte[] jieMiData = AES.decryptCBCNoPadding(totalData, GlobalVar.CURRENT_GTW_KEY, gtwIdBytes);
                command = TransformUtil.unEscape(jieMiData);//解转码
                // These are the decrypted bytes before unescaping, so this log line can differ
                // from the bytes parsed below.
                LogZS.i(TAG + "->decodeResultBytes", "解密出来的数据：" + TransformUtil.byte2HexStr(jieMiData));
            } else {
                // This rebinds only the local parameter; the caller's reference still points at
                // the array it passed in.
                totalData = TransformUtil.unEscape(totalData);//解转码
                command = totalData;
            }

            // Stops a null result from decryption or unescaping from throwing at the length read
            // just below.
            if (command == null) {
                LogZS.e(TAG, "command为空");
                return;
            }
            int commandLength = command.length;
            // The 14 bytes are the fixed header ahead of the content: start flags at indexes 0 and
            // 1, the gateway id from index 2, the command code at 10 and 11, and the content
            // length at 12 and 13. With at least 14 bytes, every header index can be read.
            if (commandLength < 14) {
                LogZS.e(TAG, "业务数据长度过短：" + TransformUtil.byte2HexStr(command, commandLength));
                return;
            }

            // 起始标志位
            byte start1 = command[0];
            byte start2 = command[1];
            // 结束标志位
            byte end1 = command[commandLength - 3];
            // The last three bytes are taken as end flags. Because the length is at least 14,
            // commandLength - 3 is at least 11, so these reads stay in bounds.
            byte end2 = command[commandLength - 2];
            byte end3 = command[commandLength - 1];

            // The gateway id is copied into its own array, which every handler below receives. Its
            // length comes from GlobalVal.GATEWAY_ID_LENGTH, and it starts right after the two
            // start flags.
            byte[] gtwId = new byte[GlobalVal.GATEWAY_ID_LENGTH];
            System.arraycopy(command, 2, gtwId, 0, GlobalVal.GATEWAY_ID_LENGTH);

            // A frame from a different gateway is dropped without a log line. The id is compared
            // as the text that byte2HexStr produces, so CURRENT_GTW_ID must hold that same hex
            // form. When CURRENT_GTW_ID is empty, any id passes.
            if (!TextUtils.isEmpty(GlobalVar.CURRENT_GTW_ID) && !GlobalVar.CURRENT_GTW_ID.equals(TransformUtil.byte2HexStr(gtwId))) {
                return;//与当前连接的网关不同
            }

            // 命令字[10]~[11]->命令代码
            int cmdType = ((command[10] & 0xff) << 8) | (command[11] & 0xff);
            // 内容长度[12]~[13]
            int contentLength = ((command[12] & 0xff) << 8) | (command[13] & 0xff);
            // The content must fit in the bytes after the header. A 20-byte frame allows at most
            // 20 - 14 = 6 content bytes, so a declared length of 7 is rejected here rather than
            // overrunning the copy below.
            if (contentLength > commandLength - 14) {
                LogZS.e(TAG, "业务数据长度过短：" + TransformUtil.byte2HexStr(command, commandLength));
                return;
            }
            // 数据内容[14]~
            byte[] content = new byte[contentLength];
            // The copy starts at index 14, right after the length field. A content length of 0
            // yields an empty array, which is still passed on to the handler.
            System.arraycopy(command, 14, content, 0, contentLength);

            // cmdType is read big-endian from bytes 10 and 11, with each byte masked by 0xff to
            // stop sign extension. Bytes 0x80 and 0x00 give (0x80 << 8) | 0x00 = 0x8000 = 32768;
            // unmasked, (byte) 0x80 is -128 and would shift to -32768.
            LogZS.e(TAG, "网关命令->" + cmdType);

            // getDescription returns the text "Not found enum" for a code with no enum constant,
            // so an unknown code stops here and only listed codes reach the branches below.
            if (GlobalCmdTypeEnum.getDescription(cmdType).equals("Not found enum")) {
                LogZS.e(TAG, "命令信息不存在" + cmdType + GlobalCmdTypeEnum.getDescription(cmdType));
                return;
            }

            /**
             * 服务器网关同步数据
             */
            if (GlobalCmdTypeEnum.CMD_SER_SGD.getCode() == cmdType) {
                // Server sync frames are recognised and logged only; their content is not decoded.
                LogZS.v(TAG, "服务器网关同步数据");
                return;
            }

            /**
             * 获取网关配置
             */
            if (GlobalCmdTypeEnum.GET_GATEWAY_INFO.getCode() == cmdType) {
                // From here, most matched branches pass the content and the gateway id to one
                // static handler and return at once, so at most one of those handlers runs per
                // frame. This first test is a separate if, and the else-if chain starts at the
                // next one; because this branch returns, the two forms behave the same.
                LogZS.v(TAG, "网关配置");
                DecodeGateway.getGatewayInfo(content, gtwId);
                return;
            }

            /**
             * 恢复出厂
             */
            if (GlobalCmdTypeEnum.RESET_GATEWAY.getCode() == cmdType) {
                // This branch and the chain down to SET_DST are gateway-level replies, and all of
                // them are decoded by DecodeGateway.
                LogZS.v(TAG, "恢复出厂");
                DecodeGateway.recoveryGateway(content, gtwId);
                return;
            }
            /**
             * 设置时钟
             */
            else if (GlobalCmdTypeEnum.SET_TIME.getCode() == cmdType) {
                LogZS.v(TAG, "设置时钟");
                DecodeGateway.setGatewayTime(content, gtwId);
                return;
            }
            /**
             * 设置服务器地址
             */
            else if (GlobalCmdTypeEnum.SET_REMOTE_ADDR.getCode() == cmdType) {
                LogZS.v(TAG, "设置服务器地址");
                DecodeGateway.setGatewayServer(content, gtwId);
                return;
            }

            /**
             * list_res 获取资源列表
             */
            else if (GlobalCmdTypeEnum.LIST_RES.getCode() == cmdType) {
                LogZS.v(TAG, "获取资源列表");
                // The resource list layout is left to DecodeGateway; nothing in this method looks
                // inside the content.
                DecodeGateway.getGatewayResource(content, gtwId);
                return;
            }

            /**
             * set_gtw_nam 修改网关名称
             */
            else if (GlobalCmdTypeEnum.SET_GTW_NAM.getCode() == cmdType) {
                LogZS.v(TAG, "修改网关名称");
                DecodeGateway.setGtwName(content, gtwId);
                return;
            }
            /**
             * set_chn 修改网关信道
             */
            else if (GlobalCmdTypeEnum.SET_CHN.getCode() == cmdType) {
                LogZS.v(TAG, "修改网关信道");
                DecodeGateway.setChannel(content, gtwId);
                return;
            }

            /**
             * set_location 修改网关位置
             */
            else if (GlobalCmdTypeEnum.SET_LOCATION.getCode() == cmdType) {
                LogZS.v(TAG, "修改网关位置");
                DecodeGateway.setLocation(content, gtwId);
                return;
            }

            /**
             * set_utc 修改网关UTC
             */
            else if (GlobalCmdTypeEnum.SET_UTC.getCode() == cmdType) {
                LogZS.d(TAG, "修改网关位置");
                // UTC and daylight-saving replies also go to DecodeGateway, each to its own
                // method.
                DecodeGateway.setUTC(content, gtwId);
                return;
            }

            /**
             * set_dst 设置夏令时
             */
            else if (GlobalCmdTypeEnum.SET_DST.getCode() == cmdType) {
                LogZS.d(TAG, "设置夏令时");
                DecodeGateway.setDST(content, gtwId);
                return;
            }

            /**
             * user.get.list　用户列表
             */
            else if (GlobalCmdTypeEnum.USER_GET_LIST.getCode() == cmdType) {
                LogZS.v(TAG, "用户列表");
                // The user list and the add, edit and delete replies all go to DecodeUser with the
                // same content and gateway id pair.
                DecodeUser.getUserList(content, gtwId);
                return;
            }
            /**
             * user_add　添加用户
             */
            else if (GlobalCmdTypeEnum.USER_ADD.getCode() == cmdType) {
                LogZS.v(TAG, "添加用户");
                DecodeUser.addUser(content, gtwId);
                return;
            }
            /**
             * user_edit　修改用户
             */
            else if (GlobalCmdTypeEnum.USER_EDIT.getCode() == cmdType) {
                LogZS.v(TAG, "修改用户");
                DecodeUser.alertUser(content, gtwId);
                return;
            }
            /**
             * user_delete　删除用户
             */
            else if (GlobalCmdTypeEnum.USER_DELETE.getCode() == cmdType) {
                LogZS.v(TAG, "删除用户");
                DecodeUser.deleteUser(content, gtwId);
                return;
            }
            /**
             * permit_join 允许添加设备
             */
            else if (GlobalCmdTypeEnum.PERMIT_JOIN.getCode() == cmdType) {
                LogZS.v(TAG, "允许添加设备");
                // From here to the controller key branches, device replies are routed to
                // DecodeDevice. The first matching test wins, so if two constants shared a code,
                // only the earlier branch would run.
                DecodeDevice.allowInNet(content, gtwId);
                return;
            }

            /**
             * stop_permitjoin 禁止添加设备
             */
            else if (GlobalCmdTypeEnum.STOP_PERMIT_JOIN.getCode() == cmdType) {
                LogZS.v(TAG, "禁止添加");
                DecodeDevice.forbidInNet(content, gtwId);
                return;
            }
            /**
             * device_delete 删除设备
             */
            else if (GlobalCmdTypeEnum.DEVICE_DELETE.getCode() == cmdType) {
                LogZS.v(TAG, "删除设备");
                DecodeDevice.deleteDevice(content, gtwId);
                return;
            }
            /**
             * device_get_info 获取设备信息
             */
            else if (GlobalCmdTypeEnum.DEVICE_GET_INFO.getCode() == cmdType) {
                LogZS.v(TAG, "获取设备信息");
                DecodeDevice.getDeviceInfo(content, gtwId);
                return;
            }

            /**
             * device_edit 修改设备信息
             */
            else if (GlobalCmdTypeEnum.DEVICE_EDIT.getCode() == cmdType) {
                LogZS.v(TAG, "修改设备信息");
                DecodeDevice.alertDeviceInfo(content, gtwId);
                return;
            }

            /**
             * device_ias_status 获取所有IAS设备控制位
             */
            else if (GlobalCmdTypeEnum.DEVICE_IAS_STATUS.getCode() == cmdType) {
                LogZS.v(TAG, "修改获取所有IAS设备控制位");
                DecodeDevice.getIASSensorStatus(content, gtwId);
                return;
            }
            /**
             * device_ias_level 设置PIR灵敏度
             */
            else if (GlobalCmdTypeEnum.DEVICE_IAS_LEVEL.getCode() == cmdType) {
                LogZS.v(TAG, "设置PIR灵敏度");
                // The PIR sensitivity reply has its own handler, separate from the IAS status read
                // just above.
                DecodeDevice.setIASSensorLevel(content, gtwId);
                return;
            }
            /**
             * device_get_list 获取设备列表
             */
            else if (GlobalCmdTypeEnum.DEVICE_GET_LIST.getCode() == cmdType) {
                LogZS.v(TAG, "获取设备列表");
                DecodeDevice.getDeviceList(content, gtwId);
                return;
            }
            /**
             * device_get_ver 获取设备软件版本号
             */
            else if (GlobalCmdTypeEnum.DEVICE_GET_VER.getCode() == cmdType) {
                LogZS.v(TAG, "获取设备软件版本号");
                DecodeDevice.getDeviceVersion(content, gtwId);
                return;
            }
            /**
             * device_switch 控制设备开关
             */
            else if (GlobalCmdTypeEnum.DEVICE_SWITCH.getCode() == cmdType) {
                LogZS.v(TAG, "控制设备开关");
                // Switch, level, colour temperature and colour replies each have a room-wide
                // counterpart further down that goes to DecodeGroup instead.
                DecodeDevice.switchDevice(content, gtwId);
                return;
            }

            /**
             * device_set_level 控制设备亮度
             */
            else if (GlobalCmdTypeEnum.DEVICE_SET_LEVEL.getCode() == cmdType) {
                LogZS.v(TAG, "控制设备亮度");
                DecodeDevice.deviceLightness(content, gtwId);
                return;
            }
            /**
             * device_set_color_temp 控制设备色温
             */
            else if (GlobalCmdTypeEnum.DEVICE_SET_COLOR_TEMP.getCode() == cmdType) {
                LogZS.v(TAG, "控制设备色温");
                DecodeDevice.deviceColorTemp(content, gtwId);
                return;
            }
            /**
             * device_set_color 控制设备颜色
             */
            else if (GlobalCmdTypeEnum.DEVICE_SET_COLOR.getCode() == cmdType) {
                LogZS.v(TAG, "控制设备颜色");
                DecodeDevice.deviceColor(content, gtwId);
                return;
            }

            /**
             * device_dvc_dis 色盘控制设备颜色
             */
            else if (GlobalCmdTypeEnum.DEVICE_DVC_DIS.getCode() == cmdType) {
                LogZS.v(TAG, "色盘控制设备颜色");
                DecodeDevice.deviceColorDisc(content, gtwId);
                return;
            }

            /**
             * device_identify 设备识别
             */
            else if (GlobalCmdTypeEnum.DEVICE_IDENTIFY.getCode() == cmdType) {
                LogZS.v(TAG, "设备识别");
                DecodeDevice.deviceIdentify(content, gtwId);
                return;

            }
            /**
             * disco
             */
            else if (GlobalCmdTypeEnum.DEVICE_DISCO.getCode() == cmdType) {
                LogZS.v(TAG, "DISCO");
                // The disco start and stop codes go to two separate DecodeDevice methods.
                DecodeDevice.disco(content, gtwId);
                return;

            }

            /**
             * disco_stop
             */
            else if (GlobalCmdTypeEnum.DEVICE_DISCO_STOP.getCode() == cmdType) {
                LogZS.v(TAG + "->decodeResultBytes", "停止Disco模式");
                DecodeDevice.discoStop(content, gtwId);
                return;
            }

            /**
             * 读取设备属性
             */
            else if (GlobalCmdTypeEnum.DEVICE_ATTR.getCode() == cmdType) {
                LogZS.v(TAG + "->decodeResultBytes", "读属性");
                // Attribute reads and multi-device cloud control replies also go to DecodeDevice,
                // with the same arguments as the direct control replies.
                DecodeDevice.getDvcAttr(content, gtwId);
                return;
            }

            /**
             * 远程控制多设备
             */
            else if (GlobalCmdTypeEnum.DEVICE_CON_CLOUD.getCode() == cmdType) {
                LogZS.v(TAG + "->decodeResultBytes", "远程多设备控制命令");
                DecodeDevice.getDvcCloudCon(content, gtwId);
                return;
            }

            /**
             * device_cmd_get_fvr
             */
            else if (GlobalCmdTypeEnum.DEVICE_CMD_GET_FVR.getCode() == cmdType) {
                // Both the favourite query code and the favourite edit code call decodeFavorite,
                // so that one method receives the content of either reply. Neither branch writes a
                // log line.
                DecodeDevice.decodeFavorite(content, gtwId);
                return;
            }

            /**
             * device_mdf_fvr
             */
            else if (GlobalCmdTypeEnum.DEVICE_MDF_FVR.getCode() == cmdType) {
                DecodeDevice.decodeFavorite(content, gtwId);
                return;
            }

            /**
             * centralite恒温器模式
             */
            else if (GlobalCmdTypeEnum.CENTRALITE_SET_MODE.getCode() == cmdType) {
                LogZS.v(TAG, "恒温器模式设定");
                // The thermostat mode, heat, cool and fan mode replies each go to a separate
                // DecodeDevice method.
                DecodeDevice.setModeCentralite(content, gtwId);
                return;
            }

            /**
             * centralite恒温器制热温度设定
             */
            else if (GlobalCmdTypeEnum.CENTRALITE_SET_HEAT.getCode() == cmdType) {
                LogZS.v(TAG, "恒温器制热温度设定");
                DecodeDevice.setCentraliteHeat(content, gtwId);
                return;
            }
            /**
             * centralite恒温器制冷温度设定
             */
            else if (GlobalCmdTypeEnum.CENTRALITE_SET_COOL.getCode() == cmdType) {
                LogZS.v(TAG, "恒温器制冷温度设定");
                DecodeDevice.setCentraliteCool(content, gtwId);
                return;
            }
            /**
             * centralite风扇模式设定
             */
            else if (GlobalCmdTypeEnum.CENTRALITE_SET_TEMPMODE.getCode() == cmdType) {
                LogZS.v(TAG, "风扇模式设定");
                DecodeDevice.setCentraliteTempmode(content, gtwId);
                return;
            }
            /**
             * doorlock门锁开关
             */
            else if (GlobalCmdTypeEnum.DOORLOCK_CONTROL.getCode() == cmdType) {
                LogZS.v(TAG, "门锁开关");
                // The door lock control, settings, settings report, result and user report codes
                // each have their own DecodeDevice method.
                DecodeDevice.setDoorLockControl(content, gtwId);
                return;
            }

            /**
             * doorlock锁具设置
             */
            else if (GlobalCmdTypeEnum.DOORLOCK_SET.getCode() == cmdType) {
                LogZS.v(TAG, "锁具设置");
                DecodeDevice.setDoorLockSet(content, gtwId);
                return;
            }

            /**
             * doorlock锁具设置上报
             */
            else if (GlobalCmdTypeEnum.DOORLOCK_OPT.getCode() == cmdType) {
                LogZS.v(TAG, "锁具设置上报");
                DecodeDevice.setDoorLockOpt(content, gtwId);
                return;
            }
            /**
             * doorlock锁具结果提示
             */
            else if (GlobalCmdTypeEnum.DOORLOCK_LRB.getCode() == cmdType) {
                LogZS.v(TAG, "锁具结果提示");
                DecodeDevice.setDoorLockLrb(content, gtwId);
                return;
            }
            /**
             * doorlock所有编号用户信息上报
             */
            else if (GlobalCmdTypeEnum.DOORLOCK_ALU.getCode() == cmdType) {
                LogZS.v(TAG, "所有用户信息上报");
                // The report of all numbered lock users is decoded like the other lock replies,
                // from the raw content alone.
                DecodeDevice.setDoorLockAlu(content, gtwId);
                return;
            }
            /**
             * SIRENDEVICE声光报警器设定
             */
            else if (GlobalCmdTypeEnum.SIRENDEVICE_CONTROL.getCode() == cmdType) {
                LogZS.v(TAG, "声光报警器设定");
                DecodeDevice.setSirenDeviceControl(content, gtwId);
                return;
            }
            /**
             * 设置遥控器add
             */
            else if (GlobalCmdTypeEnum.DEVICE_CONTROLLER_ADD.getCode() == cmdType) {
                LogZS.v(TAG, "设置遥控器——add");
                // Adding and deleting a controller key are split into two handlers and routed by
                // code, like the other device replies.
                DecodeDevice.addCtrlKey(content, gtwId);
                return;
            }
            /**
             * 设置遥控器del
             */
            else if (GlobalCmdTypeEnum.DEVICE_CONTROLLER_DEL.getCode() == cmdType) {
                LogZS.v(TAG, "设置遥控器—del");
                DecodeDevice.delCtrlKey(content, gtwId);
                return;
            }
            /**
             * group_add　添加房间
             */
            else if (GlobalCmdTypeEnum.GROUP_ADD.getCode() == cmdType) {
                LogZS.v(TAG, "添加房间");
                // Room replies go to DecodeGroup, from adding and editing rooms through the
                // room-wide switch, level, colour and report frames.
                DecodeGroup.addGroup(content, gtwId);
                return;
            }
            /**
             * group_delete　删除房间信息
             */
            else if (GlobalCmdTypeEnum.GROUP_DELETE.getCode() == cmdType) {
                LogZS.v(TAG, "删除房间");
                DecodeGroup.deleteGroup(content, gtwId);
                return;
            }
            /**
             * group_get_info　获取房间信息
             */
            else if (GlobalCmdTypeEnum.GROUP_GET_INFO.getCode() == cmdType) {
                LogZS.v(TAG, "获取房间");
                DecodeGroup.getGroupInfo(content, gtwId);
                return;
            }
            /**
             * group_edit　修改房间信息
             */
            else if (GlobalCmdTypeEnum.GROUP_EDIT.getCode() == cmdType) {
                LogZS.v(TAG, "修改房间");
                DecodeGroup.alertGroup(content, gtwId);
                return;
            }
            /**
             * group_add_device　房间中添加设备
             */
            else if (GlobalCmdTypeEnum.GROUP_ADD_DEVICE.getCode() == cmdType) {
                LogZS.v(TAG, "房间中添加设备");
                DecodeGroup.addDvcToGroup(content, gtwId);
                return;
            }
            /**
             * group_del_device　删除房间中设备
             */
            else if (GlobalCmdTypeEnum.GROUP_DEL_DEVICE.getCode() == cmdType) {
                LogZS.v(TAG, "房间中删除设备");
                DecodeGroup.delDvcInGroup(content, gtwId);
                return;
            }
            /**
             * group_list　获取房间列表
             */
            else if (GlobalCmdTypeEnum.GROUP_LIST.getCode() == cmdType) {
                LogZS.v(TAG, "获取房间列表");
                // The room list reply reaches getGroupList with the full content slice; no count
                // or paging is read here.
                DecodeGroup.getGroupList(content, gtwId);
                return;
            }
            /**
             * GROUP_SWITCH
             */
            else if (GlobalCmdTypeEnum.GROUP_SWITCH.getCode() == cmdType) {
                LogZS.v(TAG, "控制房间开关");
                DecodeGroup.switchGroup(content, gtwId);
                return;
            }
            /**
             * GROUP_SET_LEVEL
             */
            else if (GlobalCmdTypeEnum.GROUP_SET_LEVEL.getCode() == cmdType) {
                LogZS.v(TAG, "控制房间亮度");
                DecodeGroup.groupBrightness(content, gtwId);
                return;
            }
            /**
             * GROUP_SET_COLOR_TEMP
             */
            else if (GlobalCmdTypeEnum.GROUP_SET_COLOR_TEMP.getCode() == cmdType) {
                LogZS.v(TAG, "控制房间色温");
                DecodeGroup.groupColorTemp(content, gtwId);
                return;
            }
            /**
             * GROUP_SET_COLOR
             */
            else if (GlobalCmdTypeEnum.GROUP_SET_COLOR.getCode() == cmdType) {
                LogZS.v(TAG, "控制房间颜色");
                DecodeGroup.groupColor(content, gtwId);
                return;
            }
            /**
             * GROUP_SET_REPORT
             */
            else if (GlobalCmdTypeEnum.GROUP_SET_REPORT.getCode() == cmdType) {
                LogZS.v(TAG, "控制房间返回数据");
                DecodeGroup.groupSetReport(content, gtwId);
                return;
            }
            /**
             * CMD_ALL_SWT
             */
            else if (GlobalCmdTypeEnum.CMD_ALL_SWT.getCode() == cmdType) {
                LogZS.v(TAG, "设备类型总开关");
                DecodeGroup.groupTypeSwitch(content, gtwId);
                return;
            }
            /**
             * GROUP_ENTERTAINMENT
             */
            else if (GlobalCmdTypeEnum.GROUP_ENTERTAINMENT.getCode() == cmdType) {
                LogZS.v(TAG, "娱乐模式");
                // decodeEntertainment receives only the content; unlike the other handlers, it is
                // not given the gateway id.
                DecodeGroup.decodeEntertainment(content);
                return;
            }
            /**
             * 设置场景—add
             */
            else if (GlobalCmdTypeEnum.SCENE_ADD.getCode() == cmdType) {
                LogZS.v(TAG, "添加场景");
                // Scene replies, from add and delete through the device membership changes, the
                // list and recall, go to DecodeScene.
                DecodeScene.addScene(content, gtwId);
                return;
            }
            /**
             * 设置场景—del
             */
            else if (GlobalCmdTypeEnum.SCENE_DELETE.getCode() == cmdType) {
                LogZS.v(TAG, "删除场景");
                DecodeScene.delScene(content, gtwId);
                return;
            }
            /**
             * 设置场景—get
             */
            else if (GlobalCmdTypeEnum.SCENE_GET_INFO.getCode() == cmdType) {
                LogZS.v(TAG, "获取场景");
                DecodeScene.getSceneInfo(content, gtwId);
                return;
            }
            /**
             * 设置场景—mdf
             */
            else if (GlobalCmdTypeEnum.SCENE_EDIT.getCode() == cmdType) {
                LogZS.v(TAG, "修改场景");
                DecodeScene.alertScene(content, gtwId);
                return;
            }
            /**
             * 场景中添加设备
             */
            else if (GlobalCmdTypeEnum.SCENE_ADD_DEVICE.getCode() == cmdType) {
                LogZS.v(TAG, "场景中添加设备");
                DecodeScene.addDvcToScene(content, gtwId);
                return;
            }
            /**
             * 场景中删除设备
             */
            else if (GlobalCmdTypeEnum.SCENE_DELETE_DEVICE.getCode() == cmdType) {
                LogZS.v(TAG, "场景中删除设备");
                DecodeScene.delDvcInScene(content, gtwId);
                return;
            }
            /**
             * 设置场景—list
             */
            else if (GlobalCmdTypeEnum.SCENE_LIST.getCode() == cmdType) {
                LogZS.v(TAG, "获取场景列表");
                DecodeScene.getSceneList(content, gtwId);
                return;
            }
            /**
             * 控制场景—ctrl
             */
            else if (GlobalCmdTypeEnum.SCENE_RECALL.getCode() == cmdType) {
                LogZS.v(TAG, "控制场景");
                // Scene recall replies go to switchScene.
                DecodeScene.switchScene(content, gtwId);
                return;
            }
            /**
             * 添加任务—add
             */
            else if (GlobalCmdTypeEnum.IFTTT_ADD.getCode() == cmdType) {
                LogZS.v(TAG, "添加任务");
                // Task replies (add, add with condition, delete, get, edit and list) go to
                // DecodeIFTTT.
                DecodeIFTTT.addIFTTT(content, gtwId);
                return;

            }

            /**
             * 添加Condition任务
             */
            else if (GlobalCmdTypeEnum.IFTTT_ADDCONDITION.getCode() == cmdType) {
                LogZS.v(TAG, "添加Condition任务");
                DecodeIFTTT.addConditionIFTTT(content, gtwId);
                return;
            }

            /**
             * 任务—del
             */
            else if (GlobalCmdTypeEnum.IFTTT_DELETE.getCode() == cmdType) {
                LogZS.v(TAG, "删除任务");
                DecodeIFTTT.delIFTTT(content, gtwId);
                return;
            }

            /**
             * 获取任务
             */
            else if (GlobalCmdTypeEnum.IFTTT_GET_INFO.getCode() == cmdType) {
                LogZS.v(TAG, "获取任务");
                DecodeIFTTT.getIFTTT(content, gtwId);
                return;
            }

            /**
             * 修改任务
             */
            else if (GlobalCmdTypeEnum.IFTTT_EDIT.getCode() == cmdType) {
                LogZS.v(TAG, "修改任务");
                DecodeIFTTT.alertIFTTT(content, gtwId);
                return;

            }

            /**
             * ifttt_list 获取任务列表
             */
            else if (GlobalCmdTypeEnum.IFTTT_LIST.getCode() == cmdType) {
                LogZS.v(TAG, "任务列表");
                DecodeIFTTT.getIFTTTList(content, gtwId);
                return;
            }

            /**
             * 任务提醒状态
             */
            else if (GlobalCmdTypeEnum.IFTTT_ALERTSTATUS.getCode() == cmdType) {
                // Alert status frames call decodeAlertStatus without a log line of their own.
                DecodeIFTTT.decodeAlertStatus(content, gtwId);
                return;
            }

            /**
             * 解析临时 CMD_TEM_DIS 命令
             */
            else if (GlobalCmdTypeEnum.CMD_TEM_DIS.getCode() == cmdType) {
                // This code is not decoded. Its command code and raw content are written to a log
                // file through the DataSource singleton.
                DataSource.getInstance().writeToLogFile(cmdType, content);//写入日志文件
                return;
            }
            /**
             * 下载开始
             */

            else if (GlobalCmdTypeEnum.UPGRADE_START.getCode() == cmdType) {
                LogZS.v(TAG, "启动下载");
                // The upgrade codes go to DecodeGateway in the order of a transfer: start, each
                // data packet, then done, plus a separate OTA done code. This method only routes
                // them and keeps no transfer state.
                DecodeGateway.startUpdate(content, gtwId);
                return;
            }

            /**
             * 下载数据
             */
            else if (GlobalCmdTypeEnum.UPGRADE_TRANS_DATA.getCode() == cmdType) {
                LogZS.v(TAG, "数据传输");
                DecodeGateway.updatePacket(content, gtwId);
                return;
            }
            /**
             * 下载完成
             */
            else if (GlobalCmdTypeEnum.UPGRADE_DONE.getCode() == cmdType) {
                LogZS.v(TAG, "传输完成");
                DecodeGateway.updateDone(content, gtwId);
                return;
            }

            /**
             * OTA下载完成
             */
            else if (GlobalCmdTypeEnum.OTAUPGRADE_DONE.getCode() == cmdType) {
                LogZS.v(TAG, "OTA传输完成");
                DecodeGateway.updateOtaDone(content, gtwId);
                return;
            }

            /**
             * 传感器主动上传
             */
            else if (GlobalCmdTypeEnum.SENSOR_STATUS_CHANGE.getCode() == cmdType) {
                LogZS.v(TAG, "传感器上传");
                // This branch has no return, so after trigger runs, control continues through the
                // independent if tests below and reaches the unmatched-command log line at the
                // end.
                DecodeDevice.trigger(content, gtwId);
            }

            /**
             * 网关主动请求设置时间
             */
            if (GlobalCmdTypeEnum.CMD_GET_TIM.getCode() == cmdType) {
                // These are separate if statements, not part of the chain. Frames of these codes
                // only get here because every matched branch above returns, apart from the sensor
                // branch.
                LogZS.v(TAG, "网关主动请求设置时间");
                // Answers the gateway's request by calling SerialHandler's setGateWayTime with
                // fixed arguments, as written; nothing is read from the content.
                SerialHandler.getInstance().setGateWayTime(0, -1, 0, 0, 0, 0, 0, 0);
            }

            /**
             * 网关被重置
             */
            if (GlobalCmdTypeEnum.CMD_GTW_RST.getCode() == cmdType) {
                LogZS.v(TAG, "网关被重置");
                // resetGateway takes no arguments, so neither this frame's content nor its gateway
                // id is used.
                DecodeDevice.resetGateway();
            }

            /**
             * 设备上线与离线上报
             */
            if (GlobalCmdTypeEnum.CMD_ONOFF_LIN.getCode() == cmdType) {
                LogZS.v(TAG, "设备上线与离线上报" + "");
                // Online and offline reports are passed to deviceOnOffLine with the content and
                // gateway id, like the other device handlers.
                DecodeDevice.deviceOnOffLine(content, gtwId);
            }

            /**
             * 错误命令 0x8000
             */
            if (GlobalCmdTypeEnum.COMMAND_ERROR.getCode() == cmdType) {
                // Error-code frames are only logged; their content is not inspected.
                LogZS.e(TAG, "0x8000");
            }
            // Every frame that passes the checks above without being taken by a returning branch
            // ends here. That includes the sensor, time request, reset, online/offline and error
            // frames, as well as known codes that have no branch.
            LogZS.e(TAG, "无匹配命令");
        } catch (Exception e) {
            // Any Exception from decryption, unescaping, the array copies or a handler is logged
            // and swallowed here, so it never reaches the caller and that frame is simply lost.
            LogZS.e(TAG + "->instance initializer", "解析命令报错" + e);
            e.printStackTrace();
        }
    }

}
