/*
 * Listener that is told which key number was selected.
 */
package com.calvilia.megaman.home.room.device.ctrl;

public interface FuncSelectorListener {
    void onKeySelected(int key);
}
