/*
 * Switches the server region on DomainActivity and checks the effects kept in static state. These
 * are Config.getGTWKey, the address cloud posts go to, and the gateway's server as read back into
 * Config.AllGatewayList after the gateway resets. Region changes write static Config, so the
 * domain in force when the test object is made is saved in a field and restored after each test.
 * Gateway resets pile up in one received list during a test, so awaitServer counts them instead of
 * only checking that one is present.
 */
package com.calvilia.megaman.setting.management.domain;

import static com.calvilia.megaman.setting.SettingTestSupport.connectGateway;
import static com.calvilia.megaman.setting.SettingTestSupport.post;
import static com.calvilia.megaman.setting.SettingTestSupport.waitFor;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseRes;
import com.calvilia.megaman.base.Config;
import com.calvilia.sdk30.connectivity.mqtt.MqttManager;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import standin.gateway.GatewayStandIn;

/**
 * The server region: choosing Europe moves the account's cloud calls and the gateway's server there (the gateway's
 * answer sets the cloud address again; without a gateway the screen's own setting must hold).
 */
@RunWith(RobolectricTestRunner.class)
public class DomainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is read when the test instance is made, before any click changes Config, and tearDown
     * writes it back.
     */
    private final String domain = Config.DOMAIN;

    @After
    public void tearDown() {
        Config.setDOMAIN(domain);
    }

    @Test
    public void europeIsChosenForTheCloudAndTheGateway() throws Exception {
        connectGateway();
        DomainActivity screen = Robolectric.setupActivity(DomainActivity.class);

        click(screen.findViewById(R.id.rl_europe));

        // The post goes to whatever Config.getGTWKey holds after the click, so code 0 here shows
        // the key lookup answering at the address chosen by the Europe click.
        BaseRes keys = post(app, Config.getGTWKey, BaseRes.class, Collections.singletonMap("user_id", "1"));
        assertEquals(0, keys.getCode());
        waitFor("the gateway reset on its new server", () -> GatewayStandIn.received().contains(0x06));
        // Once the reset has been seen, the gateway is asked for its info again. The test then
        // waits for entry 0 of AllGatewayList to name the Europe server.
        SerialHandler.getInstance().getGatewayInfo();
        waitFor("the gateway's new server",
                () -> "gz3.msg.europe.example".equals(Config.AllGatewayList.get(0).getGatewayServer()));
        // A new screen shows Europe marked and China hidden, so the choice outlives the screen
        // that made it.
        DomainActivity again = Robolectric.setupActivity(DomainActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_europe).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tv_china).getVisibility());
    }

    @Test
    public void europeIsChosenAgainAfterSwitchingAwayOnTheSameScreen() throws Exception {
        connectGateway();
        click(Robolectric.setupActivity(DomainActivity.class).findViewById(R.id.rl_europe));
        awaitServer(1, "gz3.msg.europe.example");
        DomainActivity screen = Robolectric.setupActivity(DomainActivity.class);

        click(screen.findViewById(R.id.rl_china));
        // The China switch is the second reset, and it puts the gateway back on
        // MqttManager.MQTT_SERVER.
        awaitServer(2, MqttManager.MQTT_SERVER);
        click(screen.findViewById(R.id.rl_europe));

        // The third reset shows that the same screen instance can switch back to Europe after
        // moving away.
        awaitServer(3, "gz3.msg.europe.example");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_europe).getVisibility());
    }

    /** Waits for the gateway's resets-th reset on a new server, then for its info to name that server. */
    private static void awaitServer(int resets, String server) throws InterruptedException {
        // With frequency at least resets, a run of Europe, China, Europe needs three 0x06 entries
        // before awaitServer(3, ...) passes, so an earlier switch's reset cannot satisfy a later
        // wait.
        waitFor("reset " + resets, () -> Collections.frequency(GatewayStandIn.received(), 0x06) >= resets);
        SerialHandler.getInstance().getGatewayInfo();
        waitFor("the gateway on " + server, () -> server.equals(Config.AllGatewayList.get(0).getGatewayServer()));
    }

    @Test
    public void withoutAGatewayEuropeStillTakesTheCloudCalls() throws Exception {
        // Blanking the gateway id and key leaves no gateway to answer, so only the screen's own
        // setting can move the cloud address.
        GlobalVar.CURRENT_GTW_ID = "";
        GlobalVar.CURRENT_GTW_KEY = "";
        DomainActivity screen = Robolectric.setupActivity(DomainActivity.class);

        click(screen.findViewById(R.id.rl_europe));

        BaseRes keys = post(app, Config.getGTWKey, BaseRes.class, Collections.singletonMap("user_id", "1"));
        assertEquals(0, keys.getCode());
    }

    @Test
    public void chinaAfterEuropeTakesTheCloudCallsBack() {
        GlobalVar.CURRENT_GTW_ID = "";
        GlobalVar.CURRENT_GTW_KEY = "";
        DomainActivity screen = Robolectric.setupActivity(DomainActivity.class);

        click(screen.findViewById(R.id.rl_europe));
        click(screen.findViewById(R.id.rl_china));

        // Both clicks run on the same screen, and the key lookup address ends back on the China
        // cloud host.
        assertEquals("https://cloud-api.vendor.example/api/Gateway/read", Config.getGTWKey);
    }
}
