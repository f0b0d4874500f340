/*
 * Lists rooms with a checkbox each so the user can pick rooms, drawing each room's type icon, name
 * and device count. Selection lives on the AppGroups objects themselves. The checkbox listener
 * writes it into the list given to the constructor, and each rebinding reads it back, so the
 * caller finds the chosen rooms by their selected flag.
 */
package com.calvilia.megaman.v4.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.utils.RoomUtils;
import com.calvilia.megaman.widget.ChildClickableRelativeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AutomationRoomAdapter extends BaseQuickAdapter<AppGroups, AutomationRoomAdapter.ViewHolder> {
    private List<AppGroups> list;
    private Context context;
    public AutomationRoomAdapter(Context context, List<AppGroups> list) {
        // The same list is handed to the base adapter and kept here, so positions in both refer to
        // the same rooms.
        super(R.layout.item_motion_tasks_scene, list);
        this.list = list;
        this.context = context;
    }

    @Override
    protected void convert(@NonNull final ViewHolder holder, AppGroups groups) {
        final int position = holder.getLayoutPosition();
        holder.imgType.setVisibility(View.VISIBLE);
        int res = RoomUtils.getRoomTypeImageRes(groups.getGroupType(),1);
        holder.imgType.setImageResource(res);
        holder.tvName.setText(groups.getGroup_name());
        int devices_num = groups.getDevicesOfGroup().length;
        holder.tvDvcNum.setText(devices_num + " " + context.getString(R.string.device));
        // Set before setChecked below, so it replaces the listener from the holder's earlier
        // binding. The restore call then writes this room's own flag back unchanged instead of
        // changing another room.
        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).setSeleted(isChecked);
            }
        });
        // Both branches set the box, since a recycled holder may still show the previous room's
        // state.
        if (groups.isSeleted()) {
            holder.cbSelect.setChecked(true);
        } else {
            holder.cbSelect.setChecked(false);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_type)
        ImageView imgType;
        @BindView(R.id.tv_room)
        TextView tvDvcNum;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.tv_scene)
        TextView tvName;
        @BindView(R.id.rl_root)
        ChildClickableRelativeLayout rlRoot;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
