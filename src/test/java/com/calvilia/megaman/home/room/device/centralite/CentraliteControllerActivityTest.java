package com.calvilia.megaman.home.room.device.centralite;

import static com.calvilia.megaman.home.room.device.DeviceScreens.opening;
import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;

import com.calvilia.megaman.R;
import com.calvilia.megaman.v4.automate.StandInGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CentraliteControllerActivityTest {

    @Test
    public void modeAndFanModeReachTheThermostat() {
        StandInGateway.connect();
        CentraliteControllerActivity screen = Robolectric.buildActivity(CentraliteControllerActivity.class, opening(12))
                .setup().get();

        click(screen.findViewById(R.id.rb_centralite_cool));
        waitFor(() -> state(12, "mode") == 3);
        click(screen.findViewById(R.id.rb_centralite_heat));
        waitFor(() -> state(12, "mode") == 4);
        click(screen.findViewById(R.id.rb_centralite_fanon));
        waitFor(() -> state(12, "fan") == 4);
        click(screen.findViewById(R.id.rb_centralite_off));
        waitFor(() -> state(12, "mode") == 0);
    }
}
