/*
 * Turns SDK calls into command frames for a Zigbee gateway and queues them for sending through one
 * shared object obtained with getInstance. Most command methods follow the same path. An
 * EncodeGateway, EncodeDevice, EncodeGroup, EncodeScene, EncodeIFTTT or EncodeUser method first
 * builds the payload. EncodeCommand.encodeZigbeeCommand then wraps that payload with the shared
 * userIDBytes and a GlobalCmdTypeEnum code, and sendCmd hands the frame to a Sender running on the
 * shared thread pool. init must run before any command, because it creates that pool, registers
 * the callback with DataSource, prepares UdpManager and the MQTT server and may open the MQTT
 * connection. The MQTT and UDP helpers delegate to the MqttManager and UdpManager singletons,
 * which receive the same pool.
 */
package com.calvilia.sdk30.sdkinterface;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.calvilia.sdk30.connectivity.Sender;
import com.calvilia.sdk30.connectivity.mqtt.MqttConnThread;
import com.calvilia.sdk30.connectivity.mqtt.MqttManager;
import com.calvilia.sdk30.connectivity.udp.UdpManager;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.data.bean.SdkConditionDevice;
import com.calvilia.sdk30.data.parseCommand.EncodeCommand;
import com.calvilia.sdk30.data.parseCommand.encode.EncodeDevice;
import com.calvilia.sdk30.data.parseCommand.encode.EncodeGateway;
import com.calvilia.sdk30.data.parseCommand.encode.EncodeGroup;
import com.calvilia.sdk30.data.parseCommand.encode.EncodeIFTTT;
import com.calvilia.sdk30.data.parseCommand.encode.EncodeScene;
import com.calvilia.sdk30.data.parseCommand.encode.EncodeUser;
import com.calvilia.sdk30.global.GlobalCmdTypeEnum;
import com.calvilia.sdk30.global.GlobalVal;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.NetworkUtil;
import com.calvilia.sdk30.utils.TimeUtil;
import com.calvilia.sdk30.utils.TransformUtil;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * All state here is written by init and initThreadPool and then read by every command method.
 * Apart from creating the instance in getInstance, nothing is synchronized, so init should finish
 * before other threads start sending commands.
 */
public class SerialHandler {
    private final static String TAG = "SerialHandler";
    /**
     * Declared volatile so that a thread taking the unlocked fast path in getInstance sees a fully
     * constructed object and never a partly built one.
     */
    private static volatile SerialHandler manager;
    /**
     * Holds the application context taken from init; within this class it is only read by
     * toString.
     */
    private Context context;
    /**
     * Copied from GlobalVar.CURRENT_GTW_ID during init and used as the MQTT topic when init opens
     * the first connection.
     */
    private String topicName;
    /**
     * The same callback is also handed to DataSource. testConn checks the DataSource copy and only
     * logs whether this field is null.
     */
    private InterfaceCallback interfaceCallback;
    private WifiManager wifiManager;
    /**
     * The same eight-byte array is the first argument of every encodeZigbeeCommand call, so
     * whatever it holds goes into every frame this class builds.
     */
    private byte[] userIDBytes = new byte[8];
    /**
     * Created once and then reused. It runs Sender tasks, MQTT connect tasks and LAN gateway
     * queries, and it is passed to UdpManager and MqttManager. It stays null until init or
     * initThreadPool runs.
     */
    private ThreadPoolExecutor executor;

    /**
     * The constructor is private, so getInstance is the only way to obtain an instance.
     */
    private SerialHandler() {
    }

    /**
     * Uses double-checked locking. The outer null check avoids taking the lock once the instance
     * exists, and the inner check stops two threads that both saw null from each creating their
     * own instance.
     */
    public static SerialHandler getInstance() {
        if (manager == null) {
            synchronized (SerialHandler.class) {
                if (manager == null) {
                    manager = new SerialHandler();
                }
            }
        }
        return manager;
    }

    /**
     * Must run before any command is sent. Calling it again repeats every step but keeps the
     * existing pool, because initThreadPool only creates one when the field is null.
     */
    public void init(Context context, InterfaceCallback interfaceCallback, WifiManager wifiManager, String mqttServerUrl, String gwUrl) {
        // Keeps the application context so that this long-lived singleton does not hold a
        // short-lived Activity; UdpManager.init below still receives the context exactly as the
        // caller passed it.
        this.context = context.getApplicationContext();
        this.wifiManager = wifiManager;
        this.interfaceCallback = interfaceCallback;
        // The pool has to exist before UdpManager.init, because executor is passed to it;
        // reversing the two lines would hand UdpManager a null pool on the first call.
        initThreadPool();
        // Registers the callback with DataSource; testConn later treats a missing DataSource
        // callback as a failed connection.
        DataSource.getInstance().setInterface(interfaceCallback);
        UdpManager.getInstance().init(wifiManager, context, executor);
        // Stores the server URL whether or not a connection is opened now, so later calls to
        // setMqttCommunication find it already set.
        MqttManager.setMqttServer(mqttServerUrl);
        topicName = GlobalVar.CURRENT_GTW_ID;
        String gatewayKey = GlobalVar.CURRENT_GTW_KEY;
        Log.v("ZS->SerialHandler", "init: 初始化SerialHandler_topicName：" + topicName + "serverUrl：" + gwUrl);
        // Connects only when the gateway id, the gateway key and gwUrl are all non-empty
        // (TextUtils.isEmpty is true for null or "") and a network is available. Otherwise init
        // returns without MQTT, and the caller can connect later. When it does connect, init
        // blocks the calling thread for up to 15 seconds.
        if (!TextUtils.isEmpty(topicName) && !TextUtils.isEmpty(gatewayKey) && !TextUtils.isEmpty(gwUrl) && NetworkUtil.isNetworkAvailable(context)) {
            setMqttCommunication(context, gwUrl, topicName, gatewayKey);
        }
    }

    /**
     * Public so other paths can create the pool lazily. Executors.newCachedThreadPool returns a
     * ThreadPoolExecutor, which is why the cast succeeds, and an existing pool is reused.
     */
    public void initThreadPool() {
        if (executor == null) {
            executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
        }
        // A cached pool starts with zero core threads, so idle threads end after 60 seconds.
        // Raising the core size to 4 keeps up to four threads alive between bursts, while the
        // maximum stays unbounded and a task arriving with no idle thread still gets a new one.
        executor.setCorePoolSize(4);
    }


    /**
     * 开启MQTT连接
     *
     * @param context
     * @param url
     * @param topic
     * @param key
     */
    public boolean setMqttCommunication(Context context, String url, String topic, String key) {
        // Runs synchronously. It initialises MqttManager with the shared pool, runs createConn on
        // a pool thread wrapped in MqttConnThread, and waits up to 15 seconds for it. The method
        // returns the task's own result, or false on interruption, task failure or timeout.
        MqttManager mqttManager = MqttManager.getInstance();
        mqttManager.init(context, url, topic, key, executor);
        // The connection runs on a pool thread rather than the caller's thread so the wait can be
        // bounded. Future.get with a timeout does not cancel the task, so an attempt that times
        // out can keep running and finish after false has been returned.
        Future<Boolean> future = executor.submit(new MqttConnThread(new MqttConnThread.ConnTask() {
            @Override
            public boolean conn() {
                return mqttManager.createConn(url);
            }
        }));
        try {
            // Subscription follows any attempt that completed in time, even one whose result is
            // false; only the three exceptions below skip it.
            Boolean result = future.get(15, TimeUnit.SECONDS);    //获取结果，如果超时会报错
            mqttManager.subscribe(topic, 2);
            return result;
        } catch (InterruptedException e) {        //重新中断
            e.printStackTrace();
            LogZS.e("SerialHandler->setMqttCommunication", "MQTT连接异常" + e.getMessage());
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here to let code further up the stack see the interruption.
            Thread.currentThread().interrupt();
            return false;
        } catch (ExecutionException e) {
            e.printStackTrace();
            LogZS.e("SerialHandler->setMqttCommunication", "MQTT连接异常" + e.getMessage());
            return false;
        } catch (TimeoutException e) {
            e.printStackTrace();
            LogZS.e("SerialHandler->setMqttCommunication", "MQTT连接异常" + e.getMessage());
            return false;
        }
    }

