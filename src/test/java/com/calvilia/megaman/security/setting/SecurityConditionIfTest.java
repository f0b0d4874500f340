package com.calvilia.megaman.security.setting;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import com.calvilia.megaman.service.geofence.GeofenceInfo;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v4.automate.StandInGateway;
import com.calvilia.sdk30.data.bean.SdkConditionDevice;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The IF side of a security condition: the battery, temperature and waiting rules the gateway keeps. */
@RunWith(RobolectricTestRunner.class)
public class SecurityConditionIfTest {

    /**
     * Screen under test; setUp builds it, and placeWithWait and the reopen test replace it, so
     * save and pickIfDevice act on whichever copy was built last.
     */
    private SecurityConditionActivity condition;

    @Before
    public void setUp() {
        StandInGateway.connect();
        // setup() runs create, start and resume, so the views can be found and clicked once get()
        // returns.
        condition = Robolectric.buildActivity(SecurityConditionActivity.class,
                new Intent().putExtra("type", 254)).setup().get();
    }

    @Test
    public void aSensorWithABatteryBelowRuleIsKeptByTheGateway() {
        Activity sensor = pickIfDevice("Motion sensor", MotionSensorSelectActivity.class);
        // The editor returned by pickIfDevice is the one the sensor row opened; its battery row
        // starts a picker whose result must be handed back by hand.
        click(sensor.findViewById(R.id.rl_battery));
        // getNextStartedActivity removes the intent from the queue; the same intent is passed to
        // receiveResult below so the result matches its request.
        Intent pick = shadowOf(sensor).getNextStartedActivity();
        Activity battery = Robolectric.buildActivity(MotionSensorSelectBatteryActivity.class, pick).setup().get();
        click(battery.findViewById(R.id.rb_below));
        click(battery.findViewById(R.id.rl_battery));
        // Index 1 of the battery list dialog; after the result comes back, the row reads below
        // 20%, as asserted.
        choose(1);
        click(battery.findViewById(R.id.tv_right));
        shadowOf(sensor).receiveResult(pick, shadowOf(battery).getResultCode(), shadowOf(battery).getResultIntent());
        assertEquals(sensor.getString(R.string.security_equal_below) + " 20%",
                ((TextView) sensor.findViewById(R.id.tv_battery)).getText().toString());
        // Done on the sensor editor adds it to the condition as its IF device before save fills in
        // the rest.
        click(sensor.findViewById(R.id.tv_right));

        SdkConditionDevice kept = save("Battery low");
        // Each expected value is the number the gateway hands back for this flow; the test pins
        // them as numbers rather than mapping them from the screen.
        assertEquals(9, kept.getDevnum());
        assertEquals(2, kept.getPwrmode());
        assertEquals(40, kept.getPwrpercent());
        assertEquals(1, kept.getMode());
    }

    @Test
    public void aThermostatAboveATemperatureWithABatteryRuleIsKeptInHundredthsOfACelsiusDegree() {
        Activity thermostat = pickIfDevice("Thermostat", ThermostatTempAndBatteryActivity.class);

        // the app's default unit is Fahrenheit: 82 °F above
        click(thermostat.findViewById(R.id.rl_temp));
        Intent pick = shadowOf(thermostat).getNextStartedActivity();
        Activity temp = Robolectric.buildActivity(ThermostatTempActivity.class, pick).setup().get();
        // 77.0 °F is 25 °C, the value the editor starts with when the unit is Fahrenheit.
        assertEquals("77.0", ((EditText) temp.findViewById(R.id.let_temp)).getText().toString());
        click(temp.findViewById(R.id.rb_above));
        ((EditText) temp.findViewById(R.id.let_temp)).setText("82");
        click(temp.findViewById(R.id.tv_right));
        shadowOf(thermostat).receiveResult(pick, shadowOf(temp).getResultCode(), shadowOf(temp).getResultIntent());

        click(thermostat.findViewById(R.id.rl_battery));
        pick = shadowOf(thermostat).getNextStartedActivity();
        Activity battery = Robolectric.buildActivity(MotionSensorSelectBatteryActivity.class, pick).setup().get();
        // Only above is ticked and no level is picked, so the kept battery percent is the picker's
        // starting one, 20.
        click(battery.findViewById(R.id.rb_above));
        click(battery.findViewById(R.id.tv_right));
        shadowOf(thermostat).receiveResult(pick, shadowOf(battery).getResultCode(), shadowOf(battery).getResultIntent());
        // The temp row uses the app's unit, so 82 typed shows as 82.0℉.
        assertEquals(thermostat.getString(R.string.security_equal_above) + " 82.0℉",
                ((TextView) thermostat.findViewById(R.id.tv_temp)).getText().toString());
        click(thermostat.findViewById(R.id.tv_right));

        SdkConditionDevice kept = save("Too warm");
        assertEquals(12, kept.getDevnum());
        assertEquals(0, kept.getMode());
        // Worked: (82 − 32) × 5 / 9 = 27.777… °C, kept as 2777 hundredths, so the fraction is cut,
        // not rounded up to 2778.
        assertEquals(2777, kept.getTemperatur());
        assertEquals(1, kept.getPwrmode());
        assertEquals(20, kept.getPwrpercent());
    }

