/*
 * Runs SerialHandler's requests over MQTT to GatewayStandIn and checks what SdkCallbackImpl makes
 * of the answers: the app's Config lists, GlobalVar.currentGateway and the broadcasts Robolectric
 * records. These are statics kept across tests, so setUp clears each list and sets the gateway id
 * and key before init. tearDown releases MQTT. Answers arrive later, so each test polls with
 * await, which runs the main looper between checks.
 */
package com.calvilia.megaman.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.megaman.setting.SettingTestSupport;
import com.calvilia.sdk30.connectivity.mqtt.MqttManager;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.gateway.GatewayStandIn;

/**
 * The SDK's jobs as the app joins them: SerialHandler sends over MQTT to the stand-in gateway, SdkCallbackImpl
 * turns the answers into the app's lists and broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkCallbackImplTest {

    /**
     * The gateway test expects this id back both in the app's gateway entry and in GlobalVar's
     * current gateway.
     */
    private static final String GTW_ID = "00158D0001A2B3C4";
    private static final String GTW_KEY = "7A3F9C21D4E85B60";

    private Application app;

    @Before
    public void setUp() {
        GatewayStandIn.reset();
        app = RuntimeEnvironment.getApplication();
        GlobalVar.CURRENT_GTW_ID = GTW_ID;
        GlobalVar.CURRENT_GTW_KEY = GTW_KEY;
        // Cleared so that the gateway test sees the callback set it.
        GlobalVar.currentGateway = null;
        Config.AllGatewayList.clear();
        Config.AllDeviceList.clear();
        Config.AllGroupList.clear();
        Config.AllSceneList.clear();
        Config.AllTaskList.clear();
        // The SDK keeps its own device list beside the app's. Both are cleared, and the list test
        // expects 16 entries in each.
        com.calvilia.sdk30.utils.Config.AllDeviceList.clear();
        // The same MQTT_SERVER is given for both server arguments. setUp fails at once if the
        // connection is not up after init.
        SerialHandler.getInstance().init(app, SdkCallbackImpl.getInstance(app),
                (WifiManager) app.getSystemService(Context.WIFI_SERVICE), MqttManager.MQTT_SERVER, MqttManager.MQTT_SERVER);
        assertTrue(SerialHandler.getInstance().isMqttConn());
    }

    @After
    public void tearDown() {
        // SerialHandler is a singleton, so its MQTT connection is released here before the next
        // setUp calls init again.
        SerialHandler.getInstance().releaseMqtt();
    }

    @Test
    public void gatewayInfoFillsTheGatewayList() {
        SerialHandler.getInstance().getGatewayInfo();
        await(() -> Config.AllGatewayList.size() == 1);
        AppGateway gateway = Config.AllGatewayList.get(0);
        assertEquals(GTW_ID, gateway.getGatewayNo());
        assertEquals(GTW_ID, GlobalVar.currentGateway.getGatewayID());
        assertTrue(broadcast("action_gateway_complete") != null);
    }

    @Test
    public void deviceRoomSceneAndTaskListsArrive() {
        SerialHandler.getInstance().getDeviceList();
        SerialHandler.getInstance().getGroupList();
        // Both requests are in flight at once, and the wait ends only when all 16 devices and at
        // least one group have arrived.
        await(() -> Config.AllDeviceList.size() == 16 && !Config.AllGroupList.isEmpty());
        assertEquals(16, com.calvilia.sdk30.utils.Config.AllDeviceList.size());
        assertEquals("Colour lamp", Config.AllDeviceList.get(0).getName());
        // scenes are decoded against the device types, so they come after the devices
        SerialHandler.getInstance().getSceneList();
        SerialHandler.getInstance().getIFTTTList();
        await(() -> !Config.AllSceneList.isEmpty() && !Config.AllTaskList.isEmpty());
    }

    @Test
    public void switchingALampChangesTheGatewayAndTellsTheApp() {
        loadDevices();
        // Device 1 is switched to 0, and the check reads GatewayStandIn's record for it and the
        // AppDevices carried by the broadcast.
        SerialHandler.getInstance().setDeviceSwitchState(1, 0);
        // loadDevices cleared the earlier broadcasts, so a match here comes from this switch.
        await(() -> broadcast("ac_dvc_sta_chg") != null);
        assertEquals(0, ((Number) GatewayStandIn.device(1).get("on")).intValue());
        AppDevices lamp = (AppDevices) broadcast("ac_dvc_sta_chg").getSerializableExtra("device");
        assertEquals(1, lamp.getDvcNum());
        assertEquals(0, lamp.getStatus());
    }

    @Test
    public void sensorReportReachesTheAppAsItsBroadcast() {
        loadDevices();
        // Device 5's report must reach the app as the act_smoke_sensor broadcast.
        assertTrue(GatewayStandIn.sensorEvent(5, 1));
        await(() -> broadcast("act_smoke_sensor") != null);
    }

    @Test
    public void favouritesArriveWhileTheDeviceListHoldsAnEmptyEntry() throws Exception {
        loadDevices();
        // the SDK callback (a singleton) checks the answer's user against the Application it was made with
        Field context = SdkCallbackImpl.class.getDeclaredField("context");
        context.setAccessible(true);
        SettingTestSupport.signIn((Context) context.get(SdkCallbackImpl.getInstance(app)), "7", "demo@home.example");
        Config.FavoriteDeviceList.clear();
        // A null at the head of the app's device list. The favourite handling must get past it and
        // still list device 2.
        Config.AllDeviceList.add(0, null);
        // Sent for user 7, the user just signed in, with device 2 in the first array.
        SerialHandler.getInstance().setFavorite(7, 0, 1, new int[]{2}, 0, new int[]{});
        await(() -> Config.FavoriteDeviceList.size() == 1);
        assertEquals(2, Config.FavoriteDeviceList.get(0).getDvcNum());
    }

    /**
     * Gateway info first, then the device list. The broadcast record is cleared last, so tests see
     * only broadcasts their own actions cause.
     */
    private void loadDevices() {
        SerialHandler.getInstance().getGatewayInfo();
        await(() -> GlobalVar.currentGateway != null);
        SerialHandler.getInstance().getDeviceList();
        await(() -> Config.AllDeviceList.size() == 16);
        shadowOf(app).clearBroadcastIntents();
    }

    /**
     * Returns the first recorded broadcast with the action, or null when there is none.
     */
    private Intent broadcast(String action) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Polls for up to 15 seconds. Each pass runs the work queued on the main looper, then sleeps
     * 20 ms, and fail ends the test on timeout.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an unchecked exception, so await needs no throws clause and
                // the tests calling it need none either.
                throw new RuntimeException(e);
            }
        }
    }
}
