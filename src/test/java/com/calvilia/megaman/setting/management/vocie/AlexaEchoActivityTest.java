/*
 * Checks the voice assistant link screen against CloudStandIn. From the voice assistants screen,
 * the row opens the link screen, whose button text shows the link state. Pressing the button
 * starts a page with a "url" extra, and fetching that URL completes the link. A new screen then
 * shows the unlink text, and confirming the unlink restores the link text.
 */
package com.calvilia.megaman.setting.management.vocie;

import static com.calvilia.megaman.setting.SettingTestSupport.signIn;
import static com.calvilia.megaman.setting.SettingTestSupport.waitFor;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.calvilia.megaman.R;
import com.calvilia.sdk30.global.GlobalVar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import standin.cloud.CloudStandIn;

/** The voice assistants row: linking Alexa through the cloud's fallback page and unlinking it from the screen. */
@RunWith(RobolectricTestRunner.class)
public class AlexaEchoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The link state is asked for with the account signed in here and the gateway ID set here.
        CloudStandIn.reset();
        signIn(app, "1", "demo@home.example");
        GlobalVar.CURRENT_GTW_ID = "00158D0001A2B3C4";
    }

    @Test
    public void linkedAlexaIsUnlinkedFromTheScreen() throws Exception {
        VoiceAssistantsActivity voice = Robolectric.buildActivity(VoiceAssistantsActivity.class).setup().get();
        click(voice.findViewById(R.id.rl_alexa));
        // The intent this tap starts is used again below to open a second screen.
        Intent alexa = shadowOf(voice).getNextStartedActivity();
        AlexaEchoActivity echo = Robolectric.buildActivity(AlexaEchoActivity.class, alexa).setup().get();
        Button link = echo.findViewById(R.id.btn_link_alexa);
        // The alexa_link text means the account is not linked yet.
        waitFor("the link state", () -> app.getString(R.string.alexa_link).contentEquals(link.getText()));

        click(link);
        waitFor("the link page", () -> shadowOf(echo).peekNextStartedActivity() != null);
        String page = shadowOf(echo).getNextStartedActivity().getStringExtra("url");
        // Fetching the page directly, as a browser would, completes the link on CloudStandIn, and
        // a 200 answer is expected.
        HttpsURLConnection browser = (HttpsURLConnection) new URL(page).openConnection();
        assertEquals(200, browser.getResponseCode());
        browser.disconnect();

        // A new screen built from the same intent reads the link state again.
        AlexaEchoActivity again = Robolectric.buildActivity(AlexaEchoActivity.class, alexa).setup().get();
        Button unlink = again.findViewById(R.id.btn_link_alexa);
        // The alexa_unlink text means the link is now in place.
        waitFor("the linked state", () -> app.getString(R.string.alexa_unlink).contentEquals(unlink.getText()));
        click(unlink);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After the confirmation, the same button goes back to the alexa_link text.
        waitFor("the unlinked state", () -> app.getString(R.string.alexa_link).contentEquals(unlink.getText()));
    }
}
