/*
 * Turns door lock history records into list rows; each row shows the record's time plus an icon
 * and text chosen from its alarm and lock-state codes. The adapter keeps the caller's list by
 * reference and copies nothing, so changes the caller makes to it appear after
 * notifyDataSetChanged. Rows are recycled through a ViewHolder stored as the row view's tag.
 */
package com.calvilia.megaman.home.room.device.doorlock;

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
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.DoorLockHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DoorlockSensorHistoryListAdapter extends BaseAdapter
{
    
    private static final String TAG = "DeviceManageAdapter";
    private              Context                        context;
    private              List<DoorLockHistory.DataBean> data;
    private              AppDevices                     appDevices;
    
    /**
     * data must not be null, since getCount reads its size on every layout pass.
     */
    public DoorlockSensorHistoryListAdapter(Context context, List<DoorLockHistory.DataBean> data, AppDevices appDevices)
    {
        this.context = context;
        this.data = data;
        this.appDevices = appDevices;
    }
    
    @Override
    public int getCount()
    {
        return data.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return data.get(position);
    }
    
    /**
     * The position doubles as the id, so ids change whenever the list contents change.
     */
    @Override
    public long getItemId(int i)
    {
        return i;
    }
    
    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup)
    {
        ViewHolder viewHolder;
        // Only a freshly inflated row gets a new ViewHolder; a recycled row reuses the one in its
        // tag. That is why every field below is set on every call, so no value is left over from
        // the row's previous record.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_smoke_history, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // getDatatime is taken as epoch seconds, and appending "000" turns it into milliseconds (5
        // becomes 5000). The result is formatted in the default time zone.
        viewHolder.tvDevice.setText(sdf.format(new Date(Long.valueOf(data.get(position).getDatatime() + "000"))));
        // When is_alarm is 1, the alarm code picks the text. Codes 0, 1, 2, 4 and 6 keep the error
        // icon, and any other code falls back to the plain alarm text and the normal icon.
        if (data.get(position).getIs_alarm() == 1)
        {
            viewHolder.imgCool.setImageResource(R.drawable.doorlock_list_err);
            if (data.get(position).getAlarm() == 0)
            {
                viewHolder.tvDeviceId.setText(context.getString(R.string.doorlock_dead));
            }
            else if (data.get(position).getAlarm() == 1)
            {
                viewHolder.tvDeviceId.setText(context.getString(R.string.doorlock_restore));
            }
            else if (data.get(position).getAlarm() == 2)
            {
                viewHolder.tvDeviceId.setText(context.getString(R.string.doorlock_error));
            }
            else if (data.get(position).getAlarm() == 4)
            {
                viewHolder.tvDeviceId.setText(context.getString(R.string.doorlock_maxpassword));
            }
            else if (data.get(position).getAlarm() == 6)
            {
                viewHolder.tvDeviceId.setText(context.getString(R.string.doorlock_open));
            }
            else
            {
                viewHolder.tvDeviceId.setText(context.getString(R.string.doorlock_alarm));
                viewHolder.imgCool.setImageResource(R.drawable.doorlock_list);
                
            }
        }
        else
        {
            // Without an alarm, lock states 2 and 14 show the open icon, and every other state
            // shows the same text and icon as an unlisted alarm code.
            if((data.get(position).getLock_state() == 2)||(data.get(position).getLock_state() == 14))
            {
                viewHolder.tvDeviceId.setText(context.getString(R.string.doorlock_no));
                viewHolder.imgCool.setImageResource(R.drawable.doorlock_list_open);
            }
            else
            {
                viewHolder.tvDeviceId.setText(context.getString(R.string.doorlock_alarm));
                viewHolder.imgCool.setImageResource(R.drawable.doorlock_list);
            }
        }
        // The fourth view is hidden on every row, recycled rows included.
        viewHolder.tvHeat.setVisibility(View.GONE);
        return convertView;
    }
    
    //优化ListView的ViewHolder类
    static  class ViewHolder
    {
        /**
         * The constructor binds these four fields from the row passed in, and it runs once for
         * each inflated row.
         */
        @BindView(R.id.tv_device)
        TextView  tvDevice;
        @BindView(R.id.tv_deviceid)
        TextView  tvDeviceId;
        @BindView(R.id.img_cool)
        ImageView imgCool;
        @BindView(R.id.tv_heat)
        TextView  tvHeat;
        
        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
