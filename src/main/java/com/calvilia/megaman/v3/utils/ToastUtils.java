/*
 * Shows one long toast at a time. Each call cancels any toast still held, shows the new text, and
 * starts a timer that cancels that same toast after three seconds unless a later call has replaced
 * it.
 */
package com.calvilia.megaman.v3.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class ToastUtils {

    private static Toast toast;

    private ToastUtils() {
    }


    public static synchronized void show(Context context, String str) {
        if (context==null || TextUtils.isEmpty(str)) {
            return;
        }
        if (toast != null)
            hideToast();
        toast = Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_LONG);
        toast.show();
        // Captured so the timer task can tell whether the static field still points at this toast.
        // If a newer call has replaced it, the old timer leaves the field alone.
        final Toast shown = toast;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling from inside the task lets the timer's thread end after this single
                // run instead of staying idle.
                timer.cancel();
                synchronized (ToastUtils.class) {
                    if (toast == shown)
                        hideToast();
                }
            }
        }, 3000);
    }



    public static synchronized void hideToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
