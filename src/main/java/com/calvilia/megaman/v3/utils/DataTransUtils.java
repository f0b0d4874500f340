/*
 * Copies data from SDK-layer beans (devices, groups, scenes, IFTTT rules and lock users) into the
 * app's own entity objects, one field at a time. Each sdk2App overload writes into a target object
 * the caller supplies and returns nothing, so the caller sees the results in that object. The
 * device overload first fills a common block of fields. It then asks DeviceTypeUtils about the
 * partly filled target and adds fields for each device type it matches. The scene overload and
 * arrToList both treat zero entries in an int array as empty and drop them. No state is kept
 * between calls.
 */
package com.calvilia.megaman.v3.utils;

import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppLockUser;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.data.bean.SdkDevice;
import com.calvilia.sdk30.data.bean.SdkGroup;
import com.calvilia.sdk30.data.bean.SdkIFTTT;
import com.calvilia.sdk30.data.bean.SdkLockUser;
import com.calvilia.sdk30.data.bean.SdkScene;
import com.calvilia.sdk30.data.bean.SdkSceneDevice;
import com.calvilia.sdk30.utils.LogZS;

import java.util.ArrayList;
import java.util.List;

/**
 * A holder for static conversion methods only; it has no fields, so calls never depend on each
 * other or on earlier calls.
 */
public class DataTransUtils {

