/*
 * Drives a control screen for one lighting group, or for every device when the group number is 0:
 * a brightness slider, a power switch, and a color-picker wheel that shows one bubble flag per
 * color or color-temperature device. initView reads the group and mode from the intent, builds the
 * device lists from the shared Config.AllDeviceList, registers a broadcast receiver, and defers
 * tab selection until the main looper first goes idle. User input leaves as SerialHandler
 * commands, throttled by timestamps. Group and device state broadcasts come back in and update the
 * switch and slider. The volatile setBrightFlag is the shared gate: it is cleared while the slider
 * is touched, so incoming reports are ignored during a drag, and a Timer sets it again 500 ms
 * after release.
 */
package com.calvilia.megaman.v4.room;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.MessageEvent;
import com.calvilia.megaman.utils.ColorUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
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

public class RoomControlV4Activity extends BaseActivity implements View.OnClickListener{
    /**
     * Intent extra key for the group number; a value of 0 makes the slider and switch address all
     * devices instead of one group.
     */
    public static final String GRP_NUM = "grpNum";
    /**
     * Intent extra key for the starting mode read into MODE.
     */
    public static String INIT_MODE = "INIT_MODE";
    public static String ADD_ITEM = "GRP_NUM";

    /**
     * MODE value that hides the color wheel and the color/temperature tabs, leaving only the
     * slider and power switch.
     */
    public static final int ONLY_DIMMING = 2;
    /**
     * Static, so it keeps the value from the most recent initView across instances; 1 selects the
     * color tab, -1 the temperature tab, ONLY_DIMMING hides both, and any other value shows the
     * controls without selecting a tab.
     */
    private static int MODE = 1;

    private static final String TAG = "RoomControlV4Activity";


    @BindView(R.id.pager)
    RelativeLayout wheelView;
    @BindView(R.id.ll_ctrl)
    LinearLayout llCtrl;



