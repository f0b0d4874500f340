/*
 * Tests scene creation on AddSceneActivityNew for room 2, after Rooms.connect. Scenes are named,
 * typed and given devices on the screen, then saved with tv_right. The tests check the result in
 * Config.AllSceneList and, through SerialHandler, in the gateway's own scene list or a recalled
 * device level. The last test checks that a pulled refresh rebuilds the device list only on the
 * main looper.
 */
package com.calvilia.megaman.home.room.scene;

import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.v4.room.Rooms;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddSceneActivityNewTest {

    @Before
    public void setUp() {
        Rooms.connect();
    }

    /**
     * Returns the first scene in the app's list with that name, or null; the waits below use null
     * to mean the save has not landed yet.
     */
    private static AppScenes scene(String name) {
        for (AppScenes s : Config.AllSceneList) {
            if (name.equals(s.getSencesName())) {
                return s;
            }
        }
        return null;
    }

    @Test
    public void aSceneOfTheChosenTypeIsCreatedWithThePickedDevice() {
        AddSceneActivityNew screen = Robolectric.buildActivity(AddSceneActivityNew.class,
                new Intent().putExtra("roomId", 2)).setup().visible().get();
        ((EditText) screen.findViewById(R.id.et_scene)).setText("Reading");
        click(screen.findViewById(R.id.rl_choose_type));
        // The click only records the start of the type picker; the test builds the picker itself
        // from that intent.
        Intent typeIntent = shadowOf(screen).getNextStartedActivity();
        SceneTypeActivity types = Robolectric.buildActivity(SceneTypeActivity.class, typeIntent).setup().get();
        click(types.findViewById(R.id.rl_reading));
        assertTrue(types.isFinishing());
        // Delivers the picker's result code to the add screen as if the picker had returned, with
        // no data intent.
        shadowOf(screen).receiveResult(typeIntent, shadowOf(types).getResultCode(), null);

        View deskLamp = Rooms.withText(screen.findViewById(R.id.lv_device), "Desk lamp");
        View row = deskLamp;
        // Climbs from the "Desk lamp" text up the parents until a view holding cb_select is
        // reached, which is the row of that device.
        while (row.findViewById(R.id.cb_select) == null) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.cb_select));
        click(screen.findViewById(R.id.tv_right));

        waitFor(() -> scene("Reading") != null);
        waitFor(screen::isFinishing);
        // The reading type was picked, and the test expects it to be stored as scene type 6.
        assertEquals(6, scene("Reading").getSceneType());
        // the gateway's own list: the new scene holds the desk lamp
        SerialHandler.getInstance().getSceneList();
        waitFor(() -> {
            List<Integer> devices = scene("Reading").getDvsNums();
            // Device 3 is the desk lamp, the same number the next test reads levels from.
            return devices != null && devices.contains(3);
        });
    }

    private static View row(AddSceneActivityNew screen, String name) {
        View row = Rooms.withText(screen.findViewById(R.id.lv_device), name);
        // Climbs to the row's root rl_root, so that controls anywhere in the row can be found from
        // it.
        while (row.getId() != R.id.rl_root) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void aLampSwitchedOnInASceneKeepsItsOwnBrightness() {
        AddSceneActivityNew screen = Robolectric.buildActivity(AddSceneActivityNew.class,
                new Intent().putExtra("roomId", 2)).setup().visible().get();
        ((EditText) screen.findViewById(R.id.et_scene)).setText("Desk");
        // the dimmable lamp's slider is moved to 100, then the desk lamp (off, level 254) is switched on
        SeekBar level = row(screen, "Dimmable lamp").findViewById(R.id.sb_lamp);
        // The listener is called by hand around setProgress, as a drag would, because setProgress
        // alone does not start or stop tracking.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(level).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(level);
        level.setProgress(100);
        listener.onStopTrackingTouch(level);
        View deskLamp = row(screen, "Desk lamp");
        click(deskLamp.findViewById(R.id.cb_select));
        click(deskLamp.findViewById(R.id.sc_power));
        click(screen.findViewById(R.id.tv_right));
        waitFor(() -> scene("Desk") != null);
        waitFor(screen::isFinishing);

        // recalled, the scene puts the desk lamp on at its own level
        SerialHandler.getInstance().setDeviceLevel(3, 50);
        // The level is set to 50 first, so any change after the recall can only come from the
        // scene.
        waitFor(() -> state(3, "level") == 50);
        SerialHandler.getInstance().recallScene(scene("Desk").getScnId(), 2);
        waitFor(() -> state(3, "level") != 50);
        // 254 is the desk lamp's own level, so the recall must not apply the dimmable lamp's
        // slider value of 100 to it.
        assertEquals(254, state(3, "level"));
    }

    @Test
    public void aPulledRefreshRebuildsTheDeviceListOnTheScreensThread() throws InterruptedException {
        AddSceneActivityNew screen = Robolectric.buildActivity(AddSceneActivityNew.class,
                new Intent().putExtra("roomId", 2)).setup().visible().get();
        // This is the same list instance the adapter reads; removing a row makes the rebuild show
        // up as a change in size.
        List<AppDevices> shown = Config.AddSceneDeviceList;
        int rows = shown.size();
        shown.remove(0);
        screen.onRefresh();
        // The sleep is real time, leaving the reload started by onRefresh time to complete off the
        // main thread.
        Thread.sleep(2500);
        // the reload is due, but the list the adapter reads changes only when the screen's thread takes it
        assertEquals(rows - 1, shown.size());
        shadowOf(Looper.getMainLooper()).idle();
        // Running the main looper applies the rebuild, which brings back the removed row.
        assertEquals(rows, shown.size());
    }
}
