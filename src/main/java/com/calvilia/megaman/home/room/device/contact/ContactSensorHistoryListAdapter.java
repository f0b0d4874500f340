/*
 * Turns a list of SmokeSensorHistory records into list rows. Each row shows the record time and,
 * for two zone types of the device, a status text and an icon. The list passed in is held by
 * reference, so a caller that clears or refills it and then calls notifyDataSetChanged changes the
 * rows directly. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.calvilia.megaman.home.room.device.contact;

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
import com.calvilia.megaman.data.entity.SmokeSensorHistory;
import com.calvilia.megaman.utils.TimerUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ContactSensorHistoryListAdapter extends BaseAdapter {

    private List<SmokeSensorHistory.DataBean> data;
    private Context context;
    private AppDevices appDevices;

    public ContactSensorHistoryListAdapter(Context context, List<SmokeSensorHistory.DataBean> data, AppDevices appDevices) {
        this.context = context;
        this.data = data;
        this.appDevices = appDevices;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflates with a null parent, so the layout parameters of the XML root are not
            // applied to the row.
            view = LayoutInflater.from(context).inflate(R.layout.item_smoke_history, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The zone type comes from the device rather than the record, so every row takes the same
        // branch. For zone types other than 13 and 21, the icon and status text are not set here.
        switch (appDevices.getZonetype()) {
            case 13:
                viewHolder.imgCool.setImageResource(R.drawable.ic_devices_infrared_induction);
                String arming = TimerUtils.decimalToBinary(data.get(i).getData_sensordata());
                // Only the exact string "1" selects the passing-by text; any other result of the
                // conversion shows the delay text.
                if ("1".equals(arming)) {
                    viewHolder.tvDeviceId.setText(context.getString(R.string.passing_by));
                } else {
                    viewHolder.tvDeviceId.setText(context.getString(R.string.delay));
                }
                break;

            case 21:
                String status = TimerUtils.decimalToBinary(data.get(i).getData_sensordata());
                // As in the other case, "1" shows the open text and icon, and any other value
                // shows the closed ones.
                if ("1".equals(status)) {
                    viewHolder.tvDeviceId.setText(context.getString(R.string.open_door));
                    viewHolder.imgCool.setImageResource(R.drawable.ic_devices_magnetic_door_open);
                } else {
                    viewHolder.tvDeviceId.setText(context.getString(R.string.close_door));
                    viewHolder.imgCool.setImageResource(R.drawable.ic_devices_magnetic_door_shut);
                }
                break;
        }
        // getDatatime holds seconds. Appending "000" turns the value into milliseconds, so 1700
        // seconds becomes 1700000 ms, before it is formatted as local time.
        viewHolder.tvDevice.setText(sdf.format(new Date(Long.valueOf(data.get(i).getDatatime() + "000"))));
        viewHolder.tvHeat.setVisibility(View.GONE);
        return view;
    }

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
