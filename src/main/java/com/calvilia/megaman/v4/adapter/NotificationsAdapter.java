/*
 * Binds each push notification row with the creation time formatted by TimerUtils, the device
 * name, and the room name looked up from the room id.
 */
package com.calvilia.megaman.v4.adapter;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.PushNotification;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.TimerUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class NotificationsAdapter extends BaseQuickAdapter<PushNotification.Rows, BaseViewHolder> {
    public NotificationsAdapter() {
        super(R.layout.item_notification_v4);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, PushNotification.Rows data) {
        helper.setText(R.id.tv_time, TimerUtils.getDateFormatDDMMYY(Long.valueOf(data.getCreateTime())));
        helper.setText(R.id.tv_devices_name, data.getDvcName());
        // The room is looked up twice, once to test and once to read; a missing room sets empty
        // text, so a recycled row drops its old room name.
        if (DataUtils.getGrpById(data.getRoomId()) != null)
            helper.setText(R.id.tv_room_name, DataUtils.getGrpById(data.getRoomId()).getGroup_name());
        else
            helper.setText(R.id.tv_room_name, "");
    }
}
