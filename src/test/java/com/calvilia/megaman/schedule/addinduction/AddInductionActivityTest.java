/*
 * Drives the motion-sensor rule editor, AddInductionActivity, under Robolectric from the rule-type
 * screen through to a save, then reads the rule back through SerialHandler to check what was
 * stored. Each test fills the form with helpers that click a row, build the picker activity from
 * the intent the editor started, choose an entry by its shown text and hand the picker's result
 * back to the editor. keptTask waits for the editor to finish before it asks for the rule list.
 * assertRefused clears toasts first, so only the toast from its own save click is compared.
 */
package com.calvilia.megaman.schedule.addinduction;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.schedule.addspecial.SenceSelectActivity;
import com.calvilia.megaman.schedule.selectlist.SelectPirActivity;
import com.calvilia.megaman.schedule.selectlist.SelectRoomsActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddInductionActivityTest {

    /**
     * Editor under test, assigned in setUp; editingARuleKeepsItsDelay replaces it with a second
     * editor opened on the saved rule, so the helpers act on whichever editor was built last.
     */
    private AddInductionActivity induction;

    @Before
    public void setUp() {
        // Runs before any activity is built, so the rule-type screen and the editor start after
        // the StandInGateway connection is made.
        StandInGateway.connect();
        // The editor is not built directly: clicking the induction row on ScheduleTypeActivity
        // starts it, and that started intent, with whatever extras the screen put on it, is reused
        // below.
        ScheduleTypeActivity types = Robolectric.buildActivity(ScheduleTypeActivity.class).setup().get();
        click(types.findViewById(R.id.rl_type_induction));
        induction = Robolectric.buildActivity(AddInductionActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aMotionRuleWithDayAndNightScenesIsKeptByTheGateway() {
        ((EditText) induction.findViewById(R.id.et_room)).setText("Bedroom motion");
        // The name, sensor, room and both scenes all have to be set before the save at the end is
        // accepted, as savingIsRefusedUntilTheRuleIsComplete checks step by step.
        pickFromList(R.id.rl_choose_device, SelectPirActivity.class, R.id.lv_select, "Motion sensor");
        pickRoom("Bedroom");
        pickFromList(R.id.rl_first_scene, SenceSelectActivity.class, R.id.lv_select_sence, "Good night");
        pickFromList(R.id.rl_second_scene, SenceSelectActivity.class, R.id.lv_select_sence, "Good night");
        // Checks the second pick landed in the second row's label and not in the first row's.
        assertEquals("Good night", ((TextView) induction.findViewById(R.id.tv_second_scene_name)).getText().toString());
        // tv_right is the save action; keptTask then waits for the editor to finish.
        click(induction.findViewById(R.id.tv_right));

        // The rule is read back from the gateway, so these checks cover what was stored rather
        // than the form's state; both triggers are 2 because the same scene, "Good night", was
        // picked for both halves.
        AppTasks2 task = keptTask();
        assertEquals("Bedroom motion", task.getIftttName());
        assertEquals(IFTTTEnum.IFT_TYP_Int.getCode(), task.getIftttType());
        assertEquals(9, task.getDeviceNum());
        assertEquals(2, task.getGrpNum());
        assertEquals(18, task.getHourE1());
        assertEquals(2, task.getIftttTriggers()[0]);
        assertEquals(2, task.getIftttTriggers()[1]);
    }

    @Test
    public void aMotionRuleWithDayAndNightDevicesIsKeptByTheGateway() {
        ((EditText) induction.findViewById(R.id.et_room)).setText("Bedroom lamps");
        pickFromList(R.id.rl_choose_device, SelectPirActivity.class, R.id.lv_select, "Motion sensor");
        pickRoom("Bedroom");
        // Switches the day half to devices before its add button is used; the night half is
        // switched the same way below.
        click(induction.findViewById(R.id.tv_device_day));
        addLamp(R.id.btn_add_device_day, "Dimmable lamp");
        click(induction.findViewById(R.id.tv_device_night));
        addLamp(R.id.btn_add_device_night, "Desk lamp");
        click(induction.findViewById(R.id.tv_right));

        AppTasks2 task = keptTask();
        assertEquals("Bedroom lamps", task.getIftttName());
        // The day list holds the dimmable lamp and the night list the desk lamp, so the two device
        // numbers differ (2 and 3) and a swap between the halves would fail here.
        assertEquals(2, task.getSdkSceneDevices().get(0).getNum());
        assertEquals(3, task.getSdkSceneDevicesSec().get(0).getNum());
    }

    @Test
    public void editingARuleKeepsItsDelay() {
        ((EditText) induction.findViewById(R.id.et_room)).setText("Hall motion");
        pickFromList(R.id.rl_choose_device, SelectPirActivity.class, R.id.lv_select, "Motion sensor");
        pickRoom("Bedroom");
        pickFromList(R.id.rl_first_scene, SenceSelectActivity.class, R.id.lv_select_sence, "Good night");
        pickFromList(R.id.rl_second_scene, SenceSelectActivity.class, R.id.lv_select_sence, "Good night");
        // Opens the delay dialog, flings its hour wheel 100000 px upward, far past its last item,
        // and confirms; the saved delay is then expected to be 59.
        click(induction.findViewById(R.id.rl_after_min));
        AlertDialog delay = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        drag(delay.findViewById(R.id.hour_wheel), -100000);
        click(delay.getButton(AlertDialog.BUTTON_POSITIVE));
        click(induction.findViewById(R.id.tv_right));
        AppTasks2 task = keptTask();
        assertEquals(59, task.getDelayMin());

        // Reopens the editor on the saved rule through the "task" extra and saves with no changes;
        // the name and the delay of 59 have to survive the round trip.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddInductionActivity.class).putExtra("task", task);
        induction = Robolectric.buildActivity(AddInductionActivity.class, edit).setup().get();
        click(induction.findViewById(R.id.tv_right));
        task = keptTask();
        assertEquals("Hall motion", task.getIftttName());
        assertEquals(59, task.getDelayMin());
    }

    @Test
    public void savingIsRefusedUntilTheRuleIsComplete() {
        EditText name = induction.findViewById(R.id.et_room);
        // 35 ASCII characters make 35 bytes, over the 32-byte limit, so the save is refused with
        // name_too_long.
        name.setText("A name that is longer than 32 bytes");
        assertRefused(R.string.name_too_long);
        name.setText("Hall");
        assertRefused(R.string.choose_device_please);
        pickFromList(R.id.rl_choose_device, SelectPirActivity.class, R.id.lv_select, "Motion sensor");
        // With a sensor chosen, the next missing piece is the room.
        assertRefused(R.string.room_chose);
        click(induction.findViewById(R.id.rl_first_scene));
        // Tapping the first-scene row before a room is picked also answers with the room prompt.
        assertEquals(induction.getString(R.string.room_chose), ShadowToast.getTextOfLatestToast());
        pickRoom("Living room");
        assertRefused(R.string.scn_not_null);
        pickFromList(R.id.rl_first_scene, SenceSelectActivity.class, R.id.lv_select_sence, "Evening");
        // One scene is not enough: saving is still refused until the second scene is set too.
        assertRefused(R.string.scn_not_null);
        pickFromList(R.id.rl_second_scene, SenceSelectActivity.class, R.id.lv_select_sence, "Evening");

        // With everything else set, the night start time is changed through TimePickerFragment by
        // dragging its hour wheel down a third of its height, and saving is then refused with
        // set_night_star_time.
        click(induction.findViewById(R.id.tv_night_startime));
        Dialog picker = ((DialogFragment) induction.getSupportFragmentManager().findFragmentByTag("TimePickerFragment")).getDialog();
        View hours = picker.findViewById(R.id.hour_wheel);
        drag(hours, hours.getHeight() / 3f);
        click(picker.findViewById(R.id.tv_ok));
        assertRefused(R.string.set_night_star_time);
    }

    private AppTasks2 keptTask() {
        // The editor finishes after a successful save, so waiting on isFinishing orders the
        // read-back after the save; the app's rule list is cleared so only what getIFTTTList
        // delivers is counted.
        waitFor(induction::isFinishing);
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        // Exactly three entries are expected, and the newly saved rule is taken as the last of
        // them.
        waitFor(() -> Config.AllTaskList.size() == 3);
        return Config.AllTaskList.get(2);
    }

    /**
     * Adds a device by name to the half whose add button is given: opens
     * SelectSensorDeviceActivity, finds the device in the adapter's data, clicks its row, and
     * confirms the light screen that row opens with its tv_right.
     */
    private void addLamp(int button, String name) {
        click(induction.findViewById(button));
        Activity devices = Robolectric.buildActivity(SelectSensorDeviceActivity.class,
                shadowOf(induction).getNextStartedActivity()).setup().get();
        RecyclerView list = devices.findViewById(R.id.rv_device);
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int at = 0;
        // The search has no bound, so the name must be in the adapter's data.
        while (!name.equals(((AppDevices) shown.get(at)).getName())) {
            at++;
        }
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // device must be among the rows shown.
        click(list.findViewHolderForAdapterPosition(at).itemView);
        Activity lamp = Robolectric.buildActivity(SceurityConditionLightActivity.class,
                shadowOf(devices).getNextStartedActivity()).setup().get();
        click(lamp.findViewById(R.id.tv_right));
    }

    private void assertRefused(int message) {
        // Reset first so a toast left over from an earlier step cannot satisfy the check.
        ShadowToast.reset();
        click(induction.findViewById(R.id.tv_right));
        assertEquals(induction.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sends down, move and up events 50 ms apart at x 10, from y 100 to y 100 + dy; a positive dy
     * drags downward.
     */
    private static void drag(View wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }

    private void pickRoom(String name) {
        click(induction.findViewById(R.id.rl_choose_room));
        // The started intent is kept so the room screen's result can be delivered against it.
        Intent pick = shadowOf(induction).getNextStartedActivity();
        Activity rooms = Robolectric.buildActivity(SelectRoomsActivity.class, pick).setup().get();
        RecyclerView list = rooms.findViewById(R.id.rv_rooms);
        int at = 0;
        // Positions are found in Config.NomalGroupList, not in the adapter, so the room rows must
        // follow that list's order; the search has no bound.
        while (!Config.NomalGroupList.get(at).getGroup_name().equals(name)) {
            at++;
        }
        click(list.findViewHolderForAdapterPosition(at).itemView);
        // Delivers the room screen's result code and intent to the editor as if that screen had
        // returned.
        shadowOf(induction).receiveResult(pick, shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());
    }

    private void pickFromList(int row, Class<? extends Activity> picker, int listId, String name) {
        click(induction.findViewById(row));
        Intent pick = shadowOf(induction).getNextStartedActivity();
        // Fails early if the row opened a different screen than the one expected.
        assertEquals(picker.getName(), pick.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(picker, pick).setup().get();
        ListView list = screen.findViewById(listId);
        // Waits until at least one row is laid out before searching the adapter.
        waitFor(() -> list.getChildCount() > 0);
        int at = 0;
        while (!name.equals(label(list.getAdapter().getItem(at)))) {
            at++;
        }
        // getChildAt(at) is the row for adapter position at only while the list shows from
        // position 0.
        list.performItemClick(list.getChildAt(at), at, list.getItemIdAtPosition(at));
        shadowOf(induction).receiveResult(pick, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static String label(Object item) {
        // Scenes are matched by getSencesName, any other item by its String.valueOf text.
        return item instanceof AppScenes ? ((AppScenes) item).getSencesName() : String.valueOf(item);
    }
}
