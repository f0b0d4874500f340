package com.calvilia.megaman.security.setting;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.v4.automate.StandInGateway;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import standin.gateway.GatewayStandIn;

/** The THEN side of a security condition: each kind of action, set in its editor, is kept by the gateway. */
@RunWith(RobolectricTestRunner.class)
public class SecurityConditionThenTest {

    /**
     * Screen under test; setUp builds it, and the reopen test swaps in an edit-mode copy.
     */
    private SecurityConditionActivity condition;

    @Before
    public void setUp() {
        StandInGateway.connect();
        condition = Robolectric.buildActivity(SecurityConditionActivity.class,
                new Intent().putExtra("type", 254)).setup().get();
        ((EditText) condition.findViewById(R.id.et_condition_task)).setText("Door alarm");
        // IF: the front door opens
        click(condition.findViewById(R.id.btn_add_device));
        Activity type = next(condition, SecurityConditionDeviceTypeActivity.class);
        click(type.findViewById(R.id.rl_if_device));
        // The front door row opens the motion sensor editor; Done with its defaults adds the IF
        // device.
        Activity sensor = pick(next(type, SelectSensorDeviceActivity.class), "Front door", MotionSensorSelectActivity.class);
        click(sensor.findViewById(R.id.tv_right));
    }

    @Test
    public void aPlugTurnedOffIsKeptAsTheAction() {
        Activity plug = pick(actionDevices(), "Smart plug", SceurityConditionPlugActivity.class);
        click(plug.findViewById(R.id.rb_off));
        click(plug.findViewById(R.id.tv_right));

        // Index 1 of each kept action is compared with a value per device kind; for the plug,
        // index 2 holds the state, 0 after rb_off.
        byte[] action = save().get(0);
        assertEquals(4, action[1]);
        assertEquals(0, action[2]);
    }

    @Test
    public void aPlugTurnedOnNoLongerShowsOffTicked() {
        Activity plug = pick(actionDevices(), "Smart plug", SceurityConditionPlugActivity.class);
        // Ticking on after off must clear off, since both buttons sit in the same editor.
        click(plug.findViewById(R.id.rb_off));
        click(plug.findViewById(R.id.rb_on));
        assertTrue(((RadioButton) plug.findViewById(R.id.rb_on)).isChecked());
        assertFalse(((RadioButton) plug.findViewById(R.id.rb_off)).isChecked());
    }

    @Test
    public void aLampColourTemperaturePickedIsKeptAsTheAction() {
        Activity lamp = pick(actionDevices(), "Desk lamp", SceurityConditionLightActivity.class);
        click(lamp.findViewById(R.id.rl_color));
        // peek leaves the intent queued so next() can still take and check it, while the test
        // keeps a copy for receiveResult.
        Intent colourIntent = shadowOf(lamp).peekNextStartedActivity();
        Activity colour = next(lamp, LampControlConditionActivity.class);
        // the warm end of the colour temperature picker: 500 mired
        colour.findViewById(R.id.temp_picker).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        click(colour.findViewById(R.id.tv_right));
        shadowOf(lamp).receiveResult(colourIntent, shadowOf(colour).getResultCode(), shadowOf(colour).getResultIntent());
        click(lamp.findViewById(R.id.tv_right));

        byte[] action = save().get(0);
        assertEquals(3, action[1]);
        // Worked: 500 = 0x01F4, kept as byte 4 = 0x01 and byte 5 = 0xF4; & 0xFF turns the signed
        // −12 back into 244, giving 1 × 256 + 244 = 500.
        assertEquals(500, ((action[4] & 0xFF) << 8) | (action[5] & 0xFF));
    }

    @Test
    public void theLampEditorShowsItsTitleBarAboveAFullWidthBrightnessBar() {
        Activity lamp = pick(actionDevices(), "Desk lamp", SceurityConditionLightActivity.class);
        int[] done = new int[2];
        int[] off = new int[2];
        // In window coordinates index 1 is y, so Done must be above the off button.
        lamp.findViewById(R.id.tv_right).getLocationInWindow(done);
        lamp.findViewById(R.id.rb_off).getLocationInWindow(off);
        View back = lamp.findViewById(R.id.ibtn_left);
        View bright = lamp.findViewById(R.id.sb_light);
        View delay = lamp.findViewById(R.id.rl_after_min);
        assertTrue(done[1] < off[1] && back.getWidth() > 0 && back.getBackground() != null);
        // The brightness bar must span more than half the window width.
        assertTrue(bright.getWidth() > lamp.getWindow().getDecorView().getWidth() / 2);
        assertTrue(delay.getWidth() > 0 && delay.getHeight() > 0);
    }

