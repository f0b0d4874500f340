/*
 * Builds an XListView with a two-item adapter, lays it out at 300 by 600, and counts onRefresh
 * calls while feeding it synthetic downward drags. The single test runs in a set order: a short
 * pull, a long pull, a second long pull while refreshing, then stopRefresh and another long pull.
 * That order lets the count show both the distance threshold and the block on new refreshes that
 * lasts until stopRefresh.
 */
package com.calvilia.megaman.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The device lists' pull to refresh: a long enough pull asks for a refresh, stopRefresh makes it ready again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XListViewTest {

    @Test
    public void pullAsksForOneRefreshUntilStopped() {
        XListView list = new XListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1,
                Arrays.asList("lamp 1", "lamp 2")));
        // The list needs a real size before touches, or the pull has nothing to be measured
        // against.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);
        int[] refreshes = {0};
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // An array element, so the anonymous listener can change the count the test reads.
                refreshes[0]++;
            }

            @Override
            public void onLoadMore() {
            }
        });

        pull(list, 30);      // too short
        pull(list, 300);
        pull(list, 300);     // still refreshing
        assertEquals(1, refreshes[0]);

        list.stopRefresh();
        // After stopRefresh the list is expected to have no top padding left from the pull.
        assertEquals(0, list.getPaddingTop());
        pull(list, 300);
        assertEquals(2, refreshes[0]);
    }

    /**
     * A drag from (150,100): ten moves, each adding a tenth of the distance, then an up at the
     * full distance. With 300 the moves step by 30 px down to y=400.
     */
    private static void pull(View view, float distance) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 100, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 150, 100 + distance * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 150, 100 + distance, 0));
    }
}
