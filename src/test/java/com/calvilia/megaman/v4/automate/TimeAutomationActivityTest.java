package com.calvilia.megaman.v4.automate;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.v4.AddAutomaionActivity;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class TimeAutomationActivityTest {

    @Before
    public void setUp() {
        StandInGateway.connect();
    }

    @Test
    public void aNewTimeAutomationIsKeptByTheGateway() {
        AddAutomaionActivity chooser = Robolectric.buildActivity(AddAutomaionActivity.class).setup().get();
        // The editor is built from the intent the chooser queued through cv_time, and the chooser
        // too is expected to be finishing after the save.
        click(chooser.findViewById(R.id.cv_time));
        Intent started = shadowOf(chooser).getNextStartedActivity();
        TimeAutomationActivity editor = Robolectric.buildActivity(TimeAutomationActivity.class, started).setup().get();

        ((EditText) editor.findViewById(R.id.et_automation_name)).setText("Morning lights");
        click(editor.findViewById(R.id.rl_time_of_day));
        // Tapping Sunday adds it to the preset day, so the week value below has two bits set.
        click(editor.findViewById(R.id.btn_sun));
        click(editor.findViewById(R.id.cv_next));
        click(editor.findViewById(R.id.tv_scenes));
        RecyclerView scenes = editor.findViewById(R.id.rv_scenes);
        ((CheckBox) scenes.getChildAt(0).findViewById(R.id.cb_select)).setChecked(true);
        click(editor.findViewById(R.id.cv_done));

        waitFor(editor::isFinishing);
        assertTrue(chooser.isFinishing());
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == 3);
        AppTasks2 task = Config.AllTaskList.get(2);
        assertEquals("Morning lights", task.getIftttName());
        assertEquals(1, task.getIftttType());
        // Monday (bit 1, preset on a new automation) and Sunday (bit 0)
        assertEquals(0x03, task.getIftttTimeWeek());
        // The test sets no hour, so 8 is the hour the editor keeps when the time of day is left as
        // it opens.
        assertEquals(8, task.getIftttTimeHour());
        assertEquals(Config.AllSceneList.get(0).getScnId(), task.getIftttTriggers()[0]);
        assertTrue(GatewayStandIn.received().contains(0x40));
    }

    @Test
    public void theFirstStepRefusesALongNameNoWeekdayAndAPeriodEndingBeforeItStarts() {
        TimeAutomationActivity editor = Robolectric.buildActivity(TimeAutomationActivity.class).setup().get();
        View secondStep = editor.findViewById(R.id.view_second_step);

        ((EditText) editor.findViewById(R.id.et_automation_name)).setText("A name that is longer than 32 bytes");
        // The name is 35 ASCII characters, more than the 32 bytes the test name allows, so step
        // one refuses with name_too_long.
        click(editor.findViewById(R.id.cv_next));
        assertEquals(editor.getString(R.string.name_too_long), ShadowToast.getTextOfLatestToast());

        ((EditText) editor.findViewById(R.id.et_automation_name)).setText("Evening");
        // Tapping Monday clears the preset day, leaving no weekday and giving the task_timer_week
        // toast.
        click(editor.findViewById(R.id.btn_mon));
        click(editor.findViewById(R.id.cv_next));
        assertEquals(editor.getString(R.string.task_timer_week), ShadowToast.getTextOfLatestToast());

        click(editor.findViewById(R.id.btn_fri));
        click(editor.findViewById(R.id.rl_period_of_time));
        ((TextView) editor.findViewById(R.id.tv_period_hour_2)).setText("07");
        // With the period's end hour set to 07, the period ends before it starts, and step two
        // stays hidden.
        click(editor.findViewById(R.id.cv_next));
        assertEquals(editor.getString(R.string.start_less_than_end), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, secondStep.getVisibility());

        ((TextView) editor.findViewById(R.id.tv_period_hour_2)).setText("20");
        // An end hour of 20 lies after the start, so the same tap now reveals step two.
        click(editor.findViewById(R.id.cv_next));
        assertEquals(View.VISIBLE, secondStep.getVisibility());
    }

    @Test
    public void withThirtyTasksNoNewOneIsSent() {
        TimeAutomationActivity editor = Robolectric.buildActivity(TimeAutomationActivity.class).setup().get();
        click(editor.findViewById(R.id.cv_next));
        click(editor.findViewById(R.id.tv_scenes));
        RecyclerView scenes = editor.findViewById(R.id.rv_scenes);
        ((CheckBox) scenes.getChildAt(0).findViewById(R.id.cb_select)).setChecked(true);
        GatewayStandIn.reset();
        // filled just before the tap: a task list the gateway answers late would drop tasks it does not hold
        while (Config.AllTaskList.size() < 30) {
            // Blank tasks bring the local list to 30, the count at which the editor refuses with
            // ift_count_max.
            Config.AllTaskList.add(new AppTasks2());
        }
        click(editor.findViewById(R.id.cv_done));

        assertEquals(editor.getString(R.string.ift_count_max), ShadowToast.getTextOfLatestToast());
        // Once it refuses, the editor stays open and sends nothing to the gateway.
        assertFalse(editor.isFinishing());
        assertTrue(GatewayStandIn.received().isEmpty());
    }

    @Test
    public void aLampTickedAndSwitchedOnInTheListStaysTheTimersActionWhenTheGatewayReportsIt() {
        TimeAutomationActivity editor = Robolectric.buildActivity(TimeAutomationActivity.class).setup().get();
        click(editor.findViewById(R.id.rl_time_of_day));
        click(editor.findViewById(R.id.cv_next));
        click(editor.findViewById(R.id.tv_devices));
        RecyclerView devices = editor.findViewById(R.id.rv_devices);
        // Position 1 is the dimmable lamp, device 2, which the later assertions expect as the
        // action.
        devices.scrollToPosition(1);
        waitFor(() -> devices.findViewHolderForAdapterPosition(1) != null);
        View lamp = devices.findViewHolderForAdapterPosition(1).itemView;
        CheckBox power = lamp.findViewById(R.id.cb_power);
        // the row's tick, name and switch stand side by side on one line
        int[] tick = new int[2];
        int[] name = new int[2];
        int[] on = new int[2];
        lamp.findViewById(R.id.cb_select).getLocationInWindow(tick);
        lamp.findViewById(R.id.tv_lamp).getLocationInWindow(name);
        power.getLocationInWindow(on);
        // Window x rises from tick to name to switch, and the tick's y is within one switch height
        // of the switch's y.
        assertTrue(tick[0] < name[0] && name[0] < on[0] && Math.abs(tick[1] - on[1]) < power.getHeight());
        click(lamp.findViewById(R.id.cb_select));
        // The switch is marked pressed before the click, the state a real touch would leave.
        power.setPressed(true);
        click(power);
        // the dimmable lamp goes on at the gateway, which reports its new state
        waitFor(() -> DataUtils.getDvcById(2).getState() == 1);
        click(editor.findViewById(R.id.cv_done));

        waitFor(editor::isFinishing);
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == 3);
        // The kept action is device 2 with stt 1, the ticked row and the state the switch set.
        assertEquals(2, Config.AllTaskList.get(2).getSdkSceneDevices().get(0).getNum());
        assertEquals(1, Config.AllTaskList.get(2).getSdkSceneDevices().get(0).getStt());
    }

    @Test
    public void aLampSwitchedOnFromItsEditButtonAloneIsTickedAndKeptAsTheTimersAction() {
        TimeAutomationActivity editor = Robolectric.buildActivity(TimeAutomationActivity.class).setup().get();
        click(editor.findViewById(R.id.rl_time_of_day));
        click(editor.findViewById(R.id.cv_next));
        click(editor.findViewById(R.id.tv_devices));
        RecyclerView devices = editor.findViewById(R.id.rv_devices);
        devices.scrollToPosition(1);
        waitFor(() -> devices.findViewHolderForAdapterPosition(1) != null);
        // the dimmable lamp (device 2, off at the gateway), not ticked: its edit button only
        click(devices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_edit));
        AutomationLightSettingActivity light = Robolectric.buildActivity(AutomationLightSettingActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        // cb_light_control switches the light on in the settings screen, and tv_done closes it
        // back to the editor.
        click(light.findViewById(R.id.cb_light_control));
        click(light.findViewById(R.id.tv_done));
        // The holder is looked up afresh before the tick is read, with a wait in case the row is
        // not bound at that moment.
        waitFor(() -> devices.findViewHolderForAdapterPosition(1) != null);
        assertTrue(((CheckBox) devices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_select)).isChecked());

        click(editor.findViewById(R.id.cv_done));
        waitFor(editor::isFinishing);
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == 3);
        // As in the previous test, device 2 with stt 1 is kept, even though only the settings
        // screen ticked the row.
        assertEquals(2, Config.AllTaskList.get(2).getSdkSceneDevices().get(0).getNum());
        assertEquals(1, Config.AllTaskList.get(2).getSdkSceneDevices().get(0).getStt());
    }
}
