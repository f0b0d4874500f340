/*
 * Opens the camera's live view and the screens it leads to under Robolectric against
 * CameraStandIn, then checks what each control does through the camera's journal, the saved files
 * and the started intents. Tests set the camera up through CameraScreens, open screens with open()
 * and tap with click(). They wait with told() or waitFor() because the screens finish their work
 * on other threads or in later looper turns. setUp empties the picture directory so file counts
 * start at zero, and tearDown closes every opened screen so no thread outlives its test. The
 * class-level shadows apply to every test here.
 */
package com.weldevo.activity;

import static com.calvilia.megaman.Screens.nextStarted;
import static com.calvilia.megaman.Screens.waitFor;
import static com.weldevo.activity.CameraScreens.click;
import static com.weldevo.activity.CameraScreens.open;
import static com.weldevo.activity.CameraScreens.told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.us.R;
import com.dordato.ipclibrary.model.IvyCamera;
import com.weldevo.activity.wifi.ModifyUserActivity;
import com.weldevo.utils.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.camera.CameraStandIn;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {ShadowLiveSurfaceView.class, ShadowRealSleepSystemClock.class})
public class IPCameraMainActivityTest {

    // The app's camera file directory, whose .jpg and .mp4 files the snapshot test counts.
    private File dir;

    @Before
    public void setUp() {
        dir = new File(Config.IPCAMERA_FILE_DIR);
        File[] old = dir.listFiles();
        // listFiles gives null when the directory does not exist; the loop then deletes nothing.
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so that test's screens and threads are stopped too.
        CameraScreens.closeAll();
    }

    // Owned camera and live view open, then a wait until the cached thumbnail has bytes, the sign
    // that a frame has arrived.
    private IPCameraMainActivity liveView() {
        CameraScreens.owned();
        IPCameraMainActivity screen = open(IPCameraMainActivity.class, null);
        File thumbnail = new File(AduroSmart.CACHE_PATH, "Thumbnail.jpg");
        assertTrue(waitFor(() -> thumbnail.length() > 0));
        return screen;
    }

    @Test
    public void liveViewShowsTheCameraAndSendsPtzStreamMirrorFlipSoundAndInfrared() {
        IPCameraMainActivity screen = liveView();
        assertTrue(CameraStandIn.journal().contains("openVideo streamType=0"));
        Bitmap first = BitmapFactory.decodeFile(new File(AduroSmart.CACHE_PATH, "Thumbnail.jpg").getPath());
        assertEquals(320, first.getWidth());

        View up = screen.findViewById(R.id.img_ipcamera_top);
        // The direction button works on raw touch, not clicks: down sends {"cmd":2} and up sends
        // {"cmd":0}.
        up.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(told("sendCommand 26029 {\"cmd\":2} -> 0"));
        up.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(told("sendCommand 26029 {\"cmd\":0} -> 0"));

        click(screen.findViewById(R.id.tv_ipcamera_hd));
        assertTrue(told("sendCommand 24023 {\"streamMode\": 0} -> 0"));
        click(screen.findViewById(R.id.img_ipcamera_mirroringleft));
        assertTrue(told("sendCommand 24035 {\"mirror\":1} -> 0"));
        click(screen.findViewById(R.id.img_ipcamera_mirroringup));
        assertTrue(told("sendCommand 24035 {\"flip\":1} -> 0"));

        click(screen.findViewById(R.id.img_ipcamera_sound));
        // Audio is opened on the shared camera's handle, so the expected line is built from it.
        assertTrue(told("openAudio " + Config.camera.getHandle() + " -> 0"));
        click(screen.findViewById(R.id.img_ipcamera_infraerd));
        // The infrared choices appear in a popup, fetched through the application shadow once it
        // exists.
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        PopupWindow infrared = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(infrared.getContentView().findViewById(R.id.rb_off));
        assertTrue(told("sendCommand 24053 {\"mode\":1,\"onoff\":0} -> 0"));
    }

