/*
 * Shared compile-time constants: four theme ids numbered 1 to 4, several fixed string names and
 * integer device-type codes. Because they are static final primitives and strings, they are
 * inlined, so changing one requires recompiling every user.
 */
package com.calvilia.megaman.constant;

public class Constant {

    public final static int THEME_DEFAULT = 1;
    public final static int THEME_BLUE = 2;
    public final static int THEME_GREEN = 3;
    public final static int THEME_ORANGE = 4;

    public static final String ALERT_TASK_STATUS = "alert_task_status";
    public static final String REFRES_SENSOR_HISTORY = "refreshoccupancysensor";
    public static final String BUNDLE_SCENE_ID = "app_scene_id";
    public static final String BACKGROUND = "app_background";
    /**
     * The device-type codes are not contiguous: 11 and 12 stand apart from the band values 161 to
     * 164.
     */
    public static final int ADD_DEVICE_TYPE_DIMMING = 11;
    public static final int ADD_DEVICE_TYPE_ONOFF = 12;
    public static final int ADD_DEVICE_TYPE_DIMMING_BAND_1 = 161;
    public static final int ADD_DEVICE_TYPE_DIMMING_BAND_2 = 162;
    public static final int ADD_DEVICE_TYPE_DIMMING_BAND_3 = 163;
    public static final int ADD_DEVICE_TYPE_ONOFF_BAND_1 = 164;
    public static final String IF_THAN_MAP = "if_than_map";

    public static final String IS_FIRST_START = "is_first_start";
}
