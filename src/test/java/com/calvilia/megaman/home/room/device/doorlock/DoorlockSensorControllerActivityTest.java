package com.calvilia.megaman.home.room.device.doorlock;

import static com.calvilia.megaman.home.room.device.DeviceScreens.history;
import static com.calvilia.megaman.home.room.device.DeviceScreens.opening;
import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.calvilia.megaman.R;
import com.calvilia.megaman.v4.automate.StandInGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class DoorlockSensorControllerActivityTest {

    @Test
    public void theLockOpensAndClosesAndTheScreenFollowsItsAnswer() {
        StandInGateway.connect();
        DoorlockSensorControllerActivity screen = Robolectric.buildActivity(DoorlockSensorControllerActivity.class,
                opening(13)).setup().get();
        CheckBox lock = screen.findViewById(R.id.sb_doorlock_click);
        boolean open = lock.isChecked();

        click(lock);
        waitFor(() -> state(13, "lock") == (open ? 1 : 2));
        click(lock);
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
}
