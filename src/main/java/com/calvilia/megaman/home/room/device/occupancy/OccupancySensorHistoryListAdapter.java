/*
 * Feeds a list of occupancy sensor history records to a list widget, one row per record. Each row
 * shows the record time. It also shows either an illuminance reading with one icon or a "passing
 * by" text with another, chosen by the record's report type. Rows are reused: a new row is
 * inflated only when no old view is offered, and its ViewHolder rides in the view tag, so later
 * calls skip the id lookups.
 */
package com.calvilia.megaman.home.room.device.occupancy;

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
import com.calvilia.megaman.data.entity.OccupancySensorHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OccupancySensorHistoryListAdapter extends BaseAdapter {

    private Context context;
    private List<OccupancySensorHistory.DataBean> lists;

    public OccupancySensorHistoryListAdapter(Context context, List<OccupancySensorHistory.DataBean> lists) {
        this.context = context;
        this.lists = lists;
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
        // The row id is the position itself, so ids shift whenever records are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the layout params on the row layout's root
            // element are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_smoke_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A fresh formatter is built for each row; it formats in the device's default time zone
        // and locale.
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The datatime value is turned into text and "000" is appended, which multiplies it by
        // 1000, so it is read as seconds and handed to Date as milliseconds: 1234 becomes 1234000.
        // Text that is not a whole number makes Long.valueOf throw.
        holder.tvDevice.setText("" + simple.format(new Date(Long.valueOf(lists.get(position).getDatatime() + "000"))));
        // The third text view is hidden on every row, including reused rows.
        holder.tvHeat.setVisibility(View.GONE);
        // Report type 17 selects the illuminance icon and reading; every other report type shows
        // the "passing by" icon and text.
        if (lists.get(position).getReport_type() == 17) {
            holder.imgCool.setImageResource(R.drawable.infrared_history_illuminance);
            holder.tvDeviceId.setText(lists.get(position).getIlluminance() + " Lx");
        } else {
            holder.imgCool.setImageResource(R.drawable.contact_list);
            holder.tvDeviceId.setText(context.getString(R.string.passing_by));
        }
        return convertView;
    }


    /**
     * Its fields are filled by ButterKnife.bind through the matching binding class, which fails if
     * any id is missing from the row layout.
     */
    class ViewHolder {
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