    //SdkDevice转Devices
    public static void sdk2App(SdkDevice sed, AppDevices de) {
        // The mask keeps only the low 8 bits, so the stored state is always 0..255; a value of -1
        // becomes 255, and 0x1FF also becomes 255.
        de.setState(sed.getDeviceStatus() & 0xff);
        // This is only the default online flag; the thermostat, door lock, siren and window cover
        // branches below overwrite it from getOnline().
        de.setOnline(sed.getDeviceOnline());
        de.setBright(sed.getDeviceLevel());
        de.setBtnCount(sed.getButtonCount());

        de.setColorX(sed.getDeviceColorX());
        de.setColorY(sed.getDeviceColorY());

        de.setLocation(sed.getLocation());
        de.setColorHue(sed.getDeviceHue());
        de.setColorSat(sed.getDeviceSat());
        de.setColorClp(sed.getDeviceClp());
        de.setTypeId(sed.getDeviceTypeID());
        de.setDvcNum(sed.getDeviceNumber());
        // The endpoint is fixed at "0" whatever the SDK bean holds.
        de.setEndpoint("0");
        de.setMac(sed.getDeviceIEEE());
        de.setName(sed.getDeviceName());
        de.setFactory(sed.getDeviceManufacturer());
        // String concatenation turns the SDK value into its string form, e.g. 260 becomes "260",
        // because the app entity stores these two fields as text.
        de.setProfileid("" + sed.getDeviceProfileId());
        de.setShortaddr("" + sed.getDeviceShortAdr());
        de.setTemp(sed.getDeviceColorTemperature());
        de.setZonetype(sed.getDeviceZoneType());
        de.setModeId(sed.getModeId());
        de.setGrotype(sed.getGrotype());
        de.setGroupid(sed.getGroupid());
        de.setSoftDeviceVersion(sed.getSoftDeviceVersion());
        de.setHardVersion(sed.getHardVersion());
        de.setSubType(sed.getSubType());
        //传感器类型的设备和智能插座特殊处理
        if (DeviceTypeUtils.isSensor(de)) {
            de.setPush(sed.getRevPush());
            de.setDefence(sed.getDefence());
            de.setIlluminance(sed.getIlluminance());
            de.setPirTemperature(sed.getPirTemperature());
            de.setHumidity(sed.getHumidity());
            de.setAirPressure(sed.getAirPressure());
            de.setClusterIdType(sed.getClusterIdType());
            de.setLevel(sed.getDeviceBatteryState());
            // The sensor word is decoded bit by bit: bits 0 and 1 (mask 3) give sensorState, which
            // is 1 if either bit is set, and bit 3 (mask 8) gives sensorVol. For example, 9 gives
            // state 1 and vol 1, 8 gives state 0 and vol 1, and 2 gives state 1 and vol 0; bit 2
            // and the bits above 3 are ignored.
            int sensorData = sed.getDeviceSensorData();
            int vol = sensorData & 8;
            int state = sensorData & 3;
            de.setSensorState(state > 0 ? 1 : 0);
            de.setSensorVol(vol == 8 ? 1 : 0);
        }
        // A smart socket copies its capability flags (haveDim, haveFreq and so on) along with its
        // measured readings, while the colour-temperature plug branch below copies the readings
        // only.
        if (DeviceTypeUtils.isSmartSocket(de)) {
            de.setHaveDim(sed.getHaveDim());
            de.setHaveFreq(sed.getHaveFreq());
            de.setHaveVol(sed.getHaveVol());
            de.setHaveCur(sed.getHaveCur());
            de.setHavePower(sed.getHavePower());
            de.setHavePf(sed.getHavePf());
            de.setFrequency(sed.getDeviceElectmeasFrequency());
            de.setVoltage(sed.getDeviceElectmeasVolatage());
            de.setCurrent(sed.getDeviceElectmeasCurrent());
            de.setPower(sed.getDeviceElectmeasPower());
            de.setPower_factor(sed.getDeviceElectmeasPowerFactor());
        }
        if (DeviceTypeUtils.isColorTempPlug(de)) {
            de.setFrequency(sed.getDeviceElectmeasFrequency());
            de.setVoltage(sed.getDeviceElectmeasVolatage());
            de.setCurrent(sed.getDeviceElectmeasCurrent());
            de.setPower(sed.getDeviceElectmeasPower());
            de.setPower_factor(sed.getDeviceElectmeasPowerFactor());
        }
        if (DeviceTypeUtils.isRemoteCtrl(de)) {
            de.setEnable(sed.getEnable());
            de.setBtnCount(sed.getButtonCount());
            de.setCtrlFun(sed.getCtrlFun());
            de.setCtrlGrpNum(sed.getCtrlGrpNum());
            de.setKeyFunc(sed.getKeyFunc());
        }
        if (DeviceTypeUtils.isCentralite(de)) {
            // Here online becomes true only when getOnline() is exactly 1, so a value such as 0 or
            // 2 counts as offline. This replaces the value set from getDeviceOnline() above.
            de.setOnline(sed.getOnline() == 1);
            de.setTemperature(sed.getTemperature());
            de.setFan(sed.getFan());
            de.setMode(sed.getMode());
            de.setCoolSet(sed.getCoolSet());
            de.setHeatSet(sed.getHeatSet());
        }
        if (DeviceTypeUtils.isDoorlock(de)) {
            de.setOnline(sed.getOnline() == 1);
            de.setLock(sed.getLock());
            de.setSource(sed.getSource());
            de.setAlarm(sed.getAlarm());
            de.setCtrl(sed.getCtrl());
            de.setPush(sed.getRevPush());
            de.setDefence(sed.getDefence());
            // The door lock decodes the sensor word the same way as the sensor branch: bits 0 and
            // 1 give the state and bit 3 gives the vol flag.
            int sensorData = sed.getDeviceSensorData();
            int vol = sensorData & 8;
            int state = sensorData & 3;
            de.setSensorState(state > 0 ? 1 : 0);
            de.setSensorVol(vol == 8 ? 1 : 0);
        }
        if (DeviceTypeUtils.isSirenDevice(de)) {
            de.setOnline(sed.getOnline() == 1 );
            de.setVoice(sed.getVoice());
            de.setShine(sed.getShine());
            de.setDuration(sed.getDuration());
        }
        if (DeviceTypeUtils.isWindowCover(de)) {
            // Unlike the three branches above, the window cover passes getOnline() through without
            // comparing it to 1.
            de.setOnline(sed.getOnline());
            de.setSwt(sed.getSwt());
            de.setLever(sed.getLever());
            de.setPercnt(sed.getPercnt());
            de.setPowerWindow(sed.getPowerWindow());
        }

        // The version is set after all the type branches, and none of them touches it, so every
        // device type gets it.
        de.setVersion(sed.getDeviceVersion());
    }

