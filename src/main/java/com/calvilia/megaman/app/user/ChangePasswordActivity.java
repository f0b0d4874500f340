/*
 * Lets a signed-in user change their password, then logs them out so they sign in again with the
 * new one. A click first checks the three entries locally. It then sends MD5 hashes of the old and
 * new passwords to the server. On success a second request logs the account out, clears the stored
 * user data and the saved cookie, and opens the login screen. A single progress dialog field spans
 * both requests, and each response or error handler dismisses it.
 */
package com.calvilia.megaman.app.user;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.et_orginal_psw)
    EditText etOrginalPsw;
    @BindView(R.id.et_new_psw)
    EditText etNewPsw;
    @BindView(R.id.et_repeat_psw)
    EditText etRepeatPsw;
    @BindView(R.id.btn_change)
    Button btnChange;

    /**
     * Created afresh on each submit that passes validation. After a successful change it stays
     * visible until the logout request answers.
     */
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psd);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initView() {
        // The progress overlay and the right title button are not used on this screen.
        rlMainProgress.setVisibility(View.GONE);
        tvTitle.setText(R.string.change_password);
        ibtnRight.setVisibility(View.GONE);

        etOrginalPsw.setTypeface(Typeface.DEFAULT);
        etOrginalPsw.setTransformationMethod(new PasswordTransformationMethod());
        etNewPsw.setTypeface(Typeface.DEFAULT);
        etNewPsw.setTransformationMethod(new PasswordTransformationMethod());
        etRepeatPsw.setTypeface(Typeface.DEFAULT);
        etRepeatPsw.setTransformationMethod(new PasswordTransformationMethod());
    }

    @OnClick({R.id.ibtn_left, R.id.btn_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_change:
                // Lengths are measured after trimming, and 8 to 31 characters are accepted. For
                // example, "  abcdefgh  " trims to 8 and passes, while "abc1234" is 7 and is
                // rejected. The checks run in order: original length, new length, new matches
                // repeat, repeat length, then new differs from original. The first failure shows
                // its message and stops.
                if (etOrginalPsw.getText().toString().trim().length() < 8 || etOrginalPsw.getText().toString().trim().length() > 31) {
                    ToastUtils.show(this, getString(R.string.check_email_num));
                    return;
                }
                if (etNewPsw.getText().toString().trim().length() < 8 || etNewPsw.getText().toString().trim().length() > 31) {
                    ToastUtils.show(this, getString(R.string.check_email_num));
                    return;
                }
                if (!etNewPsw.getText().toString().trim().equals(etRepeatPsw.getText().toString().trim())) {
                    Toast.makeText(this, R.string.new_psw_diff, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etRepeatPsw.getText().toString().trim().length() < 8 || etRepeatPsw.getText().toString().trim().length() > 31) {
                    ToastUtils.show(this, getString(R.string.check_email_num));
                    return;
                }
                // Compares trimmed plain text, so a new password that differs from the old one
                // only by surrounding spaces is rejected.
                if (etOrginalPsw.getText().toString().trim().equals(etNewPsw.getText().toString().trim())) {
                    Toast.makeText(this, R.string.repeat_psw, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is shown before the request is queued. Disabling outside-touch cancel
                // keeps it up while the request is pending.
                progressDialog = DialogUtils.createCountingDialog(this, 0x20);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                changePassword();
                break;
            default:
                break;
        }
    }

    private void changePassword() {
        // Both values are hashed from the trimmed text, matching the trimmed values that were
        // validated.
        String oldPsw = MD5Utils.md5Encode32(etOrginalPsw.getText().toString().trim(), false);
        String newPsw = MD5Utils.md5Encode32(etNewPsw.getText().toString().trim(), false);
        Map<String, String> params = new HashMap<>();
        // The user id comes from the static AduroSmart.userID, so a user must already be signed
        // in.
        params.put("user_id", AduroSmart.userID);
        params.put("old_password", oldPsw);
        params.put("new_password", newPsw);
        params.put("action", "change_password");
        // Volley delivers these callbacks on the main thread. Code 0 leaves the dialog showing and
        // chains into loginOut. Codes 1 and 2 dismiss it and show an error.
        GsonRequest<BaseRes> req = new GsonRequest<>(this.getApplicationContext(), Config.changepassword, BaseRes.class, null, params, new Response.Listener<BaseRes>() {
            @Override
            public void onResponse(BaseRes response) {
                if (response.getCode() == 0) {
                    ToastUtils.show(ChangePasswordActivity.this, getString(R.string.modify_success));
                    loginOut();
                } else if (response.getCode() == 1) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToastUtils.show(ChangePasswordActivity.this, getString(R.string.modity_password_error));
                }else if(response.getCode() == 2){
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToastUtils.show(ChangePasswordActivity.this, getString(R.string.not_logged));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("error", volleyError.toString());
            }
        });
        // Queuing returns at once, and the result arrives only through the listeners above.
        SmartClient.getInstance(this).addToRequestQueue(req);
    }

    /**
     * The logout request sends the stored account name and the hash of the new password, which the
     * server should now accept.
     */
    private void loginOut() {
        Map<String, String> parmas = new HashMap<String, String>();

        try {
            // An empty string is used if no account was saved.
            String userName = (String) SharedPreUtils.get(this, "account", "");

            String psw = MD5Utils.md5Encode32(etNewPsw.getText().toString().trim(), false);
            parmas.put("email", userName);
            parmas.put("password", psw);

            GsonRequest<BaseRes> req = new GsonRequest<>(this.getApplicationContext(), Config.logout, BaseRes.class, null, parmas, new Response.Listener<BaseRes>() {
                @Override
                public void onResponse(BaseRes response) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    int code = response.getCode();
                    Log.e("changepassword", "code==" + code);
                    if (code == 0) {
                        // Clears the signed-in user from preferences, the static id and the cache,
                        // then blanks the saved account, password and cookie. This means the next
                        // request carries no session.
                        SharedPreUtils.setUser(ChangePasswordActivity.this, null);
                        AduroSmart.userID = "";
                        SmartInforCache.getInstance().setUser(ChangePasswordActivity.this, null);
                        SharedPreUtils.put(getApplicationContext(), "account", "");
                        SharedPreUtils.put(getApplicationContext(), "password", "");

                        SharedPreferences.Editor sp = getSharedPreferences(GsonRequest.COOKIE_FILE, 0).edit();
                        sp.putString(GsonRequest.COOKIE_KEY, "");
                        // apply writes to disk asynchronously and does not report failure.
                        sp.apply();
                        try {
                            // Pauses the current thread for 100 ms before navigating. An
                            // interruption is only logged, and navigation still happens.
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                        finish();
                        // Also removes the main screen through AduroSmart.popActivity, so Back
                        // from login does not return to it.
                        AduroSmart.popActivity(MainNewActivity.class);
                    } else {
                        // The password has already changed on the server at this point, but the
                        // local user data is kept and the screen closes.
                        Toast.makeText(ChangePasswordActivity.this, R.string.logout_failed, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.e("changepassword", "code==" + volleyError);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // On a network error the screen closes without clearing any stored data.
                    Toast.makeText(ChangePasswordActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });


            SmartClient.getInstance(this).addToRequestQueue(req);
        } catch (Exception e) {
            // A failure while building or queuing the request is only logged, with no navigation.
            Log.e("changepassword", "code==" + e);
            e.printStackTrace();
        }
    }
}
