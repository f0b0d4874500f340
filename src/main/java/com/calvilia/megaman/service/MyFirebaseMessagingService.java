/*
 * Handles Firebase Cloud Messaging token refreshes and incoming pushes. A new token is saved to
 * shared preferences and posted to the server along with gateway, user and app version. A data
 * message with a messageId has its notification deferred in pendingNotifications. The server is
 * then asked for that message's details: the response sets pushType and, for most types, hands the
 * decoded payload bytes to DecodeDevice on a new thread before the deferred notification is
 * posted. Every outcome of that request, including a network error, ends in
 * postPendingNotification. Messages without an id, and notification-only messages, are shown after
 * a 500 ms timer. The shared pushType field decides which activity a notification opens.
 */
package com.calvilia.megaman.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.calvilia.megaman.MainNewActivity;
import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.base.MyFireBaseGetMessageBean;
import com.calvilia.megaman.base.MyFireBaseMessagingBean;
import com.calvilia.megaman.home.room.device.contact.ContactSensorControllerActivity;
import com.calvilia.megaman.security.setting.SelectSendNotificationActivity;
import com.calvilia.megaman.setting.management.device.search.DeviceDetailActivity;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.sdk30.data.parseCommand.decode.DecodeDevice;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.TransformUtil;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
private String TAG ="MyFirebaseMessagingService";

    /**
     * Holds the last type set by getMessageData and is shared by all messages this instance
     * handles. The initial 0 matches no branch in sendNotification, so such a notification has no
     * content intent.
     */
    private int pushType = 0;
    /**
     * A concurrent map, because entries are added where messages arrive and removed from the
     * response callback or the decode thread.
     */
    private final Map<String, Runnable> pendingNotifications = new ConcurrentHashMap<>();
    public MyFirebaseMessagingService() {
    }

    @Override
    public void onNewToken(String refreshedToken) {
        Log.d(TAG, "Refreshed token received");

        // If you want to send messages to this application instance or
        // manage this apps subscriptions on the server side, send the
        // Instance ID token to your app server.
        if(!TextUtils.isEmpty(refreshedToken))
            sendRegistrationToServer(refreshedToken);
    }

    /**
     * The token goes to preferences first, so it is kept even when the request below fails.
     */
    private void sendRegistrationToServer(String refreshedToken) {
        LogZS.e(TAG,"sendRegistrationToServer->"+AduroSmart.userID);
        SharedPreUtils.put(getApplicationContext(), SharedPreUtils.refreshedToken,refreshedToken);
        Map<String, String> map = new HashMap<String, String>();
        map.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
        // Fixed values sent with every registration; gatewayId and userId are read from global
        // state at call time.
        map.put("org", "1");
        map.put("appVersion", AppUtils.getVersionName(this));
        map.put("appType", "1");
        map.put("userId", AduroSmart.userID);
        map.put("token", refreshedToken);
        GsonRequest<MyFireBaseMessagingBean> request = new GsonRequest<>(getApplicationContext(), Config.setPnsSettoken, MyFireBaseMessagingBean.class, null,
                map, new Response.Listener<MyFireBaseMessagingBean>() {
            @Override
            public void onResponse(MyFireBaseMessagingBean bean) {
                // The result is only logged; a failed registration is not retried here.
                if(bean.getCode() == 200)
                {
                    Log.e(TAG,"set token successful");
                }
                else
                {
                    Log.e(TAG,"set token fail");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG,error.toString());
            }

        });
        SmartClient.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Stays null unless the data body parses. In the notification-only branch it is always
        // null, so the notification text is empty.
        String message2=null;
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            String body = remoteMessage.getData().get("body");
            String messageId = null;
            // If body is not valid JSON the exception is only printed, messageId stays null, and
            // the message takes the timer path.
            try {
                JSONObject jsonObject = new JSONObject(body);

                // optString returns "" when the key is absent, which also sends the message down
                // the timer path.
                messageId = jsonObject.optString("messageId");
                message2 = jsonObject.optString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String message = message2;
            if(!TextUtils.isEmpty(messageId)) {
                // A second message with the same id replaces the earlier runnable, so only the
                // latest one is shown for that id.
                pendingNotifications.put(messageId, new Runnable() {
                    @Override
                    public void run() {
                        sendNotification(remoteMessage.getData().get("title"), message);
                    }
                });
                // Must follow the put, since the response handler looks the runnable up by this
                // id.
                getMessageData(messageId);
            } else {
                // Each message gets its own Timer, and the notification is built 500 ms later
                // using whatever pushType holds at that moment.
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    public void run() {
                        sendNotification(remoteMessage.getData().get("title"), message);
                    }
                };
                timer.schedule(task, 500);
            }
        }

        // Check if message contains a notification payload.
        else if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notifiation Body: " + remoteMessage.getNotification().getBody());
            final String message = message2;
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    // The notification body becomes the title here and the content text is null.
                    sendNotification(remoteMessage.getNotification().getBody(), message);
                }
            };
            timer.schedule(task, 500);
        }

        LogZS.e(TAG,"MyFirebaseMessagingService->"+remoteMessage.getData());
    }

    /**
     * Picks a content intent from pushType, then builds and posts a notification on channel "ID".
     * If no branch matches, pendingIntent stays null and tapping the notification opens nothing.
     */
    private void sendNotification(String messageBody, String message) {

        PendingIntent pendingIntent = null;
        if(pushType == 61) {
            Intent intent = new Intent(this, ContactSensorControllerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Reads the static Config.pushAppDevices when the notification is built, not when the
            // push arrived.
            intent.putExtra("device", Config.pushAppDevices);
            intent.putExtra("showGuide", false);
            // Every branch uses request code 0 with FLAG_UPDATE_CURRENT, so a newer notification
            // for the same activity replaces the extras of the earlier pending intent.
            pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        } else if (pushType == 71)
        {

            Intent intent = new Intent(this, DeviceDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("device", Config.pushAppDevices);
            intent.putExtra("position", 0);
            pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        } else if ( pushType == 81)
        {
            Intent intent = new Intent(MyFirebaseMessagingService.this, SelectSendNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("title", messageBody);
            intent.putExtra("message", message);
            pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        } else if (pushType == 13 || pushType == 23 ||
                pushType == 33 || pushType == 43 || pushType == 53 || pushType == 93) {
            Intent intent = new Intent(MyFirebaseMessagingService.this, ContactSensorControllerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("device", Config.pushAppDevices);
            intent.putExtra("showGuide", false);
            pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }else if (pushType == 11 || pushType == 21 ||
                pushType == 41 || pushType == 51 || pushType == 91) {
            Intent intent = new Intent(MyFirebaseMessagingService.this, ContactSensorControllerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("device", Config.pushAppDevices);
            intent.putExtra("showGuide", false);
            pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel that already exists does not change
        // the settings it already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId  = "ID";
            String channelName = "NAME";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            if(notificationManager != null)
               notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this,"ID")
                        .setSmallIcon(R.drawable.ic_notification)
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setContentTitle(messageBody)
                        .setContentText(message)
                        .setContentIntent(pendingIntent).setNumber(1);
        Notification notification = notificationBuilder.build();
        // Gives an int from 1000 to 1999, so notifications usually stack. When two ids collide,
        // the later notification replaces the earlier one.
        int notificationId = (int) (Math.random() * 1000 + 1000);
        if(notificationManager != null)
        notificationManager.notify(notificationId, notification);
    }

    /**
     * remove before run ensures each deferred notification runs at most once, even if this is
     * reached twice for the same id.
     */
    private void postPendingNotification(String messageId) {
        Runnable pending = pendingNotifications.remove(messageId);
        if (pending != null)
            pending.run();
    }

    /**
     * Fetches the push type and payload for messageId. Each path below ends by posting the
     * deferred notification exactly once.
     */
    private void getMessageData(String messageId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("messageId", messageId);
        GsonRequest<MyFireBaseGetMessageBean> request = new GsonRequest<MyFireBaseGetMessageBean>(getApplicationContext(), Config.setPnsGetmsg, MyFireBaseGetMessageBean.class, null,
                map, new Response.Listener<MyFireBaseGetMessageBean>() {
            @Override
            public void onResponse(MyFireBaseGetMessageBean bean) {
                if(bean.getCode() == 200)
                {
                    if(bean.getData() != null) {
                        // Stored before the notification is built, because sendNotification reads
                        // this field.
                        pushType = bean.getData().getPushType();

                        if(pushType == 61) {
                            Intent intent = new Intent(MyFirebaseMessagingService.this, MainNewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("flag", 0);
                            intent.putExtras(bundle);
                            // NEW_TASK is needed because the activity is started from a service
                            // context. The code then falls through and posts the notification.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else {
                            // The message string is turned into bytes and logged as hex before
                            // decoding.
                            byte[] messageBytes = TransformUtil.str2byte(bean.getData().getMessage());
                            LogZS.d(TAG+"->onReceive", "dateBytes" + TransformUtil.byte2HexStr(messageBytes));
                            // The notification is posted only after the decode attempt finishes,
                            // whether or not decoding threw.
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        DecodeDevice.pushMessage(messageBytes);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    postPendingNotification(messageId);
                                }
                            });
                            thread.start();
                            // Returns so the post below does not run too; the thread posts
                            // instead.
                            return;
                        }
                    }

                }
                else
                {
                    Log.e("error","set token fail");
                }
                // Reached for type 61, for a null data object, and for a non-200 code; the
                // notification then uses the current pushType.
                postPendingNotification(messageId);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error",error.toString());
                // A network error still shows the deferred notification, using whatever pushType
                // was set before.
                postPendingNotification(messageId);
            }

        });
        // The request is asynchronous; the deferred notification waits until one of the listeners
        // above runs.
        SmartClient.getInstance(this).addToRequestQueue(request);
    }
}
