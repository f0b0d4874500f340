/*
 * Shows one square tile per device category in an AbsListView grid, with the text, icon and
 * visible views of each tile chosen by the entry's tag. For the lights, plugs and lock categories,
 * the tile's checkbox sends a group on/off command through SerialHandler for this adapter's group
 * number. Rows are recycled, with the ViewHolder kept in the row's tag. The root layout's tag
 * holds the entry currently shown, so delayed callbacks can tell whether a tile still displays the
 * same item. The list is shared with the caller, and status changes made here are written straight
 * into its entries.
 */
package com.calvilia.megaman.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.DeviceNewType;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.megaman.utils.ScreenUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceTypeNewAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the caller's list, used directly. getView and the click and timer callbacks all read
     * and write the status of its entries.
     */
    private List<DeviceNewType> list;
    private String TAG = "DeviceTypeNewAdapter";
    /**
     * This group number is sent with every checkbox toggle.
     */
    private int grpNum;

    public DeviceTypeNewAdapter(Context context, List<DeviceNewType> list, int grpNum) {
        this.context = context;
        this.list = list;
        // A grpNum of 0 is stored as 65535, and that value is then passed to switchGroupType.
        if (grpNum == 0) {
            this.grpNum = 65535;
        } else {
            this.grpNum = grpNum;
        }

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
        // The position doubles as the id, so ids change whenever entries are inserted or removed.
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Each tile is a square of the screen width divided by 2.4. For example, a 1080 px wide
        // screen gives 450 x 450 tiles. The size is applied only when a row is inflated, and
        // recycled rows keep the size set then.
        int width = (int) (ScreenUtils.getScreenWidth(context) / 2.4);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device_new, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
            // Keeping the holder in the tag lets recycled rows skip the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DeviceNewType item = list.get(position);
        // The timer callbacks below compare this tag by identity. This stops a stale timer from
        // resetting a row that has since been recycled for another entry.
        viewHolder.llItemDeviceNew.setTag(item);
        // Each case sets the visibility of the views it uses, because a recycled row may still
        // show the views of another category.
        switch (list.get(position).getTag()) {
            case 0:
                viewHolder.tvDeviceName.setText(context.getString(R.string.lights));
                viewHolder.tvTempNum.setVisibility(View.GONE);
                viewHolder.cbDeviceNew.setVisibility(View.VISIBLE);
                viewHolder.tvDeviceStatus.setVisibility(View.VISIBLE);
                viewHolder.tvDevicePower.setVisibility(View.GONE);
                // For lights, status 1 means on. It shows the lit icon and the on text, and checks
                // the box with the open button image.
                if (list.get(position).getStatus() == 1) {
                    viewHolder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_light_open));
                    viewHolder.tvDeviceStatus.setText(context.getString(R.string.device_type_on));
                    //设置checkbox选中
                    viewHolder.cbDeviceNew.setChecked(true);
                    viewHolder.cbDeviceNew.setButtonDrawable(R.drawable.btn_open);
                } else {
                    viewHolder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_light));
                    viewHolder.tvDeviceStatus.setText(context.getString(R.string.device_type_off));
                    //设置checkbox不选中
                    viewHolder.cbDeviceNew.setChecked(false);
                    viewHolder.cbDeviceNew.setButtonDrawable(R.drawable.btn_close);
                }
                break;
            case 1:
                viewHolder.tvDeviceName.setText(context.getString(R.string.device_plugs_name));
                viewHolder.tvTempNum.setVisibility(View.GONE);
                viewHolder.cbDeviceNew.setVisibility(View.VISIBLE);
                viewHolder.tvDeviceStatus.setVisibility(View.VISIBLE);
                // The power string may use a comma as its decimal mark, so commas become dots
                // before parsing. For example, "12,5" parses to 12.5 and is shown as "12,5W". A
                // value of zero hides the power line. A string that does not parse makes
                // parseFloat throw, and a null string fails on replace.
                if (Float.parseFloat(list.get(position).getPower().replace(",", ".")) == 0) {
                    viewHolder.tvDevicePower.setVisibility(View.GONE);
                } else {
                    viewHolder.tvDevicePower.setVisibility(View.VISIBLE);
                    viewHolder.tvDevicePower.setText(list.get(position).getPower() + "W");
                }

                if (list.get(position).getStatus() == 1) {
                    viewHolder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_plugs_open));
                    viewHolder.tvDeviceStatus.setText(context.getString(R.string.device_type_on));
                    viewHolder.cbDeviceNew.setChecked(true);
                    viewHolder.cbDeviceNew.setButtonDrawable(R.drawable.btn_open);
                } else {
                    viewHolder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_plugs));
                    viewHolder.tvDeviceStatus.setText(context.getString(R.string.device_type_off));
                    viewHolder.cbDeviceNew.setChecked(false);
                    viewHolder.cbDeviceNew.setButtonDrawable(R.drawable.btn_close);
                }
                break;
            case 2:
                viewHolder.tvDeviceName.setText(context.getString(R.string.doorlock_alarms));
                viewHolder.tvTempNum.setVisibility(View.GONE);
                viewHolder.cbDeviceNew.setVisibility(View.VISIBLE);
                viewHolder.tvDeviceStatus.setVisibility(View.VISIBLE);
                viewHolder.tvDevicePower.setVisibility(View.GONE);
                // For the lock, status 1 shows the open-door text and a checked box, and any other
                // status shows the closed-door text.
                if (list.get(position).getStatus() == 1) {
                    viewHolder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_lock_open));
                    viewHolder.tvDeviceStatus.setText(context.getString(R.string.open_door));
                    viewHolder.cbDeviceNew.setChecked(true);
                    viewHolder.cbDeviceNew.setButtonDrawable(R.drawable.btn_open);
                } else {
                    viewHolder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_lock));
                    viewHolder.tvDeviceStatus.setText(context.getString(R.string.close_door));
                    viewHolder.cbDeviceNew.setChecked(false);
                    viewHolder.cbDeviceNew.setButtonDrawable(R.drawable.btn_close);
                }
                break;
            // The temperature tile shows the entry's num text in orange. Its status text and
            // checkbox are hidden, so this category cannot be toggled from the tile.
            case 3:
                viewHolder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_temp_heat));
                viewHolder.tvTempNum.setTextColor(CompatUtils.getColor(context, R.color.color_FFA536));
                viewHolder.tvDeviceName.setText(context.getString(R.string.smoke_temp));
                viewHolder.tvTempNum.setVisibility(View.VISIBLE);
                viewHolder.tvTempNum.setText(list.get(position).getNum());

                viewHolder.tvDeviceStatus.setVisibility(View.GONE);
                viewHolder.cbDeviceNew.setVisibility(View.GONE);
                viewHolder.tvDevicePower.setVisibility(View.GONE);
                break;
            case 4:
                viewHolder.tvDeviceName.setText(context.getString(R.string.type_device_occuquancy));
                viewHolder.tvTempNum.setVisibility(View.GONE);
                viewHolder.tvDevicePower.setVisibility(View.GONE);
                viewHolder.tvDeviceStatus.setVisibility(View.VISIBLE);
                // Here status 0 is the active state, the reverse of the lights and plugs cases.
                // The tile shows the open look at once and schedules its own return to idle.
                if (list.get(position).getStatus() == 0) {
                    viewHolder.tvDeviceStatus.setText(context.getString(R.string.type_device_occuquancy_open));
                    viewHolder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_sensor_open));
                    viewHolder.llItemDeviceNew.setBackgroundResource(R.drawable.type_device_bg_open);
                    // Timer(true) runs its task on a daemon thread. After 2000 ms the task posts
                    // the view changes back to the row's thread through View.post. Every getView
                    // call that meets status 0 starts its own timer.
                    Timer timer = new Timer(true);
                    timer.schedule(new TimerTask() {
                        public void run() {
                            viewHolder.llItemDeviceNew.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The row is reset only if it still shows this same entry
                                    // object. Otherwise it now belongs to another entry and is
                                    // left unchanged.
                                    if (viewHolder.llItemDeviceNew.getTag() == item) {
                                        viewHolder.llItemDeviceNew.setBackgroundResource(R.drawable.type_device_bg_close);
                                        viewHolder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_sensor));
                                        viewHolder.tvDeviceStatus.setText(context.getString(R.string.type_device_occuquancy_close));
                                    }
                                    // The entry is set to 1 whether or not the row was reset, so
                                    // the next getView draws the idle look and starts no new
                                    // timer.
                                    list.get(position).setStatus(1);
                                    // The task runs only once, so cancelling here ends the timer's
                                    // thread.
                                    timer.cancel();
                                }
                            });
                        }
                    }, 2000);
                } else {
                    viewHolder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_sensor));
                    viewHolder.tvDeviceStatus.setText(context.getString(R.string.type_device_occuquancy_close));
                    viewHolder.llItemDeviceNew.setBackgroundResource(R.drawable.type_device_bg_close);
                }

                viewHolder.cbDeviceNew.setVisibility(View.GONE);

                break;
            case 5:
                viewHolder.tvDeviceName.setText(context.getString(R.string.type_device_emergency));
                viewHolder.tvTempNum.setVisibility(View.GONE);
                viewHolder.tvDevicePower.setVisibility(View.GONE);
                viewHolder.tvDeviceStatus.setVisibility(View.VISIBLE);
                // This follows the same flash-then-idle pattern as the occupancy case, but with
                // the siren images and emergency texts.
                if (list.get(position).getStatus() == 0) {
                    viewHolder.tvDeviceStatus.setText(context.getString(R.string.type_device_emergency_open));
                    viewHolder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_siren_open));
                    viewHolder.llItemDeviceNew.setBackgroundResource(R.drawable.type_device_bg_open);
                    Timer timer = new Timer(true);
                    timer.schedule(new TimerTask() {
                        public void run() {
                            viewHolder.llItemDeviceNew.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (viewHolder.llItemDeviceNew.getTag() == item) {
                                        viewHolder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_siren));
                                        viewHolder.llItemDeviceNew.setBackgroundResource(R.drawable.type_device_bg_close);
                                        viewHolder.tvDeviceStatus.setText(context.getString(R.string.type_device_emergency_close));
                                    }
                                    list.get(position).setStatus(1);
                                    timer.cancel();
                                }
                            });
                        }
                    }, 2000);
                } else {
                    viewHolder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_siren));
                    viewHolder.tvDeviceStatus.setText(context.getString(R.string.type_device_emergency_close));
                    viewHolder.llItemDeviceNew.setBackgroundResource(R.drawable.type_device_bg_close);
                }
                viewHolder.cbDeviceNew.setVisibility(View.GONE);
                break;
            case 6:
                // The remote switch and curtain tiles are display only. They hide the status,
                // temperature, power and checkbox views.
                viewHolder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_remote));
                viewHolder.tvDeviceName.setText(context.getString(R.string.type_device_switch));
                viewHolder.tvTempNum.setVisibility(View.GONE);
                viewHolder.tvDeviceStatus.setVisibility(View.GONE);
                viewHolder.cbDeviceNew.setVisibility(View.GONE);
                viewHolder.tvDevicePower.setVisibility(View.GONE);
                break;
            case 7:
                viewHolder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_windowcover));
                viewHolder.tvDeviceName.setText(context.getString(R.string.device_window_curtain));
                viewHolder.tvTempNum.setVisibility(View.GONE);
                viewHolder.tvDeviceStatus.setVisibility(View.GONE);
                viewHolder.cbDeviceNew.setVisibility(View.GONE);
                viewHolder.tvDevicePower.setVisibility(View.GONE);
                break;
        }
        ViewHolder finalViewHolder = viewHolder;
        // A new listener is set on each getView call and replaces the one left by the row's
        // previous entry, so a click always acts on the current position. CheckBox toggles itself
        // before onClick runs, so isChecked already holds the new state.
        viewHolder.cbDeviceNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int status = 0;
                if (finalViewHolder.cbDeviceNew.isChecked()) {
                    // The checked state and button image are set again to match the new state. The
                    // entry then gets status 1 for on or 0 for off, whatever its tag is.
                    finalViewHolder.cbDeviceNew.setChecked(true);
                    finalViewHolder.cbDeviceNew.setButtonDrawable(R.drawable.btn_open);
                    if (list.get(position).getTag() == 2) {
                        list.get(position).setStatus(1);
                    } else {
                        list.get(position).setStatus(1);
                    }
                    status = 1;
                } else {
                    finalViewHolder.cbDeviceNew.setChecked(false);
                    finalViewHolder.cbDeviceNew.setButtonDrawable(R.drawable.btn_close);
                    if (list.get(position).getTag() == 2) {
                        list.get(position).setStatus(0);
                    } else {
                        list.get(position).setStatus(0);
                    }
                    status = 0;
                }
                // The tag is mapped to a group type: 0 gives 1, 1 gives 2 and 2 gives 3. Any other
                // tag leaves 0. For example, switching the plugs tile on sends
                // switchGroupType(grpNum, 2, 1).
                int groupType = 0;
                if (list.get(position).getTag() == 0) {
                    groupType = 1;
                } else if (list.get(position).getTag() == 1) {
                    groupType = 2;
                } else if (list.get(position).getTag() == 2) {
                    groupType = 3;
                }
                // The command is sent on every click after the entry's status has already been
                // changed. Nothing here reads a result from it.
                SerialHandler.getInstance().switchGroupType(grpNum, groupType, status);
            }
        });
        return convertView;

    }

    /**
     * Its fields are filled by ButterKnife when the holder is constructed on an inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.img_device_new)
        ImageView imgDeviceNew;
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.tv_device_power)
        TextView tvDevicePower;
        @BindView(R.id.tv_device_status)
        TextView tvDeviceStatus;
        @BindView(R.id.tv_temp_num)
        TextView tvTempNum;
        @BindView(R.id.cb_device_new)
        CheckBox cbDeviceNew;
        @BindView(R.id.ll_item_device_new)
        LinearLayout llItemDeviceNew;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
