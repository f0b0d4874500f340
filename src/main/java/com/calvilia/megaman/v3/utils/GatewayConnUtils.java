/*
 * Calls a callback on the main thread 30 seconds after checkConn, acting as a fixed connection
 * timeout.
 */
package com.calvilia.megaman.v3.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GatewayConnUtils {

    public static void checkConn(final Context context, final TimeOutCallBack callBack) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The post is never cancelled here, so the callback always fires unless it is null.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onTimeOut();
                }
            }
        }, 30000);
    }

    public interface TimeOutCallBack {
        void onTimeOut();
    }
}
