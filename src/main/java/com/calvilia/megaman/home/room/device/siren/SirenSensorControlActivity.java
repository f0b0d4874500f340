/*
 * Shows one siren device and sends control commands to it. The device comes from the launching
 * intent, and applyDeviceState copies its duration and its sound and flash flags into the screen.
 * The two check boxes and the work-time picker each send a full command through SerialHandler with
 * the device number, the current sound and flash flags and Duration. A broadcast receiver
 * registered in initView and unregistered in onDestroy reapplies any pushed device state to the
 * same views.
 */
package com.calvilia.megaman.home.room.device.siren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.utils.TimerUtils;
import com.calvilia.megaman.widget.dialog.TimePickerFragment;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

/**
 * Screen for one siren; the views bound below are reached only after ButterKnife.bind in onCreate.
 */
public class SirenSensorControlActivity extends BaseActivity {


    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.sb_siren_flash)
    CheckBox sbSirenFlash;
    @BindView(R.id.sb_siren_sound)
    CheckBox sbSirenSound;
    @BindView(R.id.tv_worktime)
    TextView tvWorktime;
    @BindView(R.id.rl_worktime)
    RelativeLayout rlWorktime;
    /**
     * Device passed in under "device"; every command uses its getDvcNum, and a pushed update never
     * replaces this field.
     */
    AppDevices device;
    /**
     * Work time in minutes, as built by the picker (hour * 60 + minute); initView overwrites the
     * default of 2 right away from the device.
     */
    private int Duration = 2;
    /**
     * Last flash and sound flags sent (0 or 1); they are rebuilt from the check boxes before each
     * command, and applyDeviceState does not set them.
     */
    private int shine;
    private int voice;
    SirenDeviceReceiver deviceReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only phones are locked to portrait; tablets keep the system orientation.
        if (!ScreenUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_siren_sensor);
        // Must run before initView, which writes to the bound views.
        ButterKnife.bind(this);
        ScreenUtils.fullScreen(this);
        initView();
    }

    @Override
    public void initView() {
        // The intent must carry an AppDevices under "device", or the next line fails on null.
        device = (AppDevices) getIntent().getSerializableExtra("device");
        tvTitle.setText(device.getName());

        deviceReceiver = new SirenDeviceReceiver();
        IntentFilter deviceFilter = new IntentFilter();
        deviceFilter.addAction("dvc_sirendevice_control");
        // Paired with unregisterReceiver in onDestroy; the registration must stay in step with
        // that call.
        registerReceiver(deviceReceiver, deviceFilter);

        // Puts the incoming device's state on screen before any listener can fire.
        applyDeviceState(device);

        setControlListeners();
    }

    /**
     * Any nonzero voice or shine value checks its box and shows btn_open; zero unchecks it and
     * shows btn_close. It only changes the screen and sends no command.
     */
    void applyDeviceState(AppDevices d) {
        Duration = d.getDuration();
        tvWorktime.setText(TimerUtils.getTime(Duration));
        if (d.getVoice() == 0) {
            sbSirenSound.setChecked(false);
            sbSirenSound.setButtonDrawable(R.drawable.btn_close);
        } else {
            sbSirenSound.setChecked(true);
            sbSirenSound.setButtonDrawable(R.drawable.btn_open);
        }
        if (d.getShine() == 0) {
            sbSirenFlash.setChecked(false);
            sbSirenFlash.setButtonDrawable(R.drawable.btn_close);
        } else {
            sbSirenFlash.setChecked(true);
            sbSirenFlash.setButtonDrawable(R.drawable.btn_open);
        }
    }

    void setControlListeners() {
        // A CheckBox toggles itself before its click listener runs, so isChecked already gives the
        // new state. The sound box is read too, so the command carries both flags.
        sbSirenFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sbSirenSound.isChecked()) {
                    voice = 1;
                } else {
                    voice = 0;
                }
                // Both branches send the same call; only the shine value differs.
                if (sbSirenFlash.isChecked()){
                    shine = 1;
                    SerialHandler.getInstance().SirenDeviceControl(device.getDvcNum(), 1, voice, shine, Duration);
                }else {
                    shine = 0;
                    SerialHandler.getInstance().SirenDeviceControl(device.getDvcNum(), 1, voice, shine, Duration);
                }
            }
        });
        // Mirror of the flash listener, with the roles of the two boxes swapped.
        sbSirenSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sbSirenFlash.isChecked()) {
                    shine = 1;
                } else {
                    shine = 0;
                }
                if (sbSirenSound.isChecked()) {
                    voice = 1;
                    SerialHandler.getInstance().SirenDeviceControl(device.getDvcNum(), 1, voice, shine, Duration);
                } else {
                    voice = 0;
                    SerialHandler.getInstance().SirenDeviceControl(device.getDvcNum(), 1, voice, shine, Duration);
                }
            }
        });

    }


    /**
     * Back button closes the screen; the work-time row opens the picker.
     */
    @OnClick({R.id.ibtn_left, R.id.rl_worktime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rl_worktime:
                showTimePicker();
                break;
        }
    }

    /**
     * Preloads the picker from the shown work time, read as "HH:MM".
     */
    private void showTimePicker() {
        int hour = 0;
        int minute = 0;
        String workTime = tvWorktime.getText().toString().trim();
        String[] split = workTime.split(":");
        // For "01:05" the split gives ["01", "05"], so hour is 1 and minute is 5.
        if (split.length > 0) {
            hour = Integer.parseInt(split[0]);
            minute = Integer.parseInt(split[1]);
        }
        TimePickerFragment.newInstance(5, 60, hour, minute, getString(R.string.siren_time), true, new TimePickerFragment.TimeListener() {
            @Override
            public void onTimeSelect(int hour, int minute) {
                String hourStr = hour < 10 ? "0" + hour : "" + hour;
                String minuteStr = minute < 10 ? "0" + minute : "" + minute;
                tvWorktime.setText(hourStr + ":" + minuteStr);

                // For 01:05 this gives Duration 65, the same value the command carries.
                Duration = hour * 60 + minute;

                // Flags are read straight from the boxes here, not from the voice and shine
                // fields.
                SerialHandler.getInstance().SirenDeviceControl(device.getDvcNum(), 1,
                        sbSirenSound.isChecked() ? 1 : 0, sbSirenFlash.isChecked() ? 1 : 0, Duration);

            }
        }).show(getSupportFragmentManager(), "TimePickerFragment");
    }

    /**
     * 设备状态推送广播接收器
     */
    private class SirenDeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "dvc_sirendevice_control":
                    // The pushed device updates only the screen and Duration; commands still go to
                    // the number of the device passed in at start.
                    AppDevices serializableExtra = (AppDevices) intent.getSerializableExtra("dvc_sirendevice_control");
                    applyDeviceState(serializableExtra);
                    break;
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pushed updates from reaching views once the screen is gone.
        unregisterReceiver(deviceReceiver);
    }
}
