/*
 * Feeds a ListView with gas sensor history rows, one per DataBean in the given list. getView
 * reuses recycled rows through a ViewHolder kept as the view's tag, then writes the record's time
 * and alarm state into that holder. The list is stored as passed in, not copied, so changes the
 * caller makes to it are what the adapter counts and reads.
 */
package com.calvilia.megaman.home.room.device.gas;

import android.annotation.SuppressLint;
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

public class GasSensorHistoryListAdapter extends BaseAdapter {

    private static final String TAG = "DeviceManageAdapter";
    private List<SmokeSensorHistory.DataBean> data;
    private Context context;

    public GasSensorHistoryListAdapter(Context context, List<SmokeSensorHistory.DataBean> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id follows the slot, not the record, when the list
        // changes.
        return position;
    }


    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A row is inflated and given a holder tag only when nothing is recycled; a recycled row
        // already carries its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_smoke_history, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        viewHolder.imgCool.setImageResource(R.drawable.v4_device_co_detector);
        // Appending "000" to the stored time turns seconds into milliseconds before Date reads it,
        // e.g. 1700000000 becomes 1700000000000.
        viewHolder.tvDevice.setText(sdf.format(new Date(Long.valueOf(data.get(position).getDatatime() + ("000")))));

        // Zero means no gas; any other sensor value shows the alarm text.
        if (data.get(position).getData_sensordata() == 0) {
            viewHolder.tvDeviceId.setText(context.getString(R.string.gas_no));
        } else {
            viewHolder.tvDeviceId.setText(context.getString(R.string.gas_alarm));
        }

        // Hidden on every bind, so no row shows it, whether new or recycled.
        viewHolder.tvHeat.setVisibility(View.GONE);
        return convertView;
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
