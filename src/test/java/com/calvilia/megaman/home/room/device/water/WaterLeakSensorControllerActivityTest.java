/*
 * Tests the water leak sensor screen for device 7, which setUp opens after StandInGateway.connect.
 * One test follows the status from dry to wet when GatewayStandIn reports value 1, then expects
 * the wet event as the first history row. The other toggles the sound and push checkboxes and
 * reads GatewayStandIn's "ctrl" field after each click to show that each switch sets its own bit.
 */
package com.calvilia.megaman.home.room.device.water;

import static com.calvilia.megaman.home.room.device.DeviceScreens.opening;
import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.v4.automate.StandInGateway;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class WaterLeakSensorControllerActivityTest {

    private WaterLeakSensorControllerActivity screen;

    @Before
    public void setUp() {
        StandInGateway.connect();
        screen = Robolectric.buildActivity(WaterLeakSensorControllerActivity.class, opening(7)).setup().get();
    }

    @Test
    public void aLeakShowsNowAndInTheDaysHistoryFromTheCloud() {
        TextView status = screen.findViewById(R.id.tv_water_status);
        // Compared at once without waiting, so the dry text must already be set by the time setup
        // returns.
        assertEquals(screen.getString(R.string.water_dry), status.getText().toString());

        GatewayStandIn.sensorEvent(7, 1);
        waitFor(() -> status.getText().toString().equals(screen.getString(R.string.water_wet)));

        click(screen.findViewById(R.id.ibtn_right));
        ListView history = screen.findViewById(R.id.lv_centralite_history);
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() > 0);
        // Row 0 is expected to be the wet event that was just reported.
        TextView row = history.getAdapter().getView(0, null, history).findViewById(R.id.tv_deviceid);
        assertEquals(screen.getString(R.string.water_wet), row.getText().toString());
    }

    @Test
    public void theSoundAndPushSwitchesSetTheirOwnAlertBits() {
        // Both switches start checked, so each first click turns its feature off.
        assertTrue(((CheckBox) screen.findViewById(R.id.sb_water_sound)).isChecked());
        assertTrue(((CheckBox) screen.findViewById(R.id.sb_water_noti)).isChecked());

        click(screen.findViewById(R.id.sb_water_sound));
        // Sound off leaves only the push bit, so ctrl is 0x01.
        waitFor(() -> state(7, "ctrl") == 0x01);
        click(screen.findViewById(R.id.sb_water_noti));
        // Push off as well clears both bits, so ctrl is 0x00.
        waitFor(() -> state(7, "ctrl") == 0x00);
        click(screen.findViewById(R.id.sb_water_sound));
        // Sound on again with push still off gives 0x02, so sound is bit 0x02 and push is bit
        // 0x01.
        waitFor(() -> state(7, "ctrl") == 0x02);
    }
}