    /**
     * 异步开启MQTT连接
     *
     * @param context
     * @param url
     * @param topic
     * @param key
     */
    public void setAsyncMqttCommunication(Context context, String url, String topic, String key) {
        // Returns at once. The work runs on a thread from AsyncTask.THREAD_POOL_EXECUTOR, which in
        // turn waits on a second task submitted to this.executor. That means the pool must already
        // exist by the time run executes, not merely when this method is called.
        LogZS.e("SerialHandler", "setAsyncMqttCommunication->" + url);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                MqttManager mqttManager = MqttManager.getInstance();
                mqttManager.init(context, url, topic, key, executor);
                Future<Boolean> future = executor.submit(new MqttConnThread(new MqttConnThread.ConnTask() {
                    @Override
                    public boolean conn() {
                        return mqttManager.createConn(url);
                    }
                }));
                try {
                    // Waits 10 seconds instead of 15 and discards the result, so no success or
                    // failure value ever reaches the caller.
                    future.get(10, TimeUnit.SECONDS);    //获取结果，如果超时会报错
                } catch (InterruptedException e) {        //重新中断
                    e.printStackTrace();
                    LogZS.e("SerialHandler->setMqttCommunication", "MQTT连接异常" + e);
                    Thread.currentThread().interrupt();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    LogZS.e("SerialHandler->setMqttCommunication", "MQTT连接异常" + e);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    LogZS.e("SerialHandler->setMqttCommunication", "MQTT连接异常" + e);
                }
                // Sits outside the try block, so it runs after success, failure or timeout alike;
                // after a timeout the connection attempt may still be in progress when the
                // subscription is requested.
                mqttManager.subscribe(topic, 2);
            }
        });
    }

    /**
     * 释放MQTT资源
     */
    public void releaseMqtt() {
        // Releases only the MQTT side; close does the same and also stops UDP.
        MqttManager.getInstance().release();
    }

    /**
     * 取消订阅
     *
     * @param topic
     */
    public void unSubscribe(final String topic) {
        // Delegates straight to MqttManager with the topic unchanged.
        MqttManager.getInstance().unSubscribe(topic);
    }

    /**
     * 订阅主题
     *
     * @param topic
     */
    public void subscribe(final String topic) {
        // Uses the same level 2 that both connect paths use when they subscribe.
        MqttManager.getInstance().subscribe(topic, 2);
    }

    /**
     * Reports MqttManager's own connection state; this class keeps no connection flag of its own.
     */
    public boolean isMqttConn() {
        return MqttManager.getInstance().isConn();
    }

    /**
     * Each call starts a new Thread with the UdpManager singleton as its Runnable, so calling it
     * twice runs that run method on two threads at once.
     */
    public void startUdp() {
        new Thread(UdpManager.getInstance()).start();
        userIdMd5();
    }

    public void userIdMd5() {
    }

    /**
     * 获取网关信息
     */
    public void getGatewayInfo() {
        // Sends a frame with no payload, so the command code alone asks for the information. It
        // goes through sendCmd and Sender, whereas getGatewayInfoInLAN below sends straight over
        // UDP.
        byte[] gatewayInfo = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.GET_GATEWAY_INFO.getCode(), null);
        sendCmd(gatewayInfo);
    }

    public void getGatewayInfoInLAN(final String tag) {
        // The frame is built on the caller's thread and marked final so the anonymous Runnable can
        // capture it. It is then sent over UDP to the address stored under tag in
        // GlobalVar.broadCastMap, on port GlobalVal.PORT_RECEIVE.
        final byte[] gatewayInfo = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.GET_GATEWAY_INFO.getCode(), null);
        // Unlike sendCmd, which drops frames when there is no pool, this path creates the pool on
        // demand.
        if (executor == null) initThreadPool();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                UdpManager.getInstance().send(GlobalVar.broadCastMap.get(tag), GlobalVal.PORT_RECEIVE, gatewayInfo);
            }
        });
    }

    /**
     * 设置网关时间
     *
     * @param timezone
     * @param year      为 -1 时其余各项都取手机当前的时间和时区
     * @param month
     * @param day
     * @param hour
     * @param minute
     * @param second
     * @param dayOfWeek
     */
    public void setGateWayTime(int timezone, int year, int month, int day, int hour, int minute, int second, int dayOfWeek) {
        // All eight values go to EncodeGateway.setGatewayTime unchanged. Nothing here checks
        // ranges, so a value such as month 13 reaches the encoder exactly as given.
        byte[] timePre = EncodeGateway.setGatewayTime(timezone, year, month, day, hour, minute, second, dayOfWeek);
        byte[] setGateWayTime = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.SET_TIME.getCode(), timePre);
        sendCmd(setGateWayTime);
    }

    /**
     * 设置夏令时
     */
    public void setGateWayTimeDST() {
        // Shares the SET_DST code with setDST. The two differ only in payload: this one takes no
        // input, while setDST encodes the caller's value.
        byte[] dstPre = EncodeGateway.setGatewayTimeDST();
        byte[] setGateWayTimeDST = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.SET_DST.getCode(), dstPre);
        sendCmd(setGateWayTimeDST);
    }

    /**
     * 恢复出厂设置
     *
     * @param password 为null时使用123456
     * @param type
     */
    public void recoeryFactory(String password, int type) {
        // A null password becomes the fixed default string. Any other value, including an empty
        // string, is passed on exactly as given.
        String userpsw = null;
        if (password == null) {
            userpsw = "123456";
        } else {
            userpsw = password;
        }
        // type is passed to the encoder without any check.
        byte[] recoveryPre = EncodeGateway.recoveryGateway(userpsw, type);
        byte[] recoveryFactory = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.RESET_GATEWAY.getCode(), recoveryPre);
        sendCmd(recoveryFactory);
    }

    /**
     * 设置网关远程服务
     *
     * @param address
     */
    public void setGwServerAddress(String address) {
        // The address string reaches EncodeGateway.setGatewayServer unchanged; any format rule is
        // left to that encoder.
        byte[] serverPre = EncodeGateway.setGatewayServer(address);
        byte[] setServer = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.SET_REMOTE_ADDR.getCode(), serverPre);
        sendCmd(setServer);
    }

    /**
     * 获取网关的远程服务器地址
     */
    public void GetGwServerAddress() {
        // Frames the getGatewayServer payload under SET_REMOTE_ADDR, the same code
        // setGwServerAddress uses, so only the payload separates this request from the setter.
        byte[] addressDate = EncodeGateway.getGatewayServer();
        byte[] getAddress = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.SET_REMOTE_ADDR.getCode(), addressDate);
        sendCmd(getAddress);
    }

    /**
     * 获取网关资源清单
     */
    public void getGatewayResourceList() {
        // Sends no payload; the command code alone makes the request.
        byte[] resourceList = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.LIST_RES.getCode(), null);
        sendCmd(resourceList);
    }

    /**
     * 开始固件更新
     *
     * @param updateId
     * @param fileId
     * @param fileLen
     * @param crc
     * @param packetLen
     * @param force
     */
    public void startUpdate(int updateId, String fileId, long fileLen, String crc, int packetLen, int force) {
        // fileId and crc are hexadecimal strings parsed with radix 16, so "1A2B" becomes 6699. A
        // "0x" prefix, a non-hex character or a value above Long.MAX_VALUE throws
        // NumberFormatException before anything is sent.
        byte[] updateStart = EncodeGateway.startDownload(updateId, Long.parseLong(fileId, 16), fileLen, Long.parseLong(crc, 16), packetLen, 1, force);
        byte[] startUpdate = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.UPGRADE_START.getCode(), updateStart);
        sendCmd(startUpdate);
    }

    /**
     * 对网关升级进行数据传输
     *
     * @param packetLen
     * @param packetOffset
     * @param data
     */
    public void updatePacket(int packetLen, int packetOffset, byte[] data) {
        // Sends one chunk per call. This class keeps no upload state, so tracking offsets and
        // lengths across chunks is up to the caller. The encoded payload length is logged before
        // framing.
        byte[] packetDatas = EncodeGateway.updatePacket(packetLen, packetOffset, data);
        LogZS.e("SerialHandler", "updatePacket->data length->" + packetDatas.length);
        byte[] updatePacket = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.UPGRADE_TRANS_DATA.getCode(), packetDatas);
        sendCmd(updatePacket);
    }

    public void updateDone() {
        LogZS.e("SerialHandler", "updateDone");
        // Sends UPGRADE_DONE with no payload; updateDoneTest sends the same code with a four-byte
        // payload.
        byte[] updateDone = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.UPGRADE_DONE.getCode(), null);
        sendCmd(updateDone);
    }

    public void updateDoneTest(int test) {
        // A test value of 1 selects four bytes of 1. Any other value, including 0 or 2, selects
        // four bytes of 2.
        byte[] packetDatas = EncodeGateway.updatePacketDone(test == 1 ? new byte[]{1, 1, 1, 1} : new byte[]{2, 2, 2, 2});
        byte[] updateDone = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.UPGRADE_DONE.getCode(), packetDatas);
        sendCmd(updateDone);
    }

    /**
     * 设置网关名字
     *
     * @param name
     */
    public void setGtwNam(String name) {
        // The name reaches EncodeGateway.setGtwNam unchanged; any length limit is applied there,
        // not here.
        byte[] nameDate = EncodeGateway.setGtwNam(name);
        byte[] setName = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.SET_GTW_NAM.getCode(), nameDate);
        sendCmd(setName);
    }

    /**
     * 设置Zigbee通道
     *
     * @param channel
     */
    public void setChannel(int channel) {
        // The channel number is passed on without a range check.
        byte[] channelData = EncodeGateway.setChannel(channel);
        byte[] setChannel = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.SET_CHN.getCode(), channelData);
        sendCmd(setChannel);
    }

    public void setLocation(long timeStamp, int timeMode, long longitude, long latitude) {
        // The millisecond timestamp is turned into a UTC string by TimeUtil.formateUTCStr on the
        // caller's thread. The encoder receives timeMode first and the longitude and latitude as
        // unscaled longs.
        byte[] locationData = EncodeGateway.setLocation(timeMode, TimeUtil.formateUTCStr(timeStamp), longitude, latitude);
        byte[] setLocation = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.SET_LOCATION.getCode(), locationData);
        sendCmd(setLocation);
    }

    public void setUTC(long timeStamp) {
        // Uses the same TimeUtil conversion as setLocation, but frames only the time under
        // SET_UTC.
        byte[] utcData = EncodeGateway.setUTC(TimeUtil.formateUTCStr(timeStamp));
        byte[] utcLocation = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.SET_UTC.getCode(), utcData);
        sendCmd(utcLocation);
    }

    public void setDST(int DST) {
        // The DST value is passed unchanged and shares the SET_DST code with setGateWayTimeDST.
        byte[] dstData = EncodeGateway.setDST(DST);
        byte[] setDST = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.SET_DST.getCode(), dstData);
        sendCmd(setDST);
    }

    /**
     * 打开PermitJoin，添加设备
     * @param max_time
     * @param max_dev_cnt
     * @param DVC_ROOM_ID
     * @param DVC_NAM
     */
    public void allowDvcInNet(int max_time, int max_dev_cnt, int DVC_ROOM_ID, String DVC_NAM) {
        // The four values go unchanged to EncodeDevice.allowDvcInNet. forbidDeviceInNet is the
        // matching call that sends STOP_PERMIT_JOIN with no payload.
        byte[] allow = EncodeDevice.allowDvcInNet(max_time, max_dev_cnt, DVC_ROOM_ID, DVC_NAM);
        byte[] dvcInNet = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.PERMIT_JOIN.getCode(), allow);
        sendCmd(dvcInNet);
    }

    public void forbidDeviceInNet() {
        // Sends no payload; the code alone stops device joining.
        byte[] forbid = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.STOP_PERMIT_JOIN.getCode(), null);
        sendCmd(forbid);
    }

    public void deleteDevice(Integer dvcId) {
        // Logs before encoding, so the log entry appears even when encoding then fails.
        Log.e("delete", "发送删除指令");
        byte[] device = EncodeDevice.deleteDevice(dvcId);
        byte[] deleteDevice = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_DELETE.getCode(), device);
        sendCmd(deleteDevice);
    }

    public void getDeviceInfo(Integer dvcId) {
        // Requests one device's details; the reply is not awaited here.
        byte[] info = EncodeDevice.getDeviceInfo(dvcId);
        byte[] deviceInfo = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_GET_INFO.getCode(), info);
        sendCmd(deviceInfo);
    }

    public void alertDvc(Integer dvcId, int type, String pData, int pDataLen) {
        // Frames under DEVICE_EDIT. pDataLen is supplied separately from pData, and nothing here
        // checks that the two agree.
        byte[] alert = EncodeDevice.aletrDeviceInfo(dvcId, type, pData, pDataLen);
        byte[] alertDevice = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_EDIT.getCode(), alert);
        sendCmd(alertDevice);
    }

    /**
     * 获取IAS传感器信息
     *
     * @param dvcId
     * @param iasType
     */
    public void getIASSensorStatus(int dvcId, int iasType) {
        // Logs, then frames the device id and IAS type under DEVICE_IAS_STATUS.
        LogZS.e("SerialHandler", "getIASSensorStatus");
        byte[] IASSensorStatus = EncodeDevice.getIASSensorStatus(dvcId, iasType);
        byte[] getIASSensorStatus = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_IAS_STATUS.getCode(), IASSensorStatus);
        sendCmd(getIASSensorStatus);
    }

    public void setIASSensorLevel(int dvcId, int level) {
        // The level is passed on without a range check and framed under DEVICE_IAS_LEVEL.
        byte[] sensorLevel = EncodeDevice.setIASSensorLevel(dvcId, level);
        byte[] setIASSensorLevel = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_IAS_LEVEL.getCode(), sensorLevel);
        sendCmd(setIASSensorLevel);
    }

    public void getDeviceList() {
        // Sends no payload; the code alone requests the list.
        LogZS.e("SerialHandler", "getDeviceList");
        byte[] getDeviceList = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_GET_LIST.getCode(), null);
        sendCmd(getDeviceList);
    }

    public void getDeviceVersion(int dvcId, int pDataLen) {
        // pDataLen is forwarded as given, alongside the device id.
        byte[] version = EncodeDevice.getDeviceVersion(dvcId, pDataLen);
        byte[] getVersion = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_GET_VER.getCode(), version);
        sendCmd(getVersion);
    }

    public void setDeviceSwitchState(Integer dvcId, int onOff) {
        // onOff is passed unchanged. SwitchAllDevices uses the same encoder and code but with a
        // fixed id.
        byte[] switchData = EncodeDevice.switchDevice(dvcId, onOff);
        byte[] deviceSwitchState = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_SWITCH.getCode(), switchData);
        sendCmd(deviceSwitchState);
    }

    public void setDeviceLevel(Integer dvcId, int level) {
        // Always sends a transition time of 0; DimmingAllDevices is the variant that lets the
        // caller choose one.
        byte[] deviceLightness = EncodeDevice.deviceLightness(dvcId, level, 0);
        byte[] setDeviceLevel = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_SET_LEVEL.getCode(), deviceLightness);
        sendCmd(setDeviceLevel);
    }

    public void setColorTemperature(Integer dvcId, int colorTem) {
        // The color temperature value is passed unchanged and framed under DEVICE_SET_COLOR_TEMP.
        byte[] deviceColorTemp = EncodeDevice.deviceColorTemp(dvcId, colorTem);
        byte[] setColorTemperature = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_SET_COLOR_TEMP.getCode(), deviceColorTemp);
        sendCmd(setColorTemperature);
    }

    public void setDeviceColor(Integer dvcId, int red, int green, int blue) {
        // The three channel values go unchanged to the encoder; nothing here checks their range.
        byte[] deviceColor = EncodeDevice.deviceColor(dvcId, red, green, blue);
        byte[] setDeviceColor = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_SET_COLOR.getCode(), deviceColor);
        sendCmd(setDeviceColor);
    }

    public void identifyDevice(Integer dvcId) {
        // Only the device id goes into the payload.
        byte[] deviceIdentify = EncodeDevice.deviceIdentify(dvcId);
        byte[] identifyDevice = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_IDENTIFY.getCode(), deviceIdentify);
        sendCmd(identifyDevice);
    }

    public void disco(int dvcId, int req, int data) {
        // req and data are forwarded as given under DEVICE_DISCO; discoStop sends only the id
        // under DEVICE_DISCO_STOP.
        byte[] dis = EncodeDevice.disco(dvcId, req, data);
        byte[] disco = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_DISCO.getCode(), dis);
        sendCmd(disco);
    }

    public void discoStop(int dvcId) {
        // Only the device id goes into the payload.
        byte[] stop = EncodeDevice.stopDisco(dvcId);
        byte[] discoStop = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_DISCO_STOP.getCode(), stop);
        sendCmd(discoStop);
    }

    /**
     * 获取设备属性
     * @param dvcId
     * @param attId
     */
    public void getDvcAttr(int dvcId, int attId) {
        // Device id and attribute id are forwarded in that order.
        byte[] dvcAttr = EncodeDevice.getDvcAttr(dvcId, attId);
        byte[] getDvcAttr = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_ATTR.getCode(), dvcAttr);
        sendCmd(getDvcAttr);
    }

    /**
     * 添加设备绑定关系
     * @param dstDvcId
     * @param srcDvcId
     */
    public void DvcBinding(int dstDvcId, int srcDvcId) {
        // Both ids are passed in the order destination, then source; DvcUnBinding keeps the same
        // order.
        byte[] binding = EncodeDevice.DvcBinding(dstDvcId, srcDvcId);
        byte[] dvcBinding = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_BINDING.getCode(), binding);
        sendCmd(dvcBinding);
    }

    /**
     * 删除设备绑定关系
     * @param dstDvcId
     * @param srcDvcId
     */
    public void DvcUnBinding(int dstDvcId, int srcDvcId) {
        // Uses the same argument order as DvcBinding, under the DEVICE_UNBINDING code.
        byte[] unBinding = EncodeDevice.DvcUnBinding(dstDvcId, srcDvcId);
        byte[] dvcUnBinding = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_UNBINDING.getCode(), unBinding);
        sendCmd(dvcUnBinding);
    }

    /**
     * 设置绑定级别控制
     * @param data
     */
    public void DvcBindingControlLevel(int data) {
        // Carries a single value and no device id, framed under DEVICE_BINDING_CONTROL_LEVEL.
        byte[] bindingControlLevel = EncodeDevice.DvcBindingControlLevel(data);
        byte[] dvcBindingControlLevel = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_BINDING_CONTROL_LEVEL.getCode(), bindingControlLevel);
        sendCmd(dvcBindingControlLevel);
    }

    /**
     * 设置绑定开关控制
     * @param data
     */
    public void DvcBindingOnOff(int data) {
        // Carries a single value framed under DEVICE_BINDING_OnOff.
        byte[] bindingOnOff = EncodeDevice.DvcBindingOnOff(data);
        byte[] dvcBindingOnOff = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_BINDING_OnOff.getCode(), bindingOnOff);
        sendCmd(dvcBindingOnOff);
    }

    /**
     * 设置绑定色温控制
     * @param data
     */
    public void DvcBindingColorTem(int data) {
        // Carries a single value framed under DEVICE_BINDING_ColorTem.
        byte[] bindingColorTem = EncodeDevice.DvcBindingColorTem(data);
        byte[] dvcBindingColorTem = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_BINDING_ColorTem.getCode(), bindingColorTem);
        sendCmd(dvcBindingColorTem);
    }

    /**
     * 设置绑定颜色控制
     * @param data
     * @param data1
     * @param data2
     */
    public void DvcBindingColor(int data, int data1, int data2) {
        // Forwards the three values in order under DEVICE_BINDING_Color.
        byte[] bindingColor = EncodeDevice.DvcBindingColor(data, data1, data2);
        byte[] dvcBindingColor = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_BINDING_Color.getCode(), bindingColor);
        sendCmd(dvcBindingColor);
    }

    /**
     * 设置恒温器模式
     * @param DevID
     * @param mode
     */
    public void CentraliteSetMode(int DevID, int mode) {
        // Logs the id and mode, then frames them under CENTRALITE_SET_MODE.
        Log.e("SerialHandler", "centralite mode==" + DevID + "--" + mode);
        byte[] centLiteMode = EncodeDevice.CentraliteSetMode(DevID, mode);
        byte[] centraliteSetMode = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.CENTRALITE_SET_MODE.getCode(), centLiteMode);
        sendCmd(centraliteSetMode);
    }

    public void CentraliteSetTempHeat(int DevID, float dev_alarm) {
        Log.e("SerialHandler", "centralite heat==" + DevID + "--" + dev_alarm);
        // Scales the temperature by 100 and casts to int, which truncates toward zero. So 21.5
        // becomes 2150, 21.505 also becomes 2150, and -5.5 becomes -550.
        byte[] centliteHeat = EncodeDevice.CentraliteSetTempHeat(DevID, (int) (dev_alarm * 100));
        byte[] centraliteSetTempHeat = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.CENTRALITE_SET_HEAT.getCode(), centliteHeat);
        sendCmd(centraliteSetTempHeat);
    }

    public void CentraliteSetTempCool(int DevID, float dev_alarm) {
        Log.e("SerialHandler", "centralite cool==" + DevID + "--" + dev_alarm);
        // Uses the same scaling by 100 and truncation as the heat setter, under
        // CENTRALITE_SET_COOL.
        byte[] centliteCool = EncodeDevice.CentraliteSetTempCool(DevID, (int) (dev_alarm * 100));
        byte[] centraliteSetTempCool = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.CENTRALITE_SET_COOL.getCode(), centliteCool);
        sendCmd(centraliteSetTempCool);
    }

    /**
     * 设置恒温器风扇模式
     * @param DevID
     * @param fanMode
     */
    public void CentraliteSetFanMode(int DevID, int fanMode) {
        Log.e("SerialHandler", "centralite fanmode==" + DevID + "--" + fanMode);
        byte[] fanModeData = EncodeDevice.CentraliteSetFanMode(DevID, fanMode);
        // The fan mode is framed under the CENTRALITE_SET_TEMPMODE code.
        byte[] centraliteSetFanMode = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.CENTRALITE_SET_TEMPMODE.getCode(), fanModeData);
        sendCmd(centraliteSetFanMode);
    }

    /**
     * 控制门锁
     * @param DevID
     * @param operation
     */
    public void DoorlockControl(int DevID, int operation) {
        // The operation value is forwarded unchanged with the device id.
        byte[] doorlock = EncodeDevice.DoorlockControl(DevID, operation);
        byte[] doorlockControl = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DOORLOCK_CONTROL.getCode(), doorlock);
        sendCmd(doorlockControl);
    }

    /**
     * 门锁设置
     * @param DevID
     * @param opt_method
     * @param UUID
     * @param cmd_svc
     * @param pwd
     * @param reserved_0x23
     * @param password
     */
    public void DoorlockSet(int DevID, int opt_method, int UUID, int cmd_svc
            , String pwd, int reserved_0x23, String password) {
        // All seven values reach EncodeDevice.DoorlockSet in the same order, and both pwd and
        // password are passed as given.
        byte[] lockSet = EncodeDevice.DoorlockSet(DevID, opt_method,
                UUID, cmd_svc, pwd, reserved_0x23, password);
        byte[] doorlockSet = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DOORLOCK_SET.getCode(), lockSet);
        sendCmd(doorlockSet);
    }

    /**
     * 同步门锁
     * @param dvcId
     */
    public void DoorlockSync(int dvcId) {
        byte[] lockSync = EncodeDevice.DoorlockSync(dvcId);
        // Only the device id goes into the payload, framed under DOORLOCK_LDS.
        byte[] doorlockSync = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DOORLOCK_LDS.getCode(), lockSync);
        sendCmd(doorlockSync);
    }

    /**
     * 控制警报器设备
     * @param sirenID
     * @param strobeID
     * @param warningMode
     * @param strobe
     * @param sirenLevel
     */
    public void SirenDeviceControl(int sirenID, int strobeID, int warningMode,
                                   int strobe, int sirenLevel) {
        // The five values are forwarded in the same order under SIRENDEVICE_CONTROL.
        byte[] sirenDevice = EncodeDevice.SirenDeviceControl(sirenID, strobeID,
                warningMode, strobe, sirenLevel);
        byte[] sirenDeviceControl = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.SIRENDEVICE_CONTROL.getCode(), sirenDevice);
        sendCmd(sirenDeviceControl);
    }

    /**
     * 窗帘控制
     * @param DVC_Operation
     * @param DVC_id
     * @param DVC_perset
     */
    public void WindowCoverControl(int DVC_Operation, int DVC_id, int DVC_perset) {
        // The payload comes from the three-argument EncodeDevice.SirenDeviceControl overload,
        // taking operation, id and percentage in that order, and is framed under
        // WINDOWCOVER_CONTROL.
        byte[] windowCover = EncodeDevice.SirenDeviceControl(DVC_Operation,
                DVC_id, DVC_perset);
        byte[] windowCoverControl = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.WINDOWCOVER_CONTROL.getCode(), windowCover);
        sendCmd(windowCoverControl);
    }

    public void SwitchAllDevices(int onOff) {
        // Identical to setDeviceSwitchState except that the fixed id 0xFFFF replaces a caller's
        // device id.
        byte[] switchData = EncodeDevice.switchDevice(0xFFFF, onOff);
        byte[] switchAllDevices = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_SWITCH.getCode(), switchData);
        sendCmd(switchAllDevices);
    }

    public void DimmingAllDevices(int level, int dim_transition_tm) {
        // Uses the fixed id 0xFFFF together with the caller's transition time, under the same code
        // as setDeviceLevel.
        byte[] deviceLightness = EncodeDevice.deviceLightness(0xFFFF, level, dim_transition_tm);
        byte[] dimmingAllDevices = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_SET_LEVEL.getCode(), deviceLightness);
        sendCmd(dimmingAllDevices);
    }

    public void allDeviceColorTemp(int colorTem) {
        // Same encoder and code as setColorTemperature, with the fixed id 0xFFFF.
        byte[] deviceColorTemp = EncodeDevice.deviceColorTemp(0xFFFF, colorTem);
        byte[] allDeviceColorTemp = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_SET_COLOR_TEMP.getCode(), deviceColorTemp);
        sendCmd(allDeviceColorTemp);
    }

    public void allDeviceColor(int red, int green, int blue) {
        // Same encoder and code as setDeviceColor, with the fixed id 0xFFFF.
        byte[] deviceColor = EncodeDevice.deviceColor(0xFFFF, red, green, blue);
        byte[] allDeviceColor = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_SET_COLOR.getCode(), deviceColor);
        sendCmd(allDeviceColor);
    }

    public void addCtrlKey(int deviceId, int ENDPOINT, int MB_TYPE, int funCount, int[] dDATA) {
        // funCount is passed alongside dDATA, and nothing here checks it against dDATA.length.
        byte[] key = EncodeDevice.addCtrlKey(deviceId, ENDPOINT, MB_TYPE, funCount, dDATA);
        byte[] addCtrlKey = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_CONTROLLER_ADD.getCode(), key);
        sendCmd(addCtrlKey);
    }

    public void delCtrlKey(int deviceId) {
        // Only the device id goes into the payload, framed under DEVICE_CONTROLLER_DEL.
        byte[] key = EncodeDevice.delCtrlKey(deviceId);
        byte[] delCtrlKey = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_CONTROLLER_DEL.getCode(), key);
        sendCmd(delCtrlKey);
    }

    /**
     * 添加房间
     * @param DVC_NAM
     * @param DVC_ROOM_ID
     */
    public void addGroup(String DVC_NAM, int DVC_ROOM_ID) {
        // The encoder receives the name first and the room id second, the same order as this
        // method's parameters.
        byte[] group = EncodeGroup.addGroup(DVC_NAM, DVC_ROOM_ID);
        byte[] addGroup = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.GROUP_ADD.getCode(), group);
        sendCmd(addGroup);
    }

    /**
     * 删除房间
     * @param DVC_ROOM_ID
     */
    public void deleteGroup(int DVC_ROOM_ID) {
        // Only the room id goes into the payload.
        byte[] group = EncodeGroup.deleteGroup(DVC_ROOM_ID);
        byte[] deleteGroup = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.GROUP_DELETE.getCode(), group);
        sendCmd(deleteGroup);
    }

    public void getGroupInfo(int DVC_ROOM_ID) {
        // Only the room id goes into the payload, framed under GROUP_GET_INFO.
        byte[] groupInfo = EncodeGroup.getGroupInfo(DVC_ROOM_ID);
        byte[] getGroupInfo = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.GROUP_GET_INFO.getCode(), groupInfo);
        sendCmd(getGroupInfo);
    }

    public void alertGroup(int DVC_ROOM_ID, String DVC_NAM, int pDataLen) {
        // Framed under GROUP_EDIT; pDataLen is forwarded as given and is not derived from the name
        // here.
        byte[] group = EncodeGroup.alertGroup(DVC_ROOM_ID, DVC_NAM, pDataLen);
        byte[] alertGroup = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.GROUP_EDIT.getCode(), group);
        sendCmd(alertGroup);
    }

    /**
     * 将设备添加到房间
     * @param dvcRoomId
     * @param nDvc
     * @param dvcIds
     */
    public void addDvcToGroup(int dvcRoomId, int nDvc, int[] dvcIds) {
        // Logs every id before encoding, so a null dvcIds throws NullPointerException before
        // anything is built. nDvc is passed separately and is not checked against dvcIds.length.
        LogZS.e("SerialHandler", "addDvcToGroup->添加设备到房间");
        for (int i = 0; i < dvcIds.length; i++) {
            LogZS.e("addDvcToGroup", dvcIds[i] + "");
        }
        byte[] dvc = EncodeGroup.addDvcToGroup(dvcRoomId, nDvc, dvcIds);
        byte[] addDvcToGroup = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.GROUP_ADD_DEVICE.getCode(), dvc);
        sendCmd(addDvcToGroup);
    }


    public void delDvcInGroup(int dvcRoomId, int nDvc, int[] dvc_id) {
        // Uses the same logging loop as addDvcToGroup, so a null id array fails here before
        // encoding, and nDvc is again not tied to the array length.
        LogZS.e("delete==", "从房间中删除设备");
        for (int i = 0; i < dvc_id.length; i++) {
            LogZS.e("DecodeCommand222==", dvc_id[i] + "");
        }
        byte[] del = EncodeGroup.deleteDvcInGroup(dvcRoomId, nDvc, dvc_id);
        byte[] deleteDvcInGroup = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.GROUP_DEL_DEVICE.getCode(), del);
        sendCmd(deleteDvcInGroup);
    }

    public void getGroupList() {
        // Sends no payload; the code alone requests the group list.
        byte[] groupList = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.GROUP_LIST.getCode(), null);
        sendCmd(groupList);
    }

    /**
     * 开关某房间下所有的设备
     * @param DVC_ROOM_ID
     * @param switchData
     */
    public void switchGroup(int DVC_ROOM_ID, int switchData) {
        // Room id and switch value are forwarded in order under GROUP_SWITCH.
        byte[] group = EncodeGroup.switchGroup(DVC_ROOM_ID, switchData);
        byte[] switchGroup = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.GROUP_SWITCH.getCode(), group);
        sendCmd(switchGroup);
    }

    public void switchGroupType(int nGwCmd,int DATA,int SRC_ID){
        // The three values are forwarded in order under the CMD_ALL_SWT code.
        byte[] group = EncodeGroup.switchGroupType(nGwCmd, DATA, SRC_ID);
        byte[] switchGroupType = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.CMD_ALL_SWT.getCode(), group);
        sendCmd(switchGroupType);
    }

    /**
     * 控制房间亮度
     * @param DVC_ROOM_ID
     * @param level
     * @param dim_transition_tm
     */
    public void groupBrightness(int DVC_ROOM_ID, int level, int dim_transition_tm) {
        // The transition time is forwarded as given, unlike setDeviceLevel, which always sends 0.
        byte[] brightness = EncodeGroup.groupBrightness(DVC_ROOM_ID, level, dim_transition_tm);
        byte[] groupBrightness = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.GROUP_SET_LEVEL.getCode(), brightness);
        sendCmd(groupBrightness);
    }

    public void groupColorTemp(int DVC_ROOM_ID, int colorTem) {
        // Logs the color temperature, then encodes it with the room id.
        Log.e("colorchangetest==", colorTem + "");
        byte[] temp = EncodeGroup.groupColorTemp(DVC_ROOM_ID, colorTem);
        byte[] groupColorTemp = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.GROUP_SET_COLOR_TEMP.getCode(), temp);
        sendCmd(groupColorTemp);
    }

    public void groupColor(int DVC_ROOM_ID, int red, int green, int blue) {
        // Logs only the blue value before encoding all three channels.
        Log.e("colorchangetest==", blue + "");
        byte[] color = EncodeGroup.groupColor(DVC_ROOM_ID, red, green, blue);
        byte[] groupColor = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.GROUP_SET_COLOR.getCode(), color);
        sendCmd(groupColor);
    }


    /**
     * 控制颜色环境灯
     * @param CMD
     * @param id_list
     * @param pro
     * @param val
     * @param r
     * @param g
     * @param b
     * @param brightness
     */
    public void controlColor(int CMD, int[] id_list, String pro, String val, int r, int g, int b, int brightness) {
        // When the encoder returns null, nothing is sent and the caller is not told; getFavorite
        // and setFavorite handle a null payload the same way.
        byte[] color = EncodeDevice.controlColor(CMD, id_list, pro, val, r, g, b, brightness);
        if (color != null) {
            byte[] controlColor = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_DVC_DIS.getCode(), color);
            sendCmd(controlColor);
        }
    }

    /**
     * 获取收藏夹内容
     * @param FVR_ID
     */
    public void getFavorite(int FVR_ID) {
        // An FVR_ID of -1 sends nothing, and neither does a null payload from the encoder; both
        // cases return silently.
        if (FVR_ID != -1) {
            LogZS.e("SerialHandler", "getFavorite->" + FVR_ID);
            byte[] favoriteData = EncodeDevice.getFavorite(FVR_ID);
            if (favoriteData != null) {
                byte[] favorite = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_CMD_GET_FVR.getCode(), favoriteData);
                sendCmd(favorite);
            }
        }
    }

    public void setFavorite(int FVR_ID, int nLevel, int nDvcCnt, int[] pDvcIdList,int nClrCnt,int[] clrList) {
        // nDvcCnt and nClrCnt are forwarded separately from their arrays, and a null payload means
        // nothing is sent.
        byte[] favoriteData = EncodeDevice.setFavorite(FVR_ID,nLevel,nDvcCnt,pDvcIdList,nClrCnt,clrList);
        if(favoriteData!=null){
            byte[] setFavorite = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.DEVICE_MDF_FVR.getCode(), favoriteData);
            sendCmd(setFavorite);
        }
    }

    public void stopEntertainment(int DVC_ROOM_ID, int param) {
        // param is forwarded unchanged under GROUP_ENTERTAINMENT.
        byte[] entertainment = EncodeGroup.stopEntertainment(DVC_ROOM_ID, param);
        byte[] stopEntertainment = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.GROUP_ENTERTAINMENT.getCode(), entertainment);
        sendCmd(stopEntertainment);
    }

    public void getScene(int SN_ID) {
        // Only the scene id goes into the payload.
        byte[] scene = EncodeScene.getScene(SN_ID);
        byte[] getScene = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.SCENE_GET_INFO.getCode(), scene);
        sendCmd(getScene);
    }

    /**
     * 添加场景
     * @param SN_NAM
     * @param SN_ROOM_ID
     * @param pDataLen
     */
    public void addScene(String SN_NAM, int SN_ROOM_ID, int pDataLen) {
        LogZS.e("SerialHandler", "添加场景");
        // pDataLen is forwarded as given rather than computed from the name.
        byte[] scene = EncodeScene.addScene(SN_NAM, SN_ROOM_ID, pDataLen);
        byte[] addScene = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.SCENE_ADD.getCode(), scene);
        sendCmd(addScene);
    }

    public void delScene(int SN_ID) {
        LogZS.e("SerialHandler", "删除场景");
        // Only the scene id goes into the payload, framed under SCENE_DELETE.
        byte[] scene = EncodeScene.delScene(SN_ID);
        byte[] delScene = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.SCENE_DELETE.getCode(), scene);
        sendCmd(delScene);
    }

    public void alertScene(int SN_ID, String SN_NAM, int pDataLen) {
        LogZS.e("SerialHandler", "修改场景");
        // Framed under SCENE_EDIT with the name and pDataLen exactly as given.
        byte[] scene = EncodeScene.alertScene(SN_ID, SN_NAM, pDataLen);
        byte[] alertScene = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.SCENE_EDIT.getCode(), scene);
        sendCmd(alertScene);
    }

    public void addDVCToScene(int SN_ID, int DEV_COUNT, ScenceAppDevices[] pDvcList) {
        LogZS.e("SerialHandler", "添加设备到场景");
        // Calls addDvcToSceneNew with a fixed 0 between the count and the array. DEV_COUNT is not
        // checked against pDvcList.length.
        byte[] data = EncodeScene.addDvcToSceneNew(SN_ID, DEV_COUNT,0, pDvcList);
        byte[] addDvcToScene = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.SCENE_ADD_DEVICE.getCode(), data);
        sendCmd(addDvcToScene);
    }

    public void delDvcInScene(int sceneId, int pDvcCnt, int pDvcList, int[] dvcId) {
        LogZS.e("SerialHandler", "从场景中删除设备");
        // Both counts and the id array are forwarded unchanged under SCENE_DELETE_DEVICE.
        byte[] data = EncodeScene.delDvcInScene(sceneId, pDvcCnt, pDvcList, dvcId);
        byte[] delDvcInScene = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.SCENE_DELETE_DEVICE.getCode(), data);
        sendCmd(delDvcInScene);
    }


    public void getSceneList() {
        LogZS.e("SerialHandler", "获取场景列表");
        // Sends no payload; the code alone requests the scene list.
        byte[] getSceneList = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.SCENE_LIST.getCode(), null);
        sendCmd(getSceneList);
    }

    public void recallScene(int scentId, int mode) {
        // Encoded by EncodeScene.switchScene with the caller's mode and sent under SCENE_RECALL.
        byte[] scene = EncodeScene.switchScene(scentId, mode);
        byte[] sceneSwitch = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.SCENE_RECALL.getCode(), scene);
        sendCmd(sceneSwitch);
    }

    /**
     * 添加条件灯IFTTT
     * @param HUB_NAM
     * @param HUB_TYPE
     * @param HUB_FLAG
     * @param HUB_TIME_BEGIN
     * @param HUB_TIME_END
     * @param DATA_X
     * @param DATA_Y
     * @param DATA_Z
     * @param nDevice
     * @param devices
     */
    public void addIFTTT(String HUB_NAM, int HUB_TYPE, int HUB_FLAG, int HUB_TIME_BEGIN, int HUB_TIME_END
            , int DATA_X, int DATA_Y, int DATA_Z, int[] nDevice, List<ScenceAppDevices> devices) {
        // Every add variant except addConditionIFTTT is framed under IFTTT_ADD, and every edit
        // variant under IFTTT_EDIT, so only the payload contents tell these rule types apart.
        byte[] ifttt = EncodeIFTTT.addIFTTT(HUB_NAM, HUB_TYPE, HUB_FLAG, HUB_TIME_BEGIN, HUB_TIME_END, DATA_X, DATA_Y, DATA_Z, nDevice, devices);
        byte[] addIFTTT = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_ADD.getCode(), ifttt);
        sendCmd(addIFTTT);
    }

    /**
     * 添加绑定的条件灯IFTTT
     * @param HUB_NAM
     * @param HUB_TYPE
     * @param HUB_FLAG
     * @param HUB_TIME_BEGIN
     * @param HUB_TIME_END
     * @param DATA_State
     * @param DATA_arm_mask
     * @param DATA_Level
     * @param DATA_DelayTime
     * @param DATA_ClrType
     * @param DATA_r
     * @param DATA_g
     * @param src_dvc
     * @param dst
     */
    public void addDeviceLinkIFTTT(String HUB_NAM, int HUB_TYPE, int HUB_FLAG, int HUB_TIME_BEGIN, int HUB_TIME_END
            , int DATA_State, int DATA_arm_mask, int DATA_Level, int DATA_DelayTime, int DATA_ClrType, int DATA_r
            , int DATA_g, int[] src_dvc, List<ScenceAppDevices> dst) {
        // All fourteen values go unchanged to the encoder; src_dvc and dst are not checked against
        // each other.
        byte[] data = EncodeIFTTT.addDeviceLinkIFTTT(HUB_NAM, HUB_TYPE, HUB_FLAG, HUB_TIME_BEGIN,
                HUB_TIME_END, DATA_State, DATA_arm_mask, DATA_Level, DATA_DelayTime, DATA_ClrType,
                DATA_r, DATA_g, src_dvc, dst);
        byte[] addDeviceLinkIFTTT = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_ADD.getCode(), data);
        sendCmd(addDeviceLinkIFTTT);
    }

    /**
     * 日出日落灯IFTTT
     * @param HUB_NAM
     * @param HUB_TYPE
     * @param HUB_FLAG
     * @param HUB_EVENT
     * @param DATA_Delay
     * @param DATA_Days
     * @param nSrcDvc
     * @param sunriseDvc
     * @param sunsetDvc
     */
    public void addSunriseSunsetIFTTT(String HUB_NAM,int HUB_TYPE,int HUB_FLAG,int HUB_EVENT,int DATA_Delay
            ,int DATA_Days,int[] nSrcDvc,List<ScenceAppDevices> sunriseDvc,List<ScenceAppDevices> sunsetDvc) {
        // Uses IFTTT_ADD like the other add variants; sunrise and sunset device lists are passed
        // separately.
        byte[] ifttt = EncodeIFTTT.addSunriseSunsetIFTTT(HUB_NAM, HUB_TYPE, HUB_FLAG, HUB_EVENT, DATA_Delay, DATA_Days, nSrcDvc, sunriseDvc, sunsetDvc);
        byte[] cmdPayLoad = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_ADD.getCode(), ifttt);
        sendCmd(cmdPayLoad);
    }

    /**
     * 感应灯IFTTT
     * @param HUB_NAM
     * @param HUB_TYPE
     * @param HUB_FLAG
     * @param HUB_TIME_BEGIN
     * @param HUB_TIME_END
     * @param HUB_TRIG_SRC
     * @param HUB_DEV_OR_GRP_CND
     * @param IS_ENABLE
     * @param IS_ALERT_OF
     * @param HUB_ALERT_DELAY
     * @param HUB_ALERT_LAST_TM
     * @param HUB_ALERT_TIMES
     * @param HUB_ENABLE_OF
     * @param HUB_ALERT_SYS_INTERVAL
     * @param nDevice
     * @param devicesId
     * @param devices
     * @param operateDevices
     */
    public void addInductionIFTTT(String HUB_NAM, int HUB_TYPE, int HUB_FLAG, int HUB_TIME_BEGIN, int HUB_TIME_END, int HUB_TRIG_SRC, int HUB_DEV_OR_GRP_CND
            , int IS_ENABLE, int IS_ALERT_OF, int HUB_ALERT_DELAY, int HUB_ALERT_LAST_TM, int HUB_ALERT_TIMES, int HUB_ENABLE_OF, int HUB_ALERT_SYS_INTERVAL
            , int nDevice, int[] devicesId, List<ScenceAppDevices> devices, List<ScenceAppDevices> operateDevices) {
        // nDevice is forwarded as its own value and is not checked against devicesId.length.
        byte[] inductionIFTTT = EncodeIFTTT.addInductionIFTTT(HUB_NAM, HUB_TYPE, HUB_FLAG, HUB_TIME_BEGIN, HUB_TIME_END, HUB_TRIG_SRC, HUB_DEV_OR_GRP_CND
                , IS_ENABLE, IS_ALERT_OF, HUB_ALERT_DELAY, HUB_ALERT_LAST_TM, HUB_ALERT_TIMES, HUB_ENABLE_OF, HUB_ALERT_SYS_INTERVAL
                , nDevice, devicesId, devices, operateDevices);
        // The only rule builder here that logs its payload in hex before framing.
        LogZS.e("SerialHandler", TransformUtil.byte2HexStr(inductionIFTTT));
        byte[] addInductionIFTTT = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_ADD.getCode(), inductionIFTTT);
        sendCmd(addInductionIFTTT);
    }

    public void addAlertIFTTT(String HUB_NAM, int HUB_TYPE, int HUB_FLAG, int HUB_TIME_BEGIN, int HUB_TIME_END, int HUB_TRIG_SRC, int DevID, int IS_ALERT_OF
            , int HUB_ALERT_DELAY, int HUB_ALERT_LAST_TM, int HUB_ALERT_TIMES, int HUB_ENABLE_OF, int HUB_ALERT_SYS_INTERVAL, int[] nDevice, List<ScenceAppDevices> devices) {
        // Framed under IFTTT_ADD like the other add variants; the alert fields are forwarded as
        // given.
        byte[] ifttt = EncodeIFTTT.addAlertIFTTT(HUB_NAM, HUB_TYPE, HUB_FLAG, HUB_TIME_BEGIN, HUB_TIME_END, HUB_TRIG_SRC, DevID, IS_ALERT_OF
                , HUB_ALERT_DELAY, HUB_ALERT_LAST_TM, HUB_ALERT_TIMES, HUB_ENABLE_OF, HUB_ALERT_SYS_INTERVAL, nDevice, devices);
        byte[] addAlertIFTTT = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_ADD.getCode(), ifttt);
        sendCmd(addAlertIFTTT);
    }

    public void modifyAlertIFTTT(int HUB_ID, String HUB_NAM, int HUB_TYPE, int HUB_FLAG, int HUB_TIME_BEGIN, int HUB_TIME_END
            , int HUB_TRIG_SRC, int DevID, int IS_ALERT_OF, int HUB_ALERT_DELAY, int HUB_ALERT_LAST_TM
            , int HUB_ALERT_TIMES, int HUB_ENABLE_OF, int HUB_ALERT_SYS_INTERVAL, int[] nDevice, List<ScenceAppDevices> devices) {
        // Takes the same fields as addAlertIFTTT plus HUB_ID, and is framed under IFTTT_EDIT
        // instead.
        byte[] ifttt = EncodeIFTTT.modifyAlertIFTTT(HUB_ID, HUB_NAM, HUB_TYPE, HUB_FLAG, HUB_TIME_BEGIN, HUB_TIME_END, HUB_TRIG_SRC, DevID, IS_ALERT_OF
                , HUB_ALERT_DELAY, HUB_ALERT_LAST_TM, HUB_ALERT_TIMES, HUB_ENABLE_OF, HUB_ALERT_SYS_INTERVAL, nDevice, devices);
        byte[] modifyAlertIFTTT = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_EDIT.getCode(), ifttt);
        sendCmd(modifyAlertIFTTT);
    }

    /**
     * 修改感应灯IFTTT
     * @param HUB_ID
     * @param HUB_NAM
     * @param HUB_TYPE
     * @param HUB_FLAG
     * @param HUB_TIME_BEGIN
     * @param HUB_TIME_END
     * @param HUB_TRIG_SRC
     * @param HUB_DEV_OR_GRP_CND
     * @param IS_ENABLE
     * @param IS_ALERT_OF
     * @param HUB_ALERT_DELAY
     * @param HUB_ALERT_LAST_TM
     * @param HUB_ALERT_TIMES
     * @param HUB_ENABLE_OF
     * @param HUB_ALERT_SYS_INTERVAL
     * @param nDevice
     * @param devicesId
     * @param devices
     * @param operateDevices
     */
    public void alertInductionIFTTT(int HUB_ID, String HUB_NAM, int HUB_TYPE, int HUB_FLAG, int HUB_TIME_BEGIN, int HUB_TIME_END, int HUB_TRIG_SRC, int HUB_DEV_OR_GRP_CND
            , int IS_ENABLE, int IS_ALERT_OF, int HUB_ALERT_DELAY, int HUB_ALERT_LAST_TM, int HUB_ALERT_TIMES, int HUB_ENABLE_OF, int HUB_ALERT_SYS_INTERVAL
            , int nDevice, int[] devicesId, List<ScenceAppDevices> devices, List<ScenceAppDevices> operateDevices) {
        // Takes the same fields as addInductionIFTTT plus HUB_ID, and is framed under IFTTT_EDIT
        // without the hex log.
        byte[] inductionIFTTT = EncodeIFTTT.alertInductionIFTTT(HUB_ID, HUB_NAM, HUB_TYPE, HUB_FLAG, HUB_TIME_BEGIN, HUB_TIME_END, HUB_TRIG_SRC, HUB_DEV_OR_GRP_CND
                , IS_ENABLE, IS_ALERT_OF, HUB_ALERT_DELAY, HUB_ALERT_LAST_TM, HUB_ALERT_TIMES, HUB_ENABLE_OF, HUB_ALERT_SYS_INTERVAL
                , nDevice, devicesId, devices, operateDevices);
        byte[] alertInductionIFTTT = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_EDIT.getCode(), inductionIFTTT);
        sendCmd(alertInductionIFTTT);
    }

    /**
     * 添加环境灯IFTTT
     * @param HUB_ENABLE_OF
     * @param HUB_ID
     * @param HUB_NAM
     * @param HUB_TIME_BEGIN
     * @param HUB_TIME_END
     * @param HUB_DEV_OR_GRP_CND
     * @param nSrcDvc
     * @param SrcDvcs
     * @param devices
     */
    public void addConditionIFTTT(int HUB_ENABLE_OF, int HUB_ID, String HUB_NAM, int HUB_TIME_BEGIN, int HUB_TIME_END
            , int[] HUB_DEV_OR_GRP_CND, int nSrcDvc, List<SdkConditionDevice> SrcDvcs, List<ScenceAppDevices> devices) {
        // Passes HUB_DEV_OR_GRP_CND.length as a separate count, so an array of three gives 3, and
        // a null array throws before encoding. nSrcDvc is not tied to the size of SrcDvcs.
        byte[] ifttt = EncodeIFTTT.addConditionIFTTT(HUB_ENABLE_OF, HUB_ID, HUB_NAM, HUB_TIME_BEGIN, HUB_TIME_END, HUB_DEV_OR_GRP_CND.length
                , HUB_DEV_OR_GRP_CND, nSrcDvc, SrcDvcs, devices);
        // This is the only rule builder framed under IFTTT_ADDCONDITION rather than IFTTT_ADD.
        byte[] addConditionIFTTT = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_ADDCONDITION.getCode(), ifttt);
        sendCmd(addConditionIFTTT);
    }

    public void triGeofence(int HUB_ID) {
        // Only the rule id goes into the payload, framed under IFTTT_GEOFENCE.
        byte[] geofence = EncodeIFTTT.triGeofence(HUB_ID);
        byte[] triGeofence = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_GEOFENCE.getCode(), geofence);
        sendCmd(triGeofence);
    }

    public void delIFTTT(int HUB_ID) {
        // Only the rule id goes into the payload.
        byte[] delIFTTT = EncodeIFTTT.delIFTTT(HUB_ID);
        byte[] iftttBytes = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_DELETE.getCode(), delIFTTT);
        sendCmd(iftttBytes);
    }

    public void getIFTTT(int HUB_ID) {
        // Only the rule id goes into the payload, framed under IFTTT_GET_INFO.
        byte[] ifttt = EncodeIFTTT.getIFTTT(HUB_ID);
        byte[] getIFTTT = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_GET_INFO.getCode(), ifttt);
        sendCmd(getIFTTT);
    }

    public void alertIFTTT(int HUB_ID, String HUB_NAM, int HUB_TYPE, int HUB_FLAG, int HUB_TIME_BEGIN, int HUB_TIME_END
            , int DATA_X, int DATA_Y, int DATA_Z, int[] nDevice, List<ScenceAppDevices> devices) {
        // The edit counterpart of addIFTTT: the same fields plus HUB_ID, framed under IFTTT_EDIT.
        byte[] alertIFTTT = EncodeIFTTT.alertIFTTT(HUB_ID, HUB_NAM, HUB_TYPE, HUB_FLAG, HUB_TIME_BEGIN, HUB_TIME_END, DATA_X, DATA_Y, DATA_Z, nDevice, devices);
        byte[] alertIftttBytes = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_EDIT.getCode(), alertIFTTT);
        sendCmd(alertIftttBytes);

    }

    public void addColorTempIFTTT(String HUB_NAM, int HUB_TYPE, int HUB_FLAG, int HUB_TIME_BEGIN, int HUB_TIME_END, int HUB_COLOR_TIMER_STATE, int HUB_COLOR_TIMER_SIZE
            , List<Integer> peroidDatas, List<ScenceAppDevices> devices) {
        // The list of periods is forwarded as given alongside HUB_COLOR_TIMER_SIZE; nothing here
        // compares the two.
        byte[] ifttt = EncodeIFTTT.addColorTempIFTTT(HUB_NAM, HUB_TYPE, HUB_FLAG, HUB_TIME_BEGIN, HUB_TIME_END, HUB_COLOR_TIMER_STATE, HUB_COLOR_TIMER_SIZE, peroidDatas, devices);
        byte[] cmdPayLoad = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_ADD.getCode(), ifttt);
        sendCmd(cmdPayLoad);
    }

    public void alertColorTempIFTTT(int HUB_ID, String HUB_NAM, int HUB_TYPE, int HUB_FLAG, int HUB_TIME_BEGIN, int HUB_TIME_END, int HUB_COLOR_TIMER_STATE,
                                    int HUB_COLOR_TIMER_SIZE, int nPeroid, int[] peroids, List<ScenceAppDevices> devices) {
        // nPeroid is forwarded separately from the peroids array and is not checked against its
        // length.
        byte[] ifttt = EncodeIFTTT.alertColorTemIFTTT(HUB_ID, HUB_NAM, HUB_TYPE, HUB_FLAG, HUB_TIME_BEGIN, HUB_TIME_END, HUB_COLOR_TIMER_STATE, HUB_COLOR_TIMER_SIZE, nPeroid, peroids, devices);
        byte[] alertColorTimeIFTTT = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_EDIT.getCode(), ifttt);
        sendCmd(alertColorTimeIFTTT);

    }

    public void addSpecialTimerIFTTT(String HUB_NAM, int HUB_TYPE, int HUB_FLAG, int HUB_TIME_BEGIN, int HUB_TIME_END
            , int HUB_IS_ALL_DEV, int HUB_DEV_OR_GRP_SPE_TIMER, int HUBOnOffLightMode, int FadeInOutTime, int[] nDevice, List<ScenceAppDevices> devices) {
        // All timer fields are forwarded in order under IFTTT_ADD.
        byte[] ifttt = EncodeIFTTT.addSpecialTimerIFTTT(HUB_NAM, HUB_TYPE, HUB_FLAG, HUB_TIME_BEGIN, HUB_TIME_END
                , HUB_IS_ALL_DEV, HUB_DEV_OR_GRP_SPE_TIMER, HUBOnOffLightMode, FadeInOutTime, nDevice, devices);
        byte[] addSpecialTimeIFTTT = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_ADD.getCode(), ifttt);
        sendCmd(addSpecialTimeIFTTT);
    }

    public void alertSpecialTimerIFTTT(int HUB_ID, String HUB_NAM, int HUB_TYPE, int HUB_FLAG, int HUB_TIME_BEGIN, int HUB_TIME_END
            , int HUB_IS_ALL_DEV, int HUB_DEV_OR_GRP_SPE_TIMER, int HUBOnOffLightMode, int FadeInOutTime, int[] nDevice, List<ScenceAppDevices> devices) {
        // The edit counterpart of addSpecialTimerIFTTT, adding HUB_ID and framed under IFTTT_EDIT.
        byte[] ifttt = EncodeIFTTT.alertSpecialTimerIFTTT(HUB_ID, HUB_NAM, HUB_TYPE, HUB_FLAG, HUB_TIME_BEGIN, HUB_TIME_END
                , HUB_IS_ALL_DEV, HUB_DEV_OR_GRP_SPE_TIMER, HUBOnOffLightMode, FadeInOutTime, nDevice, devices);
        byte[] alertSpecialTimeIFTTT = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_EDIT.getCode(), ifttt);
        sendCmd(alertSpecialTimeIFTTT);

    }

    public void alertDeviceLinkIFTTT(int HUB_ID, String HUB_NAM, int HUB_TYPE, int HUB_FLAG, int HUB_TIME_BEGIN, int HUB_TIME_END
            , int DATA_State, int DATA_arm_mask, int DATA_Level, int DATA_DelayTime, int DATA_r, int DATA_g
            , int[] nDevice, List<ScenceAppDevices> devices) {
        // Unlike addDeviceLinkIFTTT, this edit takes no DATA_ClrType and only one device list.
        byte[] ifttt = EncodeIFTTT.alertDeviceLinkIFTTT(HUB_ID, HUB_NAM, HUB_TYPE, HUB_FLAG, HUB_TIME_BEGIN, HUB_TIME_END
                , DATA_State, DATA_arm_mask, DATA_Level, DATA_DelayTime, DATA_r, DATA_g
                , nDevice, devices);
        byte[] alertSpecialTimeIFTTT = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_EDIT.getCode(), ifttt);
        sendCmd(alertSpecialTimeIFTTT);

    }

    public void alertSunriseSunsetIFTTT(int HUB_ID, String HUB_NAM, int HUB_TYPE, int HUB_FLAG, int HUB_TRIGGER_TYPE
            , int SUNRISE_LEAD_TIME, int SUNSET_LEAD_TIME, int[] nDevice, List<ScenceAppDevices> sunriseDvc, List<ScenceAppDevices> sunsetDvc) {
        // Takes separate sunrise and sunset lead times and device lists, framed under IFTTT_EDIT.
        byte[] ifttt = EncodeIFTTT.alertSunriseSunsetIFTTT(HUB_ID, HUB_NAM, HUB_TYPE, HUB_FLAG, HUB_TRIGGER_TYPE
                , SUNRISE_LEAD_TIME, SUNSET_LEAD_TIME, nDevice, sunriseDvc, sunsetDvc);
        byte[] alertSunriseSunsetIFTTT = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_EDIT.getCode(), ifttt);
        sendCmd(alertSunriseSunsetIFTTT);
    }

    public void getIFTTTList() {
        // Sends no payload; the code alone requests the rule list.
        byte[] iftttList = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_LIST.getCode(), null);
        sendCmd(iftttList);
    }

    /**
     * 停止闪烁状态
     */
    public void stopAlertStatus() {
        // Sends no payload; the IFTTT_ALERTSTATUS code alone carries the request.
        byte[] stopAlert = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.IFTTT_ALERTSTATUS.getCode(), null);
        sendCmd(stopAlert);
    }

    public void getUserList() {
        // Sends no payload; the code alone requests the user list.
        byte[] userList = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.USER_GET_LIST.getCode(), null);
        sendCmd(userList);
    }

    public void addUser(String user, String userName) {
        // Both strings are forwarded as given under USER_ADD.
        byte[] addData = EncodeUser.addUser(user, userName);
        byte[] addUser = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.USER_ADD.getCode(), addData);
        sendCmd(addUser);
    }

    public void alertUser(String user, String userName) {
        // Both strings are forwarded as given under USER_EDIT.
        byte[] userData = EncodeUser.alertUser(user, userName);
        byte[] alertUser = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.USER_EDIT.getCode(), userData);
        sendCmd(alertUser);
    }

    public void deleteUser(String user) {
        // Only the user string goes into the payload.
        byte[] userData = EncodeUser.deleteUser(user);
        byte[] deleteUser = EncodeCommand.encodeZigbeeCommand(userIDBytes, GlobalCmdTypeEnum.USER_DELETE.getCode(), userData);
        sendCmd(deleteUser);
    }

    public void testSend(int type, byte[] payLoad) {
        // Takes a raw type number instead of a GlobalCmdTypeEnum code, so any value reaches
        // encodeZigbeeCommand; a null payload matches what the no-payload commands send.
        byte[] cmd = EncodeCommand.encodeZigbeeCommand(userIDBytes, type, payLoad);
        sendCmd(cmd);
    }

    /**
     * 真正的发送，在线程池中完成
     *
     * @param cmdBase
     */
    private void sendCmd(byte[] cmdBase) {
        // Every command path except getGatewayInfoInLAN ends here. Handing the frame to a Sender
        // on the pool keeps network work off the caller's thread. A null pool drops the frame
        // silently, and exceptions from submit, such as RejectedExecutionException from a
        // shut-down pool, are logged and swallowed, so callers never see a failure.
        try {
            if (executor != null) {
                executor.submit(new Sender(cmdBase));
            }
        } catch (Exception e) {
            LogZS.e("SerialHandler->sendCmd", "发送异常，可能是对象又被回收了，需要重新初始化" + e);
            e.printStackTrace();
        }
    }

    public void close() {
        // Stops UDP and releases MQTT but leaves the pool running, so commands sent after close
        // are still handed to Sender.
        UdpManager.getInstance().stop();
        MqttManager.getInstance().release();
    }

    public boolean testConn() {
        // Returns true only when the pool exists, UdpManager reports itself alive and DataSource
        // holds a callback; nothing is sent over the network to check.
        if (executor != null && UdpManager.isAlive && DataSource.getInstance().getInterfaceCallback() != null) {
            return true;
        }
        // These logs report whether this class's own wifiManager and interfaceCallback fields are
        // null, not the DataSource callback that was actually tested.
        LogZS.e(TAG, "sendCmd: 线程池没有了_wifi：" + (wifiManager == null) + "_接口：" + (interfaceCallback == null));
        LogZS.e(TAG, "sendCmd: UDP挂掉了_wifi：" + (wifiManager == null) + "_接口：" + (interfaceCallback == null));
        // manager cannot be null here, because the method is running on the instance getInstance
        // created.
        LogZS.e("SerialHandler->sendCmd", "当前SerialHandler对象：" + manager.toString());
        return false;
    }

    @Override
    public String toString() {
        // Prints the byte array's contents through Arrays.toString, and every other field through
        // its own toString.
        return "SerialHandler{" +
                "context=" + context +
                ", topicName='" + topicName + '\'' +
                ", interfaceCallback=" + interfaceCallback +
                ", wifiManager=" + wifiManager +
                ", userIDBytes=" + Arrays.toString(userIDBytes) +
                ", executor=" + executor +
                '}';
    }
}
