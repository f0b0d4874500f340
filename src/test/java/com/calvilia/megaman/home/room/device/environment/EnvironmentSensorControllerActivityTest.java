/*
 * Tests the environment sensor screen for device 11: the temperature shown now and in history in
 * the chosen unit, a report for another device leaving the reading alone, and leaving the screen
 * before its 5 s fallback or its unit request has finished. Readings are given in hundredths of a
 * degree Celsius, so sensorEvent(11, 2350) shows "23.5 ℃" and, after cb_unit, 23.5 × 1.8 + 32
 * gives "74.3 ℉". The two leaving tests end by running the clock or the main looper past the
 * pending work, so any failure in that work comes up within the test.
 */
package com.calvilia.megaman.home.room.device.environment;

import static com.calvilia.megaman.home.room.device.DeviceScreens.assertOnlyTheAppsOwnReach;
import static com.calvilia.megaman.home.room.device.DeviceScreens.history;
import static com.calvilia.megaman.home.room.device.DeviceScreens.opening;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.v4.automate.StandInGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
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
        // Any Celsius reading shows the screen has loaded before the event is sent.
        waitFor(() -> temperature.getText().toString().endsWith("℃"));

        GatewayStandIn.sensorEvent(11, 2350);
        waitFor(() -> temperature.getText().toString().equals("23.5 ℃"));
        click(screen.findViewById(R.id.cb_unit));
        waitFor(() -> temperature.getText().toString().equals("74.3 ℉"));
        assertTrue(history(screen, R.id.lv_smoke_history, R.id.tv_heat).contains("74.3 ℉"));
    }

    @Test
    public void anotherEnvironmentSensorsReportLeavesThisOneOnTheScreen() {
        StandInGateway.connect();
        EnvironmentSensorControllerActivity screen = Robolectric.buildActivity(EnvironmentSensorControllerActivity.class,
                opening(11)).setup().get();
        TextView temperature = screen.findViewById(R.id.tv_environment_temp);
        waitFor(() -> temperature.getText().toString().endsWith("℃"));
        GatewayStandIn.sensorEvent(11, 2350);
        waitFor(() -> temperature.getText().toString().equals("23.5 ℃"));
        assertOnlyTheAppsOwnReach("act_environment_sensor");

        // A report for device 99 at 3000, 30.0℃, would read 86.0 ℉; the unit switch then shows
        // that the screen still holds device 11's 23.5℃.
        AppDevices other = new AppDevices();
        other.setDvcNum(99);
        other.setPirTemperature(3000);
        screen.sendBroadcast(new Intent("act_environment_sensor").putExtra("environment", other));
        click(screen.findViewById(R.id.cb_unit));
        // The wait accepts any ℉ text, and the exact value asserted next makes 86.0 ℉ fail.
        waitFor(() -> temperature.getText().toString().endsWith("℉"));
        assertEquals("74.3 ℉", temperature.getText().toString());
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
        // Six seconds of main-looper time run past the 5 s mark on the destroyed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    @Test
    public void leavingBeforeTheUnitRequestFailsDoesNotCrash() throws IOException {
        StandInGateway.connect();
        String cloud = Config.readtemperatureUnit;
        // Port 0 takes a free port; the socket never accepts, so the unit request gets no reply
        // while the screen closes.
        try (ServerSocket unanswering = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            Config.readtemperatureUnit = "http://127.0.0.1:" + unanswering.getLocalPort() + "/";
            ActivityController<EnvironmentSensorControllerActivity> controller = Robolectric.buildActivity(
                    EnvironmentSensorControllerActivity.class, opening(11)).setup();
            controller.get().finish();
            controller.pause().stop().destroy();
        } finally {
            // The static URL is restored even if the body throws, so later tests reach the usual
            // address.
            Config.readtemperatureUnit = cloud;
        }
        // that server gone, the request under way ends in a network error after the screen has gone
        long end = System.currentTimeMillis() + 1000;
        // One second lets the request's network error be handled after the screen is gone.
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
