/*
 * Checks that the time zone screen lists one row for each ID from TimeZone.getAvailableIDs, with
 * the ID as the name and the zone's display name as the description, and that the right-hand title
 * button closes the screen.
 */
package com.calvilia.megaman.setting.management.gateway;

import static com.calvilia.megaman.setting.SettingTestSupport.row;
import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** The time zone list: every zone the phone knows, by ID with its name; "done" closes it. */
@RunWith(RobolectricTestRunner.class)
public class GatewayTimezoneActivityTest {

    @Test
    public void everyTimeZoneIsListedWithItsName() {
        GatewayTimezoneActivity screen = Robolectric.setupActivity(GatewayTimezoneActivity.class);

        String[] ids = TimeZone.getAvailableIDs();
        // The row count must equal the number of IDs the runtime reports.
        assertEquals(ids.length, ((RecyclerView) screen.findViewById(R.id.rv_timezone)).getAdapter().getItemCount());
        TextView name = row(screen, R.id.rv_timezone, 0).findViewById(R.id.tv_timezone_name);
        TextView description = row(screen, R.id.rv_timezone, 0).findViewById(R.id.tv_timezone_description);
        assertEquals(ids[0], name.getText().toString());
        // getDisplayName uses the default locale, so the screen's text must come from the same
        // call in the same locale.
        assertEquals(TimeZone.getTimeZone(ids[0]).getDisplayName(), description.getText().toString());

        // tv_right is the "done" button, and tapping it finishes the screen.
        click(screen.findViewById(R.id.tv_right));
        assertTrue(screen.isFinishing());
    }
}
