/*
 * Shows one room group's lights and lets the user control them, or every lamp when the group
 * number is 0: a power checkbox, a brightness slider, and a colour or colour-temperature picker
 * with one flag per device. newInstance stores the group number. onCreateView binds the views and
 * calls initView. initView reads state from Config.AllDeviceList, registers the broadcast
 * receiver, subscribes to the picker and attaches the slider and switch listeners. Commands go out
 * through the SerialHandler singleton, and broadcast reports refresh the controls unless
 * setBrightFlag is cleared during a drag. onResume rebuilds the picker flags, and onDestroyView
 * unregisters the receiver, cancels the timer and requests the group list.
 */
package com.calvilia.megaman.v3.room;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.MessageEvent;
import com.calvilia.megaman.utils.ColorUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.v2.room.RoomDetailNewActivity;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.widget.ScrollableSeekBar;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.philips.lighting.hue.sdk.utilities.PHUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import top.defaults.colorpicker.ColorObserver;
import top.defaults.colorpicker.ColorPickerView;
import top.defaults.colorpicker.flag.BubbleFlag;
import top.defaults.colorpicker.flag.FlagView;

public class RoomCtrlNewFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "RoomCtrlNewFragment";
    /**
     * Argument key for the group number that newInstance stores and onCreateView reads back.
     */
    public static final String GRP_NUM = "grpNum";
    /**
     * Stays -1 until onCreateView reads the argument; 0 routes every command to the all-devices
     * calls instead of a group.
     */
    private int roomNum = -1;
    /**
     * Brightness to restore when the power switch is turned back on; setSwitchBright, slider
     * release and group reports all update it.
     */
    private double lastProgress = 0;
    int brightness=0;
    /**
     * Time of the last dimming command sent during a drag, used for the 500 ms throttle in
     * onProgressChanged.
     */
    private long lastSendTime=0;
    /**
     * While false, the receiver drops act_grp_rep and ac_dvc_sta_chg reports, so stale device
     * levels cannot jump the slider under the user's finger.
     */
    private boolean setBrightFlag=true;
    /**
     * onProgressChanged sends commands only while this is true, so setProgress calls made by code
     * do not send dimming commands.
     */
    private boolean onTouchFlag=false;
    @BindView(R.id.tv_color_temp)
    TextView tvColorTemp;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.color_picker)
    ColorPickerView cpColor;
    @BindView(R.id.temp_picker)
    ColorPickerView cpTemp;
    @BindView(R.id.cb_power)
    CheckBox cbPower;
    @BindView(R.id.sb_lamp)
    ScrollableSeekBar sbBrightness;
    @BindView(R.id.tv_lamp)
    TextView tvLamp;
    @BindView(R.id.tv_room_name)
    TextView tvName;
    @BindView(R.id.ll_ctrl)
    LinearLayout llCtrl;
    private View decorView;
    /**
     * Created on the first slider release that needs it and cancelled in onDestroyView.
     */
    private Timer mTimer;
    AppGroups group;
    /**
     * Colour and colour-temperature lights of the group, filled by setdevicesList and read by
     * initView and getDatas.
     */
    List<AppDevices> devices = new ArrayList<>();
    private int startNum=0;
    /**
     * Last level taken from a group report.
     */
    private int roomBrigness=0;
    private long startTime=0L;
    /**
     * Use this factory: onCreateView reads the group number from the arguments, and getArguments()
     * would be null for a fragment built with the plain constructor.
     */
    public static RoomCtrlNewFragment newInstance(int grpNum) {
        Bundle args = new Bundle();
        args.putInt(GRP_NUM, grpNum);
        RoomCtrlNewFragment fragment = new RoomCtrlNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before initView, which looks the group up by this number.
        roomNum = getArguments().getInt(GRP_NUM);
        decorView = getActivity().getWindow().getDecorView();
        View view = inflater.inflate(R.layout.fragment_new_room_ctrl, container, false);
        // Binding must come before initView, because initView touches the bound views at once.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Sets the initial switch, slider and label from the cached device list, then registers the
     * receiver, subscribes to the picker and attaches the listeners. It must run once per view,
     * because each call registers a new receiver.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // On the first call group is still null, so this falls to setSwitchBright(false), which
        // shows the state of all lamps; a group found below then overwrites it.
        if(group!=null){
            sbBrightness.setProgress(group.getBright());
            onTouchFlag=false;
            tvName.setText(getString(R.string.bright)+" "+ColorUtils.formatBrigntness(Double.valueOf(group.getBright())));
        } else {
            setSwitchBright(false);
        }
        // A null result means no matching group, and the controls then show every lamp.
        group = DataUtils.getGrpById(roomNum);
        if (group != null) {
            tvLamp.setText(group.getGroup_name());
            devices = new ArrayList<>();
            setdevicesList();
            boolean isSwichOn = false;
            // The group counts as on if any one member reports state 1.
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i) != null && devices.get(i).getState() == 1) {
                    isSwichOn = true;
                    break;
                }
            }
            int bright = 0;
            // Devices that are off add 0, but they still count in the divisor below.
            for (int i = 0; i < devices.size(); i++) {
                bright = bright + (devices.get(i) != null && devices.get(i).getState() == 1 ? devices.get(i).getBright() : 0);
            }
            if (isSwichOn) {
                cbPower.setChecked(true);
                cbPower.setButtonDrawable(R.drawable.btn_open);
                // Example: members at 100 (on), 50 (off) and 60 (on) sum to 160, and 160 / 3 gives
                // 53 by integer division.
                bright = devices.size() > 0 ? bright / devices.size() : 0;
                sbBrightness.setProgress(bright);
                LogZS.e("Bright == ", String.valueOf(bright));
                tvName.setText(getString(R.string.bright)+" "+ColorUtils.formatBrigntness(Double.valueOf(bright)));
            } else {
                cbPower.setChecked(false);
                cbPower.setButtonDrawable(R.drawable.btn_close);
                sbBrightness.setProgress(0);
                tvName.setText(getString(R.string.bright)+" "+"0%");
            }
        } else {
            tvLamp.setText(R.string.all_device);
            setSwitchBright(false);
        }
        // Listens for five actions, but the receiver acts on only act_grp_rep and ac_dvc_sta_chg;
        // the other three fall to its default case.
        groupBrightnessReceiver=new GroupBrightnessReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("act_group_brightness");
        filter.addAction("act_group_switch");
        filter.addAction("act_group_change");
        filter.addAction("ac_dvc_sta_chg");
        filter.addAction("act_grp_rep");
        // Registration errors are printed rather than thrown, so the view still builds.
        try {
            getActivity().registerReceiver(groupBrightnessReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The picker starts in RGB mode with the colour wheel image.
        cpColor.setImageResource(R.drawable.rgb);
        initDatas();
        // Reports are accepted from the start until the first drag clears this.
        setBrightFlag=true;
        setEvent();
    }

    /**
     * Rebuilds devices in the order of Config.AllDeviceList, keeping only colour or
     * colour-temperature lights whose number is in the group. It is cleared first, so repeated
     * calls do not add duplicates, and a group with no member list leaves it empty.
     */
    private void setdevicesList() {
        devices.clear();
        if(group!=null){
            if(group.getDevicesOfGroup()!=null&&group.getDevicesOfGroup().length>0) {
                for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                    for (int x : group.getDevicesOfGroup()) {
                        if (Config.AllDeviceList.get(i) != null && x == Config.AllDeviceList.get(i).getDvcNum()) {
                            if (DeviceTypeUtils.isColorLight(Config.AllDeviceList.get(i)) || DeviceTypeUtils.isColorTemp(Config.AllDeviceList.get(i))) {
                                devices.add(Config.AllDeviceList.get(i));
                                // Stops at the first matching number so a device is added once
                                // even if the group lists it twice.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Time of the last colour command sent, for the 100 ms throttle in onColor.
     */
    private long controlTime = 0;
    private void initDatas() {
        // Bridges picker events to device commands and to the name shown in the host activity.
        cpColor.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, int value, int[] ids, String[] tags, boolean fromUser, boolean shouldPropagate) {
                if(fromUser) {
                    long currentTime = System.currentTimeMillis();
                    // Drops changes that come within 100 ms of the last one sent; changes made by
                    // code (fromUser false) never send.
                    if (currentTime - controlTime > 100) {
                        controlTime = currentTime;
                        // RGB mode sends type 1 with xy coordinates; temperature mode sends type 0
                        // with only the value.
                        if (cpColor.isColorPicker()) {
                            controlDevice(color, value, ids, tags, 1);
                        } else {
                            controlDevice(color, value, ids, tags, 0);
                        }
                    }
                }
            }
            @Override
            public void onMode(boolean fromUser){
                // The picker reports RGB mode as fromUser true and temperature mode as false, and
                // the tab styling follows that.
                if(fromUser){
                    cpColor.setImageResource(R.drawable.rgb);
                    switchButtonStyle(tvColor,tvColorTemp);
                }else {
                    cpColor.setImageResource(R.drawable.color_temp);
                    switchButtonStyle(tvColorTemp,tvColor);
                }
            }
            @Override
            public void onDown(int[] ids) {
                LogZS.e(TAG, "onDown->" + Arrays.toString(ids));
                // A name is shown only when the touched flag covers exactly one device.
                if(ids.length==1){
                    AppDevices deviceByDvcNum = DataUtils.getDvcById(ids[0]);
                    if (deviceByDvcNum != null) {
                        // The cast fails if the host is another activity; the exception is printed
                        // and the name is not shown.
                        try {
                            ((RoomDetailNewActivity)getActivity()).setName(deviceByDvcNum.getName());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            @Override
            public void onUp() {
                // Clears the name shown by onDown; the same cast guard applies.
                try {
                    ((RoomDetailNewActivity)getActivity()).setName("");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * One flag per device from getDatas, handed to the picker by setFlagView.
     */
    List<FlagView> flagViews=new ArrayList<>();
    /**
     * Refreshes devices, then makes one bubble per device carrying its colour, temperature, number
     * and, if set, its location, so the picker can place and draw it.
     */
    private void getDatas() {
        setdevicesList();
        flagViews.clear();
        for(AppDevices devices:devices){
            BubbleFlag bubbleFlag = new BubbleFlag(getActivity(), R.layout.layout_flag);
            LogZS.e(TAG, devices.toString());
            bubbleFlag.setColor(devices.getColor());
            bubbleFlag.setTemper(devices.getTemp());
            bubbleFlag.setDvcNum(devices.getDvcNum());
            bubbleFlag.setContainDvcNum(new int[]{devices.getDvcNum()});
            if(devices.getLocation()!=null){
                bubbleFlag.setLocation(devices.getLocation());
            }
            flagViews.add(bubbleFlag);
        }
    }

    /**
     * Sends one colour command for all ids in a single call; tags must hold at least two entries,
     * since both tags[0] and tags[1] are read.
     */
    private void controlDevice(int color, int value, int[] ids, String[] tags, int type) {
        if(type==0) {
            // Temperature mode sends mode 0 with value, and 0 for both xy coordinates.
            SerialHandler.getInstance().controlColor(ids.length, ids, tags[0], tags[1], 0, value, 0, 0);
        }else if(type==1){
            // Converts the RGB colour to xy chromaticity in 0..1, which is then scaled to
            // 0..65535; for example xy 0.3, 0.6 becomes 19660, 39321 after truncation.
            float[] xFormY = PHUtilities.calculateXYFromRGB(Color.red(color), Color.green(color), Color.blue(color), "");
            SerialHandler.getInstance().controlColor(ids.length, ids, tags[0], tags[1], 1, value, (int) (xFormY[0] * 65535), (int) (xFormY[1] * 65535));
            LogZS.e(TAG, "rgb= " + color + "颜色值：" + (int) (xFormY[0] * 65535) + "," + (int) (xFormY[1] * 65535));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the flags and resets the picker so the flags match the new layout.
        getDatas();
        cpColor.reset();
        cpColor.setFlagView(flagViews);
    }

    private void doTemp(int temp){
        // TODO: 设置色温操作
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the flags from the current device list on each resume, so colours changed
        // elsewhere appear, then redraws the palette.
        getDatas();
        cpColor.reset();
        cpColor.setFlagView(flagViews);
        cpColor.paletteReDraw();
    }

    /**
     * Sums state and brightness over every lamp in Config.AllDeviceList. With isCheck true it sets
     * the slider from the current checkbox; with false it sets the checkbox from whether any lamp
     * is on. It does nothing while the list is empty.
     */
    private void setSwitchBright(boolean isCheck) {
        if(Config.AllDeviceList.size()>0) {
            List<AppDevices> AllDevices = new ArrayList<>();
            boolean isAnyOpen = false;
            int allDimming = 0;
            for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                if (DeviceTypeUtils.isLamp(Config.AllDeviceList.get(i))) {
                    AllDevices.add(Config.AllDeviceList.get(i));
                }
            }
            if (AllDevices.size() > 0) {
                for (int i = 0; i < AllDevices.size(); i++) {
                    if (AllDevices.get(i).getState() == 1) {
                        isAnyOpen = true;
                    }
                    // Brightness is summed for every lamp, whether it is on or off.
                    allDimming = allDimming + AllDevices.get(i).getBright();
                }
            }
            // Kept as a double so the power switch restores the exact average; example: lamps at
            // 80 and 0 give 40.0.
            lastProgress = (double) allDimming / AllDevices.size();
            if (isCheck) {
                if (cbPower.isChecked()&&AllDevices.size()>0) {
                    // The slider takes the integer part of the average.
                    sbBrightness.setProgress(allDimming / AllDevices.size());
                    // The label uses getString, which needs the fragment attached, so it is
                    // skipped while detached.
                    if(isAdded()) {
                        tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf((double) allDimming / AllDevices.size())));
                    }
                } else {
                    sbBrightness.setProgress(0);
                    if(isAdded()) {
                        tvName.setText(getString(R.string.bright) + " " + "0%");
                    }
                }
            } else {
                // Any one lamp on checks the switch and shows the average of all lamps.
                if (isAnyOpen) {
                    cbPower.setChecked(true);
                    cbPower.setButtonDrawable(R.drawable.btn_open);
                    if (AllDevices.size() > 0) {
                        sbBrightness.setProgress(allDimming / AllDevices.size());
                        if(isAdded()) {
                            tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf((double) allDimming / AllDevices.size())));
                        }
                    }
                } else {
                    cbPower.setChecked(false);
                    cbPower.setButtonDrawable(R.drawable.btn_close);
                    sbBrightness.setProgress(0);
                    if(isAdded()) {
                        tvName.setText(getString(R.string.bright) + " " + "0%");
                    }
                }
            }
        }
    }
    /**
     * Wires the brightness slider and the power checkbox; initView calls it after the receiver and
     * picker are set up.
     */
    private void setEvent() {
        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags started through onStartTrackingTouch send commands from here.
                if(onTouchFlag) {
                    onTouchFlag=true;
                    long currentTime = System.currentTimeMillis();
                    // At most one command per 500 ms goes out while dragging, passing 1 as the
                    // last argument; the label still follows every step.
                    if(currentTime-lastSendTime>500) {
                        Log.e("error===","拖动发送请求");
                        lastSendTime=currentTime;
                        // Group 0 dims every device instead of one group.
                        if (roomNum == 0) {//暂无房间组
                            SerialHandler.getInstance().DimmingAllDevices(progress, 1);
                        } else {
                            SerialHandler.getInstance().groupBrightness(roomNum, progress, 1);
                        }
                    }
                    brightness = progress;
                    if(isAdded()) {
                        tvName.setText(getString(R.string.bright)+" "+ColorUtils.formatBrigntness(Double.valueOf(brightness)));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Also clears setBrightFlag, so the receiver ignores reports until 500 ms after
                // release.
                onTouchFlag=true;
                setBrightFlag=false;
                // 当前滑动条拖动时禁止盘子拦截触摸事件
                EventBus.getDefault().post(new MessageEvent("NoScrollableViewPager"));
                // Stops the parent from taking the horizontal drag as a page swipe; the EventBus
                // message gives the same signal to the pager.
                if(seekBar.getParent()!=null){
                    seekBar.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 释放滑动条禁止盘子拦截触摸事件
                EventBus.getDefault().post(new MessageEvent("ScrollableViewPager"));
                // The final value is sent without the throttle, with 0 as the last argument, so
                // the level reached on release goes out even if the last drag step was dropped.
                brightness = seekBar.getProgress();
                Config.switchCheckRevice = false;
                if (roomNum == 0) {
                    SerialHandler.getInstance().DimmingAllDevices(brightness, 0);
                } else {
                    SerialHandler.getInstance().groupBrightness(roomNum, brightness, 0);
                }
                // On/off lights and sockets in the group cannot dim, so they are switched instead:
                // level 0 turns them off, and any other level turns them on.
                List<AppDevices> turnDevices = new ArrayList<>();
                if (group != null && group.getDevicesOfGroup() != null) {
                    for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                        AppDevices dvc = Config.AllDeviceList.get(i);
                        for (int x : group.getDevicesOfGroup()) {
                            if (dvc != null && x == dvc.getDvcNum() && (DeviceTypeUtils.isOnoffLight(dvc)||DeviceTypeUtils.isSocket(dvc))) {
                                turnDevices.add(dvc);
                                break;
                            }
                        }
                    }
                }
                if(turnDevices.size()>0){
                    if (brightness == 0) {
                        for (int i = 0; i < turnDevices.size(); i++) {
                            SerialHandler.getInstance().setDeviceSwitchState(turnDevices.get(i).getDvcNum(), 0);
                        }
                    } else {
                        for (int i = 0; i < turnDevices.size(); i++) {
                            SerialHandler.getInstance().setDeviceSwitchState(turnDevices.get(i).getDvcNum(), 1);
                        }
                    }
                }

                sbBrightness.setProgress(seekBar.getProgress());
                // Cleared before later setProgress calls, so the listener does not send those as
                // drag commands.
                onTouchFlag=false;
                tvName.setText(getString(R.string.bright)+" "+ColorUtils.formatBrigntness(Double.valueOf(seekBar.getProgress())));
                // The switch follows the released level: 0 means off, and anything above means on.
                if(seekBar.getProgress()==0){
                    cbPower.setChecked(false);
                    cbPower.setButtonDrawable(R.drawable.btn_close);
                }else {
                    cbPower.setChecked(true);
                    cbPower.setButtonDrawable(R.drawable.btn_open);
                }
                // Released level becomes the one the power switch restores.
                lastProgress = seekBar.getProgress();
                // 禁用广播接收半秒后继续开启广播接收
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        setBrightFlag = true;
                    }
                };
                // The flag was cleared on touch start, so this schedules it to be set again 500 ms
                // later on the timer's thread; until then reports are still ignored.
                if (!setBrightFlag) {
                    if (mTimer == null) {
                        mTimer = new Timer();
                    }
                    mTimer.schedule(task, 500);
                }
            }
        });
        cbPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click has already toggled the checkbox, so isChecked() is the new state the
                // user asked for.
                if (cbPower.isChecked()) {
                    cbPower.setChecked(true);
                    cbPower.setButtonDrawable(R.drawable.btn_open);
                    // Turning on restores lastProgress truncated to int, for example 40.0 becomes
                    // 40; onTouchFlag is cleared so this does not send a dimming command.
                    sbBrightness.setProgress((int) lastProgress);
                    onTouchFlag=false;
                    tvName.setText(getString(R.string.bright)+" "+ColorUtils.formatBrigntness(Double.valueOf(lastProgress)));
                    if (roomNum == 0) {
                        SerialHandler.getInstance().SwitchAllDevices(1);
                    } else {
                        SerialHandler.getInstance().switchGroup(roomNum, 1);
                    }
                } else {
                    // Turning off shows 0, but lastProgress is kept for the next time the switch
                    // is turned on.
                    cbPower.setChecked(false);
                    cbPower.setButtonDrawable(R.drawable.btn_close);
                    sbBrightness.setProgress(0);
                    onTouchFlag=false;
                    tvName.setText(getString(R.string.bright)+" "+"0%");
                    if (roomNum == 0) {
                        SerialHandler.getInstance().SwitchAllDevices(0);
                    } else {
                        SerialHandler.getInstance().switchGroup(roomNum, 0);
                    }
                }
            }
        });
    }

    @Override
    @OnClick({R.id.tv_color_temp, R.id.tv_color})
    public void onClick(View view) {
        // Each tab sets the wheel image, the picker mode and the highlight together, so they stay
        // in step.
        switch (view.getId()) {
            case R.id.tv_color_temp:
                cpColor.setImageResource(R.drawable.color_temp);
                cpColor.showColorPicker(false);
                switchButtonStyle(tvColorTemp, tvColor);
                break;
            case R.id.tv_color:
                cpColor.setImageResource(R.drawable.rgb);
                cpColor.showColorPicker(true);
                switchButtonStyle(tvColor, tvColorTemp);
                break;
        }
    }

    /**
     * Highlights the first view and resets the second; both backgrounds are set each time, so the
     * order of the arguments decides which tab looks selected.
     */
    public void switchButtonStyle(TextView selectText, TextView unSelectText) {
        selectText.setBackgroundResource(R.drawable.shape_control_select);
        unSelectText.setBackgroundResource(R.drawable.shape_control_ctrl);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    private GroupBrightnessReceiver groupBrightnessReceiver;
    /**
     * Updates the switch, slider and label from device reports. Both handled actions return early
     * while setBrightFlag is false.
     */
    private class GroupBrightnessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "act_grp_rep":
                    if(!setBrightFlag){
                        return;
                    }
                    int grpval = 0;
                    int groupId = 0;
                    int status = 0 ;
                    // A missing bundle leaves group, status and level at 0, which for roomNum 0
                    // shows the switch off and the level at 0.
                    Bundle actgroup = intent.getBundleExtra("act_grp_rep");
                    if (actgroup != null) {
                        groupId = actgroup.getInt("group");
                        status = actgroup.getInt("status");
                        grpval = actgroup.getInt("level");
                        actgroup.getInt("opt");
                        actgroup.getInt("val");
                    }
                    // A report for group 65535 is treated as group 0, the all-devices view.
                    if (groupId == 65535) {
                        groupId = 0;
                    }
                    if (roomNum == groupId) {
                        LogZS.e("Bright == ", String.valueOf(status));
                        if (status==0) {
                            cbPower.setChecked(false);
                            cbPower.setButtonDrawable(R.drawable.btn_close);
                        } else {
                            cbPower.setChecked(true);
                            cbPower.setButtonDrawable(R.drawable.btn_open);
                            // An on report with level 0 is shown as 2, so the slider does not sit
                            // at zero while the switch is checked.
                            if(grpval==0){
                                grpval=2;
                            }
                        }
                        // Copies the reported level into every member's entry in the shared list,
                        // so later averages start from it.
                        if(group!=null) {
                            for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                                for (int j = 0; j < group.getDevicesOfGroup().length; j++) {
                                    int dvcNum = group.getDevicesOfGroup()[j];
                                    if (dvcNum == Config.AllDeviceList.get(i).getDvcNum()) {
                                        if (dvcNum == Config.AllDeviceList.get(i).getDvcNum()) {
                                            Config.AllDeviceList.get(i).setBright(grpval);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Also stored as lastProgress, so the power switch restores the reported
                        // level.
                        roomBrigness = grpval;
                        lastProgress = roomBrigness;
                        // If setting the slider or label throws, both fall back to 0.
                        try {
                            sbBrightness.setProgress(roomBrigness);
                            if(isAdded()) {
                                tvName.setText(getString(R.string.bright)+" "+ColorUtils.formatBrigntness(Double.valueOf(roomBrigness)));
                            }
                        } catch (Exception e) {
                            sbBrightness.setProgress(0);
                            if(isAdded()) {
                                tvName.setText(getActivity().getString(R.string.bright)+" "+"0%");
                            }
                        }
                    }
                    break;
                case "ac_dvc_sta_chg":
                    if(!setBrightFlag){
                        return;
                    }
                    // The extra must be present, since its group id is read below when roomNum is
                    // not 0.
                    AppDevices updateDvc = (AppDevices) intent.getExtras().getSerializable("device");
                    // The all-devices view averages over every entry in the list, not only lamps,
                    // and the divisor counts devices that are off; entries that throw are logged
                    // and skipped.
                    if(roomNum==0){
                        boolean isAnyOpen = false;
                        int progress = 0;
                        for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                            try {
                                if (Config.AllDeviceList.get(i).getState() == 1) {
                                    isAnyOpen = true;
                                    break;
                                }
                            }catch (Exception e){
                                Log.e(TAG,e.toString());
                            }
                        }
                        int bright = 0;
                        for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                            try {
                                bright = bright + (Config.AllDeviceList.get(i).getState() == 1 ? Config.AllDeviceList.get(i).getBright() : 0);
                            }catch (Exception e){
                                Log.e(TAG,e.toString());
                            }
                        }
                        if (isAnyOpen) {
                            cbPower.setChecked(true);
                            cbPower.setButtonDrawable(R.drawable.btn_open);
                            // Example: three entries with one on at 90 gives 90 / 3 = 30.
                            progress = bright / Config.AllDeviceList.size();
                            sbBrightness.setProgress(progress);
                            tvName.setText(getString(R.string.bright)+" "+ColorUtils.formatBrigntness(Double.valueOf(progress)));
                        } else {
                            cbPower.setChecked(false);
                            cbPower.setButtonDrawable(R.drawable.btn_close);
                            sbBrightness.setProgress(0);
                            tvName.setText(getString(R.string.bright)+" "+"0%");
                        }
                    }else{
                        // Only a change to a device in this group triggers a recount, and the
                        // recount covers its lamp members, using the same on test and average as
                        // initView.
                        if (updateDvc.getGroupid() == roomNum) {
                            List<AppDevices> groupDevices = new ArrayList<>();
                            if(group!=null) {
                                if (group.getDevicesOfGroup() != null && group.getDevicesOfGroup().length > 0) {
                                    for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                                        for (int x : group.getDevicesOfGroup()) {
                                            if (Config.AllDeviceList.get(i) != null && x == Config.AllDeviceList.get(i).getDvcNum()) {
                                                if (DeviceTypeUtils.isLamp(Config.AllDeviceList.get(i))) {
                                                    groupDevices.add(Config.AllDeviceList.get(i));
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            boolean isSwichOn = false;
                            for (int i = 0; i < groupDevices.size(); i++) {
                                if (groupDevices.get(i) != null && groupDevices.get(i).getState() == 1) {
                                    isSwichOn = true;
                                    break;
                                }
                            }
                            int bright = 0;
                            for(int i=0;i<groupDevices.size();i++){
                                bright=bright+(groupDevices.get(i)!=null&&groupDevices.get(i).getState()==1?groupDevices.get(i).getBright():0);
                            }
                            if (isSwichOn) {
                                cbPower.setChecked(true);
                                cbPower.setButtonDrawable(R.drawable.btn_open);
                                // An empty lamp list gives 0 instead of dividing by zero.
                                bright =groupDevices.size()>0? bright/groupDevices.size():0;
                                sbBrightness.setProgress(bright);
                                LogZS.e("Bright == ", String.valueOf(bright));
                                tvName.setText(getString(R.string.bright)+" "+ColorUtils.formatBrigntness(Double.valueOf(bright)));
                            } else {
                                cbPower.setChecked(false);
                                cbPower.setButtonDrawable(R.drawable.btn_close);
                                sbBrightness.setProgress(0);
                                tvName.setText(getString(R.string.bright)+" "+"0%");
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Undoes initView's registration and drops any pending flag reset, then asks SerialHandler for
     * the group list.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (groupBrightnessReceiver != null) {
            // Unregistering here stops reports from touching views that are gone.
            getActivity().unregisterReceiver(groupBrightnessReceiver);
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        SerialHandler.getInstance().getGroupList();
    }
}
