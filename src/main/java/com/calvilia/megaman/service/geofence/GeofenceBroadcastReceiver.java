package com.calvilia.megaman.service.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

/**
 * Receives the geofence transitions that SecurityConditionActivity registered (request id = gateway id
 * followed by the task id) and triggers that task on the current gateway when the transition is the one
 * its condition waits for.
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = GeofenceBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event == null || event.hasError() || event.getTriggeringGeofences() == null) {
            return;
        }
        int transition = event.getGeofenceTransition();
        if (transition != Geofence.GEOFENCE_TRANSITION_ENTER && transition != Geofence.GEOFENCE_TRANSITION_EXIT) {
            return;
        }
        for (Geofence geofence : event.getTriggeringGeofences()) {
            String id = geofence.getRequestId();
            LogZS.e(TAG, "transition " + transition + " -> " + id);
            if (GlobalVar.CURRENT_GTW_ID == null || !id.startsWith(GlobalVar.CURRENT_GTW_ID)
                    || id.length() == GlobalVar.CURRENT_GTW_ID.length()) {
                continue;
            }
            // the condition holds at the place (1) on entering, away from it (2) on leaving
            List<GeofenceInfo> infos = SharedPreUtils.getDataList(context, id, GeofenceInfo.class);
            int status = infos.isEmpty() ? 0 : infos.get(0).getGeoStatus();
            if ((status == 1 && transition == Geofence.GEOFENCE_TRANSITION_ENTER)
                    || (status == 2 && transition == Geofence.GEOFENCE_TRANSITION_EXIT)) {
                SerialHandler.getInstance().triGeofence(Integer.parseInt(id.substring(GlobalVar.CURRENT_GTW_ID.length())));
            }
        }
    }
}
