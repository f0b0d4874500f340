/*
 * Tests the door lock screen for device 13: the lock checkbox, the history list, the refresh
 * action string, and leaving while a history request is still open. The lock values the first test
 * expects follow from the checkbox's state at opening, so the test passes from either starting
 * state. The last test points Config.doorlockHistory at a loopback socket that never answers, so
 * the request made on img_date_down is still pending when the screen is destroyed.
 */
package com.calvilia.megaman.home.room.device.doorlock;

import static com.calvilia.megaman.home.room.device.DeviceScreens.assertOnlyTheAppsOwnReach;
import static com.calvilia.megaman.home.room.device.DeviceScreens.history;
import static com.calvilia.megaman.home.room.device.DeviceScreens.opening;
import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.v4.automate.StandInGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class DoorlockSensorControllerActivityTest {

    @Test
    public void theLockOpensAndClosesAndTheScreenFollowsItsAnswer() {
        StandInGateway.connect();
        DoorlockSensorControllerActivity screen = Robolectric.buildActivity(DoorlockSensorControllerActivity.class,
                opening(13)).setup().get();
        CheckBox lock = screen.findViewById(R.id.sb_doorlock_click);
        // The box's first state decides which lock value each click should produce, so the test
        // holds whichever way the lock starts.
        boolean open = lock.isChecked();

        click(lock);
        waitFor(() -> state(13, "lock") == (open ? 1 : 2));
        click(lock);
        // After two clicks the box must be back where it began.
        waitFor(() -> state(13, "lock") == (open ? 2 : 1) && lock.isChecked() == open);
    }

    @Test
    public void anOpeningByHandIsInTheDaysHistoryFromTheCloud() {
        StandInGateway.connect();
        DoorlockSensorControllerActivity screen = Robolectric.buildActivity(DoorlockSensorControllerActivity.class,
                opening(13)).setup().get();

        GatewayStandIn.sensorEvent(13, 2);
        assertTrue(history(screen, R.id.lv_smoke_history, R.id.tv_deviceid)
                .contains(screen.getString(R.string.doorlock_no)));
    }

    @Test
    public void theHistoryPageTakesTheAppsOwnRefreshOnly() {
        StandInGateway.connect();
        Robolectric.buildActivity(DoorlockSensorControllerActivity.class, opening(13)).setup();

        assertOnlyTheAppsOwnReach("refreshdoorlock");
    }

    @Test
    public void leavingBeforeTheHistoryRequestFailsDoesNotCrash() throws IOException {
        StandInGateway.connect();
        String cloud = Config.doorlockHistory;
        // Port 0 takes a free port; with a backlog of 5 the connection can be queued, but accept
        // is never called, so no reply comes.
        try (ServerSocket unanswering = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            Config.doorlockHistory = "http://127.0.0.1:" + unanswering.getLocalPort() + "/";
            ActivityController<DoorlockSensorControllerActivity> controller = Robolectric.buildActivity(
                    DoorlockSensorControllerActivity.class, opening(13)).setup();
            click(controller.get().findViewById(R.id.img_date_down));
            controller.get().finish();
            // The screen is taken all the way to destroyed while that request still waits.
            controller.pause().stop().destroy();
        } finally {
            // Config.doorlockHistory is static, so it is put back even when the body throws,
            // before later tests read it.
            Config.doorlockHistory = cloud;
        }
        // that server gone, the request under way ends in a network error after the screen has gone
        long end = System.currentTimeMillis() + 1000;
        // One second gives the failing request's handling time to run before the test ends.
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
