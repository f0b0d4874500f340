/*
 * Fills each automation row of a list from an AppTasks2 entry. It shows the task's name, or a
 * label built from the task number when the name is empty or a single space. It then maps the
 * task's type byte to a category caption and an icon. The context passed in is used only to
 * resolve the caption strings.
 */
package com.calvilia.megaman.setting.management.schedule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ScheduleManageAdapter extends BaseQuickAdapter<AppTasks2, BaseViewHolder> {
    private Context mContext;
    public ScheduleManageAdapter(Context context) {
        super(R.layout.item_automate_manage_v4);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, AppTasks2 appTasks2) {
        if (" ".equals(appTasks2.getIftttName())
                || "".equals(appTasks2.getIftttName())) {
            viewHolder.setText(R.id.tv_name, "unKnow : " + appTasks2.getIftttNumber());
        } else {
            viewHolder.setText(R.id.tv_name, appTasks2.getIftttName());
        }
        // Type groups by caption: 1, 5 and 7 are time automation; 4 is circadian; 2, 3, 6, 8 and 9
        // are action by motion; -2, -3 and -4 are geolocation. Any other value keeps the empty
        // caption and the timer icon set just below, so type 0, for example, shows no text and a
        // timer icon.
        byte type = appTasks2.getIftttType();
        String autoType = "";
        int resource = R.drawable.v4_automate_timer;
        switch (type) {
            case 1:
            case 5:
            case 7:
                autoType = mContext.getString(R.string.v4_time_automation);
                resource = R.drawable.v4_automate_timer;
                break;
            case 4:
                autoType = mContext.getString(R.string.v4_circadian_rhythm);
                resource = R.drawable.v4_automate_circadian;
                break;
            case 2:
            case 3:
            case 6:
            case 8:
            case 9:
                autoType = mContext.getString(R.string.v4_action_by_motions);
                resource = R.drawable.v4_automate_movement;
                break;
            case -3:
            case -2:
            case -4:
                autoType = mContext.getString(R.string.v4_geolocation);
                resource = R.drawable.v4_automate_geolocation;
                break;
        }
        viewHolder.setText(R.id.tv_type, autoType);
        viewHolder.setImageResource(R.id.img_type, resource);
    }
}
