/*
 * Records which optional features one camera reports, as one public boolean per feature plus an
 * integer model and three integer flag words. Fields are public and written directly, with no
 * accessors or validation, so any caller can read or change them. Nothing here ties one flag to
 * another, so for example enableTalk may be true while enableAudio is false. toString gives a
 * one-line name=value dump.
 */
package com.dordato.ipclibrary.model;

/**
 * No constructor is declared, so a new instance reads as a device with every feature false, model
 * 0 and each flag word 0.
 */
public class DevAbility {
    /**
     * Stored as given; nothing in this class checks its range or maps it to a name.
     */
    public int model;
    public boolean enableSD;
    public boolean enableOutdoor;
    public boolean enablePT;
    public boolean enableZoom;
    public boolean enableRS485;
    public boolean enableIOAlarm;
    public boolean enableOnvif;
    public boolean enableP2P;
    public boolean enableWPS;
    public boolean enableAudio;
    public boolean enableTalk;
    public boolean enableDuplexVoice;
    public boolean enableNetworkAdapter;
    public boolean enableStreamMode;
    public boolean enableMotionArea;
    public boolean enableOneKeyCall;
    public boolean enableNightVisionSchedule;
    public boolean enablePictureDownload;
    public boolean enableDropboxStorage;
    public boolean enableBaiduPush;
    public boolean enableFoscamPush;
    public boolean enableFoscamStorage;
    public boolean enableFoscamRichPush;
    public boolean enableAlexa;
    public boolean enable24HStorage;
    public boolean enableRecordTimeSet;
    public boolean enablePresetCruise;
    public boolean enableSmartHome;
    public boolean enableOutSideDetect;
    public boolean enableAudioDetect;
    public boolean enableTemperatureDetect;
    public boolean enableHumidityDetect;
    public boolean enablePIRDetect;
    public boolean enableIVDetect;
    /**
     * The two human-detection flags are independent, so a device can report either algorithm, both
     * or neither.
     */
    public boolean enableHumanDetect_aiwinn;  // 艾旺算法
    public boolean enableHumanDetect_sanko;  // 星光算法
    public boolean enableBabyMusic;
    public boolean enableChipEncrypt;
    public boolean enableSoftAP;
    public boolean enableEZLink;
    public boolean enablePPPoE;
    public boolean enableNightIRCut;
    public boolean enableDistortion;
    public boolean enableRecord;
    public boolean enableReboot;
    public boolean enableDefend;
    public boolean enableLEDLight;  // 照明灯
    public boolean enableNightLight;
    public boolean enableVolume;
    public boolean enableHDR;
    public boolean enableWDR;
    public boolean enableVoiceTip;  //提示音

    /**
     * Unlike reserveFlag3 and reserveFlag4, this word has no documented bit layout; the explicit 0
     * is the same as the int default.
     */
    public int reserveFlag1 = 0;

    public boolean enable2MotorsAutoFocus;  // 双马达自动调焦
    public boolean enablePTCruise;  // 巡航

    /**
     * bit0~1:
     * 0: 参数有效, 软接入点已启用, 提前显示接入点二维码
     * 1: 参数有效, 软接入点未启用, 不显示二维码, 只显示开始使用按钮
     * 2: bit0~1 无特征
     * 3: 参数有效, 未启用软接入点, 也不显示二维码
     * bit14~15:
     * 0: 硬编码
     * 1: 软编码
     * 2: 双通道
     * 3: 不独立支持编码
     */
    public int reserveFlag3 = 0;

    /**
     * 0/1-不支持; 2-单版本; 3-基本版本; 4-进阶版本
     */
    public int reserveFlag4 = 0;

    /**
     * Builds the string by plain concatenation on each call, printing booleans as true or false
     * and every int, including the flag words, in decimal. Field names and their order in the
     * output are typed by hand, so a newly added field shows up only if a matching line is added
     * here.
     */
    @Override
    public String toString() {
        // Because flag words print in decimal, a reserveFlag3 of 0x4001 shows as 16385; read bits
        // 0~1 with value & 3 (here 1) and bits 14~15 with (value >> 14) & 3 (here 1).
        return "DevAbility{" +
                "model=" + model +
                ", enableSD=" + enableSD +
                ", enableOutdoor=" + enableOutdoor +
                ", enablePT=" + enablePT +
                ", enableZoom=" + enableZoom +
                ", enableRS485=" + enableRS485 +
                ", enableIOAlarm=" + enableIOAlarm +
                ", enableOnvif=" + enableOnvif +
                ", enableP2P=" + enableP2P +
                ", enableWPS=" + enableWPS +
                ", enableAudio=" + enableAudio +
                ", enableTalk=" + enableTalk +
                ", enableDuplexVoice=" + enableDuplexVoice +
                ", enableNetworkAdapter=" + enableNetworkAdapter +
                ", enableStreamMode=" + enableStreamMode +
                ", enableMotionArea=" + enableMotionArea +
                ", enableOneKeyCall=" + enableOneKeyCall +
                ", enableNightVisionSchedule=" + enableNightVisionSchedule +
                ", enableDropboxStorage=" + enableDropboxStorage +
                ", enableBaiduPush=" + enableBaiduPush +
                ", enableFoscamPush=" + enableFoscamPush +
                ", enableFoscamStorage=" + enableFoscamStorage +
                ", enableFoscamRichPush=" + enableFoscamRichPush +
                ", enableAlexa=" + enableAlexa +
                ", enable24HStorage=" + enable24HStorage +
                ", enableRecordTimeSet=" + enableRecordTimeSet +
                ", enablePresetCruise=" + enablePresetCruise +
                ", enableSmartHome=" + enableSmartHome +
                ", enableOutSideDetect=" + enableOutSideDetect +
                ", enableAudioDetect=" + enableAudioDetect +
                ", enableTemperatureDetect=" + enableTemperatureDetect +
                ", enableHumidityDetect=" + enableHumidityDetect +
                ", enablePIRDetect=" + enablePIRDetect +
                ", enableIVDetect=" + enableIVDetect +
                ", enableHumanDetect_aiwinn=" + enableHumanDetect_aiwinn +
                ", enableHumanDetect_sanko=" + enableHumanDetect_sanko +
                ", enableBabyMusic=" + enableBabyMusic +
                ", enableChipEncrypt=" + enableChipEncrypt +
                ", enableSoftAP=" + enableSoftAP +
                ", enableEZLink=" + enableEZLink +
                ", enablePPPoE=" + enablePPPoE +
                ", enableNightIRCut=" + enableNightIRCut +
                ", enableDistortion=" + enableDistortion +
                ", enableRecord=" + enableRecord +
                ", enableReboot=" + enableReboot +
                ", enableDefend=" + enableDefend +
                ", enableLEDLight=" + enableLEDLight +
                ", enableNightLight=" + enableNightLight +
                ", enableVolume=" + enableVolume +
                ", enableHDR=" + enableHDR +
                ", enableWDR=" + enableWDR +
                ", enableVoiceTip=" + enableVoiceTip +
                ", reserveFlag1=" + reserveFlag1 +
                ", enable2MotorsAutoFocus=" + enable2MotorsAutoFocus +
                ", enablePTCruise=" + enablePTCruise +
                ", reserveFlag3=" + reserveFlag3 +
                ", reserveFlag4=" + reserveFlag4 +
                '}';
    }
}
