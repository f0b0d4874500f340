/*
 * Forwards key-tagged messages to the Android log at six levels, each gated on the mutable DEBUG
 * flag, so setting DEBUG to false silences every call while running.
 */
package com.calvilia.sdk30.utils;

import android.util.Log;

public class LogZS {
    /**
     * Public and non-final, so callers can switch all six logging methods on or off at run time;
     * the SHOW_ fields below copy only its value at class load.
     */
    public static boolean DEBUG = true;
    public static final boolean WRITE_LOG = false;
    public static final boolean LOCAL_TEST = false;
    public static final boolean ISBINDING = false;
    private static final String TAG = "LogZS";
    private static boolean SHOW_D = DEBUG;
    private static boolean SHOW_V = DEBUG;
    private static boolean SHOW_I = DEBUG;
    private static boolean SHOW_E = DEBUG;
    private static boolean SHOW_LOG = DEBUG;

    public static void setLogPath(String logPath) {
        // Stores the path in the public static logPath, one value shared by every caller.
        LogZS.logPath = logPath;
    }

    public static String logPath;

    public static void v(String key, String msg) {
        if (DEBUG) {
            // The Android tag is always the fixed string ZS, with the key placed inside 【】 at the
            // front of the text, e.g. v("Net", "ok") logs "【Net】ok" under ZS.
            Log.v("ZS", "【" + key + "】" + msg);
            // Only the message, without the key, is passed on to logToFile.
            logToFile(msg);
        }
    }

    public static void i(String key, String msg) {
        if (DEBUG) {
            Log.i("ZS", "【" + key + "】" + msg);
            logToFile(msg);
        }
    }

    public static void d(String key, String msg) {
        if (DEBUG) {
            Log.d("ZS", "【" + key + "】" + msg);
            logToFile(msg);
        }
    }

    public static void w(String key, String msg) {
        if (DEBUG) {
            Log.w("ZS", "【" + key + "】" + msg);
            logToFile(msg);
        }
    }

    public static void e(String key, String msg) {
        if (DEBUG) {
            Log.e("ZS", "【" + key + "】" + msg);
            logToFile(msg);
        }
    }

    public static void wtf(String key, String msg) {
        if (DEBUG) {
            Log.wtf("ZS", "【" + key + "】" + msg);
            logToFile(msg);
        }
    }

    private static void logToFile(String msg) {
    }
}
