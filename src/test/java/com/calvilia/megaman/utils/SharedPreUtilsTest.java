/*
 * Checks that SharedPreUtils returns stored values with the type of the default passed in, and
 * that it returns the default or an empty list for keys never stored. A second test checks that
 * the logged-in user reads back as it was at setUser time, and that storing null logs the user out
 * as AppUtils.isLogin sees it.
 */
package com.calvilia.megaman.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calvilia.megaman.data.entity.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SharedPreUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesComeBackWithTheTypeTheyWereStoredWith() {
        SharedPreUtils.put(context, "guide_page_main", 7);
        SharedPreUtils.put(context, "lst_log_tim", 1700000000000L);
        SharedPreUtils.put(context, "account", "demo@home.example");
        SharedPreUtils.put(context, "noti_locks", true);
        SharedPreUtils.put(context, SharedPreUtils.isSheShiDu, 8);

        // The default passed to get decides the type that comes back, so each cast matches the
        // type that was stored.
        assertEquals(7, (int) SharedPreUtils.get(context, "guide_page_main", -1));
        assertEquals(1700000000000L, (long) SharedPreUtils.get(context, "lst_log_tim", 0L));
        assertEquals("demo@home.example", SharedPreUtils.get(context, "account", ""));
        assertTrue((Boolean) SharedPreUtils.get(context, "noti_locks", false));
        assertEquals(8, (int) SharedPreUtils.get(context, SharedPreUtils.isSheShiDu, 1));
        // A key that was never stored returns the default.
        assertEquals(-1, (int) SharedPreUtils.get(context, "add_device", -1));

        SharedPreUtils.setDataList(context, "gw1favorite_scene", Arrays.asList(3, 9));
        assertEquals(Arrays.asList(3, 9), SharedPreUtils.getDataList(context, "gw1favorite_scene", Integer.class));
        // A list key that was never stored gives an empty list rather than null.
        assertTrue(SharedPreUtils.getDataList(context, "gw1favorite_device", Integer.class).isEmpty());
    }

    @Test
    public void theLoggedInUserIsKeptAsStoredUntilForgotten() {
        AppUser user = new AppUser();
        AppUser.ResultBean result = new AppUser.ResultBean();
        result.setId(12);
        result.setUser_id("u-12");
        result.setEmail("demo@home.example");
        user.setResult(result);
        SharedPreUtils.setUser(context, user);
        // the login screens hand the same object on to SmartInforCache, which rewrites its email
        result.setEmail("efnpAipnf/fybnqmf");

        // The email read back is the one held when setUser ran, so the later change to the object
        // does not reach what was stored.
        assertEquals("demo@home.example", SharedPreUtils.getUser(context).getResult().getEmail());
        assertEquals(12, SharedPreUtils.getUser(context).getResult().getId());
        // getUserId reads the user_id field, not the numeric id.
        assertEquals("u-12", SharedPreUtils.getUserId(context));
        assertTrue(AppUtils.isLogin(context));

        // Storing null forgets the user.
        SharedPreUtils.setUser(context, null);
        assertNull(SharedPreUtils.getUser(context));
        // With no user stored, the ID is the empty string and isLogin is false.
        assertEquals("", SharedPreUtils.getUserId(context));
        assertFalse(AppUtils.isLogin(context));
    }
}
