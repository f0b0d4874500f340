/*
 * Signs in user 1 after resetting CloudStandIn, types feedback into the form's field, then finds
 * the send button by its text and taps it. It waits until the cloud's answer finishes the activity
 * and checks the thank-you toast.
 */
package com.calvilia.megaman.setting.management.about;

import static com.calvilia.megaman.setting.SettingTestSupport.signIn;
import static com.calvilia.megaman.setting.SettingTestSupport.waitFor;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.calvilia.megaman.R;
import com.calvilia.megaman.v4.room.Rooms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudStandIn;

/** The feedback form of the about screen sends the text to the cloud and closes when it is stored. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void feedbackIsStoredByTheCloud() throws Exception {
        CloudStandIn.reset();
        signIn(RuntimeEnvironment.getApplication(), "1", "demo@home.example");
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();

        EditText field = form.findViewById(R.id.et_feedback);
        assertEquals(form.getString(R.string.feedback_hint), field.getHint().toString());
        field.setText("The kitchen lamp answers slowly");
        View send = Rooms.withText(form.getWindow().getDecorView(), form.getString(R.string.feedback_send));
        // Non-zero sizes show that the button and the field were laid out, not just present in the
        // view tree.
        assertTrue(send.getWidth() > 0 && send.getHeight() > 0 && field.getWidth() > 0);
        click(send);

        // waitFor idles the main looper until the activity is finishing, giving up after 20
        // seconds.
        waitFor("the cloud's answer", form::isFinishing);
        assertEquals("thank you for the feedback", ShadowToast.getTextOfLatestToast());
    }
}
