/*
 * Shows a door lock's user accounts in a grid, kept in step with the shared Config.AllLockUserList
 * and refreshed by broadcasts. On creation it reads deviceId and modeId from the intent extras and
 * registers a receiver for four lock actions. It then empties the shared list, shows a progress
 * dialog with a ten-second timeout and sends a DoorlockSet request through SerialHandler. Each
 * broadcast rebuilds accountList from the shared list through loadAccounts and posts a message to
 * MyHandler, which closes the dialog, cancels the pending timeout and redraws the adapter. The
 * adapter holds accountList itself, so loadAccounts must change that list in place and never
 * replace it.
 */
package com.calvilia.megaman.home.room.device.doorlock;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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

import java.util.ArrayList;
import java.util.List;

public class DoorlockAccountActivity extends BaseActivity {
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Created once in initView over accountList. It shows new data only when notifyDataSetChanged
     * is called after loadAccounts has run.
     */
    DoorlockAccountGridAdapter accountAdapter;
    /**
     * The same instance is handed to the adapter, so it is only cleared and refilled, never
     * reassigned.
     */
    List<AppLockUser> accountList = new ArrayList<>();
    int deviceId;
    String modeId;
    /**
     * Registered in initView and unregistered in onDestroy. Both steps depend on initView having
     * run.
     */
    private UsersReceiver usersReceiver;

    private Dialog progressDialog;

    /**
     * Broadcast results and the timeout both pass through this handler, so every dialog and
     * adapter update happens in handleMsg.
     */
    private final MyHandler handler = new MyHandler(this);

    /**
     * Being a static nested class, it holds no hidden reference to the activity. The activity goes
     * to BaseHandler and comes back as the act argument.
     */
    private static class MyHandler extends BaseHandler<DoorlockAccountActivity> {

        public MyHandler(DoorlockAccountActivity act) {
            super(act);
        }

        @Override
        public void handleMsg(DoorlockAccountActivity act, Message msg) {
            act.handleMsg(msg);
        }
    }

