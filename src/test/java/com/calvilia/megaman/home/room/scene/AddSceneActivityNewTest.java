package com.calvilia.megaman.home.room.scene;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddSceneActivityNewTest {

    @Before
    public void setUp() {
        Rooms.connect();
    }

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
        Intent typeIntent = shadowOf(screen).getNextStartedActivity();
        SceneTypeActivity types = Robolectric.buildActivity(SceneTypeActivity.class, typeIntent).setup().get();
        click(types.findViewById(R.id.rl_reading));
        assertTrue(types.isFinishing());
        shadowOf(screen).receiveResult(typeIntent, shadowOf(types).getResultCode(), null);

        View deskLamp = Rooms.withText(screen.findViewById(R.id.lv_device), "Desk lamp");
        View row = deskLamp;
        while (row.findViewById(R.id.cb_select) == null) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.cb_select));
        click(screen.findViewById(R.id.tv_right));

        waitFor(() -> scene("Reading") != null);
        waitFor(screen::isFinishing);
        assertEquals(6, scene("Reading").getSceneType());
        // the gateway's own list: the new scene holds the desk lamp
        SerialHandler.getInstance().getSceneList();
        waitFor(() -> {
            List<Integer> devices = scene("Reading").getDvsNums();
            return devices != null && devices.contains(3);
        });
    }
}
