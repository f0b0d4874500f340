/*
 * Screen shown while an alert runs, which lets the user stop it. Tapping stop swaps the stop text
 * for a spinner, asks SerialHandler to stop the alert, and queues a 6000 ms timeout message on
 * handler. An act_ift_alert_task broadcast cancels that timeout, then either finishes the screen
 * when the status is 0 or brings the stop text back. If the timeout fires first, the stop text
 * comes back and a timeout toast is shown. The receiver is registered in initView and unregistered
 * in onDestroy.
 */
package com.calvilia.megaman.schedule.alert;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AlertTaskTriggerActivity extends Activity {
    private static final String TAG = "AlertTaskTriggerActivity";
    @BindView(R.id.tv_stop)
    TextView tvStop;
    private Dialog dialog;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    private static final int MESSAGE_TIME_OUT = 0;
    private List<AppDevices> alertList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the window does not finish the activity, so the user has to use the stop
        // control.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_alerttask_trigger);
        // Must come after setContentView, because binding looks views up in the window's decor
        // view.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
    }

    public void initView() {
        receiver = new MyReceiver();
        // The filter admits two actions, but onReceive acts only on act_ift_alert_task. Any other
        // action falls through the switch with no effect.
        IntentFilter intentFilter = new IntentFilter("act_grp_nam");
        intentFilter.addAction("act_ift_alert_task");
        registerReceiver(receiver, intentFilter);
    }

    @OnClick(R.id.tv_stop)
    public void onClick(View v) {
        if (v.getId() == R.id.tv_stop) {
            showLoadingDialog();
            stopAlertStatus();
        }
    }

    /**
     * The stop request goes out first, then the timeout is queued. A reply broadcast removes the
     * timeout through handler.removeMessages.
     */
    private void stopAlertStatus() {
        SerialHandler.getInstance().stopAlertStatus();
        // Report a timeout if no status broadcast arrives in time
        handler.sendEmptyMessageDelayed(MESSAGE_TIME_OUT, 6000L);
    }

    public void showLoadingDialog() {
        tvStop.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);
    }

    private void handlerDashBoard(List<AppDevices> alertList) {

    }

    /**
     * Runs only for MESSAGE_TIME_OUT. It restores the stop text when the views are still bound,
     * and shows the toast either way.
     */
    private void handlerMsg(Message message) {
        if (message.what == MESSAGE_TIME_OUT) {
            if (pbLoading != null){
                pbLoading.setVisibility(View.GONE);
                tvStop.setVisibility(View.VISIBLE);
            }
            ToastUtils.show(this, getString(R.string.opt_time_out));
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so a bundle without alert_task_status also
     * finishes the screen. A null bundle changes nothing on screen.
     */
    private void handelAlertStatus(Intent intent) {
        Bundle bundle = intent.getBundleExtra("act_ift_alert_task");
        if (bundle != null) {
            int status = bundle.getInt("alert_task_status");
            if (status == 0) {
                finish();
            } else if (pbLoading != null) {
                pbLoading.setVisibility(View.GONE);
                tvStop.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * For each number in backList, in order, adds every device in Config.AllDeviceList with that
     * device number. For example, backList [3, 3] adds device 3 twice. An empty backList leaves
     * alertList empty.
     */
    private void showDetails(List<Integer> backList) {
        alertList.clear();
        for (int backNum : backList) {
            for (AppDevices appDevices : Config.AllDeviceList) {
                if (backNum == appDevices.getDvcNum()) {
                    alertList.add(appDevices);
                }
            }
        }
        handlerDashBoard(alertList);

    }

    MyReceiver receiver;

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Throws NullPointerException if a broadcast arrives with no action.
            String action = Objects.requireNonNull(intent.getAction());
            switch (action) {
                case "act_ift_alert_task":
                    // The timeout is cancelled before the status is read, so any matching
                    // broadcast stops the timeout toast, even one whose bundle is null.
                    handler.removeMessages(MESSAGE_TIME_OUT);
                    handelAlertStatus(intent);
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * Sends queued messages back to handlerMsg on this activity. Being a static nested class,
     * MyHandler keeps no hidden reference to the outer activity beyond what BaseHandler stores.
     */
    private final MyHandler handler = new MyHandler(this);

    private static class MyHandler extends BaseHandler<AlertTaskTriggerActivity> {

        MyHandler(AlertTaskTriggerActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(AlertTaskTriggerActivity mActivity, Message msg) {
            mActivity.handlerMsg(msg);
        }

    }

}
