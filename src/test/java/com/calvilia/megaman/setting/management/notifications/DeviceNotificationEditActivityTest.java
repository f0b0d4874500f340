package com.calvilia.megaman.setting.management.notifications;

import static com.calvilia.megaman.setting.SettingTestSupport.connectGateway;
import static com.calvilia.megaman.setting.SettingTestSupport.row;
import static com.calvilia.megaman.setting.SettingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppDevices;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.gateway.GatewayStandIn;

/** The notifications screen: unticking a sensor (the stand-in's sensors start with push on) turns its push off in the gateway. */
@RunWith(RobolectricTestRunner.class)
public class DeviceNotificationEditActivityTest {

    @Test
    public void untickingASensorTurnsItsNotificationsOff() throws Exception {
        connectGateway();
        DeviceNotificationEditActivity screen = Robolectric.buildActivity(DeviceNotificationEditActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.lv_device);
        AppDevices first = (AppDevices) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0);
        assertEquals(1, first.getPush());

        row(screen, R.id.lv_device, 0).findViewById(R.id.cb_notification).performClick();

        waitFor("the sensor's push bit", () -> ((Number) GatewayStandIn.device(first.getDvcNum()).get("ctrl")).intValue() == 0);
    }
}