    @Test
    public void anOffLampTurnedOnKeepsItsFullLevel() {
        // the stand-in's lamps start off at level 254
        Activity lamp = pick(actionDevices(), "Dimmable lamp", SceurityConditionLightActivity.class);
        click(lamp.findViewById(R.id.rb_on));
        assertEquals(lamp.getString(R.string.bright) + " 100%",
                ((TextView) lamp.findViewById(R.id.tv_light_bright)).getText().toString());
        waitFor(() -> Integer.valueOf(1).equals(GatewayStandIn.device(2).get("on")));
        assertEquals(254, GatewayStandIn.device(2).get("level"));
    }

    @Test
    public void aSirenSoundingWithoutFlashIsKeptAsTheAction() {
        Activity siren = pick(actionDevices(), "Siren", SceurityConditionSirenActivity.class);
        // Clicking the flash box unticks flash, so index 4 of the kept action reads 0.
        click(siren.findViewById(R.id.cb_siren_flash));
        click(siren.findViewById(R.id.tv_right));

        byte[] action = save().get(0);
        assertEquals(14, action[1]);
        assertEquals(1, action[2]);
        assertEquals(1, action[3]);
        assertEquals(0, action[4]);
    }

    @Test
    public void aLockToUnlockAndACoverToOpenAreKeptAsTheActions() {
        // Both editors are the same class, and the order they are added in sets the order of the
        // kept actions, lock first.
        Activity lock = pick(actionDevices(), "Door lock", SecurityActionSelectActivity.class);
        click(lock.findViewById(R.id.rb_open));
        click(lock.findViewById(R.id.tv_right));
        Activity cover = pick(actionDevices(), "Window cover", SecurityActionSelectActivity.class);
        click(cover.findViewById(R.id.rb_open));
        click(cover.findViewById(R.id.tv_right));

        // save(2) also asserts that exactly two actions were kept.
        List<byte[]> actions = save(2);
        assertEquals(13, actions.get(0)[1]);
        assertEquals(1, actions.get(0)[2]);
        assertEquals(15, actions.get(1)[1]);
        assertEquals(1, actions.get(1)[4]);
    }

    @Test
    public void aThermostatModeFanAndSetPointAreKeptAsTheAction() {
        Activity thermostat = pick(actionDevices(), "Thermostat", ThermostatThenActivity.class);
        click(thermostat.findViewById(R.id.rl_mode));
        // Same peek-then-next order as the colour picker, once for mode and once for fan.
        Intent modeIntent = shadowOf(thermostat).peekNextStartedActivity();
        Activity mode = next(thermostat, ThermostatThenModeActivity.class);
        click(mode.findViewById(R.id.rb_cool));
        shadowOf(thermostat).receiveResult(modeIntent, shadowOf(mode).getResultCode(), shadowOf(mode).getResultIntent());
        click(thermostat.findViewById(R.id.rl_fan));
        Intent fanIntent = shadowOf(thermostat).peekNextStartedActivity();
        Activity fan = next(thermostat, ThermostatThenFanActivity.class);
        click(fan.findViewById(R.id.rb_auto));
        shadowOf(thermostat).receiveResult(fanIntent, shadowOf(fan).getResultCode(), shadowOf(fan).getResultIntent());
        // the app shows Fahrenheit until the user picks Celsius: 68 °F = 20 °C
        ((EditText) thermostat.findViewById(R.id.let_temp)).setText("68");
        click(thermostat.findViewById(R.id.tv_right));

        byte[] action = save().get(0);
        assertEquals(12, action[1]);
        assertEquals(3, action[2]);
        assertEquals(5, action[3]);
        // Worked: 20.00 °C is 2000 hundredths = 0x07D0, so byte 6 is 7 and byte 7 is 0xD0 (208),
        // and 7 × 256 + 208 = 2000.
        assertEquals(2000, ((action[6] & 0xFF) << 8) | (action[7] & 0xFF));
    }

