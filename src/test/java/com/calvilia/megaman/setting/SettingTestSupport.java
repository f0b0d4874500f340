package com.calvilia.megaman.setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseRes;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppUser;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v4.automate.StandInGateway;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.MD5Utils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** What the settings tests share: the signed-in user as LoginActivity keeps it, and waiting on the stand-ins. */
public final class SettingTestSupport {

    private SettingTestSupport() {
    }

    /** Keeps the user the way LoginActivity does after a login (SharedPreUtils and AduroSmart.userID). */
    public static void signIn(Context context, String userId, String email) {
        AppUser user = new Gson().fromJson("{\"code\":0,\"result\":{\"id\":" + userId + ",\"user_id\":\"" + userId
                + "\",\"email\":\"" + email + "\",\"permission\":1}}", AppUser.class);
        SharedPreUtils.setUser(context, user);
        AduroSmart.userID = userId;
    }

    /** A new account on the cloud stand-in (registered and logged in as the app does), kept as signed in. */
    public static void signInNewAccount(Context context, String email) throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", MD5Utils.md5Encode32("secret123", false));
        post(context, Config.regMail, BaseRes.class, params);
        AppUser user = post(context, Config.loginMail, AppUser.class, params);
        SharedPreUtils.setUser(context, user);
        AduroSmart.userID = user.getResult().getUser_id();
    }

    /** A form POST to the cloud as the app sends it (GsonRequest), waiting for the answer. */
    public static <T> T post(Context context, String url, Class<T> type, Map<String, String> params)
            throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        SmartClient.getInstance(context).addToRequestQueue(new GsonRequest<>(context, url, type, null, params,
                answer::set, answer::set));
        waitFor(url, () -> answer.get() != null);
        assertTrue("answer: " + answer.get(), type.isInstance(answer.get()));
        return type.cast(answer.get());
    }

    /** Joins the stand-in gateway as the login does (StandInGateway), with its info and whole device list. */
    public static void connectGateway() throws InterruptedException {
        StandInGateway.connect();
        Config.AllGatewayList.clear();
        SerialHandler.getInstance().getGatewayInfo();
        waitFor("the gateway and devices", () -> !Config.AllGatewayList.isEmpty() && Config.AllDeviceList.size() >= 16);
    }

    /** The row of a RecyclerView of the screen, laid out on a phone-sized screen. */
    public static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Idles the main looper until the condition holds (answers from the stand-ins arrive on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("waited for " + what, condition.getAsBoolean());
    }
}
