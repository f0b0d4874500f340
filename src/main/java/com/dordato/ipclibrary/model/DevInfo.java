/*
 * Holds a device's identity and version strings, plus integer codes for type, OEM, platform,
 * sensor, language and Wi-Fi.
 */
package com.dordato.ipclibrary.model;

public class DevInfo {
    public String productName;
    public String firmwareVersion;
    public String serialNo;
    public String mac;
    public String devName;
    public String hardwareVersion;
    public String uid;
    public int devType;
    public int oemCode;
    public int platType;
    public int sensorType;
    public int language;
    public int wifiType;
}
