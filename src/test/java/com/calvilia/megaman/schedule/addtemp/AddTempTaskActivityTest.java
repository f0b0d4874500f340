/*
 * Tests AddTempTaskActivity, the colour-temperature rule editor. The editor is opened from the
 * rule-type screen, given rooms, a lamp or a manual time period, and saved, and the rule is read
 * back through SerialHandler. setUp waits until Config.NomalGroupList holds three rooms, and
 * openAndPickRoom waits for the editor's room list to show all three before ticking the second.
 * savedTask both presses save and reads back, so a test that expects a refusal presses tv_right
 * itself. pickTime returns the time text the editor shows, and the manual-period test compares
 * that text with the saved hours and minutes.
 */
package com.calvilia.megaman.schedule.addtemp;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ListView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.security.setting.adapter.SelectSensorDeviceAdapter;
import com.calvilia.megaman.setting.management.schedule.ScheduleTypeActivity;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v4.automate.StandInGateway;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.global.types.IFTTTEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AddTempTaskActivityTest {

    /**
     * Editor under test, built by openAndPickRoom or directly by a test.
     */
    private AddTempTaskActivity editor;

    @Before
    public void setUp() {
        StandInGateway.connect();
        // The room helpers and the three-row wait in openAndPickRoom depend on all three rooms
        // being loaded first.
        waitFor(() -> Config.NomalGroupList.size() == 3);
    }

    /** Opens the editor from the rule kinds and ticks the second room. */
    private AppGroups openAndPickRoom() {
        ScheduleTypeActivity types = Robolectric.buildActivity(ScheduleTypeActivity.class).setup().get();
        click(types.findViewById(R.id.rl_type_clr_temp));
        editor = Robolectric.buildActivity(AddTempTaskActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
        ListView rooms = editor.findViewById(R.id.rv_grp);
        // All three rooms must be laid out, so getChildAt(1) is the second room.
        waitFor(() -> rooms.getChildCount() == 3);
        click(rooms.getChildAt(1).findViewById(R.id.cb_choose));
        // The ticked room's group id is what the saved rule should carry as its trigger.
        return (AppGroups) rooms.getAdapter().getItem(1);
    }

    private AppTasks2 savedTask() {
        // Presses save and waits on isFinishing so the read-back follows the save; three entries
        // are expected and the new rule is taken as the last.
        click(editor.findViewById(R.id.tv_right));
        waitFor(editor::isFinishing);
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == 3);
        return Config.AllTaskList.get(2);
    }

    /** Picks a time in the TimePickerFragment the row opens: the hour wheel dragged up by a share of its height. */
    private String pickTime(int row, float share) {
        click(editor.findViewById(row));
        // The time picker is a DialogFragment found by its "TimePickerFragment" tag.
        Dialog picker = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("TimePickerFragment")).getDialog();
        View hours = picker.findViewById(R.id.hour_wheel);
        long t = SystemClock.uptimeMillis();
        hours.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        // No move event is sent: the wheel gets the whole jump in the up event, 50 ms after the
        // down, share times its height above the down point.
        hours.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 100 - hours.getHeight() * share, 0));
        click(picker.findViewById(R.id.tv_ok));
        // ll_start reads back tv_start_time and any other row reads tv_end_time.
        return ((TextView) editor.findViewById(row == R.id.ll_start ? R.id.tv_start_time : R.id.tv_end_time)).getText().toString();
    }

    @Test
    public void aColourTemperatureRuleFromTheRuleEditorsIsKeptByTheGateway() {
        AppGroups room = openAndPickRoom();
        ((EditText) editor.findViewById(R.id.et_task_name)).setText("Daylight");

        AppTasks2 task = savedTask();
        assertEquals("Daylight", task.getIftttName());
        assertEquals(IFTTTEnum.IFT_TYP_ACT.getCode(), task.getIftttType());
        // The triggers hold exactly the ticked room's group id.
        assertArrayEquals(new int[]{room.getGroup_id()}, task.getIftttTriggers());
    }

    @Test
    public void aManualPeriodMustStartBeforeItEnds() {
        openAndPickRoom();
        // tv_manual switches the rule to a manual period with start and end rows.
        click(editor.findViewById(R.id.tv_manual));
        String start = pickTime(R.id.ll_start, 1 / 3f);
        // Reset so the check below sees only the toast from this save attempt.
        ShadowToast.reset();
        click(editor.findViewById(R.id.tv_right));
        assertEquals(editor.getString(R.string.start_less_than_end), ShadowToast.getTextOfLatestToast());

        // The end wheel goes up two thirds of its height, twice as far as the start, and this time
        // the save goes through.
        String end = pickTime(R.id.ll_end, 2 / 3f);
        AppTasks2 task = savedTask();
        // The saved hour and minute are formatted as the editor shows them, for example hour 7 and
        // minute 5 give "07:05", so the shown and stored times must match.
        assertEquals(start, String.format("%02d:%02d", task.getStartHour(), task.getStartMin()));
        assertEquals(end, String.format("%02d:%02d", task.getEndHour(), task.getEndMin()));
    }

    @Test
    public void aRuleOnALampPickedFromTheLightListIsKept() {
        ScheduleTypeActivity types = Robolectric.buildActivity(ScheduleTypeActivity.class).setup().get();
        click(types.findViewById(R.id.rl_type_clr_temp));
        editor = Robolectric.buildActivity(AddTempTaskActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
        click(editor.findViewById(R.id.tv_device_patter));
        click(editor.findViewById(R.id.btn_add_device));
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The light list is started for a result, so its intent comes from
        // getNextStartedActivityForResult and is kept for receiveResult.
        Activity lights = Robolectric.buildActivity(SelectLightDeviceActivity.class, started).setup().get();
        RecyclerView list = lights.findViewById(R.id.rv_device);
        AppDevices lamp = Config.AllDeviceList.stream().filter(DeviceTypeUtils::isColorTemp).findFirst().get();
        // indexOf relies on AppDevices equality and gives -1 if the lamp is missing; the index is
        // then used as a child index, which matches only while the list shows from position 0.
        int row = ((SelectSensorDeviceAdapter) list.getAdapter()).getData().indexOf(lamp);
        click(list.getChildAt(row));
        shadowOf(editor).receiveResult(started, shadowOf(lights).getResultCode(), shadowOf(lights).getResultIntent());

        AppTasks2 task = savedTask();
        // A rule set on a lamp keeps no room triggers, and its first device action carries the
        // lamp's device number.
        assertEquals(0, task.getIftttTriggers().length);
        assertEquals(lamp.getDvcNum(), task.getSdkSceneDevices().get(0).getNum());
    }

    @Test
    public void openingARuleForEditLeavesTheAppsDeviceAsItWas() {
        // Optional.get throws if no device passes isColorTemp, so the test needs at least one such
        // lamp.
        AppDevices lamp = Config.AllDeviceList.stream().filter(DeviceTypeUtils::isColorTemp).findFirst().get();
        int bright = lamp.getBright();
        ScenceAppDevices action = new ScenceAppDevices();
        action.setNum(lamp.getDvcNum());
        // A level the lamp does not have, 20 when its brightness is 10 and 10 otherwise, so a
        // write of the action into the shared device would show in the last check.
        action.setLvl(bright == 10 ? 20 : 10);
        AppTasks2 task = new AppTasks2();
        task.setIftttTriggers(new int[0]);
        task.setSdkSceneDevices(Collections.singletonList(action));

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddTempTaskActivity.class).putExtra("task", task);
        editor = Robolectric.buildActivity(AddTempTaskActivity.class, edit).setup().get();
        // The single action in the task gives one row in the device list, while the lamp's
        // brightness must stay as it was.
        assertEquals(1, ((ListView) editor.findViewById(R.id.lv_device)).getAdapter().getCount());
        assertEquals(bright, lamp.getBright());
    }
}
