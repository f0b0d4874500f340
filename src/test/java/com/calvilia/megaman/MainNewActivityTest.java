/*
 * Robolectric tests of the main screen. Each test builds MainNewActivity with a "flag" extra, taps
 * tabs and buttons through Screens.click, or sends broadcasts into the app. It then checks which
 * page shows, which title appears and which activity is started next. Screens.waitFor and
 * Screens.nextStarted run the looper for work that finishes later.
 */
package com.calvilia.megaman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calvilia.megaman.adapter.HomePagerAdapter;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.ZigbeeContract;
import com.calvilia.megaman.schedule.alert.AlertTaskTriggerActivity;
import com.calvilia.megaman.security.SecurityFragment;
import com.calvilia.megaman.setting.SettingFragment;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.activity.DialogNotifyActivity;
import com.calvilia.megaman.v4.AddAutomaionActivity;
import com.calvilia.megaman.v4.activity.HomeEditActivity;
import com.calvilia.megaman.v4.automate.ScheduleV4Fragment;
import com.calvilia.megaman.v4.home.HomeFragment;
import com.calvilia.megaman.v4.room.AddRoomV4Activity;
import com.calvilia.megaman.v4.room.RoomV4Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainNewActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private MainNewActivity start(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        // setup() takes the activity through create, start and resume, so its pager and receivers
        // are ready when the test goes on; hostsTheFiveTabs shows that 4 selects the fifth page.
        return Robolectric.buildActivity(MainNewActivity.class, new Intent(context, MainNewActivity.class).putExtras(bundle)).setup().get();
    }

    @Test
    public void hostsTheFiveTabs() {
        MainNewActivity main = start(0);
        ViewPager pager = main.findViewById(R.id.vp_main);
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        // Expected page class for each tab position, in the order the radio buttons appear.
        List<Class<?>> pages = Arrays.asList(HomeFragment.class, RoomV4Fragment.class, ScheduleV4Fragment.class, SecurityFragment.class, SettingFragment.class);
        for (int i = 0; i < pages.size(); i++) {
            Screens.click(tabs.getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
            // Checks the adapter's item at the clicked position, so tab order and page order must
            // match.
            assertEquals(pages.get(i), ((HomePagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        assertEquals(4, start(4).<ViewPager>findViewById(R.id.vp_main).getCurrentItem());
        // The activity is expected to have registered itself in the application's activity map.
        assertTrue(AduroSmart.activityList.containsKey(MainNewActivity.class));
    }

    @Test
    public void theTitleBarNamesTheTabAndItsButtonOpensTheTabsScreen() {
        MainNewActivity main = start(0);
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        View button = main.findViewById(R.id.ibtn_right);
        // Null marks tabs whose right-hand title button is expected to be hidden.
        List<Class<?>> screens = Arrays.asList(HomeEditActivity.class, AddRoomV4Activity.class, AddAutomaionActivity.class, null, null);
        for (int i = 0; i < screens.size(); i++) {
            Screens.click(tabs.getChildAt(i));
            assertEquals(((RadioButton) tabs.getChildAt(i)).getText(), main.<TextView>findViewById(R.id.tv_title).getText());
            if (screens.get(i) == null) {
                assertEquals(View.GONE, button.getVisibility());
            } else {
                Screens.click(button);
                // getNextStartedActivity pops the oldest recorded start, so each tap is checked
                // against its own start.
                assertEquals(screens.get(i).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void anAlertTheGatewayReportsOpensTheStopScreen() {
        MainNewActivity main = start(0);
        // Two alerts are sent, status 0 and then 1; the asserts below require exactly one started
        // activity across both.
        for (int status : new int[]{0, 1}) {
            Bundle alert = new Bundle();
            alert.putInt("alert_task_status", status);
            context.sendBroadcast(new Intent(ZigbeeContract.ACT_IFT_ALERT_TASK).putExtra(ZigbeeContract.ACT_IFT_ALERT_TASK, alert));
            // Broadcast delivery runs on the main looper, so it is idled after each send.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(AlertTaskTriggerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A second start would mean the stop screen opened twice.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void listensForNetworkChangesAndGatewayVersions() {
        // Saves a current gateway id, and a value stored under that id, before the activity
        // starts.
        SharedPreUtils.put(context, "current_gateway", "00158D0001A2B3C4");
        SharedPreUtils.put(context, "00158D0001A2B3C4", "7AEECE8CB8DE432A");
        start(0);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The app's own "network_change" broadcast may come after background work, so this polls
        // for up to 15 seconds.
        assertTrue(Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "network_change".equals(i.getAction()))));

        SharedPreUtils.put(context, "account", "demo@home.example");
        Bundle version = new Bundle();
        version.putString("versionInfo", "2.0.1");
        version.putString("versionCode", "gtw");
        context.sendBroadcast(new Intent(ZigbeeContract.ADUROSMART_ACT_CHECK_VERSION)
                .putExtra(ZigbeeContract.ADUROSMART_ACT_CHECK_VERSION, version).setPackage(context.getPackageName()));
        Intent dialog = Screens.nextStarted();
        assertEquals(DialogNotifyActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("2.0.1", dialog.getStringExtra("versionInfo"));
    }
}
