package com.calvilia.megaman.v4.room;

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
import android.widget.EditText;
import android.widget.SeekBar;

import com.calvilia.megaman.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class LampCtrlV4ActivityTest {

    private LampCtrlV4Activity screen;

    @Before
    public void setUp() {
        Rooms.connect();
        // opening(1) supplies the Intent for device 1; groupId 1 and isCreateScene 0 are added as
        // further extras.
        screen = Robolectric.buildActivity(LampCtrlV4Activity.class,
                opening(1).putExtra("groupId", 1).putExtra("isCreateScene", 0)).setup().visible().get();
    }

    @Test
    public void switchAndBrightnessReachTheLamp() {
        CheckBox power = screen.findViewById(R.id.cb_power);
        // Device 1 starts on, so one click must switch it off.
        assertTrue(power.isChecked());
        click(power);
        waitFor(() -> state(1, "on") == 0);

        SeekBar level = screen.findViewById(R.id.sb_lamp);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(level).getOnSeekBarChangeListener();
        // SeekBar reports tracking only for real drags, and setProgress alone comes through as not
        // from the user. Calling start and stop on the listener around setProgress mimics a drag.
        listener.onStartTrackingTouch(level);
        level.setProgress(100);
        listener.onStopTrackingTouch(level);
        waitFor(() -> state(1, "level") == 100);
    }

    @Test
    public void theColourWheelKeepsTheLampsLevel() {
        SeekBar level = screen.findViewById(R.id.sb_lamp);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(level).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(level);
        level.setProgress(70);
        listener.onStopTrackingTouch(level);
        waitFor(() -> state(1, "level") == 70);
        // Records the lamp's "x" value before the touch, so the wait below can detect any new
        // colour.
        int x = state(1, "x");
        View wheel = screen.findViewById(R.id.color_picker);
        // Touches at a third of the wheel's width and height; for a 300 by 300 wheel that is the
        // point (100, 100).
        touch(wheel, wheel.getWidth() / 3f, wheel.getHeight() / 3f);

        waitFor(() -> state(1, "x") != x);
        // The level set before, 70, survives the colour change, so the colour command did not
        // reset brightness.
        assertEquals(70, state(1, "level"));
    }

    @Test
    public void aNewNameIsSavedOnTheGateway() {
        ((EditText) screen.findViewById(R.id.et_device_name)).setText("Reading lamp");
        click(screen.findViewById(R.id.tv_done));
        // Done must write the new name to the gateway's record for device 1 before the screen
        // finishes.
        waitFor(() -> "Reading lamp".equals(GatewayStandIn.device(1).get("name")));
        waitFor(screen::isFinishing);
    }
}
