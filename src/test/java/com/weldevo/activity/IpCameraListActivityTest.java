package com.weldevo.activity;

import static com.calvilia.megaman.Screens.nextStarted;
import static com.calvilia.megaman.Screens.waitFor;
import static com.weldevo.activity.CameraScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calvilia.us.R;
import com.weldevo.activity.wifi.WifiConfigSetup1ActivityIpCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.camera.CameraStandIn;

@RunWith(RobolectricTestRunner.class)
public class IpCameraListActivityTest {

    @After
    public void tearDown() {
        CameraScreens.closeAll();
    }

    @Before
    public void setUp() {
        CameraScreens.factory();
    }

    @Test
    public void discoveredCameraIsListedAndOpensLiveViewWithTheFactoryLogin() {
        IpCameraListActivity screen = open(IpCameraListActivity.class, null);
        ListView list = screen.findViewById(R.id.lv_device);
        assertTrue(waitFor(() -> getText(list, R.id.tv_online).equals(screen.getString(R.string.online))));
        assertEquals("IPCamera", getText(list, R.id.tv_device_name));

        shadowOf(list).performItemClick(0);
        Intent live = nextStarted();
        assertNotNull(live);
        assertEquals(IPCameraMainActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(CameraStandIn.uid(), live.getStringExtra("uid"));
        assertTrue(CameraStandIn.journal().contains("usr=admin001"));

        screen.findViewById(R.id.ibtn_right).performClick();
        assertEquals(WifiConfigSetup1ActivityIpCamera.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static String getText(ListView list, int id) {
        if (list.getAdapter() == null) {
            return "";
        }
        shadowOf(list).populateItems();
        TextView text = list.getChildAt(0).findViewById(id);
        return text == null ? "" : text.getText().toString();
    }
}
