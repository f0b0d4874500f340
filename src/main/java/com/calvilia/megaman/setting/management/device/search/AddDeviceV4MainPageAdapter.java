/*
 * Supplies rows for a list of text labels, each with one string, an optional device icon and a
 * divider, styled so the rows read as a single card with a rounded bottom. getView reuses recycled
 * rows through a holder kept in the view tag. It then sets the text, picks the background and
 * divider by position, and chooses the icon from the iconType given at construction. When it binds
 * the first row in the per-position icon mode, it also checks onboarding tip steps stored in
 * shared preferences and anchors a tip to that row.
 */
package com.calvilia.megaman.setting.management.device.search;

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
import com.calvilia.megaman.utils.GuideShowUtils;
import com.calvilia.megaman.utils.SharedPreUtils;

import java.util.List;

public class AddDeviceV4MainPageAdapter extends BaseAdapter{
    private List<String> lists;

    private Context context;

    /**
     * Selects the icon mode for every row: 0 hides the icon, 1 picks an icon per position, and 2
     * to 9 show one fixed icon on all rows.
     */
    private int iconType = 0;

    private int showTimes = 0;

    public AddDeviceV4MainPageAdapter(Context context, List<String> lists, int iconType){
        this.context = context;
        this.lists = lists;
        this.iconType = iconType;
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
        // The id is just the position, so ids do not follow an item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v;
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered; the holder is stored as the
        // tag so a recycled row skips the view lookups.
        if (view == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_device_type, null);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            v = view;
            viewHolder = (ViewHolder) v.getTag();
        }

        viewHolder.itemHelpcenter.setText(lists.get(i));

        //设置样式
        viewHolder.divider.setVisibility(View.VISIBLE);
        // The first-row test requires more than one row, so a list with exactly one row falls to
        // the rounded bottom style; with three rows, rows 0 and 1 get a white background and a
        // divider, and row 2 gets the rounded bottom and no divider.
        if (i == 0 && getCount() > 1) {
            viewHolder.rlSettings.setBackgroundColor(context.getColor(R.color.white));
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else if (getCount() == 1) {
            viewHolder.rlSettings.setBackground(context.getDrawable(R.drawable.shape_v4_white_bottom_corners));
            viewHolder.divider.setVisibility(View.GONE);
        } else if (i == getCount() - 1) {
            viewHolder.rlSettings.setBackground(context.getDrawable(R.drawable.shape_v4_white_bottom_corners));
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.rlSettings.setBackgroundColor(context.getColor(R.color.white));
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        if (iconType == 0) { //无图标
            viewHolder.imgGuideIcon.setVisibility(View.GONE);
        } else if (iconType == 1) { //所有图标设备
            viewHolder.imgGuideIcon.setVisibility(View.VISIBLE);
            // The icon depends only on the position and not on the label text, so the labels must
            // follow the order of this table for each row and its icon to match.
            switch (i) {
                case 0:
                    viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_lights_generic_on);
                    break;
                case 1:
                    viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_sensor);
                    break;
                case 2:
                    viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_plug_on);
                    break;
                case 3:
                    viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_switch_generic);
                    break;
                case 4:
                    viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_thermostat);
                    break;
                case 5:
                    viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_door_lock_on);
                    break;
                case 6:
                    viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_siren);
                    break;
                case 7:
                    viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_blind_on);
                    break;
                case 8:
                    viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_dimmer);
                    break;
                case 9:
                    viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_onoff_module);
                    break;
                case 10:
                    viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_others);
                    break;
            }

            if (lists.size() > 0){
                // Tips are checked only while row 0 is being bound, so the counters are read again
                // each time that row is rebound, for example after scrolling back to it.
                if (i == 0 && showTimes == 0){
                    // Each counter defaults to -1 when it was never stored, which matches none of
                    // the steps below, so no tip shows.
                    int add_device_num = (int) SharedPreUtils.get(context, "add_device", -1);
                    int add_device_inroom_num = (int) SharedPreUtils.get(context, "add_device_inroom", -1);
                    int guide_page_main = (int) SharedPreUtils.get(context, "guide_page_main", -1);
                    // Each check shows its tip only at its own step and then stores the next step,
                    // so the tip fires once; for example, a stored add_device of 2 shows the tip
                    // and writes 3, and later binds skip it.
                    if (guide_page_main == 6){
                        GuideShowUtils.showNextTipViewOnCreatedCenter(context, viewHolder.rlSettings, context.getString(R.string.helpcenter_adddevice_3));
                        SharedPreUtils.put(context, "guide_page_main", 7);
                    }
                    if (add_device_num == 2){
                        GuideShowUtils.showNextTipViewOnCreatedCenter(context, viewHolder.rlSettings, context.getString(R.string.helpcenter_adddevice_3));
                        SharedPreUtils.put(context, "add_device", add_device_num + 1);
                    }
                    if (add_device_inroom_num == 3){
                        GuideShowUtils.showNextTipViewOnCreatedCenter(context, viewHolder.rlSettings, context.getString(R.string.helpcenter_adddeviceinroom_4));
                        SharedPreUtils.put(context, "add_device_inroom", add_device_inroom_num + 1);
                    }
                }
            }
        } else if (iconType == 2){ //灯图标
            viewHolder.imgGuideIcon.setVisibility(View.VISIBLE);
            viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_lights_generic_on);
        } else if (iconType == 3){ //传感器图标
            viewHolder.imgGuideIcon.setVisibility(View.VISIBLE);
            viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_sensor);
        } else if (iconType == 4){ //插座图标
            viewHolder.imgGuideIcon.setVisibility(View.VISIBLE);
            viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_plug_on);
        } else if (iconType == 5){ // 控温器图标
            viewHolder.imgGuideIcon.setVisibility(View.VISIBLE);
            viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_thermostat);
        } else if (iconType == 6){ // 门锁图标
            viewHolder.imgGuideIcon.setVisibility(View.VISIBLE);
            viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_door_lock_on);
        } else if (iconType == 7){ // 窗帘图标
            viewHolder.imgGuideIcon.setVisibility(View.VISIBLE);
            viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_blind_on);
        } else if (iconType == 8){ // 报警器图标
            viewHolder.imgGuideIcon.setVisibility(View.VISIBLE);
            viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_siren);
        } else if (iconType == 9){ // 开关图标
            viewHolder.imgGuideIcon.setVisibility(View.VISIBLE);
            viewHolder.imgGuideIcon.setImageResource(R.drawable.v4_devices_switch_generic);
        }

        return v;
    }

    /**
     * The fields are package-private so the generated binding class can assign them directly.
     */
    class ViewHolder {
        @BindView(R.id.item_settings)
        TextView itemHelpcenter;
        @BindView(R.id.img_guide_icon)
        ImageView imgGuideIcon;
        @BindView(R.id.rl_settings)
        View rlSettings;
        @BindView(R.id.v_divider)
        View divider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
