/*
 * Holds one device's values as a plain mutable bean with dozens of fields of int, byte, float,
 * double, String, Date and array type. Data goes in through the no-arg constructor plus setters,
 * or through the single all-values constructor. It comes out through the getters and toString.
 * Each getter and setter touches only its own field, and nothing in the class derives, checks or
 * keeps one value consistent with another. Because it implements Serializable with a fixed
 * serialVersionUID, instances can be written and read with standard Java object serialization.
 */
package com.calvilia.sdk30.data.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

/**
 * equals and hashCode are not overridden, so equality is Object's identity comparison. Two
 * instances built from the same values are therefore different keys in a HashMap or HashSet.
 */
public class SdkDevice implements Serializable {
    /**
     * With the UID pinned at 1, Java serialization treats streams written before and after a field
     * is added as compatible. Fields absent from the stream come back as 0 or null, and field
     * initializers such as the -1 defaults below are not run during deserialization. Changing a
     * field's type instead makes old streams fail to read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A Long rather than a long, so it stays null until set. A caller that unboxes it, for example
     * by assigning get_id() to a long, throws NullPointerException on a fresh bean.
     */
    private Long _id;
    private int deviceNumber; // 设备编号
    private String deviceName; // 设备名称
    private String deviceManufacturer; // 设备制造商
    private int deviceTypeID; // 设备类型ID

    private String deviceIEEE; // 设备IEEE地址
    private int deviceShortAdr; // 设备短地址

    private int deviceProfileId; // 设备Profile ID
    private int deviceVersion; // 设备协议版本

    /**
     * Separate from the int field Online further down, and the two are never copied into each
     * other. setDeviceOnline does not change getOnline, and on a new bean this one reads 0 while
     * Online reads -1.
     */
    private byte deviceOnline; // 设备在线状态
    private byte deviceStatus; // 开关状态

    private int deviceLevel; // 亮度
    private int deviceColorTemperature; // 色温

    /**
     * Hue and saturation are Java signed bytes, range -128 to 127. A caller that stores a larger
     * value by casting, e.g. (byte) 200, reads back -56, and getDeviceHue() & 0xFF restores 200.
     * The same holds for deviceSat, deviceOnline, deviceStatus and deviceSensorCtrl.
     */
    private byte deviceHue; // 色调
    private byte deviceSat; // 饱和度
    private int deviceColorX; // 颜色X坐标
    private int deviceColorY; // 颜色Y坐标

    private int deviceClp;

    // 下面存传感器数据
    private int deviceZoneType; // 防区类型
    private int deviceBatteryState; // 电池剩余

    private int deviceSensorData; // 传感器数据
    private byte deviceSensorCtrl; // 对传感器进行相应设置

    private int revPush; // 接收上报
    private int defence; // 防区状态
    private int volatageSatuts; //电压状态
    private int buttonCount;   //按键数量
    private int enable;     //使能
    private int ctrlGrpNum;    //控制组
    private int ctrlFun; //控制功能

    // 按键功能
    private int[] keyFunc;

    private int swt;
    private int lever;
    private int percnt;
    private int PowerWindow;

    /**
     * These measurements are stored as float, which keeps only about seven significant decimal
     * digits. A more precise reading passed in as a double must be narrowed and loses the rest.
     */
    private float deviceElectmeasVolatage; // 开关当前电压
    private float deviceElectmeasCurrent; // 开关当前电流
    private float deviceElectmeasPower; // 开关当前功率
    private float deviceElectmeasFrequency; // 开关当前频率
    private float deviceElectmeasPowerFactor; // 开关当前功率因数

    /**
     * These six flags are stored independently of the measurement fields above. Setting haveVol to
     * 0 leaves deviceElectmeasVolatage as it was, so any check of a flag before reading its value
     * has to happen outside this class.
     */
    private int haveDim;
    private int haveFreq;
    private int haveVol;
    private int haveCur;
    private int havePower;
    private int havePf;

    private String deviceGatewayID; // 网关IEEE
    /**
     * The Date is stored by reference in the constructor and setter and returned by reference from
     * the getter. Calling setTime on any of those references changes this bean's value too.
     */
    private Date deviceCreateDate; // 入网时间

    //剩余字段

