/*
 * Checks that tapping the location row on the gateway detail screen sends the phone's position to
 * the gateway, and that the gateway keeps it. The test connects through SettingTestSupport, grants
 * both location permissions and enables both providers so the screen can ask for a fix. It then
 * feeds one position through Robolectric's ShadowLocationManager and waits for the in-memory
 * gateway entry to change and for the saved toast. Last, it clears Config.AllGatewayList and asks
 * SerialHandler for gateway info again, so the final checks read what the gateway sent back rather
 * than the object the screen edited.
 */
package com.calvilia.megaman.setting.management.gateway;

import static com.calvilia.megaman.setting.SettingTestSupport.connectGateway;
import static com.calvilia.megaman.setting.SettingTestSupport.waitFor;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.cloud.CloudStandIn;

/** The gateway's location: the phone's position, sent by the detail screen, is kept by the gateway. */
@RunWith(RobolectricTestRunner.class)
public class GatewayLocationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // CloudStandIn keeps static state, so resetting it after the test stops this test's
        // account from reaching the next one.
        CloudStandIn.reset();
    }

    @Test
    public void thePhonesPositionIsKeptByTheGateway() throws Exception {
        connectGateway();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadowLocation = shadowOf(locationManager);
        shadowLocation.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowLocation.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The "position" extra 0 picks the first entry of Config.AllGatewayList, the one
        // connectGateway loaded.
        GatewayDetailActivity detail = Robolectric.buildActivity(GatewayDetailActivity.class,
                new Intent().putExtra("position", 0)).setup().get();

        click(detail.findViewById(R.id.rl_location));
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(51.5007);
        here.setLongitude(-0.1246);
        here.setTime(System.currentTimeMillis());
        // The position is simulated after the tap, so the listener the tap registered is there to
        // receive it.
        shadowLocation.simulateLocation(here);
        AppGateway gateway = Config.AllGatewayList.get(0);
        // The wait ends on any nonzero latitude, so it relies on the entry holding 0 until the
        // gateway answers.
        waitFor("the gateway's answer", () -> gateway.getLatitude() != 0);
        waitFor("the saved toast", () -> app.getString(R.string.set_location).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // past the 10 s time-out the tap set
        // The toast still reads set_location once the time-out has passed, so the time-out did not
        // replace it with another message.
        assertEquals(app.getString(R.string.set_location), ShadowToast.getTextOfLatestToast());

        Config.AllGatewayList.clear();
        SerialHandler.getInstance().getGatewayInfo();
        waitFor("the gateway's info", () -> !Config.AllGatewayList.isEmpty());
        // The gateway holds degrees times 10000: 51.5007 comes back as 515007, and -0.1246 comes
        // back as -1246.
        assertEquals(515007, Config.AllGatewayList.get(0).getLatitude());
        assertEquals(-1246, (int) Config.AllGatewayList.get(0).getLongitude());
    }
}
