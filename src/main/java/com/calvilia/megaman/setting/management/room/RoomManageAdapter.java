/*
 * Feeds a ListView with room rows built from a list of AppGroups. When that list is empty, it
 * instead shows a single "no room" placeholder whose button opens AddRoomV4Activity. getCount and
 * getView agree on that placeholder slot: the count is 1 for an empty list, and getView returns
 * the placeholder before it reads the list. Real rows reuse a ViewHolder kept in the row view's
 * tag. On the first row in editable mode, a guide tip can be shown once, keyed on shared
 * preference counters.
 */
package com.calvilia.megaman.setting.management.room;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.RoomUtils;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v4.room.AddRoomV4Activity;

import java.util.ArrayList;

/**
 * 房间列表适配器
 */
public class RoomManageAdapter extends BaseAdapter {

    private static final String TAG = "RoomManageAdapter";
    private Context context;
    private ArrayList<AppGroups> list;
    /**
     * Counts guide tips shown by this adapter; once it is nonzero, the guide check at position 0
     * is skipped for the rest of the adapter's life.
     */
    private int showTimes = 0;

    /**
     * Stays true with the two-argument constructor; passing false turns off the guide tips.
     */
    private boolean editable = true;

    public RoomManageAdapter(Context context, ArrayList<AppGroups> groupsTmp) {
        this.context = context;
        // The list is kept by reference, so the caller's later changes show up after
        // notifyDataSetChanged.
        list = groupsTmp;
    }

    public RoomManageAdapter(Context context, ArrayList<AppGroups> groupsTmp, boolean editable) {
        this.context = context;
        list = groupsTmp;
        this.editable = editable;
    }

    @Override
    public int getCount() {
        // An empty list reports one item so the placeholder has a slot: size 0 gives 1, size 3
        // gives 3.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(list.size()==0){
            // The placeholder is inflated fresh on every call, so convertView is not reused on
            // this path.
            convertView = LayoutInflater.from(context).inflate(R.layout.widget_no_room, parent, false);
            Button btn = (Button) convertView.findViewById(R.id.btn_add);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AddRoomV4Activity.class);
                    context.startActivity(intent);
                }
            });
            return convertView;
        }

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_room_manage_v4, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled view with no holder in its tag, such as the placeholder above, gives null
        // here, so a fresh row is inflated in its place.
        if (holder == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_room_manage_v4, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        if (editable && list.size() > 0) {
            if (position == 0 && showTimes == 0) {
                // Both keys default to -1. A stored value of 1 means that guide step is pending,
                // and writing 2 back keeps the tip from firing again.
                int editCount = (int) SharedPreUtils.get(context, "edit_room", -1);
                int deleteCount = (int) SharedPreUtils.get(context, "delete_room", -1);
                if (editCount == 1) {
                    showTimes++;
                    // The tip is anchored on the row's root view.
                    GuideShowUtils.showNextTipViewOnCreatedCenter(context, holder.llRoomItem, context.getString(R.string.helpcenter_edit_room_2));
                    SharedPreUtils.put(context, "edit_room", editCount + 1);
                }
                if (deleteCount == 1) {
                    showTimes++;
                    GuideShowUtils.showNextTipViewOnCreatedCenter(context, holder.llRoomItem, context.getString(R.string.helpcenter_delete_room_2));
                    SharedPreUtils.put(context, "delete_room", deleteCount + 1);
                }
            }
        }

        if (list.get(position) != null) {
            // The device count is cast to int and joined with the label, e.g. 3 gives "3 " plus
            // the device_manage text.
            holder.tvAttr.setText((int) list.get(position).getGroupDeviceCount() + " " + context.getString(R.string.device_manage));
            holder.tvRoom.setText(list.get(position).getGroup_name());
            holder.imgRoom.setImageResource(RoomUtils.getRoomTypeImageRes(list.get(position).getGroupType(),1));
        }
        return convertView;
    }

    static class ViewHolder {

        /**
         * 列表项根布局
         */
        @BindView(R.id.ll_item)
        View llRoomItem;

        /**
         * 房间名称
         */
        @BindView(R.id.tv_room)
        TextView tvRoom;

        /**
         * 设备数量
         */
        @BindView(R.id.tv_attr)
        TextView tvAttr;

        /**
         * 缩略图
         */
        @BindView(R.id.img)
        ImageView imgRoom;

        ViewHolder(View view) {
            // ButterKnife fills the four @BindView fields through the generated binding class.
            ButterKnife.bind(this, view);

        }
    }

}
