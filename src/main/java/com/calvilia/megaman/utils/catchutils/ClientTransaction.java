/*
 * Holds an activity token accessor that always returns null.
 */
package com.calvilia.megaman.utils.catchutils;

import android.os.IBinder;

public class ClientTransaction {

    public IBinder getActivityToken() {
        return null;
    }
}
