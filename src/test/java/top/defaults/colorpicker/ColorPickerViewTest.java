/*
 * Robolectric tests of ColorPickerView and MyCircleLayout on a 400 px square. setUp subscribes an
 * observer that records every colour report and every mode, down and up event. It gives the picker
 * a single BubbleFlag for device 5, then measures and lays the picker out so touch coordinates map
 * onto the palette. drag() presses at the centre, moves and releases, and returns the last colour
 * report. The third test sets MyCircleLayout's static flag fields before building its views.
 */
package top.defaults.colorpicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.philips.lighting.hue.sdk.utilities.PHUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.defaults.colorpicker.circle.MyCircleLayout;
import top.defaults.colorpicker.flag.BubbleFlag;
import top.defaults.colorpicker.flag.FlagView;

/** The room screens' colour wheel: a drag moves the lamp's flag and reports the colour under it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColorPickerViewTest {

    private static final int SIZE = 400;
    private ColorPickerView picker;
    /**
     * Each entry holds the six onColor arguments in call order: colour, value, device numbers,
     * location, fromUser, colorMode.
     */
    private final List<Object[]> colors = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private int edge;                       // the palette's left/top edge in px (flag inset)

    @Before
    public void setUp() {
        picker = new ColorPickerView(RuntimeEnvironment.getApplication());
        picker.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, int value, int[] dvcNums, String[] location, boolean fromUser, boolean colorMode) {
                colors.add(new Object[]{color, value, dvcNums, location, fromUser, colorMode});
            }

            @Override
            public void onMode(boolean colorMode) {
                events.add("mode " + colorMode);
            }

            @Override
            public void onDown(int[] dvcNums) {
                events.add("down " + dvcNums[0]);
            }

            @Override
            public void onUp() {
                events.add("up");
            }
        });
        BubbleFlag flag = new BubbleFlag(RuntimeEnvironment.getApplication(), R.layout.layout_flag);
        flag.setDvcNum(5);
        flag.setContainDvcNum(new int[]{5});
        picker.setFlagView(Collections.<FlagView>singletonList(flag));
        picker.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, SIZE, SIZE);
        // The inset is 18 dp times the density; at density 1.0 that is 18 px, so the warm end is
        // touched at x = 18.
        edge = (int) (18 * picker.getResources().getDisplayMetrics().density);
    }

    private Object[] drag(float x, float y) {
        // The drag starts at the centre, so the move alone decides where the flag ends.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, SIZE / 2f, SIZE / 2f, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
        // The last report is returned because both the move and the up may report.
        return colors.get(colors.size() - 1);
    }

    @Test
    public void dragToTheRightRimReportsRedForTheFlagsLamp() {
        // beyond the rim: the flag stops on it
        Object[] last = drag(SIZE + 50, SIZE / 2f);

        // A point 50 px past the right edge at mid height is held on the rim, where the wheel
        // shows red.
        assertEquals(Color.RED, (int) (Integer) last[0]);
        assertEquals(0, last[1]); // colour mode carries no level: the lamp keeps its own
        assertArrayEquals(new int[]{5}, (int[]) last[2]);
        // The location is normalised to the view: x = 1 at the right rim and y = 0.5 at mid
        // height.
        assertEquals(1f, Float.parseFloat(((String[]) last[3])[0]), 1e-3);
        assertEquals(0.5f, Float.parseFloat(((String[]) last[3])[1]), 1e-3);
        assertTrue((Boolean) last[4]);
        assertTrue((Boolean) last[5]);
        // The first event is a press naming the flag's device 5, and the last is the release.
        assertEquals(Collections.singletonList("down 5"), events.subList(0, 1));
        assertEquals("up", events.get(events.size() - 1));
        // the lamp gets the sRGB red primary as CIE xy
        int color = (Integer) last[0];
        float[] xy = PHUtilities.calculateXYFromRGB(Color.red(color), Color.green(color), Color.blue(color), "");
        assertEquals(0.64f, xy[0], 0.001f);
        assertEquals(0.33f, xy[1], 0.001f);
    }

    @Test
    public void colourTemperatureRunsFromWarmOnTheLeftToColdOnTheRight() {
        // Switching to temperature mode reports mode false once, before any drag.
        picker.showColorPicker(false);
        assertEquals(Collections.singletonList("mode false"), events);

        assertEquals(500, drag(edge, SIZE / 2f)[1]);
        // The centre value 326 is (500 + 153) / 2 = 326.5 cut to an int, which fits a linear scale
        // between the two edges.
        assertEquals(326, drag(SIZE / 2f, SIZE / 2f)[1]);
        Object[] cold = drag(SIZE - edge, SIZE / 2f);
        assertEquals(153, cold[1]);
        assertEquals(false, cold[5]);
    }

    @Test
    public void theCircleLayoutsFlagsHaveTheirSizeFromTheFirstLayout() {
        BubbleFlag group = new BubbleFlag(RuntimeEnvironment.getApplication(), R.layout.layout_flag);
        group.setContainDvcNum(new int[]{5, 6});
        // The circle layout takes its flag and count from these static fields, so they must be set
        // before it is built.
        MyCircleLayout.flagView = group;
        MyCircleLayout.flagViewCount = 2;
        ColorWheelView wheel = new ColorWheelView(RuntimeEnvironment.getApplication());
        FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());
        MyCircleLayout circle = new MyCircleLayout(RuntimeEnvironment.getApplication());
        frame.addView(circle);
        wheel.addView(frame);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, SIZE, SIZE);

        // The bubble size is 32 dp times the density, in both width and height.
        int bubble = (int) (32 * circle.getResources().getDisplayMetrics().density);
        View flag = circle.getChildAt(0);
        assertEquals(bubble, flag.getWidth());
        assertEquals(bubble, flag.getHeight());
        // The first flag is centred on the middle of the 400 px wheel, at x = 200.
        assertEquals(SIZE / 2, flag.getLeft() + flag.getWidth() / 2);
    }
}
