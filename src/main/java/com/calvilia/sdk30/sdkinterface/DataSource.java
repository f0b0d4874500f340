/*
 * Relays results and reports from the SDK to one application-supplied InterfaceCallback through a
 * lazily created singleton. Callers get the instance with getInstance and register the receiver
 * with setInterface. After that, each public method hands its arguments unchanged to one callback
 * method, most of them after writing a log line through LogZS. The callback reference is the only
 * mutable state and every caller shares it. It must be set before any forwarder runs, because
 * every forwarder dereferences it without a null check and would throw NullPointerException.
 * Forwarder names and callback names do not always match, so read each body to see which callback
 * method it reaches.
 */
package com.calvilia.sdk30.sdkinterface;

import com.calvilia.sdk30.data.bean.SdkDevice;
import com.calvilia.sdk30.data.bean.SdkGateway;
import com.calvilia.sdk30.data.bean.SdkGroup;
import com.calvilia.sdk30.data.bean.SdkIFTTT;
import com.calvilia.sdk30.data.bean.SdkLockUser;
import com.calvilia.sdk30.data.bean.SdkScene;
import com.calvilia.sdk30.data.bean.SdkUser;
import com.calvilia.sdk30.utils.LogZS;

import java.util.List;

public class DataSource {

	/**
	 * Holds the single instance. It is volatile so that the double-checked locking in getInstance
	 * publishes a fully constructed object to other threads.
	 */
	private static volatile DataSource manager;
	/**
	 * Log tag shared by most forwarders; a few pass their own literal tag strings instead.
	 */
	private final static String TAG = "DataSource";


    /**
     * Returns whatever setInterface last stored, or null if it has not been called yet.
     */
    public InterfaceCallback getInterfaceCallback() {
        return interfaceCallback;
    }

    /**
     * The single receiver of every forwarded call. setInterface replaces it rather than adding to
     * it, so only the last registered callback gets events.
     */
    private InterfaceCallback interfaceCallback;

	/**
	 * Private, so an instance can only come from getInstance.
	 */
	private DataSource() {
	}

	/**
	 * The unlocked first test skips the lock once the instance exists. The second test inside the
	 * lock stops two threads that both saw null from each creating an instance.
	 */
	public static DataSource getInstance() {
		if (manager == null) {
			synchronized (DataSource.class) {
				if (manager == null) {
					manager = new DataSource();
				}
			}
		}
		return manager;
	}

	/**
	 * Overwrites any earlier receiver. Passing null makes every later forwarder throw
	 * NullPointerException.
	 */
	public void setInterface(InterfaceCallback callback) {
		interfaceCallback = callback;
	}

	/**
	 * Forwards the MAC string without writing a log line first.
	 */
	public void newGatewayIn(String gatewayMAC) {
		interfaceCallback.newGatewayIn(gatewayMAC);
	}

	public void gatewayInfoCallback(int result,SdkGateway gateway) {
        LogZS.d(TAG, "sdk传出网关信息");
		interfaceCallback.gatewayInfoCallback(result,gateway);
	}

	/**
	 * Forwards to resetGTWCallback; there is no callback method named after this forwarder.
	 */
	public void recoveryGateway(int result){
		LogZS.v(TAG, "sdk传出恢复出厂设置反馈信息");
		interfaceCallback.resetGTWCallback(result);
	}

	public void setGatewayTime(int result,int timeZone,String dateTime,int dst){
		LogZS.v(TAG, "sdk传出设置网关时间反馈信息");
		interfaceCallback.setGTWTimeCallback(result, timeZone, dateTime, dst);
	}


	public void setGatewayServer(int result,String szIPAddress) {
		LogZS.v(TAG, "sdk传出设置网关服务器地址反馈信息");
		interfaceCallback.setGTWServerCallback(result, szIPAddress);
	}



    /**
     * The four counts pass through in the same order they arrive: devices, groups, sensors, then
     * IFTTT entries.
     */
    public void getGatewayResource(int result,int deviceCount,
                                   int groupCount,
                                   int sensorCount,
                                   int iftttCount) {

		LogZS.v(TAG, "sdk传出获取网关设备反馈信息");
		interfaceCallback.getGTWResCallback(result, deviceCount, groupCount, sensorCount, iftttCount);
	}


