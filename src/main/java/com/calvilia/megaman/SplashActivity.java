/*
 * Shows the splash screen, starts the SDK serial handler and its UDP side, then after a one-shot
 * 500 ms timer picks the next screen. A newer app version code opens the introduction screen.
 * Missing saved credentials, or a last login more than seven days old, opens the login screen.
 * Otherwise noLoading() opens the main screen without a network call. noLoading() copies the saved
 * gateway id and key into GlobalVar and into Config.AllGatewayList, and sets Config.isBasic from
 * the saved user. emailLogin() follows the same routing after a Volley login request and falls
 * back to noLoading() on timeout or connection errors.
 */
package com.calvilia.megaman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.app.user.LoginActivity;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.SmartInforCache;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.megaman.data.entity.AppUser;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.SdkCallbackImpl;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.v4.IntroductionActivity;
import com.calvilia.sdk30.connectivity.mqtt.MqttManager;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.MD5Utils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 欢迎界面
 * 跳转逻辑：
 *      1.如果之前未登陆过或者exit后，再次启动APP直接跳转到登陆界面
 *      2.如果已经登陆过了，根据当前时间与上次登陆时间比较，来确定是否跳转到登陆界面
 */

public class SplashActivity extends Activity {

    private static final String TAG = "SplashActivity";

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before setContentView and bind have
     * run.
     */
    @BindView(R.id.img_logo)
    ImageView imgLogo;

