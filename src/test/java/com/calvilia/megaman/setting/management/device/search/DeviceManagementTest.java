/*
 * Drives the device-management screens with Config.AllDeviceList filled from GatewayStandIn by
 * setUp. Each action is judged by its result on the gateway: a device's fields, a device gone, or
 * a command code among received(). Where the screen reacts, it is also judged by the app's lists,
 * toasts or started activities. detail(n) opens DeviceDetailActivity for device n with the device
 * and its list position as extras, and six of the tests start from it. Static lists such as
 * AllShortcutDeviceList and FavoriteDeviceList are prepared inside the tests that use them.
 */
package com.calvilia.megaman.setting.management.device.search;

import static com.calvilia.megaman.setting.SettingTestSupport.connectGateway;
import static com.calvilia.megaman.setting.SettingTestSupport.row;
import static com.calvilia.megaman.setting.SettingTestSupport.signIn;
import static com.calvilia.megaman.setting.SettingTestSupport.waitFor;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.Screens;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.home.room.device.ctrl.RemoteControllerActivity;
import com.calvilia.megaman.v3.SdkCallbackImpl;
import com.calvilia.megaman.v3.activity.UpdateActivity;
import com.calvilia.megaman.v4.room.Rooms;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.apache.commons.lang3.SerializationUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import standin.cloud.CloudStandIn;
import standin.gateway.GatewayStandIn;

