/*
 * Holds one device's identity and its last reported state as a flat set of fields. Each field is
 * read and written only through plain getters and setters, which neither check nor convert values.
 * Identity is the triple mac, dvcNum and shortaddr: equals and hashCode look at nothing else, so
 * two instances with different state but the same triple count as the same key in a hash
 * collection. Through MultiItemEntity, getItemType tells the list adapter which layout to use for
 * the row. Java serialization writes the default fields, then appends the selected flag, and
 * readObject reads them back in that same order.
 */
package com.calvilia.megaman.data.entity;

import com.calvilia.megaman.base.BaseBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class AppDevices extends BaseBean implements MultiItemEntity, Serializable {

    /**
     * Serves two roles. It is the itemType value for a placeholder row, and it is the starting
     * value of many state fields. A getter that returns -1 therefore means nothing was stored yet,
     * while 0 stays free as a real reading.
     */
    public static final int Empty = -1;
    public static final int Normal = 0;
    private static final String TAG = "AppDevices";
    /**
     * Fixed so that a stream written by this class stays readable after compatible field changes.
     * Changing the number makes previously serialized objects fail with InvalidClassException when
     * they are read.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Starts at Normal, so every new instance takes the ordinary layout until setItemType changes
     * it. getItemType returns this value unchanged.
     */
    private int itemType = Normal;
    /**
     * Part of the identity triple with mac and shortaddr. It is -1 until setDvcNum is called, and
     * equals compares it with == as a plain int.
     */
    int dvcNum = -1;
    String name;
    String factory;
    String profileid;
    /**
     * mac and shortaddr may be null, because equals uses Objects.equals and hashCode uses
     * Objects.hash, and both treat two nulls as equal. If mac, shortaddr or dvcNum changes while
     * the object sits in a HashSet or HashMap, the entry stays under its old hash.
     */
    String mac;
    String shortaddr;
    int typeId = -1;
    String endpoint;
    int zonetype;
    /**
     * A boxed Boolean that starts at false. It must be non-null whenever the object is serialized,
     * because writeObject passes it to writeBoolean, which unboxes it and throws
     * NullPointerException on null.
     */
    Boolean selected = false;
    int state = 0;
    int version;
    private String modeId;
    private int Grotype;
    private int Groupid;
    private int softDeviceVersion;
    private int hardVersion;
    private int subType;
    // 开关
    private int favour;
    // 开关，调光，窗帘
    int bright = Empty;
    // 彩灯
    int colorX = 0;
    int color = 0;
    int colorY = 0;
    int colorClp = 0;
    int rgb = 0;
    int time = 0;
    int timeCopy = 0;
    int currentColor = 0;
    // 寻访
    int flash = 0;
    int flashDuration;
    /**
     * Holds two numeric strings, not numbers. getLocation hands out this same array, so writing
     * through it changes this device's stored location.
     */
    String[] location = {"0.5", "0.5"};
    // 色温
    int isAfter = 0;
    int temp = 0;
    int colorSat = 0;
    int colorHue = 0;
    // 0-1 启用
    int electricity = 0;
    // 门铃,-1代表空，下同
    int push = Empty;
    //门磁、水浸、SOS、烟感、气感（0/1/2:撤防/留守/外出；下同）
    int defence = Empty;
    // 1为门磁门开 ，2为门磁窗开，3为红外人体移动，4为烟感，-1为空。
    int level = Empty;
    //  0/1:非门磁申报/门磁申报，下同
    int sensorState = 0;
    /**
     * sensorVol starts at Empty while sensorState starts at 0, so only sensorVol reads -1 before
     * the first update.
     */
    int sensorVol = Empty;
    //1
    int Illuminance = 0;
    //2
    private int PirTemperature = 0;
    //3
    private int Humidity = 0;
    //5
    private int AirPressure = 0;
    //7 功能
    private int clusterIdType;
    //10
    private int swt;
    // 窗帘停
    private int lever;
    //窗帘百分比
    private int percnt;
    //1正 kai，0 DE，2 关
    private int PowerWindow;
    //8
    int Online = Empty;
    //9
    double Temperature = 0;
    // 0cool 1heat 3 fan
    int Mode = Empty;
    // 1表示开 0表示关
    int Fan = Empty;
    //15 0.0-24.0
    double HeatSet = 0;
    //16 0.0-24.0
    double CoolSet = 0;
    //17 0开 2关  关闭后opt_mode无法再传非零值(解锁时为0) 0-关闭 1-开启
    int status = 0;
    // 0开 1 关 2无
    int lock = Empty;
    // 0本地 1远程
    int source = Empty;
    // 0关 1开  2声音 3光 4声光
    int alarm = Empty;
    /**
     * Ctrl, voice, shine and duration start at Empty, so each getter returns -1 until a setter has
     * stored a value.
     */
    int Ctrl = Empty;
    //0 离开 1回家  2 睡眠 3自定模式(1601首页模式)
    int type = 0;
    int voice = Empty;
    int shine = Empty;
    int duration = Empty;
    // 电曲线
    //Hz
    double frequency = 0;
    //V
    double voltage = 0;
    //A
    double current = 0;
    //W
    double power = 0;
    //%
    double power_factor = 0;
    // 是否支持调光
    private int haveDim;
    //是否支持频率
    private int haveFreq;
    //是否支持电压
    private int haveVol;
    //是否支持电流
    private int haveCur;
    //是否支持功率
    private int havePower;
    //是否支持功率因数
    private int havePf;
    //多联设备的按钮数量(2/1/0)
    private int btnCount;
    //情景
    private int enable = Empty;
    // 2开关、2传感器
    private int ctrlGrpNum = Empty;
    private int ctrlFun = Empty;
    //4个按键
    private int[] keyFunc;

    /**
     * notification, favour and itemType are outside equals, hashCode and toString, so they can
     * change without affecting identity or the logged text.
     */
    private int notification = 0;
    /**
     * A primitive flag kept apart from the boxed selected field. It defaults to false, has its own
     * isSeleted and setSeleted accessors, and takes no part in equals, hashCode or toString.
     */
    private boolean isSeleted;

    public int getIsAfter() {
        return isAfter;
    }

    public int getCurrentColor() {
        return currentColor;
    }

    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
    }

    public void setIsAfter(int isAfter) {
        this.isAfter = isAfter;
    }

    public int getTimeCopy() {
        return timeCopy;
    }

    public void setTimeCopy(int timeCopy) {
        this.timeCopy = timeCopy;
    }

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setSeleted(boolean seleted) {
        isSeleted = seleted;
    }

    public int getSoftDeviceVersion() {
        return softDeviceVersion;
    }

    public void setSoftDeviceVersion(int softDeviceVersion) {
        this.softDeviceVersion = softDeviceVersion;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getRgb() {
        return rgb;
    }

    public void setRgb(int rgb) {
        this.rgb = rgb;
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

    public int getPowerWindow() {
        return PowerWindow;
    }

    public void setPowerWindow(int powerWindow) {
        PowerWindow = powerWindow;
    }

    public int getPercnt() {
        return percnt;
    }

    public void setPercnt(int percnt) {
        this.percnt = percnt;
    }

    public int getPirTemperature() {
        return PirTemperature;
    }

    public int getClusterIdType() {
        return clusterIdType;
    }

    public void setClusterIdType(int clusterIdType) {
        this.clusterIdType = clusterIdType;
    }

    public void setPirTemperature(int pirTemperature) {
        PirTemperature = pirTemperature;
    }

    public int getHumidity() {
        return Humidity;
    }

    public void setHumidity(int humidity) {
        Humidity = humidity;
    }

    public int getAirPressure() {
        return AirPressure;
    }

    public void setAirPressure(int airPressure) {
        AirPressure = airPressure;
    }

    public int getIlluminance() {
        return Illuminance;
    }

    public void setIlluminance(int illuminance) {
        Illuminance = illuminance;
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

    public int getCtrl() {
        return Ctrl;
    }

    public void setCtrl(int ctrl) {
        Ctrl = ctrl;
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

    public void setGrotype(int grotype) {
        Grotype = grotype;
    }

    public int getGroupid() {
        return Groupid;
    }

    public void setGroupid(int groupid) {
        Groupid = groupid;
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

    public int getOnline() {
        return Online;
    }

    public void setOnline(int online) {
        Online = online;
    }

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

    /**
     * Returns the stored array itself, so a caller editing it changes this device's key functions.
     */
    public int[] getKeyFunc() {
        return keyFunc;
    }

    public void setKeyFunc(int[] keyFunc) {
        this.keyFunc = keyFunc;
    }

    /**
     * Called by ObjectOutputStream. defaultWriteObject first writes every non-static,
     * non-transient field of this class, and then selected goes on the stream once more as a raw
     * boolean. readObject must read that extra value at the same position, so any further custom
     * writes here need a matching read in the same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeBoolean(selected);
    }

    /**
     * Mirror of writeObject: it restores the default fields, then reads the boolean appended after
     * them and assigns it to selected. A stream that lacks that trailing boolean makes readBoolean
     * throw an IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        selected = in.readBoolean();
    }

    public int getFlashDuration() {
        return flashDuration;
    }

    public void setFlashDuration(int flashDuration) {
        this.flashDuration = flashDuration;
    }

    public double getFrequency() {
        return frequency;
    }

    public void setFrequency(double frequency) {
        this.frequency = frequency;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public double getCurrent() {
        return current;
    }

    public void setCurrent(double current) {
        this.current = current;
    }

    public double getPower() {
        return power;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public double getPower_factor() {
        return power_factor;
    }

    public void setPower_factor(double power_factor) {
        this.power_factor = power_factor;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public int getColorSat() {
        return colorSat;
    }

    public void setColorSat(int colorSat) {
        this.colorSat = colorSat;
    }

    public int getColorHue() {
        return colorHue;
    }

    public int getColorClp() {
        return colorClp;
    }

    public void setColorClp(int colorClp) {
        this.colorClp = colorClp;
    }

    public void setColorHue(int colorHue) {
        this.colorHue = colorHue;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getBright() {
        return bright;
    }

    public void setBright(int bright) {
        this.bright = bright;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getZonetype() {
        return zonetype;
    }

    public void setZonetype(int zonetype) {
        this.zonetype = zonetype;
    }

    /**
     * Returns null if setSelected was given null. Unboxing that result into a boolean would then
     * throw NullPointerException.
     */
    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getProfileid() {
        return profileid;
    }

    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getShortaddr() {
        return shortaddr;
    }

    public void setShortaddr(String shortaddr) {
        this.shortaddr = shortaddr;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public int getDvcNum() {
        return dvcNum;
    }

    /**
     * Changing dvcNum changes the results of equals and hashCode, so set it before the object goes
     * into any hash-based collection.
     */
    public void setDvcNum(int dvcNum) {
        this.dvcNum = dvcNum;
    }

    public int getColorX() {
        return colorX;
    }

    public void setColorX(int colorX) {
        this.colorX = colorX;
    }

    public int getColorY() {
        return colorY;
    }

    public void setColorY(int colorY) {
        this.colorY = colorY;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getPush() {
        return push;
    }

    public void setPush(int push) {
        this.push = push;
    }

    public int getDefence() {
        return defence;
    }

    public void setDefence(int defence) {
        this.defence = defence;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSensorState() {
        return sensorState;
    }

    public void setSensorState(int sensorState) {
        this.sensorState = sensorState;
    }

    public int getSensorVol() {
        return sensorVol;
    }

    public void setSensorVol(int sensorVol) {
        this.sensorVol = sensorVol;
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

    /**
     * Hands out the live array, not a copy.
     */
    public String[] getLocation() {
        return location;
    }

    /**
     * Keeps the caller's array reference. Null is accepted and shows as null in toString.
     */
    public void setLocation(String[] location) {
        this.location = location;
    }

    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists the identity fields first and the state fields after them. itemType, favour,
        // notification and isSeleted do not appear. The two arrays go through Arrays.toString, so
        // their elements are printed instead of an identity hash.
        return "AppDevices{" +
                "dvcNum=" + dvcNum +
                ", name='" + name + '\'' +
                ", factory='" + factory + '\'' +
                ", profileid='" + profileid + '\'' +
                ", mac='" + mac + '\'' +
                ", shortaddr='" + shortaddr + '\'' +
                ", typeId=" + typeId +
                ", endpoint='" + endpoint + '\'' +
                ", zonetype=" + zonetype +
                ", selected=" + selected +
                ", version=" + version +
                ", modeId='" + modeId + '\'' +
                ", Grotype=" + Grotype +
                ", Groupid=" + Groupid +
                ", softDeviceVersion=" + softDeviceVersion +
                ", hardVersion=" + hardVersion +
                ", subType=" + subType +
                ", state=" + state +
                ", bright=" + bright +
                ", colorX=" + colorX +
                ", color=" + color +
                ", colorY=" + colorY +
                ", colorClp=" + colorClp +
                ", rgb=" + rgb +
                ", time=" + time +
                ", timeCopy=" + timeCopy +
                ", currentColor=" + currentColor +
                ", flash=" + flash +
                ", flashDuration=" + flashDuration +
                ", location=" + Arrays.toString(location) +
                ", isAfter=" + isAfter +
                ", temp=" + temp +
                ", colorSat=" + colorSat +
                ", colorHue=" + colorHue +
                ", electricity=" + electricity +
                ", push=" + push +
                ", defence=" + defence +
                ", level=" + level +
                ", sensorState=" + sensorState +
                ", sensorVol=" + sensorVol +
                ", Illuminance=" + Illuminance +
                ", PirTemperature=" + PirTemperature +
                ", Humidity=" + Humidity +
                ", AirPressure=" + AirPressure +
                ", clusterIdType=" + clusterIdType +
                ", swt=" + swt +
                ", lever=" + lever +
                ", percnt=" + percnt +
                ", PowerWindow=" + PowerWindow +
                ", Online=" + Online +
                ", Temperature=" + Temperature +
                ", Mode=" + Mode +
                ", Fan=" + Fan +
                ", HeatSet=" + HeatSet +
                ", CoolSet=" + CoolSet +
                ", status=" + status +
                ", lock=" + lock +
                ", source=" + source +
                ", alarm=" + alarm +
                ", Ctrl=" + Ctrl +
                ", type=" + type +
                ", voice=" + voice +
                ", shine=" + shine +
                ", duration=" + duration +
                ", frequency=" + frequency +
                ", voltage=" + voltage +
                ", current=" + current +
                ", power=" + power +
                ", power_factor=" + power_factor +
                ", haveDim=" + haveDim +
                ", haveFreq=" + haveFreq +
                ", haveVol=" + haveVol +
                ", haveCur=" + haveCur +
                ", havePower=" + havePower +
                ", havePf=" + havePf +
                ", btnCount=" + btnCount +
                ", enable=" + enable +
                ", ctrlGrpNum=" + ctrlGrpNum +
                ", ctrlFun=" + ctrlFun +
                ", keyFunc=" + Arrays.toString(keyFunc) +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument never equals an instance. This check runs before the reference test, so
        // equals(null) returns false without reading any field.
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Only AppDevices instances, subclasses included, can be equal. Any other type falls
        // through to false.
        if (obj instanceof AppDevices) {
            AppDevices devices = (AppDevices) obj;
            // Compares only the identity triple. Example: two instances with mac AA, dvcNum 3 and
            // shortaddr null on both are equal even if one has bright 50 and the other bright -1,
            // because Objects.equals(null, null) is true.
            return Objects.equals(this.mac, devices.mac)
                    && this.dvcNum == devices.getDvcNum()
                    && Objects.equals(this.shortaddr, devices.getShortaddr());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects land in the same
        // bucket. Objects.hash accepts nulls, so mac null, dvcNum -1 and shortaddr null still give
        // a stable value.
        return Objects.hash(this.mac, this.dvcNum, this.shortaddr);
    }

    public int getBtnCount() {
        return btnCount;
    }

    public void setBtnCount(int btnCount) {
        this.btnCount = btnCount;
    }

    /**
     * Switches this item between the Normal and Empty layouts. Any int is stored without a check.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * 多布局用
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getFavour() {
        return favour;
    }

    public void setFavour(int favour) {
        this.favour = favour;
    }

    public int getNotification() {
        return notification;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }

    public void setPower(int power) {
    }
}
