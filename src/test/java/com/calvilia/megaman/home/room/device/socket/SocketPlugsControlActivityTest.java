package com.calvilia.megaman.home.room.device.socket;

import static com.calvilia.megaman.home.room.device.DeviceScreens.assertOnlyTheAppsOwnReach;
import static com.calvilia.megaman.home.room.device.DeviceScreens.device;
import static com.calvilia.megaman.home.room.device.DeviceScreens.opening;
import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.home.room.device.lampplug.PlugControllerFragment;
import com.calvilia.megaman.v4.automate.StandInGateway;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import standin.cloud.History;

@RunWith(RobolectricTestRunner.class)
public class SocketPlugsControlActivityTest {

    @Before
    public void setUp() {
        StandInGateway.connect();
    }

    @Test
    public void thePlugSwitchesOffAndShowsThePowerItReports() {
        SocketPlugsControlActivity screen = Robolectric.buildActivity(SocketPlugsControlActivity.class, opening(4))
                .setup().get();

        click(screen.findViewById(R.id.cb_power));
        waitFor(() -> state(4, "on") == 0);

        standin.gateway.GatewayStandIn.sensorEvent(4, 25000);
        TextView power = screen.findViewById(R.id.tv_consumption);
        waitFor(() -> power.getText().toString().equals("25.00w"));
    }

    @Test
    public void thePlugPageTakesTheAppsOwnPowerReportsOnly() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PlugControllerFragment.newInstance(device(4))).commitNow();
        // the page's rate and chart answers in first, so that none lands in the next test
        TextView total = host.findViewById(R.id.tv_totalconsumption);
        waitFor(() -> total.getText().toString().endsWith("Wh"));
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);

        assertOnlyTheAppsOwnReach("action_device_status");
    }

    @Test
    public void leavingThePlugPageBeforeItsRequestsFailDoesNotCrash() throws IOException {
        String rate = Config.getElectricityRate;
        String totals = Config.getTotalConsumption;
        try (ServerSocket unanswering = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            Config.getElectricityRate = Config.getTotalConsumption = "http://127.0.0.1:" + unanswering.getLocalPort() + "/";
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            host.get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, PlugControllerFragment.newInstance(device(4))).commitNow();
            host.get().finish();
            host.pause().stop().destroy();
        } finally {
            Config.getElectricityRate = rate;
            Config.getTotalConsumption = totals;
        }
        // that server gone, the requests under way end in network errors after the page has gone
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void theRateSetIsUsedForTheCostOfTheEnergyTheCloudTotals() {
        CostSettingActivity settings = Robolectric.buildActivity(CostSettingActivity.class, opening(4)).setup().get();
        ((EditText) settings.findViewById(R.id.et_cost)).setText("0.50");
        click(settings.findViewById(R.id.tv_right));
        waitFor(settings::isFinishing);
        History.report(StandInGateway.ID, Integer.parseInt(device(4).getShortaddr()), History.SOCKET,
                Collections.singletonMap("kwh", 0.012f));

        SocketPlugsControlActivity screen = Robolectric.buildActivity(SocketPlugsControlActivity.class, opening(4))
                .setup().get();
        TextView total = screen.findViewById(R.id.tv_totalconsumption);
        waitFor(() -> total.getText().toString().equals("12.000000 Wh"));
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_unit)).getText().toString().equals("$ "));
        assertEquals("0.006000", ((TextView) screen.findViewById(R.id.tv_totalcost)).getText().toString());
    }

    @Test
    public void theWeekButtonAddsTheEnergyOfEarlierDaysToTheProjectedCost() {
        Map<String, Object> row = new HashMap<>();
        row.put("kwh", 0.5f);
        row.put("datatime", System.currentTimeMillis() / 1000 - 3 * 24 * 3600);
        History.report(StandInGateway.ID, Integer.parseInt(device(4).getShortaddr()), History.SOCKET, row);
        SocketPlugsControlActivity screen = Robolectric.buildActivity(SocketPlugsControlActivity.class, opening(4))
                .setup().get();
        TextView cost = screen.findViewById(R.id.tv_projectcost);
        waitFor(() -> cost.getText().length() > 0);
        String lastHour = cost.getText().toString();

        click(screen.findViewById(R.id.rl_project_cost));
        click(screen.findViewById(R.id.rb_week));
        waitFor(() -> !cost.getText().toString().equals(lastHour));
    }

    @Test
    public void aRateAboveOneHundredIsRefused() {
        CostSettingActivity settings = Robolectric.buildActivity(CostSettingActivity.class, opening(4)).setup().get();
        ((EditText) settings.findViewById(R.id.et_cost)).setText("150");
        click(settings.findViewById(R.id.tv_right));

        assertEquals(settings.getString(R.string.electricity_tate), ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
    }
}
