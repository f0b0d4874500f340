/*
 * Supplies one row per history record to a ListView, showing each record's time and its
 * temperature in Celsius or Fahrenheit. The unit flag is fixed when the adapter is built.
 */
package com.calvilia.megaman.home.room.device.centralite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.data.entity.CentraliteHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CentraliteHistoryListAdapter extends BaseAdapter {

    private static final String TAG = "DeviceManageAdapter";
    private List<CentraliteHistory.DataBean> data;
    private Context context;
    private int isSheShiDu;

    public CentraliteHistoryListAdapter(Context context, List<CentraliteHistory.DataBean> data, int isSheShiDu) {
        this.context = context;
        this.data = data;
        this.isSheShiDu = isSheShiDu;
    }


    @Override
    public int getCount() {
        // Counts the list passed in, which may be the same object the fragment empties later.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the holder stored in the view's tag instead of binding again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_centralite_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        // Any exception leaves both texts as they were, so a recycled row can keep the previous
        // record's values.
        try {
            // Appending "000" turns the seconds string into milliseconds, for example "86400"
            // becomes 86400000.
            Date date = new Date(Long.valueOf((data.get(position).getDatatime()) + "000"));
            holder.tvDate.setText(sdf.format(date));

            if (isSheShiDu == 1) {//摄氏度
                // Rounds to one decimal: 21.37 becomes 213.7, then 214, then 21.4℃.
                holder.tvHeat.setText((Math.round(data.get(position).getTemperature()*10))/10f + "℃");
            } else {//华氏度
                // Converts, then rounds to one decimal: 21.37 becomes 70.466, then 704.66, then
                // 705, then 70.5℉.
                holder.tvHeat.setText((Math.round((data.get(position).getTemperature() * 9 / 5f + 32f)*10))/10f + "℉");
            }
        } catch (Exception e) {
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_heat)
        TextView tvHeat;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_temp)
        TextView tvTemp;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
