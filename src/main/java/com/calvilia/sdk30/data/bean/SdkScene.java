/*
 * Holds one scene record as a serializable bean: a name, a type, a group id, a device count and
 * two forms of a device list, plus a list of nested DataBean entries, each a flat set of int
 * values. Fields are set by the seven-argument constructor or by setters and are read back
 * unchanged. Nothing here keeps the count, the string form and the int array in step.
 */
package com.calvilia.sdk30.data.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class SdkScene implements Serializable {
    /**
     * Fixed, so the stream identifier does not change as fields change; DataBean below declares
     * none, so Java computes its identifier from its structure, and any change to its members
     * changes that identifier.
     */
    private static final long serialVersionUID = 1L;

    private Long _id;
    private int sceneNumber;
    private String sceneName;
    private byte sceneType;
    private int sceneBelongGroupID;
    private byte sceneDevicesCount;
    /**
     * scnDvcs and sceneDevices are stored separately; the constructor sets the string and
     * sceneDevicesCount but leaves sceneDevices null until setSceneDevices is called.
     */
    private String scnDvcs;
    private int[] sceneDevices;
    /**
     * Null until setDataBean is called, and the list reference is shared with the caller. DataBean
     * is serializable, but serializing a scene also needs the list implementation itself to be
     * serializable.
     */
    private List<DataBean> dataBean;

    public List<DataBean> getDataBean() {
        return dataBean;
    }

    public void setDataBean(List<DataBean> dataBean) {
        this.dataBean = dataBean;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }


    public int getSceneNumber() {
        return sceneNumber;
    }

    public void setSceneNumber(int sceneNumber) {
        this.sceneNumber = sceneNumber;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public byte getSceneType() {
        return sceneType;
    }

    public void setSceneType(byte sceneType) {
        this.sceneType = sceneType;
    }

    public int getSceneBelongGroupID() {
        return sceneBelongGroupID;
    }

    public void setSceneBelongGroupID(int sceneBelongGroupID) {
        this.sceneBelongGroupID = sceneBelongGroupID;
    }

    public byte getSceneDevicesCount() {
        return sceneDevicesCount;
    }

    public void setSceneDevicesCount(byte sceneDevicesCount) {
        this.sceneDevicesCount = sceneDevicesCount;
    }

    public String getScnDvcs() {
        return scnDvcs;
    }

    public void setScnDvcs(String scnDvcs) {
        this.scnDvcs = scnDvcs;
    }

    /**
     * Returns the array itself, so changes a caller makes to it show up in this scene and in its
     * toString output.
     */
    public int[] getSceneDevices() {
        return sceneDevices;
    }

    public void setSceneDevices(int[] sceneDevices) {
        this.sceneDevices = sceneDevices;
    }

    /**
     * Takes the count as a byte, so a literal argument needs a cast such as (byte) 4; sceneDevices
     * and dataBean stay null after this constructor.
     */
    public SdkScene(Long _id, int sceneNumber, String sceneName, byte sceneType, int sceneBelongGroupID, byte sceneDevicesCount, String scnDvcs) {
        this._id = _id;
        this.sceneNumber = sceneNumber;
        this.sceneName = sceneName;
        this.sceneType = sceneType;
        this.sceneBelongGroupID = sceneBelongGroupID;
        this.sceneDevicesCount = sceneDevicesCount;
        this.scnDvcs = scnDvcs;

    }

    /**
     * Leaves every field at its default: null for _id, the strings, the array and the list, and
     * zero for the numbers.
     */
    public SdkScene() {
    }

    @Override
    public String toString() {
        // Prints sceneDevices through Arrays.toString, which gives null when it is unset or a list
        // such as [12, 15]; _id, scnDvcs and dataBean are left out of the text.
        return "SdkSensor{" +
                "sceneNumber=" + sceneNumber +
                ", sceneName='" + sceneName + '\'' +
                ", sceneType=" + sceneType +
                ", sceneBelongGroupID=" + sceneBelongGroupID +
                ", sceneDevicesCount=" + sceneDevicesCount +
                ", sceneDevices=" + Arrays.toString(sceneDevices) +
                '}';
    }


    /**
     * Declared static, so an instance holds no reference to an enclosing SdkScene and can be
     * created, serialized or stored in the list on its own. It has no explicit constructor, so new
     * DataBean() leaves every int field at zero, which is also what a reader sees for any value
     * that was never set.
     */
    public static class DataBean implements Serializable{

        private int fan;
        private int status;
        private int duration;
        private int Num;
        private int Stt;
        private int Lvl;
        private int Tem;
        private int Hue;
        private int Sat;
        private int X;
        private int Rgb;
        private int Time;
        private int Y;
        private int coolSet;
        private int heatSet;
        private int mode;
        private int percent;
        private int voice;
        private int shine;
        private int type;
        private int thermostatmode;

        public int getThermostatmode() {
            return thermostatmode;
        }

        public void setThermostatmode(int thermostatmode) {
            this.thermostatmode = thermostatmode;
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

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getNum() {
            return Num;
        }

        public void setNum(int num) {
            Num = num;
        }

        public int getStt() {
            return Stt;
        }

        public void setStt(int stt) {
            Stt = stt;
        }

        public int getLvl() {
            return Lvl;
        }

        public void setLvl(int lvl) {
            Lvl = lvl;
        }

        public int getTem() {
            return Tem;
        }

        public void setTem(int tem) {
            Tem = tem;
        }

        public int getHue() {
            return Hue;
        }

        public void setHue(int hue) {
            Hue = hue;
        }

        public int getSat() {
            return Sat;
        }

        public void setSat(int sat) {
            Sat = sat;
        }

        public int getX() {
            return X;
        }

        public void setX(int x) {
            X = x;
        }

        public int getRgb() {
            return Rgb;
        }

        public void setRgb(int rgb) {
            Rgb = rgb;
        }

        public int getTime() {
            return Time;
        }

        public void setTime(int time) {
            Time = time;
        }

        public int getY() {
            return Y;
        }

        public void setY(int y) {
            Y = y;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getFan() {
            return fan;
        }

        public void setFan(int fan) {
            this.fan = fan;
        }

        public int getHeatSet() {
            return heatSet;
        }

        public void setHeatSet(int heatSet) {
            this.heatSet = heatSet;
        }

        public int getCoolSet() {
            return coolSet;
        }

        public void setCoolSet(int coolSet) {
            this.coolSet = coolSet;
        }
    }



}
