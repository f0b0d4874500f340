/*
 * Full-screen screen shown while an entertainment session runs, letting the user stop it. It
 * raises the shared AduroSmart.isEntertainment_ing flag on create and lowers it on destroy.
 * Tapping stop shows a counting dialog, sends the stop command through SerialHandler and arms a
 * 6-second timeout on the handler. An "act_entertainent" broadcast cancels that timeout, dismisses
 * the dialog and closes the screen unless it reports opt 1. The timeout instead dismisses the
 * dialog and shows a toast, leaving the screen open.
 */
package com.calvilia.megaman.setting.management.entertainment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;

import java.util.Objects;

public class EntertainmentWarnActivity extends BaseActivity {
    private static final int MESSAGE_TIME_OUT = 0;
    private static final String TAG = "EntertainmentWarnActivity";
    /**
     * Timeout messages are posted here and removed when the result broadcast arrives; MyHandler
     * forwards each one to handlerMsg.
     */
    private final MyHandler handler = new MyHandler(this);
    @BindView(R.id.tv_stop)
    TextView tvStop;
    private Dialog dialog;
    MyReceiver receiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, so this call comes right
        // after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_entertainment_warn);
        ButterKnife.bind(this);
        AduroSmart.isEntertainment_ing = true;
        LogZS.e(TAG, "EntertainmentWarnActivity->onCreate");
        initView();
    }

    @Override
    public void initView() {
        receiver = new MyReceiver();
        //异步接收组信息改变activity
        IntentFilter filter = new IntentFilter("act_grp_nam");
        filter.addAction("act_entertainent");
        registerReceiver(receiver, filter);
    }

    @OnClick(R.id.tv_stop)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_stop:
                showLoadingDialog();
                stopEntertainment();
                break;
        }
    }

    private void stopEntertainment() {
        SerialHandler.getInstance().stopEntertainment(0, 0);
        handler.sendEmptyMessageDelayed(MESSAGE_TIME_OUT, 6000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogZS.e(TAG, "EntertainmentWarnActivity->onDestroy");
        AduroSmart.isEntertainment_ing = false;
        if (receiver != null)
            this.unregisterReceiver(receiver);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showLoadingDialog() {
        if (dialog == null) {
            // The dialog is built once and reused. It cannot be closed by back or an outside
            // touch, so only the result broadcast, the timeout or onDestroy dismiss it.
            dialog = DialogUtils.createCountingDialog(this, 35);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void handelEntertainment(Intent intent) {
        Bundle bundle = intent.getBundleExtra("act_entertainent");
        if (bundle != null) {
            // A missing opt reads as -1, which, like any value other than 1, finishes the activity
            // below.
            int opt = bundle.getInt("opt", -1);
            LogZS.e(TAG, "handelEntertainment->" + opt);
            if (dialog != null && dialog.isShowing()) {//停止娱乐，关闭等待框
                dialog.dismiss();
            }
            if (opt != 1) { //开启成功不关闭
                finish();
                LogZS.e(TAG, "handelEntertainment->finish()");
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private static class MyHandler extends BaseHandler<EntertainmentWarnActivity> {

        public MyHandler(EntertainmentWarnActivity outActivity) {
            super(outActivity);
        }

        @Override
        public void handleMsg(EntertainmentWarnActivity outActivity, Message msg) {
            outActivity.handlerMsg(msg);
        }
    }

    private void handlerMsg(Message msg) {
        switch (msg.what) {
            case MESSAGE_TIME_OUT:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtils.show(this, getString(R.string.opt_time_out));
                break;
            default:
                break;
        }
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // requireNonNull throws if a broadcast arrives without an action.
            switch (Objects.requireNonNull(intent.getAction())) {
                case "act_entertainent":
                    handler.removeMessages(MESSAGE_TIME_OUT);
                    handelEntertainment(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
