package com.calvilia.megaman.utils.catchutils;

import android.app.Application;
import android.os.Looper;

/**
 * Keeps the app running when an exception is not caught.
 * <p>
 * An exception that ends another thread goes to the handler's logCrash. One that ends the
 * main thread's loop goes to logCrash too; then the main thread enters safe mode (onSafeMode):
 * it runs the loop again, catching whatever the loop throws from then on (logThrowable).
 * When the exception came out of an activity being created, started or resumed, the screen
 * may stay black: the handler's handleBlackScreen decides what then happens.
 */
public final class Cockroach {

    private static ExceptionHandler sExceptionHandler;

    private Cockroach() {
    }

    public static synchronized void install(Application application, ExceptionHandler exceptionHandler) {
        sExceptionHandler = exceptionHandler;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                sExceptionHandler.dispatchUncaught(t, e);
                if (t == Looper.getMainLooper().getThread()) {
                    if (isActivityLifecycle(e)) {
                        sExceptionHandler.dispatchHandled(e);
                    }
                    safeMode();
                }
            }
        });
    }

    /**
     * Runs the main thread's loop again for as long as the app lives.
     */
    private static void safeMode() {
        sExceptionHandler.dispatchCleanup();
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                if (isActivityLifecycle(e)) {
                    sExceptionHandler.dispatchHandled(e);
                }
                sExceptionHandler.dispatchException(e);
            }
        }
    }

    /**
     * Whether the exception came out of an activity being launched, started or resumed.
     */
    static boolean isActivityLifecycle(Throwable e) {
        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
            for (StackTraceElement element : cause.getStackTrace()) {
                String cls = element.getClassName();
                String method = element.getMethodName();
                if ((cls.equals("android.app.ActivityThread") || cls.equals("android.app.Instrumentation")
                        || cls.startsWith("android.app.servertransaction."))
                        && (method.contains("Launch") || method.contains("Start")
                        || method.contains("Resume") || method.contains("OnCreate"))) {
                    return true;
                }
            }
            if (cause.getCause() == cause) {
                break;
            }
        }
        return false;
    }
}
