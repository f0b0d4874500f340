/*
 * Opens GatewayDetailActivity on entry 0 of Config.AllGatewayList and exercises its name,
 * firmware, channel and delete rows. The firmware and channel rows depend on the gateway being
 * seen on the LAN. detailOnTheLan arranges that by starting the app's UDP listener and waiting for
 * the gateway's announcement in GlobalVar.broadCastMap, and the off-LAN test checks the toasts
 * shown otherwise. Firmware is put in the cloud per test, and an update runs through
 * UpdateActivity until the gateway reports the new version. LAN mode, the broadcast map and the
 * cloud's contents are shared static state, so tearDown resets all three after each test.
 */
package com.calvilia.megaman.setting.management.gateway;

import static com.calvilia.megaman.Screens.nextStarted;
import static com.calvilia.megaman.setting.SettingTestSupport.connectGateway;
import static com.calvilia.megaman.setting.SettingTestSupport.post;
import static com.calvilia.megaman.setting.SettingTestSupport.signIn;
import static com.calvilia.megaman.setting.SettingTestSupport.waitFor;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseRes;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.megaman.v3.activity.UpdateActivity;
import com.calvilia.megaman.v3.utils.HttpDownloadUtils;
import com.calvilia.sdk30.connectivity.udp.UdpManager;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import standin.cloud.CloudStandIn;
import standin.gateway.GatewayStandIn;

