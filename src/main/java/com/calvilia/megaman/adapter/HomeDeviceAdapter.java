/*
 * Fills each row of the home device list, with one layout per item type; only Normal rows get
 * their views filled in. For a Normal row it shows the device's room name, resets the status text
 * and settings icon to defaults, then walks a chain of DeviceTypeUtils checks in which the first
 * matching branch picks the status text, colour, visibility and settings icon. triggerDvc, set
 * from outside through setTriggerDvc, marks the one device number whose occupancy sensor is shown
 * as triggered. An offline device then overrides whatever status was picked and dims the row.
 */
package com.calvilia.megaman.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.megaman.widget.ChildClickableRelativeLayout;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeDeviceAdapter extends BaseMultiItemQuickAdapter<AppDevices, BaseViewHolder> {

    private static final String TAG = "HomeDeviceAdapter";

    private Context context;
    /**
     * Device number of the device currently triggering; the default 0 means none, so no occupancy
     * row turns red until a nonzero value is set. Setting it does not redraw visible rows; they
     * read it on their next bind.
     */
    private int triggerDvc;

    /**
     * The list goes straight to the base adapter; each item's type picks which of the two
     * registered layouts its row inflates.
     */
    public HomeDeviceAdapter(Context context, List<AppDevices> dataList) {
        super(dataList);
        this.context = context;
        addItemType(AppDevices.Empty, R.layout.item_home_device_empty);
        addItemType(AppDevices.Normal, R.layout.item_home_device);
    }

    public void setTriggerDvc(int triggerDvc) {
        this.triggerDvc = triggerDvc;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppDevices item) {
        ImageView ivSetting;
        // The Empty layout is inflated by the base adapter but this switch fills nothing in for
        // it.
        switch (helper.getItemViewType()) {
            case AppDevices.Normal:
                // The room text is set to an empty string when the device has no group, so a
                // reused row does not keep another device's room.
                AppGroups appGroups = DataUtils.getDeviceInGroup(item);
                if (appGroups != null) {
                    helper.setText(R.id.tv_room_name, appGroups.getGroup_name());
                } else {
                    helper.setText(R.id.tv_room_name, "");
                }
                // Rows are reused, and the branches below change only what they need, so the icon,
                // visibility, text and grey colour are reset here first; without this a row could
                // keep the previous device's red text or hidden button.
                ivSetting = (ImageView) helper.findView(R.id.btn_setting);
                ivSetting.setImageResource(R.drawable.ic_devices_control_small_edit);
                ivSetting.setVisibility(View.VISIBLE);

                helper.setText(R.id.tv_device_name, item.getName());
                TextView tvDeviceStatus = (TextView) helper.findView(R.id.tv_device_status);
                tvDeviceStatus.setText("");
                tvDeviceStatus.setVisibility(View.VISIBLE);
                tvDeviceStatus.setTextColor(context.getColor(R.color.color_767880));
                // The branches are tried in order and only the first match applies, so a device
                // that passes isSensor never reaches the door lock, thermostat or lamp checks.
                if (DeviceTypeUtils.isSensor(item)) {//传感器
                    if (13 == item.getZonetype()) {//occupancy传感器
                        tvDeviceStatus.setVisibility(View.VISIBLE);
                        // All three must hold for the red open text: for example triggerDvc 5,
                        // dvcNum 5 and sensorState 1 gives red; a triggerDvc of 0 always shows the
                        // close text.
                        if (triggerDvc != 0 && triggerDvc == item.getDvcNum() && item.getSensorState() == 1) {//报警中
                            tvDeviceStatus.setTextColor(context.getColor(R.color.red));
                            tvDeviceStatus.setText(context.getString(R.string.type_device_occuquancy_open));
                        } else {
                            tvDeviceStatus.setText(context.getString(R.string.type_device_occuquancy_close));
                        }
                    } else if (21 == item.getZonetype()
                            || 40 == item.getZonetype()
                            || 42 == item.getZonetype()
                            || 43 == item.getZonetype()
                            || DeviceTypeUtils.isOccupancySensor(item)
                            || DeviceTypeUtils.isXiaoMiContactSensor(item)
                            || DeviceTypeUtils.isXiaoMiSensor(item)) {
                        // A sensorState of 0 keeps the default grey close text; any other value
                        // shows the open text in red. A sensor that matches neither branch keeps
                        // the empty status text.
                        if (item.getSensorState() == 0) {//安全状态
                            tvDeviceStatus.setText(context.getString(R.string.type_device_emergency_close));
                        } else {//警报中
                            tvDeviceStatus.setTextColor(context.getColor(R.color.red));
                            tvDeviceStatus.setText(context.getString(R.string.type_device_emergency_open));
                        }
                    }
                } else if (DeviceTypeUtils.isDoorlock(item)) {
                    tvDeviceStatus.setVisibility(View.VISIBLE);
                    // Lock values 2 and 14 show doorlock_no; every other value, 0 included, shows
                    // doorlock_alarm.
                    if (item.getLock() == 2 || item.getLock() == 14) {
                        tvDeviceStatus.setText(R.string.doorlock_no);
                    } else {
                        tvDeviceStatus.setText(R.string.doorlock_alarm);
                    }
                } else if (DeviceTypeUtils.isCentralite(item)) {//温控器
                    //取温度赋值
                    int isSheShiDu = (int) SharedPreUtils.get(context, SharedPreUtils.isSheShiDu, 1);
                    // The unit flag comes from shared preferences and defaults to 1 when unset.
                    // DataUtils converts the raw reading with the same flag. A flag of 1 gets the
                    // Celsius sign and any other value the Fahrenheit sign, with the float printed
                    // as is, for example 21.5℃.
                    float centraliteTemperature = DataUtils.getCentraliteTemperature(item.getTemperature(), isSheShiDu);
                    if (isSheShiDu == 1) {
                        tvDeviceStatus.setText(centraliteTemperature + "℃");
                    } else {
                        tvDeviceStatus.setText(centraliteTemperature + "℉");
                    }
                } else {

                    // A lamp that matches none of the colour checks keeps the edit icon set
                    // earlier.
                    if (DeviceTypeUtils.isLamp(item)) {

                        if (DeviceTypeUtils.isColorLight(item)) {
                            ivSetting.setImageResource(R.drawable.ic_devices_control_small_color);
                        } else if (DeviceTypeUtils.isDimmer(item)) {
                            ivSetting.setImageResource(R.drawable.ic_devices_control_small_edit);
                        } else if (DeviceTypeUtils.isColorTemp(item) || DeviceTypeUtils.isColorTempPlug(item)) {
                            ivSetting.setImageResource(R.drawable.ic_devices_control_small_colortemp);
                        }
                        // Only state 1 reads as on; every other value reads as off.
                        tvDeviceStatus.setText(item.getState() == 1 ? R.string.device_type_on : R.string.device_type_off);
                    } else if (DeviceTypeUtils.isContactSensor(item)) {
                        if (item.getSensorState() == 1) {//警报中
                            tvDeviceStatus.setText(R.string.type_device_emergency_open);
                        } else {
                            tvDeviceStatus.setText(R.string.type_device_emergency_close);
                        }
                    } else if (DeviceTypeUtils.isCommonocket(item) || DeviceTypeUtils.isSocket(item)) {
                        tvDeviceStatus.setText(item.getState() == 1 ? R.string.device_type_on : R.string.device_type_off);

                        // INVISIBLE hides the settings button but keeps its space, so the row
                        // layout does not shift.
                        if (!DeviceTypeUtils.isSmartSocket(item)) {
                            ivSetting.setVisibility(View.INVISIBLE);
                        }
                    } else if (DeviceTypeUtils.isSirenDevice(item)) {
                        if (item.getSensorState() == 0) {//安全状态
                            tvDeviceStatus.setText(context.getString(R.string.type_device_emergency_close));
                        } else {//警报中
                            tvDeviceStatus.setTextColor(context.getColor(R.color.red));
                            tvDeviceStatus.setText(context.getString(R.string.type_device_emergency_open));
                        }
                    } else if (DeviceTypeUtils.isRemoteCtrl(item)) {
                        tvDeviceStatus.setVisibility(View.INVISIBLE);
                    } else if (DeviceTypeUtils.isActSmokeSensor(item)) {
                        if (item.getSensorState() == 1) {//警报中
                            tvDeviceStatus.setTextColor(context.getColor(R.color.red));
                            tvDeviceStatus.setText(context.getString(R.string.type_device_emergency_open));
                        } else {
                            tvDeviceStatus.setText(context.getString(R.string.type_device_emergency_close));
                        }
                    } else if (DeviceTypeUtils.isWindowCover(item)) {
                        // Window covers read getStatus rather than getState; only 1 shows open.
                        tvDeviceStatus.setText(item.getStatus() == 1 ? R.string.v4_device_status_open : R.string.v4_device_status_close);
                    } else {
                        // Device types not matched above show no status text.
                        tvDeviceStatus.setVisibility(View.INVISIBLE);
                    }
                }

                helper.setImageResource(R.id.img_device_icon, DeviceTypeUtils.getDeviceTypeIcon(item));

                ImageView ivLike = (ImageView) helper.findView(R.id.btn_like);
                ivLike.setVisibility(View.VISIBLE);

                ChildClickableRelativeLayout rootRl = (ChildClickableRelativeLayout) helper.findView(R.id.rl_root);
                // An online value of 0 overrides everything above: the status is forced visible
                // even where a branch hid it, and it turns red with the offline text. The row
                // drops to 0.3 alpha and stops child clicks. Any other value restores full alpha
                // and clicks, which a reused row needs if it was dimmed before.
                if (item.getOnline() == 0) {
                    tvDeviceStatus.setVisibility(View.VISIBLE);
                    rootRl.setAlpha(0.3f);
                    rootRl.setChildClickable(false);
                    tvDeviceStatus.setTextColor(context.getColor(R.color.red));
                    tvDeviceStatus.setText(context.getString(R.string.offline_state));
                } else {
                    rootRl.setChildClickable(true);
                    rootRl.setAlpha(1.0f);
                }

        }
    }

}
