/*
 * One test drives the window cover screen for device 15 through open, close, pause and a slider
 * position, checking GatewayStandIn's "percent" field and the tv_cover text after each step.
 */
package com.calvilia.megaman.home.room.device.windowcover;

import static com.calvilia.megaman.home.room.device.DeviceScreens.opening;
import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;

import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.v4.automate.StandInGateway;
import com.calvilia.megaman.widget.VerticalSeekBarWindowCover;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class WindowCoverControlActivityTest {

    @Test
    public void theCoverClosesOpensPausesAndGoesToThePercentageSet() {
        StandInGateway.connect();
        WindowCoverControlActivity screen = Robolectric.buildActivity(WindowCoverControlActivity.class, opening(15))
                .setup().get();
        TextView shown = screen.findViewById(R.id.tv_cover);

        click(screen.findViewById(R.id.ll_open));
        // Both the gateway's field and the screen's text must agree before moving on, so the close
        // below starts from a confirmed 100.
        waitFor(() -> state(15, "percent") == 100 && shown.getText().toString().equals("100 %"));
        click(screen.findViewById(R.id.ll_close));
        waitFor(() -> state(15, "percent") == 0 && shown.getText().toString().equals("0 %"));
        click(screen.findViewById(R.id.ll_pause));
        // Counts the commands equal to 0x91 that GatewayStandIn received; the test expects open,
        // close and pause to send one each, so three are counted after the pause.
        waitFor(() -> GatewayStandIn.received().stream().filter(c -> c == 0x91).count() == 3);

        VerticalSeekBarWindowCover bar = screen.findViewById(R.id.windowcover_seekbar);
        bar.setProgress(40);
        // setProgress alone does not send anything, so the screen's own stop-tracking handler is
        // called to send the 40 % position.
        screen.onStopTrackingTouch(bar);
        waitFor(() -> state(15, "percent") == 40);
    }
}
