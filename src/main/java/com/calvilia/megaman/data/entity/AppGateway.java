/*
 * Carries one gateway's connection details, version strings, clock text, time zone, location and a
 * broadcast flag as plain fields with unchecked getters and setters. Identity rests on gatewayNo.
 * equals is true for the same instance, or when the argument's gatewayNo is non-null and matches
 * this one's. hashCode hashes gatewayNo and falls back to the identity hash only while it is null.
 * The class is Serializable with a fixed serialVersionUID, so instances can be stored or passed as
 * serialized objects.
 */
package com.calvilia.megaman.data.entity;

import java.io.Serializable;

public class AppGateway implements Serializable {
    /**
     * Fixed so that compatible field changes keep older serialized gateways readable. Changing it
     * makes them fail to deserialize.
     */
    private static final long serialVersionUID = 8L;

    private String gatewayBuildVersion;
    private int channel;
    private String gatewayServer;
    private String gatewayKey;
    /**
     * Boxed and starting at false. setConnect accepts null, after which getConnect returns null,
     * and unboxing that into a boolean throws NullPointerException.
     */
    private Boolean isConnect = false;
    private String gatewayName;
    private String gatewayNo;
    private String gatewaySoftwareVersion;
    private String gatewayHardwareVersion;
    private String gatewayIPv4Address;
    private String gatewayDatetime;
    private String mac;
    private String gatewayCoorVersion;
    /**
     * Boxed, so it stays null until setTimezone is called, and toString prints null in that case.
     */
    private Integer timezone;

    public String getGatewayBuildVersion() {
        return gatewayBuildVersion;
    }

    public void setGatewayBuildVersion(String gatewayBuildVersion) {
        this.gatewayBuildVersion = gatewayBuildVersion;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getGatewayServer() {
        return gatewayServer;
    }

    public void setGatewayServer(String gatewayServer) {
        this.gatewayServer = gatewayServer;
    }

    public String getGatewayKey() {
        return gatewayKey;
    }

    public void setGatewayKey(String gatewayKey) {
        this.gatewayKey = gatewayKey;
    }

    public Boolean getConnect() {
        return isConnect;
    }

    public void setConnect(Boolean connect) {
        isConnect = connect;
    }

    public String getGatewayName() {
        return gatewayName;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    public String getGatewayNo() {
        return gatewayNo;
    }

    public void setGatewayNo(String gatewayNo) {
        this.gatewayNo = gatewayNo;
    }

    public String getGatewaySoftwareVersion() {
        return gatewaySoftwareVersion;
    }

    public void setGatewaySoftwareVersion(String gatewaySoftwareVersion) {
        this.gatewaySoftwareVersion = gatewaySoftwareVersion;
    }

    public String getGatewayHardwareVersion() {
        return gatewayHardwareVersion;
    }

    public void setGatewayHardwareVersion(String gatewayHardwareVersion) {
        this.gatewayHardwareVersion = gatewayHardwareVersion;
    }

    public String getGatewayIPv4Address() {
        return gatewayIPv4Address;
    }

    public void setGatewayIPv4Address(String gatewayIPv4Address) {
        this.gatewayIPv4Address = gatewayIPv4Address;
    }

    public String getGatewayDatetime() {
        return gatewayDatetime;
    }

    public void setGatewayDatetime(String gatewayDatetime) {
        this.gatewayDatetime = gatewayDatetime;
    }

    private long longitude;
    private long latitude;
    private String location;
    /**
     * Boxed like isConnect and also starting at false.
     */
    private Boolean isBroadCast = false;

    public long getLongitude() {
        return longitude;
    }

    public void setLongitude(long longitude) {
        this.longitude = longitude;
    }

    public long getLatitude() {
        return latitude;
    }

    public void setLatitude(long latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Integer getTimezone() {
        return timezone;
    }

    public void setTimezone(Integer timezone) {
        this.timezone = timezone;
    }

    public Boolean getBroadCast() {
        return isBroadCast;
    }

    public void setBroadCast(Boolean broadCast) {
        isBroadCast = broadCast;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            AppGateway gateway = (AppGateway) obj;// 强制类型转换
            // The test is keyed on the argument's gatewayNo. Example: this gateway G1 and an
            // argument G1 give true. An argument whose gatewayNo is null gives false unless it is
            // the same instance.
            if (gateway.getGatewayNo() != null) {
                if (gateway.getGatewayNo().equals(this.getGatewayNo())) {
                    // 相同返回true
                    return true;
                } else {
                    // Object.equals compares references, and the same-reference case already
                    // returned true above. Two distinct gateways with different numbers therefore
                    // end as false here.
                    return super.equals(obj);
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Gateways with equal non-null gatewayNo get the same hash, which matches equals. While
        // gatewayNo is null the identity hash is used, so such an instance matches only itself in
        // a hash collection.
        return gatewayNo != null ? gatewayNo.hashCode() : super.hashCode();
    }

    public String getGatewayCoorVersion() {
        return gatewayCoorVersion;
    }

    public void setGatewayCoorVersion(String gatewayCoorVersion) {
        this.gatewayCoorVersion = gatewayCoorVersion;
    }

    @Override
    public String toString() {
        // gatewayBuildVersion and isBroadCast are left out of this text. Unset strings and
        // timezone print as null.
        return "AppGateway{" +
                "gatewayName='" + gatewayName + '\'' +
                ", gatewayNo='" + gatewayNo + '\'' +
                ", gatewaySoftwareVersion='" + gatewaySoftwareVersion + '\'' +
                ", gatewayHardwareVersion='" + gatewayHardwareVersion + '\'' +
                ", gatewayIPv4Address='" + gatewayIPv4Address + '\'' +
                ", gatewayDatetime='" + gatewayDatetime + '\'' +
                ", mac='" + mac + '\'' +
                ", gatewayKey='" + gatewayKey + '\'' +
                ", isConnect=" + isConnect +
                ", gatewayCoorVersion='" + gatewayCoorVersion + '\'' +
                ", gatewayServer='" + gatewayServer + '\'' +
                ", channel=" + channel +
                ", timezone=" + timezone +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", location='" + location + '\'' +
                '}';
    }
}
