/*
 * Checks AboutActivity: its version label, the three places it leads to, and the state it leaves.
 * Row 0 must start an ACTION_VIEW intent, row 1 FeedBackActivity, and the privacy link
 * PrivacyActivity with isPrivacy true. The second test sets add_device to 0 before the screen is
 * shown, then checks that two rows are laid out and that the value is still 0.
 */
package com.calvilia.megaman.setting.management.about;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.app.user.PrivacyActivity;
import com.calvilia.megaman.utils.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The about screen: the app's version, and its rows and links open the web page, the feedback form and the privacy text. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndOpensItsPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The text is compared whole, so both the label's wording and the version name count.
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        ListView rows = about.findViewById(R.id.list_about);
        rows.performItemClick(null, 0, 0);
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());
        rows.performItemClick(null, 1, 1);
        assertEquals(FeedBackActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        click(about.findViewById(R.id.tv_privacy));
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getBooleanExtra("isPrivacy", false));
    }

    @Test
    public void itsRowsLeaveThePendingDeviceGuideToTheSettings() {
        SharedPreUtils.put(RuntimeEnvironment.getApplication(), "add_device", 0);
        // visible() attaches the window so the ListView lays out its rows; before that,
        // getChildCount() would count none.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().visible().get();
        assertEquals(2, ((ListView) about.findViewById(R.id.list_about)).getChildCount());
        // The default -1 differs from the stored 0, so a removed key would fail the check.
        assertEquals(0, SharedPreUtils.get(about, "add_device", -1));
    }
}
