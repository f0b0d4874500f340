/*
 * Sends the login request through SmartClient's queue as a GsonRequest and checks the AppUser it
 * decodes. A matching password gives code 0 and an account with a user id, and a wrong one gives a
 * non-zero code and no result. CloudStandIn.reset() runs before each test. The shared login helper
 * runs the main looper until either listener fills in the answer.
 */
package com.calvilia.megaman.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppUser;
import com.calvilia.sdk30.utils.MD5Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.cloud.CloudStandIn;

/** The login request as LoginActivity sends it, over HTTPS to the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class GsonRequestTest {

    @Before
    public void setUp() {
        CloudStandIn.reset();
    }

    @Test
    public void loginGetsTheAccount() throws Exception {
        AppUser user = login("demo@home.example", "demo12345");

        assertEquals(0, user.getCode());
        assertEquals("demo@home.example", user.getResult().getEmail());
        assertTrue(!user.getResult().getUser_id().isEmpty());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        AppUser user = login("demo@home.example", "demo54321");

        assertNotEquals(0, user.getCode());
        assertNull(user.getResult());
    }

    private static AppUser login(String email, String password) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        // The password goes out as the digest md5Encode32 makes with false as its second argument,
        // not as plain text, so the two tests differ only in the digest sent.
        params.put("password", MD5Utils.md5Encode32(password, false));
        // The success and the error listener both store into this one reference, so the first
        // answer of either kind ends the wait below, and the instanceof check then tells them
        // apart.
        AtomicReference<Object> answer = new AtomicReference<>();
        SmartClient.getInstance(app).addToRequestQueue(new GsonRequest<>(app, Config.loginMail, AppUser.class,
                null, params, answer::set, answer::set));
        // Deadline of 20 seconds. Each pass runs whatever is queued on the main looper, so
        // callbacks posted there can run, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // On timeout the answer is still null, and on failure it is the error object. Both fail
        // here with the answer shown in the message.
        assertTrue("answer: " + answer.get(), answer.get() instanceof AppUser);
        return (AppUser) answer.get();
    }
}
