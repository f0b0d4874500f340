/*
 * Checks the device notifications screen against GatewayStandIn. Unticking the first sensor must
 * clear the push flag that the gateway keeps for it. A refresh, started by calling the
 * pull-to-refresh handler directly, must fill the list from the gateway's report. Results arrive
 * asynchronously, so each check polls with waitFor.
 */
package com.calvilia.megaman.setting.management.notifications;

import static com.calvilia.megaman.setting.SettingTestSupport.connectGateway;
import static com.calvilia.megaman.setting.SettingTestSupport.row;
import static com.calvilia.megaman.setting.SettingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import standin.gateway.GatewayStandIn;

/** The notifications screen: unticking a sensor (the stand-in's sensors start with push on) turns its push off in the gateway; a pull lists the sensors the gateway reports. */
@RunWith(RobolectricTestRunner.class)
public class DeviceNotificationEditActivityTest {

    @Test
    public void untickingASensorTurnsItsNotificationsOff() throws Exception {
        connectGateway();
        DeviceNotificationEditActivity screen = Robolectric.buildActivity(DeviceNotificationEditActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.lv_device);
        // The first sensor is read from the adapter's data, so its number can be used to look up
        // the gateway record.
        AppDevices first = (AppDevices) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0);
        // A push value of 1 means notifications are on before the click.
        assertEquals(1, first.getPush());

        row(screen, R.id.lv_device, 0).findViewById(R.id.cb_notification).performClick();

        // The gateway's "ctrl" value for the sensor drops to 0 once push is off, which the wait
        // polls for.
        waitFor("the sensor's push bit", () -> ((Number) GatewayStandIn.device(first.getDvcNum()).get("ctrl")).intValue() == 0);
    }

    @Test
    public void pullingTheListDownShowsTheSensorsTheGatewayReports() throws Exception {
        // The list is cleared so the sensors seen at the end can only come from the refresh.
        Config.AllDeviceList.clear();
        // The screen opens before the connection, so the connection alone does not fill it.
        DeviceNotificationEditActivity screen = Robolectric.buildActivity(DeviceNotificationEditActivity.class).setup().get();
        connectGateway();
        PtrFrameLayout srf = screen.findViewById(R.id.srf);
        Field pulled = PtrFrameLayout.class.getDeclaredField("mPtrHandler"); // what the layout calls when a pull is let go
        pulled.setAccessible(true);

        ((PtrHandler) pulled.get(srf)).onRefreshBegin(srf);

        RecyclerView list = screen.findViewById(R.id.lv_device);
        // The wait ends only when the list holds seven entries.
        waitFor("the sensors in the list", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 7);
    }
}
