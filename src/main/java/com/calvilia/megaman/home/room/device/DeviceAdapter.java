/*
 * Backs a device list: each AppDevices entry becomes a row with its icon, name and type plus hex
 * short address, and lamps and sockets also get a power checkbox and a level seek bar whose
 * changes go out through SerialHandler. An empty list yields a single placeholder row whose add
 * button opens a search screen chosen by the constructor's type. A short tap on a row opens a
 * controller activity chosen by DeviceTypeUtils checks, and a longer press scrolls the row's
 * horizontal scroll view back to its start. DeviceFilter narrows the shown list by type id while
 * allList keeps the full list. All rows share adapter-wide drag state: a 500 ms send throttle, the
 * last released level and a brightness flag that is cleared during a drag and set again 3000 ms
 * after release.
 */
package com.calvilia.megaman.home.room.device;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppDevices;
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
import com.calvilia.megaman.home.room.device.windowcover.WindowCoverControlActivity;
import com.calvilia.megaman.setting.management.device.search.DeviceRemoteTypeActivity;
import com.calvilia.megaman.setting.management.device.search.SearchDeviceActivity;
import com.calvilia.megaman.utils.AppUtils;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.v3.utils.ToastUtils;
import com.calvilia.sdk30.data.bean.SdkDevice;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Rows are rebuilt in getView from the current list, while the filter swaps that list and notifies
 * the view of the change.
 */
public class DeviceAdapter extends BaseAdapter implements Filterable {

    private final static String TAG = DeviceAdapter.class.getSimpleName();
    private Context context = null;
    /**
     * Rows currently shown; starts as the same list object as allList and is replaced by the
     * filter's result list in publishResults.
     */
    private List<AppDevices> list = null;
    /**
     * Full device list every filter pass starts from; it is not reassigned after construction.
     */
    private List<AppDevices> allList = null;
    private DeviceFilter deviceFilter;
    /**
     * True while the trigger pulse animation runs, so binding the triggered remote again does not
     * start a second pulse.
     */
    private boolean isPlaying = false;
    /**
     * True between a seek bar's touch start and its release; progress changes are only sent to the
     * device while it is set.
     */
    private boolean onTouchFlag = false;
    /**
     * Single shared record filled by setAppDevices; a socket seek bar snaps to its level on
     * release when its device number matches that row.
     */
    private AppDevices appDevices = new AppDevices();
    /**
     * Chooses which search screen the placeholder's add button opens, for values 0 to 7; any other
     * value makes the button do nothing.
     */
    private int type;
    /**
     * Device number of the triggering device; zone type 13 sensors and remotes with this number
     * get a visual cue when bound.
     */
    private int triggerDvc;
    /**
     * Time in ms of the last level sent during a drag, shared by all rows, used for the 500 ms
     * throttle.
     */
    private long timeone = 0;
    /**
     * Cleared when any seek bar drag starts and set true again by a timer thread 3000 ms after
     * release; read through getBrightFlag.
     */
    private boolean setBrightFlag = true;
    private boolean setSwitchFlag = true;
    /**
     * Level of the last seek bar released in any row; switching a lamp or socket on restores its
     * bar to this value, so it can come from a different row.
     */
    private int lastProgress = 0;
    /**
     * Group number handed to the lamp controller as groupId and stored under isSearchDeviceAddRoom
     * before searches from types 0 and 2.
     */
    private int groupnum;
    private int showTimes = 0;
    /**
     * Time of the latest ACTION_DOWN on any row, compared on ACTION_UP to tell a tap from a long
     * press.
     */
    private long startTime = 0;
    private boolean isClick = false;

    /**
     * Stores the given list as both the shown and the full list without copying it, so changes to
     * the caller's list show here until a filter result replaces list.
     */
    public DeviceAdapter(Context context, List<AppDevices> list, int type, int nGroupnum) {
        this.context = context;
        this.groupnum = nGroupnum;
        this.list = list;
        this.allList = list;
        this.type = type;
    }

    /**
     * Takes effect only when rows are next bound; nothing here refreshes the list.
     */
    public void setTriggerDvc(int dvcNum) {
        this.triggerDvc = dvcNum;
    }

    /**
     * Copies level, status and device number from an SDK device into the one shared appDevices
     * record, overwriting whatever device was recorded before.
     */
    public void setAppDevices(SdkDevice device) {
        appDevices.setBright(device.getDeviceLevel());
        appDevices.setState(device.getDeviceStatus());
        appDevices.setDvcNum(device.getDeviceNumber());
    }

    /**
     * False while a seek bar is being dragged and until 3000 ms after the drag ends.
     */
    public boolean getBrightFlag() {
        return setBrightFlag;
    }

    public void isSetSwitchFlag(boolean b) {
        setSwitchFlag = b;
    }

