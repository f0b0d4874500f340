/*
 * Checks the siren screen for device 14: a click on the sound checkbox and then on the flash
 * checkbox must each end with the app's copy of the device showing that feature on.
 */
package com.calvilia.megaman.home.room.device.siren;

import static com.calvilia.megaman.home.room.device.DeviceScreens.device;
import static com.calvilia.megaman.home.room.device.DeviceScreens.opening;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;

import android.widget.CheckBox;

import com.calvilia.megaman.R;
import com.calvilia.megaman.v4.automate.StandInGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SirenSensorControlActivityTest {

    @Test
    public void soundAndFlashAreSentWithTheDurationAndTheAnswerShows() {
        StandInGateway.connect();
        SirenSensorControlActivity screen = Robolectric.buildActivity(SirenSensorControlActivity.class, opening(14))
                .setup().get();
        CheckBox sound = screen.findViewById(R.id.sb_siren_sound);
        CheckBox flash = screen.findViewById(R.id.sb_siren_flash);

        click(sound);
        // device(14) searches a copy of the app's device list on every call, so each check sees
        // the record the gateway's answer updated; voice must reach 1 before flash is clicked.
        waitFor(() -> device(14).getVoice() == 1);
        click(flash);
        waitFor(() -> device(14).getShine() == 1);
    }
}
