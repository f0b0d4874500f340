/*
 * Lists AppGroups rows, each with a name, a fixed icon and a checkbox, and keeps the checked
 * groups' ids in selectList as the user ticks and unticks them. A caller can pre-check rows by
 * passing a list to setSelectList and reads the same list back with getSelectList. The adapter
 * edits that list in place. Rows reuse a ViewHolder kept in the view's tag.
 */
package com.calvilia.megaman.schedule.addtemp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.AppGroups;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms of a colour-temperature rule, one row per room with a checkbox; the ids of the checked
 * rooms are kept in the select list.
 */
public class NewTaskScnAdapter extends BaseAdapter {

    private Context context;
    private List<AppGroups> list;
    /**
     * This starts empty so that getView can call contains before any setSelectList. setSelectList
     * must not be given null, because getView calls contains on it.
     */
    private List<Integer> selectList = new ArrayList<>();

    public NewTaskScnAdapter(Context context, List<AppGroups> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectList(List<Integer> selectList) {
        this.selectList = selectList;
    }

    public List<Integer> getSelectList() {
        return selectList;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tsk_scn, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.tv_scene_lamp);
            holder.icon = convertView.findViewById(R.id.img_);
            holder.checkBox = convertView.findViewById(R.id.cb_choose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Integer groupId = list.get(position).getGroup_id();
        holder.icon.setImageResource(R.drawable.ic_custom_close);
        holder.name.setText(list.get(position).getGroup_name());
        // The old listener is removed before setChecked. Otherwise a recycled row's previous
        // listener would fire for the new state and add or remove the previous group's id.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectList.contains(groupId));
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The contains check keeps ids unique if the same row is checked again.
                if (!selectList.contains(groupId)) {
                    selectList.add(groupId);
                }
            } else {
                // remove is given an Integer, so List.remove(Object) removes the id by value, not
                // the element at that index. For example, id 3 removes the entry equal to 3.
                selectList.remove(groupId);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        ImageView icon;
        CheckBox checkBox;
    }
}
