/*
 * Binds one room, a device group, per row: it shows the name, falling back to a generic string,
 * and the group's device count, then derives an on/off state from the group's lamps, sockets and
 * door locks. That state drives the checkbox, the room icon and the status text, and tapping the
 * checkbox sends a group switch command and relabels the row without re-reading device state.
 */
package com.calvilia.megaman.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.utils.RoomUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RoomV4Adapter extends BaseQuickAdapter<AppGroups, BaseViewHolder> {


    public RoomV4Adapter() {
        super(R.layout.item_room_v4);
    }

    @Override
    protected void convert(@NotNull  BaseViewHolder helper, final AppGroups item) {
        if (item != null) {
            byte type = item.getGroupType();
            // The name is set unconditionally and then set again below; an empty or null name ends
            // up as the localized other string.
            helper.setText(R.id.tv_room_name, item.getGroup_name());
            if (!TextUtils.isEmpty(item.getGroup_name())) {
                helper.setText(R.id.tv_room_name, item.getGroup_name());
            } else {
                helper.setText(R.id.tv_room_name, R.string.other);
            }
            // Counts the IDs stored on the group itself, while the on/off state below uses the
            // devices DataUtils lists for the group and skips IDs it cannot resolve.
            helper.setText(R.id.tv_room_num, item.getDevicesOfGroup().length + " " + helper.itemView.getContext().getString(R.string.device));
            CheckBox cbRoomControl = helper.getView(R.id.cb_room_control);

            List<Integer> dvcList = DataUtils.getDvcInGrp(item.getGroup_id());
            List<AppDevices> deviceList = new ArrayList<>();
            for (Integer deviceId : dvcList) {
                AppDevices device = DataUtils.getDvcById(deviceId);
                if(device == null) continue;
                deviceList.add(device);
            }
            int aliveNum = 0;
            boolean isOpen = false;

            for (int i = 0; i < deviceList.size(); i++) {
                final AppDevices bean = deviceList.get(i);
                if(bean == null) continue;
                // Only these four kinds count towards aliveNum; other device types neither count
                // nor affect isOpen. A lock value of 2 or 14, or a state of 1 for the rest, marks
                // the room as open if any single device matches.
                if (DeviceTypeUtils.isLamp(bean) || DeviceTypeUtils.isSocket(bean) || DeviceTypeUtils.isCommonocket(bean) || DeviceTypeUtils.isDoorlock(bean)) {

                    if (DeviceTypeUtils.isDoorlock(bean)) {
                            if (bean.getLock() == 2 || bean.getLock() == 14) {
                                isOpen = true;
                            }

                    } else {
                            if (bean.getState() == 1) {
                                isOpen = true;
                            }

                    }
                    aliveNum++;

                }
            }
            cbRoomControl.setChecked(isOpen);
            // With no counted devices the checkbox and status are INVISIBLE, so they keep their
            // layout space.
            cbRoomControl.setVisibility(aliveNum == 0 ? View.INVISIBLE : View.VISIBLE);

            helper.setImageResource(R.id.img_room_icon, RoomUtils.getRoomTypeImageRes(type, isOpen ? 1 : 0));

            TextView tvRoomStatus = helper.getView(R.id.tv_room_status);
            tvRoomStatus.setVisibility(aliveNum == 0 ? View.INVISIBLE : View.VISIBLE);
            helper.setText(R.id.tv_room_status, cbRoomControl.isChecked() ? helper.itemView.getContext().getString(R.string.device_type_on) : helper.itemView.getContext().getString(R.string.device_type_off));

            cbRoomControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The CheckBox has already toggled before onClick runs, so isChecked is the
                    // new state: checked sends switchGroup with 1, unchecked with 0.
                    if (cbRoomControl.isChecked()) {
                        cbRoomControl.setChecked(true);
                        SerialHandler.getInstance().switchGroup(item.getGroup_id(), 1);
                    } else {
                        cbRoomControl.setChecked(false);
                        SerialHandler.getInstance().switchGroup(item.getGroup_id(), 0);
                    }
                    helper.setText(R.id.tv_room_status, cbRoomControl.isChecked() ? helper.itemView.getContext().getString(R.string.device_type_on) : helper.itemView.getContext().getString(R.string.device_type_off));
                }


            });
        }

    }


}
