/*
 * Shows the signed-in user's email and id, adjusts the payment row and VIP badge from global flags
 * on every resume, and sends taps to back, logout, password change, payment and account opt-out.
 * Logout runs as a chain: a confirm dialog calls loginOut, which posts the stored account and
 * hashed password to the logout endpoint. On code 0 the success callback resets the guide flags
 * and blanks the stored credentials and cookie, then calls deleteRegistrationToServer, which may
 * enqueue a push-token delete and in every case ends in clearStoredUser. The progressDialog field
 * is shared between loginOut and both of its callbacks, and every callback path ends in finish.
 */
package com.calvilia.megaman.app.user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.MainNewActivity;
import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseRes;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.base.MyFireBaseMessagingBean;
import com.calvilia.megaman.billing.GooglePamentActivity;
import com.calvilia.megaman.data.SmartInforCache;
import com.calvilia.megaman.data.entity.AppUser;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.MD5Utils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户中心
 */
public class UserActivity extends BaseActivity {
    private String TAG = UserActivity.class.getSimpleName();
    @BindView(R.id.ll_push)
    RelativeLayout llPush;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_pay)
    RelativeLayout llPay;
    @BindView(R.id.view_last)
    View viewLast;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.st)
    SwitchButton st;
    @BindView(R.id.ll_optout)
    RelativeLayout llOptout;
    /**
     * Created in loginOut and kept as a field so the request callbacks, which run later, can check
     * it and dismiss it.
     */
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // When getUser returns null, both text views keep the text set by the layout. The id shown
        // comes from the static userID, not from the stored user object.
        AppUser user = SharedPreUtils.getUser(this);
        if (user != null) {
            tvId.setText(AduroSmart.userID);
            tvName.setText(user.getResult().getEmail());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a change to Config.isBasic made while another screen was on top
        // is applied when this one returns. The payment row and its divider are only ever hidden
        // here and are never made visible again.
        if (!Config.isBasic) {
            llPay.setVisibility(View.GONE);
            viewLast.setVisibility(View.GONE);
        }

        // With isAduroSmart set, the badge is hidden. Otherwise a basic account gets vip_no and
        // any other account gets vip.
        if (AduroSmart.isAduroSmart) {
            imgVip.setVisibility(View.GONE);
        } else {
            imgVip.setVisibility(View.VISIBLE);
            if (Config.isBasic)
                imgVip.setImageDrawable(getResources().getDrawable(R.drawable.vip_no));
            else
                imgVip.setImageDrawable(getResources().getDrawable(R.drawable.vip));
        }
    }

    @OnClick({R.id.imgb_finish, R.id.btn_loginout, R.id.ll_pay, R.id.ll_vip, R.id.rl_changepassword, R.id.ll_optout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgb_finish://返回
                finish();
                break;
            case R.id.btn_loginout://注销
                // Only the positive button leads to loginOut, and it dismisses the dialog first.
                // The negative button only dismisses.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.exit_tips);
                builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        loginOut();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();

                break;
            case R.id.rl_changepassword://修改密码
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.ll_pay://Premium支付
                // Sends tag 1, the same extras ll_vip builds for a basic account.
                Intent intentp = new Intent(this, GooglePamentActivity.class);
                Bundle bundleP = new Bundle();
                bundleP.putInt("tag", 1);
                intentp.putExtras(bundleP);
                startActivity(intentp);
                break;
            //vip
            case R.id.ll_vip:
                // Does nothing when isAduroSmart is set. Otherwise it sends tag 0 for a non-basic
                // account and tag 1 for a basic one, so with isBasic true the result matches the
                // ll_pay row.
                if (!AduroSmart.isAduroSmart) {
                    if (!Config.isBasic) {
                        Intent intent = new Intent(this, GooglePamentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("tag", 0);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, GooglePamentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("tag", 1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_optout://账号注销
                // Confirming here only opens OptoutActivity. Nothing stored is cleared on this
                // screen.
                AlertDialog.Builder optoutBuilder = new AlertDialog.Builder(this);
                optoutBuilder.setMessage(R.string.optout_hint);
                optoutBuilder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent(UserActivity.this, OptoutActivity.class);
                        startActivity(intent);
                    }
                });
                optoutBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                optoutBuilder.show();
                break;
        }

    }

    /**
     * 注销登录
     */
    private void loginOut() {
        progressDialog = DialogUtils.createCountingDialog(this, 35);//设置等待时间35秒
        progressDialog.setCanceledOnTouchOutside(false);//触摸其他区域禁止弹窗消失
        progressDialog.show();
        // Credentials are read from preferences rather than from any field on screen. The stored
        // password is passed through MD5Utils.md5Encode32 before it is sent, and an empty stored
        // value is still hashed and sent.
        final Map<String, String> params = new HashMap<String, String>();
        try {
            String accout = (String) SharedPreUtils.get(this, "account", "");
            String password = MD5Utils.md5Encode32((String) SharedPreUtils.get(this, "password", ""), false);
            params.put("email", accout);//用户名
            params.put("password", password);//密码
            // The request uses the application context and is only queued on the shared
            // SmartClient, so the result arrives later in one of the two listeners.
            GsonRequest<BaseRes> logoutRequest = new GsonRequest<BaseRes>(this.getApplicationContext(),
                    Config.logout, BaseRes.class, null, params, new Response.Listener<BaseRes>() {
                public void onResponse(BaseRes response) {
                    // Only code 0 counts as success. Any other code dismisses the dialog, shows
                    // logout_failed and leaves the stored credentials in place.
                    if (response.getCode() == 0) {
                        resetGuideFlags();
                        SharedPreUtils.put(getApplicationContext(), "account", "");
                        SharedPreUtils.put(getApplicationContext(), "password", "");
                        // 清除cookie
                        SharedPreferences cookie = getSharedPreferences(GsonRequest.COOKIE_FILE, 0);
                        // The cookie is cleared by writing an empty string under COOKIE_KEY, not
                        // by removing the key. apply writes it asynchronously.
                        SharedPreferences.Editor editor = cookie.edit();
                        editor.putString(GsonRequest.COOKIE_KEY, "");
                        editor.apply();
                        // The shared gateway list is emptied only when isAduroSmart is false.
                        if (!AduroSmart.isAduroSmart)
                            Config.AllGatewayList.clear();
                        //清除token
                        deleteRegistrationToServer();
                        // The dialog is dismissed only after deleteRegistrationToServer returns.
                        // Local user data is already cleared by then, but the token-delete reply
                        // may still be pending.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.show(UserActivity.this, getString(R.string.logout_success));
                        try {
                            // Pauses 100 ms in the callback between showing the toast and starting
                            // the login screen.
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(UserActivity.this, LoginActivity.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, an existing LoginActivity lower in the
                        // task is brought forward and the activities above it are closed.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        AduroSmart.popActivity(MainNewActivity.class);
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.show(UserActivity.this, getString(R.string.logout_failed));
                    }
                    // Reached for both success and failure codes, so this screen closes either
                    // way.
                    finish();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a transport error nothing stored is changed. The dialog is dismissed,
                    // net_error is shown and the screen closes.
                    LogZS.e(TAG, error.toString());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(UserActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
            SmartClient.getInstance(this).addToRequestQueue(logoutRequest);
        } catch (Exception e) {
            // An exception while building or queueing the request is only logged. No toast is
            // shown and the screen stays open.
            e.printStackTrace();
            LogZS.e(TAG + "->loginOut", "注销出错：" + e);
        }
    }

    /**
     * 重置引导的标签
     */
    void resetGuideFlags() {
        // Called only from the logout success path. guide_page_main gets 100, and each of the
        // other fourteen keys, including the two switch keys enable_notifition and tirgger, gets
        // -1.
        SharedPreUtils.put(this.getApplicationContext(), "guide_page_main", 100);//主界面，不是首次启动
        //设备
        SharedPreUtils.put(this.getApplicationContext(), "add_device", -1);//第一次添加设备
        SharedPreUtils.put(this.getApplicationContext(), "edit_device", -1);//第一次编辑设备
        //房间
        SharedPreUtils.put(this.getApplicationContext(), "add_room", -1);//第一次添加房间
        SharedPreUtils.put(this.getApplicationContext(), "add_device_inroom", -1);//房间内是第一次添加设备
        SharedPreUtils.put(this.getApplicationContext(), "edit_room", -1);//第一次编辑房间
        SharedPreUtils.put(this.getApplicationContext(), "delete_room", -1);//第一次删除房间
        //情景
        SharedPreUtils.put(this.getApplicationContext(), "add_scene", -1);//第一次添加情景
        SharedPreUtils.put(this.getApplicationContext(), "edit_scene", -1);//第一次编辑情景
        SharedPreUtils.put(this.getApplicationContext(), "delete_scene", -1);//第一次删除情景
        //自动模式
        SharedPreUtils.put(this.getApplicationContext(), "add_auto", -1);//第一次添加自动
        SharedPreUtils.put(this.getApplicationContext(), "edit_auto", -1);//第一次编辑自动
        SharedPreUtils.put(this.getApplicationContext(), "delete_auto", -1);//第一次删除自动
        //开关
        SharedPreUtils.put(this.getApplicationContext(), "enable_notifition", -1);//通知开关
        SharedPreUtils.put(this.getApplicationContext(), "tirgger", -1);//设备上报开关
    }

    /**
     * 删除推送token
     */
    private void deleteRegistrationToServer() {
        String refreshedToken = (String) SharedPreUtils.get(getApplicationContext(), SharedPreUtils.refreshedToken, "");
        // With no stored push token there is nothing to unregister, so local user data is cleared
        // at once and no request is sent.
        if (TextUtils.isEmpty(refreshedToken)) {
            clearStoredUser();
            return;
        }
        // userID is read here, before clearStoredUser blanks it at the end of this method.
        // Reversing that order would send an empty userId. org and appType are fixed at 1.
        Map<String, String> params = new HashMap<>();
        params.put("gatewayId", GlobalVar.CURRENT_GTW_ID);
        params.put("org", "1");
        params.put("appVersion", AppUtils.getVersionName(this));//软件版本号
        params.put("appType", "1");
        params.put("userId", AduroSmart.userID);
        params.put("token", refreshedToken);
        GsonRequest<MyFireBaseMessagingBean> deleteTokenRequest = new GsonRequest<MyFireBaseMessagingBean>(
                this.getApplicationContext(), Config.setPnsDeltoken, MyFireBaseMessagingBean.class, null, params,
                new Response.Listener<MyFireBaseMessagingBean>() {
                    public void onResponse(MyFireBaseMessagingBean response) {
                        // The stored token is blanked on any parsed reply. Unlike logout, which
                        // treats 0 as success, this reply checks for 200, and a match clears the
                        // user, cache and userID again, repeating clearStoredUser.
                        SharedPreUtils.put(getApplicationContext(), SharedPreUtils.refreshedToken, "");
                        if (response.getCode() == 200) {//成功
                            SharedPreUtils.setUser(UserActivity.this, null);
                            SmartInforCache.getInstance().setUser(UserActivity.this, null);
                            AduroSmart.userID = "";
                        } else {
                            Log.e("error", "delete  token fail");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request keeps the stored token, since only the success listener blanks
                // it.
                Log.e("error", error.toString());
            }
        });
        SmartClient.getInstance(this).addToRequestQueue(deleteTokenRequest);
        // Runs right after queueing, without waiting for the reply, so local user data is cleared
        // however the request ends.
        clearStoredUser();
    }

    /**
     * 清除本地用户信息
     */
    private void clearStoredUser() {
        // Clears each place in this code where the signed-in user is kept: preferences, the
        // SmartInforCache singleton and the static userID.
        SharedPreUtils.setUser(UserActivity.this, null);
        SmartInforCache.getInstance().setUser(UserActivity.this, null);
        AduroSmart.userID = "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
