/*
 * Shows one lamp's controls while a scene is being built or edited, and sends each change straight
 * to the lamp through the SerialHandler singleton. Each change is also copied into the matching
 * entry of the shared Config.AddSceneDeviceList. The lamp and a select-mode flag come from the
 * launching Intent, and initView fills the title, power and brightness controls from them before
 * setEvent attaches the listeners. A three-page pager holds the colour wheel, the
 * colour-temperature wheel and the disco view, and the tab clicks pick the page. A colour or a
 * temperature is stored in the scene entry in place of the other, with the unused fields zeroed.
 */
package com.calvilia.megaman.home.room.scene;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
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
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.utils.ColorUtils;
import com.calvilia.megaman.utils.CompatUtils;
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

/**
 * Doubles as the click handler for the tab and back views, which the view binding routes to
 * onClick.
 */
public class LampControlSceneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_lamp)
    TextView tvName;
    @BindView(R.id.cb_power)
    CheckBox cbPower;
    @BindView(R.id.sb_lamp)
    SeekBar sbLevel;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.ll_ctrl)
    LinearLayout llCtrl;
    @BindView(R.id.tv_color_temp)
    TextView tvColorTemp;
    @BindView(R.id.tv_disco)
    TextView tvDisco;
    @BindView(R.id.color_picker)
    ColorPickerView cpColor;
    @BindView(R.id.temp_picker)
    ColorPickerView cpTemp;
    @BindView(R.id.tv_title_v4)
    TextView tvTitle;
    @BindView(R.id.tv_done)
    View iBtnRight;
    @BindView(R.id.btn_back)
    ImageButton iBtnLeft;
    @BindView(R.id.tv_bright)
    TextView tvBright;
    @BindView(R.id.disco_picker)
    DiscoProgressControlView discoPicker;
    @BindView(R.id.cb_disco)
    SwitchButton cbDisco;
    @BindView(R.id.v_disco)
    View vDisco;

    private static final String TAG = "LampControlSceneActivity";

    @BindView(R.id.pager)
    ViewPagerSlideEmpty pager;
    /**
     * Brightness to restore when power is switched back on; updated when a seek-bar drag ends and
     * seeded from the device when it starts out on.
     */
    private int lastProgress = 0;

    /**
     * Lamp whose state is shown and changed; every SerialHandler call and scene-list lookup is
     * keyed by its getDvcNum().
     */
    AppDevices lampDevice;
    /**
     * Time in milliseconds of the last level command sent while dragging; it throttles
     * onProgressChanged.
     */
    private long timeone = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamp_ctrl_new);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Page order matters: the tab handlers in onClick select index 0 for colour, 1 for temperature
     * and 2 for disco.
     */
    List<View> pageViews = new ArrayList<>();
    /**
     * When true, user edits also raise Config.isChangeDevice.
     */
    boolean selectMode = false;

    /**
     * Runs after ButterKnife.bind, so every bound field and the tab click listeners already exist
     * when it starts.
     */
    @Override
    public void initView() {
        pageViews.clear();
        pageViews.add(cpColor);
        pageViews.add(cpTemp);
        pageViews.add(vDisco);
        MyViewPagerAdapter myViewPager = new MyViewPagerAdapter(pageViews);
        // A limit of 3 keeps all three pages alive, so each picker's listener and state survive
        // tab switches.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(myViewPager);

        FixedSpeedScroller scroller = null;
        try {
            // Reflection puts a FixedSpeedScroller into ViewPager's private mScroller field, so
            // tab changes animate with an accelerating interpolator over the 100 ms duration set
            // below.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new FixedSpeedScroller(pager.getContext(), new AccelerateInterpolator());
            mScroller.set(pager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pager.setCurrentItem(0);
        scroller.setmDuration(100);


        // The Intent is expected to carry the lamp as a Serializable under "device" and the
        // select-mode flag under "isSelect".
        lampDevice = (AppDevices) getIntent().getExtras().getSerializable("device");
        selectMode = getIntent().getExtras().getBoolean("isSelect");
        // Returning here skips setEvent, so no brightness, colour, temperature or power listener
        // gets attached.
        if (lampDevice == null) {
            ToastUtils.show(this, "device error");
            return;
        }
        LogZS.e(TAG, lampDevice.toString());
        tvTitle.setText(lampDevice.getName());
        tvName.setText(lampDevice.getName());
        tvBright.setText(getString(R.string.bright)+" "+ ColorUtils.formatBrigntness(Double.valueOf(lampDevice.getBright())));
        iBtnRight.setVisibility(View.GONE);
        // A temperature-only lamp hides the colour and disco tabs and opens on the temperature
        // page.
        if (DeviceTypeUtils.isColorTemp(lampDevice)) {
            //Only support temp
            tvColor.setVisibility(View.GONE);
            tvDisco.setVisibility(View.GONE);
            // performClick goes through the click listener attached at bind time, which runs
            // onClick and switches the pager to page 1.
            tvColorTemp.performClick();
        } else {
            // The switch takes its start state from the stored disco value (non-zero means on)
            // before its listener is attached, so opening the screen never sends a disco stop.
            if (lampDevice.getColorClp() == 0) {
                cbDisco.setChecked(false);
            } else {
                cbDisco.setChecked(true);
            }
            // Turning the switch off also sets the disco picker back to 0 and stops disco on the
            // lamp; turning it on only sets the switch and sends nothing.
            cbDisco.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                    if (isChecked) {
                        cbDisco.setChecked(true);
                    } else {
                        cbDisco.setChecked(false);
                        discoPicker.setProgress(0);
                        stopDisco();
                    }
                }
            });
            // Only the end of a picker gesture acts: progress 0 turns the switch off and stops
            // disco, and any other value turns it on and starts disco with that progress.
            discoPicker.setOnTextFinishListener(new DiscoProgressControlView.OnCirqueProgressChangeListener() {
                public void onChangeEnd(int max, int min, int progress) {
                    if (selectMode){
                        Config.isChangeDevice=true;
                    }
                    if (progress == 0) {
                        cbDisco.setChecked(false);
                        stopDisco();
                    } else {
                        cbDisco.setChecked(true);
                        doDisco(progress);
                    }
                }

                public void onChange(int max, int min, int progress) {

                }
            });
        }

        // State 1 means on; any other value shows the lamp as off with the bar and label at 0.
        if (lampDevice.getState() == 1) {
            cbPower.setChecked(true);
            cbPower.setButtonDrawable(R.drawable.btn_open);
            sbLevel.setProgress(lampDevice.getBright());
            // A stored brightness of 0 on a powered lamp is labelled as 1, so the label never
            // reads as off while the switch shows on.
            tvBright.setText(getString(R.string.bright)+" "+ ColorUtils.formatBrigntness(Double.valueOf(lampDevice.getBright()==0?1:lampDevice.getBright())));
            lastProgress = lampDevice.getBright();
        } else {
            sbLevel.setProgress(0);
            cbPower.setChecked(false);
            cbPower.setButtonDrawable(R.drawable.btn_close);
            tvBright.setText(getString(R.string.bright)+" "+"0%");
        }
        setEvent();
    }


    /**
     * Attaches the brightness, colour, temperature and power listeners; it is only reached once a
     * lamp is known.
     */
    private void setEvent() {
        sbLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, at most one level command is sent per 500 ms. The label and
                // scene entry still follow every progress value. For example, with timeone at
                // 1000, a change at 1300 sends nothing and a change at 1600 sends and moves
                // timeone to 1600.
                long time = System.currentTimeMillis();
                if (time - timeone > 500) {
                    Log.e("error===", "拖动发送请求");
                    timeone = time;
                    SerialHandler.getInstance().setDeviceLevel(lampDevice.getDvcNum(), progress);
                }
                tvBright.setText(getString(R.string.bright)+" "+ ColorUtils.formatBrigntness(Double.valueOf(progress)));
                Log.e("tvBright.setText","onProgressChanged"+ColorUtils.formatBrigntness(Double.valueOf(progress)));
                /**
                 * 同步
                 */
                for (int i=0;i<Config.AddSceneDeviceList.size();i++){
                    // Only the first entry with the same device number is updated; if the lamp is
                    // not in the list, nothing is stored.
                    if (lampDevice.getDvcNum()==Config.AddSceneDeviceList.get(i).getDvcNum()){
                        Config.AddSceneDeviceList.get(i).setBright(progress);
                        break;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only a finished drag counts as a change; the intermediate progress calls do not
                // raise the flag.
                if (selectMode){
                    Config.isChangeDevice=true;
                }
                // Saving here lets the power switch bring back this level after an off/on cycle.
                lastProgress = seekBar.getProgress();
                tvBright.setText(getString(R.string.bright)+" "+ ColorUtils.formatBrigntness(Double.valueOf(seekBar.getProgress())));
                Log.e("tvBright.setText","onStopTrackingTouch"+ColorUtils.formatBrigntness(Double.valueOf(seekBar.getProgress())));
                // Dragging to 0 shows the lamp as off, and any other value shows it as on. The
                // switch is only redrawn, because no switch-state command is sent.
                if (seekBar.getProgress() == 0) {
                    cbPower.setChecked(false);
                    cbPower.setButtonDrawable(R.drawable.btn_close);
                } else {
                    cbPower.setChecked(true);
                    cbPower.setButtonDrawable(R.drawable.btn_open);
                }
                // Sent regardless of the 500 ms throttle, so the lamp always ends at the released
                // position even if the last drag steps were skipped.
                SerialHandler.getInstance().setDeviceLevel(lampDevice.getDvcNum(), seekBar.getProgress());
                /**
                 * 同步
                 */
                for (int i=0;i<Config.AddSceneDeviceList.size();i++){
                    if (lampDevice.getDvcNum()==Config.AddSceneDeviceList.get(i).getDvcNum()){
                        Config.AddSceneDeviceList.get(i).setBright(lastProgress);
                        break;
                    }
                }
            }
        });

        // The first value is used as a packed ARGB colour int by doColor; the string array is not
        // read. Moves during the drag send nothing.
        cpColor.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {
            public void onColorChanged(int r, int g, String[] b) {
                doColor(r, g);
                if (selectMode){
                    Config.isChangeDevice=true;
                }
            }

            public void onMoveColor(int r, int g, int b) {

            }
        });
        cpTemp.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {
            public void onColorChanged(int r, int g, String[] b) {
                doTemp(r, g);
                if (selectMode){
                    Config.isChangeDevice=true;
                }
            }

            public void onMoveColor(int r, int g, int b) {

            }
        });

        // A CheckBox flips its checked state before its click listener runs, so isChecked() here
        // is already the new state chosen by the tap.
        cbPower.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (selectMode){
                    Config.isChangeDevice=true;
                }
                if (cbPower.isChecked()) {
                    cbPower.setChecked(true);
                    cbPower.setButtonDrawable(R.drawable.btn_open);
                    SerialHandler.getInstance().setDeviceSwitchState(lampDevice.getDvcNum(), 1);
                    // The bar is restored to lastProgress first; when that was 0, lastProgress
                    // becomes 1, so the bar stays at 0 while the label shows the formatted value
                    // of 1.
                    sbLevel.setProgress(lastProgress);
                    if (lastProgress == 0) {
                        lastProgress = 1;
                    }
                    tvBright.setText(getString(R.string.bright)+" "+ ColorUtils.formatBrigntness(Double.valueOf(lastProgress)));
                    /**
                     * 同步
                     */
                    for (int i=0;i<Config.AddSceneDeviceList.size();i++){
                        if (lampDevice.getDvcNum()==Config.AddSceneDeviceList.get(i).getDvcNum()){
                            Config.AddSceneDeviceList.get(i).setState(1);
                            break;
                        }
                    }
                } else {
                    cbPower.setChecked(false);
                    cbPower.setButtonDrawable(R.drawable.btn_close);
                    SerialHandler.getInstance().setDeviceSwitchState(lampDevice.getDvcNum(), 0);
                    sbLevel.setProgress(0);
                    tvBright.setText(getString(R.string.bright)+" "+"0%");
                    /**
                     * 同步
                     */
                    for (int i=0;i<Config.AddSceneDeviceList.size();i++){
                        if (lampDevice.getDvcNum()==Config.AddSceneDeviceList.get(i).getDvcNum()){
                            Config.AddSceneDeviceList.get(i).setState(0);
                            break;
                        }
                    }
                }
            }
        });
    }


    /**
     * Each tab moves the pager to its page and marks itself selected while the other two are shown
     * unselected.
     */
    @OnClick({R.id.tv_color, R.id.tv_color_temp, R.id.tv_disco, R.id.btn_back})
    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_color:
                pager.setCurrentItem(0);
                // The two branches use different drawables; only the non-AduroSmart style also
                // recolours the tab text, white for the selected tab and grey for the others.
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
            default:
                break;
        }
    }

    /**
     * Turns the picked ARGB colour into CIE xy coordinates with the Hue SDK, sends them to the
     * lamp, and stores them in the scene entry.
     */
    private void doColor(int color, int value) {
        float[] HSV = new float[3];
        Color.colorToHSV(color, HSV);
        float hue = HSV[0];
        float sat = HSV[1];
        float brigntness = HSV[2];
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Only the red, green and blue channels feed the conversion; the HSV values above take no
        // part in it.
        float[] xy = PHUtilities.calculateXYFromRGB(r, g, b, "");
        // Each coordinate in 0..1 is scaled to 0..65535 and truncated, e.g. x = 0.5 gives (int)
        // 32767.5 = 32767.
        SerialHandler.getInstance().setDeviceColor(lampDevice.getDvcNum(), 1, (int) (xy[0] * 65535), (int) (xy[1] * 65535));
        /**
         * 同步
         */
        for (int i=0;i<Config.AddSceneDeviceList.size();i++){
            if (lampDevice.getDvcNum()==Config.AddSceneDeviceList.get(i).getDvcNum()){
                Config.AddSceneDeviceList.get(i).setColorX((int) (xy[0] * 65535));
                Config.AddSceneDeviceList.get(i).setColorY((int) (xy[1] * 65535));
                // Temperature is zeroed, so the scene entry carries a colour and no colour
                // temperature.
                Config.AddSceneDeviceList.get(i).setTemp(0);
                Log.e("addDVCToScene=",Config.AddSceneDeviceList.get(i).toString());
                break;
            }
        }
        LogZS.e(TAG, "颜色值：" + (int) (xy[0] * 65535) + (int) (xy[1] * 65535));
    }


    /**
     * Only the second picker value is sent and stored as the colour temperature; the first is
     * ignored.
     */
    private void doTemp(int r, int g) {
        SerialHandler.getInstance().setColorTemperature(lampDevice.getDvcNum(), g);
        LogZS.e(TAG, "色温值：" + g);
        /**
         * 同步色温
         */
        for (int i=0;i<Config.AddSceneDeviceList.size();i++){
            if (lampDevice.getDvcNum()==Config.AddSceneDeviceList.get(i).getDvcNum()){
                Config.AddSceneDeviceList.get(i).setTemp(g);
                // The xy colour is zeroed, the reverse of doColor, so the entry carries only the
                // temperature.
                Config.AddSceneDeviceList.get(i).setColorX(0);
                Config.AddSceneDeviceList.get(i).setColorY(0);
                break;
            }
        }
    }

    /**
     * Packs the lamp's stored hue and saturation into one value, sends it with the picker progress
     * as a disco command, and stores the packed value in the scene entry.
     */
    private void doDisco(int progress) {
        int mixColorClp = 0;
        // Hue's low byte becomes the high byte and saturation's low byte the low byte, e.g. hue
        // 0x12 and sat 0x34 give 0x1234. The packed value comes from the stored device fields, not
        // from the pickers on this screen.
        mixColorClp |= (lampDevice.getColorHue() & 0xFF);
        mixColorClp = (mixColorClp << 8) | (lampDevice.getColorSat() & 0xFF);

        SerialHandler.getInstance().disco(lampDevice.getDvcNum(), progress, mixColorClp);
        /**
         * 同步
         */
        for (int i=0;i<Config.AddSceneDeviceList.size();i++){
            if (lampDevice.getDvcNum()==Config.AddSceneDeviceList.get(i).getDvcNum()){
                // Storing a non-zero value here is what makes the disco switch start out on when
                // this lamp is opened again from the scene list.
                Config.AddSceneDeviceList.get(i).setColorClp(mixColorClp);
                break;
            }
        }

    }

    /**
     * Sends the stop command and clears the scene entry's stored disco value.
     */
    private void stopDisco() {
        SerialHandler.getInstance().discoStop(lampDevice.getDvcNum());
        for (int i=0;i<Config.AddSceneDeviceList.size();i++){
            if (lampDevice.getDvcNum()==Config.AddSceneDeviceList.get(i).getDvcNum()){
                Config.AddSceneDeviceList.get(i).setColorClp(0);
                break;
            }
        }
    }

    /**
     * Only calls the superclass; the bindings are not unbound here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
