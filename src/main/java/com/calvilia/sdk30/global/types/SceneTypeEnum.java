/*
 * Enumerates preset scene kinds numbered 1 to 13 in declaration order, each with a Chinese-English
 * label, and exposes the number through getCode. Other is 9, and four more kinds follow it at 10
 * to 13.
 */
package com.calvilia.sdk30.global.types;

public enum SceneTypeEnum {
    SCN_TYP_LVR(1, "离家 - Leaving home"),
    SCN_TYP_CHM(2, "回家 - Coming home"),
    SCN_TYP_WUP(3, "起床 - Wake up"),
    SCN_TYP_GTS(4, "睡觉 - Sleep"),
    SCN_TYP_HVD(5, "吃饭 - Have dinner"),
    SCN_TYP_RDG(6, "阅读 - Reading"),
    SCN_TYP_WTV(7, "看电视 - Watching TV"),
    SCN_TYP_PRT(8, "电影 – Moving"),
    SCN_TYP_OTH(9, "其他 – Other"),
    SCN_TYP_RELAX(10, "放松 – Relax"),
    SCN_TYP_CONCENTRATE(11, "专心 – Concentrate"),
    SCN_TYP_SUNSET(12, "日落 – Sunset"),
    SCN_TYP_NOON(13, "下午 – Noon");

    private int code;
    private String description;

    SceneTypeEnum(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }
}
