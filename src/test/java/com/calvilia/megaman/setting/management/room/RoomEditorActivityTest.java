/*
 * Checks the room editor against GatewayStandIn. After connecting, a test opens the room with ID 2
 * and unticks device 3. It then saves and reads that device's room list from the gateway record.
 * Unticking takes the device out of the room, and saving with an empty name changes nothing and
 * leaves the editor open.
 */
package com.calvilia.megaman.setting.management.room;

import static com.calvilia.megaman.setting.SettingTestSupport.connectGateway;
import static com.calvilia.megaman.setting.SettingTestSupport.waitFor;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.gateway.GatewayStandIn;

/** The room editor: unticking a device takes it out of the room on the gateway (every stand-in device has a room). */
@RunWith(RobolectricTestRunner.class)
public class RoomEditorActivityTest {

    @Test
    public void anUntickedDeviceLeavesTheRoom() throws Exception {
        connectGateway();
        // The connection must first load three ordinary rooms into Config.NomalGroupList.
        waitFor("the rooms", () -> Config.NomalGroupList.size() == 3);
        AppGroups bedroom = Config.NomalGroupList.stream().filter(g -> g.getGroup_id() == 2).findFirst().get();
        RoomEditorActivity editor = Robolectric.buildActivity(RoomEditorActivity.class,
                new Intent().putExtra("group", bedroom)).setup().get();
        ListView list = editor.findViewById(R.id.lv_device);
        // The ListView adds a header, so the wrapped adapter is used to index device rows only.
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();

        tick(list, rows, 3);
        // tv_right saves the room.
        click(editor.findViewById(R.id.tv_right));

        // The gateway record lists the room IDs of each device, and the save is done once 2 is
        // gone from device 3's list.
        waitFor("the desk lamp out of the bedroom", () -> !rooms(3).contains(2));
    }

    @Test
    public void aRoomWithoutNameIsNotSaved() throws Exception {
        connectGateway();
        waitFor("the rooms", () -> Config.NomalGroupList.size() == 3);
        AppGroups bedroom = Config.NomalGroupList.stream().filter(g -> g.getGroup_id() == 2).findFirst().get();
        RoomEditorActivity editor = Robolectric.buildActivity(RoomEditorActivity.class,
                new Intent().putExtra("group", bedroom)).setup().get();
        ListView list = editor.findViewById(R.id.lv_device);
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();

        tick(list, rows, 3);
        ((EditText) editor.findViewById(R.id.et_room)).setText("");
        click(editor.findViewById(R.id.tv_right));
        // There is no change to wait for here, so the sleep gives any write time to reach the
        // gateway and idling runs the callbacks before the checks.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(rooms(3).contains(2));
        // The editor stays open when the name is empty.
        assertFalse(editor.isFinishing());
    }

    /**
     * Finds the row whose device number matches and clicks its power checkbox. getView builds a
     * row view for that position, so the click runs the adapter's listener for that device. It
     * throws AssertionError if no row matches, which fails the test.
     */
    private static void tick(ListView list, Adapter rows, int deviceNumber) {
        for (int i = 0; i < rows.getCount(); i++) {
            if (((AppDevices) rows.getItem(i)).getDvcNum() == deviceNumber) {
                rows.getView(i, null, list).findViewById(R.id.cb_power).performClick();
                return;
            }
        }
        throw new AssertionError("no row for device " + deviceNumber);
    }

    private static List<?> rooms(int deviceNumber) {
        // Reads the "rooms" entry of the device's record in GatewayStandIn.
        return (List<?>) GatewayStandIn.device(deviceNumber).get("rooms");
    }
}
