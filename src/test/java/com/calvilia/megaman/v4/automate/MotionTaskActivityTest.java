/*
 * Exercises the motion-sensor editor end to end: each test builds the editor, walks its steps or
 * opens it on a task the gateway already holds, saves, and then fetches the task list again to
 * check what the gateway or cloud kept. Pickers are started as real activities from the intent the
 * editor queued, and their result is handed back with receiveResult, since Robolectric does not
 * run that round trip itself. Every setUp connects afresh, leaving two tasks, so a task added by a
 * test is read back at index 2 once the list holds three.
 */
package com.calvilia.megaman.v4.automate;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.schedule.selectlist.SelectListActivity;
import com.calvilia.megaman.security.setting.SelectSendNotificationActivity;
import com.calvilia.sdk30.global.types.IFTTTEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MotionTaskActivityTest {

    @Before
    public void setUp() {
        StandInGateway.connect();
    }

    @Test
    public void aDoorClosingAutomationPickedFromTheSensorListIsKeptByTheGateway() {
        MotionTaskActivity editor = Robolectric.buildActivity(MotionTaskActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.et_automation_name)).setText("Door closes");
        click(editor.findViewById(R.id.cv_select_sensor));
        // Robolectric does not launch the sensor picker; the queued intent is taken here, checked
        // for its target, and reused below both to build the picker and to match its result.
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(SelectListActivity.class.getName(), pick.getComponent().getClassName());
        Activity sensors = Robolectric.buildActivity(SelectListActivity.class, pick).setup().get();
        RecyclerView list = sensors.findViewById(R.id.rv);
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // The loop keeps the last row named Front door; if none matches, door stays -1 and the tap
        // below fails.
        int door = -1;
        for (int i = 0; i < shown.size(); i++) {
            if ("Front door".equals(((AppDevices) shown.get(i)).getName())) {
                door = i;
            }
        }
        click(list.findViewHolderForAdapterPosition(door).itemView);
        // Passes the picker's result code and intent to the editor as if the picker had closed,
        // which is how the chosen sensor reaches the editor.
        shadowOf(editor).receiveResult(pick, shadowOf(sensors).getResultCode(), shadowOf(sensors).getResultIntent());

        // tv_close picks the closing state, which comes back from the gateway as device value 0
        // below.
        click(editor.findViewById(R.id.tv_close));
        click(editor.findViewById(R.id.cv_next));
        click(editor.findViewById(R.id.tv_scenes));
        // The second row's checkbox is set directly rather than tapped, so the trigger can be
        // compared with AllSceneList index 1.
        RecyclerView scenes = editor.findViewById(R.id.rv_scenes);
        ((CheckBox) scenes.getChildAt(1).findViewById(R.id.cb_select)).setChecked(true);
        click(editor.findViewById(R.id.cv_done));
        waitFor(editor::isFinishing);

        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == 3);
        AppTasks2 task = Config.AllTaskList.get(2);
        assertEquals("Door closes", task.getIftttName());
        assertEquals(8, task.getIftttDeviceNumber());
        assertEquals(0, task.getIftttDeviceValue());
        assertEquals(Config.AllSceneList.get(1).getScnId(), task.getIftttTriggers()[0]);
    }

    @Test
    public void aSmokeAlarmRuleSavesAsShownSaysSoAndCloses() {
        MotionTaskActivity editor = Robolectric.buildActivity(MotionTaskActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.et_automation_name)).setText("Smoke alarm");
        click(editor.findViewById(R.id.cv_select_sensor));
        Intent pick = shadowOf(editor).getNextStartedActivity();
        Activity sensors = Robolectric.buildActivity(SelectListActivity.class, pick).setup().get();
        RecyclerView list = sensors.findViewById(R.id.rv);
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int smoke = -1;
        for (int i = 0; i < shown.size(); i++) {
            if ("Smoke sensor".equals(((AppDevices) shown.get(i)).getName())) {
                smoke = i;
            }
        }
        click(list.findViewHolderForAdapterPosition(smoke).itemView);
        shadowOf(editor).receiveResult(pick, shadowOf(sensors).getResultCode(), shadowOf(sensors).getResultIntent());
        // rl_action opens a dialog of action kinds; ShadowDialog returns the one just shown so its
        // alert entry can be tapped.
        click(editor.findViewById(R.id.rl_action));
        Dialog actions = ShadowDialog.getLatestDialog();
        click(actions.findViewById(R.id.tv_alert_task));

        // a new rule starts enabled, flashing all lights and sounding all sirens, and shows so
        assertTrue(((CheckBox) editor.findViewById(R.id.cb_enabled)).isChecked());
        assertTrue(((CheckBox) editor.findViewById(R.id.cb_all_lights)).isChecked());
        assertTrue(((CheckBox) editor.findViewById(R.id.cb_all_sirens)).isChecked());
        click(editor.findViewById(R.id.tv_done));
        waitFor(editor::isFinishing);
        // The toast is read after the editor finishes, so one save confirms both the success
        // message and the close.
        assertEquals(editor.getString(R.string.add_task_success), ShadowToast.getTextOfLatestToast());

        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == 3);
        AppTasks2 task = Config.AllTaskList.get(2);
        assertEquals("Smoke alarm", task.getIftttName());
        assertEquals(1, task.getIftttEnable());
        assertEquals(1, task.getIftttIsAllLight());
        assertEquals(1, task.getIftttIsAllSiren());
    }
    @Test
    public void aNotificationAddedToOrDeletedFromAnAlarmRuleIsKeptByTheCloud() {
        // The alarm rule is added straight through SerialHandler, so the test starts from a task
        // the gateway already holds rather than one built in the editor.
        SerialHandler.getInstance().addAlertIFTTT("Smoke alarm", 1, IFTTTEnum.IFT_TYP_ALERT.getCode(), 5, 1, 0, 0,
                1, 1, 0, 1, 1, 0, new int[0], new ArrayList<>());
        waitFor(() -> Config.AllTaskList.size() == 3);
        // the app announces the new rule (act_ift_crt) 300 ms later; let that pass before an editor listens
        long announced = System.currentTimeMillis() + 400;
        waitFor(() -> System.currentTimeMillis() > announced);
        // The editor opens on an existing rule when the intent carries it under the extra key
        // task.
        Intent open = new Intent().putExtra("task", Config.AllTaskList.get(2));
        MotionTaskActivity editor = Robolectric.buildActivity(MotionTaskActivity.class, open).setup().get();
        click(editor.findViewById(R.id.rl_notification));
        // The notification screen is built from the intent the editor queued, filled, and
        // confirmed with tv_right before the editor saves.
        Activity text = Robolectric.buildActivity(SelectSendNotificationActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        ((EditText) text.findViewById(R.id.et_title)).setText("Smoke alarm!");
        ((EditText) text.findViewById(R.id.et_message)).setText("Leave the house now");
        click(text.findViewById(R.id.tv_right));
        click(editor.findViewById(R.id.tv_done));
        waitFor(editor::isFinishing);
        assertEquals(editor.getString(R.string.alert_success), ShadowToast.getTextOfLatestToast());

        // reopened, the editor shows the text the cloud now keeps for the rule
        MotionTaskActivity again = Robolectric.buildActivity(MotionTaskActivity.class,
                new Intent().putExtra("task", Config.AllTaskList.get(2))).setup().get();
        TextView title = again.findViewById(R.id.tv_notification_title);
        // The title can arrive after setup, so it is waited for; the message is read only once the
        // title matches.
        waitFor(() -> "Smoke alarm!".equals(title.getText().toString()));
        assertEquals("Leave the house now", ((TextView) again.findViewById(R.id.tv_notification_msg)).getText().toString());

        // deleted, it stays deleted
        click(again.findViewById(R.id.img_delete));
        click(again.findViewById(R.id.tv_done));
        waitFor(again::isFinishing);
        // Deletion is judged by the refreshed task at index 2 losing its notification flag, not by
        // the editor closing.
        waitFor(() -> Config.AllTaskList.get(2).getIftttIsNotification() == 0);
        MotionTaskActivity third = Robolectric.buildActivity(MotionTaskActivity.class,
                new Intent().putExtra("task", Config.AllTaskList.get(2))).setup().get();
        // With the notification gone, the row to add one stays visible while the message row is
        // hidden.
        assertEquals(View.VISIBLE, third.findViewById(R.id.rl_notification).getVisibility());
        assertEquals(View.GONE, third.findViewById(R.id.rl_notification_message).getVisibility());
    }

    @Test
    public void aDelayOfTwoAndAHalfHoursReopensAsSet() {
        // The 150 here is the delay the test name calls two and a half hours, so the editor splits
        // it as 150 = 2 × 60 + 30 into the hour and minute fields below.
        SerialHandler.getInstance().addIFTTT("Hallway", 1, IFTTTEnum.IFT_TYP_DLY.getCode(), 9, 1, 150, 0,
                1, new int[]{Config.AllSceneList.get(0).getScnId()}, new ArrayList<>());
        waitFor(() -> Config.AllTaskList.size() == 3);
        MotionTaskActivity editor = Robolectric.buildActivity(MotionTaskActivity.class,
                new Intent().putExtra("task", Config.AllTaskList.get(2))).setup().get();
        // Both fields are padded to two digits, so 2 shows as 02.
        assertEquals("02", ((TextView) editor.findViewById(R.id.tv_delay_hour)).getText().toString());
        assertEquals("30", ((TextView) editor.findViewById(R.id.tv_delay_min)).getText().toString());
    }

    @Test
    public void aMotionSwitchSavedUnchangedKeepsItsDelay() {
        // the motion sensor (9) lights the bedroom (2) with its scene by day and by night, 5 min delay
        SerialHandler.getInstance().addInductionIFTTT("Bedroom motion", 1, 9, 2, 7, 0, 19, 0, 19, 0, 7, 0, 5, 3,
                2, new int[]{2, 2, 2}, new ArrayList<>(), new ArrayList<>());
        waitFor(() -> Config.AllTaskList.size() == 3);
        // As in the notification test, 400 ms are let pass so the app's announcement of the new
        // rule lands before the editor is built.
        long announced = System.currentTimeMillis() + 400;
        waitFor(() -> System.currentTimeMillis() > announced);
        MotionTaskActivity editor = Robolectric.buildActivity(MotionTaskActivity.class,
                new Intent().putExtra("task", Config.AllTaskList.get(2))).setup().get();
        // cv_next alone saves here, with nothing edited, so any change to the kept delay would
        // come from the editor's round trip.
        click(editor.findViewById(R.id.cv_next));
        waitFor(editor::isFinishing);

        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == 3);
        // The 5 minute delay from the comment above must survive that unchanged save.
        assertEquals(5, Config.AllTaskList.get(2).getDelayMin());
    }
}