    //SdkGroup转AppGroups
    public static void sdk2App(SdkGroup sdkGroup, AppGroups appGroups) {
        // The cast keeps only the low 16 bits of the group number, so numbers above 32767 wrap
        // around; for example, 40000 is stored as -25536.
        appGroups.setGroup_id((short) sdkGroup.getGroupNumber());
        appGroups.setGroup_name(sdkGroup.getGroupName());
        appGroups.setBright(sdkGroup.getGroupLevel());
        appGroups.setState(sdkGroup.getGroupStatus());
        appGroups.setGroupType(sdkGroup.getGroupType());
        appGroups.setGroupColorTemp(sdkGroup.getGroupColorTemp());
        appGroups.setGroupColorX(sdkGroup.getGroupColorX());
        appGroups.setGroupColorY(sdkGroup.getGroupColorY());
        appGroups.setGroupDeviceCount(sdkGroup.getGroupDeviceCount());
        // Both forms of group membership are copied exactly as the SDK holds them. Unlike the
        // scene overload, no zero entries are removed here.
        appGroups.setDevicesOfGroup(sdkGroup.getDevicesOfGroup());
        appGroups.setDvcOfGrp(sdkGroup.getDvcOfGrp());

    }

    /**
     * SdkScene 转 AppScenes
     */
    public static void sdk2App(SdkScene sdkScene, AppScenes scene) {
        // The scene's scalar fields are copied first. The raw device array is then copied twice:
        // once unchanged and once filtered into dvsNums.
        scene.setScnId(sdkScene.getSceneNumber());
        scene.setSencesName(sdkScene.getSceneName());
        scene.setScnGrpId(sdkScene.getSceneBelongGroupID());
        scene.setSceneType(sdkScene.getSceneType());
        scene.setSceneDevicesCount(sdkScene.getSceneDevicesCount());
        scene.setSceneDevices(sdkScene.getSceneDevices());
        scene.setScnDvcs(sdkScene.getScnDvcs());
        // Zero entries are treated as empty device slots and skipped, in the same way as
        // arrToList; for example, [3, 0, 7, 0] gives [3, 7]. getSceneDevices() must not be null,
        // because the enhanced for loop throws a NullPointerException on a null array.
        List<Integer> dvsNums = new ArrayList<>();
        for (int num : sdkScene.getSceneDevices()) {
            if (num != 0)
                dvsNums.add(num);
        }
        scene.setDvsNums(dvsNums);
        // A new AppScenes.DataBean is built for each SDK entry, in the same order, and every
        // listed property is copied. The app list therefore holds no SDK element objects.
        // getDataBean() must not be null, and an empty SDK list gives an empty app list.
        List<AppScenes.DataBean> scenceAppDevices = new ArrayList<>();
        for (int i = 0; i < sdkScene.getDataBean().size(); i++) {
            AppScenes.DataBean dataBean = new AppScenes.DataBean();
            dataBean.setY(sdkScene.getDataBean().get(i).getY());
            dataBean.setX(sdkScene.getDataBean().get(i).getX());
            dataBean.setTem(sdkScene.getDataBean().get(i).getTem());
            dataBean.setStt(sdkScene.getDataBean().get(i).getStt());
            dataBean.setSat(sdkScene.getDataBean().get(i).getSat());
            dataBean.setNum(sdkScene.getDataBean().get(i).getNum());
            dataBean.setMode(sdkScene.getDataBean().get(i).getMode());
            dataBean.setLvl(sdkScene.getDataBean().get(i).getLvl());
            dataBean.setHue(sdkScene.getDataBean().get(i).getHue());
            dataBean.setRgb(sdkScene.getDataBean().get(i).getRgb());
            dataBean.setTime(sdkScene.getDataBean().get(i).getTime());
            dataBean.setHeatSet(sdkScene.getDataBean().get(i).getHeatSet());
            dataBean.setFan(sdkScene.getDataBean().get(i).getFan());
            dataBean.setCoolSet(sdkScene.getDataBean().get(i).getCoolSet());
            dataBean.setPercent(sdkScene.getDataBean().get(i).getPercent());
            dataBean.setThermostatmode(sdkScene.getDataBean().get(i).getThermostatmode());
            dataBean.setStatus(sdkScene.getDataBean().get(i).getStatus());
            dataBean.setType(sdkScene.getDataBean().get(i).getType());
            dataBean.setVoice(sdkScene.getDataBean().get(i).getVoice());
            dataBean.setShine(sdkScene.getDataBean().get(i).getShine());
            dataBean.setDuration(sdkScene.getDataBean().get(i).getDuration());

            scenceAppDevices.add(dataBean);
        }
        scene.setDataBean(scenceAppDevices);
    }

