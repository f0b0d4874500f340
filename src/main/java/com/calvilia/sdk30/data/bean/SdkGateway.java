/*
 * Holds one gateway's descriptive and status data as a serializable bean: identity strings,
 * version strings, network and Zigbee settings, clock, position and remote server address. The
 * gateway fields are filled and read through plain setters and getters with no checks or
 * conversion, so values, nulls included, come back exactly as they were passed. The no-argument
 * constructor leaves the fields at their Java defaults until the setters run, and toString joins
 * the fields into one line of text for display.
 */
package com.calvilia.sdk30.data.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable so a gateway can be written to a byte stream; String and Date are both
 * serializable, so every field can be written with it.
 */
public class SdkGateway implements Serializable {

    /**
     * Fixed stream version: while it stays 1L, Java serialization still reads older streams after
     * fields are added or removed, leaving new fields at their defaults.
     */
    private static final long serialVersionUID = 1L;

    private Long _id;

    /**
     * Gateway Name
     */
    private String gatewayName; //网关名称

    /**
     * Gateway ID
     */
    private String gatewayID;

    /**
     * Gateway Key
     */
    private String gatewayKey;

    /**
     * Gateway Manufacturer
     */
    private String gatewayManufacturer;  //网关制造商

    /**
     * Gateway Bootloader version
     */
    private String gatewayBootVersion;  //网关版本

    /**
     * Gateway firmware version
     */
    private String gatewaySoftwareVersion;  //网关软件版本

    /**
     * Gateway hardware version
     */
    private String gatewayHardwareVersion;  //网关硬件版本

    /**
     * Gateway Build version
     */
    private String gatewayBuildVersion;  //网关Build版本

    /**
     * Gateway coordinator version
     */
    private String gatewayCoordinatorVersion;   //网关 coordinator 版本

    /**
     * Gateway MAC Address
     */
    private String gatewayMACAddress;   //网关MAC地址

    /**
     * Gateway IPv4 Address
     */
    private String gatewayIPv4Address;  //网关IPv4地址

    /**
     * Gateway IP Address status
     */
    private byte gatewayNetStatus;

    /**
     * Zigbee channel
     */
    private byte gatewayZigbeeChannel;

    /**
     * IEEE Address
     */
    private String gatewayIEEEAddress;   //zigbee IEEE地址

    /**
     * Gateway Zigbee status
     */
    private byte gatewayZigbeeStatus;   //网关Zigbee状态

    /**
     * Gateway current time zone
     */
    private byte gatewayTimeZone;

    /**
     * Gateway Datetime
     */
    private Date gatewayDatetime;

    /**
     * Gateway Latitude
     */
    private long gatewayLatitude;

    /**
     * Gateway Longitude
     */
    private long gatewayLongitude;

    /**
     * Gateway Remote Server Address
     */
    private String gatewayRemoteServerAddress;  //服务器地址


    public String getGatewayBuildVersion() {
        return gatewayBuildVersion;
    }

    public void setGatewayBuildVersion(String gatewayBuildVersion) {
        this.gatewayBuildVersion = gatewayBuildVersion;
    }

    /**
     * Leaves strings and the Date null and bytes and longs 0, so a status or channel of 0 can't be
     * told apart from one that was never set.
     */
    public SdkGateway() {
    }