	/**
	 * This and the three update forwarders below each relay one step's result. This class keeps no
	 * transfer state, so start, packet and done events reach the callback in whatever order the
	 * SDK calls them.
	 */
	public void startUpdate(int result,int packetLen) {

		LogZS.v(TAG,"启动下载");
		interfaceCallback.startUpdate(result,packetLen);
	}

	public void updatePacket(int result,int index) {

		LogZS.v(TAG,"具体的数据传输命令");
		interfaceCallback.updatePacket(result,index);
	}

	public void updateDone(int result) {

		LogZS.v(TAG,"传送完成命令");
		interfaceCallback.updateDone(result);
	}

	public void updateOtaDone(int result){
		LogZS.v(TAG,"传送OTA传输完成命令");
		interfaceCallback.updateOtaDone(result);
	}


	public void setGtwName(int result,String szGtwName) {
		LogZS.v(TAG,"设置网关名称");
		interfaceCallback.setGtwName(result,szGtwName);
	}

	public void setChannel(int result,int channel) {
		LogZS.v(TAG,"设置网关信道");
		interfaceCallback.setChannel(result,channel);
	}

	/**
	 * Uses a literal log tag instead of TAG. Longitude and latitude are forwarded as long values
	 * in the received order.
	 */
	public void setLocation(int result,String dateTime, int timeZone, long nLongitude, long nLatitude) {
		LogZS.d("DataSource->setLocation", "设置网关位置：");
		interfaceCallback.setLocation(result,dateTime,timeZone,nLongitude,nLatitude);
	}

	public void setUTC(int result) {
		LogZS.d("DataSource->setUTC", "设置UTC时间");
		interfaceCallback.setUTC(result);
	}

	public void setDST(int result) {
		LogZS.d("DataSource->setUTC", "设置夏令时");
		interfaceCallback.setDST(result);
	}


	/**
	 * The list reference is passed through as is. The callback receives the same list object the
	 * SDK built, so changes made on either side are visible to the other.
	 */
	public void userListCallback(int result,List<SdkUser> userlist) {
		LogZS.v(TAG, "sdk传出用户列表");
		interfaceCallback.userListCallback(result,userlist);
	}

	public void addUserCallback(int result,int userId) {
		LogZS.v(TAG, "sdk传出添加用户反馈信息");
		interfaceCallback.addUserCallback(result,userId);
	}

	//修改用户信息 - 回调
	public void alertUserCallback(int result) {

		LogZS.v(TAG, "sdk传出修改用户反馈信息");
		interfaceCallback.alertUserCallback(result);
	}

	//删除用户 - 回调
	public void deleteUserCallback(int result,int userId) {

		LogZS.v(TAG, "sdk传出删除用户反馈信息");
		interfaceCallback.deleteUserCallback(result,userId);

	}


	public void  allowInNet(int result,SdkDevice device){
		LogZS.v(TAG, "sdk传出允许入网反馈信息");
		interfaceCallback.allowInNetCallback(result, device);
	}

	/**
	 * dvcId is a boxed Integer forwarded as is, so a null id reaches deleteDvcCallback unchanged.
	 */
	public void deleteDevice(int result,Integer dvcId) {

		LogZS.v(TAG, "sdk传出删除设备反馈信息");
		interfaceCallback.deleteDvcCallback(result, dvcId);
	}

	public void forbidInNet(int result) {

		LogZS.v(TAG, "sdk传出禁止入网反馈信息");
		interfaceCallback.forbidInNetCallBack(result);
	}

	public void getDeviceInfo(int result, SdkDevice device) {
		LogZS.v(TAG, "sdk传出设备信息");
		interfaceCallback.getDvcInfoCallback(result, device);
	}

	public void alertDeviceInfo(int result, SdkDevice device) {

		LogZS.v(TAG, "sdk传出修改设备信息");
		interfaceCallback.alertDvcInfoCallback(result, device);
	}

