/*
 * Sorts AppDevices records into device families by comparing their type id, zone type, profile id,
 * cluster id type, model id or factory text against DeviceTypeIDEnum codes and fixed numbers. It
 * then maps those families to display names and drawable icons. The boolean predicates stand alone
 * and return false for a null device. typeId2Name and getDeviceTypeIcon walk ordered if-chains
 * over the same codes, and the first match wins in each. typeId2Name hands human-sensor devices to
 * zoneTypeid2Name, and getDeviceTypeIcon composes the predicates. Names are read from string
 * resources through the context returned by AduroSmart.getAppContext().
 */
package com.calvilia.megaman.v3.utils;

import android.text.TextUtils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.sdk30.global.types.DeviceTypeIDEnum;

/**
 * Holds no fields; every method is static and reads only the device passed in plus string and
 * drawable resources.
 */
public class DeviceTypeUtils {

    /**
     * True when the type id equals any of sixteen DeviceTypeIDEnum codes. The set also takes in
     * switch, dimmer switch, light sensor and ballast codes, so getDeviceTypeIcon gives those
     * devices a light icon unless an earlier branch there matches.
     */
    public static boolean isLamp(AppDevices device) {
        if (device == null) {
            return false;
        } else {
            // Read once so the long chain compares a local instead of calling the getter sixteen
            // times.
            int typeId = device.getTypeId();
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

    }

    /**
     * DimLamp matches by type alone, but DimmableLight needs a profile id equal to 49246. For
     * example, a DimmableLight with profile "49246" is true and with "260" is false. The empty
     * check short-circuits before parseInt, which reads the profile id as a base-10 string.
     */
    public static boolean isDimmableLight(AppDevices device) {
        if (device == null) {
            return false;
        } else {
      return device.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDDimLamp.getCode()
               || (device.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDDimmableLight.getCode()
          && !TextUtils.isEmpty(device.getProfileid())
          && Integer.parseInt(device.getProfileid()) == 0xC05E);      // 49246
        }
    }

    /**
     * Mirror of isDimmableLight for profile 260, so the two split DimmableLight devices by
     * profile. A DimmableLight with an empty profile, or any profile other than 260 and 49246,
     * satisfies neither.
     */
    public static boolean isOnoffLight(AppDevices device) {
        if (device == null) {
            return false;
        } else {
      return device.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDToggleLight.getCode()
               || (device.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDDimmableLight.getCode()
          && !TextUtils.isEmpty(device.getProfileid())
          && Integer.parseInt(device.getProfileid()) == 0x0104);      // 260
        }
    }

  /**
   * Only the four full-colour codes match; colour-temperature codes are left to isColorTemp, and
   * switch or dimmer codes that isLamp accepts are not colour lights here.
   */
  public static boolean isColorLight(AppDevices device) {
    if (device == null) {
      return false;
    } else {
      return device.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDColorLamp.getCode()
          || device.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDColorLampLight.getCode()
          || device.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDHueColorLamp.getCode()
          || device.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDColorLight.getCode();
    }
  }

  /**
   * All three conditions must hold: the ColorLampLight type, a soft version strictly above 11 (12
   * passes, 11 fails), and a factory string containing "AduroSmart" as a case-sensitive substring.
   */
  public static boolean isGamingLight(AppDevices device) {
        if (device == null) {
            return false;
        } else {
      return device.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDColorLampLight.getCode()
          && device.getSoftDeviceVersion() > 11
          && device.getFactory().contains("AduroSmart");
        }
    }

  /**
   * Decided by model id text alone, not type id. The match is a case-sensitive substring test, and
   * getDeviceTypeIcon only asks it about devices that already pass isLamp.
   */
  public static boolean isColorLedStrip(AppDevices device) {
    if (device == null) {
      return false;
    } else {
      return device.getModeId().contains("Strip");
    }
  }

  /**
   * Three colour-temperature codes; isColorTempPlug below tests one of these three, so every
   * device it accepts also passes this check.
   */
  public static boolean isColorTemp(AppDevices device) {
    if (device == null) {
      return false;
    } else {
      return device.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDColorTemperatureLamp.getCode()
          || device.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDColorTempLight1.getCode()
          || device.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDColorTemperatureLampJZGD.getCode();
    }
  }

  /**
   * Accepts only ColorTempLight1, the same code typeId2Name labels as a colour temperature lamp.
   */
  public static boolean isColorTempPlug(AppDevices device) {
    if (device == null) {
      return false;
    } else {
      return device.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDColorTempLight1.getCode();
    }
  }

    /**
     * Matches by type id only; the zone-type predicates further down (isContactSensor, isPIR, the
     * gas, smoke and water checks) do not look at type id and can hold for devices this rejects.
     */
    public static boolean isSensor(AppDevices device) {
        if (device == null) {
            return false;
        } else {
            int typeId = device.getTypeId();
            return typeId == DeviceTypeIDEnum.DeviceTypeIDHumanSensor.getCode()
                                    || typeId == DeviceTypeIDEnum.DeviceTypeIDOccupancySensor.getCode()
                                    || typeId == DeviceTypeIDEnum.DeviceTypeIDXiaoMiSensor.getCode();
        }
    }

    /**
     * One of the three codes isSensor accepts; getDeviceTypeIcon reaches it only after the
     * zone-type tests fail.
     */
    public static boolean isOccupancySensor(AppDevices device) {
        if (device == null) {
            return false;
        } else {
            return device.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDOccupancySensor.getCode();
        }
    }

    /**
     * A XiaoMi-type device counts as a contact sensor only when its cluster id type is 1;
     * typeId2Name gives cluster id type 0 the temperature and humidity label instead.
     */
    public static boolean isXiaoMiContactSensor(AppDevices device) {
        if (device == null) {
            return false;
        } else {
            int typeId = device.getTypeId();
            int clusterIdType = device.getClusterIdType();
            return typeId == DeviceTypeIDEnum.DeviceTypeIDXiaoMiSensor.getCode()  &&  clusterIdType == 1;
        }
    }

    /**
     * True for every XiaoMi-type device whatever its cluster id type, so callers that need the
     * contact case must test isXiaoMiContactSensor first, as getDeviceTypeIcon does.
     */
    public static boolean isXiaoMiSensor(AppDevices device) {
        if (device == null) {
            return false;
        } else {
            return device.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDXiaoMiSensor.getCode();
        }
    }

    /**
     * Zone type 21 is the value zoneTypeid2Name labels with the contact switch string; type id is
     * not checked.
     */
    public static boolean isContactSensor(AppDevices device) {
        if (device == null) {
            return false;
        } else {
            return device.getZonetype() == 21;
        }
    }

    /**
     * Zone type 13 is the value zoneTypeid2Name labels with the motion sensor string; type id is
     * not checked.
     */
    public static boolean isPIR(AppDevices device) {
        if (device == null) {
            return false;
        } else {
            return device.getZonetype() == 13;
        }
    }

    /**
     * Six socket-like codes. isSmartSocket, isOnOffSocket and isCommonocket each test a subset of
     * them, so any device they accept also passes here.
     */
    public static boolean isSocket(AppDevices device) {
        if (device == null) {
            return false;
        } else {
            int typeId = device.getTypeId();
            return typeId == DeviceTypeIDEnum.DeviceTypeIDSmartPlug.getCode() ||
                typeId == DeviceTypeIDEnum.DeviceTypeIDOnOffOutput.getCode() ||
                typeId == DeviceTypeIDEnum.DeviceTypeIDGeneral.getCode() ||
                typeId == DeviceTypeIDEnum.DeviceTypeIDDimmableunit.getCode() ||
                typeId == DeviceTypeIDEnum.DeviceTypeIDOnOffPluginUnit.getCode() ||
                typeId == DeviceTypeIDEnum.DeviceTypeIDMainsPowerOutlet.getCode();
        }
    }

    /**
     * Only SmartPlug, which typeId2Name labels with the smart_socket2 string.
     */
    public static boolean isSmartSocket(AppDevices device) {
        if (device == null) {
            return false;
        } else {
            return device.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDSmartPlug.getCode();
        }
    }

    /**
     * Dimmableunit and OnOffPluginUnit both get the plug_in_unit label in typeId2Name.
     */
    public static boolean isOnOffSocket(AppDevices device) {
        if (device == null) {
            return false;
        } else {
            int typeId = device.getTypeId();
            return typeId == DeviceTypeIDEnum.DeviceTypeIDDimmableunit.getCode() ||
                typeId == DeviceTypeIDEnum.DeviceTypeIDOnOffPluginUnit.getCode();
        }
    }

    public static boolean isCommonocket( AppDevices device ) {
        if (device == null) {
            return false;
        } else {
            return device.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDGeneral.getCode();
        }
    }

    /**
     * Four remote or controller codes; typeId2Name gives all four the same device_remotes label.
     */
    public static boolean isRemoteCtrl(AppDevices dev) {
        if (dev == null) {
            return false;
        } else {
            int typeId = dev.getTypeId();
            return typeId == DeviceTypeIDEnum.DeviceTypeIDLightingRemotes.getCode() ||
                typeId == DeviceTypeIDEnum.DeviceTypeIDColorController.getCode() ||
                typeId == DeviceTypeIDEnum.DeviceTypeIDLightingRemotes1.getCode() ||
                typeId == DeviceTypeIDEnum.DeviceTypeIDLightingRemotes2.getCode();
        }
    }

    /**
     * Matches the thermostat type code; typeId2Name labels it with centralite_title.
     */
    public static boolean isCentralite(AppDevices dev) {
        if (dev == null) {
            return false;
        } else {
            return dev.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDThermostat.getCode();
        }

    }

    public static boolean isDoorlock(AppDevices dev) {
        if (dev == null) {
            return false;
        } else {
            return dev.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDDoorLock.getCode();
        }
    }

    public static boolean isSirenDevice(AppDevices dev) {
        if (dev == null) {
            return false;
        } else {
            return dev.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDSirenDevice.getCode();
        }
    }

    public static boolean isWindowCover(AppDevices dev) {
        if (dev == null) {
            return false;
        } else {
            return dev.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDWindowCurtain.getCode();
        }
    }

    /**
     * Compares the zone type, not the type id, with the integer code of
     * DeviceTypeIDEnum.DeviceTypeIDGasSensor.
     */
    public static boolean isGasSensor(AppDevices dev) {
        if (dev == null) {
            return false;
        } else {
            return dev.getZonetype() == DeviceTypeIDEnum.DeviceTypeIDGasSensor.getCode();
        }
    }

    /**
     * Like isGasSensor, this matches zone type against the smoking sensor code; getDeviceTypeIcon
     * makes the same comparison inline.
     */
    public static boolean isActSmokeSensor(AppDevices dev) {
        if (dev == null) {
            return false;
        } else {
            return dev.getZonetype() == DeviceTypeIDEnum.DeviceTypeIDSmokingSensor.getCode();
        }
    }

    /**
     * Zone type against the water sensor code; no type id check.
     */
    public static boolean isWaterSensor(AppDevices dev) {
        if (dev == null) {
            return false;
        } else {
            return dev.getZonetype() == DeviceTypeIDEnum.DeviceTypeIDWaterSensor.getCode();
        }
    }

    /**
     * Dereferences the device at once with no null guard, so callers must pass a non-null device.
     * Type ids are tested in order and the first match returns. Several lamp, switch, ballast and
     * sensor codes share the device_color_lamp label, and anything unmatched reaches the
     * device_unsign fallback at the end.
     */
    public static String typeId2Name( AppDevices device) {
        int typeId = device.getTypeId();

        if (typeId == DeviceTypeIDEnum.DeviceTypeIDToggleLight.getCode()) {
      return AduroSmart.getAppContext().getString(R.string.device_switch_lights);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDDimSwitch.getCode()) {
      return AduroSmart.getAppContext().getString(R.string.device_dim_switch);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDColorLamp.getCode()) {
      return AduroSmart.getAppContext().getString(R.string.device_color_lamp);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDColorLampLight.getCode()) {
      return AduroSmart.getAppContext().getString(R.string.device_color_lamp);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDOnOffLightSwitch.getCode()) {  // 开关灯
      return AduroSmart.getAppContext().getString(R.string.device_color_lamp);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDDimmerSwitch.getCode()) {
      return AduroSmart.getAppContext().getString(R.string.device_color_lamp);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDLightSensor.getCode()) {       // 亮灯传感器
      return AduroSmart.getAppContext().getString(R.string.device_color_lamp);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDOccupancySensor.getCode()) {
            return "Occupancy Sensor";
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDBallast.getCode()) {
      return AduroSmart.getAppContext().getString(R.string.device_color_lamp);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDDimmableBallast.getCode()) {   // 可调的转化器
      return AduroSmart.getAppContext().getString(R.string.device_color_lamp);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDDimmableunit.getCode()) {      // 可调整 亮度开关设备
      return AduroSmart.getAppContext().getString(R.string.plug_in_unit);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDColorLampLightSensor.getCode()) {
      return AduroSmart.getAppContext().getString(R.string.device_color_lamp);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDColorTemperatureLamp.getCode()) {
      return AduroSmart.getAppContext().getString(R.string.dimplug_in_unit);
        }
        else if ( typeId == 511
                || device.getTypeId() == DeviceTypeIDEnum.DeviceTypeIDColorTempLight1.getCode()) {
      return AduroSmart.getAppContext().getString(R.string.device_color_temp_lamp);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDHueColorLamp.getCode()) {
      return AduroSmart.getAppContext().getString(R.string.device_hue_color_lamp);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDOnOffPluginUnit.getCode()) {
      return AduroSmart.getAppContext().getString(R.string.plug_in_unit);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDMainsPowerOutlet.getCode()) {  // 普通的插座
      return AduroSmart.getAppContext().getString(R.string.device_normal_socket);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDColorLight.getCode()) {
      return AduroSmart.getAppContext().getString(R.string.device_color_light);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDColorTemperatureLampJZGD.getCode()) {  // 温度颜色灯
      return AduroSmart.getAppContext().getString(R.string.device_color_temp_lamp);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDDimmableLight.getCode()) {            // 可调亮度灯
            // With an empty profile id the dimmable label is returned without parsing. Profile 260
            // gets the switch lights label, the same case isOnoffLight accepts, and any other
            // number gets the dimmable label.
            if (!TextUtils.isEmpty(device.getProfileid())) {
                if (Integer.parseInt(device.getProfileid()) == 0x0104) {                      // 260
        return AduroSmart.getAppContext().getString(R.string.device_switch_lights);
                } else {
        return AduroSmart.getAppContext().getString(R.string.device_dimmable_light);
                }
            } else {
        return AduroSmart.getAppContext().getString(R.string.device_dimmable_light);
            }
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDWindowCurtain.getCode()) {   // 窗帘
      return AduroSmart.getAppContext().getString(R.string.device_window_curtain);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDPM2dot5Sensor.getCode()) {   // PM2.5 传感器
      return AduroSmart.getAppContext().getString(R.string.device_pm_sensor);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDSmokingSensor.getCode()) {    // 烟雾传感器
      return AduroSmart.getAppContext().getString(R.string.device_smoking_sensor);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDHumanSensor.getCode()) {     // 根据human Sensor子类型区分不同的逻辑设备
            return zoneTypeid2Name(device);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDColorController.getCode()) {
      return AduroSmart.getAppContext().getString(R.string.device_remotes);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDLightingRemotes1.getCode()) {
      return AduroSmart.getAppContext().getString(R.string.device_remotes);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDLightingRemotes.getCode()) {
      return AduroSmart.getAppContext().getString(R.string.device_remotes);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDLightingRemotes2.getCode()) {
      return AduroSmart.getAppContext().getString(R.string.device_remotes);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDSmartPlug.getCode()) {    // 智能插座：电流计量
      return AduroSmart.getAppContext().getString(R.string.smart_socket2);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDOnOffOutput.getCode()) {
            return "On/Off Output";
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDDimLamp.getCode()) {
      return AduroSmart.getAppContext().getString(R.string.device_dimmable_light);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDGeneral.getCode()) {
      return AduroSmart.getAppContext().getString(R.string.device_normal_socket);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDThermostat.getCode()) {  // 温控器
      return AduroSmart.getAppContext().getString(R.string.centralite_title);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDDoorLock.getCode()) {  // 门锁
      return AduroSmart.getAppContext().getString(R.string.doorlock_title);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDSirenDevice.getCode()) {  // 警报设备
      return AduroSmart.getAppContext().getString(R.string.siren_title);
        }
        else if (typeId == DeviceTypeIDEnum.DeviceTypeIDXiaoMiSensor.getCode()) {  // 小米
            // Only cluster id types 0 and 1 return here; any other value leaves this branch and
            // falls through to the device_unsign label below.
            if (device.getClusterIdType() == 0) {   // 小米温湿度
        return AduroSmart.getAppContext().getString(R.string.device_tempandhum_sensor);
            } else  if (device.getClusterIdType() == 1) {   // 小米接触传感器
        return AduroSmart.getAppContext().getString(R.string.device_contact_switch);
            }
        }
        // Fallback for any type id not listed above and for XiaoMi devices with an unknown cluster
        // id type.
        return AduroSmart.getAppContext().getString(R.string.device_unsign);
    }

    /**
     * Maps a zone type to a label. 13 and 21 line up with isPIR and isContactSensor. Both 65535
     * and any unlisted value give device_unsign. Like typeId2Name, it needs a non-null device.
     */
    public static String zoneTypeid2Name(AppDevices device) {
        int type = device.getZonetype();
    switch (type) {
      case 0:
        return AduroSmart.getAppContext().getString(R.string.device_standard_cie);
      case 13:
        return AduroSmart.getAppContext().getString(R.string.device_motion_sensor);
      case 21:
        return AduroSmart.getAppContext().getString(R.string.device_contact_switch);
      case 40:
        return AduroSmart.getAppContext().getString(R.string.device_fire_sensor);
      case 42:
        return AduroSmart.getAppContext().getString(R.string.device_water_sensor);
      case 43:
        return AduroSmart.getAppContext().getString(R.string.device_gas_sensor);
      case 45:
        return AduroSmart.getAppContext().getString(R.string.device_vibrationmovement_sensor);
      case 271:    // 0x010f
        return AduroSmart.getAppContext().getString(R.string.device_remote_control);
      case 541:    // 0x021d
        return AduroSmart.getAppContext().getString(R.string.device_keypad);
      case 65535:
        return AduroSmart.getAppContext().getString(R.string.device_unsign);
      default:
        return AduroSmart.getAppContext().getString(R.string.device_unsign);
        }
    }

    /**
     * Looks only for the case-sensitive text "AD-Dimmer" in the model id, regardless of type id.
     */
    public static boolean isDimmer(AppDevices device) {
        if (device == null) {
            return false;
        } else {
            return device.getModeId().contains("AD-Dimmer");
        }

    }

    /**
     * Picks a drawable by testing families in a fixed order: sensor, remote, socket, lamp,
     * thermostat, lock, siren, curtain. The first match decides. Sockets and lamps read getState,
     * and only a state of 1 gives the "on" drawable. For a null dev every predicate returns false,
     * so it ends at the generic others icon.
     */
    public static int getDeviceTypeIcon(AppDevices dev) {
        int iconId;
    if (DeviceTypeUtils.isSensor(dev)) {
      // Zone-type tests run before the type-specific ones, so an occupancy or XiaoMi sensor whose
      // zone type is 13 or 21 gets its icon here and never reaches the later checks.
      if (13 == dev.getZonetype()) {
        iconId = R.drawable.v4_devices_motion_sensor;
      } else if (21 == dev.getZonetype()) {
        iconId = R.drawable.v4_devices_contact_sensor_on;
      } else if (DeviceTypeIDEnum.DeviceTypeIDSmokingSensor.getCode() == dev.getZonetype()) {
        iconId = R.drawable.v4_devices_smoke_detector;
      } else if (DeviceTypeIDEnum.DeviceTypeIDWaterSensor.getCode() == dev.getZonetype()) {
        iconId = R.drawable.v4_devices_flood_detector_on;
      } else if (DeviceTypeIDEnum.DeviceTypeIDGasSensor.getCode() == dev.getZonetype()) {
        iconId = R.drawable.v4_device_co_detector;
      } else if (isOccupancySensor(dev)) {
        iconId = R.drawable.v4_devices_motion_sensor;
      } else if (isXiaoMiContactSensor(dev)) {
        iconId = R.drawable.v4_devices_contact_sensor_on;
      } else if (isXiaoMiSensor(dev)) {
        iconId = R.drawable.v4_devices_thermostat;
      } else {
        iconId = R.drawable.v4_devices_others;
      }
    } else if (DeviceTypeUtils.isRemoteCtrl(dev)) {
      iconId = R.drawable.v4_devices_switch_generic;
    } else if (DeviceTypeUtils.isSocket(dev)) {
      // For example, a SmartPlug with state 1 gets plug_on, and state 0 or any other value gets
      // plug_off.
      iconId = dev.getState() == 1 ? R.drawable.v4_devices_plug_on : R.drawable.v4_devices_plug_off;
    } else if (DeviceTypeUtils.isRemoteCtrl(dev)) {
      iconId = R.drawable.v4_devices_switch_generic;
    } else if (DeviceTypeUtils.isLamp(dev)) {
      // The strip test runs before the dimmer test, so a model id containing both "Strip" and
      // "AD-Dimmer" gets the LED strip icon.
      if (DeviceTypeUtils.isColorLedStrip(dev)) {
        iconId = dev.getState() == 1 ? R.drawable.v4_devices_led_strip_on
            : R.drawable.v4_devices_led_strip_off;
      } else if (DeviceTypeUtils.isDimmer(dev)) {
        iconId = dev.getState() == 1 ? R.drawable.v4_devices_dimmer : R.drawable.v4_devices_dimmer_off;
      } else {
        // Covers every other lamp code, including the switch, light sensor and ballast codes that
        // isLamp accepts.
        iconId = dev.getState() == 1 ? R.drawable.v4_devices_lights_generic_on
            : R.drawable.v4_devices_lights_generic_off;
      }
    } else if (DeviceTypeUtils.isCentralite(dev)) {
      iconId = R.drawable.v4_devices_thermostat;
    } else if (DeviceTypeUtils.isDoorlock(dev)) {
      iconId = R.drawable.v4_devices_door_lock_on;
    } else if (DeviceTypeUtils.isSirenDevice(dev)) {
      iconId = R.drawable.v4_devices_siren;
    } else if (DeviceTypeUtils.isWindowCover(dev)) {
      iconId = R.drawable.v4_devices_blind_on;
    } else {
      // Reached for devices matching no family and for a null dev; both sides of the conditional
      // give the generic others drawable.
      iconId = null != dev ? R.drawable.v4_devices_others : R.drawable.v4_devices_others;
    }
        return iconId;
    }
}
