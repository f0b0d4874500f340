package com.calvilia.megaman.setting.management.gateway;

import static com.calvilia.megaman.setting.SettingTestSupport.connectGateway;
import static com.calvilia.megaman.setting.SettingTestSupport.waitFor;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calvilia.megaman.R;
import com.calvilia.megaman.v3.activity.UpdateActivity;
import com.calvilia.sdk30.global.GlobalVar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.CloudStandIn;
import standin.gateway.GatewayStandIn;

/** The gateway's firmware update: a newer file on the cloud is offered, downloaded and its
 * transfer started on the gateway. */
@RunWith(RobolectricTestRunner.class)
public class GatewayFirmwareTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        GlobalVar.broadCastMap.clear();
        CloudStandIn.reset();
    }

    @Test
    public void aNewerFirmwareIsOfferedAndSentToTheGateway() throws Exception {
        connectGateway();
        byte[] image = new byte[300];
        CloudStandIn.putFirmware(0, 0x00020101L, "gw_ver00020101_crc1A2B.bin", "SN1", image);
        GatewayDetailActivity detail = Robolectric.buildActivity(GatewayDetailActivity.class,
                new Intent().putExtra("position", 0)).setup().get();
        // The screen offers updates only for a gateway found on the LAN; the stand-in gateway is
        // reached over MQTT alone, so it is marked found for the check and unmarked for the transfer.
        GlobalVar.broadCastMap.put(GlobalVar.CURRENT_GTW_ID, "127.0.0.1");

        click(detail.findViewById(R.id.rl_soft));
        GlobalVar.broadCastMap.clear();
        Intent[] offered = new Intent[1];
        waitFor("the update screen", () -> offered[0] != null
                || (offered[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(UpdateActivity.class.getName(), offered[0].getComponent().getClassName());
        assertEquals(0, offered[0].getIntExtra("type", -1));

        GatewayStandIn.reset();
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, offered[0]).setup().get();
        click(update.findViewById(R.id.btn_update));
        waitFor("the update started on the gateway", () -> GatewayStandIn.received().contains(0x50));
    }
}