    @Test
    public void aKeptThermostatConditionReopensWithItsRule() {
        // A condition made straight through the SDK, not through the screens: one IF thermostat at
        // 2800, that is 28.00 °C.
        SdkConditionDevice above = new SdkConditionDevice();
        above.setDevnum(12);
        above.setMode(0);
        above.setTemperatur(2800);
        SerialHandler.getInstance().addConditionIFTTT(1, 0, "Warm", 1, 254, new int[0], 1,
                new ArrayList<>(Collections.singletonList(above)), new ArrayList<>());
        // Clearing the list first means the wait below ends only when the reload from the gateway
        // brings Warm back, not on an old entry.
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> task("Warm") != null);

        // Passing the task opens the screen in edit mode, with the kept IF devices in its list.
        condition = Robolectric.buildActivity(SecurityConditionActivity.class,
                new Intent().putExtra("type", 254).putExtra("task", task("Warm"))).setup().get();
        ListView ifs = condition.findViewById(R.id.list_add_device);
        // Clicking the first row with a freshly made view opens the editor for that IF device.
        ifs.performItemClick(ifs.getAdapter().getView(0, null, ifs), 0, 0);
        Activity thermostat = next(condition, ThermostatTempAndBatteryActivity.class);
        // Worked: 28 °C × 9 / 5 + 32 = 82.4 °F, shown after the above prefix.
        assertEquals(thermostat.getString(R.string.security_equal_above) + " 82.4℉",
                ((TextView) thermostat.findViewById(R.id.tv_temp)).getText().toString());
    }

    @Test
    public void aTemperatureOutsideTheThermostatsRangeIsRefused() {
        // Sets the unit preference to 1, the Celsius case whose range toast is checked below; the
        // finally block puts 0 back even when an assertion fails.
        SharedPreUtils.put(condition, SharedPreUtils.isSheShiDu, 1);
        try {
            // The temp extra seeds the field, and 31 then replaces it.
            Activity temp = Robolectric.buildActivity(ThermostatTempActivity.class,
                    new Intent().putExtra("temp", 25.0)).setup().get();
            ((EditText) temp.findViewById(R.id.let_temp)).setText("31");
            click(temp.findViewById(R.id.tv_right));
            // A refused value shows the Celsius range toast and leaves the editor open, so no
            // result is sent back.
            assertEquals(temp.getString(R.string.security_thermostat_cel), ShadowToast.getTextOfLatestToast());
            assertFalse(temp.isFinishing());
        } finally {
            SharedPreUtils.put(condition, SharedPreUtils.isSheShiDu, 0);
        }
    }

    @Test
    public void aPlaceWaitsTheChosenMinutesAndNotWhenWaitingIsOff() {
        // Picking 5 minutes with waiting on gives 5 × 60 = 300; switching waiting off after the
        // pick gives 0, so the unticked box wins over the kept choice.
        assertEquals(300, placeWithWait(true).getTime());
        assertEquals(0, placeWithWait(false).getTime());
    }

    @Test
    public void aCustomRangeInFeetShowsOnThePlaceScreen() {
        click(condition.findViewById(R.id.btn_add_device));
        Activity type = next(condition, SecurityConditionDeviceTypeActivity.class);
        click(type.findViewById(R.id.rl_if_map));
        Activity map = next(type, SecurityConditionMapActivity.class);
        // one title bar, its title left of Done, above the arriving/leaving choice
        int[] title = new int[2];
        int[] done = new int[2];
        int[] at = new int[2];
        map.findViewById(R.id.tv_title).getLocationInWindow(title);
        map.findViewById(R.id.tv_right).getLocationInWindow(done);
        map.findViewById(R.id.rb_at).getLocationInWindow(at);
        assertTrue(title[0] < done[0] && title[1] + map.findViewById(R.id.tv_title).getHeight() <= at[1]);
        click(map.findViewById(R.id.rl_map_range));
        Intent pick = shadowOf(map).getNextStartedActivity();
        Activity range = Robolectric.buildActivity(SecurityConditionMapRangeDetailActivity.class, pick).setup().get();
        // Switches the unit to feet before the custom value is entered, so the range row reads in
        // ft.
        click(range.findViewById(R.id.tv_foot));
        click(range.findViewById(R.id.rl_custom));
        // The custom row opens a dialog; typing 120 and pressing its button set the value before
        // Done returns it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_install_code)).setText("120");
        click(dialog.findViewById(R.id.btn_install_search));
        click(range.findViewById(R.id.tv_right));
        shadowOf(map).receiveResult(pick, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());

        assertEquals("Range: 120 ft", ((TextView) map.findViewById(R.id.tv_map_range)).getText().toString());
    }

    /** A place picked for a condition, waiting 5 minutes (wait on) or with the wait switched off after picking 5. */
    private GeofenceInfo placeWithWait(boolean waitOn) {
        // Builds a fresh screen so each of the two calls starts with an empty place list.
        condition = Robolectric.buildActivity(SecurityConditionActivity.class,
                new Intent().putExtra("type", 254)).setup().get();
        click(condition.findViewById(R.id.btn_add_device));
        Activity type = next(condition, SecurityConditionDeviceTypeActivity.class);
        click(type.findViewById(R.id.rl_if_map));
        Activity map = next(type, SecurityConditionMapActivity.class);

        click(map.findViewById(R.id.rl_map_wait));
        Intent pick = shadowOf(map).getNextStartedActivity();
        Activity wait = Robolectric.buildActivity(SecurityConditionMapWaitDetailActivity.class, pick).setup().get();
        // The first click turns waiting on so the 5-minute choice can be picked; with waitOn
        // false, a second click turns it off again after the pick.
        click(wait.findViewById(R.id.cb_wait));
        click(wait.findViewById(R.id.rb_5));
        if (!waitOn) {
            click(wait.findViewById(R.id.cb_wait));
        }
        click(wait.findViewById(R.id.tv_right));
        shadowOf(map).receiveResult(pick, shadowOf(wait).getResultCode(), shadowOf(wait).getResultIntent());

        // A place needs latitude, longitude and range before Done on the map screen adds it to the
        // condition.
        click(map.findViewById(R.id.rl_map_location));
        pick = shadowOf(map).getNextStartedActivity();
        Activity place = Robolectric.buildActivity(SecurityConditionMapDetailActivity.class, pick).setup().get();
        ((EditText) place.findViewById(R.id.et_latitude)).setText("52.37");
        ((EditText) place.findViewById(R.id.et_longitude)).setText("4.89");
        ((EditText) place.findViewById(R.id.et_range)).setText("150");
        click(place.findViewById(R.id.tv_right));
        shadowOf(map).receiveResult(pick, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        click(map.findViewById(R.id.tv_right));

        // what the condition sends as the place's wait (the gateway keeps it; the SDK's task decoder reads no wait back)
        ListView places = condition.findViewById(R.id.list_add_map);
        // Exactly one place must be listed; the item returned is the GeofenceInfo the screen
        // built, read before any save.
        assertEquals(1, places.getAdapter().getCount());
        return (GeofenceInfo) places.getAdapter().getItem(0);
    }

    /** IF: the named device from the sensor picker; returns the editor it opens. */
    private <T extends Activity> T pickIfDevice(String name, Class<T> editor) {
        // Walks add device, then the IF device type, to reach the sensor list.
        click(condition.findViewById(R.id.btn_add_device));
        Activity type = next(condition, SecurityConditionDeviceTypeActivity.class);
        click(type.findViewById(R.id.rl_if_device));
        Activity devices = next(type, SelectSensorDeviceActivity.class);
        RecyclerView list = devices.findViewById(R.id.rv_device);
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int at = -1;
        // There is no break, so with duplicate names the last match wins; a name not in the list
        // leaves at at -1, and no view holder is found to click.
        for (int i = 0; i < shown.size(); i++) {
            if (name.equals(((AppDevices) shown.get(i)).getName())) {
                at = i;
            }
        }
        // Scrolling and then idling the main looper lets the RecyclerView lay out the row;
        // findViewHolderForAdapterPosition returns only rows that are laid out.
        list.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(list.findViewHolderForAdapterPosition(at).itemView);
        return next(devices, editor);
    }

    /** THEN a notification, named, saved; the gateway's list read again: the condition's one IF device. */
    private SdkConditionDevice save(String name) {
        ((EditText) condition.findViewById(R.id.et_condition_task)).setText(name);
        // A THEN notification is added so the condition has an action to save along with its IF
        // device.
        click(condition.findViewById(R.id.btn_add_action));
        Activity action = next(condition, SecurityConditionActionTypeActivity.class);
        click(action.findViewById(R.id.rl_action_noti));
        Activity text = next(action, SelectSendNotificationActivity.class);
        ((EditText) text.findViewById(R.id.et_title)).setText(name);
        ((EditText) text.findViewById(R.id.et_message)).setText(name);
        click(text.findViewById(R.id.tv_right));
        // Done on the condition sends it to the gateway; the wait ends once the screen is
        // finishing.
        click(condition.findViewById(R.id.tv_right));
        waitFor(condition::isFinishing);

        // Clearing before the reload keeps the wait from ending on a stale copy of the task.
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> task(name) != null);
        // Exactly one IF device must come back, the one the test added.
        assertEquals(1, task(name).getConditionTriDev().size());
        return task(name).getConditionTriDev().get(0);
    }

    /**
     * Linear search of the global list by name that returns the first match, or null, which the
     * waits treat as not yet loaded.
     */
    private static AppTasks2 task(String name) {
        for (AppTasks2 task : Config.AllTaskList) {
            if (name.equals(task.getIftttName())) {
                return task;
            }
        }
        return null;
    }

    /** Picks the item at the index of the list dialog shown last. */
    private static void choose(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The view may be null here because the list's click listener gets the position and id,
        // both set to the index; idling then runs the work the click posted.
        dialog.getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks that the expected screen was started, then builds it from the same intent so its
        // extras carry over.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
