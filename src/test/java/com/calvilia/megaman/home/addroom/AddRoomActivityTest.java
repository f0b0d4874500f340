/*
 * Tests the older add-room screen against the gateway reached through Rooms.connect. setUp takes
 * device 3 out of group 2 and waits until the app's copy of that group holds three devices, so
 * that one device is in no room. One test builds a room from that device. The other checks that a
 * refresh lists a device that left its room after the screen opened.
 */
package com.calvilia.megaman.home.addroom;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.v4.room.Rooms;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class AddRoomActivityTest {

    @Before
    public void setUp() {
        Rooms.connect();
        // the desk lamp leaves the bedroom, so that it is in no room
        SerialHandler.getInstance().delDvcInGroup(2, 1, new int[]{3});
        // The removal reaches the app's data asynchronously; waiting on the group's device count
        // keeps the screen from being built on the old membership.
        waitFor(() -> DataUtils.getGrpById(2).getDevicesOfGroup().length == 3);
    }

    @Test
    public void theOldAddRoomScreenMakesARoomWithThePickedDevice() {
        AddRoomActivity screen = Robolectric.buildActivity(AddRoomActivity.class).setup().visible().get();
        ((EditText) screen.findViewById(R.id.et_room)).setText("Study");
        View deskLamp = Rooms.withText(screen.findViewById(R.id.lv_lamp), "Desk lamp");
        // The matched text view sits inside its row, so the loop climbs parents until it reaches
        // the view that holds the checkbox.
        View row = deskLamp;
        while (row.findViewById(R.id.cb) == null) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.cb));
        click(screen.findViewById(R.id.tv_right));

        // The new room is expected as group 4; device 3's room list turning into exactly [4] shows
        // that the pick reached the gateway.
        waitFor(() -> GatewayStandIn.device(3).get("rooms").equals(Collections.singletonList(4)));
        waitFor(screen::isFinishing);
        assertEquals("Study", DataUtils.getGrpById(4).getGroup_name());
    }

    /**
     * Searches the adapter's items rather than the drawn rows, so it finds a device whose row is
     * not on screen; only AppDevices entries are matched, by name.
     */
    private static boolean lists(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof AppDevices && name.equals(((AppDevices) item).getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aRefreshListsADeviceThatLeftItsRoomMeanwhile() {
        AddRoomActivity screen = Robolectric.buildActivity(AddRoomActivity.class).setup().visible().get();
        ListView devices = screen.findViewById(R.id.lv_lamp);
        // The dimmable lamp is still in its room when the screen opens, so it must not be listed
        // yet.
        assertFalse(lists(devices, "Dimmable lamp"));
        SerialHandler.getInstance().delDvcInGroup(2, 1, new int[]{2});
        // Waits again so that the refresh reads the new membership.
        waitFor(() -> DataUtils.getGrpById(2).getDevicesOfGroup().length == 2);

        // The list is checked only after onRefresh and is polled, since the reload may finish
        // later.
        screen.onRefresh();
        waitFor(() -> lists(devices, "Dimmable lamp"));
    }
}