    int Online = -1; //在线
    /**
     * Not the same value as PirTemperature below. Temperature is a double defaulting to 0, like
     * HeatSet and CoolSet, while PirTemperature is an int, and no code here converts or copies
     * between them.
     */
    double Temperature = 0; // 温度
    /**
     * From Online to duration these fields have no private modifier, so classes in the same
     * package can assign them directly without the setters. Their initializers give -1, or 0 for
     * the three double fields, on any bean made with the no-arg constructor. The all-values
     * constructor replaces each one with the argument passed.
     */
    int Mode = -1; // 模式
    int Fan = -1; // 风速
    double HeatSet = 0; // 制热温度
    double CoolSet = 0; // 制冷温度
    int lock = -1; // 锁定状态
    int source = -1; // 控制状态
    int alarm = -1; //报警
    int Ctrl = -1; // 控制方式
    int voice = -1; // 音量
    int shine = -1; //警灯设置
    int duration = -1; //警灯时间

    /**
     * A String unrelated to the int Mode field. It stays null until set, because no initializer
     * gives it another value.
     */
    private String modeId;
    private int Grotype;
    private int Groupid;
    private int softDeviceVersion;//软件版本
    private int hardVersion;//硬件版本
    private int subType;//子类型
    private int clusterIdType; //clusterid 类型
    private int Illuminance; //照度

    //温湿度计
    private int PirTemperature;//温度
    private int Humidity;//湿度
    private int AirPressure ;

    private int pirLevel;
    /**
     * Neither this array nor keyFunc is a constructor parameter, so both are null after either
     * constructor until setLocation or setKeyFunc is called.
     */
    private String[] location; // 房间区域



    /**
     * Leaves every field at its Java default or its initializer: numbers 0, references null, and
     * the -1 or 0 values on Online through duration. After this, the bean is filled only by
     * setters or by direct access to the package-private fields.
     */
    public SdkDevice(){

    }


    /**
     * Copies each argument into the field of the same name and does nothing else. Field
     * initializers run before this body, so the -1 defaults are simply overwritten. Most
     * parameters are adjacent ints, so passing two in swapped order compiles and silently stores
     * each value in the other's field. The parameter order also differs from field order: alarm
     * follows duration here but precedes voice among the fields. The byte parameters need explicit
     * casts such as (byte) 1, since an int literal is not narrowed in a method call.
     */
    public SdkDevice(
            Long _id, int deviceNumber, String deviceName, String deviceManufacturer,
            int deviceTypeID, String deviceIEEE, int deviceShortAdr, int deviceProfileId,
            int deviceVersion, byte deviceOnline, byte deviceStatus, int deviceLevel,
            int deviceColorTemperature, byte deviceHue, byte deviceSat, int deviceColorX,
            int deviceColorY, int deviceClp, int deviceZoneType, int deviceBatteryState,
            int deviceSensorData, byte deviceSensorCtrl, int revPush, int defence,
            int volatageSatuts, int buttonCount, int enable, int ctrlGrpNum,
            int ctrlFun, float deviceElectmeasVolatage, float deviceElectmeasCurrent, float deviceElectmeasPower,
            float deviceElectmeasFrequency, float deviceElectmeasPowerFactor, int haveDim, int haveFreq, int haveVol,
            int haveCur, int havePower, int havePf, int Online, double Temperature,
            int Mode, int Fan, double HeatSet, double CoolSet, int lock,
            int source, int voice, int shine, int duration, int alarm,
            int Ctrl, String deviceGatewayID, Date deviceCreateDate, String modeId, int Grotype,
            int Groupid, int softDeviceVersion, int hardVersion, int subType, int Illuminance,
            int clusterIdType,
            int PirTemperature, int Humidity, int AirPressure,
            int swt, int lever, int percnt, int PowerWindow,
            int pirLevel) {
        this._id = _id;
        this.deviceNumber = deviceNumber;
        this.deviceName = deviceName;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceTypeID = deviceTypeID;
        this.deviceIEEE = deviceIEEE;
        this.deviceShortAdr = deviceShortAdr;
        this.deviceProfileId = deviceProfileId;
        this.deviceVersion = deviceVersion;
        this.deviceOnline = deviceOnline;
        this.deviceStatus = deviceStatus;
        this.deviceLevel = deviceLevel;
        this.deviceColorTemperature = deviceColorTemperature;
        this.deviceHue = deviceHue;
        this.deviceSat = deviceSat;
        this.deviceColorX = deviceColorX;
        this.deviceColorY = deviceColorY;
        this.deviceClp = deviceClp;
        this.deviceZoneType = deviceZoneType;
        this.deviceBatteryState = deviceBatteryState;
        this.deviceSensorData = deviceSensorData;
        this.deviceSensorCtrl = deviceSensorCtrl;
        this.revPush = revPush;
        this.defence = defence;
        this.volatageSatuts = volatageSatuts;
        this.buttonCount = buttonCount;
        this.enable = enable;
        this.ctrlGrpNum = ctrlGrpNum;
        this.ctrlFun = ctrlFun;
        this.deviceElectmeasVolatage = deviceElectmeasVolatage;
        this.deviceElectmeasCurrent = deviceElectmeasCurrent;
        this.deviceElectmeasPower = deviceElectmeasPower;
        this.deviceElectmeasFrequency = deviceElectmeasFrequency;
        this.deviceElectmeasPowerFactor = deviceElectmeasPowerFactor;
        this.haveDim = haveDim;
        this.haveFreq = haveFreq;
        this.haveVol = haveVol;
        this.haveCur = haveCur;
        this.havePower = havePower;
        this.havePf = havePf;

        // CoolSet is assigned before HeatSet, the reverse of the parameter list. This has no
        // effect on the result, because each assignment targets only its own field.
        this.Online = Online;
        this.Temperature = Temperature;
        this.Mode = Mode;
        this.Fan = Fan;
        this.CoolSet = CoolSet;
        this.HeatSet = HeatSet;
        this.lock = lock;
        this.source = source;
        this.voice = voice;
        this.shine = shine;
        this.duration = duration;
        this.alarm = alarm;
        this.Ctrl = Ctrl;

        this.deviceGatewayID = deviceGatewayID;
        this.deviceCreateDate = deviceCreateDate;
        this.modeId = modeId;
        this.Grotype = Grotype;

        this.Groupid = Groupid;
        this.softDeviceVersion = softDeviceVersion;
        this.hardVersion = hardVersion;
        this.subType = subType;
        this.Illuminance = Illuminance;         //照度

        this.clusterIdType = clusterIdType;     //clusterid

        this.PirTemperature = PirTemperature;     //温度
        this.Humidity = Humidity;     //湿度
        this.AirPressure = AirPressure;     //气压
        this.swt = swt;
        this.lever = lever;
        this.percnt = percnt;
        this.PowerWindow = PowerWindow;
        this.pirLevel = pirLevel;
    }

