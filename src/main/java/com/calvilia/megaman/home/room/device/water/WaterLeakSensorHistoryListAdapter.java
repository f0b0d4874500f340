/*
 * Builds the rows of a ListView-style list from water leak sensor history records. Each row shows
 * the record's time, one status line picked by its data_type, and a fixed flood-detector icon. The
 * adapter reads straight from the list given to the constructor, so the row count and contents
 * follow that list, and each position doubles as its item id. A row is inflated once from
 * item_smoke_history and then reused through the ViewHolder kept in its tag, whose fields Butter
 * Knife fills when the holder is created.
 */
package com.calvilia.megaman.home.room.device.water;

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
import com.calvilia.megaman.data.entity.SmokeSensorHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One day of a water leak sensor's history: battery reports, online changes and wet/dry states.
 */
public class WaterLeakSensorHistoryListAdapter extends BaseAdapter {

    private List<SmokeSensorHistory.DataBean> data;
    private Context context;

    public WaterLeakSensorHistoryListAdapter(Context context, List<SmokeSensorHistory.DataBean> data) {
        this.context = context;
        this.data = data;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_smoke_history, null);
            viewHolder = new ViewHolder(view);
            // The holder is kept on the view so that a recycled convertView skips the four view
            // lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        viewHolder.imgCool.setImageResource(R.drawable.v4_devices_flood_detector_on);
        // datatime is turned into milliseconds by appending three zeros before parsing. For
        // example, a value of 12 becomes "12000", which is 12000 ms after the epoch. The result is
        // formatted to the second in the default time zone.
        viewHolder.tvDevice.setText(sdf.format(new Date(Long.valueOf(data.get(i).getDatatime() + "000"))));
        // data_type 0 shows the battery reading halved, so 200 becomes 100%. Type 15 shows online
        // when online is nonzero, and type 1 shows dry when sensordata is 0 and wet otherwise. Any
        // other type sets no text on tvDeviceId.
        if (data.get(i).getData_type() == 0) {
            viewHolder.tvDeviceId.setText(context.getString(R.string.smoke_battery) + " " + data.get(i).getData_battery() / 2 + "%");
        } else if (data.get(i).getData_type() == 15) {
            if (data.get(i).getOnline() == 0) {
                viewHolder.tvDeviceId.setText(context.getString(R.string.offline));
            } else {
                viewHolder.tvDeviceId.setText(context.getString(R.string.online));
            }
        } else if (data.get(i).getData_type() == 1) {
            if (data.get(i).getData_sensordata() == 0) {
                viewHolder.tvDeviceId.setText(context.getString(R.string.water_dry));
            } else {
                viewHolder.tvDeviceId.setText(context.getString(R.string.water_wet));
            }
        }

        // tvHeat exists in the row layout but is hidden for every row.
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
            // bind creates the generated ViewHolder binding, which looks up the four views and
            // throws if any is missing.
            ButterKnife.bind(this, view);
        }
    }
}
