/*
 * Deletes the user's account on the server after the password is re-entered. optOut validates the
 * input, shows a blocking dialog and queues one request. On success it wipes the stored account,
 * password, cookie and cached user, then restarts at LoginActivity in a fresh task. Both callbacks
 * call dismissDialog, so the dialog closes whether the server answers or the request fails.
 */
package com.calvilia.megaman.app.user;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.MainNewActivity;
import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseRes;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.SmartInforCache;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.utils.MD5Utils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号注销：输入密码确认后删除服务器上的账号
 */
public class OptoutActivity extends BaseActivity {

    @BindView(R.id.et_psd)
    EditText etPsd;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optout);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        etPsd.setTypeface(Typeface.DEFAULT);
        etPsd.setTransformationMethod(new PasswordTransformationMethod());
    }

    @OnClick({R.id.ibtn_left, R.id.btn_optout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_optout:
                optOut();
                break;
        }
    }

    private void optOut() {
        // Trimmed first, so a password of only spaces counts as empty and nothing is sent.
        String psd = etPsd.getText().toString().trim();
        if (TextUtils.isEmpty(psd)) {
            ToastUtils.show(this, getString(R.string.tip_cannot_empty));
            return;
        }
        // The dialog is built once and reused on later attempts; touching outside cannot close it
        // while the request runs.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createCountingDialog(this, 32);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AduroSmart.userID);
        // The email comes from the stored "account" preference, not from this screen; an absent
        // value sends an empty string.
        params.put("email", (String) SharedPreUtils.get(this, "account", ""));
        // Only the MD5 digest of the trimmed password is sent.
        params.put("password", MD5Utils.md5Encode32(psd, false));
        GsonRequest<BaseRes> request = new GsonRequest<>(getApplicationContext(), Config.optOut,
                BaseRes.class, null, params, new Response.Listener<BaseRes>() {
            @Override
            public void onResponse(BaseRes response) {
                dismissDialog();
                // Code 0 is success; any other code shows the server's message and leaves the
                // stored session untouched.
                if (response.getCode() == 0) {
                    // Saved credentials, cookie, cached user and the in-memory user id are all
                    // blanked before login is shown.
                    SharedPreUtils.put(getApplicationContext(), "account", "");
                    SharedPreUtils.put(getApplicationContext(), "password", "");
                    // 清除cookie
                    SharedPreferences cookie = getSharedPreferences(GsonRequest.COOKIE_FILE, 0);
                    cookie.edit().putString(GsonRequest.COOKIE_KEY, "").apply();
                    SharedPreUtils.setUser(OptoutActivity.this, null);
                    SmartInforCache.getInstance().setUser(OptoutActivity.this, null);
                    AduroSmart.userID = "";
                    ToastUtils.show(OptoutActivity.this, getString(R.string.optout_success));
                    Intent intent = new Intent(OptoutActivity.this, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK makes LoginActivity the root of a new task,
                    // removing this and earlier screens from the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    // MainNewActivity passed itself to AduroSmart.pushActivity, so it is popped
                    // here as well.
                    AduroSmart.popActivity(MainNewActivity.class);
                    finish();
                } else {
                    ToastUtils.show(OptoutActivity.this, response.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                // Any Volley error, a timeout included, gets the same network message.
                ToastUtils.show(OptoutActivity.this, getString(R.string.net_error));
            }
        });
        SmartClient.getInstance(this).addToRequestQueue(request);
    }

    private void dismissDialog() {
        // Checked because the dialog may already be closed when a callback runs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