/**
 * The gateway's detail screen: renaming the connected gateway, deleting another one from the account, and, with the
 * gateway found on the LAN, its firmware update and Zigbee channel.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        GatewayStandIn.lan(false);
        GlobalVar.broadCastMap.clear();
        CloudStandIn.reset();
    }

    /** The phone and the gateway on one LAN: the app listens as after a login, the gateway announces itself. */
    private static GatewayDetailActivity detailOnTheLan() throws InterruptedException {
        connectGateway();
        // The listener may still be alive from an earlier test in the same process, so it is
        // started only when isAlive is false. The wait then holds until it is up.
        if (!UdpManager.isAlive) {
            SerialHandler.getInstance().startUdp();
        }
        waitFor("the app listening on UDP 16899 (not held by another process)", () -> UdpManager.isAlive);
        // The gateway goes on the LAN only once the app is listening, so its announcement can be
        // received. The screen is built only after the map holds the current gateway's id.
        GatewayStandIn.lan(true);
        waitFor("the gateway found on the LAN", () -> GlobalVar.broadCastMap.containsKey(GlobalVar.CURRENT_GTW_ID));
        return Robolectric.buildActivity(GatewayDetailActivity.class, new Intent().putExtra("position", 0)).setup().get();
    }

    @Test
    public void aNewerFirmwareIsOfferedAndSentToTheGatewayOnTheLan() throws Exception {
        GatewayDetailActivity detail = detailOnTheLan();
        click(detail.findViewById(R.id.rl_soft));
        // With no firmware in the cloud yet, the row answers with the no_version toast instead of
        // starting a screen.
        waitFor("no newer firmware", () -> app.getString(R.string.no_version).equals(ShadowToast.getTextOfLatestToast()));
        // Version 0x00020101 written as eight hex digits is 00020101, the string the gateway's
        // software version must show at the end. The file name carries the same digits, and the
        // image is 300 bytes.
        CloudStandIn.putFirmware(0, 0x00020101L, "gw_ver00020101_crc1A2B.bin", "SN1", new byte[300]);

        click(detail.findViewById(R.id.rl_soft));
        Intent offered = nextStarted();
        assertEquals(UpdateActivity.class.getName(), offered.getComponent().getClassName());
        ActivityController<UpdateActivity> update = Robolectric.buildActivity(UpdateActivity.class, offered).setup();
        click(update.get().findViewById(R.id.btn_update));

        waitFor("the whole file sent to the gateway", () -> GatewayStandIn.received().contains(0x52));
        waitFor("the gateway back on the LAN with the new firmware",
                () -> "00020101".equals(Config.AllGatewayList.get(0).getGatewaySoftwareVersion()));
        waitFor("the update screen closed after the gateway's answer", update.get()::isFinishing);
        // The controller is driven through pause, stop and destroy so the finished update screen
        // is torn down.
        update.pause().stop().destroy();
    }

    @Test
    public void aFirmwareUpdateCancelledOnItsScreenIsNotInstalled() throws Exception {
        GatewayDetailActivity detail = detailOnTheLan();
        // The received list spans the whole run, so its current size marks where this test's
        // traffic starts. The sublists below look only past that point.
        int before = GatewayStandIn.received().size();
        // This image is 64 KiB, 65536 bytes against 300 in the other tests, which leaves time for
        // the cancel to land before the transfer is through.
        CloudStandIn.putFirmware(0, 0x00020202L, "gw_ver00020202_crc1A2B.bin", "SN1", new byte[64 * 1024]);
        click(detail.findViewById(R.id.rl_soft));
        ActivityController<UpdateActivity> update = Robolectric.buildActivity(UpdateActivity.class, nextStarted()).setup();
        // update, then cancel and confirm, before the download is through
        update.get().findViewById(R.id.btn_update).performClick();
        // Cancel is invoked through onClick directly, and its confirmation dialog's positive
        // button is then clicked. The screen must be finishing afterwards.
        update.get().onClick(update.get().findViewById(R.id.ibtn_cancel));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE));
        assertTrue(update.get().isFinishing());

        waitFor("the transfer begun", () -> GatewayStandIn.received().subList(before, GatewayStandIn.received().size()).contains(0x51));
        // After the transfer is seen to begin, the gateway traffic is left to settle. Then 0x52,
        // which the first firmware test waits for as the whole file sent, must not appear.
        GatewayStandIn.awaitQuiet(4000);
        assertFalse(GatewayStandIn.received().subList(before, GatewayStandIn.received().size()).contains(0x52));
        update.destroy();
    }

    @Test
    public void aFirmwareFileIsDownloadedByTheDownloadHelper() {
        // Only the cloud is involved here: no gateway or LAN is needed.
        CloudStandIn.putFirmware(0, 0x00020303L, "gw_ver00020303_crc1A2B.bin", "SN1", new byte[300]);
        File file = new File(app.getCacheDir(), "firmware/gw_ver00020303_crc1A2B.bin");

        assertTrue(HttpDownloadUtils.getInstance().download(
                "https://cloud-api.vendor.example/firmware/gw_ver00020303_crc1A2B.bin", file.getPath()));
        // The downloaded file must match the 300 bytes put in the cloud.
        assertEquals(300, file.length());
    }

    @Test
    public void theChannelIsChangedOnTheLan() throws Exception {
        GatewayDetailActivity detail = detailOnTheLan();

        click(detail.findViewById(R.id.rl_channel));
        GatewayChannelActivity channel = Robolectric.buildActivity(GatewayChannelActivity.class, nextStarted())
                .setup().get();
        click(channel.findViewById(R.id.btn_change_channel));
        // The channel change is confirmed through a dialog button that reuses the id
        // btn_install_search.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_install_search).performClick();

        // The test does not fix which channel the gateway picks. It waits for any value other than
        // 15, reads the value back, and expects the detail label to read "Channel " followed by
        // that number.
        waitFor("the gateway's answer", () -> GlobalVar.currentGateway.getGatewayZigbeeChannel() != 15);
        int now = GlobalVar.currentGateway.getGatewayZigbeeChannel();
        assertEquals("Channel " + now, ((TextView) detail.findViewById(R.id.tv_channel)).getText().toString());
    }

    @Test
    public void offTheLanNeitherFirmwareNorChannelCanBeChanged() throws Exception {
        // Only connectGateway runs here, with no UDP listener and no LAN mode, so the gateway
        // never enters broadCastMap.
        connectGateway();
        GatewayDetailActivity detail = Robolectric.buildActivity(GatewayDetailActivity.class,
                new Intent().putExtra("position", 0)).setup().get();

        click(detail.findViewById(R.id.rl_soft));
        assertEquals(app.getString(R.string.same_lan), ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.rl_channel));
        assertEquals(app.getString(R.string.channel_unlan), ShadowToast.getTextOfLatestToast());
        // Neither row may start a screen off the LAN.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theConnectedGatewayIsRenamed() throws Exception {
        connectGateway();
        GatewayDetailActivity detail = Robolectric.buildActivity(GatewayDetailActivity.class,
                new Intent().putExtra("position", 0)).setup().get();

        click(detail.findViewById(R.id.rl_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View form = dialog.findViewById(R.id.tv_name).getRootView();
        // Without measure and layout every view keeps zero bounds, so the width check could not
        // pass and the order checks would hold trivially. At most 1080 by 1920 gives the dialog a
        // phone-sized space.
        form.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        form.layout(0, 0, form.getMeasuredWidth(), form.getMeasuredHeight());
        EditText field = dialog.findViewById(R.id.et_install_code);
        Button cancel = dialog.findViewById(R.id.btn_install_cancel);
        Button ok = dialog.findViewById(R.id.btn_install_search);
        // label, field, then Cancel and OK with their texts, on the layout's own background
        assertTrue(field.getTop() >= dialog.findViewById(R.id.tv_name).getBottom() && ok.getTop() >= field.getBottom());
        assertTrue(cancel.getTop() >= field.getBottom() && cancel.getWidth() > 0 && cancel.getText().length() > 0);
        assertNotNull(((View) field.getParent()).getBackground());
        field.setText("Upstairs hub");
        ok.performClick();

        TextView name = detail.findViewById(R.id.tv_name);
        // The new name reaches the label asynchronously, so the label is polled and compared as a
        // CharSequence.
        waitFor("the gateway's new name", () -> "Upstairs hub".contentEquals(name.getText()));
    }

    @Test
    public void aNameEndingInASpaceOpensInTheRenameDialog() throws Exception {
        connectGateway();
        // The stored name ends in a space. The field opens with "Hall hub", which has 8
        // characters, and a selection end of 8 puts the cursor after its last character.
        Config.AllGatewayList.get(0).setGatewayName("Hall hub ");
        GatewayDetailActivity detail = Robolectric.buildActivity(GatewayDetailActivity.class,
                new Intent().putExtra("position", 0)).setup().get();

        click(detail.findViewById(R.id.rl_name));

        EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.et_install_code);
        assertEquals("Hall hub", field.getText().toString());
        assertEquals(8, field.getSelectionEnd());
    }

    @Test
    public void anotherGatewayIsDeletedFromTheAccount() throws Exception {
        signIn(app, "1", "demo@home.example");
        // The current gateway id is blanked so that the listed gateway is not the connected one.
        GlobalVar.CURRENT_GTW_ID = "";
        AppGateway gateway = new AppGateway();
        gateway.setGatewayNo("00158D0001A2B3C4");
        // The list is replaced by a single gateway with only its number set, so position 0 opens
        // that gateway.
        Config.AllGatewayList.clear();
        Config.AllGatewayList.add(gateway);
        GatewayDetailActivity detail = Robolectric.buildActivity(GatewayDetailActivity.class,
                new Intent().putExtra("position", 0)).setup().get();

        click(detail.findViewById(R.id.btn_delete));

        // The screen finishes once the cloud has answered the delete.
        waitFor("the cloud's answer", detail::isFinishing);
        assertFalse(Config.AllGatewayList.contains(gateway));
        // After the delete, the account's key lookup answers with code 1 rather than 0.
        BaseRes left = post(app, Config.getGTWKey, BaseRes.class, Collections.singletonMap("user_id", "1"));
        assertEquals(1, left.getCode());
    }
}