    /**
     * Copies an SDK IFTTT rule into an AppTasks2. All scalar and array fields are copied directly
     * first, then the primary and secondary action device lists are rebuilt as new
     * ScenceAppDevices objects. Start and end times map to the differently named
     * startHour/startMin/endHour/endMin setters.
     */
    public static void sdk2App(SdkIFTTT sdkIFTTT, AppTasks2 tasks) {
        tasks.setIftttNumber(sdkIFTTT.getIftttNumber());
        tasks.setIftttName(sdkIFTTT.getIftttName());
        tasks.setIftttEnable(sdkIFTTT.getIftttEnable());
        tasks.setIftttType(sdkIFTTT.getIftttType());
        tasks.setIftttDeviceNumber(sdkIFTTT.getIftttDeviceNumber());
        tasks.setIftttDeviceValue(sdkIFTTT.getIftttDeviceValue());
        tasks.setIftttOperator(sdkIFTTT.getIftttOperator());
        tasks.setIftttTimeWeek(sdkIFTTT.getIftttTimeWeek());
        tasks.setIftttTimeHour(sdkIFTTT.getIftttTimeHour());
        tasks.setIftttTimeMinute(sdkIFTTT.getIftttTimeMinute());
        tasks.setIftttTriggerCount(sdkIFTTT.getIftttTriggerCount());
        tasks.setIftttTriggers(sdkIFTTT.getIftttTriggers());
        tasks.setIftttAlertDuration(sdkIFTTT.getIftttAlertDuration());
        tasks.setIftttIsAllLight(sdkIFTTT.getIftttIsAllLight());
        tasks.setIftttIsAllSiren(sdkIFTTT.getIftttIsAllSiren());
        tasks.setIftttIsNotification(sdkIFTTT.getIftttIsNotification());
        tasks.setIftttIsAllDetector(sdkIFTTT.getIftttIsAllDetector());
        tasks.setStartHour(sdkIFTTT.getIftttSttHour());
        tasks.setStartMin(sdkIFTTT.getIftttSttMin());
        tasks.setEndHour(sdkIFTTT.getIftttEndHour());
        tasks.setEndMin(sdkIFTTT.getIftttEndMin());
        tasks.setEnable(sdkIFTTT.getEnable());
        tasks.setAction(sdkIFTTT.getAction());
        tasks.setArg1(sdkIFTTT.getArg1());
        tasks.setArg2(sdkIFTTT.getArg2());
        tasks.setArg3(sdkIFTTT.getArg3());
        tasks.setDestDeviceId(sdkIFTTT.getDestDeviceId());
        tasks.setDeviceVal(sdkIFTTT.getDeviceVal());
        tasks.setSrcDeviceId(sdkIFTTT.getSrcDeviceId());
        tasks.setOperator(sdkIFTTT.getOperator());
        tasks.setWeek(sdkIFTTT.getWeek());
        tasks.setSetEnable(sdkIFTTT.getSetEnable());
        tasks.setRiseEnable(sdkIFTTT.getRiseEnable());
        tasks.setDeviceNum(sdkIFTTT.getDeviceNum());
        tasks.setGrpNum(sdkIFTTT.getGrpNum());
        tasks.setHourS1(sdkIFTTT.getHourS1());
        tasks.setMinS1(sdkIFTTT.getMinS1());
        tasks.setHourE1(sdkIFTTT.getHourE1());
        tasks.setMinE1(sdkIFTTT.getMinE1());
        tasks.setHourS2(sdkIFTTT.getHourS2());
        tasks.setMinS2(sdkIFTTT.getMinS2());
        tasks.setHourE2(sdkIFTTT.getHourE2());
        tasks.setMinE2(sdkIFTTT.getMinE2());
        tasks.setDelayMin(sdkIFTTT.getDelayMin());
        tasks.setDelayType(sdkIFTTT.getDelayType());
        tasks.setConditionCnt(sdkIFTTT.getConditionCnt());
        tasks.setConditionEnb(sdkIFTTT.getConditionEnb());
        tasks.setConditionHnd(sdkIFTTT.getConditionHnd());
        tasks.setConditionScene(sdkIFTTT.getConditionScene());
        tasks.setConditionname(sdkIFTTT.getConditionname());
        tasks.setConditionNum(sdkIFTTT.getConditionNum());
        tasks.setConditionTriDev(sdkIFTTT.getConditionTriDev());
        tasks.setConditionTriDevCount(sdkIFTTT.getConditionTriDevCount());
        tasks.setConditionType(sdkIFTTT.getConditionType());
        tasks.setSw_notification(sdkIFTTT.getSw_notification());
        // When the SDK rule has no primary device list (null), the task still gets an empty list
        // rather than null, because the list is created before the null check.
        List<ScenceAppDevices> deviceList = new ArrayList<>();
        if (sdkIFTTT.getSdkSceneDevices() != null)
            for (int i = 0; i < sdkIFTTT.getSdkSceneDevices().size(); i++) {
                ScenceAppDevices devices = new ScenceAppDevices();
                devices.setTime(sdkIFTTT.getSdkSceneDevices().get(i).getTime());
                // thermostatmode and mode (set a few lines below) are both filled from the same
                // getMode() value of the SDK entry.
                devices.setThermostatmode(sdkIFTTT.getSdkSceneDevices().get(i).getMode());
                devices.setCoolSet(sdkIFTTT.getSdkSceneDevices().get(i).getCoolSet());
                devices.setHeatSet(sdkIFTTT.getSdkSceneDevices().get(i).getHeatSet());
                devices.setFan(sdkIFTTT.getSdkSceneDevices().get(i).getFan());
                devices.setStatus(sdkIFTTT.getSdkSceneDevices().get(i).getStatus());
                devices.setPercent(sdkIFTTT.getSdkSceneDevices().get(i).getPercent());
                devices.setMode(sdkIFTTT.getSdkSceneDevices().get(i).getMode());
                devices.setDuration(sdkIFTTT.getSdkSceneDevices().get(i).getDuration());
                devices.setShine(sdkIFTTT.getSdkSceneDevices().get(i).getShine());
                devices.setVoice(sdkIFTTT.getSdkSceneDevices().get(i).getVoice());
                devices.setType(sdkIFTTT.getSdkSceneDevices().get(i).getType());
                devices.setNum(sdkIFTTT.getSdkSceneDevices().get(i).getNum());
                devices.setRgb(sdkIFTTT.getSdkSceneDevices().get(i).getRgb());
                devices.setX(sdkIFTTT.getSdkSceneDevices().get(i).getX());
                devices.setY(sdkIFTTT.getSdkSceneDevices().get(i).getY());
                devices.setSat(sdkIFTTT.getSdkSceneDevices().get(i).getSat());
                devices.setHue(sdkIFTTT.getSdkSceneDevices().get(i).getHue());
                devices.setTem(sdkIFTTT.getSdkSceneDevices().get(i).getTem());
                devices.setLvl(sdkIFTTT.getSdkSceneDevices().get(i).getLvl());
                devices.setStt(sdkIFTTT.getSdkSceneDevices().get(i).getStt());
                // opt, flash and flashDuration are copied here as well; the scene DataBean mapping
                // above does not copy them.
                devices.setOpt(sdkIFTTT.getSdkSceneDevices().get(i).getOpt());
                devices.setFlash(sdkIFTTT.getSdkSceneDevices().get(i).getFlash());
                devices.setFlashDuration(sdkIFTTT.getSdkSceneDevices().get(i).getFlashDuration());
                deviceList.add(devices);
            }

        // The secondary list follows the same rules as the primary one: null input gives an empty
        // list, and each entry becomes a new object with the same fields copied in the same order.
        List<ScenceAppDevices> deviceListSec = new ArrayList<>();
        if (sdkIFTTT.getSdkSceneDevicesSec() != null)
            for (int i = 0; i < sdkIFTTT.getSdkSceneDevicesSec().size(); i++) {
                ScenceAppDevices devices = new ScenceAppDevices();
                devices.setTime(sdkIFTTT.getSdkSceneDevicesSec().get(i).getTime());
                devices.setThermostatmode(sdkIFTTT.getSdkSceneDevicesSec().get(i).getMode());
                devices.setCoolSet(sdkIFTTT.getSdkSceneDevicesSec().get(i).getCoolSet());
                devices.setHeatSet(sdkIFTTT.getSdkSceneDevicesSec().get(i).getHeatSet());
                devices.setFan(sdkIFTTT.getSdkSceneDevicesSec().get(i).getFan());
                devices.setStatus(sdkIFTTT.getSdkSceneDevicesSec().get(i).getStatus());
                devices.setPercent(sdkIFTTT.getSdkSceneDevicesSec().get(i).getPercent());
                devices.setMode(sdkIFTTT.getSdkSceneDevicesSec().get(i).getMode());
                devices.setDuration(sdkIFTTT.getSdkSceneDevicesSec().get(i).getDuration());
                devices.setShine(sdkIFTTT.getSdkSceneDevicesSec().get(i).getShine());
                devices.setVoice(sdkIFTTT.getSdkSceneDevicesSec().get(i).getVoice());
                devices.setType(sdkIFTTT.getSdkSceneDevicesSec().get(i).getType());
                devices.setNum(sdkIFTTT.getSdkSceneDevicesSec().get(i).getNum());
                devices.setRgb(sdkIFTTT.getSdkSceneDevicesSec().get(i).getRgb());
                devices.setX(sdkIFTTT.getSdkSceneDevicesSec().get(i).getX());
                devices.setY(sdkIFTTT.getSdkSceneDevicesSec().get(i).getY());
                devices.setSat(sdkIFTTT.getSdkSceneDevicesSec().get(i).getSat());
                devices.setHue(sdkIFTTT.getSdkSceneDevicesSec().get(i).getHue());
                devices.setTem(sdkIFTTT.getSdkSceneDevicesSec().get(i).getTem());
                devices.setLvl(sdkIFTTT.getSdkSceneDevicesSec().get(i).getLvl());
                devices.setStt(sdkIFTTT.getSdkSceneDevicesSec().get(i).getStt());
                devices.setOpt(sdkIFTTT.getSdkSceneDevicesSec().get(i).getOpt());
                devices.setFlash(sdkIFTTT.getSdkSceneDevicesSec().get(i).getFlash());
                devices.setFlashDuration(sdkIFTTT.getSdkSceneDevicesSec().get(i).getFlashDuration());
                deviceListSec.add(devices);
                // Each secondary entry's time is written to the log through LogZS.e. This happens
                // once per entry, so a long list produces one log line per device.
                LogZS.e("sdk2App", "2->" + devices.getTime());
            }


        // Both lists are set only after they are fully built, so the task always ends up with
        // non-null lists, and each list's order matches the SDK input.
        tasks.setSdkSceneDevices(deviceList);
        tasks.setSdkSceneDevicesSec(deviceListSec);

        List<String> streamslist = new ArrayList<>();
        if (sdkIFTTT.getIftttTriggers() != null)
            for (int i : sdkIFTTT.getIftttTriggers()) {
                streamslist.add(String.valueOf(i));
            }


    }


