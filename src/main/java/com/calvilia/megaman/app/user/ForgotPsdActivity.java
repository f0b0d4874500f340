/*
 * Runs a two-step password reset: the verify button posts the entered email to
 * Config.sendCheckCode, and the modify button posts the email, the typed code and an MD5 digest of
 * the new password to Config.submitPsw. Each request shows a loading dialog, goes through the
 * shared SmartClient Volley queue and posts a delayed message 0 that closes the dialog after ten
 * seconds if no response has. A successful code request posts message 1, which starts a 90-second
 * CountTimer that keeps the verify button disabled and shows the seconds left. A successful reset
 * finishes the activity.
 */
package com.calvilia.megaman.app.user;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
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

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.BaseRes;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.PatternUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.MD5Utils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class ForgotPsdActivity extends BaseActivity {
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    /**
     * Used only to log the server's message when a code request is rejected.
     */
    private String TAG = "ForgotPsdActivity";
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.btn_verify)
    Button btnVerify;
    /**
     * Holds the running resend countdown so a new one can cancel it and onDestroy can stop it.
     */
    CountTimer countTimer;
    /**
     * Both messages 0 and 1 go through this one handler, so the listeners can cancel the pending
     * fallback with removeMessages(0).
     */
    private final MyHandler handler = new MyHandler(this);
    /**
     * Replaced on every request; listeners dismiss whichever dialog is current when they run.
     */
    Dialog loadingDialog;
    /**
     * Passes each message on to the activity's handleMsg, with the activity supplied by
     * BaseHandler.
     */
    private static class MyHandler extends BaseHandler<ForgotPsdActivity> {
        public MyHandler(ForgotPsdActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(ForgotPsdActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    /**
     * Message 0 is the ten-second fallback that only closes the dialog; message 1 means the code
     * was sent. The isShowing checks are needed because a response listener may already have
     * dismissed the dialog.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 0:
                if (loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                break;
            case 1:
                if (loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                Toast.makeText(this,R.string.send_to_email,Toast.LENGTH_SHORT).show();
                // Cancelling first means a second successful send restarts the countdown at 90
                // seconds instead of running two timers that both write to the button.
                if (countTimer != null){
                    countTimer.cancel();
                }
                countTimer = new CountTimer(90 * 1000, 1000);
                countTimer.start();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_psd);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick or finish writes to the button after the activity is
        // gone.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvTitle.setText(R.string.modify_password);
        tvEmail.setText(getString(R.string.e_mail) + ":");
        tvPassword.setText(getString(R.string.login_psd_hint) + ":");
        tvVerify.setText(getString(R.string.string_verify) + ":");
        // Masks the password characters while keeping the default typeface.
        etPsd.setTypeface(Typeface.DEFAULT);
        etPsd.setTransformationMethod(new PasswordTransformationMethod());
    }
    /**
     * Validates the form, then submits the reset. Email and new password must both be non-empty,
     * the email must pass PatternUtils.isEmail, and the trimmed password must be 8 to 32
     * characters inclusive, so 8 passes and 33 fails. The verification code is sent as typed
     * without checks, and the view argument is not read.
     */
    private void doEmail(View view) {
        if (TextUtils.isEmpty(etAccount.getText()) || TextUtils.isEmpty(etPsd.getText())) {
            Toast.makeText(this, R.string.tip_cannot_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PatternUtils.isEmail(etAccount.getText().toString())) {
            Toast.makeText(this, R.string.check_email, Toast.LENGTH_SHORT).show();
            return;
        }
        if (etPsd.getText().toString().trim().length() < 8){
            Toast.makeText(this, R.string.check_email_num, Toast.LENGTH_SHORT).show();
            return;
        }
        if(etPsd.getText().toString().trim().length()>32){
            Toast.makeText(this, R.string.psw_too_long, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", etAccount.getText().toString());
        params.put("checkcode", etVerify.getText().toString());
        // The server receives the MD5Utils digest of the trimmed password rather than the plain
        // text. The length checks above also use the trimmed text, so leading or trailing spaces
        // are neither counted nor hashed.
        String strPsw = MD5Utils.md5Encode32(getNewPsd().trim(), false);
        loadingDialog = DialogUtils.createCountingDialog(this,12);
        loadingDialog.show();
        params.put("newpassword", strPsw);
        GsonRequest strRequest = new GsonRequest<BaseRes>(
                getApplicationContext(),
                Config.submitPsw,
                BaseRes.class,
                null,
                params,
                new Response.Listener<BaseRes>() {

                    @Override
                    public void onResponse(BaseRes response) {
                        int resultCode = response.getCode();
                        // 0 means success, 6 is shown as a wrong verification code, and any other
                        // code is shown as a failed change.
                        if (resultCode == 0) {
                            loadingDialog.dismiss();
                            // Cancels the pending ten-second fallback, since the dialog is already
                            // closed and the activity is about to finish.
                            handler.removeMessages(0);
                            Toast.makeText(ForgotPsdActivity.this,R.string.modify_success,Toast.LENGTH_SHORT).show();
                            finish();
                        }else if (resultCode == 6){
                            loadingDialog.dismiss();
                            Toast.makeText(ForgotPsdActivity.this,R.string.verification_error,Toast.LENGTH_SHORT).show();
                        } else {
                            loadingDialog.dismiss();
                            Toast.makeText(ForgotPsdActivity.this,R.string.modify_fail,Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        loadingDialog.dismiss();
                        handler.removeMessages(0);
                        Toast.makeText(ForgotPsdActivity.this,R.string.modify_fail,Toast.LENGTH_SHORT).show();
                    }
                });
        // Volley's DefaultRetryPolicy with a 30 000 ms timeout, zero retries and zero backoff, so
        // the request is tried once. The ten-second handler message can close the dialog before
        // Volley gives up.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 0));
        // 将请求加入全局队列中
        SmartClient.getInstance(this).addToRequestQueue(strRequest);
        // Fallback dismissal after 10 000 ms in case no listener has run by then.
        handler.sendEmptyMessageDelayed(0,10*1000);
    }

    /**
     * Drives the resend button during the cooldown. As an inner class it writes straight to the
     * activity's btnVerify.
     */
    class CountTimer extends CountDownTimer {

        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick, including the first one, so the button stays unclickable for the
            // whole countdown.
            btnVerify.setClickable(false);
            // Rounds to whole seconds and subtracts one, so 89 990 ms left shows "89s" and 1 000
            // ms shows "0s". Under 500 ms the result is -1, and the previous text stays.
            int time = (int) (Math.round((double) millisUntilFinished / 1000) - 1);
            if (time >= 0) {
                btnVerify.setText(time + "s");
            }
        }

        @Override
        public void onFinish() {
            // Restores the resend label and re-enables the button once the 90 seconds have passed.
            btnVerify.setText(getResources().getString(R.string.login_resend));
            btnVerify.setClickable(true);
        }
    }
    @OnClick({R.id.ibtn_left, R.id.btn_modify, R.id.btn_verify})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_modify:
                doEmail(v);
                break;
            case R.id.btn_verify:
                // Requesting a code checks only the trimmed email; the code and password fields
                // play no part here.
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    Toast.makeText(this, R.string.tip_cannot_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!PatternUtils.isEmail(etAccount.getText().toString().trim())) {
                    Toast.makeText(this, R.string.check_email, Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", etAccount.getText().toString().trim());
                // Sets customer from the app's display label: the literal label "ingeniumZB" maps
                // to MEGAMAN and any other label to an empty string. If the package lookup throws,
                // the customer key is left out of the request.
                try {
                    PackageManager pm = getPackageManager();
                    ApplicationInfo applicationInfo = pm.getPackageInfo(getApplication().getPackageName(), 0).applicationInfo;
                    String appName = applicationInfo.loadLabel(pm).toString();
                    if ("ingeniumZB".equals(appName)) {
                        params.put("customer", "MEGAMAN");
                    } else {
                        params.put("customer", "");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                loadingDialog = DialogUtils.createCountingDialog(this,35);
                loadingDialog.show();
                GsonRequest strRequest = new GsonRequest<BaseRes>(
                        getApplicationContext(),
                        Config.sendCheckCode,
                        BaseRes.class,
                        null,
                        params,
                        new Response.Listener<BaseRes>() {

                            @Override
                            public void onResponse(BaseRes response) {
                                int resultCode = response.getCode();
                                // Success does not dismiss the dialog here; message 1 does that on
                                // the handler and also starts the countdown.
                                if (resultCode == 0) {
                                    handler.sendEmptyMessage(1);
                                } else if (resultCode != 0){
                                    loadingDialog.dismiss();
                                    handler.removeMessages(0);
                                    LogZS.e(TAG,response.getMsg());
                                    Toast.makeText(ForgotPsdActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                loadingDialog.dismiss();
                                handler.removeMessages(0);
                                // Shows the VolleyError's string form rather than a fixed resource
                                // string.
                                Toast.makeText(ForgotPsdActivity.this, volleyError.toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                // 超时异常的处理
                strRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 0));
                // 将请求加入全局队列中
                SmartClient.getInstance(this).addToRequestQueue(strRequest);
                // Same ten-second fallback as the reset request. After a successful send, the
                // later message 0 finds the dialog already closed.
                handler.sendEmptyMessageDelayed(0,10*1000);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the raw, untrimmed text; doEmail trims it before hashing.
     */
    public String getNewPsd() {
        return etPsd.getText().toString();
    }


}
