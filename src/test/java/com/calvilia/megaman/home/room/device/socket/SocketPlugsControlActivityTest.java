/*
 * Tests the socket plug screen, the PlugControllerFragment it shows, and the cost settings, all
 * for device 4, after StandInGateway.connect in setUp. Some tests switch the plug or feed a power
 * reading through GatewayStandIn. Others put energy rows into History and check the totals and
 * costs the page computes. Config's request URLs are static fields, so the tests that point them
 * at local servers put the old values back in finally blocks. Several tests end by waiting out
 * pending answers so that they land in the same test.
 */
package com.calvilia.megaman.home.room.device.socket;

import static com.calvilia.megaman.home.room.device.DeviceScreens.assertOnlyTheAppsOwnReach;
import static com.calvilia.megaman.home.room.device.DeviceScreens.device;
import static com.calvilia.megaman.home.room.device.DeviceScreens.opening;
import static com.calvilia.megaman.home.room.device.DeviceScreens.state;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.home.room.device.lampplug.PlugControllerFragment;
import com.calvilia.megaman.v4.automate.StandInGateway;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
        // state reads the "on" field of GatewayStandIn's own record for device 4, so this wait
        // checks the command that reached the gateway, not only the checkbox.
        waitFor(() -> state(4, "on") == 0);

        // The test expects a reading of 25000 to show as "25.00w": a thousandth of the reported
        // value, with two decimals and a lowercase w.
        standin.gateway.GatewayStandIn.sensorEvent(4, 25000);
        TextView power = screen.findViewById(R.id.tv_consumption);
        waitFor(() -> power.getText().toString().equals("25.00w"));
    }

    @Test
    public void thePlugPageTakesTheAppsOwnPowerReportsOnly() {
        // A bare FragmentActivity hosts the page on its own; commitNow attaches the fragment
        // before the view lookups below.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PlugControllerFragment.newInstance(device(4))).commitNow();
        // the page's rate and chart answers in first, so that none lands in the next test
        TextView total = host.findViewById(R.id.tv_totalconsumption);
        // The "Wh" suffix shows that the totals answer has arrived; the extra second of wall time
        // after it leaves room for the rate and chart answers.
        waitFor(() -> total.getText().toString().endsWith("Wh"));
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);

        // Passes only if at least one receiver is registered for action_device_status and every
        // such receiver carries RECEIVER_NOT_EXPORTED.
        assertOnlyTheAppsOwnReach("action_device_status");
    }

    @Test
    public void leavingThePlugPageBeforeItsRequestsFailDoesNotCrash() throws IOException {
        // Both URLs are saved because they are static and overwritten below, and the finally block
        // must restore them even if the test fails.
        String rate = Config.getElectricityRate;
        String totals = Config.getTotalConsumption;
        // A loopback ServerSocket on port 0 with backlog 5 never accepts, so the page's
        // connections sit queued without a reply until the socket closes at the end of the try
        // block.
        try (ServerSocket unanswering = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            // The chained assignment points both the rate and the totals requests at the same
            // unanswered port.
            Config.getElectricityRate = Config.getTotalConsumption = "http://127.0.0.1:" + unanswering.getLocalPort() + "/";
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            host.get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, PlugControllerFragment.newInstance(device(4))).commitNow();
            // finish and then pause, stop and destroy tear the page down while both of its
            // requests are still waiting.
            host.get().finish();
            host.pause().stop().destroy();
        } finally {
            Config.getElectricityRate = rate;
            Config.getTotalConsumption = totals;
        }
        // that server gone, the requests under way end in network errors after the page has gone
        long end = System.currentTimeMillis() + 1000;
        // One second of looper runs lets the failure callbacks, triggered when the server socket
        // closed, arrive after the page is gone.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void leavingThePlugPageRightAfterItsTotalsShowDoesNotCrash() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlugControllerFragment page = PlugControllerFragment.newInstance(device(4));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextView total = host.findViewById(R.id.tv_totalconsumption);
        // the page is left as soon as the totals show, before the charts' no-data texts are set 100 ms later
        total.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The removal is queued by commit and runs on a later main-looper turn; isAdded
                // turning false there is what the wait below watches for.
                host.getSupportFragmentManager().beginTransaction().remove(page).commit();
            }
        });
        waitFor(() -> !page.isAdded());

        // 200 ms of looper time covers the 100 ms delay, so the no-data step runs after the page
        // was removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void theCostOfThePlugPageUsesTheRateThatAnswersAfterTheTotals() throws IOException {
        // A row of 0.012 kWh for device 4's short address: the test expects it as "12.000000 Wh",
        // which is 0.012 times 1000 shown with six decimals.
        History.report(StandInGateway.ID, Integer.parseInt(device(4).getShortaddr()), History.SOCKET,
                Collections.singletonMap("kwh", 0.012f));
        CountDownLatch totalsShown = new CountDownLatch(1);
        // A loopback HttpServer whose handler blocks on the latch for up to 10 s, so the rate
        // answer can only arrive after the totals are shown.
        HttpServer late = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 5);
        late.createContext("/", exchange -> {
            try {
                totalsShown.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so the handler's thread still sees it; the
                // answer is sent regardless.
                Thread.currentThread().interrupt();
            }
            // A rate of 0.5 applied to 0.012 kWh gives 0.006, and the test expects currency_unit 1
            // to appear as "$ ", giving "$ 0.006000".
            byte[] body = "{\"code\":0,\"result\":{\"electricity_rate\":0.5,\"currency_unit\":1}}"
                    .getBytes(StandardCharsets.UTF_8);
            // The exact body length is given as the content length so the client reads the whole
            // JSON.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        late.start();
        String rate = Config.getElectricityRate;
        try {
            Config.getElectricityRate = "http://127.0.0.1:" + late.getAddress().getPort() + "/";
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, PlugControllerFragment.newInstance(device(4))).commitNow();
            TextView total = host.findViewById(R.id.tv_totalconsumption);
            waitFor(() -> total.getText().toString().equals("12.000000 Wh"));
            // Releases the blocked handler only once the totals text is set, which forces the rate
            // to answer after the totals.
            totalsShown.countDown();

            TextView cost = host.findViewById(R.id.tv_totalcost);
            waitFor(() -> cost.getText().toString().equals("$ 0.006000"));
        } finally {
            Config.getElectricityRate = rate;
            // The latch is counted down again here, so the handler is not left waiting if the test
            // failed before the first countdown; stop(0) then closes the server without delay.
            totalsShown.countDown();
            late.stop(0);
        }
    }

    @Test
    public void theRateSetIsUsedForTheCostOfTheEnergyTheCloudTotals() {
        CostSettingActivity settings = Robolectric.buildActivity(CostSettingActivity.class, opening(4)).setup().get();
        ((EditText) settings.findViewById(R.id.et_cost)).setText("0.50");
        // Saving with tv_right finishes the settings screen only when the rate is accepted; 0.50
        // is under the limit of 100 that the last test checks.
        click(settings.findViewById(R.id.tv_right));
        waitFor(settings::isFinishing);
        // The energy row is reported after the rate is saved, so the new screen loads both; 0.012
        // times 0.50 gives 0.006000.
        History.report(StandInGateway.ID, Integer.parseInt(device(4).getShortaddr()), History.SOCKET,
                Collections.singletonMap("kwh", 0.012f));

        SocketPlugsControlActivity screen = Robolectric.buildActivity(SocketPlugsControlActivity.class, opening(4))
                .setup().get();
        TextView total = screen.findViewById(R.id.tv_totalconsumption);
        waitFor(() -> total.getText().toString().equals("12.000000 Wh"));
        // The currency unit is waited for before the cost is read directly, since it is set
        // together with the cost.
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_unit)).getText().toString().equals("$ "));
        assertEquals("0.006000", ((TextView) screen.findViewById(R.id.tv_totalcost)).getText().toString());
    }

    @Test
    public void theWeekButtonAddsTheEnergyOfEarlierDaysToTheProjectedCost() {
        Map<String, Object> row = new HashMap<>();
        row.put("kwh", 0.5f);
        // datatime is in seconds: now divided by 1000, minus 3 × 24 × 3600 = 259200, which places
        // the row three days back.
        row.put("datatime", System.currentTimeMillis() / 1000 - 3 * 24 * 3600);
        History.report(StandInGateway.ID, Integer.parseInt(device(4).getShortaddr()), History.SOCKET, row);
        SocketPlugsControlActivity screen = Robolectric.buildActivity(SocketPlugsControlActivity.class, opening(4))
                .setup().get();
        TextView cost = screen.findViewById(R.id.tv_projectcost);
        waitFor(() -> cost.getText().length() > 0);
        // Keeps the text shown for the default period, so the week choice can be checked against
        // it.
        String lastHour = cost.getText().toString();

        // The project-cost row opens the period choice; the three-day-old row is inside a week, so
        // choosing the week must change the projected cost.
        click(screen.findViewById(R.id.rl_project_cost));
        click(screen.findViewById(R.id.rb_week));
        waitFor(() -> !cost.getText().toString().equals(lastHour));
    }

    @Test
    public void aRateAboveOneHundredIsRefused() {
        CostSettingActivity settings = Robolectric.buildActivity(CostSettingActivity.class, opening(4)).setup().get();
        ((EditText) settings.findViewById(R.id.et_cost)).setText("150");
        click(settings.findViewById(R.id.tv_right));

        // A refused rate shows the electricity_tate toast and leaves the settings screen open.
        assertEquals(settings.getString(R.string.electricity_tate), ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
    }
}
