/*
 * Derives a device identifier by hashing ANDROID_ID together with several Build fields; the result
 * stays the same while those inputs do.
 */
package com.calvilia.sdk30.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceUtils {

    /**
     * 由ANDROID_ID与设备信息组合出的设备标识（16位十六进制，MQTT clientId 不超过23个字符）
     */
    public static String combinedId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String combined = androidId + Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // A null ANDROID_ID is joined in as the text null. The 16 lowercase hex characters from
        // md5Encode16 are uppercased here.
        return MD5Utils.md5Encode16(combined).toUpperCase();
    }
}
