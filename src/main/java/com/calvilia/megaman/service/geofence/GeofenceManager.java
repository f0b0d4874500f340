package com.calvilia.megaman.service.geofence;

import android.content.Context;

import com.google.android.gms.location.Geofence;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the geofences picked on the map screen, as play-services-location Geofence objects
 * (entered or left, around the picked centre); the condition screen registers them once the gateway
 * gave the task its id.
 */
public class GeofenceManager {
    public static List<Geofence> mGeofenceList = new ArrayList<>();
    private static GeofenceManager instance;
    private final Context context;

    private GeofenceManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new GeofenceManager(context);
        }
    }

    public static GeofenceManager getInstance() {
        return instance;
    }

    public void addGeofence(GeofenceInfo info) {
        String id = info.getUid() != null ? info.getUid() : info.getLatitude() + "," + info.getLongitude();
        mGeofenceList.clear();
        mGeofenceList.add(new Geofence.Builder()
                .setRequestId(id)
                .setCircularRegion(info.getLatitude(), info.getLongitude(), info.getRadius())
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build());
    }
}
