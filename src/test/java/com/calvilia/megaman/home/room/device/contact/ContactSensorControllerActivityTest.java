package com.calvilia.megaman.home.room.device.contact;

import static com.calvilia.megaman.home.room.device.DeviceScreens.assertOnlyTheAppsOwnReach;
import static com.calvilia.megaman.home.room.device.DeviceScreens.history;
import static com.calvilia.megaman.home.room.device.DeviceScreens.opening;
import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.home.room.device.SensorControlActivity;
import com.calvilia.megaman.v4.automate.StandInGateway;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class ContactSensorControllerActivityTest {

    @Test
    public void anOpenDoorShowsNowAndInTheDaysHistoryFromTheCloud() {
        StandInGateway.connect();
        ContactSensorControllerActivity screen = Robolectric.buildActivity(ContactSensorControllerActivity.class,
                opening(8)).setup().get();
        TextView status = screen.findViewById(R.id.tv_smoke_status);
        // The closed-door text must show before the event, so the later change to open can come
        // only from that event.
        waitFor(() -> status.getText().toString().equals(screen.getString(R.string.close_door)));

        GatewayStandIn.sensorEvent(8, 1);
        waitFor(() -> status.getText().toString().equals(screen.getString(R.string.open_door)));
        assertTrue(history(screen, R.id.lv_smoke_history, R.id.tv_deviceid).contains(screen.getString(R.string.open_door)));
    }

    @Test
    public void anotherDeviceRenamedLeavesTheSensorsSwitchesAsTheyAre() {
        StandInGateway.connect();
        ContactSensorControllerActivity screen = Robolectric.buildActivity(ContactSensorControllerActivity.class,
                opening(8)).setup().get();
        CheckBox armed = screen.findViewById(R.id.sb_smoke_sound);
        CheckBox notified = screen.findViewById(R.id.sb_smoke_noti);
        // Both switches start checked, and that is the state the rename must leave alone.
        waitFor(() -> armed.isChecked() && notified.isChecked());

        SerialHandler.getInstance().alertDvc(12, 0, "Hall thermostat", -1);
        waitFor(() -> "Hall thermostat".equals(GatewayStandIn.device(12).get("name")));
        // waitFor on a deadline lets one second pass, which gives a late reaction to the rename
        // time to uncheck a switch.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertTrue(armed.isChecked() && notified.isChecked());
    }

    @Test
    public void theGenericSensorScreenTakesTheAppsOwnDeviceChangesOnly() {
        StandInGateway.connect();
        Robolectric.buildActivity(SensorControlActivity.class, opening(8)).setup();

        assertOnlyTheAppsOwnReach("act_dvc_alt");
    }

    @Test
    public void anotherSensorsAlertsTurnedOffLeaveTheGenericSensorScreensSwitchesAsTheyAre() {
        StandInGateway.connect();
        SensorControlActivity screen = Robolectric.buildActivity(SensorControlActivity.class, opening(8)).setup().get();
        CheckBox armed = screen.findViewById(R.id.cb_sound);
        CheckBox notified = screen.findViewById(R.id.cb_notification);
        // Here the starting state is asserted at once rather than waited for.
        assertTrue(armed.isChecked() && notified.isChecked());

        SerialHandler.getInstance().alertDvc(9, 2, "Motion sensor", 0);
        waitFor(() -> state(9, "ctrl") == 0);
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertTrue(armed.isChecked() && notified.isChecked());
    }
}
