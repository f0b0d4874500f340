/*
 * Reconnects MQTT after each network-change broadcast. It logs whether the network is mobile or
 * Wi-Fi, clears the broadcast map and, unless the app is AduroSmart, the gateway list, then
 * releases MQTT. Next it reloads the current gateway id and key from shared preferences. If the
 * server, id and key are all non-empty, it waits 500 ms, posts message 1 to reconnect, and posts
 * message 2 one second later to send a "network_change" broadcast. The handler reads the context
 * that onReceive stored last.
 */
package com.calvilia.megaman.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.sdk30.connectivity.mqtt.MqttManager;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.NetworkUtil;

public class NetworkStateReceiver extends BroadcastReceiver {
    private String TAG = NetworkStateReceiver.class.getSimpleName();

    /**
     * Overwritten on every onReceive and read later by the handler, so delayed messages use the
     * most recent receive's context.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (NetworkUtil.isMobileNet(context)) {
            LogZS.e(TAG, "手机网络");
        } else if (NetworkUtil.isWifi(context)) {
            LogZS.e(TAG, "wifi");
        }

        GlobalVar.broadCastMap.clear();
        if (!AduroSmart.isAduroSmart) {
            Config.AllGatewayList.clear();
        }
        // MQTT is released before the credentials are checked, so an early return leaves it
        // released.
        SerialHandler.getInstance().releaseMqtt();

        GlobalVar.CURRENT_GTW_ID = (String) SharedPreUtils.get(context, "current_gateway", "");
        // The gateway key is stored under the gateway id as its preference key.
        GlobalVar.CURRENT_GTW_KEY = (String) SharedPreUtils.get(context, GlobalVar.CURRENT_GTW_ID, "");
        String mqttUrl = MqttManager.MQTT_SERVER;
        // If any of the three values is empty, neither the reconnect nor the "network_change"
        // broadcast happens.
        if (TextUtils.isEmpty(mqttUrl) || TextUtils.isEmpty(GlobalVar.CURRENT_GTW_ID) || TextUtils.isEmpty(GlobalVar.CURRENT_GTW_KEY)) {
            //mqtt连接信息未获取到
            return;
        }

        try {
            // Blocks the broadcast thread for 500 ms; an interruption is only logged and
            // processing goes on.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            LogZS.e(TAG + "->onReceive","网络切换Receiver出错："+ e);
            e.printStackTrace();
        }
        LogZS.e("ZS->" + TAG, "onReceive: 网关：" + GlobalVar.CURRENT_GTW_ID + MqttManager.MQTT_SERVER + "mqtt连接地址：" + mqttUrl);

        Message message = new Message();
        message.what = 1;
        messageHandler.sendMessage(message);
        // Message 1 runs the reconnect first; message 2 follows 1000 ms later and tells listeners
        // such as ScheduleFragment to request the task list again.
        messageHandler.sendEmptyMessageDelayed(2, 1000);
    }

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // In basic mode the reconnect is skipped, but message 2 still sends the refresh
                // broadcast.
                if (!Config.isBasic)
                    SerialHandler.getInstance().setMqttCommunication(context,
                            MqttManager.MQTT_SERVER, GlobalVar.CURRENT_GTW_ID,
                            GlobalVar.CURRENT_GTW_KEY);
            } else if (msg.what == 2) {
                Intent refresh = new Intent();
                refresh.setAction("network_change");
                context.sendBroadcast(refresh);
            }
        }
    };
}
