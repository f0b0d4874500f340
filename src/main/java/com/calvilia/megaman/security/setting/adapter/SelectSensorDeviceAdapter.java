/*
 * Renders a list of AppDevices into rows of item_device_manage. Each row hides the online icon,
 * shows the device name, picks an icon, and shows an id label of the form type name, a dash, then
 * the short address in hex. The adapter keeps its own reference to the list given at construction
 * and strips nulls from it. convert reads that list by the holder's layout position, so the list
 * and the displayed rows must stay in the same order and length.
 */
package com.calvilia.megaman.security.setting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collections;
import java.util.List;

public class SelectSensorDeviceAdapter extends BaseQuickAdapter<AppDevices, SelectSensorDeviceAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept apart from the base class data; the list is not passed to super here, and convert
     * indexes it by layout position.
     */
    private List<AppDevices> list;
    private static final String TAG = "SelectSensorDeviceAdapter";

    public SelectSensorDeviceAdapter(Context context, List<AppDevices> list) {
        super(R.layout.item_device_manage);
        this.context = context;
        this.list = list;
        // Removes every null element in place, so the caller's list object is changed too; an
        // unmodifiable list makes this throw.
        this.list.removeAll(Collections.singleton(null));

    }

    /**
     * The branches are tried in order (sensor, lamp, door lock, siren, window cover, centralite,
     * socket), and the first match sets the name, icon and id label. Any other non-null device
     * falls through to the last branch.
     */
    @Override
    protected void convert(@NonNull ViewHolder holder, AppDevices devices)
    {
        holder.ivOnline.setVisibility(View.GONE);
        // Must be a valid index into list, or every list.get below throws
        // IndexOutOfBoundsException.
        int postion = holder.getLayoutPosition();
        if (DeviceTypeUtils.isSensor(list.get(postion))) {
            holder.tvDevice.setText(list.get(postion).getName());
            // Zone type picks the sensor icon. A value matched by none of these checks gets the
            // unrecognized icon.
            if (13 == list.get(postion).getZonetype()) {
                holder.img.setImageResource(R.drawable.ic_devices_sensor);
            } else if (21 == list.get(postion).getZonetype()) {
                holder.img.setImageResource(R.drawable.ic_devices_magnetic_door);
            } else if (40 == list.get(postion).getZonetype()) {
                holder.img.setImageResource(R.drawable.img_smokesensor);
            } else if (42 == list.get(postion).getZonetype()) {
                //Leakage sensor.
                holder.img.setImageResource(R.drawable.img_watersensor);
            } else if (43 == list.get(postion).getZonetype()) {
                holder.img.setImageResource(R.drawable.img_gassensor);
            } else {
                holder.img.setImageResource(R.drawable.ic_devices_unrecognized);
            }
            //Mi smart devices list.
            if (DeviceTypeUtils.isOccupancySensor(list.get(postion))) {
                holder.img.setImageResource(R.drawable.ic_devices_sensor);
            } else if (DeviceTypeUtils.isXiaoMiContactSensor(list.get(postion))) {
                holder.img.setImageResource(R.drawable.ic_devices_magnetic_door);
            }else if (DeviceTypeUtils.isXiaoMiSensor(list.get(postion))) {
                holder.img.setImageResource(R.drawable.ic_devices_environment);
            }
            // The short address is parsed as a decimal string and shown in hex. For example,
            // "4660" gives 0x1234, so the label reads like "<type>-1234". A null or non-numeric
            // address throws NumberFormatException.
            Long iAddr = Long.parseLong(list.get(postion).getShortaddr());
            holder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(postion)) + "-" + Long.toHexString(iAddr));
        } else if (DeviceTypeUtils.isLamp(list.get(postion))) {
            holder.tvDevice.setText(list.get(postion).getName());
            holder.img.setImageResource(R.drawable.ic_devices_light);
            Long iAddr = Long.parseLong(list.get(postion).getShortaddr());
            holder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(postion)) + "-" + Long.toHexString(iAddr));
        } else if (DeviceTypeUtils.isDoorlock(list.get(postion))) {
            holder.tvDevice.setText(list.get(postion).getName());
            holder.img.setImageResource(R.drawable.img_doorlock);
            Long iAddr = Long.parseLong(list.get(postion).getShortaddr());
            holder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(postion)) + "-" + Long.toHexString(iAddr));
        } else if (DeviceTypeUtils.isSirenDevice(list.get(postion))) {
            holder.tvDevice.setText(list.get(postion).getName());
            holder.img.setImageResource(R.drawable.img_soundlight);
            Long iAddr = Long.parseLong(list.get(postion).getShortaddr());
            holder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(postion)) + "-" + Long.toHexString(iAddr));
        } else if (DeviceTypeUtils.isWindowCover(list.get(postion))) {
            holder.tvDevice.setText(list.get(postion).getName());
            holder.img.setImageResource(R.drawable.ic_devices_windowcover);
            Long iAddr = Long.parseLong(list.get(postion).getShortaddr());
            holder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(postion)) + "-" + Long.toHexString(iAddr));
        } else if (DeviceTypeUtils.isCentralite(list.get(postion))) {
            holder.tvDevice.setText(list.get(postion).getName());
            holder.img.setImageResource(R.drawable.img_centralite);
            Long iAddr = Long.parseLong(list.get(postion).getShortaddr());
            holder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(postion)) + "-" + Long.toHexString(iAddr));
        } else if (DeviceTypeUtils.isSocket(list.get(postion))) {
            holder.tvDevice.setText(list.get(postion).getName());
            holder.img.setImageResource(R.drawable.ic_devices_smart_socket);
            Long iAddr = Long.parseLong(list.get(postion).getShortaddr());
            holder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(postion)) + "-" + Long.toHexString(iAddr));
        } else if (list.get(postion) != null) {
            holder.tvDevice.setText(list.get(postion).getName());
            holder.img.setImageResource(R.drawable.ic_devices_unrecognized);
            Long iAddr = Long.parseLong(list.get(postion).getShortaddr());
            holder.tvDeviceId.setText(DeviceTypeUtils.typeId2Name(list.get(postion)) + "-" + Long.toHexString(iAddr));
        }

        // Runs last and always replaces whatever icon the branches above set. It uses the item
        // passed in, not the list entry at the position.
        holder.img.setImageResource(DeviceTypeUtils.getDeviceTypeIcon(devices));



    }


    /**
     * Its fields are filled by ButterKnife from the row view and match the ids looked up in the
     * generated binding.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rl_search_result)
        RelativeLayout rlSearchResult;
        @BindView(R.id.tv_device)
        TextView tvDevice;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_deviceid)
        TextView tvDeviceId;
        @BindView(R.id.tv_group)
        TextView tvGroup;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_online)
        TextView tvOnline;
        @BindView(R.id.iv_online)
        ImageView ivOnline;
        @BindView(R.id.ic_editor)
        ImageView imgEditor;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from view and throws if a required view is missing.
            ButterKnife.bind(this, view);
        }


    }

}