    /**
     * Like every getter and setter below, this reads or writes only the one field named, with no
     * range check. Any int, negatives included, is accepted and returned unchanged.
     */
    public int getPirLevel() {
        return pirLevel;
    }

    public void setPirLevel(int pirLevel) {
        this.pirLevel = pirLevel;
    }

    public int getSwt() {
        return swt;
    }

    public void setSwt(int swt) {
        this.swt = swt;
    }

    public int getLever() {
        return lever;
    }

    public void setLever(int lever) {
        this.lever = lever;
    }

    public int getPercnt() {
        return percnt;
    }

    public void setPercnt(int percnt) {
        this.percnt = percnt;
    }

    public int getPowerWindow() {
        return PowerWindow;
    }

    public void setPowerWindow(int PowerWindow) {
        this.PowerWindow = PowerWindow;
    }

    public int getPirTemperature() {
        return PirTemperature;
    }

    public void setPirTemperature(int PirTemperature) {
        this.PirTemperature = PirTemperature;
    }

    public int getHumidity() {
        return Humidity;
    }

    public void setHumidity(int humidity) {
        this.Humidity = humidity;
    }

    public int getAirPressure() {
        return AirPressure;
    }

    public void setAirPressure(int AirPressure) {
        this.AirPressure = AirPressure;
    }

    public int getClusterIdType() {
        return clusterIdType;
    }

    public void setClusterIdType(int clusterIdType) {
        this.clusterIdType = clusterIdType;
    }

    public int getIlluminance() {
        return Illuminance;
    }

    public void setIlluminance(int Illuminance) {
        this.Illuminance = Illuminance;
    }

    public int getHardVersion() {
        return hardVersion;
    }

