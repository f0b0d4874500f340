package com.calvilia.megaman.v4.automate;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.sdk30.global.types.IFTTTEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class CircadianRhythmActivityTest {

    @Before
    public void setUp() {
        StandInGateway.connect();
    }

    @Test
    public void aNewColourTemperatureScheduleIsKeptByTheGateway() {
        CircadianRhythmActivity editor = Robolectric.buildActivity(CircadianRhythmActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.et_automation_name)).setText("Daylight");
        // A new editor starts with the enabled box ticked, which is why the saved task reports
        // enable 1 below.
        assertTrue(((CheckBox) editor.findViewById(R.id.cb_enabled)).isChecked());
        click(editor.findViewById(R.id.cv_next));
        click(editor.findViewById(R.id.tv_devices));
        RecyclerView devices = editor.findViewById(R.id.rv_devices);
        click(devices.getChildAt(0).findViewById(R.id.cb_select));
        click(editor.findViewById(R.id.cv_done));

        waitFor(editor::isFinishing);
        // The list is emptied and fetched again so the assertions read what the gateway returns,
        // not the editor's local copy; connect left two tasks, so the new one is the third, at
        // index 2.
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == 3);
        AppTasks2 task = Config.AllTaskList.get(2);
        assertEquals("Daylight", task.getIftttName());
        assertEquals(IFTTTEnum.IFT_TYP_ACT.getCode(), task.getIftttType());
        assertEquals(1, task.getIftttEnable());
        assertEquals(1, task.getSdkSceneDevices().size());
        assertTrue(GatewayStandIn.received().contains(0x40));
    }
}
