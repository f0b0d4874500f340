/*
 * Binds a list of home-automation devices into item_lamp rows and routes taps on a row to that
 * device type's control screen. Each row gets an icon, labels, a power switch and a brightness
 * slider chosen by device type. convert runs for each bound row; its switch and slider listeners
 * send on/off and level commands through the SerialHandler singleton. A short tap on a row opens a
 * detail activity, while a press longer than 500 ms scrolls the row's horizontal scroller back to
 * its start. Several fields are shared by every row rather than kept per row: the slider throttle
 * time, the last released slider value, the touch and brightness flags, and the pulse-animation
 * flag. Filtering by a numeric type code builds a subset of allList on a worker thread and swaps
 * it in as both list and the adapter's data.
 */
package com.calvilia.megaman.home.room.device.windowcover;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.home.room.device.LampControlV4Activity;
import com.calvilia.megaman.home.room.device.SensorControlActivity;
import com.calvilia.megaman.home.room.device.centralite.CentraliteControllerActivity;
import com.calvilia.megaman.home.room.device.contact.ContactSensorControllerActivity;
import com.calvilia.megaman.home.room.device.ctrl.RemoteControllerActivity;
import com.calvilia.megaman.home.room.device.doorlock.DoorlockSensorControllerActivity;
import com.calvilia.megaman.home.room.device.environment.EnvironmentSensorControllerActivity;
import com.calvilia.megaman.home.room.device.gas.GasSensorControllerActivity;
import com.calvilia.megaman.home.room.device.occupancy.OccupancySensorControllerActivity;
import com.calvilia.megaman.home.room.device.siren.SirenSensorControlActivity;
import com.calvilia.megaman.home.room.device.smoke.SmokeSensorControllerActivity;
import com.calvilia.megaman.home.room.device.socket.SocketPlugsControlActivity;
import com.calvilia.megaman.home.room.device.water.WaterLeakSensorControllerActivity;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.data.bean.SdkDevice;
import com.calvilia.sdk30.global.types.DeviceTypeIDEnum;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Adapter over AppDevices rows whose holder is the ButterKnife-bound ViewHolder below; it
 * implements Filterable so a type code can narrow the shown devices without losing the full set.
 */
public class DeviceV4Adapter extends BaseQuickAdapter<AppDevices, DeviceV4Adapter.ViewHolder> implements Filterable {

    private static final String TAG = "DeviceV4Adapter";
    /**
     * Full, unfiltered device list given to the constructor; every filter pass reads from it, so
     * filtering never drops devices permanently.
     */
    private List<AppDevices> allList;
    /**
     * Device number whose trigger should be highlighted; the value 0 disables the motion-sensor
     * highlight, and a matching remote control gets a pulse animation.
     */
    private int triggerDvc;
    /**
     * Currently shown list that convert indexes by layout position; it starts as the same object
     * as allList and is replaced by publishResults.
     */
    private List<AppDevices> list;
    private Context context;
    /**
     * True while addAnimator's pulse runs; it is shared by all rows, so only one remote-control
     * pulse can start at a time.
     */
    private boolean isPlaying = false;
    private int type;
    /**
     * Set when any slider drag begins and read by onProgressChanged so that only user drags, not
     * programmatic setProgress calls, send level commands.
     */
    private boolean onTouchFlag = false;
    private AppDevices appDevices = new AppDevices();
    /**
     * Time of the last level command sent during a drag; shared by all rows and used to send at
     * most one command per 500 ms while sliding.
     */
    private long timeone = 0;
    /**
     * False from the start of a slider drag until 3 seconds after release, when a Timer task sets
     * it back; exposed through getBrightFlag.
     */
    private boolean setBrightFlag = true;
    private boolean setSwitchFlag = true;
    /**
     * Slider value at the last drag release on any row; switching a lamp or socket on restores the
     * slider to this value.
     */
    private int lastProgress = 0;
    private int showTimes = 0;
    /**
     * Time of the row's last ACTION_DOWN, compared on ACTION_UP to tell a tap from a long press.
     */
    private long startTime = 0;
    private boolean isClick = false;
    private int groupnum;

    /**
     * Passes the item_lamp layout and the list to BaseQuickAdapter; the same list object becomes
     * both allList and the initial shown list. groupnum is later forwarded to the lamp control
     * screen as "groupId".
     */
    public DeviceV4Adapter(Context context, List<AppDevices> list, int type, int groupnum) {
        super(R.layout.item_lamp, list);
        this.context = context;
        this.groupnum = groupnum;
        this.list = list;
        allList = list;
        this.type = type;
    }

