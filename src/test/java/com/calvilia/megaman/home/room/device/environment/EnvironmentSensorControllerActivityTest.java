package com.calvilia.megaman.home.room.device.environment;

import static com.calvilia.megaman.home.room.device.DeviceScreens.history;
import static com.calvilia.megaman.home.room.device.DeviceScreens.opening;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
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

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentSensorControllerActivityTest {

    @Test
    public void aTemperatureShowsNowInTheUnitSetAtTheCloudAndInTheDaysHistory() {
        StandInGateway.connect();
        EnvironmentSensorControllerActivity screen = Robolectric.buildActivity(EnvironmentSensorControllerActivity.class,
                opening(11)).setup().get();
        TextView temperature = screen.findViewById(R.id.tv_environment_temp);
        waitFor(() -> temperature.getText().toString().endsWith("℃"));

        GatewayStandIn.sensorEvent(11, 2350);
        waitFor(() -> temperature.getText().toString().equals("23.5 ℃"));
        click(screen.findViewById(R.id.cb_unit));
        waitFor(() -> temperature.getText().toString().equals("74.3 ℉"));
        assertTrue(history(screen, R.id.lv_smoke_history, R.id.tv_heat).contains("74.3 ℉"));
    }

    @Test
    public void leavingWithin5sOfOpeningDoesNotCrash() {
        StandInGateway.connect();
        ActivityController<EnvironmentSensorControllerActivity> controller = Robolectric.buildActivity(
                EnvironmentSensorControllerActivity.class, opening(11)).setup().visible();
        EnvironmentSensorControllerActivity screen = controller.get();
        // back at once: the screen's 5 s unit fallback comes after it has gone
        click(screen.findViewById(R.id.ibtn_left));
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }
}
