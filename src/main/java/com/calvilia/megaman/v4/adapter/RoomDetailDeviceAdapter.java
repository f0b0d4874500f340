/*
 * Shows the devices of a room in two kinds of row. Item type -1 uses an empty layout and binds
 * nothing, while item type 0 shows room, name, icon, favourite state, a settings button and a
 * status line. The status line comes from one else-if chain of device-type tests, and the offline
 * check at the end then overrides it. triggerDvc, set from outside through setTriggerDvc, decides
 * which zone type 13 sensor may show as open. Status visibility, status colour, button icon and
 * button visibility are reset at the start of each device row, so recycled views don't keep
 * another device's look.
 */
package com.calvilia.megaman.v4.adapter;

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
import com.calvilia.sdk30.utils.LogZS;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RoomDetailDeviceAdapter extends BaseMultiItemQuickAdapter<AppDevices, BaseViewHolder> {

    //data
    private List<AppDevices> offLineshowList = new ArrayList<>();
    private List<AppDevices> onLineshowList = new ArrayList<>();

    private Context context;
    private static final String TAG = RoomDetailDeviceAdapter.class.getSimpleName();

    /**
     * Device number whose zone type 13 sensor may show as open; the default of 0 matches no
     * device, because convert tests for non-zero first.
     */
    private int triggerDvc;

    public RoomDetailDeviceAdapter(Context applicationContext, List<AppDevices> list) {
        super(list);
        this.context = applicationContext;
        // The item's own type picks the layout: -1 for the empty layout, 0 for a device row;
        // BaseMultiItemQuickAdapter reads that type from each item.
        addItemType(-1, R.layout.item_home_device_empty);
        addItemType(0, R.layout.item_home_device);

    }

    public void setTriggerDvc(int dvcNum) {
        this.triggerDvc = dvcNum;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppDevices data) {
        ImageView lightAdjust;
        switch (helper.getItemViewType()) {
            case -1:
                break;
            case 0:
                //初始化房间名
                AppGroups groups = DataUtils.getDeviceInGroup(data);
                if (groups != null) {
                    helper.setText(R.id.tv_room_name, groups.getGroup_name());
                } else {
                    helper.setText(R.id.tv_room_name, "");
                }
                //初始化设备操作按钮
                lightAdjust = helper.findView(R.id.btn_setting);
                // The button starts visible with the edit icon on every bind; the lamp and socket
                // branches below may change the icon or hide it.
                lightAdjust.setImageResource(R.drawable.ic_devices_control_small_edit);
                lightAdjust.setVisibility(View.VISIBLE);
                //初始化设备名
                helper.setText(R.id.tv_device_name, data.getName());
                //初始化设备状态
                TextView tvStatus = helper.findView(R.id.tv_device_status);
                tvStatus.setVisibility(View.VISIBLE);
                //颜色重置，避免item复用的bug
                tvStatus.setTextColor(context.getColor(R.color.color_767880));
                // Order matters in this chain, e.g. a device passing isSensor never reaches the
                // doorlock, lamp or contact sensor tests below.
                if (DeviceTypeUtils.isSensor(data)) {
                    if (13 == data.getZonetype()) {
                        tvStatus.setVisibility(View.VISIBLE);
                        // Only the device named by triggerDvc can show open, and only when its
                        // sensorState is 1; e.g. with triggerDvc 5, device 5 in state 1 shows the
                        // red open text, while device 6 shows closed whatever its state.
                        if (triggerDvc != 0 && triggerDvc == data.getDvcNum()) {
                            if (data.getSensorState() == 1) {
                                tvStatus.setTextColor(context.getColor(R.color.red));
                                tvStatus.setText(context.getString(R.string.type_device_occuquancy_open));
                            } else {
                                tvStatus.setText(context.getString(R.string.type_device_occuquancy_close));
                            }
                        } else {
                            tvStatus.setText(context.getString(R.string.type_device_occuquancy_close));
                        }
                    } else if (21 == data.getZonetype()
                            || 40 == data.getZonetype() || 42 == data.getZonetype()
                            || 43 == data.getZonetype() || DeviceTypeUtils.isOccupancySensor(data)
                            || DeviceTypeUtils.isXiaoMiContactSensor(data) || DeviceTypeUtils.isXiaoMiSensor(data)) {
                        if (data.getSensorState() == 0) {
                            tvStatus.setText(context.getString(R.string.type_device_emergency_close));
                        } else {
                            tvStatus.setTextColor(context.getColor(R.color.red));
                            tvStatus.setText(context.getString(R.string.type_device_emergency_open));
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the status line's space in the row.
                        tvStatus.setVisibility(View.INVISIBLE);
                    }
                } else if (DeviceTypeUtils.isDoorlock(data)) {
                    tvStatus.setVisibility(View.VISIBLE);
                    // Lock values 2 and 14 show the doorlock_no text, and every other value shows
                    // doorlock_alarm.
                    if (data.getLock() == 2 || data.getLock() == 14) {
                        tvStatus.setText(R.string.doorlock_no);
                    } else {
                        tvStatus.setText(R.string.doorlock_alarm);
                    }
                } else if (DeviceTypeUtils.isCentralite(data)) {
                    tvStatus.setVisibility(View.VISIBLE);
                    // The isSheShiDu setting defaults to 1; mode 1 gets the Celsius sign and any
                    // other mode the Fahrenheit sign, and the same mode is also passed to
                    // getCentraliteTemperature for the number.
                    int currentMode = (int) SharedPreUtils.get(context, SharedPreUtils.isSheShiDu, 1);
                    float temperature = DataUtils.getCentraliteTemperature(data.getTemperature(), currentMode);
                    if (currentMode == 1) {
                        tvStatus.setText(temperature + "℃");
                    } else {
                        tvStatus.setText(temperature + "℉");
                    }

                } else if (DeviceTypeUtils.isLamp(data)) {
                    tvStatus.setVisibility(View.VISIBLE);
                    if (data.getState() == 1) {

                    }
                    //设置设备操作按钮
                    if (DeviceTypeUtils.isColorLight(data)) {
                        if (data.getState() == 1) {

                        }
                        lightAdjust.setImageResource(R.drawable.ic_devices_control_small_color);
                    } else if (DeviceTypeUtils.isDimmer(data)) {
                        lightAdjust.setImageResource(R.drawable.ic_devices_control_small_edit);
                    } else if (DeviceTypeUtils.isColorTemp(data) || DeviceTypeUtils.isColorTempPlug(data)) {
                        lightAdjust.setImageResource(R.drawable.ic_devices_control_small_colortemp);
                    }
                    //设置设备状态文字
                    if (data.getState() == 1) {
                        tvStatus.setText(R.string.device_type_on);
                    } else {
                        tvStatus.setText(R.string.device_type_off);
                    }
                } else if (DeviceTypeUtils.isContactSensor(data)) {
                    tvStatus.setVisibility(View.VISIBLE);
                    if (data.getSensorState() == 0) {
                        tvStatus.setText(R.string.type_device_emergency_close);
                    } else {
                        tvStatus.setTextColor(context.getColor(R.color.red));
                        tvStatus.setText(R.string.type_device_emergency_open);
                    }
                } else if (DeviceTypeUtils.isCommonocket(data) || DeviceTypeUtils.isSocket(data)) {
                    tvStatus.setVisibility(View.VISIBLE);
                    if (data.getState() == 1) {

                    }
                    //设置设备状态文字
                    if (data.getState() == 1) {
                        tvStatus.setText(R.string.device_type_on);
                    } else {
                        tvStatus.setText(R.string.device_type_off);
                    }
                    // Sockets other than smart sockets hide the settings button but keep its
                    // space.
                    if (!DeviceTypeUtils.isSmartSocket(data)) {
                        lightAdjust.setVisibility(View.INVISIBLE);
                    }
                } else if (DeviceTypeUtils.isSirenDevice(data)) {
                    // No visibility call here; the status line stays visible from the reset at the
                    // top of the row.
                    if (data.getSensorState() == 0) {
                        tvStatus.setText(context.getString(R.string.type_device_emergency_close));
                    } else {
                        tvStatus.setTextColor(context.getColor(R.color.red));
                        tvStatus.setText(context.getString(R.string.type_device_emergency_open));
                    }
                } else if (DeviceTypeUtils.isRemoteCtrl(data)) {
                    tvStatus.setVisibility(View.INVISIBLE);
                } else if (DeviceTypeUtils.isActSmokeSensor(data)) {
                    // Logs the whole device object at error level before showing its state.
                    LogZS.e(TAG, data.toString());
                    if (data.getSensorState() == 0) {
                        tvStatus.setText(context.getString(R.string.type_device_emergency_close));
                    } else {
                        tvStatus.setTextColor(context.getColor(R.color.red));
                        tvStatus.setText(context.getString(R.string.type_device_emergency_open));
                    }
                } else if (DeviceTypeUtils.isWindowCover(data)) {
                    tvStatus.setVisibility(View.VISIBLE);
                    // Window covers read getStatus, not getState: 1 shows open, anything else
                    // shows closed.
                    if (data.getStatus() == 1) {
                        tvStatus.setText(R.string.v4_device_status_open);
                    } else {
                        tvStatus.setText(R.string.v4_device_status_close);
                    }
                } else {
                    tvStatus.setVisibility(View.INVISIBLE);
                }
                //设备图标
                helper.setImageResource(R.id.img_device_icon, DeviceTypeUtils.getDeviceTypeIcon(data));

                ImageView img_like = helper.findView(R.id.btn_like);
                img_like.setVisibility(View.VISIBLE);
                img_like.setImageResource(data.getFavour() == 1 ? R.drawable.v4_like_check : R.drawable.v4_like_uncheck);
                ChildClickableRelativeLayout rlRoot = helper.findView(R.id.rl_root);
                // This runs after the type branches, so an offline device gets the red offline
                // text in place of any status, a 30% dim and no child clicks, even when its type
                // branch hid the status line.
                if (data.getOnline() == 0) {
                    tvStatus.setVisibility(View.VISIBLE);
                    rlRoot.setAlpha(0.3f);
                    rlRoot.setChildClickable(false);
                    tvStatus.setTextColor(context.getColor(R.color.red));
                    tvStatus.setText(context.getString(R.string.offline_state));
                } else {
                    // Online rows restore full alpha and clickability, undoing a dim left on a
                    // recycled view.
                    rlRoot.setChildClickable(true);
                    rlRoot.setAlpha(1f);
                }

                break;
        }
    }
}
