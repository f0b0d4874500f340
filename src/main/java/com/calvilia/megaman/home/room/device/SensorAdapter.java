/*
 * Adapts a list of sensor data entries to list rows, one row per entry in list order. Each row
 * shows the entry's time as a local date and time, plus a state text and an icon. The state is
 * chosen from the zone type given at construction and the low two status bits. The adapter keeps
 * the caller's list reference and reads it on every getCount and getView.
 */
package com.calvilia.megaman.home.room.device;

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
import com.calvilia.megaman.data.entity.SensorGroup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The events of a motion (zone type 13) or door contact (zone type 21) sensor, newest page first.
 * data_sensordata is the IAS zone status: bits 0-1 set = triggered.
 */
public class SensorAdapter extends BaseAdapter {

    private List<SensorGroup.DataBean> data;
    private Context context;
    private int zoneType;

    public SensorAdapter(Context context, List<SensorGroup.DataBean> data, int zoneType) {
        this.context = context;
        this.data = data;
        this.zoneType = zoneType;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id no longer identifies the same entry after the
        // list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflates a row only when no recycled view is offered. The holder is stored in the tag,
        // so reused rows skip the view lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_smoke_history, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Masks bits 0 and 1: a status of 0x2 gives 2 and counts as triggered, while 0x4 gives 0
        // and does not.
        boolean triggered = (data.get(i).getData_sensordata() & 0x3) != 0;
        // Only zone type 21 gets the door texts and icons. Every other zone type, not just 13, is
        // shown as a motion sensor.
        if (21 == zoneType) {
            if (triggered) {
                viewHolder.tvDeviceId.setText(context.getString(R.string.open_door));
                viewHolder.imgCool.setImageResource(R.drawable.ic_devices_magnetic_door_open);
            } else {
                viewHolder.tvDeviceId.setText(context.getString(R.string.close_door));
                viewHolder.imgCool.setImageResource(R.drawable.ic_devices_magnetic_door_shut);
            }
        } else {
            // Every branch sets both the icon and the text, so a recycled row never keeps the
            // previous entry's state.
            viewHolder.imgCool.setImageResource(R.drawable.ic_devices_infrared_induction);
            if (triggered) {
                viewHolder.tvDeviceId.setText(context.getString(R.string.passing_by));
            } else {
                viewHolder.tvDeviceId.setText(context.getString(R.string.delay));
            }
        }
        // Takes datatime as seconds. The 1000L factor keeps the product in long arithmetic, since
        // milliseconds pass the int range beyond about 2,147,483 seconds. The format uses the
        // device's default time zone.
        viewHolder.tvDevice.setText(sdf.format(new Date(data.get(i).getDatatime() * 1000L)));
        // The row layout's heat text is not used by this adapter and is hidden on every row.
        viewHolder.tvHeat.setVisibility(View.GONE);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_device)
        TextView tvDevice;
        @BindView(R.id.tv_deviceid)
        TextView tvDeviceId;
        @BindView(R.id.img_cool)
        ImageView imgCool;
        @BindView(R.id.tv_heat)
        TextView tvHeat;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
