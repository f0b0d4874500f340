/*
 * Builds time automations in TimeAutomationActivity, sets one lamp on
 * AutomationLightSettingActivity, then fetches the task list back from the gateway to check what
 * was stored. The light screen is started by hand from the Intent the editor recorded, because
 * Robolectric only records started activities. The refetch is awaited at three tasks, and the new
 * task is read at index 2.
 */
package com.calvilia.megaman.v4.automate;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutomationLightSettingActivityTest {

    @Before
    public void setUp() {
        StandInGateway.connect();
    }

    @Test
    public void aLampSetOnTheLightScreenIsTheTimersActionAtTheGateway() {
        TimeAutomationActivity editor = Robolectric.buildActivity(TimeAutomationActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.et_automation_name)).setText("Lamp at eight");
        // Time of day is chosen, then next leads to the step where devices are picked.
        click(editor.findViewById(R.id.rl_time_of_day));
        click(editor.findViewById(R.id.cv_next));
        click(editor.findViewById(R.id.tv_devices));
        RecyclerView devices = editor.findViewById(R.id.rv_devices);
        // the dimmable lamp (device 2, off at the gateway)
        devices.scrollToPosition(1);
        // Scrolling takes effect in a later layout pass, so the holder for position 1 is awaited
        // before it is used.
        waitFor(() -> devices.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder lamp = devices.findViewHolderForAdapterPosition(1);
        // The lamp is selected first, then edit opens the light screen for it.
        click(lamp.itemView.findViewById(R.id.cb_select));
        click(lamp.itemView.findViewById(R.id.btn_edit));

        Intent started = shadowOf(editor).getNextStartedActivity();
        AutomationLightSettingActivity light = Robolectric.buildActivity(AutomationLightSettingActivity.class, started)
                .setup().get();
        // the user drags the brightness to 100; the lamp shows it live
        SeekBar bright = light.findViewById(R.id.sb_light);
        // The listener's start and stop calls are made directly around setProgress, to match a
        // drag from start to finish.
        shadowOf(bright).getOnSeekBarChangeListener().onStartTrackingTouch(bright);
        bright.setProgress(100);
        shadowOf(bright).getOnSeekBarChangeListener().onStopTrackingTouch(bright);
        // both level commands (while and after dragging) answered before the user taps done
        waitFor(() -> shadowOf(light.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "ac_dvc_sta_chg".equals(i.getAction())).count() >= 2);
        click(light.findViewById(R.id.tv_done));
        // Done must close the light screen at once, without waiting for anything else.
        assertEquals(true, light.isFinishing());

        click(editor.findViewById(R.id.cv_done));
        waitFor(editor::isFinishing);
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        // The refetched list holds the two earlier tasks plus this one. Its only action must be
        // device 2 on at level 100.
        waitFor(() -> Config.AllTaskList.size() == 3);
        AppTasks2 task = Config.AllTaskList.get(2);
        assertEquals("Lamp at eight", task.getIftttName());
        assertEquals(1, task.getSdkSceneDevices().size());
        ScenceAppDevices action = task.getSdkSceneDevices().get(0);
        assertEquals(2, action.getNum());
        assertEquals(1, action.getStt());
        assertEquals(100, action.getLvl());
    }

    @Test
    public void aColourTemperatureAndFlashPickedOnTheLightScreenAreKeptWithTheDevice() {
        TimeAutomationActivity editor = Robolectric.buildActivity(TimeAutomationActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.et_automation_name)).setText("Warm desk");
        click(editor.findViewById(R.id.rl_time_of_day));
        click(editor.findViewById(R.id.cv_next));
        click(editor.findViewById(R.id.tv_devices));
        RecyclerView devices = editor.findViewById(R.id.rv_devices);
        // the desk lamp (device 3, colour temperature 370 at the gateway)
        devices.scrollToPosition(2);
        // Position 2 is awaited the same way before its holder is read.
        waitFor(() -> devices.findViewHolderForAdapterPosition(2) != null);
        RecyclerView.ViewHolder lamp = devices.findViewHolderForAdapterPosition(2);
        click(lamp.itemView.findViewById(R.id.cb_select));
        click(lamp.itemView.findViewById(R.id.btn_edit));

        AutomationLightSettingActivity light = Robolectric.buildActivity(AutomationLightSettingActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        // the warm end of the colour temperature picker: 500 mired; then flashing
        light.findViewById(R.id.temp_picker).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        click(light.findViewById(R.id.cb_flash));
        click(light.findViewById(R.id.tv_done));
        // The last broadcast with the action device carries the edited AppDevices. reduce keeps
        // the last match, and get throws if none was sent.
        AppDevices edited = (AppDevices) shadowOf(light.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "device".equals(i.getAction())).reduce((a, b) -> b).get().getSerializableExtra("device");
        assertEquals(3, edited.getDvcNum());
        assertEquals(1, edited.getFlash());

        // Saving the task and fetching the list again shows that device 3's action reached the
        // gateway with 500 as its temperature.
        click(editor.findViewById(R.id.cv_done));
        waitFor(editor::isFinishing);
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == 3);
        ScenceAppDevices action = Config.AllTaskList.get(2).getSdkSceneDevices().get(0);
        assertEquals(3, action.getNum());
        assertEquals(500, action.getTem());
    }
}
