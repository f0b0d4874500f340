/*
 * Opens the monitor and emergency device screens from the security fragment's cards and checks the
 * devices they list and how rows react. open clicks a card, checks that the started intent targets
 * SensorDeviceActivity, builds it, and idles the main looper so the list is laid out. names reads
 * the adapter's data rather than the drawn rows. Live changes come from
 * GatewayStandIn.sensorEvent, filtering goes through the adapter's Filter, and row rebinding is
 * forced by replacing the adapter's data and notifying.
 */
package com.calvilia.megaman.security;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.home.room.device.contact.ContactSensorControllerActivity;
import com.calvilia.megaman.home.room.device.windowcover.DeviceV4Adapter;
import com.calvilia.megaman.v4.automate.StandInGateway;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.gateway.GatewayStandIn;

/** The security tab's monitor and emergency device lists, filled from the stand-in gateway's devices. */
@RunWith(RobolectricTestRunner.class)
public class SensorDeviceActivityTest {

    /**
     * The host is rebuilt before each test so each test opens its card from a fresh fragment.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        StandInGateway.connect();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SecurityFragment.newInstance("security")).commitNow();
    }

    @Test
    public void theMonitorListShowsTheDoorAndMotionSensorsWithTheDoorOpeningLive() {
        SensorDeviceActivity monitor = open(R.id.cv_monitor);
        RecyclerView list = monitor.findViewById(R.id.rv_device);
        assertEquals(Arrays.asList("Front door", "Motion sensor", "Occupancy sensor", "Environment sensor"), names(list));

        // The event is for device number 8, which is expected to be the first row, Front door; its
        // icon must switch to the open-door drawable.
        GatewayStandIn.sensorEvent(8, 1);
        waitFor(() -> shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.iv_sensor)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_devices_magnetic_door_open);

        View name = list.getChildAt(0).findViewById(R.id.tv_lamp);
        int[] at = new int[2];
        int[] base = new int[2];
        name.getLocationInWindow(at);
        list.getLocationInWindow(base);
        // The touch point is the centre of the name, converted from window coordinates to the
        // list's own coordinates. For example, a name at x 120 in a list at x 20, with width 200,
        // gives x = 100 + 100 = 200.
        float x = at[0] - base[0] + name.getWidth() / 2f;
        float y = at[1] - base[1] + name.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The touch is sent to the list, not the row, so it goes through the list's own item touch
        // handling as a finger would.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        Intent opened = shadowOf(monitor).getNextStartedActivity();
        assertEquals(ContactSensorControllerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Front door", ((AppDevices) opened.getSerializableExtra("device")).getName());
    }

    @Test
    public void filteringTheMonitorListToTheZoneSensorsShowsJustThem() {
        SensorDeviceActivity monitor = open(R.id.cv_monitor);
        RecyclerView list = monitor.findViewById(R.id.rv_device);
        boolean[] done = new boolean[1];
        ((DeviceV4Adapter) list.getAdapter()).getFilter().filter("1026", count -> done[0] = true);
        waitFor(() -> done[0]);
        // After the filter completes, the list needs a layout pass before its child count matches
        // the filtered data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("Front door", "Motion sensor"), names(list));
        // getData and the drawn rows must both hold only the two matching sensors.
        assertEquals(2, list.getChildCount());
        assertEquals("Motion sensor", ((TextView) list.getChildAt(1).findViewById(R.id.tv_lamp)).getText().toString());
    }

    @Test
    public void aRowThatShowedASensorOrAPlugShowsTheLampsSwitchAndNoPlugPanelWhenItBindsALamp() {
        RecyclerView list = open(R.id.cv_monitor).findViewById(R.id.rv_device);
        AppDevices plug = new AppDevices();
        plug.setName("Plug");
        // The two devices differ by type id, and by name as Plug and Lamp, to drive the row's
        // layout choice.
        plug.setTypeId(0x0051);
        plug.setShortaddr("4660");
        plug.setModeId("Plug");
        AppDevices lamp = new AppDevices();
        lamp.setName("Lamp");
        lamp.setTypeId(0x0100);
        lamp.setShortaddr("4661");
        lamp.setModeId("Lamp");
        List<AppDevices> rows = ((DeviceV4Adapter) list.getAdapter()).getData();
        // The sequence lamp, plug, lamp rebinds the same row views: first over the sensor rows,
        // then as plugs, then as lamps again. The third pass shows that a row which showed the
        // plug panel drops it.
        for (AppDevices shown : Arrays.asList(lamp, plug, lamp)) {
            // Every entry becomes the same object, so the list keeps its size, and each row binds
            // the device under test.
            Collections.fill(rows, shown);
            list.getAdapter().notifyDataSetChanged();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Rows are checked only on the lamp passes; the plug pass is there to dirty the views.
            for (int i = 0; shown == lamp && i < list.getChildCount(); i++) {
                assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.cb_power).getVisibility());
                assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.ll_smart).getVisibility());
                assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.iv_sensor).getVisibility());
            }
        }
        // The list still draws four rows, the size of the monitor data the rows replaced.
        assertEquals(4, list.getChildCount());
    }

    @Test
    public void theEmergencyListShowsTheAlarmSensorsAndTheSiren() {
        SensorDeviceActivity emergency = open(R.id.cv_emergency);
        assertEquals(emergency.getString(R.string.type_device_emergency),
                ((android.widget.TextView) emergency.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("Smoke sensor", "Gas sensor", "Water sensor", "Siren"),
                names(emergency.findViewById(R.id.rv_device)));
    }

    /**
     * Idling 100 ms on the main looper lets the new screen lay out its rows before the caller
     * reads them.
     */
    private SensorDeviceActivity open(int card) {
        click(host.findViewById(card));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SensorDeviceActivity.class.getName(), intent.getComponent().getClassName());
        SensorDeviceActivity screen = Robolectric.buildActivity(SensorDeviceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    /**
     * The names come from the adapter's data, so they include entries that are not drawn.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object device : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((AppDevices) device).getName());
        }
        return names;
    }
}
