/*
 * Checks the Firebase messaging service on two paths under Robolectric. A new token must be kept
 * in SharedPreUtils at once and must also reach the push server; the test proves this by asking
 * the server to delete the token until it answers code 200. A received message whose body's
 * messageId names a record put into History first must start MainNewActivity and post exactly one
 * notification with the message's title. CloudStandIn and AduroSmart.userID are static, so they
 * are set before the service is created.
 */
package com.calvilia.megaman.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.calvilia.megaman.MainNewActivity;
import com.calvilia.megaman.Screens;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.base.MyFireBaseMessagingBean;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import standin.cloud.CloudStandIn;
import standin.cloud.History;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aNewTokenGoesToThePushServer() {
        CloudStandIn.reset();
        AduroSmart.userID = "1";
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        // The default "" differs from the token, so a token that was never stored fails here.
        assertEquals("token-1", SharedPreUtils.get(context, SharedPreUtils.refreshedToken, ""));

        // the push server holds the token: deleting it succeeds (asked again until the token has arrived)
        int[] code = {0};
        Map<String, String> params = new HashMap<>();
        params.put("token", "token-1");
        // code[0] drives the retries. 0 (the start, or a network error) and 1 (an answer without
        // success) both send a new request and set -1 while it is pending, and 200 ends the wait.
        // Example: at 0 a request is sent; the server answers 1 because the token has not arrived
        // yet; the next poll sends again; the answer 200 then returns true. Any other code neither
        // resends nor ends the wait, so the wait runs out.
        assertTrue(Screens.waitFor(() -> {
            if (code[0] == 0 || code[0] == 1) {
                code[0] = -1;
                SmartClient.getInstance(context).addToRequestQueue(new GsonRequest<>(context, Config.setPnsDeltoken,
                        MyFireBaseMessagingBean.class, null, params, response -> code[0] = response.getCode(), error -> code[0] = 0));
            }
            return code[0] == 200;
        }));
        assertEquals(200, code[0]);
    }

    @Test
    public void aMessageOpensTheScreenOfItsPushType() {
        String id = History.push("00158D0001A2B3C4", 3, "Front door", 1, 61, "0102");
        Bundle data = new Bundle();
        data.putString("title", "Front door");
        data.putString("body", "{\"messageId\":\"" + id + "\",\"message\":\"Front door opened\"}");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));

        assertEquals(MainNewActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected, so a duplicate post also fails.
        assertTrue(Screens.waitFor(() -> shadowOf(notifications).size() == 1));
        assertEquals("Front door", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle());
    }
}
