/*
 * Serializable record of one device's settings within a scene, filled and read through getters and
 * setters that store any value. Fourteen fields form its identity: sceneid, Num, Stt, Lvl, Tem,
 * Hue, Sat, x, y, mode, fan, heatSet, coolSet and opt. equals, hashCode and toString all use
 * exactly that set. The other fields, such as status, time, rgb, voice, flash and flashDuration,
 * are carried along but ignored by comparison and printing.
 */
package com.calvilia.sdk30.data.bean;

import java.io.Serializable;
import java.util.Arrays;

public class ScenceAppDevices implements Serializable {
    /**
     * Together with Num, this field is part of the identity compared by equals and hashed by
     * hashCode.
     */
    private int sceneid;
    private int Num;
    private int Stt;
    private int Lvl;
    private int Tem;
    private int Hue;
    private int Sat;
    private int x;
    private int y;
    private int status;
    private int time;
    private int rgb;
    private int mode;
    private int fan;
    private int heatSet;
    private int coolSet;
    private int type;
    private int percent;
    private int shine;
    private int duration;
    private int voice;
    private int thermostatmode;
    /**
     * Package-private, unlike the neighbouring fields. It is outside equals, hashCode and
     * toString.
     */
    int flashDuration;
    private int opt;

    public int getFlashDuration() {
        return flashDuration;
    }

    public void setFlashDuration(int flashDuration) {
        this.flashDuration = flashDuration;
    }

    public int getThermostatmode() {
        return thermostatmode;
    }

    public void setThermostatmode(int thermostatmode) {
        this.thermostatmode = thermostatmode;
    }

    public int getRgb() {
        return rgb;
    }

    public void setRgb(int rgb) {
        this.rgb = rgb;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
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

    public int getSceneid() {
        return sceneid;
    }

    public void setSceneid(int sceneid) {
        this.sceneid = sceneid;
    }

    public int getOpt() {
        return opt;
    }

    public void setOpt(int opt) {
        this.opt = opt;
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
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Starts at 0 explicitly, the same as the default. Like flashDuration, it does not affect
     * equality.
     */
    int flash = 0;

    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    @Override
    public String toString() {
        // Prints only the fourteen identity fields, so two instances that print identically may
        // still differ in fields such as voice or duration.
        return "ScenceAppDevices{" +
                ", sceneid=" + sceneid +
                ", Num=" + Num +
                ", Stt=" + Stt +
                ", Lvl=" + Lvl +
                ", Tem=" + Tem +
                ", Hue=" + Hue +
                ", Sat=" + Sat +
                ", x=" + x +
                ", y=" + y +
                ", mode=" + mode +
                ", fan=" + fan +
                ", heatSet=" + heatSet +
                ", coolSet=" + coolSet +
                ", opt=" + opt +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // The classes must match exactly, so a subclass instance never equals a plain
        // ScenceAppDevices even when all fields match. A null argument gives false.
        if (o == null || getClass() != o.getClass()) return false;
        ScenceAppDevices that = (ScenceAppDevices) o;
        // Any difference in one of the fourteen compared fields gives false. Example: two objects
        // with sceneid 3, Num 5 and all other compared fields equal, but with voice 1 against
        // voice 0, are equal.
        if (this.sceneid != that.sceneid || this.Num != that.Num || this.Stt != that.Stt || this.Lvl != that.Lvl
                || this.Tem != that.Tem || this.Hue != that.Hue || this.Sat != that.Sat || this.x != that.x
                || this.y != that.y || this.mode != that.mode || this.fan != that.fan || this.heatSet != that.heatSet
                || this.coolSet != that.coolSet || this.opt != that.opt) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields as equals, in a fixed order, so equal objects always get
        // the same hash. Changing a compared field after the object is stored in a hash-based
        // collection leaves it under a stale hash.
        return Arrays.hashCode(new int[]{sceneid, Num, Stt, Lvl, Tem, Hue, Sat, x, y, mode, fan, heatSet,
                coolSet, opt});
    }
}
