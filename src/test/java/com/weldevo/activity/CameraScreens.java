package com.weldevo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvilia.megaman.Screens;
import com.dordato.ipclibrary.model.IvyCamera;
import com.dordato.ipclibrary.sdk.CmdHelper;
import com.weldevo.utils.Config;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import standin.camera.CameraStandIn;

/**
 * The camera stand-in as the camera screens' tests need it: back to its factory state, or owned (credentials set
 * once) with the app's shared camera logged in, as the camera list leaves it before it opens live view.
 */
public final class CameraScreens {

    public static final String OWNER = "owner";
    public static final String OWNER_PASSWORD = "s3cret99";

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private CameraScreens() {
    }

    /** Factory camera and a fresh shared camera object (each test has fresh preferences anyway). */
    public static void factory() {
        CameraStandIn.reset();
        Config.camera = new IvyCamera();
    }

    /** The camera with the owner's credentials, and Config.camera logged in with them. */
    public static IvyCamera owned() {
        factory();
        IvyCamera setup = new IvyCamera(CameraStandIn.uid(), "admin001", "admin001");
        assertEquals(15, setup.login());
        assertEquals(0, CmdHelper.sendCmd(setup.getHandle(), 22023, "{\"usr\":\"admin001\",\"newUsr\":\"" + OWNER
                + "\",\"pwd\":\"admin001\",\"newPwd\":\"" + OWNER_PASSWORD + "\"}").result);
        setup.destroyBySyn();
        Config.camera = new IvyCamera(CameraStandIn.uid(), OWNER, OWNER_PASSWORD);
        assertEquals(0, Config.camera.login());
        return Config.camera;
    }

    /** Opens a screen (created, started, resumed) as the app's start of it does; closeAll() closes it again. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /**
     * Leaves the screens the test opened: their surfaces go (the live view's render threads stop) and they stop
     * observing the camera (its event thread ends), so no thread of one test runs on into the next.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            Activity screen = controller.get();
            if (screen instanceof Observer) {
                Config.camera.deleteObserver((Observer) screen);
            }
            if (!screen.isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPENED.clear();
    }

    /** A tap as a user makes it: ButterKnife takes one click per main-looper turn, so the looper runs first. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (idling the main looper) until the camera's journal holds the line. */
    public static boolean told(String line) {
        return Screens.waitFor(() -> CameraStandIn.journal().contains(line));
    }
}
