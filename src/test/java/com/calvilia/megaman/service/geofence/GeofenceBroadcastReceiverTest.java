/*
 * Checks that the geofence broadcast receiver turns a Play services geofence event into running an
 * IF-THEN condition on the gateway. setUp adds a condition with one geofence entry, reloads
 * Config.AllTaskList, and stores a GeofenceInfo under a request id built from the gateway ID and
 * the task's IFTTT number. event() then uses that same id as the geofence's request id. An enter
 * event must bring lamp 1 to level 128, while an exit, an error or another gateway's id must
 * change nothing.
 */
package com.calvilia.megaman.service.geofence;

import static com.calvilia.megaman.v4.automate.StandInGateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v4.automate.StandInGateway;
import com.calvilia.sdk30.data.bean.SdkConditionDevice;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.google.android.gms.location.Geofence;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import standin.gateway.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class GeofenceBroadcastReceiverTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private String requestId;

    /** A condition "at the place" (geofence, mode 1) that recalls the scene Evening (lamp 1 to level 128). */
    @Before
    public void setUp() {
        StandInGateway.connect();
        SdkConditionDevice place = new SdkConditionDevice();
        place.setDevnum(0);
        place.setPwrmode(252);
        place.setMode(1);
        SerialHandler.getInstance().addConditionIFTTT(1, 0, "Arriving", 1, 253, new int[]{1}, 0,
                Collections.singletonList(place), new ArrayList<>());
        // The list is emptied first so the wait below counts only what this reload returns; stale
        // entries could reach three early and make get(2) pick the wrong task.
        Config.AllTaskList.clear();
        SerialHandler.getInstance().getIFTTTList();
        waitFor(() -> Config.AllTaskList.size() == 3);
        // Index 2, the last of the three tasks, is taken as the condition added above.
        AppTasks2 task = Config.AllTaskList.get(2);
        requestId = StandInGateway.ID + task.getIftttNumber();
        // what SecurityConditionActivity keeps once Play services registered the geofence
        GeofenceInfo info = new GeofenceInfo();
        info.setGeoStatus(1);
        info.setUid(requestId);
        SharedPreUtils.setDataList(app, requestId, Collections.singletonList(info));
    }

    @Test
    public void enteringThePlaceRunsTheConditionAtTheGateway() {
        app.sendBroadcast(event(Geofence.GEOFENCE_TRANSITION_ENTER, requestId));
        waitFor(() -> ((Integer) GatewayStandIn.device(1).get("level")) == 128);
    }

    @Test
    public void leavingThePlaceAnErrorOrAnotherGatewaysGeofenceSendNothing() {
        app.sendBroadcast(event(Geofence.GEOFENCE_TRANSITION_EXIT, requestId));
        app.sendBroadcast(event(Geofence.GEOFENCE_TRANSITION_ENTER, requestId).putExtra("gms_error_code", 1000));
        // This id has the same shape as requestId (a gateway id followed by task number 3) but
        // uses a different gateway id.
        app.sendBroadcast(event(Geofence.GEOFENCE_TRANSITION_ENTER, "00158D0009999999" + 3));
        // Broadcasts are delivered on the main looper, so idling it runs all three before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        // a later command on the same connection: once it arrived, anything sent before it did too
        int before = GatewayStandIn.received().size();
        SerialHandler.getInstance().getIFTTTList();
        // Only commands after index before are searched, so an earlier 0x44, such as one from
        // setUp's reload, cannot end the wait early.
        waitFor(() -> GatewayStandIn.received().subList(before, GatewayStandIn.received().size()).contains(0x44));
        assertEquals(false, GatewayStandIn.received().contains(0x1102));
        // Lamp 1 keeps level 254 instead of the scene's 128.
        assertEquals(254, GatewayStandIn.device(1).get("level"));
    }

    /** The intent Play services hands to the registered PendingIntent: transition and the triggering geofences. */
    private Intent event(int transition, String id) {
        // Geofence.Builder.build() requires a region, an expiration and transition types, so all
        // three are set even though the tests vary only the request id.
        Geofence geofence = new Geofence.Builder().setRequestId(id).setCircularRegion(52.37, 4.89, 150)
                .setExpirationDuration(5000000)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).build();
        // The geofence goes into the extra as the marshalled bytes of a Parcel; marshall() copies
        // them, so the parcel can be recycled before the intent is built.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) geofence).writeToParcel(parcel, 0);
        ArrayList<byte[]> list = new ArrayList<>();
        list.add(parcel.marshall());
        parcel.recycle();
        // The explicit component delivers the broadcast straight to GeofenceBroadcastReceiver.
        return new Intent(app, GeofenceBroadcastReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", list);
    }
}