	public void getIASSensorStatus(int result, int status) {

		LogZS.v(TAG, "sdk传出禁止入网反馈信息");
		interfaceCallback.getIASSensorStatus(result, status);
	}

	/**
	 * Forwards both the id and the device object; nothing here checks that they refer to the same
	 * device.
	 */
	public void switchDevice(int result, Integer dvcId,SdkDevice device) {

		LogZS.v(TAG, "sdk传出开关设备反馈信息");
		interfaceCallback.switchDvcCallback(result, dvcId,device);
	}

	public void getDeviceVersion(int result, SdkDevice device) {

		LogZS.v(TAG, "sdk传出获取设备软件版本号反馈信息");
		interfaceCallback.getDeviceVersionCallback(result,device);
	}

    /**
     * replyType and totalNum are relayed unchanged, and the id list goes by reference like the
     * other list forwarders.
     */
    public void getDeviceList(int result,int replyType,int totalNum,SdkDevice deviceEntity, List<Integer> dvclist) {
		LogZS.v(TAG, "sdk传出设备列表反馈信息");
        interfaceCallback.getDvcListCallback(result,replyType,totalNum,deviceEntity, dvclist);
	}

	public void deviceLightness(int result,int dvcNum, int level,int onOff) {

		LogZS.v(TAG, "sdk传出控制亮度反馈信息");
		interfaceCallback.dvcLightCallback(result,dvcNum, level,onOff);
	}

	public void deviceColorTemp(int result,int dvcNum, int colorTemp,int hueLight, int saturationLevel) {

		LogZS.v(TAG, "sdk传出控制色温反馈信息");
		interfaceCallback.dvcColorTempCallback(result,dvcNum, colorTemp,hueLight, saturationLevel);
	}

	public void deviceColor(int result,int dvcNum, int colorX,int colorY, int hue, int sat) {

		LogZS.v(TAG, "sdk传出设备颜色反馈信息");
		interfaceCallback.dvcColorCallback(result,dvcNum, colorX,colorY,hue,sat);
	}


	/**
	 * Both arrays are forwarded by reference with no check that their lengths match.
	 */
	public void deviceColorDisc(int result, int[] dvcNums, String[] colorXY) {
		LogZS.v(TAG, "sdk传出色盘控制灯颜色");
		interfaceCallback.dvcColorDiscCallback(result, dvcNums, colorXY);
	}


	public void deviceIdentify(int result,SdkDevice device){

		LogZS.v(TAG, "sdk传出设备识别反馈信息");
		interfaceCallback.dvcIdentifyCallback(result, device);
	}

	public void deviceOnOffLine(int result,SdkDevice device){

		LogZS.v(TAG, "sdk传出设备上线与离线上报信息");
		interfaceCallback.deviceOnOffLineCallback(result,device);
	}

	/**
	 * Takes no result code; it only tells the callback that the event happened.
	 */
	public void resetGateway(){
		LogZS.v(TAG, "sdk传出网关被重置");
		interfaceCallback.resetGateway();
	}

    /**
     * Uses its own literal tag, as discoStop below does.
     */
    public void disco(int result,SdkDevice sdkDevice) {
		LogZS.v("DataSource->disco", "Disco");
        interfaceCallback.disco(result, sdkDevice);
    }

	public void discoStop(int result) {
		LogZS.v("DataSource->discoStop", "停止Disco模式");
		interfaceCallback.discoStop(result);
	}

	public void addCtrlKey(int result, SdkDevice sdkDevice) {
		LogZS.d(TAG, "sdk添加遥控器按键");
		interfaceCallback.addCtrlKey(result, sdkDevice);
	}

	public void delCtrlKey(int result, SdkDevice sdkDevice) {
		LogZS.d(TAG, "sdk删除遥控器按键");
		interfaceCallback.delCtrlKey(result, sdkDevice);
	}

	 /**
	  * Forwards to setModeCenterlite, whose spelling differs from this method's name.
	  */
	 public void setModeCentralite(int result, SdkDevice dev){
		 LogZS.d(TAG,"sdk恒温器模式设定");
		 interfaceCallback.setModeCenterlite(result,dev);
	 }

