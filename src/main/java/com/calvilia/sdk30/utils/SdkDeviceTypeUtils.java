/*
 * Sorts a numeric device type id into groups by comparing it with codes from DeviceTypeIDEnum. The
 * groups are lamps and sockets, plus single-type checks for the thermostat (isCentralite), door
 * lock, siren and window curtain. Every method is a stateless predicate, so the checks can be
 * called in any order. An id that appears in none of the lists makes all of them return false.
 */
package com.calvilia.sdk30.utils;

import com.calvilia.sdk30.global.types.DeviceTypeIDEnum;

/**
 * Device kinds by type id, the same checks as the app's DeviceTypeUtils on AppDevices.
 */
public class SdkDeviceTypeUtils {

    public static boolean isLamp(int typeId) {
        // True for any of 16 codes, including ones named for switches, sensors and ballasts as
        // well as lamps. Each code is read from the enum on every call, so changing an enum code
        // changes the result.
        return typeId == DeviceTypeIDEnum.DeviceTypeIDColorLamp.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDColorLampLight.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDColorTemperatureLamp.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDColorTempLight1.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDHueColorLamp.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDColorLight.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDColorTemperatureLampJZGD.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDDimmableLight.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDDimLamp.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDToggleLight.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDOnOffLightSwitch.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDDimmerSwitch.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDLightSensor.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDBallast.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDDimmableBallast.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDColorLampLightSensor.getCode();
    }

    public static boolean isSocket(int typeId) {
        // True for any of six codes, including DeviceTypeIDGeneral and DeviceTypeIDDimmableunit as
        // well as the plug and outlet types.
        return typeId == DeviceTypeIDEnum.DeviceTypeIDSmartPlug.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDOnOffOutput.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDGeneral.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDDimmableunit.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDOnOffPluginUnit.getCode()
                || typeId == DeviceTypeIDEnum.DeviceTypeIDMainsPowerOutlet.getCode();
    }

    public static boolean isCentralite(int typeId) {
        // This check and the three below each match exactly one code.
        return typeId == DeviceTypeIDEnum.DeviceTypeIDThermostat.getCode();
    }

    public static boolean isDoorlock(int typeId) {
        return typeId == DeviceTypeIDEnum.DeviceTypeIDDoorLock.getCode();
    }

    public static boolean isSirenDevice(int typeId) {
        return typeId == DeviceTypeIDEnum.DeviceTypeIDSirenDevice.getCode();
    }

    public static boolean isWindowCover(int typeId) {
        return typeId == DeviceTypeIDEnum.DeviceTypeIDWindowCurtain.getCode();
    }
}
