/*
 * Lets the user set a new user name and password on a camera that InitLoginActivity has already
 * logged in to through the shared Config.camera. A tap on the login button checks that all three
 * fields are filled and that both password fields match, then calls modifyUsrNameAndPwd. On
 * success, the new credentials are copied into the camera and login() runs again on Global.es. A
 * successful login stores the account and password with SharedPreUtils and calls
 * AduroSmart.removeALLActivity.
 */
package com.weldevo.activity.wifi;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.us.R;
import com.weldevo.activity.IPCameraConstant;
import com.weldevo.utils.Config;
import com.dordato.ipclibrary.common.Global;
import com.dordato.ipclibrary.sdk.ISdkCallback;

import java.util.Observable;
import java.util.Observer;

public class ModifyUserActivity extends BaseActivity implements Observer {

    private String TAG = "ModifyUserActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.et_modify_username)
    EditText etModifyUsername;
    @BindView(R.id.et_modify_password)
    EditText etModifyPassword;
    @BindView(R.id.img_password)
    ImageView imgPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.img_re_password)
    ImageView imgRePassword;
    /**
     * Comes from the "uid" extra that InitLoginActivity sets; it is copied back into the camera
     * after the change succeeds.
     */
    private String uid = "";
    private String username = "";
    private String password = "";
    private String repassword = "";
    /**
     * Two independent flags track whether the first and the second password fields are masked.
     */
    private boolean passwordIsGone = true;
    private boolean repasswordIsGone = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipcamera_modifyuser);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.ipcamera_login));
        // Precondition: the intent must carry extras, or getExtras() returns null and this line
        // throws.
        uid = this.getIntent().getExtras().getString("uid");
        // Registered with AduroSmart here and removed again in onDestroy.
        AduroSmart.addActivity(ModifyUserActivity.this);
    }

    @OnClick({R.id.ibtn_left, R.id.btn_login, R.id.img_password, R.id.img_re_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.img_password:
                if (passwordIsGone) {
                    passwordIsGone = false;
                    imgPassword.setImageDrawable(getResources().getDrawable(R.drawable.doorlock_password_open));
                    etModifyPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordIsGone = true;
                    imgPassword.setImageDrawable(getResources().getDrawable(R.drawable.doorlock_password_close));
                    etModifyPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etModifyPassword.setSelection(etModifyPassword.getText().toString().trim().length());
                break;
            // Works the same way as the first toggle but acts only on etNewPassword and
            // imgRePassword.
            case R.id.img_re_password:
                if (repasswordIsGone) {
                    repasswordIsGone = false;
                    imgRePassword.setImageDrawable(getResources().getDrawable(R.drawable.doorlock_password_open));
                    etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    repasswordIsGone = true;
                    imgRePassword.setImageDrawable(getResources().getDrawable(R.drawable.doorlock_password_close));
                    etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etNewPassword.setSelection(etNewPassword.getText().toString().trim().length());
                break;
            case R.id.btn_login:
                username = etModifyUsername.getText().toString().trim();
                password = etModifyPassword.getText().toString().trim();
                repassword = etNewPassword.getText().toString().trim();
                // Fields are trimmed first, so input made only of spaces counts as empty and
                // nothing is sent.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TextUtils.isEmpty(repassword)) {
                    ToastUtils.show(this, getString(R.string.empty));
                    return;
                } else if (!password.equals(repassword)) {
                    ToastUtils.show(this, getString(R.string.new_psw_diff));
                    return;
                }
                // Requires Config.camera to be non-null, as InitLoginActivity leaves it. Only the
                // user name and the first password are sent.
                Config.camera.modifyUsrNameAndPwd(username, password, new ISdkCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The new credentials are copied into the camera so that the next login()
                        // uses them.
                        Config.camera.uid = uid;
                        Config.camera.usrName = username;
                        Config.camera.password = password;
                        // The confirming login runs on the executor, off the UI thread.
                        Global.es.execute(new Runnable() {
                            @Override
                            public void run() {
                                int status = Config.camera.login();
                                LogZS.e(TAG, "login info:  UID=" + Config.camera.uid +
                                        " ;usrName=" + Config.camera.usrName +
                                        " ;passWord=***" +
                                        " ;getHandle=" + Config.camera.getHandle() +
                                        " ;checkHandle=" + Config.camera.checkHandle());
                                Log.e(TAG, "login result:  " + status);
                                // Only an OK code stores the credentials. Any other status is
                                // logged and nothing else happens.
                                if (status == IPCameraConstant.IXTEVEX_RESULT_OK || status == IPCameraConstant.IXTEVEX_RESULT_OK_ON_RESET_STATE) {//密码正确
                                    SharedPreUtils.put(getApplicationContext(), "ipcameraaccount", Config.camera.usrName);
                                    SharedPreUtils.put(getApplicationContext(), "ipcamerapassword", Config.camera.password);
                                    AduroSmart.removeALLActivity();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int errCode) {
                        Log.e(TAG, "modifyUsrNameAndPwd--onError: " + errCode);
                        ToastUtils.show(ModifyUserActivity.this, getString(R.string.modify_fail));
                    }

                    @Override
                    public void onLoginError(int errCode) {

                    }
                });
                break;
        }
    }


    @Override
    public void update(Observable o, Object arg) {
        // arg must be null or a Message, because the cast fails on any other type; it is only
        // logged.
        if (arg != null) {
            Message msg = (Message) arg;
            Log.e(TAG, "update: " + msg.what + ";data=" + msg.obj);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addActivity call in initView.
        AduroSmart.removeActivity(this);
    }


}
