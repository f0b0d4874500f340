/*
 * Opens the lamp screen for device 1 over StandInGateway and checks that the power switch,
 * brightness bar, colour and white wheels and disco picker reach the gateway's copy of the device.
 * It also checks that a gateway report shows on the screen. tearDown waits out the lamp screen's
 * delayed redraw so that it does not land in the next test.
 */
package com.calvilia.megaman.home.room.device;

import static com.calvilia.megaman.home.room.device.DeviceScreens.opening;
import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.home.room.device.DeviceScreens.touch;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.v4.automate.StandInGateway;
import com.calvilia.megaman.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class LampControlNewActivityTest {

    private LampControlNewActivity screen;

    @Before
    public void setUp() {
        StandInGateway.connect();
        screen = Robolectric.buildActivity(LampControlNewActivity.class,
                opening(1)).setup().get();
    }

    @After
    public void tearDown() {
        DeviceScreens.letTheDelayedRedrawPass();
    }

    @Test
    public void theSwitchTurnsTheLampOffAndTheGatewaysReportShowsOnTheScreen() {
        CheckBox power = screen.findViewById(R.id.cb_power);
        // The lamp starts switched on, so the click below turns it off.
        assertTrue(power.isChecked());

        click(power);
        waitFor(() -> state(1, "on") == 0);

        // The gateway report is the only thing that can turn the switch back on here, since no tap
        // follows; the brightness text must then read 100%.
        GatewayStandIn.sensorEvent(1, 1);
        waitFor(power::isChecked);
        assertEquals(screen.getString(R.string.bright) + " 100%", ((TextView) screen.findViewById(R.id.tv_bright)).getText().toString());
    }

    @Test
    public void brightnessColourAndWhiteReachTheLamp() {
        SeekBar level = screen.findViewById(R.id.sb_lamp);
        // The listener is called around setProgress as a drag would call it, so the screen's start
        // and stop handling runs; the gateway's level must end at 128.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(level).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(level);
        level.setProgress(128);
        listener.onStopTrackingTouch(level);
        waitFor(() -> state(1, "level") == 128);

        // The value before the touch is kept so that the wait checks for any change in x rather
        // than a set number.
        int x = state(1, "x");
        View wheel = screen.findViewById(R.id.color_picker);
        touch(wheel, wheel.getWidth() / 3f, wheel.getHeight() / 3f);
        waitFor(() -> state(1, "x") != x);

        int colorTemp = state(1, "colorTemp");
        // The colour temperature tab is opened first so that the white wheel is the view being
        // touched.
        click(screen.findViewById(R.id.tv_color_temp));
        View white = screen.findViewById(R.id.temp_picker);
        touch(white, white.getWidth() / 3f, white.getHeight() / 3f);
        waitFor(() -> state(1, "colorTemp") != colorTemp);
    }

    @Test
    public void theMiddleOfTheWhiteWheelSendsTheMiddleColourTemperature() {
        click(screen.findViewById(R.id.tv_color_temp));
        View white = screen.findViewById(R.id.temp_picker);
        touch(white, white.getWidth() / 2f, white.getHeight() / 2f);
        // A touch at the exact centre of the white wheel must send a colour temperature of 326.
        waitFor(() -> state(1, "colorTemp") == 326);
    }

    @Test
    public void discoStartsAtTheSpeedPickedAndStopsWithItsSwitch() {
        click(screen.findViewById(R.id.tv_disco));
        View speed = screen.findViewById(R.id.disco_picker);
        // Touches one pixel inside the right edge of the speed picker; the gateway must then
        // receive 0x1B, and later 0x1C once the switch goes off.
        touch(speed, speed.getWidth() - 1, speed.getHeight() / 2f);
        waitFor(() -> GatewayStandIn.received().contains(0x1B));
        SwitchButton disco = screen.findViewById(R.id.cb_disco);
        assertTrue(disco.isChecked());

        // Unchecking the switch in code rather than by touch must still reach the gateway.
        disco.setChecked(false);
        waitFor(() -> GatewayStandIn.received().contains(0x1C));
    }
}
