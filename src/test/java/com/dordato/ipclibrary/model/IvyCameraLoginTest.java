/*
 * Runs IvyCamera.login and modifyUsrNameAndPwd against CameraStandIn, which setUp resets so
 * lockout counts and credentials start at factory values. The first test checks the result codes
 * in a set order, because the lockout depends on the wrong tries made earlier in the same test.
 * The second changes the credentials through the SDK callback, then checks the camera's journal
 * and that only the new pair logs in.
 */
package com.dordato.ipclibrary.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dordato.ipclibrary.sdk.ISdkCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import standin.camera.CameraStandIn;

/**
 * The login rules the camera screens rest on (result codes 0/3/7/14/15) and the credentials flow,
 * through IvyCamera against the camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IvyCameraLoginTest {

    @Before
    public void setUp() {
        CameraStandIn.reset();
    }

    @Test
    public void loginResultCodes() {
        String uid = CameraStandIn.uid();
        assertEquals(15, new IvyCamera(uid, "admin001", "admin001").login());   // factory state
        IvyCamera wrong = new IvyCamera(uid, "admin001", "nope");
        assertEquals(3, wrong.login());
        assertEquals(3, wrong.login());                                          // handle stays refused, no new try
        // A uid the camera does not know gives 14 and does not count towards the lockout.
        assertEquals(14, new IvyCamera("NOTONTHISLAN0000000000000", "admin001", "admin001").login());
        // Four more wrong passwords on fresh handles make five wrong tries with the first refused
        // one, since the repeated login on that handle is not counted.
        for (int i = 0; i < 4; i++) {
            assertEquals(3, new IvyCamera(uid, "admin001", "bad" + i).login());
        }
        assertEquals(7, new IvyCamera(uid, "admin001", "admin001").login());   // locked after 5 wrong tries
    }

    @Test
    public void newCredentialsReplaceFactoryOnes() {
        String uid = CameraStandIn.uid();
        IvyCamera camera = new IvyCamera(uid, "admin001", "admin001");
        // -1 means no answer yet. Success stores 0, errors their code and login errors 100 plus
        // their code, so one int tells the three apart.
        final AtomicInteger result = new AtomicInteger(-1);
        camera.modifyUsrNameAndPwd("owner", "s3cret99", new ISdkCallback() {
            @Override
            public void onSuccess(Object data) {
                result.set(0);
            }

            @Override
            public void onError(int code) {
                result.set(code);
            }

            @Override
            public void onLoginError(int code) {
                result.set(100 + code);
            }
        });
        long end = System.currentTimeMillis() + 5000;
        // The answer may be posted to the main looper, so the loop keeps running it and sleeping
        // until an answer arrives or 5 s pass.
        while (result.get() < 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of leaving the loop silently.
                throw new AssertionError(e);
            }
        }
        assertEquals(0, result.get());
        assertEquals("owner", camera.usrName);
        assertEquals(2, camera.checkHandle());   // logged in again (online), no longer in factory state (11)
        // The journal must show the request with the old and the new pair, and result 0.
        assertTrue(CameraStandIn.journal().contains(
                "sendCommand 22023 {\"usr\":\"admin001\",\"newUsr\":\"owner\",\"pwd\":\"admin001\",\"newPwd\":\"s3cret99\"} -> 0"));
        assertEquals(0, new IvyCamera(uid, "owner", "s3cret99").login());
        // The factory pair is now refused with 3.
        assertEquals(3, new IvyCamera(uid, "admin001", "admin001").login());
    }
}
