/*
 * Runs the email login screen: it checks the typed email and password, posts them with the
 * password MD5-hashed through Volley, and on success stores the account, user and gateway state in
 * shared preferences and static globals before it picks the next screen. If no guide flag is
 * stored, ReadKey fetches the user's gateways and parseKey fills Config.AllGatewayList and opens
 * either MainNewActivity or GuideActivity; otherwise MainNewActivity opens at once. A successful
 * login must set AduroSmart.userID before ReadKey runs, because ReadKey sends that ID. The toMain
 * field ties each forward navigation to onDestroy, which closes SerialHandler only when the screen
 * is left without going forward.
 */
package com.calvilia.megaman.app.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.MainNewActivity;
import com.calvilia.megaman.R;
import com.calvilia.megaman.app.guide.GuideActivity;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.base.MyFireBaseMessagingBean;
import com.calvilia.megaman.data.SmartInforCache;
import com.calvilia.megaman.data.entity.AppGateway;
import com.calvilia.megaman.data.entity.AppUser;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.PatternUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.utils.http.StrRequest;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.connectivity.mqtt.MqttManager;
import com.calvilia.sdk30.connectivity.udp.UdpManager;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.MD5Utils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    /**
     * requestPermission sends this code and onRequestPermissionsResult matches it; results that
     * carry any other code are ignored there.
     */
    private final int REQUEST_CODE = 0;
    @BindView(R.id.img_clear_account)
    ImageView imgClearAccount;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.img_clear_psd)
    ImageView imgClearPsd;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.img_email)
    ImageView imgEmail;
    @BindView(R.id.img_psd)
    ImageView imgPsd;
    @BindView(R.id.tv_forgetpsd)
    TextView tvForgetpsd;
    @BindView(R.id.tv_registration)
    TextView tvRegistration;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.rl_psd)
    RelativeLayout rlPsd;
    /**
     * The first valid emailLogin call creates this dialog, and later calls reuse it; onPause,
     * onDestroy and the request callbacks dismiss it but never null it.
     */
    Dialog loadingDialog;
    /**
     * Each path that starts MainNewActivity or GuideActivity sets this to true just before
     * finish(); while it is still false, onDestroy closes SerialHandler.
     */
    private boolean toMain = false;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView, which inflates the views, and before initView
        // and setListener, which use the bound fields.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initView();
        // setListener runs after initView, so the text prefilled there never passes through the
        // watchers, and the clear icons keep their layout visibility until the text next changes.
        setListener();

    }


    /**
     * 申请定位权限
     */
    private void requestPermission() {
        // The answer arrives asynchronously in onRequestPermissionsResult, tagged with
        // REQUEST_CODE.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
    }

    /**
     * 是否获取定位权限回调
     *
     * @param requestCode  请求权限时自定义CODE
     * @param permissions  请求的权限名称
     * @param grantResults 授权结果 PERMISSION_GRANTED-已授权
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // An empty grantResults makes grantResults[0] throw; the catch below absorbs that and
            // shows nothing.
            try {
                // Only the first result is read, which matches the single permission requested; a
                // denial shows a notice that cannot be cancelled, and its only button dismisses it
                // without asking again.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                    alertBuilder.setMessage(getString(R.string.app_permission));
                    alertBuilder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertBuilder.setCancelable(false);
                    alertBuilder.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initView() {
        // Clears any user ID left from an earlier session, so ReadKey refuses to run until a new
        // login sets it.
        AduroSmart.userID = "";
        etPsd.setTypeface(Typeface.DEFAULT);
        etPsd.setTransformationMethod(new PasswordTransformationMethod());
        // Prefills the fields from the values saved by the last successful login; the casts expect
        // SharedPreUtils to return Strings for these keys, and an empty value leaves the field as
        // it is.
        String account = (String) SharedPreUtils.get(getApplicationContext(), "account", "");
        if (!TextUtils.isEmpty(account)) {
            etAccount.setText(account);
        }
        String psd = (String) SharedPreUtils.get(getApplicationContext(), "password", "");
        if (!TextUtils.isEmpty(psd)) {
            etPsd.setText(psd);
        }
        imgEmail.setColorFilter(CompatUtils.getColor(getApplicationContext(), R.color.white));
        imgPsd.setColorFilter(CompatUtils.getColor(getApplicationContext(), R.color.white));


    }

    public void setListener() {
        // Each watcher shows its field's clear icon while the field holds at least one character
        // and hides it (GONE) once the field is empty, for example after the clear icon itself is
        // tapped.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    imgClearAccount.setVisibility(View.VISIBLE);
                } else {
                    imgClearAccount.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    imgClearPsd.setVisibility(View.VISIBLE);
                } else {
                    imgClearPsd.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * ButterKnife routes the five listed ids here, and the switch picks the action by view id.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.btn_login, R.id.img_clear_account, R.id.img_clear_psd, R.id.tv_forgetpsd, R.id.tv_registration})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_clear_account://清空账户框
                etAccount.getText().clear();
                break;
            case R.id.img_clear_psd://清空密码框
                etPsd.getText().clear();
                break;
            case R.id.tv_forgetpsd://忘记密码
                Intent intent = new Intent(this, ForgotPsdActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login://登录
                emailLogin();
                break;
            case R.id.tv_registration://注册
                // Registration starts at PrivacyNewActivity; neither this branch nor the
                // forgot-password branch finishes the login screen, so back returns here.
                Intent intent1 = new Intent(this, PrivacyNewActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Checks the inputs in order and stops at the first failure with a toast: both fields must be
     * non-empty after trimming, the account must pass PatternUtils.isEmail, and the trimmed
     * password must have at least 8 characters ("abc1234" with 7 fails, "abc12345" passes). Only
     * then does it show the loading dialog and queue the login POST.
     */
    private void emailLogin() {
        if (TextUtils.isEmpty(etAccount.getText().toString().trim()) || TextUtils.isEmpty(etPsd.getText().toString().trim())) {
            ToastUtils.show(this, getString(R.string.tip_cannot_empty));
        } else if (!PatternUtils.isEmail(etAccount.getText().toString().trim())) {
            ToastUtils.show(this, getString(R.string.check_email));
        } else if (etPsd.getText().toString().trim().length() < 8) {
            ToastUtils.show(this, getString(R.string.check_email_num));
        } else {
            if (loadingDialog == null) {
                // The dialog is built once and kept; touches outside it do not close it, so it
                // stays until a callback or lifecycle method dismisses it.
                loadingDialog = DialogUtils.createCountingDialog(this, 34);
                loadingDialog.setCanceledOnTouchOutside(false);
            }

            // Any exception from show() is swallowed, so a dialog failure never stops the request
            // that follows.
            try {
                loadingDialog.show();
            } catch (Exception e) {
            }

            Map<String, String> params = new HashMap<>();
            // The server receives the MD5 of the trimmed password, not the typed text; the email
            // is sent trimmed too.
            String psd = MD5Utils.md5Encode32(etPsd.getText().toString().trim(), false);
            params.put("email", etAccount.getText().toString().trim());
            params.put("password", psd);
            GsonRequest<AppUser> gsonRequest = new GsonRequest<>(getApplicationContext(), Config.loginMail,
                    AppUser.class, null, params, new Response.Listener<AppUser>() {
                @Override
                public void onResponse(AppUser response) {
                    // Code 0 is the only success value; any other code is reported as wrong
                    // credentials.
                    if (response.getCode() == 0) {
                        LogZS.e(TAG, response.getResult().toString());
                        // Config.isBasic is forced false when AduroSmart.isAduroSmart is set;
                        // otherwise it follows the account: permission 1 makes it true, and any
                        // other value makes it false.
                        if (AduroSmart.isAduroSmart) {
                            Config.isBasic = false;
                        } else {
                            if (response.getResult().getPermission() == 1) {
                                Config.isBasic = true;
                            } else {
                                Config.isBasic = false;
                            }
                        }

                        //登录成功时连接上udp
                        if (!UdpManager.isAlive) {
                            // startUdp is called only while UdpManager.isAlive is false, so a
                            // repeat login does not call it again while UDP is alive.
                            SerialHandler.getInstance().startUdp();
                        }
                        // The fields are read again instead of reusing the values that were sent,
                        // so edits made while the request ran are the ones saved.
                        final String psd = etPsd.getText().toString().trim();
                        final String account = etAccount.getText().toString().trim();
                        SharedPreUtils.put(LoginActivity.this, "account", account);
                        SharedPreUtils.put(LoginActivity.this, "password", psd);
                        // The login time is stored in epoch milliseconds; only this path writes
                        // it, and reSendLogin does not.
                        SharedPreUtils.put(LoginActivity.this, "lst_log_tim", System.currentTimeMillis());
                        SharedPreUtils.setUser(LoginActivity.this, response);
                        // userID must be set here, before ReadKey below, because ReadKey sends it
                        // and returns early when it is empty.
                        AduroSmart.userID = response.getResult().getUser_id();
                        SmartInforCache.getInstance().setUser(LoginActivity.this, response);
                        //获取上次连接的网关
                        GlobalVar.CURRENT_GTW_ID = (String) SharedPreUtils.get(LoginActivity.this, "current_gateway", "");
                        // The gateway key is saved under the gateway ID itself as the preference
                        // name, so the ID has to be read first.
                        GlobalVar.CURRENT_GTW_KEY = (String) SharedPreUtils.get(LoginActivity.this, GlobalVar.CURRENT_GTW_ID, "");
                        // MQTT is set up only for a remembered gateway that GlobalVar.broadCastMap
                        // does not already contain, with MqttManager.MQTT_SERVER as the server
                        // address.
                        if (!TextUtils.isEmpty(GlobalVar.CURRENT_GTW_ID)) {
                            if (!GlobalVar.broadCastMap.containsKey(GlobalVar.CURRENT_GTW_ID)) {
                                String mqttServer = MqttManager.MQTT_SERVER;
                                LogZS.d("ZS->LoginActivity", "onResponse: mqtt地址：" + mqttServer);
                                SerialHandler.getInstance().setMqttCommunication(LoginActivity.this, mqttServer, GlobalVar.CURRENT_GTW_ID, GlobalVar.CURRENT_GTW_KEY);
                            }
                        }
                        //判断是否有guide页面缓存
                        Integer isGuide = (Integer) SharedPreUtils.get(LoginActivity.this.getApplicationContext(), "guide_page_main", -1);
                        if (isGuide == -1) {
                            ReadKey();
                            // ReadKey only queues its request, so the screen is normally still
                            // open here and the dialog is dismissed now; the navigation happens
                            // later, in ReadKey's callbacks.
                            if (isFinishing()) {
                                return;
                            }
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            return;
                        } else {
                            Intent toMain = new Intent(LoginActivity.this, MainNewActivity.class);

                            Bundle bundle = new Bundle();
                            bundle.putInt("flag", 0);
                            toMain.putExtras(bundle);

                            // NEW_TASK combined with CLEAR_TASK empties the back stack, so back
                            // from the main screen cannot return to login.
                            toMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            startActivity(toMain);
                            // toMain must be true before finish(), so that onDestroy leaves
                            // SerialHandler open.
                            LoginActivity.this.toMain = true;
                            finish();
                        }
                    } else {
                        // On rejection isBasic is reset only when isAduroSmart is set; otherwise
                        // it keeps its earlier value.
                        if (AduroSmart.isAduroSmart) {
                            Config.isBasic = false;
                        }
                        // Only the password field is cleared, so the user can retry with the same
                        // email.
                        etPsd.setText("");
                        ToastUtils.show(LoginActivity.this, LoginActivity.this.getString(R.string.account_password_error));
                    }
                    // After the finish() above, this returns early and leaves the dialog to
                    // onDestroy; on the rejection path the screen stays open, so the dialog is
                    // dismissed next.
                    if (isFinishing()) {
                        return;
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley failures end here, not in the listener above. Timeout and
                    // connectivity errors show the time-out toast; any other VolleyError, such as
                    // ServerError or ParseError, is reported as wrong credentials.
                    if (AduroSmart.isAduroSmart) {
                        Config.isBasic = false;
                    }
                    if (error instanceof TimeoutError || error instanceof NoConnectionError || error instanceof NetworkError) {
                        ToastUtils.show(LoginActivity.this, LoginActivity.this.getString(R.string.time_out));
                    } else {
                        ToastUtils.show(LoginActivity.this, LoginActivity.this.getString(R.string.account_password_error));
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
            // Volley waits 10000 ms, retries once, and grows the timeout by 1.0 times itself for
            // the retry, so 10000 ms then 20000 ms, about 30 s before the error listener runs.
            gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            // emailLogin returns at once; all further work happens in the two listeners.
            SmartClient.getInstance(this).addToRequestQueue(gsonRequest);
        }

    }

    /**
     * 二次登录
     */
    private void reSendLogin() {
        // Repeats the login POST with the current field contents but does no input checks and does
        // not show the dialog. Its success path matches emailLogin, except that it records no
        // login time, requests no MQTT connection, and shows login_success after it opens the main
        // screen.
        Map<String, String> params = new HashMap<>();
        String psd = MD5Utils.md5Encode32(etPsd.getText().toString().trim(), false);
        params.put("email", etAccount.getText().toString().trim());
        params.put("password", psd);
        GsonRequest<AppUser> gsonRequest = new GsonRequest<>(getApplicationContext(), Config.loginMail,
                AppUser.class, null, params, new Response.Listener<AppUser>() {
            @Override
            public void onResponse(AppUser response) {
                // Same rule as emailLogin: code 0 succeeds, and Config.isBasic comes from the
                // isAduroSmart flag and the account permission.
                if (response.getCode() == 0) {
                    if (AduroSmart.isAduroSmart) {
                        Config.isBasic = false;
                    } else {
                        if (response.getResult().getPermission() == 1) {
                            Config.isBasic = true;
                        } else {
                            Config.isBasic = false;
                        }
                    }

                    //登录成功时连接上udp
                    if (!UdpManager.isAlive) {
                        SerialHandler.getInstance().startUdp();
                    }
                    final String psd = etPsd.getText().toString().trim();
                    final String account = etAccount.getText().toString().trim();
                    SharedPreUtils.put(getApplicationContext(), "account", account);
                    SharedPreUtils.put(getApplicationContext(), "password", psd);
                    SharedPreUtils.setUser(LoginActivity.this, response);
                    AduroSmart.userID = response.getResult().getUser_id();
                    SmartInforCache.getInstance().setUser(LoginActivity.this, response);
                    //获取上次连接的网关
                    GlobalVar.CURRENT_GTW_ID = (String) SharedPreUtils.get(LoginActivity.this, "current_gateway", "");
                    // The gateway ID and key are loaded into GlobalVar, but this path requests no
                    // MQTT connection.
                    GlobalVar.CURRENT_GTW_KEY = (String) SharedPreUtils.get(LoginActivity.this, GlobalVar.CURRENT_GTW_ID, "");

                    //判断是否有guide页面缓存
                    Integer isGuide = (Integer) SharedPreUtils.get(LoginActivity.this.getApplicationContext(), "guide_page_main", -1);
                    // Same split as emailLogin: without the guide flag ReadKey decides the next
                    // screen; otherwise MainNewActivity opens at once.
                    if (isGuide == -1) {
                        ReadKey();
                        if (isFinishing()) {
                            return;
                        }
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        return;
                    } else {
                        Intent toMain = new Intent(LoginActivity.this, MainNewActivity.class);


                        Bundle bundle = new Bundle();
                        bundle.putInt("flag", 0);
                        toMain.putExtras(bundle);

                        toMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(toMain);
                        LoginActivity.this.toMain = true;
                        finish();
                        // The toast is shown after finish() and appears over the next screen.
                        Toast.makeText(LoginActivity.this, R.string.login_success, Toast.LENGTH_SHORT).show();
                    }
                } else {//账号或密码错误
                    if (AduroSmart.isAduroSmart) {
                        Config.isBasic = false;
                    }
                    etPsd.setText("");
                    ToastUtils.show(LoginActivity.this, LoginActivity.this.getString(R.string.account_password_error));
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (AduroSmart.isAduroSmart) {
                    Config.isBasic = false;
                }
                if (error instanceof TimeoutError || error instanceof NoConnectionError || error instanceof NetworkError) {
                    ToastUtils.show(LoginActivity.this, LoginActivity.this.getString(R.string.time_out));
                } else {
                    ToastUtils.show(LoginActivity.this, LoginActivity.this.getString(R.string.account_password_error));
                }

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        // Shorter than emailLogin: 5000 ms, then one retry at 10000 ms, about 15 s in all.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        SmartClient.getInstance(this).addToRequestQueue(gsonRequest);
    }

    /**
     * 拉取网关key
     */
    public void ReadKey() {
        // With an empty AduroSmart.userID this shows confirm_login and sends nothing, so no screen
        // change follows.
        if (TextUtils.isEmpty(AduroSmart.userID)) {
            ToastUtils.show(LoginActivity.this, getString(R.string.confirm_login));
            return;
        }
        // POSTs user_id to Config.getGTWKey, and the response body goes to parseKey, which picks
        // the next screen.
        StrRequest strRequest = new StrRequest(Request.Method.POST, Config.getGTWKey, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                parseKey(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // If the request fails, the gateway fetch is skipped and the main screen opens
                // anyway, with toMain set before finish() as on the other forward paths.
                LogZS.e(TAG, "onErrorResponse");
                Intent toMain = new Intent(LoginActivity.this, MainNewActivity.class);

                Bundle bundle = new Bundle();
                bundle.putInt("flag", 0);
                toMain.putExtras(bundle);

                toMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(toMain);
                LoginActivity.this.toMain = true;
                finish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("user_id", AduroSmart.userID);
                return map;
            }
        };
        SmartClient.getInstance(this).addToRequestQueue(strRequest);
    }

    //向服务器发送Token
    private void sendRegistrationToServer() {
        // Registers the stored push token for the current gateway, and sends nothing when no token
        // has been saved.
        String token = (String) SharedPreUtils.get(getApplicationContext(), SharedPreUtils.refreshedToken, "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // GlobalVar.CURRENT_GTW_ID is read at call time, so it holds whatever the last login
        // loaded.
        map.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
        map.put("org", "1");
        map.put("appVersion", AppUtils.getVersionName(this));
        map.put("appType", "1");
        map.put("userId", AduroSmart.userID);
        map.put("token", token);
        GsonRequest<MyFireBaseMessagingBean> request = new GsonRequest<>(getApplicationContext()
                , Config.setPnsSettoken, MyFireBaseMessagingBean.class, null, map,
                new Response.Listener<MyFireBaseMessagingBean>() {
                    @Override
                    public void onResponse(MyFireBaseMessagingBean response) {
                        // This endpoint reports success as code 200, unlike the login reply's 0;
                        // both outcomes, and network errors, are only logged.
                        if (response.getCode() == 200) {
                            Log.e("error", "set token successful");
                        } else {
                            Log.e("error", "set token fail");
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
            }
        });
        SmartClient.getInstance(this).addToRequestQueue(request);
    }

    /**
     * 解析从服务端拉取到的网关信息
     */
    private void parseKey(String result) {
        // Expects a top-level "code" and a "result" object whose values are objects holding
        // "gateway_num" and "security_key".
        StringBuilder stringBuilder = new StringBuilder();
        try {
            JSONObject jsonObject = new JSONObject(result);
            Iterator<String> jsonObjectAll = jsonObject.keys();
            // Reading code before the loop gives the "result" branch the right value whatever the
            // key order; a missing or non-numeric code throws and lands in the catch, which opens
            // the main screen.
            int code = jsonObject.getInt("code");
            while (jsonObjectAll.hasNext()) {
                String jsonObjectItem = jsonObjectAll.next();
                stringBuilder.append("\nkey:" + jsonObjectItem + ", value: [" + jsonObjectItem
                        + " - " + jsonObject.optString(jsonObjectItem) + "]");
                if (jsonObjectItem.equals("code")) {
                    code = jsonObject.optInt(jsonObjectItem);
                }
                // With a non-zero code this branch is skipped, and the GuideActivity redirect
                // below fires on the first key visited; with code 0 only "result" triggers any
                // action.
                if (jsonObjectItem.equals("result") && code == 0) {

                    JSONObject jsonObjectNext = jsonObject.getJSONObject(jsonObjectItem);
                    Iterator<String> key = jsonObjectNext.keys();
                    // A non-empty result opens the main screen and calls finish() at once, but the
                    // loop below still runs and fills Config.AllGatewayList before the activity is
                    // destroyed. An empty result opens nothing here, and because code is 0 the
                    // redirect below is skipped as well.
                    if (key.hasNext()) {//有网关,进入首页
                        Intent intent = new Intent(this, MainNewActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putInt("flag", 0);
                        intent.putExtras(bundle);

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        toMain = true;
                        finish();
                    }
                    // The hasNext check above did not advance key, so this loop still visits every
                    // gateway entry.
                    while (key.hasNext()) {//有网关,解析网关信息
                        // A non-object entry or a missing field throws JSONException, which the
                        // catch below handles by starting MainNewActivity and finishing.
                        JSONObject object = jsonObjectNext.getJSONObject(key.next());
                        String gatewayNo = object.getString("gateway_num");
                        String gatewayKey = object.getString("security_key");
                        AppGateway gatewayBean = new AppGateway();
                        gatewayBean.setGatewayKey(gatewayKey);
                        gatewayBean.setGatewayNo(gatewayNo);


                        // contains relies on AppGateway.equals. A new gateway is appended, or
                        // inserted at index 0 when its number equals GlobalVar.CURRENT_GTW_ID, so
                        // the remembered gateway comes first: with list [A, B] and current C the
                        // result is [C, A, B].
                        if (Config.AllGatewayList.isEmpty() || !Config.AllGatewayList.contains(gatewayBean)) {
                            if (gatewayBean.getGatewayNo().equals(GlobalVar.CURRENT_GTW_ID)) {//当前网关放第一个
                                Config.AllGatewayList.add(0, gatewayBean);
                            } else {
                                Config.AllGatewayList.add(gatewayBean);
                            }
                            LogZS.i(TAG, "服务器拉取的网关信息：" + gatewayNo + "::" + gatewayKey);
                        } else {//列表中已存在,补全key
                            // Each entry with the same gateway number takes the server's key,
                            // replacing any key it already had.
                            for (AppGateway appGateway : Config.AllGatewayList) {
                                if (appGateway.getGatewayNo().equals(gatewayNo)) {
                                    appGateway.setGatewayKey(gatewayKey);
                                    LogZS.d("LoginActivity->parseKey", "补全Key:" + gatewayNo + " _ " + gatewayKey);
                                }
                            }
                        }

                    }
                    // continue skips the code check below; with code 0 that check would not fire
                    // anyway.
                    continue;
                }
                // Any non-zero code sends the user to GuideActivity instead of the main screen,
                // and break ends the loop so the redirect happens once.
                if (code != 0) {
                    Intent guide = new Intent(this, GuideActivity.class);
                    guide.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(guide);
                    toMain = true;
                    finish();
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogZS.e(TAG + "->parseKey", "解析key出错" + e);
            // Any malformed reply falls back to the main screen, with toMain set like the other
            // forward paths.
            Intent intent = new Intent(this, MainNewActivity.class);

            Bundle bundle = new Bundle();
            bundle.putInt("flag", 0);
            intent.putExtras(bundle);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            toMain = true;
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the dialog when the screen goes to the background but not while it is
        // finishing, which onDestroy handles; the dialog object is kept for the next login.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SerialHandler is closed only when the screen is left without a forward navigation; the
        // paths to MainNewActivity or GuideActivity set toMain and keep it open.
        if (!toMain) {
            SerialHandler.getInstance().close();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls finish() and then ends the process at once through System.exit(0), so the app
        // quits instead of returning to an earlier screen; the event is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
