/*
 * Singleton that owns one Paho MqttClient for talking to gateways through a broker. init must run
 * before createConn, because it builds the connect options, the callback and the client id that
 * createConn uses; createConn then discards any earlier client and connects a new one. Commands go
 * to the topic "<gatewayId>/gtw" and replies are subscribed on "<gatewayId>/app". publish,
 * subscribe and unSubscribe quietly do nothing while no client is connected, and their errors are
 * only printed.
 */
package com.calvilia.sdk30.connectivity.mqtt;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calvilia.sdk30.utils.DeviceUtils;
import com.calvilia.sdk30.utils.MD5Utils;

import java.util.concurrent.ThreadPoolExecutor;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttManager {
    /**
     * 服务器域名
     */
    public static String MQTT_SERVER = "mqtt-gateway.example";
    /**
     * 服务器端口
     */
    public static int MQTT_PORT = 1883;

    private static String SERVER_URL = "tcp://" + MQTT_SERVER + ":" + MQTT_PORT;

    public static void setMqttServer(String server) {  // 设置mqtt服务器
        MQTT_SERVER = server;
        SERVER_URL = "tcp://" + MQTT_SERVER + ":" + MQTT_PORT;
    }

    /**
     * 发布的后缀
     */
    private static final String PUB_EX = "/gtw";

    /**
     * 订阅的后缀
     */
    private static final String SUB_EX = "/app";

    private static final String TAG = "MqttManager";



    private String clientId = "";

    private MqttConnectOptions options;

    private MqttCallBack callback;

    private MqttClient client;

    public MqttAsyncClient client2;

    private MqttManager() {
    }

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile MqttManager manager = null;

    public static MqttManager getInstance() {
        if (manager == null) {
            synchronized (MqttManager.class) {
                if (manager == null) {
                    manager = new MqttManager();
                }
            }
        }
        return manager;
    }

    /**
     * 判断是否连接成功
     */
    public boolean isConn() {
        if (client == null)
            return false;
        else if (client.isConnected())
            return true;
        return false;
    }

    /**
     * 初始化MQTT服务器
     *
     * @param context
     * @param username 用户名 用户ID
     * @param pwd      密码 用户秘钥
     */
    public MqttManager init(Context context, @NonNull String url, @NonNull String username, @NonNull String pwd, ThreadPoolExecutor executor) {
        options = new MqttConnectOptions();
        callback = new MqttCallBack(context, url, executor);
        options.setUserName(username);
        // The broker password is not pwd itself but the first 16 characters of the string
        // MD5Utils.md5Encode32 returns for it.
        String password = MD5Utils.md5Encode32(pwd, true).substring(0, 16);
        options.setPassword(password.toCharArray());
        options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1);
        // 设置默认会话
        options.setCleanSession(true);

        // The client id is "Android" followed by DeviceUtils.combinedId, and every client
        // createConn makes reuses it.
        clientId = "Android" + DeviceUtils.combinedId(context);
        // Returns the singleton so calls can be chained, e.g. init(...).createConn(ip).
        return manager;
    }


    /**
     * 创建连接
     *
     * @return 是否已连接
     */
    public boolean createConn(String ip) {
        try {
            // Any previous client is disconnected and closed first so only one connection stays
            // open; a failure there is printed and the new client is still created.
            if (client != null) {
                try {
                    if (client.isConnected()) {
                        client.disconnect();
                    }
                    client.close();
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(ip)) {
                client = new MqttClient(SERVER_URL, clientId, new MemoryPersistence());
            } else {
                client = new MqttClient("tcp://" + ip + ":" + MqttManager.MQTT_PORT, clientId, new MemoryPersistence());
            }
            client.setCallback(callback);
            // Blocking client actions such as connect wait at most 5000 ms.
            client.setTimeToWait(5000);
            client.connect(options);
            // connect blocks the calling thread until it succeeds, fails or times out; any
            // MqttException yields false instead of propagating.
            return client.isConnected();
        } catch (MqttException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 向服务器发布消息
     *
     * @param gatewayId
     * @param qos       0 只交付依赖底层网络的最大努力。在消息沿得手的情况下将绝不会传送消息。
     *                  1 保证消息至少传送一次。
     *                  2 保证消息只传送一次。
     * @param msg       内容
     */
    public void publish(@NonNull String gatewayId, int qos, byte[] msg) {
        try {
            if (client != null && client.isConnected()) {
                MqttMessage message = new MqttMessage(msg);
                message.setQos(qos);
                // 不保留消息
                message.setRetained(false);
                // With gatewayId "G01" the topic is "G01/gtw"; while disconnected the message is
                // dropped without notice.
                client.publish(gatewayId + PUB_EX, message);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }


    /**
     * 订阅Topic的消息
     *
     * @param gatewayId
     * @param qos       0 只交付依赖底层网络的最大努力。在消息沿得手的情况下将绝不会传送消息。
     *                  1 保证消息至少传送一次。
     *                  2 保证消息只传送一次。
     */
    public void subscribe(@NonNull String gatewayId, int qos) {
        try {
            if (client != null && client.isConnected()) {
                // Replies then arrive on "<gatewayId>/app" and reach MqttCallBack.messageArrived.
                client.subscribe(gatewayId + SUB_EX, qos);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消订阅Topic的消息
     * @param gatewayId
     */
    public void unSubscribe(String gatewayId){
        if(client != null && client.isConnected()){
            try {
                client.unsubscribe(gatewayId + SUB_EX);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 关闭mqtt服务器
     */
    public void release() {
        try {
            if (null != client) {
                if (client.isConnected()) {
                    client.disconnect();
                }
                client.close();
                // Clearing client makes isConn false and turns later publish and subscribe calls
                // into no-ops until createConn runs again.
                client = null;
            }
        } catch (MqttException e) {
            // If disconnect or close throws, client keeps its old value and the current thread's
            // interrupt flag is set.
            try {
                e.printStackTrace();
            } finally {
                Thread.currentThread().interrupt();
            }
        }
    }
}
