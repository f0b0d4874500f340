/*
 * Drives the room, scene and schedule management screens after SettingTestSupport has signed in
 * user 1 and connected GatewayStandIn. Each delete test long-presses the first row and confirms
 * the newest AlertDialog through confirm(). It then waits on two sides: the gateway's state or the
 * commands it received, and the app's own list. The last test reads the first two schedule rows
 * and checks that a tap starts the editor for each schedule's kind.
 */
package com.calvilia.megaman.setting.management;

import static com.calvilia.megaman.setting.SettingTestSupport.connectGateway;
import static com.calvilia.megaman.setting.SettingTestSupport.row;
import static com.calvilia.megaman.setting.SettingTestSupport.signIn;
import static com.calvilia.megaman.setting.SettingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.setting.management.room.RoomManageActivity;
import com.calvilia.megaman.setting.management.scene.SceneManageActivity;
import com.calvilia.megaman.setting.management.schedule.ScheduleManageActivity;
import com.calvilia.megaman.v4.automate.MotionTaskActivity;
import com.calvilia.megaman.v4.automate.TimeAutomationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.gateway.GatewayStandIn;

/** The rooms, scenes and schedules management screens against the stand-in gateway: a long tap deletes, a tap on a schedule edits it. */
@RunWith(RobolectricTestRunner.class)
public class ManagementScreensTest {

    @Before
    public void setUp() throws Exception {
        // the screens are reached from Settings, after the login
        signIn(RuntimeEnvironment.getApplication(), "1", "demo@home.example");
        // connectGateway waits only for the gateway info and at least 16 devices. Rooms arrive
        // separately, so setUp also waits for all three before any screen is built.
        connectGateway();
        waitFor("the rooms", () -> Config.NomalGroupList.size() == 3);
    }

    @Test
    public void aRoomIsDeletedOnTheGateway() throws Exception {
        RoomManageActivity rooms = Robolectric.buildActivity(RoomManageActivity.class).setup().get();

        // row() measures and lays out the list at 1080 by 1920, so a view holder for position 0
        // exists to be pressed.
        row(rooms, R.id.rv_rooms, 0).performLongClick();
        confirm();

        waitFor("the living room gone", () -> !((List<?>) GatewayStandIn.device(1).get("rooms")).contains(1));
        // The gateway losing the room and Config.NomalGroupList dropping from three to two are
        // separate effects, so each has its own wait.
        waitFor("the list", () -> Config.NomalGroupList.size() == 2);
    }

    @Test
    public void aSceneIsDeletedOnTheGateway() throws Exception {
        SceneManageActivity scenes = Robolectric.buildActivity(SceneManageActivity.class).setup().get();
        RecyclerView list = scenes.findViewById(R.id.rv_scene);
        // Scenes arrive after the screen is created; without this wait, row() could find no view
        // holder for position 0.
        waitFor("the scenes", () -> list.getAdapter().getItemCount() == 2);

        row(scenes, R.id.rv_scene, 0).performLongClick();
        confirm();

        waitFor("one scene left", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(GatewayStandIn.received().contains(0x31));
    }

    @Test
    public void aScheduleIsDeletedOnTheGateway() throws Exception {
        ScheduleManageActivity schedules = Robolectric.buildActivity(ScheduleManageActivity.class).setup().get();
        RecyclerView list = schedules.findViewById(R.id.rv_automate);
        // Unlike the scenes, both schedules must be listed as soon as the screen is set up, so
        // this is checked without waiting.
        assertEquals(2, list.getAdapter().getItemCount());

        row(schedules, R.id.rv_automate, 0).performLongClick();
        confirm();

        waitFor("one schedule left", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(GatewayStandIn.received().contains(0x41));
    }

    @Test
    public void aScheduleOpensInTheEditorOfItsKind() throws Exception {
        ScheduleManageActivity schedules = Robolectric.buildActivity(ScheduleManageActivity.class).setup().get();
        View wakeUp = row(schedules, R.id.rv_automate, 0);
        assertEquals("Wake up", ((TextView) wakeUp.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(schedules.getString(R.string.v4_time_automation),
                ((TextView) wakeUp.findViewById(R.id.tv_type)).getText().toString());

        wakeUp.performClick();
        assertEquals(TimeAutomationActivity.class.getName(), shadowOf(schedules).getNextStartedActivity().getComponent().getClassName());
        row(schedules, R.id.rv_automate, 1).performClick();
        // The second row must open MotionTaskActivity and hand it that schedule as the serialized
        // "task" extra.
        Intent door = shadowOf(schedules).getNextStartedActivity();
        assertEquals(MotionTaskActivity.class.getName(), door.getComponent().getClassName());
        assertEquals("Door opens", ((AppTasks2) door.getSerializableExtra("task")).getIftttName());
    }

    /**
     * Presses the positive button of the dialog shown last, which must be an appcompat AlertDialog
     * for the cast to hold.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