    @BindView(R.id.sb_lamp)
    ScrollableSeekBar sbBrightness;
    @BindView(R.id.tv_title_v4)
    TextView tvTitle;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_color_temp)
    TextView tvColorTemp;
    @BindView(R.id.color_picker)
    ColorPickerView cpColor;


    @BindView(R.id.temp_picker)
    ColorPickerView cpTemp;

    @BindView(R.id.cb_power)
    CheckBox cbPower;

    private  int roomNum = -1;
    @BindView(R.id.tv_room_name)
    TextView tvName;
    @BindView(R.id.tv_lamp)
    TextView tvLamp;
    /**
     * Brightness restored to the slider when the power switch is turned back on; updated on slider
     * release and on matching group reports.
     */
    private double lastProgress = 0;
    int brightness = 0;

    private long timeone = 0;   // 发送时间限制
    /**
     * Volatile because it is written from a Timer thread and read on the main thread; while false,
     * both handled broadcast actions are dropped.
     */
    private volatile boolean setBrightFlag = true;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so progress changes made in
     * code (setProgress) send no command.
     */
    private boolean onTouchFlag = false;
    /**
     * Color and color-temperature devices of the current group; rebuilt by setdevicesList, and the
     * source for the wheel's bubble flags.
     */
    List<AppDevices> roomDevices = new ArrayList<>();

    private int startNum = 0;
    private int roomBrigness = 0; // 这个量是灯的状态改变时所记录的亮度值

    private long startTime = 0;

    /**
     * Fires the task that sets setBrightFlag back to true; replaced on each release and cancelled
     * in onDestroy.
     */
    private Timer mTimer;
    List<FlagView> flagViews = new ArrayList<>();

    private View decorView;

    /**
     * Time of the last color command sent from the wheel, used to drop picker events that arrive
     * within 100 ms of it.
     */
    private long controlTime = 0;
    private GroupBrightnessReceiver groupBrightnessReceiver;

    AppGroups currentGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_ctrl_v4);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initView() {
        // The group number defaults to -1 and the mode to 1 (color tab) when the extras are
        // absent.
        Intent intent = getIntent();
        if (intent != null) {
            roomNum = intent.getIntExtra(GRP_NUM, -1);
            MODE = intent.getIntExtra(INIT_MODE, 1);
        }
        // If no group matches the number, the screen shows an error, asks the device for a fresh
        // group list and finishes. finish() does not return from this method, so the receiver
        // below is still registered and later unregistered in onDestroy.
        currentGroup = DataUtils.getGrpById(roomNum);
        if (currentGroup != null) {
            LogZS.e(TAG, currentGroup.toString());
            tvLamp.setText(currentGroup.getGroup_name());
            tvTitle.setText(currentGroup.getGroup_name());
            roomDevices = new ArrayList<>();
            setdevicesList();

            updateRoomStatus();

        } else {
            ToastUtils.show(RoomControlV4Activity.this, getString(R.string.state_load_error));
            SerialHandler.getInstance().getGroupList();
            finish();
        }


        // Only act_grp_rep and ac_dvc_sta_chg are acted on in onReceive; the other registered
        // actions reach its default branch and are ignored.
        groupBrightnessReceiver = new GroupBrightnessReceiver();

        IntentFilter brightFilter = new IntentFilter();
        brightFilter.addAction("act_group_brightness");
        brightFilter.addAction("act_group_switch");  //ON 开关灯命令
        brightFilter.addAction("act_group_change");//Create Group 创建组
        brightFilter.addAction("ac_dvc_sta_chg");
        brightFilter.addAction("act_grp_rep");  // 组状态发生变化广播
        try {
            // From Android 13, dynamically registered receivers must state whether they are
            // exported; RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(groupBrightnessReceiver, brightFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(groupBrightnessReceiver, brightFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        cpColor.setImageResource(R.drawable.rgb);
        initDatas();
        setBrightFlag = true;

        setEvent();
        // onInit changes visibility and tab state, so it is deferred until the main queue first
        // goes idle, after layout. Returning false removes the handler, so it runs once.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                onInit();
                return false;
            }
        });


    }

    /**
     * Maps MODE to the initial layout. Example: MODE -1 shows both panels and then calls
     * clickTemp, which swaps the wheel image and switches the picker out of color mode.
     */
    private void onInit() {
        if (MODE == ONLY_DIMMING) {
            llCtrl.setVisibility(View.GONE);
            wheelView.setVisibility(View.GONE);
        } else {
            llCtrl.setVisibility(View.VISIBLE);
            wheelView.setVisibility(View.VISIBLE);
            if (MODE == 1) {
                clickColor();
            } else if (MODE == -1) {
                clickTemp();
            }
        }
    }


    /**
     * Builds roomDevices from Config.AllDeviceList, keeping only color and color-temperature
     * devices whose number is in the group. The outer loop runs over all devices, so the list
     * follows the global order. The break stops the inner loop once a number matches, so each
     * device is added at most once. With an empty group, or no devices loaded, the list stays
     * empty.
     */
    private void setdevicesList() {
        roomDevices.clear();
        if (Config.AllDeviceList.size() > 0 && currentGroup != null && currentGroup.getDevicesOfGroup() != null && currentGroup.getDevicesOfGroup().length > 0) {
            for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                for (int i : currentGroup.getDevicesOfGroup()) {
                    if (Config.AllDeviceList.get(j) != null) {
                        if (i == Config.AllDeviceList.get(j).getDvcNum() && (DeviceTypeUtils.isColorLight(Config.AllDeviceList.get(j)) || DeviceTypeUtils.isColorTemp(Config.AllDeviceList.get(j)))) {
                            roomDevices.add(Config.AllDeviceList.get(j));
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the power switch and slider from the cached states of the group's lamps, sockets and
     * dimmable lights. The switch shows on if any of them is on. The brightness is the integer
     * mean over all of them, with devices that are off counted as 0. Example: three devices, on at
     * 100 and 50 and one off, give (100 + 50 + 0) / 3 = 50.
     */
    private void updateRoomStatus() {
        List<AppDevices> list_switch = new ArrayList<>();
        if (currentGroup != null && currentGroup.getDevicesOfGroup() != null && currentGroup.getDevicesOfGroup().length > 0) {
            for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                for (int i : currentGroup.getDevicesOfGroup()) {
                    if (Config.AllDeviceList.get(j) != null) {
                        if (i == Config.AllDeviceList.get(j).getDvcNum() && (DeviceTypeUtils.isLamp(Config.AllDeviceList.get(j))||DeviceTypeUtils.isCommonocket(Config.AllDeviceList.get(j))||DeviceTypeUtils.isDimmableLight(Config.AllDeviceList.get(j)))) {
                            list_switch.add(Config.AllDeviceList.get(j));
                            break;
                        }
                    }
                }
            }
        }


        boolean state_switch = false;
        int total_bright = 0;
        for (int i = 0; i < list_switch.size(); i++) {
            if (list_switch.get(i) != null) {
                total_bright += list_switch.get(i).getState() == 1 ? list_switch.get(i).getBright() : 0;
                state_switch = list_switch.get(i).getState() == 1 ? true : state_switch;
            }
        }
        if (state_switch) {
            cbPower.setChecked(true);
            cbPower.setButtonDrawable(R.drawable.btn_open);
            if (list_switch.size() > 0) {
                // Integer division, so a total of 151 over 2 devices shows 75, not 75.5.
                sbBrightness.setProgress(total_bright / list_switch.size());
                LogZS.e("Bright == ", "" + total_bright / list_switch.size());
                tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf(total_bright / list_switch.size())));
            } else {
                sbBrightness.setProgress(0);
                tvName.setText(getString(R.string.bright) + " 0%");
            }
        } else {
            cbPower.setChecked(false);
            cbPower.setButtonDrawable(R.drawable.btn_close);
            sbBrightness.setProgress(0);
            tvName.setText(getString(R.string.bright) + " 0%");
        }

    }


    /**
     * Wires the color wheel's callbacks: throttled color commands, mode changes, and title updates
     * while a flag is pressed.
     */
    private void initDatas() {


        cpColor.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, int fromUser, int[] dvcNums,String[] obj,boolean send,boolean colorP) {
                // Only events the picker marks for sending are forwarded. The 100 ms throttle
                // keeps the newest event only if it is more than 100 ms after the last one sent.
                // Example: events at 0, 60 and 130 ms after a send send only the one at 130 ms.
                if(send ) {
                    long current = System.currentTimeMillis();
                    if (current - controlTime > 100) {
                        controlTime = current;
                        // The picker's current mode picks the command: 1 for an RGB color, 0 for
                        // color temperature.
                        if (cpColor.isColorPicker()) {
                            controlDevice(color, fromUser,dvcNums,obj,1);
                        } else {
                            controlDevice(color, fromUser,dvcNums,obj,0);
                        }
                    }
                }
            }

            @Override
            public void onMode(boolean mode) {
                // Keeps the wheel image and tab highlight in step when the picker itself changes
                // mode; showColorPicker is not called here, unlike clickColor and clickTemp.
                if(mode){
                    cpColor.setImageResource(R.drawable.rgb);
                    switchButtonStyle(tvColor,tvColorTemp);
                }else{
                    cpColor.setImageResource(R.drawable.color_temp);
                    switchButtonStyle(tvColorTemp,tvColor);
                }



            }



            @Override
            public void onDown(int[] dvcNums) {

                LogZS.e(TAG,"onDown->"+ Arrays.toString(dvcNums));
                // The device name is shown in the title only when the pressed flag covers exactly
                // one device; onUp restores the group title through setName("").
                if(dvcNums.length == 1) {
                    AppDevices appDevices = DataUtils.getDvcById(dvcNums[0]);
                    if(appDevices != null){
                        try {
                            setName(appDevices.getName());
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }

            }

            @Override
            public void onUp() {
                try {
                    setName("");
                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        });

    }
    /**
     * Rebuilds roomDevices and then creates one BubbleFlag per device, carrying its color,
     * temperature, number and saved location. Each flag lists only its own device in
     * setContainDvcNum. A device with no stored location keeps the flag's default position.
     */
    private void getDatas() {
        setdevicesList();
        flagViews.clear();
        for (AppDevices appDevices : roomDevices) {
            BubbleFlag bubbleFlag = new BubbleFlag(getApplicationContext(), R.layout.layout_flag);
            LogZS.e(TAG,appDevices.toString());
            bubbleFlag.setColor(appDevices.getColor());
            bubbleFlag.setTemper(appDevices.getTemp());
            bubbleFlag.setDvcNum(appDevices.getDvcNum());
            bubbleFlag.setContainDvcNum(new int[]{appDevices.getDvcNum()});

            if(appDevices.getLocation()!=null) {
                bubbleFlag.setLocation(appDevices.getLocation());
            }

            flagViews.add(bubbleFlag);
        }
    }


    /**
     * Sends one color command to every device in dvcNums. obj supplies the first two text
     * arguments, and brigt receives the observer's fromUser value. Status 0 (temperature) sends
     * mode 0 with zero coordinates. Status 1 (color) sends mode 1 with CIE xy coordinates.
     */
    private void controlDevice(int color, int brigt,int[] dvcNums,String[] obj,int status) {

        if (status == 0) {
            SerialHandler.getInstance().controlColor(dvcNums.length, dvcNums, obj[0], obj[1],0, brigt, 0, 0);
        } else if (status == 1) {
            // The Hue SDK converts RGB to CIE xy in the 0..1 range. Each coordinate is then scaled
            // to 16 bits and truncated. Example: x = 0.3 becomes (int) 19660.5 = 19660.
            float[] xy = PHUtilities.calculateXYFromRGB(Color.red(color), Color.green(color), Color.blue(color), "");
            SerialHandler.getInstance().controlColor(dvcNums.length, dvcNums, obj[0], obj[1],1,brigt, (int)(xy[0] * 65535), (int)(xy[1] * 65535));
            LogZS.e(TAG,"rgb= "+ color + "颜色值："+ (int)(xy[0] * 65535)+","+(int)(xy[1] * 65535));
        }
    }


    private void doTemp(int temp) {

    }


    /**
     * After a configuration change, the flags are rebuilt from the current device states and the
     * wheel is reset before receiving them.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        getDatas();
        cpColor.reset();
        cpColor.setFlagView(flagViews);

    }

    /**
     * Runs on every return to the screen, so flags reflect device color, temperature and location
     * changes made elsewhere. The wheel is then explicitly redrawn.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDatas();
        cpColor.reset();
        cpColor.setFlagView(flagViews);
        cpColor.paletteReDraw();

    }

    private void setSwitchBright(boolean b) {
        List<AppDevices> allList = new ArrayList<>();
        double switch_brightness = 0;
        int switchNum = 0;
        boolean state_switch = false;
        if (Config.AllDeviceList.size() > 0) {
            for (int j = 0; j < Config.AllDeviceList.size(); j++) {
                if (DeviceTypeUtils.isLamp(Config.AllDeviceList.get(j))) {
                    allList.add(Config.AllDeviceList.get(j));
                }
            }
            if (allList.size() > 0) {
                for (int i = 0; i < allList.size(); i++) {
                    if (allList.get(i).getState() == 1) {
                        state_switch = true;
                    }
                    switchNum += allList.get(i).getBright();
                }
            }
            switch_brightness = switchNum;
            lastProgress = switch_brightness / allList.size();
            if (b) {
                if (cbPower.isChecked() && allList.size() > 0) {
                    sbBrightness.setProgress(switchNum / allList.size());
                    tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf(switch_brightness / allList.size())));
                } else {
                    sbBrightness.setProgress(0);
                    tvName.setText(getString(R.string.bright) + " 0%");

                }
            } else {
                if (state_switch) {
                    cbPower.setChecked(true);
                    cbPower.setButtonDrawable(R.drawable.btn_open);
                    if (allList.size() > 0) {
                        sbBrightness.setProgress(switchNum / allList.size());
                        tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf(switch_brightness / allList.size())));
                    }
                } else {
                    cbPower.setChecked(false);
                    cbPower.setButtonDrawable(R.drawable.btn_close);
                    sbBrightness.setProgress(0);
                    tvName.setText(getString(R.string.bright) + " 0%");
                }
            }
        }
    }
    private void setEvent() {

        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onTouchFlag == true) {
                    onTouchFlag = true;
                    long now = System.currentTimeMillis();
                    long time = now - timeone;
                    if (time > 500) {
                        Log.e("error===", "拖动发送请求");
                        timeone = now;
                        // Group number 0 addresses every device; any other number addresses just
                        // that group.
                        if (roomNum == 0) {
                            SerialHandler.getInstance().DimmingAllDevices(progress, 1);
                        } else {
                            SerialHandler.getInstance().groupBrightness(roomNum, progress, 1);
                        }
                    }
                    brightness = progress;
                    tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf(brightness)));
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Clearing setBrightFlag makes the receiver ignore reports for the whole drag. The
                // event and requestDisallowInterceptTouchEvent keep the parent pager and views
                // from taking over the horizontal drag.
                onTouchFlag = true;
                setBrightFlag = false;
                EventBus.getDefault().post(new MessageEvent("NoScrollableViewPager"));
                if (seekBar.getParent() != null) {
                    seekBar.getParent().requestDisallowInterceptTouchEvent(true);
                }

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Re-enables paging, then always sends the final brightness with a final argument
                // of 0, even if the last throttled send already carried this value.
                EventBus.getDefault().post(new MessageEvent("ScrollableViewPager"));

                brightness = seekBar.getProgress();
                Config.switchCheckRevice = false;
                if (roomNum == 0) {
                    SerialHandler.getInstance().DimmingAllDevices(brightness, 0);
                } else {
                    SerialHandler.getInstance().groupBrightness(roomNum, brightness, 0);
                }
                // Among roomDevices, on/off lights and sockets cannot dim, so they are switched:
                // off when the slider ends at 0, on for any other value.
                List<AppDevices> allList = new ArrayList<>();
                for (int i = 0; i < roomDevices.size(); i++) {
                    if (DeviceTypeUtils.isOnoffLight(roomDevices.get(i)) || DeviceTypeUtils.isSocket(roomDevices.get(i))) {
                        allList.add(roomDevices.get(i));
                    }
                }

                if (allList.size() > 0) {
                    if (brightness == 0) {
                        for (int j = 0; j < allList.size(); j++) {
                            SerialHandler.getInstance().setDeviceSwitchState(allList.get(j).getDvcNum(), 0);
                        }
                    } else {
                        for (int j = 0; j < allList.size(); j++) {
                            SerialHandler.getInstance().setDeviceSwitchState(allList.get(j).getDvcNum(), 1);
                        }
                    }
                }

                // onTouchFlag is still true here, but this setProgress keeps the current value, so
                // it triggers no further send.
                sbBrightness.setProgress(seekBar.getProgress());
                onTouchFlag = false;
                tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf(seekBar.getProgress())));
                // The power switch follows the released value: 0 means off, anything above 0 means
                // on.
                if (seekBar.getProgress() == 0) {
                    cbPower.setChecked(false);
                    cbPower.setButtonDrawable(R.drawable.btn_close);
                } else {
                    cbPower.setChecked(true);
                    cbPower.setButtonDrawable(R.drawable.btn_open);
                }
                lastProgress = seekBar.getProgress();
                // setBrightFlag was cleared on touch start, so a new timer is normally scheduled
                // here. Any pending one is cancelled first, so after quick repeated drags reports
                // resume 500 ms after the last release.
                final TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        setBrightFlag = true;
                    }
                };
                if (setBrightFlag != true) {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    mTimer = new Timer();
                    mTimer.schedule(timerTask, 500);
                }
            }
        });

        cbPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before onClick, so isChecked already shows the new
                // state. Turning on restores lastProgress to the slider; turning off sets it to 0.
                // Clearing onTouchFlag keeps those setProgress calls from sending a brightness
                // command on top of the switch command.
                if (cbPower.isChecked() == true) {
                    cbPower.setChecked(true);
                    cbPower.setButtonDrawable(R.drawable.btn_open);
                    sbBrightness.setProgress((int) lastProgress);
                    onTouchFlag = false;
                    tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf(lastProgress)));
                    if (roomNum == 0) {
                        SerialHandler.getInstance().SwitchAllDevices(1);
                    } else {
                        SerialHandler.getInstance().switchGroup(roomNum, 1);
                    }
                } else {
                    cbPower.setChecked(false);
                    cbPower.setButtonDrawable(R.drawable.btn_close);
                    sbBrightness.setProgress(0);
                    onTouchFlag = false;
                    tvName.setText(getString(R.string.bright) + " 0%");
                    if (roomNum == 0) {
                        SerialHandler.getInstance().SwitchAllDevices(0);
                    } else {
                        SerialHandler.getInstance().switchGroup(roomNum, 0);
                    }
                }
            }
        });

    }

    /**
     * btn_back has no break and falls through to tv_done, so both buttons close the screen.
     */
    @OnClick({R.id.btn_back,R.id.tv_done,R.id.tv_color,R.id.tv_color_temp})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:

            case R.id.tv_done:
                finish();
                break;
            case R.id.tv_color:
                clickColor();
                break;
            case R.id.tv_color_temp:
                clickTemp();
                break;

            default:
                break;
        }

    }

    /**
     * Shows the temperature wheel image, puts the picker out of color mode and highlights the
     * temperature tab.
     */
    private void clickTemp() {
        cpColor.setImageResource(R.drawable.color_temp);
        cpColor.showColorPicker(false);
        switchButtonStyle(tvColorTemp,tvColor);
    }

    /**
     * Shows the RGB wheel image, puts the picker in color mode and highlights the color tab.
     */
    private void clickColor() {
        cpColor.setImageResource(R.drawable.rgb);
        cpColor.showColorPicker(true);
        switchButtonStyle(tvColor,tvColorTemp);

    }

    /**
     * The first view gets the selected background and the second the unselected one; callers pass
     * the tab to select first.
     */
    public void switchButtonStyle(TextView first,TextView second){
        first.setBackgroundResource(R.drawable.shape_control_select);
        second.setBackgroundResource(R.drawable.v4_shape_button_unselect);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Releases the receiver and any pending timer, then asks for the group list again when the
     * screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (groupBrightnessReceiver != null) {
            unregisterReceiver(groupBrightnessReceiver);
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        SerialHandler.getInstance().getGroupList();
    }

    /**
     * An empty or null name restores the group name, or the all-devices label when there is no
     * group.
     */
    public void setName(String name) {
        if (TextUtils.isEmpty(name)) {
            if (currentGroup != null) {
                tvTitle.setText(currentGroup.getGroup_name());
            } else {
                tvTitle.setText(R.string.all_device);
            }
        } else {
            tvTitle.setText(name);
        }
    }

    // Updates power switch and brightness from group and device state broadcasts
    private class GroupBrightnessReceiver extends BroadcastReceiver {


        /**
         * Both handled actions return immediately while setBrightFlag is false, that is, during a
         * slider drag and for 500 ms after it.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "act_grp_rep":
                    if (!setBrightFlag) {
                        return;
                    } else {
                        Bundle group_info = intent.getBundleExtra("act_grp_rep");
                        int group = 0;
                        int status = 0;
                        int val = 0;
                        // Without the bundle, every value stays 0, so the report is treated as
                        // group 0 with power off.
                        if (group_info != null) {
                            group = group_info.getInt("group");
                            status = group_info.getInt("status");
                            val = group_info.getInt("level");
                            group_info.getInt("opt");
                            group_info.getInt("val");
                        }
                        // Group 65535 is mapped to 0, so such a report updates the all-devices
                        // view, which uses number 0.
                        if (group == 65535) {
                            group = 0;
                        }

                        if(roomNum == group) {
                            LogZS.e("Bright == ", "" + status);

                            if (status == 0) {
                                cbPower.setChecked(false);
                                cbPower.setButtonDrawable(R.drawable.btn_close);

                            } else {
                                cbPower.setChecked(true);
                                cbPower.setButtonDrawable(R.drawable.btn_open);
                                // An "on" report with level 0 is shown as brightness 2. Example:
                                // status 1, level 0 sets the switch on and the slider to 2 rather
                                // than 0.
                                if (val == 0) {
                                    val = 2;
                                }
                            }


                            // Writes the reported level into the cached brightness of every group
                            // member in Config.AllDeviceList, so later averages in
                            // updateRoomStatus start from it.
                            if (currentGroup != null) {
                                for (int i = 0; i < Config.AllDeviceList.size(); i++) {
                                    for (int j = 0; j < currentGroup.getDevicesOfGroup().length; j++) {
                                        int num = currentGroup.getDevicesOfGroup()[j];
                                        if (num == Config.AllDeviceList.get(i).getDvcNum()) {
                                            if (num == Config.AllDeviceList.get(i).getDvcNum()) {
                                                Config.AllDeviceList.get(i).setBright(val);

                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // The reported level becomes both the displayed brightness and the
                            // value the power switch restores.
                            roomBrigness = val;
                            lastProgress = roomBrigness;
                            try {
                                sbBrightness.setProgress(roomBrigness);
                                tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(Double.valueOf(roomBrigness)));
                            } catch (Exception ex) {
                                sbBrightness.setProgress(0);
                                tvName.setText(getString(R.string.bright) + " 0%");
                            }
                        }
                    }
                    break;
                case "ac_dvc_sta_chg": {
                    if (!setBrightFlag) {
                        return;
                    }
                    Bundle bundle = intent.getExtras();
                    AppDevices appDevices = (AppDevices) bundle.getSerializable("device");
                    // A change to one device refreshes the switch and slider only when that
                    // device's group id equals this screen's group number.
                    if(appDevices.getGroupid() == roomNum){
                        updateRoomStatus();
                    }
                }
                break;
                default:
                    break;
            }

        }
    }
}