    /**
     * Changing this value affects only rows bound afterwards; the caller must refresh rows to show
     * or hide the trigger highlight.
     */
    public void setTriggerDvc(int triggerDvc) {
        this.triggerDvc = triggerDvc;
    }

    /**
     * Copies level, on/off status and device number from an SDK device into the adapter's single
     * appDevices instance, overwriting the previous values.
     */
    public void setAppDevices(SdkDevice device) {
        appDevices.setBright(device.getDeviceLevel());
        appDevices.setState(device.getDeviceStatus());
        appDevices.setDvcNum(device.getDeviceNumber());
    }

    /**
     * Returns false while a slider drag is in progress and for about 3 seconds after it ends,
     * otherwise true.
     */
    public boolean getBrightFlag() {
        return setBrightFlag;
    }

    public void isSetSwitchFlag(boolean flag) {
        setSwitchFlag = flag;
    }

    /**
     * Fills one row by testing device-type predicates in a fixed order (sensor, remote, socket,
     * lamp, central controller, door lock, siren, window cover), so the first match decides the
     * branch; then it sets the final icon, maybe shows the guide tip and installs the touch
     * handlers. Listeners capture position and read list.get(position) when they fire, so they act
     * on whatever device sits at that index at event time.
     */
    @Override
    protected void convert(@NonNull ViewHolder holder, AppDevices appDevicesData) {

        int position = holder.getLayoutPosition();
        // Defaults for every row, since recycled holders keep the visibility left by a previous
        // device type; branches then hide or show pieces as needed.
        holder.cbPower.setVisibility(View.VISIBLE);
        holder.ivSensor.setVisibility(View.GONE);
        holder.llSmart.setVisibility(View.GONE);

        if (DeviceTypeUtils.isSensor(list.get(position))) {
            // Zone type 13 uses the sensor icon, and it shows the induction badge only for the
            // triggered device whose sensor state is 1; hideState removes the badge after 3
            // seconds.
            if (13 == list.get(position).getZonetype()) {
                holder.imgLamp.setImageResource(R.drawable.ic_devices_sensor);
                if (triggerDvc != 0 && triggerDvc == list.get(position).getDvcNum() && 1 == list.get(position).getSensorState()) {
                    holder.ivSensor.setVisibility(View.VISIBLE);
                    holder.ivSensor.setImageResource(R.drawable.ic_devices_infrared_induction);
                    hideState(holder.ivSensor);
                } else {
                    holder.ivSensor.setVisibility(View.GONE);
                }
            } else if (21 == list.get(position).getZonetype()) {
                // Zone type 21 always shows the badge, with the open image for sensor state 1 and
                // the shut image for 0; any other state keeps whatever image the recycled view
                // had.
                holder.imgLamp.setImageResource(R.drawable.ic_devices_magnetic_door);
                if (1 == list.get(position).getSensorState()) {
                    holder.ivSensor.setImageResource(R.drawable.ic_devices_magnetic_door_open);
                } else if (0 == list.get(position).getSensorState()) {
                    holder.ivSensor.setImageResource(R.drawable.ic_devices_magnetic_door_shut);
                }
                holder.ivSensor.setVisibility(View.VISIBLE);
            } else if (40 == list.get(position).getZonetype()) {
                holder.imgLamp.setImageResource(R.drawable.img_smokesensor);
            } else if (42 == list.get(position).getZonetype()) {
                holder.imgLamp.setImageResource(R.drawable.img_watersensor);
            } else if (43 == list.get(position).getZonetype()) {
                holder.imgLamp.setImageResource(R.drawable.img_gassensor);
            } else {
                holder.imgLamp.setImageResource(R.drawable.ic_devices_unrecognized);
            }

            // add for occupancy sensor
            if (DeviceTypeUtils.isOccupancySensor(list.get(position))) {
                // These checks run after the zone-type chain, so a matching occupancy, contact or
                // environment sensor overrides the icon chosen above.
                holder.imgLamp.setImageResource(R.drawable.ic_devices_sensor);
            } else if (DeviceTypeUtils.isXiaoMiContactSensor(list.get(position))) {
                // 小米联盟设备图标展示
                holder.imgLamp.setImageResource(R.drawable.ic_devices_magnetic_door);
            } else if (DeviceTypeUtils.isXiaoMiSensor(list.get(position))) {
                holder.imgLamp.setImageResource(R.drawable.ic_devices_environment);
            }

            holder.cbPower.setVisibility(View.GONE);

            // Short addresses must be decimal strings or parseLong throws; the label shows them in
            // hex, for example "4660" becomes "Name-1234".
            Long shortAddr = Long.parseLong(list.get(position).getShortaddr());

            holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortAddr));
            holder.tvLamp.setText(list.get(position).getName());
            holder.llStatus.setVisibility(View.GONE);
        } else if (DeviceTypeUtils.isRemoteCtrl(list.get(position))) {
            // Remote controls have no switch or status row; on a Megaman build every remote gets
            // the lighting-remotes icon, while other builds pick the scene-remotes icon for the
            // lighting-remotes type ID.
            Long shortAddr = Long.parseLong(list.get(position).getShortaddr());
            holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortAddr));

            if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN) {
                holder.imgLamp.setImageResource(R.drawable.ic_devices_lighting_remotes);
            } else if (list.get(position).getTypeId() == DeviceTypeIDEnum.DeviceTypeIDLightingRemotes.getCode()) {
                holder.imgLamp.setImageResource(R.drawable.ic_devices_scene_remotes);
            } else {
                holder.imgLamp.setImageResource(R.drawable.ic_devices_lighting_remotes);
            }

            // A type name equal to the device_unsign string marks an unrecognized remote and swaps
            // in the unknown-device icon.
            if(DeviceTypeUtils.typeId2Name(list.get(position)).equals(context.getString(R.string.device_unsign))){
                holder.imgLamp.setImageResource(R.drawable.ic_devices_unrecognized);
            }

            holder.cbPower.setVisibility(View.GONE);
            Long shortAddr1 = Long.parseLong(list.get(position).getShortaddr());
            holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortAddr1));
            holder.tvLamp.setText(list.get(position).getName());
            holder.llStatus.setVisibility(View.GONE);
            // Pulses the icon when this remote is the triggered device and no pulse is already
            // running; isPlaying is set in onAnimationStart.
            if (triggerDvc == list.get(position).getDvcNum() && !isPlaying) {
                addAnimator(holder.imgLamp);
            }
        } else if (DeviceTypeUtils.isSocket(list.get(position))) {
            // Sockets show on/off and slider controls; smart sockets also show the metering panel.
            holder.tvLamp.setText(list.get(position).getName());
            Long shortAddr = Long.parseLong(list.get(position).getShortaddr());
            holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortAddr));
            holder.imgLamp.setImageResource(R.drawable.ic_devices_smart_socket);
            if (DeviceTypeUtils.isSmartSocket(list.get(position))) {
                holder.llSmart.setVisibility(View.VISIBLE);
                // Each reading below 1000 prints with two decimals, otherwise it prints divided by
                // 1000 with a "k" suffix: 230.456 shows "230.46" and 1500 shows "1.50k". A voltage
                // of 0 or less leaves the field unchanged.
                if (list.get(position).getVoltage() > 0.0) {
                    if (list.get(position).getVoltage() < 1000){
                        holder.tvVoltage.setText(String.format(Locale.ENGLISH,"%.2f",list.get(position).getVoltage()));
                    }else {
                        holder.tvVoltage.setText(String.format(Locale.ENGLISH,"%.2f",list.get(position).getVoltage() / 1000.0) + "k");
                    }
                }
                if (list.get(position).getCurrent() >= 0) {
                    double current;
                    // Non-new firmware reports current scaled down by 10, so it is multiplied
                    // back; the 1000 threshold test uses the raw reading, while the printed value
                    // is the scaled one.
                    if (AppUtils.isAppMatchNewFirmware()) {
                        current = list.get(position).getCurrent();
                    } else {
                        current = list.get(position).getCurrent()*10;
                    }
                    if (list.get(position).getCurrent() < 1000){
                        holder.tvCurrent.setText(""+String.format(Locale.ENGLISH,"%.2f",current));
                    }else {
                        holder.tvCurrent.setText(String.format(Locale.ENGLISH,"%.2f",current/1000.0)+ "k");
                    }
                }
                if (list.get(position).getPower() >= 0) {
                    if (list.get(position).getPower() < 1000){
                        holder.tvPower.setText(String.format(Locale.ENGLISH,"%.2f",list.get(position).getPower()));
                    }else {
                        holder.tvPower.setText(String.format(Locale.ENGLISH,"%.2f", list.get(position).getPower() / 1000.0) + "k");
                    }
                }
                if (list.get(position).getFrequency() >= 0 ) {
                    if (list.get(position).getFrequency() < 1000 ){
                        holder.tvFreg.setText(String.format(Locale.ENGLISH,"%.2f",list.get(position).getFrequency()));
                    }else {
                        holder.tvFreg.setText(String.format(Locale.ENGLISH,"%.2f",list.get(position).getFrequency() / 1000.0) + "k");
                    }
                }
                if (list.get(position).getPower_factor() >= 0 ) {
                    if (list.get(position).getPower_factor() < 1000 ){
                        holder.tvPf.setText(String.format(Locale.ENGLISH,"%.2f",list.get(position).getPower_factor()));
                    }else {
                        holder.tvPf.setText(String.format(Locale.ENGLISH,"%.2f",list.get(position).getPower_factor()/1000.0) + "k");
                    }
                }
            }
            // Common sockets show the status row and hide the metering panel, on/off sockets hide
            // both, and other sockets hide only the status row.
            if(DeviceTypeUtils.isCommonocket(list.get(position))){
                holder.llStatus.setVisibility(View.VISIBLE);
                holder.llSmart.setVisibility(View.GONE);
            }else if(DeviceTypeUtils.isOnOffSocket(list.get(position))) {
                holder.llStatus.setVisibility(View.GONE);
                holder.llSmart.setVisibility(View.GONE);
            }else {
                holder.llStatus.setVisibility(View.GONE);
            }


            // State 1 shows the switch on and the slider at the stored brightness; any other state
            // shows off with the slider at 0.
            if (1 == list.get(position).getState()) {
                holder.cbPower.setChecked(true);
                holder.cbPower.setButtonDrawable(R.drawable.btn_open);
                holder.sbLamp.setProgress(list.get(position).getBright());
            } else {
                holder.cbPower.setChecked(false);
                holder.cbPower.setButtonDrawable(R.drawable.btn_close);
                holder.sbLamp.setProgress(0);
            }
            // CheckBox toggles itself before onClick runs, so isChecked already holds the new
            // state; the handler sends switch state 1 or 0 for this device and moves the slider to
            // lastProgress or 0.
            holder.cbPower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.cbPower.isChecked()) {
                        holder.cbPower.setChecked(true);
                        holder.cbPower.setButtonDrawable(R.drawable.btn_open);
                        SerialHandler.getInstance().setDeviceSwitchState(list.get(position).getDvcNum(), 1);
                        // Programmatic setProgress fires onProgressChanged, but no command is sent
                        // because onTouchFlag is false outside a drag.
                        holder.sbLamp.setProgress(lastProgress);
                    } else {
                        holder.cbPower.setChecked(false);
                        holder.cbPower.setButtonDrawable(R.drawable.btn_close);
                        SerialHandler.getInstance().setDeviceSwitchState(list.get(position).getDvcNum(), 0);
                        holder.sbLamp.setProgress(0);
                    }
                }
            });
            holder.sbLamp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Throttles drag updates: with sends at 0 ms and 300 ms, only the first goes
                    // out, and the next goes out once more than 500 ms have passed since it.
                    if (onTouchFlag) {
                        long timetwo = System.currentTimeMillis();
                        if (timetwo - timeone > 500) {
                            Log.e("error===", "拖动发送请求");
                            timeone = timetwo;
                            SerialHandler.getInstance().setDeviceLevel(list.get(position).getDvcNum(), progress);
                        }
                    }

                }

                // Marks a drag so progress changes send commands, and clears setBrightFlag until
                // the release timer resets it.
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    onTouchFlag = true;
                    setBrightFlag = false;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // On release, the exact final value is always sent, even if the last throttled
                    // send carried an earlier value.
                    SerialHandler.getInstance().setDeviceLevel(list.get(position).getDvcNum(), seekBar.getProgress());

                    TimerTask task = new TimerTask() {
                        public void run() {
                            setBrightFlag = true;
                        }
                    };

                    // Each release with the flag still false starts a new Timer whose task sets
                    // setBrightFlag back to true after 3000 ms.
                    if (!setBrightFlag) {
                        Timer timer = new Timer();
                        timer.schedule(task, 3000);
                    }

                    // When the bound item is still at this position, the slider snaps back to that
                    // item's stored brightness and onTouchFlag is cleared; otherwise onTouchFlag
                    // stays set.
                    if (appDevicesData.getDvcNum() == list.get(position).getDvcNum()) {
                        holder.sbLamp.setProgress(appDevicesData.getBright());
                        onTouchFlag = false;
                    }
                    // The switch follows the slider: any value above 0 shows on, and 0 shows off.
                    if (seekBar.getProgress() > 0) {
                        holder.cbPower.setChecked(true);
                        holder.cbPower.setButtonDrawable(R.drawable.btn_open);
                    } else {
                        holder.cbPower.setChecked(false);
                        holder.cbPower.setButtonDrawable(R.drawable.btn_close);
                    }
                    // Remembered for all rows, so the next switch-on on any lamp or socket
                    // restores this value.
                    lastProgress = seekBar.getProgress();
                }
            });
        } else if (DeviceTypeUtils.isLamp(list.get(position))) {
            // Lamps start with the light icon, or the unknown icon when the type name is
            // unrecognized, and get the same switch handling as sockets.
            holder.imgLamp.setImageResource(R.drawable.ic_devices_light);
            if(DeviceTypeUtils.typeId2Name(list.get(position)).equals(context.getString(R.string.device_unsign))){
                holder.imgLamp.setImageResource(R.drawable.ic_devices_unrecognized);
            }
            holder.tvLamp.setText(list.get(position).getName());
            Long shortAddr = Long.parseLong(list.get(position).getShortaddr());
            holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortAddr));

            if (1 == list.get(position).getState()) {
                holder.cbPower.setChecked(true);
                holder.cbPower.setButtonDrawable(R.drawable.btn_open);
                holder.sbLamp.setProgress(list.get(position).getBright());
            } else {
                holder.cbPower.setChecked(false);
                holder.cbPower.setButtonDrawable(R.drawable.btn_close);
                holder.sbLamp.setProgress(0);
            }
            holder.cbPower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.cbPower.isChecked()) {
                        holder.cbPower.setChecked(true);
                        holder.cbPower.setButtonDrawable(R.drawable.btn_open);
                        SerialHandler.getInstance().setDeviceSwitchState(list.get(position).getDvcNum(), 1);
                        holder.sbLamp.setProgress(lastProgress);
                    } else {
                        holder.cbPower.setChecked(false);
                        holder.cbPower.setButtonDrawable(R.drawable.btn_close);
                        SerialHandler.getInstance().setDeviceSwitchState(list.get(position).getDvcNum(), 0);
                        holder.sbLamp.setProgress(0);
                    }
                }
            });

            // On/off-only lights hide the status row; dimmable lamps show it.
            if(DeviceTypeUtils.isOnoffLight(list.get(position))){
                holder.llStatus.setVisibility(View.GONE);
            }else {
                holder.llStatus.setVisibility(View.VISIBLE);
            }

            holder.sbLamp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (onTouchFlag) {
                        long timetwo = System.currentTimeMillis();
                        if (timetwo - timeone > 500) {
                            timeone = timetwo;
                            SerialHandler.getInstance().setDeviceLevel(list.get(position).getDvcNum(), progress);
                        }
                    }

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    onTouchFlag = true;
                    setBrightFlag = false;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Skips the command when the list has shrunk below this row's index, for
                    // example after a filter, so list.get cannot go out of range; the UI updates
                    // below still run.
                    if (position < list.size()) {
                        SerialHandler.getInstance().setDeviceLevel(list.get(position).getDvcNum(), seekBar.getProgress());
                    }
                    // Clears onTouchFlag unconditionally, unlike the socket handler, then sets the
                    // switch from the final value: 0 shows off, anything else shows on.
                    holder.sbLamp.setProgress(seekBar.getProgress());
                    onTouchFlag = false;
                    if (seekBar.getProgress() == 0) {
                        holder.cbPower.setChecked(false);
                        holder.cbPower.setButtonDrawable(R.drawable.btn_close);
                    } else {
                        holder.cbPower.setChecked(true);
                        holder.cbPower.setButtonDrawable(R.drawable.btn_open);
                    }
                    TimerTask task = new TimerTask() {
                        public void run() {
                            setBrightFlag = true;
                        }
                    };

                    if (!setBrightFlag) {
                        Timer timer = new Timer();
                        timer.schedule(task, 3000);
                    }
                    lastProgress = seekBar.getProgress();
                }
            });
            // Logs name, state and brightness on every lamp bind.
            LogZS.e(TAG, "设备：" + list.get(position).getName() + "——状态：" + list.get(position).getState() + "——亮度：" + list.get(position).getBright());
        } else if (DeviceTypeUtils.isCentralite(list.get(position))) {
            // Central controllers, door locks, sirens and window covers are display-only rows:
            // each gets its own icon, with the unknown icon for unrecognized names, plus name and
            // hex address, and no switch or status row.
            holder.imgLamp.setImageResource(R.drawable.img_centralite);
            if(DeviceTypeUtils.typeId2Name(list.get(position)).equals(context.getString(R.string.device_unsign))){
                holder.imgLamp.setImageResource(R.drawable.ic_devices_unrecognized);
            }
            holder.cbPower.setVisibility(View.GONE);
            Long shortAddr = Long.parseLong(list.get(position).getShortaddr());
            holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortAddr));
            holder.tvLamp.setText(list.get(position).getName());
            holder.llStatus.setVisibility(View.GONE);
        } else if(DeviceTypeUtils.isDoorlock(list.get(position))){
            holder.imgLamp.setImageResource(R.drawable.img_doorlock);
            if(DeviceTypeUtils.typeId2Name(list.get(position)).equals(context.getString(R.string.device_unsign))){
                holder.imgLamp.setImageResource(R.drawable.ic_devices_unrecognized);
            }
            holder.cbPower.setVisibility(View.GONE);
            Long shortAddr = Long.parseLong(list.get(position).getShortaddr());
            holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortAddr));
            holder.tvLamp.setText(list.get(position).getName());
            holder.llStatus.setVisibility(View.GONE);
        }else if(DeviceTypeUtils.isSirenDevice(list.get(position))){
            holder.imgLamp.setImageResource(R.drawable.img_soundlight);
            if(DeviceTypeUtils.typeId2Name(list.get(position)).equals(context.getString(R.string.device_unsign))){
                holder.imgLamp.setImageResource(R.drawable.ic_devices_unrecognized);
            }
            holder.cbPower.setVisibility(View.GONE);
            Long shortAddr = Long.parseLong(list.get(position).getShortaddr());
            holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortAddr));
            holder.tvLamp.setText(list.get(position).getName());
            holder.llStatus.setVisibility(View.GONE);
        }else if(DeviceTypeUtils.isWindowCover(list.get(position))){
            holder.imgLamp.setImageResource(R.drawable.ic_devices_windowcover);
            if(DeviceTypeUtils.typeId2Name(list.get(position)).equals(context.getString(R.string.device_unsign))){
                holder.imgLamp.setImageResource(R.drawable.ic_devices_unrecognized);
            }
            holder.cbPower.setVisibility(View.GONE);
            Long shortAddr = Long.parseLong(list.get(position).getShortaddr());
            holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortAddr));
            holder.tvLamp.setText(list.get(position).getName());
            holder.llStatus.setVisibility(View.GONE);
        }

        // The final icon always comes from getDeviceTypeIcon, replacing whatever image the
        // branches above set.
        holder.imgLamp.setImageResource(DeviceTypeUtils.getDeviceTypeIcon(list.get(position)));
        // 首项首次展示时显示触发引导提示
        if (list.size() > 0 && position == 0 && showTimes == 0) {
            // The "tirgger" preference defaults to -1; only the value 1 shows the tip, and writing
            // 2 keeps later binds from showing it again.
            int tirgger = (int) SharedPreUtils.get(context, "tirgger", -1);
            if (1 == tirgger) {
                GuideShowUtils.showNextTipViewOnCreatedCenter(context, holder.content, context.getString(R.string.helpcenter_trigger_2));
                SharedPreUtils.put(context, "tirgger", tirgger + 1);
            }
        }

        holder.sbLamp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 请求父控件不拦截touch事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false lets the SeekBar still handle the event itself after the parent
                // has been told not to intercept.
                return false;
            }
        });
        // The row consumes every touch event, since every path returns true; only ACTION_DOWN and
        // ACTION_UP act.
        holder.content.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A press held longer than 500 ms is treated as a long press and only
                        // scrolls the row's horizontal scroller back to x=0; a shorter one opens
                        // the device's screen.
                        if (System.currentTimeMillis() - startTime > 500) {
                            if (null != holder.hsv) {
                                holder.hsv.smoothScrollTo(0, 0);
                            }
                            return true;
                        } else {
                            if (DeviceTypeUtils.isSensor(list.get(position))) {
                                // With the isAduroSmart flag set, zone types 40, 42 and 43 open
                                // their own sensor screens, an environment sensor opens only when
                                // its cluster ID type is 0, and occupancy sensors open their own
                                // screen. FLAG_ACTIVITY_NEW_TASK lets startActivity work when
                                // context is not an Activity.
                                if (AduroSmart.isAduroSmart) {
                                    if (40 == list.get(position).getZonetype()) {
                                        Intent intent = new Intent(context, SmokeSensorControllerActivity.class);
                                        intent.putExtra("device", list.get(position));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                        return true;
                                    } else if (42 == list.get(position).getZonetype()) {
                                        Intent intent = new Intent(context, WaterLeakSensorControllerActivity.class);
                                        intent.putExtra("device", list.get(position));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                        return true;
                                    } else if (43 == list.get(position).getZonetype()) {
                                        Intent intent = new Intent(context, GasSensorControllerActivity.class);
                                        intent.putExtra("device", list.get(position));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                        return true;
                                    } else if (DeviceTypeUtils.isXiaoMiSensor(list.get(position)) && list.get(position).getClusterIdType() == 0) {
                                        // Passes the device as the "device" extra, which requires
                                        // AppDevices to be Serializable or Parcelable for putExtra
                                        // to accept it.
                                        Intent intent = new Intent(context, EnvironmentSensorControllerActivity.class);
                                        intent.putExtra("device", list.get(position));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                        return true;
                                    }// add for occupancy sensor
                                    else if (DeviceTypeUtils.isOccupancySensor(list.get(position))){
                                        Intent intent = new Intent(context, OccupancySensorControllerActivity.class);
                                        intent.putExtra("device", list.get(position));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                        return true;
                                    } else {
                                        // Every other sensor in this branch falls back to the
                                        // contact sensor screen with the guide turned off.
                                        Intent intent = new Intent(context, ContactSensorControllerActivity.class);
                                        intent.putExtra("device", list.get(position));
                                        intent.putExtra("showGuide", false);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                        return true;
                                    }
                                } else {
                                    // Without the flag, zone types 40, 42 and 43 open nothing, and
                                    // every other sensor uses the generic sensor screen.
                                    if (40 == list.get(position).getZonetype() || 42 == list.get(position).getZonetype() || 43 == list.get(position).getZonetype()) {
                                        return true;
                                    } else {
                                        Intent intent = new Intent(context, SensorControlActivity.class);
                                        intent.putExtra("device", list.get(position));
                                        intent.putExtra("showGuide", false);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                        return true;
                                    }
                                }

                            } else if (DeviceTypeUtils.isRemoteCtrl(list.get(position))) {
                                // Only remotes reporting 4 buttons open the remote screen; others
                                // show the remotes_err toast.
                                if (4 == list.get(position).getBtnCount()) {
                                    Intent intent = new Intent(context, RemoteControllerActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("device", list.get(position));
                                    bundle.putBoolean("showGuide", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else {
                                    ToastUtils.show(context, context.getString(R.string.remotes_err));
                                }
                                return true;

                            } else if (DeviceTypeUtils.isCentralite(list.get(position))) {
                                Intent intent = new Intent(context, CentraliteControllerActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("device", list.get(position));
                                // Central controller screen opens with isCreateScene 0, isScene 1
                                // and isSelect false.
                                bundle.putInt("isCreateScene", 0);
                                bundle.putInt("isScene", 1);
                                bundle.putBoolean("isSelect", false);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                return true;

                            } else if (DeviceTypeUtils.isDoorlock(list.get(position))) {
                                Intent intent = new Intent(context, DoorlockSensorControllerActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("device", list.get(position));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                return true;
                            } else if (DeviceTypeUtils.isSirenDevice(list.get(position))) {
                                Intent intent = new Intent(context, SirenSensorControlActivity.class);
                                intent.putExtra("device", list.get(position));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                return true;
                            } else if (DeviceTypeUtils.isSocket(list.get(position))) {
                                // Only smart sockets with the flag set open a screen; other
                                // sockets consume the tap and do nothing.
                                if (AduroSmart.isAduroSmart) {
                                    if (DeviceTypeUtils.isSmartSocket(list.get(position))) {

                                        Intent intent = new Intent(context, SocketPlugsControlActivity.class);
                                        intent.putExtra("device", list.get(position));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                        return true;
                                    }
                                }
                                return true;
                            } else if (DeviceTypeUtils.isColorLight(list.get(position)) || DeviceTypeUtils.isColorTemp(list.get(position))) {
                                // Color and color-temperature lights open the lamp screen with the
                                // adapter's groupnum as "groupId"; other lamp types fall through
                                // and open nothing.
                                Intent intent = new Intent(context, LampControlV4Activity.class);
                                intent.putExtra("device", list.get(position));
                                intent.putExtra("groupId", groupnum);
                                intent.putExtra("isCreateScene", 0);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);

                            } else if (DeviceTypeUtils.isWindowCover(list.get(position))){
                                // Window covers open their control screen; device types matched by
                                // no branch do nothing on tap.
                                Intent intent = new Intent(context, WindowCoverControlActivity.class);
                                intent.putExtra("device", list.get(position));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);

                            }
                        }
                        break;
                }
                return true;
        });
    }

    /**
     * Pulses the view by scaling both axes 1 to 0.8 to 1 together over 2000 ms; the listener keeps
     * isPlaying true from start to end so convert will not stack pulses.
     */
    private void addAnimator(final ImageView imgView) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(imgView, "scaleX", 1f, 0.8f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(imgView, "scaleY", 1f, 0.8f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY);
        set.setDuration(2000);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isPlaying = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isPlaying = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Row holder whose annotated fields ButterKnife binds to views in the item layout when the
     * holder is built.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_lamp)
        ImageView imgLamp;
        @BindView(R.id.tv_lamp)
        TextView tvLamp;
        @BindView(R.id.sb_lamp)
        SeekBar sbLamp;
        @BindView(R.id.cb_power)
        CheckBox cbPower;
        @BindView(R.id.tv_attr)
        TextView tvAttr;
        @BindView(R.id.iv_sensor)
        ImageView ivSensor;
        @BindView(R.id.content)
        LinearLayout content;
        @BindView(R.id.iv_online)
        ImageView ivOnline;
        @BindView(R.id.tv_online)
        TextView tvOnline;
        @BindView(R.id.rl_ctrl_mid)
        RelativeLayout rlLamp;
        @BindView(R.id.ll_status)
        RelativeLayout llStatus;
        @BindView(R.id.hsv)
        HorizontalScrollView hsv;

        @BindView(R.id.voltage)
        TextView tvVoltage;
        @BindView(R.id.current)
        TextView tvCurrent;
        @BindView(R.id.power)
        TextView tvPower;
        @BindView(R.id.freg)
        TextView tvFreg;
        @BindView(R.id.pf)
        TextView tvPf;
        @BindView(R.id.ll_smart)
        LinearLayout llSmart;

        @BindView(R.id.ic_light_stronge)
        ImageView icLightStronge;
        @BindView(R.id.ic_light_weak)
        ImageView icLightWeak;

        /**
         * Not bound by ButterKnife; it holds only what setLlStatusCopy stores and is null until
         * then.
         */
        RelativeLayout llStatusCopy;

        public ViewHolder(View view) {
            super(view);
            // Binding here means every annotated id must exist in the inflated view, or
            // ButterKnife fails at bind time.
            ButterKnife.bind(this, view);
        }

        public RelativeLayout getLlStatusCopy() {
            return llStatusCopy;
        }

        public void setLlStatusCopy(RelativeLayout llStatusCopy) {
            this.llStatusCopy = llStatusCopy;
        }
    }

    /**
     * Hides the view after 3 seconds on a daemon Timer, which does not keep the process alive.
     */
    private void hideState(final ImageView imageView) {
        final Timer timer = new Timer(true);
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's thread, so the hide is posted to the view's UI
                // thread; cancelling the timer there ends that timer's thread after its single
                // use.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setVisibility(View.GONE);
                        timer.cancel();
                    }
                });
            }
        };
        timer.schedule(tt, 3000);
    }

    /**
     * Created lazily by getFilter and reused, so every call returns the same filter instance.
     */
    private DeviceFilter deviceFilter;

    @Override
    public Filter getFilter() {
        if (deviceFilter == null) {
            deviceFilter = new DeviceFilter();
        }

        return deviceFilter;
    }

    /**
     * Turns a numeric type-code constraint into a subset of allList. performFiltering runs on the
     * Filter worker thread and publishResults runs on the UI thread.
     */
    public class DeviceFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // An empty or null constraint keeps every device, and "0" keeps all except type IDs
            // 1026, 81 and 2050. A constraint of 1026 keeps only 1026, 41 keeps only type ID 81,
            // and any of 2080, 2064 or 2096 keeps all three. Any other number yields an empty
            // list, and non-numeric text makes Integer.valueOf throw NumberFormatException.
            FilterResults results = new FilterResults();

            List<AppDevices> allDevice = allList;
            List<AppDevices> newDevice = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                newDevice.addAll(allDevice);
            } else if (constraint.toString().equals("0")) {
                for (AppDevices deviceFouce : allDevice) {
                    if (deviceFouce.getTypeId() != 1026 &&
                            deviceFouce.getTypeId() != 81 &&
                            deviceFouce.getTypeId() != 2050) {
                        newDevice.add(deviceFouce);
                    }
                }
            } else if (Integer.valueOf(constraint.toString()) == 1026) {
                for (AppDevices deviceFouce : allDevice) {
                    if (deviceFouce.getTypeId() == 1026) {
                        newDevice.add(deviceFouce);
                    }
                }
            } else if (Integer.valueOf(constraint.toString()) == 41) {
                for (AppDevices deviceFouce : allDevice) {
                    if (deviceFouce.getTypeId() == 81) {
                        newDevice.add(deviceFouce);
                    }
                }
            } else if (Integer.valueOf(constraint.toString()) == 2080
                    || Integer.valueOf(constraint.toString()) == 2064
                    || Integer.valueOf(constraint.toString()) == 2096) {
                for (AppDevices deviceFouce : allDevice) {
                    if (deviceFouce.getTypeId() == 2080 || deviceFouce.getTypeId() == 2064
                            || deviceFouce.getTypeId() == 2096) {
                        newDevice.add(deviceFouce);
                    }
                }
            }

            // A new list is always built, so allList itself is never modified by filtering.
            results.values = newDevice;
            results.count = newDevice.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The filtered list becomes both list and the adapter's data through setNewInstance,
            // so the positions convert reads from list match the rows shown.
            list = (List<AppDevices>) results.values;
            DeviceV4Adapter.this.setNewInstance(list);

        }

    }

}
