/*
 * Paho callback for the client built by MqttManager: each incoming payload is logged and handed to
 * DecodeCommand on the shared executor, while connection loss and delivery completion are ignored.
 */
package com.calvilia.sdk30.connectivity.mqtt;

import android.content.Context;

import com.calvilia.sdk30.data.parseCommand.DecodeCommand;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.TransformUtil;

import java.util.concurrent.ThreadPoolExecutor;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttCallBack implements MqttCallback {

    private static final String TAG = "MqttCallBack";

    private Context context;
    private String serverUrl;

    private int reConnCont;
    private ThreadPoolExecutor executor;

    public MqttCallBack(Context context, String serverUrl, ThreadPoolExecutor executor) {
        // Only the application context is stored, so the callback does not keep a caller's
        // Activity alive.
        this.context = context.getApplicationContext();
        this.serverUrl = serverUrl;
        this.executor = executor;
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void messageArrived(final String topic, final MqttMessage message) {
        // Any message whose text form contains "K64" is dropped before logging and decoding.
        if (message.toString().contains("K64")) {
            return;
        }
        LogZS.i("ZS->MqttCallBack", "messageArrived: MQTT地址：" + serverUrl);
        LogZS.e(TAG, "接收数据：" + TransformUtil.byte2HexStr(message.getPayload()));
        // Decoding runs on the executor, so this Paho callback thread returns at once and can
        // deliver the next message.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                DecodeCommand.decodeResultBytes(context, message.getPayload());
            }
        });
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
