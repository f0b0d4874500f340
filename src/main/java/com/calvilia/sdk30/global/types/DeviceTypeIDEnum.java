/*
 * Maps each device type code to a readable label and two classifying numbers, proType and type,
 * which are read back through the getters. All four fields are set once by the constructor and
 * never changed. The enum has no method that finds a constant by its code. Codes are written in
 * hex, and the constants are grouped by comment headings rather than sorted by code.
 */
package com.calvilia.sdk30.global.types;

public enum DeviceTypeIDEnum {
    //GZ
    DeviceTypeIDToggleLight(0x0000, "开关灯", 0xC05E, 1),
    DeviceTypeIDDimmableLight(0x0100, "开关灯", 0xC05E, 1),
    DeviceTypeIDColorTemperatureLamp(0x0110, "色温灯", 0xC05E, 1),
    DeviceTypeIDColorLight(0x0200, "彩灯", 0xC05E, 1),
    DeviceTypeIDHueColorLamp(0x0210, "彩灯", 0xC05E, 1),
    DeviceTypeIDColorTemperatureLampJZGD(0x0220, "色温灯", 0xC05E, 1),
    /**
     * 0x850 is the same value as 0x0850; the missing leading zero does not change the code.
     */
    DeviceTypeOnOffSensor(0x850, "On/off sensor", 0xC05E, 2),
    DeviceTypeIDColorController(0x0800, "遥控器", 0xC05E, 4),
    DeviceTypeIDLightingRemotes(0x0810, "遥控器", 0xC05E, 4),  //rn102
    DeviceTypeIDLightingRemotes1(0x0820, "遥控器", 0xC05E, 4),  // obj remote
    DeviceTypeIDLightingRemotes2(0x0830, "遥控器", 0xC05E, 4),  // programming remote
    DeviceTypeControlBridge(0x0840, "Control bridge", 0xC05E, 5),   // control bridge
    DeviceTypeIDOnOffPluginUnit(0x0010,"On/Off Plug-in Unit",0xC05E,5), // 插座


    //family
    DeviceTypeIDDimLamp(0x0101, "调光灯", 0x0104, 1),
    DeviceTypeIDColorLamp(0x0102, "彩灯", 0x0104, 1),
    DeviceTypeIDColorLampLight(0x010D, "彩灯", 0x0104, 1),
    DeviceTypeIDColorLampLightSensor(0x010E, "Light Level Sensor", 0x0104, 1),
    DeviceTypeIDColorTempLight1(0x010C, "色温灯", 0x0104, 1),
    DeviceTypeIDLightSensor(0x0106, "Light Sensor", 0x0104, 2), // 光照传感器
    DeviceTypeIDOccupancySensor(0x0107, "Occupancy Sensor", 0x0104, 2),
    DeviceTypeIDBallast(0x0108, "On/Off Ballast", 0x0104, 2),
    DeviceTypeIDDimmableBallast(0x0109, "Dimmable Ballast", 0x0104, 2),
    DeviceTypeIDTemperatureSensor(0x0302, "Temperature Sensor", 0x0104, 2),
    DeviceTypeIDHumanSensor(0x0402, "传感器类设备", 0x0104, 2),  // 红外传感器
    DeviceTypeIDXiaoMiSensor(0x5F01, "小米传感器类设备", 0x0104, 2),  // 小米


    /**
     * These three sensors have type 5, not 2, so selecting sensors by type 2 alone would not
     * include them.
     */
    DeviceTypeIDSmokingSensor(0x0028, "Fire sensor", 0X0000, 5),  // smoking sensor
    DeviceTypeIDWaterSensor(0x002A, "Water sensor", 0X0000, 5),
    DeviceTypeIDGasSensor(0x002B, "Gas sensor", 0X0000, 5),




    /**
     * Type 3 is used only by these four socket entries. The plug-in unit 0x0010 near the top has
     * type 5.
     */
    DeviceTypeIDDimmableunit(0x010A, "On/Off Plug-in Unit", 0x0104, 3),  // 可调插座
    DeviceTypeIDMainsPowerOutlet(0x0009, "电源插座", 0x0104, 3),
    DeviceTypeIDSmartPlug(0x0051, "智能插座", 0x0104, 3),
    DeviceTypeIDGeneral(0x010B, "普通插座", 0x0104, 3)  ,// 普通插座


