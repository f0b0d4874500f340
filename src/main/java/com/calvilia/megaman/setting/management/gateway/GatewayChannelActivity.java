/*
 * Shows the gateway's current Zigbee channel as one of four options (11, 15, 20, 25) and lets the
 * user ask the gateway to move to another. A button click goes through a one-time warning dialog.
 * Then changeChannel picks a new channel, sends it through SerialHandler, shows a counting dialog
 * and arms a 10-second timer. Success arrives as an "act_change_channel" broadcast to
 * DataReceiver, which stores the channel in the global gateway state, highlights it and closes the
 * dialog. If the timer fires first, MyHandler closes the dialog and shows a timeout toast.
 */
package com.calvilia.megaman.setting.management.gateway;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.utils.DialogUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class GatewayChannelActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG="GatewayChannelActivity";
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_change_channel)
    Button btnChannel;

    @BindView(R.id.tv_channel11)
    TextView tvChannel11;
    @BindView(R.id.tv_channel15)
    TextView tvChannel15;
    @BindView(R.id.tv_channel20)
    TextView tvChannel20;
    @BindView(R.id.tv_channel25)
    TextView tvChannel25;
    @BindView(R.id.tv_channel_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_channel_tip3)
    TextView tvTip3;

    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;

    /**
     * Channel shown as selected. changeChannel overwrites it with the requested value before any
     * reply arrives, and DataReceiver later sets it to whatever the broadcast reports.
     */
    int currentChannel;
    /**
     * Registered in initView and unregistered in onDestroy, so each of those must run exactly
     * once; unregistering a receiver that was never registered throws.
     */
    DataReceiver channelReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        ButterKnife.bind(this);
        // initView reads the bound view fields, so it must run after ButterKnife.bind.
        initView();
    }

    @Override
    public void initView() {
        // The progress overlay keeps its layout visibility unless a connection has already
        // succeeded.
        if(Config.connectSuccess)
            rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvTitle.setText(R.string.change_channel);
        // Both tips are parsed as HTML, so markup in the string resources is rendered instead of
        // shown literally.
        tvTip2.setText(Html.fromHtml(getString(R.string.channel_tip2)));
        tvTip3.setText(Html.fromHtml(getString(R.string.channel_tip3)));

        // Seeds the highlight from the global gateway; a value other than 11, 15, 20 or 25 leaves
        // all four labels with their layout backgrounds.
        currentChannel=GlobalVar.currentGateway.getGatewayZigbeeChannel();

        selectChannel(currentChannel);
        // The receiver is an inner class that updates this activity's fields and views, so it is
        // tied to this activity's lifetime.
        channelReceiver=new DataReceiver();
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("act_change_channel");
        registerReceiver(channelReceiver, myIntentFilter);
    }

    /**
     * The binding class wires both ids through a debouncing listener, so rapid repeated taps on
     * either are filtered before reaching this method.
     */
    @OnClick({R.id.btn_change_channel,R.id.ibtn_left
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_left:
                GatewayChannelActivity.this.onBackPressed();
                break;
            case R.id.btn_change_channel:
                // Every channel change goes through showWarning, which decides whether the warning
                // must appear first.
                showWarning();
                break;
        }
    }

    /**
     * Picks a channel at random. temp in [0,4) selects a bucket, and when that bucket's channel
     * equals the current one the next test is tried. Example: current 11 and temp 0.5, so the
     * first test fails on the channel and the second (0.5 < 2, 11 != 15) picks 15. The request is
     * sent immediately, so currentChannel holds the requested value until a broadcast replaces it.
     */
    private void changeChannel(){
        double temp = Math.random()*4;
        if(temp < 1 && currentChannel!=11){
            currentChannel=11;
        }else if(temp <2 && currentChannel!=15){
            currentChannel=15;
        }else if(temp <3 && currentChannel!=20){
            currentChannel=20;
        }else if(temp <4 && currentChannel!=25){
            currentChannel=25;
        }else{
            currentChannel=11;
        }
        SerialHandler.getInstance().setChannel(currentChannel);
        // The dialog is created on first use and then reused; the timeout handler relies on it
        // being non-null once a timer is scheduled.
        if(countingDialog==null) {
            countingDialog = DialogUtils.createCountingDialog(this,10);
            countingDialog.setCanceledOnTouchOutside(false);
        }
        countingDialog.show();
        // Report a timeout if no channel-change broadcast arrives within 10 seconds
        if(timeoutTimer!=null)
            timeoutTimer.cancel();
        handler.removeMessages(0);
        timeoutTimer=new Timer();
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer runs on its own thread, so it only posts a message; handleMessage then
                // runs on the UI thread that created handler, where dialogs may be touched.
                handler.sendEmptyMessage(0);
            }
        },10*1000);

    }

    /**
     * Set once the warning has been shown, whichever button was then pressed. Every later click
     * goes straight to changeChannel.
     */
    boolean warningShown;

    private void showWarning(){
        if(warningShown){
            changeChannel();
            return;
        }
        // Reuses the install-code layout as a confirmation dialog. The input field is hidden, the
        // description shows the HTML warning, and the search button becomes the confirm button.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_install_code, null);
        final EditText installCodeEdit = (EditText) view.findViewById(R.id.et_install_code);
        final Button cancelButton = (Button) view.findViewById(R.id.btn_install_cancel);
        final Button searchButton = (Button) view.findViewById(R.id.btn_install_search);
        final TextView nameText = (TextView) view.findViewById(R.id.tv_name);
        final TextView scribeText = (TextView) view.findViewById(R.id.tv_scribe);
        nameText.setText("Hint");
        nameText.setTextColor(getResources().getColor(R.color.color_black));
        searchButton.setText(R.string.sure);
        scribeText.setVisibility(View.VISIBLE);
        installCodeEdit.setVisibility(View.GONE);
        scribeText.setText(Html.fromHtml(getString(R.string.channel_warnnig)));
        scribeText.setTextSize(14);
        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The custom view is set on the window after show(), so it replaces the AlertDialog's
        // default content.
        dialog.getWindow().setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setGravity(Gravity.CENTER);
        searchButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only the confirm button proceeds. Cancel just closes the dialog, but
                // warningShown is still set below.
                changeChannel();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        warningShown=true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with registerReceiver in initView; leaving it out would leak the receiver along
        // with this activity.
        unregisterReceiver(channelReceiver);
    }

    /**
     * Gives exactly one of the four labels the selected background and the other three the
     * unselected one. Any other channel value changes nothing.
     */
    private void selectChannel(int channel){
        switch (channel){
            case 11:
                tvChannel11.setBackgroundColor(getResources().getColor(R.color.channel_selected_bg));
                tvChannel15.setBackgroundColor(getResources().getColor(R.color.channel_unselected_bg));
                tvChannel20.setBackgroundColor(getResources().getColor(R.color.channel_unselected_bg));
                tvChannel25.setBackgroundColor(getResources().getColor(R.color.channel_unselected_bg));
                break;
            case 15:
                tvChannel11.setBackgroundColor(getResources().getColor(R.color.channel_unselected_bg));
                tvChannel15.setBackgroundColor(getResources().getColor(R.color.channel_selected_bg));
                tvChannel20.setBackgroundColor(getResources().getColor(R.color.channel_unselected_bg));
                tvChannel25.setBackgroundColor(getResources().getColor(R.color.channel_unselected_bg));
                break;
            case 20:
                tvChannel11.setBackgroundColor(getResources().getColor(R.color.channel_unselected_bg));
                tvChannel15.setBackgroundColor(getResources().getColor(R.color.channel_unselected_bg));
                tvChannel20.setBackgroundColor(getResources().getColor(R.color.channel_selected_bg));
                tvChannel25.setBackgroundColor(getResources().getColor(R.color.channel_unselected_bg));
                break;
            case 25:
                tvChannel11.setBackgroundColor(getResources().getColor(R.color.channel_unselected_bg));
                tvChannel15.setBackgroundColor(getResources().getColor(R.color.channel_unselected_bg));
                tvChannel20.setBackgroundColor(getResources().getColor(R.color.channel_unselected_bg));
                tvChannel25.setBackgroundColor(getResources().getColor(R.color.channel_selected_bg));
                break;
        }
    }

    Dialog countingDialog;

    Timer timeoutTimer;

    /**
     * Created during activity construction on the UI thread, so timer messages are handled on that
     * thread.
     */
    private final MyHandler handler = new MyHandler(this);

    /**
     * Static, with only a weak reference, so a pending 10-second message does not keep a finished
     * activity reachable. If the activity is gone, the message is dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<GatewayChannelActivity> mActivity;

        public MyHandler(GatewayChannelActivity activity) {
            mActivity = new WeakReference<GatewayChannelActivity>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            GatewayChannelActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        // If DataReceiver already closed the dialog, the timeout passes silently.
                        // Otherwise the dialog closes and a timeout toast appears.
                        if(activity.countingDialog.isShowing()){
                            activity.countingDialog.dismiss();
                            ToastUtils.show(activity,activity.getString(R.string.alt_time_out));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Non-static so it can update this activity's fields and views. It is registered without a
     * handler, so onReceive runs on the main thread.
     */
    class DataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "act_change_channel":
                    // The channel arrives as an int inside a Bundle extra, with both the extra and
                    // the int keyed by the action name.
                    Bundle channelBundle = intent.getBundleExtra("act_change_channel");
                    currentChannel = channelBundle.getInt("act_change_channel");
                    // Stored as a byte on the global gateway; channels 11 to 25 fit unchanged.
                    // Only the first entry of Config.AllGatewayList is updated alongside it.
                    GlobalVar.currentGateway.setGatewayZigbeeChannel((byte)currentChannel);
                    Config.AllGatewayList.get(0).setChannel(currentChannel);
                    selectChannel(currentChannel);
                    ToastUtils.show(GatewayChannelActivity.this,getString(R.string.channel_change));
                    // Closing the dialog here means the pending timeout finds it hidden, so no
                    // timeout toast follows a success.
                    if(timeoutTimer!=null)
                        timeoutTimer.cancel();
                    handler.removeMessages(0);
                    if(countingDialog!=null&&countingDialog.isShowing())
                        countingDialog.dismiss();
                    break;
            }

        }
    }
}
