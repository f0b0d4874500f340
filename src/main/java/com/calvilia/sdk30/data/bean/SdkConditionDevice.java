/*
 * Serializable holder for one device's values within a condition, with six int fields read and
 * written through getters and setters that store any value without checks. No field has an
 * initialiser, so each reads 0 until it is set.
 */
package com.calvilia.sdk30.data.bean;

import java.io.Serializable;

public class SdkConditionDevice implements Serializable {
    /**
     * Any int is accepted here, including negative values; the setter enforces no range.
     */
    private int devnum;
    private int pwrmode;
    private int pwrpercent;
    private int mode;
    private int temperatur;
    private int tricount;

    public int getTemperatur() {
        return temperatur;
    }

    public void setTemperatur(int temperatur) {
        this.temperatur = temperatur;
    }

    public int getTricount() {
        return tricount;
    }

    public void setTricount(int tricount) {
        this.tricount = tricount;
    }

    public int getDevnum() {
        return devnum;
    }

    public void setDevnum(int devnum) {
        this.devnum = devnum;
    }

    public int getPwrmode() {
        return pwrmode;
    }

    public void setPwrmode(int pwrmode) {
        this.pwrmode = pwrmode;
    }

    public int getPwrpercent() {
        return pwrpercent;
    }

    public void setPwrpercent(int pwrpercent) {
        this.pwrpercent = pwrpercent;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
