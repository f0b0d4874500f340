/*
 * Turns a list of DeviceNewType entries into room device rows, each with a name, an icon and,
 * depending on the entry's tag, a status text, a power or temperature value and an on/off
 * checkbox. onBindViewHolder picks the row's look from the tag and status. On checkbox rows, a
 * click flips the entry's status and sends a group switch command for grpNum through the
 * SerialHandler singleton. Occupancy and emergency rows with status 0 show an open state that a
 * timer turns back to closed after two seconds, writing status 1 into the entry. Entries are
 * shared with the caller's list and changed in place.
 */
package com.calvilia.megaman.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.DeviceNewType;
import com.calvilia.megaman.utils.CompatUtils;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RoomDeviceAdapter extends RecyclerView.Adapter<RoomDeviceAdapter.ViewHolder> {
    private String TAG = RoomDeviceAdapter.class.getSimpleName();

    private Context context;
    private List<DeviceNewType> list;
    /**
     * Group number passed to every switch command sent from a checkbox; never 0 after
     * construction.
     */
    private int grpNum;

    private OnItemClickListener onItemClickListener;


    /**
     * The list is kept by reference, so status changes made by the rows land in the caller's
     * entries, and a null list gives an empty adapter.
     */
    public RoomDeviceAdapter(Context context, List<DeviceNewType> list, int grpNum) {
        this.context = context;
        this.list = list;
        // A grpNum of 0 is replaced by 0xFFFF, so a caller passing 0 makes every command go to
        // group 0xFFFF; any other value, negative ones included, is kept as given.
        if (grpNum == 0)
            this.grpNum = 0xFFFF;
        else
            this.grpNum = grpNum;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving it to RecyclerView to add the view.
        View item = LayoutInflater.from(context).inflate(R.layout.item_device_new, viewGroup,
                false);
        return new ViewHolder(item);
    }

    /**
     * The annotation matches the Context.getDrawable(int) calls below, which need API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeviceNewType device = list.get(position);
        // The entry is stored as the row's tag so that delayed timer callbacks can tell whether
        // this holder still shows the same entry or has been recycled for another one.
        holder.llItemDeviceNew.setTag(device);
        // Holders are reused, so each case sets the visibility of all four optional views itself;
        // a tag outside 0 to 7 matches no case and leaves the views as the previous binding set
        // them.
        switch (device.getTag()) {
            case 0: {
                holder.tvDeviceName.setText(context.getString(R.string.lights));
                holder.tvTempNum.setVisibility(View.GONE);
                holder.tvDevicePower.setVisibility(View.GONE);
                holder.cbDeviceNew.setVisibility(View.VISIBLE);
                holder.tvDeviceStatus.setVisibility(View.VISIBLE);
                holder.cbDeviceNew.setButtonDrawable(R.drawable.checkbox_style2);
                // Only status 1 counts as on; any other value, such as 0 or 2, shows the off icon
                // and text and unchecks the box.
                if (device.getStatus() == 1) {
                    holder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_light_open));
                    holder.tvDeviceStatus.setText(context.getString(R.string.device_type_on));
                    holder.cbDeviceNew.setChecked(true);
                } else {
                    holder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_light));
                    holder.tvDeviceStatus.setText(context.getString(R.string.device_type_off));
                    holder.cbDeviceNew.setChecked(false);
                }
            }
            break;
            case 1: {
                holder.tvDeviceName.setText(context.getString(R.string.device_plugs_name));
                holder.tvTempNum.setVisibility(View.GONE);
                holder.cbDeviceNew.setVisibility(View.VISIBLE);
                holder.tvDeviceStatus.setVisibility(View.VISIBLE);
                holder.tvDevicePower.setVisibility(View.VISIBLE);
                // The power is shown with a "W" suffix, so a power of 60 reads "60W".
                holder.tvDevicePower.setText(device.getPower() + "W");
                holder.cbDeviceNew.setButtonDrawable(R.drawable.checkbox_style2);
                if (device.getStatus() == 1) {
                    holder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_plugs_open));
                    holder.tvDeviceStatus.setText(context.getString(R.string.device_type_on));
                    holder.cbDeviceNew.setChecked(true);
                } else {
                    holder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_plugs));
                    holder.tvDeviceStatus.setText(context.getString(R.string.device_type_off));
                    holder.cbDeviceNew.setChecked(false);
                }
            }
            break;
            case 2: {
                holder.tvDeviceName.setText(context.getString(R.string.doorlock_alarms));
                holder.tvTempNum.setVisibility(View.GONE);
                holder.tvDevicePower.setVisibility(View.GONE);
                holder.cbDeviceNew.setVisibility(View.VISIBLE);
                holder.tvDeviceStatus.setVisibility(View.VISIBLE);
                holder.cbDeviceNew.setButtonDrawable(R.drawable.checkbox_style2);
                if (device.getStatus() == 1) {
                    holder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_lock_open));
                    holder.tvDeviceStatus.setText(context.getString(R.string.open_door));
                    holder.cbDeviceNew.setChecked(true);
                } else {
                    holder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_lock));
                    holder.tvDeviceStatus.setText(context.getString(R.string.close_door));
                    holder.cbDeviceNew.setChecked(false);
                }
            }
            break;
            case 3: {
                holder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_temp_heat));
                holder.tvTempNum.setTextColor(CompatUtils.getColor(context, R.color.color_FFA536));
                holder.tvDeviceName.setText(context.getString(R.string.smoke_temp));
                holder.tvTempNum.setVisibility(View.VISIBLE);
                // The temperature row has no checkbox or status text; only the num value is shown,
                // in the color set just above.
                holder.tvTempNum.setText(device.getNum());
                holder.tvDeviceStatus.setVisibility(View.GONE);
                holder.cbDeviceNew.setVisibility(View.GONE);
                holder.tvDevicePower.setVisibility(View.GONE);
            }
            break;
            case 4: {
                holder.tvDeviceName.setText(context.getString(R.string.type_device_occuquancy));
                holder.tvTempNum.setVisibility(View.GONE);
                holder.tvDevicePower.setVisibility(View.GONE);
                holder.tvDeviceStatus.setVisibility(View.VISIBLE);
                // Here status 0 is the active state, the reverse of the checkbox rows: it shows
                // the open text, icon and background, then schedules the revert below.
                if (device.getStatus() == 0) {
                    holder.tvDeviceStatus.setText(context.getString(R.string.type_device_occuquancy_open));
                    holder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_sensor_open));
                    holder.llItemDeviceNew.setBackgroundResource(R.drawable.type_device_bg_open);
                    // 2秒后改变提示状态值。
                    Timer timer = new Timer(true);
                    // Timer(true) runs the task on a daemon thread after 2000 ms; the task touches
                    // no views itself but posts a Runnable to the row's view so the changes run on
                    // the main thread.
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            //2s钟后状态改变。
                            holder.llItemDeviceNew.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The identity check skips the view changes when the holder
                                    // has been rebound to another entry during the delay, so the
                                    // closed state is not painted onto the wrong row.
                                    if (holder.llItemDeviceNew.getTag() == device) {
                                        holder.llItemDeviceNew.setBackgroundResource(R.drawable.type_device_bg_close);
                                        holder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_sensor));
                                        holder.tvDeviceStatus.setText(context.getString(R.string.type_device_occuquancy_close));
                                    }
                                    // The entry is set to status 1 whether or not the row still
                                    // shows it, so the next bind of this entry shows the closed
                                    // state without a timer; a rebind within the two seconds
                                    // starts a second timer, and both end with status 1.
                                    device.setStatus(1);
                                    // Cancelling ends the timer's thread once its single task has
                                    // run.
                                    timer.cancel();
                                }
                            });
                        }
                    };
                    timer.schedule(task, 2000);
                } else {
                    holder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_sensor));
                    holder.tvDeviceStatus.setText(context.getString(R.string.type_device_occuquancy_close));
                    holder.llItemDeviceNew.setBackgroundResource(R.drawable.type_device_bg_close);
                }
                // Occupancy rows never show the checkbox, so no switch command can be sent from
                // them.
                holder.cbDeviceNew.setVisibility(View.GONE);
            }
            break;
            case 5: {
                holder.tvDeviceName.setText(context.getString(R.string.type_device_emergency));
                holder.tvTempNum.setVisibility(View.GONE);
                holder.tvDevicePower.setVisibility(View.GONE);
                holder.tvDeviceStatus.setVisibility(View.VISIBLE);
                if (device.getStatus() == 0) {
                    holder.tvDeviceStatus.setText(context.getString(R.string.type_device_emergency_open));
                    holder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_siren_open));
                    holder.llItemDeviceNew.setBackgroundResource(R.drawable.type_device_bg_open);
                    // 2秒后改变提示状态值。
                    Timer timer = new Timer(true);
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            //2s钟后状态改变。
                            holder.llItemDeviceNew.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Same recycled-row check and status update as the occupancy
                                    // row above, with the siren drawables and emergency texts.
                                    if (holder.llItemDeviceNew.getTag() == device) {
                                        holder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_siren));
                                        holder.llItemDeviceNew.setBackgroundResource(R.drawable.type_device_bg_close);
                                        holder.tvDeviceStatus.setText(context.getString(R.string.type_device_emergency_close));
                                    }
                                    device.setStatus(1);
                                    timer.cancel();
                                }
                            });
                        }
                    };
                    timer.schedule(task, 2000);
                } else {
                    holder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_siren));
                    holder.tvDeviceStatus.setText(context.getString(R.string.type_device_emergency_close));
                    holder.llItemDeviceNew.setBackgroundResource(R.drawable.type_device_bg_close);
                }
                holder.cbDeviceNew.setVisibility(View.GONE);
            }
            break;
            case 6: {
                // Switch and curtain rows show only an icon and a name; nothing about them depends
                // on status.
                holder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_remote));
                holder.tvDeviceName.setText(context.getString(R.string.type_device_switch));
                holder.tvTempNum.setVisibility(View.GONE);
                holder.tvDeviceStatus.setVisibility(View.GONE);
                holder.cbDeviceNew.setVisibility(View.GONE);
                holder.tvDevicePower.setVisibility(View.GONE);
            }
            break;
            case 7: {
                holder.imgDeviceNew.setImageDrawable(context.getDrawable(R.drawable.type_device_windowcover));
                holder.tvDeviceName.setText(context.getString(R.string.device_window_curtain));
                holder.tvTempNum.setVisibility(View.GONE);
                holder.tvDeviceStatus.setVisibility(View.GONE);
                holder.cbDeviceNew.setVisibility(View.GONE);
                holder.tvDevicePower.setVisibility(View.GONE);
            }
            break;
        }

        // Only tags 0, 1 and 2 leave the checkbox visible, so only those rows get a click handler
        // here.
        if (holder.cbDeviceNew.getVisibility() == View.VISIBLE) {
            holder.cbDeviceNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int status = 0;
                    // By the time the click listener runs, the CheckBox has already toggled, so
                    // isChecked is the newly requested state: status becomes 1 for checked and 0
                    // for unchecked.
                    if (holder.cbDeviceNew.isChecked()) {
                        status = 1;
                        holder.cbDeviceNew.setChecked(true);
                        if (device.getTag() == 2) {
                            device.setStatus(1);
                        } else {
                            device.setStatus(1);
                        }
                    } else {
                        holder.cbDeviceNew.setChecked(false);
                        status = 0;
                        if (device.getTag() == 2) {
                            device.setStatus(0);
                        } else {
                            device.setStatus(0);
                        }
                    }
                    // group device type: 1 light, 2 plug, 3 lock
                    int type = 0;
                    if (device.getTag() == 0) {
                        type = 1;
                    } else if (device.getTag() == 1) {
                        type = 2;
                    } else if (device.getTag() == 2) {
                        type = 3;
                    }
                    // Example: checking the box on a tag 1 row with grpNum 5 sends
                    // switchGroupType(5, 2, 1), and unchecking it sends switchGroupType(5, 2, 0).
                    // The entry's status is already changed before this call.
                    SerialHandler.getInstance().switchGroupType(grpNum, type, status);
                }
            });
        }

        // The listener is set on each bind, replacing the one from this holder's previous binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getLayoutPosition is read at click time, so it gives the row's current place
                    // in the layout rather than the position passed to this bind; the click is
                    // dropped while no listener is set.
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());//回调方法
                }
            }
        });
    }

    /**
     * Holds one row's views; the fields are package-private so the binding class can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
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

        public ViewHolder(@NonNull View view) {
            super(view);
            // ButterKnife.bind fills the annotated fields from the given view and throws if a
            // required view is missing, so every field is non-null after construction.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for taps on a whole row, given the tapped view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The listener is read at click time, so it can be set or replaced after rows are bound;
     * passing null turns row clicks off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