	 public void setCentraliteHeat(int result, SdkDevice dev){
		 LogZS.d(TAG,"sdk恒温器制热温度设定");
		 interfaceCallback.setCentraliteHeat(result,dev);
	 }

	 public void setCentraliteCool(int result, SdkDevice dev){
		 LogZS.d(TAG,"sdk恒温器制冷温度设定");
		 interfaceCallback.setCentraliteCool(result,dev);
	 }

	 public void setCentraliteTempmode(int result, SdkDevice dev){
		 LogZS.d(TAG,"sdk风扇模式设定");
		 interfaceCallback.setCentraliteTempmode(result,dev);
	 }

    public void setDoorLockControl(int result, SdkDevice dev){
        LogZS.d(TAG,"sdk门锁开关设定");
        interfaceCallback.setDoorLockControl(result,dev);
    }

    /**
     * The door-lock user forwarders carry no result code, only the SdkLockUser, or for
     * setDoorLockAlu a list plus a status.
     */
    public void setDoorLockSet(SdkLockUser user){
        LogZS.d(TAG,"sdk锁具设置");
        interfaceCallback.setDoorLockSet(user);
    }

    public void setDoorLockOpt(SdkLockUser user){
        LogZS.d(TAG,"sdk锁具设置上报");
        interfaceCallback.setDoorLockOpt(user);
    }

    public void setDoorLockAlu(List<SdkLockUser> list,int status){
        LogZS.d(TAG,"sdk所有用户信息上报");
        interfaceCallback.setDoorLockAlu(list,status);
    }

	/**
	 * Forwards the siren result and device unchanged, like the thermostat and lock forwarders
	 * above.
	 */
	public void setSirenDeviceControl(int result, SdkDevice dev){
		LogZS.d(TAG,"sdk声光报警器设定");
		interfaceCallback.setSirenDeviceControl(result,dev);
	}




	/**
	 * The group forwarders from here pass the SdkGroup object straight through. Ids and members
	 * are read from it by the callback, not here.
	 */
	public void addGroup(int result, SdkGroup group) {
		LogZS.v(TAG, "sdk传出添加房间反馈信息");
		interfaceCallback.addGroupCallback(result,group);
	}

	public void deleteGroup(int result, int groupId) {

		LogZS.v(TAG, "sdk传出删除房间反馈信息");
		interfaceCallback.deleteGroupCallback(result,groupId);
	}


	public void getGroupInfo(int result, SdkGroup group) {

		LogZS.v(TAG, "sdk传出获取房间信息");
		interfaceCallback.getGroupInfoCallback(result,group);
	}

	public void alertGroup(int result, SdkGroup group) {

		LogZS.v(TAG, "sdk传出修改房间反馈信息");
		interfaceCallback.alertGroupCallback(result,group);

	}

	public void addDvcToGroup(int result, SdkGroup group) {

		LogZS.v(TAG, "sdk传出添加设备到房间反馈信息");
		interfaceCallback.addDvcToGroupCallback(result,group);
	}

	public void delDevInGroup(int result, SdkGroup group) {

		LogZS.v(TAG, "sdk传出房间中删除设备反馈信息");
		interfaceCallback.delDvcInGroupCallback(result,group);
	}

	/**
	 * nCnt and groupIdList are forwarded separately; nothing here compares the count with the list
	 * size.
	 */
	public void getGroupList(int result, SdkGroup group,int nCnt, List<Integer> groupIdList) {

		LogZS.v(TAG, "sdk传出房间列表信息");
		interfaceCallback.getGroupListCallback(result, group,nCnt,groupIdList);
	}

	public void switchGroup(int result,SdkGroup group){

		LogZS.v(TAG, "sdk传出控制房间开关反馈信息");
		interfaceCallback.switchGroupCallback(result,group);
	}

	public void groupBrightness(int result,SdkGroup group){

		LogZS.v(TAG, "sdk传出控制房间亮度反馈信息");
		interfaceCallback.groupBrightnessCallback(result,group);

	}

