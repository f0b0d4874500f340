package com.calvilia.megaman.setting.management.device.search;

import static com.calvilia.megaman.setting.SettingTestSupport.connectGateway;
import static com.calvilia.megaman.setting.SettingTestSupport.row;
import static com.calvilia.megaman.setting.SettingTestSupport.waitFor;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.gateway.GatewayStandIn;

/** Device management against the stand-in gateway: the list, rename and delete from the detail screen, the pairing window. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagementTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        connectGateway();
    }

    @Test
    public void tappingALampIdentifiesItAndOpensItsDetails() throws Exception {
        DeviceManageActivity manage = Robolectric.buildActivity(DeviceManageActivity.class,
                new Intent(app, DeviceManageActivity.class).putExtra("isShortcut", false)).setup().get();
        RecyclerView list = manage.findViewById(R.id.lv_device);
        AppDevices first = (AppDevices) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0);

        row(manage, R.id.lv_device, 0).performClick();

        Intent detail = shadowOf(manage).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.getDvcNum(), ((AppDevices) detail.getSerializableExtra("device")).getDvcNum());
        waitFor("the identify command", () -> GatewayStandIn.received().contains(0x1A));
    }

    @Test
    public void renamingADeviceRenamesItOnTheGateway() throws Exception {
        DeviceDetailActivity activity = detail(3);

        click(activity.findViewById(R.id.rl_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_install_code)).setText("Reading lamp");
        dialog.findViewById(R.id.btn_install_search).performClick();

        waitFor("the new name", () -> "Reading lamp".equals(GatewayStandIn.device(3).get("name")));
    }

    @Test
    public void deletingADeviceRemovesItFromTheGateway() throws Exception {
        DeviceDetailActivity activity = detail(2);

        click(activity.findViewById(R.id.rl_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("the device gone", () -> GatewayStandIn.device(2) == null);
    }

    @Test
    public void aLampJoinsWhileThePairingWindowIsOpen() throws Exception {
        SearchDeviceActivity search = Robolectric.buildActivity(SearchDeviceActivity.class,
                new Intent(app, SearchDeviceActivity.class).putExtra("type", 1)).setup().get();

        click(search.findViewById(R.id.btn_search));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();

        RecyclerView found = result.findViewById(R.id.lv_device);
        waitFor("the new lamp", () -> found.getAdapter().getItemCount() == 1);
        assertTrue(GatewayStandIn.received().contains(0x10));
        assertEquals(17, Config.AllDeviceList.stream().mapToInt(AppDevices::getDvcNum).max().getAsInt());
    }

    private DeviceDetailActivity detail(int deviceNumber) {
        AppDevices device = Config.AllDeviceList.stream().filter(d -> d.getDvcNum() == deviceNumber).findFirst().get();
        Intent intent = new Intent(app, DeviceDetailActivity.class).putExtra("device", device)
                .putExtra("position", Config.AllDeviceList.indexOf(device));
        return Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();
    }
}
