/*
 * Checks NotificationsActivity's list of history entries: their order, the room names, the filter
 * dialog and loading more. setUp pushes two entries for the same gateway with a short gap, Front
 * door first, so the newer Smart plug is listed on top. Tests wait on the RecyclerView's child
 * count, because the entries load later.
 */
package com.calvilia.megaman.v4.activity;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.v4.room.Rooms;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.cloud.History;
import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @Before
    public void setUp() throws InterruptedException {
        Rooms.connect();
        // The 10 ms sleep gives the second entry a later time than the first, so their order in
        // the list is fixed.
        History.push("00158D0001A2B3C4", 3, "Front door", 1, 1, "00");
        Thread.sleep(10);
        History.push("00158D0001A2B3C4", 1, "Smart plug", 1, 1, "00");
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_devices_name)).getText().toString();
    }

    /** The footer's animation run on a little, then its state. */
    private static boolean reaches(RefreshLayout layout, RefreshState state) {
        // Advances the main looper's clock by 100 ms so the footer's animation steps run, and
        // waitFor calls this until the state matches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return layout.getState() == state;
    }

    @Test
    public void theCloudsNotificationsAreListedLatestFirstAndFiltered() {
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.rv_notification);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Smart plug", name(list, 0));
        assertEquals("Front door", name(list, 1));
        // The newest row, Smart plug, must show Living room as its room.
        assertEquals("Living room", ((TextView) list.getChildAt(0).findViewById(R.id.tv_room_name)).getText().toString());

        click(screen.findViewById(R.id.btn_filter));
        // Ticking the sensor box and confirming must leave only Front door.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cb_sensor));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Front door", name(list, 0));
        assertNull(Rooms.withText(list, "Smart plug"));
    }

    @Test
    public void aSensorEventOnTheGatewayIsListed() throws InterruptedException {
        // The sleep puts the sensor event after the two entries from setUp, so it is listed first.
        Thread.sleep(10);
        GatewayStandIn.sensorEvent(5, 1);
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.rv_notification);
        // Three rows: the two entries pushed in setUp plus the smoke sensor's event.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Smoke sensor", name(list, 0));
        assertEquals("Living room", ((TextView) list.getChildAt(0).findViewById(R.id.tv_room_name)).getText().toString());
    }

    @Test
    public void aFilterChosenAfterLoadingMoreListsFromTheFirstPage() {
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.rv_notification);
        waitFor(() -> list.getChildCount() == 2);
        // pulled up past the end: the next page is empty
        RefreshLayout more = screen.findViewById(R.id.refreshLayout);
        // Loading more finds an empty page. The layout must reach LoadFinish and then return to
        // None before the filter is used.
        more.autoLoadMore();
        waitFor(() -> reaches(more, RefreshState.LoadFinish));
        waitFor(() -> reaches(more, RefreshState.None));

        click(screen.findViewById(R.id.btn_filter));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cb_sensor));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // After the filter the list starts again from the first page, so Front door is the only
        // row and sits at position 0.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Front door", name(list, 0));
    }
}
