/*
 * Hosts SettingFragment in a plain FragmentActivity and checks its menu. The ListView must have
 * exactly as many rows as the screens array, and a click on each row in order must start the
 * activity at the same index, read back from Robolectric's record of started activities.
 */
package com.calvilia.megaman.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.calvilia.megaman.R;
import com.calvilia.megaman.setting.management.about.AboutActivity;
import com.calvilia.megaman.setting.management.background.ThemeActivity;
import com.calvilia.megaman.setting.management.device.search.DeviceManageActivity;
import com.calvilia.megaman.setting.management.gateway.GatewayManageActivity;
import com.calvilia.megaman.setting.management.notifications.DeviceNotificationEditActivity;
import com.calvilia.megaman.setting.management.room.RoomManageActivity;
import com.calvilia.megaman.setting.management.scene.SceneManageActivity;
import com.calvilia.megaman.setting.management.schedule.ScheduleManageActivity;
import com.calvilia.megaman.setting.management.vocie.VoiceAssistantsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings tab: every row of the menu opens its screen (this build: no entertainment row). */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void eachRowOpensItsScreen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and builds its view at once, so list_settings can be
        // found on the next line.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SettingFragment.newInstance("setting")).commitNow();
        ListView rows = host.findViewById(R.id.list_settings);
        // The array's order is the row order, so a row added to or moved in the menu must be
        // mirrored here.
        Class<?>[] screens = {GatewayManageActivity.class, DeviceManageActivity.class, RoomManageActivity.class,
                SceneManageActivity.class, ScheduleManageActivity.class, DeviceNotificationEditActivity.class,
                VoiceAssistantsActivity.class, AboutActivity.class, ThemeActivity.class};

        assertEquals(screens.length, rows.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            rows.performItemClick(null, i, i);
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // activity started by this row's click.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