/**
 * Device management against the stand-ins: the list, the detail screen's rows (rename, delete, level, alerts,
 * favourite, version, firmware from the cloud), the pairing window and what follows a join.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagementTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // connectGateway returns once the gateway info and at least 16 devices are in the app's
        // lists.
        connectGateway();
    }

    @Test
    public void tappingALampIdentifiesItAndOpensItsDetails() throws Exception {
        DeviceManageActivity manage = Robolectric.buildActivity(DeviceManageActivity.class,
                new Intent(app, DeviceManageActivity.class).putExtra("isShortcut", false)).setup().get();
        RecyclerView list = manage.findViewById(R.id.lv_device);
        // The first item is read from the adapter before the tap, so the detail intent can be
        // matched to it by device number.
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
        // The rename dialog is the latest one shown; its field and button have the ids
        // et_install_code and btn_install_search.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_install_code)).setText("Reading lamp");
        dialog.findViewById(R.id.btn_install_search).performClick();

        waitFor("the new name", () -> "Reading lamp".equals(GatewayStandIn.device(3).get("name")));
    }

    @Test
    public void deletingADeviceRemovesItFromTheGateway() throws Exception {
        DeviceDetailActivity activity = detail(9);
        // Found by its text rather than an id; the size check shows the row is actually laid out.
        View delete = Rooms.withText(activity.getWindow().getDecorView(), activity.getString(R.string.device_detail_delete));
        assertTrue(delete.getWidth() > 0 && delete.getHeight() > 0);

        click(delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // GatewayStandIn.device returns null once the gateway no longer has device 9.
        waitFor("the device gone", () -> GatewayStandIn.device(9) == null);
        // the gateway's answer closes the screen and takes the device off the app's list
        waitFor("the answer", activity::isFinishing);
        // AllDeviceList must also lose device 9, not only the gateway.
        assertTrue(Config.AllDeviceList.stream().noneMatch(d -> d.getDvcNum() == 9));
    }

    @Test
    public void longPressingARowOfTheListWithoutShortcutsDeletesThatRowsDevice() throws Exception {
        waitFor("the rooms", () -> Config.AllGroupList.size() == 3);
        // AllShortcutDeviceList is static. It is set to the app list's first device alone, so the
        // screen opened with isShortcut true has exactly one shortcut entry, and it is cleared
        // again at the end.
        Config.AllShortcutDeviceList.clear();
        Config.AllShortcutDeviceList.add(Config.AllDeviceList.get(0));
        DeviceManageActivity manage = Robolectric.buildActivity(DeviceManageActivity.class,
                new Intent(app, DeviceManageActivity.class).putExtra("isShortcut", true)).setup().get();

        // the first row is device 2 (in the bedroom): it leaves its room, then the gateway
        row(manage, R.id.lv_device, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("the device gone", () -> GatewayStandIn.device(2) == null);
        // Device 1 remaining shows that only the pressed row's device was deleted.
        assertTrue(GatewayStandIn.device(1) != null);
        Config.AllShortcutDeviceList.clear();
    }

    @Test
    public void aListReloadWhileTheRoomIsLeftStillDeletesThePressedDevice() throws Exception {
        waitFor("the rooms", () -> Config.AllGroupList.size() == 3);
        DeviceManageActivity manage = Robolectric.buildActivity(DeviceManageActivity.class,
                new Intent(app, DeviceManageActivity.class).putExtra("isShortcut", false)).setup().get();

        // the second row is device 2 (in the bedroom): it leaves its room first
        row(manage, R.id.lv_device, 1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the confirmed deletion begin, so the list changes below happen while the
        // device is leaving its room.
        shadowOf(Looper.getMainLooper()).idle();
        // meanwhile device 1 leaves the app's list and another device's news reloads the list
        Config.AllDeviceList.removeIf(d -> d != null && d.getDvcNum() == 1);
        app.sendBroadcast(new Intent("action_device_online"));

        waitFor("the device gone", () -> GatewayStandIn.device(2) == null);
        // If the reload shifted the rows, reading position 1 again would reach another device,
        // such as device 3. Its survival shows the device deleted was the one pressed.
        assertTrue(GatewayStandIn.device(3) != null);
    }

    @Test
    public void aLampJoinsWhileThePairingWindowIsOpen() throws Exception {
        SearchDeviceActivity search = Robolectric.buildActivity(SearchDeviceActivity.class,
                new Intent(app, SearchDeviceActivity.class).putExtra("type", 1)).setup().get();

        click(search.findViewById(R.id.btn_search));
        // The search button hands over to SearchResultActivity, which is built from that intent to
        // watch the pairing window.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();

        RecyclerView found = result.findViewById(R.id.lv_device);
        waitFor("the new lamp", () -> found.getAdapter().getItemCount() == 1);
        assertTrue(GatewayStandIn.received().contains(0x10));
        // The joined lamp takes the highest device number, 17, which the rename below addresses.
        assertEquals(17, Config.AllDeviceList.stream().mapToInt(AppDevices::getDvcNum).max().getAsInt());

        row(result, R.id.lv_device, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_install_code)).setText("Porch lamp");
        dialog.findViewById(R.id.btn_install_search).performClick();
        waitFor("the new lamp named", () -> "Porch lamp".equals(GatewayStandIn.device(17).get("name")));
        // tv_right ends the pairing screen, which must then be finishing.
        click(result.findViewById(R.id.tv_right));
        assertTrue(result.isFinishing());
    }

    @Test
    public void aMotionSensorsLevelIsSetOnTheGateway() throws Exception {
        DeviceDetailActivity activity = detail(10);

        click(activity.findViewById(R.id.rl_level));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_high).performClick();

        // The high choice is stored on the gateway as pirLevel 3, and the row's label changes to
        // the high sensitivity text.
        waitFor("the high level", () -> Integer.valueOf(3).equals(GatewayStandIn.device(10).get("pirLevel")));
        assertEquals(activity.getString(R.string.ipcamera_settings_alarm_sensitvity_high),
                ((TextView) activity.findViewById(R.id.tv_level)).getText().toString());
    }

    @Test
    public void theAlertSwitchesSetTheSensorsBitsOnTheGateway() throws Exception {
        DeviceDetailActivity activity = detail(5);
        CheckBox defence = activity.findViewById(R.id.sc_defence);
        assertTrue(defence.isChecked());
        assertEquals(activity.getString(R.string.device_detail_alerts), defence.getText().toString());

        defence.performClick();
        // The two switches share the ctrl field. With arming off it reads 0x01, and turning push
        // off then clears that bit to 0, so the second wait relies on the first change having
        // landed.
        waitFor("arming off", () -> Integer.valueOf(0x01).equals(GatewayStandIn.device(5).get("ctrl")));
        activity.findViewById(R.id.sc_push).performClick();
        waitFor("push off", () -> Integer.valueOf(0).equals(GatewayStandIn.device(5).get("ctrl")));
    }

    @Test
    public void aFavouriteIsKeptByTheGatewayForTheUser() throws Exception {
        signIn(app, "1", "demo@home.example");
        // the SDK callback (a singleton) checks the answer's user against the Application it was made with
        Field context = SdkCallbackImpl.class.getDeclaredField("context");
        context.setAccessible(true);
        signIn((Context) context.get(SdkCallbackImpl.getInstance(app)), "1", "demo@home.example");
        // Emptied so the wait below can only be met by the favourite this tap adds.
        Config.FavoriteDeviceList.clear();
        DeviceDetailActivity activity = detail(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_like).getVisibility());

        activity.findViewById(R.id.cb_like).performClick();

        waitFor("the favourite", () -> Config.FavoriteDeviceList.stream().anyMatch(d -> d.getDvcNum() == 1));
        assertTrue(GatewayStandIn.received().contains(0x102));
    }

    @Test
    public void theVersionRowShowsWhatTheGatewayReports() throws Exception {
        // A serialized copy keeps the shared list's device untouched while its version is set to
        // 0. The row can then show 258 only after the gateway answers.
        AppDevices device = SerializationUtils.clone(Config.AllDeviceList.get(0));
        device.setSoftDeviceVersion(0);
        DeviceDetailActivity activity = Robolectric.buildActivity(DeviceDetailActivity.class,
                new Intent(app, DeviceDetailActivity.class).putExtra("device", device)).setup().get();
        TextView version = activity.findViewById(R.id.tv_version);

        waitFor("the version", () -> "258".equals(version.getText().toString()));
    }

    @Test
    public void aNewerFirmwareFromTheCloudIsInstalledOnTheDevice() throws Exception {
        DeviceDetailActivity activity = detail(9);
        click(activity.findViewById(R.id.rl_endpoint));
        // Before any image is put on the cloud, the first tap must show the no_version toast.
        waitFor("no newer version", () -> activity.getString(R.string.no_version).equals(ShadowToast.getTextOfLatestToast()));

        // A newer image for the SI-PIR model is put on the cloud, so the same tap now starts
        // UpdateActivity for device 9.
        CloudStandIn.putOtaFile("SI-PIR", 0x0103, "SI-PIR_ota_ver0103_crc1A2B.bin", new byte[600]);
        click(activity.findViewById(R.id.rl_endpoint));
        Intent next = Screens.nextStarted();
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
        // The update screen is told which device to update through the dvcNum extra.
        assertEquals(9, next.getIntExtra("dvcNum", 0));
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, next).setup().get();
        click(update.findViewById(R.id.btn_update));

        waitFor("the image installed", () -> update.isFinishing());
        // containsAll ignores order and repetition, so this shows only that each of the three
        // codes was sent at least once.
        assertTrue(GatewayStandIn.received().containsAll(Arrays.asList(0x50, 0x51, 0x52)));
        assertEquals(update.getString(R.string.update_ota), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAddedScreenLeadsToTheSensorsUseOrTheRemotesSetup() {
        // nothing in the app starts this screen; it is started with the extras it reads
        AppDevices remote = Config.AllDeviceList.stream().filter(d -> d.getDvcNum() == 16).findFirst().get();
        SensorAddSuccessActivity added = Robolectric.buildActivity(SensorAddSuccessActivity.class,
                new Intent(app, SensorAddSuccessActivity.class).putExtra("type", 1).putExtra("device", remote)).setup().get();
        click(added.findViewById(R.id.btn_use_sensor));
        Intent next = shadowOf(added).getNextStartedActivity();
        assertEquals(RemoteControllerActivity.class.getName(), next.getComponent().getClassName());
        // For the remote added with type 1, the button opens the remote's setup with its guide
        // shown.
        assertTrue(next.getBooleanExtra("showGuide", false));

        // Without extras, the same button leads to UseSensorDescriptionActivity instead.
        added = Robolectric.buildActivity(SensorAddSuccessActivity.class).setup().get();
        click(added.findViewById(R.id.btn_use_sensor));
        assertEquals(UseSensorDescriptionActivity.class.getName(),
                shadowOf(added).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theColourTestScreenColoursEveryLamp() throws Exception {
        // a debug screen that nothing in the app starts
        DeviceTestActivity test = Robolectric.buildActivity(DeviceTestActivity.class).setup().get();

        click(test.findViewById(R.id.tv_red));

        // Red is judged from lamp 1's colour coordinates: the wait ends once x exceeds y.
        waitFor("the lamp red", () -> (Integer) GatewayStandIn.device(1).get("x") > (Integer) GatewayStandIn.device(1).get("y"));
    }

    /**
     * Opens DeviceDetailActivity for a device number. get() throws if the number is not in
     * AllDeviceList, and the position extra is that device's index in the same list.
     */
    private DeviceDetailActivity detail(int deviceNumber) {
        AppDevices device = Config.AllDeviceList.stream().filter(d -> d.getDvcNum() == deviceNumber).findFirst().get();
        Intent intent = new Intent(app, DeviceDetailActivity.class).putExtra("device", device)
                .putExtra("position", Config.AllDeviceList.indexOf(device));
        return Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();
    }
}
