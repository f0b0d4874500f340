/*
 * Builds user command payloads keyed by a value that MD5Utils.md5Encode8 derives from the user
 * GUID string, turned into bytes with the platform default charset. addUser and alertUser build
 * the same 48-byte layout. It holds the first 8 of those bytes, then the UTF-8 name in a 40-byte
 * slot, cut or zero-padded. deleteUser returns the derived bytes alone.
 */
package com.calvilia.sdk30.data.parseCommand.encode;

import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.MD5Utils;
import com.calvilia.sdk30.utils.TransformUtil;

import java.nio.charset.Charset;
import java.util.Arrays;

public class EncodeUser {
    private static String TAG = "EncodeUser";
    public static byte[] addUser(String userGUIDStr, String adduserName) {
        //将字符串转换为data，通过data对userGUID的长度进行截取
        byte[] userGUIDData = MD5Utils.md5Encode8(userGUIDStr).getBytes();
        //用户名须UTF8
        byte[] userNameByteUtf8 = adduserName.getBytes( Charset.forName("UTF-8"));

        int usernameLength = 20 * 2;
        // 8 identifier bytes plus 40 name bytes make 48, so a 10-byte name leaves bytes 18 to 47
        // zero.
        final byte[] sendData = new byte[8 + usernameLength];
        Arrays.fill(sendData, (byte) 0x00);
        LogZS.i(TAG+"——addUser","userGUIDStr："+userGUIDStr);
        LogZS.i(TAG+"——addUser","MD5加密："+MD5Utils.md5Encode16(userGUIDStr));
        LogZS.i(TAG+"——addUser","MD5加密转字节输出："+ TransformUtil.byte2HexStr(userGUIDData)+"长度："+userGUIDData.length);
        // The derived string must encode to at least 8 bytes, or arraycopy throws
        // IndexOutOfBoundsException; alertUser has the same requirement.
        System.arraycopy(userGUIDData, 0, sendData, 0, 8);
        System.arraycopy(userNameByteUtf8, 0, sendData, 8, Math.min(userNameByteUtf8.length, usernameLength));
        return sendData;

    }

    public static byte[] alertUser(String userGUIDStr, String adduserName) {
        //将字符串转换为data，通过data对userGUID的长度进行截取
        byte[] userGUIDData = MD5Utils.md5Encode8(userGUIDStr).getBytes();
        byte[] userNameByteUtf8 = adduserName.getBytes( Charset.forName("UTF-8"));

        int usernameLength = 20 * 2;
        final byte[] sendData = new byte[8 + usernameLength];
        Arrays.fill(sendData, (byte) 0x00);
        LogZS.d(TAG+"——addUser","userGUIDStr："+userGUIDStr);
        LogZS.d(TAG+"——addUser","MD5加密："+MD5Utils.md5Encode16(userGUIDStr));
        LogZS.d(TAG+"——addUser","MD5加密转字节输出："+ TransformUtil.byte2HexStr(userGUIDData));
        System.arraycopy(userGUIDData, 0, sendData, 0, 8);
        System.arraycopy(userNameByteUtf8, 0, sendData, 8, Math.min(userNameByteUtf8.length, usernameLength));
        return sendData;

    }

    public static byte[] deleteUser(String userGUIDStr) {
        //将字符串转换为data，通过data对userGUID的长度进行截取
        byte[] userGUIDData = MD5Utils.md5Encode8(userGUIDStr).getBytes();

        LogZS.d(TAG+"——addUser","userGUIDStr："+userGUIDStr);
        LogZS.d(TAG+"——addUser","MD5加密："+MD5Utils.md5Encode16(userGUIDStr));
        LogZS.d(TAG+"——addUser","MD5加密转字节输出："+ TransformUtil.byte2HexStr(userGUIDData));
        // The whole byte array of the derived string is returned, without the cut to 8 bytes that
        // addUser makes.
        return userGUIDData;

    }


}