    /**
     * SdkLockUser 转 AppLockUser
     */
    public static void sdk2App(SdkLockUser sdkLockUser, AppLockUser lockUser) {
        // A direct copy of each lock user field, with no conversion; password, userName and the
        // other values are passed exactly as the SDK bean returns them.
        lockUser.setDeviceId(sdkLockUser.getDeviceId());
        lockUser.setPasswordFixLen(sdkLockUser.getPasswordFixLen());
        lockUser.setLen(sdkLockUser.getLen());
        lockUser.setNumOfUser(sdkLockUser.getNumOfUser());
        lockUser.setPassword(sdkLockUser.getPassword());
        lockUser.setStatus(sdkLockUser.getStatus());
        lockUser.setOperate(sdkLockUser.getOperate());
        lockUser.setSource(sdkLockUser.getSource());
        lockUser.setUserId(sdkLockUser.getUserId());
        lockUser.setUserName(sdkLockUser.getUserName());
        lockUser.setUsertype(sdkLockUser.getUsertype());
    }

    /**
     * int数组转list并去除无效值
     */
    public static List<Integer> arrToList(int[] intArr) {
        // Builds a new list that keeps only the non-zero values, in their original order. For
        // example, {0, 5, 0, 12} gives [5, 12], and an empty array or an array of all zeros gives
        // an empty list. A null array throws a NullPointerException in the loop. The caller can
        // change the returned list freely, because it is created here.
        List<Integer> list = new ArrayList<>();
        for (int i : intArr) {
            if (i != 0)
                list.add(i);
        }
        return list;
    }
}
