package com.calvilia.megaman.v4.room;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.home.addroom.RoomTypeActivity;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class AddRoomV4ActivityTest {

    @Before
    public void setUp() {
        Rooms.connect();
        // the desk lamp leaves the bedroom, so that it is in no room
        SerialHandler.getInstance().delDvcInGroup(2, 1, new int[]{3});
        // Waits until the bedroom's device list has shrunk to 3, so the removal has reached the
        // app's data before any screen is built.
        waitFor(() -> DataUtils.getGrpById(2).getDevicesOfGroup().length == 3);
    }

    @Test
    public void aNewRoomOfTheChosenTypeGetsTheDevicesPicked() {
        AddRoomV4Activity screen = Robolectric.buildActivity(AddRoomV4Activity.class).setup().visible().get();

        click(screen.findViewById(R.id.rl_choose_type));
        Intent typeIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(RoomTypeActivity.class.getName(), typeIntent.getComponent().getClassName());
        // The type picker is built from the very Intent the add screen started, so it sees the
        // same extras.
        RoomTypeActivity types = Robolectric.buildActivity(RoomTypeActivity.class, typeIntent).setup().get();
        click(types.findViewById(R.id.rl_office));
        assertTrue(types.isFinishing());
        // The chosen type comes back as the result code itself, which is why the result is handed
        // on below with null data.
        assertEquals(Config.GRP_TYP_OFF_7, shadowOf(types).getResultCode());
        // receiveResult hands the picker's result to the add screen's onActivityResult, as the
        // system would on return.
        shadowOf(screen).receiveResult(typeIntent, shadowOf(types).getResultCode(), null);
        String name = ((TextView) screen.findViewById(R.id.et_room_name)).getText().toString();
        // Choosing a type fills the name field with the same text as the type label, and that name
        // is what the new room must carry.
        assertEquals(name, ((TextView) screen.findViewById(R.id.tv_roomtype)).getText().toString());

        View deskLamp = Rooms.withText(screen.findViewById(R.id.rv_devices), "Desk lamp");
        assertNotNull(deskLamp);
        click(Rooms.item(deskLamp).findViewById(R.id.cb_select));
        click(screen.findViewById(R.id.tv_done));

        // Rooms.connect loads three rooms, and the new room is looked up as group 4. Device 3's
        // room list must therefore become exactly [4].
        waitFor(() -> GatewayStandIn.device(3).get("rooms").equals(Collections.singletonList(4)));
        waitFor(screen::isFinishing);
        AppGroups office = DataUtils.getGrpById(4);
        assertEquals(name, office.getGroup_name());
        assertEquals(Config.GRP_TYP_OFF_7, office.getGroupType());
    }
}
