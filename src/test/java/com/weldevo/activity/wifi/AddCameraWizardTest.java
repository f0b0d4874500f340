package com.weldevo.activity.wifi;

import static com.calvilia.megaman.Screens.nextStarted;
import static com.weldevo.activity.CameraScreens.click;
import static com.weldevo.activity.CameraScreens.open;
import static com.weldevo.activity.CameraScreens.told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvilia.megaman.Screens;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.us.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.weldevo.activity.CameraScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.camera.CameraStandIn;

@RunWith(RobolectricTestRunner.class)
public class AddCameraWizardTest {

    @After
    public void tearDown() {
        CameraScreens.closeAll();
    }

    @Test
    public void wizardShowsTheWifiAsQrThenLogsInWithTheFactoryCredentialsAndSetsNewOnes() throws Exception {
        CameraScreens.factory();
        // a normal permission: the system grants it at install
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        // A fake connection with the SSID HomeNet is set on the WifiManager, so step 2 can prefill
        // the network name.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(wifi);

        Activity step1 = open(WifiConfigSetup1ActivityIpCamera.class, null);
        click(step1.findViewById(R.id.done_btn));
        // next() fails the test unless the last step started the expected screen.
        Activity more = open(WifiConfigSetup1MoreActivityIpCamera.class, next(WifiConfigSetup1MoreActivityIpCamera.class));
        click(more.findViewById(R.id.done_btn));
        Activity step2 = open(WifiConfigSetup2ActivityIpCamera.class, next(WifiConfigSetup2ActivityIpCamera.class));
        assertEquals("HomeNet", ((TextView) step2.findViewById(R.id.wifi_ssid_et)).getText().toString());
        ((EditText) step2.findViewById(R.id.wifi_pwd_et)).setText("wifi-pass");
        click(step2.findViewById(R.id.done_btn));

        Intent toStep3 = next(WifiConfigSetup3ActivityIpCamera.class);
        Activity step3 = open(WifiConfigSetup3ActivityIpCamera.class, toStep3);
        // The QR bitmap's ARGB pixels are copied into an RGBLuminanceSource and binarised, so
        // QRCodeReader reads the same text a phone camera would.
        Bitmap qr = ((BitmapDrawable) ((ImageView) step3.findViewById(R.id.img_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        LuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        assertEquals("<S>HomeNet</S><P>wifi-pass</P><T>255</T>",
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());

        Intent toLogin = next(InitLoginActivity.class);
        assertEquals(CameraStandIn.uid(), toLogin.getStringExtra("uid"));
        Activity login = open(InitLoginActivity.class, toLogin);
        ((EditText) login.findViewById(R.id.et_init_name)).setText("admin001");
        ((EditText) login.findViewById(R.id.et_init_password)).setText("admin001");
        click(login.findViewById(R.id.btn_login));

        Activity modify = open(ModifyUserActivity.class, next(ModifyUserActivity.class));
        ((EditText) modify.findViewById(R.id.et_modify_username)).setText("owner");
        ((EditText) modify.findViewById(R.id.et_modify_password)).setText("s3cret99");
        ((EditText) modify.findViewById(R.id.et_new_password)).setText("s3cret98");
        // The new password and its confirmation differ (s3cret99 vs s3cret98), so the screen shows
        // a toast and sends nothing.
        click(modify.findViewById(R.id.btn_login));
        assertEquals(modify.getString(R.string.new_psw_diff), ShadowToast.getTextOfLatestToast());
        assertFalse(CameraStandIn.journal().contains("sendCommand 22023"));

        ((EditText) modify.findViewById(R.id.et_new_password)).setText("s3cret99");
        click(modify.findViewById(R.id.btn_login));
        // The change command carries the old factory user and password together with the new pair.
        assertTrue(told("sendCommand 22023 {\"usr\":\"admin001\",\"newUsr\":\"owner\",\"pwd\":\"admin001\",\"newPwd\":\"s3cret99\"} -> 0"));
        // The preferences are written after the camera answers, so they are polled.
        assertTrue(Screens.waitFor(() -> "s3cret99".equals(SharedPreUtils.get(modify, "ipcamerapassword", ""))));
        assertEquals("owner", SharedPreUtils.get(modify, "ipcameraaccount", ""));
        assertTrue(Screens.waitFor(modify::isFinishing));
    }

    /**
     * Takes the next started Intent and checks its target class before returning it; if nothing
     * was started, getComponent throws a NullPointerException.
     */
    private static Intent next(Class<?> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
