/*
 * Holds one lighting group's address, name, type, status, level, color settings and member data,
 * filled either by the full constructor or by setters. The constructor turns the brightness byte
 * into an unsigned level, while the setters store values as given. Members are kept in two
 * independent forms, a string and an int array, and toString reports only the array.
 */
package com.calvilia.sdk30.data.bean;

import java.util.Arrays;

public class SdkGroup {

    private static final long serialVersionUID = 1L;

    private Long _id;

    /**
     * Group Address
     */
    private int groupNumber;

    /**
     * Group Name
     */
    private String groupName;

    private byte groupType;

    private byte groupStatus;

    private int groupLevel;

    /**
     * Color temperature
     */
    private int groupColorTemp;

    /**
     * X color
     */
    private int groupColorX;

    /**
     * Y color
     */
    private int groupColorY;

    /**
     * devices in this group count
     */
    private byte groupDeviceCount;

    /**
     * Filled only through setDevicesOfGroup; the constructor leaves it null, so toString then
     * prints devicesOfGroup=null.
     */
    private int[] devicesOfGroup;

    /**
     * Member list as text, taken from the constructor's mem argument or from setDvcOfGrp; nothing
     * here keeps it in step with devicesOfGroup.
     */
    private String dvcOfGrp;

    public SdkGroup(Long id, int groupAddr, String name, byte type, byte status, byte brightness,
                    int color, int colorX, int colorY, byte deviceCount, String mem) {

        this._id = id;
        this.groupNumber = groupAddr;
        this.groupName = name;
        this.groupType = type;
        this.groupStatus = status;
        // The mask turns the signed byte into the range 0 to 255: a brightness byte of -1 (0xFF)
        // gives level 255, and -128 gives 128.
        this.groupLevel = brightness & 0xFF;
        this.groupColorTemp = color;
        this.groupColorX = colorX;
        this.groupColorY = colorY;
        this.groupDeviceCount = deviceCount;
        this.dvcOfGrp = mem;
    }

    public SdkGroup() {
    }

    @Override
    public String toString() {
        // In this text the color temperature is labelled groupColorTempCallback, and dvcOfGrp and
        // _id are left out.
        return "SdkGroup{" +
                "groupNumber=" + groupNumber +
                ", groupName='" + groupName + '\'' +
                ", groupType=" + groupType +
                ", groupStatus=" + groupStatus +
                ", groupLevel=" + groupLevel +
                ", groupColorTempCallback=" + groupColorTemp +
                ", groupColorX=" + groupColorX +
                ", groupColorY=" + groupColorY +
                ", groupDeviceCount=" + groupDeviceCount +
                ", devicesOfGroup=" + Arrays.toString(devicesOfGroup) +
                '}';
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public byte getGroupType() {
        return groupType;
    }

    public void setGroupType(byte groupType) {
        this.groupType = groupType;
    }

    public byte getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(byte groupStatus) {
        this.groupStatus = groupStatus;
    }

    public int getGroupLevel() {
        return groupLevel;
    }

    /**
     * Unlike the constructor, this stores the int without masking, so values outside 0 to 255 are
     * kept as passed.
     */
    public void setGroupLevel(int groupLevel) {
        this.groupLevel = groupLevel;
    }

    public int getGroupColorTemp() {
        return groupColorTemp;
    }

    public void setGroupColorTemp(int groupColorTemp) {
        this.groupColorTemp = groupColorTemp;
    }

    public int getGroupColorX() {
        return groupColorX;
    }

    public void setGroupColorX(int groupColorX) {
        this.groupColorX = groupColorX;
    }

    public int getGroupColorY() {
        return groupColorY;
    }

    public void setGroupColorY(int groupColorY) {
        this.groupColorY = groupColorY;
    }

    /**
     * The count is a signed byte, so a group with more than 127 members reads back as negative;
     * for example, 200 reads as -56.
     */
    public byte getGroupDeviceCount() {
        return groupDeviceCount;
    }

    public void setGroupDeviceCount(byte groupDeviceCount) {
        this.groupDeviceCount = groupDeviceCount;
    }

    public String getDvcOfGrp() {
        return dvcOfGrp;
    }

    public void setDvcOfGrp(String dvcOfGrp) {
        this.dvcOfGrp = dvcOfGrp;
    }

    /**
     * Returns the stored array itself, so writing into it changes this group's members.
     */
    public int[] getDevicesOfGroup() {
        return devicesOfGroup;
    }

    public void setDevicesOfGroup(int[] devicesOfGroup) {
        this.devicesOfGroup = devicesOfGroup;
    }
}
