/*
 * Walks the alert-task editor through full save, reopen, edit and refusal paths under Robolectric,
 * with the gateway's task list as the source of truth. Each test connects a gateway, fills the
 * editor's fields, and goes through sub-screens with pick or by building the next started
 * activity. After a save, reload clears Config.AllTaskList and waits until the gateway has
 * refilled it to the expected size before the stored task is read. gasAlert places a known task on
 * the gateway for the edit and delete cases. assertRefused checks that a save was stopped by a
 * toast and did not close the editor.
 */
package com.calvilia.megaman.schedule.alert;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.schedule.selectlist.SelectListActivity;
import com.calvilia.megaman.security.setting.SceurityConditionLightActivity;
import com.calvilia.megaman.security.setting.SelectSendNotificationActivity;
import com.calvilia.megaman.security.setting.SelectSensorDeviceActivity;
import com.calvilia.megaman.setting.SettingTestSupport;
import com.calvilia.megaman.setting.management.schedule.ScheduleTypeActivity;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v4.automate.StandInGateway;
import com.calvilia.sdk30.data.bean.ScenceAppDevices;
import com.calvilia.sdk30.global.types.IFTTTEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class AlertTaskActivityTest {

    @Test
    public void aSmokeAlertWithANotificationIsKeptAndChangedByTheGatewayAndTheCloud() throws InterruptedException {
        // This test uses SettingTestSupport.connectGateway instead of StandInGateway.connect; the
        // notification text later comes back from the cloud side as well as the gateway.
        SettingTestSupport.connectGateway();
        ScheduleTypeActivity types = Robolectric.buildActivity(ScheduleTypeActivity.class).setup().get();
        // The alarm type is shown here; theAlertKindIsNotOfferedWhileTheGatewaysFirmwareIsUnknown
        // checks that it is hidden once the gateway list is empty.
        assertEquals(View.VISIBLE, types.findViewById(R.id.rl_type_alarm).getVisibility());
        click(types.findViewById(R.id.rl_type_alarm));
        AlertTaskActivity alert = Robolectric.buildActivity(AlertTaskActivity.class,
                shadowOf(types).getNextStartedActivity()).setup().get();

        ((EditText) alert.findViewById(R.id.et_room)).setText("Smoke alarm");
        pick(alert, R.id.rl_choose_device, 5, "Smoke sensor");
        assertEquals("Smoke sensor", ((TextView) alert.findViewById(R.id.tv_device_type)).getText().toString());
        pick(alert, R.id.rl_trigger_device, 3, "Siren");
        assertEquals("Siren", ((TextView) alert.findViewById(R.id.tv_trigger_name)).getText().toString());
        click(alert.findViewById(R.id.rl_notification));
        Activity text = Robolectric.buildActivity(SelectSendNotificationActivity.class,
                shadowOf(alert).getNextStartedActivity()).setup().get();
        ((EditText) text.findViewById(R.id.et_title)).setText("Smoke");
        ((EditText) text.findViewById(R.id.et_message)).setText("Smoke in the living room");
        // The notification screen's result is not fed back through receiveResult, so the editor
        // has to pick up the text some other way for the flag asserted below to be 1.
        click(text.findViewById(R.id.tv_right));
        click(alert.findViewById(R.id.tv_right));
        waitFor(alert::isFinishing);

        // reload returns the shared list, which the next reload clears, so the needed entry is
        // taken at once.
        AppTasks2 task = reload(3).get(2);
        assertEquals("Smoke alarm", task.getIftttName());
        assertEquals(IFTTTEnum.IFT_TYP_ALERT.getCode(), task.getIftttType());
        // The stored sensor number is 5, the device picked as Smoke sensor.
        assertEquals(5, task.getIftttDeviceNumber());
        assertEquals(1, task.getIftttIsNotification());

        // opened with the task, the editor shows the text the cloud keeps for it
        AlertTaskActivity again = Robolectric.buildActivity(AlertTaskActivity.class,
                new Intent().putExtra("task", task)).setup().get();
        TextView message = again.findViewById(R.id.tv_notification_msg);
        // The message arrives after the editor is set up, so the test waits for it instead of
        // reading it once.
        waitFor(() -> "Smoke in the living room".equals(message.getText().toString()));

        // a changed text is sent to the cloud for the same task
        click(again.findViewById(R.id.rl_notification_message));
        Activity edit = Robolectric.buildActivity(SelectSendNotificationActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        // The title entered earlier ("Smoke") is prefilled, which shows the edit screen was given
        // the stored notification.
        assertEquals("Smoke", ((EditText) edit.findViewById(R.id.et_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_message)).setText("Smoke in the kitchen");
        click(edit.findViewById(R.id.tv_right));
        click(again.findViewById(R.id.tv_right));
        waitFor(again::isFinishing);
        // The third editor is built from a freshly reloaded task, so the kitchen text can only
        // come from what was stored after the second save.
        AlertTaskActivity third = Robolectric.buildActivity(AlertTaskActivity.class,
                new Intent().putExtra("task", reload(3).get(2))).setup().get();
        TextView changed = third.findViewById(R.id.tv_notification_msg);
        waitFor(() -> "Smoke in the kitchen".equals(changed.getText().toString()));
    }

    @Test
    public void anAlertThatFlashesALampAndRecallsASceneIsKeptByTheGateway() {
        StandInGateway.connect();
        // Built with no intent extras, the editor starts a new alert.
        AlertTaskActivity alert = Robolectric.buildActivity(AlertTaskActivity.class).setup().get();
        ((EditText) alert.findViewById(R.id.et_room)).setText("Water alarm");
        pick(alert, R.id.rl_choose_device, 5, "Water sensor");

        click(alert.findViewById(R.id.btn_add_device));
        Activity devices = Robolectric.buildActivity(SelectSensorDeviceActivity.class,
                shadowOf(alert).getNextStartedActivity()).setup().get();
        RecyclerView list = devices.findViewById(R.id.rv_device);
        // The device picker lists Colour lamp first, and position 0 is tapped on that basis.
        assertEquals("Colour lamp", ((AppDevices) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getName());
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Activity lamp = Robolectric.buildActivity(SceurityConditionLightActivity.class,
                shadowOf(devices).getNextStartedActivity()).setup().get();
        click(lamp.findViewById(R.id.cb_flash));
        // The lamp screen's result is not delivered through receiveResult; the saved task below is
        // the only check that the flash action reached the editor.
        click(lamp.findViewById(R.id.tv_right));
        ListView scenes = alert.findViewById(R.id.lv_tsk_scn);
        AppScenes scene = (AppScenes) scenes.getAdapter().getItem(0);
        click(scenes.getChildAt(0).findViewById(R.id.cb_choose));
        click(alert.findViewById(R.id.tv_right));
        waitFor(alert::isFinishing);

        AppTasks2 task = reload(3).get(2);
        // The task watches device number 7, the one picked as Water sensor.
        assertEquals(7, task.getIftttDeviceNumber());
        assertEquals(scene.getScnId(), task.getIftttTriggers()[0]);
        assertEquals(1, task.getSdkSceneDevices().size());
        // There is exactly one device action, for device number 1, with flash set to 1 by the
        // ticked box.
        assertEquals(1, task.getSdkSceneDevices().get(0).getNum());
        assertEquals(1, task.getSdkSceneDevices().get(0).getFlash());
    }

    @Test
    public void editingAnAlertChangesTheGatewaysTaskInPlace() {
        AppTasks2 task = gasAlert();
        AlertTaskActivity alert = Robolectric.buildActivity(AlertTaskActivity.class,
                new Intent().putExtra("task", task)).setup().get();
        EditText name = alert.findViewById(R.id.et_room);
        // The name and sensor label are filled from the task passed in the intent.
        assertEquals("Gas alarm", name.getText().toString());
        assertEquals("Gas sensor", ((TextView) alert.findViewById(R.id.tv_device_type)).getText().toString());

        name.setText("Kitchen gas");
        // gasAlert creates the task with all lights on, so one tap turns that flag off, which is
        // checked below as 0.
        click(alert.findViewById(R.id.sb_all_light));
        // a set duration instead of "until stopped"
        click(alert.findViewById(R.id.sb_duration));
        click(alert.findViewById(R.id.rl_duration));
        Dialog wheels = ShadowDialog.getLatestDialog();
        // Each drag moves a wheel upward by the given number of pixels. The resulting value is
        // read back from the screen and not assumed.
        drag(wheels.findViewById(R.id.hour_wheel), -300);
        drag(wheels.findViewById(R.id.mins_wheel), -150);
        click(wheels.findViewById(R.id.tv_ok));
        String[] duration = ((TextView) alert.findViewById(R.id.tv_duration)).getText().toString().split(" ");
        // Tokens 0 and 2 of the duration text are numbers. For example, a text whose first and
        // third words are 2 and 30 gives 2 * 60 + 30 = 150 seconds.
        int seconds = Integer.parseInt(duration[0]) * 60 + Integer.parseInt(duration[2]);
        // This only shows that the drags moved the wheels past one minute; the exact value is
        // compared with the stored task below.
        assertTrue(seconds > 60);
        click(alert.findViewById(R.id.tv_right));
        waitFor(alert::isFinishing);

        AppTasks2 changed = reload(3).get(2);
        // The same task number and a list still of three entries show the task was changed in
        // place and no second task was added.
        assertEquals(task.getIftttNumber(), changed.getIftttNumber());
        assertEquals("Kitchen gas", changed.getIftttName());
        assertEquals(0, changed.getIftttIsAllLight());
        assertEquals(1, changed.getIftttIsAllSiren());
        assertEquals(seconds, changed.getIftttAlertDuration());
        assertTrue(GatewayStandIn.received().contains(0x43));
    }

    @Test
    public void editingAnAlertTheGatewayNoLongerHoldsSaysSo() {
        AppTasks2 task = gasAlert();
        // The task is removed from the gateway first, so the editor below holds a copy that no
        // longer exists there.
        SerialHandler.getInstance().delIFTTT(task.getIftttNumber());
        waitFor(() -> Config.AllTaskList.size() == 2);
        AlertTaskActivity alert = Robolectric.buildActivity(AlertTaskActivity.class,
                new Intent().putExtra("task", task)).setup().get();

        click(alert.findViewById(R.id.tv_right));
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(alert.getString(R.string.alert_err), ShadowToast.getTextOfLatestToast());
        // The refused save must not add the task back; the gateway still holds two.
        assertEquals(2, reload(2).size());
    }

    @Test
    public void theAlertKindIsNotOfferedWhileTheGatewaysFirmwareIsUnknown() {
        StandInGateway.connect();
        // With no gateway entries, the type screen has no firmware to go by and hides the alert
        // kind.
        Config.AllGatewayList.clear();
        ScheduleTypeActivity types = Robolectric.buildActivity(ScheduleTypeActivity.class).setup().get();
        assertEquals(View.GONE, types.findViewById(R.id.rl_type_alarm).getVisibility());
    }

    @Test
    public void anAlertIsRefusedBeforeAnythingIsSent() {
        StandInGateway.connect();
        AlertTaskActivity alert = Robolectric.buildActivity(AlertTaskActivity.class).setup().get();
        EditText name = alert.findViewById(R.id.et_room);

        // Each input clears the previous refusal so the next check in the editor is reached: empty
        // name, name length, missing sensor, then the task limit.
        name.setText("");
        assertRefused(alert, R.string.tip_cannot_empty);
        // 11 three-byte characters are 33 bytes
        name.setText("€€€€€€€€€€€");
        assertRefused(alert, R.string.name_too_long);
        // 32 bytes pass; no sensor picked yet
        name.setText("abcdefghijklmnopqrstuvwxyz012345");
        assertRefused(alert, R.string.sensor_select);

        pick(alert, R.id.rl_choose_device, 5, "Water sensor");
        // Empty tasks pad the shared list to 30 entries, which the editor refuses even with a
        // valid name and sensor.
        while (Config.AllTaskList.size() < 30) {
            Config.AllTaskList.add(new AppTasks2());
        }
        assertRefused(alert, R.string.ift_count_max);
        assertFalse(GatewayStandIn.received().contains(0x40));
    }

    /**
     * After a tap on save, the latest toast must be the expected string and the editor must still
     * be open.
     */
    private static void assertRefused(AlertTaskActivity alert, int toast) {
        click(alert.findViewById(R.id.tv_right));
        assertEquals(alert.getString(toast), ShadowToast.getTextOfLatestToast());
        assertFalse(alert.isFinishing());
    }

    /**
     * The touch goes down at (10, 400), then moves and lifts at 400 + dy, 10 ms apart. A negative
     * dy drags upward; for example -300 ends at y 100.
     */
    private static void drag(View wheel, float dy) {
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 400, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 400 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
    }

    /** Opens the device picker from a row of the editor and taps the named device. */
    private static void pick(Activity editor, int row, int req, String device) {
        // The row's click records a start request whose "req" extra must match the caller's code,
        // for example 5 for the sensor row.
        click(editor.findViewById(row));
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(req, intent.getIntExtra("req", -1));
        Activity picker = Robolectric.buildActivity(SelectListActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv);
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // Every entry with the given name is tapped. A row that is not laid out has no view
        // holder, so the wanted device has to be on screen.
        for (int i = 0; i < shown.size(); i++) {
            if (device.equals(((AppDevices) shown.get(i)).getName())) {
                click(list.findViewHolderForAdapterPosition(i).itemView);
            }
        }
        // The picker's result is delivered by hand, since Robolectric does not return results
        // between activities built separately.
        shadowOf(editor).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A gas alert (sensor 6, all lights and sirens, no notification) added to the stand-in gateway. */
    private static AppTasks2 gasAlert() {
        StandInGateway.connect();
        // After the add, the list is expected to reach three entries, and the new task is the last
        // one.
        SerialHandler.getInstance().addAlertIFTTT("Gas alarm", 1, IFTTTEnum.IFT_TYP_ALERT.getCode(), 6, 1, 0, 0,
                1, 1, 0, 1, 1, 0, new int[0], new ArrayList<>());
        waitFor(() -> Config.AllTaskList.size() == 3);
        // the app announces the new task (act_ift_crt) 300 ms later; let that pass before an editor listens
        long announced = System.currentTimeMillis() + 400;
        waitFor(() -> System.currentTimeMillis() > announced);
        // The returned task is the shared list's entry; a later reload clears the list but not
        // this reference.
        return Config.AllTaskList.get(2);
    }

    /**
     * Clearing first makes the size check prove a fresh answer from the gateway. The result is
     * Config.AllTaskList itself, not a copy.
     */
    private static List<AppTasks2> reload(int count) {
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == count);
        return Config.AllTaskList;
    }

    @Test
    public void openingAnAlertForEditLeavesTheAppsDeviceAsItWas() {
        StandInGateway.connect();
        AppDevices lamp = Config.AllDeviceList.stream().filter(DeviceTypeUtils::isLamp).findFirst().get();
        int bright = lamp.getBright();
        ScenceAppDevices action = new ScenceAppDevices();
        action.setNum(lamp.getDvcNum());
        // The level always differs from the lamp's brightness (10 becomes 20, otherwise 10), so a
        // write-through would show on the shared device.
        action.setLvl(bright == 10 ? 20 : 10);
        AppTasks2 task = new AppTasks2();
        // The task also names the first sensor in the shared device list as its watched device.
        task.setIftttDeviceNumber(Config.AllDeviceList.stream().filter(DeviceTypeUtils::isSensor).findFirst().get().getDvcNum());
        task.setIftttTriggers(new int[0]);
        task.setSdkSceneDevices(Collections.singletonList(action));

        AlertTaskActivity alert = Robolectric.buildActivity(AlertTaskActivity.class,
                new Intent().putExtra("task", task)).setup().get();
        // One row for the single action shows the task was read, while the brightness check shows
        // the device stayed untouched.
        assertEquals(1, ((ListView) alert.findViewById(R.id.lv_device)).getAdapter().getCount());
        assertEquals(bright, lamp.getBright());
    }
}
