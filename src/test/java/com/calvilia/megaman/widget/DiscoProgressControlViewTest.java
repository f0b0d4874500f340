/*
 * Drives the dial view under Robolectric with measure, layout and synthetic touch gestures, and
 * records the value each release passes to onChangeEnd. Each test sizes the view to 300 by 300, so
 * its centre is at (150,150). It then registers a listener that ignores onChange and appends every
 * end value, touches in a set order, and compares the whole list, so both the values and their
 * order count.
 */
package com.calvilia.megaman.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import com.calvilia.megaman.widget.sensor.CentraliteProgressBottomControlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The disco dial: where the finger is let go picks the seconds the lamp screens send to disco(). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscoProgressControlViewTest {

    @Test
    public void releaseReportsTheSecondsUnderTheFinger() {
        DiscoProgressControlView dial = new DiscoProgressControlView(RuntimeEnvironment.getApplication());
        // An exact 300 by 300 measure and layout give the view a known size, so the touch points
        // below map to known angles around (150,150).
        dial.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        dial.layout(0, 0, 300, 300);
        List<Integer> ends = new ArrayList<>();
        dial.setOnTextFinishListener(new CentraliteProgressBottomControlView.OnCirqueProgressChangeListener() {
            @Override
            public void onChange(int minProgress, int maxProgress, int currentProgress) {
            }

            @Override
            public void onChangeEnd(int minProgress, int maxProgress, int currentProgress) {
                // Only end values are kept, so the list gets one entry per released gesture.
                ends.add(currentProgress);
            }
        });

        // 0..12 s around the dial, clockwise from the top
        touch(dial, 295, 150);      // 3 o'clock
        // (150,295) lies straight below the centre, half way round a 12 s dial, which gives 6.
        touch(dial, 150, 295);      // 6 o'clock
        // One pixel clockwise of the top is expected to give 0, not 12: a point just past the top
        // counts as the start of the dial.
        touch(dial, 151, 5);        // just right of the top

        assertEquals(List.of(3, 6, 0), ends);
    }

    @Test
    public void aTouchOnTheSecondsInTheMiddleKeepsThePickedSeconds() {
        DiscoProgressControlView dial = new DiscoProgressControlView(RuntimeEnvironment.getApplication());
        dial.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        dial.layout(0, 0, 300, 300);
        List<Integer> ends = new ArrayList<>();
        dial.setOnTextFinishListener(new CentraliteProgressBottomControlView.OnCirqueProgressChangeListener() {
            @Override
            public void onChange(int minProgress, int maxProgress, int currentProgress) {
            }

            @Override
            public void onChangeEnd(int minProgress, int maxProgress, int currentProgress) {
                ends.add(currentProgress);
            }
        });

        touch(dial, 295, 150);      // 3 o'clock
        // (150,140) is 10 px above the centre, inside the seconds readout; the release there must
        // report the 3 already picked, not a value from its angle.
        touch(dial, 150, 140);      // the seconds shown in the middle

        assertEquals(List.of(3, 3), ends);
    }

    /**
     * One complete gesture per call: down, move and up at the same point, 10 ms apart. The tests
     * expect one onChangeEnd from each call.
     */
    private static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
    }
}