    /**
     * Reports 1 for an empty list so getView has one position on which to draw the add-device
     * placeholder.
     */
    @Override
    public int getCount() {
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Ids are positions, so they shift whenever the filter changes the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The placeholder is inflated fresh on every call and never gets a ViewHolder tag.
        if (list.size() == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.widget_device_headview, null);
            Button botton = view.findViewById(R.id.btn_add);
            botton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps the adapter type to the search screen's type extra: 0 to 1, 1 to 2, 2
                    // to 3, 3 to 5 or the remote type screen, 4 to 6, 5 to 7, 6 to 8, 7 to 9.
                    switch (type) {
                        case 0:
                            // Only types 0 and 2 store groupnum under isSearchDeviceAddRoom before
                            // the search screen opens.
                            SharedPreUtils.put(context, "isSearchDeviceAddRoom", groupnum);
                            Intent intent = new Intent(context, SearchDeviceActivity.class);
                            intent.putExtra("type", 1);
                            // The context may not be an Activity, and starting an activity from a
                            // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                        case 1:
                            Intent intentScene = new Intent(context, SearchDeviceActivity.class);
                            intentScene.putExtra("type", 2);
                            intentScene.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentScene);
                            break;
                        case 2:
                            SharedPreUtils.put(context, "isSearchDeviceAddRoom", groupnum);
                            Intent intent22 = new Intent(context, SearchDeviceActivity.class);
                            intent22.putExtra("type", 3);
                            intent22.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent22);
                            break;
                        case 3:
                            // With AduroSmart.isAduroSmart set, type 3 opens the remote type
                            // picker instead of the search screen.
                            if (AduroSmart.isAduroSmart) {
                                Intent intentAddRemoteType = new Intent(context, DeviceRemoteTypeActivity.class);
                                intentAddRemoteType.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intentAddRemoteType);
                            } else {
                                Intent intentSceneReset = new Intent(context, SearchDeviceActivity.class);
                                intentSceneReset.putExtra("type", 5);
                                intentSceneReset.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intentSceneReset);
                            }
                            break;
                        case 4:
                            Intent intentSceneDevc = new Intent(context, SearchDeviceActivity.class);
                            intentSceneDevc.putExtra("type", 6);
                            intentSceneDevc.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentSceneDevc);
                            break;
                        case 5:
                            Intent intentSocket = new Intent(context, SearchDeviceActivity.class);
                            intentSocket.putExtra("type", 7);
                            intentSocket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentSocket);
                            break;
                        case 6:
                            Intent intentWindowCover = new Intent(context, SearchDeviceActivity.class);
                            intentWindowCover.putExtra("type", 8);
                            intentWindowCover.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentWindowCover);
                            break;
                        case 7:
                            Intent relaySwitchIntent = new Intent(context, SearchDeviceActivity.class);
                            relaySwitchIntent.putExtra("type", 9);
                            relaySwitchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(relaySwitchIntent);
                            break;
                        default:
                            break;
                    }
                }
            });
            return view;
        } else {
            ViewHolder holder = null;
            // myView may still be replaced below if the recycled view carries no holder.
            View myView = convertView;
            // Inflates and tags a new row only when nothing is recycled; otherwise reuses the
            // holder stored in the tag.
            if (convertView == null) {
                myView = LayoutInflater.from(context).inflate(R.layout.item_lamp, parent, false);
                holder = new ViewHolder(myView);
                holder.setLlStatusCopy(holder.llStatus);
                myView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A recycled placeholder row has no tag, so getTag gives null and a new item row must
            // be inflated instead of using that view.
            if (holder == null) {
                myView = LayoutInflater.from(context).inflate(R.layout.item_lamp, parent, false);
                holder = new ViewHolder(myView);
                holder.setLlStatusCopy(holder.llStatus);
                myView.setTag(holder);
            }

            // Hidden by default on every bind; only the smart-socket branch shows the measurement
            // panel again.
            holder.llSmart.setVisibility(View.GONE);
            // Branches are tested in order and the first match wins, so a device passing several
            // checks is drawn by the earliest one.
            if (DeviceTypeUtils.isSensor(list.get(position))) {
                // Zone type 13 shows the ivSensor cue only when this device is triggerDvc and its
                // sensor state is 1; a triggerDvc of 0 never matches.
                if (13 == list.get(position).getZonetype()) {
                    holder.imgLamp.setImageResource(R.drawable.ic_devices_sensor);
                    if (triggerDvc != 0 && triggerDvc == list.get(position).getDvcNum() && list.get(position).getSensorState() == 1) {
                        holder.ivSensor.setVisibility(View.VISIBLE);
                        holder.ivSensor.setImageResource(R.drawable.ic_devices_infrared_induction);
                        // The cue is hidden again 2000 ms later by a timer.
                        hideState(holder.ivSensor);
                    } else {
                        holder.ivSensor.setVisibility(View.GONE);
                    }
                } else if (21 == list.get(position).getZonetype()) {
                    holder.imgLamp.setImageResource(R.drawable.ic_devices_magnetic_door);

                    // Zone type 21 picks the open or shut image from sensor state 1 or 0; any
                    // other state keeps whatever image the recycled view already had.
                    if (list.get(position).getSensorState() == 1) {
                        holder.ivSensor.setImageResource(R.drawable.ic_devices_magnetic_door_open);
                    } else if (list.get(position).getSensorState() == 0) {
                        holder.ivSensor.setImageResource(R.drawable.ic_devices_magnetic_door_shut);
                    }
                    holder.ivSensor.setVisibility(View.VISIBLE);
                } else if (40 == list.get(position).getZonetype()) {
                    // Zone types 40, 42 and 43 each get their own image; zone types not listed
                    // here get the unrecognized image.
                    holder.imgLamp.setImageResource(R.drawable.img_smokesensor);
                } else if (42 == list.get(position).getZonetype()) {
                    holder.imgLamp.setImageResource(R.drawable.img_watersensor);
                } else if (43 == list.get(position).getZonetype()) {
                    holder.imgLamp.setImageResource(R.drawable.img_gassensor);
                } else {
                    holder.imgLamp.setImageResource(R.drawable.ic_devices_unrecognized);
                }
                // These checks run after the zone-type checks and override the image they chose.
                if (DeviceTypeUtils.isOccupancySensor(list.get(position))) {
                    holder.imgLamp.setImageResource(R.drawable.ic_devices_sensor);
                } else if (DeviceTypeUtils.isXiaoMiContactSensor(list.get(position))) {
                    holder.imgLamp.setImageResource(R.drawable.ic_devices_magnetic_door);
                } else if (DeviceTypeUtils.isXiaoMiSensor(list.get(position))) {
                    holder.imgLamp.setImageResource(R.drawable.ic_devices_environment);
                }
                holder.cbPower.setVisibility(View.GONE);
                // The short address is stored as a decimal string and shown in hex, e.g. "4660"
                // gives "1234"; a string that is not a decimal number makes parseLong throw
                // NumberFormatException.
                Long shortadr = Long.parseLong(list.get(position).getShortaddr());
                holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortadr));
                holder.tvLamp.setText(list.get(position).getName());
                holder.llStatus.setVisibility(View.GONE);
            } else if (DeviceTypeUtils.isRemoteCtrl(list.get(position))) {

                Long shortadr = Long.parseLong(list.get(position).getShortaddr());
                holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortadr));
                // Megaman builds always use the lighting remote image; other builds give type id
                // 2064 the scene remote image.
                if (AduroSmart.APP_TYPE == Config.APP_TYPE_MEGAMAN) {
                    holder.imgLamp.setImageResource(R.drawable.ic_devices_lighting_remotes);
                } else {
                    if (2064 == list.get(position).getTypeId()) {
                        holder.imgLamp.setImageResource(R.drawable.ic_devices_scene_remotes);
                    } else {
                        holder.imgLamp.setImageResource(R.drawable.ic_devices_lighting_remotes);
                    }

                }
                // A type name equal to the device_unsign string marks a type DeviceTypeUtils could
                // not name, which gets the unrecognized image; later branches repeat this check.
                if (DeviceTypeUtils.typeId2Name(list.get(position)).equals(context.getString(R.string.device_unsign))) {
                    holder.imgLamp.setImageResource(R.drawable.ic_devices_unrecognized);
                }
                holder.cbPower.setVisibility(View.GONE);
                Long shortadr2 = Long.parseLong(list.get(position).getShortaddr());
                holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortadr2));
                holder.tvLamp.setText(list.get(position).getName());
                holder.llStatus.setVisibility(View.GONE);
                // Pulses the icon of the triggered remote unless a pulse is already playing; here
                // a triggerDvc of 0 is not excluded.
                if (triggerDvc == list.get(position).getDvcNum() && !isPlaying) {
                    addAnimator(holder.imgLamp);
                }
            } else if (DeviceTypeUtils.isSocket(list.get(position))) {
                holder.tvLamp.setText(list.get(position).getName());
                Long shortadr = Long.parseLong(list.get(position).getShortaddr());
                holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortadr));
                holder.imgLamp.setImageResource(R.drawable.ic_devices_smart_socket);
                holder.cbPower.setVisibility(View.VISIBLE);
                if (DeviceTypeUtils.isSmartSocket(list.get(position))) {
                    holder.llSmart.setVisibility(View.VISIBLE);
                    // Each reading below 1000 is shown with two decimals; from 1000 up it is
                    // divided by 1000 and gets a k suffix, e.g. 2500 shows 2.50k. A voltage of 0
                    // or less leaves the text as it was.
                    if (list.get(position).getVoltage() > 0) {
                        if (list.get(position).getVoltage() < 1000) {
                            holder.tvVoltage.setText(String.format(Locale.ENGLISH, "%.2f", list.get(position).getVoltage()));
                        } else {
                            holder.tvVoltage.setText(String.format(Locale.ENGLISH, "%.2f", list.get(position).getVoltage() / 1000) + "k");
                        }
                    }
                    // When AppUtils.isAppMatchNewFirmware is false the raw current is multiplied
                    // by 10 before formatting, e.g. 150 becomes 1500 and shows 1.50k; a negative
                    // current leaves the text unchanged.
                    if (list.get(position).getCurrent() >= 0) {
                        double current = 0;
                        if (AppUtils.isAppMatchNewFirmware()) {
                            current = list.get(position).getCurrent();
                        } else {
                            current = list.get(position).getCurrent() * 10;
                        }
                        if (current < 1000) {
                            holder.tvCurrent.setText("" + String.format(Locale.ENGLISH, "%.2f", current));
                        } else {
                            holder.tvCurrent.setText(String.format(Locale.ENGLISH, "%.2f", current / 1000) + "k");
                        }
                    }
                    // Power, frequency and power factor follow the voltage rule but also accept 0;
                    // negative values leave the text unchanged.
                    if (list.get(position).getPower() >= 0) {
                        if (list.get(position).getPower() < 1000) {
                            holder.tvPower.setText(String.format(Locale.ENGLISH, "%.2f", list.get(position).getPower()));
                        } else {
                            holder.tvPower.setText(String.format(Locale.ENGLISH, "%.2f", list.get(position).getPower() / 1000) + "k");
                        }
                    }
                    if (list.get(position).getFrequency() >= 0) {
                        if (list.get(position).getFrequency() < 1000) {
                            holder.tvFreg.setText(String.format(Locale.ENGLISH, "%.2f", list.get(position).getFrequency()));
                        } else {
                            holder.tvFreg.setText(String.format(Locale.ENGLISH, "%.2f", list.get(position).getFrequency() / 1000) + "k");
                        }
                    }
                    if (list.get(position).getPower_factor() >= 0) {
                        if (list.get(position).getPower_factor() < 1000) {
                            holder.tvPf.setText(String.format(Locale.ENGLISH, "%.2f", list.get(position).getPower_factor()));
                        } else {
                            holder.tvPf.setText(String.format(Locale.ENGLISH, "%.2f", list.get(position).getPower_factor() / 1000) + "k");
                        }
                    }
                }
                // Ordinary sockets show the status panel and hide the measurements, on/off sockets
                // hide both, and any other socket hides only the status panel and keeps the
                // measurements filled above.
                if (DeviceTypeUtils.isCommonocket(list.get(position))) {
                    holder.llStatus.setVisibility(View.VISIBLE);
                    holder.llSmart.setVisibility(View.GONE);
                } else if (DeviceTypeUtils.isOnOffSocket(list.get(position))) {
                    holder.llStatus.setVisibility(View.GONE);
                    holder.llSmart.setVisibility(View.GONE);
                } else {
                    holder.llStatus.setVisibility(View.GONE);
                }


                // State 1 means on, so the bar shows the stored brightness; any other state shows
                // the power as off with the bar at 0.
                if (list.get(position).getState() == 1) {
                    holder.cbPower.setChecked(true);
                    holder.cbPower.setButtonDrawable(R.drawable.btn_open);
                    holder.sbLamp.setProgress(list.get(position).getBright());
                } else {
                    holder.cbPower.setChecked(false);
                    holder.cbPower.setButtonDrawable(R.drawable.btn_close);
                    holder.sbLamp.setProgress(0);
                }
                // Final copy of this row's holder so the listener can reach it.
                final ViewHolder cur_holder = holder;
                // The listener is set again on every bind, so a recycled row never keeps the
                // handler of the device it showed before.
                holder.cbPower.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A CheckBox toggles itself before onClick runs, so isChecked already
                        // holds the new state; the drawable and the switch command follow it.
                        if (cur_holder.cbPower.isChecked()) {
                            cur_holder.cbPower.setChecked(true);
                            cur_holder.cbPower.setButtonDrawable(R.drawable.btn_open);
                            SerialHandler.getInstance().setDeviceSwitchState(list.get(position).getDvcNum(), 1);
                            // Switching on restores lastProgress, the level last released in any
                            // row, not this device's stored brightness.
                            cur_holder.sbLamp.setProgress(lastProgress);
                        } else {
                            cur_holder.cbPower.setChecked(false);
                            cur_holder.cbPower.setButtonDrawable(R.drawable.btn_close);
                            SerialHandler.getInstance().setDeviceSwitchState(list.get(position).getDvcNum(), 0);
                            cur_holder.sbLamp.setProgress(0);
                        }
                    }
                });

                final ViewHolder itemHolder = holder;
                holder.sbLamp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Sends at most one level per 500 ms while dragging: if the last send was
                        // at 1000 ms, a change at 1300 ms is dropped and one at 1600 ms is sent.
                        if (onTouchFlag) {
                            long timestwo = System.currentTimeMillis();
                            if (timestwo - timeone > 500) {
                                Log.e("error===", "\u62d6\u52a8\u53d1\u9001\u8bf7\u6c42");
                                timeone = timestwo;
                                SerialHandler.getInstance().setDeviceLevel(list.get(position).getDvcNum(), progress);
                            }
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // A drag start opens sending and clears the brightness flag for the whole
                        // adapter.
                        onTouchFlag = true;
                        setBrightFlag = false;
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // The released value is always sent, so a final level dropped by the
                        // throttle still reaches the device.
                        SerialHandler.getInstance().setDeviceLevel(list.get(position).getDvcNum(), seekBar.getProgress());
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                setBrightFlag = true;
                            }
                        };
                        // The reset is only scheduled while the flag is false; the timer thread
                        // sets it true 3000 ms later.
                        if (!setBrightFlag) {
                            scheduleOnce(task, 3000);
                        }
                        // If setAppDevices last recorded this device, the bar snaps to that
                        // recorded level instead of the released one.
                        if (appDevices.getDvcNum() == list.get(position).getDvcNum()) {
                            itemHolder.sbLamp.setProgress(appDevices.getBright());
                            onTouchFlag = false;
                        }
                        onTouchFlag = false;
                        // A released level above 0 shows the power as on and 0 as off; only the
                        // drawable changes, no switch command is sent.
                        if (seekBar.getProgress() > 0) {
                            itemHolder.cbPower.setChecked(true);
                            itemHolder.cbPower.setButtonDrawable(R.drawable.btn_open);
                        } else {
                            itemHolder.cbPower.setChecked(false);
                            itemHolder.cbPower.setButtonDrawable(R.drawable.btn_close);
                        }
                        // Remembered adapter-wide for the next switch-on in any row.
                        lastProgress = seekBar.getProgress();
                    }
                });

            } else if (DeviceTypeUtils.isLamp(list.get(position))) {
                // Lamp rows get a visible power box and the same toggle handling as sockets.
                holder.imgLamp.setImageResource(R.drawable.ic_devices_light);
                holder.cbPower.setVisibility(View.VISIBLE);
                if (DeviceTypeUtils.typeId2Name(list.get(position)).equals(context.getString(R.string.device_unsign))) {
                    holder.imgLamp.setImageResource(R.drawable.ic_devices_unrecognized);
                }
                holder.tvLamp.setText(list.get(position).getName());
                Long shortadr = Long.parseLong(list.get(position).getShortaddr());
                holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortadr));
                if (list.get(position).getState() == 1) {
                    holder.cbPower.setChecked(true);
                    holder.cbPower.setButtonDrawable(R.drawable.btn_open);
                    holder.sbLamp.setProgress(list.get(position).getBright());
                } else {
                    holder.cbPower.setChecked(false);
                    holder.cbPower.setButtonDrawable(R.drawable.btn_close);
                    holder.sbLamp.setProgress(0);
                }

                final ViewHolder cur_holder = holder;
                // The toggle sends switch state 1 or 0 for this device and sets the bar to
                // lastProgress or 0.
                holder.cbPower.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cur_holder.cbPower.isChecked()) {
                            cur_holder.cbPower.setChecked(true);
                            cur_holder.cbPower.setButtonDrawable(R.drawable.btn_open);
                            SerialHandler.getInstance().setDeviceSwitchState(list.get(position).getDvcNum(), 1);
                            cur_holder.sbLamp.setProgress(lastProgress);
                        } else {
                            cur_holder.cbPower.setChecked(false);
                            cur_holder.cbPower.setButtonDrawable(R.drawable.btn_close);
                            SerialHandler.getInstance().setDeviceSwitchState(list.get(position).getDvcNum(), 0);
                            cur_holder.sbLamp.setProgress(0);
                        }
                    }
                });

                // Jude if is On/Off Light
                if (DeviceTypeUtils.isOnoffLight(list.get(position))) {
                    holder.llStatus.setVisibility(View.GONE);
                } else {
                    holder.llStatus.setVisibility(View.VISIBLE);
                }

                final ViewHolder itemHolder = holder;
                // Same throttled sending as the socket bar; on release the power box is updated
                // first and the bar never snaps to appDevices.
                holder.sbLamp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (onTouchFlag) {
                            long timestwo = System.currentTimeMillis();
                            if (timestwo - timeone > 500) {
                                timeone = timestwo;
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
                        // The list may have been replaced by the filter since this row was bound,
                        // so the position is checked before it is used.
                        if (position < list.size()) {
                            SerialHandler.getInstance().setDeviceLevel(list.get(position).getDvcNum(), seekBar.getProgress());
                        }
                        itemHolder.sbLamp.setProgress(seekBar.getProgress());
                        onTouchFlag = false;

                        //checkbox close
                        if (seekBar.getProgress() == 0) {
                            itemHolder.cbPower.setChecked(false);
                            itemHolder.cbPower.setButtonDrawable(R.drawable.btn_close);
                        } else {
                            itemHolder.cbPower.setChecked(true);
                            itemHolder.cbPower.setButtonDrawable(R.drawable.btn_open);
                        }

                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                setBrightFlag = true;
                            }
                        };
                        // As for sockets, the 3000 ms reset is scheduled only while the flag is
                        // still false.
                        if (!setBrightFlag) {
                            scheduleOnce(task, 3000);
                        }

                        lastProgress = seekBar.getProgress();
                    }
                });

                // Logs name, state and brightness each time a lamp row is bound.
                LogZS.e(TAG, "\u8bbe\u5907\uff1a" + list.get(position).getName() + "\u2014\u2014\u72b6\u6001\uff1a" + list.get(position).getState() + "\u2014\u2014\u4eae\u5ea6\uff1a" + list.get(position).getBright());
            } else if (DeviceTypeUtils.isCentralite(list.get(position))) {
                // Centralite, door lock, siren and window cover rows only show icon, name and type
                // text, with no power box or status panel.
                holder.imgLamp.setImageResource(R.drawable.img_centralite);
                if (DeviceTypeUtils.typeId2Name(list.get(position)).equals(context.getString(R.string.device_unsign))) {
                    holder.imgLamp.setImageResource(R.drawable.ic_devices_unrecognized);
                }
                holder.cbPower.setVisibility(View.GONE);
                Long shortadr = Long.parseLong(list.get(position).getShortaddr());
                holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortadr));
                holder.tvLamp.setText(list.get(position).getName());
                holder.llStatus.setVisibility(View.GONE);

            } else if (DeviceTypeUtils.isDoorlock(list.get(position))) {
                holder.imgLamp.setImageResource(R.drawable.img_doorlock);
                if (DeviceTypeUtils.typeId2Name(list.get(position)).equals(context.getString(R.string.device_unsign))) {
                    holder.imgLamp.setImageResource(R.drawable.ic_devices_unrecognized);
                }
                holder.cbPower.setVisibility(View.GONE);
                Long shortadr = Long.parseLong(list.get(position).getShortaddr());
                holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortadr));
                holder.tvLamp.setText(list.get(position).getName());
                holder.llStatus.setVisibility(View.GONE);
            } else if (DeviceTypeUtils.isSirenDevice(list.get(position))) {
                holder.imgLamp.setImageResource(R.drawable.img_soundlight);
                if (DeviceTypeUtils.typeId2Name(list.get(position)).equals(context.getString(R.string.device_unsign))) {
                    holder.imgLamp.setImageResource(R.drawable.ic_devices_unrecognized);
                }
                holder.cbPower.setVisibility(View.GONE);
                Long shortadr = Long.parseLong(list.get(position).getShortaddr());
                holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortadr));
                holder.tvLamp.setText(list.get(position).getName());
                holder.llStatus.setVisibility(View.GONE);
            } else if (DeviceTypeUtils.isWindowCover(list.get(position))) {
                holder.imgLamp.setImageResource(R.drawable.ic_devices_windowcover);
                if (DeviceTypeUtils.typeId2Name(list.get(position)).equals(context.getString(R.string.device_unsign))) {
                    holder.imgLamp.setImageResource(R.drawable.ic_devices_unrecognized);
                }
                holder.cbPower.setVisibility(View.GONE);
                Long shortadr = Long.parseLong(list.get(position).getShortaddr());
                holder.tvAttr.setText(DeviceTypeUtils.typeId2Name(list.get(position)) + "-" + Long.toHexString(shortadr));
                holder.tvLamp.setText(list.get(position).getName());
                holder.llStatus.setVisibility(View.GONE);
            }

            // The icon from DeviceTypeUtils.getDeviceTypeIcon replaces whatever image the branches
            // above set.
            holder.imgLamp.setImageResource(DeviceTypeUtils.getDeviceTypeIcon(list.get(position)));
            // show the trigger help tip once, on the first item
            if (list.size() > 0) {
                if (position == 0 && showTimes == 0) {
                    // The tip shows only when the stored value is 1 and the value is then raised
                    // to 2, so it appears once; the default -1 never shows it.
                    int show = (int) SharedPreUtils.get(context, "tirgger", -1);
                    if (show == 1) {
                        GuideShowUtils.showNextTipViewOnCreatedCenter(context, holder.content, context.getString(R.string.helpcenter_trigger_2));
                        SharedPreUtils.put(context, "tirgger", show + 1);
                    }
                }
            }
            // Stops parent views from intercepting the drag so the bar keeps it, and returns false
            // so the bar itself still handles the event.
            holder.sbLamp.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            final ViewHolder holderTemp = holder;
            // Consumes every event by returning true, so the press-duration check here acts as the
            // row's click handling.
            holder.content.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_UP:
                            long endTime = System.currentTimeMillis();
                            // An up within 500 ms of the down counts as a tap and opens the
                            // device's screen, e.g. down at 0 ms and up at 400 ms; an up at 700 ms
                            // scrolls back instead.
                            if ((endTime - startTime) <= 500) {
                                if (DeviceTypeUtils.isSensor(list.get(position))) {
                                    // AduroSmart builds pick a screen by zone type and sensor
                                    // kind, with the contact sensor screen as the fallback; each
                                    // controller gets the device as a Serializable extra named
                                    // device.
                                    if (AduroSmart.isAduroSmart) {
                                        if (40 == list.get(position).getZonetype()) {
                                            Intent intent1 = new Intent(context, SmokeSensorControllerActivity.class);
                                            intent1.putExtra("device", (Serializable) list.get(position));
                                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent1);
                                        } else if (42 == list.get(position).getZonetype()) {
                                            Intent waterIntent = new Intent(context, WaterLeakSensorControllerActivity.class);
                                            waterIntent.putExtra("device", (Serializable) list.get(position));
                                            waterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(waterIntent);
                                        } else if (43 == list.get(position).getZonetype()) {
                                            Intent gasIntent = new Intent(context, GasSensorControllerActivity.class);
                                            gasIntent.putExtra("device", (Serializable) list.get(position));
                                            gasIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(gasIntent);
                                        } else if (DeviceTypeUtils.isXiaoMiSensor(list.get(position)) && list.get(position).getClusterIdType() == 0) {
                                            Intent xiaoMiIntent = new Intent(context, EnvironmentSensorControllerActivity.class);
                                            xiaoMiIntent.putExtra("device", (Serializable) list.get(position));
                                            xiaoMiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(xiaoMiIntent);
                                        } else if (DeviceTypeUtils.isOccupancySensor(list.get(position))) {
                                            Intent occupancyIntent = new Intent(context, OccupancySensorControllerActivity.class);
                                            occupancyIntent.putExtra("device", (Serializable) list.get(position));
                                            occupancyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(occupancyIntent);
                                        } else {
                                            Intent intent1 = new Intent(context, ContactSensorControllerActivity.class);
                                            intent1.putExtra("device", (Serializable) list.get(position));
                                            intent1.putExtra("showGuide", false);
                                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent1);
                                        }

                                    } else {
                                        // Other builds open SensorControlActivity for every zone
                                        // type except 40, 42 and 43, which open nothing.
                                        if (40 != list.get(position).getZonetype() && 42 != list.get(position).getZonetype()
                                                && 43 != list.get(position).getZonetype()) {
                                            Intent intent1 = new Intent(context, SensorControlActivity.class);
                                            intent1.putExtra("device", (Serializable) list.get(position));
                                            intent1.putExtra("showGuide", false);
                                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent1);
                                        }
                                    }

                                } else if (DeviceTypeUtils.isRemoteCtrl(list.get(position))) {
                                    // Only remotes with 4 buttons open the controller; any other
                                    // count shows the remotes_err toast.
                                    if (list.get(position).getBtnCount()==4) {
                                    Intent intent = new Intent(context, RemoteControllerActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("device", (Serializable) list.get(position));
                                    bundle.putBoolean("showGuide", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                    }else{
                                        ToastUtils.show(context,context.getString(R.string.remotes_err));
                                    }
                                } else if (DeviceTypeUtils.isCentralite(list.get(position))) {
                                    Intent intent = new Intent(context, CentraliteControllerActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("device", (Serializable) list.get(position));
                                    // The centralite controller gets isCreateScene 0, isScene 1
                                    // and isSelect false in a Bundle.
                                    bundle.putInt("isCreateScene", 0);
                                    bundle.putInt("isScene", 1);
                                    bundle.putBoolean("isSelect", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else if (DeviceTypeUtils.isDoorlock(list.get(position))) {
                                    Intent intent = new Intent(context, DoorlockSensorControllerActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("device", (Serializable) list.get(position));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else if (DeviceTypeUtils.isSirenDevice(list.get(position))) {
                                    Intent intent1 = new Intent(context, SirenSensorControlActivity.class);
                                    intent1.putExtra("device", (Serializable) list.get(position));
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent1);
                                } else if (DeviceTypeUtils.isSocket(list.get(position))) {
                                    // A tap opens a socket screen only for smart sockets in
                                    // AduroSmart builds; other sockets do nothing.
                                    if (AduroSmart.isAduroSmart && DeviceTypeUtils.isSmartSocket(list.get(position))) {
                                        Intent intentSocket = new Intent(context, SocketPlugsControlActivity.class);
                                        intentSocket.putExtra("device", (Serializable) list.get(position));
                                        intentSocket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intentSocket);
                                    }
                                } else if (DeviceTypeUtils.isColorLight(list.get(position))
                                        || DeviceTypeUtils.isColorTemp(list.get(position))) {
                                    // Lamps open this screen only when they are colour or colour
                                    // temperature lights, with groupnum as groupId and
                                    // isCreateScene 0; other lamps do nothing on tap.
                                    Intent intent1 = new Intent(context, LampControlNewActivity.class);
                                    intent1.putExtra("device", (Serializable) list.get(position));
                                    intent1.putExtra("groupId", groupnum);
                                    intent1.putExtra("isCreateScene", 0);
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent1);

                                } else if (DeviceTypeUtils.isWindowCover(list.get(position))) {
                                    Intent intent = new Intent(context, WindowCoverControlActivity.class);
                                    intent.putExtra("device", (Serializable) list.get(position));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                    // This break leaves the switch just as the break after the if
                                    // does.
                                    break;
                                }
                            } else {
                                // long press: scroll the item back to its start
                                if (null != holderTemp.hsv) {
                                    holderTemp.hsv.smoothScrollTo(0, 0);
                                }
                            }
                            break;
                    }
                    return true;
                }
            });

            return myView;
        }
    }

    /**
     * Shrinks the view to 80% and back on both axes over 2000 ms, keeping isPlaying true from
     * animation start to end.
     */
    private void addAnimator(final ImageView view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.8f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.8f, 1.0f);

        AnimatorSet scaleXY = new AnimatorSet();
        scaleXY.playTogether(scaleX, scaleY);
        scaleXY.setDuration(2000);

        scaleXY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isPlaying = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isPlaying = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        scaleXY.start();
    }

    /**
     * The daemon Timer fires on its own thread, so the hide is posted to the view's UI thread
     * after 2000 ms, and the timer is cancelled there to end its thread.
     */
    private void hideState(final ImageView view) {
        final Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            public void run() {
                view.post(new Runnable() {
                    public void run() {
                        view.setVisibility(View.GONE);
                        timer.cancel();
                    }
                });
            }
        }, 2000);

    }

    /**
     * Runs task once after delay ms on a new daemon Timer thread, not the UI thread, then cancels
     * the timer so its thread ends.
     */
    private void scheduleOnce(final TimerTask task, long delay) {
        final Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                task.run();
                timer.cancel();
            }
        }, delay);
    }

    /**
     * Creates the filter on first use and returns the same one afterwards.
     */
    @Override
    public Filter getFilter() {
        if (deviceFilter == null) {
            deviceFilter = new DeviceFilter();
        }
        return deviceFilter;
    }

    /**
     * Holds the views of one item_lamp row, bound by ButterKnife in the constructor and kept in
     * the row's tag for reuse.
     */
    final class ViewHolder {
        @BindView(R.id.content)
        LinearLayout content;

        @BindView(R.id.ll_status)
        RelativeLayout llStatus;

        @BindView(R.id.rl_ctrl_mid)
        RelativeLayout rlLamp;

        @BindView(R.id.iv_lamp)
        ImageView imgLamp;

        @BindView(R.id.tv_lamp)
        TextView tvLamp;

        @BindView(R.id.tv_attr)
        TextView tvAttr;

        @BindView(R.id.iv_online)
        ImageView ivOnline;

        @BindView(R.id.tv_online)
        TextView tvOnline;

        @BindView(R.id.iv_sensor)
        ImageView ivSensor;

        @BindView(R.id.cb_power)
        CheckBox cbPower;

        @BindView(R.id.sb_lamp)
        SeekBar sbLamp;

        @BindView(R.id.ic_light_stronge)
        ImageView icLightStronge;

        @BindView(R.id.ic_light_weak)
        ImageView icLightWeak;

        @BindView(R.id.hsv)
        HorizontalScrollView hsv;

        @BindView(R.id.ll_smart)
        LinearLayout llSmart;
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


        /**
         * Set to llStatus when the holder is created.
         */
        RelativeLayout llStatusCopy;


        public RelativeLayout getLlStatusCopy() {
            return llStatusCopy;
        }

        public void setLlStatusCopy(RelativeLayout llStatusCopy) {
            this.llStatusCopy = llStatusCopy;
        }

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Runs performFiltering on a worker thread and publishResults on the UI thread, as
     * android.widget.Filter does.
     */
    public class DeviceFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            List<AppDevices> alldeviceslist = allList;
            List<AppDevices> newvalues = new ArrayList<>();

            // no filter text: keep every device
            if (prefix == null || prefix.length() == 0) {
                newvalues.addAll(alldeviceslist);
            } else {
                // "0" keeps every device whose type id is not 0x0402, 0x0051 or 0x0802.
                if (prefix.toString().equals("0")) {
                    for (AppDevices appDevices : alldeviceslist) {
                        int typeId = appDevices.getTypeId();
                        if (typeId != 0x0402 && typeId != 0x0051 && typeId != 0x0802) {
                            newvalues.add(appDevices);
                        }
                    }
                } else if (Integer.valueOf(prefix.toString()) == 0x0402) {
                    for (AppDevices appDevices : alldeviceslist) {
                        int typeId = appDevices.getTypeId();
                        if (typeId == 0x0402) {
                            newvalues.add(appDevices);
                        }
                    }
                } else if (Integer.valueOf(prefix.toString()) == 0x0029) {
                    for (AppDevices appDevices : alldeviceslist) {
                        int typeId = appDevices.getTypeId();
                        if (typeId == 0x0051) {
                            newvalues.add(appDevices);
                        }
                    }
                } else if (Integer.valueOf(prefix.toString()) == 0x0820
                        || Integer.valueOf(prefix.toString()) == 0x0810
                        || Integer.valueOf(prefix.toString()) == 0x0830) {
                    for (AppDevices appDevices : alldeviceslist) {
                        int typeId = appDevices.getTypeId();
                        if (typeId == 0x0820 || typeId == 0x0810 || typeId == 0x0830) {
                            newvalues.add(appDevices);
                        }
                    }
                }
            }

            // Any other number matches no branch and yields an empty list.
            results.values = newvalues;
            results.count = newvalues.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list with the result; allList is untouched, so an empty prefix
            // brings back every device.
            list = (List<AppDevices>) results.values;
            DeviceAdapter.this.notifyDataSetChanged();
        }
    }
}
