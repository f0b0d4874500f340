package com.calvilia.megaman.v4.automate;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.v3.SdkCallbackImpl;
import com.calvilia.sdk30.connectivity.mqtt.MqttManager;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudStandIn;
import standin.gateway.GatewayStandIn;

/** Joins the app to the stand-in gateway as the login does (demo account, MQTT), with its lists loaded. */
public final class StandInGateway {
    public static final String ID = "00158D0001A2B3C4";
    public static final String KEY = "7A3F9C21D4E85B60";

    private StandInGateway() {
    }

    public static void connect() {
        Context app = RuntimeEnvironment.getApplication();
        GatewayStandIn.reset();
        CloudStandIn.reset();
        AduroSmart.userID = "1";
        GlobalVar.CURRENT_GTW_ID = ID;
        GlobalVar.CURRENT_GTW_KEY = KEY;
        Config.AllTaskList.clear();
        Config.AllSceneList.clear();
        Config.AllDeviceList.clear();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        SerialHandler.getInstance().init(app, SdkCallbackImpl.getInstance(app), wifi, MqttManager.MQTT_SERVER, MqttManager.MQTT_SERVER);
        if (!SerialHandler.getInstance().isMqttConn()) {
            SerialHandler.getInstance().setMqttCommunication(app, MqttManager.MQTT_SERVER, ID, KEY);
        }
        SerialHandler.getInstance().getDeviceList();
        SerialHandler.getInstance().getGroupList();
        SerialHandler.getInstance().getSceneList();
        SerialHandler.getInstance().getIFTTTList();
        // all 16 devices in, so no late device frame reaches the next test while Robolectric sets it up
        waitFor(() -> Config.AllTaskList.size() == 2 && Config.AllSceneList.size() == 2 && Config.AllDeviceList.size() == 16);
    }

    /** Runs the main looper until the condition holds (answers come from the stand-ins' threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the stand-ins");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper runs a few frames (layout; ButterKnife lets the next click through). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
