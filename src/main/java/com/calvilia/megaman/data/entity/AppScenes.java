/*
 * Holds one scene as a mutable bean for a multi-type list adapter and for Java serialization, with
 * a nested DataBean type that carries a flat set of integer settings. A scene keeps its device
 * data in separate forms, a list of integers, an int array with a byte count and a string, plus a
 * list of DataBean entries; the setters store each as given and nothing keeps them consistent.
 * Equality is by scnId, with other cases handed to the BaseBean implementation, and the expand
 * flag isOpen starts false.
 */
package com.calvilia.megaman.data.entity;

import com.calvilia.megaman.base.BaseBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class AppScenes extends BaseBean implements MultiItemEntity,Serializable {
    /**
     * 列表项类型
     */
    public static final int Normal = 0;
    public static final int Empty = -1;

    /**
     * Defaults to Normal so new scenes render as regular rows until setItemType assigns Empty or
     * another value.
     */
    private int itemType = Normal;

    /**
     * Identity key for equals; scenes whose id was never set all share the default 0 and so
     * compare equal to each other.
     */
    private int scnId;
    //场景名称
    private String sencesName;
    private int scnGrpId;
    //Boolean类型，true：展开，false：关闭
    private boolean isOpen = false;
    /**
     * Stored by reference and null until set; toString prints it through the list's own toString.
     */
    private List<Integer> dvsNums;
    private byte sceneType;
    /**
     * A byte, capped at 127, and not checked against the length of sceneDevices.
     */
    private byte sceneDevicesCount;
    private int[] sceneDevices;
    private String scnDvcs;
    private boolean isSeleted;

    /**
     * Returns the stored list itself, so changes made by the caller alter this scene's entries; it
     * is null until setDataBean is called.
     */
    public List<DataBean> getDataBean() {
        return dataBean;
    }

    public void setDataBean(List<DataBean> dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * This list is left out of toString, so a logged scene does not show its entries.
     */
    private List<DataBean> dataBean;
    /**
     * Only matters within this class: a stream written with another value for AppScenes fails to
     * deserialize.
     */
    private static final long serialVersionUID = 2L;
    /**
     * An int rather than a boolean, so any value can be stored; toString does not print it and
     * equals does not compare it.
     */
    private int favour;

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setSeleted(boolean seleted) {
        isSeleted = seleted;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getScnId() {
        return scnId;
    }

    public void setScnId(int scnId) {
        this.scnId = scnId;
    }

    public String getSencesName() {
        return sencesName;
    }

    public void setSencesName(String sencesName) {
        this.sencesName = sencesName;
    }

    public int getScnGrpId() {
        return scnGrpId;
    }

    public void setScnGrpId(int scnGrpId) {
        this.scnGrpId = scnGrpId;
    }

    public List<Integer> getDvsNums() {
        return dvsNums;
    }

    public void setDvsNums(List<Integer> dvsNums) {
        this.dvsNums = dvsNums;
    }







    public byte getSceneType() {
        return sceneType;
    }

    public void setSceneType(byte sceneType) {
        this.sceneType = sceneType;
    }

    public byte getSceneDevicesCount() {
        return sceneDevicesCount;
    }

    public void setSceneDevicesCount(byte sceneDevicesCount) {
        this.sceneDevicesCount = sceneDevicesCount;
    }

    public int[] getSceneDevices() {
        return sceneDevices;
    }

    public void setSceneDevices(int[] sceneDevices) {
        this.sceneDevices = sceneDevices;
    }

    public String getScnDvcs() {
        return scnDvcs;
    }

    public void setScnDvcs(String scnDvcs) {
        this.scnDvcs = scnDvcs;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The list adapter reads this to pick the row layout for the scene.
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


    /**
     * Prints identity, name, group, expand state and the device forms, with Arrays.toString giving
     * the array's elements or null; favour, selection, item type and dataBean are omitted.
     */
    @Override
    public String toString() {
        return "AppScenes{" +
                "scnId=" + scnId +
                ", sencesName='" + sencesName + '\'' +
                ", scnGrpId=" + scnGrpId +
                ", isOpen=" + isOpen +
                ", dvsNums=" + dvsNums +
                ", sceneType=" + sceneType +
                ", sceneDevicesCount=" + sceneDevicesCount +
                ", sceneDevices=" + Arrays.toString(sceneDevices) +
                ", scnDvcs='" + scnDvcs + '\'' +
                '}';
    }

    /**
     * Returns true for the same instance or an AppScenes with equal scnId, for example two scenes
     * both with scnId 3; otherwise the result comes from BaseBean.equals, so a different id is not
     * by itself a false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof AppScenes && this.getScnId() == ((AppScenes) o).getScnId()) {
            return true;
        }
        return super.equals(o);
    }

    /**
     * Serializable value object of twenty-one int fields, all starting at 0, with plain accessors
     * and no checks; it is static, so instances exist without an enclosing scene and are linked to
     * one only through the dataBean list.
     */
    public static class DataBean implements Serializable{

        /**
         * Capitalized names are kept as they are; accessors such as getNum and getRgb map to them
         * one to one.
         */
        private int Num;
        private int Stt;
        private int Lvl;
        private int Tem;
        private int Hue;
        private int Sat;
        private int X;
        private int Y;
        private int Rgb;
        private int Time;
        private int mode;
        private int fan;
        private int heatSet;
        private int coolSet;
        private int percent;//温控百分比
        private int thermostatmode;
        private int status;
        private int type;
        private int voice;
        private int shine;
        private int duration;

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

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

        public int getRgb() {
            return Rgb;
        }

        public void setRgb(int Rgb) {
            this.Rgb = Rgb;
        }

        public int getTime() {
            return Time;
        }

        public void setTime(int Time) {
            this.Time = Time;
        }

        public int getNum() {
            return Num;
        }

        public void setNum(int Num) {
            this.Num = Num;
        }

        public int getStt() {
            return Stt;
        }

        public void setStt(int Stt) {
            this.Stt = Stt;
        }

        public int getLvl() {
            return Lvl;
        }

        public void setLvl(int Lvl) {
            this.Lvl = Lvl;
        }

        public int getTem() {
            return Tem;
        }

        public void setTem(int Tem) {
            this.Tem = Tem;
        }

        public int getHue() {
            return Hue;
        }

        public void setHue(int Hue) {
            this.Hue = Hue;
        }

        public int getSat() {
            return Sat;
        }

        public void setSat(int Sat) {
            this.Sat = Sat;
        }

        public int getX() {
            return X;
        }

        public void setX(int X) {
            this.X = X;
        }

        public int getY() {
            return Y;
        }

        public void setY(int Y) {
            this.Y = Y;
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

        /**
         * Lists all twenty-one fields in declaration order with their names, so a logged entry
         * shows every stored value including zeros.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "Num=" + Num +
                    ", Stt=" + Stt +
                    ", Lvl=" + Lvl +
                    ", Tem=" + Tem +
                    ", Hue=" + Hue +
                    ", Sat=" + Sat +
                    ", X=" + X +
                    ", Y=" + Y +
                    ", Rgb=" + Rgb +
                    ", Time=" + Time +
                    ", mode=" + mode +
                    ", fan=" + fan +
                    ", heatSet=" + heatSet +
                    ", coolSet=" + coolSet +
                    ", percent=" + percent +
                    ", thermostatmode=" + thermostatmode +
                    ", status=" + status +
                    ", type=" + type +
                    ", voice=" + voice +
                    ", shine=" + shine +
                    ", duration=" + duration +
                    '}';
        }
    }
}
