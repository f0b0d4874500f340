package com.calvilia.sdk30.global;

/**
 * Describe:定义所有的ZLL 涉及到的 设备类型
 */

public class GlobalZLLDeviceType
{
    public static int ON_OFF_LIGHT       = 0x0000;  //开关灯(只有开关功能) 支持灯光的开/关命令

    public static int ON_OF_SENSOR          = 0x0850;            //开关传感器

    public static int ON_OFF_PLG_IN_UNIT    = 0x0010;

    public static int DIMMABLE_PLG_IN_UNIT  = 0x0110;

    public static int DIMMABLE_LIGHT     = 0x0100;  //调光灯(调光和开关功能) 显示呼吸灯 关/开 、增亮/变暗

    public static int COLOR_TEMP_LIGHT   = 0x0220;  //色温灯 color temperature light(调光、开关、色温)

    public static int EXTENDED_COLOR_LIGHT = 0x0210;  //拓展颜色灯 extend colored light(调光、开关、颜色)

    public static int COLOR_LIGHT        = 0x0200;  //颜色灯 colored light(调光、开关、色温、颜色)

    public static int COLOR_CONTROLLER   = 0x0800;  //彩色控制器

    public static int COLOR_SCENE_CONTROLLER = 0x0810; //彩色场景控制器

    public static int NO_COLOR_CONTROLLER = 0x0820; //无颜色控制器

    public static int NO_COLOR_SENCE_CONTROLLER = 0x0830; //无颜色场景控制器

    //下面的设备不属于ll的网络
    public static int COLOR_BRIDGE       = 0x0840; //色彩桥
}
