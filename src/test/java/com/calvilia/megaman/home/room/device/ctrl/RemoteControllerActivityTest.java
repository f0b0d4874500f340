package com.calvilia.megaman.home.room.device.ctrl;

import static com.calvilia.megaman.home.room.device.DeviceScreens.device;
import static com.calvilia.megaman.home.room.device.DeviceScreens.opening;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.schedule.selectlist.SelectRoomsActivity;
import com.calvilia.megaman.v4.automate.StandInGateway;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class RemoteControllerActivityTest {

    @Test
    public void roomFunctionKeyAndNameAreSavedOnTheRemoteAndDeleteClearsIt() {
        StandInGateway.connect();
        RemoteControllerActivity screen = Robolectric.buildActivity(RemoteControllerActivity.class, opening(16))
                .setup().get();

        click(screen.findViewById(R.id.rl_where));
        SelectRoomsActivity rooms = child(screen, SelectRoomsActivity.class);
        RecyclerView list = rooms.findViewById(R.id.rv_rooms);
        // The index of "Living room" in Config.NomalGroupList is taken as its position in the
        // rooms list; if no group has that name, get throws and the test fails at this point.
        int living = 0;
        while (!Config.NomalGroupList.get(living).getGroup_name().equals("Living room")) {
            living++;
        }
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this step relies on the row being on screen.
        list.findViewHolderForAdapterPosition(living).itemView.performClick();
        back(screen, rooms);
        assertEquals("Living room", ((TextView) screen.findViewById(R.id.tv_room_name)).getText().toString());

        click(screen.findViewById(R.id.rl_fun));
        FunctionActivity function = child(screen, FunctionActivity.class);
        click(function.findViewById(R.id.rl_color_temp));
        back(screen, function);

        click(screen.findViewById(R.id.rl_key));
        KeyActivity key = child(screen, KeyActivity.class);
        ListView scenes = key.findViewById(R.id.lv_fun_scn);
        // The first scene is read from the adapter before the click, so its name and id can be
        // compared after saving.
        AppScenes first = (AppScenes) scenes.getAdapter().getItem(0);
        scenes.performItemClick(null, 0, 0);
        click(key.findViewById(R.id.tv_right));
        back(screen, key);
        assertEquals(first.getSencesName(), ((TextView) screen.findViewById(R.id.tv_key1)).getText().toString());

        click(screen.findViewById(R.id.rl_name));
        // The latest dialog is the name dialog that the rl_name click has just shown.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_install_code)).setText("Hall remote");
        click(name.findViewById(R.id.btn_install_search));
        click(screen.findViewById(R.id.tv_right));
        waitFor(() -> screen.isFinishing() && "Hall remote".equals(GatewayStandIn.device(16).get("name"))
                && device(16).getCtrlFun() == 1);
        // The key holds the scene id with bit 0x80 set; a scene id of 5 would give 0x85, which is
        // 133.
        assertEquals(0x80 | first.getScnId(), device(16).getKeyFunc()[0]);
        assertEquals(Config.NomalGroupList.get(living).getGroup_id(), device(16).getCtrlGrpNum());

        RemoteControllerActivity again = Robolectric.buildActivity(RemoteControllerActivity.class, opening(16))
                .setup().get();
        TextView room = again.findViewById(R.id.tv_room_name);
        assertEquals("Living room", room.getText().toString());
        assertEquals(first.getSencesName(), ((TextView) again.findViewById(R.id.tv_key1)).getText().toString());
        click(again.findViewById(R.id.tv_del));
        // Delete must clear both the room name shown and the device's group number.
        waitFor(() -> room.getText().toString().isEmpty() && device(16).getCtrlGrpNum() == 0);
    }

    @Test
    public void anotherDeviceRenamedLeavesTheScreenOpen() {
        StandInGateway.connect();
        RemoteControllerActivity screen = Robolectric.buildActivity(RemoteControllerActivity.class, opening(16))
                .setup().get();

        SerialHandler.getInstance().alertDvc(12, 0, "Hall thermostat", -1);
        waitFor(() -> "Hall thermostat".equals(GatewayStandIn.device(12).get("name")));
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(screen.isFinishing());
    }

    /** The screen the parent started for a result, set up. */
    private static <T extends Activity> T child(Activity parent, Class<T> type) {
        // peek leaves the request queued, so back can later take the same request with get; taking
        // it here would leave back with nothing to read.
        ShadowActivity.IntentForResult started = shadowOf(parent).peekNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** The child's result handed back to the parent, as the system does when the child finishes. */
    private static void back(Activity parent, Activity child) {
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        // The parent receives whatever code and intent the child set before it finished.
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // The condition is already true, so waitFor is called only for what it does on the way,
        // before the parent is read.
        waitFor(() -> true);
    }
}
