/*
 * Exercises the account tasks that follow a login against CloudStandIn: recovering a forgotten
 * password through a mailed code, changing the password, logging out and deleting the account.
 * CloudStandIn is reset before each test, so accounts and mail start fresh. Each test logs in
 * through LoginActivityTest.logIn and acts on a screen built with Robolectric. It then checks the
 * next started screen, the stored account and AduroSmart.userID, and often whether a later login
 * succeeds.
 */
package com.calvilia.megaman.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.calvilia.megaman.MainNewActivity;
import com.calvilia.megaman.R;
import com.calvilia.megaman.Screens;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.utils.SharedPreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.cloud.CloudStandIn;

/** The account jobs after the login: forgot password, change password, log out, opt out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        CloudStandIn.reset();
    }

    /**
     * Answers the class name of the screen the login started, or null when it started none, so
     * that a test compares the outcome with a single assertEquals.
     */
    private String logIn(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = LoginActivityTest.logIn(login, "demo@home.example", password);
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void forgotPasswordSetsTheNewOneWithTheMailedCode() {
        ForgotPsdActivity forgot = Robolectric.buildActivity(ForgotPsdActivity.class).setup().get();
        type(forgot, R.id.et_account, "demo@home.example");
        Screens.click(forgot.findViewById(R.id.btn_verify));
        // The mail with the code arrives some time after the tap, so the test polls for it before
        // reading it.
        assertTrue(Screens.waitFor(() -> CloudStandIn.lastMail("demo@home.example") != null));
        // Takes the digits at the very end of the latest mail, allowing trailing whitespace, as
        // the verification code; for a body ending in "code: 4821 " group 1 is "4821".
        Matcher code = Pattern.compile("(\\d+)\\s*$").matcher(CloudStandIn.lastMail("demo@home.example"));
        assertTrue(code.find());

        type(forgot, R.id.et_verify, code.group(1));
        type(forgot, R.id.et_psd, "fresh-secret");
        Screens.click(forgot.findViewById(R.id.btn_modify));
        // The screen finishes once the new password is accepted; the login that follows proves the
        // new password works.
        assertTrue(Screens.waitFor(forgot::isFinishing));
        assertEquals(MainNewActivity.class.getName(), logIn("fresh-secret"));
    }

    @Test
    public void changingThePasswordLogsOutToTheLogin() {
        assertEquals(MainNewActivity.class.getName(), logIn("demo12345"));
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.et_orginal_psw, "demo12345");
        type(change, R.id.et_new_psw, "demo54321");
        type(change, R.id.et_repeat_psw, "demo54321");
        Screens.click(change.findViewById(R.id.btn_change));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // An empty stored account shows that changing the password also logged the user out.
        assertEquals("", SharedPreUtils.get(context, "account", ""));
        assertEquals(MainNewActivity.class.getName(), logIn("demo54321"));
    }

    @Test
    public void loggingOutClosesTheMainScreen() {
        assertEquals(MainNewActivity.class.getName(), logIn("demo12345"));
        // The main screen is built first so that the test can see logging out finish it, not only
        // start the login screen.
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class, new Intent(context, MainNewActivity.class)).setup().get();
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        Screens.click(user.findViewById(R.id.btn_loginout));
        // Logging out needs the confirmation dialog; pressing its positive button is what carries
        // it out.
        Screens.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", SharedPreUtils.get(context, "account", ""));
    }

    @Test
    public void loggingOutWithoutAPushTokenForgetsTheUser() {
        assertEquals(MainNewActivity.class.getName(), logIn("demo12345"));
        // Clears the stored push token so that the logout runs without one; the assertions below
        // expect the user id and the stored user to be gone.
        SharedPreUtils.put(context, SharedPreUtils.refreshedToken, "");
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        Screens.click(user.findViewById(R.id.btn_loginout));
        Screens.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertEquals("", AduroSmart.userID);
        assertNull(SharedPreUtils.getUser(context));
    }

    @Test
    public void optingOutDeletesTheAccount() {
        assertEquals(MainNewActivity.class.getName(), logIn("demo12345"));
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        Screens.click(user.findViewById(R.id.ll_optout));
        Screens.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The started intent is kept and handed to the built OptoutActivity, so that the screen
        // gets whatever extras the user screen put in it.
        Intent next = Screens.nextStarted();
        assertEquals(OptoutActivity.class.getName(), next.getComponent().getClassName());

        OptoutActivity optout = Robolectric.buildActivity(OptoutActivity.class, next).setup().get();
        type(optout, R.id.et_psd, "demo12345");
        Screens.click(optout.findViewById(R.id.btn_optout));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertEquals("", AduroSmart.userID);
        // Toasts are reset so that the wait below only sees the toast from this login attempt; the
        // password error shows the deleted account no longer logs in.
        ShadowToast.reset();
        LoginActivityTest.type(Robolectric.buildActivity(LoginActivity.class).setup().get(), "demo@home.example", "demo12345");
        assertTrue(Screens.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals(context.getString(R.string.account_password_error), ShadowToast.getTextOfLatestToast());
    }
}
