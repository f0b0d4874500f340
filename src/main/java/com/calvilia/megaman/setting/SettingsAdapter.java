/*
 * Renders each settings label as a row with an icon and a background shape that rounds the corners
 * of the whole group. On the first binds of certain rows it also shows one-time guide tips. The
 * row position, together with the AduroSmart flags, picks the icon and decides which tip may
 * appear. Tip state lives in shared preferences: a key stored as 0 means its tip is pending, and
 * after the tip is shown the key is set to 1, so later binds and later visits skip it.
 */
package com.calvilia.megaman.setting;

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
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.SharedPreUtils;

import java.util.List;

public class SettingsAdapter extends BaseAdapter {
    /**
     * This is the caller's list itself, so getCount and getItem read its current contents.
     */
    private List<String> lists;
    private Context context;
    /**
     * Nothing in this class changes showTimes from 0, so the showTimes == 0 checks below always
     * hold.
     */
    private int showTimes = 0;

    public SettingsAdapter(Context context, List<String> lists) {
        this.context = context;
        this.lists = lists;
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
        // The position serves as the row id because the labels carry no id of their own.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {

            // Inflating with a null parent means the layout_ attributes on the item layout's root
            // are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_settings, null);
            holder = new ViewHolder(view);
            // The holder is cached in the view's tag, so recycled rows skip the ButterKnife
            // lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.itemHelpcenter.setText(lists.get(i));
        // Reset to visible first, because a recycled view may come from the last row, where the
        // divider was hidden.
        holder.divider.setVisibility(View.VISIBLE);
        // Example with seven rows: row 0 gets top corners, rows 1 to 5 get plain white with a
        // divider, and row 6 gets bottom corners with no divider. The count > 1 test sends a
        // one-row list to the next branch, which rounds all four corners.
        if (i == 0 && getCount() > 1) {
            holder.bgView.setBackground(context.getDrawable(R.drawable.shape_v4_white_top_corners));
            holder.divider.setVisibility(View.VISIBLE);
        } else if (getCount() == 1) {
            holder.bgView.setBackground(context.getDrawable(R.drawable.shape_v4_white_corners));
            holder.divider.setVisibility(View.GONE);
        } else if (i == getCount() - 1) {
            holder.bgView.setBackground(context.getDrawable(R.drawable.shape_v4_white_bottom_corners));
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.bgView.setBackgroundColor(context.getColor(R.color.white));
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Rows 0 to 4 get fixed icons. Rows 5 and 6 choose by the AduroSmart flags, and row 7
        // always gets the about icon. Rows 8 and above have no case, so no icon is set for them
        // here.
        switch (i) {
            case 0:
                holder.imgGuideIcon.setImageResource(R.drawable.ic_manage_gateway);
                break;
            case 1:
                holder.imgGuideIcon.setImageResource(R.drawable.ic_manage_lamp);
                break;
            case 2:
                holder.imgGuideIcon.setImageResource(R.drawable.ic_manage_room);
                break;
            case 3:
                holder.imgGuideIcon.setImageResource(R.drawable.ic_manage_scene);
                break;
            case 4:
                holder.imgGuideIcon.setImageResource(R.drawable.ic_manage_schedule);
                break;
            //ent
            case 5:
                if (AduroSmart.isAduroSmart) {
                       if(AduroSmart.isEntertainment){
                            holder.imgGuideIcon.setImageResource(R.drawable.ic_manage_enterainment_areas);
                        } else {
                            holder.imgGuideIcon.setImageResource(R.drawable.guide_icon_voice);
                        }
                } else {
                    holder.imgGuideIcon.setImageResource(R.drawable.guide_icon_voice);
                }
                break;
            case 6:
                if (AduroSmart.isAduroSmart) {
                    if (AduroSmart.isEntertainment){
                        holder.imgGuideIcon.setImageResource(R.drawable.guide_icon_voice);
                    } else {
                        holder.imgGuideIcon.setImageResource(R.drawable.ic_manage_about);
                    }
                } else {
                    holder.imgGuideIcon.setImageResource(R.drawable.ic_manage_about);
                }
                break;
            case 7:
                holder.imgGuideIcon.setImageResource(R.drawable.ic_manage_about);
                break;
        }
        // Each key defaults to -1 when absent, so only an explicitly stored 0 triggers a tip; the
        // (int) cast requires the stored values to be Integers.
        int add_device = (int) SharedPreUtils.get(context, "add_device", -1);
        int edit_device = (int) SharedPreUtils.get(context, "edit_device", -1);
        int edit_room = (int) SharedPreUtils.get(context, "edit_room", -1);
        int delete_room = (int) SharedPreUtils.get(context, "delete_room", -1);
        int edit_scene = (int) SharedPreUtils.get(context, "edit_scene", -1);
        int delete_scene = (int) SharedPreUtils.get(context, "delete_scene", -1);
        int edit_auto = (int) SharedPreUtils.get(context, "edit_auto", -1);
        int delete_auto = (int) SharedPreUtils.get(context, "delete_auto", -1);
        // The device tip on row 1 appears if either the add or the edit flag is pending, and every
        // pending flag among the two is then set to 1, so one tip covers both.
        if ((add_device == 0 || edit_device == 0) && lists.size() > 0 && i == 1 && showTimes == 0) {
            GuideShowUtils.showNextTipViewOnCreatedCenter(context, holder.bgView,
                    context.getString(R.string.helpcenter_adddevice_1));
            if (add_device == 0) {
                SharedPreUtils.put(context, "add_device", 1);
            }
            if (edit_device == 0) {
                SharedPreUtils.put(context, "edit_device", 1);
            }
        }

        // Row 2 handles the room flags: edit_room and delete_room each trigger the same tip text
        // and mark only themselves as done.
        if (edit_room == 0 && lists.size() > 0 && i == 2 && showTimes == 0) {
            GuideShowUtils.showNextTipViewOnCreatedCenter(context, holder.bgView,
                    context.getString(R.string.helpcenter_addroom_1));
            SharedPreUtils.put(context, "edit_room", 1);

        }
        if (delete_room == 0 && lists.size() > 0 && i == 2 && showTimes == 0) {
            GuideShowUtils.showNextTipViewOnCreatedCenter(context, holder.bgView,
                    context.getString(R.string.helpcenter_addroom_1));
            SharedPreUtils.put(context, "delete_room", 1);

        }
        if (edit_scene == 0 && lists.size() > 0 && i == 3 && showTimes == 0) {
            GuideShowUtils.showNextTipViewOnCreatedCenter(context, holder.bgView,
                    context.getString(R.string.helpcenter_edit_scene_1));
            SharedPreUtils.put(context, "edit_scene", 1);
        }
        if (delete_scene == 0 && lists.size() > 0 && i == 3 && showTimes == 0) {
            GuideShowUtils.showNextTipViewOnCreatedCenter(context, holder.bgView,
                    context.getString(R.string.helpcenter_edit_scene_1));
            SharedPreUtils.put(context, "delete_scene", 1);

        }
        // Row 4 uses the Down placement of the tip. For example, with edit_auto stored as 0, the
        // first bind of row 4 shows the tip and stores 1; the next bind reads 1 and skips it.
        if (edit_auto == 0 && lists.size() > 0 && i == 4 && showTimes == 0) {
            GuideShowUtils.showNextTipViewOnCreatedDown(context, holder.bgView,
                    context.getString(R.string.helpcenter_edit_auto_1));
            SharedPreUtils.put(context, "edit_auto", 1);
        }
        if (delete_auto == 0 && lists.size() > 0 && i == 4 && showTimes == 0) {
            GuideShowUtils.showNextTipViewOnCreatedDown(context, holder.bgView,
                    context.getString(R.string.helpcenter_edit_auto_1));
            SharedPreUtils.put(context, "delete_auto", 1);
        }
        return view;
    }

    /**
     * Holds one row's views, bound once when that row view is inflated.
     */
    static class ViewHolder {
        @BindView(R.id.item_settings)
        TextView itemHelpcenter;
        @BindView(R.id.img_guide_icon)
        ImageView imgGuideIcon;
        @BindView(R.id.v_bg)
        View bgView;
        @BindView(R.id.v_divider)
        View divider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
