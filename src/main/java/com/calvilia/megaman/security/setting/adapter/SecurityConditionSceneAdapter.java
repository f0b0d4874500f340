/*
 * Presents AppScenes as rows in the shared condition row layout. Each row shows the scene name,
 * the name of a group that contains the scene, a type icon from DataUtils and a delete icon. The
 * group is found on each bind by scanning Config.AllGroupList and asking DataUtils for the scenes
 * of each group. Delete taps go to a SecurityConditionDeviceAdapter.DeleteListener with the row
 * position.
 */
package com.calvilia.megaman.security.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.utils.DataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SecurityConditionSceneAdapter extends BaseAdapter {
    private android.content.Context context;
    private ArrayList<AppScenes> list;
    private SecurityConditionDeviceAdapter.DeleteListener deleteListener;

    public SecurityConditionSceneAdapter(Context context, ArrayList<AppScenes> list, SecurityConditionDeviceAdapter.DeleteListener deleteListener) {
        this.context = context;
        this.list = list;
        // Removes every null from the caller's list in place so rows can dereference their entry.
        // The list stays shared with the caller.
        list.removeAll(Collections.singleton(null));
        this.deleteListener = deleteListener;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SecurityConditionSceneAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_condition_device, null);
            viewHolder = new SecurityConditionSceneAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SecurityConditionSceneAdapter.ViewHolder) convertView.getTag();

        }
        // Covers a convertView that carries no holder tag. This branch inflates with the parent,
        // so the root's layout params apply here, unlike in the first branch.
        if (viewHolder == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_condition_device, parent, false);
            viewHolder = new SecurityConditionSceneAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.tvDevice.setText(list.get(position).getSencesName());
        // Cleared first so a recycled row does not keep the previous scene's group when no group
        // matches.
        viewHolder.tvDeviceId.setText("");

        // Every group is scanned with no break, so a scene in several groups shows the last match
        // in list order. For example, if groups A and then B both hold it, B is shown. This scan
        // repeats on every bind.
        for (AppGroups group : Config.AllGroupList) {
            if (group != null) {
                List<AppScenes> listScns = DataUtils.getScnInGrp(group.getGroup_id());

                for (AppScenes scn : listScns) {
                    if (list.get(position).getScnId() == scn.getScnId()) {
                        viewHolder.tvDeviceId.setText(group.getGroup_name());
                    }
                }
            }
        }
        viewHolder.cv.setForeground(null);
        byte stype = list.get(position).getSceneType();
        viewHolder.img.setImageResource(DataUtils.getSceneDrawable(stype,false));
        viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteListener.onDeleteClick(position);
            }
        });
        return convertView;
    }

    public interface DeleteListener {
        void onDeleteClick(int position);
    }

    static class ViewHolder {
        @BindView(R.id.tv_device)
        TextView tvDevice;
        @BindView(R.id.tv_deviceid)
        TextView tvDeviceId;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.img_delete)
        ImageView imgDelete;
        @BindView(R.id.cv)
        View cv;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
