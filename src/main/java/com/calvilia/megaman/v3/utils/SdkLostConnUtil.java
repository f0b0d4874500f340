/*
 * Restores the SDK connection when it has dropped, then asks the gateway for its data again.
 */
package com.calvilia.megaman.v3.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.v3.SdkCallbackImpl;
import com.calvilia.sdk30.connectivity.mqtt.MqttManager;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;

public class SdkLostConnUtil {

    public static void reConnect(Context context) {
        // Only re-initialises when testConn reports no connection, so calling this while connected
        // does nothing.
        if (!SerialHandler.getInstance().testConn()) {
            LogZS.e("SdkLostConnUtil", "SdkLostConnUtil->" + Config.connectSuccess);
            WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            final String HOME = MqttManager.MQTT_SERVER;
            String mqttServer = MqttManager.MQTT_SERVER;
            // The same MQTT server is passed for both of the last two init arguments; startUdp
            // then runs after init.
            SerialHandler.getInstance().init(context, SdkCallbackImpl.getInstance(context), mWifiManager, mqttServer, HOME);
            SerialHandler.getInstance().startUdp();
            SdkLostConnUtil.loadData(context);
        }
    }

    /**
     * Requests gateway info, devices, groups, scenes and IFTTT rules in turn; the results come
     * back through the SDK callbacks.
     */
    public static void loadData(Context context) {
        LogZS.e("SdkLostConnUtil", "loadData");
        SerialHandler.getInstance().getGatewayInfo();
        SerialHandler.getInstance().getDeviceList();
        SerialHandler.getInstance().getGroupList();
        SerialHandler.getInstance().getSceneList();
        SerialHandler.getInstance().getIFTTTList();

    }
}
