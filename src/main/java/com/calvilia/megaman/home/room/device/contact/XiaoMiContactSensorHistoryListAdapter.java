/*
 * Supplies contact sensor history rows to a list view. Each entry's seconds timestamp is shown as
 * a formatted date and time, and its status chooses the open-door or closed-door text and icon.
 * getView reuses recycled row views through a ViewHolder kept in the view's tag. The list is kept
 * as passed in, so changes to it show up on the next refresh.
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
import com.calvilia.megaman.data.entity.ContactSensorHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class XiaoMiContactSensorHistoryListAdapter extends BaseAdapter {
    private List<ContactSensorHistory.DataBean> dataContact;
    private Context context;

    public XiaoMiContactSensorHistoryListAdapter(Context context, List<ContactSensorHistory.DataBean> dataContact) {
        this.context = context;
        this.dataContact = dataContact;
    }

    @Override
    public int getCount() {
        return dataContact.size();
    }

    @Override
    public Object getItem(int position) {
        return dataContact.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the ID, so IDs shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // The layout is inflated with no parent, so any layout parameters on the row's root
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_smoke_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view always carries the holder that was stored in its tag when it was
            // first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        // The formatter uses the device's default time zone and locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Appending "000" to the seconds value turns it into milliseconds as text; for example
        // 1600000000 becomes 1600000000000. A value that is not numeric makes Long.valueOf throw.
        holder.tvDevice.setText(format.format(new Date(Long.valueOf(dataContact.get(position).getDatatime() + "000"))));
        // Only status 1 counts as open; every other value is shown as closed.
        if (dataContact.get(position).getStatus() == 1) {
            holder.tvDeviceId.setText(context.getString(R.string.open_door));
            holder.imgCool.setImageResource(R.drawable.ic_devices_magnetic_door_open);

        } else {
            holder.tvDeviceId.setText(context.getString(R.string.close_door));
            holder.imgCool.setImageResource(R.drawable.ic_devices_magnetic_door_shut);
        }
        // The heat text is hidden on every row, including recycled ones.
        holder.tvHeat.setVisibility(View.GONE);
        return convertView;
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

        /**
         * Fills the four fields from the row view that was just inflated.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
