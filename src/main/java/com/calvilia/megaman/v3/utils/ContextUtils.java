package com.calvilia.megaman.v3.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for helpers that are called without one.
 */
public class ContextUtils {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}
