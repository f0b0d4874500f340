package com.calvilia.megaman.home.room.device;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.v4.automate.StandInGateway;
import com.calvilia.megaman.widget.SwitchButton;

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
                new Intent().putExtra("device", device(1))).setup().get();
    }

    static AppDevices device(int number) {
        for (AppDevices d : Config.AllDeviceList) {
            if (d.getDvcNum() == number) {
                return d;
            }
        }
        throw new AssertionError("no device " + number);
    }

    static int state(int number, String field) {
        return ((Number) GatewayStandIn.device(number).get(field)).intValue();
    }

    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 3f;
        float y = view.getHeight() / 3f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theSwitchTurnsTheLampOffAndTheGatewaysReportShowsOnTheScreen() {
        CheckBox power = screen.findViewById(R.id.cb_power);
        assertTrue(power.isChecked());

        click(power);
        waitFor(() -> state(1, "on") == 0);

        GatewayStandIn.sensorEvent(1, 1);
        waitFor(power::isChecked);
        assertEquals(screen.getString(R.string.bright) + " 100%", ((TextView) screen.findViewById(R.id.tv_bright)).getText().toString());
    }

    @Test
    public void brightnessColourAndWhiteReachTheLamp() {
        SeekBar level = screen.findViewById(R.id.sb_lamp);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(level).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(level);
        level.setProgress(128);
        listener.onStopTrackingTouch(level);
        waitFor(() -> state(1, "level") == 128);

        int x = state(1, "x");
        touch(screen.findViewById(R.id.color_picker));
        waitFor(() -> state(1, "x") != x);

        click(screen.findViewById(R.id.tv_color_temp));
        touch(screen.findViewById(R.id.temp_picker));
        waitFor(() -> GatewayStandIn.received().contains(0x18));
        assertFalse(state(1, "colorTemp") == 370);
    }

    @Test
    public void discoStartsAtTheSpeedPickedAndStopsWithItsSwitch() {
        click(screen.findViewById(R.id.tv_disco));
        View speed = screen.findViewById(R.id.disco_picker);
        long now = SystemClock.uptimeMillis();
        float x = speed.getWidth() - 1;
        float y = speed.getHeight() / 2f;
        speed.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        speed.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> GatewayStandIn.received().contains(0x1B));
        SwitchButton disco = screen.findViewById(R.id.cb_disco);
        assertTrue(disco.isChecked());

        disco.setChecked(false);
        waitFor(() -> GatewayStandIn.received().contains(0x1C));
    }
}
