/*
 * Serializable base for data objects, holding one online flag that defaults to false.
 */
package com.calvilia.megaman.base;

import java.io.Serializable;

public class BaseBean implements Serializable{

    private boolean isOnline;

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

}
