/*
 * Binds each AppGroups into an item_room_manage_v4 row of a BaseQuickAdapter list, filling in the
 * room name, the number of devices and an icon that RoomUtils picks from the group type.
 */
package com.calvilia.megaman.setting.management.room;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.utils.RoomUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RoomManageV4Adapter extends BaseQuickAdapter<AppGroups, BaseViewHolder> {
    private final Context context;

    public RoomManageV4Adapter(Context context) {
        super(com.calvilia.megaman.R.layout.item_room_manage_v4);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, AppGroups group) {
        baseViewHolder.setText(R.id.tv_room_name, group.getGroup_name());
        // The count is the length of the group's device array, e.g. four devices gives "4 " plus
        // the device label.
        baseViewHolder.setText(R.id.tv_device_num, group.getDevicesOfGroup().length + " " + context.getString(R.string.device));
        baseViewHolder.setImageResource(R.id.img_room_type, RoomUtils.getRoomTypeImageRes(group.getGroupType(),1));

    }
}
