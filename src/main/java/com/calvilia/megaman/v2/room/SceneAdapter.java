/*
 * Feeds a list widget with scene rows for one room: each AppScenes entry becomes a row showing its
 * name, an icon picked from its scene type and an open or closed state icon. When the list is
 * empty the adapter reports one row and draws a header with an add button instead, which opens
 * AddSceneActivityNew for the current room id. A room id of 0 hides that button, and setRoomId
 * changes which room the button targets without rebuilding the list.
 */
package com.calvilia.megaman.v2.room;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.home.room.scene.AddSceneActivityNew;
import com.calvilia.megaman.v3.utils.ToastUtils;

import java.util.List;

public class SceneAdapter extends BaseAdapter {
    private Context context;
    private List<AppScenes> list;
    /**
     * Room the add button targets; 0 blocks scene creation (button hidden, click shows a toast),
     * any other value is passed on as the "roomId" extra.
     */
    private int roomId;
    private String TAG = "SceneAdapter";

    public SceneAdapter(Context context, List<AppScenes> list, int roomId) {
        this.context = context;
        this.list = list;
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }


    /**
     * The count is never 0: an empty list reports 1 so getView is still called for the header row,
     * which is why callers needing the real number of scenes use getListCount.
     */
    @Override
    public int getCount() {
        if (list.size() == 0) {// 这是为空 nodevice 设定头布局 不然notifyDataSetChanged后不显示 头布局
            return 1;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The id is just the row position, so it changes when rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getListCount() {
        return list.size();
    }

    /**
     * The layout is chosen by list size, not by position: an empty list gives the header view for
     * its single row, otherwise the scene at position fills an item layout.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (list.size() == 0) {
            View nodev = LayoutInflater.from(context).inflate(R.layout.widget_scene_headview, null);
            Button btnadd = ((Button) nodev.findViewById(R.id.btn_add));

            if(roomId == 0){
                btnadd.setVisibility(View.GONE);
            }

            btnadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The room check is repeated inside the click, so for room 0 a click shows a
                    // toast and starts nothing.
                    if (roomId == 0){
                        ToastUtils.show(context, context.getString(R.string.can_not_crt_scn_in_all));
                        return;
                    }
                    // Launched from the parent's context, carrying the room id as the "roomId"
                    // extra.
                    Intent intent = new Intent(parent.getContext(), AddSceneActivityNew.class);
                    intent.putExtra("roomId", roomId);
                    Log.e(getClass().getSimpleName(), roomId + "");
                    parent.getContext().startActivity(intent);
                }
            });
            return nodev;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_scene_new, null);

            ImageView type = ((ImageView) view.findViewById(R.id.img_type));
            TextView name = ((TextView) view.findViewById(R.id.tv_name));
            name.setText(list.get(position).getSencesName());

            // Types 0 and 1 share the leaving-home icon, and 8 and any unlisted value fall back to
            // the custom icon; for example sceneType 3 shows the wake-up icon and 12 shows the
            // custom one.
            switch (list.get(position).getSceneType()){
                case 0:
                    type.setImageResource(R.drawable.ic_leavinghome);
                    break;
                case 1:
                    type.setImageResource(R.drawable.ic_leavinghome);
                    break;
                case 2:
                    type.setImageResource(R.drawable.ic_cominghone);
                    break;
                case 3:
                    type.setImageResource(R.drawable.ic_wakeup);
                    break;
                case 4:
                    type.setImageResource(R.drawable.ic_sleep);
                    break;
                case 5:
                    type.setImageResource(R.drawable.ic_having_dinner);
                    break;
                case 6:
                    type.setImageResource(R.drawable.ic_reading);
                    break;
                case 7:
                    type.setImageResource(R.drawable.ic_watching_tv);
                    break;
                case 8:
                    type.setImageResource(R.drawable.ic_custom);
                    break;
                default:
                    type.setImageResource(R.drawable.ic_custom);
                    break;
            }
            ImageView state = ((ImageView) view.findViewById(R.id.img_state));
            // The state icon follows isOpen: true shows the open icon, false the closed one.
            if (list.get(position).isOpen()){
                state.setImageResource(R.drawable.ic_devices_scenes_open);
            }else{
                state.setImageResource(R.drawable.ic_devices_scenes_close);
            }

            return view;

        }

    }
}
