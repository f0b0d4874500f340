/*
 * Builds, reloads, reopens, lists and deletes security conditions under Robolectric, with the
 * "type" extra choosing the condition's mode. Each screen is reached by clicking and then building
 * the next started activity with next, which also checks the target class. When a sub-screen's
 * result matters, it is fed back by hand with receiveResult. After saving, reloadTask refetches
 * the gateway's list and finds the task by name. The last tests check the map screens on their
 * own: the range screen sets the geofence radius that is broadcast, and the custom wait option
 * returns its wheel values.
 */
package com.calvilia.megaman.security.setting;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.data.entity.SendNotification;
import com.calvilia.megaman.service.geofence.GeofenceInfo;
import com.calvilia.megaman.v4.automate.StandInGateway;
import com.calvilia.sdk30.data.bean.SdkConditionDevice;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class SecurityConditionActivityTest {

    @Before
    public void setUp() {
        StandInGateway.connect();
    }

    @Test
    public void aDoorConditionWithANotificationIsKeptByTheGatewayAndTheCloud() {
        // Conditions of type 254 are the home-mode ones, the same that the list's home tab shows
        // in aConditionDeletedFromTheListLeavesTheGateway.
        SecurityConditionActivity condition = Robolectric.buildActivity(SecurityConditionActivity.class,
                new Intent().putExtra("type", 254)).setup().get();
        ((EditText) condition.findViewById(R.id.et_condition_task)).setText("Door at night");

        // IF: the front door opens
        click(condition.findViewById(R.id.btn_add_device));
        Activity type = next(condition, SecurityConditionDeviceTypeActivity.class);
        click(type.findViewById(R.id.rl_if_device));
        Activity devices = next(type, SelectSensorDeviceActivity.class);
        RecyclerView list = devices.findViewById(R.id.rv_device);
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int door = -1;
        // The index of Front door is searched for, since the list's order is not fixed here.
        for (int i = 0; i < shown.size(); i++) {
            if ("Front door".equals(((AppDevices) shown.get(i)).getName())) {
                door = i;
            }
        }
        // The row may be off screen, and findViewHolderForAdapterPosition returns null for rows
        // that are not laid out, so the list is scrolled and the looper idled first.
        list.scrollToPosition(door);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(list.findViewHolderForAdapterPosition(door).itemView);
        Activity sensor = next(devices, MotionSensorSelectActivity.class);
        // The sensor screen is saved with its defaults; the stored mode is checked below as 1.
        click(sensor.findViewById(R.id.tv_right));

        // THEN: a push notification
        click(condition.findViewById(R.id.btn_add_action));
        Activity action = next(condition, SecurityConditionActionTypeActivity.class);
        click(action.findViewById(R.id.rl_action_noti));
        Activity text = next(action, SelectSendNotificationActivity.class);
        ((EditText) text.findViewById(R.id.et_title)).setText("Front door");
        ((EditText) text.findViewById(R.id.et_message)).setText("The front door opened");
        click(text.findViewById(R.id.tv_right));

        click(condition.findViewById(R.id.tv_right));
        waitFor(condition::isFinishing);

        assertTrue(GatewayStandIn.received().contains(0x45));
        AppTasks2 task = reloadTask("Door at night");
        assertEquals(1, task.getConditionTriDev().size());
        // The trigger is device 8, Front door, the same number SensorDeviceActivityTest uses for
        // door events.
        assertEquals(8, task.getConditionTriDev().get(0).getDevnum());
        assertEquals(1, task.getConditionTriDev().get(0).getMode());
        assertEquals(1, task.getSw_notification());

        // opened again, the condition shows the text the cloud keeps for the task
        SecurityConditionActivity edit = Robolectric.buildActivity(SecurityConditionActivity.class,
                new Intent().putExtra("type", 254).putExtra("task", task)).setup().get();
        ListView notifications = edit.findViewById(R.id.list_add_action_noti);
        // The notification list fills after the screen is set up, so the test waits for its one
        // entry.
        waitFor(() -> notifications.getAdapter().getCount() == 1);
        assertEquals("The front door opened", ((SendNotification) notifications.getAdapter().getItem(0)).getMessage());
    }

    @Test
    public void aConditionDeletedFromTheListLeavesTheGateway() {
        SerialHandler.getInstance().addConditionIFTTT(1, 0, "Leaving", 1, 254, new int[0], 0,
                new ArrayList<>(), new ArrayList<>());
        waitFor(() -> Config.AllTaskList.size() == 3);
        ConditionListActivity conditions = Robolectric.buildActivity(ConditionListActivity.class).setup().get();
        // The home tab is chosen first so the list shows the 254 condition just added.
        click(conditions.findViewById(R.id.tv_home_status));
        ListView list = conditions.findViewById(R.id.list_security_condition);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The long-click listener is called directly with row 0, which needs that row to be drawn.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        // The list drops back to two tasks once the gateway has removed it, and 0x41 must then be
        // among the recorded values.
        waitFor(() -> Config.AllTaskList.size() == 2);
        assertTrue(GatewayStandIn.received().contains(0x41));
    }

    @Test
    public void theAwayAndBothTabsOfTheConditionListShowTheirModesConditions() {
        SerialHandler.getInstance().addConditionIFTTT(1, 0, "Left home", 1, 253, new int[0], 0,
                new ArrayList<>(), new ArrayList<>());
        SerialHandler.getInstance().addConditionIFTTT(1, 0, "Any time", 1, 252, new int[0], 0,
                new ArrayList<>(), new ArrayList<>());
        // The two conditions use modes 253 and 252, for the away tab and the both tab
        // respectively.
        waitFor(() -> Config.AllTaskList.size() == 4);
        ConditionListActivity conditions = Robolectric.buildActivity(ConditionListActivity.class).setup().get();
        ListView list = conditions.findViewById(R.id.list_security_condition);

        click(tab(conditions, R.id.tv_away_status));
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Left home", ((TextView) list.getChildAt(0).findViewById(R.id.tv_task_name)).getText().toString());

        click(tab(conditions, R.id.tv_awayandhome_status));
        // The both tab rebinds rows in place, so the wait is on the row's text and not on the row
        // count.
        waitFor(() -> "Any time".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_task_name)).getText()));
        assertEquals(1, list.getChildCount());
    }

    /** A mode tab as a finger finds it: laid out with a size and its text. */
    private static TextView tab(Activity activity, int id) {
        TextView tab = activity.findViewById(id);
        // The tab must be laid out with a nonzero size and a label before it is clicked.
        assertTrue(tab.getWidth() > 0 && tab.getHeight() > 0 && tab.getText().length() > 0);
        return tab;
    }

    @Test
    public void anAwayConditionOnAPlacePickedInTheFormIsKeptByTheGateway() {
        SecurityConditionActivity condition = Robolectric.buildActivity(SecurityConditionActivity.class,
                new Intent().putExtra("type", 253)).setup().get();
        ((EditText) condition.findViewById(R.id.et_condition_task)).setText("Left home");

        // IF: away from a place
        click(condition.findViewById(R.id.btn_add_device));
        Activity type = next(condition, SecurityConditionDeviceTypeActivity.class);
        click(type.findViewById(R.id.rl_if_map));
        Activity map = next(type, SecurityConditionMapActivity.class);
        click(map.findViewById(R.id.rl_map_location));
        Intent pick = shadowOf(map).getNextStartedActivity();
        Activity place = Robolectric.buildActivity(SecurityConditionMapDetailActivity.class, pick).setup().get();
        ((EditText) place.findViewById(R.id.et_latitude)).setText("52.37");
        ((EditText) place.findViewById(R.id.et_longitude)).setText("4.89");
        ((EditText) place.findViewById(R.id.et_range)).setText("150");
        click(place.findViewById(R.id.tv_right));
        // The place screen's result is delivered by hand so the map screen receives the entered
        // location.
        shadowOf(map).receiveResult(pick, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        click(map.findViewById(R.id.rb_from));
        click(map.findViewById(R.id.tv_right));

        // THEN: a push notification
        click(condition.findViewById(R.id.btn_add_action));
        Activity action = next(condition, SecurityConditionActionTypeActivity.class);
        click(action.findViewById(R.id.rl_action_noti));
        Activity text = next(action, SelectSendNotificationActivity.class);
        ((EditText) text.findViewById(R.id.et_title)).setText("Home");
        ((EditText) text.findViewById(R.id.et_message)).setText("Everybody left");
        click(text.findViewById(R.id.tv_right));

        click(condition.findViewById(R.id.tv_right));
        waitFor(condition::isFinishing);

        AppTasks2 task = reloadTask("Left home");
        assertEquals(1, task.getConditionTriDev().size());
        assertEquals(252, task.getConditionTriDev().get(0).getPwrmode());
        // The away condition is stored with pwrmode 252 and mode 2, the values rb_from and mode
        // 253 lead to.
        assertEquals(2, task.getConditionTriDev().get(0).getMode());
    }

    @Test
    public void openingAConditionToEditLeavesTheDevicesOwnStateAlone() {
        AppDevices door = null;
        for (AppDevices device : Config.AllDeviceList) {
            if ("Front door".equals(device.getName())) {
                door = device;
            }
        }
        int state = door.getState();
        int bright = door.getBright();
        SdkConditionDevice opens = new SdkConditionDevice();
        opens.setDevnum(door.getDvcNum());
        opens.setPwrmode(1);
        // Both values are shifted away from the device's own (brightness 40 gives 73, state 0
        // gives 1). If opening the task wrote the condition into the device, one of the checks
        // below would fail.
        opens.setPwrpercent(bright + 33);
        opens.setMode(state + 1);
        List<SdkConditionDevice> conditions = new ArrayList<>();
        conditions.add(opens);
        SerialHandler.getInstance().addConditionIFTTT(1, 0, "Door open", 1, 254, new int[0], 0,
                conditions, new ArrayList<>());
        waitFor(() -> Config.AllTaskList.size() == 3);

        // Only setup matters here; the activity is not used after the condition is shown.
        Robolectric.buildActivity(SecurityConditionActivity.class,
                new Intent().putExtra("type", 254).putExtra("task", reloadTask("Door open"))).setup().get();

        assertEquals(state, door.getState());
        assertEquals(bright, door.getBright());
    }

    @Test
    public void theRangePickedOnTheRangeScreenIsTheGeofencesRadius() {
        SecurityConditionMapActivity map = Robolectric.buildActivity(SecurityConditionMapActivity.class).setup().get();
        click(map.findViewById(R.id.rl_map_location));
        Intent pick = shadowOf(map).getNextStartedActivity();
        Activity place = Robolectric.buildActivity(SecurityConditionMapDetailActivity.class, pick).setup().get();
        ((EditText) place.findViewById(R.id.et_latitude)).setText("52.37");
        ((EditText) place.findViewById(R.id.et_longitude)).setText("4.89");
        ((EditText) place.findViewById(R.id.et_range)).setText("150");
        click(place.findViewById(R.id.tv_right));
        // The place entered with range 150 is returned to the map screen before the range is
        // changed.
        shadowOf(map).receiveResult(pick, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());

        click(map.findViewById(R.id.rl_map_range));
        Intent ranges = shadowOf(map).getNextStartedActivity();
        Activity range = Robolectric.buildActivity(SecurityConditionMapRangeDetailActivity.class, ranges).setup().get();
        click(range.findViewById(R.id.rb_50));
        click(range.findViewById(R.id.tv_right));
        // Choosing 50 on the range screen must replace the 150 typed on the place screen.
        shadowOf(map).receiveResult(ranges, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
        click(map.findViewById(R.id.tv_right));

        Intent picked = null;
        // The last broadcast with action "mapselect" is kept, which is the one sent by the final
        // save.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("mapselect".equals(sent.getAction())) {
                picked = sent;
            }
        }
        assertEquals(50, ((GeofenceInfo) picked.getSerializableExtra("mapselect")).getRadius());
    }

    @Test
    public void theCustomWaitIsTheDelayItsWheelsShow() {
        Activity wait = Robolectric.buildActivity(SecurityConditionMapWaitDetailActivity.class, new Intent()
                .putExtra("wait", true).putExtra("min", 2).putExtra("sec", 15).putExtra("select", 100)).setup().get();
        // The preset is ticked before custom, so the result shows that going back to custom
        // reports the wheel values 2 and 15 taken from the extras, not the preset.
        click(wait.findViewById(R.id.rb_5));
        click(wait.findViewById(R.id.rb_cus));
        click(wait.findViewById(R.id.tv_right));

        Intent result = shadowOf(wait).getResultIntent();
        assertEquals(2, result.getIntExtra("min", -1));
        assertEquals(15, result.getIntExtra("sec", -1));
    }

    private static AppTasks2 reloadTask(String name) {
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        // Every caller reaches exactly three tasks on the gateway before reloading, so the wait is
        // fixed at three.
        waitFor(() -> Config.AllTaskList.size() == 3);
        for (AppTasks2 task : Config.AllTaskList) {
            if (name.equals(task.getIftttName())) {
                return task;
            }
        }
        // A missing name fails the test here instead of returning null.
        throw new AssertionError("no task " + name);
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started intent must target the expected class before it is built, so a wrong screen
        // fails with a clear comparison.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
