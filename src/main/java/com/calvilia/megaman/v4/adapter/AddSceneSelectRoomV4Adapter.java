/*
 * Binds one room per row for choosing a room, showing its name, a type icon and its device count.
 */
package com.calvilia.megaman.v4.adapter;

import android.text.TextUtils;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.utils.RoomUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class AddSceneSelectRoomV4Adapter extends BaseQuickAdapter<AppGroups, BaseViewHolder> {

    public AddSceneSelectRoomV4Adapter() {
        super(R.layout.item_select_room_v4);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppGroups item) {
        int type = item.getGroupType();
        helper.setText(R.id.tv_room_name, item.getGroup_name());
        int res = RoomUtils.getRoomTypeImageRes(item.getGroupType(),1);
        // A null or empty name shows the R.string.other text instead.
        if (!TextUtils.isEmpty(item.getGroup_name())) {
            helper.setText(R.id.tv_room_name, item.getGroup_name());
        } else {
            helper.setText(R.id.tv_room_name, R.string.other);
        }
        helper.setImageResource(R.id.img_room_icon, res);
        // The count is the length of the group's device array followed by the device string, so 3
        // devices give "3 " and then that text.
        helper.setText(R.id.tv_devices_num, item.getDevicesOfGroup().length + " " + helper.itemView.getContext().getString(R.string.device));
    }
}
