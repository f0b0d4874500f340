/*
 * Hosts the automation tab fragment in a bare AppCompatActivity and works on the two tasks
 * StandInGateway.connect leaves at the gateway. One test flips a task's power switch and checks
 * that only that task becomes disabled. The other opens a timer from the list and edits it, then
 * checks that the same task number is changed rather than a new one added.
 */
package com.calvilia.megaman.v4.automate;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class ScheduleV4FragmentTest {

    @Before
    public void setUp() {
        StandInGateway.connect();
    }

    @Test
    public void theTabListsTheGatewaysTasksAndItsSwitchDisablesOne() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ScheduleV4Fragment.newInstance("")).commitNow();
        RecyclerView tasks = host.findViewById(R.id.rv_schedule);
        // Waits for both tasks in the adapter and at least one laid-out row, since getChildAt(0)
        // below needs a bound view.
        waitFor(() -> tasks.getAdapter().getItemCount() == 2 && tasks.getChildCount() > 0);

        CheckBox power = tasks.getChildAt(0).findViewById(R.id.cb_power);
        assertTrue(power.isChecked());
        // The switch is marked pressed before the programmatic click, the state a real touch
        // leaves on it.
        power.setPressed(true);
        power.performClick();
        waitFor(() -> GatewayStandIn.received().contains(0x43));

        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == 2);
        // Only the first task, whose switch was tapped, reads disabled; the second keeps enable 1.
        assertEquals(0, Config.AllTaskList.get(0).getIftttEnable());
        assertEquals(1, Config.AllTaskList.get(1).getIftttEnable());
    }

    @Test
    public void aTimerOpenedFromTheTabIsChangedInPlaceAtTheGateway() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ScheduleV4Fragment.newInstance("")).commitNow();
        RecyclerView tasks = host.findViewById(R.id.rv_schedule);
        waitFor(() -> tasks.getChildCount() > 0);
        // Tapping the first row queues TimeAutomationActivity with that task, and the editor is
        // built from that same intent.
        click(tasks.getChildAt(0));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TimeAutomationActivity.class.getName(), started.getComponent().getClassName());
        TimeAutomationActivity editor = Robolectric.buildActivity(TimeAutomationActivity.class, started).setup().get();

        // "Wake up", 07:00 every day: renamed, at 09:30, no longer on Saturdays
        assertEquals("Wake up", ((EditText) editor.findViewById(R.id.et_automation_name)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_automation_name)).setText("Wake up late");
        ((TextView) editor.findViewById(R.id.tv_time_of_day_hour)).setText("09");
        ((TextView) editor.findViewById(R.id.tv_time_of_day_min)).setText("30");
        // btn_sat toggles Saturday off on a task set for every day.
        click(editor.findViewById(R.id.btn_sat));
        click(editor.findViewById(R.id.cv_next));
        click(editor.findViewById(R.id.cv_done));
        waitFor(editor::isFinishing);

        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        // Still two tasks, so the edit replaced the timer instead of adding a third.
        waitFor(() -> Config.AllTaskList.size() == 2);
        AppTasks2 task = Config.AllTaskList.get(0);
        assertEquals(1, task.getIftttNumber());
        assertEquals("Wake up late", task.getIftttName());
        assertEquals(9, task.getIftttTimeHour());
        assertEquals(30, task.getIftttTimeMinute());
        // 0x3F is the six low weekday bits, with Sunday at bit 0 and Monday at bit 1 as in
        // TimeAutomationActivityTest, and Saturday's bit cleared.
        assertEquals(0x3F, task.getIftttTimeWeek());
        // The timer's action device, number 1, is carried over unchanged.
        assertEquals(1, task.getSdkSceneDevices().get(0).getNum());
    }
}
