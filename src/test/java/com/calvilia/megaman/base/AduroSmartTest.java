/*
 * Checks that the application class is AduroSmart and that an exception thrown on a worker thread
 * ends up in the "CrashLog" log tag while the test itself keeps running.
 */
package com.calvilia.megaman.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AduroSmartTest {

    @Test
    public void aCrashOnAnotherThreadIsLoggedAndTheAppRunsOn() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AduroSmart);
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("frame from an unknown gateway");
        });
        worker.start();
        worker.join();
        // Runs any tasks posted to the main thread, in case the logging is handed over to it, so
        // the log is complete before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowLog.getLogsForTag("CrashLog").stream()
                .anyMatch(log -> log.msg.contains("frame from an unknown gateway")));
    }
}
