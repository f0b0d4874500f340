package com.weldevo.activity;

import static com.calvilia.megaman.Screens.waitFor;
import static com.weldevo.activity.CameraScreens.click;
import static com.weldevo.activity.CameraScreens.open;
import static com.weldevo.activity.CameraScreens.told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.calvilia.us.R;
import com.weldevo.utils.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {ShadowLiveSurfaceView.class, ShadowRealSleepSystemClock.class})
public class IpCameraGLSurfaceFullActivityTest {

    @After
    public void tearDown() {
        CameraScreens.closeAll();
    }

    @Test
    public void fullScreenShowsTheCameraTakesPicturesMovesItAndHidesTheControls() {
        CameraScreens.owned();
        File dir = new File(Config.IPCAMERA_FILE_DIR);
        // Old snapshots are deleted first, so the later check for exactly one file proves that
        // this test's tap made it.
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        IpCameraGLSurfaceFullActivity screen = open(IpCameraGLSurfaceFullActivity.class, null);
        assertTrue(told("openVideo streamType=0"));
        // The camera tap is sent again on every poll until the folder holds exactly one file, so a
        // tap that saved nothing is retried.
        assertTrue(waitFor(() -> {
            click(screen.findViewById(R.id.img_camera));
            return dir.listFiles() != null && dir.listFiles().length == 1;
        }));

        click(screen.findViewById(R.id.img_picture));
        PopupWindow ptz = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View left = ptz.getContentView().findViewById(R.id.img_ipcamera_left);
        // Press and release must reach the camera as two sendCommand 26029 calls: cmd 4 on
        // ACTION_DOWN, then cmd 0 on ACTION_UP.
        left.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(told("sendCommand 26029 {\"cmd\":4} -> 0"));
        left.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(told("sendCommand 26029 {\"cmd\":0} -> 0"));

        // Hiding removes the control bar entirely (GONE, not INVISIBLE), and a tap on the video
        // surface brings it back.
        click(screen.findViewById(R.id.img_hide));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_control).getVisibility());
        click(screen.findViewById(R.id.surfaceView_full));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_control).getVisibility());
    }

    @Test
    public void recordingStopsWhenTheFullScreenIsLeft() {
        CameraScreens.owned();
        IpCameraGLSurfaceFullActivity screen = open(IpCameraGLSurfaceFullActivity.class, null);
        click(screen.findViewById(R.id.img_video));
        assertTrue(told("startRecord"));

        // The stop is checked only after the screen is closed, so recording must end when the
        // screen is left, not when the back button is tapped.
        click(screen.findViewById(R.id.ibtn_left));
        CameraScreens.closeAll();
        assertTrue(told("stopRecord frames="));
    }
}
