/*
 * Enumerates IFTTT task kinds by number: 1 to 9 for the listed kinds, then 252 to 255 for Other
 * and the three scene-triggering kinds. Only the code has a getter.
 */
package com.calvilia.sdk30.global.types;

public enum IFTTTEnum {
    IFT_TYP_TIM(1, "时间"),
    IFT_TYP_EVT(2, "事件"),
    IFT_TYP_DLY(3, "延时"),
    IFT_TYP_ACT(4, "定时色温"),
    IFT_TYP_SPE(5, "特殊任务"),
    IFT_TYP_DEV(6, "设备联动"),
    IFT_TYP_SSUN(7, "日出日落任务"),
    IFT_TYP_Int(8, "感应任务"),
    IFT_TYP_ALERT(9, "警报任务"),

    IFT_TYP_OTH(255, "其他"),

    IFT_TYP_CAS(253, "触发场景，触发设备动作"),
    IFT_TYP_CHS(254, "触发场景，触发设备动作"),
    IFT_TYP_CCS(252, "触发场景，触发设备动作");

    private int code;
    private String description;

    IFTTTEnum(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }
}
