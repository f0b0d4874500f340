package com.calvilia.megaman.schedule.alert;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calvilia.megaman.R;
import com.calvilia.megaman.v4.automate.StandInGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class AlertTaskTriggerActivityTest {

    @Test
    public void stoppingTheAlarmAsksTheGatewayAndClosesOnceItIsQuiet() {
        StandInGateway.connect();
        AlertTaskTriggerActivity stop = Robolectric.buildActivity(AlertTaskTriggerActivity.class).setup().get();

        click(stop.findViewById(R.id.tv_stop));
        assertEquals(View.VISIBLE, stop.findViewById(R.id.pb_loading).getVisibility());
        waitFor(stop::isFinishing);

        assertTrue(GatewayStandIn.received().contains(0x46));
    }
}