	/**
	 * This and groupColor pass only the result code, unlike most group forwarders, which also pass
	 * the SdkGroup.
	 */
	public void groupColorTemp(int result) {

		LogZS.v(TAG, "sdk传出添加房间反馈信息");
		interfaceCallback.groupColorTempCallback(result);
	}

	public void groupColor(int result) {

		LogZS.v(TAG, "sdk传出控制房间颜色反馈信息");
		interfaceCallback.groupColorCallback(result);
	}

	/**
	 * option and value are relayed as raw ints without any interpretation in this class.
	 */
	public void groupSetReport(int result,SdkGroup group,int option,int value) {

		LogZS.v(TAG, "sdk传出控制房间返回数据反馈信息");
		interfaceCallback.groupSetReportCallback(result,group,option,value);
	}
	public void groupTypeSwitch(int result,int groupId,int groupType,int status) {

		LogZS.v(TAG, "sdk传出设备类型总开关");
		interfaceCallback.groupTypeSwitchCallback(result,groupId,groupType,status);
	}
	/**
	 * Forwards without writing any log line.
	 */
	public void entertainment(int result, int entertainmentNumber){
	    interfaceCallback.entertainment(result,entertainmentNumber);

    }


	/**
	 * The scene forwarders below follow the same pattern: log through TAG, then pass the result
	 * and the SdkScene or id on.
	 */
	public void addScene(int result, SdkScene scene) {
		LogZS.v(TAG, "sdk添加场景");
		interfaceCallback.addSceneCallback(result, scene);
	}
	public void delScene(int result, int sceneId) {
		LogZS.v(TAG, "sdk传出删除场景反馈信息");
		interfaceCallback.delSceneCallback(result, sceneId);
	}
	/**
	 * Hands getSceneCallback only the scene id, not an SdkScene object.
	 */
	public void getScene(int result, int sceneId) {
		LogZS.v(TAG, "sdk传出获取场景反馈信息");
		interfaceCallback.getSceneCallback(result, sceneId);
	}
	public void alertScene(int result, SdkScene sdkScene) {
		LogZS.v(TAG, "sdk传出修改场景反馈信息");
		interfaceCallback.alertSceneCallback(result, sdkScene);
	}
	public void addDvcToScene(int result, SdkScene sdkScene) {
		LogZS.v(TAG, "sdk传出场景中添加设备反馈信息");
		interfaceCallback.addDvcToSceneCallback(result, sdkScene);
	}
	public void delDvcInScene(int result,SdkScene sdkScene) {
		LogZS.v(TAG, "sdk传出场景中删除设备反馈信息");
		interfaceCallback.delDvcInSceneCallback(result,sdkScene);
	}
	/**
	 * count and sceneIdList travel separately, and no check ties one to the other.
	 */
	public void getSceneList(int result, SdkScene sdkScene, int count, List<Integer> sceneIdList) {
		LogZS.v(TAG, "sdk传出获取场景列表反馈信息");
		interfaceCallback.getSceneListCallback(result, sdkScene, count, sceneIdList);
	}
	/**
	 * Forwards to recallSceneCallback rather than a callback named after this method.
	 */
	public void switchScene(int result, SdkScene sdkScene) {
		LogZS.v(TAG, "sdk传出控制场景反馈信息");
		interfaceCallback.recallSceneCallback(result, sdkScene);
	}


	/**
	 * This and addConditionIFTTT log the same message but reach different callback methods.
	 */
	public void addIFTTT(int result, SdkIFTTT ifentity) {
		LogZS.v(TAG, "sdk传出添加任务反馈信息");
		interfaceCallback.addIFTTTCallback(result, ifentity);
	}

