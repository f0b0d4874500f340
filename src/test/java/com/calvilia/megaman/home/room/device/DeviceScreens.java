package com.calvilia.megaman.home.room.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.v4.automate.StandInGateway;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import standin.gateway.GatewayStandIn;

/** What the device screens' tests share: the devices as the app holds them, the stand-in gateway's state, a touch. */
public final class DeviceScreens {

    private DeviceScreens() {
    }

    /** The device as the app's lists hold it (the screens get it as the extra "device"). */
    public static AppDevices device(int number) {
        StandInGateway.waitFor(() -> find(number) != null);
        return find(number);
    }

    private static AppDevices find(int number) {
        for (AppDevices d : new ArrayList<>(Config.AllDeviceList)) {
            if (d.getDvcNum() == number) {
                return d;
            }
        }
        return null;
    }

    public static Intent opening(int number) {
        return new Intent().putExtra("device", device(number));
    }

    /** One field of the stand-in gateway's device as a number. */
    public static int state(int number, String field) {
        return ((Number) GatewayStandIn.device(number).get(field)).intValue();
    }

    /** The receivers of the action that the screens registered take the app's own broadcasts only, none of another app. */
    public static void assertOnlyTheAppsOwnReach(String action) {
        int receivers = 0;
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction(action)) {
                receivers++;
                assertEquals(action, Context.RECEIVER_NOT_EXPORTED, w.flags & Context.RECEIVER_NOT_EXPORTED);
            }
        }
        assertTrue(action, receivers > 0);
    }

    /** A finger put down and lifted at (x, y) of the view. */
    public static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The sensor screen's history page (its right button): the given text of each row of the day from the cloud. */
    public static List<String> history(Activity screen, int listId, int textId) {
        StandInGateway.click(screen.findViewById(R.id.ibtn_right));
        ListView list = screen.findViewById(listId);
        StandInGateway.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * The lamp screens redraw from the app's device list 3 s after a gateway report (a timer thread posts it): lets
     * that pass, so that it doesn't land in the next test after the list was emptied.
     */
    public static void letTheDelayedRedrawPass() {
        long end = System.currentTimeMillis() + 3500;
        StandInGateway.waitFor(() -> System.currentTimeMillis() > end);
    }
}
