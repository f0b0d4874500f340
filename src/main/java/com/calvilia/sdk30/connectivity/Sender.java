/*
 * Sends one command to the currently selected gateway, encrypting it first when encryption is on.
 * The transport is chosen on each run: UDP to the gateway's LAN address when
 * GlobalVar.broadCastMap holds that gateway id, otherwise an MQTT publish at QoS 2.
 */
package com.calvilia.sdk30.connectivity;

import android.text.TextUtils;

import com.calvilia.sdk30.connectivity.mqtt.MqttManager;
import com.calvilia.sdk30.connectivity.udp.UdpManager;
import com.calvilia.sdk30.global.GlobalVal;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.utils.AES;
import com.calvilia.sdk30.utils.LogZS;

public class Sender implements Runnable {

    private static String TAG = Sender.class.getSimpleName();
    private byte[] command;

    public Sender(byte[] command) {
        this.command = command;
    }

    @Override
    public void run() {

        // Without a gateway key nothing is sent, not even in plain form.
        if (TextUtils.isEmpty(GlobalVar.CURRENT_GTW_KEY)) return;

        if (GlobalVar.ENCRYPT) {
            byte[] iv = GlobalVar.CURRENT_GTW_ID.getBytes();
            // The gateway id bytes serve as the IV, and command is replaced by its ciphertext, so
            // a second run of the same instance starts from already encrypted bytes.
            command = AES.encryptCBCNoPadding(command, GlobalVar.CURRENT_GTW_KEY, iv);
        }
        if (!GlobalVar.broadCastMap.containsKey(GlobalVar.CURRENT_GTW_ID)) {
            MqttManager.getInstance().publish(GlobalVar.CURRENT_GTW_ID, 2, command);
        } else {
            LogZS.v(TAG, "【udp方式发送】" + "网关id" + GlobalVar.CURRENT_GTW_ID + "__网关IP：" + GlobalVar.broadCastMap.get(GlobalVar.CURRENT_GTW_ID));
            UdpManager.getInstance().send(GlobalVar.broadCastMap.get(GlobalVar.CURRENT_GTW_ID), GlobalVal.PORT_RECEIVE, command);
        }

    }
}
