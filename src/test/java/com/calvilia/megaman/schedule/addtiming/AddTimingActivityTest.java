/*
 * Drives the timed-task editor under Robolectric against a StandInGateway that is connected before
 * each test. The first test reaches the editor from the schedule type screen, names the task,
 * ticks the first scene and saves. It then reloads the task list from the gateway and checks the
 * stored task. The second test opens the editor on a prepared task and checks that showing the
 * task's lamp action leaves the shared lamp entry in Config.AllDeviceList unchanged.
 */
package com.calvilia.megaman.schedule.addtiming;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import java.util.Collections;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class AddTimingActivityTest {

    @Before
    public void setUp() {
        StandInGateway.connect();
    }

    @Test
    public void aTimerFromTheRuleEditorsIsKeptByTheGateway() {
        ScheduleTypeActivity types = Robolectric.buildActivity(ScheduleTypeActivity.class).setup().get();
        click(types.findViewById(R.id.rl_type_time));
        // The click only records the start request, so the editor is built by hand from that
        // intent to receive whatever extras the type screen put in it.
        Intent started = shadowOf(types).getNextStartedActivity();
        AddTimingActivity timer = Robolectric.buildActivity(AddTimingActivity.class, started).setup().get();

        ((EditText) timer.findViewById(R.id.et_task)).setText("Wake up");
        ListView scenes = timer.findViewById(R.id.lv_tsk_scn);
        // Scene rows appear after the editor is set up, and getChildAt(0) below needs a drawn row.
        waitFor(() -> scenes.getChildCount() > 0);
        // The scene is read from the adapter before the tap so its id can be compared with the
        // saved trigger.
        AppScenes scene = (AppScenes) scenes.getAdapter().getItem(0);
        click(scenes.getChildAt(0).findViewById(R.id.cb_choose));
        click(timer.findViewById(R.id.tv_right));

        waitFor(timer::isFinishing);
        // Clearing first means that reaching three entries proves the list was refilled by the
        // gateway after the save; the new task is then the last one, at index 2.
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == 3);
        AppTasks2 task = Config.AllTaskList.get(2);
        assertEquals("Wake up", task.getIftttName());
        assertEquals(IFTTTEnum.IFT_TYP_TIM.getCode(), task.getIftttType());
        assertEquals(scene.getScnId(), task.getIftttTriggers()[0]);
        assertTrue(GatewayStandIn.received().contains(0x40));
    }

    @Test
    public void openingATimerForEditLeavesTheAppsDeviceAsItWas() {
        AppDevices lamp = Config.AllDeviceList.stream().filter(DeviceTypeUtils::isLamp).findFirst().get();
        int bright = lamp.getBright();
        ScenceAppDevices action = new ScenceAppDevices();
        action.setNum(lamp.getDvcNum());
        // The action's level always differs from the lamp's brightness: 10 becomes 20 and anything
        // else becomes 10. If the editor copied the action into the device, the assertion on
        // getBright would catch it.
        action.setLvl(bright == 10 ? 20 : 10);
        AppTasks2 task = new AppTasks2();
        task.setIftttTriggers(new int[0]);
        task.setSdkSceneDevices(Collections.singletonList(action));

        AddTimingActivity timer = Robolectric.buildActivity(AddTimingActivity.class,
                new Intent().putExtra("task", task)).setup().get();
        assertEquals(1, ((ListView) timer.findViewById(R.id.lv_device)).getAdapter().getCount());
        // The lamp is the same object held in Config.AllDeviceList, so this checks the shared
        // entry and not a copy.
        assertEquals(bright, lamp.getBright());
    }
}