    @Test
    public void snapshotAndRecordingAreSavedAndShownInTheGalleryAndTheCameraList() throws IOException {
        IPCameraMainActivity screen = liveView();

        click(screen.findViewById(R.id.img_camera_camera));
        // Exactly one .jpg after one tap, since setUp emptied the directory.
        File[] pictures = dir.listFiles((d, name) -> name.endsWith(".jpg"));
        assertEquals(1, pictures.length);
        assertEquals(240, BitmapFactory.decodeFile(pictures[0].getPath()).getHeight());

        click(screen.findViewById(R.id.img_camera_video));
        assertTrue(told("startRecord"));
        // One second of recording between start and stop, then the toast is awaited before the
        // file is checked.
        SystemClock.sleep(1000);
        click(screen.findViewById(R.id.img_camera_video));
        assertTrue(waitFor(() -> screen.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast())));
        File[] videos = dir.listFiles((d, name) -> name.endsWith(".mp4"));
        assertEquals(1, videos.length);
        // ISO-8859-1 maps each byte to one char, so string indexes equal byte offsets; bytes 4 to
        // 8 of an MP4 hold the ftyp box type.
        String mp4 = new String(Files.readAllBytes(videos[0].toPath()), StandardCharsets.ISO_8859_1);
        assertEquals("ftyp", mp4.substring(4, 8));
        // moov shows the file's index was written, and avc1 shows it holds an H.264 track.
        assertTrue(mp4.contains("moov") && mp4.contains("avc1"));

        click(screen.findViewById(R.id.img_camera_gallery));
        // The gallery tap starts an intent, which is taken from nextStarted and opened here.
        GridView grid = open(IpCameraGalleryListActivity.class, nextStarted()).findViewById(R.id.gv_gallery);
        assertEquals(2, grid.getAdapter().getCount());
        // Two items, with the video listed first.
        assertEquals(videos[0].getPath(), grid.getAdapter().getItem(0));
        ImageView cell = grid.getChildAt(1).findViewById(R.id.img_item);
        // Cells load their images later, so the wait also checks that the cell has been given a
        // size.
        assertTrue(waitFor(() -> cell.getDrawable() != null && cell.getWidth() > 0 && cell.getHeight() > 0));

        ListView cameras = open(IpCameraListActivity.class, null).findViewById(R.id.lv_device);
        assertTrue(waitFor(() -> cameras.getChildCount() > 0 && cameras.getChildAt(0).findViewById(R.id.img_bg) != null));
        ImageView snapshot = cameras.getChildAt(0).findViewById(R.id.img_bg);
        // The list row shows the saved thumbnail, 320 wide like the one checked in live view.
        assertEquals(320, ((BitmapDrawable) snapshot.getDrawable()).getBitmap().getWidth());
        assertTrue(snapshot.getWidth() > 0 && snapshot.getHeight() > 0);
    }

    @Test
    public void pictureTakenBeforeAnyFrameIsNotSaved() {
        CameraScreens.factory();
        // No login and no wait for a frame here, so the tap comes before any frame arrives.
        Config.camera = new IvyCamera(CameraStandIn.uid(), "admin001", "admin001");
        IPCameraMainActivity screen = open(IPCameraMainActivity.class, null);

        click(screen.findViewById(R.id.img_camera_camera));
        // The capture view is expected to stay hidden, because no picture was taken.
        assertEquals(View.GONE, screen.findViewById(R.id.cv_capture).getVisibility());
    }

    @Test
    public void talkSendsTheMicrophoneToTheCamera() {
        IPCameraMainActivity screen = liveView();
        // Recording permission is granted before the tap, so talk starts without a permission
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        click(screen.findViewById(R.id.img_camera_voice));
        assertTrue(told("openTalk"));
        // At least 960*3 = 2880 bytes of microphone audio must reach the camera, which shows data
        // flowing and not only that talk opened.
        assertTrue(waitFor(() -> CameraStandIn.talkBytes() >= 960 * 3));
        click(screen.findViewById(R.id.img_camera_voice));
        assertTrue(told("closeTalk"));
    }

    @Test
    public void cameraInFactoryStateAsksForNewCredentials() {
        CameraScreens.factory();
        Config.camera = new IvyCamera(CameraStandIn.uid(), "admin001", "admin001");
        // 15 is the factory-state login result, as IvyCameraLoginTest shows.
        assertEquals(15, Config.camera.login());
        open(IPCameraMainActivity.class, null);
        // With a factory camera, the next screen started must be ModifyUserActivity.
        assertEquals(ModifyUserActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
