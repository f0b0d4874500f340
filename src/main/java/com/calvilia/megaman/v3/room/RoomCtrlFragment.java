/*
 * Shows and drives the brightness, power, colour and colour-temperature controls for one lamp
 * group, or for every device when the group number is 0. onCreateView reads the group number and
 * builds the view, initView then derives the starting switch and slider state from the shared
 * Config.AllDeviceList, and setEvent wires the slider and power box to SerialHandler commands. A
 * broadcast receiver registered in initView and unregistered in onDestroyView updates the same
 * controls when group or device reports arrive. setBrightFlag is shared between the slider
 * handlers and the receiver so that reports are ignored while the user drags and for two seconds
 * after release.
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
import android.view.animation.AccelerateInterpolator;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.adapter.FixedSpeedScroller;
import com.calvilia.megaman.adapter.MyViewPagerAdapter;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.MessageEvent;
import com.calvilia.megaman.utils.ColorUtils;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.widget.ColorPickerView;
import com.calvilia.megaman.widget.ScrollableSeekBar;
import com.calvilia.megaman.widget.ViewPagerSlideEmpty;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.philips.lighting.hue.sdk.utilities.PHUtilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment for one room's controls; it must be built through newInstance so that onCreateView
 * finds the group number in its arguments.
 */