    /**
     * Created in initView and cancelled by its own task once that task finishes, so the timer
     * thread runs exactly one task.
     */
    private Timer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait; tablets keep the orientation the system chooses.
        if (!ScreenUtils.isPad(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_splash);
        // Must follow setContentView, because binding looks views up in the inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //初始化通讯者
        initSdk3();

        // The task runs on the Timer's background thread, not the UI thread, so startActivity and
        // finish are called from there.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    doNext();
                } finally {
                    // Cancelling in finally stops the timer thread even if doNext throws.
                    timer.cancel();
                }
            }
        };
        timer = new Timer();
        // One run after a 500 ms delay; there is no repeat period.
        timer.schedule(task, 500);
    }

    private void doNext() {
        enter();
    }

    /**
     * 跳转逻辑
     */
    private void enter() {
        // "is_first_start" holds a stored version code that defaults to 0. On a fresh install with
        // version code 12, 12 > 0 opens the introduction screen.
        int newVersion = AppUtils.getVersionCode(this);
        int oldVersion = (int) SharedPreUtils.get(this,"is_first_start",0);
        if (newVersion > oldVersion) {
            startActivity(new Intent(this, IntroductionActivity.class));
            finish();
        } else {
            String mEmail = (String) SharedPreUtils.get(this, "account", "");
            String mPassword = (String) SharedPreUtils.get(this, "password", "");
            // Both the stored account and the stored password must be non-empty; otherwise the
            // else branch opens the login screen.
            if (!TextUtils.isEmpty(mEmail) && !TextUtils.isEmpty(mPassword)) {
                // The 0 default makes the elapsed time roughly the whole epoch, which is far over
                // the limit, so a missing timestamp forces the login screen.
                long lastLoginTime = (long) SharedPreUtils.get(this, "lst_log_tim", 0l);
                long times = System.currentTimeMillis() - lastLoginTime;
                // The limit is 7*24*60*60*1000 = 604,800,000 ms, which fits in an int. A login
                // eight days ago gives 691,200,000 > 604,800,000 and opens the login screen.
                if (times > 7 * 24 * 60 * 60 * 1000) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    // The login screen receives a boolean extra, set to true, under the key read
                    // from the R.string.skips resource.
                    intent.putExtra(getString(R.string.skips), true);
                    startActivity(intent);
                    finish();
                } else {
                    // noLoading reads the timestamp again and does the navigation itself.
                    noLoading();
                }
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra(getString(R.string.skips), true);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 设置动画
     */
    private void ApplyAnim() {
        //alpha动画，从0.2到1
        AlphaAnimation alphaAnim = new AlphaAnimation(0.2f, 1.0f);
        //translate动画，bottom到top
        TranslateAnimation translateAnim = new TranslateAnimation(1.0f,1.0f,100.0f,1.0f);
        //AnimationSet即为透明度和移动动画的合集
        final AnimationSet set = new AnimationSet(true);
        // AnimationSet(true) makes both children share the set's interpolator. The set's 2000 ms
        // duration applies to both the fade from 0.2 to 1.0 alpha and the move from y=100 to y=1
        // pixels.
        set.addAnimation(alphaAnim);
        set.addAnimation(translateAnim);
        //设置动画执行时间,单位毫秒
        set.setDuration(2000);
        //设置目标控件
        (findViewById(R.id.img_logo)).setAnimation(set);
        //启动
        set.start();
    }

    /**
     * E-Mail登陆
     */

    private void emailLogin(String E_mail, String pass_word) {
        try {
            // Only the MD5 result from MD5Utils.md5Encode32 is sent; the request form carries the
            // email and this hash.
            String password = MD5Utils.md5Encode32(pass_word, false);
            Map<String, String> map = new HashMap<>();
            map.put("email", E_mail);
            map.put("password", password);

            // The response is parsed into AppUser. Volley delivers both listeners on the main
            // thread.
            GsonRequest<AppUser> appUserGsonRequest = new GsonRequest<AppUser>(getApplicationContext(), Config.loginMail, AppUser.class, null
                    , map, new Response.Listener<AppUser>() {
                @Override
                public void onResponse(AppUser appUser) {
                    // A code of 0 is treated as a successful login; any other code goes to the
                    // login screen with the server's message.
                    if (appUser.getCode()==0) {
                        // When isAduroSmart is set, isBasic is always false. Otherwise it is true
                        // only for permission 1.
                        if (AduroSmart.isAduroSmart) {
                            Config.isBasic = false;
                        } else {
                            if (appUser.getResult().getPermission() == 1) {
                                Config.isBasic = true;
                            } else {
                                Config.isBasic = false;
                            }
                        }

                        // The user is stored in preferences, in the static userID and in
                        // SmartInforCache before the main screen opens, so that screen can read
                        // it.
                        SharedPreUtils.setUser(SplashActivity.this, appUser);
                        AduroSmart.userID = appUser.getResult().getUser_id();
                        SmartInforCache.getInstance().setUser(SplashActivity.this, appUser);
                        // Clears the stored pending-operation keys before entering the main
                        // screen.
                        resetPendingFlags();
                        Intent intent = new Intent(SplashActivity.this, MainNewActivity.class);
                        Bundle bundle = new Bundle();
                        // The main screen is started with a "flag" of 0, the same value that
                        // noLoading passes.
                        bundle.putInt("flag", 0);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        if (AduroSmart.isAduroSmart) {
                            Config.isBasic = false;
                        }
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        ToastUtils.show(SplashActivity.this, appUser.getMsg());
                    }

                    // The splash activity finishes on both the success and the failure path.
                    SplashActivity.this.finish();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (AduroSmart.isAduroSmart) {
                        Config.isBasic = false;
                    }
                    // Timeouts and connection failures first try the seven-day offline entry. On
                    // success noLoading has already navigated, so there is no toast and no login
                    // screen.
                    if (volleyError instanceof TimeoutError) {
                        if (noLoading()) {
                            return;
                        }
                        ToastUtils.show(SplashActivity.this, getString(R.string.time_out));
                    } else if (volleyError instanceof NoConnectionError || volleyError instanceof NetworkError) {
                        if (noLoading()) {
                            return;
                        }
                        ToastUtils.show(SplashActivity.this, getString(R.string.net_error));
                    } else {
                        ToastUtils.show(SplashActivity.this, getString(R.string.login_failed));
                    }

                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();
                }
            });
            // Sets a 3000 ms initial timeout with Volley's default retry count. A backoff
            // multiplier of 1.0 keeps each retry at the same 3000 ms.
            appUserGsonRequest.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
            SmartClient.getInstance(this).addToRequestQueue(appUserGsonRequest);
        } catch (Exception e) {
            // An exception while hashing or building the request is only printed, and no
            // navigation happens.
            e.printStackTrace();
        }
    }

    /**
     * 重置待定标志
     */
    void resetPendingFlags(){
        // Writes -1 to fourteen preference keys. Readers must use these exact key spellings.
        SharedPreUtils.put(getApplicationContext(),"add_device", -1);
        SharedPreUtils.put(getApplicationContext(),"edit_device", -1);
        SharedPreUtils.put(getApplicationContext(),"add_room", -1);
        SharedPreUtils.put(getApplicationContext(),"add_device_inroom", -1);
        SharedPreUtils.put(getApplicationContext(),"edit_room", -1);
        SharedPreUtils.put(getApplicationContext(),"delete_room", -1);

        SharedPreUtils.put(getApplicationContext(),"add_scene", -1);
        SharedPreUtils.put(getApplicationContext(),"edit_scene", -1);
        SharedPreUtils.put(getApplicationContext(),"delete_scene", -1);

        SharedPreUtils.put(getApplicationContext(),"add_auto", -1);
        SharedPreUtils.put(getApplicationContext(),"edit_auto", -1);
        SharedPreUtils.put(getApplicationContext(),"delete_auto", -1);
        SharedPreUtils.put(getApplicationContext(),"enable_notifition", -1);
        SharedPreUtils.put(getApplicationContext(),"tirgger", -1);
    }

    /**
     * 实现判断7天免登陆的逻辑可以不需要进行网络请求也可以直接进行
     * 登陆
     *
     */
    private boolean noLoading() {
        // Uses the same "lst_log_tim" timestamp and seven-day window as enter().
        long lastLoginTime = (long) SharedPreUtils.get(this, "lst_log_tim", 0l);
        long times = System.currentTimeMillis() - lastLoginTime;
        // 7*24*3600*1000 = 604,800,000 ms, the same limit as enter(). The check is strict, so
        // exactly seven days returns false.
        if (times < 7 * 24 * 3600 * 1000) {
            // The gateway key is stored under the gateway id itself as the preference key, so the
            // id must be read first.
            GlobalVar.CURRENT_GTW_ID            =(String) SharedPreUtils.get(this, "current_gateway", "");
            GlobalVar.CURRENT_GTW_KEY         =(String) SharedPreUtils.get(this, GlobalVar.CURRENT_GTW_ID, "");

            // Only the first gateway whose number equals the current id gets the key; break stops
            // the search there.
            for(AppGateway mGateway:Config.AllGatewayList){
                if(TextUtils.equals(GlobalVar.CURRENT_GTW_ID, mGateway.getGatewayNo())){
                    mGateway.setGatewayKey(GlobalVar.CURRENT_GTW_KEY);
                    break;
                }
            }

            if (AduroSmart.isAduroSmart) {
                Config.isBasic = false;
            } else {
                AppUser appUser = SharedPreUtils.getUser(this);
                // With no saved user, isBasic keeps whatever value it already had.
                if (appUser != null) {
                    if (appUser.getResult().getPermission() == 1) {
                        Config.isBasic = true;
                    } else {
                        Config.isBasic = false;
                    }
                }
            }

            Intent intent = new Intent(this, MainNewActivity.class);
            Bundle bundle=new Bundle();
            bundle.putInt("flag",0);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            // True tells callers that navigation and finish() have already happened, so they must
            // stop.
            return true;
        }
        // False means nothing was started, and the caller decides what to do next.
        return false;
    }


    /**
     * 初始化SDK3.0
     */
    private void initSdk3() {
        // The application context is used so the WifiManager does not hold a reference to this
        // activity.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Both host arguments passed to init are the same MqttManager.MQTT_SERVER value.
        String mMqHost = MqttManager.MQTT_SERVER;

        // init receives the application context and the SdkCallbackImpl singleton before startUdp
        // is called on the same singleton.
        SerialHandler.getInstance().init(getApplicationContext(),SdkCallbackImpl.getInstance(getApplicationContext()),wifiManager,MqttManager.MQTT_SERVER,mMqHost);
        SerialHandler.getInstance().startUdp();
    }


    /**
     * Only forwards to the superclass; the timer is stopped by its own task rather than here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
