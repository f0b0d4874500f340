/*
 * Checks what the theme screen and the help center leave in SharedPreUtils for other screens. The
 * theme test taps the blue row, then checks the stored theme type and which check mark shows. The
 * help tests open HelpCenterSecondActivity with a "tag" extra and, after a row click, check the
 * edit_device, tirgger and enable_notifition values and whether the screen finishes.
 * Config.AllDeviceList is emptied before each test because the edit-devices row depends on it.
 */
package com.calvilia.megaman.setting;

import static com.calvilia.megaman.v4.automate.StandInGateway.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.constant.Constant;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.setting.management.background.ThemeActivity;
import com.calvilia.megaman.setting.management.helpcenter.HelpCenterActivity;
import com.calvilia.megaman.setting.management.helpcenter.HelpCenterSecondActivity;
import com.calvilia.megaman.utils.SharedPreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The theme row and the help center: what they keep for the other screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Config.AllDeviceList.clear();
    }

    @Test
    public void aChosenThemeIsKeptForEveryScreen() {
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();

        click(theme.findViewById(R.id.rl_theme_blue));

        assertEquals(Constant.THEME_BLUE, SharedPreUtils.getThemeType(app));
        assertEquals(View.VISIBLE, theme.findViewById(R.id.img_theme_blue).getVisibility());
        // INVISIBLE, not GONE: the unchosen mark is hidden but keeps its place in the layout.
        assertEquals(View.INVISIBLE, theme.findViewById(R.id.img_theme_default).getVisibility());
    }

    @Test
    public void editDevicesGuideNeedsADevice() {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        ListView topics = help.findViewById(R.id.list_helpcenter);
        topics.performItemClick(null, 0, 0);
        Intent devices = shadowOf(help).getNextStartedActivity();
        assertEquals(0, devices.getExtras().getInt("tag"));

        // Built from the intent the first screen started, so it reads the same tag extra.
        HelpCenterSecondActivity second = Robolectric.buildActivity(HelpCenterSecondActivity.class, devices).setup().get();
        ListView questions = second.findViewById(R.id.list_helpcenter);
        Config.AllDeviceList.clear();
        questions.performItemClick(null, 1, 1);
        // Each read passes a default unlike the expected value (0 here, -1 at the next check), so
        // a key that was never written fails.
        assertEquals(-1, SharedPreUtils.get(app, "edit_device", 0));
        assertFalse(second.isFinishing());

        // Adding one blank AppDevices is the only change between the two clicks, and it switches
        // the result from staying open to finishing.
        Config.AllDeviceList.add(new AppDevices());
        questions.performItemClick(null, 1, 1);
        assertEquals(0, SharedPreUtils.get(app, "edit_device", -1));
        assertTrue(second.isFinishing());
    }

    @Test
    public void theSensorGuidesSetTheirOwnFlags() {
        Intent sensors = new Intent().putExtra("tag", 4);
        HelpCenterSecondActivity second = Robolectric.buildActivity(HelpCenterSecondActivity.class, sensors).setup().get();
        ((ListView) second.findViewById(R.id.list_helpcenter)).performItemClick(null, 0, 0);
        assertEquals(0, SharedPreUtils.get(app, "tirgger", -1));
        assertEquals(-1, SharedPreUtils.get(app, "enable_notifition", 0));

        // The preferences keep row 0's values, so the checks below show that row 1 rewrites both
        // keys: tirgger goes from 0 to -1, and enable_notifition from -1 to 0.
        second = Robolectric.buildActivity(HelpCenterSecondActivity.class, sensors).setup().get();
        ((ListView) second.findViewById(R.id.list_helpcenter)).performItemClick(null, 1, 1);
        assertEquals(0, SharedPreUtils.get(app, "enable_notifition", -1));
        assertEquals(-1, SharedPreUtils.get(app, "tirgger", 0));
    }
}
