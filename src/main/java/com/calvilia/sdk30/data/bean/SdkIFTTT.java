/*
 * Holds one rule record as a serializable bean of plain fields, each reached through a getter and
 * setter pair with no checks or conversions. Data enters either through the long constructor,
 * which fills the core rule, time, device and condition fields in one call, or through the no-arg
 * constructor followed by setters. The three lists, the trigger array and several schedule and
 * flag fields are reached only by setters. Arrays and lists are held by reference, so the code
 * that builds the object and the code that reads it share the same storage, and toString renders
 * only a subset of the fields as text.
 */
package com.calvilia.sdk30.data.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class SdkIFTTT implements Serializable {
    /**
     * A fixed value keeps the stream identifier stable when fields are added or removed; under
     * Java serialization, fields absent from an older stream read back as zero or null, while a
     * field whose type changed makes reading fail.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed so that it can be null, which is its value after the no-arg constructor until set_id
     * or the long constructor assigns it; every other numeric field starts at zero instead.
     */
    private Long _id;
    private int iftttNumber;
    private String iftttName;
    /**
     * Byte fields hold values from -128 to 127, so a caller with a larger unsigned value must cast
     * it: 200 is stored as -56, prints as -56 in toString, and comes back as 200 only through
     * value & 0xFF.
     */
    private byte iftttEnable;
    private byte iftttType;
    private int iftttDeviceNumber;
    private int iftttDeviceValue;
    private byte iftttOperator;
    private byte iftttTimeWeek;
    private byte iftttTimeHour;
    private byte iftttTimeMinute;
    private byte iftttTriggerCount;
    private byte iftttSttHour;
    private byte iftttSttMin;
    private byte iftttEndHour;
    private byte iftttEndMin;
    private byte srcDeviceId;
    /**
     * Fields whose names start with a capital, such as DeviceVal, Operator, Week, GrpNum and the
     * schedule fields below, are assigned in setters and the constructor without this., which
     * works because each parameter name differs in case and so names a different variable. They
     * are separate from the similar ifttt-prefixed fields such as iftttDeviceValue and
     * iftttOperator, and nothing here copies values between the two sets.
     */
    private byte DeviceVal;
    private byte Operator;
    private byte destDeviceId;
    private byte action;
    private byte arg1;
    private byte arg2;
    private byte arg3;
    private byte Week;
    private byte riseEnable;
    private byte setEnable;
    /**
     * An int, kept apart from the byte iftttEnable; the long constructor sets both from separate
     * arguments.
     */
    private int enable;
    private byte GrpNum;
    /**
     * The eight hour and minute fields from HourS1 to MinE2, along with DelayMin and DelayType,
     * are in neither the long constructor nor toString, so they stay zero until their setters run
     * and never appear in the text form.
     */
    private byte HourS1;
    private byte MinS1;
    private byte HourE1;
    private byte MinE1;
    private byte HourS2;
    private byte MinS2;
    private byte HourE2;
    private byte MinE2;
    private byte DelayMin;
    private byte DelayType;
    private byte DeviceNum;
    /**
     * Nothing here ties this array to iftttTriggerCount or to iftttTriStr; each is set on its own,
     * and the long constructor sets the count and the string but leaves this array null.
     */
    private int[] iftttTriggers;
    private String iftttTriStr;
    private int delayTime;
    /**
     * iftttAlertDuration and the five int flags from iftttIsAllLight to iftttIsAllDetector are set
     * only through their setters, default to zero, and are left out of toString.
     */
    private int iftttAlertDuration;
    private int iftttIsAllLight;
    private int iftttIsAllSiren;
    private int iftttIsNotification;
    private int iftttIsSound;
    private int iftttIsAllDetector;
    private int conditionNum;
    private String conditionname;
    private int conditionEnb;
    private int conditionType;
    private int sw_notification;
    /**
     * conditionCnt, conditionHnd and conditionTriDevCount are independent values; no code here
     * checks that a count matches the length of its array or list, so a caller that replaces one
     * must also set the other.
     */
    private int conditionCnt;
    private int[] conditionHnd;
    private int[] conditionScene;
    private int conditionTriDevCount;
    /**
     * The three lists are set by neither constructor, stay null until their setters run, and are
     * not printed by toString; serializing this object succeeds only if each list and every
     * element in it are serializable.
     */
    private List<SdkConditionDevice> conditionTriDev;
    private List<SdkSceneDevice> sdkSceneDevices;
    private List<SdkSceneDevice> sdkSceneDevicesSec;


    public List<SdkSceneDevice> getSdkSceneDevicesSec() {
        return sdkSceneDevicesSec;
    }

    public void setSdkSceneDevicesSec(List<SdkSceneDevice> sdkSceneDevicesSec) {
        this.sdkSceneDevicesSec = sdkSceneDevicesSec;
    }

    public List<SdkSceneDevice> getSdkSceneDevices() {
        return sdkSceneDevices;
    }

    public void setSdkSceneDevices(List<SdkSceneDevice> sdkSceneDevices) {
        this.sdkSceneDevices = sdkSceneDevices;
    }

    public int getSw_notification() {
        return sw_notification;
    }

    public void setSw_notification(int sw_notification) {
        this.sw_notification = sw_notification;
    }

    /**
     * Returns the stored array itself, not a copy, so writes into it change this object's state;
     * each array getter and setter here behaves the same way.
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
     * Returns the stored list reference; adding to it changes this bean, but conditionTriDevCount
     * is not updated with it.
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


    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getIftttNumber() {
        return iftttNumber;
    }

    public void setIftttNumber(int iftttNumber) {
        this.iftttNumber = iftttNumber;
    }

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

    public byte getIftttSttHour() {
        return iftttSttHour;
    }

    public void setIftttSttHour(byte iftttSttHour) {
        this.iftttSttHour = iftttSttHour;
    }

    public byte getIftttSttMin() {
        return iftttSttMin;
    }

    public void setIftttSttMin(byte iftttSttMin) {
        this.iftttSttMin = iftttSttMin;
    }

    public byte getIftttEndHour() {
        return iftttEndHour;
    }

    public void setIftttEndHour(byte iftttEndHour) {
        this.iftttEndHour = iftttEndHour;
    }

    public byte getIftttEndMin() {
        return iftttEndMin;
    }

    /**
     * Declared after the iftttEndMin getter, yet in the long constructor enable comes directly
     * after iftttEndMin and before srcDeviceId.
     */
    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setIftttEndMin(byte iftttEndMin) {
        this.iftttEndMin = iftttEndMin;
    }

    public String getIftttTriStr() {
        return iftttTriStr;
    }

    public void setIftttTriStr(String iftttTriStr) {
        this.iftttTriStr = iftttTriStr;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int[] getIftttTriggers() {
        return iftttTriggers;
    }

    public void setIftttTriggers(int[] iftttTriggers) {
        this.iftttTriggers = iftttTriggers;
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
     * Assigns its parameters one to one. The list mixes byte and int parameters, and Java does not
     * narrow int literals in a method call, so byte arguments need an explicit cast such as (byte)
     * 1; swapping two neighbouring parameters of the same type still compiles. Fields not in the
     * list keep their defaults: null for iftttTriggers and the three lists, and zero for the flag,
     * alert-duration and HourS1 to DelayType fields.
     */
    public SdkIFTTT(Long _id, int iftttNumber, String iftttName, byte iftttEnable, byte iftttType, int iftttDeviceNumber, int iftttDeviceValue, byte iftttOperator, byte iftttTimeWeek, byte iftttTimeHour, byte iftttTimeMinute, byte iftttTriggerCount, byte iftttSttHour, byte iftttSttMin, byte iftttEndHour, byte iftttEndMin, int enable, byte srcDeviceId, byte deviceVal, byte operator, byte destDeviceId, byte action, byte arg1, byte arg2, byte arg3, byte week, byte riseEnable, byte setEnable, byte deviceNum, byte grpNum, String iftttTriStr, int delayTime,
                    int conditionNum, String conditionname, int conditionEnb, int conditionType, int sw_notification, int conditionCnt, int[] conditionHnd, int[] conditionScene, int conditionTriDevCount
    ) {
        this._id = _id;
        this.iftttNumber = iftttNumber;
        this.iftttName = iftttName;
        this.iftttEnable = iftttEnable;
        this.iftttType = iftttType;
        this.iftttDeviceNumber = iftttDeviceNumber;
        this.iftttDeviceValue = iftttDeviceValue;
        this.iftttOperator = iftttOperator;
        this.iftttTimeWeek = iftttTimeWeek;
        this.iftttTimeHour = iftttTimeHour;
        this.iftttTimeMinute = iftttTimeMinute;
        this.iftttTriggerCount = iftttTriggerCount;
        this.iftttSttHour = iftttSttHour;
        this.iftttSttMin = iftttSttMin;
        this.iftttEndHour = iftttEndHour;
        this.iftttEndMin = iftttEndMin;
        this.srcDeviceId = srcDeviceId;
        DeviceVal = deviceVal;
        Operator = operator;
        this.destDeviceId = destDeviceId;
        this.action = action;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        Week = week;
        this.riseEnable = riseEnable;
        this.setEnable = setEnable;
        this.enable = enable;
        DeviceNum = deviceNum;
        GrpNum = grpNum;
        this.iftttTriStr = iftttTriStr;
        this.delayTime = delayTime;
        this.conditionNum = conditionNum;
        this.conditionname = conditionname;
        this.conditionEnb = conditionEnb;
        this.conditionType = conditionType;
        this.sw_notification = sw_notification;
        this.conditionCnt = conditionCnt;
        this.conditionHnd = conditionHnd;
        this.conditionScene = conditionScene;
        this.conditionTriDevCount = conditionTriDevCount;
    }

    /**
     * Leaves every field at its default, null for _id, strings, arrays and lists and zero for
     * numbers, so each value a reader relies on must be set first.
     */
    public SdkIFTTT() {
    }

    @Override
    public String toString() {
        // Builds the text by concatenation. Arrays go through Arrays.toString, which prints null
        // for an unset array and otherwise lists its elements, for example [3, 7]. Byte fields
        // print as signed decimals, iftttName is quoted while conditionname is not, and _id,
        // GrpNum, enable, the lists and the flag and second-schedule fields are omitted.
        return "SdkIFTTT{" +
                "iftttNumber=" + iftttNumber +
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
                ", iftttSttHour=" + iftttSttHour +
                ", iftttSttMin=" + iftttSttMin +
                ", iftttEndHour=" + iftttEndHour +
                ", iftttEndMin=" + iftttEndMin +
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
                ", iftttTriggers=" + Arrays.toString(iftttTriggers) +
                ", iftttTriStr='" + iftttTriStr + '\'' +
                ", delayTime=" + delayTime +
                ", conditionNum=" + conditionNum +
                ", conditionname=" + conditionname +
                ", conditionEnb=" + conditionEnb +
                ", conditionType=" + conditionType +
                ", sw_notification=" + sw_notification +
                ", conditionCnt=" + conditionCnt +
                ", conditionHnd=" + Arrays.toString(conditionHnd) +
                ", conditionScene=" + Arrays.toString(conditionScene) +
                ", conditionTriDevCount=" + conditionTriDevCount +
                '}';
    }
}
