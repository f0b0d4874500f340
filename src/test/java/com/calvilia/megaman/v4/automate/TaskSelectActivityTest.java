/*
 * Builds a motion-switch rule in MotionTaskActivity with separate day and night actions chosen in
 * TaskSelectActivity, and checks what the gateway keeps. The pick helper handles list pickers for
 * the sensor and the room, and select opens the day or night chooser. Each result is passed back
 * to the editor by hand with receiveResult before the next step.
 */
package com.calvilia.megaman.v4.automate;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.schedule.selectlist.SelectListActivity;
import com.calvilia.megaman.schedule.selectlist.SelectRoomsActivity;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskSelectActivityTest {

    @Before
    public void setUp() {
        StandInGateway.connect();
    }

    @Test
    public void aMotionSwitchWithADayScenePickedAndANightLampIsKeptByTheGateway() {
        MotionTaskActivity editor = Robolectric.buildActivity(MotionTaskActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.et_automation_name)).setText("Bedroom motion");
        pick(editor, R.id.cv_select_sensor, SelectListActivity.class, "Motion sensor");
        click(editor.findViewById(R.id.rl_action));
        Dialog actions = ShadowDialog.getLatestDialog();
        click(actions.findViewById(R.id.tv_motion_switch));
        // Picking the room decides what the day chooser offers: only the Bedroom's single scene,
        // as the count assertion below checks.
        pick(editor, R.id.rl_choose_room, SelectRoomsActivity.class, "Bedroom");

        // by day: the bedroom's scene
        TaskSelectActivity day = select(editor, R.id.cv_select_day);
        RecyclerView scenes = day.findViewById(R.id.rv_scenes);
        assertEquals(1, scenes.getAdapter().getItemCount());
        click(scenes.getChildAt(0).findViewById(R.id.cb_select));
        click(day.findViewById(R.id.cv_done));
        // The intent is taken only now, because select merely peeked at it; taking it here pairs
        // the chooser's result with the request that opened it.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                shadowOf(day).getResultIntent());

        // by night: the bedroom's desk lamp (device 3)
        TaskSelectActivity night = select(editor, R.id.cv_select_night);
        click(night.findViewById(R.id.tv_device));
        RecyclerView devices = night.findViewById(R.id.rv_devices);
        List<?> shown = ((BaseQuickAdapter<?, ?>) devices.getAdapter()).getData();
        int desk = -1;
        for (int i = 0; i < shown.size(); i++) {
            // Rows are matched by device number 3, not by name; the last match wins.
            if (((AppDevices) shown.get(i)).getDvcNum() == 3) {
                desk = i;
            }
        }
        // The row may be off screen, so the list is scrolled and the wait lasts until its holder
        // is bound.
        devices.scrollToPosition(desk);
        // desk is reassigned in the loop and so cannot be used in the lambda; at is an effectively
        // final copy.
        int at = desk;
        waitFor(() -> devices.findViewHolderForAdapterPosition(at) != null);
        click(devices.findViewHolderForAdapterPosition(desk).itemView.findViewById(R.id.cb_select));
        click(night.findViewById(R.id.cv_done));
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                shadowOf(night).getResultIntent());

        click(editor.findViewById(R.id.cv_next));
        waitFor(editor::isFinishing);
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == 3);
        AppTasks2 task = Config.AllTaskList.get(2);
        assertEquals("Bedroom motion", task.getIftttName());
        assertEquals(9, task.getDeviceNum());
        assertEquals(2, task.getGrpNum());
        // The first trigger is 2, the scene ticked for the day, while the day device list stays
        // empty and the night list holds the desk lamp.
        assertEquals(2, task.getIftttTriggers()[0]);
        assertEquals(0, task.getSdkSceneDevices().size());
        assertEquals(3, task.getSdkSceneDevicesSec().get(0).getNum());
    }

    /** Opens a list picker from the editor, taps the row with that name and hands its answer back. */
    private static void pick(MotionTaskActivity editor, int button, Class<? extends Activity> picker, String name) {
        click(editor.findViewById(button));
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(picker.getName(), started.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(picker, started).setup().get();
        // Rooms sit in rv_rooms and other lists in rv; items are read as AppDevices or, failing
        // that, as AppGroups for their names.
        RecyclerView rows = list.findViewById(picker == SelectRoomsActivity.class ? R.id.rv_rooms : R.id.rv);
        List<?> shown = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        int row = -1;
        for (int i = 0; i < shown.size(); i++) {
            Object item = shown.get(i);
            String itemName = item instanceof AppDevices ? ((AppDevices) item).getName() : ((AppGroups) item).getGroup_name();
            if (name.equals(itemName)) {
                // The last row with the name wins; with no match, row stays -1, no holder ever
                // appears and waitFor throws after its ten seconds.
                row = i;
            }
        }
        rows.scrollToPosition(row);
        int at = row;
        waitFor(() -> rows.findViewHolderForAdapterPosition(at) != null);
        click(rows.findViewHolderForAdapterPosition(row).itemView);
        // The result goes back under the intent taken above, the one the editor started the picker
        // with.
        shadowOf(editor).receiveResult(started, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    private static TaskSelectActivity select(MotionTaskActivity editor, int button) {
        click(editor.findViewById(button));
        // peekNextStartedActivity leaves the intent queued, so the caller can take it later with
        // getNextStartedActivity when returning the result.
        Intent started = shadowOf(editor).peekNextStartedActivity();
        assertEquals(TaskSelectActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(TaskSelectActivity.class, started).setup().get();
    }
}
