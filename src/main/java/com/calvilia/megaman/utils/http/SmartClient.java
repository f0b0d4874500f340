/*
 * Hands out one shared Volley RequestQueue tied to the application context, and addToRequestQueue
 * puts requests on it.
 */
package com.calvilia.megaman.utils.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue (made with the application context).
 */
public class SmartClient {

    private static SmartClient instance;
    private final Context context;
    private final RequestQueue requestQueue;

    private SmartClient(Context context) {
        this.context = context;
        requestQueue = Volley.newRequestQueue(context);
    }

    public static synchronized SmartClient getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Contexts are compared by identity. When the application context differs, the old queue
        // is stopped and a new client is built around the new context.
        if (instance == null || instance.context != appContext) {
            if (instance != null) {
                instance.requestQueue.stop();
            }
            instance = new SmartClient(appContext);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
