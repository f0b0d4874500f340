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


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, AppDevices o) {


        try {
            TextView textView = baseViewHolder.findView(R.id.tv_device_room);
            if (o.getGroupid() == 0) {
                textView.setVisibility(View.GONE);
            } else {
                AppGroups groups = DataUtils.getDeviceInGroup(o);
                if (groups != null) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(groups.getGroup_name());
                } else {
                    textView.setVisibility(View.GONE);
                }
            }

            CheckBox checkBox = baseViewHolder.findView(R.id.cb_notification);
            if (checkBox != null) {
                checkBox.setChecked(o.getPush() > 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long longAdd = Long.parseLong(o.getShortaddr());
        baseViewHolder.setText(R.id.tv_device_name, o.getName());
        baseViewHolder.setText(R.id.tv_device_type, (DeviceTypeUtils.typeId2Name((o))) + "-" + Long.toHexString(longAdd));

        baseViewHolder.setImageResource(R.id.img_room_type, DeviceTypeUtils.getDeviceTypeIcon(o));
    }
}
