/*
 * Binds each favourite device row with a room label, a like icon from the favour flag, the device
 * name, a type label ending in the short address in hex, and a type icon. The room and like steps
 * sit in a try block, so a failure there is printed and the remaining steps still run.
 */
package com.calvilia.megaman.v4.adapter;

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

public class DeviceFavorAdapter extends BaseQuickAdapter<AppDevices, BaseViewHolder> {
    private Context context;

    public DeviceFavorAdapter(Context context) {
        super(R.layout.item_device_favor_v4);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppDevices data) {
        try {
            TextView tv_room = helper.findView(R.id.tv_device_room);
            // A group id of 0, or a group id with no matching group, hides the label, so a
            // recycled row shows no old room.
            if (data.getGroupid() != 0) {
                AppGroups groups = DataUtils.getDeviceInGroup(data);
                if (groups != null) {
                    tv_room.setVisibility(View.VISIBLE);
                    tv_room.setText(groups.getGroup_name());
                } else {
                    tv_room.setVisibility(View.GONE);
                }
            } else {
                tv_room.setVisibility(View.GONE);
            }
            helper.setImageResource(R.id.img_like, data.getFavour() == 1 ? R.drawable.v4_like_check : R.drawable.v4_like_uncheck);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // shortaddr is read as a decimal number and shown in hex, e.g. "4660" gives "1234" and a
        // label such as "TypeName-1234"; this parse is outside the try, so a non-numeric address
        // throws from convert.
        Long shortId = Long.parseLong(data.getShortaddr());
        //设备名称
        helper.setText(R.id.tv_device_name, data.getName());
        //设置设备属性
        helper.setText(R.id.tv_device_type, DeviceTypeUtils.typeId2Name(data) + "-" + Long.toHexString(shortId));
        //设置设备类型图标
        helper.setImageResource(R.id.img_room_type, DeviceTypeUtils.getDeviceTypeIcon(data));

    }
}
