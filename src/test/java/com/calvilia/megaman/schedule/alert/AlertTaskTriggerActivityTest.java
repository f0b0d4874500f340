package com.calvilia.megaman.schedule.alert;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.calvilia.megaman.MainNewActivity;
import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.v4.automate.StandInGateway;
import com.calvilia.sdk30.global.types.IFTTTEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class AlertTaskTriggerActivityTest {

    @Test
    public void stoppingTheAlarmAsksTheGatewayAndClosesOnceItIsQuiet() {
        StandInGateway.connect();
        AlertTaskTriggerActivity stop = Robolectric.buildActivity(AlertTaskTriggerActivity.class).setup().get();

        click(stop.findViewById(R.id.tv_stop));
        // The loading indicator is visible right after the tap, before the screen finishes.
        assertEquals(View.VISIBLE, stop.findViewById(R.id.pb_loading).getVisibility());
        waitFor(stop::isFinishing);

        assertTrue(GatewayStandIn.received().contains(0x46));
    }

    @Test
    public void aSmokeAlarmThatAnAlertTaskWatchesBringsUpTheStopScreenAndStopEndsIt() {
        StandInGateway.connect();
        SerialHandler.getInstance().addAlertIFTTT("Smoke alarm", 1, IFTTTEnum.IFT_TYP_ALERT.getCode(), 5, 1, 0, 0,
                1, 1, 0, 1, 1, 0, new int[0], new ArrayList<>());
        waitFor(() -> Config.AllTaskList.size() == 3);
        // The main activity is set up only so the app reacts to gateway events; its instance is
        // not used.
        Robolectric.buildActivity(MainNewActivity.class).setup();

        GatewayStandIn.sensorEvent(5, 1);
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so other starts are dropped while
        // polling. The array carries the match out of the lambda, which cannot assign a local
        // variable.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && AlertTaskTriggerActivity.class.getName().equals(started[0].getComponent().getClassName()));
        AlertTaskTriggerActivity stop = Robolectric.buildActivity(AlertTaskTriggerActivity.class, started[0]).setup().get();

        click(stop.findViewById(R.id.tv_stop));
        waitFor(stop::isFinishing);
        assertTrue(GatewayStandIn.received().contains(0x46));
    }
}
