/*
 * Shows the control screen for one lamp: a power switch, a brightness slider, and a three-page
 * pager holding a colour picker, a colour-temperature picker and a disco panel, each turning user
 * input into SerialHandler commands addressed by the device number. The device arrives as a
 * Serializable argument through newInstance, is read back in onCreate, and must be present before
 * onCreateView runs initViews. Broadcasts update the UI: a device status change schedules a
 * delayed reload through the handler, and a group report sets the switch and slider directly.
 * setBrightFlag and onTouchFlag are shared by the slider listener, the delayed handler message and
 * the power switch, so a reload from stored data does not overwrite the slider during a drag or
 * for three seconds after release. The receiver registered while building the view is unregistered
 * in onDestroyView.
 */
package com.calvilia.megaman.home.room.device.lampplug;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.adapter.FixedSpeedScroller;
import com.calvilia.megaman.adapter.MyViewPagerAdapter;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.base.BaseHandler;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.utils.ColorUtils;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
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
import java.util.TimerTask;

public class LampControllerFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG ="LampControllerFragment";
    @BindView(R.id.tv_lamp)
    TextView tvName;

    @BindView(R.id.cb_power)
    SwitchButton cbPower;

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
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.disco_picker)
    DiscoProgressControlView discoPicker;
    @BindView(R.id.cb_disco)
    SwitchButton cbDisco;
    @BindView(R.id.ll_disco)
    LinearLayout llDisco;
    @BindView(R.id.pager)
    ViewPagerSlideEmpty pager;
    /**
     * Slider value at the moment the user released it.
     */
    private int lastProgress = 0;
    /**
     * True from the start of a drag until the power switch or a handler refresh clears it; only
     * while true does a slider change send a level command.
     */
    private boolean onTouchFlag = false;
    /**
     * Time of the last level command sent during a drag, used to allow at most one send per 500
     * ms.
     */
    private long timeone = 0;

    DataReceiver receiver;
    private int isCreateScene = 0;
    private int groupId = 0;
    List<View> pageViews = new ArrayList<>();

    private AppDevices device;
    /**
     * While false, handler refreshes are ignored; cleared when a drag starts and set back by a
     * timer three seconds after release.
     */
    private boolean setBrightFlag;

    /**
     * Receives what=0 messages posted from the receiver's timer and routes them to handleMsg.
     */
    private final MyHandler handler =new MyHandler(LampControllerFragment.this);


    /**
     * Forwards each message to the fragment given to BaseHandler, which lets this static class
     * reach the fragment's private handleMsg.
     */
    private static class MyHandler extends BaseHandler<LampControllerFragment> {
        public MyHandler(LampControllerFragment t) {
            super(t);
        }

        @Override
        public void handleMsg(LampControllerFragment t, Message msg) {
            t.handleMsg(msg);
        }
    }

    /**
     * Only message 0 is handled: it re-reads the device from DataUtils by its number and shows the
     * stored brightness, or 0 when the power switch is off. Nothing happens while setBrightFlag is
     * false, so a value the user just set is kept. onTouchFlag is cleared first so the setProgress
     * call here does not send a level command back to the device.
     */
    private void handleMsg(Message msg){
        switch (msg.what){
            case 0:
                if(setBrightFlag && getView() != null){
                    onTouchFlag=false;
                    device=DataUtils.getDvcById(device.getDvcNum());
                    if(cbPower.isChecked()) {
                        sbLevel.setProgress(device.getBright());
                        tvRoomName.setText(getString(R.string.bright) +" "+ ColorUtils.formatBrigntness((double) device.getBright()));
                    }
                    else {
                        sbLevel.setProgress(0);
                        tvRoomName.setText(getString(R.string.bright) +" 0%");
                    }
                    Log.e("tvRoomName.setText","handle"+ColorUtils.formatBrigntness((double) device.getBright()));
                }
                break;

        }
    }




    /**
     * Stores the device under the key "device", the same key onCreate reads.
     */
    public static LampControllerFragment newInstance(AppDevices device) {
        Bundle args = new Bundle();
        args.putSerializable("device", device);
        LampControllerFragment fragment = new LampControllerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments set, device keeps its default value.
        Bundle args = getArguments();
        if (args != null) {
            device =  (AppDevices) args.getSerializable("device");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lamp_ctrl, container, false);
        // Binding must happen before initViews, which uses every bound view.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * Registers the receiver, builds the pager, then sets up the controls by device type and
     * current state. setEvent runs last, so the initial setChecked and setProgress calls on the
     * power switch and slider happen before their listeners exist and send no commands.
     */
    void initViews() {
        initReceiver();
        pageViews.clear();
        pageViews.add(cpColor);
        pageViews.add(cpTemp);
        pageViews.add(llDisco);
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(pageViews);
        // A limit of 3 covers all three pages, so none is destroyed when switching tabs.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);// 设置适配器
        FixedSpeedScroller scroller = null;
        // Replaces ViewPager's private mScroller field by reflection with a FixedSpeedScroller
        // using an accelerating interpolator; its duration is then set to 100 ms so tab switches
        // animate quickly.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new FixedSpeedScroller(pager.getContext(), new AccelerateInterpolator());
            mScroller.set(pager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pager.setCurrentItem(0);// 设置当前item
        scroller.setmDuration(100);// 设置滚动时间

        tvName.setText(device.getName());
        tvRoomName.setText(getString(R.string.bright) +" "+ ColorUtils.formatBrigntness((double) device.getBright()));
        // Colour-temperature-only devices hide the colour and disco tabs and open the temperature
        // page by clicking its tab, which reaches onClick through the click binding; the disco
        // listeners are never attached for them.
        if (DeviceTypeUtils.isColorTemp(device)) {
            tvColor.setVisibility(View.GONE);
            tvDisco.setVisibility(View.GONE);
            tvColorTemp.performClick();
        } else {
            // The disco switch starts checked when getColorClp is non-zero.
            if (device.getColorClp() == 0) {
                cbDisco.setChecked(false);
            } else {
                cbDisco.setChecked(true);
            }
            // Turning the switch off resets the picker to 0 and sends discoStop; turning it on
            // sends nothing, as a disco starts only when a picker value is chosen.
            cbDisco.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(com.calvilia.megaman.widget.SwitchButton view, boolean isChecked) {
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

                // A final value of 0 means stop: the switch is unchecked and discoStop sent; any
                // other value checks the switch and starts disco with that value.
                @Override
                public void onChangeEnd(int code, int time, int progress) {
                    if (progress == 0) {
                        cbDisco.setChecked(false);
                        stopDisco();
                        return;
                    }
                    cbDisco.setChecked(true);
                    doDisco(progress);
                }

                @Override
                public void onChange(int code, int time, int progress) {

                }
            });
        }



        // State 1 means on and shows the stored brightness; otherwise slider and label show 0
        // while the stored brightness is left as it is.
        if (device.getState() == 1) {
            cbPower.setChecked(true);
            sbLevel.setProgress(device.getBright());
            tvRoomName.setText(getString(R.string.bright)+" "+ ColorUtils.formatBrigntness((double) device.getBright()));
        } else {
            sbLevel.setProgress(0);
            cbPower.setChecked(false);
            tvRoomName.setText(getString(R.string.bright)+" 0%");
        }
        // Handler refreshes are allowed from here on.
        setBrightFlag=true;
        setEvent();
    }

    /**
     * Registers on the activity, so onDestroyView must unregister from the same activity. Only the
     * status-change and group-report actions are acted on; the other two reach onReceive and match
     * no case.
     */
    private void initReceiver() {
        receiver = new DataReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_device_add");
        filter.addAction("action_device_online");
        filter.addAction("ac_dvc_sta_chg");
        filter.addAction("act_grp_rep");
        getActivity().registerReceiver(receiver, filter);
    }


    private void stopDisco() {
        SerialHandler.getInstance().discoStop(device.getDvcNum());
    }

    /**
     * Packs hue into the high byte and saturation into the low byte, each masked to 8 bits: hue
     * 200 and saturation 100 give 200 << 8 | 100 = 51300, sent together with the picker value.
     */
    private void doDisco(int progress) {
        //饱和度和色相代表颜色值
        int temp = (device.getColorHue()&0xff)<<8 | (device.getColorSat() & 0xff);
        SerialHandler.getInstance().disco(device.getDvcNum(), progress, temp);
    }

    private void setEvent() {

        // fromUser is ignored; onTouchFlag decides instead. During a drag a level command goes out
        // only after more than 500 ms since the last: with timeone at 1000, a change at 1300 only
        // updates the label, one at 1600 sends and moves timeone to 1600.
        sbLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {

                if(onTouchFlag){
                    /*当用户拖动屏幕时，而且距离上次间隔超过500毫秒*/
                    long timetwo = System.currentTimeMillis();
                    long timespace = timetwo - timeone;
                    if(timespace > 500){//超过500毫秒就执行
                        Log.e("error===", "拖动发送请求");
                        timeone = timetwo;
                        SerialHandler.getInstance().setDeviceLevel(device.getDvcNum(), progress);
                    }
                    tvRoomName.setText(getString(R.string.bright) +" "+ ColorUtils.formatBrigntness((double) progress));
                    Log.e("tvRoomName.setText","onProgressChanged"+ColorUtils.formatBrigntness((double) progress));
                }
            }

            // Clearing setBrightFlag blocks pending handler refreshes for the whole drag.
            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                onTouchFlag = true;
                setBrightFlag=false;
            }

            // The final level is always sent, since throttled changes may have skipped it, and the
            // power switch is set to match: 0 unchecks it, anything else checks it. The handler
            // restores setBrightFlag after 3000 ms, so a refresh arriving inside
            // that window is dropped and the released value stays.
            @Override
            public void onStopTrackingTouch(SeekBar bar) {

                lastProgress = bar.getProgress();
                tvRoomName.setText(getString(R.string.bright)+" "+ ColorUtils.formatBrigntness((double) bar.getProgress()));
                Log.e("tvRoomName.setText","onStopTrackingTouch"+ColorUtils.formatBrigntness((double) bar.getProgress()));
                if(bar.getProgress() == 0){
                    cbPower.setChecked(false);
                }else{
                    cbPower.setChecked(true);
                }

                SerialHandler.getInstance().setDeviceLevel(device.getDvcNum(), bar.getProgress());
                final TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        setBrightFlag=true;
                    }
                };
                if(!setBrightFlag) {
                    handler.postDelayed(task, 3000);
                }
            }
        });

        // Colour changes go to doColor; temperature changes go to doTemp with the picker's value;
        // movement callbacks do nothing.
        cpColor.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color, int value, String[] colorValues) {
                doColor(color, value);
            }

            @Override
            public void onMoveColor(int id, int x, int y) {

            }

        });
        cpTemp.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color, int value, String[] colorValues) {
                doTemp(color, value);
            }

            @Override
            public void onMoveColor(int id, int x, int y) {

            }
        });
        // Clearing onTouchFlag first keeps the setProgress(0) below from also sending a level
        // command. Switching on sends state 1 but leaves the slider where it was.
        cbPower.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(com.calvilia.megaman.widget.SwitchButton view, boolean isChecked) {
                onTouchFlag=false;
                if (isChecked) {

                    SerialHandler.getInstance().setDeviceSwitchState(device.getDvcNum(), 1);
                } else {

                    SerialHandler.getInstance().setDeviceSwitchState(device.getDvcNum(), 0);
                    sbLevel.setProgress(0);
                    tvRoomName.setText(getString(R.string.bright)+" 0%");
                }
            }
        });

    }

    //rgb
    private void doColor(int color, int value) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float h = hsv[0];
        float s = hsv[1];
        float v = hsv[2];
        // Converts the RGB colour to xy with PHUtilities and scales each coordinate from 0..1 to
        // 0..65535 by truncation, so 0.5 becomes 32767.
        float[] xy = PHUtilities.calculateXYFromRGB(Color.red(color), Color.green(color), Color.blue(color), "");
        int x = (int) (xy[0] * 65535.0f);
        int y = (int) (xy[1] * 65535.0f);

        SerialHandler.getInstance().setDeviceColor(device.getDvcNum(), 1, x, y);
        LogZS.e(TAG, "颜色值："
                 +x
                 +y);
    }

    //色温
    private void doTemp(int color, int value) {
        // Only the picker's value is sent as the colour temperature; the colour argument is not
        // used.
        SerialHandler.getInstance().setColorTemperature(device.getDvcNum(), value);
        LogZS.e(TAG, "色温值："
                 +value);
    }



    @Override
    @OnClick({R.id.tv_color, R.id.tv_color_temp, R.id.tv_disco})
    @SuppressLint("ResourceAsColor")
    public void onClick(View v) {
        // Each tab moves the pager to its page (0 colour, 1 temperature, 2 disco) and highlights
        // itself; the AduroSmart branch changes backgrounds only, the other also makes the
        // selected text white and the rest grey.
        switch (v.getId()) {
            case R.id.tv_color:
                pager.setCurrentItem(0);
                if(AduroSmart.isAduroSmart) {
                    tvColor.setBackgroundResource(R.drawable.shape_control_select);
                    tvColorTemp.setBackgroundResource(R.drawable.v4_shape_button_unselect);
                    tvDisco.setBackgroundResource(R.drawable.v4_shape_button_unselect);
                }else {
                    tvColor.setBackgroundResource(R.drawable.shape_control_select);
                    tvColorTemp.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvDisco.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvColor.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                    tvColorTemp.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_B3B3B3));
                    tvDisco.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_B3B3B3));
                }
                break;
            case R.id.tv_color_temp:
                pager.setCurrentItem(1);
                if(AduroSmart.isAduroSmart) {
                    tvColor.setBackgroundResource(R.drawable.v4_shape_button_unselect);
                    tvColorTemp.setBackgroundResource(R.drawable.shape_control_select);
                    tvDisco.setBackgroundResource(R.drawable.v4_shape_button_unselect);
                }else {
                    tvColorTemp.setBackgroundResource(R.drawable.shape_control_select);
                    tvColor.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvDisco.setBackgroundResource(R.drawable.shape_control_transparent);

                    tvColorTemp.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                    tvColor.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_B3B3B3));
                    tvDisco.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_B3B3B3));
                }

                break;
            case R.id.tv_disco:
                pager.setCurrentItem(2);
                if(AduroSmart.isAduroSmart){
                    tvDisco.setBackgroundResource(R.drawable.shape_control_select);
                    tvColorTemp.setBackgroundResource(R.drawable.v4_shape_button_unselect);
                    tvColor.setBackgroundResource(R.drawable.v4_shape_button_unselect);
                }else {
                    tvDisco.setBackgroundResource(R.drawable.shape_control_select);
                    tvColorTemp.setBackgroundResource(R.drawable.shape_control_transparent);
                    tvColor.setBackgroundResource(R.drawable.shape_control_transparent);

                    tvDisco.setTextColor(CompatUtils.getColor(getActivity(), R.color.white));
                    tvColorTemp.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_B3B3B3));
                    tvColor.setTextColor(CompatUtils.getColor(getActivity(), R.color.color_B3B3B3));
                }
                break;
        }
    }



    /**
     * Pairs with the registration made in initReceiver when the view was created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解绑广播
        getActivity().unregisterReceiver(receiver);
    }





    class DataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle extras;
            switch (action){
                // The UI is not updated here; message 0 is posted after 3000 ms through the handler,
                // and the handler then re-reads the device from DataUtils, subject to
                // setBrightFlag.
                case "ac_dvc_sta_chg":
                    extras = intent.getExtras();
                    if (extras == null) return;
                     AppDevices mdevice= (AppDevices) extras.getSerializable("device");
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    };
                        handler.postDelayed(task, 3000);
                    break;
                // A missing bundle leaves every value 0, which is handled as an off report for
                // group 0. Reports apply only when group equals groupId: opt 0 switches on for val
                // 1 and off otherwise; opt 1 sets the slider to val and unchecks power when val is
                // 0.
                case "act_grp_rep":
                    Bundle bundle = intent.getBundleExtra("act_grp_rep");
                    int group = 0;
                    int status = 0;
                    int level = 0;
                    int opt = 0;
                    int val = 0;
                    if (bundle != null) {
                        group = bundle.getInt("group");
                        status = bundle.getInt("status");
                        level = bundle.getInt("level");
                        opt = bundle.getInt("opt");
                        val = bundle.getInt("val");
                    }
                    if (group == groupId) {
                        if (opt == 0) {
                            if (val == 1) {
                                cbPower.setChecked(true);
                                sbLevel.setProgress(device.getBright());
                                tvRoomName.setText("Brigntness "+ ColorUtils.formatBrigntness((double) device.getBright()));
                            } else {
                                sbLevel.setProgress(0);
                                cbPower.setChecked(false);
                                tvRoomName.setText("Brigntness 0%");
                            }
                        } else if (opt == 1) {
                            sbLevel.setProgress(val);
                            tvRoomName.setText("Brigntness "+ ColorUtils.formatBrigntness((double) val));
                            if(val==0){
                                cbPower.setChecked(false);
                            }
                        }
                    }
                    break;
            }

        }
    }
}
