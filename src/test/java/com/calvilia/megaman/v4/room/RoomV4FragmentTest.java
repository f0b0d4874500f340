/*
 * Shows the room tab in a plain host activity and lays out its grid. It then checks that the three
 * rooms loaded by Rooms.connect are shown and that tapping one starts the detail screen for it.
 */
package com.calvilia.megaman.v4.room;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.calvilia.megaman.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomV4FragmentTest {

    @Before
    public void setUp() {
        Rooms.connect();
    }

    @Test
    public void theRoomTabListsTheGatewaysRoomsAndOpensOne() {
        RoomV4Fragment tab = Rooms.show(RoomV4Fragment.newInstance("Rooms"));
        View grid = tab.getView().findViewById(R.id.rv_all_room);
        // A RecyclerView creates rows only on layout, so this pass is needed before the room names
        // can be found.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertNotNull(Rooms.withText(grid, "Living room"));
        assertNotNull(Rooms.withText(grid, "Kitchen"));
        View bedroom = Rooms.withText(grid, "Bedroom");
        assertNotNull(bedroom);

        click(Rooms.item(bedroom));
        // The tap is read from the host activity's shadow as the next started Intent, without
        // launching the detail screen.
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(RoomDetailV4Activity.class.getName(), next.getComponent().getClassName());
        // The default of -1 keeps a missing "roomNum" extra from passing; the bedroom must be sent
        // as room 2.
        assertEquals(2, next.getIntExtra("roomNum", -1));
    }
}
