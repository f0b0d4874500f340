/*
 * Walks a new user through agreeing to the terms, agreeing to the privacy policy, and registering,
 * driven by the step counter: each agree click advances step and showStep redraws the screen for
 * it. register checks the form locally, then asks the server whether the email is free, and only
 * then regMail creates the account. One loading dialog spans both requests, and the shared
 * errorListener closes it when either request fails.
 */
package com.calvilia.megaman.app.user;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.app.user.fragment.PrivacyPolicyFragment;
import com.calvilia.megaman.app.user.fragment.TermsOfUserFragment;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseRes;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.PatternUtils;
import com.calvilia.megaman.utils.http.GsonRequest;
import com.calvilia.megaman.utils.http.SmartClient;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.utils.MD5Utils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册：先同意使用条款和隐私政策，再用邮箱和密码注册
 */
public class PrivacyNewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.fl_privacy)
    View flPrivacy;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.et_psd_again)
    EditText etPsdAgain;
    private int step = 0;   //0 使用条款，1 隐私政策，2 注册
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_new);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        etPsd.setTypeface(Typeface.DEFAULT);
        etPsd.setTransformationMethod(new PasswordTransformationMethod());
        etPsdAgain.setTypeface(Typeface.DEFAULT);
        etPsdAgain.setTransformationMethod(new PasswordTransformationMethod());
        showStep();
    }

    private void showStep() {
        // Steps 0 and 1 swap the fragment in fl_privacy; any later step hides the documents and
        // the agree button, so clicking cannot push step past 2.
        if (step == 0) {
            tvTitle.setText(R.string.terms_title);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_privacy, TermsOfUserFragment.newInstance(getString(R.string.terms_title))).commit();
        } else if (step == 1) {
            tvTitle.setText(R.string.privacy_title);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_privacy, PrivacyPolicyFragment.newInstance(getString(R.string.privacy_title))).commit();
        } else {
            tvTitle.setText(R.string.register_title);
            flPrivacy.setVisibility(View.GONE);
            btnAgree.setVisibility(View.GONE);
            llRegister.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ibtn_left, R.id.btn_agree, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_agree://同意
                // Each click moves forward one step; the back button leaves the screen instead of
                // stepping back.
                step++;
                showStep();
                break;
            case R.id.btn_register://注册
                register();
                break;
        }
    }

    private void register() {
        final String email = etAccount.getText().toString().trim();
        final String psd = etPsd.getText().toString().trim();
        // Checks run in order and stop at the first failure, e.g. a valid email with a 7-character
        // password gets the too-short message without the repeat field being compared.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(psd)) {
            ToastUtils.show(this, getString(R.string.tip_cannot_empty));
        } else if (!PatternUtils.isEmail(email)) {
            ToastUtils.show(this, getString(R.string.check_email));
        } else if (psd.length() < 8) {
            ToastUtils.show(this, getString(R.string.check_email_num));
        } else if (psd.length() > 32) {
            ToastUtils.show(this, getString(R.string.psw_too_long));
        } else if (!psd.equals(etPsdAgain.getText().toString().trim())) {
            ToastUtils.show(this, getString(R.string.register_psd_differ));
        } else {
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.createCountingDialog(this, 32);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            // The dialog stays up through checkUser and regMail; it is dismissed only when a
            // request fails, the server refuses, or registration ends.
            loadingDialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("email", email);
            //检查邮箱是否已注册
            GsonRequest<BaseRes> checkRequest = new GsonRequest<>(getApplicationContext(), Config.checkUser,
                    BaseRes.class, null, params, new Response.Listener<BaseRes>() {
                @Override
                public void onResponse(BaseRes response) {
                    // Code 0 means the email may be registered; registration starts with the same
                    // values and the dialog is not dismissed in between.
                    if (response.getCode() == 0) {
                        regMail(email, psd);
                    } else {
                        dismissDialog();
                        ToastUtils.show(PrivacyNewActivity.this, response.getMsg());
                    }
                }
            }, errorListener);
            SmartClient.getInstance(this).addToRequestQueue(checkRequest);
        }
    }

    private void regMail(String email, String psd) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        // The password is sent only as its MD5 digest, as in OptoutActivity.
        params.put("password", MD5Utils.md5Encode32(psd, false));
        GsonRequest<BaseRes> regRequest = new GsonRequest<>(getApplicationContext(), Config.regMail,
                BaseRes.class, null, params, new Response.Listener<BaseRes>() {
            @Override
            public void onResponse(BaseRes response) {
                dismissDialog();
                if (response.getCode() == 0) {
                    ToastUtils.show(PrivacyNewActivity.this, getString(R.string.register_success));
                    // On success the screen closes, returning to whichever screen started it,
                    // without signing in.
                    finish();
                } else {
                    ToastUtils.show(PrivacyNewActivity.this, response.getMsg());
                }
            }
        }, errorListener);
        SmartClient.getInstance(this).addToRequestQueue(regRequest);
    }

    /**
     * Shared by both requests; field initializers run when the activity is constructed, so this is
     * set before any click reaches register although it is declared below.
     */
    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            dismissDialog();
            // Every request failure shows the time-out text, whatever the Volley error was.
            ToastUtils.show(PrivacyNewActivity.this, getString(R.string.time_out));
        }
    };

    private void dismissDialog() {
        // Guarded because the dialog may never have been created or may already be closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
