/*
 * Drives AddLinkageActivity, the sensor-triggered rule editor, from the rule-type screen through
 * to a save, then checks the rule read back from the gateway via SerialHandler. Tests pick a
 * sensor with pickSensor, choose an event or action mode, and tick a scene with checkFirstScene
 * before saving. keptTask waits for the editor to finish, clears Config.AllTaskList and refills it
 * with getIFTTTList. savingIsRefusedUntilTheRuleIsComplete walks the refusals in the order the
 * editor reports them, from name length through to the rule count limit.
 */
package com.calvilia.megaman.schedule.addlinkage;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.schedule.selectlist.SelectListActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddLinkageActivityTest {

    /**
     * Editor under test, built fresh in setUp for each test.
     */
    private AddLinkageActivity linkage;

    @Before
    public void setUp() {
        StandInGateway.connect();
        ScheduleTypeActivity types = Robolectric.buildActivity(ScheduleTypeActivity.class).setup().get();
        // Clicking the linkage row starts the editor; its intent is reused so the editor gets
        // whatever the rule-type screen put on it.
        click(types.findViewById(R.id.rl_type_linkage));
        linkage = Robolectric.buildActivity(AddLinkageActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aDoorClosingLinkageIsKeptByTheGateway() {
        ((EditText) linkage.findViewById(R.id.et_room)).setText("Door light");
        pickSensor("Front door");
        // tv_close picks the closing event, which the saved rule carries as device value 0.
        click(linkage.findViewById(R.id.tv_close));
        // The ticked scene's id is expected as the first trigger of the saved rule.
        AppScenes scene = checkFirstScene();
        click(linkage.findViewById(R.id.tv_right));

        AppTasks2 task = keptTask();
        assertEquals("Door light", task.getIftttName());
        assertEquals(IFTTTEnum.IFT_TYP_EVT.getCode(), task.getIftttType());
        // The picked sensor shows up in the rule as its device number: 8 for "Front door" here,
        // and 9 for "Motion sensor" in the next test.
        assertEquals(8, task.getIftttDeviceNumber());
        assertEquals(0, task.getIftttDeviceValue());
        assertEquals(scene.getScnId(), task.getIftttTriggers()[0]);
    }

    @Test
    public void aMotionLinkageWithADelayIsKeptByTheGateway() {
        ((EditText) linkage.findViewById(R.id.et_room)).setText("Hall delay");
        pickSensor("Motion sensor");
        click(linkage.findViewById(R.id.rl_choose_action));
        // The action dialog's tv_delay switches the rule to the delay type checked below.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delay));
        View minutes = linkage.findViewById(R.id.mins_wheel);
        // The minutes wheel sits on the editor itself, not in a dialog; an upward drag of five
        // thirds of its height is expected to save 5 in getIftttOperator.
        drag(minutes, -5 * minutes.getHeight() / 3f);
        AppScenes scene = checkFirstScene();
        click(linkage.findViewById(R.id.tv_right));

        AppTasks2 task = keptTask();
        assertEquals("Hall delay", task.getIftttName());
        assertEquals(IFTTTEnum.IFT_TYP_DLY.getCode(), task.getIftttType());
        assertEquals(9, task.getIftttDeviceNumber());
        assertEquals(5, task.getIftttOperator());
        assertEquals(scene.getScnId(), task.getIftttTriggers()[0]);
    }

    @Test
    public void aLinkageWithADeviceActionIsKeptByTheGateway() {
        ((EditText) linkage.findViewById(R.id.et_room)).setText("Door lamp");
        pickSensor("Front door");
        // tv_device_patter switches the action to devices before btn_add_device opens the device
        // list.
        click(linkage.findViewById(R.id.tv_device_patter));
        click(linkage.findViewById(R.id.btn_add_device));
        Activity devices = Robolectric.buildActivity(SelectSensorDeviceActivity.class,
                shadowOf(linkage).getNextStartedActivity()).setup().get();
        RecyclerView list = devices.findViewById(R.id.rv_device);
        // Checks that the first row is "Colour lamp", so the device number 1 expected below
        // belongs to it.
        assertEquals("Colour lamp", ((AppDevices) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getName());
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Activity lamp = Robolectric.buildActivity(SceurityConditionLightActivity.class,
                shadowOf(devices).getNextStartedActivity()).setup().get();
        click(lamp.findViewById(R.id.tv_right));
        click(linkage.findViewById(R.id.tv_right));

        AppTasks2 task = keptTask();
        assertEquals("Door lamp", task.getIftttName());
        assertEquals(8, task.getIftttDeviceNumber());
        assertEquals(1, task.getSdkSceneDevices().size());
        assertEquals(1, task.getSdkSceneDevices().get(0).getNum());
    }

    @Test
    public void savingIsRefusedUntilTheRuleIsComplete() {
        EditText name = linkage.findViewById(R.id.et_room);
        // 35 ASCII characters make 35 bytes, over the 32-byte limit, so saving is refused with
        // name_too_long.
        name.setText("A name that is longer than 32 bytes");
        assertRefused(R.string.name_too_long);
        name.setText("Hall");
        assertRefused(R.string.sensor_select);
        pickSensor("Motion sensor");
        click(linkage.findViewById(R.id.rl_choose_action));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delay));
        // The delay type without a delay time is refused with set_delay_time.
        assertRefused(R.string.set_delay_time);
        click(linkage.findViewById(R.id.rl_choose_action));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_passing_by));
        // After switching to tv_passing_by, the next refusal is for the missing scene.
        assertRefused(R.string.scn_not_null);
        checkFirstScene();
        // Pads the app's rule list to 30 entries with blank rules so the save hits the rule count
        // limit; only Config.AllTaskList changes, nothing is sent to the gateway here.
        while (Config.AllTaskList.size() < 30) {
            Config.AllTaskList.add(new AppTasks2());
        }
        assertRefused(R.string.ift_count_max);
    }

    private void assertRefused(int message) {
        // Reset first so an earlier toast cannot satisfy the check.
        ShadowToast.reset();
        click(linkage.findViewById(R.id.tv_right));
        assertEquals(linkage.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private void pickSensor(String sensorName) {
        click(linkage.findViewById(R.id.rl_choose_device));
        Intent pick = shadowOf(linkage).getNextStartedActivity();
        // The sensor picker is expected to be started with the "req" extra set to 1.
        assertEquals(1, pick.getIntExtra("req", -1));
        Activity sensors = Robolectric.buildActivity(SelectListActivity.class, pick).setup().get();
        RecyclerView list = sensors.findViewById(R.id.rv);
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int at = 0;
        // The search has no bound, so the sensor must be in the adapter's data; its index is
        // reused as the row position.
        while (!sensorName.equals(((AppDevices) shown.get(at)).getName())) {
            at++;
        }
        click(list.findViewHolderForAdapterPosition(at).itemView);
        // Hands the picker's result to the editor against the intent it started.
        shadowOf(linkage).receiveResult(pick, shadowOf(sensors).getResultCode(), shadowOf(sensors).getResultIntent());
    }

    private AppScenes checkFirstScene() {
        ListView scenes = linkage.findViewById(R.id.lv_tsk_scn);
        // Waits until the scene list has at least one row before ticking the first checkbox.
        waitFor(() -> scenes.getChildCount() > 0);
        click(scenes.getChildAt(0).findViewById(R.id.cb_choose));
        // Returns adapter item 0, the scene whose box was ticked, so tests can compare its id with
        // the saved trigger.
        return (AppScenes) scenes.getAdapter().getItem(0);
    }

    private AppTasks2 keptTask() {
        // Waits on isFinishing so the read-back follows the save; three entries are expected and
        // the new rule is taken as the last.
        waitFor(linkage::isFinishing);
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == 3);
        return Config.AllTaskList.get(2);
    }

    private static void drag(View wheel, float dy) {
        // Sends down, move and up events 50 ms apart; a negative dy drags upward.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }
}
