/*
 * Supplies ListView rows from a list of strings. Each row shows its text, a card-style background
 * and a divider chosen by position, and an icon picked by the iconType fixed at construction.
 * getView recycles rows through ViewHolder tags that ButterKnife fills. With iconType 1, icons
 * follow the row position. In that mode the first row can also show guide tips and advance the
 * counters stored through SharedPreUtils under "guide_page_main", "add_device" and
 * "add_device_inroom".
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

public class DeviceTypeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and not copied. getCount, getItem and getView read the caller's list
     * directly, so later edits to it are seen on the next redraw.
     */
    private List<String> lists;
    /**
     * Selects the icon rule in getView. 0 hides the icon, 1 picks it by row position, and 2
     * through 11 show one fixed icon on every row. Any other value leaves the icon as the recycled
     * view or the layout had it.
     */
    private int iconType = 0;
    /**
     * Checked together with position 0 before the guide-tip logic runs; only the value 0 lets that
     * logic through.
     */
    private int showTimes = 0;

    public DeviceTypeAdapter(Context context, List<String> lists, int iconType) {
        this.context = context;
        this.lists = lists;
        this.iconType = iconType;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no recycled view. Its holder is stored as the tag
        // so that later reuse skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device_type, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.itemHelpcenter.setText(lists.get(position));
        holder.divider.setVisibility(View.VISIBLE);

        // Sets the card shape by position. With 3 rows: row 0 gets top corners and a divider, row
        // 1 is plain white with a divider, and row 2 gets bottom corners and no divider. A single
        // row gets all corners rounded and no divider. The first test needs getCount() > 1, so a
        // one-row list falls through to the all-corners branch instead of the top-corners branch.
        if (position == 0 && getCount() > 1) {
            holder.rlSettings.setBackground(context.getDrawable(R.drawable.shape_v4_white_top_corners));
            holder.divider.setVisibility(View.VISIBLE);
        } else if (getCount() == 1) {
            holder.rlSettings.setBackground(context.getDrawable(R.drawable.shape_v4_white_corners));
            holder.divider.setVisibility(View.GONE);
        } else if (position == getCount() - 1) {
            holder.rlSettings.setBackground(context.getDrawable(R.drawable.shape_v4_white_bottom_corners));
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.rlSettings.setBackgroundColor(context.getColor(R.color.white));
            holder.divider.setVisibility(View.VISIBLE);
        }

        if (iconType == 0) {
            holder.imgGuideIcon.setVisibility(View.GONE);
        } else if (iconType == 1) {
            holder.imgGuideIcon.setVisibility(View.VISIBLE);

            // The position-to-icon mapping covers positions 0 to 8. Rows past 8 set no image and
            // keep whatever the recycled view or the layout shows.
            switch (position) {
                case 0:
                    holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_lights_generic_on);
                    break;
                case 1:
                    holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_sensor);
                    break;
                case 2:
                    holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_plug_on);
                    break;
                case 3:
                    holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_switch_generic);
                    break;
                case 4:
                    holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_thermostat);
                    break;
                case 5:
                    holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_door_lock_on);
                    break;
                case 6:
                    holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_siren);
                    break;
                case 7:
                    holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_blind_on);
                    break;
                case 8:
                    holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_others);
                    break;
            }
            // Only row 0 runs this. Each counter is read as an int with default -1 when unset. A
            // matching value shows a tip anchored on the row and moves the counter on, so later
            // redraws of row 0 do not repeat that tip. For example, "add_device" at 2 shows the
            // tip and stores 3. The int cast assumes these keys hold integers.
            if (lists.size() > 0 && position == 0 && showTimes == 0) {
                int addDeviceValue = (int) SharedPreUtils.get(context, "add_device", -1);
                int addDeviceInRoomValue = (int) SharedPreUtils.get(context, "add_device_inroom", -1);
                int addGuidePage = (int) SharedPreUtils.get(context, "guide_page_main", -1);
                // These three checks are independent, so one getView call can request more than
                // one tip if several counters match at once.
                if (addGuidePage == 6){
                    GuideShowUtils.showNextTipViewOnCreatedCenter(context,
                            holder.rlSettings, context.getString(R.string.helpcenter_adddevice_3));
                    SharedPreUtils.put(context, "guide_page_main", 7);
                }
                if (addDeviceValue == 2) {
                    GuideShowUtils.showNextTipViewOnCreatedCenter(context,
                            holder.rlSettings, context.getString(R.string.helpcenter_adddevice_3));
                    SharedPreUtils.put(context, "add_device", addDeviceValue + 1);
                }
                if (addDeviceInRoomValue == 3) {
                    GuideShowUtils.showNextTipViewOnCreatedCenter(context,
                            holder.rlSettings, context.getString(R.string.helpcenter_adddeviceinroom_4));
                    SharedPreUtils.put(context, "add_device_inroom", addDeviceInRoomValue + 1);
                }
            }
        } else if (iconType == 2) {
            holder.imgGuideIcon.setVisibility(View.VISIBLE);
            holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_lights_generic_on);
        } else if (iconType == 3) {
            holder.imgGuideIcon.setVisibility(View.VISIBLE);
            holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_sensor);
        } else if (iconType == 4) {
            holder.imgGuideIcon.setVisibility(View.VISIBLE);
            holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_plug_on);
        } else if (iconType == 5) {
            holder.imgGuideIcon.setVisibility(View.VISIBLE);
            holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_thermostat);
        } else if (iconType == 6) {
            holder.imgGuideIcon.setVisibility(View.VISIBLE);
            holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_door_lock_on);
        } else if (iconType == 7) {
            holder.imgGuideIcon.setVisibility(View.VISIBLE);
            holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_blind_on);
        } else if (iconType == 8) {
            holder.imgGuideIcon.setVisibility(View.VISIBLE);
            holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_siren);
        } else if (iconType == 9) {
            holder.imgGuideIcon.setVisibility(View.VISIBLE);
            holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_switch_generic);
        } else if (iconType == 10) {
            holder.imgGuideIcon.setVisibility(View.VISIBLE);
            holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_dimmer);
        } else if (iconType == 11) {
            holder.imgGuideIcon.setVisibility(View.VISIBLE);
            holder.imgGuideIcon.setImageResource(R.drawable.v4_devices_onoff_module);
        }
        return convertView;
    }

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
