/*
 * Handler base that holds its host only through a weak reference, so queued messages do not keep
 * the host alive. handleMessage resolves the reference and calls handleMsg only while the host
 * still exists; messages that arrive after the host is collected are dropped.
 */
package com.calvilia.megaman.base;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public abstract class BaseHandler<T> extends Handler {

    protected T host;
    protected WeakReference<T> hostRef;

    public BaseHandler(T host) {
        hostRef = new WeakReference<T>(host);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {

        host = hostRef.get();
        if (host != null) {
            handleMsg(host, msg);
        }
        // Clearing the strong field after dispatch keeps the host strongly reachable only during
        // handleMsg.
        host = null;

    }

    public abstract void handleMsg(T host, Message msg);
}
