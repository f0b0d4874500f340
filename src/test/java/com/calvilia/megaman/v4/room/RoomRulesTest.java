package com.calvilia.megaman.v4.room;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.v4.AddSceneV4Activity;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.gateway.GatewayStandIn;

/** The checks the room and scene screens make before they send anything, and the rooms the room tab leaves out. */
@RunWith(RobolectricTestRunner.class)
public class RoomRulesTest {

    @Before
    public void setUp() {
        Rooms.connect();
    }

    private static String text(int id) {
        // Resolves the expected toast from resources, so the comparison follows whatever text the
        // app itself shows.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aRoomNameOver24BytesIsRefusedAndNothingIsSent() {
        AddRoomV4Activity screen = Robolectric.buildActivity(AddRoomV4Activity.class).setup().visible().get();
        ((EditText) screen.findViewById(R.id.et_room_name)).setText("A room with a very long name");
        click(screen.findViewById(R.id.tv_done));
        assertEquals(text(R.string.room_name_too_long), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The screen must neither finish nor send the code checked here.
        assertFalse(GatewayStandIn.received().contains(0x20));
    }

    @Test
    public void aSceneWithoutDevicesIsRefusedAndNothingIsSent() {
        AddSceneV4Activity screen = Robolectric.buildActivity(AddSceneV4Activity.class,
                new Intent().putExtra("roomId", 2)).setup().visible().get();
        ((EditText) screen.findViewById(R.id.et_scene_name)).setText("Empty");
        click(screen.findViewById(R.id.tv_done));
        assertEquals(text(R.string.choose_device_please), ShadowToast.getTextOfLatestToast());
        assertFalse(GatewayStandIn.received().contains(0x30));
    }

    @Test
    public void editingARoomWithoutChangesSendsNothing() {
        EditRoomV4Activity screen = Robolectric.buildActivity(EditRoomV4Activity.class,
                new Intent().putExtra("group", DataUtils.getGrpById(2))).setup().visible().get();
        click(screen.findViewById(R.id.tv_done));
        // An edit with no changes still closes the screen, showing the doorlock_user_nomodifition
        // toast, and neither code checked below is sent.
        assertEquals(text(R.string.doorlock_user_nomodifition), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertFalse(GatewayStandIn.received().contains(0x23));
        assertFalse(GatewayStandIn.received().contains(0x25));
    }

    @Test
    public void theRoomTabLeavesEntertainmentAreasOut() {
        SerialHandler.getInstance().addGroup("Cinema", Config.GRP_TYP_ETM_12);
        // Three rooms are loaded by Rooms.connect, so the new group is looked for as id 4.
        waitFor(() -> DataUtils.getGrpById(4) != null);
        RoomV4Fragment tab = Rooms.show(RoomV4Fragment.newInstance("Rooms"));
        View grid = tab.getView().findViewById(R.id.rv_all_room);
        // The grid is laid out so its RecyclerView creates the room rows that withText searches.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Finding the kitchen proves the grid has rows, so the cinema's absence below comes from
        // the tab leaving it out, not from an empty grid.
        assertNotNull(Rooms.withText(grid, "Kitchen"));
        assertNull(Rooms.withText(grid, "Cinema"));
    }
}
