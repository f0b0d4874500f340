/*
 * Lets the user set how a linked light reacts when a security condition fires: on or off,
 * brightness, color, an optional delayed switch-off, and optional flashing with a duration.
 * initView reads the device from the launching intent, hides the rows that the device type or
 * launch flags rule out, and fills the controls from the device's stored values. The on/off
 * buttons and the brightness slider also drive the real light at once through SerialHandler. The
 * picker dialogs and the color screen write only into this activity's fields; the tv_right click
 * alone copies them into the device, broadcasts it inside the app and closes every tracked
 * activity. A status receiver, registered in initView and removed in onDestroy, updates the shown
 * brightness only during a short window after a slider drag.
 */
package com.calvilia.megaman.security.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.utils.ColorUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.widget.ScrollableSeekBar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 安防模式下 触发联动灯的条件控制界面
 */
public class SceurityConditionLightActivity extends BaseActivity {
    public static final String TAG = SceurityConditionLightActivity.class.getSimpleName();
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_color)
    TextView textColor;
    @BindView(R.id.rb_on)
    RadioButton rbOn;
    @BindView(R.id.rb_off)
    RadioButton rbOff;
    @BindView(R.id.sb_light)
    ScrollableSeekBar sbLight;
    @BindView(R.id.ll_after)
    LinearLayout llAfter;
    @BindView(R.id.rl_color)
    RelativeLayout rlColor;
    @BindView(R.id.ll_bright)
    LinearLayout llBright;
    @BindView(R.id.tv_after_min)
    TextView tvAfterMin;
    @BindView(R.id.sb_turn_on)
    CheckBox sbTurnOn;

    @BindView(R.id.tv_light_bright)
    TextView tvLightBright;
    /**
     * Read from the launch intent; when true, the delayed-action row is hidden.
     */
    private boolean isAlertTask;
    /**
     * Time in milliseconds of the last level command sent during a drag; used to throttle
     * onProgressChanged.
     */
    private long first_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_light);
        // Binding has to happen before initView, because initView reads the bound views right
        // away.
        ButterKnife.bind(this);
        initView();
    }

    private DeviceReceiver deviceReceiver;
    private AppDevices appDevices;
    private int deviceType;
    /**
     * Chooses which broadcast action sendDeviceBroadcast uses.
     */
    private boolean isSecond;
    @Override
    public void initView() {
        deviceReceiver = new DeviceReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ac_dvc_sta_chg");
        // Registered as not exported, so only broadcasts from inside the app reach it; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, deviceReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        tvRight.setVisibility(View.VISIBLE);
        ibtnRight.setVisibility(View.GONE);
        rlMainProgress.setVisibility(View.GONE);
        // initView needs the "device" extra, since every later step reads appDevices.
        appDevices = (AppDevices) getIntent().getSerializableExtra("device");
        LogZS.e(TAG, appDevices.toString());
        isSecond = getIntent().getBooleanExtra("second", false);
        deviceType = getIntent().getIntExtra("deviceType", 0);
        isAlertTask = getIntent().getBooleanExtra("isAlertTask", false);
        tvTitle.setText(appDevices.getName());
        // A deviceType of 3 and the alert-task flag both hide the delayed-action row.
        if (deviceType == 3) {
            llAfter.setVisibility(View.GONE);
        }
        if(isAlertTask) {
            llAfter.setVisibility(View.GONE);
        }
        // Dimmable lights lose only the color row; on/off lights also lose the brightness row.
        if (DeviceTypeUtils.isDimmableLight(appDevices)) {//可调光
            rlColor.setVisibility(View.GONE);
        }
        //开关灯
        if (DeviceTypeUtils.isOnoffLight(appDevices)) {
            llBright.setVisibility(View.GONE);
            rlColor.setVisibility(View.GONE);
        }

        // A stored state of 0 shows the light as off with 0% and the slider at zero. Any other
        // value is normalised to 1 and shows the stored brightness.
        if(appDevices.getState() == 0){
            rbOff.setChecked(true);
            appDevices.setState(0);
            tvLightBright.setText(getString(R.string.bright) + " " + "0%");
            sbLight.setProgress(0);
        }else {
            rbOn.setChecked(true);
            appDevices.setState(1);
            tvLightBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf(appDevices.getBright())));
            sbLight.setProgress(appDevices.getBright());
        }
        LogZS.e(TAG, appDevices.toString());
        // timeCopy wins over time because tv_right always saves the chosen delay in timeCopy, even
        // when the delay is switched off and time is set to 0. This way reopening keeps the last
        // choice. Example: 125 seconds gives mins 2 and secs 5, shown as "2 min 5 s".
        if (appDevices.getTimeCopy() != 0) {
            afterSeconds = appDevices.getTimeCopy();
        } else {
            afterSeconds = appDevices.getTime();
        }
        mins = afterSeconds / 60;
        secs = afterSeconds % 60;
        tvAfterMin.setText(mins + " min " + secs + " s");
        isFlash = appDevices.getFlash();
        cbSplash.setChecked(isFlash == 1);
        flash_duration = appDevices.getFlashDuration();
        flash_mins = flash_duration / 60;
        flash_secs = flash_duration % 60;
        tvDuration.setText(flash_mins + " min " + flash_secs + " s");

        // The delay toggle starts checked if either the isAfter flag is 1 or a non-zero time is
        // stored.
        if (appDevices.getIsAfter() == 1 || appDevices.getTime() != 0) {
            isAfter = true;
            sbTurnOn.setChecked(true);
        }

        LogZS.e(TAG, "appDevices.getRgb()===" + appDevices.getCurrentColor());

        // The swatch background must be a GradientDrawable, or this cast throws.
        GradientDrawable myGrad = (GradientDrawable) textColor.getBackground();
        // Color precedence: currentColor if non-zero, else rgb if non-zero, else a black swatch.
        if (appDevices.getCurrentColor() == 0) {
            LogZS.e(TAG, "appDevices.getRgb()->" + appDevices.getRgb());
            if (appDevices.getRgb() != 0) {
                setCurrentColor(appDevices.getRgb());
            } else {
                myGrad.setColor(Color.rgb(0, 0, 0));
            }
        } else {
            myGrad.setColor(appDevices.getCurrentColor());
        }

        sbLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Sends a level command at most once per 500 ms while the value changes; the label
                // still updates on every change. Example: a command sent at t=1000 ms, a change at
                // 1300 ms is skipped (300 is not above 500), and one at 1600 ms is sent.
                long currentTime = System.currentTimeMillis();

                if (currentTime - first_time > 500 ) {
                    SerialHandler.getInstance().setDeviceLevel(appDevices.getDvcNum(), seekBar.getProgress());
                    first_time = currentTime;
                }

                tvLightBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf(progress)));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Opens the window during which DeviceReceiver accepts brightness reports.
                setBrightFlag = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tvLightBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf(seekBar.getProgress())));
                // Releasing at 0 also switches the light off; any other value marks it on. The
                // final level is always sent here, so a value skipped by the throttle still
                // reaches the light.
                if (seekBar.getProgress() == 0) {
                    rbOff.setChecked(true);
                    appDevices.setState(0);
                    sbLight.setProgress(0);
                    SerialHandler.getInstance().setDeviceSwitchState(appDevices.getDvcNum(), 0);
                } else {
                    rbOn.setChecked(true);
                    appDevices.setState(1);
                }
                appDevices.setBright(seekBar.getProgress());
                SerialHandler.getInstance().setDeviceLevel(appDevices.getDvcNum(), seekBar.getProgress());
                // Posted to the seek bar's handler as a Runnable rather than scheduled on a Timer,
                // so it runs on the main thread 2 s after release and closes the report window.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        setBrightFlag = false;
                    }
                };
                if (setBrightFlag) {
                    seekBar.postDelayed(task, 2000);
                }
            }
        });
    }

    @OnClick({R.id.ibtn_left, R.id.sb_turn_on, R.id.tv_right,R.id.rl_after_min,R.id.rl_color,R.id.rl_duration,R.id.cb_flash,R.id.rb_on,R.id.rb_off})
    public void onViewClicked(View view) {
        // Only the tv_right branch writes the collected settings into the device; every other
        // branch changes local state, the live light, or opens a dialog or screen.
        switch (view.getId()) {
            case R.id.cb_flash:
                // isFlash is kept as 0 or 1 to match the device's flash field, and the checkbox is
                // set from it so the two stay in step.
                if ( isFlash == 0){
                    isFlash = 1;
                    cbSplash.setChecked(true);
                }else {
                    isFlash = 0;
                    cbSplash.setChecked(false);
                }
                break;
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rl_after_min:
                showTimePicker();
                break;
            case R.id.rl_duration:
                showDurationTimePicker();
                break;
            // Switching on restores the stored brightness on the slider and turns the light on
            // straight away. setProgress also fires onProgressChanged, which may send a level
            // command, subject to the throttle.
            case R.id.rb_on:
                rbOn.setChecked(true);
                appDevices.setState(1);
                sbLight.setProgress(appDevices.getBright());
                SerialHandler.getInstance().setDeviceSwitchState(appDevices.getDvcNum(),1);
                break;
            case R.id.rb_off:
                rbOff.setChecked(true);
                appDevices.setState(0);
                sbLight.setProgress(0);
                SerialHandler.getInstance().setDeviceSwitchState(appDevices.getDvcNum(),0);
                break;
            case R.id.rl_color:
                // The current color is passed in; the reply comes back in onActivityResult under
                // request code 1.
                Intent cololrIntent = new Intent(SceurityConditionLightActivity.this, LampControlConditionActivity.class);
                cololrIntent.putExtra("device", appDevices);
                cololrIntent.putExtra("color", result);
                startActivityForResult(cololrIntent, 1);
                break;
            case R.id.sb_turn_on:
                // Flips the flag and the checkbox together so they never disagree.
                if (isAfter) {
                    isAfter = false;
                    sbTurnOn.setChecked(false);
                } else {
                    isAfter = true;
                    sbTurnOn.setChecked(true);
                }
                break;
            case R.id.tv_right:
                // time is non-zero only while the delay is enabled, but timeCopy always keeps
                // afterSeconds so the choice survives being switched off.
                if (isAfter) {
                    LogZS.e(TAG, "afterMin->" + afterSeconds);
                    appDevices.setTime(afterSeconds);
                    appDevices.setIsAfter(1);
                } else {
                    appDevices.setIsAfter(0);
                    appDevices.setTime(0);
                }
                appDevices.setTimeCopy(afterSeconds);
                appDevices.setFlash(isFlash);
                appDevices.setFlashDuration(flash_duration);
                sendDeviceBroadcast();
                break;
        }
    }

    private void sendDeviceBroadcast() {
        Intent intent = new Intent();
        // The action tells receivers which flow the device belongs to; setPackage limits delivery
        // to this app.
        if (isSecond) {
            intent.setAction("deviceSecond");
        } else {
            intent.setAction("device");
        }
        intent.putExtra("device", appDevices);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        // Closes all activities tracked by AduroSmart, then this one.
        AduroSmart.removeALLActivity();
        finish();
    }

    /**
     * Holds the entries "02" to "59", since 0 and 1 are skipped, so a list position is the value
     * minus 2. For example, afterSeconds 10 selects position 8, which is "10".
     */
    private void initWheels(WheelPicker wheelPicker) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i > 1) {
                if (i < 10) {
                    data.add("0" + i);
                } else {
                    data.add(i + "");
                }
            }
        }
        wheelPicker.setData(data);
        //获得初始值
        wheelPicker.setSelectedItemPosition(afterSeconds - 2);
        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                afterSeconds = Integer.parseInt(data.toString());
            }
        });
    }

    /**
     * Color handed to the color screen; replaced by that screen's reply and by setCurrentColor.
     */
    private int result = 0xfff4fef5;
    /**
     * x, y and temp hold the latest color-screen reply and are copied into the device.
     */
    private int x = 0;
    private int y = 0;
    private int temp = 0;
    private boolean isAfter = false;
    /**
     * Delay in seconds before the follow-up action; changed only by the OK button of its dialog.
     */
    int afterSeconds = 0;
    private int mins = 0;
    private int secs = 0;
    /**
     * True from the start of a drag until 2 s after release.
     */
    private boolean setBrightFlag = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Only result code 3 is handled. A color of 0 hides the swatch and zeroes the
            // coordinates and temperature; any other value stores them and repaints the swatch. If
            // "result" is absent, it defaults to 1.
            if (resultCode == 3) {
                result = data.getIntExtra("result", 1);
                x = data.getIntExtra("x", 0);
                y = data.getIntExtra("y", 0);
                temp = data.getIntExtra("temp", 0);
                appDevices.setRgb(result);
                if (result == 0) {
                    textColor.setVisibility(View.GONE);
                    appDevices.setColorX(0);
                    appDevices.setColorY(0);
                    appDevices.setTemp(0);
                } else {
                    textColor.setVisibility(View.VISIBLE);
                    appDevices.setColorX(x);
                    appDevices.setColorY(y);
                    appDevices.setTemp(temp);
                    setCurrentColor(result);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(deviceReceiver);
    }

    private int selectColor = 0;
    /**
     * Rebuilds the color from its red, green and blue channels, dropping alpha; for example,
     * 0x80FF0000 becomes 0xFFFF0000. The value is also stored in result, so the next color-screen
     * launch starts from it.
     */
    private void setCurrentColor(int result) {
        int mRed = Color.red(result);
        int mGreen = Color.green(result);
        int mBlue = Color.blue(result);
        GradientDrawable myGrad = (GradientDrawable) textColor.getBackground();
        selectColor = Color.rgb(mRed, mGreen, mBlue);
        this.result = selectColor;
        myGrad.setColor(Color.rgb(mRed, mGreen, mBlue));
    }

    /**
     * Both wheels hold "00" to "59", so positions equal values. afterSeconds 125 opens at 2 min
     * and 5 s, and the largest delay is 59*60+59 = 3599 s. Wheel selections only change mins and
     * secs; afterSeconds is written only on OK.
     */
    private void showTimePicker() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view_dialog_alive = View.inflate(this, R.layout.dialog_time_picker, null);
        final WheelPicker minsWheel = view_dialog_alive.findViewById(R.id.hour_wheel);
        final WheelPicker secsWheel = view_dialog_alive.findViewById(R.id.mins_wheel);
        final TextView tvMin = view_dialog_alive.findViewById(R.id.tv_min);
        final TextView tvSec = view_dialog_alive.findViewById(R.id.tv_sec);
        final TextView tvNow = view_dialog_alive.findViewById(R.id.tv_dialog);
        final TextView tvSiren = view_dialog_alive.findViewById(R.id.tv_time_title);
        TextView tvCancel = view_dialog_alive.findViewById(R.id.tv_cancel);
        TextView tvOk = view_dialog_alive.findViewById(R.id.tv_ok);
        tvSiren.setText(R.string.siren_time);
        tvMin.setVisibility(View.VISIBLE);
        tvNow.setVisibility(View.GONE);
        tvMin.setText("min");
        tvSec.setText("sec");
        //初始化小时
        List<String> dataMin = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                dataMin.add("0" + i);
            } else {
                dataMin.add(i + "");
            }
        }
        minsWheel.setData(dataMin);

        List<String> data = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                data.add("0" + i);
            } else {
                data.add(i + "");
            }
        }
        secsWheel.setData(data);

        mins = afterSeconds / 60;
        secs = afterSeconds % 60;
        minsWheel.setSelectedItemPosition(mins);
        secsWheel.setSelectedItemPosition(secs);
        minsWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mins = Integer.parseInt(data.toString());
            }
        });

        secsWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                secs = Integer.parseInt(data.toString());
            }
        });


        builder.setView(view_dialog_alive);
        final AlertDialog dialog = builder.create();
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAfterMin.setText(mins + " min " + secs + " s");
                // Example: 2 min and 5 s give 125 seconds.
                afterSeconds = mins * 60 + secs;
                dialog.dismiss();
            }
        });
    }

    private int isFlash = 0;
    private int flash_duration = 0;
    private int flash_secs = 0;
    private int flash_mins = 0;

    /**
     * Uses the same dialog layout and title as showTimePicker, but reads and writes the flash
     * duration fields, with the same 0 to 3599 s range.
     */
    private void showDurationTimePicker() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view_dialog_alive = View.inflate(this, R.layout.dialog_time_picker, null);
        final WheelPicker minsWheel = view_dialog_alive.findViewById(R.id.hour_wheel);
        final WheelPicker secsWheel = view_dialog_alive.findViewById(R.id.mins_wheel);
        final TextView tvMin = view_dialog_alive.findViewById(R.id.tv_min);
        final TextView tvSec = view_dialog_alive.findViewById(R.id.tv_sec);
        final TextView tvNow = view_dialog_alive.findViewById(R.id.tv_dialog);
        final TextView tvSiren = view_dialog_alive.findViewById(R.id.tv_time_title);
        TextView tvCancel = view_dialog_alive.findViewById(R.id.tv_cancel);
        TextView tvOk = view_dialog_alive.findViewById(R.id.tv_ok);
        tvSiren.setText(R.string.siren_time);
        tvMin.setVisibility(View.VISIBLE);
        tvNow.setVisibility(View.GONE);
        tvMin.setText("min");
        tvSec.setText("sec");
        //初始化小时
        List<String> dataMin = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                dataMin.add("0" + i);
            } else {
                dataMin.add(i + "");
            }
        }
        minsWheel.setData(dataMin);

        List<String> data = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                data.add("0" + i);
            } else {
                data.add(i + "");
            }
        }
        secsWheel.setData(data);

        flash_mins = flash_duration / 60;
        flash_secs = flash_duration % 60;
        minsWheel.setSelectedItemPosition(flash_mins);
        secsWheel.setSelectedItemPosition(flash_secs);
        minsWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                flash_mins = Integer.parseInt(data.toString());
            }
        });

        secsWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                flash_secs = Integer.parseInt(data.toString());
            }
        });


        builder.setView(view_dialog_alive);
        final AlertDialog dialog = builder.create();
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDuration.setText(flash_mins + " min " + flash_secs + " s");
                // Cancel leaves flash_duration unchanged; only OK recombines the two wheels into
                // seconds.
                flash_duration = flash_mins * 60 + flash_secs;
                dialog.dismiss();
            }
        });
    }

    @BindView(R.id.cb_flash)
    CheckBox cbSplash;
    @BindView(R.id.rl_duration)
    RelativeLayout rlDuration;
    @BindView(R.id.rl_flash)
    RelativeLayout rlSplash;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    /**
     * Handles device status broadcasts; the only action it registers for is "ac_dvc_sta_chg".
     */
    private class DeviceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ac_dvc_sta_chg":
                    // Reports that arrive outside the post-drag window are ignored.
                    if (setBrightFlag) {
                        Bundle extras = intent.getExtras();
                        AppDevices devices = (AppDevices) extras.getSerializable("device");
                        // Drops reports for any other device by comparing the device numbers as
                        // strings.
                        if (!String.valueOf(devices.getDvcNum()).equals(String.valueOf(appDevices.getDvcNum()))) {
                            break;
                        }
                        // Updates only the stored brightness and its label; the slider position is
                        // not moved.
                        appDevices.setBright(devices.getBright());
                        tvLightBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf(appDevices.getBright())));
                    }
                    break;
            }
        }
    }


}
