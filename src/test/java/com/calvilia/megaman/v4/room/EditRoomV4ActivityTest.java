package com.calvilia.megaman.v4.room;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.calvilia.megaman.R;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class EditRoomV4ActivityTest {

    @Before
    public void setUp() {
        Rooms.connect();
    }

    @Test
    public void renamingTheRoomAndUntickingADeviceReachTheGateway() {
        // The bedroom's group object, id 2, is passed as the "group" extra; the screen fills its
        // name field and ticks from it.
        EditRoomV4Activity screen = Robolectric.buildActivity(EditRoomV4Activity.class,
                new Intent().putExtra("group", DataUtils.getGrpById(2))).setup().visible().get();
        EditText name = screen.findViewById(R.id.et_room_name);
        assertEquals("Bedroom", name.getText().toString());
        name.setText("Guest room");
        View deskLamp = Rooms.withText(screen.findViewById(R.id.rv_devices), "Desk lamp");
        CheckBox tick = Rooms.item(deskLamp).findViewById(R.id.cb_select);
        // The lamp starts ticked because setUp leaves it in the bedroom, so one click unticks it.
        assertTrue(tick.isChecked());
        click(tick);
        click(screen.findViewById(R.id.tv_done));

        waitFor(() -> "Guest room".equals(DataUtils.getGrpById(2).getGroup_name()));
        // Unticking takes room 2 out of device 3's list, which leaves it empty.
        waitFor(() -> GatewayStandIn.device(3).get("rooms").equals(Collections.emptyList()));
        waitFor(screen::isFinishing);
        // Device 2 keeps its bedroom entry, showing that only the unticked device was changed.
        assertEquals(Collections.singletonList(2), GatewayStandIn.device(2).get("rooms"));
    }

    @Test
    public void aRoomDeletedFromTheListLeavesTheGateway() {
        RoomEditActivity screen = Robolectric.buildActivity(RoomEditActivity.class).setup().visible().get();
        View kitchen = Rooms.withText(screen.findViewById(R.id.rv_rooms), "Kitchen");
        assertNotNull(kitchen);
        click(Rooms.item(kitchen).findViewById(R.id.btn_delete));
        // The delete button asks for confirmation first; only the positive button goes on to
        // delete.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));

        waitFor(() -> DataUtils.getGrpById(3) == null);
        // Device 6 belonged only to the kitchen, group 3, so its room list ends empty once the
        // group is gone.
        assertEquals(Collections.emptyList(), GatewayStandIn.device(6).get("rooms"));
        // The row must also leave the open list, not just the gateway and the data.
        assertFalse(Rooms.withText(screen.findViewById(R.id.rv_rooms), "Kitchen") != null);
    }

    @Test
    public void aRoomDeletedElsewhereLeavesTheOpenList() {
        RoomEditActivity screen = Robolectric.buildActivity(RoomEditActivity.class).setup().visible().get();
        assertNotNull(Rooms.withText(screen.findViewById(R.id.rv_rooms), "Kitchen"));

        // the kitchen is deleted from another screen while this list is open
        SerialHandler.getInstance().deleteGroup(3);
        waitFor(() -> DataUtils.getGrpById(3) == null);
        // Nothing is done on the screen itself, so the list must refresh on its own when the group
        // data changes.
        assertNull(Rooms.withText(screen.findViewById(R.id.rv_rooms), "Kitchen"));
    }
}
