/*
 * Edits one device's part of a security condition: on/off, and optionally a timed delay picked
 * from two wheels. initView reads the device, a "second" flag and a device type from the starting
 * intent, then sets the radio buttons, timer text and timer toggle from it. The on/off radios
 * change the device at once through SerialHandler. The toggle and the time picker only change
 * local state. That state is written into the device when tv_right is clicked. Both tv_right and
 * ibtn_left end by broadcasting the device, closing all tracked activities and finishing.
 */
package com.calvilia.megaman.security.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class SceurityConditionPlugActivity extends BaseActivity {


    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.tv_after_min)
    TextView tvAfterMin;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read from the "device" intent extra and changed in place. The same object is what
     * sendDeviceBroadcast puts back into its broadcast.
     */
    private AppDevices appDevices;



    private static final String TAG = "SceurityConditionPlugActivity";
    @BindView(R.id.rb_on)
    RadioButton rbOn;
    @BindView(R.id.rb_off)
    RadioButton rbOff;


    @BindView(R.id.sb_turn_on)
    CheckBox sbTurnOn;
    @BindView(R.id.ll_after)
    LinearLayout llAfter;


    /**
     * Follows the sb_turn_on checkbox. On save it decides whether totalSeconds is stored as time
     * or time is set to 0.
     */
    private boolean isAfter=false;
    /**
     * Equals mins*60+secs after the picker's OK. For example, 2 and 5 give 125.
     */
    int totalSeconds=0;
    /**
     * The two wheel values. They start as totalSeconds/60 and totalSeconds%60, and the wheel
     * listeners overwrite them.
     */
    private int mins=0;
    private int secs=0;
    /**
     * Selects the broadcast action, "deviceSecond" when true and "device" otherwise.
     */
    private boolean isSecond;
    private int deviceType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_plug);
        // Must run before initView, which uses the bound fields right away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        tvRight.setVisibility(View.VISIBLE);
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);
        // The caller must supply a non-null "device" extra, since getName is called on it two
        // lines below.
        appDevices=(AppDevices)getIntent().getSerializableExtra("device");
        isSecond = getIntent().getBooleanExtra("second", false);
        deviceType = getIntent().getIntExtra("deviceType", 0);
        tvTitle.setText(appDevices.getName());
        //plug
        if(deviceType==3){
            llAfter.setVisibility(View.GONE);
        }
        // on/off
        if (appDevices.getState() == 0) {
            rbOff.setChecked(true);
            appDevices.setState(0);
        } else {
            rbOn.setChecked(true);
            appDevices.setState(1);
        }
        //time
        if(appDevices.getTimeCopy()!=0){
            totalSeconds=appDevices.getTimeCopy();
        }else{
            totalSeconds=appDevices.getTime();
        }
        mins=totalSeconds/60;
        secs=totalSeconds%60;
        tvAfterMin.setText(mins+" min "+secs+" s");
        //isAfter和time有一个即为true
        if(appDevices.getIsAfter()==1||appDevices.getTime()!=0){
            isAfter=true;
            sbTurnOn.setChecked(true);
        }

    }

    @OnClick({R.id.ibtn_left,R.id.rb_off, R.id.rb_on, R.id.sb_turn_on, R.id.tv_right,R.id.rl_after_min})
    public void onViewClicked(View view) {
        // Each case matches one id listed in the @OnClick annotation above.
        switch (view.getId()) {
            case R.id.ibtn_left:
                // Leaves without copying the toggle or picked time into the device, though an
                // on/off radio click has already changed its state.
                sendDeviceBroadcast();
                break;
            case R.id.rb_off:
                rbOff.setChecked(true);
                appDevices.setState(0);
                // The switch command goes out immediately, not only when tv_right is clicked.
                SerialHandler.getInstance().setDeviceSwitchState(appDevices.getDvcNum(),0);
                break;
            case R.id.rb_on:
                rbOn.setChecked(true);
                appDevices.setState(1);
                SerialHandler.getInstance().setDeviceSwitchState(appDevices.getDvcNum(),1);
                break;
            case R.id.sb_turn_on:
                // Flips the flag and sets the checkbox explicitly so the two always agree.
                if (isAfter) {
                    isAfter=false;
                    sbTurnOn.setChecked(false);

                } else {
                    isAfter=true;
                    sbTurnOn.setChecked(true);
                }
                break;
            case R.id.tv_right:
                // Saving copies the timer choice into the device. When the toggle is off, time
                // becomes 0 but the picked total is still kept in timeCopy.
                if(isAfter){
                    appDevices.setTime(totalSeconds);
                    appDevices.setIsAfter(1);
                }else{
                    appDevices.setIsAfter(0);
                    appDevices.setTime(0);
                }
                //总时间更新到time，再用time设置复制给timecopy
                appDevices.setTimeCopy(totalSeconds);
                sendDeviceBroadcast();
                break;
            case R.id.rl_after_min:
                showTimePicker();
                break;
        }

    }
    //    开关状态，再发送广播
    private void sendDeviceBroadcast() {
        // The broadcast is sent before the activities close. The receiver gets the device with
        // every change made here.
        Intent intent = new Intent();
        if(isSecond){
            intent.setAction("deviceSecond");
        }else{
            intent.setAction("device");
        }
        intent.putExtra("device", appDevices);
        sendBroadcast(intent);
        AduroSmart.removeALLActivity();
        finish();
    }


    /**
     * Shows a two-wheel dialog. Each wheel lists "00" to "59", so a wheel's position equals its
     * numeric value.
     */
    private void showTimePicker() {
        final  AlertDialog.Builder builder = new AlertDialog.Builder(SceurityConditionPlugActivity.this);
        final View view = View.inflate(SceurityConditionPlugActivity.this, R.layout.dialog_time_picker, null);
        WheelPicker minsWheel = view.findViewById(R.id.hour_wheel);
        WheelPicker secsWheel = view.findViewById(R.id.mins_wheel);
        TextView tvMin = view.findViewById(R.id.tv_min);
        TextView tvSec = view.findViewById(R.id.tv_sec);
        TextView tvDialog = view.findViewById(R.id.tv_dialog);
        TextView tvTimeTitle = view.findViewById(R.id.tv_time_title);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        tvTimeTitle.setText(R.string.siren_time);
        tvMin.setVisibility(View.VISIBLE);
        tvDialog.setVisibility(View.GONE);
        tvMin.setText("min");
        tvSec.setText("sec");
        List<String> data = new ArrayList<>();
        // Zero padding keeps labels two characters wide, and Integer.parseInt turns "07" back into
        // 7.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                data.add("0" + i);
            } else {
                data.add("" + i);
            }
        }
        minsWheel.setData(data);
        List<String> secsdata = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                secsdata.add("0" + i);
            } else {
                secsdata.add("" + i);
            }
        }
        secsWheel.setData(secsdata);
        // Starts each wheel at the current value, which relies on position and value being the
        // same.
        mins=totalSeconds/60;
        secs=totalSeconds%60;
        minsWheel.setSelectedItemPosition(mins);
        secsWheel.setSelectedItemPosition(secs);
        minsWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Stores the value as soon as a wheel selection changes. OK only refreshes the
                // label and the total.
                mins=Integer.parseInt(data.toString());
            }
        });
        secsWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                secs=Integer.parseInt(data.toString());
            }
        });

        builder.setView(view);
        // The dialog is shown first and the button listeners attached after. They work because
        // they only act on a later click.
        final Dialog dialog = builder.create();
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String finalmins = "";
                String finalsecs = "";
                if(mins < 10) finalmins = "0"+mins;
                else finalmins = mins+"";
                if(secs < 10) finalsecs = "0"+secs;
                else finalsecs = secs+"";
                tvAfterMin.setText(mins+" min "+secs+" s");
                // Recomputes the total from both wheels. For example, 3 and 20 give 200, with the
                // label "3 min 20 s".
                totalSeconds=mins*60+secs;
                dialog.dismiss();

            }
        });

    }

}
