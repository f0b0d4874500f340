/*
 * Drives the gateway management screen against CloudStandIn and GatewayStandIn. Tapping a gateway
 * row connects to the gateway and loads its lists. The info icon opens the detail screen, and a
 * delete there removes the row. A gateway without a key gets its key from a scanned label. Config
 * and GlobalVar hold the shared state the screens and the checks read, so setUp clears them and
 * tearDown closes the MQTT connection between tests.
 */
package com.calvilia.megaman.setting.management.gateway;

import static com.calvilia.megaman.Screens.click;
import static com.calvilia.megaman.Screens.nextStarted;
import static com.calvilia.megaman.setting.SettingTestSupport.row;
import static com.calvilia.megaman.setting.SettingTestSupport.signIn;
import static com.calvilia.megaman.setting.SettingTestSupport.signInNewAccount;
import static com.calvilia.megaman.setting.SettingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.google.firebase.FirebaseApp;
import com.zxing.zxing2.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.CloudStandIn;
import standin.gateway.GatewayStandIn;

/** Gateway management against the cloud and gateway stand-ins: the list from the cloud, connecting, the label scan. */
@RunWith(RobolectricTestRunner.class)
public class GatewayManageActivityTest {
    /**
     * This gateway number is the one the cloud account holds, and it is also the first part of
     * LABEL.
     */
    private static final String ID = "00158D0001A2B3C4";
    /**
     * The label is the gateway number, a dash, then the 16-character key the tests expect the
     * screen to take from it.
     */
    private static final String LABEL = "00158D0001A2B3C4-7A3F9C21D4E85B60";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The Config and GlobalVar fields are static, so each test starts with no gateway, no
        // rooms, no connection and no current gateway ID rather than with what an earlier test
        // left.
        CloudStandIn.reset();
        GatewayStandIn.reset();
        Config.AllGatewayList.clear();
        Config.AllGroupList.clear();
        Config.connectSuccess = false;
        GlobalVar.currentGateway = null;
        GlobalVar.CURRENT_GTW_ID = "";
    }

    /** The screens keep asking the gateway after a test's checks: close the connection so no answer reaches the next test. */
    @After
    public void tearDown() throws Exception {
        SerialHandler.getInstance().releaseMqtt();
        // The pause lets answers already on their way arrive, and idling the main looper runs the
        // callbacks they posted, so they run now and not during the next test.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingTheGatewayConnectsAndLoadsTheLists() throws Exception {
        signIn(app, "1", "demo@home.example");
        GatewayManageActivity activity = Robolectric.buildActivity(GatewayManageActivity.class).setup().get();
        // The gateway list of the signed-in account comes from CloudStandIn, which is expected to
        // hold exactly one entry.
        waitFor("the gateway from the cloud", () -> Config.AllGatewayList.size() == 1);

        // Tapping the row itself, not its info icon, starts the connection.
        row(activity, R.id.rv_gateway, 0).performClick();

        waitFor("the gateway's answer", () -> GlobalVar.currentGateway != null);
        waitFor("the rooms", () -> !Config.AllGroupList.isEmpty());
        // GatewayStandIn records what it received, and 0x01 must be among it.
        assertTrue(GatewayStandIn.received().contains(0x01));
        // The connected gateway's number is stored under "current_gateway".
        assertEquals(ID, SharedPreUtils.get(app, "current_gateway", ""));

        // "Sure" on the connected dialog asks Firebase for the push token: the system starts Firebase through the
        // manifest's provider before the app (Robolectric creates no manifest provider, so it is started here)
        ProviderInfo firebase = app.getPackageManager().resolveContentProvider("com.calvilia.megaman.firebaseinitprovider", 0);
        // Robolectric creates the provider class named in the manifest, and its startup runs the
        // Firebase initialisation that the next line checks.
        Robolectric.setupContentProvider(Class.forName(firebase.name).asSubclass(ContentProvider.class), firebase.authority);
        assertNotNull(FirebaseApp.getInstance());
        waitFor("the connected dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog connected = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the positive button triggers the token request, and idling the main looper then
        // lets the dialog close.
        connected.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(connected.isShowing());
    }

    @Test
    public void aGatewayDeletedInItsDetailLeavesTheList() throws Exception {
        signIn(app, "1", "demo@home.example");
        ActivityController<GatewayManageActivity> manage = Robolectric.buildActivity(GatewayManageActivity.class).setup();
        waitFor("the gateway from the cloud", () -> Config.AllGatewayList.size() == 1);

        // The info icon opens the detail screen, and nextStarted returns the intent it started.
        row(manage.get(), R.id.rv_gateway, 0).findViewById(R.id.iv_info).performClick();
        GatewayDetailActivity detail = Robolectric.buildActivity(GatewayDetailActivity.class, nextStarted()).setup().get();
        click(detail.findViewById(R.id.btn_delete));
        // The detail screen finishes only after the cloud confirms the delete.
        waitFor("the cloud's answer", detail::isFinishing);
        // Pausing and resuming the list screen makes it show the list again, as it would on return
        // from the detail screen.
        manage.pause().resume();

        // Row 0 no longer holds a gateway number view, so the deleted gateway is not shown.
        assertNull(row(manage.get(), R.id.rv_gateway, 0).findViewById(R.id.tv_gtw_id));
    }

    @Test
    public void aGatewayWithoutKeyIsAddedByItsLabel() throws Exception {
        // The new account has no gateways in the cloud, so the gateway is added locally with a
        // number and no key.
        signInNewAccount(app, "new@home.example");
        AppGateway found = new AppGateway();
        found.setGatewayNo(ID);
        Config.AllGatewayList.add(found);
        // The camera permission lets the tap go on to the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        GatewayManageActivity activity = Robolectric.buildActivity(GatewayManageActivity.class).setup().get();
        // The screen shows a dialog while it asks the cloud, so the dialog closing means the
        // answer has come.
        waitFor("the cloud's answer", () -> !ShadowDialog.getLatestDialog().isShowing());

        // With no key known, tapping the row starts CaptureActivity for a result.
        row(activity, R.id.rv_gateway, 0).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The indexes follow CaptureActivity's layout: the second child is the text field and the
        // third is the button that returns its text.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(LABEL);
        form.getChildAt(2).performClick();
        // Hands the scanner's result code and intent back to the list screen, as the system would.
        shadowOf(activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        waitFor("the gateway's answer", () -> GlobalVar.currentGateway != null);
        // The key is the part of LABEL after the dash.
        assertEquals("7A3F9C21D4E85B60", Config.AllGatewayList.get(0).getGatewayKey());
        // the key went to the cloud: the gateway list of the account now holds it
        Config.AllGatewayList.clear();
        // A fresh screen loads the list from the cloud again, so the key must have been sent
        // there.
        GatewayManageActivity again = Robolectric.buildActivity(GatewayManageActivity.class).setup().get();
        waitFor("the gateway from the cloud", () -> Config.AllGatewayList.size() == 1);
        assertEquals("7A3F9C21D4E85B60", Config.AllGatewayList.get(0).getGatewayKey());
    }

    @Test
    public void aScannedLabelEndingInANewlineGivesTheKeyWithoutIt() throws Exception {
        signInNewAccount(app, "new@home.example");
        AppGateway found = new AppGateway();
        found.setGatewayNo(ID);
        Config.AllGatewayList.add(found);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        GatewayManageActivity activity = Robolectric.buildActivity(GatewayManageActivity.class).setup().get();
        waitFor("the cloud's answer", () -> !ShadowDialog.getLatestDialog().isShowing());

        row(activity, R.id.rv_gateway, 0).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Skips the scanner and passes the label straight to the screen with a trailing "\r\n",
        // which the screen must strip.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", LABEL + "\r\n"));

        // The key is checked before the wait, so it is set while the result is handled and before
        // the gateway answers.
        assertEquals("7A3F9C21D4E85B60", Config.AllGatewayList.get(0).getGatewayKey());
        waitFor("the gateway's answer", () -> GlobalVar.currentGateway != null);
    }
}
