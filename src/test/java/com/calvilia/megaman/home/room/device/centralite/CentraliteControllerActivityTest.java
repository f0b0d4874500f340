package com.calvilia.megaman.home.room.device.centralite;

import static com.calvilia.megaman.home.room.device.DeviceScreens.history;
import static com.calvilia.megaman.home.room.device.DeviceScreens.opening;
import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.home.room.device.DeviceScreens.touch;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v4.automate.StandInGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class CentraliteControllerActivityTest {

    @Test
    public void modeAndFanModeReachTheThermostat() {
        StandInGateway.connect();
        CentraliteControllerActivity screen = Robolectric.buildActivity(CentraliteControllerActivity.class, opening(12))
                .setup().get();

        click(screen.findViewById(R.id.rb_centralite_cool));
        // The waits expect cool as mode 3, heat as 4 and off as 0, and fan on as 4 on the separate
        // fan field.
        waitFor(() -> state(12, "mode") == 3);
        click(screen.findViewById(R.id.rb_centralite_heat));
        waitFor(() -> state(12, "mode") == 4);
        click(screen.findViewById(R.id.rb_centralite_fanon));
        waitFor(() -> state(12, "fan") == 4);
        click(screen.findViewById(R.id.rb_centralite_off));
        waitFor(() -> state(12, "mode") == 0);
    }

    @Test
    public void setPointsReachTheThermostatAndTheUnitIsKeptByTheCloud() {
        StandInGateway.connect();
        CentraliteControllerActivity screen = Robolectric.buildActivity(CentraliteControllerActivity.class, opening(12))
                .setup().get();
        TextView setPoint = screen.findViewById(R.id.tv_centralite_rightnow);
        // Any Celsius reading will do here; it only shows that the screen has loaded before a mode
        // is chosen.
        waitFor(() -> setPoint.getText().toString().endsWith("℃"));

        click(screen.findViewById(R.id.rb_centralite_heat));
        waitFor(() -> state(12, "mode") == 4 && setPoint.getText().toString().equals("21.0℃"));
        click(screen.findViewById(R.id.img_add));
        waitFor(() -> state(12, "heatSet") == 2200 && setPoint.getText().toString().equals("22.0℃"));
        click(screen.findViewById(R.id.rb_centralite_cool));
        // Cool keeps its own set point, 26.0, and the down press lowers it to 25.0, which is 2500.
        waitFor(() -> state(12, "mode") == 3 && setPoint.getText().toString().equals("26.0℃"));
        click(screen.findViewById(R.id.img_down));
        waitFor(() -> state(12, "coolSet") == 2500 && setPoint.getText().toString().equals("25.0℃"));

        click(screen.findViewById(R.id.rb_huashi));
        waitFor(() -> setPoint.getText().toString().endsWith("℉"));
        // isSheShiDu is overwritten with 1 before the second screen opens; the test name holds
        // that the unit is kept by the cloud, so the ℉ expected next must survive this overwrite.
        SharedPreUtils.put(RuntimeEnvironment.getApplication(), SharedPreUtils.isSheShiDu, 1);
        CentraliteControllerActivity again = Robolectric.buildActivity(CentraliteControllerActivity.class, opening(12))
                .setup().get();
        TextView shown = again.findViewById(R.id.tv_centralite_rightnow);
        waitFor(() -> shown.getText().toString().endsWith("℉"));
        // The cool set point left at 2500 reads 25.0℃, and 25 × 1.8 + 32 = 77, so the reopened
        // screen's text begins with 77.
        assertTrue(shown.getText().toString(), shown.getText().toString().startsWith("77"));
    }

    @Test
    public void theHeatSetPointStaysBetween7And30Degrees() {
        StandInGateway.connect();
        CentraliteControllerActivity screen = Robolectric.buildActivity(CentraliteControllerActivity.class, opening(12))
                .setup().get();
        TextView setPoint = screen.findViewById(R.id.tv_centralite_rightnow);
        click(screen.findViewById(R.id.rb_centralite_heat));
        waitFor(() -> state(12, "mode") == 4 && setPoint.getText().toString().equals("21.0℃"));
        View slider = screen.findViewById(R.id.vseekbar);

        // A touch one pixel above the slider's top drives it to its maximum, 30.0℃, which is 3000.
        touch(slider, 0, -1);
        waitFor(() -> state(12, "heatSet") == 3000 && setPoint.getText().toString().equals("30.0℃"));
        // The count is taken after the slider's command, so the difference checked below covers
        // only the add press and the drag to the bottom.
        long sent = heatSetPoints();
        click(screen.findViewById(R.id.img_add));
        // At the 30.0 cap the add press leaves the text as it was; the text is read at once,
        // without a wait.
        assertEquals("30.0℃", setPoint.getText().toString());
        // One pixel past the bottom gives the minimum, 7.0℃, which is 700.
        touch(slider, 0, slider.getHeight() + 1);
        waitFor(() -> state(12, "heatSet") == 700 && setPoint.getText().toString().equals("7.0℃"));
        // Exactly one more heat set point arrived, and the drag accounts for it, so the add press
        // at the cap sent none.
        assertEquals(sent + 1, heatSetPoints());
    }

    @Test
    public void aTapDownInFahrenheitLowersTheHeatSetPointByOneDegree() {
        StandInGateway.connect();
        CentraliteControllerActivity screen = Robolectric.buildActivity(CentraliteControllerActivity.class, opening(12))
                .setup().get();
        TextView setPoint = screen.findViewById(R.id.tv_centralite_rightnow);
        click(screen.findViewById(R.id.rb_huashi));
        waitFor(() -> setPoint.getText().toString().endsWith("℉"));
        click(screen.findViewById(R.id.rb_centralite_heat));
        // 21.0℃ shows as 21 × 1.8 + 32 = 69.8℉.
        waitFor(() -> state(12, "mode") == 4 && setPoint.getText().toString().equals("69.8℉"));

        click(screen.findViewById(R.id.img_down));
        // The test waits for any change first and then asserts 2000, which shows that the down
        // step is one Celsius degree, 2100 to 2000, although the screen shows ℉.
        waitFor(() -> state(12, "heatSet") != 2100);
        assertEquals(2000, state(12, "heatSet"));
    }

    @Test
    public void aTouchHalfwayUpTheSliderSetsAbout18Degrees() {
        StandInGateway.connect();
        CentraliteControllerActivity screen = Robolectric.buildActivity(CentraliteControllerActivity.class, opening(12))
                .setup().get();
        TextView setPoint = screen.findViewById(R.id.tv_centralite_rightnow);
        click(screen.findViewById(R.id.rb_centralite_heat));
        waitFor(() -> state(12, "mode") == 4 && setPoint.getText().toString().equals("21.0℃"));
        View slider = screen.findViewById(R.id.vseekbar);

        // Halfway along a 7 to 30 range is 18.5; the delta of 1 below accepts 17 to 19, so the
        // slider's exact rounding is left open.
        touch(slider, 0, slider.getHeight() / 2f);
        waitFor(() -> state(12, "heatSet") != 2100);
        assertEquals(18, state(12, "heatSet") / 100.0, 1);
    }

    @Test
    public void aTemperatureOfTheThermostatIsInTheDaysHistoryFromTheCloud() {
        StandInGateway.connect();
        CentraliteControllerActivity screen = Robolectric.buildActivity(CentraliteControllerActivity.class, opening(12))
                .setup().get();
        TextView setPoint = screen.findViewById(R.id.tv_centralite_rightnow);
        // Celsius is chosen first so that the history entry can be matched as "23.5℃" text; the
        // event value 2350 is that reading in hundredths.
        click(screen.findViewById(R.id.rb_sheshi));
        waitFor(() -> setPoint.getText().toString().endsWith("℃"));

        GatewayStandIn.sensorEvent(12, 2350);
        assertTrue(history(screen, R.id.lv_centralite_history, R.id.tv_heat).contains("23.5℃"));
    }

    /** How many heat set points (command 0x71) the stand-in gateway has received. */
    private static long heatSetPoints() {
        // Each received command is compared with 0x71, and a command sent twice counts twice.
        return GatewayStandIn.received().stream().filter(c -> c == 0x71).count();
    }
}