    DeviceTypeIDOnOffOutput(0x0002, "On/Off Output", 0x0104, 5),
    DeviceTypeIDThermostat(0x0301, "Thermostat", 0x0104, 5), // thermostat
    DeviceTypeIDDoorLock(0x000A, "Door Lock", 0x0104, 5),   // door lock
    DeviceTypeIDSirenDevice(0x0403, "Siren Device", 0x0104, 5),


    DeviceTypeIDWindowCurtain(0x0202, "窗帘", 0x0104, 5),  // curtain

    DeviceTypeIDLevelControlSwitch(0x0001, "Level Control Switch", 0x0104, 5),
    DeviceTypeIDLevelControllableOutput(0x0003, "Level Controllable Output", 0x0104, 5),
    DeviceTypeIDSceneSelector(0x0004, "Scene Selector", 0x0104, 5),
    DeviceTypeIDConfigurationTool(0x0005, "Configuration Tool", 0x0104, 5),
    DeviceTypeIDRemoteControl(0x0006, "Remote Control", 0x0104, 5),
    DeviceTypeIDCombinedInterface(0x0007, "Combined Interface", 0x0104, 5),
    DeviceTypeIDRangeExtender(0x0008, "Range Extender", 0x0104, 5),
    DeviceTypeIDDoorLockController(0x000B, "Door Lock Controller", 0x0104, 5),
    DeviceTypeIDSimpleSensor(0x000C, "Simple Sensor", 0x0104, 5),
    DeviceTypeIDConsumptionAwarenessDevice(0x000D, "Consumption Awareness Device", 0x0104, 5),
    DeviceTypeIDHomeGateway(0x0050, "Home Gateway", 0x0104, 5),
    DeviceTypeIDWhiteGoods(0x0052, "White Goods", 0x0104, 5),
    DeviceTypeIDMeterInterface(0x0053, "Meter Interfaces", 0x0104, 5),


    DeviceTypeIDOnOffLightSwitch(0x0103, "On/Off Light Switch", 0x0104, 5),
    DeviceTypeIDDimmerSwitch(0x0104, "Dimmer Switch", 0x0104, 5),
    DeviceTypeIDDimSwitch(0x0105, "可调开关", 0x0104, 5),

    DeviceTypeIDShadeController(0x0201, "Shade Controller", 0x0104, 5),
    DeviceTypeIDWindowCoveringController(0x0203, "Window Covering Controller", 0x0104, 5),
    DeviceTypeIDHeatingCoolingUnit(0x0300, "Heating/Cooling Unit", 0x0104, 5),

    DeviceTypeIDPump(0x0303, "Pump", 0x0104, 5),
    DeviceTypeIDPumpController(0x0304, "Pump Controller", 0x0104, 5),
    DeviceTypeIDPressureSensor(0x0305, "Pressure Sensor", 0x0104, 5),
    DeviceTypeIDFlowSensor(0x0306, "Flow Sensor", 0x0104, 5),
    DeviceTypeIDMiniSplitAC(0x0307, "Mini Split AC", 0x0104, 5),
    DeviceTypeIDIASControlAndIndicatingEquipment(0x0400, "IAS Control and Indicating Equipment", 0x0104, 5),
    DeviceTypeIDIASAncillaryControlEquipment(0x0401, "IAS Ancillary Control Equipment", 0x0104, 5),


    DeviceTypeIDPM2dot5Sensor(0x0309, "PM2.5", 0x0000, 5),

    /**
     * Fallback constant whose description says it is the type shown when reading a device's
     * endpoint fails. Its code 0xFFFF is higher than every other code here, the next highest being
     * 0x5F01.
     */
    DeviceTypeIDUnidentified(0xFFFF, "获取设备Endpoint失败，则显示为未识别类型设备", 0x0000, 5);

    /**
     * Numeric device type: it comes from the constructor's code argument and is returned by
     * getCode despite the different name.
     */
    private int typeId;
    private String description;
    /**
     * Classifier whose values across all entries are 0xC05E, 0x0104 or 0x0000.
     */
    private int proType;
    /**
     * Category number from 1 to 5, chosen per entry.
     */
    private int type;

    DeviceTypeIDEnum(int code, String description, int proType, int type) {
        this.typeId = code;
        this.description = description;
        this.proType = proType;
        this.type = type;
    }

    public int getCode() {
        return typeId;
    }

    public String getDescription() {
        return description;
    }

    public int getProType() {
        return proType;
    }

    public int getType() {
        return type;
    }
}
