/*
 * Shows one door-lock user account, taken from the AppLockUser in the launching intent, and turns
 * edits into DoorlockSet commands sent through the SerialHandler singleton. initView picks a
 * layout from the account's status: 101 gives an empty form, 100 gives read-only master-account
 * labels, and any other value gives a form for editing an existing account. Each command shows a
 * counting dialog, sets isEdit and queues a delayed timeout message on the handler.
 * AccountsReceiver then handles the lock's "dvc_doorlock_opt" and "dvc_doorlock_set" broadcasts
 * only while isEdit is true. Results reach the UI as handler messages 0 to 3, which clear the
 * timeout, dismiss the dialog and, after a removal, broadcast "dvc_doorlock_delete" and finish.
 */
package com.calvilia.megaman.home.room.device.doorlock;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppLockUser;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import java.nio.charset.Charset;

/**
 * 门锁设置账户界面
 */

public class AccountsDetailActivity extends BaseActivity {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.et_change_name)
    EditText etChangeName;
    @BindView(R.id.img_clear_username)
    ImageView imgClearUsername;
    @BindView(R.id.rl_username)
    RelativeLayout rlUsername;
    @BindView(R.id.et_change_password)
    EditText etChangePassword;
    @BindView(R.id.img_password)
    ImageView imgPassword;
    @BindView(R.id.rl_psd)
    RelativeLayout rlPsd;
    @BindView(R.id.cb_doorlock_account_detail)
    CheckBox cbDoorlockAccountDetail;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_remove_account)
    TextView tvRemoveAccount;
    @BindView(R.id.ll_cb)
    LinearLayout llCb;
    @BindView(R.id.tv_master_username)
    TextView tvMasterUsername;
    @BindView(R.id.tv_master_password)
    TextView tvMasterPassword;
    @BindView(R.id.img_master_password)
    ImageView imgMasterPassword;
    /**
     * Account state sent with every command; it only ever holds STATUS_ON (1) or STATUS_OFF (3),
     * set from the account on load and flipped by the checkbox.
     */
    private int status = STATUS_ON;
    private static final int STATUS_ON = 1;//开
    private static final int STATUS_OFF = 3;//关
    /**
     * Target lock, read from the "deviceid" extra and passed as the first argument of every
     * DoorlockSet call.
     */
    private int deviceId;
    /**
     * One counting dialog is shared by every command; the click paths rebuild it only when it is
     * null, so a second command in the same save reuses the dialog that is already showing.
     */
    private Dialog progressDialog;
    private AccountsReceiver accountsReceiver;
    /**
     * Masking flag shared by both eye toggles, the editable password and the master password, so a
     * tap on either one flips the same state.
     */
    private boolean passwordIsGone = true;
    /**
     * Its status selects the layout, and its stored name, password and status are the baseline
     * that edits are compared against.
     */
    private AppLockUser appLockUser;
    /**
     * Read from the "modeId" extra; "BE468" switches password validation to the fixed length
     * Config.passwordFixLen and adds an operation 11 command when the status changes.
     */
    private String modeId;
    /**
     * Set just before a command is sent and cleared when its response is handled, so broadcasts
     * that arrive with no command outstanding neither dismiss nor finish the screen.
     */
    private boolean isEdit = false;

    /**
     * Message codes: 0 ends a command, 1 is the timeout, 2 ends a removal and 3 ends a command
     * without closing the screen.
     */
    private final MyHandler handler = new MyHandler(this);

    /**
     * Forwards each message to handleMsg of the activity given to BaseHandler.
     */
    private static class MyHandler extends BaseHandler<AccountsDetailActivity> {
        public MyHandler(AccountsDetailActivity obj) {
            super(obj);
        }

        @Override
        public void handleMsg(AccountsDetailActivity mActivity, Message msg) {
            mActivity.handleMsg(msg);
        }
    }

    private void handleMsg(Message mMessage) {
        Intent intent;
        switch (mMessage.what) {
            case 0:
                // A response arrived, so the pending timeout is dropped; removeMessages clears
                // every queued code 1, including those queued by several commands in one save.
                handler.removeMessages(1);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                break;
            // Reached only when no response cancelled it within the 15000 or 20000 ms delay queued
            // by the click handler.
            case 1:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.show(this, getString(R.string.doorlock_user_timeout));
                break;
            case 2:
                handler.removeMessages(1);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                intent = new Intent();
                // Lets other listeners know the account was removed before this screen closes.
                intent.setAction("dvc_doorlock_delete");
                sendBroadcast(intent);
                finish();
                break;
            case 3:
                handler.removeMessages(1);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.lock_accounts));
        // Built once here so the click handlers normally reuse it; touching outside it does not
        // dismiss it while a command is pending.
        progressDialog = DialogUtils.createCountingDialog(AccountsDetailActivity.this, 10);
        progressDialog.setCanceledOnTouchOutside(false);
        IntentFilter filter = new IntentFilter();
        filter.addAction("dvc_doorlock_opt");
        filter.addAction("dvc_doorlock_set");
        accountsReceiver = new AccountsReceiver();
        // The flags overload only exists from API 33, and RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent from this app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(accountsReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(accountsReceiver, filter);
        }
        //获取数据列表中传递过来的门锁信息，判断门锁所开启或关闭的位置
        deviceId = getIntent().getExtras().getInt("deviceid");
        modeId = getIntent().getExtras().getString("modeId");
        // If "lockuser" is absent, none of the layout setup below runs and the form stays empty.
        appLockUser = (AppLockUser) getIntent().getExtras().getSerializable("lockuser");
        if (appLockUser != null) {
            // Status 101 keeps the editable name and password fields but hides the remove action
            // and the master-account views.
            if (appLockUser.getStatus() == 101) {
                tvRemoveAccount.setVisibility(View.GONE);
                tvMasterUsername.setVisibility(View.GONE);
                tvMasterPassword.setVisibility(View.GONE);
                imgMasterPassword.setVisibility(View.GONE);
            } else if (appLockUser.getStatus() == 100) {
                llCb.setVisibility(View.GONE);
                tvRemoveAccount.setVisibility(View.GONE);
                btnOk.setVisibility(View.GONE);
                rlUsername.setVisibility(View.GONE);
                rlPsd.setVisibility(View.GONE);
                tvMasterUsername.setVisibility(View.VISIBLE);
                tvMasterPassword.setVisibility(View.VISIBLE);
                imgMasterPassword.setVisibility(View.VISIBLE);
                tvMasterUsername.setText(getString(R.string.lock_master_account));
                tvTitle.setText(getString(R.string.lock_master_account));
                tvMasterPassword.setText(appLockUser.getPassword());
            } else {
                tvMasterUsername.setVisibility(View.GONE);
                tvMasterPassword.setVisibility(View.GONE);
                imgMasterPassword.setVisibility(View.GONE);
                etChangePassword.setText(appLockUser.getPassword());
                etChangeName.setText(appLockUser.getUserName());
                // Puts the cursor at the end of the preloaded text.
                etChangePassword.setSelection(appLockUser.getPassword().length());
                // The stored name can be null, and calling length() on it would throw; the catch
                // leaves the cursor where setText placed it.
                try {
                    etChangeName.setSelection(appLockUser.getUserName().length());
                } catch (Exception mE) {
                }
                // Any stored status other than STATUS_ON, not only 3, loads as off and sets status
                // to STATUS_OFF.
                if (appLockUser.getStatus() == STATUS_ON) {
                    cbDoorlockAccountDetail.setChecked(true);
                    cbDoorlockAccountDetail.setButtonDrawable(R.drawable.btn_open);
                    status = STATUS_ON;
                } else {
                    cbDoorlockAccountDetail.setChecked(false);
                    cbDoorlockAccountDetail.setButtonDrawable(R.drawable.btn_close);
                    status = STATUS_OFF;
                }
            }
            etChangePassword.setTypeface(Typeface.DEFAULT);
            // The password loads masked, which matches passwordIsGone starting as true.
            etChangePassword.setTransformationMethod(new PasswordTransformationMethod());
            if (TextUtils.isEmpty(appLockUser.getUserName())) {
                imgClearUsername.setVisibility(View.GONE);
            } else {
                imgClearUsername.setVisibility(View.VISIBLE);
            }
        }
        // Keeps the clear button visible only while the name field has text, including after
        // img_clear_username empties it.
        etChangeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    imgClearUsername.setVisibility(View.VISIBLE);
                } else {
                    imgClearUsername.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_remove_account, R.id.btn_ok, R.id.ibtn_left, R.id.img_clear_username, R.id.img_password, R.id.cb_doorlock_account_detail, R.id.img_master_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_remove_account:
                isEdit = true;
                if (progressDialog == null) {
                    progressDialog = DialogUtils.createCountingDialog(AccountsDetailActivity.this, 10);
                    progressDialog.setCanceledOnTouchOutside(false);
                }
                progressDialog.show();
                // 5000 * 3 is 15000 ms; if no response arrives first, message 1 dismisses the
                // dialog and shows the timeout toast.
                handler.sendEmptyMessageDelayed(1, 5000 * 3);
                // Operation 7 carries only the user id; the receiver treats a reply of opt 7 or
                // 65535 as a completed removal.
                SerialHandler.getInstance().DoorlockSet(deviceId, 7, appLockUser.getUserId(), STATUS_ON, "", 0, "");
                break;
            case R.id.btn_ok:
                String username = etChangeName.getText().toString().trim();
                String password = etChangePassword.getText().toString().trim();
                // The name limit counts UTF-8 bytes: 6 Chinese characters encode to 18 bytes and
                // are rejected, while 16 ASCII letters pass.
                byte[] byteUsername = username.getBytes(Charset.forName("UTF-8"));
                byte[] bytePassword = password.getBytes(Charset.forName("UTF-8"));
                if (appLockUser.getStatus() == 101) {//注册账户
                    if (byteUsername.length > 16 || byteUsername.length < 1) {//如果用户名为空或者超过16位，给定提示
                        ToastUtils.show(this, getString(R.string.doorlock_user_usernamelength));
                        return;
                    }
                    if ("BE468".equals(modeId)) {
                        // BE468 needs exactly Config.passwordFixLen characters, and other models
                        // accept 4 to 8; both checks count chars, not bytes.
                        if (password.length() != Config.passwordFixLen) {
                            ToastUtils.show(this, Html.fromHtml(getString(R.string.doorlock_user_passwordfix, Config.passwordFixLen + "")).toString());
                            return;
                        }
                    } else if (password.length() < 4 || password.length() > 8) {
                        ToastUtils.show(this, getString(R.string.doorlock_user_passwordlength));
                        return;
                    }
                    // A new password may not equal any password already in Config.AllLockUserList.
                    for (int i = 0; i < Config.AllLockUserList.size(); i++) {
                        if (password.equals(Config.AllLockUserList.get(i).getPassword())) {
                            ToastUtils.show(this, getString(R.string.doorlock_user_passwordrepeated));
                            return;
                        }
                    }
                    if (progressDialog == null) {
                        progressDialog = DialogUtils.createCountingDialog(AccountsDetailActivity.this, 10);
                        progressDialog.setCanceledOnTouchOutside(false);
                    }
                    progressDialog.show();
                    handler.sendEmptyMessageDelayed(1, 5000 * 3);
                    isEdit = true;
                    // Operation 5 goes out with 1 in the user-id slot; when its reply arrives, the
                    // receiver sends operation 10 with the user id the lock returned, so the name
                    // is set in a second step.
                    SerialHandler.getInstance().DoorlockSet(deviceId, 5, 1, status, username, bytePassword.length, password);
                } else {//修改账户
                    if (byteUsername.length > 16 || byteUsername.length < 1) {//如果用户名为空或者超过16位，给定提示
                        ToastUtils.show(this, getString(R.string.doorlock_user_usernamelength));
                        return;
                    }
                    // There is nothing to send when the name, the password and the status all
                    // match the stored account.
                    if (username.equals(appLockUser.getUserName()) && password.equals(appLockUser.getPassword()) && appLockUser.getStatus() == status) {
                        ToastUtils.show(this, getString(R.string.doorlock_user_nomodifition));
                        return;
                    }
                    if ("BE468".equals(modeId)) {
                        if (password.length() != Config.passwordFixLen) {
                            ToastUtils.show(this, Html.fromHtml(getString(R.string.doorlock_user_passwordfix, Config.passwordFixLen + "")).toString());
                            return;
                        }
                    } else if (password.length() < 4 || password.length() > 8) {
                        ToastUtils.show(this, getString(R.string.doorlock_user_passwordlength));
                        return;
                    }
                    // Unlike the new-account path, a match only blocks saving when it is not this
                    // account's own password: with 1234 stored and 1234 typed, isRepeated is true
                    // but the check below passes.
                    boolean isRepeated = false;
                    for (int i = 0; i < Config.AllLockUserList.size(); i++) {
                        if (!TextUtils.isEmpty(password) && password.equals(Config.AllLockUserList.get(i).getPassword())) {
                            isRepeated = true;
                            break;
                        }
                    }
                    if (isRepeated && !password.equals(appLockUser.getPassword())) {
                        ToastUtils.show(this, getString(R.string.doorlock_user_passwordrepeated));
                        return;
                    }
                    // A name change goes out as its own operation 10, with no password bytes.
                    if (!TextUtils.isEmpty(username) && !username.equals(appLockUser.getUserName())) {
                        if (progressDialog == null) {
                            progressDialog = DialogUtils.createCountingDialog(AccountsDetailActivity.this, 10);
                            progressDialog.setCanceledOnTouchOutside(false);
                        }
                        progressDialog.show();
                        handler.sendEmptyMessageDelayed(1, 5000 * 3);
                        isEdit = true;
                        SerialHandler.getInstance().DoorlockSet(deviceId, 10, appLockUser.getUserId(), status, username, 0, "");
                    }
                    // Since && binds tighter than ||, operation 9 is sent when the password is
                    // non-empty and matches no listed password, or whenever the status changed; an
                    // unchanged own password with the same status sends nothing here.
                    if (!TextUtils.isEmpty(password) && !isRepeated || status != appLockUser.getStatus()) {
                        if (progressDialog == null) {
                            progressDialog = DialogUtils.createCountingDialog(AccountsDetailActivity.this, 10);
                            progressDialog.setCanceledOnTouchOutside(false);
                        }
                        progressDialog.show();
                        // This delay is 5000 * 4, or 20000 ms. One save can send up to three
                        // commands back to back, and each queues its own timeout.
                        handler.sendEmptyMessageDelayed(1, 5000 * 4);
                        isEdit = true;
                        SerialHandler.getInstance().DoorlockSet(deviceId, 9, appLockUser.getUserId(), status, username, bytePassword.length, password);
                    }
                    // On BE468 locks a status change also sends operation 11, right after the
                    // operation 9 above.
                    if ("BE468".equals(modeId) && status != appLockUser.getStatus()) {
                        if (progressDialog == null) {
                            progressDialog = DialogUtils.createCountingDialog(AccountsDetailActivity.this, 10);
                            progressDialog.setCanceledOnTouchOutside(false);
                        }
                        progressDialog.show();
                        handler.sendEmptyMessageDelayed(1, 5000 * 4);
                        isEdit = true;
                        SerialHandler.getInstance().DoorlockSet(deviceId, 11, appLockUser.getUserId(), status, username, bytePassword.length, password);
                    }
                }
                break;
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.img_clear_username:
                // Clearing fires the TextWatcher, which then hides this button.
                etChangeName.getText().clear();
                break;
            case R.id.img_password:
                // Changing the transformation method moves the cursor, so it is put back at the
                // end afterwards.
                if (passwordIsGone) {
                    passwordIsGone = false;
                    imgPassword.setImageDrawable(getResources().getDrawable(R.drawable.doorlock_password_open));
                    etChangePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordIsGone = true;
                    imgPassword.setImageDrawable(getResources().getDrawable(R.drawable.doorlock_password_close));
                    etChangePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                Editable mEtable = etChangePassword.getText();
                // The trimmed length is used, so with trailing spaces the cursor lands just before
                // them.
                int mIntIndex = mEtable.toString().trim().length();
                etChangePassword.setSelection(mIntIndex);
                break;
            case R.id.cb_doorlock_account_detail:
                // The checkbox has already toggled when the click arrives, so isChecked gives the
                // new state; the new status is only sent on the next save.
                if (cbDoorlockAccountDetail.isChecked()) {
                    status = STATUS_ON;
                    cbDoorlockAccountDetail.setButtonDrawable(R.drawable.btn_open);
                } else {
                    cbDoorlockAccountDetail.setButtonDrawable(R.drawable.btn_close);
                    status = STATUS_OFF;
                }
                break;
            case R.id.img_master_password:
                // Uses the same flag as img_password, here applied to the read-only master
                // password text.
                if (passwordIsGone) {
                    passwordIsGone = false;
                    imgMasterPassword.setImageDrawable(getResources().getDrawable(R.drawable.doorlock_password_open));
                    tvMasterPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordIsGone = true;
                    imgMasterPassword.setImageDrawable(getResources().getDrawable(R.drawable.doorlock_password_close));
                    tvMasterPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        unregisterReceiver(accountsReceiver);
    }

    /**
     * Inner class, so it can read the form fields and isEdit and can post to handler directly.
     */
    public class AccountsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "dvc_doorlock_opt":
                    // The form is read again because the follow-up to operation 5 needs the
                    // current name and password.
                    if (isEdit) {
                        String username = etChangeName.getText().toString().trim();
                        String password = etChangePassword.getText().toString().trim();
                        byte[] bytePassword = password.getBytes(Charset.forName("UTF-8"));
                        Bundle bundle = intent.getBundleExtra("dvc_doorlock_opt");
                        int opt = 0;
                        int userid = 0;
                        // A missing bundle leaves opt at 0, which falls through to the last branch
                        // and ends the command with message 3.
                        if (bundle != null) {
                            opt = bundle.getInt("dvc_doorlock_opt");
                            userid = bundle.getInt("userid");
                        }
                        // After operation 5 the name from the field, or the stored one if the
                        // field is empty, is sent with the returned userid as operation 10, and
                        // isEdit stays true so the next response is still handled.
                        if (opt == 5) {
                            if (!TextUtils.isEmpty(etChangeName.getText().toString().trim())) {
                                username = etChangeName.getText().toString().trim();
                            } else {
                                username = appLockUser.getUserName();
                            }
                            if (!TextUtils.isEmpty(username)) {
                                SerialHandler.getInstance().DoorlockSet(deviceId, 10, userid, status, username, bytePassword.length, password);
                            } else {
                                isEdit = false;
                                handler.sendEmptyMessage(3);
                                finish();
                            }
                        } else if (opt == 7 || opt == 65535) {
                            isEdit = false;
                            handler.sendEmptyMessage(2);
                        } else {
                            isEdit = false;
                            handler.sendEmptyMessage(3);
                        }
                    }
                    break;
                case "dvc_doorlock_set":
                    // The first "dvc_doorlock_set" after a command closes the screen, even when
                    // one save sent several commands.
                    if (isEdit) {
                        isEdit = false;
                        handler.sendEmptyMessage(0);
                        finish();
                    }
                    break;
            }
        }
    }
}
