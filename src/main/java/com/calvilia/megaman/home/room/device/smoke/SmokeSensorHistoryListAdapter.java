/*
 * Adapts a list of smoke sensor records to ListView rows, each showing a timestamp and a status
 * line chosen by the record's data type. It reads the list it is given directly, so changing that
 * list and then calling notifyDataSetChanged updates the rows. Recycled row views keep their
 * ViewHolder in the view tag, which saves a second lookup.
 */
package com.calvilia.megaman.home.room.device.smoke;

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

public class SmokeSensorHistoryListAdapter extends BaseAdapter {

    private static final String                                 TAG  = "SmokeSensorHistoryListAdapter";
    private              List<SmokeSensorHistory.DataBean>      data;
    private              Context                                context;

    public SmokeSensorHistoryListAdapter(Context context, List<SmokeSensorHistory.DataBean> data) {
        this.context            = context;
        this.data               = data;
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
        // The position itself serves as the row id.
        return i;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder      viewHolder;
        // A null convert view gets inflated and tagged with a new holder; a recycled one reuses
        // the holder stored in its tag.
        if (view == null) {
            view                    = LayoutInflater.from(context).inflate(R.layout.item_smoke_history, null);
            viewHolder              = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder              = (ViewHolder) view.getTag();
        }

        SimpleDateFormat    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        viewHolder.imgCool.setImageResource(R.drawable.v4_devices_smoke_detector);
        // datatime is in seconds. Appending "000" as text turns it into milliseconds, for example
        // 123 becomes 123000. The result is formatted in the default time zone.
        viewHolder.tvDevice.setText(sdf.format(new Date(Long.valueOf(data.get(i).getDatatime()+"000"))));
        // Type 0 is a battery report whose raw value is halved with integer division, so 200 gives
        // 100% and 155 gives 77%. Type 15 reports online status, and type 1 gives smoke state,
        // with 0 meaning no smoke.
        if(data.get(i).getData_type() == 0) {
            viewHolder.tvDeviceId.setText(context.getString(R.string.smoke_battery) + " " + data.get(i).getData_battery() / 2 + "%");
        } else if(data.get(i).getData_type() == 15) {
            if(data.get(i).getOnline()==0){
                viewHolder.tvDeviceId.setText(context.getString(R.string.offline));//set offline

            }else {
                viewHolder.tvDeviceId.setText(context.getString(R.string.online));//set online
            }
        } else if(data.get(i).getData_type() == 1) {
            if(data.get(i).getData_sensordata() == 0) {
                viewHolder.tvDeviceId.setText(context.getString(R.string.smoke_no));
            } else {
                viewHolder.tvDeviceId.setText(context.getString(R.string.smoke_alarm));
            }
        }

        // The heat field is hidden on every row.
        viewHolder.tvHeat.setVisibility(View.GONE);

        return view;
    }

    /**
     * Holds the row's views so recycled rows skip the id lookups; the ViewBinding class fills the
     * fields.
     */
    static class ViewHolder {
        @BindView(R.id.tv_device)
        TextView    tvDevice;               // TextView time
        @BindView(R.id.tv_deviceid)
        TextView    tvDeviceId;
        @BindView(R.id.img_cool)
        ImageView   imgCool;
        @BindView(R.id.tv_heat)
        TextView    tvHeat;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
