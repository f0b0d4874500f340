/*
 * Changes the login username and password held on the shared Config.camera object. Save requires
 * all five fields to be filled and the new password to be typed the same twice. It then shows a
 * progress dialog, starts a 5-second timeout, swaps the entered current credentials into the
 * camera and asks it to change them. SDK callbacks and a background re-login report back through a
 * handler with message codes 0 to 3. handleMsg turns each code into dismissing the dialog plus a
 * toast or closing the screen, and on success the new pair is also saved to shared preferences.
 */
package com.weldevo.activity.settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.us.R;
import com.weldevo.activity.IPCameraConstant;
import com.weldevo.utils.Config;
import com.dordato.ipclibrary.common.Global;
import com.dordato.ipclibrary.sdk.ISdkCallback;

public class IpCameraSettingsSecurityActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_email_new)
    EditText etEmailNew;
    @BindView(R.id.et_password_new)
    EditText etPasswordNew;
    @BindView(R.id.et_password_re)
    EditText etPasswordRe;
    /**
     * Progress dialog shown while the request runs; each handler case null-checks it before
     * dismissing.
     */
    private Dialog loadingDialog;
    private String username;
    private String password;
    /**
     * Kept in fields so the anonymous callback can still read the new pair after the click handler
     * has returned.
     */
    private String usernameNew;
    private String passwordNew;
    private String passwordRe;
    private final String TAG = "IpCameraSettingsSecurityActivity";
    /**
     * Created with this activity; callbacks from other threads reach handleMsg only by posting
     * messages to it.
     */
    private final MyHandler handler = new MyHandler(IpCameraSettingsSecurityActivity.this);

    /**
     * Forwards each message to the activity's own handleMsg, with the activity supplied by
     * BaseHandler rather than captured here.
     */
    private static class MyHandler extends BaseHandler<IpCameraSettingsSecurityActivity> {
        public MyHandler(IpCameraSettingsSecurityActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(IpCameraSettingsSecurityActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    /**
     * Codes 0, 1 and 2 are final results, and each first removes any pending code 3 so the timeout
     * toast does not follow. Code 3 fires 5000 ms after Save if none of them came first; it does
     * not cancel the request, so a result can still arrive later.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 0: // login error while modifying the account
                handler.removeMessages(3);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // "error" holds the code passed to onLoginError; the offline code gets its own
                // message and every other value the wrong-credentials message.
                int error = msg.getData().getInt("error");
                if (error == IPCameraConstant.IXTEVEX_RESULT_OFFLINE) {
                    ToastUtils.show(IpCameraSettingsSecurityActivity.this, getString(R.string.ipcamera_offline));
                } else {
                    ToastUtils.show(IpCameraSettingsSecurityActivity.this, getString(R.string.account_password_error));
                }
                break;
            case 1: // modifying the account failed
                handler.removeMessages(3);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(IpCameraSettingsSecurityActivity.this, getString(R.string.alert_err));
                break;
            case 2: // account modified and logged in again
                handler.removeMessages(3);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                finish();
                break;
            case 3: // timeout
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(IpCameraSettingsSecurityActivity.this, getString(R.string.alt_time_out));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipcamera_settings_security);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.ipcamera_settings_security));
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);
    }

    @OnClick({R.id.ibtn_left, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_save:
                username = etEmail.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                usernameNew = etEmailNew.getText().toString().trim();
                passwordNew = etPasswordNew.getText().toString().trim();
                passwordRe = etPasswordRe.getText().toString().trim();
                // Any empty input stops here, before the camera object is touched.
                if (username.isEmpty() || password.isEmpty() || usernameNew.isEmpty() || passwordNew.isEmpty() || passwordRe.isEmpty()) {
                    ToastUtils.show(IpCameraSettingsSecurityActivity.this, getString(R.string.empty));
                    return;
                }
                // Only the new password is checked against its retype; the new username has no
                // confirmation field.
                if (!passwordNew.equals(passwordRe)) {
                    ToastUtils.show(IpCameraSettingsSecurityActivity.this, getString(R.string.new_psw_diff));
                    return;
                }

                loadingDialog = DialogUtils.createCountingDialog(IpCameraSettingsSecurityActivity.this, 32);
                loadingDialog.show();
                // The timeout is armed before the request starts, so an immediate callback still
                // finds it pending and removes it.
                handler.sendEmptyMessageDelayed(3, 5000);
                // The current credentials are remembered for restoring on failure. They are then
                // replaced by what the user typed, so the change request authenticates with those
                // entered values.
                final String oldUsrName = Config.camera.usrName;
                final String oldPassword = Config.camera.password;
                Config.camera.usrName = username;
                Config.camera.password = password;
                Config.camera.modifyUsrNameAndPwd(usernameNew, passwordNew, new ISdkCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The new pair becomes the camera's stored credentials before login(), so
                        // the re-login uses them.
                        Config.camera.usrName = usernameNew;
                        Config.camera.password = passwordNew;
                        Global.es.execute(new Runnable() {
                            @SuppressLint("LongLogTag")
                            @Override
                            public void run() {
                                // login() runs on Global.es; an OK or OK-on-reset-state result
                                // posts code 2, anything else posts code 1.
                                int res = Config.camera.login();
                                // The new pair is saved to preferences after onSuccess whatever
                                // login() returns.
                                SharedPreUtils.put(getApplicationContext(), "ipcameraaccount", Config.camera.usrName);
                                SharedPreUtils.put(getApplicationContext(), "ipcamerapassword", Config.camera.password);
                                if (res == IPCameraConstant.IXTEVEX_RESULT_OK || res == IPCameraConstant.IXTEVEX_RESULT_OK_ON_RESET_STATE) {
                                    handler.sendEmptyMessage(2);
                                } else {
                                    handler.sendEmptyMessage(1);
                                }
                                Log.e(TAG, "login: " + res);
                            }
                        });
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onError(int i) {
                        Log.e(TAG, "modifyUsrNameAndPwd--onError: " + i);
                        // On an error the credentials saved before the request are restored, so
                        // Config.camera ends up as it was.
                        Config.camera.usrName = oldUsrName;
                        Config.camera.password = oldPassword;
                        handler.sendEmptyMessage(1);
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onLoginError(int i) {
                        Log.e(TAG, "modifyUsrNameAndPwd--onLoginError: " + i);
                        Config.camera.usrName = oldUsrName;
                        Config.camera.password = oldPassword;
                        // The SDK's code travels in a bundle under "error" so case 0 can tell an
                        // offline camera from wrong credentials.
                        Message message = new Message();
                        message.what = 0;
                        Bundle bundle = new Bundle();
                        bundle.putInt("error", i);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                });
                break;
        }
    }
}
