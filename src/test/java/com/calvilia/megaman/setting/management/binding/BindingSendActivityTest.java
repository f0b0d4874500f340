/*
 * Connects the gateway, opens BindingSendActivity for device 1 through DeviceScreens.opening(1),
 * taps the power checkbox, and waits until the gateway reports device 1's "on" state as 0.
 */
package com.calvilia.megaman.setting.management.binding;

import static com.calvilia.megaman.home.room.device.DeviceScreens.opening;
import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.setting.SettingTestSupport.connectGateway;
import static com.calvilia.megaman.setting.SettingTestSupport.waitFor;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;

import com.calvilia.megaman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The binding's lamp page: its switch turns the lamp off on the gateway. */
@RunWith(RobolectricTestRunner.class)
public class BindingSendActivityTest {

    @Test
    public void theSwitchTurnsTheLampOff() throws Exception {
        // Connected first so the device list is loaded before the page is built for device 1.
        connectGateway();
        BindingSendActivity page = Robolectric.buildActivity(BindingSendActivity.class, opening(1)).setup().get();

        click(page.findViewById(R.id.cb_power));

        waitFor("the lamp off", () -> state(1, "on") == 0);
    }
}
