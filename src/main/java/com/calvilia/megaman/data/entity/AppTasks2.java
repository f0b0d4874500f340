/*
 * Mutable holder for one automation rule as the app lists it, with several field groups side by
 * side: ifttt-prefixed settings with a trigger array, an int start and end window, a byte-coded
 * source-to-destination rule with two time windows and a delay, two scene-device lists, and
 * condition fields with handles, trigger devices and scenes. Nothing here links one group to
 * another, and each setter stores its value or reference as given, with no range or null checks.
 * Identity rests on iftttNumber alone through equals and hashCode, and getItemType lets a
 * multi-type list adapter pick a row layout from itemType.
 */
package com.calvilia.megaman.data.entity;

import com.calvilia.megaman.base.BaseBean;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.data.bean.SdkConditionDevice;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Implements Serializable, so Java serialization writes every field here, including the arrays and
 * lists; fields declared in BaseBean are written only if BaseBean is itself serializable, and
 * serialization fails if any element in the lists is not serializable.
 */
public class AppTasks2 extends BaseBean implements MultiItemEntity, Serializable {
    /**
     * Identity key of the object: equals and hashCode read only this number and ignore every other
     * field.
     */
    private int iftttNumber;
    private String iftttName;
    private byte iftttEnable;
    private byte iftttType;//ifft的类型
    private int iftttDeviceNumber;
    private int iftttDeviceValue;//devvalue
    private byte iftttOperator;//op
    private byte iftttTimeWeek;//week
    private byte iftttTimeHour;//Hour
    private byte iftttTimeMinute;//min
    private byte iftttTriggerCount;//TriCnt
    private int iftttAlertDuration;
    private int iftttIsAllLight;
    private int iftttIsAllSiren;
    private int iftttIsAllDetector;
    private int iftttIsNotification;
    private int iftttIsSound;
    /**
     * Held apart from iftttTriggerCount: the count is not derived from this array's length, so a
     * caller replacing one sets the other to match. The setter keeps the caller's array, so later
     * writes to it show here.
     */
    private int[] iftttTriggers;
    private String iftttTriStr;//TriDev

    /**
     * Start and end of a time window as plain ints with no range check, so 25 and 70 are stored as
     * given; these are separate from the byte windows HourS1 to MinE2 below.
     */
    private int startHour;//开始
    private int startMin;
    private int endHour;//结束
    private int endMin;

    /**
     * Byte-coded rule fields. Java bytes are signed, so a value above 127 cast in, for example
     * (byte) 200, reads back and prints as -56; masking with & 0xFF gives 200 again.
     */
    private byte srcDeviceId;//输入设备号
    private byte DeviceVal;//触发值
    private byte Operator;//比较方式
    private byte destDeviceId;//输出设备号
    private byte action;//动作
    private byte arg1;
    private byte arg2;
    private byte arg3;
    private byte Week;
    private byte riseEnable;
    private byte setEnable;
    /**
     * An int flag, separate from the byte iftttEnable above; no method here keeps the two in step.
     */
    private int enable;
    private byte DeviceNum;//设备及设备组数
    private byte GrpNum;
    /**
     * Two time windows, each a start hour and minute and an end hour and minute, all signed bytes
     * with no range check.
     */
    private byte HourS1, MinS1;//开始时间1
    private byte HourE1, MinE1;//结束时间1
    private byte HourS2, MinS2;
    private byte HourE2, MinE2;
    private byte DelayMin;//延时
    private byte DelayType;
    /**
     * Both scene-device lists are kept by reference and are null until set.
     */
    private List<ScenceAppDevices> sdkSceneDevices;
    private List<ScenceAppDevices> sdkSceneDevicesSec;

    /**
     * Condition fields: conditionCnt goes with conditionHnd and conditionTriDevCount with
     * conditionTriDev, each count held apart from the length of its array or list.
     */
    private int conditionEnb;
    private int conditionNum;
    private String conditionname;

    private int conditionType;
    private int sw_notification;
    private int conditionCnt;
    private int[] conditionHnd;
    private int conditionTriDevCount;
    private List<SdkConditionDevice> conditionTriDev;
    private int[] conditionScene;

    public List<ScenceAppDevices> getSdkSceneDevicesSec() {
        return sdkSceneDevicesSec;
    }

    public void setSdkSceneDevicesSec(List<ScenceAppDevices> sdkSceneDevicesSec) {
        this.sdkSceneDevicesSec = sdkSceneDevicesSec;
    }

    public List<ScenceAppDevices> getSdkSceneDevices() {
        return sdkSceneDevices;
    }

