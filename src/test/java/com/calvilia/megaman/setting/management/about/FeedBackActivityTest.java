package com.calvilia.megaman.setting.management.about;

import static com.calvilia.megaman.setting.SettingTestSupport.signIn;
import static com.calvilia.megaman.setting.SettingTestSupport.waitFor;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.calvilia.megaman.R;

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

        ((EditText) form.findViewById(R.id.et_feedback)).setText("The kitchen lamp answers slowly");
        click(form.findViewById(R.id.btn_feedback));

        waitFor("the cloud's answer", form::isFinishing);
        assertEquals("thank you for the feedback", ShadowToast.getTextOfLatestToast());
    }
}
