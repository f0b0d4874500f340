package scratchbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
public class SwipeScratchTest {
    public static class A extends SwipeBackActivity {
        @Override protected void onCreate(android.os.Bundle b) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(b);
            TextView t = new TextView(this); t.setText("hello"); setContentView(t);
        }
    }

    @Test
    public void swipe() {
        ActivityController<A> c = Robolectric.buildActivity(A.class).setup();
        A a = c.get();
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        System.out.println("decor child: " + decor.getChildAt(0).getClass() + " w=" + decor.getWidth());
        View layout = decor.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 300, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 2 + i * 30, 300, 0));
        }
        System.out.println("content left: " + ((ViewGroup) layout).getChildAt(0).getLeft());
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 602, 300, 0));
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            layout.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888)));
        }
        assertTrue(a.isFinishing());
    }
}
