package com.calvilia.megaman.schedule.addduskdawn;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.schedule.addspecial.SenceSelectActivity;
import com.calvilia.megaman.security.setting.SceurityConditionLightActivity;
import com.calvilia.megaman.security.setting.SelectSensorDeviceActivity;
import com.calvilia.megaman.setting.management.schedule.ScheduleTypeActivity;
import com.calvilia.megaman.v4.automate.StandInGateway;
import com.calvilia.sdk30.global.types.IFTTTEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class AddDuskDawnActivityTest {

    @Before
    public void setUp() {
        StandInGateway.connect();
    }

    /** Picks a scene through SenceSelectActivity (request 101 sunrise, 102 sunset) and hands it back. */
    private static AppScenes pickScene(AddDuskDawnActivity editor, int row, int position) {
        click(editor.findViewById(row));
        // The editor opened the picker for a result; Robolectric only records that start, so the
        // picker is built from the same intent below.
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(SenceSelectActivity.class, started).setup().get();
        ListView list = picker.findViewById(R.id.lv_select_sence);
        // The item is read before the click, so the scene returned is the one shown at that row.
        AppScenes scene = (AppScenes) list.getAdapter().getItem(position);
        list.performItemClick(null, position, position);
        // Hands the picker's result code and intent back to the editor as if the picker had
        // finished; without it the editor never learns the chosen scene.
        shadowOf(editor).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return scene;
    }

    private static AddDuskDawnActivity open() {
        ScheduleTypeActivity types = Robolectric.buildActivity(ScheduleTypeActivity.class).setup().get();
        click(types.findViewById(R.id.rl_type_dtd));
        // The editor gets exactly the intent ScheduleTypeActivity started, with whatever extras
        // that screen adds for the dusk/dawn type.
        return Robolectric.buildActivity(AddDuskDawnActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
    }

    /** Saves the rule and reads the gateway's task list back: the new rule is the third task. */
    private static AppTasks2 save(AddDuskDawnActivity editor) {
        click(editor.findViewById(R.id.tv_right));
        // The editor finishes once it has accepted and sent the rule, so the gateway is asked for
        // its list only after that.
        waitFor(editor::isFinishing);
        // Emptied first so the wait below sees the freshly answered list, not the two tasks left
        // by setUp.
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        // Two tasks from setUp plus the new rule make three, and index 2 takes the gateway's last
        // entry as the new one.
        waitFor(() -> Config.AllTaskList.size() == 3);
        return Config.AllTaskList.get(2);
    }

    @Test
    public void aDuskDawnRuleFromTheRuleEditorsIsKeptByTheGateway() {
        AddDuskDawnActivity editor = open();
        ((EditText) editor.findViewById(R.id.et_room)).setText("Dusk and dawn");
        AppScenes sunrise = pickScene(editor, R.id.rl_sunrise_scene, 0);
        AppScenes sunset = pickScene(editor, R.id.rl_sunset_scene, 1);

        AppTasks2 task = save(editor);
        assertEquals("Dusk and dawn", task.getIftttName());
        assertEquals(IFTTTEnum.IFT_TYP_SSUN.getCode(), task.getIftttType());
        // Triggers hold the sunrise scene's id first, then the sunset scene's id.
        assertArrayEquals(new int[]{sunrise.getScnId(), sunset.getScnId()}, task.getIftttTriggers());
        assertEquals(1, task.getRiseEnable());
        assertEquals(1, task.getSetEnable());
        // the day the editor starts with: today, Sunday = bit 0 ... Saturday = bit 6
        assertEquals(1 << (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1), task.getWeek());
    }

    @Test
    public void aLampSetForSunsetIsKeptInTheSunsetActions() {
        AddDuskDawnActivity editor = open();
        AppScenes sunrise = pickScene(editor, R.id.rl_sunrise_scene, 0);
        // The sunset side is switched to device actions before its add-device button is tapped.
        click(editor.findViewById(R.id.tv_device_sunset));
        click(editor.findViewById(R.id.btn_add_device_sunset));
        Activity devices = Robolectric.buildActivity(SelectSensorDeviceActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        RecyclerView list = devices.findViewById(R.id.rv_device);
        AppDevices lamp = (AppDevices) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Activity setting = Robolectric.buildActivity(SceurityConditionLightActivity.class,
                shadowOf(devices).getNextStartedActivity()).setup().get();
        click(setting.findViewById(R.id.tv_right));

        AppTasks2 task = save(editor);
        // With a device instead of a sunset scene, the second trigger is 0.
        assertArrayEquals(new int[]{sunrise.getScnId(), 0}, task.getIftttTriggers());
        assertEquals(0, task.getSdkSceneDevices().size());
        // The lamp lands in the second device list, which the test checks for the sunset side,
        // while the first list stays empty.
        assertEquals(lamp.getDvcNum(), task.getSdkSceneDevicesSec().get(0).getNum());
    }

    @Test
    public void aRuleWithoutASunsetActionIsRefused() {
        AddDuskDawnActivity editor = open();
        pickScene(editor, R.id.rl_sunrise_scene, 0);
        click(editor.findViewById(R.id.tv_right));
        // Saving with no sunset action shows this toast and leaves the editor open.
        assertEquals(editor.getString(R.string.scn_not_null), ShadowToast.getTextOfLatestToast());
        assertFalse(GatewayStandIn.received().contains(0x40));
    }
}