    @Test
    public void aSceneIsKeptAsTheAction() {
        click(condition.findViewById(R.id.btn_add_action));
        Activity action = next(condition, SecurityConditionActionTypeActivity.class);
        click(action.findViewById(R.id.rl_action_scene));
        Activity scenes = next(action, SelectSceneActivity.class);
        RecyclerView list = scenes.findViewById(R.id.rv_scene);
        // Idling lets the scene list load and lay out before a row is read and clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The second scene is read before the click so its id can be compared with what the
        // gateway keeps.
        AppScenes scene = (AppScenes) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(1);
        click(list.findViewHolderForAdapterPosition(1).itemView);

        // A scene is not a device action, so no action bytes are expected; the scene comes back on
        // the task instead.
        save(0);
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        // Waits until the reload lists three tasks, the count this test expects once the reload is
        // complete.
        waitFor(() -> Config.AllTaskList.size() == 3);
        AppTasks2 task = Config.AllTaskList.stream().filter(t -> "Door alarm".equals(t.getIftttName())).findFirst().get();
        assertArrayEquals(new int[]{scene.getScnId()}, task.getConditionScene());
    }

    @Test
    public void aSavedConditionReopensWithItsThenDeviceAndKeepsItWhenRenamed() {
        Activity plug = pick(actionDevices(), "Smart plug", SceurityConditionPlugActivity.class);
        click(plug.findViewById(R.id.rb_off));
        click(plug.findViewById(R.id.tv_right));
        save();

        // Read from the task list as it stands after save; findFirst().get() throws if no task has
        // the name.
        AppTasks2 task = Config.AllTaskList.stream().filter(t -> "Door alarm".equals(t.getIftttName())).findFirst().get();
        condition = Robolectric.buildActivity(SecurityConditionActivity.class,
                new Intent().putExtra("type", 254).putExtra("task", task)).setup().get();
        // Reopened with the task, the action list shows the one plug that was kept.
        ListView devices = condition.findViewById(R.id.list_add_action_device);
        assertEquals(1, devices.getAdapter().getCount());
        assertEquals("Smart plug", ((AppDevices) devices.getAdapter().getItem(0)).getName());
        ((EditText) condition.findViewById(R.id.et_condition_task)).setText("Door alarm at night");
        click(condition.findViewById(R.id.tv_right));
        waitFor(condition::isFinishing);
        // Renaming and saving keeps the plug action under the new name.
        assertEquals(1, GatewayStandIn.conditionActions("Door alarm at night").size());
    }

    /** THEN → a device: the device list of the action side. */
    private Activity actionDevices() {
        // Add action, then the device type, to reach the same device list the IF side uses.
        click(condition.findViewById(R.id.btn_add_action));
        Activity action = next(condition, SecurityConditionActionTypeActivity.class);
        click(action.findViewById(R.id.rl_action_device));
        return next(action, SelectSensorDeviceActivity.class);
    }

    /** Saves the condition; the actions the gateway keeps for it. */
    private List<byte[]> save() {
        return save(1);
    }

    private List<byte[]> save(int actionCount) {
        click(condition.findViewById(R.id.tv_right));
        waitFor(condition::isFinishing);
        List<byte[]> actions = GatewayStandIn.conditionActions("Door alarm");
        assertEquals(actionCount, actions.size());
        return actions;
    }

    private static <T extends Activity> T pick(Activity devices, String name, Class<T> editor) {
        RecyclerView list = devices.findViewById(R.id.rv_device);
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int at = -1;
        // Same rule as the IF side: the last name match wins, and an unknown name leaves at at -1
        // with no row to click.
        for (int i = 0; i < shown.size(); i++) {
            if (name.equals(((AppDevices) shown.get(i)).getName())) {
                at = i;
            }
        }
        list.scrollToPosition(at);
        // Idling lets the row be laid out so its view holder exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(list.findViewHolderForAdapterPosition(at).itemView);
        return next(devices, editor);
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Asserts that the expected screen was started, then builds it from the same intent so its
        // extras reach it.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