    public String getGatewayName() {
        return gatewayName;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    public String getGatewayID() {
        return gatewayID;
    }

    public void setGatewayID(String gatewayID) {
        this.gatewayID = gatewayID;
    }

    public String getGatewayIPv4Address() {
        return gatewayIPv4Address;
    }

    public void setGatewayIPv4Address(String gatewayIPv4Address) {
        this.gatewayIPv4Address = gatewayIPv4Address;
    }

    public String getGatewayKey() {
        return gatewayKey;
    }

    public void setGatewayKey(String gatewayKey) {
        this.gatewayKey = gatewayKey;
    }

    public String getGatewayManufacturer() {
        return gatewayManufacturer;
    }

    public void setGatewayManufacturer(String gatewayManufacturer) {
        this.gatewayManufacturer = gatewayManufacturer;
    }

    public String getGatewayBootVersion() {
        return gatewayBootVersion;
    }

    public void setGatewayBootVersion(String gatewayBootVersion) {
        this.gatewayBootVersion = gatewayBootVersion;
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

    public String getGatewayCoordinatorVersion() {
        return gatewayCoordinatorVersion;
    }

    public void setGatewayCoordinatorVersion(String gatewayCoordinatorVersion) {
        this.gatewayCoordinatorVersion = gatewayCoordinatorVersion;
    }

    public String getGatewayMACAddress() {
        return gatewayMACAddress;
    }

    public void setGatewayMACAddress(String gatewayMACAddress) {
        this.gatewayMACAddress = gatewayMACAddress;
    }

    /**
     * The status is a signed Java byte, so a raw value of 0xFF from a device reads back as -1; use
     * & 0xFF to get the range 0 to 255.
     */
    public byte getGatewayNetStatus() {
        return gatewayNetStatus;
    }

    public void setGatewayNetStatus(byte gatewayNetStatus) {
        this.gatewayNetStatus = gatewayNetStatus;
    }

    public byte getGatewayZigbeeChannel() {
        return gatewayZigbeeChannel;
    }

    public void setGatewayZigbeeChannel(byte gatewayZigbeeChannel) {
        this.gatewayZigbeeChannel = gatewayZigbeeChannel;
    }

    public String getGatewayIEEEAddress() {
        return gatewayIEEEAddress;
    }

    public void setGatewayIEEEAddress(String gatewayIEEEAddress) {
        this.gatewayIEEEAddress = gatewayIEEEAddress;
    }

    /**
     * Signed byte like the net status, so codes above 127 read back as negative numbers.
     */
    public byte getGatewayZigbeeStatus() {
        return gatewayZigbeeStatus;
    }

    public void setGatewayZigbeeStatus(byte gatewayZigbeeStatus) {
        this.gatewayZigbeeStatus = gatewayZigbeeStatus;
    }

    public byte getGatewayTimeZone() {
        return gatewayTimeZone;
    }

    /**
     * Signed byte with a range of -128 to 127, so negative values are kept as given; what unit the
     * number uses is up to the caller.
     */
    public void setGatewayTimeZone(byte gatewayTimeZone) {
        this.gatewayTimeZone = gatewayTimeZone;
    }

    /**
     * Returns the stored Date object itself, not a copy, so calling setTime on the result also
     * changes this gateway's datetime.
     */
    public Date getGatewayDatetime() {
        return gatewayDatetime;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that object show up
     * here too.
     */
    public void setGatewayDatetime(Date gatewayDatetime) {
        this.gatewayDatetime = gatewayDatetime;
    }

    public String getGatewayRemoteServerAddress() {
        return gatewayRemoteServerAddress;
    }

    public void setGatewayRemoteServerAddress(String gatewayRemoteServerAddress) {
        this.gatewayRemoteServerAddress = gatewayRemoteServerAddress;
    }

    /**
     * A whole number with no fractional part; any scaling to degrees is left to whoever sets it,
     * and it reads 0 when never set.
     */
    public long getGatewayLongitude() {
        return gatewayLongitude;
    }

    public void setGatewayLongitude(long gatewayLongitude) {
        this.gatewayLongitude = gatewayLongitude;
    }

    public long getGatewayLatitude() {
        return gatewayLatitude;
    }

    /**
     * Same whole-number form as the longitude, with the same default of 0.
     */
    public void setGatewayLatitude(long gatewayLatitude) {
        this.gatewayLatitude = gatewayLatitude;
    }

    @Override
    public String toString() {
        // Uses plain concatenation, so a null field prints as null instead of failing. Strings are
        // wrapped in single quotes, and the two coordinates are quoted too even though they are
        // numbers, for example gatewayLongitude='0'.
        return "SdkGateway{" +
                "gatewayName='" + gatewayName + '\'' +
                ", gatewayID='" + gatewayID + '\'' +
                ", gatewayKey='" + gatewayKey + '\'' +
                ", gatewayManufacturer='" + gatewayManufacturer + '\'' +
                ", gatewayBootVersion='" + gatewayBootVersion + '\'' +
                ", gatewaySoftwareVersion='" + gatewaySoftwareVersion + '\'' +
                ", gatewayHardwareVersion='" + gatewayHardwareVersion + '\'' +
                ", gatewayCoordinatorVersion='" + gatewayCoordinatorVersion + '\'' +
                ", gatewayMACAddress='" + gatewayMACAddress + '\'' +
                ", gatewayIPv4Address='" + gatewayIPv4Address + '\'' +
                ", gatewayNetStatus=" + gatewayNetStatus +
                ", gatewayZigbeeChannel=" + gatewayZigbeeChannel +
                ", gatewayIEEEAddress='" + gatewayIEEEAddress + '\'' +
                ", gatewayZigbeeStatus=" + gatewayZigbeeStatus +
                ", gatewayTimeZone=" + gatewayTimeZone +
                ", gatewayDatetime=" + gatewayDatetime +
                ", gatewayRemoteServerAddress='" + gatewayRemoteServerAddress + '\'' +
                ", gatewayLongitude='" + gatewayLongitude + '\'' +
                ", gatewayLatitude='" + gatewayLatitude + '\'' +
                '}';
    }
}
