package com.calvilia.megaman.v4.room;

import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomDetailV4ActivityTest {

    private RoomDetailV4Activity screen;

    @Before
    public void setUp() {
        Rooms.connect();
        screen = Robolectric.buildActivity(RoomDetailV4Activity.class,
                new Intent().putExtra("roomNum", 1)).setup().visible().get();
    }

    @Test
    public void thePowerSwitchTurnsTheRoomOff() {
        assertEquals("Living room", ((TextView) screen.findViewById(R.id.tv_title_v4)).getText().toString());
        CheckBox power = screen.findViewById(R.id.cb_light_control);
        // The room starts on, so one click turns it off; afterwards the checkbox must follow and
        // read unchecked.
        assertTrue(power.isChecked());

        click(power);
        waitFor(() -> state(1, "on") == 0 && state(4, "on") == 0);
        assertFalse(power.isChecked());
    }

    @Test
    public void tappingASceneRecallsIt() {
        // Precondition: device 1 is not already at 128, so reaching it proves the scene was
        // recalled.
        assertFalse(state(1, "level") == 128);
        View evening = Rooms.withText(screen.findViewById(R.id.rv_scene), "Evening");
        assertNotNull(evening);

        click(Rooms.item(evening));
        waitFor(() -> state(1, "level") == 128);
    }

    @Test
    public void aColourLampAddedToARoomWithoutOneShowsTheColourCard() {
        RoomDetailV4Activity kitchen = Robolectric.buildActivity(RoomDetailV4Activity.class,
                new Intent().putExtra("roomNum", 3)).setup().visible().get();
        // The kitchen starts with its colour card hidden.
        assertEquals(View.GONE, kitchen.findViewById(R.id.cv_rgb).getVisibility());

        // Adds device 1 to group 3 straight through the SDK, not through this screen.
        SerialHandler.getInstance().addDvcToGroup(3, 1, new int[]{1});
        // Waits for the light-control row to become visible as the sign that the screen has
        // refreshed, then checks the card.
        waitFor(() -> kitchen.findViewById(R.id.ll_light_control).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, kitchen.findViewById(R.id.cv_rgb).getVisibility());
    }
}
