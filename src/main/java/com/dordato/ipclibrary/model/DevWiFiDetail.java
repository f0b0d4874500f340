/*
 * Plain holder for one Wi-Fi hotspot's SSID, MAC, encryption and signal quality.
 */
package com.dordato.ipclibrary.model;

/**
 * 设备扫描到的/当前连接的WiFi热点
 */
public class DevWiFiDetail {
    public String ssid;
    public String mac;
    public boolean encryption;
    public int quality;
    public int encryType;
}
