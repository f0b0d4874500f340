/*
 * Runs a control screen for one lamp: a power toggle, a brightness slider, and a three-page pager
 * with a colour wheel, a colour-temperature wheel and a disco speed control. User actions become
 * SerialHandler commands keyed by the lamp's device number. A broadcast receiver feeds device and
 * group reports back into the same widgets. initView reads the device from the "device" intent
 * extra and must run before any listener fires, since every command reads lampDevice.
 * setBrightFlag is cleared on a slider touch and set again three seconds after release, so delayed
 * device refreshes cannot snap the slider back during a drag.
 */
package com.calvilia.megaman.home.room.device;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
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

public class LampControlNewActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LampControlNewActivity";
    @BindView(R.id.btn_back)
    ImageButton iBtnLeft;
    @BindView(R.id.tv_done)
    View iBtnRight;
    @BindView(R.id.tv_title_v4)
    TextView tvTitle;
    @BindView(R.id.cb_power)
    CheckBox cbPower;
    @BindView(R.id.tv_lamp)
    TextView tvName;
    @BindView(R.id.sb_lamp)
    SeekBar sbLevel;
    /**
     * Brightness put back on the slider when power is switched on again; seeded from the device in
     * initView and updated on every slider release.
     */
    private int lastProgress = 0;
    /**
     * True only from a slider touch start until its release;
     * onProgressChanged sends levels only while it is set, so setProgress calls made in code emit
     * no commands.
     */
    private boolean onTouchFlag = false;
    @BindView(R.id.tv_bright)
    TextView tvBright;
    @BindView(R.id.color_picker)
    ColorPickerView cpColor;
    @BindView(R.id.temp_picker)
    ColorPickerView cpTemp;
    @BindView(R.id.disco_picker)
    DiscoProgressControlView discoPicker;
    @BindView(R.id.cb_disco)
    SwitchButton cbDisco;
    @BindView(R.id.ll_disco)
    LinearLayout llDisco;
    @BindView(R.id.ll_ctrl)
    LinearLayout llCtrl;
    @BindView(R.id.pager)
    ViewPagerSlideEmpty pager;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_color_temp)
    TextView tvColorTemp;
    @BindView(R.id.tv_disco)
    TextView tvDisco;

    /**
     * Time of the last level command sent during a drag; starts at 0, so the first change of a
     * drag always passes the 500 ms check.
     */
    private long timeone = 0;
    /**
     * Gates the delayed refresh in handleMsg; false from a slider touch until the timer scheduled
     * on release runs.
     */
    private boolean setBrightFlag;
    AppDevices lampDevice;
    private int isCreateScene = 0;
    /**
     * Matched against the "group" field of group reports; it defaults to 0 when the intent has no
     * "groupId", so only group 0 reports then apply.
     */
    private int groupId = 0;


    DataReceiver dataReceiver;

    /**
     * Of the four actions registered in initReceiver, only these two are handled; the others fall
     * through the switch with no effect.
     */
    class DataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ac_dvc_sta_chg":
                    Bundle bundle = intent.getExtras();
                    if (bundle == null || lampDevice == null) {
                        return;
                    }
                    AppDevices device = (AppDevices) bundle.getSerializable("device");
                    int dvc_num = device.getDvcNum();
                    // Only reports for this lamp's device number replace lampDevice, and the
                    // widgets are not redrawn here but three seconds later through handler message
                    // 0.
                    if (dvc_num == lampDevice.getDvcNum()) {
                        lampDevice = device;
                        // The timer runs on its own thread, so it posts message 0 to the handler
                        // instead of touching views itself.
                        Timer timer = new Timer();
                        TimerTask timerTask = new TimerTask() {

                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 0;
                                handler.sendMessage(msg);
                                timer.cancel();
                            }
                        };
                        timer.schedule(timerTask, 3000);
                        LogZS.e("receiveDevice", device.toString());
                    }
                    break;
                case "act_grp_rep":
                    Bundle rbundle = intent.getBundleExtra("act_grp_rep");
                    // If the report has no bundle, every field stays 0; with groupId 0 this
                    // matches as opt 0, val 0 and shows the lamp as off.
                    int group = 0;
                    int status = 0;
                    int level = 0;
                    int opt = 0;
                    int val = 0;
                    if (rbundle != null) {
                        group = rbundle.getInt("group");
                        status = rbundle.getInt("status");
                        level = rbundle.getInt("level");
                        opt = rbundle.getInt("opt");
                        val = rbundle.getInt("val");
                    }
                    if (group == groupId && lampDevice != null) {
                        // opt 0 is an on/off report (val 1 means on); opt 1 is a level report
                        // where val is the brightness, e.g. opt 1, val 128 puts the slider at 128,
                        // and val 0 also shows power off.
                        if (opt == 0) {
                            if (val == 1) {
                                cbPower.setChecked(true);
                                cbPower.setButtonDrawable(R.drawable.btn_open);

                                // Turning on shows the brightness stored in lampDevice, because an
                                // on/off report carries no level.
                                sbLevel.setProgress(lampDevice.getBright());
                                tvBright.setText("Brigntness " + ColorUtils.formatBrigntness(Double.valueOf(lampDevice.getBright())));
                            } else {

                                sbLevel.setProgress(0);
                                cbPower.setChecked(false);
                                cbPower.setButtonDrawable(R.drawable.btn_close);
                                tvBright.setText("Brigntness 0%");
                            }
                        } else if (opt == 1) {
                            sbLevel.setProgress(val);
                            tvBright.setText("Brigntness " + ColorUtils.formatBrigntness(Double.valueOf(val)));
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

    /**
     * Forwards every message to the activity's handleMsg, so all of the message logic lives in the
     * activity.
     */
    private static class MyHandler extends BaseHandler<LampControlNewActivity> {
        public MyHandler(LampControlNewActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(LampControlNewActivity activity, Message msg) {
            activity.handleMsg(msg);

        }
    }

    private final MyHandler handler = new MyHandler(this);

    /**
     * Only message 0 is handled, and it does nothing while setBrightFlag is false, i.e. during a
     * drag or within three seconds of its release.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 0:
                if (setBrightFlag) {
                    onTouchFlag = false;
                    // Reloads the device from DataUtils by number instead of keeping the copy that
                    // came with the broadcast.
                    lampDevice = DataUtils.getDvcById(lampDevice.getDvcNum());
                    if (lampDevice.getState() == 1) {
                        cbPower.setChecked(true);
                        cbPower.setButtonDrawable(R.drawable.btn_open);
                        sbLevel.setProgress(lampDevice.getBright());
                        tvBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf(lampDevice.getBright())));
                    } else {
                        cbPower.setChecked(false);
                        cbPower.setButtonDrawable(R.drawable.btn_close);
                        sbLevel.setProgress(0);
                        tvBright.setText(getString(R.string.bright) + " 0%");
                    }
                }
                break;
        }
    }

    List<View> pageViews = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamp_ctrl_new);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {

        // The receiver is registered before the device extra is checked; onDestroy unregisters it
        // in every case.
        initReceiver();

        // Only pads switch wheel images here: portrait uses the pad images, landscape the regular
        // ones, and phones keep what the layout sets.
        if (ScreenUtils.isPad(this)) {
            if (!ScreenUtils.isHorizontalScreen(this)) {
                cpColor.setImageDrawable(getResources().getDrawable(R.drawable.rgb_pad));
                cpTemp.setImageDrawable(getResources().getDrawable(R.drawable.color_temp_pad));
            } else {
                cpColor.setImageDrawable(getResources().getDrawable(R.drawable.rgb));
                cpTemp.setImageDrawable(getResources().getDrawable(R.drawable.color_temp));
            }
        }


        // Page order is colour 0, temperature 1, disco 2, matching the indices used by the tab
        // clicks in onClick; an offscreen limit of 3 keeps all three pages alive.
        pageViews.clear();
        pageViews.add(cpColor);
        pageViews.add(cpTemp);
        pageViews.add(llDisco);
        MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(pageViews);
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(mAdapter);
        FixedSpeedScroller scroller = null;
        // Reflection swaps ViewPager's private mScroller for a FixedSpeedScroller; if any step
        // throws, the default scroller stays and scroller remains null, so no duration is set.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new FixedSpeedScroller(pager.getContext(),
                    new AccelerateInterpolator());
            mScroller.set(pager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pager.setCurrentItem(0);
        if (scroller != null) {
            // Once the first page is selected, later tab switches animate over 100 ms.
            scroller.setmDuration(100);
        }


        lampDevice = (AppDevices) getIntent().getSerializableExtra("device");
        groupId = getIntent().getIntExtra("groupId", 0);

        isCreateScene = getIntent().getIntExtra("isCreateScene", 0);
        // Without a device the screen shows a toast and stops here: no listeners are installed and
        // setBrightFlag stays false, so delayed refreshes do nothing.
        if (lampDevice == null) {
            ToastUtils.show(this, "device error");
            return;
        }
        lastProgress = lampDevice.getBright();
        tvTitle.setText(lampDevice.getName());
        tvName.setText(lampDevice.getName());
        tvBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf(lampDevice.getBright())));
        iBtnRight.setVisibility(View.GONE);
        // Colour-temperature-only lamps hide the colour and disco tabs, and the click on the
        // temperature tab goes through onClick to page 1; disco listeners are wired only for other
        // lamps.
        if (DeviceTypeUtils.isColorTemp(lampDevice)) {
            tvColor.setVisibility(View.GONE);
            tvDisco.setVisibility(View.GONE);
            tvColorTemp.performClick();

        } else {
            // The disco switch starts checked when getColorClp is non-zero.
            if (lampDevice.getColorClp() == 0) {
                cbDisco.setChecked(false);
            } else {
                cbDisco.setChecked(true);
            }

            // Checking the switch only changes its state; commands go out when it is unchecked
            // (speed reset to 0 and disco stopped) or from the speed control.
            cbDisco.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        cbDisco.setChecked(true);
                    } else {
                        cbDisco.setChecked(false);
                        discoPicker.setProgress(0);
                        stopDisco();
                    }
                }
            });

            discoPicker.setOnTextFinishListener(new DiscoProgressControlView.OnCirqueProgressChangeListener() {
                @Override
                public void onChangeEnd(int max, int min, int progress) {
                    if (progress == 0) {
                        cbDisco.setChecked(false);
                        stopDisco();
                    } else {
                        cbDisco.setChecked(true);
                        doDisco(progress);
                    }
                }

                @Override
                public void onChange(int max, int min, int progress) {

                }
            });
        }

        // State 1 shows power on at the stored brightness; any other state shows the slider at 0.
        if (lampDevice.getState() == 1) {
            cbPower.setChecked(true);
            cbPower.setButtonDrawable(R.drawable.btn_open);
            sbLevel.setProgress(lampDevice.getBright());
            tvBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf(lampDevice.getBright())));
        } else {
            sbLevel.setProgress(0);
            cbPower.setChecked(false);
            cbPower.setButtonDrawable(R.drawable.btn_close);
            tvBright.setText(getString(R.string.bright) + " 0%");
        }

        // Listeners are attached only after the initial widget values are set, so those
        // setProgress calls reach no listener.
        setBrightFlag = true;
        setEvent();


    }

    /**
     * Swaps the wheel images by orientation for every device, without the pad check used in
     * initView.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!ScreenUtils.isHorizontalScreen(this)) {
            cpColor.setImageDrawable(getResources().getDrawable(R.drawable.rgb_pad));
            cpTemp.setImageDrawable(getResources().getDrawable(R.drawable.color_temp_pad));
        } else {
            cpColor.setImageDrawable(getResources().getDrawable(R.drawable.rgb));
            cpTemp.setImageDrawable(getResources().getDrawable(R.drawable.color_temp));
        }
    }


    private void initReceiver() {
        dataReceiver = new DataReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_device_add");
        intentFilter.addAction("action_device_online");
        intentFilter.addAction("ac_dvc_sta_chg");
        intentFilter.addAction("act_grp_rep");
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(dataReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(dataReceiver, intentFilter);
        }
    }


    private void setEvent() {
        sbLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // During a drag a level is sent at most once per 500 ms, while the label follows
                // every change; changes at 0, 200 and 600 ms send levels at 0 and 600 only.
                if (onTouchFlag) {
                    long timeTwo = System.currentTimeMillis();
                    long timeResult = timeTwo - timeone;
                    if (timeResult > 500) {
                        Log.e("error===", "拖动发送请求");
                        timeone = timeTwo;
                        SerialHandler.getInstance().setDeviceLevel(lampDevice.getDvcNum(), progress);
                    }
                    tvBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf(progress)));
                    Log.e("tvBright.setText", "onProgressChanged" + ColorUtils.formatBrigntness(Double.valueOf(progress)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A touch stops delayed refreshes from overwriting the slider until the release
                // timer sets setBrightFlag again.
                onTouchFlag = true;
                setBrightFlag = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Release always sends the final level, even inside the 500 ms window, and sets
                // the power icon from it: 0 shows off, anything else on.
                lastProgress = seekBar.getProgress();
                onTouchFlag = false;
                tvBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf(seekBar.getProgress())));
                Log.e("tvBright.setText", "onStopTrackingTouch" + ColorUtils.formatBrigntness(Double.valueOf(seekBar.getProgress())));
                if (seekBar.getProgress() == 0) {
                    cbPower.setChecked(false);
                    cbPower.setButtonDrawable(R.drawable.btn_close);
                } else {
                    cbPower.setChecked(true);
                    cbPower.setButtonDrawable(R.drawable.btn_open);
                }
                SerialHandler.getInstance().setDeviceLevel(lampDevice.getDvcNum(), seekBar.getProgress());
                TimerTask tt = new TimerTask() {

                    @Override
                    public void run() {
                        setBrightFlag = true;
                    }
                };
                // Touch start cleared the flag, so a release normally schedules this timer, which
                // turns refreshes back on three seconds later.
                if (!setBrightFlag) {
                    handler.postDelayed(tt, 3000);
                }


            }
        });


        // Only completed colour picks send commands; the move callbacks of both wheels do nothing.
        cpColor.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color, int value, String[] coord) {
                doColor(color, value, coord);
            }

            @Override
            public void onMoveColor(int color, int value, int state) {

            }
        });

        cpTemp.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color, int value, String[] coord) {
                doTemp(color, value, coord);
            }

            @Override
            public void onMoveColor(int color, int value, int state) {
            }
        });

        // The CheckBox has already toggled when this runs, so isChecked is the new state; clearing
        // onTouchFlag keeps the setProgress calls below from sending a level.
        cbPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTouchFlag = false;
                if (cbPower.isChecked()) {//关~~~>开
                    cbPower.setChecked(true);
                    cbPower.setButtonDrawable(R.drawable.btn_open);
                    // Power on puts lastProgress back on the slider and in the label.
                    sbLevel.setProgress(lastProgress);
                    tvBright.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf(lastProgress)));

                    SerialHandler.getInstance().setDeviceSwitchState(lampDevice.getDvcNum(), 1);
                } else {//开~~~>关
                    cbPower.setChecked(false);
                    cbPower.setButtonDrawable(R.drawable.btn_close);
                    SerialHandler.getInstance().setDeviceSwitchState(lampDevice.getDvcNum(), 0);
                    sbLevel.setProgress(0);
                    tvBright.setText(getString(R.string.bright) + " 0%");
                }
            }
        });
    }

    /**
     * Each tab shows its pager page and marks itself selected; the AduroSmart style changes
     * backgrounds only, the other style also sets text colours.
     */
    @OnClick({R.id.btn_back, R.id.tv_color, R.id.tv_color_temp, R.id.tv_disco})
    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_color:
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
     * Converts the picked colour to CIE xy and sends both coordinates scaled by 65535 and
     * truncated, e.g. x = 0.7 becomes 45874.
     */
    private void doColor(int color, int value, String[] coord) {
        //将颜色转化为hsv
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float fh = hsv[0];
        float fs = hsv[1];
        float fv = hsv[2];
        //将rgb颜色转化为xy色坐标
        float[] xy = PHUtilities.calculateXYFromRGB(Color.red(color), Color.green(color), Color.blue(color), "");
        //将xy颜色值转化为真实设备可识别颜色值
        if (AppUtils.isUseNewColorDisc()) {
            // The new colour disc path also sends the wheel coordinates and value, with 1 as the
            // mode, whereas doTemp sends 0 with zero xy.
            SerialHandler.getInstance().controlColor(1, new int[]{lampDevice.getDvcNum()}, coord[0], coord[1], 1, value, (int) (xy[0] * 65535), (int) (xy[1] * 65535));
        } else {
            SerialHandler.getInstance().setDeviceColor(lampDevice.getDvcNum(), 1, (int) (xy[0] * 65535), (int) (xy[1] * 65535));
        }
        LogZS.e(TAG, "颜色值：" + (int) (xy[0] * 65535) + (int) (xy[1] * 65535));

    }

    /**
     * Colour temperature sends the wheel value: through controlColor with mode 0 and zero xy on
     * the new disc, or directly through setColorTemperature otherwise.
     */
    private void doTemp(int color, int value, String[] coord) {
        if (AppUtils.isUseNewColorDisc()) {
            SerialHandler.getInstance().controlColor(1, new int[]{lampDevice.getDvcNum()}, coord[0], coord[1], 0, value, 0, 0);
        } else {
            SerialHandler.getInstance().setColorTemperature(lampDevice.getDvcNum(), value);
        }
        LogZS.e(TAG, "色温值：" + value);
    }

    /**
     * Packs the low byte of the hue into the high byte and the low byte of the saturation into the
     * low byte, e.g. hue 0x12 and sat 0x34 give 0x1234 (4660), and sends it with the speed.
     */
    private void doDisco(int progress) {
        int sat = lampDevice.getColorSat() & 0xff;
        int hue = lampDevice.getColorHue() & 0xff;
        int saturation = (hue << 8) | sat;
        SerialHandler.getInstance().disco(lampDevice.getDvcNum(), progress, saturation);
    }

    private void stopDisco() {
        SerialHandler.getInstance().discoStop(lampDevice.getDvcNum());
    }


    /**
     * Unregisters the receiver registered in initReceiver, so no broadcast reaches the destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(dataReceiver);
    }
}
