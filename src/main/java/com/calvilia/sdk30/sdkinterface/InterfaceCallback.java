package com.calvilia.sdk30.sdkinterface;

import com.calvilia.sdk30.data.bean.SdkDevice;
import com.calvilia.sdk30.data.bean.SdkGateway;
import com.calvilia.sdk30.data.bean.SdkGroup;
import com.calvilia.sdk30.data.bean.SdkIFTTT;
import com.calvilia.sdk30.data.bean.SdkLockUser;
import com.calvilia.sdk30.data.bean.SdkScene;
import com.calvilia.sdk30.data.bean.SdkUser;

import java.util.List;

public interface InterfaceCallback {


    //:云提供 后台修改wifi或ble设备名字回调
    public void setGtwName(int status, String gtwName);

    // 获取WiFi版智能网关ID回调(网关直接把信息传给APP)
    public void getGTWResCallback(int clientId, int deviceCount, int groupCount, int sensorCount, int value);

    public void newGatewayIn(String gatewayId);//: Gcs 网关接入返回该消息

    public void resetGTWCallback(int clientId);//: Gmp 重置网关

    public void setGTWServerCallback(int code, String serverAddress);//: Gmp 设置网关服务器地址

    public void setGTWTimeCallback(int code, int timeZone, String timestamp, int timemode);//: Gmp 设置网关时间

    // 添加时，广播出来的设备
    void allowInNetCallback(int clientId, SdkDevice sdkDevice);//: 请求添加设备

    void forbidInNetCallBack(int clientId);//: 停止入网

    // 重置网关回调
    public void resetGateway();//: 重置网关回调

    public void getDvcListCallback(int clientId, int replyType, int totalNum, SdkDevice sdkDevice, List<Integer> devList);//: 获取网关下设备ID列表

    public void getDvcInfoCallback(int clientId, SdkDevice sdkDevice);//: 获取设备信息包括以下属性

    //: 设置设备属性，返回设备信息
    void getAttr(int opId, SdkDevice device);

    //: 用户获取设备固件版本回调
    public void getDeviceVersionCallback(int opId, SdkDevice device);

    public void deleteDvcCallback(int clientId, Integer dvcID);//: 删除设备

    public void dvcLightCallback(int clientId, int dvcNum, int level, int onOff);//: 只针对包含On/Off属性:开关灯，开关插座(RT254)

    /**
     * 彩灯回调
     *
     * @param clientId 操作时，传输的clientId
     * @param dvcNum   设备编号
     * @param colorX   色坐标X
     * @param colorY   色坐标Y
     * @param hue      色彩
     * @param sat      饱和度
     */
    public void dvcColorCallback(int clientId, int dvcNum, int colorX, int colorY, int hue, int sat);//: 彩灯(RT252)

    public void dvcColorTempCallback(int clientId, int dvcNum, int colorTemp, int hue, int sat);//: 色温灯(RT262)

    // 新增彩灯导入指令
    public void dvcColorDiscCallback(int clientId, int[] dvcNums, String[] colorXY);

    public void switchDvcCallback(int clientId, Integer dvcNum, SdkDevice sdkDevice);//: 插座

    public void dvcIdentifyCallback(int clientId, SdkDevice sdkDevice);//: Identify（灯闪烁）

    /**
     * zigbee Export function
     * <p>
     * Personal switch :  size 2 :  LeftDown   RightUP ---0( release )
     * size 4 : LeftDown  LeftHold   RightDown  RightHold ---0( release )
     * size 1 (general switch) : Single press : 1  Double press -- 2  5s Hold -- 4
     * size 5 (emergency switch):Down(1) Release(0)
     * Sensor(infrared) : 1 (HOLD is 0)
     * PM2.5 : pm25
     * Arm device : status --- 1 alarming(ARM), 0 no_arm( release )
     * leak alarm : status ---1 alarming(ARM), 0 no_arm( release )
     * Doorbell : trigger --- 1 ( release -- 0 )
     * Socket:reserved temperature for socket/ reserved pm25 humidity for socket
     */

    //call back
    public void pushMessage(int clientId, SdkDevice sdkDevice);//: 设备传输数据回调，远程控制

    public void trigger(int clientId, SdkDevice sdkDevice);

    public void triggerNew2(int clientId, SdkDevice sdkDevice, int status);

    // 设置温控模式回调
    public void setCentraliteTempmode(int clientId, SdkDevice device);


    public void setDoorLockControl(int clientId, SdkDevice lockDevice);//: 与设备相关modeDeviceControl：网关远程控制电子锁添加修改删除用户

    public void setDoorLockSet(SdkLockUser user);//: 添加修改删除用户

    public void setDoorLockOpt(SdkLockUser user);//: 网关远程控制电子锁开关锁

    public void setDoorLockAlu(List<SdkLockUser> list, int code);//: 用户查询

    public void delDvcInGroupCallback(int clientId, SdkGroup sdkGroup);//: 从组删除设备

    public void getGroupListCallback(int clientId, SdkGroup sdkGroup, int count, List<Integer> groupIdList);//: 获取组的数量

    public void getGroupInfoCallback(int clientId, SdkGroup sdkGroup);//: 获取组所有信息, 包括组号、组名、组属性及设备列表

