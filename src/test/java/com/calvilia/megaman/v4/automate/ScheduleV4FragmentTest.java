package com.calvilia.megaman.v4.automate;

import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class ScheduleV4FragmentTest {

    @Before
    public void setUp() {
        StandInGateway.connect();
    }

    @Test
    public void theTabListsTheGatewaysTasksAndItsSwitchDisablesOne() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ScheduleV4Fragment.newInstance("")).commitNow();
        RecyclerView tasks = host.findViewById(R.id.rv_schedule);
        waitFor(() -> tasks.getAdapter().getItemCount() == 2 && tasks.getChildCount() > 0);

        CheckBox power = tasks.getChildAt(0).findViewById(R.id.cb_power);
        assertTrue(power.isChecked());
        power.setPressed(true);
        power.performClick();
        waitFor(() -> GatewayStandIn.received().contains(0x43));

        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == 2);
        assertEquals(0, Config.AllTaskList.get(0).getIftttEnable());
        assertEquals(1, Config.AllTaskList.get(1).getIftttEnable());
    }
}
