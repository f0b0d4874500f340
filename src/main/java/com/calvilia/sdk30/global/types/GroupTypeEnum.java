/*
 * Lists the room categories a group can have, each with a number from 1 to 11 and a
 * Chinese-English label.
 */
package com.calvilia.sdk30.global.types;

public enum GroupTypeEnum {
    GRP_TYP_LVR(1, "客厅 - Living room"),
    GRP_TYP_KTC(2, "厨房 - Kitchen"),
    GRP_TYP_BDR(3, "卧室 - Bedroom"),
    GRP_TYP_BTH(4, "浴室 - Bathroom"),
    GRP_TYP_RST(5, "餐厅 - Restaurant"),
    GRP_TYP_TLT(6, "厕所 - Toilet"),
    GRP_TYP_OFF(7, "办公室 - Office"),
    GRP_TYP_HLL(8, "走廊 - Hallway"),
    GRP_TYP_STD(9, "书房 - Study"),
    GRP_TYP_BLC(10, "阳台 - Balcony"),
    GRP_TYP_OTH(11, "其他 - Other");

    private int code;
    private String description;

    GroupTypeEnum(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Scans all constants, ignoring the one it is called on. For example, getDescription(3) gives
     * the bedroom label, while 0 or 12 gives "Not found enum" rather than null.
     */
    public String getDescription(int typeCode) {
        for (GroupTypeEnum gte : GroupTypeEnum.values()) {
            if (gte.code == typeCode) {
                return gte.description;
            }
        }
        return "Not found enum";
    }
}
