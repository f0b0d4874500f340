/*
 * Feeds a list view with one row per stored sensor reading. Each row shows the reading's time as a
 * local date-time string, an icon for the kind of reading, and the value scaled and suffixed with
 * its unit. Rows are recycled through a ViewHolder kept in each view's tag. The isSheShiDu value
 * passed to the constructor fixes the temperature unit for every row.
 */
package com.calvilia.megaman.home.room.device.environment;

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
import com.calvilia.megaman.data.entity.EnvironmentSensorHistory;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EnvironmentSensorHistoryListAdapter extends BaseAdapter {
    private List<EnvironmentSensorHistory.DataBean> lists;
    DecimalFormat decimalFormat = new DecimalFormat("###0.0");
    /**
     * Value 1 shows temperatures in Celsius; any other value, including this default 8, shows
     * Fahrenheit.
     */
    private int isSheShiDu = 8;
    private Context context;

    public EnvironmentSensorHistoryListAdapter(Context context, List<EnvironmentSensorHistory.DataBean> lists, int isSheShiDu) {
        this.context = context;
        this.lists = lists;
        this.isSheShiDu = isSheShiDu;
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
        // Row ids are simply positions, so an id follows the position rather than the reading when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_smoke_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Appending three zeros turns a seconds timestamp into milliseconds, e.g. 1234 becomes
        // 1234000; a non-numeric value makes Long.valueOf throw NumberFormatException.
        Long l = Long.valueOf(lists.get(position).getDatatime() + "000");
        Date date=new Date(l);
        String fmat=formatter.format(date);
        holder.tvDevice.setText(fmat);

        holder.tvDeviceId.setVisibility(View.GONE);
        holder.tvHeat.setTextColor(context.getResources().getColor(R.color.color_FFA536));
        // Report type 16 is drawn as temperature in hundredths of a degree Celsius, 19 as humidity
        // in hundredths of a percent, and any other type as air pressure in tenths of a kPa, e.g.
        // 2350 shows 23.5 ℃ or 74.3 ℉, and 1013 shows 101.3 kPa.
        if(lists.get(position).getReport_type()==16){
            holder.imgCool.setImageResource(R.drawable.envir_history_temp);
            if (isSheShiDu == 1) {
                holder.tvHeat.setText(decimalFormat.format(lists.get(position).getData() / 100f) + " ℃");
            } else {
                String tempStr = decimalFormat.format((lists.get(position).getData() / 100f) * 9 / 5 + 32);
                holder.tvHeat.setText(tempStr + " ℉");
            }
        }else if(lists.get(position).getReport_type()==19){
            holder.imgCool.setImageResource(R.drawable.envir_history_hum);
            holder.tvHeat.setText(decimalFormat.format(lists.get(position).getData() / 100f) + " %");
        }else{
            holder.imgCool.setImageResource(R.drawable.envir_history_ap);
            holder.tvHeat.setText(decimalFormat.format(lists.get(position).getData() / 10f) + " kPa");
        }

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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
