/*
 * Passes each tag and message unchanged to android.util.Log, one static method per priority
 * (verbose, debug, info, warning and error); the values Log returns are dropped.
 */
package com.dordato.ipclibrary.common;

import android.util.Log;

/**
 * description: 用于输出日志
 */

public final class Logs {

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

}