    public void setSdkSceneDevices(List<ScenceAppDevices> sdkSceneDevices) {
        this.sdkSceneDevices = sdkSceneDevices;
    }

    public int getSw_notification() {
        return sw_notification;
    }

    public void setSw_notification(int sw_notification) {
        this.sw_notification = sw_notification;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller writing into it changes this
     * object.
     */
    public int[] getConditionScene() {
        return conditionScene;
    }

    public void setConditionScene(int[] conditionScene) {
        this.conditionScene = conditionScene;
    }

    public int getConditionNum() {
        return conditionNum;
    }

    public void setConditionNum(int conditionNum) {
        this.conditionNum = conditionNum;
    }

    public String getConditionname() {
        return conditionname;
    }

    public void setConditionname(String conditionname) {
        this.conditionname = conditionname;
    }

    public int getConditionEnb() {
        return conditionEnb;
    }

    public void setConditionEnb(int conditionEnb) {
        this.conditionEnb = conditionEnb;
    }


    public int getConditionType() {
        return conditionType;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public int getConditionCnt() {
        return conditionCnt;
    }

    public void setConditionCnt(int conditionCnt) {
        this.conditionCnt = conditionCnt;
    }

    public int[] getConditionHnd() {
        return conditionHnd;
    }

    public void setConditionHnd(int[] conditionHnd) {
        this.conditionHnd = conditionHnd;
    }

    public int getConditionTriDevCount() {
        return conditionTriDevCount;
    }

    public void setConditionTriDevCount(int conditionTriDevCount) {
        this.conditionTriDevCount = conditionTriDevCount;
    }

    /**
     * Null until setConditionTriDev runs, since no field here is initialised; a caller adding to
     * the returned list changes this object.
     */
    public List<SdkConditionDevice> getConditionTriDev() {
        return conditionTriDev;
    }

    public void setConditionTriDev(List<SdkConditionDevice> conditionTriDev) {
        this.conditionTriDev = conditionTriDev;
    }

    public byte getDeviceNum() {
        return DeviceNum;
    }

    public void setDeviceNum(byte deviceNum) {
        DeviceNum = deviceNum;
    }

    public byte getGrpNum() {
        return GrpNum;
    }

    public void setGrpNum(byte grpNum) {
        GrpNum = grpNum;
    }

    public byte getHourS1() {
        return HourS1;
    }

    public void setHourS1(byte hourS1) {
        HourS1 = hourS1;
    }

    public byte getMinS1() {
        return MinS1;
    }

    public void setMinS1(byte minS1) {
        MinS1 = minS1;
    }

    public byte getHourE1() {
        return HourE1;
    }

    public void setHourE1(byte hourE1) {
        HourE1 = hourE1;
    }

    public byte getMinE1() {
        return MinE1;
    }

    public void setMinE1(byte minE1) {
        MinE1 = minE1;
    }

    public byte getHourS2() {
        return HourS2;
    }

    public void setHourS2(byte hourS2) {
        HourS2 = hourS2;
    }

    public byte getMinS2() {
        return MinS2;
    }

    public void setMinS2(byte minS2) {
        MinS2 = minS2;
    }

    public byte getHourE2() {
        return HourE2;
    }

    public void setHourE2(byte hourE2) {
        HourE2 = hourE2;
    }

    public byte getMinE2() {
        return MinE2;
    }

    public void setMinE2(byte minE2) {
        MinE2 = minE2;
    }

    public byte getDelayMin() {
        return DelayMin;
    }

    public void setDelayMin(byte delayMin) {
        DelayMin = delayMin;
    }

    public byte getDelayType() {
        return DelayType;
    }

    public void setDelayType(byte delayType) {
        DelayType = delayType;
    }

    public byte getSrcDeviceId() {
        return srcDeviceId;
    }

    public void setSrcDeviceId(byte srcDeviceId) {
        this.srcDeviceId = srcDeviceId;
    }

    public byte getDeviceVal() {
        return DeviceVal;
    }

    public void setDeviceVal(byte deviceVal) {
        DeviceVal = deviceVal;
    }

    public byte getOperator() {
        return Operator;
    }

    public void setOperator(byte operator) {
        Operator = operator;
    }

    public byte getDestDeviceId() {
        return destDeviceId;
    }

    public void setDestDeviceId(byte destDeviceId) {
        this.destDeviceId = destDeviceId;
    }

    public byte getAction() {
        return action;
    }

    public void setAction(byte action) {
        this.action = action;
    }

    public byte getArg1() {
        return arg1;
    }

    public void setArg1(byte arg1) {
        this.arg1 = arg1;
    }

    public byte getArg2() {
        return arg2;
    }

    public void setArg2(byte arg2) {
        this.arg2 = arg2;
    }

    public byte getArg3() {
        return arg3;
    }

    public void setArg3(byte arg3) {
        this.arg3 = arg3;
    }

    public byte getWeek() {
        return Week;
    }

    public void setWeek(byte week) {
        Week = week;
    }

    public byte getRiseEnable() {
        return riseEnable;
    }

    public void setRiseEnable(byte riseEnable) {
        this.riseEnable = riseEnable;
    }

    public byte getSetEnable() {
        return setEnable;
    }

    public void setSetEnable(byte setEnable) {
        this.setEnable = setEnable;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getIftttNumber() {
        return iftttNumber;
    }

    public void setIftttNumber(int iftttNumber) {
        this.iftttNumber = iftttNumber;
    }

    /**
     * Null until set, and toString then prints iftttName='null'.
     */
    public String getIftttName() {
        return iftttName;
    }

    public void setIftttName(String iftttName) {
        this.iftttName = iftttName;
    }

    public byte getIftttEnable() {
        return iftttEnable;
    }

    public void setIftttEnable(byte iftttEnable) {
        this.iftttEnable = iftttEnable;
    }

    public byte getIftttType() {
        return iftttType;
    }

    public void setIftttType(byte iftttType) {
        this.iftttType = iftttType;
    }

    public int getIftttDeviceNumber() {
        return iftttDeviceNumber;
    }

    public void setIftttDeviceNumber(int iftttDeviceNumber) {
        this.iftttDeviceNumber = iftttDeviceNumber;
    }

    public int getIftttDeviceValue() {
        return iftttDeviceValue;
    }

    public void setIftttDeviceValue(int iftttDeviceValue) {
        this.iftttDeviceValue = iftttDeviceValue;
    }

    public byte getIftttOperator() {
        return iftttOperator;
    }

    public void setIftttOperator(byte iftttOperator) {
        this.iftttOperator = iftttOperator;
    }

    public byte getIftttTimeWeek() {
        return iftttTimeWeek;
    }

    public void setIftttTimeWeek(byte iftttTimeWeek) {
        this.iftttTimeWeek = iftttTimeWeek;
    }

    public byte getIftttTimeHour() {
        return iftttTimeHour;
    }

    public void setIftttTimeHour(byte iftttTimeHour) {
        this.iftttTimeHour = iftttTimeHour;
    }

    public byte getIftttTimeMinute() {
        return iftttTimeMinute;
    }

    public void setIftttTimeMinute(byte iftttTimeMinute) {
        this.iftttTimeMinute = iftttTimeMinute;
    }

    public byte getIftttTriggerCount() {
        return iftttTriggerCount;
    }

    public void setIftttTriggerCount(byte iftttTriggerCount) {
        this.iftttTriggerCount = iftttTriggerCount;
    }

    public int[] getIftttTriggers() {
        return iftttTriggers;
    }

    public void setIftttTriggers(int[] iftttTriggers) {
        this.iftttTriggers = iftttTriggers;
    }

    public String getIftttTriStr() {
        return iftttTriStr;
    }

    public void setIftttTriStr(String iftttTriStr) {
        this.iftttTriStr = iftttTriStr;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    public int getIftttAlertDuration() {
        return iftttAlertDuration;
    }

    public void setIftttAlertDuration(int iftttAlertDuration) {
        this.iftttAlertDuration = iftttAlertDuration;
    }

    public int getIftttIsAllLight() {
        return iftttIsAllLight;
    }

    public void setIftttIsAllLight(int iftttIsAllLight) {
        this.iftttIsAllLight = iftttIsAllLight;
    }

    public int getIftttIsAllSiren() {
        return iftttIsAllSiren;
    }

    public void setIftttIsAllSiren(int iftttIsAllSiren) {
        this.iftttIsAllSiren = iftttIsAllSiren;
    }

    public int getIftttIsNotification() {
        return iftttIsNotification;
    }

    public void setIftttIsNotification(int iftttIsNotification) {
        this.iftttIsNotification = iftttIsNotification;
    }

    public int getIftttIsSound() {
        return iftttIsSound;
    }

    public void setIftttIsSound(int iftttIsSound) {
        this.iftttIsSound = iftttIsSound;
    }


    public int getIftttIsAllDetector() {
        return iftttIsAllDetector;
    }

    public void setIftttIsAllDetector(int iftttIsAllDetector) {
        this.iftttIsAllDetector = iftttIsAllDetector;
    }

    /**
     * Two objects are equal when the other is an AppTasks2 or a subclass with the same
     * iftttNumber, whatever the rest holds: task 5 named A and task 5 named B compare equal, so a
     * list's contains or remove matches either one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;

        if (o instanceof AppTasks2) {
            return this.getIftttNumber() == (((AppTasks2) o).getIftttNumber());//编号相同返回真，不相同返回假
        } else {
            return false;
        }
    }

    /**
     * Returns iftttNumber itself, so task 5 hashes to 5, which agrees with equals. Changing
     * iftttNumber after the object is added to a HashSet or used as a HashMap key leaves it under
     * the old hash, so lookups miss it.
     */
    @Override
    public int hashCode() {
        return iftttNumber;
    }

    /**
     * Lists every field, itemType included. Arrays go through Arrays.toString, so triggers {1, 2}
     * print as [1, 2] and a null array as null, while the lists print through their elements' own
     * toString.
     */
    @Override
    public String toString() {


        return "AppTasks2{" +
                "itemType=" + itemType +
                ", iftttNumber=" + iftttNumber +
                ", iftttName='" + iftttName + '\'' +
                ", iftttEnable=" + iftttEnable +
                ", iftttType=" + iftttType +
                ", iftttDeviceNumber=" + iftttDeviceNumber +
                ", iftttDeviceValue=" + iftttDeviceValue +
                ", iftttOperator=" + iftttOperator +
                ", iftttTimeWeek=" + iftttTimeWeek +
                ", iftttTimeHour=" + iftttTimeHour +
                ", iftttTimeMinute=" + iftttTimeMinute +
                ", iftttTriggerCount=" + iftttTriggerCount +
                ", iftttAlertDuration=" + iftttAlertDuration +
                ", iftttIsAllLight=" + iftttIsAllLight +
                ", iftttIsAllSiren=" + iftttIsAllSiren +
                ", iftttIsAllDetector=" + iftttIsAllDetector +
                ", iftttIsNotification=" + iftttIsNotification +
                ", iftttIsSound=" + iftttIsSound +
                ", iftttTriggers=" + Arrays.toString(iftttTriggers) +
                ", iftttTriStr='" + iftttTriStr + '\'' +
                ", startHour=" + startHour +
                ", startMin=" + startMin +
                ", endHour=" + endHour +
                ", endMin=" + endMin +
                ", srcDeviceId=" + srcDeviceId +
                ", DeviceVal=" + DeviceVal +
                ", Operator=" + Operator +
                ", destDeviceId=" + destDeviceId +
                ", action=" + action +
                ", arg1=" + arg1 +
                ", arg2=" + arg2 +
                ", arg3=" + arg3 +
                ", Week=" + Week +
                ", riseEnable=" + riseEnable +
                ", setEnable=" + setEnable +
                ", DeviceNum=" + DeviceNum +
                ", GrpNum=" + GrpNum +
                ", HourS1=" + HourS1 +
                ", MinS1=" + MinS1 +
                ", HourE1=" + HourE1 +
                ", MinE1=" + MinE1 +
                ", HourS2=" + HourS2 +
                ", MinS2=" + MinS2 +
                ", HourE2=" + HourE2 +
                ", MinE2=" + MinE2 +
                ", DelayMin=" + DelayMin +
                ", DelayType=" + DelayType +
                ", enable=" + enable +
                ", conditionNum=" + conditionNum +
                ", conditionname='" + conditionname + '\'' +
                ", conditionEnb=" + conditionEnb +
                ", conditionType=" + conditionType +
                ", sw_notification=" + sw_notification +
                ", conditionCnt=" + conditionCnt +
                ", conditionHnd=" + Arrays.toString(conditionHnd) +
                ", conditionScene=" + Arrays.toString(conditionScene) +
                ", conditionTriDevCount=" + conditionTriDevCount +
                ", conditionTriDev=" + conditionTriDev +
                ", sdkSceneDevices=" + sdkSceneDevices +
                ", sdkSceneDevicesSec=" + sdkSceneDevicesSec +

                '}';
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Row type for the multi-item adapter. It starts at 0, which matches none of TOP, CENTER or
     * BOTTOM until setItemType is called.
     */
    private int itemType;

    /**
     * Required by MultiItemEntity; the adapter library reads this value to choose the layout that
     * binds the row.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Values that callers pass to setItemType; the class never assigns them itself.
     */
    public static final int TOP = 1;
    public static final int CENTER = 2;
    public static final int BOTTOM = 3;

}
