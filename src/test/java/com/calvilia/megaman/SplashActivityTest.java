/*
 * Robolectric tests of the start path. The splash screen's next screen depends on the saved
 * first-start version code and on the age of a saved login. The intro opens the login once,
 * whether it is closed or swiped past its last page.
 */
package com.calvilia.megaman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.calvilia.megaman.app.user.LoginActivity;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v4.IntroductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private String startSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits through Screens.nextStarted for the splash's delayed start; if none comes in time,
        // this throws on the null intent.
        return Screens.nextStarted().getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheIntroOnceThenTheLogin() {
        assertEquals(IntroductionActivity.class.getName(), startSplash());

        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        Screens.click(intro.findViewById(R.id.btn_close));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // Closing the intro is expected to save the current version code, which is what makes the
        // next splash skip the intro.
        assertEquals(AppUtils.getVersionCode(context), (int) (Integer) SharedPreUtils.get(context, "is_first_start", 0));

        assertEquals(LoginActivity.class.getName(), startSplash());
    }

    @Test
    public void aSavedLoginLastsSevenDays() {
        SharedPreUtils.put(context, "is_first_start", AppUtils.getVersionCode(context));
        SharedPreUtils.put(context, "account", "demo@home.example");
        SharedPreUtils.put(context, "password", "demo12345");
        // Six days in milliseconds is 6 * 24 * 3600 * 1000 = 518,400,000; the eight-day value
        // below must send the user back to the login.
        SharedPreUtils.put(context, "lst_log_tim", System.currentTimeMillis() - 6L * 24 * 3600 * 1000);
        assertEquals(MainNewActivity.class.getName(), startSplash());

        SharedPreUtils.put(context, "lst_log_tim", System.currentTimeMillis() - 8L * 24 * 3600 * 1000);
        assertEquals(LoginActivity.class.getName(), startSplash());
    }

    @Test
    public void aLongSwipeOnTheLastIntroPageOpensTheLoginOnce() {
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().visible().get();
        ViewPager2 pages = intro.findViewById(R.id.vp);
        // Page 1 is treated as the last intro page; false skips the scroll animation.
        pages.setCurrentItem(1, false);
        // A ViewPager2's only direct child is its internal RecyclerView, which receives the drag.
        View list = pages.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0));
        // Drags left from x 300 to 0 in six steps of 50, each event 50 ms after the previous one.
        for (int x = 250; x >= 0; x -= 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300 - x, MotionEvent.ACTION_MOVE, x, 100, 0));
        }

        assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }
}
