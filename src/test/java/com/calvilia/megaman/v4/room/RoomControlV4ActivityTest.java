package com.calvilia.megaman.v4.room;

import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.home.room.device.DeviceScreens.touch;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.v3.activity.RoomControlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomControlV4ActivityTest {

    @Before
    public void setUp() {
        Rooms.connect();
    }

    @Test
    public void theColourWheelSendsAColourToTheRoomsColourLampKeepingItsLevel() {
        RoomControlV4Activity screen = Robolectric.buildActivity(RoomControlV4Activity.class,
                new Intent().putExtra("grpNum", 1)).setup().visible().get();
        assertEquals("Living room", ((TextView) screen.findViewById(R.id.tv_title_v4)).getText().toString());
        SeekBar slider = screen.findViewById(R.id.sb_lamp);
        // A positive height shows the slider was laid out and shown on this panel, before it is
        // dragged.
        assertTrue(slider.getHeight() > 0);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(slider).getOnSeekBarChangeListener();
        // Start and stop are called by hand around setProgress so the panel treats the change as a
        // user drag.
        listener.onStartTrackingTouch(slider);
        slider.setProgress(70);
        listener.onStopTrackingTouch(slider);
        waitFor(() -> state(1, "level") == 70);
        // Saves device 1's "x" value so the wait ends only once a new colour has arrived.
        int x = state(1, "x");
        View wheel = screen.findViewById(R.id.color_picker);
        touch(wheel, wheel.getWidth() / 3f, wheel.getHeight() / 3f);

        waitFor(() -> state(1, "x") != x);
        // the colour goes out without a level: the lamp keeps the slider's
        assertEquals(70, state(1, "level"));
    }

    @Test
    public void theOlderPanelsSliderSwitchesTheRoomOnAtTheDraggedLevel() {
        RoomControlActivity screen = Robolectric.buildActivity(RoomControlActivity.class,
                new Intent().putExtra("roomNum", 1)).setup().visible().get();
        SeekBar slider = screen.findViewById(R.id.sb_lamp);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(slider).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(slider);
        slider.setProgress(60);
        listener.onStopTrackingTouch(slider);

        // After the drag the slider still reads 60, so the panel did not reset it while switching
        // the room on.
        assertEquals(60, slider.getProgress());
        waitFor(() -> state(1, "level") == 60);
    }

    @Test
    public void theOlderPanelsWheelSendsAColourToTheRoom() {
        RoomControlActivity screen = Robolectric.buildActivity(RoomControlActivity.class,
                new Intent().putExtra("roomNum", 1)).setup().visible().get();
        // Records "x" before the touch, since the older panel is checked only for sending some new
        // colour.
        int x = state(1, "x");
        View wheel = screen.findViewById(R.id.color_picker);
        touch(wheel, wheel.getWidth() / 3f, wheel.getHeight() / 3f);

        waitFor(() -> state(1, "x") != x);
    }

    @Test
    public void theOlderPanelStaysOpenForATapOnItAndClosesForATapOutside() {
        RoomControlActivity screen = Robolectric.buildActivity(RoomControlActivity.class,
                new Intent().putExtra("roomNum", 1)).setup().visible().get();
        View panel = screen.findViewById(R.id.rl_root);
        View window = screen.getWindow().getDecorView();
        int[] at = new int[2];
        panel.getLocationOnScreen(at);
        // Touches the window's decor view at the panel's centre in screen coordinates, as a real
        // tap on the panel would arrive.
        touch(window, at[0] + panel.getWidth() / 2f, at[1] + panel.getHeight() / 2f);
        assertFalse(screen.isFinishing());

        // Half the panel's top offset lies above the panel: with its top at y 400, the touch lands
        // at y 200, outside it.
        touch(window, at[0] + panel.getWidth() / 2f, at[1] / 2f);
        assertTrue(screen.isFinishing());
    }
}
