/*
 * Drives the occupancy sensor screen for device 10 under Robolectric. Each test connects
 * StandInGateway, opens the screen with that device as its "device" extra, waits for the no-motion
 * text, then has GatewayStandIn report motion and waits for the passing-by text. The first test
 * lets the 3 s reset run on the main looper's clock, checks the layout, and reads the day's
 * history rows. The second leaves the screen inside those 3 s and runs the reset after teardown.
 * Both send a clear event for device 10, so later tests find the sensor clear.
 */
package com.calvilia.megaman.home.room.device.occupancy;

import static com.calvilia.megaman.home.room.device.DeviceScreens.history;
import static com.calvilia.megaman.home.room.device.DeviceScreens.opening;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.v4.automate.StandInGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class OccupancySensorControllerActivityTest {

    @Test
    public void someonePassingByShowsNowAndInTheDaysHistoryFromTheCloud() {
        // The connection comes first because opening(10) waits until device 10 appears in the
        // app's device list and only then builds the intent.
        StandInGateway.connect();
        OccupancySensorControllerActivity screen = Robolectric.buildActivity(OccupancySensorControllerActivity.class,
                opening(10)).setup().visible().get();
        TextView status = screen.findViewById(R.id.tv_smoke_status);
        // Waiting for the no-motion text before the event makes sure the later passing-by text
        // comes from the event and was not left over from earlier state.
        waitFor(() -> status.getText().toString().equals(screen.getString(R.string.contact_sensor_no)));

        // Value 1 is the motion report; the screen's answer to it is the passing_by string.
        GatewayStandIn.sensorEvent(10, 1);
        waitFor(() -> status.getText().toString().equals(screen.getString(R.string.passing_by)));
        // 3 s later the screen goes back to "No motion" and still lays out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> status.getText().toString().equals(screen.getString(R.string.contact_sensor_no)));
        // If a layout request were still pending here, it would mean the decor view was not laid
        // out again after the status text went back.
        assertFalse(screen.getWindow().getDecorView().isLayoutRequested());

        // The clear (value 0) is reported before the history page opens, so the day's rows hold
        // both the motion row and the clear's light reading.
        GatewayStandIn.sensorEvent(10, 0);
        // history taps the right button, waits for at least one row, and collects each row's
        // tv_deviceid text; contains is used because the day may hold other rows.
        List<String> rows = history(screen, R.id.lv_smoke_history, R.id.tv_deviceid);
        assertTrue(rows.contains(screen.getString(R.string.passing_by)));
        assertTrue(rows.contains("300 Lx"));    // the clear: the sensor's light reading
    }

    @Test
    public void leavingWithin3sOfAMotionReportDoesNotCrash() {
        StandInGateway.connect();
        ActivityController<OccupancySensorControllerActivity> controller = Robolectric.buildActivity(
                OccupancySensorControllerActivity.class, opening(10)).setup().visible();
        OccupancySensorControllerActivity screen = controller.get();
        TextView status = screen.findViewById(R.id.tv_smoke_status);
        waitFor(() -> status.getText().toString().equals(screen.getString(R.string.contact_sensor_no)));

        GatewayStandIn.sensorEvent(10, 1);
        waitFor(() -> status.getText().toString().equals(screen.getString(R.string.passing_by)));
        // back within the 3 s: the reset to "No motion" comes after the screen has gone
        click(screen.findViewById(R.id.ibtn_left));
        assertTrue(screen.isFinishing());
        // Taking the controller through pause, stop and destroy means the 3 s of looper time below
        // run only after the screen is fully gone.
        controller.pause().stop().destroy();
        // Advancing the main looper's clock by 3 s runs the reset that was posted while the screen
        // was alive; a crash there would fail this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        GatewayStandIn.sensorEvent(10, 0);    // the sensor clear again for the tests after
    }
}
