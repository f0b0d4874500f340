package com.calvilia.megaman.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.utils.TransformUtil;

/**
 * The app's version, whether a user is logged in, and which firmware the current gateway runs
 * (from the software version it reported, e.g. "00020103" = 2.1.3).
 */
public class AppUtils {

    /** From this gateway software version on, the gateway runs the current firmware line. */
    static final long NEW_FIRMWARE_VERSION = 0x00020000L;
    /** From this version on, the gateway runs alert tasks and keeps the favourites itself. */
    static final long ALERT_TASK_VERSION = 0x00020100L;
    /** From this version on, the gateway takes the colour disc's controlColor command. */
    static final long NEW_COLOR_DISC_VERSION = 0x00020100L;

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isLogin(Context context) {
        return SharedPreUtils.getUser(context) != null;
    }

    /**
     * True when the current gateway reported firmware older than the current line: the app
     * then uses the old commands and keeps the features that need the new firmware closed.
     */
    public static boolean isAppMatchNewFirmware() {
        long version = getGatewayVersion();
        return version >= 0 && version < NEW_FIRMWARE_VERSION;
    }

    /**
     * True when the current gateway reported firmware that runs alert tasks.
     */
    public static boolean isAlertTaskVersion() {
        return getGatewayVersion() >= ALERT_TASK_VERSION;
    }

    /**
     * True when the current gateway reported firmware that takes the colour disc's commands.
     */
    public static boolean isUseNewColorDisc() {
        return getGatewayVersion() >= NEW_COLOR_DISC_VERSION;
    }

    /**
     * The software version the current gateway reported, -1 while none is known.
     */
    private static long getGatewayVersion() {
        for (AppGateway gateway : Config.AllGatewayList) {
            if (TextUtils.equals(GlobalVar.CURRENT_GTW_ID, gateway.getGatewayNo())) {
                String version = gateway.getGatewaySoftwareVersion();
                if (TextUtils.isEmpty(version) || "null".equals(version)) {
                    return -1;
                }
                try {
                    return TransformUtil.hexStr2Long(version.replace(" ", ""));
                } catch (Exception e) {
                    return -1;
                }
            }
        }
        return -1;
    }
}
