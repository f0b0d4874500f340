/*
 * Turns user-command replies into SdkUser values or user numbers and reports each result through
 * DataSource callbacks. Every handler checks the status in byte 0 against the Success code. When
 * the status differs, the handler logs it and calls back with the status, plus a -1 or null
 * placeholder where the callback takes a result. getUserList is the only handler that parses
 * records; it builds one SdkUser per 44-byte entry and passes each one to saveUserToDb.
 */
package com.calvilia.sdk30.data.parseCommand.decode;

import com.calvilia.sdk30.data.bean.SdkUser;
import com.calvilia.sdk30.global.GlobalReturnCodeEnum;
import com.calvilia.sdk30.sdkinterface.DataSource;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.TransformUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class DecodeUser {
    private static String TAG = "DecodeUser";

    /**
     * Byte 1 holds the user count, and 44-byte entries follow from index 2: an 8-byte GUID, a
     * 32-byte name (both decoded as UTF-8 with padding trimmed) and 4 address bytes.
     */
    public static void getUserList(byte[] bytes, byte[] bytesOld) {
        LogZS.i(TAG, "用户列表Bytes：" + TransformUtil.byte2HexStr(bytes, bytes.length));
        byte flagUser = bytes[0];
        if (flagUser != GlobalReturnCodeEnum.Success.getCode()) {
            LogZS.e(TAG, "命令状态值不正确：" + flagUser + "：" + GlobalReturnCodeEnum.getDescription(flagUser));
            DataSource.getInstance().userListCallback(flagUser, null);
            return;
        }
        SdkUser sdkUser;
        int userNumbers = bytes[1];
        List<SdkUser> list = new ArrayList<>();
        // The loop stops at the declared count or as soon as a full 44-byte entry no longer fits,
        // so a truncated reply yields fewer users.
        for (int i = 0, index = 2; i < userNumbers && index + 8 + 32 + 4 <= bytes.length; i++) {
            sdkUser = new SdkUser();
            byte[] userGUIDByte = new byte[8];
            byte[] userNameByte = new byte[32];
            byte[] ipAddrByte = new byte[4];
            System.arraycopy(bytes, index, userGUIDByte, 0, userGUIDByte.length);
            index += userGUIDByte.length;
            System.arraycopy(bytes, index, userNameByte, 0, userNameByte.length);
            index += userNameByte.length;
            System.arraycopy(bytes, index, ipAddrByte, 0, ipAddrByte.length);
            index += ipAddrByte.length;
            String userGUID = new String(userGUIDByte, 0, userGUIDByte.length, Charset.forName("UTF-8")).trim();
            String userName = new String(userNameByte, 0, userNameByte.length, Charset.forName("UTF-8")).trim();
            String ipAddr = ((int) ipAddrByte[0] & 0xff) + "." + ((int) ipAddrByte[1] & 0xff) + "." + ((int) ipAddrByte[2] & 0xff) + "." + ((int) ipAddrByte[3] & 0xff);
            sdkUser.setUserGUID(userGUID);
            sdkUser.setUserName(userName);
            sdkUser.setUserIPAddr(ipAddr);
            LogZS.i(TAG, "解析后的用户信息：" + sdkUser.toString());
            list.add(sdkUser);
            LogZS.i(TAG, "用户个数：" + list.size());
            saveUserToDb(sdkUser);
        }
        DataSource.getInstance().userListCallback(flagUser, list);
    }

    public static void addUser(byte[] bytes, byte[] bytesOld) {
        LogZS.v(TAG, "添加用户Bytes：" + TransformUtil.byte2HexStr(bytes));
        int flagUser = bytes[0] & 0xff;
        if (flagUser != GlobalReturnCodeEnum.Success.getCode()) {
            LogZS.e(TAG, "命令状态值不正确：" + flagUser + "：" + GlobalReturnCodeEnum.getDescription(flagUser));
            DataSource.getInstance().addUserCallback(flagUser, -1);
            return;
        }
        // A successful reply carries the new user's number in byte 1, whereas the failure path
        // reports -1.
        int usrNumber = bytes[1];
        DataSource.getInstance().addUserCallback(flagUser, usrNumber);
    }

    public static void alertUser(byte[] bytes, byte[] bytesOld) {
        LogZS.v(TAG, "修改用户Bytes：" + TransformUtil.byte2HexStr(bytes));
        byte flagUser = bytes[0];
        if (flagUser != GlobalReturnCodeEnum.Success.getCode()) {
            LogZS.e(TAG, "命令状态值不正确：" + flagUser + "：" + GlobalReturnCodeEnum.getDescription(flagUser));
            DataSource.getInstance().alertUserCallback(flagUser);
            return;
        }
        // This callback takes only the status, so success and failure differ only in the value
        // passed.
        DataSource.getInstance().alertUserCallback(flagUser);
    }

    public static void deleteUser(byte[] bytes, byte[] bytesOld) {
        LogZS.v(TAG, "删除用户Bytes：" + TransformUtil.byte2HexStr(bytes));
        byte flagUser = bytes[0];
        if (flagUser != GlobalReturnCodeEnum.Success.getCode()) {
            LogZS.e(TAG, "命令状态值不正确：" + flagUser + "：" + GlobalReturnCodeEnum.getDescription(flagUser));
            DataSource.getInstance().deleteUserCallback(flagUser, -1);
            return;
        }
        // The deleted user's number comes from byte 1 on success, and -1 is passed on failure.
        int usrNumber = bytes[1];
        DataSource.getInstance().deleteUserCallback(flagUser, usrNumber);
    }

    private static void saveUserToDb(SdkUser sdkUser) {
        LogZS.d(TAG, "保存到user表");
    }
}
