/*
 * Binds each automation task to a list row that shows a name and a category label with an icon.
 * The name falls back to a label built from the task number when it is blank. The label and icon
 * are chosen from the task's type byte. The Context given to the constructor supplies the
 * localized strings.
 */
package com.calvilia.megaman.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AutomateEditAdapter extends BaseQuickAdapter<AppTasks2, BaseViewHolder> {

    private Context context;

    public AutomateEditAdapter(Context context){
        super(R.layout.item_automate_edit_v4);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppTasks2 item) {
        // Only a single space or an empty string counts as blank. A null name does not match
        // either check, so it reaches the else branch and is set as it is.
        if (" ".equals(item.getIftttName()) || "".equals(item.getIftttName())) {
            helper.setText(R.id.tv_name, "unKnow : " + item.getIftttNumber());
        } else {
            helper.setText(R.id.tv_name, item.getIftttName());
        }
        String atReason = "";
        // The timer icon is the default. A type byte with no case below keeps this icon and an
        // empty label, so a type of 0, for example, shows no text beside the timer image.
        int resId = R.drawable.v4_automate_timer;
        // Several type bytes share one category. Types 1, 5 and 7 are timed; 2, 3, 6, 8 and 9 are
        // motion; 4 is circadian; and the negative values -2 to -4 are geolocation.
        switch (item.getIftttType()) {
            case (byte) 1:
            case (byte) 5:
            case (byte) 7:
                atReason = context.getString(R.string.v4_time_automation);
                break;
            case (byte) 2:
            case (byte) 3:
            case (byte) 6:
            case (byte) 8:
            case (byte) 9:
                atReason = context.getString(R.string.v4_action_by_motions);
                resId = R.drawable.v4_automate_movement;
                break;
            case (byte) 4:
                atReason = context.getString(R.string.v4_circadian_rhythm);
                resId = R.drawable.v4_automate_circadian;
                break;
            case (byte) -2:
            case (byte) -3:
            case (byte) -4:
                atReason = context.getString(R.string.v4_geolocation);
                resId = R.drawable.v4_automate_geolocation;
                break;
        }
        helper.setText(R.id.tv_type, atReason);
        helper.setImageResource(R.id.img_type, resId);
    }
}