    /**
     * Code 0 follows a set or delete broadcast, 1 is the delayed timeout posted in initView, and 2
     * follows the full user-list broadcast. Codes 0 and 2 remove any pending 1, so the timeout
     * toast does not appear after a reply has arrived.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 0:
                handler.removeMessages(1);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                accountAdapter.notifyDataSetChanged();
                break;
            case 1:
                // The timeout only closes the dialog and shows a toast. The grid keeps whatever
                // loadAccounts last produced.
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
                accountAdapter.notifyDataSetChanged();

                // The empty-list toast appears only on the full-list reply, not after a set or
                // delete.
                if (Config.AllLockUserList.size() == 0) {
                    ToastUtils.show(this, getString(R.string.doorlock_user_no));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doorlock_account);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.VISIBLE);
        ibtnRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
        tvRight.setVisibility(View.GONE);
        tvRight.setText(getString(R.string.edit));
        tvTitle.setText(getString(R.string.lock_accounts));
        Bundle bundle = getIntent().getExtras();
        // When these keys are absent, deviceId defaults to 0 and modeId to null. A null modeId
        // takes the non-BE468 branch of loadAccounts, because that comparison puts the constant
        // first.
        deviceId = bundle.getInt("deviceId");
        modeId = bundle.getString("modeId");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dvc_doorlock_alu");
        intentFilter.addAction("dvc_doorlock_set");
        intentFilter.addAction("dvc_doorlock_delete");
        intentFilter.addAction("dvc_doorlock_opt");
        usersReceiver = new UsersReceiver();
        // With RECEIVER_NOT_EXPORTED, only broadcasts from this app are delivered to the receiver.
        ContextCompat.registerReceiver(this, usersReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Emptied first so the grid starts blank and only the lock's replies fill it; without
        // this, entries left in the shared list from an earlier screen would show.
        Config.AllLockUserList.clear();
        loadAccounts();
        accountAdapter = new DoorlockAccountGridAdapter(this, accountList, deviceId, modeId);
        gridView.setAdapter(accountAdapter);
        progressDialog = DialogUtils.createCountingDialog(this, 32);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // 10 * 1000 ms is ten seconds. If no reply removes message 1 within that time, the dialog
        // closes with the timeout toast.
        handler.sendEmptyMessageDelayed(1, 10 * 1000);
        // The reply to this request comes back as one of the registered broadcasts, not as a
        // return value.
        SerialHandler.getInstance().DoorlockSet(deviceId, 6, 65535, 0, "", 0, "");
    }

    /**
     * The duplicate pass edits Config.AllLockUserList itself, so every other reader of the shared
     * list sees the pruned version.
     */
    private void loadAccounts() {
        accountList.clear();
        // Drop later entries that repeat an earlier entry's password
        for (int i = 0; i < Config.AllLockUserList.size(); i++) {
            // j runs from the end down to i+1, so a removal never shifts an index still waiting to
            // be checked. With passwords [A,B,A,A] and i=0, j=3 and j=2 are removed and j=1 is
            // kept, leaving [A,B].
            for (int j = Config.AllLockUserList.size() - 1; j > i; j--) {
                // A null entry or null password throws here. The exception is swallowed, so that
                // pair is simply left in place.
                try {
                    if (Config.AllLockUserList.get(i).getPassword().equals(Config.AllLockUserList.get(j).getPassword())) {
                        Config.AllLockUserList.remove(Config.AllLockUserList.get(j));
                    }
                } catch (Exception e) {

                }
            }
        }
        // An exception partway through copying is swallowed, which can leave accountList only
        // partly filled.
        try {
            // The BE468 branch also copies passwordFixLen and skips entries with an empty
            // password. The entry with userId 0 additionally sets the global
            // Config.passwordFixLen.
            if ("BE468".equals(modeId)) {
                for (int i = 0; i < Config.AllLockUserList.size(); i++) {
                    // Each entry is copied field by field into a new AppLockUser, so the grid
                    // holds separate objects from the shared list.
                    AppLockUser lockUser = new AppLockUser();
                    lockUser.setUserName(Config.AllLockUserList.get(i).getUserName());
                    lockUser.setPasswordFixLen(Config.AllLockUserList.get(i).getPasswordFixLen());
                    lockUser.setPassword(Config.AllLockUserList.get(i).getPassword());
                    lockUser.setUsertype(Config.AllLockUserList.get(i).getUsertype());
                    lockUser.setUserId(Config.AllLockUserList.get(i).getUserId());
                    lockUser.setLen(Config.AllLockUserList.get(i).getLen());
                    lockUser.setStatus(Config.AllLockUserList.get(i).getStatus());
                    if (lockUser.getUserId() == 0) {
                        Config.passwordFixLen = lockUser.getPasswordFixLen();
                    }
                    if (!TextUtils.isEmpty(lockUser.getPassword())) {
                        accountList.add(lockUser);
                    }
                }
            } else {
                // Other models keep every entry, blank passwords included. The entry with userId 0
                // gets status 100 in place of its own status.
                for (int i = 0; i < Config.AllLockUserList.size(); i++) {
                    AppLockUser lockUser = new AppLockUser();
                    lockUser.setUserName(Config.AllLockUserList.get(i).getUserName());
                    lockUser.setPassword(Config.AllLockUserList.get(i).getPassword());
                    lockUser.setUsertype(Config.AllLockUserList.get(i).getUsertype());
                    lockUser.setUserId(Config.AllLockUserList.get(i).getUserId());
                    lockUser.setLen(Config.AllLockUserList.get(i).getLen());
                    if (Config.AllLockUserList.get(i).getUserId() == 0) {
                        lockUser.setStatus(100);
                    } else {
                        lockUser.setStatus(Config.AllLockUserList.get(i).getStatus());
                    }
                    accountList.add(lockUser);
                }
            }
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.ibtn_left, R.id.ibtn_right, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Resets the right-hand text before finishing, the same steps onBackPressed takes.
            case R.id.ibtn_left:
                accountAdapter.notifyDataSetChanged();
                tvRight.setText(getString(R.string.edit));
                finish();
                break;
            case R.id.ibtn_right:
                // Adding is refused when the shared list holds exactly 20 entries. Otherwise the
                // detail screen opens with a blank AppLockUser whose status is 101.
                if (Config.AllLockUserList.size() == 20) {
                    ToastUtils.show(this, getString(R.string.doorlock_user_exceed));
                    return;
                }
                Intent intent = new Intent(this, AccountsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("deviceid", deviceId);
                bundle.putString("modeId", modeId);
                AppLockUser lockUser = new AppLockUser();
                lockUser.setStatus(101);
                bundle.putSerializable("lockuser", lockUser);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_right:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the receiver created in initView.
        unregisterReceiver(usersReceiver);
    }

    /**
     * Builds a bottom sheet that offers the same add action as ibtn_right, plus a cancel option.
     */
    private void showDialog(Context mContext) {
        final Dialog dialog = new Dialog(mContext);
        View view = View.inflate(mContext, R.layout.sheet_lock_account, null);
        view.findViewById(R.id.tv_account_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AccountsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("deviceid", deviceId);
                bundle.putString("modeId", modeId);
                AppLockUser lockUser = new AppLockUser();
                lockUser.setStatus(101);
                bundle.putSerializable("lockuser", lockUser);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        //设置对话框的大小
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = dialog.getWindow();
        // Full width (MATCH_PARENT) and only as tall as its content (WRAP_CONTENT).
        dialogWindow.setLayout(-1, -2);
        dialogWindow.setGravity(Gravity.BOTTOM);

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        accountAdapter.notifyDataSetChanged();
        tvRight.setText(getString(R.string.edit));
        super.onBackPressed();
    }

    /**
     * An inner, non-static class, so it reads the activity's handler, deviceId and accountAdapter
     * directly.
     */
    public class UsersReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "dvc_doorlock_alu":
                    loadAccounts();
                    handler.sendEmptyMessage(2);
                    break;
                case "dvc_doorlock_set": {
                    loadAccounts();
                    handler.sendEmptyMessage(0);
                    break;
                }
                case "dvc_doorlock_delete": {
                    loadAccounts();
                    handler.sendEmptyMessage(0);
                    break;
                }
                case "dvc_doorlock_opt": {
                    // optype and userId stay 0 when the bundle is missing, which skips the optype
                    // 5 branch.
                    Bundle bundle = intent.getBundleExtra("dvc_doorlock_opt");
                    int optype = 0;
                    int userId = 0;
                    if (bundle != null) {
                        optype = bundle.getInt("dvc_doorlock_opt");
                        userId = bundle.getInt("userid");
                    }
                    // Closes the adapter's dialog, then finds the first entry with a matching
                    // userId. It sends a DoorlockSet with that entry's user name or, if that name
                    // is empty, with Config.doorLockUserName, which is then cleared so it is used
                    // only once. If both are empty, it refreshes the grid directly instead.
                    if (optype == 5) {
                        accountAdapter.dismissDialog();
                        for (int i = 0; i < Config.AllLockUserList.size(); i++) {
                            if (Config.AllLockUserList.get(i) != null && userId == Config.AllLockUserList.get(i).getUserId()) {
                                String password = Config.AllLockUserList.get(i).getUserName();
                                if (!TextUtils.isEmpty(password)) {
                                    SerialHandler.getInstance().DoorlockSet(deviceId, 10, userId, 1, password, 0, "");
                                } else if (!TextUtils.isEmpty(Config.doorLockUserName)) {
                                    SerialHandler.getInstance().DoorlockSet(deviceId, 10, userId, 1, Config.doorLockUserName, 0, "");
                                    Config.doorLockUserName = "";
                                } else {
                                    loadAccounts();
                                    handler.sendEmptyMessage(0);
                                }
                                // Stops at the first matching entry. No further entries are
                                // checked and no handler message is posted from this branch except
                                // in the refresh case.
                                return;
                            }
                        }
                    }
                    break;
                }
            }
        }
    }
}
