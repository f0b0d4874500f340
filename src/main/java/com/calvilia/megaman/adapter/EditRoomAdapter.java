/*
 * Binds each room group to a row that shows its name, its device count and a type icon chosen by
 * RoomUtils from the group type. The count is the length of the group's device array followed by
 * the localized word for device.
 */
package com.calvilia.megaman.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.utils.RoomUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class EditRoomAdapter extends BaseQuickAdapter<AppGroups, BaseViewHolder> {

    private Context context;

    public EditRoomAdapter(Context context){
        super(R.layout.item_room_edit_v4);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppGroups item) {
        helper.setText(R.id.tv_room_name, item.getGroup_name());
        // getDevicesOfGroup must not return null here. For example, a group with three devices
        // shows "3 " followed by the device string.
        helper.setText(R.id.tv_device_num, item.getDevicesOfGroup().length + " " + context.getString(R.string.device));
        helper.setImageResource(R.id.img_room_type, RoomUtils.getRoomTypeImageRes(item.getGroupType(),1));
    }
}
