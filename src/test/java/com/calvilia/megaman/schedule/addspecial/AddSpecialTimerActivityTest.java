/*
 * Tests AddSpecialTimerActivity, the scene timer editor. The editor is opened from the rule-type
 * screen, given a scene from SenceSelectActivity, has its start and end hours set by wheel drags,
 * and is saved; the rule is then read back through SerialHandler. openAndPickScene both creates
 * the editor and sets its scene, so tests call it before touching editor; the edit-path tests
 * instead build the editor from an intent with a "task" extra. One test also checks
 * GatewayStandIn's received codes after a refused save.
 */
package com.calvilia.megaman.schedule.addspecial;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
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

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class AddSpecialTimerActivityTest {

    /**
     * Editor under test, assigned by openAndPickScene or by a test's edit intent.
     */
    private AddSpecialTimerActivity editor;

    @Before
    public void setUp() {
        // Connects first; each test builds its own editor afterwards.
        StandInGateway.connect();
    }

    /** A finger drags the wheel by dy px and lets go (down brings earlier items to the centre). */
    private static void drag(View wheel, float dy) {
        // Events go out 10 ms apart, so the whole drag takes 20 ms.
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }

    /** Opens the editor from the rule kinds and picks the second scene through SenceSelectActivity. */
    private AppScenes openAndPickScene() {
        ScheduleTypeActivity types = Robolectric.buildActivity(ScheduleTypeActivity.class).setup().get();
        click(types.findViewById(R.id.rl_type_special));
        editor = Robolectric.buildActivity(AddSpecialTimerActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
        click(editor.findViewById(R.id.rl_choose_device));
        // The scene picker is started for a result, so its intent comes from
        // getNextStartedActivityForResult and is kept for receiveResult.
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(SenceSelectActivity.class, started).setup().get();
        ListView scenes = picker.findViewById(R.id.lv_select_sence);
        // The item at position 1 is read before it is clicked, so the returned scene is the one
        // the editor receives; performItemClick with a null view passes only the position and id.
        AppScenes scene = (AppScenes) scenes.getAdapter().getItem(1);
        scenes.performItemClick(null, 1, 1);
        shadowOf(editor).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return scene;
    }

    @Test
    public void aSpecialTimerFromTheRuleEditorsIsKeptByTheGateway() {
        AppScenes scene = openAndPickScene();
        ((EditText) editor.findViewById(R.id.et_task_name)).setText("Holiday lights");
        // A 100000 px drag down runs the start wheel to its first hour and one up runs the end
        // wheel to its last, so the saved rule is expected to show 0 and 23.
        drag(editor.findViewById(R.id.hour_wheel), 100000);
        drag(editor.findViewById(R.id.hours_wheel_end), -100000);
        click(editor.findViewById(R.id.tv_right));

        waitFor(editor::isFinishing);
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == 3);
        AppTasks2 task = Config.AllTaskList.get(2);
        assertEquals("Holiday lights", task.getIftttName());
        assertEquals(IFTTTEnum.IFT_TYP_SPE.getCode(), task.getIftttType());
        // The triggers hold exactly the chosen scene's id and nothing else.
        assertArrayEquals(new int[]{scene.getScnId()}, task.getIftttTriggers());
        assertEquals(0, task.getStartHour());
        assertEquals(23, task.getEndHour());
    }

    @Test
    public void aTimerWithoutAnEndTimeIsKeptByTheGateway() {
        openAndPickScene();
        ((EditText) editor.findViewById(R.id.et_task_name)).setText("No end");
        // Toggling st_run_end turns the end time off, and the saved rule then has getEnable 0.
        click(editor.findViewById(R.id.st_run_end));
        click(editor.findViewById(R.id.tv_right));

        AppTasks2 task = keptTask();
        assertEquals("No end", task.getIftttName());
        assertEquals(0, task.getEnable());
    }

    @Test
    public void aDisabledTimerStaysDisabledWhenSavedUnchanged() {
        openAndPickScene();
        ((EditText) editor.findViewById(R.id.et_task_name)).setText("Paused");
        // Toggling st_run turns the timer off; this is stored in getIftttEnable, separate from the
        // end-time flag in getEnable.
        click(editor.findViewById(R.id.st_run));
        drag(editor.findViewById(R.id.hour_wheel), 100000);
        drag(editor.findViewById(R.id.hours_wheel_end), -100000);
        click(editor.findViewById(R.id.tv_right));
        AppTasks2 task = keptTask();
        assertEquals(0, task.getIftttEnable());

        // Reopens the saved rule through the "task" extra and saves it unchanged; it must stay off
        // (getIftttEnable 0) while getEnable stays 1.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddSpecialTimerActivity.class).putExtra("task", task);
        editor = Robolectric.buildActivity(AddSpecialTimerActivity.class, edit).setup().get();
        click(editor.findViewById(R.id.tv_right));
        task = keptTask();
        assertEquals("Paused", task.getIftttName());
        assertEquals(0, task.getIftttEnable());
        assertEquals(1, task.getEnable());
    }

    private AppTasks2 keptTask() {
        // Waits on isFinishing so the read-back follows the save; three entries are expected and
        // the new rule is taken as the last.
        waitFor(editor::isFinishing);
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == 3);
        return Config.AllTaskList.get(2);
    }

    @Test
    public void aTimerThatEndsWhenItStartsIsRefused() {
        openAndPickScene();
        // Saving with the wheels untouched is refused with start_less_than_end.
        click(editor.findViewById(R.id.tv_right));
        assertEquals(editor.getString(R.string.start_less_than_end), ShadowToast.getTextOfLatestToast());
        // GatewayStandIn must not have received 0x40 for the refused save.
        assertFalse(GatewayStandIn.received().contains(0x40));
    }

    @Test
    public void openingATimerForEditLeavesTheAppsDeviceAsItWas() {
        // Optional.get throws if no device in Config.AllDeviceList passes isLamp, so the test
        // needs at least one lamp.
        AppDevices lamp = Config.AllDeviceList.stream().filter(DeviceTypeUtils::isLamp).findFirst().get();
        int bright = lamp.getBright();
        ScenceAppDevices action = new ScenceAppDevices();
        action.setNum(lamp.getDvcNum());
        // Uses a level the lamp does not have, 20 when its brightness is 10 and 10 otherwise, so
        // any write of the action into the shared device would show in the last check.
        action.setLvl(bright == 10 ? 20 : 10);
        AppTasks2 task = new AppTasks2();
        task.setIftttTriggers(new int[0]);
        task.setSdkSceneDevices(Collections.singletonList(action));

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddSpecialTimerActivity.class).putExtra("task", task);
        editor = Robolectric.buildActivity(AddSpecialTimerActivity.class, edit).setup().get();
        // The task's single action gives one row in the device list.
        assertEquals(1, ((ListView) editor.findViewById(R.id.lv_device)).getAdapter().getCount());
        assertEquals(bright, lamp.getBright());
    }
}
