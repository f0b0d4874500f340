package com.calvilia.sdk30.data.bean;

import java.io.Serializable;

public class SdkSceneDevice implements Serializable {
    /*
    *    Num              uint8_t   设备id
    *    Stt              uint8_t   状态模式(0/关，1/开 2/暖白,3/自定义）
    *    Lvl              uint8_t   亮度 (1-244)
    *    Tem              uint8_t   色温 (0-4)  默认0
    *    Hue              uint8_t   色度色饱和度都为0时默认为暖白
    *    rgb              uint32_t  与色度和色饱和度互斥(0为暖白)
    *    type             uint8_t   传感器(0/人体，1/门磁)
    *  opt              uint8_t   传感器(1/撤防，2/布防 3/响铃)
    *  Sat              uint8_t   色饱和度
    *  mode             uint8_t   窗帘暂停(0/停，1/开，2/关)
    *  percent          uint8_t   窗帘所在百分比x%
    *  heatSet          int8_t    有符号温度值
    *  coolSet          int8_t    有符号温度值
    *  fan              uint8_t   风扇(enum 1~4:只支持1~3)
    *  status           uint8_t   状态
    *  voice            uint8_t   语音(0/不语音,1/语音)
    *  shine            uint8_t   闪烁(0/不闪烁,1/闪烁)
    *  duration         uint16_t  定时时长(单位0.1秒)
    *  X                uint16_t
    *  Y                uint16_t
    *  Time             uint16_t
    * */
    private int Num;// 设备ID
    private int Stt;//状态模式(0/关，1/开 2/暖白,3/自定义）
    private int Lvl;//亮度 (1-244)
    private int Tem;//色温 (0-4)
    private int Hue;//色度
    private int Sat;//色饱和度
    private int Rgb;
    private int type;//传感器 0/人体，1/门磁  2触发器3/SOS
    private int opt;//1/撤防，2/布防 3/响铃
    private int mode;//窗帘暂停(0/停，1/开，2/关)
    private int percent;//窗帘所在百分比x%
    private int heatSet;//暖温度值
    private int coolSet;//冷温度值
    private int fan;//风扇
    private int status;//状态
    private int voice;//语音(0/不语音,1/语音)
    private int shine;//闪烁(0/不闪烁,1/闪烁)
    private int duration;//定时时长(单位0.1秒)
    private int X;
    private int Y;
    private int Time;

    int flash = 0; //设备闪烁
    int flashDuration; //闪烁时间
    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public int getFlashDuration() {
        return flashDuration;
    }

    public void setFlashDuration(int flashDuration) {
        this.flashDuration = flashDuration;
    }

    public int getOpt() {
        return opt;
    }

    public void setOpt(int opt) {
        this.opt = opt;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
        this.Num = num;
    }

    public int getStt() {
        return Stt;
    }

    public void setStt(int stt) {
        this.Stt = stt;
    }

    public int getLvl() {
        return Lvl;
    }

    public void setLvl(int lvl) {
        this.Lvl = lvl;
    }

    public int getTem() {
        return Tem;
    }

    public void setTem(int tem) {
        this.Tem = tem;
    }

    public int getHue() {
        return Hue;
    }

    public void setHue(int hue) {
        this.Hue = hue;
    }

    public int getSat() {
        return Sat;
    }

    public void setSat(int sat) {
        this.Sat = sat;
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
