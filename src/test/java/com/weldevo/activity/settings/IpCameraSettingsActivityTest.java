package com.weldevo.activity.settings;

import static com.calvilia.megaman.Screens.nextStarted;
import static com.calvilia.megaman.Screens.waitFor;
import static com.weldevo.activity.CameraScreens.click;
import static com.weldevo.activity.CameraScreens.open;
import static com.weldevo.activity.CameraScreens.told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.us.R;
import com.dordato.ipclibrary.model.IvyCamera;
import com.dordato.ipclibrary.sdk.SDKManager;
import com.weldevo.activity.CameraScreens;
import com.weldevo.utils.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.camera.CameraStandIn;

@RunWith(RobolectricTestRunner.class)
public class IpCameraSettingsActivityTest {

    @Before
    public void setUp() {
        CameraScreens.owned();
    }

    @After
    public void tearDown() {
        CameraScreens.closeAll();
    }

    @Test
    public void settingsShowTheFirmwareSyncTheClockRebootAndOpenTheCameraInfo() {
        IpCameraSettingsActivity screen = open(IpCameraSettingsActivity.class, null);
        TextView firmware = screen.findViewById(R.id.tv_firm_version);
        assertTrue(waitFor(() -> "2.81.2.33".contentEquals(firmware.getText())));

        click(screen.findViewById(R.id.rl_sync_time));
        // Only the command prefix is matched, so this test does not fix the payload the time sync
        // sends.
        assertTrue(told("sendCommand 26019 {"));
        assertTrue(waitFor(() -> screen.getString(R.string.alert_success).equals(ShadowToast.getTextOfLatestToast())));

        click(screen.findViewById(R.id.rl_camera_info));
        // The info screen receives the name and uid as extras, and the rename tests below build
        // the same Intent by hand.
        Intent info = nextStarted();
        assertEquals(IpCameraSettingsCameraInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("IPCamera", info.getStringExtra("name"));
        assertEquals(CameraStandIn.uid(), info.getStringExtra("uid"));

        click(screen.findViewById(R.id.tv_reboot_camera));
        assertTrue(told("sendCommand 26023 {} -> 0"));
    }

    @Test
    public void renameKeepsTo32BytesAndTheCameraTakesTheNewName() {
        Intent info = new Intent().putExtra("name", "IPCamera").putExtra("uid", CameraStandIn.uid());
        Activity screen = open(IpCameraSettingsCameraInfoActivity.class, info);
        click(screen.findViewById(R.id.rl_camera_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et_install_code);

        // Each Ä takes 2 bytes in UTF-8, so 16 × 2 + 1 = 33 bytes, one over the limit; the 16 Ä
        // below make exactly 32 bytes and are accepted.
        name.setText("ÄÄÄÄÄÄÄÄÄÄÄÄÄÄÄÄx");   // 33 bytes
        click(dialog.findViewById(R.id.btn_install_search));
        assertEquals(screen.getString(R.string.name_too_long), ShadowToast.getTextOfLatestToast());
        // A name that is too long must never reach the camera.
        assertFalse(CameraStandIn.journal().contains("sendCommand 22027"));

        name.setText("ÄÄÄÄÄÄÄÄÄÄÄÄÄÄÄÄ");    // 32 bytes
        click(dialog.findViewById(R.id.btn_install_search));
        assertTrue(waitFor(screen::isFinishing));
        assertEquals("ÄÄÄÄÄÄÄÄÄÄÄÄÄÄÄÄ", SDKManager.getInstance().discoveryDeviceInWLAN()[0].name);
    }

    @Test
    public void renameThatFailsIsTold() {
        Intent info = new Intent().putExtra("name", "IPCamera").putExtra("uid", CameraStandIn.uid());
        Activity screen = open(IpCameraSettingsCameraInfoActivity.class, info);
        click(screen.findViewById(R.id.rl_camera_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_install_code)).setText("Porch");
        // The connection is dropped before saving, so the rename fails; the screen must stay open
        // and show the timeout toast.
        Config.camera.destroyBySyn();   // the camera has gone from the network

        click(dialog.findViewById(R.id.btn_install_search));
        assertTrue(waitFor(() -> screen.getString(R.string.alt_time_out).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void motionAlarmIsSwitchedOnAndItsSensitivitySet() {
        IpCameraSettingsAlarmActivity screen = open(IpCameraSettingsAlarmActivity.class, null);
        // Opening the alarm screen sends 24033, and the test waits until the on/off row is hidden.
        assertTrue(told("sendCommand 24033"));
        assertTrue(waitFor(() -> screen.findViewById(R.id.ll_ipcamera_alarm_onoff).getVisibility() == View.GONE));
        click(screen.findViewById(R.id.cb_ipcamera_alarm_montion));
        // Checking the motion box sends the whole alarm object through 24031 with enable 1 and
        // sensitivity 1.
        assertTrue(told("sendCommand 24031 {\"enable\":1,\"linkage\":1,\"snapInterval\":1,\"triggerInterval\":10,"
                + "\"moveAlarmEnable\":1,\"pirAlarmEnable\":1,\"sensitivity\":1,\"schedule\":[1],\"area\":[1]} -> 0"));

        click(screen.findViewById(R.id.rl_camera_sensitvity));
        // Picking tv_3 in the dialog sends sensitivity 2.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_3));
        assertTrue(told("\"sensitivity\":2"));

        // A fresh instance shows the high label, so the value came back from the camera, not from
        // the first screen's state.
        IpCameraSettingsAlarmActivity again = open(IpCameraSettingsAlarmActivity.class, null);
        TextView sensitivity = again.findViewById(R.id.tv_low);
        assertTrue(waitFor(() -> again.getString(R.string.ipcamera_settings_alarm_sensitvity_high).contentEquals(sensitivity.getText())));
    }

    @Test
    public void securityChangesTheCredentialsAndKeepsThem() {
        // The current credentials typed are the ones CameraScreens.owned() gave the camera.
        Activity screen = open(IpCameraSettingsSecurityActivity.class, null);
        ((EditText) screen.findViewById(R.id.et_email)).setText(CameraScreens.OWNER);
        ((EditText) screen.findViewById(R.id.et_password)).setText(CameraScreens.OWNER_PASSWORD);
        ((EditText) screen.findViewById(R.id.et_email_new)).setText("keeper");
        ((EditText) screen.findViewById(R.id.et_password_new)).setText("n3wpass1");
        ((EditText) screen.findViewById(R.id.et_password_re)).setText("n3wpass1");
        click(screen.findViewById(R.id.btn_save));

        assertTrue(waitFor(screen::isFinishing));
        assertEquals("keeper", SharedPreUtils.get(screen, "ipcameraaccount", ""));
        assertEquals("n3wpass1", SharedPreUtils.get(screen, "ipcamerapassword", ""));
        // A new IvyCamera logging in with the new pair returns 0, so the change reached the camera
        // and not only the preferences.
        assertEquals(0, new IvyCamera(CameraStandIn.uid(), "keeper", "n3wpass1").login());
    }

    @Test
    public void securityWithAWrongCurrentPasswordKeepsTheCameraCredentials() {
        Activity screen = open(IpCameraSettingsSecurityActivity.class, null);
        ((EditText) screen.findViewById(R.id.et_email)).setText(CameraScreens.OWNER);
        ((EditText) screen.findViewById(R.id.et_password)).setText("wrong-one");
        ((EditText) screen.findViewById(R.id.et_email_new)).setText("keeper");
        ((EditText) screen.findViewById(R.id.et_password_new)).setText("n3wpass1");
        ((EditText) screen.findViewById(R.id.et_password_re)).setText("n3wpass1");
        click(screen.findViewById(R.id.btn_save));

        assertTrue(waitFor(() -> screen.getString(R.string.alert_err).equals(ShadowToast.getTextOfLatestToast())));
        // After a reconnect, the credentials the screen still holds log in with 0, so the failed
        // save left the camera unchanged.
        Config.camera.destroyBySyn();   // the next screen logs in again
        assertEquals(0, Config.camera.login());
    }
}
