package com.dordato.ipclibrary.model;

public class OSDSetting {
    public int dispPos;   // 0-top left,1-top right,2-bottom left,3-bottom right

    /**
     * 0- disable
     * 1- enable
     */
    public int isEnableTimeStamp;

    /**
     * bit0: 0-disable, 1-enable
     * bit1: 0-℃, 1-°F
     */
    public int isEnableTempAndHumid;
    public int isEnableDevName;
    public int isEnableOSDMask;
}
