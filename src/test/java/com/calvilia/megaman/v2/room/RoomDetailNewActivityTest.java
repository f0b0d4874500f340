package com.calvilia.megaman.v2.room;

import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.v4.room.Rooms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomDetailNewActivityTest {

    private RoomDetailNewActivity screen;

    @Before
    public void setUp() {
        Rooms.connect();
        screen = Robolectric.buildActivity(RoomDetailNewActivity.class,
                new Intent().putExtra("roomNum", 1)).setup().visible().get();
    }

    @Test
    public void theControlTabSwitchesTheRoomOff() {
        CheckBox power = screen.findViewById(R.id.cb_power);
        assertTrue(power.isChecked());
        click(power);
        waitFor(() -> state(1, "on") == 0 && state(4, "on") == 0);
    }

    @Test
    public void theDevicesTabSwitchesTheRoomsLightsAndListsThem() {
        RecyclerView types = screen.findViewById(R.id.recycle_device);
        waitFor(() -> types.getChildCount() > 0);
        View lights = types.getChildAt(0);
        click(lights.findViewById(R.id.cb_device_new));
        waitFor(() -> state(1, "on") == 0);

        click(lights);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("groupId", -1));
        DeviceNewActivity list = Robolectric.buildActivity(DeviceNewActivity.class, next).setup().visible().get();
        assertNotNull(Rooms.withText(list.getWindow().getDecorView(), "Colour lamp"));
    }

    @Test
    public void theScenesTabRecallsAScene() {
        GridView scenes = screen.findViewById(R.id.gridview_scn_new);
        waitFor(() -> scenes.getCount() > 0);
        scenes.performItemClick(null, 0, 0);
        waitFor(() -> state(1, "level") == 128);
    }
}
