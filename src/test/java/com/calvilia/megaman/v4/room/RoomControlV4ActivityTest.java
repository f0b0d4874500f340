package com.calvilia.megaman.v4.room;

import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.home.room.device.DeviceScreens.touch;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvilia.megaman.R;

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
    public void theColourWheelSendsAColourToTheRoomsColourLamp() {
        RoomControlV4Activity screen = Robolectric.buildActivity(RoomControlV4Activity.class,
                new Intent().putExtra("grpNum", 1)).setup().visible().get();
        assertEquals("Living room", ((TextView) screen.findViewById(R.id.tv_title_v4)).getText().toString());
        int x = state(1, "x");
        int level = state(1, "level");
        View wheel = screen.findViewById(R.id.color_picker);
        touch(wheel, wheel.getWidth() / 3f, wheel.getHeight() / 3f);

        waitFor(() -> state(1, "x") != x);
        // the colour goes out with the lamp's brightness
        assertEquals(level, state(1, "level"));
    }
}
