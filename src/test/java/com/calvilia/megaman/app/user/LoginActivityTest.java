/*
 * Covers the login screen and account registration against CloudStandIn: input checks, a
 * successful demo login, registration through the terms and privacy screen, the guide for an
 * account without gateways, a connection failure and a taken address. setUp resets the cloud,
 * empties Config.AllGatewayList and builds a fresh LoginActivity. The static logIn and type
 * helpers are also used by AccountJobsTest.
 */
package com.calvilia.megaman.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.calvilia.megaman.MainNewActivity;
import com.calvilia.megaman.R;
import com.calvilia.megaman.Screens;
import com.calvilia.megaman.app.guide.GuideActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.utils.SharedPreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudStandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt before each test so that no typed text or dialog state carries over.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        CloudStandIn.reset();
        // The gateway list is static, so entries from an earlier test's login would otherwise
        // reach the gateway assertions.
        Config.AllGatewayList.clear();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types into the login screen and taps "log in"; answers the started screen (null when none). */
    static Intent logIn(LoginActivity login, String email, String password) {
        type(login, email, password);
        return Screens.nextStarted();
    }

    static void type(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(email);
        ((EditText) login.findViewById(R.id.et_psd)).setText(password);
        Screens.click(login.findViewById(R.id.btn_login));
    }

    @Test
    public void refusesEmptyFieldsBadAddressesAndWrongPasswords() {
        type(login, "", "demo12345");
        // The empty-field and address toasts are read with no wait, so these checks must answer at
        // once on the tap.
        assertEquals(context.getString(R.string.tip_cannot_empty), ShadowToast.getTextOfLatestToast());
        type(login, "demo@home", "demo12345");
        assertEquals(context.getString(R.string.check_email), ShadowToast.getTextOfLatestToast());
        // Reset so that the wait below only succeeds on the toast from the cloud's answer, not on
        // the earlier address toast.
        ShadowToast.reset();
        type(login, "demo@home.example", "wrong-password");
        assertTrue(Screens.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals(context.getString(R.string.account_password_error), ShadowToast.getTextOfLatestToast());
        // A wrong password must start no screen and store no account.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", SharedPreUtils.get(context, "account", ""));
    }

    @Test
    public void theDemoAccountReachesTheMainScreenWithItsGateway() {
        Intent main = logIn(login, "demo@home.example", "demo12345");
        assertEquals(MainNewActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getExtras().getInt("flag"));
        assertEquals("demo@home.example", SharedPreUtils.get(context, "account", ""));
        // The last login time is kept in milliseconds; the check allows at most 60000 ms, one
        // minute, between the login and this line.
        assertTrue(System.currentTimeMillis() - (Long) SharedPreUtils.get(context, "lst_log_tim", 0L) < 60000);
        // The demo account's gateway number and key must land in the first entry of
        // Config.AllGatewayList after the login.
        assertEquals("00158D0001A2B3C4", Config.AllGatewayList.get(0).getGatewayNo());
        assertEquals("7A3F9C21D4E85B60", Config.AllGatewayList.get(0).getGatewayKey());
    }

    @Test
    public void registersThroughTermsAndPrivacyThenTheGuideGreetsTheNewAccount() {
        Screens.click(login.findViewById(R.id.tv_registration));
        Intent next = Screens.nextStarted();
        assertEquals(PrivacyNewActivity.class.getName(), next.getComponent().getClassName());
        PrivacyNewActivity register = Robolectric.buildActivity(PrivacyNewActivity.class, next).setup().get();
        // The agree button is tapped twice before the form is filled; the test name ties the two
        // taps to the terms page and the privacy page.
        Screens.click(register.findViewById(R.id.btn_agree));
        Screens.click(register.findViewById(R.id.btn_agree));
        ((EditText) register.findViewById(R.id.et_account)).setText("new@home.example");
        ((EditText) register.findViewById(R.id.et_psd)).setText("new-secret");
        ((EditText) register.findViewById(R.id.et_psd_again)).setText("new-secret");
        Screens.click(register.findViewById(R.id.btn_register));
        // Waiting for the registration screen to finish keeps the login below from running before
        // the account exists.
        assertTrue(Screens.waitFor(register::isFinishing));

        // A new account without gateways leads to the guide rather than the main screen.
        assertEquals(GuideActivity.class.getName(), logIn(login, "new@home.example", "new-secret").getComponent().getClassName());
    }

    @Test
    public void anAccountWithoutGatewaysGetsTheGuideOnce() {
        PrivacyNewActivity register = Robolectric.buildActivity(PrivacyNewActivity.class).setup().get();
        Screens.click(register.findViewById(R.id.btn_agree));
        Screens.click(register.findViewById(R.id.btn_agree));
        ((EditText) register.findViewById(R.id.et_account)).setText("once@home.example");
        ((EditText) register.findViewById(R.id.et_psd)).setText("once-secret");
        ((EditText) register.findViewById(R.id.et_psd_again)).setText("once-secret");
        Screens.click(register.findViewById(R.id.btn_register));
        assertTrue(Screens.waitFor(register::isFinishing));

        assertEquals(GuideActivity.class.getName(), logIn(login, "once@home.example", "once-secret").getComponent().getClassName());
        // Nothing further was started after the guide, so this login opens the guide only once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aLoginThatCannotConnectClosesTheLoadingDialog() {
        String cloud = Config.loginMail;
        // Points the login at a local port that refuses connections, so the request fails. The
        // finally block restores it because Config.loginMail is static and later tests need it.
        Config.loginMail = "http://127.0.0.1:1/api/User/login";
        try {
            ShadowToast.reset();
            type(login, "demo@home.example", "demo12345");
            assertTrue(Screens.waitFor(() -> ShadowToast.getLatestToast() != null));
            assertEquals(context.getString(R.string.time_out), ShadowToast.getTextOfLatestToast());
            // The loading dialog shown for the request must be dismissed on the failure as well.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Config.loginMail = cloud;
        }
    }

    @Test
    public void aTakenAddressIsNotRegisteredAgain() {
        PrivacyNewActivity register = Robolectric.buildActivity(PrivacyNewActivity.class).setup().get();
        Screens.click(register.findViewById(R.id.btn_agree));
        Screens.click(register.findViewById(R.id.btn_agree));
        ((EditText) register.findViewById(R.id.et_account)).setText("demo@home.example");
        ((EditText) register.findViewById(R.id.et_psd)).setText("other-secret");
        ((EditText) register.findViewById(R.id.et_psd_again)).setText("other-secret");
        ShadowToast.reset();
        Screens.click(register.findViewById(R.id.btn_register));
        assertTrue(Screens.waitFor(() -> ShadowToast.getLatestToast() != null));
        // The screen stays open on a taken address, and the original password still logs in, so
        // the account was not overwritten.
        assertFalse(register.isFinishing());
        assertEquals(MainNewActivity.class.getName(), logIn(login, "demo@home.example", "demo12345").getComponent().getClassName());
    }
}
