/*
 * Callback that passes a selected key number as an int.
 */
package com.calvilia.megaman.home.room.device.ctrl;

public interface CtrlKeyCallback {
    void onKeySelect(int key);
}
