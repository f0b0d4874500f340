package com.calvilia.megaman.home.room.device;

import static com.calvilia.megaman.home.room.device.DeviceScreens.opening;
import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.home.room.device.DeviceScreens.touch;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.calvilia.megaman.R;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.v4.automate.StandInGateway;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class LampControlV4ActivityTest {

    @Test
    public void switchBrightnessAndColourReachTheLampAndItsReportShows() {
        StandInGateway.connect();
        LampControlV4Activity screen = Robolectric.buildActivity(LampControlV4Activity.class,
                opening(1).putExtra("groupId", 1).putExtra("isCreateScene", 0)).setup().get();
        CheckBox power = screen.findViewById(R.id.cb_power);
        assertTrue(power.isChecked());

        click(power);
        waitFor(() -> state(1, "on") == 0);
        SeekBar level = screen.findViewById(R.id.sb_lamp);
        // The drag is replayed through the listener Robolectric recorded, with setProgress between
        // its start and stop callbacks as a finger would do it; setProgress alone reaches only
        // onProgressChanged.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(level).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(level);
        level.setProgress(128);
        listener.onStopTrackingTouch(level);
        // Both must hold: the level reaches 128, and the power box unchecked by the first click is
        // checked again.
        waitFor(() -> state(1, "level") == 128 && power.isChecked());

        // x is read before the touch, so the wait below passes on any colour change rather than on
        // one particular value.
        int x = state(1, "x");
        View wheel = screen.findViewById(R.id.color_picker);
        touch(wheel, wheel.getWidth() / 3f, wheel.getHeight() / 3f);
        waitFor(() -> state(1, "x") != x);

        GatewayStandIn.sensorEvent(1, 0);
        waitFor(() -> !power.isChecked());
        DeviceScreens.letTheDelayedRedrawPass();
    }

    @Test
    public void aLampReportReachingTheScreenOpenedWithoutALampLeavesItOpen() {
        StandInGateway.connect();
        DeviceScreens.device(1);
        LampControlV4Activity screen = Robolectric.buildActivity(LampControlV4Activity.class,
                new Intent()).setup().get();
        SerialHandler.getInstance().setDeviceSwitchState(1, 0);
        waitFor(() -> state(1, "on") == 0 && DataUtils.getDvcById(1).getState() == 0);
        // Idling the main looper runs whatever the report posted there before the screen's
        // finishing state is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
    }
}