public class RoomCtrlFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "RoomCtrlFragment";
    /**
     * Argument key that newInstance writes and onCreateView reads back.
     */
    public static final String GRP_NUM = "grpNum";

    @BindView(R.id.tv_room_name)
    TextView tvName;
    @BindView(R.id.tv_lamp)
    TextView tvLamp;
    @BindView(R.id.sb_lamp)
    ScrollableSeekBar sbBrightness;
    @BindView(R.id.cb_power)
    CheckBox cbPower;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_color_temp)
    TextView tvColorTemp;
    @BindView(R.id.pager)
    ViewPagerSlideEmpty pager;
    @BindView(R.id.color_picker)
    ColorPickerView cpColor;
    @BindView(R.id.temp_picker)
    ColorPickerView cpTemp;
    @BindView(R.id.ll_ctrl)
    LinearLayout llCtrl;

    /**
     * Group number being controlled. It stays -1 until onCreateView runs, and 0 routes every
     * command to the all-devices SerialHandler calls instead of the group calls.
     */
    private int roomNum = -1;
    /**
     * Brightness restored to the slider when the power box is switched back on. Drag release,
     * group reports and setSwitchBright all update it, so switching on returns to the most recent
     * known level.
     */
    private double lastProgress = 0;
    AppGroups group;
    /**
     * Last slider value sent from a drag or release, also shown in the brightness label.
     */
    int brightness = 0;
    /**
     * Time of the last brightness command sent during a drag, used to space drag commands at least
     * 500 ms apart.
     */
    private long lastSendTime = 0;
    private GroupBrightnessReceiver groupBrightnessReceiver;
    /**
     * False while the user touches the slider and for two seconds after release; while false, the
     * receiver drops group and device reports so they cannot jump the slider under the user's
     * finger.
     */
    private volatile boolean setBrightFlag = true;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so the progress listener
     * ignores setProgress calls made by code.
     */
    private boolean onTouchFlag = false;
    private View decorView;
    private Timer mTimer;


    /**
     * Stores the group number in the argument bundle; 0 selects the all-devices mode.
     */
    public static RoomCtrlFragment newInstance(int grpNum) {

        Bundle args = new Bundle();
        args.putInt(GRP_NUM, grpNum);
        RoomCtrlFragment fragment = new RoomCtrlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments is not null-checked here, so the fragment relies on having been created
        // through newInstance.
        roomNum = getArguments().getInt(GRP_NUM);
        decorView = getActivity().getWindow().getDecorView();

        View view = inflater.inflate(R.layout.fragment_room_ctrl, container, false);
        // Binding must happen before initView, which writes to the bound views at once; the
        // unbinder field comes from BaseFragment.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Pages for the colour ViewPager: the RGB picker at index 0 and the colour-temperature picker
     * at index 1, which onClick relies on.
     */
    List<View> pageViews = new ArrayList<View>();

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {

        // group is assigned only further down, so on a fresh fragment this test is false and the
        // all-device summary runs; the first branch is taken only when a previous view of this
        // same instance already loaded the group.
        if (group != null) {

            sbBrightness.setProgress(group.getBright());
            onTouchFlag = false;
            tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) group.getBright()));


        } else {
            setSwitchBright(false);
        }

        // Reloads the group on every view creation so member lists and names reflect the current
        // data.
        group = DataUtils.getGrpById(roomNum);

        if (group != null) {
            tvLamp.setText(group.getGroup_name());

            // Collects the group's members that are lamps or colour-temperature plugs, in
            // Config.AllDeviceList order; the inner break stops a device from being added twice
            // when its number appears more than once in the group.
            roomDevices = new ArrayList<>();
            if (group != null && group.getDevicesOfGroup() != null && group.getDevicesOfGroup().length > 0) {
                for (int a = 0; a < Config.AllDeviceList.size(); a++) {
                    for (int device : group.getDevicesOfGroup()) {

                        if (Config.AllDeviceList.get(a) != null && device == Config.AllDeviceList.get(a).getDvcNum() && (DeviceTypeUtils.isLamp(Config.AllDeviceList.get(a)) || DeviceTypeUtils.isColorTempPlug(Config.AllDeviceList.get(a)))) {

                            roomDevices.add(Config.AllDeviceList.get(a));

                            break;
                        }
                    }
                }

            }

            // The power box shows on if at least one collected device has state 1 (the literal 01
            // is octal for 1).
            boolean isAnyOpen = false;
            for (int i = 0; i < roomDevices.size(); i++) {
                if (roomDevices.get(i) != null && roomDevices.get(i).getState() == 01) {
                    isAnyOpen = true;
                    break;
                }
            }
            // Only devices that are on add to the total, but the average divides by every
            // collected device. Example: members at 80 (on), 40 (on) and 90 (off) give 120 / 3 =
            // 40.
            int totalBright = 0;
            for (int a = 0; a < roomDevices.size(); a++) {
                totalBright = totalBright + (roomDevices.get(a) != null && roomDevices.get(a).getState() == 01 ? roomDevices.get(a).getBright() : 0);
            }

            if (isAnyOpen) {
                cbPower.setChecked(true);
                cbPower.setButtonDrawable(R.drawable.btn_open);

                int AvgBright = 0;


                // Guards the integer division; with no matching members the slider would show 0,
                // though isAnyOpen cannot be true in that case.
                if (roomDevices.size() > 0) {

                    AvgBright = totalBright / roomDevices.size();

                }

                sbBrightness.setProgress(AvgBright);
                LogZS.e("Bright == ", "" + AvgBright);

                tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) AvgBright));
            } else {
                cbPower.setChecked(false);
                cbPower.setButtonDrawable(R.drawable.btn_close);
                sbBrightness.setProgress(0);
                tvName.setText(getString(R.string.bright) + " " + 0 + "%");
            }

        } else {
            // An unknown group number is labelled as all devices and its state comes from every
            // lamp in the shared list.
            tvLamp.setText(R.string.all_device);
            setSwitchBright(false);
        }

        // The receiver is registered against the activity and must be removed in onDestroyView; if
        // getActivity returns null here it is never registered, yet onDestroyView still tries to
        // unregister it.
        groupBrightnessReceiver = new GroupBrightnessReceiver();

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("act_group_brightness");
        intentFilter.addAction("act_group_switch");
        intentFilter.addAction("act_group_change");
        intentFilter.addAction("ac_dvc_sta_chg");
        intentFilter.addAction("act_grp_rep");
        if (getActivity() != null) {
            getActivity().registerReceiver(groupBrightnessReceiver, intentFilter);
        }
        // Tablets in portrait get the pad-specific picker images; landscape tablets and phones use
        // the regular ones. onConfigurationChanged repeats the same choice.
        if (ScreenUtils.isPad(getActivity())) {
            if (!ScreenUtils.isHorizontalScreen(getActivity())) {

                cpColor.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_pad, null));
                cpTemp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.color_temp_pad, null));
            } else {

                cpColor.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.rgb, null));
                cpTemp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.color_temp, null));
            }
        } else {

            cpColor.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.rgb, null));
            cpTemp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.color_temp, null));
        }

        // Clearing first keeps the list at exactly two pages when the view is recreated on the
        // same fragment instance.
        pageViews.clear();



        // Each colour release on the RGB picker sends a colour command; moves during a drag are
        // ignored.
        cpColor.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color, int degree, String[] hex) {
                doColor(color, degree);
            }

            @Override
            public void onMoveColor(int color, int deltaX, int deltaY) {

            }
        });
        // The temperature picker sends the picker's degree rather than the colour under the
        // finger.
        cpTemp.setOnColorChangedListenner(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color, int degree, String[] hex) {
                doTemp(color, degree);
            }

            @Override
            public void onMoveColor(int color, int deltaX, int deltaY) {

            }
        });

        pageViews.add(cpColor);
        pageViews.add(cpTemp);
        // The adapter receives the two picker views directly, so the pickers are the pages
        // themselves.
        pager.setAdapter(new MyViewPagerAdapter(pageViews));
        // 设置滑动动画时间
        FixedSpeedScroller scroller = null;
        // Replaces ViewPager's private mScroller field with a FixedSpeedScroller by reflection. If
        // the field cannot be found or set, the exception is printed and the pager keeps its
        // default scroll speed.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new FixedSpeedScroller(pager.getContext(), new AccelerateInterpolator());
            mScroller.set(pager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The duration is set only after this jump to page 0, so the jump itself uses the
        // scroller's default duration; later tab switches take 100 ms.
        pager.setCurrentItem(0);
        if (scroller != null) {
            scroller.setmDuration(100);
        }
        // Reports are accepted again whenever a new view is built, even if a release timer from an
        // earlier view was still pending.
        setBrightFlag = true;
        setEvent();


    }

    /**
     * Picks the picker images again for the new orientation, using the same pad and portrait rule
     * as initView.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (ScreenUtils.isPad(getActivity())) {
            if (!ScreenUtils.isHorizontalScreen(getActivity())) {

                cpColor.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.rgb_pad, null));
                cpTemp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.color_temp_pad, null));
            } else {

                cpColor.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.rgb, null));
                cpTemp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.color_temp, null));
            }
        } else {

            cpColor.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.rgb, null));
            cpTemp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.color_temp, null));
        }

    }

    /**
     * 设置总开关显示状态
     */
    private void setSwitchBright(boolean fordevice) {

        // Summarises the lamps among all devices without looking at group membership; it does
        // nothing when the shared list is empty. With fordevice true it leaves the power box as it
        // is and only makes the slider match it; with false it also sets the box from whether any
        // lamp is on.
        if (Config.AllDeviceList.size() > 0) {
            boolean isAnyOpen = false;

            List<AppDevices> LampDevices = new ArrayList<>();
            for (int w = 0; w < Config.AllDeviceList.size(); w++) {

                if (DeviceTypeUtils.isLamp(Config.AllDeviceList.get(w))) {

                    LampDevices.add(Config.AllDeviceList.get(w));
                }
            }
            // Unlike initView, lamps that are off still add their brightness here. Example: lamps
            // at 70 (on), 35 (on) and 90 (off) give 195 / 3 = 65.
            int totalBright = 0;


            if (LampDevices.size() > 0) {

                for (int i = 0; i < LampDevices.size(); i++) {

                    if (LampDevices.get(i).getState() == 01) {
                        isAnyOpen = true;

                    }
                    totalBright = totalBright + LampDevices.get(i).getBright();
                }
            }
            if (LampDevices.size() > 0) {
                // Kept as a double, so switching the power back on restores this average even when
                // it is not a whole number.
                lastProgress = (double) totalBright / LampDevices.size();
            }

            if (fordevice) {

                if (cbPower.isChecked() && LampDevices.size() > 0) {

                    sbBrightness.setProgress(totalBright / LampDevices.size());
                    // isAdded guards getString, which needs the fragment to be attached to an
                    // activity.
                    if (isAdded()) {
                        tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) totalBright / LampDevices.size()));
                    }
                } else {

                    sbBrightness.setProgress(0);
                    if (isAdded()) {
                        tvName.setText(getString(R.string.bright) + " " + 0 + "%");
                    }
                }

            } else {

                if (isAnyOpen) {
                    cbPower.setChecked(true);
                    cbPower.setButtonDrawable(R.drawable.btn_open);
                    if (LampDevices.size() > 0) {
                        sbBrightness.setProgress(totalBright / LampDevices.size());
                        if (isAdded()) {
                            tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) totalBright / LampDevices.size()));
                        }
                    }
                } else {

                    cbPower.setChecked(false);
                    cbPower.setButtonDrawable(R.drawable.btn_close);
                    sbBrightness.setProgress(0);

                    if (isAdded()) {
                        tvName.setText(getString(R.string.bright) + " " + 0 + "%");
                    }
                }
            }
        }
    }


    /**
     * Installs the slider and power-box listeners; initView calls it last, after the views and
     * starting values are set.
     */
    private void setEvent() {

        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Acts only for real drags, so progress changes made by code do not send commands.
                if (onTouchFlag) {


                    onTouchFlag = true;
                    long currentTime = System.currentTimeMillis();

                    // Throttles drag commands to one per 500 ms. lastSendTime starts at 0, so the
                    // first move always sends; with moves at t, t+300 and t+600 ms, the second is
                    // skipped and the third sends.
                    if (currentTime - lastSendTime > 500) {
                        Log.e("error===", "拖动发送请求");
                        lastSendTime = currentTime;

                        // Drag commands end in 1 and the release command ends in 0; group 0 goes
                        // to the all-devices call.
                        if (roomNum == 0) {

                            SerialHandler.getInstance().DimmingAllDevices(progress, 1);

                        } else {

                            SerialHandler.getInstance().groupBrightness(roomNum, progress, 1);

                        }

                    }
                    // The label follows every move even when the command was skipped by the
                    // throttle.
                    brightness = progress;

                    if (isAdded()) {
                        tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) brightness));
                    }
                    Log.e("tvName.setText", "onProgressChanged");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // Marks a real drag and blocks incoming reports until the two-second timer after
                // release resets setBrightFlag.
                onTouchFlag = true;
                setBrightFlag = false;
                // Locks the colour pager and posts an EventBus message so that horizontal slider
                // drags are not taken over by page swipes.
                pager.setSlide(true);
                EventBus.getDefault().post(new MessageEvent("NoScrollableViewPager"));
                // Stops parent views from taking over the touch stream while the slider is being
                // dragged.
                if (seekBar.getParent() != null)
                    seekBar.getParent().requestDisallowInterceptTouchEvent(true);

            }

            // Unlocks the pagers and always sends one final command with the release value, even
            // if the last drag command was throttled.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                EventBus.getDefault().post(new MessageEvent("ScrollableViewPager"));
                pager.setSlide(false);


                Log.e("error=nStopTr==", "松手发送请求");
                brightness = seekBar.getProgress();


                Config.switchCheckRevice = false;


                if (roomNum == 0) {


                    SerialHandler.getInstance().DimmingAllDevices(brightness, 0);

                } else {

                    SerialHandler.getInstance().groupBrightness(roomNum, brightness, 0);


                }

                // Members that are on/off lights or sockets also get an explicit switch command:
                // releasing at 0 turns them off, any other value turns them on.
                List<AppDevices> switchableBulb = new ArrayList<>();
                for (int c = 0; c < roomDevices.size(); c++) {
                    if (DeviceTypeUtils.isOnoffLight(roomDevices.get(c)) || DeviceTypeUtils.isSocket(roomDevices.get(c))) {
                        switchableBulb.add(roomDevices.get(c));
                    }
                }

                //设定开关状态
                if (switchableBulb.size() > 0) {

                    if (brightness == 0) {


                        for (int q = 0; q < switchableBulb.size(); q++) {

                            SerialHandler.getInstance().setDeviceSwitchState(switchableBulb.get(q).getDvcNum(), 0);
                        }


                    } else {


                        for (int q = 0; q < switchableBulb.size(); q++) {

                            SerialHandler.getInstance().setDeviceSwitchState(switchableBulb.get(q).getDvcNum(), 1);

                        }

                    }

                }


                // Runs while onTouchFlag is still true, but setting the same value raises no
                // progress change, so nothing extra is sent.
                sbBrightness.setProgress(seekBar.getProgress());
                onTouchFlag = false;

                tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) seekBar.getProgress()));
                Log.e("tvName.setText", "onStopTrackingTouch");
                // The power box follows the released value: 0 shows off, anything above 0 shows
                // on.
                if (seekBar.getProgress() == 0) {
                    cbPower.setChecked(false);
                    cbPower.setButtonDrawable(R.drawable.btn_close);
                } else {
                    cbPower.setChecked(true);
                    cbPower.setButtonDrawable(R.drawable.btn_open);
                }
                // Remembers the released level so turning the power back on restores it.
                lastProgress = seekBar.getProgress();

                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        setBrightFlag = true;
                    }
                };
                // setBrightFlag was cleared in onStartTrackingTouch, so one two-second timer task
                // is scheduled per release, after which reports are accepted again. mTimer is
                // created once and reused until onDestroyView cancels it.
                if (!setBrightFlag) {
                    if (mTimer == null) {
                        mTimer = new Timer();
                    }
                    mTimer.schedule(task, 2000);
                }

            }
        });


        // CheckBox toggles itself before the click listener runs, so isChecked already holds the
        // state the user asked for.
        cbPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbPower.isChecked()) {
                    cbPower.setChecked(true);
                    cbPower.setButtonDrawable(R.drawable.btn_open);
                    // onTouchFlag is false here, so setting the saved level does not resend
                    // brightness; only the switch-on command goes out.
                    sbBrightness.setProgress((int) lastProgress);
                    onTouchFlag = false;
                    tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness(lastProgress));


                    if (roomNum == 0) {

                        SerialHandler.getInstance().SwitchAllDevices(1);


                    } else {

                        SerialHandler.getInstance().switchGroup(roomNum, 1);


                    }


                } else {

                    // Switching off clears the slider to 0 but leaves lastProgress unchanged, so
                    // the next switch-on restores the earlier level.
                    cbPower.setChecked(false);
                    cbPower.setButtonDrawable(R.drawable.btn_close);
                    sbBrightness.setProgress(0);
                    onTouchFlag = false;
                    tvName.setText(getString(R.string.bright) + " " + 0 + "%");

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
     * Bound by ButterKnife to the two tab labels; page 0 is the RGB picker and page 1 the
     * colour-temperature picker, and the selected tab gets the select background.
     */
    @Override
    @OnClick({R.id.tv_color, R.id.tv_color_temp})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_color:
                pager.setCurrentItem(0);
                tvColor.setBackgroundResource(R.drawable.shape_control_select);
                tvColorTemp.setBackgroundResource(R.drawable.shape_control_ctrl);
                break;
            case R.id.tv_color_temp:
                pager.setCurrentItem(1);
                tvColor.setBackgroundResource(R.drawable.shape_control_ctrl);
                tvColorTemp.setBackgroundResource(R.drawable.shape_control_select);
                break;
        }
    }

    /**
     * Converts the chosen colour to CIE xy coordinates with the Hue SDK and sends both to the
     * group, or to every device for group 0.
     */
    private void doColor(int color, int degree) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float h = hsv[0];
        float s = hsv[1];
        float v = hsv[2];
        float[] xy = PHUtilities.calculateXYFromRGB(Color.red(color), Color.green(color), Color.blue(color), "");
        if (roomNum == 0) {

            // Each coordinate in the 0 to 1 range is scaled to 16 bits and truncated; for example
            // x = 0.5 becomes (int) 32767.5 = 32767.
            SerialHandler.getInstance().allDeviceColor(1, (int) (xy[0] * 65535), (int) (xy[1] * 65535));

        } else {

            SerialHandler.getInstance().groupColor(roomNum, 1, (int) (xy[0] * 65535), (int) (xy[1] * 65535));
        }


        LogZS.e(TAG, "rgb= " + color + "颜色值：" + (int) (xy[0] * 65535) + (int) (xy[1] * 65535));
    }

    /**
     * Sends the temperature picker's degree value as is; the colour argument plays no part.
     */
    private void doTemp(int color, int degree) {
        if (roomNum == 0) {

            SerialHandler.getInstance().allDeviceColorTemp(degree);

        } else {

            SerialHandler.getInstance().groupColorTemp(roomNum, degree);


        }

        LogZS.e(TAG, "颜色值：" + degree);
    }

    /**
     * Members of the group that are lamps or colour-temperature plugs, rebuilt in initView and
     * read by the slider release handler to find switch-only devices.
     */
    List<AppDevices> roomDevices = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters through getActivity, so this runs while the fragment is still attached to
        // its activity.
        if (groupBrightnessReceiver != null) {
            getActivity().unregisterReceiver(groupBrightnessReceiver);
        }
        // Cancelling drops any pending two-second reset, and nulling lets the next release create
        // a new Timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Asks for the group list again once this room's view is torn down.
        SerialHandler.getInstance().getGroupList();
    }


    private int startNum = 0;
    private int roomBrigness = 0;

    private long startTime = 0;

    /**
     * Inner class so it can update this fragment's views and fields directly. Only the
     * group-report and device-change actions have cases; the other registered actions change
     * nothing.
     */
    private class GroupBrightnessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {

                // Group report: sets switch and brightness for the matching room and copies the
                // brightness onto every member in the shared device list.
                case "act_grp_rep": {

                    // Dropped while the user is dragging or within two seconds of release, so the
                    // slider does not jump back.
                    if (!setBrightFlag) {
                        return;
                    }

                    // With no bundle every field stays 0, so the report is applied to room 0 as
                    // off.
                    Bundle bundle = intent.getBundleExtra("act_grp_rep");
                    int realID = 0;
                    int realSwitch = 0;
                    int realBright = 0;
                    int realMode = 0;
                    int realTemp = 0;
                    if (bundle != null) {

                        realID = bundle.getInt("group");
                        realSwitch = bundle.getInt("status");
                        realBright = bundle.getInt("level");
                        realMode = bundle.getInt("opt");
                        realTemp = bundle.getInt("val");

                        // A report for group 0xffff is applied to room 0, the all-devices view.
                        if (realID == 0xffff) {

                            realID = 0x00;
                        }
                    }


                    if (roomNum == realID) {

                        LogZS.e("Bright == ", "" + realSwitch);

                        if (realSwitch == 0) {

                            cbPower.setChecked(false);
                            cbPower.setButtonDrawable(R.drawable.btn_close);


                        } else {


                            cbPower.setChecked(true);
                            cbPower.setButtonDrawable(R.drawable.btn_open);
                            // A group reported as on with level 0 is shown at 2, so the slider
                            // never reads 0 while the switch is on.
                            if (realBright == 0) {

                                realBright = 2;
                            }


                        }


                        // Copies the reported level onto each device whose number is in the group;
                        // the inner break stops at the first matching entry of the member array.
                        if (group != null) {


                            for (int w = 0; w < Config.AllDeviceList.size() && group.getDevicesOfGroup() != null; w++) {

                                for (int y = 0; y < group.getDevicesOfGroup().length; y++) {


                                    if (group.getDevicesOfGroup()[y] == Config.AllDeviceList.get(w).getDvcNum() && group.getDevicesOfGroup()[y] == Config.AllDeviceList.get(w).getDvcNum()) {

                                        Config.AllDeviceList.get(w).setBright(realBright);
                                        break;
                                    }
                                }
                            }


                        }

                        roomBrigness = realBright;

                        // Keeping lastProgress in step means a later switch-on restores the
                        // reported level.
                        lastProgress = roomBrigness;


                        // If the slider or label update throws, the catch shows 0% instead.
                        try {
                            sbBrightness.setProgress(roomBrigness);
                            if (isAdded()) {
                                tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) roomBrigness));
                            }

                        } catch (Exception e) {

                            sbBrightness.setProgress(0);
                            if (isAdded()) {
                                tvName.setText(getActivity().getString(R.string.bright) + " " + 0 + "%");
                            }
                        }

                    }


                    break;
                }
                // Device state change: recomputes the summary for room 0 from all devices, or for
                // a group when the changed device belongs to it.
                case "ac_dvc_sta_chg": {

                    if (!setBrightFlag) {
                        return;
                    }

                    // Read before the room 0 test, although room 0 never uses it.
                    AppDevices device = (AppDevices) intent.getExtras().getSerializable("device");

                    // Room 0 counts every device of any type; each read is wrapped in try/catch so
                    // one failing entry is logged and skipped rather than ending the loop.
                    if (roomNum == 0) {

                        boolean isAnyOpen = false;

                        for (int a = 0; a < Config.AllDeviceList.size(); a++) {

                            try {

                                if (Config.AllDeviceList.get(a).getState() == 01) {

                                    isAnyOpen = true;
                                    break;
                                }

                            } catch (Exception e) {

                                Log.e(TAG, e.toString());
                            }

                        }
                        int totalBright = 0;
                        for (int a = 0; a < Config.AllDeviceList.size(); a++) {

                            try {

                                totalBright += Config.AllDeviceList.get(a).getState() == 01 ? Config.AllDeviceList.get(a).getBright() : 0;
                            } catch (Exception e) {

                                Log.e(TAG, e.toString());
                            }

                        }
                        if (isAnyOpen) {

                            cbPower.setChecked(true);
                            cbPower.setButtonDrawable(R.drawable.btn_open);


                            // isAnyOpen guarantees the list is not empty, so this division is
                            // safe; off devices still count in the divisor. Example: four devices
                            // with two on at 60 and 20 give 80 / 4 = 20.
                            int AvgBright = totalBright / Config.AllDeviceList.size();
                            sbBrightness.setProgress(AvgBright);
                            tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) AvgBright));
                        } else {

                            cbPower.setChecked(false);
                            cbPower.setButtonDrawable(R.drawable.btn_close);
                            sbBrightness.setProgress(0);
                            tvName.setText(getString(R.string.bright) + " 0%");
                        }

                        // Room 0 is fully handled, so the group path below is skipped.
                        return;
                    }

                    // Changes to devices in other groups leave this room's display as it is.
                    if (device.getGroupid() == roomNum) {
                        // A local list that shadows the roomDevices field, so the field used by
                        // the slider release handler keeps its initView contents.
                        List<AppDevices> roomDevices = new ArrayList<>();

                        if (group != null && group.getDevicesOfGroup() != null && group.getDevicesOfGroup().length > 0) {
                            for (int a = 0; a < Config.AllDeviceList.size(); a++) {
                                for (int deviceNum : group.getDevicesOfGroup()) {

                                    // Only lamps are collected here, while initView also counts
                                    // colour-temperature plugs, so the two averages can differ for
                                    // rooms that contain such plugs.
                                    if (Config.AllDeviceList.get(a) != null && deviceNum == Config.AllDeviceList.get(a).getDvcNum() && DeviceTypeUtils.isLamp(Config.AllDeviceList.get(a))) {

                                        roomDevices.add(Config.AllDeviceList.get(a));

                                        break;
                                    }
                                }
                            }
                        }

                        // Same rule as initView: on if any collected lamp has state 1, and the
                        // average is taken over all collected lamps with off ones adding 0.
                        boolean isAnyOpen = false;
                        for (int i = 0; i < roomDevices.size(); i++) {
                            if (roomDevices.get(i) != null && roomDevices.get(i).getState() == 01) {
                                isAnyOpen = true;
                                break;
                            }
                        }
                        int totalBright = 0;
                        for (int a = 0; a < roomDevices.size(); a++) {
                            totalBright = totalBright + (roomDevices.get(a) != null && roomDevices.get(a).getState() == 01 ? roomDevices.get(a).getBright() : 0);
                        }

                        if (isAnyOpen) {
                            cbPower.setChecked(true);
                            cbPower.setButtonDrawable(R.drawable.btn_open);
                            int AvgBright = 0;
                            if (roomDevices.size() > 0) {
                                AvgBright = totalBright / roomDevices.size();
                            }
                            sbBrightness.setProgress(AvgBright);
                            LogZS.e("Bright == ", "" + AvgBright);
                            tvName.setText(getString(R.string.bright) + " " + ColorUtils.formatBrigntness((double) AvgBright));
                        } else {
                            cbPower.setChecked(false);
                            cbPower.setButtonDrawable(R.drawable.btn_close);
                            sbBrightness.setProgress(0);
                            tvName.setText(getString(R.string.bright) + " " + 0 + "%");
                        }
                    }
                    break;
                }
            }
        }
    }

}
