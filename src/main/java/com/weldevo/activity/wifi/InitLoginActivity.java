/*
 * Runs the first login step for an IP camera identified by the "uid" intent extra. A tap on the
 * login button replaces the shared Config.camera with a new IvyCamera built from the typed name
 * and password, then calls login() on the Global.es executor. A successful result opens
 * ModifyUserActivity with the same uid. Failure codes go through MyHandler to handleMsg, which
 * shows a toast. The volatile loggingIn flag lets only one login run at a time, and onDestroy
 * destroys the shared camera.
 */
package com.weldevo.activity.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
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
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.us.R;
import com.weldevo.activity.IPCameraConstant;
import com.weldevo.utils.Config;
import com.dordato.ipclibrary.common.Global;
import com.dordato.ipclibrary.model.DevInfo;
import com.dordato.ipclibrary.model.IvyCamera;

import java.util.Observable;
import java.util.Observer;

public class InitLoginActivity extends BaseActivity implements Observer {

    private String TAG = "InitLoginActivity";
    @BindView(R.id.img_password)
    ImageView imgPassword;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.et_init_name)
    EditText etInitName;
    @BindView(R.id.et_init_password)
    EditText etInitPassword;

    /**
     * True while the password field is masked; each tap on img_password flips it along with the
     * icon and the transformation method.
     */
    private boolean passwordIsGone = true;
    /**
     * Set on the UI thread before the task is submitted and cleared in the worker's finally block;
     * volatile so the click handler sees the worker's write.
     */
    private volatile boolean loggingIn = false;

    /**
     * Filled from the "uid" extra in initView and passed on to ModifyUserActivity under the same
     * key.
     */
    private String uid = "";
    private String username = "";
    private String password = "";
    private IvyCamera camera;
    private DevInfo devInfo;

    /**
     * Carries status codes posted by the login worker and hands each one to the activity's
     * handleMsg.
     */
    private static class MyHandler extends BaseHandler<InitLoginActivity> {

        public MyHandler(InitLoginActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(InitLoginActivity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    private final MyHandler handler = new MyHandler(this);

    /**
     * Maps worker codes to toasts: 3 is a wrong password, 14 is offline, 7 is locked. Any other
     * code shows nothing. For example, a login result of IXTEVEX_RESULT_OFFLINE sends 14, which
     * shows ipcamera_offline.
     */
    private void handleMsg(Message msg) {
        if (msg.what == 3) {
            ToastUtils.show(this, getString(R.string.password_error));
        } else if (msg.what == 14) {
            ToastUtils.show(this, getString(R.string.ipcamera_offline));
        } else if (msg.what == 7) {
            ToastUtils.show(this, getString(R.string.ipcamera_status_lock));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipcamera_init_login);
        ButterKnife.bind(this);
        AduroSmart.addActivity(InitLoginActivity.this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.ipcamera_login));
        // Precondition: the starting intent must carry extras, because getExtras() returns null
        // otherwise and this line throws.
        uid = this.getIntent().getExtras().getString("uid");
        LogZS.e(TAG, "uid->" + uid);
    }

    @OnClick({R.id.ibtn_left, R.id.img_password, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.img_password:
                if (passwordIsGone) {
                    passwordIsGone = false;
                    imgPassword.setImageDrawable(getResources().getDrawable(R.drawable.doorlock_password_open));
                    etInitPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordIsGone = true;
                    imgPassword.setImageDrawable(getResources().getDrawable(R.drawable.doorlock_password_close));
                    etInitPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor at the trimmed length. For "abc  " (length 5) it lands after 'c'
                // at position 3, not at the very end.
                etInitPassword.setSelection(etInitPassword.getText().toString().trim().length());
                break;
            case R.id.btn_login:
                // A tap while a login is running is ignored.
                if (loggingIn) {
                    break;
                }
                loggingIn = true;
                username = etInitName.getText().toString().trim();
                password = etInitPassword.getText().toString().trim();
                // Any earlier camera is destroyed and a fresh one takes its place, so state from a
                // previous attempt is not kept.
                if (Config.camera != null) {
                    LogZS.e(TAG, "Config.camera.destroy()");
                    Config.camera.destroy();
                }
                Config.camera = new IvyCamera();
                Config.camera.uid = uid;
                Config.camera.usrName = username;
                Config.camera.password = password;
                // login() runs on the executor rather than the UI thread, and the outcome is
                // passed back through the handler or through startActivity.
                Global.es.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogZS.e(TAG, "登录前->login info:  UID=" + Config.camera.uid +
                                    " ;usrName=" + Config.camera.usrName +
                                    " ;passWord=***" +
                                    " ;getHandle=" + Config.camera.getHandle() +
                                    " ;checkHandle=" + Config.camera.checkHandle());
                            int result = Config.camera.login();
                            LogZS.e(TAG, "登录后->login info:  UID=" + Config.camera.uid +
                                    " ;usrName=" + Config.camera.usrName +
                                    " ;passWord=***" +
                                    " ;getHandle=" + Config.camera.getHandle() +
                                    " ;checkHandle=" + Config.camera.checkHandle());
                            Log.e(TAG, "login result:  " + result);
                            // Both OK codes lead to the same place: ModifyUserActivity, with the
                            // uid so that screen can set the new credentials.
                            if (result == IPCameraConstant.IXTEVEX_RESULT_OK || result == IPCameraConstant.IXTEVEX_RESULT_OK_ON_RESET_STATE) {//密码正确
                                Intent intent = new Intent(InitLoginActivity.this, ModifyUserActivity.class);
                                intent.putExtra("uid", uid);
                                startActivity(intent);
                            } else if (result == IPCameraConstant.IXTEVEX_RESULT_USR_OR_PWD_ERR) {//密码错误
                                handler.sendEmptyMessage(3);
                            } else if (result == IPCameraConstant.IXTEVEX_RESULT_OFFLINE) {//设备不在线
                                handler.sendEmptyMessage(14);
                            } else if (result == IPCameraConstant.IXTEVEX_RESULT_LOCKED) {//账号被锁定
                                // A result that matches none of these branches produces no
                                // message, but the finally block still clears the flag.
                                handler.sendEmptyMessage(7);
                            }
                        } finally {
                            // Runs even if login() throws, so the button works again after any
                            // outcome.
                            loggingIn = false;
                        }
                    }
                });
                // Registered after the task is submitted, so notifications from the camera reach
                // update() below.
                Config.camera.addObserver(InitLoginActivity.this);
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
        // Releases the shared camera when this screen goes away.
        if (Config.camera != null)
            Config.camera.destroy();
        removeActivity(this);
    }


}
