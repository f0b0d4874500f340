/*
 * Checks the two pages reached from the voice assistants screen. The how-to row opens
 * GoogleHomeActivity with its own title and text. The link button on the link screen opens
 * AlexaOpenUrlActivity, whose WebView loads the "url" extra. The page finishes once its JavaScript
 * interface reports the link.
 */
package com.calvilia.megaman.setting.management.vocie;

import static com.calvilia.megaman.setting.SettingTestSupport.signIn;
import static com.calvilia.megaman.setting.SettingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.Screens;
import com.calvilia.sdk30.global.GlobalVar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.CloudStandIn;

/** The voice assistants' other pages: Google Home's how-to and the Alexa link page that the cloud hands over. */
@RunWith(RobolectricTestRunner.class)
public class VoicePagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theGoogleHomeRowShowsItsHowTo() {
        // No sign-in is done, because the how-to page does not depend on the cloud.
        VoiceAssistantsActivity voice = Robolectric.buildActivity(VoiceAssistantsActivity.class).setup().get();
        Screens.click(voice.findViewById(R.id.rl_google_home));

        // nextStarted returns the intent the tap started.
        Intent next = Screens.nextStarted();
        assertEquals(GoogleHomeActivity.class.getName(), next.getComponent().getClassName());
        GoogleHomeActivity page = Robolectric.buildActivity(GoogleHomeActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.google_home), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(app.getString(R.string.googlehome_descripe),
                ((TextView) page.findViewById(R.id.tv_alexa_acho)).getText().toString());
        // the layout it shares with the Alexa page: no blank link button here
        assertEquals(View.GONE, page.findViewById(R.id.btn_link_alexa).getVisibility());
    }

    @Test
    public void theAlexaLinkPageClosesWhenThePageReportsTheLink() throws Exception {
        CloudStandIn.reset();
        signIn(app, "1", "demo@home.example");
        // The link state is asked for with this account and this gateway ID.
        GlobalVar.CURRENT_GTW_ID = "00158D0001A2B3C4";
        // The screen is built without an intent.
        AlexaEchoActivity echo = Robolectric.buildActivity(AlexaEchoActivity.class).setup().get();
        TextView link = echo.findViewById(R.id.btn_link_alexa);
        // The alexa_link text means the account is not linked yet.
        waitFor("the link state", () -> app.getString(R.string.alexa_link).contentEquals(link.getText()));
        Screens.click(link);
        waitFor("the link page", () -> shadowOf(echo).peekNextStartedActivity() != null);
        Intent next = shadowOf(echo).getNextStartedActivity();
        // The link button opens AlexaOpenUrlActivity.
        assertEquals(AlexaOpenUrlActivity.class.getName(), next.getComponent().getClassName());

        AlexaOpenUrlActivity page = Robolectric.buildActivity(AlexaOpenUrlActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The WebView must load the "url" extra as given.
        assertEquals(next.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // what the page's script calls once the account is linked
        ((AndroidtoJs) shadowOf(web).getJavascriptInterface("AduroSmartEriaApp")).finishedAlexaAccountLink("linked");
        // The finish is posted to the main looper, so idling runs it before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
    }
}
