package com.calvilia.megaman;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Waiting, in tests, for what the app does on other threads and later (timers, delayed messages, the stand-ins'
 * answers): the main looper runs on, its clock kept in step with real time, until the condition holds.
 */
public final class Screens {

    private Screens() {
    }

    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * A user's tap. It comes in a main-looper turn of its own: ButterKnife's guard lets one click through per turn and
     * is re-armed by a message that a test's end drops with the looper's queue, so it is re-armed here first; then the
     * looper runs.
     */
    public static void click(View view) {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app starts, or null when none starts within the time limit. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