    public void setHardVersion(int hardVersion) {
        this.hardVersion = hardVersion;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getSoftDeviceVersion() {
        return softDeviceVersion;
    }

    public void setSoftDeviceVersion(int softDeviceVersion) {
        this.softDeviceVersion = softDeviceVersion;
    }

    public int getCtrl() {
        return Ctrl;
    }

    public void setCtrl(int Ctrl) {
        this.Ctrl = Ctrl;
    }

    public String getModeId() {
        return modeId;
    }

    public void setModeId(String modeId) {
        this.modeId = modeId;
    }

    public int getGrotype() {
        return Grotype;
    }

    public void setGrotype(int Grotype) {
        this.Grotype = Grotype;
    }

    public int getGroupid() {
        return Groupid;
    }

    public void setGroupid(int Groupid) {
        this.Groupid = Groupid;
    }

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public int getShine() {
        return shine;
    }

    public void setShine(int shine) {
        this.shine = shine;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Returns the int Online field, whose untouched value is -1, not the byte deviceOnline. The
     * two are not kept in step here, so code asking whether a device is online reads whichever one
     * it calls.
     */
    public int getOnline() {
        return Online;
    }

    public void setOnline(int online) {
        Online = online;
    }

    /**
     * Returns the double Temperature field. getPirTemperature returns the separate int field, so a
     * value set through one is not visible through the other.
     */
    public double getTemperature() {
        return Temperature;
    }

    public void setTemperature(double temperature) {
        Temperature = temperature;
    }

    public int getMode() {
        return Mode;
    }

    public void setMode(int mode) {
        Mode = mode;
    }

    public int getFan() {
        return Fan;
    }

    public void setFan(int fan) {
        Fan = fan;
    }

    public double getHeatSet() {
        return HeatSet;
    }

    public void setHeatSet(double heatSet) {
        HeatSet = heatSet;
    }

    public double getCoolSet() {
        return CoolSet;
    }

    public void setCoolSet(double coolSet) {
        CoolSet = coolSet;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public int getDeviceTypeID() {
        return deviceTypeID;
    }

    public void setDeviceTypeID(int deviceTypeID) {
        this.deviceTypeID = deviceTypeID;
    }

    public String getDeviceIEEE() {
        return deviceIEEE;
    }

    public void setDeviceIEEE(String deviceIEEE) {
        this.deviceIEEE = deviceIEEE;
    }

    public int getDeviceShortAdr() {
        return deviceShortAdr;
    }

    public void setDeviceShortAdr(int deviceShortAdr) {
        this.deviceShortAdr = deviceShortAdr;
    }

    public int getDeviceProfileId() {
        return deviceProfileId;
    }

    public void setDeviceProfileId(int deviceProfileId) {
        this.deviceProfileId = deviceProfileId;
    }

    public int getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(int deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public byte getDeviceOnline() {
        return deviceOnline;
    }

    public void setDeviceOnline(byte deviceOnline) {
        this.deviceOnline = deviceOnline;
    }

    public byte getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(byte deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public int getDeviceLevel() {
        return deviceLevel;
    }

    public void setDeviceLevel(int deviceLevel) {
        this.deviceLevel = deviceLevel;
    }

    public int getDeviceColorTemperature() {
        return deviceColorTemperature;
    }

    public void setDeviceColorTemperature(int deviceColorTemperature) {
        this.deviceColorTemperature = deviceColorTemperature;
    }

    public byte getDeviceHue() {
        return deviceHue;
    }

    public void setDeviceHue(byte deviceHue) {
        this.deviceHue = deviceHue;
    }

    public byte getDeviceSat() {
        return deviceSat;
    }

    public void setDeviceSat(byte deviceSat) {
        this.deviceSat = deviceSat;
    }

    public int getDeviceColorX() {
        return deviceColorX;
    }

    public void setDeviceColorX(int deviceColorX) {
        this.deviceColorX = deviceColorX;
    }

    public int getDeviceColorY() {
        return deviceColorY;
    }

    public void setDeviceColorY(int deviceColorY) {
        this.deviceColorY = deviceColorY;
    }

    public int getDeviceClp() {
        return deviceClp;
    }

    public void setDeviceClp(int deviceClp) {
        this.deviceClp = deviceClp;
    }

    public int getDeviceZoneType() {
        return deviceZoneType;
    }

    public void setDeviceZoneType(int deviceZoneType) {
        this.deviceZoneType = deviceZoneType;
    }

    public int getDeviceBatteryState() {
        return deviceBatteryState;
    }

    public void setDeviceBatteryState(int deviceBatteryState) {
        this.deviceBatteryState = deviceBatteryState;
    }

    public int getDeviceSensorData() {
        return deviceSensorData;
    }

    public void setDeviceSensorData(int deviceSensorData) {
        this.deviceSensorData = deviceSensorData;
    }

    public byte getDeviceSensorCtrl() {
        return deviceSensorCtrl;
    }

    public void setDeviceSensorCtrl(byte deviceSensorCtrl) {
        this.deviceSensorCtrl = deviceSensorCtrl;
    }

    public int getRevPush() {
        return revPush;
    }

    public void setRevPush(int revPush) {
        this.revPush = revPush;
    }

    public int getDefence() {
        return defence;
    }

    public void setDefence(int defence) {
        this.defence = defence;
    }

    public int getVolatageSatuts() {
        return volatageSatuts;
    }

    public void setVolatageSatuts(int volatageSatuts) {
        this.volatageSatuts = volatageSatuts;
    }

    /**
     * Nothing ties this count to the length of keyFunc. For example, setButtonCount(4) leaves
     * keyFunc null, or at whatever length was last set.
     */
    public int getButtonCount() {
        return buttonCount;
    }

    public void setButtonCount(int buttonCount) {
        this.buttonCount = buttonCount;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getCtrlGrpNum() {
        return ctrlGrpNum;
    }

    public void setCtrlGrpNum(int ctrlGrpNum) {
        this.ctrlGrpNum = ctrlGrpNum;
    }

    public int getCtrlFun() {
        return ctrlFun;
    }

    public void setCtrlFun(int ctrlFun) {
        this.ctrlFun = ctrlFun;
    }

    public float getDeviceElectmeasVolatage() {
        return deviceElectmeasVolatage;
    }

    public void setDeviceElectmeasVolatage(float deviceElectmeasVolatage) {
        this.deviceElectmeasVolatage = deviceElectmeasVolatage;
    }

    public float getDeviceElectmeasCurrent() {
        return deviceElectmeasCurrent;
    }

    public void setDeviceElectmeasCurrent(float deviceElectmeasCurrent) {
        this.deviceElectmeasCurrent = deviceElectmeasCurrent;
    }

    public float getDeviceElectmeasPower() {
        return deviceElectmeasPower;
    }

    public void setDeviceElectmeasPower(float deviceElectmeasPower) {
        this.deviceElectmeasPower = deviceElectmeasPower;
    }

    public float getDeviceElectmeasFrequency() {
        return deviceElectmeasFrequency;
    }

    public void setDeviceElectmeasFrequency(float deviceElectmeasFrequency) {
        this.deviceElectmeasFrequency = deviceElectmeasFrequency;
    }

    public float getDeviceElectmeasPowerFactor() {
        return deviceElectmeasPowerFactor;
    }

    public void setDeviceElectmeasPowerFactor(float deviceElectmeasPowerFactor) {
        this.deviceElectmeasPowerFactor = deviceElectmeasPowerFactor;
    }

    public int getHaveDim() {
        return haveDim;
    }

    public void setHaveDim(int haveDim) {
        this.haveDim = haveDim;
    }

    public int getHaveFreq() {
        return haveFreq;
    }

    public void setHaveFreq(int haveFreq) {
        this.haveFreq = haveFreq;
    }

    public int getHaveVol() {
        return haveVol;
    }

    public void setHaveVol(int haveVol) {
        this.haveVol = haveVol;
    }

    public int getHaveCur() {
        return haveCur;
    }

    public void setHaveCur(int haveCur) {
        this.haveCur = haveCur;
    }

    public int getHavePower() {
        return havePower;
    }

    public void setHavePower(int havePower) {
        this.havePower = havePower;
    }

    public int getHavePf() {
        return havePf;
    }

    public void setHavePf(int havePf) {
        this.havePf = havePf;
    }

    public String getDeviceGatewayID() {
        return deviceGatewayID;
    }

    public void setDeviceGatewayID(String deviceGatewayID) {
        this.deviceGatewayID = deviceGatewayID;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    /**
     * Returns the stored array itself, not a copy, so writing to element 0 of the result changes
     * this bean. It is null until setKeyFunc is called.
     */
    public int[] getKeyFunc() {
        return keyFunc;
    }

    /**
     * Keeps the caller's array reference. Later changes the caller makes to that array show up in
     * this bean and in its toString output.
     */
    public void setKeyFunc(int[] keyFunc) {
        this.keyFunc = keyFunc;
    }

    /**
     * Same sharing as getKeyFunc: the returned array is the bean's own and may be null.
     */
    public String[] getLocation() {
        return location;
    }

    public void setLocation(String[] location) {
        this.location = location;
    }

    /**
     * Builds a single-line text with every instance field, in an order that differs from the
     * declarations; for example, clusterIdType comes right after deviceVersion and location after
     * deviceZoneType. String fields are wrapped in single quotes, so a null name prints as 'null'.
     * Arrays go through Arrays.toString, which prints null for a null array and [1, 2] for a
     * two-element one. Bytes print signed, and the Date uses Date.toString.
     */
    @Override
    public String toString() {
        return "SdkDevice{" +
                "_id=" + _id +
                ", deviceNumber=" + deviceNumber +
                ", deviceName='" + deviceName + '\'' +
                ", deviceManufacturer='" + deviceManufacturer + '\'' +
                ", deviceTypeID=" + deviceTypeID +
                ", deviceIEEE='" + deviceIEEE + '\'' +
                ", deviceShortAdr=" + deviceShortAdr +
                ", deviceProfileId=" + deviceProfileId +
                ", deviceVersion=" + deviceVersion +
                ", clusterIdType=" + clusterIdType +
                ", deviceOnline=" + deviceOnline +
                ", deviceStatus=" + deviceStatus +
                ", deviceLevel=" + deviceLevel +
                ", deviceColorTemperature=" + deviceColorTemperature +
                ", deviceHue=" + deviceHue +
                ", deviceSat=" + deviceSat +
                ", deviceColorX=" + deviceColorX +
                ", deviceColorY=" + deviceColorY +
                ", deviceClp=" + deviceClp +
                ", deviceZoneType=" + deviceZoneType +
                ", location=" + Arrays.toString(location) +
                ", modeId='" + modeId + '\'' +
                ", Grotype=" + Grotype +
                ", Groupid=" + Groupid +
                ", softDeviceVersion=" + softDeviceVersion +
                ", hardVersion=" + hardVersion +
                ", subType=" + subType +
                ", PirTemperature=" + PirTemperature +
                ", Humidity=" + Humidity +
                ", AirPressure=" + AirPressure +
                ", Illuminance=" + Illuminance +
                ", deviceBatteryState=" + deviceBatteryState +
                ", deviceSensorData=" + deviceSensorData +
                ", deviceSensorCtrl=" + deviceSensorCtrl +
                ", revPush=" + revPush +
                ", defence=" + defence +
                ", pirLevel=" + pirLevel +
                ", volatageSatuts=" + volatageSatuts +
                ", buttonCount=" + buttonCount +
                ", enable=" + enable +
                ", ctrlGrpNum=" + ctrlGrpNum +
                ", ctrlFun=" + ctrlFun +
                ", keyFunc=" + Arrays.toString(keyFunc) +
                ", swt=" + swt +
                ", lever=" + lever +
                ", percnt=" + percnt +
                ", PowerWindow=" + PowerWindow +
                ", deviceElectmeasVolatage=" + deviceElectmeasVolatage +
                ", deviceElectmeasCurrent=" + deviceElectmeasCurrent +
                ", deviceElectmeasPower=" + deviceElectmeasPower +
                ", deviceElectmeasFrequency=" + deviceElectmeasFrequency +
                ", deviceElectmeasPowerFactor=" + deviceElectmeasPowerFactor +
                ", haveDim=" + haveDim +
                ", haveFreq=" + haveFreq +
                ", haveVol=" + haveVol +
                ", haveCur=" + haveCur +
                ", havePower=" + havePower +
                ", havePf=" + havePf +
                ", Online=" + Online +
                ", Temperature=" + Temperature +
                ", Mode=" + Mode +
                ", Fan=" + Fan +
                ", HeatSet=" + HeatSet +
                ", CoolSet=" + CoolSet +
                ", lock=" + lock +
                ", source=" + source +
                ", alarm=" + alarm +
                ", Ctrl=" + Ctrl +
                ", voice=" + voice +
                ", shine=" + shine +
                ", duration=" + duration +
                ", deviceGatewayID='" + deviceGatewayID + '\'' +
                ", deviceCreateDate=" + deviceCreateDate +
                '}';
    }
}