	public void addConditionIFTTT(int result, SdkIFTTT ifentity) {
		LogZS.v(TAG, "sdk传出添加任务反馈信息");
		interfaceCallback.addConditionIFTTTCallback(result, ifentity);
	}
	public void delIFTTT(int result, int id) {
		LogZS.v(TAG, "sdk传出删除任务信息");
		interfaceCallback.delIFTTTCallback(result, id);
	}
	public void getIFTTT(int result, SdkIFTTT ifttClass) {
		LogZS.v(TAG, "sdk传出获取任务反馈信息");
		interfaceCallback.getIFTTTCallback(result, ifttClass);
	}
	public void alertIFTTT(int result, SdkIFTTT ifttClass) {
		LogZS.v(TAG, "sdk传出修改任务反馈信息");
		interfaceCallback.alertIFTTTCallback(result, ifttClass);
	}
	/**
	 * total and the id list are forwarded as given, with the list passed by reference.
	 */
	public void getIFTTTList(int result, SdkIFTTT ifttClass, int total, List<Integer> ifttList) {
		LogZS.v(TAG, "sdk传出获取任务列表反馈信息");
		interfaceCallback.getIFTTTListCallback(result, ifttClass, total, ifttList);
	}
	public void alertStatus(int result, int status) {
		LogZS.v(TAG,"sdk传出停止警报状态");
		interfaceCallback.alertStatus(result,status);
	}
	/**
	 * This and the next six forwarders take a device number first rather than a result code.
	 */
	public void trigger(int dvcNum, SdkDevice device) {
		LogZS.v(TAG,"sdk传感器触发");
		interfaceCallback.trigger(dvcNum,device);
	}

    public void batteryReport(int dvcNum, int battery) {
		LogZS.v(TAG,"sdk传出电量上报信息");
        interfaceCallback.batteryReport(dvcNum, battery);
    }

    /**
     * alarmMask is forwarded as a plain int; its bits are not read here.
     */
    public void alarm(int dvcNum, int alarmMask) {
		LogZS.v(TAG,"sdk传出报警信息");
        interfaceCallback.alarm(dvcNum,alarmMask);
    }

	public void buttonPressed(int dvcNum, int buttonNum) {
		LogZS.v(TAG,"sdk传出遥控器按键信息");
		interfaceCallback.buttonPressed(dvcNum, buttonNum);
	}

    /**
     * The five measurements travel as floats in the order received: frequency, voltage, current,
     * power, then power factor.
     */
    public void socketReport(int dvcNum, float frequency, float voltage, float current, float power, float powerFactor) {
		LogZS.v(TAG,"sdk传出插座上报信息");
        interfaceCallback.socketReport(dvcNum, frequency, voltage, current, power, powerFactor);
    }

	/**
	 * Uses its own literal tag and passes the mask through without reading it.
	 */
	public void triggerNew2(int dvcNum,SdkDevice device, int mask) {
		LogZS.v("DataSource->triggerNew2", "sdk传出上报信息");
		interfaceCallback.triggerNew2(dvcNum, device, mask);
	}

	public void pushMessage(int dvcNum, SdkDevice device) {
		LogZS.v("DataSource->pushMessage", "推送数据解析：");
		interfaceCallback.pushMessage(dvcNum,device);
	}

    /**
     * This and every forwarder after it skip logging and pass their arguments straight through.
     */
    public void getAttr(int retCode,SdkDevice device) {

        interfaceCallback.getAttr(retCode,device);
    }

    /**
     * The three binding forwarders relay only a result code.
     */
    public void DvcBinding(int result){

        interfaceCallback.DvcBinding(result);
    }

    public void DvcUnBinding(int result){
        interfaceCallback.DvcUnBinding(result);
    }

    public void DvcBindingControlLevel(int result){
        interfaceCallback.DvcBindingControlLevel(result);
    }

	/**
	 * The byte array is handed over by reference, so the callback receives the caller's array, not
	 * a copy.
	 */
	public void writeToLogFile(int cmdType,byte[] value) {

		interfaceCallback.writeToLogFile(cmdType,value);
	}

    /**
     * Both lists are passed by reference. The split into valid and invalid device ids is whatever
     * the caller computed; nothing here checks it.
     */
    public void setFavorite(int result, int userId, List<Integer> validDvcList,List<Integer> invalidDvcList){
        interfaceCallback.setFavorite(result,userId,validDvcList,invalidDvcList);
    }
}
