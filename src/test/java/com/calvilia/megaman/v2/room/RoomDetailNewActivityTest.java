/*
 * Drives RoomDetailNewActivity's control, device and scene tabs, and DeviceTypeNewAdapter on its
 * own, after Rooms.connect(). Device states are read back with state(device, key), and results
 * that come later are awaited with waitFor, so each click is followed by a wait rather than an
 * immediate assert. Several tests read tiles after a redraw or with a recycled view, because a
 * reused tile must show its own item's state and not the one it showed before.
 */
package com.calvilia.megaman.v2.room;

import static com.calvilia.megaman.home.room.device.DeviceScreens.letTheDelayedRedrawPass;
import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.adapter.DeviceTypeNewAdapter;
import com.calvilia.megaman.data.entity.DeviceNewType;
import com.calvilia.megaman.v4.room.Rooms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class RoomDetailNewActivityTest {

    private RoomDetailNewActivity screen;

    @Before
    public void setUp() {
        // Connected before the activity is built, so setup() runs with the connection in place.
        Rooms.connect();
        // Room 1 is the room whose devices 1 and 4 the first test expects to go off.
        screen = Robolectric.buildActivity(RoomDetailNewActivity.class,
                new Intent().putExtra("roomNum", 1)).setup().visible().get();
    }

    @Test
    public void theControlTabSwitchesTheRoomOff() {
        CheckBox power = screen.findViewById(R.id.cb_power);
        // Room 1 starts with its power box ticked, and one click must switch both devices 1 and 4
        // to 0 at the gateway.
        assertTrue(power.isChecked());
        click(power);
        waitFor(() -> state(1, "on") == 0 && state(4, "on") == 0);
    }

    @Test
    public void theDevicesTabSwitchesTheRoomsLightsAndListsThem() {
        RecyclerView types = screen.findViewById(R.id.recycle_device);
        // The list fills later, so rows are only read once at least one child exists.
        waitFor(() -> types.getChildCount() > 0);
        // The first row is the lights tile. Its box switches device 1, and its body opens the
        // device list for group 1.
        View lights = types.getChildAt(0);
        click(lights.findViewById(R.id.cb_device_new));
        waitFor(() -> state(1, "on") == 0);

        click(lights);
        // Robolectric records the started activity instead of showing it, so the Intent is checked
        // here and launched by hand.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("groupId", -1));
        DeviceNewActivity list = Robolectric.buildActivity(DeviceNewActivity.class, next).setup().visible().get();
        assertNotNull(Rooms.withText(list.getWindow().getDecorView(), "Colour lamp"));
    }

    @Test
    public void anOpenedLockStillShowsOpenWhenTheListRedraws() {
        // Room 3's first tile is a lock that starts unticked.
        RoomDetailNewActivity kitchen = Robolectric.buildActivity(RoomDetailNewActivity.class,
                new Intent().putExtra("roomNum", 3)).setup().visible().get();
        RecyclerView types = kitchen.findViewById(R.id.recycle_device);
        waitFor(() -> types.getChildCount() > 0);
        CheckBox lock = types.getChildAt(0).findViewById(R.id.cb_device_new);
        assertFalse(lock.isChecked());
        click(lock);
        // Forces the list to rebuild after the click, and the tile read afterwards must still show
        // the box ticked and the open-door text.
        kitchen.deviceFragment.upDateList();
        // The condition is true at once, so the call is kept only for what waitFor does before it
        // returns, and the rebuilt tile is read after it.
        waitFor(() -> true);
        View tile = types.getChildAt(0);
        assertTrue(((CheckBox) tile.findViewById(R.id.cb_device_new)).isChecked());
        assertEquals(kitchen.getString(R.string.open_door), text(tile, R.id.tv_device_status));
    }

    @Test
    public void aTriggeredSensorTileCalmsDownWithoutTouchingTheTileItsRowShowsNext() {
        RecyclerView types = screen.findViewById(R.id.recycle_device);
        waitFor(() -> types.getChildCount() > 0);
        // Device 8 reporting 1 makes the occupancy tile show its triggered text.
        GatewayStandIn.sensorEvent(8, 1);
        waitFor(() -> Rooms.withText(types, screen.getString(R.string.type_device_occuquancy_open)) != null);
        // Device 1 reporting 0 redraws the list while the triggered tile is still waiting to calm
        // down.
        GatewayStandIn.sensorEvent(1, 0);   // a lamp's report redraws the list within the two seconds
        waitFor(() -> Rooms.withText(types, screen.getString(R.string.device_type_off)) != null);
        // Lets the delayed redraw that calms the sensor tile run before every row is inspected.
        letTheDelayedRedrawPass();
        String sensors = screen.getString(R.string.type_device_occuquancy);
        // Any tile that is not the occupancy one but still shows type_device_sensor means the
        // delayed reset drew into a row now used for another type. That tile's name is the failure
        // message.
        for (int i = 0; i < types.getChildCount(); i++) {
            View tile = types.getChildAt(i);
            if (!sensors.equals(text(tile, R.id.tv_device_name))) {
                ImageView icon = tile.findViewById(R.id.img_device_new);
                assertNotEquals(text(tile, R.id.tv_device_name), R.drawable.type_device_sensor,
                        shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void theTypeGridKeepsALightSwitchedOnWhenItRedraws() {
        GridView grid = new GridView(screen);
        // A single lights tile (tag 0) for room 1, with a bare GridView as its parent.
        DeviceTypeNewAdapter adapter = new DeviceTypeNewAdapter(screen, Arrays.asList(tile(0)), 1);
        View tile = adapter.getView(0, null, grid);
        click(tile.findViewById(R.id.cb_device_new));
        // Passing the old tile back as convertView makes the adapter rebind a recycled view, as a
        // scrolling grid would.
        tile = adapter.getView(0, tile, grid);
        assertTrue(((CheckBox) tile.findViewById(R.id.cb_device_new)).isChecked());
        assertEquals(screen.getString(R.string.device_type_on), text(tile, R.id.tv_device_status));
    }

    @Test
    public void theTypeGridShowsTheSwitchOfALightInATileThatShowedAThermostat() {
        GridView grid = new GridView(screen);
        DeviceNewType thermostat = tile(3);
        // Tag 3 gets a temperature text in the form the thermostat shows.
        thermostat.setNum("21.0℃");
        DeviceTypeNewAdapter adapter = new DeviceTypeNewAdapter(screen, Arrays.asList(thermostat, tile(0)), 1);
        // The view made for position 0's thermostat is recycled for position 1's light. The box
        // and status text must then be visible, whatever the thermostat binding did to them.
        View tile = adapter.getView(1, adapter.getView(0, null, grid), grid);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.cb_device_new).getVisibility());
        assertEquals(View.VISIBLE, tile.findViewById(R.id.tv_device_status).getVisibility());
    }

    /**
     * Only the tag is set, and it alone tells the adapter which kind of tile to draw in these
     * tests.
     */
    private static DeviceNewType tile(int tag) {
        DeviceNewType type = new DeviceNewType();
        type.setTag(tag);
        return type;
    }

    private static String text(View tile, int id) {
        return ((TextView) tile.findViewById(id)).getText().toString();
    }

    @Test
    public void theScenesTabRecallsAScene() {
        GridView scenes = screen.findViewById(R.id.gridview_scn_new);
        waitFor(() -> scenes.getCount() > 0);
        // Clicking the first scene recalls it, and device 1's level reaching 128 shows the gateway
        // applied it.
        scenes.performItemClick(null, 0, 0);
        waitFor(() -> state(1, "level") == 128);
    }
}