    public void switchGroupCallback(int clientId, SdkGroup sdkGroup);//: 开关组

    public void deleteGroupCallback(int clientId, int groupId);//: 删除组

    public void addDvcToGroupCallback(int clientId, SdkGroup sdkGroup);//: 添加设备到组

    public void addGroupCallback(int clientId, SdkGroup sdkGroup);//: 创建组

    public void groupTypeSwitchCallback(int clientId, int groupId, int groupType, int status);//: 分类组（例如红外窗帘组）开关

    public void groupSetReportCallback(int clientId, SdkGroup sdkGroup, int onoff, int status);//: 分类组（例如色温灯组）同时开关灯和设置亮度和色温

    public void groupBrightnessCallback(int clientId, SdkGroup sdkGroup);//: 联合控制色灯组中所有彩灯的On/off和level control 属性

    public void groupColorTempCallback(int clientId);//: 联合控制所有色温灯的light onoff和temperature 属性

    public void groupColorCallback(int clientId);//: 联合控制所有彩灯的light onoff 和color control

    public void addSceneCallback(int clientId, SdkScene sdkScene);//: 创建场景

    public void getSceneListCallback(int clientId, SdkScene sdkScene, int count, List<Integer> sceneIdList);//: 获取场景的数量

    public void getSceneCallback(int clientId, int sceneId);//: 获取场景所有信息, 包括场景号、场景名、图标号

    public void addDvcToSceneCallback(int clientId, SdkScene sdkScene);//: 添加设备到场景

    public void recallSceneCallback(int clientId, SdkScene sdkScene);//: 设备根据场景信息操作各个设备状态

    public void delSceneCallback(int clientId, int sceneId);//: 删除场景

    public void delDvcInSceneCallback(int clientId, SdkScene sdkScene);//: 从场景删除设备

    public void getIFTTTListCallback(int clientId, SdkIFTTT sdkIFTTT, int totalNum, List<Integer> taskId);//: 获取 IFTTT数量

    public void getIFTTTCallback(int clientId, SdkIFTTT sdkIFTTT);//: 获取IFTTT所有信息, 包括任务ID、用途、类型、持续属性、任务名等

    public void delIFTTTCallback(int clientId, int taskId);//: 删除IFTTT

    public void addIFTTTCallback(int clientId, SdkIFTTT sdkIFTTT);//: 创建IFTTT

    public void addConditionIFTTTCallback(int clientId, SdkIFTTT sdkIFTTT);//: 添加条件到IFTTT

    public void alertIFTTTCallback(int clientId, SdkIFTTT sdkIFTTT);//: 设备按IFTTT操作各个设备

    public void disco(int clientId, SdkDevice sdkDevice);//: Disco模式开始回调

    public void discoStop(int clientId);//: Disco模式停止回调

    public void deviceOnOffLineCallback(int clientId, SdkDevice sdkDevice);//: 设备在/离线回调

    public void alarm(int clientId, int alarm);//: 设备alarm模式开始回调

    public void startUpdate(int statusCode, int packetLen);//: 开始升级

    public void updatePacket(int statusCode, int packetIndex);//: 升级文件

    public void updateDone(int status);//: 升级文件完毕；

    public void entertainment(int clientId, int groupId);//: 娱乐模式开始回调,参数为娱乐模式打开的组号

    public void batteryReport(int devId, int voltage);//: 设备电量返回

    public void updateOtaDone(int status);//: 升级文件完毕,转到ota升级阶段；

    //:云提供 场景/IFTTTs联动设备回调
    public void alertSceneCallback(int clientId, SdkScene sdkScene);
    //:云提供 场景/IFTTTs联动设备回调

    public void alertGroupCallback(int clientId, SdkGroup sdkGroup);

    public void alertDvcInfoCallback(int clientId, SdkDevice dev);

    public void alertUserCallback(int clientId);

    public void alertStatus(int clientId, int status);

    public void setFavorite(int clientId, int userId, List<Integer> devList, List<Integer> groupList);//: Set the favorite group

    public void socketReport(int dvcNum, float frequency, float voltage, float current, float power, float powerFactor);//:智能插座;

    public void gatewayInfoCallback(int clientId, SdkGateway gateway);

    public void addUserCallback(int clientId, int index);

    public void addCtrlKey(int clientId, SdkDevice device);

    public void delCtrlKey(int clientId, SdkDevice device);

    public void deleteUserCallback(int clientId, int userNo);

    public void userListCallback(int clientId, List<SdkUser> users);

    public void setDST(int clientId);

    public void setLocation(int clientId, String dateTime, int timeZone, long longitude, long latitude);

    public void setUTC(int statusCode);

    public void setModeCenterlite(int clientId, SdkDevice device);

    public void setCentraliteHeat(int clientId, SdkDevice device);

    public void setCentraliteCool(int clientId, SdkDevice device);

    public void buttonPressed(int dvcNum, int buttonNum);

    public void setSirenDeviceControl(int code, SdkDevice device);

    public void setChannel(int code, int chl);

    public void DvcBinding(int code);

    public void DvcUnBinding(int code);

    public void DvcBindingControlLevel(int code);

    public void getIASSensorStatus(int clientId, int status);

    // 写入日志文件
    public void writeToLogFile(int clientId, byte[] data);

}
