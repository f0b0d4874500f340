/*
 * Names the ZigBee Home Automation device type numbers, grouped by the standard's ranges: 0x00xx
 * generic, 0x01xx lighting, 0x02xx closures, 0x03xx HVAC and 0x04xx intruder alarm devices. The
 * fields are public static but not final, so any code can reassign them at runtime. For the same
 * reason they are not compile-time constants and cannot be used as switch case labels.
 */
package com.calvilia.sdk30.global;

/**
 * Describe:定义所有的ZHA 涉及到的 设备类型
 */

public class GlobalZHADeviceType
{
    /**
     * The same numbers mean other things under the Light Link profile: 0x0100 here is an on/off
     * light, while in GlobalZLLDeviceType it is a dimmable light. A type must therefore be read
     * together with GlobalVal.PRO_ZHA or GlobalVal.PRO_ZLL.
     */
    public static int ON_OFF_LIGHT = 0x0100; //        on/off light        开关灯 支持灯光的开/关命令

    public static int DIMMABLE_LIGHT = 0x0101; //            调光灯         显示呼吸灯 支持灯光的开/关命令ID

    public static int COLOR_DIMMABLE_LIGHT = 0x0102; //           色彩调光灯

    public static int ON_OFF_OUTPUT = 0x0002; //                 开关输出设备   ——

    public static int LEVEL_CTRL_OUTPUT = 0x0003; //              开关输出设备

    /**
     * 0x0000 is a real device type here, so zero cannot serve as an "unknown type" marker.
     */
    public static int ON_OFF_SWITCH = 0x0000; //                  开关设备

    public static int LEVEL_CTRL_SWITCH = 0x0001; //              调光器开关

    public static int SENSOR_SELECTOR = 0x0004; //                    选择感应器

    public static int HOME_GTW = 0x0050;  //         家庭网关
    public static int METER_INTERFACE = 0x0053;   //     抄表接口设备
    public static int SMART_PLG = 0x0051;  //              智能插座设备
    public static int WHITE_GOODS = 0x0052;  //              白色家电
    public static int CONFIG_TOOL = 0x0005;   //                 配置工具
    public static int DIMMER_SWITCH = 0x0104;     //          调光开关
    public static int COLOR_DIMMER_SWITCH = 0x0105;   //色彩调光开关
    public static int ON_OFF_LIGHT_SWITCH = 0x0103;   //开关灯开关
    public static int COMBIN_INTERFACE = 0x0007;  //模块转换器         ——————模块转换器
    public static int OCCUPANCY_SENSOR = 0x0107;  //占用传感器
    public static int REMOTE_CTRL = 0x0006; //遥控器
    public static int LIGHT_SENSOR = 0x0106;  //光照传感器
    public static int RANGE_EXTENDER = 0x0008;       //            接收和重传无线信号的设备

    /**
     * 0x0200/0x0201 and 0x0202/0x0203 below are separate pairs, so a check against one pair does
     * not match the other.
     */
    public static int SHADE               = 0x0200;    //窗帘
    public static int SHADE_CTRL          = 0x0201;    //窗帘控制器

    public static int HEATING_COOL_UNIT   = 0x0300;    //制热/制冷单元
    public static int THERMOSTAT          = 0x0301;    //温控器

    public static int THERMOSTAT_SENSOR   = 0x0302;    //恒温器温度传感器

    /**
     * The HVAC entries are not declared in numeric order: 0x0307 comes before 0x0303–0x0306.
     */
    public static int MINI_SPLIT_AC       = 0x0307;    //分体式空调
    public static int PUMP                = 0x0303;    //泵
    public static int PUMP_CTRL           = 0x0304;    //泵控制器
    public static int PRESSURE_SENSOR     = 0x0305;    //压力传感器
    public static int FLOW_SENSOR         = 0x0306;    //流量传感器

    public static int DOOR_LOCK           = 0x000a;   //门锁
    public static int DOOR_LOCK_CTRL      = 0x000b;    //门锁控制器

    public static int WINDOW_CONVER_DVC   = 0x0202;    //窗帘
    public static int WINDOW_CONVER_CTRL  = 0x0203;    //窗帘控制器

    /**
     * The four IAS values 0x0400–0x0403 are consecutive, matching the standard's intruder alarm
     * range.
     */
    public static int IAS_CTRL_INDICATION_EQUIPMENT  = 0x0400;    //IAS控制与指示设备
    public static int IAS_ANCILLARY_CTRL_EQUIPMENT   = 0x0401;    //配件控制器
    public static int IAS_ZONE     = 0x0402; //防区
    public static int IAS_WARINING_DVC   = 0x0403; //报警设备

    /**
     * 0x000C and 0x000D fall in the generic range next to the door lock pair 0x000A/0x000B.
     */
    public static int SIMPLE_SENSOR       = 0x000C ;//自定义传感器

    public static int CONSUMPTION_AWARENESS_DVC = 0x000d;//能源消耗测量设备
}
