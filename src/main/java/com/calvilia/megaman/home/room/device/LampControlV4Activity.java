/*
 * Shows a control screen for one lamp and sends the user's power, brightness, colour, colour
 * temperature and disco changes to the device through SerialHandler. The device arrives as an
 * intent extra. initView fills the views from it, registers a broadcast receiver and then attaches
 * the listeners in setEvent. Device state broadcasts replace the device and, three seconds later,
 * post message 0 to the handler, which refreshes the power switch and slider. The onTouchFlag and
 * setBrightFlag fields are shared by the slider, the power button and that refresh, so that echoed
 * reports and programmatic slider moves do not fight a drag in progress.
 */
package com.calvilia.megaman.home.room.device;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.adapter.FixedSpeedScroller;
import com.calvilia.megaman.adapter.MyViewPagerAdapter;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.ColorUtils;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.megaman.widget.ColorPickerView;
import com.calvilia.megaman.widget.DiscoProgressControlView;
import com.calvilia.megaman.widget.SwitchButton;
import com.calvilia.megaman.widget.ViewPagerSlideEmpty;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.philips.lighting.hue.sdk.utilities.PHUtilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LampControlV4Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_lamp)
    TextView tvName;
    @BindView(R.id.sb_lamp)
    SeekBar sbLevel;
    @BindView(R.id.cb_power)
    CheckBox cbPower;
    @BindView(R.id.color_picker)
    ColorPickerView cpColor;
    @BindView(R.id.temp_picker)
    ColorPickerView cpTemp;
    @BindView(R.id.tv_bright)
    TextView tvBright;
    @BindView(R.id.ibtn_left)
    ImageButton iBtnLeft;
    @BindView(R.id.ibtn_right)
    ImageButton iBtnRight;
    @BindView(R.id.tv_title_v4)
    TextView tvTitle;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_color_temp)
    TextView tvColorTemp;
    @BindView(R.id.pager)
    ViewPagerSlideEmpty pager;
    @BindView(R.id.tv_disco)
    TextView tvDisco;
    @BindView(R.id.ll_disco)
    LinearLayout llDisco;

    @BindView(R.id.disco_picker)
    DiscoProgressControlView discoPicker;
    @BindView(R.id.cb_disco)
    SwitchButton cbDisco;
    @BindView(R.id.ll_ctrl)
    LinearLayout llCtrl;

    /**
     * Brightness remembered at the end of each drag and put back on the slider when the power
     * switch is turned on again. It starts at the device brightness from the intent.
     */
    private int lastProgress = 0;

    // 触摸标记
    private boolean onTouchFlag = false;
    /**
     * Time in milliseconds of the last level sent while dragging, used to send at most one level
     * every 500 ms during a drag.
     */
    private long timeone = 0;

    // 是否设置了亮度 有延时问题
    private boolean setBrightFlag;

    /**
     * Shared timer for the delayed tasks of this screen. It is cancelled in onDestroy.
     */
    private final Timer delayTimer = new Timer();

    /**
     * Task that allows device reports again after a drag. It is cancelled when a new drag starts.
     */
    private TimerTask brightTask;

    /**
     * Current copy of the lamp. It is replaced by matching state broadcasts and reloaded from
     * DataUtils in handleMsg, and every SerialHandler call uses its device number.
     */
    AppDevices device;

    /**
     * Read from the intent extra isCreateScene, default 0.
     */
    private int isCreateScene = 0;

    /**
     * Group number from the intent, default 0. Only act_grp_rep broadcasts whose group equals it
     * update the controls.
     */
    private int groupId = 0;

    /**
     * Receives the delayed message 0 posted by DataReceiver, so the refresh runs through
     * handleMsg.
     */
    private final MyHandler handler = new MyHandler(this);

    /**
     * Passes every message it gets to the activity's handleMsg.
     */
    private static class MyHandler extends BaseHandler<LampControlV4Activity> {
        public MyHandler(LampControlV4Activity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(LampControlV4Activity activity, Message msg) {
            activity.handleMsg(msg);
        }
    }

    private static final String TAG = "LampControlNewActivity";

    // 色彩盘 色温 迪斯科页面
    List<View> pageViews = new ArrayList<>();


    /**
     * Handles the delayed state report. It runs only when setBrightFlag is true, so it is ignored
     * during a drag and for three seconds after one. It reloads the device by number and redraws
     * the switch, slider and brightness text from it: the lamp's brightness when its state is 1,
     * otherwise 0%.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 0:// 设备返回灯的状态
                if (setBrightFlag) {
                    // A report ends any touch state, so later programmatic slider moves do not
                    // send levels.
                    onTouchFlag = false;
                    device = DataUtils.getDvcById(device.getDvcNum());
                    if (device.getState() == 1) {
                        cbPower.setChecked(true);
                        cbPower.setButtonDrawable(R.drawable.btn_open);
                        sbLevel.setProgress(device.getBright());
                        tvBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) device.getBright()));
                    } else {
                        cbPower.setChecked(false);
                        cbPower.setButtonDrawable(R.drawable.btn_close);
                        sbLevel.setProgress(0);
                        tvBright.setText(getString(R.string.bright) + " " + 0 + "%");
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamp_ctrl_new);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // The receiver is registered before the null check below, so onDestroy can always
        // unregister it.
        initReceiver();
        // Only tablets get the orientation-specific wheel images here, while
        // onConfigurationChanged swaps them on any device.
        if (ScreenUtils.isPad(this)) {
            if (!ScreenUtils.isHorizontalScreen(this)) {
                cpColor.setImageDrawable(getResources().getDrawable(R.drawable.rgb_pad));
                cpTemp.setImageDrawable(getResources().getDrawable(R.drawable.color_temp_pad));
            } else {
                cpColor.setImageDrawable(getResources().getDrawable(R.drawable.rgb));
                cpTemp.setImageDrawable(getResources().getDrawable(R.drawable.color_temp));
            }
        }
        pageViews.clear();
        pageViews.add(cpColor);
        pageViews.add(cpTemp);
        pageViews.add(llDisco);
        MyViewPagerAdapter pagerAdapter = new MyViewPagerAdapter(pageViews);
        // A limit of 3 keeps all three pages alive, so the wheels and the disco panel keep their
        // state when the tab changes.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(pagerAdapter);

        // 通过反射替换ViewPager的滚动器以控制切换速度
        FixedSpeedScroller scroller = null;
        try {
            // Replaces the pager's private mScroller field with a FixedSpeedScroller. If the
            // reflection fails, the scroller stays null and the default scrolling is kept.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new FixedSpeedScroller(pager.getContext(), new AccelerateInterpolator());
            mScroller.set(pager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        pager.setCurrentItem(0);
        if (scroller != null) {
            // The 100 duration is set after the first page selection, so it applies to later tab
            // switches.
            scroller.setmDuration(100);
        }

        device = (AppDevices) getIntent().getSerializableExtra("device");
        groupId = getIntent().getIntExtra("groupId", 0);
        isCreateScene = getIntent().getIntExtra("isCreateScene", 0);
        // Without a device the method stops here, so setEvent never runs and the slider, wheels
        // and power switch get no listeners.
        if (device == null) {
            ToastUtils.show(this, "device error");
            return;
        }
        lastProgress = device.getBright();
        tvTitle.setText(device.getName());
        tvName.setText(device.getName());
        tvBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) device.getBright()));
        iBtnRight.setVisibility(View.GONE);

        if (DeviceTypeUtils.isColorTemp(device)) {
            tvColor.setVisibility(View.GONE);
            tvDisco.setVisibility(View.GONE);
            // Colour temperature lamps only have the temperature page. The click goes through the
            // @OnClick handler to select page 1 and its tab styling.
            tvColorTemp.performClick();
        } else {
            // A colour loop value of 0 means disco is off. Any other value shows the switch on.
            if (device.getColorClp() == 0) {
                cbDisco.setChecked(false);
            } else {
                cbDisco.setChecked(true);
            }
            cbDisco.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    if (isChecked) {
                        cbDisco.setChecked(true);
                    } else {
                        cbDisco.setChecked(false);
                        discoPicker.setProgress(0);
                        // Turning the switch off resets the disco dial to 0 and sends a disco
                        // stop.
                        stopDisco();
                    }
                }
            });
            discoPicker.setOnTextFinishListener(new DiscoProgressControlView.OnCirqueProgressChangeListener() {
                @Override
                public void onChange(int percent, int state, int progress) {
                }

                @Override
                public void onChangeEnd(int percent, int state, int progress) {
                    // The dial sends only when the drag ends. 0 stops disco, and any other value
                    // starts it with that value as the level, for example progress 40 calls
                    // doDisco(40).
                    if (progress == 0) {
                        cbDisco.setChecked(false);
                        stopDisco();
                    } else {
                        cbDisco.setChecked(true);
                        doDisco(progress);
                    }
                }
            });
        }

        if (device.getState() == 1) {
            cbPower.setChecked(true);
            cbPower.setButtonDrawable(R.drawable.btn_open);
            sbLevel.setProgress(device.getBright());
            tvBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) device.getBright()));
        } else {
            sbLevel.setProgress(0);
            cbPower.setChecked(false);
            cbPower.setButtonDrawable(R.drawable.btn_close);
            tvBright.setText(getString(R.string.bright) + " " + 0 + "%");
        }
        // Device reports may update the controls from now on.
        setBrightFlag = true;
        setEvent();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The portrait check picks the pad images, and landscape falls back to the normal images.
        if (!ScreenUtils.isHorizontalScreen(this)) {
            cpColor.setImageDrawable(getResources().getDrawable(R.drawable.rgb_pad));
            cpTemp.setImageDrawable(getResources().getDrawable(R.drawable.color_temp_pad));
        } else {
            cpColor.setImageDrawable(getResources().getDrawable(R.drawable.rgb));
            cpTemp.setImageDrawable(getResources().getDrawable(R.drawable.color_temp));
        }
    }

    DataReceiver dataReceiver;

    /**
     * Listens for device add, device online, device state change and group report actions. Only
     * the last two are handled in DataReceiver.
     */
    private void initReceiver() {
        dataReceiver = new DataReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_device_add");
        filter.addAction("action_device_online");
        filter.addAction("ac_dvc_sta_chg");
        filter.addAction("act_grp_rep");
        registerReceiver(dataReceiver, filter);
    }

    private void setEvent() {
        sbLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // onTouchFlag is true only after a user drag starts. Calls to setProgress from
                // reports or the power button therefore update the slider without sending a level.
                if (onTouchFlag) {// 设定标记防止回复导致反复设置
                    // 设定显示亮度
                    final long l = System.currentTimeMillis();
                    // Throttle: with drag events at 0, 300 and 600 ms after a send, the 300 ms
                    // event is skipped and the 600 ms event sends. The text is updated on every
                    // event.
                    if (l - timeone > 500) {
                        Log.e("error===", "拖动发送请求");
                        timeone = l;
                        SerialHandler.getInstance().setDeviceLevel(device.getDvcNum(), progress);
                    }
                    tvBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) progress));
                    Log.e("tvBright.setText", "onProgressChanged" + ColorUtils.formatBrigntness((double) progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // setBrightFlag set to false blocks handleMsg from moving the slider under the
                // finger.
                if (brightTask != null) {
                    brightTask.cancel();
                }
                onTouchFlag = true;
                setBrightFlag = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The final position is always sent below, even if the throttle dropped the last
                // move events.
                lastProgress = seekBar.getProgress();
                onTouchFlag = false;
                tvBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) seekBar.getProgress()));
                Log.e("tvBright.setText", "onStopTrackingTouch" + ColorUtils.formatBrigntness((double) seekBar.getProgress()));

                // The power switch follows the level: 0 shows it off, any other level shows it on.
                if (seekBar.getProgress() == 0) {
                    cbPower.setChecked(false);
                    cbPower.setButtonDrawable(R.drawable.btn_close);
                } else {
                    cbPower.setChecked(true);
                    cbPower.setButtonDrawable(R.drawable.btn_open);
                }
                SerialHandler.getInstance().setDeviceLevel(device.getDvcNum(), seekBar.getProgress());
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // 设置结束3秒后重新允许根据设备回复更新状态
                        setBrightFlag = true;
                    }
                };
                // setBrightFlag is false after any drag start, so the timer is scheduled. Three
                // seconds after release, device reports may update the controls again.
                if (!setBrightFlag) {
                    //定义定时器
                    brightTask = task;
                    delayTimer.schedule(task, 3000);
                }

            }
        });

        cpColor.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onMoveColor(int alpha, int colorHue, int colorBr) {

            }

            @Override
            public void onColorChanged(int color, int brightness, String[] unicastAddress) {
                // The wheel delivers the chosen colour, a brightness and an address pair that
                // doColor passes on.
                doColor(color, brightness, unicastAddress);
            }
        });

        cpTemp.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onMoveColor(int alpha, int colorHue, int colorBr) {

            }

            @Override
            public void onColorChanged(int color, int brightness, String[] unicastAddress) {
                // The brightness argument from the temperature wheel is used as the colour
                // temperature value.
                doTemp(color, brightness, unicastAddress);
            }
        });

        cbPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled when this runs, so isChecked gives the new
                // state. Clearing onTouchFlag keeps the setProgress calls below from sending
                // levels.
                onTouchFlag = false;// 防止开关并拖动亮度导致状态错误！
                if (cbPower.isChecked()) {
                    cbPower.setChecked(true);
                    cbPower.setButtonDrawable(R.drawable.btn_open);
                    // Turning on restores the slider to the last dragged level, and only a switch
                    // command is sent, with no level command.
                    sbLevel.setProgress(lastProgress);
                    tvBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) lastProgress));
                    SerialHandler.getInstance().setDeviceSwitchState(device.getDvcNum(), 1);
                } else {
                    cbPower.setChecked(false);
                    cbPower.setButtonDrawable(R.drawable.btn_close);
                    SerialHandler.getInstance().setDeviceSwitchState(device.getDvcNum(), 0);
                    sbLevel.setProgress(0);
                    tvBright.setText(getString(R.string.bright) + " " + 0 + "%");
                }
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.tv_color, R.id.tv_color_temp, R.id.tv_disco})
    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        // Selects the pager page for the tapped tab. When AduroSmart.isAduroSmart is set, only
        // backgrounds change; otherwise the text colours are also set to white for the selected
        // tab and grey for the others.
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_color:
                //颜色选择
                pager.setCurrentItem(0);
                if (AduroSmart.isAduroSmart) {
                    tvColor.setBackgroundResource(R.drawable.shape_control_select);
                    tvColorTemp.setBackgroundResource(R.drawable.v4_shape_button_unselect);
                    tvDisco.setBackgroundResource(R.drawable.v4_shape_button_unselect);
                } else {
                    tvColor.setBackgroundResource(R.drawable.shape_control_select);
                    tvColorTemp.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvDisco.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvColor.setTextColor(CompatUtils.getColor(this, R.color.white));
                    tvColorTemp.setTextColor(CompatUtils.getColor(this, R.color.color_B3B3B3));
                    tvDisco.setTextColor(CompatUtils.getColor(this, R.color.color_B3B3B3));
                }
                break;
            case R.id.tv_color_temp:
                pager.setCurrentItem(1);
                if (AduroSmart.isAduroSmart) {
                    tvColor.setBackgroundResource(R.drawable.v4_shape_button_unselect);
                    tvColorTemp.setBackgroundResource(R.drawable.shape_control_select);
                    tvDisco.setBackgroundResource(R.drawable.v4_shape_button_unselect);

                } else {
                    tvColorTemp.setBackgroundResource(R.drawable.shape_control_select);
                    tvColor.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvDisco.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvColorTemp.setTextColor(CompatUtils.getColor(this, R.color.white));
                    tvColor.setTextColor(CompatUtils.getColor(this, R.color.color_B3B3B3));
                    tvDisco.setTextColor(CompatUtils.getColor(this, R.color.color_B3B3B3));
                }
                break;
            case R.id.tv_disco:
                pager.setCurrentItem(2);
                if (AduroSmart.isAduroSmart) {
                    tvDisco.setBackgroundResource(R.drawable.shape_control_select);
                    tvColorTemp.setBackgroundResource(R.drawable.v4_shape_button_unselect);
                    tvColor.setBackgroundResource(R.drawable.v4_shape_button_unselect);
                } else {
                    tvDisco.setBackgroundResource(R.drawable.shape_control_select);
                    tvColorTemp.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvColor.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvDisco.setTextColor(CompatUtils.getColor(this, R.color.white));
                    tvColorTemp.setTextColor(CompatUtils.getColor(this, R.color.color_B3B3B3));
                    tvColor.setTextColor(CompatUtils.getColor(this, R.color.color_B3B3B3));
                }
                break;
        }
    }

    /**
     * Turns an RGB colour into CIE x/y with PHUtilities and scales each value to 0..65535 by
     * truncation, for example x = 0.5 gives 32767. With the new colour disc it sends controlColor
     * in mode 1 with the brightness and the first two address entries, so the array needs at least
     * two elements. Otherwise it sends setDeviceColor with x and y only.
     */
    private void doColor(int color, int br, String[] unicastAddress) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float h = hsv[0];
        float s = hsv[1];
        float v = hsv[2];

        float[] xy = PHUtilities.calculateXYFromRGB(Color.red(color), Color.green(color), Color.blue(color), "");
        if (AppUtils.isUseNewColorDisc()) {
            SerialHandler.getInstance().controlColor(1, new int[]{device.getDvcNum()}, unicastAddress[0], unicastAddress[1], 1, br, (int) (65535F * xy[0]), (int) (65535F * xy[1]));
        } else {
            SerialHandler.getInstance().setDeviceColor(device.getDvcNum(), 1, (int) (65535F * xy[0]), (int) (65535F * xy[1]));
        }
        LogZS.e(TAG, "颜色值：" + (int) (65535F * xy[0]) + (int) (65535F * xy[1]));
    }

    /**
     * With the new colour disc it sends controlColor in mode 0 with the temperature and x/y set to
     * 0. Otherwise it calls setColorTemperature with only the temperature.
     */
    private void doTemp(int color, int temp, String[] unicastAddress) {

        if (AppUtils.isUseNewColorDisc()) {
            SerialHandler.getInstance().controlColor(1, new int[]{device.getDvcNum()}, unicastAddress[0], unicastAddress[1], 0, temp, 0, 0);
        } else {
            SerialHandler.getInstance().setColorTemperature(device.getDvcNum(), temp);
        }

        LogZS.e(TAG, "色温值：" + temp);
    }

    /**
     * Packs the lamp's current hue and saturation into one value with the given speed level. For
     * example, hue 200 and saturation 100 give (200 << 8) | 100 = 51300. Values above 255 are cut
     * to their low byte, so hue 300 becomes 44.
     */
    private void doDisco(int level) {
        // 高8位为色相，低8位为饱和度
        int value = (device.getColorHue() & 0xff) << 8 | device.getColorSat() & 0xff;

        // 开启迪斯科
        SerialHandler.getInstance().disco(device.getDvcNum(), level, value);

    }

    private void stopDisco() {
        SerialHandler.getInstance().discoStop(device.getDvcNum());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView.
        unregisterReceiver(dataReceiver);
        delayTimer.cancel();
    }


    ////接收数据刷新状态
    class DataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Handles lamp state changes and group reports. Other registered actions fall through
            // with no effect.
            switch (intent.getAction()) {
                case "ac_dvc_sta_chg":// 灯状态改变
                    Bundle bundle = intent.getExtras();
                    if (bundle == null) return;
                    AppDevices receiveDevice = (AppDevices) bundle.getSerializable("device");
                    // Only reports for this lamp's number are handled. The device is replaced at
                    // once, but the views are updated only after three seconds, through message 0
                    // and handleMsg, which reloads the device from DataUtils.
                    if (device != null && receiveDevice.getDvcNum() == device.getDvcNum()) {
                        device = receiveDevice;
                        delayTimer.schedule(new java.util.TimerTask() {
                            public void run() {
                                Message msg = new Message();
                                msg.what = 0;
                                handler.sendMessage(msg);
                            }
                        }, 3 * 1000);
                        LogZS.e("receiveDevice", receiveDevice.toString());
                    }
                    break;
                case "act_grp_rep":// 群组状态改变
                    Bundle act_grp_rep_bundle = intent.getBundleExtra("act_grp_rep");
                    int grp_id = 0;
                    int opt = 0;
                    int val = 0;
                    // When the bundle is missing, grp_id, opt and val stay 0. With the default
                    // groupId of 0, the opt 0 branch below then shows the lamp off.
                    if (act_grp_rep_bundle != null) {
                        grp_id = act_grp_rep_bundle.getInt("group");
                        act_grp_rep_bundle.getInt("status");
                        act_grp_rep_bundle.getInt("level");
                        opt = act_grp_rep_bundle.getInt("opt");
                        val = act_grp_rep_bundle.getInt("val");
                    }
                    if (grp_id == groupId && device != null) {
                        // opt 0 carries a switch state, where val 1 is on and uses the stored
                        // device brightness. opt 1 carries a level that goes straight to the
                        // slider.
                        if (opt == 0) {
                            if (val == 1) {
                                cbPower.setChecked(true);
                                cbPower.setButtonDrawable(R.drawable.btn_open);
                                sbLevel.setProgress(device.getBright());
                                tvBright.setText("Brigntness " + ColorUtils.formatBrigntness(Double.valueOf(device.getBright())));
                            } else {
                                sbLevel.setProgress(0);
                                cbPower.setChecked(false);
                                cbPower.setButtonDrawable(R.drawable.btn_close);
                                tvBright.setText("Brigntness 0%");
                            }
                        } else if (opt == 1) {
                            sbLevel.setProgress(val);
                            tvBright.setText("Brigntness " + ColorUtils.formatBrigntness(Double.valueOf(val)));
                            // A level of 0 also shows the power switch off. A level above 0 leaves
                            // the switch as it is.
                            if (val == 0) {
                                cbPower.setChecked(false);
                                cbPower.setButtonDrawable(R.drawable.btn_close);
                            }
                        }
                    }
                    break;
            }
        }
    }
}
