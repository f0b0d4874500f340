/*
 * Deletes a task in AutomateEditActivity and checks the result at both ends. The adapter must drop
 * to one row, GatewayStandIn must have received command 0x41, and a fresh task list from the
 * gateway must hold only the task that was kept.
 */
package com.calvilia.megaman.v4.automate;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class AutomateEditActivityTest {

    @Before
    public void setUp() {
        StandInGateway.connect();
    }

    @Test
    public void aDeletedTaskIsGoneFromTheGatewayAndTheList() {
        AutomateEditActivity editor = Robolectric.buildActivity(AutomateEditActivity.class).setup().get();
        RecyclerView tasks = editor.findViewById(R.id.rv_automate);
        waitFor(() -> tasks.getChildCount() == 2);
        // The second row's task number is saved before the deletion, so the surviving task can be
        // identified after the refetch.
        int kept = Config.AllTaskList.get(1).getIftttNumber();
        click(tasks.getChildAt(0).findViewById(R.id.btn_delete));
        // The delete button opens a confirmation, and only that dialog's positive button goes on
        // with the deletion.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        waitFor(() -> tasks.getAdapter().getItemCount() == 1);
        assertTrue(GatewayStandIn.received().contains(0x41));
        // Emptied and fetched again, so the remaining task is read from the gateway and not from
        // the local list.
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == 1);
        assertEquals(kept, Config.AllTaskList.get(0).getIftttNumber());
    }
}
