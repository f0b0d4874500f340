/*
 * Lets the user set up how one light, socket or door lock should act in an automation rule, and
 * sends each change to the device through SerialHandler as it is made. initView reads the device,
 * flags and device type from the launching Intent, fills the controls from the device's stored
 * values, and wires the listeners. Each control writes its choice straight into the shared
 * appDevices object, which tv_done finally broadcasts before the screen is closed. A brightness
 * drag opens a short window in which DeviceReceiver copies reported brightness from status
 * broadcasts for the same device back into the label.
 */
package com.calvilia.megaman.v4.automate;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.security.setting.LampControlConditionActivity;
import com.calvilia.megaman.utils.ColorUtils;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.ColorPickerView;
import com.calvilia.megaman.widget.ScrollableSeekBar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.aigestudio.wheelpicker.WheelPicker;
import com.philips.lighting.hue.sdk.utilities.PHUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen for one device inside an automation; appDevices is the single object every control edits
 * and the one broadcast on tv_done.
 */
public class AutomationLightSettingActivity extends BaseActivity {
    public static final String TAG = AutomationLightSettingActivity.class.getSimpleName();
    private AppDevices appDevices;
    @BindView(R.id.tv_title_v4)
    TextView tvTitle;
    @BindView(R.id.tv_device)
    TextView tvName;
    @BindView(R.id.cb_light_control)
    CheckBox cbLightControl;
    @BindView(R.id.rb_on)
    RadioButton rbOn;
    @BindView(R.id.rb_off)
    RadioButton rbOff;
    @BindView(R.id.rl_color)
    RelativeLayout rlColor;
    @BindView(R.id.sb_light)
    ScrollableSeekBar sbLight;
    @BindView(R.id.cb_flash)
    CheckBox cbSplash;
    @BindView(R.id.sb_turn_on)
    CheckBox sbTurnOn;
    @BindView(R.id.ll_after)
    LinearLayout llAfter;
    @BindView(R.id.color_picker)
    ColorPickerView cpColor;
    @BindView(R.id.temp_picker)
    ColorPickerView cpTemp;
    @BindView(R.id.v_color)
    View vColor;
    @BindView(R.id.v_temp)
    View vTemp;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_color_temp)
    TextView tvColorTemp;
    @BindView(R.id.ll_bright)
    LinearLayout llBright;
    @BindView(R.id.tv_light_bright)
    TextView tvLightBright;
    @BindView(R.id.tv_current_color)
    TextView textColor;
    @BindView(R.id.tv_done)
    TextView tvRight;
    @BindView(R.id.tv_after_min)
    TextView tvAfterMin;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.rl_flash)
    RelativeLayout rlSplash;
    @BindView(R.id.rl_duration)
    RelativeLayout rlDuration;
    /**
     * Colour shown in the swatch and sent on to LampControlConditionActivity; it keeps this
     * initial value until the device's stored colour or a picker replaces it.
     */
    private int result = 0xFFF4FEF5;
    /**
     * x and y hold the last CIE xy coordinates sent, scaled to 0..65535; both are 0 while a colour
     * temperature is chosen instead.
     */
    private int x = 0;
    private int y = 0;
    /**
     * Last colour temperature chosen; reset to 0 whenever an RGB colour is picked, so only one of
     * xy or temperature is ever non-zero.
     */
    private int temp = 0;
    /**
     * isSecond picks the broadcast action in sendDeviceBroadcast; isAfter records whether the
     * delay toggle is on.
     */
    private boolean isSecond, isAfter = false;
    private int deviceType;
    private boolean isAlertTask;
    /**
     * Delay stored as hour * 60 + min, where hour is shown as "min" and min as "s"; for example
     * hour 2 and min 5 give 125.
     */
    int afterMinutes = 0;
    /**
     * Wheel values of the delay dialog; initView derives them from afterMinutes, and the dialog's
     * OK button recombines them.
     */
    private int hour = 0;
    private int min = 0;
    private DeviceReceiver deviceReceiver;
    private int selectColor = 0;
    /**
     * Starts at 0 no matter what the device holds, so the first tap on cb_flash always sets it to
     * 1.
     */
    private int isFlash = 0;//默认不闪烁
    /**
     * flash_duration is flash_hour * 60 + flash_min, computed the same way as afterMinutes, and
     * written to the device only when the duration dialog is confirmed.
     */
    private int flash_duration = 0;
    private int flash_min = 0;
    private int flash_hour = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_automation_light_setting);
        // Views must be bound before initView, because initView reads and sets them right away.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The receiver registered here must stay matched by the unregisterReceiver in onDestroy. The
     * "device" extra must be present, as every later step dereferences appDevices.
     */
    @Override
    public void initView() {
        deviceReceiver = new DeviceReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ac_dvc_sta_chg");
        registerReceiver(deviceReceiver, intentFilter);
        tvRight.setVisibility(View.VISIBLE);
        appDevices = (AppDevices) getIntent().getSerializableExtra("device");
        isSecond = getIntent().getBooleanExtra("second", false);
        deviceType = getIntent().getIntExtra("deviceType", 0);
        isAlertTask = getIntent().getBooleanExtra("isAlertTask", false);
        tvTitle.setText(appDevices.getName());
        tvName.setText(appDevices.getName());
        // Delay section is hidden for device type 3 and for alarm tasks; the two checks are
        // independent, so either one alone hides it.
        if (deviceType == 3) {
            llAfter.setVisibility(View.GONE);
        }
        if (isAlertTask) {//闹钟任务没有延迟
            llAfter.setVisibility(View.GONE);
        }
        // Dimmable lights lose only the colour row, while on/off lights lose both the brightness
        // and colour rows.
        if (DeviceTypeUtils.isDimmableLight(appDevices)) {
            rlColor.setVisibility(View.GONE);
        }
        if (DeviceTypeUtils.isOnoffLight(appDevices)) {
            llBright.setVisibility(View.GONE);
            rlColor.setVisibility(View.GONE);
        }
        // State 0 means off; any other stored state is normalised to 1, so later code can compare
        // against exactly 0 and 1.
        if (appDevices.getState() == 0) {
            rbOff.setChecked(true);
            cbLightControl.setChecked(false);
            appDevices.setState(0);
            tvLightBright.setText(getString(R.string.bright) + " " + 0 + "%");
            sbLight.setProgress(0);
        } else {
            rbOn.setChecked(true);
            cbLightControl.setChecked(true);
            appDevices.setState(1);
            tvLightBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) appDevices.getBright()));
            sbLight.setProgress(appDevices.getBright());
        }

        // A non-zero timeCopy wins over time, because tv_done always saves the picked delay in
        // timeCopy even when the delay is switched off and time is set to 0.
        if (appDevices.getTimeCopy() != 0) {
            afterMinutes = appDevices.getTimeCopy();
        } else {
            afterMinutes = appDevices.getTime();
        }
        // Example: afterMinutes 125 gives hour 2 and min 5, shown as "2 min 5 s".
        hour = afterMinutes / 60;
        min = afterMinutes % 60;
        tvAfterMin.setText(hour + " min " + min + " s");
        // Either the stored isAfter flag or a non-zero stored time turns the delay toggle on.
        if (appDevices.getIsAfter() == 1 || appDevices.getTime() != 0) {
            isAfter = true;
            sbTurnOn.setChecked(true);
        }

        GradientDrawable gradientDrawable = (GradientDrawable) textColor.getBackground();
        // A stored current colour is used as is; otherwise a non-zero rgb goes through
        // setCurrentColor, which forces full opacity; with neither, the swatch is painted white
        // here. initColorPicker later repaints it with result.
        if (appDevices.getCurrentColor() == 0) {
            if (appDevices.getRgb() != 0) {
                setCurrentColor(appDevices.getRgb());
            } else {
                gradientDrawable.setColor(Color.rgb(255, 255, 255));
            }
        } else {
            result = appDevices.getCurrentColor();
            gradientDrawable.setColor(appDevices.getCurrentColor());
        }
        // The CheckBox has already toggled when onClick runs, so isChecked gives the new state.
        cbLightControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int deviceNum = appDevices.getDvcNum();
                if (cbLightControl.isChecked()) {
                    cbLightControl.setChecked(true);
                    cbLightControl.setButtonDrawable(R.drawable.ic_toggle_on);
                    appDevices.setState(1);
                    // Turning on sends a switch command only to lamps and sockets, and an
                    // unlock-style command to door locks. Turning off sends DoorlockControl 0 to
                    // door locks and a switch-off to every other type.
                    if (DeviceTypeUtils.isLamp(appDevices) || DeviceTypeUtils.isSocket(appDevices)) {
                        SerialHandler.getInstance().setDeviceSwitchState(deviceNum, 1);
                        // Restores the device's stored brightness on the seek bar, which in turn
                        // runs onProgressChanged.
                        sbLight.setProgress(appDevices.getBright());
                        tvLightBright.setText(getString(R.string.bright) + ColorUtils.formatBrigntness((double) appDevices.getBright()));
                    } else if (DeviceTypeUtils.isDoorlock(appDevices)) {
                        SerialHandler.getInstance().DoorlockControl(appDevices.getDvcNum(), 1);
                    }

                } else {
                    cbLightControl.setChecked(false);
                    cbLightControl.setButtonDrawable(R.drawable.ic_toggle_off);
                    appDevices.setState(0);
                    if (DeviceTypeUtils.isDoorlock(appDevices)) {
                        SerialHandler.getInstance().DoorlockControl(appDevices.getDvcNum(), 0);
                    } else {
                        SerialHandler.getInstance().setDeviceSwitchState(deviceNum, 0);
                        sbLight.setProgress(0);
                        tvLightBright.setText(getString(R.string.bright) + " " + 0 + "%");
                    }

                }
            }
        });


        // fromUser is never checked, so setProgress calls made anywhere else in this class also
        // pass through these callbacks.
        sbLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                long current_time = System.currentTimeMillis();
                // Throttles level commands during a drag to at most one per 500 ms; for example,
                // moves at 0, 200 and 600 ms send at 0 and 600 only. The final value is always
                // sent from onStopTrackingTouch.
                if (current_time - last_time > 500) {
                    SerialHandler.getInstance().setDeviceLevel(appDevices.getDvcNum(), seekBar.getProgress());
                    last_time = current_time;
                }
                tvLightBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Opens the window in which DeviceReceiver accepts brightness reports for this
                // device.
                setBrightFlag = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tvLightBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) seekBar.getProgress()));
                // Releasing at 0 switches the device off and updates both toggles; any other value
                // marks it on without sending a separate switch-on command.
                if (seekBar.getProgress() == 0) {
                    rbOff.setChecked(true);
                    cbLightControl.setChecked(false);
                    cbLightControl.setButtonDrawable(R.drawable.ic_toggle_off);
                    appDevices.setState(0);
                    sbLight.setProgress(0);
                    SerialHandler.getInstance().setDeviceSwitchState(appDevices.getDvcNum(), 0);
                } else {
                    rbOn.setChecked(true);
                    cbLightControl.setChecked(true);
                    cbLightControl.setButtonDrawable(R.drawable.ic_toggle_on);
                    appDevices.setState(1);
                }
                appDevices.setBright(seekBar.getProgress());
                SerialHandler.getInstance().setDeviceLevel(appDevices.getDvcNum(), seekBar.getProgress());

                // Closes the receiver window 2000 ms after release; the task runs on the Timer's
                // thread, which is why setBrightFlag is volatile.
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        setBrightFlag = false;
                    }
                };
                // A pending timer from an earlier drag is cancelled, so the 2 s window always
                // counts from the latest release.
                if (setBrightFlag) {
                    if (brightTimer != null) {
                        brightTimer.cancel();
                    }
                    brightTimer = new Timer();
                    brightTimer.schedule(timerTask, 2000);
                }
            }
        });

        initColorPicker();
    }

    /**
     * If the device is missing it shows a toast and returns before any picker listeners are
     * attached.
     */
    private void initColorPicker() {
        if (appDevices == null) {
            ToastUtils.show(this, "device error");
            return;
        }
        // Colour-temperature lamps hide the colour tab, and a simulated click on the temperature
        // tab runs the tv_color_temp branch of onViewClicked to show that picker.
        if (DeviceTypeUtils.isColorTemp(appDevices)) {   //判断色温灯是否显示色温可选则，不显示颜色可选则
            tvColor.setVisibility(View.GONE);
            tvColorTemp.performClick();

        }
        // Paints the swatch with result, which at this point is the device's current colour, its
        // opaque rgb, or the initial default.
        GradientDrawable gradientDrawable = (GradientDrawable) textColor.getBackground();
        gradientDrawable.setColor(result);
        setEvent();
    }

    /**
     * Each picker reports only finished selections to doColor or doTemp; onMoveColor does nothing,
     * so dragging sends no commands.
     */
    private void setEvent() {
        cpColor.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {

            @Override
            public void onColorChanged(int color, int viewIndex, String[] colorName) {
                doColor(color, viewIndex);
            }

            @Override
            public void onMoveColor(int color, int viewIndex, int state) {

            }
        });

        cpTemp.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {

            @Override
            public void onColorChanged(int colorIndex, int viewIndex, String[] colorName) {
                // The listener's second argument, viewIndex, is what doTemp receives as its
                // temperature.
                doTemp(colorIndex, viewIndex);
            }

            @Override
            public void onMoveColor(int color, int viewIndex, int state) {

            }
        });
    }


    /**
     * One handler for all bound click targets; it branches on the view id.
     */
    @OnClick({R.id.btn_back, R.id.tv_done, R.id.rb_on, R.id.rb_off, R.id.sb_turn_on, R.id.rl_after_min,
            R.id.rl_duration, R.id.cb_flash, R.id.tv_color, R.id.tv_color_temp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_color:
                // Shows the colour picker and styles the two tabs; the AduroSmart flag chooses
                // between two drawable sets, and only the second one also recolours the text.
                showView(vColor);
                if (AduroSmart.isAduroSmart) {
                    tvColor.setBackgroundResource(R.drawable.shape_orange_select);
                    tvColorTemp.setBackgroundResource(R.drawable.shape_black_select);
                } else {
                    tvColor.setBackgroundResource(R.drawable.shape_control_select);
                    tvColorTemp.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvColor.setTextColor(CompatUtils.getColor(this, R.color.white));
                    tvColorTemp.setTextColor(CompatUtils.getColor(this, R.color.color_B3B3B3));
                }

                break;
            case R.id.tv_color_temp:
                showView(vTemp);
                if (AduroSmart.isAduroSmart) {
                    tvColor.setBackgroundResource(R.drawable.shape_black_select);
                    tvColorTemp.setBackgroundResource(R.drawable.shape_orange_select);
                } else {
                    tvColorTemp.setBackgroundResource(R.drawable.shape_control_select);
                    tvColor.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvColorTemp.setTextColor(CompatUtils.getColor(this, R.color.white));
                    tvColor.setTextColor(CompatUtils.getColor(this, R.color.color_B3B3B3));
                }
                break;
            // With the delay on, time gets afterMinutes; with it off, time is 0. timeCopy always
            // keeps afterMinutes so reopening the screen restores the picked delay.
            case R.id.tv_done:
                if (isAfter) {
                    appDevices.setTime(afterMinutes);
                    appDevices.setIsAfter(1);
                } else {
                    appDevices.setIsAfter(0);
                    appDevices.setTime(0);
                }
                appDevices.setTimeCopy(afterMinutes);
                sendDeviceBroadcast();
                break;
            // Opens LampControlConditionActivity with request code 1; its reply is read in
            // onActivityResult only when resultCode is 3.
            case R.id.rl_color:
                Intent intent = new Intent(this, LampControlConditionActivity.class);
                intent.putExtra("device", appDevices);
                intent.putExtra("color", result);
                startActivityForResult(intent, 1);
                break;
            // Unlike the toggle, the radio buttons always send a switch command, whatever the
            // device type.
            case R.id.rb_on:
                rbOn.setChecked(true);
                appDevices.setState(1);
                sbLight.setProgress(appDevices.getBright());
                SerialHandler.getInstance().setDeviceSwitchState(appDevices.getDvcNum(), 1);
                break;
            case R.id.rb_off:
                rbOff.setChecked(true);
                appDevices.setState(0);
                sbLight.setProgress(0);
                SerialHandler.getInstance().setDeviceSwitchState(appDevices.getDvcNum(), 0);
                break;
            case R.id.rl_after_min:
                showTimePicker();
                break;
            // Only flips the local flag and the box; the device object changes only when tv_done
            // is pressed.
            case R.id.sb_turn_on:
                if (isAfter) {
                    isAfter = false;
                    sbTurnOn.setChecked(false);
                } else {
                    isAfter = true;
                    sbTurnOn.setChecked(true);
                }
                break;
            case R.id.rl_duration:
                showDurationTimePicker();
                break;
            // Flips isFlash between 0 and 1 and writes it to the device at once, unlike the delay
            // toggle.
            case R.id.cb_flash:
                if (isFlash == 0) {
                    isFlash = 1;
                    cbSplash.setChecked(true);
                } else {
                    isFlash = 0;
                    cbSplash.setChecked(false);
                }
                appDevices.setFlash(isFlash);
                break;
        }
    }

    /**
     * Does nothing if the view is already shown; otherwise hides both pickers and shows the one
     * passed in, so exactly one stays visible.
     */
    private void showView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        vColor.setVisibility(View.INVISIBLE);
        vTemp.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The action is "deviceSecond" or "device" depending on the second flag from the launching
     * Intent. Then AduroSmart.removeALLActivity is called and this screen finishes.
     */
    private void sendDeviceBroadcast() {
        Intent intent = new Intent();
        if (isSecond) {
            intent.setAction("deviceSecond");
        } else {
            intent.setAction("device");
        }
        intent.putExtra("device", appDevices);
        sendBroadcast(intent);
        AduroSmart.removeALLActivity();
        finish();
    }

    /**
     * Builds the labels "02" through "59" (i starts being added at 2), so an item's position is
     * its value minus 2. For example, afterMinutes 5 selects position 3, labelled "05". Picking an
     * item parses its label straight back into afterMinutes.
     */
    private void initWheels(WheelPicker wheelPicker1) {
        List<String> data = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            if (i > 1) {
                if (i < 10) {
                    data.add(0 + "" + i);
                } else {
                    data.add(i + "");
                }
            }
        }
        wheelPicker1.setData(data);
        wheelPicker1.setSelectedItemPosition(afterMinutes - 2);
        wheelPicker1.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                afterMinutes = Integer.parseInt(data.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a match, result defaults to 1 if the extra is missing. A result of 0 hides the swatch
        // and clears xy and temperature on the device; any other value stores them and repaints
        // the swatch.
        if (requestCode == 1 && resultCode == 3) {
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

    /**
     * Unregisters the receiver registered in initView, and cancels any pending timer so its task
     * does not run after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(deviceReceiver);
        if (brightTimer != null) {
            brightTimer.cancel();
        }
    }

    /**
     * Keeps the raw colour in result but paints the swatch with an opaque copy built by Color.rgb,
     * which drops the alpha.
     */
    private void doColor(int color, int viewIndex) {
        LogZS.e(TAG, "原始Color->" + color);
        this.result = color;
        int red = Color.red(result);
        int green = Color.green(result);
        int blue = Color.blue(result);
        GradientDrawable gradientDrawable = (GradientDrawable) textColor.getBackground();
        gradientDrawable.setColor(Color.rgb(red, green, blue));
        LogZS.e(TAG, "转换后Color->" + Color.rgb(red, green, blue));
        // PHUtilities returns CIE x and y as fractions in 0..1, and they are scaled to 16-bit
        // values; for example, x 0.5 gives 32767.
        float[] floatXy = PHUtilities.calculateXYFromRGB(red, green, blue, "");
        x = (int) (floatXy[0] * 65535);
        y = (int) (floatXy[1] * 65535);
        // Choosing an RGB colour clears the temperature so the device holds only one colour mode.
        temp = 0;
        appDevices.setRgb(result);
        appDevices.setColorX(x);
        appDevices.setColorY(y);
        appDevices.setTemp(temp);
        SerialHandler.getInstance().setDeviceColor(appDevices.getDvcNum(), 1, (int) (floatXy[0] * 65535), (int) (floatXy[1] * 65535));
    }

    /**
     * Mirror of doColor: clears xy on the device, stores the temperature and paints the swatch
     * with the picker's colour. Then the temperature command goes to the device.
     */
    private void doTemp(int color, int temperature) {
        temp = temperature;
        x = 0;
        y = 0;
        appDevices.setColorX(x);
        appDevices.setColorY(y);
        appDevices.setTemp(temp);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        GradientDrawable gradientDrawable = (GradientDrawable) textColor.getBackground();
        gradientDrawable.setColor(Color.rgb(red, green, blue));
        SerialHandler.getInstance().setColorTemperature(appDevices.getDvcNum(), temperature);
    }

    /**
     * Forces full opacity through Color.rgb; for example, 0x80FF0000 becomes 0xFFFF0000. It stores
     * that in selectColor and result and paints the swatch with it.
     */
    private void setCurrentColor(int result) {
        int red1 = Color.red(result);
        int green1 = Color.green(result);
        int blue1 = Color.blue(result);
        GradientDrawable gradientDrawable = (GradientDrawable) textColor.getBackground();
        selectColor = Color.rgb(red1, green1, blue1);
        this.result = selectColor;
        gradientDrawable.setColor(Color.rgb(red1, green1, blue1));
    }

    /**
     * True from the start of a brightness drag until 2 s after release; volatile because the timer
     * thread clears it while the UI thread reads it.
     */
    private volatile boolean setBrightFlag = false;
    private Timer brightTimer;
    /**
     * Time of the last level command sent while dragging, used for the 500 ms throttle.
     */
    private long last_time = 0;

    /**
     * Both wheels list "00" to "59", so a position equals its value and hour and min can be used
     * as starting positions directly.
     */
    private void showTimePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(AutomationLightSettingActivity.this, R.layout.dialog_time_picker, null);
        WheelPicker wheelPicker1 = (WheelPicker) view.findViewById(R.id.hour_wheel);
        WheelPicker wheelPicker2 = (WheelPicker) view.findViewById(R.id.mins_wheel);
        TextView tv_minute = (TextView) view.findViewById(R.id.tv_min);
        TextView tv_second = (TextView) view.findViewById(R.id.tv_sec);
        TextView tv_dialog = (TextView) view.findViewById(R.id.tv_dialog);
        TextView tv_time_title = (TextView) view.findViewById(R.id.tv_time_title);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_time_title.setText(R.string.siren_time);
        tv_minute.setVisibility(View.VISIBLE);
        tv_dialog.setVisibility(View.GONE);
        tv_minute.setText("min");
        tv_second.setText("sec");

        List<String> data = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                data.add(0 + "" + i);
            } else {
                data.add(i + "");
            }
        }
        wheelPicker1.setData(data);

        List<String> data2 = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                data2.add(0 + "" + i);
            } else {
                data2.add(i + "");
            }
        }
        wheelPicker2.setData(data2);

        wheelPicker1.setSelectedItemPosition(hour);
        wheelPicker2.setSelectedItemPosition(min);

        // The listeners update hour and min as soon as an item is selected, even if the dialog is
        // then cancelled; only OK recomputes afterMinutes and the label.
        wheelPicker1.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                hour = Integer.parseInt(data.toString());
            }
        });
        wheelPicker2.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                min = Integer.parseInt(data.toString());
            }
        });

        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAfterMin.setText(hour + " min " + min + " s");
                afterMinutes = hour * 60 + min;
                dialog.dismiss();
            }
        });
    }

    /**
     * Same layout and wheel lists as showTimePicker, but it uses the flash fields; confirming
     * writes the total to the device as its flash duration.
     */
    private void showDurationTimePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(AutomationLightSettingActivity.this, R.layout.dialog_time_picker, null);
        WheelPicker wheelPicker1 = (WheelPicker) view.findViewById(R.id.hour_wheel);
        WheelPicker wheelPicker2 = (WheelPicker) view.findViewById(R.id.mins_wheel);
        TextView tv_minute = (TextView) view.findViewById(R.id.tv_min);
        TextView tv_second = (TextView) view.findViewById(R.id.tv_sec);
        TextView tv_dialog = (TextView) view.findViewById(R.id.tv_dialog);
        TextView tv_time_title = (TextView) view.findViewById(R.id.tv_time_title);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_time_title.setText(R.string.siren_time);
        tv_minute.setVisibility(View.VISIBLE);
        tv_dialog.setVisibility(View.GONE);
        tv_minute.setText("min");
        tv_second.setText("sec");

        List<String> data = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                data.add(0 + "" + i);
            } else {
                data.add(i + "");
            }
        }
        wheelPicker1.setData(data);

        List<String> data2 = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                data2.add(0 + "" + i);
            } else {
                data2.add(i + "");
            }
        }
        wheelPicker2.setData(data2);

        wheelPicker1.setSelectedItemPosition(flash_hour);
        wheelPicker2.setSelectedItemPosition(flash_min);

        // As with the delay dialog, flash_hour and flash_min change as soon as an item is
        // selected, even if the dialog is cancelled.
        wheelPicker1.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                flash_hour = Integer.parseInt(data.toString());
            }
        });
        wheelPicker2.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                flash_min = Integer.parseInt(data.toString());
            }
        });

        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDuration.setText(flash_hour + " min " + flash_min + " s");
                flash_duration = flash_hour * 60 + flash_min;
                appDevices.setFlashDuration(flash_duration);
                dialog.dismiss();
            }
        });
    }

    /**
     * Applies status reports only while setBrightFlag is set and only for this screen's device
     * number. It updates the stored brightness and label but leaves the seek bar position alone.
     */
    private class DeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ac_dvc_sta_chg":
                    if (!setBrightFlag) {
                        return;
                    }
                    AppDevices dev = (AppDevices) intent.getExtras().getSerializable("device");
                    if (dev.getDvcNum() != appDevices.getDvcNum()) {
                        return;
                    }
                    appDevices.setBright(dev.getBright());
                    tvLightBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) appDevices.getBright()));
                    break;
                default:
                    break;
            }
        }
    }
}
