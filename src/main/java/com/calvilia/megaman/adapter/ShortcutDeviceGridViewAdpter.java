/*
 * Feeds a grid with one tile per device in a list, choosing the tile icon from the device's kind
 * and on/off state. getView reuses row views through a holder stored as the view's tag, and the
 * matching binding class fills the holder's three views. An edit flag set from outside decides
 * whether each tile shows its delete icon, and it applies to rows drawn after it changes. Devices
 * of no recognised kind become a plain add tile with no name and no delete icon.
 */
package com.calvilia.megaman.adapter;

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
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.v3.utils.DeviceTypeUtils;

import java.util.List;

public class ShortcutDeviceGridViewAdpter extends BaseAdapter {
    /**
     * This is the caller's own list reference, and each getView call reads it again, so edits to
     * that list show on the next redraw.
     */
    private List<AppDevices> lists;
    private Context context;
    /**
     * Starts false, so delete icons stay hidden until setEdit(true) is followed by a redraw.
     */
    private boolean isEdit = false;

    public ShortcutDeviceGridViewAdpter(Context context, List<AppDevices> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public AppDevices getItem(int position) {

        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so a device's id changes if the list is reordered.
        return position;
    }

    /**
     * Only stores the flag; rows already drawn keep their delete icons until getView runs again,
     * which this method does not trigger.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and bound once; a recycled row brings its holder back from the
        // tag, so the cast relies on every row coming from this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shortcut, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
            // The unbraced else above covers only the holder lookup, so this and all the styling
            // below runs for fresh and recycled rows alike. Visibility is always set explicitly
            // because a recycled row may still carry the previous tile's settings.
            if (isEdit) {
                holder.imgShortcutDelete.setVisibility(View.VISIBLE);
            } else {
                holder.imgShortcutDelete.setVisibility(View.GONE);
            }
            // The kind checks run in order and the first match wins, so a device passing two
            // checks gets the earlier icon. In every kind branch a state of exactly 1 picks the
            // highlighted drawable, and any other value picks the plain one.
            if (DeviceTypeUtils.isLamp(lists.get(position))) {
                if (lists.get(position).getState() == 1) {
                    holder.itemImgShortcut.setImageResource(R.drawable.shortcut_light_select);
                } else {
                    holder.itemImgShortcut.setImageResource(R.drawable.shortcut_light);
                }
                // The label is made VISIBLE again because the fallback branch may have left this
                // recycled row's label INVISIBLE.
                holder.tvShortcutName.setVisibility(View.VISIBLE);
                holder.tvShortcutName.setText(lists.get(position).getName());
            } else if (DeviceTypeUtils.isSocket(lists.get(position))) {
                if (lists.get(position).getState() == 1) {
                    holder.itemImgShortcut.setImageResource(R.drawable.shortcut_plug_select);
                } else {
                    holder.itemImgShortcut.setImageResource(R.drawable.shortcut_plug);
                }
                holder.tvShortcutName.setVisibility(View.VISIBLE);
                holder.tvShortcutName.setText(lists.get(position).getName());
            } else {
                if (DeviceTypeUtils.isPIR(lists.get(position)) || DeviceTypeUtils.isOccupancySensor(lists.get(position))) {
                    if (lists.get(position).getState() == 1) {
                        holder.itemImgShortcut.setImageResource(R.drawable.shortcut_motion_select);
                    } else {
                        holder.itemImgShortcut.setImageResource(R.drawable.shortcut_motion);
                    }
                    holder.tvShortcutName.setVisibility(View.VISIBLE);
                    holder.tvShortcutName.setText(lists.get(position).getName());
                }else if (DeviceTypeUtils.isContactSensor(lists.get(position))||DeviceTypeUtils.isXiaoMiSensor(lists.get(position))) {
                    if (lists.get(position).getState() == 1) {
                        // An isXiaoMiSensor device whose getClusterIdType() is 0 shows the
                        // environment icon; any other cluster type, or a contact sensor, shows the
                        // contact icon. Example: state 1 with cluster type 0 gives
                        // shortcut_environment_select, and state 0 with cluster type 2 gives
                        // shortcut_contact.
                        if (DeviceTypeUtils.isXiaoMiSensor(lists.get(position)) && lists.get(position).getClusterIdType() == 0){
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_environment_select);
                        }else {
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_contact_select);
                        }
                    }else {
                        if (DeviceTypeUtils.isXiaoMiSensor(lists.get(position)) && lists.get(position).getClusterIdType() == 0){
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_environment);
                        }else {
                            holder.itemImgShortcut.setImageResource(R.drawable.shortcut_contact);
                        }
                    }
                    holder.tvShortcutName.setVisibility(View.VISIBLE);
                    holder.tvShortcutName.setText(lists.get(position).getName());
                }else if (DeviceTypeUtils.isSirenDevice(lists.get(position))) {
                    if (lists.get(position).getState() == 1) {
                        holder.itemImgShortcut.setImageResource(R.drawable.shortcut_siren_select);
                    } else {
                        holder.itemImgShortcut.setImageResource(R.drawable.shortcut_siren);
                    }
                    holder.tvShortcutName.setVisibility(View.VISIBLE);
                    holder.tvShortcutName.setText(lists.get(position).getName());
                } else if (DeviceTypeUtils.isWaterSensor(lists.get(position))) {
                    if (lists.get(position).getState() == 1) {
                        holder.itemImgShortcut.setImageResource(R.drawable.shortcut_water_select);
                    } else {
                        holder.itemImgShortcut.setImageResource(R.drawable.shortcut_water);
                    }
                    holder.tvShortcutName.setVisibility(View.VISIBLE);
                    holder.tvShortcutName.setText(lists.get(position).getName());
                } else if (DeviceTypeUtils.isGasSensor(lists.get(position))) {
                    if (lists.get(position).getState() == 1) {
                        holder.itemImgShortcut.setImageResource(R.drawable.shortcut_gas_select);
                    } else {
                        holder.itemImgShortcut.setImageResource(R.drawable.shortcut_gas);
                    }
                    holder.tvShortcutName.setVisibility(View.VISIBLE);
                    holder.tvShortcutName.setText(lists.get(position).getName());
                } else if (DeviceTypeUtils.isActSmokeSensor(lists.get(position))) {
                    if (lists.get(position).getState() == 1) {
                        holder.itemImgShortcut.setImageResource(R.drawable.shortcut_fire_select);
                    } else {
                        holder.itemImgShortcut.setImageResource(R.drawable.shortcut_fire);
                    }
                    holder.tvShortcutName.setVisibility(View.VISIBLE);
                    holder.tvShortcutName.setText(lists.get(position).getName());
                } else if (DeviceTypeUtils.isRemoteCtrl(lists.get(position))) {
                    if (lists.get(position).getState() == 1) {
                        holder.itemImgShortcut.setImageResource(R.drawable.shortcut_switch_select);
                    } else {
                        holder.itemImgShortcut.setImageResource(R.drawable.shortcut_switch);
                    }
                    holder.tvShortcutName.setVisibility(View.VISIBLE);
                    holder.tvShortcutName.setText(lists.get(position).getName());
                } else if (DeviceTypeUtils.isCentralite(lists.get(position))) {
                    if (lists.get(position).getState() == 1) {
                        holder.itemImgShortcut.setImageResource(R.drawable.shortcut_thermostat_select);
                    } else {
                        holder.itemImgShortcut.setImageResource(R.drawable.shortcut_thermostat);
                    }
                    holder.tvShortcutName.setVisibility(View.VISIBLE);
                    holder.tvShortcutName.setText(lists.get(position).getName());
                } else if (DeviceTypeUtils.isDoorlock(lists.get(position))) {
                    if (lists.get(position).getState() == 1) {
                        holder.itemImgShortcut.setImageResource(R.drawable.shortcut_doorlock_select);
                    } else {
                        holder.itemImgShortcut.setImageResource(R.drawable.shortcut_doorlock);
                    }
                    holder.tvShortcutName.setVisibility(View.VISIBLE);
                    holder.tvShortcutName.setText(lists.get(position).getName());
                } else if (DeviceTypeUtils.isWindowCover(lists.get(position))) {
                    if (lists.get(position).getState() == 1) {
                        holder.itemImgShortcut.setImageResource(R.drawable.shortcut_window_select);
                    } else {
                        holder.itemImgShortcut.setImageResource(R.drawable.shortcut_window);
                    }
                    holder.tvShortcutName.setVisibility(View.VISIBLE);
                    holder.tvShortcutName.setText(lists.get(position).getName());
                } else {
                    holder.itemImgShortcut.setImageResource(R.drawable.img_shortcut_smalladd);
                    holder.tvShortcutName.setVisibility(View.INVISIBLE);
                    holder.imgShortcutDelete.setVisibility(View.GONE);
                }
            }
        // The grid later passes this same view back as convertView, with its holder still in the
        // tag.
        return convertView;
    }

    /**
     * Holds one tile's three views so getView does not look them up again on each reuse; the
     * binding class assigns these fields.
     */
    class ViewHolder {
        @BindView(R.id.img_shortcut_delete)
        ImageView imgShortcutDelete;
        @BindView(R.id.item_img_shortcut)
        ImageView itemImgShortcut;
        @BindView(R.id.tv_shortcut_name)
        TextView tvShortcutName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
