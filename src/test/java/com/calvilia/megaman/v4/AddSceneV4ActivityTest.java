/*
 * Creates and edits scenes through AddSceneV4Activity and checks the result at the gateway, not
 * only on the screen. The scene helper looks a scene up by name in Config.AllSceneList and returns
 * null until it arrives, so the waits are written on it.
 */
package com.calvilia.megaman.v4;

import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.v4.room.Rooms;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddSceneV4ActivityTest {

    @Before
    public void setUp() {
        Rooms.connect();
    }

    /**
     * Returns the first scene whose name matches, or null. A scene with a null name does not
     * throw, because equals is called on the argument.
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
    public void aNewSceneKeepsThePickedDeviceInTheStateSet() {
        // Room 2 shows as Bedroom in the title, and the new scene must carry 2 as its group id.
        AddSceneV4Activity screen = Robolectric.buildActivity(AddSceneV4Activity.class,
                new Intent().putExtra("roomId", 2)).setup().visible().get();
        assertEquals("Bedroom", ((TextView) screen.findViewById(R.id.tv_select_title)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_scene_name)).setText("Reading");
        View deskLamp = Rooms.item(Rooms.withText(screen.findViewById(R.id.rv_devices), "Desk lamp"));
        click(deskLamp.findViewById(R.id.cb_select));
        CheckBox power = deskLamp.findViewById(R.id.cb_power);
        // The box is marked pressed only for the duration of the click, as it would be under a
        // finger.
        power.setPressed(true);
        click(power);
        power.setPressed(false);
        click(screen.findViewById(R.id.tv_done));

        waitFor(() -> scene("Reading") != null);
        waitFor(screen::isFinishing);
        assertEquals(2, scene("Reading").getScnGrpId());
        // the lamp showed the state picked; off again, the scene's recall puts it back
        SerialHandler.getInstance().setDeviceSwitchState(3, 0);
        waitFor(() -> state(3, "on") == 0);
        SerialHandler.getInstance().recallScene(scene("Reading").getScnId(), 2);
        waitFor(() -> state(3, "on") == 1);
    }

    @Test
    public void editingASceneTakesTheUntickedDeviceOut() {
        // Good night is opened for editing with the desk lamp already ticked.
        AddSceneV4Activity screen = Robolectric.buildActivity(AddSceneV4Activity.class,
                new Intent().putExtra("scene", scene("Good night"))).setup().visible().get();
        View deskLamp = Rooms.item(Rooms.withText(screen.findViewById(R.id.rv_devices), "Desk lamp"));
        CheckBox tick = deskLamp.findViewById(R.id.cb_select);
        assertTrue(tick.isChecked());
        click(tick);
        click(screen.findViewById(R.id.tv_done));
        waitFor(screen::isFinishing);

        // the gateway's own list: the scene keeps the other two devices
        Config.AllSceneList.clear();
        SerialHandler.getInstance().getSceneList();
        waitFor(() -> scene("Good night") != null && scene("Good night").getDvsNums() != null
                && scene("Good night").getDvsNums().size() == 2);
        assertFalse(scene("Good night").getDvsNums().contains(3));
    }
}
