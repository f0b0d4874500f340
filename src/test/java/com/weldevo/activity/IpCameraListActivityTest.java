package com.weldevo.activity;

import static com.calvilia.megaman.Screens.nextStarted;
import static com.calvilia.megaman.Screens.waitFor;
import static com.weldevo.activity.CameraScreens.click;
import static com.weldevo.activity.CameraScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.us.R;
import com.weldevo.activity.wifi.WifiConfigSetup1ActivityIpCamera;
import com.weldevo.utils.Config;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.camera.CameraStandIn;

@RunWith(RobolectricTestRunner.class)
public class IpCameraListActivityTest {

    @Before
    public void setUp() {
        CameraScreens.factory();
    }

    @After
    public void tearDown() {
        CameraScreens.closeAll();
    }

    @Test
    public void discoveredCameraIsListedAndOpensLiveViewWithTheFactoryLogin() {
        IpCameraListActivity screen = open(IpCameraListActivity.class, null);
        ListView list = screen.findViewById(R.id.lv_device);
        // Discovery fills the adapter later, and getText gives "" until then, so the poll stays
        // false instead of throwing.
        assertTrue(waitFor(() -> getText(list, R.id.tv_online).equals(screen.getString(R.string.online))));
        assertEquals("IPCamera", getText(list, R.id.tv_device_name));

        shadowOf(list).performItemClick(0);
        Intent live = nextStarted();
        assertNotNull(live);
        assertEquals(IPCameraMainActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(CameraStandIn.uid(), live.getStringExtra("uid"));
        assertTrue(CameraStandIn.journal().contains("usr=admin001"));
        assertTrue(CameraStandIn.journal().contains(" -> 15"));

        // The right title button starts the Wi-Fi setup wizard.
        click(screen.findViewById(R.id.ibtn_right));
        assertEquals(WifiConfigSetup1ActivityIpCamera.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongSavedPasswordIsToldAndLiveViewStaysClosed() {
        // The wrong password is saved before the screen opens, so the first tap logs in with it.
        SharedPreUtils.put(RuntimeEnvironment.getApplication(), "ipcamerapassword", "stale-one");
        IpCameraListActivity screen = open(IpCameraListActivity.class, null);
        ListView list = screen.findViewById(R.id.lv_device);
        assertTrue(waitFor(() -> getText(list, R.id.tv_online).equals(screen.getString(R.string.online))));

        shadowOf(list).performItemClick(0);
        assertTrue(waitFor(() -> screen.getString(R.string.password_error).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(CameraStandIn.journal().contains(" -> 3"));
        // A failed login must start no activity at all.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void pullingTheListDownSearchesAgainOffTheScreensThread() {
        IpCameraListActivity screen = open(IpCameraListActivity.class, null);
        ListView list = screen.findViewById(R.id.lv_device);
        assertTrue(waitFor(() -> getText(list, R.id.tv_online).equals(screen.getString(R.string.online))));

        // This is a concurrent set because println can run on the search thread while the test
        // thread reads the set.
        Set<Thread> searchers = ConcurrentHashMap.newKeySet();
        PrintStream log = ShadowLog.stream;
        // Log output is routed through this stream to record which thread logs getDiscoveryState,
        // and the finally block puts the old stream back for later tests.
        ShadowLog.stream = new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                if (line.contains("getDiscoveryState")) {
                    searchers.add(Thread.currentThread());
                }
                super.println(line);
            }
        };
        try {
            PtrClassicFrameLayout srf = screen.findViewById(R.id.srf);
            // autoRefresh starts a refresh as a pull would, and the poll waits until a search has
            // logged and the spinner has stopped.
            srf.autoRefresh(true, 0);
            assertTrue(waitFor(() -> !searchers.isEmpty() && !srf.isRefreshing()));
            // In Robolectric the test thread is the main thread, so if it never logged the search,
            // the search ran elsewhere.
            assertFalse(searchers.contains(Thread.currentThread()));
            assertEquals("IPCamera", getText(list, R.id.tv_device_name));
        } finally {
            ShadowLog.stream = log;
        }
    }

    @Test
    public void tappingTheCameraAgainLeavesNoEventThreadBehind() {
        // The count is taken before the screen opens, so threads left by earlier tests do not fail
        // this one.
        int before = eventThreads();
        IpCameraListActivity screen = open(IpCameraListActivity.class, null);
        ListView list = screen.findViewById(R.id.lv_device);
        assertTrue(waitFor(() -> getText(list, R.id.tv_online).equals(screen.getString(R.string.online))));

        shadowOf(list).performItemClick(0);
        assertNotNull(nextStarted());
        shadowOf(list).performItemClick(0);
        assertNotNull(nextStarted());
        // Once the screen stops observing the camera, the count of live event threads must fall
        // back to where it started.
        Config.camera.deleteObserver(screen);
        assertTrue(waitFor(() -> eventThreads() == before));
    }

    private static int eventThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Event threads are matched by class-name suffix because the class is nested in
            // IvyCamera, and only living threads count.
            if (thread.isAlive() && thread.getClass().getName().endsWith("IvyCamera$EventMessageThread")) {
                count++;
            }
        }
        return count;
    }

    private static String getText(ListView list, int id) {
        // There is no adapter until the first discovery finishes.
        if (list.getAdapter() == null) {
            return "";
        }
        // populateItems creates the child views, so getChildAt(0) exists; only the first row is
        // ever read.
        shadowOf(list).populateItems();
        TextView text = list.getChildAt(0).findViewById(id);
        return text == null ? "" : text.getText().toString();
    }
}
