/*
 * Lists AppScenes for selection as item_scene_manage rows. Each row shows the scene name, the name
 * of a group holding the scene and a type icon chosen by a switch, with the editor icon hidden.
 * When the list is empty, the adapter reports one row and draws a separate no-scene view in its
 * place. Rows are recycled through a ViewHolder in the view tag. Group names are looked up on
 * every bind from Config.AllGroupList via DataUtils.
 */
package com.calvilia.megaman.security.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class SelectSceneAdapter extends BaseAdapter {


    private android.content.Context context;

    private int showTimes = 0;
    private boolean isSceneShortcut = false;
    private ArrayList<AppScenes> list;


    public SelectSceneAdapter(Context context, ArrayList<AppScenes> list) {
        this.context = context;
        this.list = list;
        // Null entries are removed from the caller's list in place, because getView reads each
        // entry without a null check. The list is shared with the caller, not copied.
        list.removeAll(Collections.singleton(null));

    }

    @Override
    public int getCount() {

        // an empty list still shows one "no scene" row
        if (!list.isEmpty())
            return list.size();
        else
            return 1;

    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    public void setSceneShortcut(boolean sceneShortcut) {
        isSceneShortcut = sceneShortcut;
    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // In the empty state, every position gets a freshly inflated no-scene view. convertView is
        // ignored, and the new view carries no tag.
        if (list.isEmpty()) {
            convertView = LayoutInflater
                    .from(context)
                    .inflate(R.layout.widget_no_scene, null);

            return convertView;

        } else {
            ViewHolder viewHolder;
            if (convertView == null) {

                // Inflated without a parent, so the row root's XML layout params are dropped. The
                // fallback below passes parent instead.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_scene_manage, null);

                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }


            // A recycled no-scene view has no tag, so getTag returns null once the list fills
            // again. This branch then inflates a real row, this time with the parent so the root's
            // layout params apply.
            if (viewHolder == null) {

                convertView = LayoutInflater.from(context).inflate(R.layout.item_scene_manage, parent, false);

                viewHolder = new ViewHolder(convertView);

                convertView.setTag(viewHolder);
            }

            viewHolder.tvScene.setText(list.get(position).getSencesName());

            // Reset first so a recycled row keeps no old group name when the scene is in no group.
            viewHolder.tvRoom.setText("");
            // There is no break, so when a scene belongs to several groups, the last match in
            // AllGroupList order wins. For example, if groups A and then B both hold it, B is
            // shown.
            for (AppGroups group : Config.AllGroupList) {
                if (group != null) {
                    List<AppScenes> listScns = DataUtils.getScnInGrp(group.getGroup_id());

                    for (AppScenes scn : listScns) {
                        if (list.get(position).getScnId() == scn.getScnId()) {
                            viewHolder.tvRoom.setText(group.getGroup_name());
                        }
                    }
                }
            }
            // Hidden on every bind, so the editor icon never shows in this selection list.
            viewHolder.imgEditor.setVisibility(View.GONE);
            byte stype = list.get(position).getSceneType();

            // Scene types 1 to 13 each pick their own icon, with type 9 using ic_custom. Any other
            // value, such as 0, 14 or a negative byte, also gets ic_custom.
            switch (stype) {
                case 1:
                    viewHolder.imgType.setImageResource(R.drawable.ic_leavinghome);
                    break;
                case 2:
                    viewHolder.imgType.setImageResource(R.drawable.ic_cominghone);
                    break;
                case 3:
                    viewHolder.imgType.setImageResource(R.drawable.ic_wakeup);
                    break;
                case 4:
                    viewHolder.imgType.setImageResource(R.drawable.ic_sleep);
                    break;
                case 5:
                    viewHolder.imgType.setImageResource(R.drawable.ic_having_dinner);
                    break;
                case 6:
                    viewHolder.imgType.setImageResource(R.drawable.ic_reading);
                    break;
                case 7:
                    viewHolder.imgType.setImageResource(R.drawable.ic_watching_tv);
                    break;
                case 8:
                    viewHolder.imgType.setImageResource(R.drawable.ic_movie);
                    break;
                case 9:
                    viewHolder.imgType.setImageResource(R.drawable.ic_custom);
                    break;
                case 10:
                    viewHolder.imgType.setImageResource(R.drawable.ic_relax);
                    break;
                case 11:
                    viewHolder.imgType.setImageResource(R.drawable.ic_concentrate);
                    break;
                case 12:
                    viewHolder.imgType.setImageResource(R.drawable.ic_sunset);
                    break;
                case 13:
                    viewHolder.imgType.setImageResource(R.drawable.ic_noon);
                    break;
                default:
                    viewHolder.imgType.setImageResource(R.drawable.ic_custom);
                    break;
            }
            return convertView;
        }
    }


    static class ViewHolder {
        @BindView(R.id.tv_scene)
        TextView tvScene;
        @BindView(R.id.tv_room)
        TextView tvRoom;
        @BindView(R.id.img)
        ImageView imgType;
        @BindView(R.id.ic_editor)
        ImageView imgEditor;
        @BindView(R.id.rl_item_scene)
        RelativeLayout rlItemScene;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
