/*
 * Binds AppDevices items into rows of item_device_manage_v4 through BaseQuickAdapter, which
 * inflates the layout and calls convert for each item. Each row gets the device name, the type
 * name followed by the short address in hexadecimal, a type icon and, when the device's group can
 * be found, its room name.
 */
package com.calvilia.megaman.setting.management.device.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DeviceManageV4Adapter extends BaseQuickAdapter<AppDevices, BaseViewHolder> {
    private Context context;

    public DeviceManageV4Adapter(Context context) {
        super(R.layout.item_device_manage_v4);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppDevices item) {
        // A failed room lookup is caught and printed, so the name, type and icon below are still
        // set.
        try {
            TextView tvRoom = (TextView) helper.findView(R.id.tv_device_room);
            // The room label is visible only for a nonzero group id with a group that DataUtils
            // can find; it is hidden in every other case.
            if (item.getGroupid() != 0) {
                AppGroups group = DataUtils.getDeviceInGroup(item);
                if (group != null) {
                    tvRoom.setVisibility(View.VISIBLE);
                    tvRoom.setText(group.getGroup_name());
                } else {
                    tvRoom.setVisibility(View.GONE);
                }
            } else {
                tvRoom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The address string is parsed as decimal and shown in hex: "4660" gives type name plus
        // "-1234". A non-numeric string throws here, outside the try block.
        Long shortAddr = Long.parseLong(item.getShortaddr());
        helper.setText(R.id.tv_device_name, item.getName())
                .setText(R.id.tv_device_type, DeviceTypeUtils.typeId2Name(item) + "-"
                        + Long.toHexString(shortAddr))
                .setImageResource(R.id.img_room_type, DeviceTypeUtils.getDeviceTypeIcon(item));
    }
}
