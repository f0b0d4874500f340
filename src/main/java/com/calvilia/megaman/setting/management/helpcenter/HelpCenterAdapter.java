/*
 * Feeds a list view one row per string of the list it was given, in list order, with the string as
 * the row text. The list is kept, not copied, so later changes the caller makes show once the view
 * is refreshed. Rows are recycled. A new row is inflated and its ViewHolder is stored as the view
 * tag, and a reused row gets its holder back from that tag. The level given at construction
 * decides, for every row, whether an icon shows.
 */
package com.calvilia.megaman.setting.management.helpcenter;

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

import java.util.List;

/**
 * Rows of the help center: level 0 lists the topics (devices, rooms, scenes, automations,
 * sensors) with their icons, level 1 the questions of one topic with an arrow.
 */
public class HelpCenterAdapter extends BaseAdapter {
    private List<String> lists;
    private Context context;
    private int level;

    public HelpCenterAdapter(Context context, List<String> lists, int level) {
        this.context = context;
        this.lists = lists;
        this.level = level;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_helpcenter, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvHelpcenter.setText(lists.get(i));
        // Visibility is set in both branches because a recycled row keeps whatever the last row
        // bound to it set.
        if (level == 0) {
            holder.imgIcon.setVisibility(View.VISIBLE);
            // Icons go by position, not by text: 0 lamp, 1 room, 2 scene, 3 schedule, and any
            // position from 4 up shows the about icon.
            switch (i) {
                case 0:
                    holder.imgIcon.setImageResource(R.drawable.ic_manage_lamp);
                    break;
                case 1:
                    holder.imgIcon.setImageResource(R.drawable.ic_manage_room);
                    break;
                case 2:
                    holder.imgIcon.setImageResource(R.drawable.ic_manage_scene);
                    break;
                case 3:
                    holder.imgIcon.setImageResource(R.drawable.ic_manage_schedule);
                    break;
                default:
                    holder.imgIcon.setImageResource(R.drawable.ic_manage_about);
                    break;
            }
        } else {
            // GONE rather than INVISIBLE, so the icon takes no room in these rows.
            holder.imgIcon.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.img_helpcenter_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_helpcenter)
        TextView tvHelpcenter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
