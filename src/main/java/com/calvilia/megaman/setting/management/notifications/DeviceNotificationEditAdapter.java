/*
 * Binds each AppDevices entry to a notification row: the name, the type name with the hexadecimal
 * short address, an icon, an optional room label and a checkbox that shows whether push is on.
 */
package com.calvilia.megaman.setting.management.notifications;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.utils.DataUtils;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DeviceNotificationEditAdapter extends BaseQuickAdapter<AppDevices, BaseViewHolder> {
    private Context context;

    public DeviceNotificationEditAdapter(Context context) {
        super(R.layout.item_device_notification);
        this.context = context;
    }


    /**
     * Runs on every bind, so each time setList rebinds the rows, the checkbox is reset from the
     * stored push value rather than kept from the last tap.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, AppDevices device) {


        try {
            TextView textView = baseViewHolder.findView(R.id.tv_device_room);
            // Group id 0 means no room label; a non-zero id whose group cannot be found also hides
            // the label.
            if (device.getGroupid() == 0) {
                textView.setVisibility(View.GONE);
            } else {
                AppGroups groups = DataUtils.getDeviceInGroup(device);
                if (groups != null) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(groups.getGroup_name());
                } else {
                    textView.setVisibility(View.GONE);
                }
            }

            CheckBox checkBox = baseViewHolder.findView(R.id.cb_notification);
            if (checkBox != null) {
                // A push value above 0 shows as checked; 0 or a negative value shows as unchecked.
                checkBox.setChecked(device.getPush() > 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // shortaddr is parsed as a decimal number and shown in hex, so "4660" becomes "1234" and
        // the type line reads "<type name>-1234".
        long shortAddr = Long.parseLong(device.getShortaddr());
        baseViewHolder.setText(R.id.tv_device_name, device.getName());
        baseViewHolder.setText(R.id.tv_device_type, (DeviceTypeUtils.typeId2Name((device))) + "-" + Long.toHexString(shortAddr));

        baseViewHolder.setImageResource(R.id.img_room_type, DeviceTypeUtils.getDeviceTypeIcon(device));
    }
}
